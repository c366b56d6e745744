package app.binding;

import kotlinx.coroutines.flow.MutableStateFlow;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import callback.ClickListener;

import game.home.viewmodel.ProgressViewModel;

/**
 * Dirty bits: 1 firstState, 2 secondState, 4 title, 8 subtitle, 16 viewModel, 32 full rebind.
 * Every mask in y() adds 32 so that a full rebind refreshes every view.
 */
public final class ToggleItemBindingImpl extends ToggleItemBinding implements ClickListener.ClickHandler {
    public final TextView subtitleView;
    public final ClickListener decreaseListener;
    public final ClickListener increaseListener;
    public long dirtyFlags;

    public ToggleItemBindingImpl(androidx.databinding.DataBindingComponent component, View view) {
        // Five bound views: 0 is the root, 1 the label, 2 the second image, 3 the first image and
        // 4 the subtitle. These indices must match the casts below.
        this(component, view, ViewDataBinding.mapBindings(component, view, 5, null, null));
    }

    private ToggleItemBindingImpl(androidx.databinding.DataBindingComponent component, View view, Object[] bindings) {
        super(component, view, (ImageView) bindings[3], (ImageView) bindings[2], (TextView) bindings[1]);
        // Starts with every bit set, so nothing is treated as clean before the first E() call.
        this.dirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        TextView subtitleView = (TextView) bindings[4];
        this.subtitleView = subtitleView;
        subtitleView.setTag(null);
        this.firstImage.setTag(null);
        this.secondImage.setTag(null);
        this.label.setTag(null);
        setRootTag(view);
        // Callback ids 1 and 2 are the values handleCallback switches on. Keep them in step.
        this.decreaseListener = new ClickListener(this, 1);
        this.increaseListener = new ClickListener(this, 2);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized (this) {
            // Overwrites the flags with the full-rebind bit only. Any earlier bits are dropped
            // because the full rebind refreshes every view anyway.
            this.dirtyFlags = 32L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        return false;
    }

    @Override // app.binding.ToggleItemBinding
    public final void setFirstState(Boolean p) {
        this.firstState = p;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        // The argument is the property id reported to observers. It differs from the local dirty
        // bit set above.
        notifyPropertyChanged(6);
        requestRebind();
    }

    @Override // app.binding.ToggleItemBinding
    public final void setSecondState(Boolean p) {
        this.secondState = p;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(7);
        requestRebind();
    }

    @Override // app.binding.ToggleItemBinding
    public final void setSubtitle(String p) {
        this.subtitle = p;
        synchronized (this) {
            this.dirtyFlags |= 8;
        }
        notifyPropertyChanged(14);
        requestRebind();
    }

    @Override // app.binding.ToggleItemBinding
    public final void setTitle(String p) {
        this.title = p;
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        notifyPropertyChanged(15);
        requestRebind();
    }

    @Override // app.binding.ToggleItemBinding
    public final void setViewModel(ProgressViewModel p) {
        this.viewModel = p;
        synchronized (this) {
            this.dirtyFlags |= 16;
        }
        notifyPropertyChanged(20);
        requestRebind();
    }

    @Override // callback.ClickListener.ClickHandler
    public final void handleCallback(int callbackId) {
        // Id 1 lowers currentPage by one and id 2 raises it by one. Neither is clamped, so the
        // page can go below zero or past the last item.
        if (callbackId == 1) {
            ProgressViewModel viewModel = this.viewModel;
            if (viewModel != null) {
                // Retry until the compare-and-set succeeds
                MutableStateFlow mutableStateFlow;
                Object value;
                do {
                    mutableStateFlow = viewModel.currentPage;
                    value = mutableStateFlow.getValue();
                } while (!mutableStateFlow.compareAndSet(value, ((Number) value).intValue() - 1));
            }
        } else if (callbackId == 2) {
            ProgressViewModel viewModel2 = this.viewModel;
            if (viewModel2 != null) {
                MutableStateFlow mutableStateFlow2;
                Object value2;
                do {
                    mutableStateFlow2 = viewModel2.currentPage;
                    value2 = mutableStateFlow2.getValue();
                } while (!mutableStateFlow2.compareAndSet(value2, ((Number) value2).intValue() + 1));
            }
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        long dirty;
        Boolean state;
        Boolean state2;
        String subtitle;
        String title;
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        Boolean firstState = this.firstState;
        Boolean secondState = this.secondState;
        String title2 = this.title;
        String subtitle2 = this.subtitle;
        // Example: 33 = 1 | 32, so the first image's visibility updates when firstState changes or
        // on a full rebind. Likewise 34, 36 and 40 cover second, title and subtitle.
        long dirtyMixed1 = dirty & 33;
        long dirtyMixed2 = dirty & 34;
        long dirtyMixed3 = dirty & 36;
        long dirtySubtitle = dirty & 40;
        if (dirtySubtitle != 0) {
            TextViewBindingAdapter.setText(this.subtitleView, subtitle2);
        }
        if (dirtyMixed1 != 0) {
            app.ui.binding3.BindingAdapters.setVisible(this.firstImage, firstState);
        }
        // Click listeners are attached only on a full rebind. They read this.viewModel at click
        // time, so a later setViewModel needs no rebinding. The first image is wired to the
        // increase listener and the second image to decrease.
        if ((dirty & 32) != 0) {
            ImageView view = this.firstImage;
            ClickListener clickListener = this.increaseListener;
            listeners.ClickBindings.setOnClick(view, clickListener);
            ClickListener clickListener2 = this.decreaseListener;
            listeners.ClickBindings.setOnClick(this.secondImage, clickListener2);
            title = title2;
            state2 = firstState;
            subtitle = subtitle2;
            state = secondState;
        } else {
            title = title2;
            state2 = firstState;
            subtitle = subtitle2;
            state = secondState;
        }
        if (dirtyMixed2 != 0) {
            app.ui.binding3.BindingAdapters.setVisible(this.secondImage, state);
        }
        if (dirtyMixed3 != 0) {
            TextViewBindingAdapter.setText(this.label, title);
        }
    }
}
