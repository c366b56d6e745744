/*
 * Navigation direction carrying one game id, built exactly like ShowExitGameDialogAction. It packs
 * gameId into a Bundle under "gameId", and its toString prints the same text, so logs cannot tell
 * the two apart.
 */
package app.game.navigation;

import androidx.navigation.NavDirections;

import android.os.Bundle;

import com.talnolin.meltefen.R;

public final class ShowExitGameDialogNavAction implements NavDirections {
   public final long gameId;

   public ShowExitGameDialogNavAction(long gameId) {
      this.gameId = gameId;
   }

   @Override
   public final int getActionId() {
      // Same action id as ShowExitGameDialogAction.
      return R.id.showExitGameDialog;
   }

   @Override
   public final Bundle getArguments() {
      Bundle bundle = new Bundle();
      // A fresh Bundle each call, so a caller can change it without affecting this action.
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
      // For example, gameId 7 hashes to 7, since its high half is zero.
      return (int)(gameId ^ gameId >>> 32);
   }

   @Override
   public final boolean equals(Object other) {
      if (this != other) {
         // Only instances of this class can be equal, not ShowExitGameDialogAction.
         if (!(other instanceof ShowExitGameDialogNavAction)) {
            return false;
         }

         ShowExitGameDialogNavAction action = (ShowExitGameDialogNavAction)other;
         if (this.gameId != action.gameId) {
            return false;
         }
      }

      return true;
   }
}
