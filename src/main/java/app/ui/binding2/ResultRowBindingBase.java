package app.ui.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import game.ui.ScoreItem;

/**
 * Base for a row of three boxes, each coloured by whether the result state selects it.
 */
public abstract class ResultRowBindingBase extends ViewDataBinding {

    public static final int NO_FLAGS = 0;
    public final TextView firstView;
    public final TextView secondView;
    public final TextView thirdView;
    public ScoreItem.Header result;

    public ResultRowBindingBase(final DataBindingComponent bindingComponent,
        final View rootView,
        final TextView firstView,
        final TextView secondView,
        final TextView thirdView) {
        // Zero observed fields: the row reacts only to setResult, not to changes inside the
        // result.
        super(bindingComponent, rootView, 0);
        this.firstView = firstView;
        this.secondView = secondView;
        this.thirdView = thirdView;
    }

    public abstract void setResult(final ScoreItem.Header p0);
}
