package app.deck.viewmodel

import androidx.core.os.bundleOf
import game.Game
import model.deck.Deck

/**
 * Adds the deck to the game's selected decks, or removes it if it was already selected,
 * and stores the result. Selecting a deck is logged to analytics.
 */
suspend fun DecksViewModel.toggleDeckSelection(game: Game, deck: Deck) {
    // Works on a copy, so game.decksSelected itself is not modified.
    val updatedDecks = game.decksSelected.toMutableSet()
    // remove returns false when the id was absent. So a single call both deselects a deck and
    // detects a new selection.
    if (!updatedDecks.remove(deck.id)) {
        val deckId = deck.id
        updatedDecks.add(deckId)
        // Only a new selection is logged. A deselection sends no analytics event.
        val availability = deck.availability.name
        analyticsLogger.firebaseAnalytics.logEvent(
                "select_item",
                bundleOf(
                        "deck_id" to deckId,
                        "availability" to availability
                )
        )
    }
    gameRepository.gameDao.updateDecksSelected(game.id, updatedDecks)
}
