package game.viewmodel;

import androidx.lifecycle.ViewModelKt;
import sound.SoundManager;
import game.ui.MutableGameUiModel;
import java.util.List;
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

    public CountdownTask(GameViewModel cardStackViewModel, Ref.IntRef intRef) {
        this.viewModel = cardStackViewModel;
        this.remainingCount = intRef;
    }

    @Override
    public final void run() {
        GameViewModel cardStackViewModel = this.viewModel;
        MutableStateFlow mutableStateFlow = cardStackViewModel.counterState;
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
            BuildersKt.launch(ViewModelKt.getViewModelScope(cardStackViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, c) -> new StartTurnCoroutine(cardStackViewModel).run(c));
            cancel();
        } else {
            List<Integer> list = SoundManager.soundResIds;
            cardStackViewModel.soundManager.play(2131820551);
        }
        // Decremented after publishing, so a start count of 3 shows 3, 2, 1, 0.
        intRef.element--;
    }
}
