/*
 * Deals all players of the current game to its teams at random and saves the new teams. If there
 * is no game yet, nothing happens.
 */
package game.viewmodel

import game.GamePlayer
import game.Team
import kotlinx.coroutines.flow.first
import meltefen.repository.local.updateTeamPlayers
import java.util.ArrayList
import java.util.Collections
import java.util.LinkedHashMap

class ShufflePlayersCoroutine(
    private val viewModel: GameSetupViewModel
) {
    suspend fun run() {
        val game = viewModel.gameState.first() ?: return
        val teams = game.teams
        val players = ArrayList<GamePlayer>()
        for (team in teams) {
            players.addAll(team.players)
        }
        Collections.shuffle(players)
        val playerList = ArrayList(players)
        // This is integer division. For example, 7 players over 3 teams gives 2 each and leaves 1
        // for the next loop.
        val playersPerTeam = playerList.size / teams.size
        // A LinkedHashMap keeps the teams in their game order for both loops.
        val teamPlayers = LinkedHashMap<Team, MutableList<GamePlayer>>()
        for (team in teams) {
            val teamList = ArrayList<GamePlayer>()
            val maxIndex = playersPerTeam - 1
            if (maxIndex >= 0) {
                for (i in 0..maxIndex) {
                    teamList.add(playerList.removeAt(0))
                }
            }
            teamPlayers[team] = teamList
        }
        // Deals leftover players one per team in order, so with 7 over 3 only the first team gets
        // 3.
        for (team in teams) {
            if (!playerList.isNullOrEmpty()) {
                teamPlayers[team]?.add(playerList.removeAt(0))
            }
        }
        viewModel.gameRepository.updateTeamPlayers(teamPlayers)
    }
}
