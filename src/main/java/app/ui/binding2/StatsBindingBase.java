package app.ui.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import game.ui.ScoreItem;

/**
 * Base for a five-view stats row: three coloured boxes, a text view, and a view with only a text
 * colour.
 */
public abstract class StatsBindingBase extends ViewDataBinding {

    public static final int NO_FLAGS = 0;
    public final TextView firstView;
    public final TextView secondView;
    public final TextView thirdView;
    public final TextView fourthView;
    public final TextView fifthView;
    public ScoreItem.TeamScore stats;

    public StatsBindingBase(final DataBindingComponent bindingComponent,
        final View rootView,
        final TextView firstView,
        final TextView secondView,
        final TextView thirdView,
        final TextView fourthView,
        final TextView fifthView) {
        // No observed fields. Updates come only through setStats.
        super(bindingComponent, rootView, 0);
        this.firstView = firstView;
        this.secondView = secondView;
        this.thirdView = thirdView;
        this.fourthView = fourthView;
        this.fifthView = fifthView;
    }

    public abstract void setStats(final ScoreItem.TeamScore p0);
}
