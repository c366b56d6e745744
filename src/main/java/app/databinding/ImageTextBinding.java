/*
 * Declares a binding over an icon ImageView and a label TextView, driven by three nullable
 * resource ids for the icon, the background and the text. The static inflate inflates the
 * widget__snackbar layout with the default binding component. The subclass constructor receives
 * the two views, and they are stored as final fields.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class ImageTextBinding extends androidx.databinding.ViewDataBinding {
    public static final int UNSET = 0;

    public Integer iconRes;
    public Integer backgroundRes;
    public Integer textRes;

    public final ImageView icon;
    public final TextView label;

    public abstract void setIconRes(Integer iconRes);

    public abstract void setBackgroundRes(Integer backgroundRes);

    public abstract void setTextRes(Integer textRes);

    /**
     * With attachToRoot true the inflated layout is added to root; with false, root only supplies
     * layout parameters.
     */
    public static ImageTextBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return androidx.databinding.ViewDataBinding.inflateInternal(inflater, app.R.layout.widget__snackbar, root, attachToRoot,
                androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    public ImageTextBinding(androidx.databinding.DataBindingComponent component, View root, ImageView icon, TextView label) {
        super(component, root, 0);
        this.icon = icon;
        this.label = label;
    }
}
