/*
 * Suspend lambda run for each Game value it is given. While the GameSetupViewModel's
 * awaitingFirstGame flag is set, it launches a CheckGameCoroutine for that game in the view
 * model's scope and returns at once without waiting for it. Each invoke builds a fresh instance
 * through create and stores the game in currentGame, so concurrent calls do not share it.
 */
package game.viewmodel;

import androidx.lifecycle.ViewModelKt;
import game.Game;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

@DebugMetadata(c = "com.talnolin.meltefen.game.feature.game.ui.viewmodel.NewGameViewModel$currentGame$1", f = "NewGameViewModel.kt", l = {}, m = "invokeSuspend")
public final class CurrentGameSuspendLambda extends SuspendLambda implements Function2 {
    public Object currentGame;
    public final GameSetupViewModel viewModel;

    public CurrentGameSuspendLambda(GameSetupViewModel viewModel, Continuation<? super CurrentGameSuspendLambda> continuation) {
        super(2, (Continuation) continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        CurrentGameSuspendLambda currentGameSuspendLambda = new CurrentGameSuspendLambda(this.viewModel, (Continuation) continuation);
        currentGameSuspendLambda.currentGame = obj;
        return (Continuation<Unit>) (Continuation) currentGameSuspendLambda;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((CurrentGameSuspendLambda) (Object) create((Game) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the lambda was resumed with a failure result.
        ResultKt.throwOnFailure(obj);
        Game game = (Game) this.currentGame;
        GameSetupViewModel viewModel = this.viewModel;
        // The flag is only read here, so every game received while it stays set launches its own
        // check.
        if (viewModel.awaitingFirstGame) {
            BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, c) -> new CheckGameCoroutine(game, viewModel).run(c));
        }
        return Unit.INSTANCE;
    }
}
