/*
 * Serves as both a billing purchases-updated listener and a Play services task continuation, using
 * target differently in each role. On an update it logs the billing result and the purchase list.
 * For a non-null list it then launches, in GlobalScope, one coroutine that records the product ids
 * and one acknowledgement coroutine per purchased, unacknowledged purchase. As a continuation it
 * runs target as a Runnable and returns a completed task holding null.
 */
package purchase;

import app.logging.Logger;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.GlobalScope;

public final class CallbackHandler implements PurchasesUpdatedListener, Continuation {
    public final int type;
    public final Object target;

    public CallbackHandler(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    public final void onPurchasesUpdated(BillingResult billingResult, List list) {
        final PurchaseRepository repository = (PurchaseRepository) target;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(repository, "this$0");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(billingResult, "billingResult");
        Logger logger = Logger.INSTANCE;
        // Messages go to the logger as producers rather than built strings, so the logger decides
        // when to construct them.
        logger.log(new RepositoryLambda(billingResult, 0));
        logger.log(() -> "Purchases: " + list);
        GlobalScope scope = GlobalScope.INSTANCE;
        // With a null list only the two log calls run.
        if (list != null) {
            ArrayList purchaseIds = repository.extractProductIds(list);
            BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PurchasedItemsCoroutine(repository, purchaseIds));
        }
        if (list != null) {
            // Purchases that are not pending and still need to be acknowledged
            final ArrayList pendingAcknowledgement = new ArrayList();
            for (Object item : list) {
                Purchase purchase = (Purchase) item;
                // State 1 is PURCHASED in the Billing Library, so pending purchases wait until
                // they complete, and purchases that are already acknowledged are not acknowledged
                // again.
                if (purchase.getPurchaseState() == 1 && !purchase.isAcknowledged()) {
                    pendingAcknowledgement.add(item);
                }
            }
            Iterator it = pendingAcknowledgement.iterator();
            while (it.hasNext()) {
                Purchase purchaseJson = (Purchase) it.next();
                String purchaseToken = purchaseJson.getPurchaseToken();
                // A null token throws out of the loop, so acknowledgements for later purchases in
                // the list are not launched.
                if (purchaseToken == null) {
                    throw new IllegalArgumentException("Purchase token must be set");
                }
                final AcknowledgePurchaseParams acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchaseToken).build();
                // Each acknowledgement runs in its own coroutine, so a slow request does not hold
                // back the others.
                BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new AcknowledgePurchaseCoroutine(repository, acknowledgePurchaseParams));
            }
        }
    }

    @Override // com.google.android.gms.tasks.Continuation
    public final Object then(Task task) {
        ((Runnable) target).run();
        return Tasks.forResult(null);
    }
}
