package purchase

import app.deck.repository.DeckDao
import model.deck.LockState

class PurchasedItemsCoroutine(
    private val repository: PurchaseRepository,
    private val purchases: ArrayList<String>
) {
    /**
     * Marks the cards of every listed product id as purchased.
     */
    suspend operator fun invoke() {
        (repository.billingClientHolder.dao as DeckDao).updateCards(purchases, LockState.PURCHASED)
    }
}
