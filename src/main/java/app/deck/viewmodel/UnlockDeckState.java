/*
 * Keeps the state of the unlockDeck suspend call across a suspension. The deck and the resume
 * value are stored in its fields. On resumption, invokeSuspend saves the value in result, sets the
 * resumption bit on label and calls viewModel.unlockDeck with itself, so the call picks up where
 * it stopped.
 */
package app.deck.viewmodel;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
        c = "com.talnolin.meltefen.game.feature.decks.ui.viewmodel.PurchaseDeckViewModel",
        f = "PurchaseDeckViewModel.kt",
        l = {138},
        m = "unlockDeck"
)
public final class UnlockDeckState extends ContinuationImpl {
    public PurchaseDeckViewModel deck;
    public final PurchaseDeckViewModel viewModel;
    public Object result;
    // The sign bit set by Integer.MIN_VALUE leaves the resume point in the lower bits unchanged.
    public int label;

    public UnlockDeckState(PurchaseDeckViewModel viewModel, ContinuationImpl cont){
        super(cont);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object input) {
        result = input;
        // Flags the continuation as resumed before re-entering the suspend function.
        label = label | Integer.MIN_VALUE;
        return viewModel.unlockDeck(this);
    }
}
