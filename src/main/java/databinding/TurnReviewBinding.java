/*
 * Binds the turn review screen to TurnReviewViewModel's uiState in the same way: the flow is
 * registered as local field 0 and every new state sets bit 1 and triggers a pass. Each pass fills
 * the player, hit, miss and next-player texts from TurnReviewUiModel. It also hands the cards and
 * the view model to a CardAdapter that is created once. The adapter passes both to each
 * CardReviewBinding row, so a tap on a row reaches onHit or onMiss, while the continue button
 * reaches onContinue.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.BR;

import callback.ClickListener;

import com.talnolin.meltefen.R;
import com.talnolin.meltefen.common.feature.ui.button.ButtonView;

import game.ui.TurnReviewCardUiModel;
import game.ui.TurnReviewUiModel;
import game.viewmodel.TurnReviewViewModel;

import java.util.ArrayList;
import java.util.List;

import kotlinx.coroutines.flow.StateFlow;

import listeners.ClickBindings;

/**
 * Binding of fragment__turn_review: who played, the hits and misses, the cards to correct and the
 * next player, with a button to go on.
 */
public class TurnReviewBinding extends ViewDataBinding implements ClickListener.ClickHandler {
    public final TextView currentPlayerView;
    public final TextView hitsView;
    public final TextView missesView;
    public final TextView nextPlayerView;
    public final RecyclerView cardList;
    public final ButtonView continueButton;
    public TurnReviewViewModel mViewModel;
    private final ClickListener continueClick = new ClickListener(this, 1);
    // Dirty bits: 1 uiState, 2 view model, 4 full rebind.
    private long mDirtyFlags = -1;

    public TurnReviewBinding(DataBindingComponent component, View root) {
        // Seven bound views. Index 0 is the root, 1 to 4 are the four texts, 5 is the card list
        // and 6 is the button.
        this(component, root, mapBindings(component, root, 7, null, null));
    }

    private TurnReviewBinding(DataBindingComponent component, View root, Object[] bindings) {
        // The last argument is the count of observable local fields: one, the uiState slot 0 used
        // in executeBindings.
        super(component, root, 1);
        currentPlayerView = (TextView) bindings[1];
        hitsView = (TextView) bindings[2];
        missesView = (TextView) bindings[3];
        nextPlayerView = (TextView) bindings[4];
        cardList = (RecyclerView) bindings[5];
        continueButton = (ButtonView) bindings[6];
        // Clears the tag on all seven entries, the root included, which relies on every index
        // holding a View.
        for (Object view : bindings) {
            ((View) view).setTag(null);
        }
        setRootTag(root);
        // Bit 4 makes the first pass attach the continue listener and, through mask 7, fill every
        // text and the list.
        invalidateAll();
    }

    public void setViewModel(TurnReviewViewModel viewModel) {
        mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 2;
        }
        notifyPropertyChanged(BR.viewModel);
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only a whole-value change of local field 0, the uiState flow, marks bit 1. Returning
        // true schedules the rebind.
        if (localFieldId == 0 && fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override
    public void handleCallback(int sourceId) {
        TurnReviewViewModel viewModel = mViewModel;
        // The source id is ignored because the continue button is the only click source here.
        if (viewModel != null) {
            viewModel.onContinue();
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 4) != 0) {
            ClickBindings.setOnClick(continueButton, continueClick);
        }
        // Mask 7 covers a new state, a new view model and a full rebind.
        if ((dirtyFlags & 7) != 0) {
            TurnReviewViewModel viewModel = mViewModel;
            StateFlow uiState = viewModel != null ? viewModel.uiState : null;
            // Moves the observation to the current view model's flow. A null view model ends it.
            ViewDataBindingKtx.updateStateFlowRegistration(this, 0, uiState);
            TurnReviewUiModel model = uiState != null ? (TurnReviewUiModel) uiState.getValue() : null;
            // A null model clears all four texts. Once a view model is set, its stateIn start
            // value already supplies empty strings and no cards.
            TextViewBindingAdapter.setText(currentPlayerView, model != null ? model.currentPlayer : null);
            TextViewBindingAdapter.setText(hitsView, model != null ? model.hitCards : null);
            TextViewBindingAdapter.setText(missesView, model != null ? model.missCards : null);
            TextViewBindingAdapter.setText(nextPlayerView, model != null ? model.nextPlayer : null);
            // The adapter is reused across passes, so only its items and view model are replaced.
            CardAdapter adapter = cardList.getAdapter() instanceof CardAdapter ? (CardAdapter) cardList.getAdapter() : null;
            if (adapter == null) {
                adapter = new CardAdapter();
                cardList.setAdapter(adapter);
            }
            // The view model is passed on every pass so that rows always call the one currently
            // bound.
            adapter.setItems(model != null ? (List<?>) model.cardToReview : null, viewModel);
        }
    }

    /**
     * The cards of the turn; a tap on one turns a hit into a miss or back.
     */
    public static final class CardAdapter extends RecyclerView.Adapter<CardAdapter.CardHolder> {
        /**
         * A copy of the model's cards, replaced as a whole by each setItems.
         */
        private final List<TurnReviewCardUiModel> items = new ArrayList<>();
        private TurnReviewViewModel viewModel;

        public void setItems(List<?> newItems, TurnReviewViewModel viewModel) {
            items.clear();
            if (newItems != null) {
                for (Object item : newItems) {
                    items.add((TurnReviewCardUiModel) item);
                }
            }
            this.viewModel = viewModel;
            // All rows are rebound, which also hands each visible row the possibly new view model.
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @NonNull
        @Override
        public CardHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // There is one view type, so every row is an adapter__card_review binding.
            return new CardHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.adapter__card_review, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull CardHolder holder, int position) {
            // Both setters run before executePendingBindings, so the row binds once with the new
            // card. The view model matters only when the row is clicked.
            holder.binding.setViewModel(viewModel);
            holder.binding.setCard(items.get(position));
            holder.binding.executePendingBindings();
        }

        public static final class CardHolder extends RecyclerView.ViewHolder {
            public final CardReviewBinding binding;

            public CardHolder(CardReviewBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }
        }
    }
}
