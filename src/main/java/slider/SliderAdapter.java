/*
 * Shows each (title, text) pair as one page through data binding and gives every page the same
 * ProgressViewModel. Pairs are compared by equality for both identity and content. Each bind also
 * sets, from the page's position, whether the previous and next arrows apply.
 */
package slider;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.ToggleItemBinding;

import com.talnolin.meltefen.R;

import game.home.viewmodel.ProgressViewModel;

import kotlin.Pair;

/**
 * Pages of the rules slider: a title and a text each, with arrows to the neighbouring pages.
 */
public final class SliderAdapter extends ListAdapter<Pair<String, String>, SliderAdapter.PageHolder> {
    private final ProgressViewModel viewModel;

    public SliderAdapter(ProgressViewModel viewModel) {
        super(new DiffUtil.ItemCallback<Pair<String, String>>() {
            @Override
            public boolean areItemsTheSame(@NonNull Pair<String, String> oldItem, @NonNull Pair<String, String> newItem) {
                // With identity by value, an edited page counts as one removal plus one insertion
                // rather than a change.
                return oldItem.equals(newItem);
            }

            @Override
            public boolean areContentsTheSame(@NonNull Pair<String, String> oldItem, @NonNull Pair<String, String> newItem) {
                return oldItem.equals(newItem);
            }
        });
        this.viewModel = viewModel;
    }

    @NonNull
    @Override
    public PageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ToggleItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.adapter__rule_page, parent, false);
        return new PageHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull PageHolder holder, int position) {
        Pair<String, String> page = getItem(position);
        holder.binding.setTitle(page.getFirst());
        holder.binding.setSubtitle(page.getSecond());
        // With three pages, position 0 has only next, 1 has both, and 2 has only previous. A
        // single page has neither.
        holder.binding.setHasNext(position < getItemCount() - 1);
        holder.binding.setHasPrevious(position > 0);
        holder.binding.setViewModel(viewModel);
        holder.binding.executePendingBindings();
    }

    public static final class PageHolder extends RecyclerView.ViewHolder {
        public final ToggleItemBinding binding;

        public PageHolder(ToggleItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
