/*
 * Binds the score screen to GameAdminViewModel's uiState. executeBindings registers the binding on
 * that StateFlow as local field 0, so each new state reaches onFieldChange, sets bit 1 and causes
 * another pass. Each pass reads the current ScoreUiModel, switches the confetti and the two
 * buttons on its endGame flag, and passes the rows to a ScoreAdapter that is created once and kept
 * on the list. Button taps come back through handleCallback: source 1 goes back, any other source
 * goes home.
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
import androidx.navigation.NavOptions;
import androidx.recyclerview.widget.RecyclerView;

import app.BR;
import app.navigation.DeepLink;
import app.ui.binding2.ConfettiBinding;
import app.ui.binding2.DetailsBindingBase;
import app.ui.binding2.ResultRowBindingBase;
import app.ui.binding2.StatsBindingBase;
import app.ui.binding3.BindingAdapters;

import callback.ClickListener;

import com.talnolin.meltefen.R;
import com.talnolin.meltefen.common.feature.ui.button.ButtonView;

import game.ui.ScoreItem;
import game.ui.ScoreUiModel;
import game.viewmodel.GameAdminViewModel;

import java.util.ArrayList;
import java.util.List;

import kotlinx.coroutines.flow.StateFlow;

import listeners.ClickBindings;

import nl.dionsegijn.konfetti.xml.KonfettiView;

/**
 * Binding of fragment__score: the scores per round and team; at the end of the game the winners
 * get confetti and the button leads home, otherwise it leads back to the game.
 */
public class ScoreBinding extends ConfettiBinding implements ClickListener.ClickHandler {
    public final RecyclerView scoreList;
    /**
     * The ids 1 and 2 are the source ids handleCallback uses to tell the back tap from the home
     * tap.
     */
    private final ClickListener backClick = new ClickListener(this, 1);
    private final ClickListener homeClick = new ClickListener(this, 2);
    // Dirty bits: 1 uiState, 2 view model, 4 full rebind.
    private long mDirtyFlags = -1;

    public ScoreBinding(DataBindingComponent component, View root) {
        // Six bound views. Index 0 is the root, 1 the confetti, 2 the title, 3 the list, and 4 and
        // 5 the two buttons.
        this(component, root, mapBindings(component, root, 6, null, null));
    }

    private ScoreBinding(DataBindingComponent component, View root, Object[] bindings) {
        // The confetti view, both buttons and the title are held by ConfettiBinding, and this
        // class reads them as confettiView, backButton, homeButton and titleView.
        super(component, root, (KonfettiView) bindings[1], (ButtonView) bindings[4], (ButtonView) bindings[5], (TextView) bindings[2]);
        scoreList = (RecyclerView) bindings[3];
        ((View) bindings[0]).setTag(null);
        confettiView.setTag(null);
        titleView.setTag(null);
        scoreList.setTag(null);
        backButton.setTag(null);
        homeButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setViewModel(GameAdminViewModel viewModel) {
        // The viewModel field belongs to ConfettiBinding. Bit 2 makes the next pass re-register
        // uiState on the new model's flow.
        this.viewModel = viewModel;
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
        // Only a whole-value change (field id 0) of local field 0, the uiState flow, is watched.
        if (localFieldId == 0 && fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1;
            }
            // Returning true tells ViewDataBinding to schedule a rebind for the new state.
            return true;
        }
        return false;
    }

