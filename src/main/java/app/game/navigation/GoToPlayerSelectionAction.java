/*
 * Navigation direction toward the goToPlayerSelection action that carries a single team id.
 * getArguments packs that id into a Bundle, and equality and hash depend only on teamId.
 */
package app.game.navigation;

import androidx.navigation.NavDirections;

import android.os.Bundle;

import com.talnolin.meltefen.R;

public final class GoToPlayerSelectionAction implements NavDirections {
   public final long teamId;

   public GoToPlayerSelectionAction(long teamId) {
      this.teamId = teamId;
   }

   @Override
   public final int getActionId() {
      return R.id.goToPlayerSelection;
   }

   @Override
   public final Bundle getArguments() {
      // A new Bundle is built on every call, so a caller that changes it does not affect later
      // calls.
      Bundle bundle = new Bundle();
      bundle.putLong("teamId", this.teamId);
      return bundle;
   }

   @Override
   public final String toString() {
      return "GoToPlayerSelection(teamId=" + this.teamId + ")";
   }

   @Override
   public final int hashCode() {
      long teamId = this.teamId;
      // Folds the long into an int by XORing its two halves. For example, teamId 0x100000002
      // becomes 1 ^ 2 = 3.
      return (int)(teamId ^ teamId >>> 32);
   }

   @Override
   public final boolean equals(Object other) {
      if (this != other) {
         if (!(other instanceof GoToPlayerSelectionAction)) {
            return false;
         }

         GoToPlayerSelectionAction action = (GoToPlayerSelectionAction)other;
         if (this.teamId != action.teamId) {
            return false;
         }
      }

      return true;
   }
}
