package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import game.home.viewmodel.ProgressViewModel;

/**
 * Base for a two-toggle item with a title, a subtitle and a progress view model. The generated
 * subclass holds the dirty bits and the view updates.
 */
public abstract class ToggleItemBinding extends androidx.databinding.ViewDataBinding {
    public static final int DEFAULT_ID;
    public final ImageView firstImage;
    public final ImageView secondImage;
    public final TextView label;
    public Boolean firstState;
    public Boolean secondState;
    public String title;
    public String subtitle;
    public ProgressViewModel viewModel;

    static {
        DEFAULT_ID = 0;
    }

    /**
     * The trailing 0 passed to super matches the fact that this layout observes no flows or
     * observables.
     */
    public ToggleItemBinding(androidx.databinding.DataBindingComponent component, View view, ImageView firstImage, ImageView secondImage, TextView label) {
        super(component, view, 0);
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.label = label;
    }

    public abstract void setFirstState(Boolean p);

    public abstract void setSecondState(Boolean p);

    public abstract void setSubtitle(String p);

    public abstract void setTitle(String p);

    public abstract void setViewModel(ProgressViewModel p);
}
