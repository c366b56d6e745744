/*
 * Binds a two-button confirmation layout to a GameDetailViewModel: the cancel button navigates
 * back, and the exit button launches the exit-game job in the view model's coroutine scope. No
 * view shows model data, so nothing is observed, and executeBindings only attaches the two
 * listeners on a full rebind. The listeners resolve the model at click time in handleCallback, so
 * a model set after binding is still used.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.talnolin.meltefen.R;
import com.talnolin.meltefen.common.feature.ui.button.ButtonView;

import androidx.lifecycle.ViewModelKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.CoroutineScope;
import app.ui.base.BaseViewModel;
import app.BR;
import callback.ClickListener;
import listeners.ClickBindings;
import game.viewmodel.ExitGameSuspendLambda;
import game.viewmodel.GameDetailViewModel;

/**
 * Dirty bits: 0x1 model set, 0x2 full rebind. The model bit alone changes no view.
 */
public final class ChoiceBinding extends ChoiceBindingBase implements ClickListener.ClickHandler {

    /**
     * Two guideline ids fill slots 3 and 4, so mapBindings returns five entries while only slots 0
     * to 2 are cast.
     */
    public static final SparseIntArray sViewsWithIds;
    public final ClickListener backClick;
    public final ClickListener exitGameClick;
    public long dirtyFlags;

    public ChoiceBinding(final DataBindingComponent bindingComponent, final View root) {
        this(bindingComponent, root,
            ViewDataBinding.mapBindings(bindingComponent, root, 5, null, ChoiceBinding.sViewsWithIds));
    }

    private ChoiceBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // Index 2 becomes exitButton and index 1 becomes cancelButton.
        super(bindingComponent, root, (ButtonView) bindings[2], (ButtonView) bindings[1]);
        // invalidateAll at the end of the constructor replaces this with 0x2.
        this.dirtyFlags = -1;
        this.exitButton.setTag(null);
        this.cancelButton.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.setRootTag(root);
        // Id 1 calls navigateBack() and id 2 launches ExitGameSuspendLambda. Both do nothing when no model is
        // set.
        this.backClick = new ClickListener(this, 1);
        this.exitGameClick = new ClickListener(this, 2);
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the only bit executeBindings reads, so this is what attaches the listeners.
            this.dirtyFlags = 2;
        }
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // The base class reserves no observed fields, so there is nothing for this method to
        // handle.
        return false;
    }

    @Override
    public void setViewModel(final GameDetailViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Only 0x1 is set, which executeBindings ignores; the requested pass changes no view,
            // because handleCallback reads the field directly.
            this.dirtyFlags |= 0x1;
        }
        this.notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void handleCallback(final int sourceId) {
        if (sourceId != 1) {
            if (sourceId != 2) {
                return;
            }
            final GameDetailViewModel viewModel = this.viewModel;
            if (viewModel != null) {
                // Launched on viewModelScope, so the job follows the view model's lifetime; the
                // lambda drops its scope argument and passes only the continuation to
                // ExitGameSuspendLambda.
                BuildersKt.launch(
                    ViewModelKt.getViewModelScope(viewModel),
                    EmptyCoroutineContext.INSTANCE,
                    CoroutineStart.DEFAULT,
                    (Function2<CoroutineScope, Continuation<? super Unit>, Object>) (scope, continuation) -> new ExitGameSuspendLambda(viewModel).invoke(continuation));
            }
        }
        else {
            final BaseViewModel viewModel = this.viewModel;
            if (viewModel != null) {
                viewModel.navigateBack();
            }
        }
    }

    @Override
    protected void executeBindings() {
        final long dirtyFlags;
        synchronized (this) {
            // Snapshot and clear under the lock, so a request arriving mid-pass is kept for the
            // next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Set once per full rebind: exitButton gets exitGameClick (the exit) and cancelButton
        // gets backClick (back).
        if ((dirtyFlags & 0x2L) != 0x0L) {
            ClickBindings.setOnClick(this.exitButton,
                this.exitGameClick);
            ClickBindings.setOnClick(this.cancelButton,
                this.backClick);
        }
    }
    static {
        (sViewsWithIds = new SparseIntArray()).put(R.id.guideline8, 3);
        ChoiceBinding.sViewsWithIds.put(R.id.guideline7, 4);
    }
}
