/*
 * Timer task that counts down a shared IntRef once per run. Each run publishes the current count
 * into the view model's counterState and beeps while the count is above zero. At zero it launches
 * StartTurnCoroutine in the view model's scope and cancels itself. The count is decremented after
 * publishing, so a start of 3 shows 3, 2, 1, 0.
 */
package game.viewmodel;

import androidx.lifecycle.ViewModelKt;
import game.ui.MutableGameUiModel;
import java.util.TimerTask;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.flow.MutableStateFlow;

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
        MutableStateFlow counterState = viewModel.counterState;
        Object value;
        MutableGameUiModel current;
        Ref.IntRef count;
        // Publish the remaining count, retrying until the state was swapped in
        do {
            value = counterState.getValue();
            current = (MutableGameUiModel) value;
            count = this.remainingCount;
        } while (!counterState.compareAndSet(value, MutableGameUiModel.copy(current, null, 0, count.element, 3)));
        if (count.element == 0) {
            BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, c) -> new StartTurnCoroutine(viewModel).run(c));
            cancel();
        } else {
            viewModel.soundManager.play(R.raw.beep);
        }
        // The decrement also runs after the cancel at zero, which leaves the shared count at -1.
        count.element--;
    }
}
