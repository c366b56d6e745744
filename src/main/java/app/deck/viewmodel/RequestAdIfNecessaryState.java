/*
 * Holds the state of the requestAdIfNecessary suspend call across a suspension. The fields keep
 * its values between suspending and resuming. When resumed, invokeSuspend stores the resume value,
 * sets the resumption bit on label and re-enters viewModel.requestPurchase with this object as its
 * continuation.
 */
package app.deck.viewmodel;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
        c = "com.talnolin.meltefen.game.feature.decks.ui.viewmodel.PurchaseDeckViewModel",
        f = "PurchaseDeckViewModel.kt",
        l = {111},
        m = "requestAdIfNecessary"
)
public final class RequestAdIfNecessaryState extends ContinuationImpl {
    public PurchaseDeckViewModel unlockedDeck;
    public final PurchaseDeckViewModel viewModel;
    public PurchaseDeckViewModel deck;
    public Object obj;
    // Records the resume point. Integer.MIN_VALUE sets only the sign bit, so the low bits are left
    // intact.
    public int label;

    public RequestAdIfNecessaryState(PurchaseDeckViewModel viewModel, ContinuationImpl cont){
        super(cont);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object input) {
        obj = input;
        // Flags the continuation as resumed before re-entering the suspend function.
        label = label | Integer.MIN_VALUE;
        return viewModel.requestPurchase(this);
    }
}
