// Stand-in for Google Play Billing (com.android.billingclient:billing and billing-ktx are not served).
// It connects at once and answers as a user who pays nothing: no owned purchases, and a purchase flow
// that ends cancelled. A test registers an owned product with BillingClient.ownedProducts; that product
// is then returned by queryPurchasesAsync and completes its purchase flow.
package com.android.billingclient.api

import android.app.Activity
import android.content.Context
import org.json.JSONObject

class BillingClient private constructor(private val listener: PurchasesUpdatedListener?) {
    private var ready = false

    fun isReady() = ready

    fun startConnection(listener: BillingClientStateListener) {
        ready = true
        listener.onBillingSetupFinished(BillingResult(0, ""))
    }

    fun launchBillingFlow(activity: Activity, params: BillingFlowParams): BillingResult {
        val productId = params.productDetailsParamsList.first().productDetails.productId
        // An owned product completes as a new purchase on every launch; the library answers
        // ITEM_ALREADY_OWNED for a one-time product already owned.
        if (productId in ownedProducts) listener?.onPurchasesUpdated(BillingResult(0, ""), listOf(purchase(productId)))
        else listener?.onPurchasesUpdated(BillingResult(1, "User canceled"), null)
        return BillingResult(0, "")
    }

    /**
     * Every owned product comes back whatever type is asked for, since the params keep no product
     * type; the library queries one type at a time.
     */
    fun queryPurchasesAsync(params: QueryPurchasesParams, listener: PurchasesResponseListener) =
        listener.onQueryPurchasesResponse(BillingResult(0, ""), ownedProducts.map(::purchase))

    fun queryProductDetailsAsync(params: QueryProductDetailsParams, listener: ProductDetailsResponseListener) =
        listener.onProductDetailsResponse(BillingResult(0, ""), params.productList.map { ProductDetails(it.productId, it.productType) })

    fun acknowledgePurchase(params: AcknowledgePurchaseParams, listener: AcknowledgePurchaseResponseListener) {
        acknowledged += params.purchaseToken
        listener.onAcknowledgePurchaseResponse(BillingResult(0, ""))
    }

    private fun purchase(productId: String) = Purchase(JSONObject().put("productId", productId)
        .put("purchaseToken", "token.$productId").put("purchaseState", 0)
        .put("acknowledged", "token.$productId" in acknowledged).toString())

    class Builder internal constructor(context: Context) {
        private var listener: PurchasesUpdatedListener? = null
        fun setListener(listener: PurchasesUpdatedListener) = apply { this.listener = listener }
        fun enablePendingPurchases(params: PendingPurchasesParams) = this
        // No checks: the library refuses to build without a purchases listener or without pending
        // purchases enabled, and the context is ignored.
        fun build() = BillingClient(listener)
    }

    companion object {
        /** Products the user owns: empty unless a test adds one. */
        @JvmField val ownedProducts = mutableSetOf<String>()
        /** Purchase tokens acknowledged through acknowledgePurchase. */
        @JvmField val acknowledged = mutableSetOf<String>()
        @JvmStatic fun newBuilder(context: Context) = Builder(context)
    }
}

class BillingResult internal constructor(val responseCode: Int, val debugMessage: String) {
    override fun toString() = "Response Code: $responseCode, Debug Message: $debugMessage"
}

fun interface BillingClientStateListener { fun onBillingSetupFinished(billingResult: BillingResult) }

fun interface PurchasesUpdatedListener { fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) }
fun interface PurchasesResponseListener { fun onQueryPurchasesResponse(billingResult: BillingResult, purchases: List<Purchase>) }
fun interface ProductDetailsResponseListener { fun onProductDetailsResponse(billingResult: BillingResult, productDetailsList: List<ProductDetails>) }
fun interface AcknowledgePurchaseResponseListener { fun onAcknowledgePurchaseResponse(billingResult: BillingResult) }

class Purchase(val originalJson: String) {
    private val json = JSONObject(originalJson)
    val purchaseToken: String get() = json.optString("token", json.optString("purchaseToken"))
    val purchaseState get() = if (json.optInt("purchaseState", 1) != 4) PurchaseState.PURCHASED else PurchaseState.PENDING
    val isAcknowledged get() = json.optBoolean("acknowledged", true)
    override fun toString() = "Purchase. Json: $originalJson"

