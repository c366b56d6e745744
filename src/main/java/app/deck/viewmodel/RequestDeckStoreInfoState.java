/*
 * Saves the state of the requestDeckStoreInfo suspend call while it waits. Resuming stores the
 * incoming value in obj, marks label with the resumption bit and calls viewModel.loadDeck again
 * with this object. That lets loadDeck continue from the point recorded in label.
 */
package app.deck.viewmodel;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
        c = "com.talnolin.meltefen.game.feature.decks.ui.viewmodel.PurchaseDeckViewModel", 
        f = "PurchaseDeckViewModel.kt", 
        l = {65}, 
        m = "requestDeckStoreInfo"
)
public final class RequestDeckStoreInfoState extends ContinuationImpl {
    public PurchaseDeckViewModel deck;
    public final PurchaseDeckViewModel viewModel;
    public Object obj;
    // Integer.MIN_VALUE sets only the sign bit, so the resume point kept in the lower bits
    // survives.
    public int label;

    public RequestDeckStoreInfoState(PurchaseDeckViewModel viewModel, ContinuationImpl cont){
        super(cont);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object input) {
        obj = input;
        // Flags the continuation as resumed before re-entering the suspend function.
        label = label | Integer.MIN_VALUE;
        return viewModel.loadDeck(this);
    }
}
