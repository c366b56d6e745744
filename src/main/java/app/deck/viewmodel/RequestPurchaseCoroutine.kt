/*
 * Starts the repository's purchase flow for the given deck's store info.
 */
package app.deck.viewmodel

import model.deck.StoreInfo

suspend fun PurchaseDeckViewModel.requestPurchaseCoroutine(deck: StoreInfo) {
    deckRepository.launchPurchaseFlow(deck)
}
