package app.deck.viewmodel

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * Loads the deck and the purchase state, then starts observing the deck's status.
 */
suspend fun PurchaseDeckViewModel.initBlock() {
    loadDeck()
    requestPurchase()

    // Launched separately, so initBlock does not wait on the observation. It starts after loadDeck
    // and requestPurchase finish.
    viewModelScope.launch {
        observeDeckStatus()
    }
}
