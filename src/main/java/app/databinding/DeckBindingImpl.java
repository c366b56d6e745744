/*
 * Binds one DeckView to a deck and a selection flag, tracking pending changes in a bitmask. Each
 * setter stores its value, sets one bit under the object's lock, notifies property observers and
 * requests a rebind. executeBindings later takes and clears the mask and pushes only the affected
 * values to the view. Click listeners are attached once per full refresh, which the constructor
 * triggers through invalidateAll.
 */
package app.databinding;

import android.view.View;

import model.deck.Deck;
import listeners.ClickBindings;

import androidx.databinding.ViewDataBinding;
import app.ui.deck.DeckClickListener;
import app.ui.deck.DeckLongClickListener;
import app.ui.binding.ListScreenBinding;

import com.talnolin.meltefen.common.feature.ui.deck.DeckView;

public final class DeckBindingImpl extends DeckBinding {

    /**
     * Starts with every bit set; the constructor's invalidateAll replaces it with the full-refresh
     * bit 16 alone.
     */
    public long dirtyFlags = -1L;
    public final DeckView deckView;
    public final DeckClickListener clickListener;
    public final DeckLongClickListener longClickListener;

    public DeckBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null));
    }

    private DeckBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // mapBindings was asked for one slot, so slot 0 is the root view itself, cast to DeckView.
        deckView = (DeckView) bindings[0];
        deckView.setTag(null);
        setRootTag(root);
        // The click listener receives this binding; the long-click listener is built without it.
        clickListener = new DeckClickListener(this);
        longClickListener = new DeckLongClickListener();
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so earlier pending bits are dropped. Bit 16 alone still
            // matches every mask tested in executeBindings.
            dirtyFlags = 16L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object value) {
        return false;
    }

    @Override
    public final void setListState(ListScreenBinding.ListState value) {
        this.listState = value;
        synchronized (this) {
            // Bit layout: 1 selected, 2 listState, 4 lock change, 8 deck, 16 full refresh.
            dirtyFlags |= 2L;
        }
        notifyPropertyChanged(4);
        requestRebind();
    }

    @Override
    public final void setDeck(Deck value) {
        this.deck = value;
        synchronized (this) {
            dirtyFlags |= 8L;
        }
        notifyPropertyChanged(5);
        requestRebind();
    }

    @Override
    public final void setSelected(Boolean value) {
        this.selected = value;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(17);
        requestRebind();
    }

    @Override
    public final void markLockChanged() {
        synchronized (this) {
            // Bit 4 lies inside the deck mask 0x1c, so the next pass hands the current deck to the
            // view again even when the deck reference is unchanged.
            dirtyFlags |= 4L;
        }
        notifyPropertyChanged(12);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long flags;
        // Snapshot and clear under the lock: a setter that runs after this point leaves its bit
        // for the following pass, so the change is not lost.
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }

        Boolean selected = this.selected;
        Deck deck = this.deck;

        boolean selectedValue = false;
        // A null selection binds as false. For example, selected null with flags 1 gives
        // selectedValue false, and the view is deselected.
        if ((flags & 0x11L) != 0L && selected != null) {
            selectedValue = selected.booleanValue();
        }

        boolean deckDirty = (flags & 0x1cL) != 0L;
        boolean listenersDirty = (flags & 0x10L) != 0L;
        boolean selectionDirty = (flags & 0x11L) != 0L;

        // Listeners are set only on a full refresh, so ordinary setter calls never reattach them.
        if (listenersDirty) {
            ClickBindings.setOnClick(deckView, clickListener);
            deckView.setOnLongClickListener(longClickListener);
        }
        if (deckDirty) {
            deckView.setDeck(deck);
        }
        if (selectionDirty) {
            deckView.setSelect(selectedValue);
        }
    }
}
