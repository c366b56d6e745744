/*
 * Shows one player's name in a colour chosen by team. Each of the three setters sets its own dirty
 * bit and requests a rebind. executeBindings rewrites the name when the player bit or full-rebind
 * bit is set, and the text colour when the colour bit or full-rebind bit is set. The holder is
 * stored and flagged, but no binding step reads it.
 */
package databinding;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.ui.binding2.TeamsBinding;

import game.GamePlayer;
import game.TeamColor;

/**
 * Binding of adapter__game_player: a player's name in the team's colour.
 */
public class GamePlayerBinding extends ViewDataBinding {
    public final TextView nameView;
    public GamePlayer mPlayer;
    public TeamsBinding.ViewModelHolder mHolder;
    public TeamColor mColor;
    // Dirty bits: 1 player, 2 holder, 4 colour, 8 full rebind.
    private long mDirtyFlags = -1;

    public GamePlayerBinding(DataBindingComponent component, View root) {
        this(component, root, mapBindings(component, root, 1, null, null));
    }

    private GamePlayerBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0);
        nameView = (TextView) bindings[0];
        nameView.setTag(null);
        setRootTag(root);
        // Bit 8 matches both masks in executeBindings (9 and 12), so the first pass sets both the
        // name and the colour.
        invalidateAll();
    }

    public void setPlayer(GamePlayer player) {
        mPlayer = player;
        synchronized (this) {
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(16);
        requestRebind();
    }

    public void setHolder(TeamsBinding.ViewModelHolder holder) {
        mHolder = holder;
        synchronized (this) {
            mDirtyFlags |= 2;
        }
        notifyPropertyChanged(4);
        requestRebind();
    }

    public void setColor(TeamColor color) {
        mColor = color;
        synchronized (this) {
            mDirtyFlags |= 4;
        }
        notifyPropertyChanged(2);
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 8L;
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
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Mask 9 is the player bit 1 plus the full-rebind bit 8. A null player clears the text.
        if ((dirtyFlags & 9) != 0) {
            GamePlayer player = mPlayer;
            TextViewBindingAdapter.setText(nameView, player != null ? player.name : null);
        }
        // Mask 12 is the colour bit 4 plus the full-rebind bit 8. The holder bit 2 matches neither
        // mask, so setHolder alone changes nothing on screen.
        if ((dirtyFlags & 12) != 0) {
            // Only BLUE gets the first shade. RED and a null colour both fall to the second.
            nameView.setTextColor(mColor == TeamColor.BLUE ? Color.parseColor("#1565C0") : Color.parseColor("#C62828"));
        }
    }
}
