/*
 * Binds a purchase screen's views to a PurchaseDeckViewModel. Three StateFlows on the view model
 * (coin balance, current StoreInfo and a purchasing flag) are observed through local field slots 0
 * to 2, and each emission sets a bit in dirtyFlags. requestRebind later leads to executeBindings,
 * which takes and clears the bits under the lock, refreshes only the views whose mask matches, and
 * re-registers each flow it reads. Clicks reach handleCallback through three ClickListener
 * instances, which navigate back or launch a purchase or coin-unlock coroutine in the view model's
 * scope. Until setViewModel is called, every bound view gets null and every click does nothing.
 */
package app.ui.binding;

import androidx.lifecycle.ViewModelKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.flow.StateFlow;

import app.BR;
import app.R;
import app.deck.viewmodel.PurchaseDeckViewModel;
import app.deck.viewmodel.RequestPurchaseCoroutineKt;
import app.deck.viewmodel.UnlockWithCoinsCoroutineKt;
import model.deck.StoreInfo;
import app.ui.base.BaseViewModel;
import app.ui.binding3.BindingAdapters;
import callback.ClickListener;
import listeners.ClickBindings;

import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBindingKtx;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.talnolin.meltefen.common.feature.ui.button.ButtonView;
import com.talnolin.meltefen.common.feature.ui.button.ImageButtonView;

import kotlin.jvm.internal.Intrinsics;

public final class CardBinding extends CardBindingBase implements ClickListener.ClickHandler {
    public final ButtonView unlockWithCoinsButton;

    /**
     * Created once in the constructor and attached to views only on a full rebind; each listener
     * forwards its fixed click id to handleCallback.
     */
    public final ClickListener unlockWithCoinsListener;
    public final ClickListener backListener;
    public final ClickListener purchaseListener;

    public final TextView coinBalanceText;
    public final TextView footerText;

    public final TextView loadingText;
    public final ButtonView purchaseButton;

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    // Dirty bits: 1 coin balance, 2 store info, 4 purchasing, 8 view model, 16 full rebind.
    public long dirtyFlags = -1;


    static {
        // These views have ids but no bound expressions: mapBindings puts storeGrid in slot 15 and
        // guideline in slot 16 of the 17-slot array, and neither is kept as a field.
        sViewsWithIds.put(R.id.storeGrid, 15);
        sViewsWithIds.put(R.id.guideline, 16);
    }

    public CardBinding(DataBindingComponent component, @NonNull View rootView) {
        // mapBindings walks the inflated view tree once and returns a 17-slot array indexed by
        // binding slot, which the private constructor below casts to the view types.
        this(component, rootView, mapBindings(component, rootView, 17, null, sViewsWithIds));
    }

