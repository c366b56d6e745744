/*
 * Turns a purchases query response into the result of a suspended call. Code 0 resumes the waiting
 * continuation with the product ids that the repository extracts. Any other code resumes it with
 * an IllegalStateException carrying the BillingResult text.
 */
package purchase;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchasesResponseListener;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.ResultKt;

public final class MultiHandler implements PurchasesResponseListener {
	public Object primary;
	public Object secondary;

    /**
     * Every variant value takes the same branch.
     */
    public MultiHandler(int variant) {
        switch (variant) {
            default:
                this.primary = new AtomicReference();
                this.secondary = new androidx.collection.ArrayMap();
        }
    }

    public MultiHandler() {
    }

    /**
     * Requires primary to be a PurchaseRepository and secondary a Continuation; neither
     * constructor stores these, so the caller must assign them beforehand.
     */
    public void onQueryPurchasesResponse(BillingResult billingResult, List purchaseList) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(billingResult, "billingResult");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(purchaseList, "purchaseList");
        int responseCode = billingResult.getResponseCode();
        kotlin.coroutines.Continuation continuation = (kotlin.coroutines.Continuation) this.secondary;
        if (responseCode == 0) {
            continuation.resumeWith(((PurchaseRepository) this.primary).extractProductIds(purchaseList));
        } else {
            continuation.resumeWith(ResultKt.createFailure(new IllegalStateException("Error when query user purchases: " + billingResult)));
        }
    }
}
