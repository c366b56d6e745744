/*
 * Models a player inside a game by id, name and order, and all three take part in equals, hashCode
 * and toString.
 */
package game;

import app.game.ContentsFileAdapter;

import kotlin.jvm.internal.Intrinsics;

public final class GamePlayer {
	public final long id;
	public final int order;
	public final String name;

	public GamePlayer(long id, String name, int order) {
		Intrinsics.checkNotNullParameter(name, "name");
		this.id = id;
		this.name = name;
		this.order = order;
	}

	@Override
	public final boolean equals(Object o) {
		if (this == o) {
			return true;
		} else if (!(o instanceof GamePlayer)) {
			return false;
		} else {
			GamePlayer other = (GamePlayer)o;
			if (this.id != other.id) {
				return false;
			} else if (!Intrinsics.areEqual(this.name, other.name)) {
				return false;
			} else {
				return this.order == other.order;
			}
		}
	}

	@Override
	public final int hashCode() {
		long id = this.id;
		// order is added last without another multiply by 31. Because id takes part in equality,
		// the id-0 copies made by Game.Factory differ from players with other ids.
		return ContentsFileAdapter.hashMix((int)(id ^ id >>> 32) * 31, 31, this.name) + this.order;
	}

	@Override
	public final String toString() {
		return "GamePlayer(id=" + this.id + ", name=" + this.name + ", order=" + this.order + ")";
	}
}
