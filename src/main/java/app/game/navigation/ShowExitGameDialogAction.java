/*
 * Equality and hash use only gameId. Since equals accepts only this final class, it never equals a
 * ShowExitGameDialogNavAction with the same gameId, even though toString text and action id match.
 */
package app.game.navigation;

import androidx.navigation.NavDirections;

import android.os.Bundle;

import com.talnolin.meltefen.R;

/**
 * Navigation action carrying gameId; getActionId() gives the destination id and getArguments() the arguments.
 */
public final class ShowExitGameDialogAction implements NavDirections {
   public final long gameId;

   public ShowExitGameDialogAction(long gameId) {
      this.gameId = gameId;
   }

   @Override
   public final int getActionId() {
      // ShowExitGameDialogNavAction uses the same action, so both lead to the same dialog.
      return R.id.showExitGameDialog;
   }

   @Override
   public final Bundle getArguments() {
      // A new Bundle is built per call, holding gameId under the key "gameId".
      Bundle bundle = new Bundle();
      bundle.putLong("gameId", this.gameId);
      return bundle;
   }

   @Override
   public final String toString() {
      return "ShowExitGameDialog(gameId=" + this.gameId + ")";
   }

   @Override
   public final int hashCode() {
      long gameId = this.gameId;
      // Folds the long by XORing its halves into the low 32 bits. For example, gameId -1 gives
      // 0xFFFFFFFF00000000, whose int value is 0.
      return (int)(gameId ^ gameId >>> 32);
   }

   @Override
   public final boolean equals(Object other) {
      if (this != other) {
         if (!(other instanceof ShowExitGameDialogAction)) {
            return false;
         }

         ShowExitGameDialogAction action = (ShowExitGameDialogAction)other;
         if (this.gameId != action.gameId) {
            return false;
         }
      }

      return true;
   }
}
