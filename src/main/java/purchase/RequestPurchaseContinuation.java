/*
 * Holds the suspended state of PurchaseRepositoryImpl.requestPurchase, with fields for the
 * repository, product details and activity across the suspension. invokeSuspend saves the result,
 * sets the resume flag and calls the method again.
 */
package purchase;

import android.app.Activity;

@g8.e_2(c = "com.talnolin.meltefen.repository.purchase.PurchaseRepositoryImpl", f = "PurchaseRepositoryImpl.kt", l = 117, m = "requestPurchase")
public final class RequestPurchaseContinuation extends g8.c_2 {
    public PurchaseRepositoryImpl repository;

    public s1.g_2 productDetails;

    public Activity activity;

    public Object result;

    public int label;
    public final PurchaseRepositoryImpl owner;

    public RequestPurchaseContinuation(PurchaseRepositoryImpl owner, g8.c_2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sign bit marks this call as a resumption
        this.label |= Integer.MIN_VALUE;
        // The first argument is passed as null on re-entry.
        return owner.requestPurchase(null, this);
    }
}
