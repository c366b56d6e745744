/*
 * Adds two coins to the current balance and stores the total.
 */
package app.deck.viewmodel

import app.datastore.updateCoins

suspend fun PurchaseDeckViewModel.addAdCoins() {
    // Reads the balance value at this moment, so 5 is stored as 7.
    appDataStore.updateCoins(coinBalance.value + 2)
}
