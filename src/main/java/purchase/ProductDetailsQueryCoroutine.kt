/*
 * Builds a details query for one in-app product id and runs it on the repository's billing client,
 * suspending until the result arrives.
 */
package purchase

import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.queryProductDetails

class ProductDetailsQueryCoroutine(
    private val repository: PurchaseRepository,
    private val productId: String
) {
    suspend operator fun invoke(): Any? {
        val billingClient = repository.getBillingClient()
        // The list has a single product, so one query covers exactly the id this object was built
        // with.
        val product = QueryProductDetailsParams.Product.newBuilder()
            .apply {
                setProductId(productId)
                // The product type "inapp" is the same one the repository uses when it queries
                // owned purchases.
                setProductType("inapp")
            }
            .run {
                listOf(build())
            }
        
        val params = QueryProductDetailsParams.newBuilder()
            .apply { setProductList(product) }
            .run {
                build()
            }
        
        // Returns the query's result, untyped; queryProductDetails casts it.
        return billingClient.queryProductDetails(params)
    }
}
