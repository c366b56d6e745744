/*
 * Checks deck selection on the decks screen against a draft game stored in the fixture's database.
 * The decks are synchronized before the view model is built with selectionMode true. Toggling the
 * first deck twice then marks and unmarks it, logs one select_item event and leaves the draft with
 * no decks selected.
 */
package app.deck.viewmodel

import androidx.lifecycle.SavedStateHandle
import game.Game
import kotlinx.coroutines.runBlocking
import meltefen.repository.local.newDraftGame
import model.deck.DeckListItem
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The selection of decks for a game (DecksWalkTest walks the catalogue and its purchases refresh). */
@RunWith(RobolectricTestRunner::class)
class DecksViewModelTest {
    private val f = DecksFixture()

    @After
    fun close() = f.close()

    private fun decks(selectionMode: Boolean): DecksViewModel {
        // Synchronizes first, so the view model starts over a database that already holds decks.
        runBlocking { f.sync.synchronizeDecks() }
        return DecksViewModel(f.session, f.analytics, f.store, f.games, f.restore, SavedStateHandle(mapOf("selectionMode" to selectionMode)))
    }

    /**
     * Waits for a non-empty list, with decksFlow cast to a list of DeckListItem.
     */
    private fun DecksViewModel.items() = f.await { (decksFlow.value as List<DeckListItem<*>>).takeIf { it.isNotEmpty() } }

    @Test
    fun inSelectionModeTappingADeckTogglesItInTheDraftGame() {
        runBlocking { f.games.newDraftGame(Game.Factory.createDefault(Game.FACTORY, "es")) }
        val viewModel = decks(true)
        val animals = viewModel.items()[0].data
        // currentGame is awaited because it may still be null right after construction.
        runBlocking { viewModel.toggleDeckSelection(f.await { viewModel.currentGame }, animals) }
        assertEquals(true, f.await { viewModel.items()[0].takeIf { it.isSelected } }.isSelected)
        assertEquals(listOf("select_item"), f.events())
        runBlocking { viewModel.toggleDeckSelection(viewModel.currentGame, animals) }
        // Waits for the unmark to show before checking the stored selection.
        f.await { viewModel.items()[0].takeIf { !it.isSelected } }
        assertEquals(setOf<String>(), viewModel.currentGame.decksSelected)
    }
}
