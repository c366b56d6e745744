/*
 * Declares the deck-row binding contract. Three public fields hold the list state, the deck and
 * the selection. Abstract setters let the implementation store each value and schedule a view
 * update, and markLockChanged requests a refresh without supplying a new value.
 */
package app.databinding;

import android.view.View;

import model.deck.Deck;
import app.ui.binding.ListScreenBinding;

public abstract class DeckBinding extends androidx.databinding.ViewDataBinding {
    public static final int UNSET = 0;

    public ListScreenBinding.ListState listState;
    public Deck deck;
    public Boolean selected;

    public abstract void setListState(ListScreenBinding.ListState listState);

    public abstract void setDeck(Deck deck);

    public abstract void setSelected(Boolean selected);

    public abstract void markLockChanged();

    public DeckBinding(Object component, View root, int localFieldCount) {
        super(component, root, localFieldCount);
    }
}
