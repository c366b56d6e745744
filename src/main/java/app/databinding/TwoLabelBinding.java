/*
 * Declares a binding with two string fields, a color and a title, each with an abstract setter the
 * implementation uses to store the value and schedule a refresh.
 */
package app.databinding;

import android.view.View;

public abstract class TwoLabelBinding extends androidx.databinding.ViewDataBinding {
    public String color;
    public String title;

    public abstract void setColor(String color);

    public abstract void setTitle(String title);

    public TwoLabelBinding(Object component, View root, int localFieldCount) {
        super(component, root, localFieldCount);
    }
}
