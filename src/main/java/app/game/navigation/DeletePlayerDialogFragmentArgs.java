/*
 * Immutable value pairing a player id string with a long game player id. toString, hashCode and
 * equals all work over both fields, so two instances with the same pair compare equal and hash
 * alike.
 */
package app.game.navigation;

public final class DeletePlayerDialogFragmentArgs {
   public final String playerId;
   public final long gamePlayerId;

   public DeletePlayerDialogFragmentArgs(String playerId, long gamePlayerId) {
      super();
      this.playerId = playerId;
      this.gamePlayerId = gamePlayerId;
   }

   @Override
   public final String toString() {
      return "DeletePlayerDialogFragmentArgs(playerId=" + this.playerId + ", gamePlayerId=" + this.gamePlayerId + ")";
   }

   @Override
   public final int hashCode() {
      // The playerId hash is scaled by 31 and the long is folded into an int by XORing its high 32
      // bits into its low 32 bits. For example, "a" (hash 97) with gamePlayerId 2 gives 97*31 + 2
      // = 3009.
      int result = this.playerId.hashCode() * 31;
      long gamePlayerId = this.gamePlayerId;
      return result + (int)(gamePlayerId ^ gamePlayerId >>> 32);
   }

   @Override
   public final boolean equals(Object other) {
      // The same reference returns true at once. Otherwise the other object must be this type,
      // then playerId is compared with a null-tolerant check, then gamePlayerId.
      if (this != other) {
         if (!(other instanceof DeletePlayerDialogFragmentArgs)) {
            return false;
         }

         DeletePlayerDialogFragmentArgs args = (DeletePlayerDialogFragmentArgs)other;
         if (!kotlin.jvm.internal.Intrinsics.areEqual(this.playerId, args.playerId)) {
            return false;
         }

         if (this.gamePlayerId != args.gamePlayerId) {
            return false;
         }
      }

      return true;
   }
}