    @Override
    public void handleCallback(int sourceId) {
        GameAdminViewModel viewModel = this.viewModel;
        if (viewModel == null) {
            return;
        }
        if (sourceId == 1) {
            viewModel.navigateBack();
        } else {
            // The options pop the back stack up to and including the score screen, with no
            // animations. Back from home therefore does not return here.
            viewModel.navigate(DeepLink.HomeLink.instance, new NavOptions(false, false, R.id.scoreFragment, true, false, -1, -1, -1, -1));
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
            ClickBindings.setOnClick(backButton, backClick);
            ClickBindings.setOnClick(homeButton, homeClick);
        }
        // Mask 7 covers a new state, a new view model and a full rebind, so any of them re-reads
        // the model.
        if ((dirtyFlags & 7) != 0) {
            GameAdminViewModel viewModel = this.viewModel;
            StateFlow uiState = viewModel != null ? viewModel.uiState : null;
            // Re-registering on every pass moves the observation to the current view model's flow.
            // A null flow ends it.
            ViewDataBindingKtx.updateStateFlowRegistration(this, 0, uiState);
            // Before a view model is set the model is null. endGame is then false and setItems
            // receives null, which empties the list.
            ScoreUiModel model = uiState != null ? (ScoreUiModel) uiState.getValue() : null;
            boolean endGame = model != null && model.endGame;
            BindingAdapters.setVisible(confettiView, endGame);
            BindingAdapters.setHidden(backButton, endGame);
            BindingAdapters.setVisible(homeButton, endGame);
            // The adapter is reused across passes, so only its items are replaced and the list
            // keeps its adapter.
            ScoreAdapter adapter = scoreList.getAdapter() instanceof ScoreAdapter ? (ScoreAdapter) scoreList.getAdapter() : null;
            if (adapter == null) {
                adapter = new ScoreAdapter();
                scoreList.setAdapter(adapter);
            }
            // Every element of scoreList must be a ScoreItem, because setItems casts each one.
            adapter.setItems(model != null ? (List<?>) model.scoreList : null, endGame);
        }
    }

    /**
     * Rows of the score table: the round header, then one row per team; winners get their own row
     * at the end of the game.
     */
    public static final class ScoreAdapter extends RecyclerView.Adapter<ScoreAdapter.RowHolder> {
        /**
         * Items are copied into this list, so later changes to the model's list appear only after
         * the next setItems.
         */
        private final List<ScoreItem> items = new ArrayList<>();
        private boolean endGame;

        public void setItems(List<?> newItems, boolean endGame) {
            items.clear();
            if (newItems != null) {
                for (Object item : newItems) {
                    items.add((ScoreItem) item);
                }
            }
            this.endGame = endGame;
            // Everything is redrawn because a change of endGame can change the layout of any team
            // row.
            notifyDataSetChanged();
        }

        @Override
        public int getItemViewType(int position) {
            ScoreItem item = items.get(position);
            if (item instanceof ScoreItem.Header) {
                // The view type is the layout id itself, which onCreateViewHolder inflates
                // directly.
                return R.layout.adapter__score_header;
            }
            // Every non-header item is cast to TeamScore. A winner gets the winner layout only at
            // the end of the game; before that, a team with isWinner set still uses the plain row.
            return endGame && ((ScoreItem.TeamScore) item).isWinner ? R.layout.adapter__score_team_winner : R.layout.adapter__score_team;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @NonNull
        @Override
        public RowHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new RowHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), viewType, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull RowHolder holder, int position) {
            ScoreItem item = items.get(position);
            // The binding's class picks both the setter and the cast, so each row layout's binding
            // must match the item kind that getItemViewType chose for that layout.
            if (holder.binding instanceof ResultRowBindingBase) {
                ((ResultRowBindingBase) holder.binding).setHeader((ScoreItem.Header) item);
            } else if (holder.binding instanceof DetailsBindingBase) {
                ((DetailsBindingBase) holder.binding).setTeamScore((ScoreItem.TeamScore) item);
            } else {
                ((StatsBindingBase) holder.binding).setTeamScore((ScoreItem.TeamScore) item);
            }
            // Binding at once, instead of on the next frame, keeps a recycled row from briefly
            // showing its previous item.
            holder.binding.executePendingBindings();
        }

        public static final class RowHolder extends RecyclerView.ViewHolder {
            /**
             * Typed as the base binding because rows come from three different layouts.
             */
            public final ViewDataBinding binding;

            public RowHolder(ViewDataBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }
        }
    }
}
