package purchase

import A8.V_2

import com.google.android.gms.internal.play_billing.zzco

class ProductDetailsQueryCoroutine(
    private val repository: PurchaseRepository,
    private val productId: String
) {
    suspend operator fun invoke(): Any? {
        val billingClient = repository.getBillingClient()
        val product = s1.i.b_2.a_2()
            .apply {
                a = productId
                // Queries the product as a one-time in-app item, not a subscription.
                b = "inapp"
            }
            .run {
                require(productId != null) { "Product id must be provided." }
                listOf(s1.i.b_2(this))
            }
        
        require(product.isNotEmpty()) { "Product list cannot be empty." }
        
        val productTypes = HashSet<String>()
        // Play Pass subscriptions are left out of the same-type check.
        product.forEach { productDetails: s1.i.b_2 ->
            if ("play_pass_subs" != productDetails.b) {
                productTypes.add(productDetails.b)
            }
        }
        // With a single product, this always holds.
        require(productTypes.size <= 1) { "All products should be of the same product type." }
        
        val params = s1.i.a_2()
            .apply { a = zzco.zzk(product) }
            .run {
                require(a != null) { "Product list must be set to a non empty list." }
                s1.i(this)
            }
        val deferred = V_2.b()
        val result = s1.c_2()
            .apply {
                a = deferred
            }
        billingClient.d(params, result)
        
        // Returns whatever deferred completes with, untyped; queryProductDetails casts it.
        return deferred.Z()
    }
}
