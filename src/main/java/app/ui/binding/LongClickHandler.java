/*
 * At press time it reads the player and the item holder from the row binding, then asks the holder
 * to navigate to the delete-player dialog with the player's ids.
 */
package app.ui.binding;

import android.view.View;

import app.game.navigation.ShowDeletePlayerDialogAction;
import app.ui.binding2.PlayerItemBinding;

import game.ui.PlayerSelectionItemUiModel;

/**
 * A long press on a saved player offers to delete it.
 */
public final class LongClickHandler implements View.OnLongClickListener {
    public final PlayerItemBinding binding;

    public LongClickHandler(PlayerItemBinding binding) {
        this.binding = binding;
    }

    @Override
    public boolean onLongClick(View view) {
        PlayerSelectionItemUiModel player = binding.player;
        // When no player or holder is bound, returning false leaves the press unconsumed.
        if (player == null || binding.itemHolder == null || binding.itemHolder.value == null) {
            return false;
        }
        Long gamePlayerId = player.gamePlayerId;
        // A null gamePlayerId is sent as 0L.
        binding.itemHolder.value.navigate(new ShowDeletePlayerDialogAction(player.playerId, gamePlayerId == null ? 0L : gamePlayerId));
        return true;
    }
}
