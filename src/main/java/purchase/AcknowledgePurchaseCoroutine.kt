package purchase

import A8.V_2

import Q4.F_2

class AcknowledgePurchaseCoroutine(
    private val repository: PurchaseRepository,
    private val purchase: F_2
) {
    suspend operator fun invoke() {
        val billingClient = repository.getBillingClient()
        val deferred = V_2.b()
        s1.d_2()
            .apply { a = deferred }
            .let { billingClient.a(purchase, it) }
        
        // Returns only after deferred completes; its value is discarded.
        deferred.Z()
    }
}
