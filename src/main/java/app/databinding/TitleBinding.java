/*
 * Declares a binding that holds one color string, colorHex, with an abstract setter the
 * implementation uses to store it and schedule a refresh.
 */
package app.databinding;

import android.view.View;

public abstract class TitleBinding extends androidx.databinding.ViewDataBinding {
    public String colorHex;

    public abstract void setColorHex(String colorHex);

    public TitleBinding(Object component, View root, int localFieldCount) {
        super(component, root, localFieldCount);
    }
}
