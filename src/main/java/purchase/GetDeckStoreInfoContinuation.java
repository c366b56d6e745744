/*
 * Holds the suspended state of PurchaseRepositoryImpl.getDeckStoreInfo. invokeSuspend records the
 * awaited result, flags the resume and re-enters the method with this object.
 */
package purchase;

@g8.e_2(c = "com.talnolin.meltefen.repository.purchase.PurchaseRepositoryImpl", f = "PurchaseRepositoryImpl.kt", l = { 95, 96 }, m = "getDeckStoreInfo")
public final class GetDeckStoreInfoContinuation extends g8.c_2 {
    public Object savedObject;

    public String productId;

    public Object result;

    public int label;
    public final PurchaseRepositoryImpl repository;

    public GetDeckStoreInfoContinuation(PurchaseRepositoryImpl repository, g8.c_2 continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sign bit marks this call as a resumption
        this.label |= Integer.MIN_VALUE;
        // The first argument is null on re-entry; productId and savedObject on this object can
        // hold values that must outlast the suspension.
        return repository.getDeckStoreInfo(null, this);
    }
}
