/*
 * Binds a game-lobby card to MenuViewModel.uiState, whose value is a GameLobbyUiModel. Six text
 * views show its player name, team, round, round description, remaining cards and other players,
 * and two buttons navigate to the game or score screen. Setting the model, or an emission from
 * uiState, marks a dirty bit and requests a rebind. executeBindings then re-registers the
 * observer, copies the six strings out of the current lobby value and writes them in one block. A
 * full rebind also attaches both click listeners and calls TransitionBindings.beginTransition on
 * the root layout.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.talnolin.meltefen.R;
import com.talnolin.meltefen.common.feature.ui.button.ButtonView;
import com.talnolin.meltefen.common.feature.ui.button.ImageButtonView;

import app.ui.base.BaseViewModel;
import app.BR;
import callback.ClickListener;
import listeners.ClickBindings;
import app.ui.binding.adapters.TransitionBindings;
import kotlinx.coroutines.flow.StateFlow;
import androidx.navigation.ActionOnlyNavDirections;
import game.ui.GameLobbyUiModel;
import game.viewmodel.MenuViewModel;

/**
 * Dirty bits: 0x1 uiState value, 0x2 model set, 0x4 full rebind.
 */
public final class CardBinding2 extends CardBindingBase implements ClickListener.ClickHandler {

    /**
     * Three ids without binding expressions take slots 9 to 11, so mapBindings returns twelve
     * entries; the constructor casts slots 0 to 8.
     */
    public static final SparseIntArray sViewsWithIds;
    public final ClickListener startTurnButtonClick;
    /**
     * Kept as a field because executeBindings passes it to TransitionBindings on each full rebind.
     */
    public final ConstraintLayout rootLayout;
    public final ClickListener scoreButtonClick;
    public long dirtyFlags;

    public CardBinding2(final DataBindingComponent bindingComponent, final View root) {
        this(bindingComponent, root,
            ViewDataBinding.mapBindings(bindingComponent, root, 12, null, CardBinding2.sViewsWithIds));
    }

    private CardBinding2(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // The bindings indices do not follow the parameter order. For example, index 8 is the
        // remainingCards view and index 1 is the otherPlayers view.
        super(bindingComponent, root,
            (ImageButtonView) bindings[7],
            (ButtonView) bindings[4],
            (TextView) bindings[2],
            (TextView) bindings[8],
            (TextView) bindings[5],
            (TextView) bindings[6],
            (TextView) bindings[3],
            (TextView) bindings[1]);
        // Replaced by the single 0x4 bit when invalidateAll runs at the end of the constructor.
        this.dirtyFlags = -1;
        this.scoreButton.setTag(null);
        this.startTurnButton.setTag(null);
        this.playerNameView.setTag(null);
        this.remainingCardsView.setTag(null);
        this.roundView.setTag(null);
        this.teamNameView.setTag(null);
        this.roundDescriptionView.setTag(null);
        this.otherPlayersView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        // Id 1 dispatches from startTurnButton and id 2 from scoreButton, each with a fixed UiAction
        // id, and only when a model is set.
        this.startTurnButtonClick = new ClickListener(this, 1);
        this.scoreButtonClick = new ClickListener(this, 2);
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
            // Only 0x4 survives, and it passes both the 0x4 and 0x7 masks, so everything is
            // rebound.
            this.dirtyFlags = 4;
        }
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Local id 0 is the only registered observable, the uiState flow.
        if (localFieldId != 0) {
            return false;
        }
        return this.onChangeViewModelUiState((StateFlow) object, fieldId);
    }

    @Override
    public void setViewModel(final MenuViewModel viewModel) {
        // Bit 0x2 makes executeBindings re-register uiState against this model on the next pass.
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 0x2;
        }
        this.notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void handleCallback(final int sourceId) {
        // Ids other than 1 and 2 are ignored. ActionOnlyNavDirections carries only an action id
        // and no arguments.
        if (sourceId != 1) {
            if (sourceId != 2) {
                return;
            }
            final BaseViewModel viewModel = this.viewModel;
            if (viewModel != null) {
                viewModel.navigate(new ActionOnlyNavDirections(R.id.goToScore));
            }
        }
        else {
            final BaseViewModel viewModel = this.viewModel;
            if (viewModel != null) {
                viewModel.navigate(new ActionOnlyNavDirections(R.id.goToGame));
            }
        }
    }

    @Override
    protected void executeBindings() {
        final long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Bits are captured and cleared under the lock, so a concurrent emission sets bits for
            // the following pass.
            this.dirtyFlags = 0L;
        }
        final MenuViewModel viewModel = this.viewModel;
        String playerName = null;
        String remainingCards;
        String round;
        String teamName;
        String roundDescription;
        String otherPlayers;
        // Leaving by break keeps the values from lobby. Falling through clears every field
        // except playerName, which is already null, so a missing model or state blanks all six views.
        resolve: {
            // With no dirty bit the block falls through and nulls the locals, but the text block
            // below is also skipped, so the views keep their current text.
            if ((dirtyFlags & 0x7L) != 0x0L) {
                StateFlow uiState = null;
                if (viewModel != null) {
                    uiState = viewModel.uiState;
                }
                // Re-registering on each dirty pass follows a replaced model's uiState and stops
                // observing the old one.
                ViewDataBindingKtx.updateStateFlowRegistration(this, 0, uiState);
                GameLobbyUiModel lobby = null;
                if (uiState != null) {
                    // The value is cast to GameLobbyUiModel; a null value is handled the same way
                    // as a missing model.
                    lobby = (GameLobbyUiModel) uiState.getValue();
                }
                if (lobby != null) {
                    teamName = lobby.teamName;
                    playerName = lobby.currentPlayerName;
                    roundDescription = lobby.roundDescription;
                    remainingCards = lobby.remainingCards;
                    round = lobby.round;
                    otherPlayers = lobby.otherPlayers;
                    break resolve;
                }
            }
            teamName = null;
            otherPlayers = null;
            roundDescription = null;
            remainingCards = null;
            round = null;
        }
        // Listeners and the transition are set up only on a full rebind, and beginTransition is
        // called before the texts below are written in the same pass.
        if ((dirtyFlags & 0x4L) != 0x0L) {
            ClickBindings.setOnClick(this.scoreButton, this.scoreButtonClick);
            ClickBindings.setOnClick(this.startTurnButton, this.startTurnButtonClick);
            TransitionBindings.beginTransition(this.rootLayout);
        }
        if ((dirtyFlags & 0x7L) != 0x0L) {
            TextViewBindingAdapter.setText(this.playerNameView, playerName);
            TextViewBindingAdapter.setText(this.remainingCardsView, remainingCards);
            TextViewBindingAdapter.setText(this.roundView, round);
            TextViewBindingAdapter.setText(this.teamNameView, teamName);
            TextViewBindingAdapter.setText(this.roundDescriptionView, roundDescription);
            TextViewBindingAdapter.setText(this.otherPlayersView, otherPlayers);
        }
    }

    private boolean onChangeViewModelUiState(final StateFlow uiState,
        final int fieldId) {
        // A nonzero fieldId is reported as unhandled; an emission, with fieldId 0, sets the 0x1
        // bit and returns true so the framework schedules a rebind.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 0x1;
            return true;
        }
    }

    static {
        (sViewsWithIds = new SparseIntArray()).put(R.id.hintView, 9);
        CardBinding2.sViewsWithIds.put(R.id.textView27, 10);
        CardBinding2.sViewsWithIds.put(R.id.textView28, 11);
    }
}
