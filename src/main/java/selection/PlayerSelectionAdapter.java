/*
 * Shows PlayerSelectionItemUiModel rows in a RecyclerView through data binding. Rows count as the
 * same item when their playerId strings match, and as unchanged when the models are equal, so
 * DiffUtil moves rows and rebinds only changed ones. The caller sets the two public holder fields,
 * and every bind pushes them into the row's binding along with the row's model.
 */
package selection;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding2.BindingBase;
import app.ui.binding2.SearchBinding;

import com.talnolin.meltefen.R;

import game.ui.PlayerSelectionItemUiModel;

/**
 * Saved players of the player selection screen; a tap adds or removes one from the team.
 */
public final class PlayerSelectionAdapter extends ListAdapter<PlayerSelectionItemUiModel, PlayerSelectionAdapter.PlayerHolder> {
    /**
     * Both holders are read at bind time, so rows bound before these are set receive null until
     * they are bound again.
     */
    public SearchBinding.ItemHolder itemHolder;
    public SearchBinding.ContentHolder contentHolder;

    public PlayerSelectionAdapter() {
        super(new DiffUtil.ItemCallback<PlayerSelectionItemUiModel>() {
            @Override
            public boolean areItemsTheSame(@NonNull PlayerSelectionItemUiModel oldItem, @NonNull PlayerSelectionItemUiModel newItem) {
                // Calls equals on the old playerId, so a model with a null playerId fails here.
                return oldItem.playerId.equals(newItem.playerId);
            }

            @Override
            public boolean areContentsTheSame(@NonNull PlayerSelectionItemUiModel oldItem, @NonNull PlayerSelectionItemUiModel newItem) {
                return oldItem.equals(newItem);
            }
        });
    }

    @NonNull
    @Override
    public PlayerHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The inflated layout's binding is kept as BindingBase, which is the type PlayerHolder and
        // onBindViewHolder use.
        BindingBase binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.adapter__player, parent, false);
        return new PlayerHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull PlayerHolder holder, int position) {
        holder.binding.setItemHolder(itemHolder);
        holder.binding.setContentHolder(contentHolder);
        holder.binding.setPlayer(getItem(position));
        // Applies the bound values at once, so the row is measured with its content rather than on
        // a later frame.
        holder.binding.executePendingBindings();
    }

    public static final class PlayerHolder extends RecyclerView.ViewHolder {
        public final BindingBase binding;

        public PlayerHolder(BindingBase binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
