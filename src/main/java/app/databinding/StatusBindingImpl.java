/*
 * Renders a deck's status row: colored top and bottom bars, a badge icon, a card count, lock
 * indicators, the deck name and a selection marker. setDeck sets bit 1, setSelected sets bit 2 and
 * invalidateAll sets bit 4, so mask 0x5 covers deck work and 0x6 covers the selection marker.
 * executeBindings copies the deck's fields into locals and derives lock flags and colors from the
 * lock state before applying them. A null deck therefore binds as empty defaults.
 */
package app.databinding;

import android.graphics.Color;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import model.deck.BadgeType;
import model.deck.Deck;
import model.deck.LockState;
import app.R;
import app.ui.badge.BadgeTypeMapping;
import app.ui.binding3.BindingAdapters;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

public final class StatusBindingImpl extends StatusBinding {

    public final View topBar;
    public final View bottomBar;
    public final ImageView badgeIcon;
    public final TextView countText;
    public final TextView lockText;
    public final ImageView selectedIcon;
    /**
     * Every bit is set until the constructor's invalidateAll replaces the value with bit 4.
     */
    public long dirtyFlags = -1L;

    public static final SparseIntArray sViewsWithIds;

    static {
        // Three view ids are looked up into slots 10 to 12 of the 13-slot array; the constructor
        // keeps only slots 0 to 9.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131296942, 10);
        sViewsWithIds.put(2131296945, 11);
        sViewsWithIds.put(2131296941, 12);
    }

    public StatusBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, null, sViewsWithIds));
    }

    private StatusBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 4, 3 and 5 become lockedIcon, unlockedIcon and subtitle, matching the parameter
        // order of the parent constructor.
        super(
            bindingComponent,
            root,
            (ImageView) bindings[4],
            (ImageView) bindings[3],
            (TextView) bindings[5]
        );
        ((ConstraintLayout) bindings[0]).setTag(null);
        topBar = (View) bindings[1];
        topBar.setTag(null);
        bottomBar = (View) bindings[2];
        bottomBar.setTag(null);
        badgeIcon = (ImageView) bindings[6];
        badgeIcon.setTag(null);
        countText = (TextView) bindings[7];
        countText.setTag(null);
        lockText = (TextView) bindings[8];
        lockText.setTag(null);
        selectedIcon = (ImageView) bindings[9];
        selectedIcon.setTag(null);
        lockedIcon.setTag(null);
        unlockedIcon.setTag(null);
        subtitle.setTag(null);
        setRootTag(root);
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
            dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object value) {
        return false;
    }

    @Override
    public final void setDeck(Deck value) {
        this.deck = value;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(5);
        requestRebind();
    }

    @Override
    public final void setSelected(Boolean value) {
        this.selected = value;
        synchronized (this) {
            dirtyFlags |= 2L;
        }
        notifyPropertyChanged(17);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }

        Deck deck = this.deck;
        Boolean selected = this.selected;

        String backgroundColor = null;
        String name = null;
        BadgeType badgeType = null;
        int cardCount = 0;
        LockState lockState = null;
        String countTextValue = null;
        String textColor = null;
        String subtitleTextColor = null;
        boolean locked = false;
        boolean notLocked = false;
        boolean unlocked = false;

        if ((flags & 0x5L) != 0L) {
            // With a null deck the locals keep their defaults: cardCount 0, a null lock state,
            // null colors and a null name. The count string is then formatted with 0; a deck of 12
            // cards would pass 12.
            if (deck != null) {
                backgroundColor = deck.backgroundColor;
                name = deck.name;
                badgeType = deck.level;
                cardCount = deck.cardCount;
                lockState = deck.availability;
                textColor = deck.textColor;
            }
            // Formats the card count into a string resource that takes the count as an
            // argument.
            countTextValue = this.countText.getResources().getString(R.string.deck_cards_count, cardCount);
            // A null state, or any state other than LOCKED, counts as not locked. Only an exact
            // UNLOCKED shows the unlocked icon, so a null state shows neither lock icon and keeps
            // the count visible.
            locked = lockState == LockState.LOCKED;
            notLocked = lockState != LockState.LOCKED;
            unlocked = lockState == LockState.UNLOCKED;
            if ((flags & 0x5L) != 0L) {
                flags |= notLocked ? 16L : 8L;
            }
            // Locked decks force a black subtitle; otherwise the subtitle uses the deck's text
            // color, which may be null.
            if (notLocked) {
                subtitleTextColor = textColor;
            } else {
                subtitleTextColor = "#000000";
            }
        }

        if ((flags & 0x5L) != 0L) {
            BindingAdapters.setViewBackgroundColor(this.topBar, backgroundColor);
            BindingAdapters.setViewBackgroundColor(this.bottomBar, backgroundColor);

            // Each known badge type shows its own icon; anything else hides the icon.
            ImageView badgeView = this.badgeIcon;
            // The switch map is indexed by ordinal and selects case 1, 2 or 3. A null badge type
            // is sent to -1, so it reaches the default branch, as does any value the map leaves
            // unmatched.
            int badgeCase = badgeType == null
                    ? -1
                    : BadgeTypeMapping.$SwitchMap$model$deck$BadgeType[badgeType.ordinal()];
            switch (badgeCase) {
                case 1:
                    badgeView.setImageResource(R.drawable.ic_badge_advanced);
                    badgeView.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    badgeView.setImageResource(R.drawable.ic_badge_expert);
                    badgeView.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    badgeView.setImageResource(R.drawable.ic_badge_kids);
                    badgeView.setVisibility(View.VISIBLE);
                    break;
                default:
                    // Resource 0 clears the image, and the view is also removed from layout.
                    badgeView.setImageResource(0);
                    badgeView.setVisibility(View.GONE);
                    break;
            }

            TextViewBindingAdapter.setText(this.countText, countTextValue);
            // The count is hidden for locked decks and shown in every other case, including a null
            // deck.
            BindingAdapters.setVisible(this.countText, notLocked);
            // An unparsable color leaves the text color unchanged.
            Integer countColor = null;
            try {
                // Color.parseColor throws on a null string as well as a malformed one, so a null
                // deck or a missing text color also leaves the color as it was.
                countColor = Color.parseColor(textColor);
            } catch (Exception ignored) {
            }
            if (countColor != null) {
                this.countText.setTextColor(countColor.intValue());
            }
            BindingAdapters.setVisible(this.lockText, locked);
            BindingAdapters.setVisible(this.lockedIcon, locked);
            BindingAdapters.setVisible(this.unlockedIcon, unlocked);
            TextViewBindingAdapter.setText(this.subtitle, name);
            Integer subtitleColor = null;
            try {
                // For a locked deck the string is the literal black value, so this parse succeeds.
                subtitleColor = Color.parseColor(subtitleTextColor);
            } catch (Exception ignored) {
            }
            if (subtitleColor != null) {
                this.subtitle.setTextColor(subtitleColor.intValue());
            }
        }
        if ((flags & 0x6L) != 0L) {
            // Mask 0x6 is bit 2 or a full refresh, so a deck change alone never touches the
            // selection marker.
            BindingAdapters.setVisible(this.selectedIcon, selected);
        }
    }
}
