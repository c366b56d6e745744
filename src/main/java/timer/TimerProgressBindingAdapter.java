package timer;

import android.widget.TextView;

/**
 * Binding adapter of the game screen: shows the seconds left in the turn.
 */
public final class TimerProgressBindingAdapter {
    public static void setTimeLeft(TextView view, int timeLeft) {
        // String.valueOf avoids setText(int), which would take the number as a string resource id.
        view.setText(String.valueOf(timeLeft));
    }
}
