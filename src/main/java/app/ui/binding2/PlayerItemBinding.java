package app.ui.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import callback.ClickListener;
import app.ui.binding.LongClickHandler;
import listeners.ClickBindings;
import app.ui.binding2.SearchBinding.ContentHolder;
import app.ui.binding2.SearchBinding.ItemHolder;
import game.ui.PlayerSelectionItemUiModel;
import game.viewmodel.PlayerSelectionViewModel;

/**
 * Holds one player row: a text view whose click toggles the player and whose text shows the
 * player's name. Dirty bits: 0x1 itemHolder, 0x2 contentHolder, 0x4 player, 0x8 full rebind.
 */
public final class PlayerItemBinding extends BindingBase implements ClickListener.ClickHandler {

    public final ClickListener clickListener;
    public final LongClickHandler longClickListener;
    public final TextView nameView;
    public long dirtyFlags;

    public PlayerItemBinding(final DataBindingComponent bindingComponent, final View root) {
        super(bindingComponent, root, 0);
        // Starting at -1 sets every bit, so the first pass treats all fields as changed until
        // invalidateAll replaces it.
        this.dirtyFlags = -1;
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null);
        this.nameView = (TextView) bindings[0];
        this.nameView.setTag(null);
        this.setRootTag(root);
        // Source id 1 is passed back to handleCallback, which ignores it because this row has
        // only one click target.
        this.clickListener = new ClickListener(this, 1);
        this.longClickListener = new LongClickHandler(this);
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
            // Only 0x8 is set here, yet executeBindings tests 0xC for the name, so a full rebind
            // also refreshes the text.
            this.dirtyFlags = 8;
        }
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    public void setItemHolder(final ItemHolder itemHolder) {
        this.itemHolder = itemHolder;
        synchronized (this) {
            this.dirtyFlags |= 0x1;
        }
        this.notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public void setContentHolder(final ContentHolder contentHolder) {
        this.contentHolder = contentHolder;
        synchronized (this) {
            this.dirtyFlags |= 0x2;
        }
        this.notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    public void setPlayer(final PlayerSelectionItemUiModel player) {
        this.player = player;
        synchronized (this) {
            this.dirtyFlags |= 0x4;
        }
        this.notifyPropertyChanged(16);
        super.requestRebind();
    }

    /**
     * Does nothing while no itemHolder is set. The player may still be null and is handed to the
     * job as-is.
     */
    @Override
    public void handleCallback(final int sourceId) {
        final ItemHolder itemHolder = this.itemHolder;
        final PlayerSelectionItemUiModel player = this.player;
        if (itemHolder != null) {
            final PlayerSelectionViewModel viewModel = itemHolder.value;
            viewModel.togglePlayer(player);
        }
    }

    @Override
    protected void executeBindings() {
        final long dirtyFlags;
        synchronized (this) {
            // The flags are copied and cleared under the lock, so a setter that runs during
            // binding marks a fresh pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final PlayerSelectionItemUiModel player = this.player;
        // Only a player change (0x4) or a full rebind (0x8) reads the name. A holder
        // change leaves the text alone.
        final String name = ((dirtyFlags & 0xCL) != 0x0L) ? ((player != null) ? player.name : null) : null;
        // Listeners are attached only on a full rebind, because they never change after
        // construction.
        if ((dirtyFlags & 0x8L) != 0x0L) {
            ClickBindings.setOnClick(this.nameView, this.clickListener);
            this.nameView.setOnLongClickListener(this.longClickListener);
        }
        if ((dirtyFlags & 0xCL) != 0x0L) {
            TextViewBindingAdapter.setText(this.nameView, name);
        }
    }
}
