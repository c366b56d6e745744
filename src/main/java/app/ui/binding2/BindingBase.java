/*
 * Holds the row's item holder, content holder and player in public fields that LongClickHandler
 * reads; subclasses supply them through the abstract setters.
 */
package app.ui.binding2;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import game.ui.PlayerSelectionItemUiModel;

/**
 * Binding of adapter__player: one saved player in the player selection list.
 */
public abstract class BindingBase extends ViewDataBinding {
    public SearchBinding.ItemHolder itemHolder;
    public SearchBinding.ContentHolder contentHolder;
    /**
     * Stays null until a player is set, and while it is null LongClickHandler ignores long
     * presses.
     */
    public PlayerSelectionItemUiModel player;

    protected BindingBase(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setItemHolder(SearchBinding.ItemHolder itemHolder);

    public abstract void setContentHolder(SearchBinding.ContentHolder contentHolder);

    public abstract void setPlayer(PlayerSelectionItemUiModel player);
}