    object PurchaseState {
        const val PURCHASED = 1
        const val PENDING = 2
    }
}

/** A one-time product priced at 0,99 €. */
class ProductDetails internal constructor(val productId: String, val productType: String) {
    /**
     * Every product gets this offer whatever its type; the library gives one-time offer details
     * only to in-app products.
     */
    val oneTimePurchaseOfferDetails = OneTimePurchaseOfferDetails()
    override fun toString() = "ProductDetails{productId='$productId', productType='$productType'}"

    class OneTimePurchaseOfferDetails internal constructor() {
        val formattedPrice = "0,99 €"
    }
}

class PendingPurchasesParams private constructor() {
    class Builder internal constructor() {
        fun enableOneTimeProducts() = this
        fun build() = PendingPurchasesParams()
    }
    companion object { @JvmStatic fun newBuilder() = Builder() }
}

class QueryProductDetailsParams private constructor(internal val productList: List<Product>) {
    class Product private constructor(internal val productId: String, internal val productType: String) {
        class Builder internal constructor() {
            private var productId = ""
            private var productType = ""
            fun setProductId(productId: String) = apply { this.productId = productId }
            fun setProductType(productType: String) = apply { this.productType = productType }
            /**
             * A missing id or type builds as an empty string; the library's builder throws when
             * either is unset.
             */
            fun build() = Product(productId, productType)
        }
        companion object { @JvmStatic fun newBuilder() = Builder() }
    }

    class Builder internal constructor() {
        private var productList = emptyList<Product>()
        fun setProductList(productList: List<Product>) = apply { this.productList = productList }
        fun build() = QueryProductDetailsParams(productList)
    }
    companion object { @JvmStatic fun newBuilder() = Builder() }
}

class QueryPurchasesParams private constructor() {
    class Builder internal constructor() {
        fun setProductType(productType: String) = this
        fun build() = QueryPurchasesParams()
    }
    companion object { @JvmStatic fun newBuilder() = Builder() }
}

class AcknowledgePurchaseParams private constructor(val purchaseToken: String) {
    class Builder internal constructor() {
        private var purchaseToken = ""
        fun setPurchaseToken(purchaseToken: String) = apply { this.purchaseToken = purchaseToken }
        fun build() = AcknowledgePurchaseParams(purchaseToken)
    }
    companion object { @JvmStatic fun newBuilder() = Builder() }
}

class BillingFlowParams private constructor(internal val productDetailsParamsList: List<ProductDetailsParams>) {
    class ProductDetailsParams private constructor(internal val productDetails: ProductDetails) {
        class Builder internal constructor() {
            private var productDetails: ProductDetails? = null
            fun setProductDetails(productDetails: ProductDetails) = apply { this.productDetails = productDetails }
            fun build() = ProductDetailsParams(requireNotNull(productDetails) { "ProductDetails is required for constructing ProductDetailsParams." })
        }
        companion object { @JvmStatic fun newBuilder() = Builder() }
    }

    class Builder internal constructor() {
        private var list = emptyList<ProductDetailsParams>()
        fun setProductDetailsParamsList(list: List<ProductDetailsParams>) = apply { this.list = list }
        fun build() = BillingFlowParams(list.also { require(it.isNotEmpty()) { "Details of the products must be provided." } })
    }
    companion object { @JvmStatic fun newBuilder() = Builder() }
}

// billing-ktx
class ProductDetailsResult(val productDetailsList: List<ProductDetails>?)

/**
 * This result has no BillingResult; the library's pairs the response with the list.
 */
suspend fun BillingClient.queryProductDetails(params: QueryProductDetailsParams) =
    kotlin.coroutines.suspendCoroutine { c -> queryProductDetailsAsync(params) { _, l -> c.resumeWith(Result.success(ProductDetailsResult(l))) } }

suspend fun BillingClient.acknowledgePurchase(params: AcknowledgePurchaseParams) =
    kotlin.coroutines.suspendCoroutine { c -> acknowledgePurchase(params) { r -> c.resumeWith(Result.success(r)) } }
