/*
 * Navigation action that opens the continue-game dialog with one game id, packing the id into the
 * argument bundle and comparing instances by id like a value.
 */
package app.game.ui;

import androidx.navigation.NavDirections;

import android.os.Bundle;

import com.talnolin.meltefen.R;

public final class ShowContinueGameDialogDirections implements NavDirections {
	public final long gameId;

	public ShowContinueGameDialogDirections(long gameId) {
		this.gameId = gameId;
	}
	
	@Override
	public Bundle getArguments() {
		Bundle bundle = new Bundle();
		// Stored under the key gameId, so any reader of this bundle must use that same key.
		bundle.putLong("gameId", this.gameId);
		return bundle;
	}

	@Override
	public int getActionId() {
		return R.id.showContinueGameDialog;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) return true;
		if (!(obj instanceof ShowContinueGameDialogDirections)) return false;
		ShowContinueGameDialogDirections other = (ShowContinueGameDialogDirections)obj;
		return this.gameId == other.gameId;
	}

	@Override
	public int hashCode() {
		// Folds the high word into the low word: for -1 all 64 bits are set, the shifted value has
		// only the low 32 set, and their XOR casts to 0.
		return (int)(this.gameId ^ this.gameId >>> 32);
	}

	@Override
	public String toString() {
		return "ShowContinueGameDialog(gameId=" + this.gameId + ")";
	}
}
