package app.databinding;

import android.view.View;

/**
 * Binding for a color view plus a text label.
 */
public abstract class TwoLabelBinding extends androidx.databinding.ViewDataBinding {
    public String primaryText;
    public String secondaryText;

    public abstract void setPrimaryText(String primaryText);

    public abstract void setSecondaryText(String secondaryText);

    public TwoLabelBinding(Object component, View root, int localFieldCount) {
        super(component, root, localFieldCount);
    }
}
