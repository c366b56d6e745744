/*
 * Builds and saves a new game's opening state: it draws a card set from the selected decks,
 * shuffles team and player order, stores the first turn and marks the game ongoing. The steps
 * depend on each other's order. Cards and orders are written through the DAO first, and the game
 * is then read back so the first turn can pick the team and player with order 0. One lazily
 * created Random.Default drives every shuffle and pick.
 */
package app.game.sync

import app.bridge.DispatchAdapter
import app.injection.GameRepository
import app.db.entity.GameCardEntity
import app.prefs.getLocale
import model.deck.Item
import model.deck.LockState
import game.Game
import game.GameCard
import game.GameStatus
import game.GameTurn
import game.TurnStatus
import app.session.AppSession
import kotlinx.coroutines.flow.firstOrNull
import java.util.Date
import kotlin.math.ceil
import kotlin.math.min
import kotlin.random.Random

class GameSync(
    private val appSession: AppSession,
    private val deckStore: DispatchAdapter,
    private val repository: GameRepository,
) {
    private val gameRandom by lazy {
        Random.Default
    }

    suspend fun startGame(game: Game) {
        val decks = game.decksSelected.mapNotNull { deckStore.queryByName(it) }

        val deckPools = decks.map { Pair(it, it.cards.shuffled(gameRandom).toMutableList()) }
        // A first pass fills about half the target with equal shares: 30 cards from 3 decks gives
        // ceil(30 / 6) = 5 per deck, and the rest is drawn at random below.
        val cardsPerDeck = ceil(game.gameConfig.numCards / (decks.size * 2f)).toInt()
        val gameCards = LinkedHashSet<GameCard>()
        fun addCard(deckColor: String, item: Item) {
            // Cards are matched by name, so a name found in two decks is kept once, with the
            // colour of the deck that supplied it first.
            if (gameCards.any { it.name.equals(item.name) }) return
            gameCards.add(item.toGameCard(deckColor = deckColor))
        }

        // An equal share from each deck first
        for ((deck, cards) in deckPools) {
            val take = min(cards.size, cardsPerDeck)
            val takenCards = cards.take(take)
            cards.removeAll(takenCards)
            takenCards.forEach { addCard(deck.backgroundColor, it) }
        }

        // The loop stops at the target or when every pool is empty, so a small set of decks can
        // give fewer cards than numCards.
        while (gameCards.size < game.gameConfig.numCards && deckPools.any { it.second.isNotEmpty() }) {
            val deckPair = deckPools.random(gameRandom)
            val item = if (deckPair.second.isEmpty()) {
                null
            } else {
                // Taking from the front is still random because each pool was shuffled.
                deckPair.second.removeAt(0)
            }
            item?.let {
                addCard(deckPair.first.backgroundColor, it)
            }
        }

        repository.gameDao.insertGameCards(gameCards
            .map { it.toEntity(game.id) }
        )

        val teams = game.teams.shuffled(gameRandom)
        // Team and player orders become 0..n-1 in shuffled order; the read-back below depends on
        // these writes.
        teams.forEachIndexed { index, team ->
            repository.gameDao.updateTeamOrder(team.id, index)
            team.players.shuffled(gameRandom).forEachIndexed { index, player ->
                repository.gameDao.updateGamePlayerOrder(player.id, index)
            }
        }

        val currentGame = requireNotNull(
            repository.observeGame(appSession.getLocale().code).firstOrNull()
        ) { "Current game must not be null" }
        val currentTeam = currentGame.teams.first { it.order == 0 }
        val cards = currentGame.cards.shuffled(gameRandom)
        val currentPlayer = currentTeam.players.first { it.order == 0 }
        val gameTurn = GameTurn(
            cards,
            currentPlayer,
            currentTeam,
            currentGame.gameConfig.timePerRound,
            currentGame.cards.size,
            currentGame.let {
                // The turn starts in the first enabled round and falls back to round three.
                if (it.gameConfig.roundOneEnabled) 1 else if (it.gameConfig.roundTwoEnabled) 2 else 3
            },
            TurnStatus.LOBBY
        )
        // Player 0 takes this turn, so the team's next player index starts at 1.
        repository.gameDao.updateTeamNextPlayer(currentTeam.id, 1)
        repository.saveTurn(game.id, gameTurn)
        repository.updateGameStatus(game.id, GameStatus.ONGOING)
        deckStore.deckDao.updateLastPlayed(decks.map { it.id }, Date())

        val unlocked = decks.filter { it.availability == LockState.UNLOCKED }
        if (unlocked.isNotEmpty()) {
            deckStore.deckDao.insertCardsBatch(unlocked.map { it.id }, LockState.LOCKED)
        }
    }
}

/**
 * A new card has id 0 and no round hits recorded yet.
 */
private fun Item.toGameCard(deckColor: String) = GameCard(0, name, deckColor, null, null, null)

private fun GameCard.toEntity(gameId: Long) =
    GameCardEntity(id, gameId, name, backgroundColor, roundOneHit, roundTwoHit, roundThreeHit)
