package app.binding;

import kotlinx.coroutines.flow.MutableStateFlow;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import callback.ClickListener;
import app.BR;

import game.home.viewmodel.ProgressViewModel;

/**
 * Dirty bits: 1 hasNext, 2 hasPrevious, 4 title, 8 subtitle, 16 viewModel, 32 full rebind.
 * Every mask in executeBindings() adds 32 so that a full rebind refreshes every view.
 */
public final class ToggleItemBindingImpl extends ToggleItemBinding implements ClickListener.ClickHandler {
    public final TextView subtitleView;
    public final ClickListener decreaseListener;
    public final ClickListener increaseListener;
    public long dirtyFlags;

    public ToggleItemBindingImpl(androidx.databinding.DataBindingComponent component, View view) {
        // Five bound views: 0 is the root, 1 the title, 2 the previous image, 3 the next image and
        // 4 the subtitle. These indices must match the casts below.
        this(component, view, ViewDataBinding.mapBindings(component, view, 5, null, null));
    }

    private ToggleItemBindingImpl(androidx.databinding.DataBindingComponent component, View view, Object[] bindings) {
        super(component, view, (ImageView) bindings[3], (ImageView) bindings[2], (TextView) bindings[1]);
        // Starts with every bit set, so nothing is treated as clean before the first invalidateAll() call.
        this.dirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        TextView subtitleView = (TextView) bindings[4];
        this.subtitleView = subtitleView;
        subtitleView.setTag(null);
        this.nextImage.setTag(null);
        this.previousImage.setTag(null);
        this.titleView.setTag(null);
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
    public final void setHasNext(Boolean value) {
        this.hasNext = value;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        // The argument is the property id reported to observers. It differs from the local dirty
        // bit set above.
        notifyPropertyChanged(6);
        requestRebind();
    }

    @Override // app.binding.ToggleItemBinding
    public final void setHasPrevious(Boolean value) {
        this.hasPrevious = value;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(7);
        requestRebind();
    }

    @Override // app.binding.ToggleItemBinding
    public final void setSubtitle(String value) {
        this.subtitle = value;
        synchronized (this) {
            this.dirtyFlags |= 8;
        }
        notifyPropertyChanged(14);
        requestRebind();
    }

    @Override // app.binding.ToggleItemBinding
    public final void setTitle(String value) {
        this.title = value;
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        notifyPropertyChanged(15);
        requestRebind();
    }

    @Override // app.binding.ToggleItemBinding
    public final void setViewModel(ProgressViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 16;
        }
        notifyPropertyChanged(BR.viewModel);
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
                MutableStateFlow currentPage;
                Object page;
                do {
                    currentPage = viewModel.currentPage;
                    page = currentPage.getValue();
                } while (!currentPage.compareAndSet(page, ((Number) page).intValue() - 1));
            }
        } else if (callbackId == 2) {
            ProgressViewModel viewModel = this.viewModel;
            if (viewModel != null) {
                MutableStateFlow currentPage;
                Object page;
                do {
                    currentPage = viewModel.currentPage;
                    page = currentPage.getValue();
                } while (!currentPage.compareAndSet(page, ((Number) page).intValue() + 1));
            }
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        long dirty;
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        Boolean hasNext = this.hasNext;
        Boolean hasPrevious = this.hasPrevious;
        String title = this.title;
        String subtitle = this.subtitle;
        // Example: 33 = 1 | 32, so the next image's visibility updates when hasNext changes or
        // on a full rebind. Likewise 34, 36 and 40 cover previous, title and subtitle.
        long dirtyHasNext = dirty & 33;
        long dirtyHasPrevious = dirty & 34;
        long dirtyTitle = dirty & 36;
        long dirtySubtitle = dirty & 40;
        if (dirtySubtitle != 0) {
            TextViewBindingAdapter.setText(this.subtitleView, subtitle);
        }
        if (dirtyHasNext != 0) {
            app.ui.binding3.BindingAdapters.setVisible(this.nextImage, hasNext);
        }
        // Click listeners are attached only on a full rebind. They read this.viewModel at click
        // time, so a later setViewModel needs no rebinding. The next image is wired to the
        // increase listener and the previous image to decrease.
        if ((dirty & 32) != 0) {
            listeners.ClickBindings.setOnClick(this.nextImage, this.increaseListener);
            listeners.ClickBindings.setOnClick(this.previousImage, this.decreaseListener);
        }
        if (dirtyHasPrevious != 0) {
            app.ui.binding3.BindingAdapters.setVisible(this.previousImage, hasPrevious);
        }
        if (dirtyTitle != 0) {
            TextViewBindingAdapter.setText(this.titleView, title);
        }
    }
}
