/*
 * Declares the deck status binding. It holds the bound deck and the selection flag and keeps the
 * locked icon, unlocked icon and subtitle views as final fields set through the constructor. The
 * subclass supplies those views and implements the two setters.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import model.deck.Deck;

public abstract class StatusBinding extends androidx.databinding.ViewDataBinding {
    public static final int UNSET = 0;

    public Deck deck;
    public Boolean selected;

    public final ImageView lockedIcon;
    public final ImageView unlockedIcon;
    public final TextView subtitle;

    public abstract void setDeck(Deck deck);

    public abstract void setSelected(Boolean selected);

    public StatusBinding(
            androidx.databinding.DataBindingComponent component,
            View root,
            ImageView lockedIcon,
            ImageView unlockedIcon,
            TextView subtitle) {
        super(component, root, 0);
        this.lockedIcon = lockedIcon;
        this.unlockedIcon = unlockedIcon;
        this.subtitle = subtitle;
    }
}
