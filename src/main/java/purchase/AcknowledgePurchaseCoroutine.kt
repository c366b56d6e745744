/*
 * Acknowledges a purchase as a suspending function of a coroutine scope, using the repository's
 * billing client.
 */
package purchase

import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.acknowledgePurchase
import kotlinx.coroutines.CoroutineScope

class AcknowledgePurchaseCoroutine(
    private val repository: PurchaseRepository,
    private val purchase: AcknowledgePurchaseParams
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        // The client is created on first use, and no connection check happens here, unlike the
        // repository's own queries.
        val billingClient = repository.getBillingClient()
        
        // Returns only after the acknowledgement completes; its result is discarded.
        billingClient.acknowledgePurchase(purchase)
    }
}
