/*
 * Abstract binding for a toggle row with next and previous images and a title view. It holds
 * hasNext, hasPrevious, title, subtitle and a ProgressViewModel as plain variables that only the
 * subclass's setters change. It passes 0 observed fields, so view updates come only from those
 * setters.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import game.home.viewmodel.ProgressViewModel;

public abstract class ToggleItemBinding extends androidx.databinding.ViewDataBinding {
    public static final int DEFAULT_ID;
    public final ImageView nextImage;
    public final ImageView previousImage;
    public final TextView titleView;
    public Boolean hasNext;
    public Boolean hasPrevious;
    public String title;
    public String subtitle;
    public ProgressViewModel viewModel;

    static {
        DEFAULT_ID = 0;
    }

    public ToggleItemBinding(androidx.databinding.DataBindingComponent component, View view, ImageView nextImage, ImageView previousImage, TextView titleView) {
        super(component, view, 0);
        this.nextImage = nextImage;
        this.previousImage = previousImage;
        this.titleView = titleView;
    }

    /**
     * Implementations store the value, mark it dirty and request a rebind.
     */
    public abstract void setHasNext(Boolean value);

    public abstract void setHasPrevious(Boolean value);

    public abstract void setSubtitle(String value);

    public abstract void setTitle(String value);

    public abstract void setViewModel(ProgressViewModel viewModel);
}
