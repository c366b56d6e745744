package purchase

import billing.BillingConnectionListener

import app.data.query.L_2

import app.game.GameLobbyViewModel

import app.injection.MelteFenApplication

import app.bridge.DispatchAdapter

import android.text.TextUtils

import com.android.billingclient.api.Purchase
import com.google.android.gms.internal.play_billing.zzbe
import com.google.android.gms.internal.play_billing.zzco

import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.withContext

import logging.ErrorLogger

import model.deck.StoreInfo

class PurchaseRepository(
    appContext: MelteFenApplication,
    val ioDispatcher: E8.b_2,
    val billingClientHolder: DispatchAdapter
) {
    /**
     * Built once on first access and shared by every query, purchase and connection check.
     */
    val billingClientLazy: Lazy<s1.a_2> = lazy {
        BillingClientLambda(appContext, this).invoke()
    }
    
    fun getBillingClient(): s1.a_2 {
        return billingClientLazy.value
    }
    
    suspend fun queryProductDetails(productId: String): DeckStoreInfoImpl? {
        ensureConnected()
        val productDetailsResult = withContext(ioDispatcher) {
            ProductDetailsQueryCoroutine(this@PurchaseRepository, productId).invoke()
        }
        // The cast throws if the query returned another type; no matching id yields null.
        val productDetails = (productDetailsResult as s1.h_2)
            .b.firstOrNull { it.c == productId }
        return if (productDetails != null) DeckStoreInfoImpl(productDetails) else null
    }
    
    suspend fun launchPurchaseFlow(storeInfo: StoreInfo) {
        // Returns without launching anything for other StoreInfo types or when no activity is
        // held.
        val productId = (storeInfo as? DeckStoreInfoImpl)?.productDetails ?: return
        val activity = GameLobbyViewModel.activityReference?.get() ?: return
        ensureConnected()
        val productDetailsParamsList = s1.e_2.a_2.a_3().apply {
            a = productId
            // The offer token is copied only when the details provide one.
            productId.a()?.b?.let {
                b = it
            }
        }.run {
            zzbe.zzc(a, "ProductDetails is required for constructing ProductDetailsParams.")
            // When a.h is set, the offer token becomes mandatory as well.
            if (a.h != null) {
                zzbe.zzc(b, "offerToken is required for constructing ProductDetailsParams for subscriptions.")
            }
            listOf(s1.e_2.a_2(this))
        }
        
        val purchaseParams = productDetailsParamsList.let { list ->
            ArrayList<s1.e_2.a_2>(list).apply {
                if (isEmpty()) {
                    throw IllegalArgumentException("Details of the products must be provided.")
                }
                forEach(s1.w_2())
            }
        }.let { list ->
            s1.e_2().apply {
                a = list.isNotEmpty() && !list[0].a.d().isEmpty()
                val oldSkuMissing = TextUtils.isEmpty(null) && TextUtils.isEmpty(null)
                val originalTransactionIdMissing = TextUtils.isEmpty(null)
                if (!oldSkuMissing && !originalTransactionIdMissing) {
                    throw IllegalArgumentException("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.")
                }
                b = s1.e_2.b_2()
                d = ArrayList()
                c = zzco.zzk(list)
            }
        }
        val purchaseResult = getBillingClient().c(activity, purchaseParams)
        // The launch result is only logged, never returned to the caller.
        ErrorLogger.log(MiscLambda(purchaseResult, 0))
    }
    
    // Suspends until the billing client reports its connection state, unless it is already ready
    suspend fun ensureConnected() {
        if (!getBillingClient().b()) {
            suspendCoroutine<Unit> { continuation ->
                getBillingClient().f(BillingConnectionListener(continuation))
            }
        }
    }
    
    fun extractProductIds(purchases: List<Purchase>): ArrayList<String> {
        val productIds = ArrayList<String>()
        purchases.forEach {
            // Purchases with state 4 are skipped; a missing state defaults to 1 and is kept.
            val ids = if (it.c.optInt("purchaseState", 1) != 4) {
                ArrayList<String>().apply {
                    val json = it.c
                    // A productIds array wins over a single productId, e.g.
                    // {"productIds":["a","b"]} adds a and b; having neither adds nothing.
                    if (json.has("productIds")) {
                        val jsonArray = json.optJSONArray("productIds")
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
            // Ids from all purchases are concatenated, duplicates included.
            productIds.addAll(ids)
        }
        return productIds
    }
    
    suspend fun queryPurchases(): Any? {
        ensureConnected()
        val billingClient = getBillingClient()
        // Stays suspended until continuation, handed to the handler, is resumed.
        return suspendCoroutine<Any?> { continuation ->
            val params = L_2()
            val historyResponseListener = MultiHandler().apply {
                primary = this@PurchaseRepository
                secondary = continuation
            }
            billingClient.e(params, historyResponseListener)
        }
    }
}
