package game.viewmodel;

import androidx.lifecycle.ViewModelKt;
import game.ui.MutableGameUiModel;
import java.util.TimerTask;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.flow.MutableStateFlow;

/**
 * Timer step that publishes the remaining count once per run and starts the turn when it reaches
 * zero.
 */
public final class CountdownTask extends TimerTask {
    public final GameViewModel viewModel;
    public final Ref.IntRef remainingCount;

    public CountdownTask(GameViewModel viewModel, Ref.IntRef remainingCount) {
        this.viewModel = viewModel;
        this.remainingCount = remainingCount;
    }

    @Override
    public final void run() {
        GameViewModel viewModel = this.viewModel;
        MutableStateFlow mutableStateFlow = viewModel.counterState;
        Object value;
        MutableGameUiModel counterState;
        Ref.IntRef intRef;
        // Publish the remaining count, retrying until the state was swapped in
        do {
            value = mutableStateFlow.getValue();
            counterState = (MutableGameUiModel) value;
            intRef = this.remainingCount;
        } while (!mutableStateFlow.compareAndSet(value, MutableGameUiModel.copy(counterState, null, 0, intRef.element, 3)));
        // The zero value is published before the turn starts, and the task cancels itself so it
        // never runs again.
        if (intRef.element == 0) {
            BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, c) -> new StartTurnCoroutine(viewModel).run(c));
            cancel();
        } else {
            viewModel.soundManager.play(R.raw.beep);
        }
        // Decremented after publishing, so a start count of 3 shows 3, 2, 1, 0.
        intRef.element--;
    }
}
