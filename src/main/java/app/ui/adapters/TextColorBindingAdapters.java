package app.ui.adapters;

import android.widget.TextView;

/**
 * Binding adapter of the score rows: shows a team's points for one column.
 */
public final class TextColorBindingAdapters {
    /**
     * Converted to a String because setText(int) would treat the number as a resource id.
     */
    public static void setPoints(TextView view, int points) {
        view.setText(String.valueOf(points));
    }
}
