/*
 * Saves a new draft game with its teams and players through the repository's primary store, used
 * as a GameDao. The game row is inserted first because its returned id keys each team. Each team's
 * returned id then keys that team's players, so the three kinds of insert must run in this order.
 */
package meltefen.repository.local

import app.db.entity.GameConfigEntity
import app.db.entity.GameEntity
import app.db.entity.GamePlayerEntity
import app.db.entity.TeamEntity
import app.deck.repository.GameDao
import app.injection.GameRepository
import game.Game
import game.GameStatus

suspend fun GameRepository.newDraftGame(game: Game) {
    // If primary is not a GameDao this cast throws before anything is written.
    val gameDao: GameDao = this.primary as GameDao

    val configDb = GameConfigEntity(
        game.gameConfig.numCards,
        game.gameConfig.timePerRound,
        game.gameConfig.roundOneEnabled,
        game.gameConfig.roundTwoEnabled,
        game.gameConfig.roundThreeEnabled
    )
    // Id 0L and status DRAFT are written for every new draft; the value returned by insertGame is
    // used as the game id below.
    val gameDb = GameEntity(
        0L,
        game.locale,
        game.decksSelected,
        configDb,
        null,
        GameStatus.DRAFT,
        game.lastUpdate
    )

    var gameId = gameDao.insertGame(gameDb)
    for (team in game.teams) {
        // The team keeps its own id, but its game reference is the id just returned, not any id
        // held by the game object.
        val teamDb = TeamEntity(team.id, gameId, team.color, team.order, team.nextPlayer)
        val teamId = gameDao.insertTeam(teamDb)
        // A team with no players still yields an insertGamePlayers call with an empty list.
        val players = team.players.map {
            GamePlayerEntity(it.order, it.name, it.id, teamId)
        }
        gameDao.insertGamePlayers(players)
    }
}
