/*
 * Reassigns players by calling setPlayerTeams once per map entry with the team id and its players'
 * ids; an empty map writes nothing.
 */
package meltefen.repository.local

import app.deck.repository.GameDao
import app.injection.GameRepository
import game.GamePlayer
import game.Team

suspend fun GameRepository.updateTeamPlayers(playerTeamMap: Map<Team, List<GamePlayer>>) {
    val gameDao: GameDao = this.primary as GameDao
    for ((team, players) in playerTeamMap) {
        gameDao.setPlayerTeams(team.id, players.map(GamePlayer::id))
    }
}
