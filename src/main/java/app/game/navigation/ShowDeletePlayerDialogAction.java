/*
 * Navigation direction toward the showDeletePlayerDialog action that carries a player id string
 * and a game player id. These are the same two fields as DeletePlayerDialogFragmentArgs.
 * getArguments packs them into a new Bundle under "playerId" and "gamePlayerId", and equality and
 * hash use both fields.
 */
package app.game.navigation;

import androidx.navigation.NavDirections;

import android.os.Bundle;

import com.talnolin.meltefen.R;

public final class ShowDeletePlayerDialogAction implements NavDirections {
   public final String playerId;
   public final long gamePlayerId;

   public ShowDeletePlayerDialogAction(String playerId, long gamePlayerId) {
      super();
      // Null playerId fails here, so getArguments() and hashCode() can rely on it.
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(playerId, "playerId");
      this.playerId = playerId;
      this.gamePlayerId = gamePlayerId;
   }

   @Override
   public final int getActionId() {
      return R.id.showDeletePlayerDialog;
   }

   @Override
   public final Bundle getArguments() {
      Bundle bundle = new Bundle();
      bundle.putString("playerId", this.playerId);
      bundle.putLong("gamePlayerId", this.gamePlayerId);
      return bundle;
   }

   @Override
   public final String toString() {
      // Prints the action name without the class suffix.
      return "ShowDeletePlayerDialog(playerId=" + this.playerId + ", gamePlayerId=" + this.gamePlayerId + ")";
   }

   @Override
   public final int hashCode() {
      int playerIdHash = this.playerId.hashCode();
      long gamePlayerId = this.gamePlayerId;
      // playerId hash times 31 plus the long folded by XORing its halves. For example, "a" (97)
      // with gamePlayerId 2 gives 3009.
      return playerIdHash * 31 + (int)(gamePlayerId ^ gamePlayerId >>> 32);
   }

   @Override
   public final boolean equals(Object other) {
      if (this != other) {
         if (!(other instanceof ShowDeletePlayerDialogAction)) {
            return false;
         }

         ShowDeletePlayerDialogAction action = (ShowDeletePlayerDialogAction)other;
         // Same reference returns true first. Then playerId is compared, then gamePlayerId.
         if (!kotlin.jvm.internal.Intrinsics.areEqual(this.playerId, action.playerId)) {
            return false;
         }

         if (this.gamePlayerId != action.gamePlayerId) {
            return false;
         }
      }

      return true;
   }
}
