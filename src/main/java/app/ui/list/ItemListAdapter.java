/*
 * Keeps its own copy of the deck items and inflates one adapter__deck binding per holder. On each
 * bind it pushes the shared list state, the item's deck and its selection flag into that binding.
 */
package app.ui.list;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.R;
import app.databinding.DeckBinding;
import app.ui.binding.ListScreenBinding;

import java.util.ArrayList;
import java.util.List;

import model.deck.DeckListItem;

/**
 * Rows of the deck list: each deck with its selection mark; clicks go through the list state.
 */
public final class ItemListAdapter extends RecyclerView.Adapter<ItemListAdapter.DeckHolder> {
    /**
     * Every row binding receives this same object, so it should be set before rows are bound; rows
     * bound earlier get null.
     */
    public ListScreenBinding.ListState listState;
    private final List<DeckListItem<?>> items = new ArrayList<>();

    /**
     * Replaces the whole list and redraws every row; a null list leaves the adapter empty.
     */
    @SuppressWarnings("unchecked")
    public void setItems(List<?> newItems) {
        items.clear();
        if (newItems != null) {
            // The cast is unchecked, and each element is first read as a DeckListItem in
            // onBindViewHolder.
            items.addAll((List<DeckListItem<?>>) newItems);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public DeckHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        DeckBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.adapter__deck, parent, false);
        return new DeckHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull DeckHolder holder, int position) {
        DeckListItem<?> item = items.get(position);
        holder.binding.setListState(listState);
        holder.binding.setDeck(item.data);
        holder.binding.setSelected(item.isSelected);
        // Binding now, rather than at the next frame, keeps a recycled row from briefly showing
        // its previous deck.
        holder.binding.executePendingBindings();
    }

    public static final class DeckHolder extends RecyclerView.ViewHolder {
        public final DeckBinding binding;

        public DeckHolder(DeckBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
