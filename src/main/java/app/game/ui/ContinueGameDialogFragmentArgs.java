/*
 * Holds the single game id passed to the continue-game dialog and gives it value semantics, so two
 * instances with the same id are equal and hash alike.
 */
package app.game.ui;

public final class ContinueGameDialogFragmentArgs {
	public final long gameId;

	public ContinueGameDialogFragmentArgs(long gameId) {
		this.gameId = gameId;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) return true;
		if (!(obj instanceof ContinueGameDialogFragmentArgs)) return false;
		ContinueGameDialogFragmentArgs other = (ContinueGameDialogFragmentArgs)obj;
		return this.gameId == other.gameId;
	}

	@Override
	public int hashCode() {
		// The shift binds tighter than the XOR, so the high 32 bits fold into the low ones: gameId
		// 2^32+2 becomes 2^32+3 and casts to 3.
		return (int)(this.gameId ^ this.gameId >>> 32);
	}

	@Override
	public String toString() {
		return "ContinueGameDialogFragmentArgs(gameId=" + this.gameId + ")";
	}
}
