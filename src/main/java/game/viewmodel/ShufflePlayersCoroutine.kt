package game.viewmodel

import game.GamePlayer
import game.Team
import kotlinx.coroutines.flow.first
import meltefen.repository.local.updateTeamPlayers
import java.util.ArrayList
import java.util.Collections
import java.util.LinkedHashMap

/**
 * Deals players out randomly so team sizes differ by at most one.
 */
class ShufflePlayersCoroutine(
    private val viewModel: GameSetupViewModel
) {
    suspend fun run() {
        // Stops quietly when the flow's first value is null.
        val gameDB = viewModel.scoreState.first() ?: return
        val teams = gameDB.teams
        val list = ArrayList<GamePlayer>()
        for (element in teams) {
            list.addAll(element.players)
        }
        Collections.shuffle(list)
        val playerList = ArrayList(list)
        // Example: 7 players across 3 teams gives 2 each; the leftover goes to the first team.
        val playersPerTeam = playerList.size / teams.size
        val priorityListMap = LinkedHashMap<Team, MutableList<GamePlayer>>()
        for (element in teams) {
            val playersForTheList = ArrayList<GamePlayer>()
            val maxIndex = playersPerTeam - 1
            if (maxIndex >= 0) {
                for (i in 0..maxIndex) {
                    playersForTheList.add(playerList.removeAt(0))
                }
            }
            priorityListMap[element] = playersForTheList
        }
        // Leftovers, always fewer than the team count, go one each to teams in order.
        for (item in teams) {
            if (!playerList.isNullOrEmpty()) {
                priorityListMap[item]?.add(playerList.removeAt(0))
            }
        }
        viewModel.gameRepository.updateTeamPlayers(priorityListMap)
    }
}
