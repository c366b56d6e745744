/*
 * Holds the suspended state of PurchaseRepositoryImpl.getAllUserPurchaseIds. When the awaited work
 * completes, invokeSuspend stores the result and calls the method again with this object so that
 * it can continue.
 */
package purchase;

@g8.e_2(c = "com.talnolin.meltefen.repository.purchase.PurchaseRepositoryImpl", f = "PurchaseRepositoryImpl.kt", l = { 66, 71 }, m = "getAllUserPurchaseIds")
public final class GetAllUserPurchaseIdsContinuation extends g8.c_2 {
    public PurchaseRepositoryImpl repository;

    public Object result;

    public int label;
    public final PurchaseRepositoryImpl owner;

    public GetAllUserPurchaseIdsContinuation(PurchaseRepositoryImpl owner, g8.c_2 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sign bit marks this call as a resumption
        this.label |= Integer.MIN_VALUE;
        // The method's return value, either a value or a suspension marker, is passed back
        // unchanged.
        return owner.getAllUserPurchaseIds(this);
    }
}
