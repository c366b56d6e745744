/*
 * Wires a continue button and a cancel button to a ContinueGameViewModel. Each button's
 * ClickListener forwards a fixed id to handleCallback, which starts the matching coroutine in the
 * model's scope. No field is observed, so the only dirty bits are 1 for a new view model and 2 for
 * a full rebind. executeBindings acts only on bit 2, when it attaches the two listeners.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import callback.ClickListener;
import app.BR;

import com.talnolin.meltefen.R;
import com.talnolin.meltefen.common.feature.ui.button.ButtonView;

import game.home.viewmodel.ContinueGameViewModel;
import game.home.viewmodel.CancelGameCoroutine;
import game.home.viewmodel.GoToGameCoroutine;

public final class ButtonPairBindingImpl extends ButtonPairBinding implements ClickListener.ClickHandler {
    public final ClickListener continueGameListener;
    public final ClickListener cancelGameListener;
    public long dirtyFlags;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Two view ids map to binding slots 3 and 4. The 5-slot array from mapBindings also holds
        // the root at 0 and the two buttons at 1 and 2.
        sViewsWithIds.put(R.id.second_play_text, 3);
        sViewsWithIds.put(R.id.first_play_text, 4);
    }

    public ButtonPairBindingImpl(androidx.databinding.DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 5, null, sViewsWithIds));
    }

    private ButtonPairBindingImpl(androidx.databinding.DataBindingComponent component, View view, Object[] bindings) {
        // Index 2 is the cancel button and index 1 the continue one. The order is the reverse of the
        // field order.
        super(component, view, (ButtonView) bindings[2], (ButtonView) bindings[1]);
        // invalidateAll() at the end of the constructor overwrites this with bit 2.
        this.dirtyFlags = -1L;
        this.cancelGameButton.setTag(null);
        this.continueGameButton.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(view);
        // Id 1 goes to the continue button and id 2 to the cancel one. handleCallback maps 1 to
        // GoToGameCoroutine and 2 to CancelGameCoroutine.
        this.continueGameListener = new ClickListener(this, 1);
        this.cancelGameListener = new ClickListener(this, 2);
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
            // Assigning 2 discards earlier bits, and bit 2 alone is enough to reattach both
            // listeners.
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        return false;
    }

    @Override // app.binding.ButtonPairBinding
    public final void setContinueGameViewModel(ContinueGameViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 1 marks the new model, but executeBindings tests only bit 2, so this pass
            // updates no views. The listeners read viewModel at click time anyway.
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.viewModel);
        requestRebind();
    }

    @Override // callback.ClickListener.ClickHandler
    public final void handleCallback(int callbackId) {
        if (callbackId != 1) {
            if (callbackId == 2) {
                ContinueGameViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (Function2<CoroutineScope, Continuation<? super Unit>, Object>) (scope, continuation) -> new CancelGameCoroutine(viewModel).invoke(continuation));
                    return;
                }
                return;
            }
            return;
        }
        ContinueGameViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (Function2<CoroutineScope, Continuation<? super Unit>, Object>) (scope, continuation) -> new GoToGameCoroutine(viewModel).invoke(continuation));
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        long dirty;
        // Snapshot and clear under the lock, so bits set during this pass schedule another pass.
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Bit 2 is set only by invalidateAll(), so listeners are attached once per full rebind.
        if ((dirty & 2) != 0) {
            listeners.ClickBindings.setOnClick(this.cancelGameButton, this.cancelGameListener);
            listeners.ClickBindings.setOnClick(this.continueGameButton, this.continueGameListener);
        }
    }
}
