/*
 * Holds the state of a suspended copyGameConfigAndCreateNewDraftGame call on a GameSetupViewModel
 * and resumes it; apart from viewModel, its fields are not set in this class.
 */
package game.viewmodel;

import game.Game;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.talnolin.meltefen.game.feature.game.ui.viewmodel.NewGameViewModel", f = "NewGameViewModel.kt", l = {68, 72}, m = "copyGameConfigAndCreateNewDraftGame")
public final class CopyGameConfigContinuation extends ContinuationImpl {
    public final GameSetupViewModel viewModel;
    public GameSetupViewModel viewModel2;
    public Game.Factory config;
    public Game draftGame;
    public String name;
    public Object result;
    public int state;

    public CopyGameConfigContinuation(GameSetupViewModel viewModel, ContinuationImpl continuation) {
        super(continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Stores the resumed value, then sets the sign bit of state (other bits kept) before
        // re-entering the static function with null and this continuation.
        this.state |= Integer.MIN_VALUE;
        return GameSetupViewModel.copyGameConfigAndCreateNewDraftGame(this.viewModel, null, this);
    }
}
