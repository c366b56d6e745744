/*
 * Connects the home button group to a HomeViewModel. The userCoins and hasAdLoaded StateFlows are
 * observed and drive a coin text and the visibility of the free-coins text, and six click
 * listeners turn taps into navigation or a free-coins coroutine. Setters and field-change
 * callbacks only OR bits into dirtyFlags under the object lock and request a rebind.
 * executeBindings later snapshots and clears those bits and updates only the views whose masks
 * they hit. Bit 1 is a coin change, 2 an ad-state change, 4 a new view model and 8 a full rebind.
 */
package app.binding;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavOptions;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.flow.StateFlow;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.ViewModelKt;

import app.navigation.DeepLink;
import app.BR;

import callback.ClickListener;

import com.talnolin.meltefen.R;
import com.talnolin.meltefen.common.feature.ui.button.ButtonView;

import androidx.databinding.ViewDataBindingKtx;

import game.home.viewmodel.FreeCoinsCoroutine;
import game.home.viewmodel.HomeViewModel;

public final class ButtonGroupBindingImpl extends ButtonGroupBinding implements ClickListener.ClickHandler {
    /**
     * Each listener forwards its fixed id to handleCallback on this object, so the listeners never
     * need rebuilding when the view model changes.
     */
    public final ClickListener freeCoinsListener;
    public final ClickListener privacySettingsListener;
    public final ClickListener rulesListener;
    public final ClickListener howToPlayListener;
    public final ClickListener newGameListener;
    public final ClickListener decksListener;
    public final TextView coinsText;
    public final TextView freeCoinsText;
    /**
     * Bitmask of pending work, read and written only inside synchronized(this).
     */
    public long dirtyFlags;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // These entries map view ids to binding slots 8 to 10, alongside the 11 slots passed to
        // mapBindings.
        sViewsWithIds.put(2131296547, 8);
        sViewsWithIds.put(2131296546, 9);
        sViewsWithIds.put(2131296545, 10);
    }

    public ButtonGroupBindingImpl(androidx.databinding.DataBindingComponent component, View view) {
        // mapBindings walks the inflated view tree once and returns an 11-element array, and the
        // private constructor picks views out of it by index.
        this(component, view, ViewDataBinding.mapBindings(component, view, 11, null, sViewsWithIds));
    }

    private ButtonGroupBindingImpl(androidx.databinding.DataBindingComponent component, View view, Object[] bindings) {
        // Index 0 is the root layout, 1 the new-game button, 2 decks, 3 rules, 4 the help icon and
        // 7 the privacy text.
        super(component, view, (ButtonView) bindings[2], (ImageView) bindings[4], (ButtonView) bindings[1], (TextView) bindings[7], (ButtonView) bindings[3]);
        this.dirtyFlags = -1L;
        this.decksButton.setTag(null);
        this.howToPlayIcon.setTag(null);
        this.newGameButton.setTag(null);
        this.privacySettingsView.setTag(null);
        this.rulesButton.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        TextView coinsText = (TextView) bindings[5];
        this.coinsText = coinsText;
        coinsText.setTag(null);
        TextView freeCoinsText = (TextView) bindings[6];
        this.freeCoinsText = freeCoinsText;
        freeCoinsText.setTag(null);
        // setRootTag attaches this binding to the root view so it can be found from that view
        // later.
        setRootTag(view);
        // Ids: 1 new game button, 2 decks button, 3 rules button, 4 icon, 5 free-coins text, 6
        // privacy link. These ids must match the branches in handleCallback.
        this.freeCoinsListener = new ClickListener(this, 5);
        this.privacySettingsListener = new ClickListener(this, 6);
        this.rulesListener = new ClickListener(this, 3);
        this.howToPlayListener = new ClickListener(this, 4);
        this.newGameListener = new ClickListener(this, 1);
        this.decksListener = new ClickListener(this, 2);
        // Replaces the -1 set above with only the full-rebind bit 8. Because masks 13, 14 and 15
        // all include 8, the first executeBindings still registers both flows and refreshes every
        // view.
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
            // Assigning instead of ORing drops earlier bits, which is harmless because bit 8 alone
            // satisfies every mask in executeBindings.
            this.dirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                return false;
            }
            boolean result = false;
            if (fieldId == 0) {
                synchronized (this) {
                    this.dirtyFlags |= 2;
                    result = true;
                }
            }
            return result;
        }
        return onUserCoinsChanged(fieldId);
    }

    @Override // app.binding.ButtonGroupBinding
    public final void setViewModel(HomeViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // The property id (20) and the local bit are separate. A new view model re-registers
            // both observed flows the next time executeBindings() runs.
            this.dirtyFlags |= 4;
        }
        // Example: the new model sets bit 4, which matches both mask 13 and mask 14, so the next
        // pass re-registers both flows and refreshes the text and visibility without reattaching
        // listeners (bit 8).
        notifyPropertyChanged(BR.viewModel);
        requestRebind();
    }

    /**
     * Example: a userCoins emission sets bit 1, so dirty & 13 becomes non-zero and only coinsText
     * is refreshed.
     */
    public final boolean onUserCoinsChanged(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
                return true;
            }
        }
        return false;
    }

    @Override // callback.ClickListener.ClickHandler
    public final void handleCallback(int callbackId) {
        if (callbackId != 1) {
            if (callbackId != 2) {
                if (callbackId != 3) {
                    if (callbackId != 4) {
                        if (callbackId != 5) {
                            if (callbackId == 6) {
                                HomeViewModel vm = this.viewModel;
                                if (vm != null) {
                                    // Ids 3, 4 and 6 navigate through action-only directions that
                                    // carry no arguments.
                                    vm.navigate(new ActionOnlyNavDirections(R.id.goToPrivacySettings));
                                    return;
                                }
                                return;
                            }
                            return;
                        }
                        HomeViewModel vm = this.viewModel;
                        if (vm != null) {
                            // Launched in the view model's scope with default start, so the
                            // free-coins work begins without blocking the click and is cancelled
                            // along with that scope. The lambda ignores its scope argument and
                            // only passes on the continuation.
                            BuildersKt.launch(ViewModelKt.getViewModelScope(vm), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (Function2<CoroutineScope, Continuation<? super Unit>, Object>) (scope, continuation) -> new FreeCoinsCoroutine(vm).invoke(continuation));
                            return;
                        }
                        return;
                    }
                    HomeViewModel vm = this.viewModel;
                    if (vm != null) {
                        vm.navigate(new ActionOnlyNavDirections(R.id.goToHowToPlay));
                        return;
                    }
                    return;
                }
                HomeViewModel vm = this.viewModel;
                if (vm != null) {
                    vm.navigate(new ActionOnlyNavDirections(R.id.goToRules));
                    return;
                }
                return;
            }
            HomeViewModel vm = this.viewModel;
            if (vm != null) {
                // The decks deep link is sent with NavOptions that give slide animations for
                // enter, exit, pop enter and pop exit.
                vm.navigate(new DeepLink.DecksLink(false), new NavOptions(false, false, -1, false, false, R.anim.common_slide_from_right, R.anim.common_slide_to_left, R.anim.common_slide_from_left, R.anim.common_slide_to_right));
            }
        } else {
            HomeViewModel vm = this.viewModel;
            if (vm != null) {
                vm.navigate(new ActionOnlyNavDirections(R.id.goToNewGame));
            }
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        long dirty;
        synchronized (this) {
            // Snapshot and clear under the lock, so a setter or flow change that arrives while
            // views are being updated sets fresh bits and triggers another pass instead of being
            // lost.
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        HomeViewModel vm = this.viewModel;
        long dirtyStateChange = 15 & dirty;
        Boolean hasAdLoaded = null;
        String coinsValue = null;
        if (dirtyStateChange != 0) {
            // Here 13 = 1 (coin change) | 4 (new model) | 8 (full rebind).
            if ((dirty & 13) != 0) {
                StateFlow coinsState;
                if (vm == null) {
                    coinsState = null;
                } else {
                    coinsState = vm.userCoins;
                }
                // Passing a null flow here drops any earlier registration in slot 0, so a cleared
                // model no longer sends coin updates to this binding.
                ViewDataBindingKtx.updateStateFlowRegistration(this, 0, coinsState);
                Long coins;
                if (coinsState != null) {
                    coins = (Long) coinsState.getValue();
                } else {
                    coins = null;
                }
                // Example: a coin value of 250 becomes the text "250". A missing model or a null
                // value leaves coinsValue null, and that null is passed to setText as is.
                if (coins != null) {
                    coinsValue = coins.toString();
                } else {
                    coinsValue = null;
                }
            }
            // Here 14 = 2 (ad change) | 4 (new model) | 8 (full rebind).
            if ((14 & dirty) != 0) {
                StateFlow adState;
                if (vm == null) {
                    adState = null;
                } else {
                    adState = vm.hasAdLoaded;
                }
                // When the view model is absent, hasAdLoaded stays null and is passed straight to
                // setVisible.
                ViewDataBindingKtx.updateStateFlowRegistration(this, 1, adState);
                if (adState != null) {
                    hasAdLoaded = (Boolean) adState.getValue();
                }
            }
        }
        // Listeners and window insets are applied only on a full rebind. The listeners read
        // viewModel when clicked, so a new model needs no reattachment.
        if ((8 & dirty) != 0) {
            listeners.ClickBindings.setOnClick(this.decksButton, this.decksListener);
            listeners.ClickBindings.setOnClick(this.howToPlayIcon, this.howToPlayListener);
            listeners.ClickBindings.setOnClick(this.newGameButton, this.newGameListener);
            listeners.ClickBindings.setOnClick(this.privacySettingsView, this.privacySettingsListener);
            listeners.ClickBindings.setOnClick(this.rulesButton, this.rulesListener);
            adapters.InsetsBindings.applyWindowInsets(this.freeCoinsText);
            listeners.ClickBindings.setOnClick(this.freeCoinsText, this.freeCoinsListener);
        }
        // Uses the same mask as the read above, so coinsValue reaches the view only in a pass that
        // computed it.
        if ((dirty & 13) != 0) {
            TextViewBindingAdapter.setText(this.coinsText, coinsValue);
        }
        if ((14 & dirty) != 0) {
            // Example: a hasAdLoaded emission sets bit 2, so dirty & 14 becomes non-zero and only
            // this visibility is updated.
            app.ui.binding3.BindingAdapters.setVisible(this.freeCoinsText, hasAdLoaded);
        }
    }
}
