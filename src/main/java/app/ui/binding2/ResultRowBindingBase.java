package app.ui.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import game.ui.ScoreItem;

/**
 * Base for a row of three boxes, each coloured by whether the header's round selects it.
 */
public abstract class ResultRowBindingBase extends ViewDataBinding {

    public static final int NO_FLAGS = 0;
    public final TextView round1View;
    public final TextView round2View;
    public final TextView round3View;
    public ScoreItem.Header header;

    public ResultRowBindingBase(final DataBindingComponent bindingComponent,
        final View rootView,
        final TextView round1View,
        final TextView round2View,
        final TextView round3View) {
        // Zero observed fields: the row reacts only to setHeader, not to changes inside the
        // header.
        super(bindingComponent, rootView, 0);
        this.round1View = round1View;
        this.round2View = round2View;
        this.round3View = round3View;
    }

    public abstract void setHeader(final ScoreItem.Header header);
}
