/*
 * Binds an action-bar layout: a title text view filled from PlayerViewModel.uiState, plus a back
 * button and a delete button that launches a job on the view model's coroutine scope. setViewModel
 * marks the model bit and requests a rebind. executeBindings then re-registers the uiState
 * observer at local field 0 and writes the flow's current value as the title. Later emissions come
 * back through onFieldChange, which marks the uiState bit so the framework schedules another pass.
 * Clicks reach handleCallback through the two ClickListener fields, which read whatever model is
 * set at click time.
 */
package app.ui.binding2;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;
import androidx.databinding.adapters.TextViewBindingAdapter;

import kotlinx.coroutines.flow.StateFlow;
import app.ui.base.BaseViewModel;
import app.BR;
import callback.ClickListener;
import listeners.ClickBindings;
import androidx.lifecycle.ViewModelKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.CoroutineScope;
import game.viewmodel.DeletePlayerSuspendLambda;
import game.viewmodel.PlayerViewModel;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.talnolin.meltefen.R;
import com.talnolin.meltefen.common.feature.ui.button.ButtonView;

/**
 * Dirty bits: 0x1 uiState value changed, 0x2 model set, 0x4 full rebind.
 */
public final class ActionBarBinding extends ActionBarBindingBase implements ClickListener.ClickHandler {

    /**
     * Lists the one view that has an id but no binding expression, at index 4, so mapBindings
     * fills five slots while the constructor casts only slots 0 to 3.
     */
    public static final SparseIntArray sViewsWithIds;
    public final ClickListener backClick;
    public final ClickListener deletePlayerClick;
    public long dirtyFlags;

    public ActionBarBinding(final DataBindingComponent bindingComponent, final View root) {
        this(bindingComponent, root,
            ViewDataBinding.mapBindings(bindingComponent, root, 5, null, ActionBarBinding.sViewsWithIds));
    }

    private ActionBarBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // The order of the bindings indices matters: index 3 is the cancel button and index 2 the
        // delete one.
        super(bindingComponent, root, (TextView) bindings[1], (ButtonView) bindings[3], (ButtonView) bindings[2]);
        // Overwritten by invalidateAll at the end of the constructor, which leaves only the
        // full-rebind bit 0x4.
        this.dirtyFlags = -1;
        // Clearing the tags that mapBindings matched returns these views to plain views once they
        // are held in fields.
        this.titleView.setTag(null);
        this.cancelButton.setTag(null);
        this.deleteButton.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.setRootTag(root);
        // Source ids 2 and 1 choose the branch in handleCallback: 2 calls navigateBack() and 1
        // launches DeletePlayerSuspendLambda.
        this.backClick = new ClickListener(this, 2);
        this.deletePlayerClick = new ClickListener(this, 1);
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
        // Assigns rather than ORs, so earlier bits are replaced; 0x4 alone still passes every mask
        // in executeBindings.
        synchronized (this) {
            this.dirtyFlags = 4;
        }
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Only the uiState StateFlow is registered, at local id 0; any other id is reported as
        // unhandled.
        if (localFieldId != 0) {
            return false;
        }
        return this.onChangeViewModelUiState((StateFlow) object, fieldId);
    }

    @Override
    public void setViewModel(final PlayerViewModel viewModel) {
        // The field is written before the bit is set, so the pass that the 0x2 bit triggers reads
        // the new model.
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 0x2;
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
            final BaseViewModel viewModel = this.viewModel;
            if (viewModel != null) {
                viewModel.navigateBack();
            }
        } else {
            final PlayerViewModel viewModel = this.viewModel;
            if (viewModel != null) {
                // The job runs in viewModelScope, so it follows the view model's lifetime rather
                // than this view's; the lambda ignores its scope argument and only forwards the
                // continuation to DeletePlayerSuspendLambda.
                BuildersKt.launch(
                    ViewModelKt.getViewModelScope(viewModel),
                    EmptyCoroutineContext.INSTANCE,
                    CoroutineStart.DEFAULT,
                    (Function2<CoroutineScope, Continuation<? super Unit>, Object>) (scope, continuation) -> new DeletePlayerSuspendLambda(viewModel).invoke(continuation));
            }
        }
    }

    @Override
    protected void executeBindings() {
        final long dirtyFlags;
        synchronized (this) {
            // Taking and clearing the bits under the lock means a change arriving while binding
            // sets bits for the next pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final PlayerViewModel viewModel = this.viewModel;
        String text = null;
        if ((dirtyFlags & 0x7L) != 0x0L) {
            StateFlow uiState = null;
            if (viewModel != null) {
                uiState = viewModel.uiState;
            }
            // The registration is refreshed on every dirty pass, so replacing the model rebinds
            // the observer to the new uiState, or drops it when the model is null.
            ViewDataBindingKtx.updateStateFlowRegistration(this, 0, uiState);
            if (uiState != null) {
                // The flow's value is cast to String and used directly as the title; with no
                // model, text stays null and the title is cleared.
                text = (String) uiState.getValue();
            }
        }
        if ((dirtyFlags & 0x7L) != 0x0L) {
            TextViewBindingAdapter.setText(this.titleView, text);
        }
        // The listeners never change, so they are attached only on a full rebind, not when the
        // model or its state changes.
        if ((dirtyFlags & 0x4L) != 0x0L) {
            ClickBindings.setOnClick(this.cancelButton, this.backClick);
            ClickBindings.setOnClick(this.deleteButton, this.deletePlayerClick);
        }
    }

    private boolean onChangeViewModelUiState(final StateFlow uiState,
        final int fieldId) {
        // Emissions arrive with fieldId 0; returning true lets the framework schedule
        // executeBindings, where the 0x1 bit rewrites the title.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1;
                return true;
            }
        }
        return false;
    }
    static {
        (sViewsWithIds = new SparseIntArray()).put(R.id.guideline7, 4);
    }
}
