/*
 * Marks the given product ids as purchased through the repository's billingClientHolder target,
 * which is cast to DeckDao, so any other target throws.
 */
package purchase

import app.deck.repository.DeckDao
import kotlinx.coroutines.CoroutineScope
import model.deck.LockState

class PurchasedItemsCoroutine(
    private val repository: PurchaseRepository,
    private val purchases: ArrayList<String>
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        (repository.billingClientHolder.target as DeckDao).updateCards(purchases, LockState.PURCHASED)
    }
}
