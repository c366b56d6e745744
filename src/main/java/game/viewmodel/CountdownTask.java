package game.viewmodel;

import app.sound.SoundManager;
import game.state.CounterState;
import java.util.List;
import java.util.TimerTask;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.flow.MutableStateFlow;

/**
 * Timer step that publishes the remaining count once per run and starts the turn when it reaches
 * zero.
 */
public final class CountdownTask extends TimerTask {
    public final CardStackViewModel viewModel;
    public final Ref.IntRef remainingCount;

    public CountdownTask(CardStackViewModel cardStackViewModel, Ref.IntRef intRef) {
        this.viewModel = cardStackViewModel;
        this.remainingCount = intRef;
    }

    @Override
    public final void run() {
        CardStackViewModel cardStackViewModel = this.viewModel;
        MutableStateFlow mutableStateFlow = cardStackViewModel.counterState;
        Object value;
        CounterState counterState;
        Ref.IntRef intRef;
        // Publish the remaining count, retrying until the state was swapped in
        do {
            value = mutableStateFlow.getValue();
            counterState = (CounterState) value;
            intRef = this.remainingCount;
        } while (!mutableStateFlow.compareAndSet(value, CounterState.copy(counterState, null, 0, intRef.element, 3)));
        // The zero value is published before the turn starts, and the task cancels itself so it
        // never runs again.
        if (intRef.element == 0) {
            x8.g_2.c(A0.h_2.o(cardStackViewModel), null, null, new StartTurnCoroutine(cardStackViewModel, null), 3);
            cancel();
        } else {
            List<Integer> list = SoundManager.sounds;
            cardStackViewModel.messages.play(2131820551);
        }
        // Decremented after publishing, so a start count of 3 shows 3, 2, 1, 0.
        intRef.element--;
    }
}
