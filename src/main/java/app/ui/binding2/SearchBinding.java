/*
 * Binds the player selection screen to a PlayerSelectionViewModel. setViewModel and emissions of
 * the observed playerState flow set bits in mDirtyFlags and ask for a rebind. executeBindings then
 * takes and clears those bits, feeds the player list into a PlayerSelectionAdapter with two
 * holders wrapping the view model, and hooks the name input's done action to a third holder. Click
 * listeners with ids 1 to 3 are attached on the first bind, and each tap returns through
 * handleCallback, which calls the view model.
 */
package app.ui.binding2;

import kotlinx.coroutines.flow.StateFlow;

import app.ui.binding3.EditorDoneActionListener;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBindingKtx;
import androidx.recyclerview.widget.RecyclerView;

import callback.ClickListener;
import app.BR;

import listeners.ClickBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.talnolin.meltefen.common.feature.ui.button.ButtonView;
import com.talnolin.meltefen.common.feature.ui.button.ImageButtonView;

import game.viewmodel.PlayerSelectionViewModel;

import selection.PlayerSelectionAdapter;

import java.util.List;

public final class SearchBinding extends LoginBinding implements ClickListener.ClickHandler {

  /**
   * mapBindings uses this table to place two views found by id into binding slots 7 and 8 of the
   * nine-slot array.
   */
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131296735, 7);
    sViewsWithIds.put(2131296734, 8);
  }
  /**
   * Holders are created on first use in executeBindings and then reused, with value reset to the
   * current view model on each pass.
   */
  public ItemHolder itemHolder;
  public ContentHolder contentHolder;
  public SearchHolder searchHolder;
  // bit 0: player list, bit 1: view model, bit 2: initial bind
  public long mDirtyFlags = -1L;
  // views
  public final RecyclerView playerList;
  // listeners
  public final ClickListener addPlayerClick;
  public final ClickListener doneClick;
  public final ClickListener backClick;

  public SearchBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
  }
  private SearchBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root
      , (View) bindings[1]
      , (TextInputEditText) bindings[4]
      , (ButtonView) bindings[6]
      , (ButtonView) bindings[5]
      , (ImageButtonView) bindings[2]
      );
    this.contentView.setTag(null);
    ((ConstraintLayout) bindings[0]).setTag(null);
    this.playerList = (RecyclerView) bindings[3];
    this.playerList.setTag(null);
    this.playerNameInput.setTag(null);
    this.doneButton.setTag(null);
    this.addPlayerButton.setTag(null);
    this.backButton.setTag(null);
    setRootTag(root);
    // listeners
    addPlayerClick = new ClickListener(this, 2);
    doneClick = new ClickListener(this, 3);
    backClick = new ClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // Overwrites the constructor's -1 so only the initial-bind bit is pending; each mask in
        // executeBindings includes bit 2, so every branch still runs.
        mDirtyFlags = 4L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
    // Only local field 0, the playerState flow registered in executeBindings, is observed; fieldId
    // 0 marks the player list dirty.
    if (localFieldId != 0) {
      return false;
    }
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public final void setViewModel(PlayerSelectionViewModel viewModel) {
    // The field is written before the flag so that executeBindings, which reads this.viewModel
    // after taking the flags, sees the new model.
    this.viewModel = viewModel;
    synchronized(this) {
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        // Flags are copied and cleared under the lock, so a change arriving during binding sets
        // fresh bits for the next pass instead of being lost.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    PlayerSelectionViewModel viewModel = this.viewModel;
    // Nonzero when any of the three bits is set; e.g. a playerState emission sets only 0x1, so the
    // list is rebound while the 0x6 branches are skipped.
    long listFlags = dirtyFlags & 0x7L;
    List viewModelPlayerList = null;
    ItemHolder viewModelItemHolder = null;
    ContentHolder viewModelContentHolder = null;
    SearchHolder viewModelSearchHolder = null;

    if (listFlags != 0) {
        StateFlow viewModelPlayerState = null;

        if (viewModel != null) {
            viewModelItemHolder = this.itemHolder;
            if (viewModelItemHolder == null) {
                viewModelItemHolder = new ItemHolder();
                this.itemHolder = viewModelItemHolder;
            }
            viewModelItemHolder.value = viewModel;
            viewModelContentHolder = this.contentHolder;
            if (viewModelContentHolder == null) {
                viewModelContentHolder = new ContentHolder();
                this.contentHolder = viewModelContentHolder;
            }
            viewModelContentHolder.value = viewModel;

            // read viewModel.playerState
            viewModelPlayerState = viewModel.playerState;
        }
        // Moves the local field 0 observer to the current flow, or removes it when the model is
        // null, so later emissions call onFieldChange.
        ViewDataBindingKtx.updateStateFlowRegistration(this, 0, viewModelPlayerState);


        if (viewModelPlayerState != null) {
            // read viewModel.playerState.getValue()
            viewModelPlayerList = (List) viewModelPlayerState.getValue();
        }

        // The editor holder is refreshed only when the view model changed or on the first bind,
        // not on list updates.
        if ((dirtyFlags & 0x6L) != 0 && viewModel != null) {
            viewModelSearchHolder = this.searchHolder;
            if (viewModelSearchHolder == null) {
                viewModelSearchHolder = new SearchHolder();
                this.searchHolder = viewModelSearchHolder;
            }
            viewModelSearchHolder.value = viewModel;
        }
    }
    if ((dirtyFlags & 0x4L) != 0) {
        // window insets listener on the root view
        adapters.InsetsBindings.applyWindowInsets(this.contentView);
        ClickBindings.setOnClick(this.doneButton, this.doneClick);
        ClickBindings.setOnClick(this.addPlayerButton, this.addPlayerClick);
        ClickBindings.setOnClick(this.backButton, this.backClick);
    }
    if (listFlags != 0) {
        RecyclerView view = this.playerList;
        // An existing PlayerSelectionAdapter is kept; a missing or different adapter is replaced
        // by a new one.
        RecyclerView.Adapter adapter = view.getAdapter();
        PlayerSelectionAdapter playerAdapter;
        if (adapter instanceof PlayerSelectionAdapter) {
            playerAdapter = (PlayerSelectionAdapter) adapter;
        } else {
            playerAdapter = null;
        }
        if (playerAdapter == null) {
            playerAdapter = new PlayerSelectionAdapter();
            view.setAdapter(playerAdapter);
        }
        playerAdapter.itemHolder = viewModelItemHolder;
        playerAdapter.contentHolder = viewModelContentHolder;
        // With a null view model the holders and list are null, so the adapter receives a null
        // list.
        playerAdapter.submitList(viewModelPlayerList);
    }
    if ((dirtyFlags & 0x6L) != 0) {
        TextInputEditText playerNameInput = this.playerNameInput;
        if (viewModelSearchHolder != null) {
            // The listener gets the holder and input; without a model it is removed so no stale
            // model handles the done action.
            playerNameInput.setOnEditorActionListener(new EditorDoneActionListener(viewModelSearchHolder, playerNameInput));
        } else {
            playerNameInput.setOnEditorActionListener(null);
        }
    }
  }

  public static final class SearchHolder {
    public PlayerSelectionViewModel value;
  }
  public static final class ItemHolder {
    public PlayerSelectionViewModel value;
  }
  public static final class ContentHolder {
    public PlayerSelectionViewModel value;
  }

  // callbacks
  @Override
  public final void handleCallback(int sourceId) {
    PlayerSelectionViewModel viewModel = this.viewModel;
    // Back (id 1) and done (id 3) both only navigate back; taps with no view model set do nothing.
    switch(sourceId) {
        case 1: {
            if (viewModel != null) {
                viewModel.navigateBack();
            }
            break;
        }
        case 2: {
            if (viewModel != null) {
                TextInputEditText playerNameInput = this.playerNameInput;
                if (playerNameInput != null) {
                    playerNameInput.getText();
                    // The name is passed as the input's current text, which may be empty; a null
                    // Editable skips the call.
                    if (playerNameInput.getText() != null) {
                        // viewModel.addPlayer(java.lang.String)
                        viewModel.addPlayer(playerNameInput.getText().toString());
                    }
                }
            }
            break;
        }
        case 3: {
            if (viewModel != null) {
                viewModel.navigateBack();
            }
            break;
        }
    }
  }
}
