/*
 * Holds the state of a suspended removeLockedDecks call on a GameSetupViewModel; lockedDecks is
 * not set in this class.
 */
package game.viewmodel;

import java.util.Set;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.talnolin.meltefen.game.feature.game.ui.viewmodel.NewGameViewModel", f = "NewGameViewModel.kt", l = {76}, m = "removeLockedDecks")
public final class RemoveLockedDecksContinuation extends ContinuationImpl {
    public Set lockedDecks;
    public Object result;
    public int state;
    public final GameSetupViewModel viewModel;

    public RemoveLockedDecksContinuation(GameSetupViewModel viewModel, ContinuationImpl continuation) {
        super(continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Keeps the resumed value and sets the sign bit of state, then re-enters removeLockedDecks
        // with null and this continuation.
        this.state |= Integer.MIN_VALUE;
        return this.viewModel.removeLockedDecks(null, this);
    }
}
