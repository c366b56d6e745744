/*
 * Abstract binding for a screen with a content view and a back image, bound to a ProgressViewModel
 * that the subclass receives through setViewModel.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import game.home.viewmodel.ProgressViewModel;

public abstract class SingleViewBinding extends androidx.databinding.ViewDataBinding {
    public static final int DEFAULT_ID;
    public final View contentView;
    public final ImageView backImage;
    public ProgressViewModel viewModel;

    static {
        DEFAULT_ID = 0;
    }

    public SingleViewBinding(androidx.databinding.DataBindingComponent component, View view, View contentView, ImageView backImage) {
        // Declares one observed field slot, which the subclass fills with the page flow.
        super(component, view, 1);
        this.contentView = contentView;
        this.backImage = backImage;
    }

    public abstract void setViewModel(ProgressViewModel viewModel);
}
