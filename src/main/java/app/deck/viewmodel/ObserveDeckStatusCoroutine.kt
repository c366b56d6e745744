package app.deck.viewmodel

import app.deck.repository.DeckDao
import app.bridge.DispatchAdapter
import com.talnolin.meltefen.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import model.deck.Deck
import model.deck.LockState

/**
 * Collects the status of the deck from the navigation arguments; once it is purchased or
 * unlocked, the current screen is dismissed.
 */
suspend fun PurchaseDeckViewModel.observeDeckStatus() {
    val deckId = navArgs.deckId
    val deckFlow = (deckUnlocker.target as DeckDao).observeDeckCards(deckId)
    // Suspends while collecting, so each new deck value reaches DeckStatusCollector.
    (DispatchAdapter(deckFlow, 11) as Flow<Deck?>).distinctUntilChanged()
            .collect(DeckStatusCollector(viewModel = this))
}

/**
 * React to deck status changes (purchases, for instance).
 */
class DeckStatusCollector(
    @JvmField val viewModel: PurchaseDeckViewModel
) : FlowCollector<Deck?> {
    override suspend fun emit(value: Deck?) {
        // A null deck, or any other lock state, is ignored and the screen stays open.
        when (value?.availability) {
            LockState.PURCHASED -> {
                // The message is shown before dismissing, for both purchased and unlocked decks.
                viewModel.showMessage(R.string.alert_deck_purchased_soon)
                viewModel.navigateBack()
            }
            LockState.UNLOCKED -> {
                viewModel.showMessage(R.string.alert_deck_is_unlocked)
                viewModel.navigateBack()
            }
            else -> {
            }
        }
    }
}
