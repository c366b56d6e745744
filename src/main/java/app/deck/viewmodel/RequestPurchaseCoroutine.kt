package app.deck.viewmodel

import app.deck.model.StoreInfo

/**
 * Delegates directly to the repository; any exception from purchase reaches the caller.
 */
suspend fun PurchaseDeckViewModel.requestPurchaseCoroutine(deck: StoreInfo) {
    deckRepository.purchase(deck)
}
