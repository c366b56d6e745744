/*
 * Spends one coin to unlock the deck; below one coin, it shows any pending ad instead.
 */
package app.deck.viewmodel

import app.adapter.EventAdapter
import app.datastore.updateCoins

suspend fun PurchaseDeckViewModel.unlockWithCoinsCoroutine() {
    val balance = coinBalance.value

    if (balance < 1) {
        // If no ad has loaded, nothing happens.
        pendingPurchase?.show(
            EventAdapter(this, 0)
        )
    } else {

        val newCount = coinBalance.value - 1

        appDataStore.updateCoins(
            newCount.toLong()
        )

        unlockDeck()
    }
}
