/*
 * Binds a deck list screen to a DecksViewModel. The model's loading and decks StateFlows are
 * observed in local field slots 0 and 1, and each emission sets a dirty bit for executeBindings.
 * Each pass takes and clears the bits under the lock, toggles the back, done and sync icons and
 * the progress bar, and feeds the decks into an ItemListAdapter together with a reused ListState
 * holding the model. Click ids from three ClickListener instances return through handleCallback to
 * navigate back or start a purchase refresh coroutine. Until setModel is called, every bound view
 * and click has nothing to act on.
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
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;

import app.BR;
import app.R;
import app.deck.viewmodel.DecksViewModel;
import app.deck.viewmodel.SyncStoreActionKt;
import app.ui.base.BaseViewModel;
import app.ui.binding3.BindingAdapters;
import app.ui.binding.adapters.TransitionBindings;
import callback.ClickListener;
import listeners.ClickBindings;
import app.ui.list.ItemListAdapter;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBindingKtx;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ListScreenBinding extends ScreenBindingBase implements ClickListener.ClickHandler {
    public final ImageView syncIcon;
    public final RecyclerView deckList;
    public final ImageView backIcon;
    /**
     * Created lazily by executeBindings and then reused; its model is reassigned each time the
     * decks group runs, and the holder is handed to the list adapter.
     */
    public ListState listState;
    public final ProgressBar progressBar;
    public final ImageView doneIcon;

    public final ClickListener doneIconListener;

    public final ClickListener syncIconListener;

    public final ClickListener backIconListener;

    public final ConstraintLayout rootLayout;

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    // Dirty bits: 1 loading flow, 2 decks flow, 4 model, 8 full rebind.
    public long dirtyFlags = -1;


    static {
        // listHeader has an id but no bound expression; it takes slot 6 of the 7-slot array and is
        // not kept as a field.
        sViewsWithIds.put(R.id.listHeader, 6);
    }

    public ListScreenBinding(DataBindingComponent component, View rootView) {
        // Reserves two local field slots: 0 for the loading flow and 1 for the decks flow.
        super(component, rootView, 2);
        // The base constructor takes no views here, so mapBindings can run after the super call.
        Object[] bindings = mapBindings(component, rootView, 7, null, sViewsWithIds);
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        backIcon = (ImageView) bindings[1];
        backIcon.setTag(null);
        doneIcon = (ImageView) bindings[2];
        doneIcon.setTag(null);
        syncIcon = (ImageView) bindings[3];
        syncIcon.setTag(null);
        progressBar = (ProgressBar) bindings[4];
        progressBar.setTag(null);
        deckList = (RecyclerView) bindings[5];
        deckList.setTag(null);
        setRootTag(rootView);
        // The ids passed here must match the cases in handleCallback: 1 is the back icon, 2 the done
        // icon, 3 the sync icon.
        doneIconListener = new ClickListener(this, 2);
        syncIconListener = new ClickListener(this, 3);
        backIconListener = new ClickListener(this, 1);
        // invalidateAll replaces the initial -1 with only bit 8, so the first pass attaches the
        // listeners and evaluates every group.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 8 is part of every mask executeBindings tests, so on its own it refreshes all
            // views and re-attaches the listeners.
            dirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        // Slot 0 is the loading flow and slot 1 the decks flow, as registered in executeBindings;
        // only a change to fieldId 0 of either slot marks the binding dirty.
        switch (localFieldId) {
            case 0:
                return onLoadingChanged(fieldId);
            case 1:
                boolean changed = false;
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 2;
                        changed = true;
                    }
                }
                return changed;
        }
        return false;
    }

    @Override
    public void setModel(@Nullable DecksViewModel model) {
        this.model = model;
        synchronized (this) {
            // Bit 4 refreshes the icons, progress bar and list, and re-registers both flows. Apart
            // from a full rebind, it is the only thing that picks up a changed selectionMode,
            // which is a plain field and not observed.
            dirtyFlags |= 4;
        }
        notifyPropertyChanged(BR.viewModel);
        requestRebind();
    }

    public static final class ListState {
        public DecksViewModel model;

    }

    /**
     * This is the handler for slot 0. Bit 1 re-reads the loading flag and toggles the sync icon
     * and progress bar; other field ids are ignored.
     */
    public boolean onLoadingChanged(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1;
                return true;
            }
        }
        return false;
    }

    @Override
    public void handleCallback(int callbackId) {
        BaseViewModel viewModel;
        // Cases 1 and 2 both forward to the model's navigateBack(); case 3 starts a store sync in the
        // model's scope. A null model makes every click a no-op.
        switch (callbackId) {
            case 1:
                viewModel = this.model;
                if (viewModel!= null) {
                    viewModel.navigateBack();
                }
                break;
            case 2:
                viewModel = this.model;
                if (viewModel!= null) {
                    viewModel.navigateBack();
                }
                break;
            case 3:
                // Case 3 launches refreshPurchases in viewModelScope, so the click returns at once
                // and the work is cancelled when the model is cleared.
                DecksViewModel decksModel = this.model;
                if (decksModel != null) {
                    BuildersKt.launch(ViewModelKt.getViewModelScope(decksModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (Function2<CoroutineScope, Continuation<? super Unit>, Object>) (scope, continuation) -> SyncStoreActionKt.refreshPurchases(decksModel, continuation));
                }
                break;
        }

    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Snapshotting and clearing the bits under the lock keeps any change that arrives
            // during this pass for the next one.
            this.dirtyFlags = 0L;
        }
        DecksViewModel model = this.model;
        boolean selectionMode = false;
        Boolean loading;
        ListState state;
        List decks;
        if ((0xfL & dirtyFlags) != 0) {
            // 0xd combines loading (1), model (4) and full rebind (8); the flow is re-registered
            // in slot 0.
            if ((dirtyFlags & 0xdL) != 0) {
                MutableStateFlow viewModelLoading;
                if (model != null) {
                    viewModelLoading = model.loading;
                } else {
                    viewModelLoading = null;
                }
                ViewDataBindingKtx.updateStateFlowRegistration(this, 0, viewModelLoading);
                if (viewModelLoading != null) {
                    loading = (Boolean) viewModelLoading.getValue();
                } else {
                    loading = null;
                }
            } else {
                loading = null;
            }
            // 0xc combines model (4) and full rebind (8); selectionMode stays false when the model
            // is null.
            if ((dirtyFlags & 0xcL) != 0 && model != null) {
                selectionMode = model.selectionMode;
            }
            // 0xe combines decks (2), model (4) and full rebind (8); the flow is re-registered in
            // slot 1.
            if ((dirtyFlags & 0xeL) != 0) {
                StateFlow viewModelDecksFlow;
                if (model != null) {
                    viewModelDecksFlow = model.decksFlow;
                    // The ListState is created once per binding and only its model is reassigned,
                    // so the adapter keeps the same holder across model changes.
                    state = listState;
                    if (state == null) {
                        state = new ListState();
                        listState = state;
                    }
                    state.model = model;
                } else {
                    // With no model, the adapter receives a null state and null items.
                    state = null;
                    viewModelDecksFlow = null;
                }
                ViewDataBindingKtx.updateStateFlowRegistration(this, 1, viewModelDecksFlow);
                if (viewModelDecksFlow != null) {
                    decks = (List) viewModelDecksFlow.getValue();
                } else {
                    decks = null;
                }
            } else {
                decks = null;
                state = null;
            }
        } else {
            loading = null;
            decks = null;
            state = null;
        }
        if ((dirtyFlags & 8L) != 0) {
            // Runs only on a full rebind, ahead of the other view updates in the same pass.
            TransitionBindings.beginTransition(rootLayout);
            ClickBindings.setOnClick(backIcon, backIconListener);
            ClickBindings.setOnClick(doneIcon, doneIconListener);
            ClickBindings.setOnClick(syncIcon, syncIconListener);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // selectionMode swaps the back icon for the done icon by passing the same flag to
            // setHidden on one and setVisible on the other.
            BindingAdapters.setHidden(backIcon, selectionMode);
            BindingAdapters.setVisible(doneIcon, selectionMode);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // While loading, the same flag hides the sync icon and shows the progress bar; a null
            // flag is passed through unchanged.
            BindingAdapters.setHidden(syncIcon, loading);
            BindingAdapters.setVisible(progressBar, loading);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            ItemListAdapter listAdapter;
            RecyclerView recyclerView = deckList;
            Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
            // An ItemListAdapter that is already attached is reused; otherwise a new one is
            // created and attached. So the first pass installs the adapter, and later passes only
            // update it.
            RecyclerView.Adapter adapter = recyclerView.getAdapter();
            if (adapter instanceof ItemListAdapter) {
                listAdapter = (ItemListAdapter) adapter;
            } else {
                listAdapter = null;
            }
            if (listAdapter == null) {
                listAdapter = new ItemListAdapter();
                recyclerView.setAdapter(listAdapter);
            }
            // Both the state and the items are set on every decks pass, including to null when the
            // model is missing.
            listAdapter.listState = state;
            listAdapter.setItems(decks);
        }
    }
}
