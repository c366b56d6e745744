package app.ui.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import game.ui.ScoreItem;

/**
 * Same five-view shape as the stats row, but bound under the name details and without backgrounds.
 */
public abstract class DetailsBindingBase extends ViewDataBinding {

    public static final int NO_FLAGS = 0;
    public final TextView firstView;
    public final TextView secondView;
    public final TextView thirdView;
    public final TextView fourthView;
    public final TextView fifthView;
    public ScoreItem.TeamScore details;

    public DetailsBindingBase(final DataBindingComponent bindingComponent,
        final View rootView,
        final TextView firstView,
        final TextView secondView,
        final TextView thirdView,
        final TextView fourthView,
        final TextView fifthView) {
        // Zero observed fields. Only setDetails triggers a rebind.
        super(bindingComponent, rootView, 0);
        this.firstView = firstView;
        this.secondView = secondView;
        this.thirdView = thirdView;
        this.fourthView = fourthView;
        this.fifthView = fifthView;
    }

    public abstract void setDetails(final ScoreItem.TeamScore p0);
}
