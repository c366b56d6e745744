/*
 * Keeps one lazily created billing client and uses it to look up products, launch the purchase
 * flow and query owned in-app products. Each suspending operation first calls ensureConnected,
 * which starts a connection and waits for BillingConnectionListener when the client is not ready.
 * Product details are returned wrapped in DeckStoreInfoImpl, and launchPurchaseFlow unwraps them
 * again. Owned purchases are handed to a MultiHandler together with the waiting continuation.
 */
package purchase

import billing.BillingConnectionListener

import com.android.billingclient.api.QueryPurchasesParams

import holder.ActivityHolder

import app.injection.MelteFenApplication

import app.bridge.DispatchAdapter

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.ProductDetailsResult
import com.android.billingclient.api.Purchase

import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

import org.json.JSONObject

import app.logging.Logger

import model.deck.StoreInfo

class PurchaseRepository(
    appContext: MelteFenApplication,
    val ioDispatcher: CoroutineDispatcher,
    val billingClientHolder: DispatchAdapter
) {
    /**
     * The client is built once, on first access, from the application context and this repository;
     * every later call reuses it.
     */
    val billingClientLazy: Lazy<BillingClient> = lazy {
        BillingClientLambda(appContext, this).invoke()
    }
    
    fun getBillingClient(): BillingClient {
        return billingClientLazy.value
    }
    
    suspend fun queryProductDetails(productId: String): DeckStoreInfoImpl? {
        ensureConnected()
        val productDetailsResult = withContext(ioDispatcher) {
            ProductDetailsQueryCoroutine(this@PurchaseRepository, productId).invoke()
        }
        // The untyped result is cast here, and a null details list throws. Only the entry whose id
        // equals the requested id is kept, so a missing id returns null.
        val productDetails = (productDetailsResult as ProductDetailsResult)
            .productDetailsList!!.firstOrNull { it.productId == productId }
        return if (productDetails != null) DeckStoreInfoImpl(productDetails) else null
    }
    
    suspend fun launchPurchaseFlow(storeInfo: StoreInfo) {
        // Returns quietly, before any connection is started, when the store info is not a
        // DeckStoreInfoImpl or no activity is held.
        val productDetails = (storeInfo as? DeckStoreInfoImpl)?.productDetails ?: return
        val activity = ActivityHolder.activity?.get() ?: return
        ensureConnected()
        val productDetailsParamsList = BillingFlowParams.ProductDetailsParams.newBuilder().apply {
            setProductDetails(productDetails)
        }.run {
            listOf(build())
        }
        
        val purchaseParams = BillingFlowParams.newBuilder().setProductDetailsParamsList(productDetailsParamsList).build()
        val purchaseResult = getBillingClient().launchBillingFlow(activity, purchaseParams)
        // Only the launch response is logged; this method does not wait for the purchase to
        // finish.
        Logger.log(MiscLambda(purchaseResult, 0))
    }
    
    // Suspends until the billing client reports its connection state, unless it is already ready
    suspend fun ensureConnected() {
        if (!getBillingClient().isReady()) {
            suspendCoroutine<Unit> { continuation ->
                getBillingClient().startConnection(BillingConnectionListener(continuation))
            }
        }
    }
    
    /**
     * Collects ids from every purchase that is not pending by reading its raw JSON. A "productIds"
     * array takes precedence over a single "productId", and a purchase with neither adds nothing.
     * Example: entries with ["a","b"] and with "productId":"c" give [a, b, c].
     */
    fun extractProductIds(purchases: List<Purchase>): ArrayList<String> {
        val productIds = ArrayList<String>()
        purchases.forEach {
            val ids = if (it.purchaseState != Purchase.PurchaseState.PENDING) {
                ArrayList<String>().apply {
                    val json = JSONObject(it.originalJson)
                    if (json.has("productIds")) {
                        val jsonArray = json.optJSONArray("productIds")
                        // optJSONArray returns null when the key holds something other than an
                        // array, so that purchase contributes no ids.
                        if (jsonArray != null) {
                            val length = jsonArray.length()
                            repeat(length) { i -> add(jsonArray.optString(i)) }
                        }
                    } else if (json.has("productId")) {
                        add(json.optString("productId"))
                    }
                }
            } else {
                emptyList()
            }
            productIds.addAll(ids)
        }
        return productIds
    }
    
    suspend fun queryPurchases(): ArrayList<String> {
        ensureConnected()
        val billingClient = getBillingClient()
        // The caller stays suspended until the MultiHandler, given this repository and the
        // continuation, resumes it with the id list.
        return suspendCoroutine<ArrayList<String>> { continuation ->
            val params = QueryPurchasesParams.newBuilder().setProductType("inapp").build()
            val historyResponseListener = MultiHandler().apply {
                primary = this@PurchaseRepository
                secondary = continuation
            }
            billingClient.queryPurchasesAsync(params, historyResponseListener)
        }
    }
}