    private CardBinding(DataBindingComponent component, View rootView, Object[] bindings) {
        // Slots 1, 4, 10, 3, 9, 6, 7, 12 and 13 are passed in the base constructor's parameter
        // order, so they become backButton, purchaseRow, unlockWithCoinsRow, divider, spacer,
        // titleLabel, subtitleLabel, priceLabel and badgeLabel.
        super(component,
                rootView, (ImageButtonView) bindings[1],
                (LinearLayout) bindings[4],
                (LinearLayout) bindings[10],
                (View) bindings[3],
                (View) bindings[9],
                (TextView) bindings[6],
                (TextView) bindings[7],
                (TextView) bindings[12],
                (TextView) bindings[13]
        );
        ConstraintLayout rootLayout = (ConstraintLayout) bindings[0];
        // Each bound view's tag is cleared once the view has been looked up, and setRootTag then
        // associates the root view with this binding.
        rootLayout.setTag(null);
        unlockWithCoinsButton = (ButtonView) bindings[11];
        unlockWithCoinsButton.setTag(null);
        coinBalanceText = (TextView) bindings[14];
        coinBalanceText.setTag(null);
        loadingText = (TextView) bindings[2];
        loadingText.setTag(null);
        purchaseButton = (ButtonView) bindings[5];
        purchaseButton.setTag(null);
        footerText = (TextView) bindings[8];
        footerText.setTag(null);
        backButton.setTag(null);
        purchaseRow.setTag(null);
        unlockWithCoinsRow.setTag(null);
        divider.setTag(null);
        spacer.setTag(null);
        titleLabel.setTag(null);
        subtitleLabel.setTag(null);
        priceLabel.setTag(null);
        badgeLabel.setTag(null);
        setRootTag(rootView);
        // The ids passed here must match the handleCallback cases: 1 navigate, 2 store info purchase, 3
        // coin unlock.
        purchaseListener = new ClickListener(this, 2);
        unlockWithCoinsListener = new ClickListener(this, 3);
        backListener = new ClickListener(this, 1);
        // invalidateAll replaces the initial -1 with only bit 16, and the resulting first pass
        // evaluates every group and attaches the click listeners.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit means executeBindings still has work, including the full-rebind bit left
            // by invalidateAll.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs: bit 16 is part of every mask executeBindings tests, so
            // on its own it refreshes all views and re-attaches the listeners.
            dirtyFlags = 16L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        // Slot 0 is the coin balance, slot 1 store info and slot 2 the purchasing flag; each sets
        // its own bit only for fieldId 0.
        switch (localFieldId) {
            case 0:
                return onCoinBalanceChanged(fieldId);
            case 1:
                return onStoreInfoChanged(fieldId);
            case 2:
                boolean changed = true;
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 4;
                    }
                } else {
                    changed = false;
                }
                return changed;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable PurchaseDeckViewModel viewModel) {
        // Bit 8 belongs to the coin, store and purchasing masks, so a new view model refreshes all
        // three groups and re-registers their flows. The listeners are left alone, because
        // attaching them needs bit 16.
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 8;
        }
        notifyPropertyChanged(BR.viewModel);
        requestRebind();
    }

    /**
     * This is the handler for slot 0. Bit 1 makes the next pass re-read the balance and update the
     * unlock button and balance text. Any fieldId other than 0 is reported as unhandled.
     */
    public boolean onCoinBalanceChanged(int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 1;
                }
                return true;
        }
        return false;
    }

    /**
     * This is the handler for slot 1. Bit 2 makes the next pass refresh the loading text, purchase
     * button, store rows and subtitle.
     */
    public boolean onStoreInfoChanged(int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 2;
                }
                return true;
        }
        return false;
    }

    @Override
    public void handleCallback(int callbackId) {
        // The view model is read once into a local, so a case works on the same instance
        // throughout, even if setViewModel runs meanwhile.
        PurchaseDeckViewModel viewModel = this.viewModel;
        switch (callbackId) {
            case 1:
                // Case 1 comes from the back listener and only needs the BaseViewModel's
                // navigateBack.
                BaseViewModel backHandler = viewModel;
                if (backHandler != null) {
                    backHandler.navigateBack();
                }
                break;
            case 2:
                if (viewModel != null) {
                    // Case 2 buys the StoreInfo that is current at click time, read straight from
                    // the flow rather than from what the views last showed.
                    StateFlow deckStateHolder = viewModel.getDeckStateHolder();
                    if (deckStateHolder != null) {
                        StoreInfo storeInfo = (StoreInfo) deckStateHolder.getValue();
                        // This throws when the holder's value is still null, that is, when no
                        // store info has been emitted yet.
                        Intrinsics.checkNotNullParameter(storeInfo, "storeInfo");
                        // The purchase runs in viewModelScope, so it continues after this handler
                        // returns and is cancelled when the view model is cleared.
                        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (Function2<CoroutineScope, Continuation<? super Unit>, Object>) (scope, continuation) -> RequestPurchaseCoroutineKt.requestPurchaseCoroutine(viewModel, storeInfo, continuation));
                    }
                }
                break;
            case 3:
                if (viewModel != null) {
                    // Case 3 launches the coin unlock the same way. No balance check is made here;
                    // only the button label reflects whether the balance is at least 1.
                    BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (Function2<CoroutineScope, Continuation<? super Unit>, Object>) (scope, continuation) -> UnlockWithCoinsCoroutineKt.unlockWithCoinsCoroutine(viewModel, continuation));
                }
                break;
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and clearing the bits under the lock means that a flow change arriving
            // during this pass sets a fresh bit for the next pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        PurchaseDeckViewModel viewModel = this.viewModel;
        String subtitleLabelResourcesGetString;
        Boolean viewModelPurchasingHolderGetValue;
        StoreInfo viewModelDeckStateHolderGetValue;
        String viewModelCoinBalanceText;
        String primaryButtonResourcesGetString;
        String viewModelDeckStateHolderGetValueName;
        // 0x1f covers all five bits. When none is set, every value stays null, and the view blocks
        // below are skipped too, since their masks are subsets of it.
        if ((0x1fL & dirtyFlags) != 0) {
            // 0x19 combines coin balance (1), view model (8) and full rebind (16).
            long coinBalanceDirty = dirtyFlags & 0x19L;
            if (coinBalanceDirty != 0) {
                StateFlow viewModelCoinBalance;
                if (viewModel != null) {
                    viewModelCoinBalance = viewModel.getCoinBalance();
                } else {
                    viewModelCoinBalance = null;
                }
                // This registers the flow in slot 0, replacing any earlier one or unregistering
                // when null, so later emissions reach onFieldChange with localFieldId 0.
                ViewDataBindingKtx.updateStateFlowRegistration(this, 0, viewModelCoinBalance);
                Long viewModelCoinBalanceGetValue;
                if (viewModelCoinBalance != null) {
                    viewModelCoinBalanceGetValue = (Long) viewModelCoinBalance.getValue();
                } else {
                    viewModelCoinBalanceGetValue = null;
                }
                if (viewModelCoinBalanceGetValue != null) {
                    viewModelCoinBalanceText = viewModelCoinBalanceGetValue.toString();
                } else {
                    viewModelCoinBalanceText = null;
                }
                // A null balance counts as 0. For example, a balance of 0 gives false and the
                // purchase_coins_not_enough label, while a balance of 3 gives true and
                // purchase_coins_unlock.
                boolean isPriceEnough = (viewModelCoinBalanceGetValue == null ? 0L : viewModelCoinBalanceGetValue.longValue()) >= 1L;
                if (coinBalanceDirty != 0) {
                    if (isPriceEnough) {
                        dirtyFlags |= 0x40;
                    } else {
                        dirtyFlags |= 0x20;
                    }
                }
                Resources primaryButtonResources = unlockWithCoinsButton.getResources();
                if (isPriceEnough) {
                    primaryButtonResourcesGetString = primaryButtonResources.getString(R.string.purchase_coins_unlock);
                } else {
                    primaryButtonResourcesGetString = primaryButtonResources.getString(R.string.purchase_coins_not_enough);
                }
            } else {
                primaryButtonResourcesGetString = null;
                viewModelCoinBalanceText = null;
            }
            // 0x1a combines store info (2), view model (8) and full rebind (16); the flow is
            // re-registered in slot 1.
            if ((dirtyFlags & 0x1aL) != 0) {
                StateFlow viewModelDeckStateHolder;
                if (viewModel != null) {
                    viewModelDeckStateHolder = viewModel.getDeckStateHolder();
                } else {
                    viewModelDeckStateHolder = null;
                }
                ViewDataBindingKtx.updateStateFlowRegistration(this, 1, viewModelDeckStateHolder);
                if (viewModelDeckStateHolder != null) {
                    viewModelDeckStateHolderGetValue = (StoreInfo) viewModelDeckStateHolder.getValue();
                } else {
                    viewModelDeckStateHolderGetValue = null;
                }
                if (viewModelDeckStateHolderGetValue != null) {
                    viewModelDeckStateHolderGetValueName = viewModelDeckStateHolderGetValue.getName();
                } else {
                    viewModelDeckStateHolderGetValueName = null;
                }
                // The subtitle is formatted even when the name is null, so subtitleLabel always
                // receives new text whenever this group runs.
                subtitleLabelResourcesGetString = subtitleLabel.getResources().getString(R.string.purchase_price_format, viewModelDeckStateHolderGetValueName);
            } else {
                viewModelDeckStateHolderGetValue = null;
                subtitleLabelResourcesGetString = null;
                viewModelDeckStateHolderGetValueName = null;
            }
            // 0x1c combines purchasing (4), view model (8) and full rebind (16); the flow is
            // re-registered in slot 2.
            if ((dirtyFlags & 0x1cL) != 0) {
                StateFlow viewModelPurchasingHolder;
                if (viewModel != null) {
                    viewModelPurchasingHolder = viewModel.getPurchasingHolder();
                } else {
                    viewModelPurchasingHolder = null;
                }
                ViewDataBindingKtx.updateStateFlowRegistration(this, 2, viewModelPurchasingHolder);
                if (viewModelPurchasingHolder != null) {
                    viewModelPurchasingHolderGetValue = (Boolean) viewModelPurchasingHolder.getValue();
                } else {
                    viewModelPurchasingHolderGetValue = null;
                }
            } else {
                viewModelPurchasingHolderGetValue = null;
            }
        } else {
            viewModelCoinBalanceText = null;
            viewModelDeckStateHolderGetValue = null;
            viewModelDeckStateHolderGetValueName = null;
            subtitleLabelResourcesGetString = null;
            viewModelPurchasingHolderGetValue = null;
            primaryButtonResourcesGetString = null;
        }
        // The view updates use the same masks as the reads above, so views are set only from
        // values computed in this pass, and a skipped group leaves its views as they were.
        if ((dirtyFlags & 0x19L) != 0) {
            TextViewBindingAdapter.setText(unlockWithCoinsButton, primaryButtonResourcesGetString);
            TextViewBindingAdapter.setText(coinBalanceText, viewModelCoinBalanceText);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            View loadingTextView = loadingText;
            Intrinsics.checkNotNullParameter(loadingTextView, "view");
            // The loading text is hidden (GONE) once store info exists and shown (VISIBLE) while it is
            // null.
            loadingTextView.setVisibility(viewModelDeckStateHolderGetValue != null ? View.GONE : View.VISIBLE);
            // purchaseButton shows the store item's name, and gets null text while no store info
            // exists.
            TextViewBindingAdapter.setText(purchaseButton, viewModelDeckStateHolderGetValueName);
            BindingAdapters.setVisibleIfNotNull(purchaseRow, viewModelDeckStateHolderGetValue);
            BindingAdapters.setVisibleIfNotNull(divider, viewModelDeckStateHolderGetValue);
            BindingAdapters.setVisibleIfNotNull(titleLabel, viewModelDeckStateHolderGetValue);
            BindingAdapters.setVisibleIfNotNull(subtitleLabel, viewModelDeckStateHolderGetValue);
            TextViewBindingAdapter.setText(subtitleLabel, subtitleLabelResourcesGetString);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            // The purchasing flag hides footerText through setHidden and drives the other four
            // views through setVisible; a null flag is passed through as is.
            BindingAdapters.setHidden(footerText, viewModelPurchasingHolderGetValue);
            BindingAdapters.setVisible(unlockWithCoinsRow, viewModelPurchasingHolderGetValue);
            BindingAdapters.setVisible(spacer, viewModelPurchasingHolderGetValue);
            BindingAdapters.setVisible(priceLabel, viewModelPurchasingHolderGetValue);
            BindingAdapters.setVisible(badgeLabel, viewModelPurchasingHolderGetValue);
        }
        // The listeners never change, so they are attached only when bit 16 is set, which the
        // constructor's invalidateAll guarantees for the first pass.
        if ((dirtyFlags & 0x10L) != 0) {
            ClickBindings.setOnClick(backButton, backListener);
            ClickBindings.setOnClick(purchaseRow, purchaseListener);
            ClickBindings.setOnClick(unlockWithCoinsRow, unlockWithCoinsListener);
        }
    }
}
