/*
 * Holds the resumed value and state of a suspended updateGameTurn call on a GameViewModel.
 * invokeSuspend stores the value, sets the sign bit of state and re-enters the static
 * updateGameTurn with null and this object.
 */
package game.viewmodel;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.talnolin.meltefen.game.feature.game.ui.viewmodel.GameViewModel", f = "GameViewModel.kt", l = {228}, m = "updateGameTurn")
public final class UpdateGameTurnContinuation extends ContinuationImpl {
    public Object result;
    public int state;
    public final GameViewModel viewModel;

    public UpdateGameTurnContinuation(GameViewModel viewModel, ContinuationImpl continuation) {
        super(continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return GameViewModel.updateGameTurn(this.viewModel, null, this);
    }
}
