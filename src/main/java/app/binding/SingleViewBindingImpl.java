/*
 * Binds a paged slider screen to a ProgressViewModel. The pager gets a SliderAdapter fed from the
 * model's items, and the model's currentPage flow is observed so the pager's position follows it.
 * A back image navigates back through the model. Dirty bits are 1 for a currentPage change, 2 for
 * a new model and 4 for a full rebind. onFieldChange, setViewModel and invalidateAll set them
 * under the object lock, and executeBindings consumes them.
 */
package app.binding;

import kotlinx.coroutines.flow.MutableStateFlow;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.ListAdapter;
import androidx.viewpager2.widget.ViewPager2;

import app.ui.base.BaseViewModel;
import app.BR;

import callback.ClickListener;

import com.talnolin.meltefen.R;

import androidx.databinding.ViewDataBindingKtx;

import game.home.viewmodel.ProgressViewModel;

import listeners.ClickBindings;

import paging.PageChangeCallback;
import paging.SliderPageTransformer;

import slider.SliderAdapter;
import slider.SliderItemDecoration;

public final class SingleViewBindingImpl extends SingleViewBinding implements ClickListener.ClickHandler {
    public final ViewPager2 viewPager;
    public final ClickListener backClickListener;
    public long dirtyFlags;

    public SingleViewBindingImpl(androidx.databinding.DataBindingComponent component, View view) {
        // No id map is passed, so all four slots (root, content view, pager and back image) come
        // from the layout's bound views.
        this(component, view, ViewDataBinding.mapBindings(component, view, 4, null, null));
    }

    private SingleViewBindingImpl(androidx.databinding.DataBindingComponent component, View view, Object[] bindings) {
        super(component, view, (View) bindings[1], (ImageView) bindings[3]);
        this.dirtyFlags = -1L;
        this.contentView.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        ViewPager2 pager = (ViewPager2) bindings[2];
        this.viewPager = pager;
        pager.setTag(null);
        this.backImage.setTag(null);
        setRootTag(view);
        this.backClickListener = new ClickListener(this, 1);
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
            // Bit 4 appears in masks 4, 6 and 7, so the first pass sets up insets, the back
            // listener, the adapter and the page position.
            this.dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        if (localFieldId != 0) {
            return false;
        }
        boolean result = false;
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
                result = true;
            }
        }
        return result;
    }

    @Override // app.binding.SingleViewBinding
    public final void setViewModel(ProgressViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 2 hits masks 6 and 7, so the flow is re-registered, the list is resubmitted and
            // the position is checked.
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(BR.viewModel);
        requestRebind();
    }

    @Override // callback.ClickListener.ClickHandler
    public final void handleCallback(int callbackId) {
        // Every click id navigates back. Only the back listener exists.
        BaseViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            viewModel.navigateBack();
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        long dirty;
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        ProgressViewModel viewModel = this.viewModel;
        // Here 7 = 1 (page change) | 2 (new model) | 4 (full rebind). Any of these re-registers
        // slot 0 and re-reads currentPage.
        long dirtyMixed = dirty & 7;
        int targetItem = 0;
        ListAdapter adapter = null;
        if (dirtyMixed != 0) {
            MutableStateFlow currentPageFlow;
            if (viewModel != null) {
                currentPageFlow = viewModel.currentPage;
            } else {
                currentPageFlow = null;
            }
            ViewDataBindingKtx.updateStateFlowRegistration(this, 0, currentPageFlow);
            Integer currentPage;
            if (currentPageFlow != null) {
                currentPage = (Integer) currentPageFlow.getValue();
            } else {
                currentPage = null;
            }
            // A null page, from a missing model or a null value, leaves targetItem at 0, so the
            // pager is sent to the first page.
            if (currentPage != null) {
                targetItem = currentPage;
            }
        }
        if ((dirty & 4) != 0) {
            View contentView = this.contentView;
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(contentView, "view");
            adapters.InsetsBindings.applyWindowInsets(contentView);
            ClickBindings.setOnClick(this.backImage, this.backClickListener);
        }
        if ((dirty & 6) != 0) {
            ViewPager2 pager = this.viewPager;
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(pager, "viewPager");
            // This throws if viewModel is null, so a model must be set before any pass with bit 2
            // or 4, including the first full rebind.
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(viewModel, "viewmodel");
            RecyclerView.Adapter currentAdapter = pager.getAdapter();
            // Reusing an existing SliderAdapter means the transformer, decoration and page
            // callback are added only once. Adding them again would stack duplicate decorations
            // and callbacks on the pager.
            if (currentAdapter instanceof SliderAdapter) {
                adapter = (SliderAdapter) currentAdapter;
            }
            // First bind: set up adapter, transformer, decoration and page callback
            if (adapter == null) {
                adapter = new SliderAdapter(viewModel);
                Resources resources = pager.getContext().getResources();
                pager.setAdapter(adapter);
                pager.setOffscreenPageLimit(1);
                float padding = resources.getDimension(R.dimen.character_slider_side_padding);
                // The page margin is the single margin plus the side padding, in pixels. For
                // example, a margin of 8 and a padding of 16 give 24.
                float pageMargin = resources.getDimension(R.dimen.character_slider_single_margin) + padding;
                pager.setPageTransformer(new SliderPageTransformer(pageMargin));
                Context ctx = pager.getContext();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(ctx, "getContext(...)");
                SliderItemDecoration decor = new SliderItemDecoration(ctx);
                pager.addItemDecoration(decor);
                PageChangeCallback pageCallback = new PageChangeCallback(viewModel);
                pager.registerOnPageChangeCallback(pageCallback);
            }
            // Runs on every model change or full rebind, so the list always comes from the current
            // model's items.
            adapter.submitList(viewModel.items);
        }
        if (dirtyMixed != 0) {
            ViewPager2 pager = this.viewPager;
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(pager, "view");
            // Skips setCurrentItem when the pager already shows the target page, so re-reading an
            // unchanged page value does not start another page change.
            if (pager.getCurrentItem() != targetItem) {
                pager.setCurrentItem(targetItem);
            }
        }
    }
}
