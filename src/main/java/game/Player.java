/*
 * Represents a player record keyed by name, with a count of games played and the date of the last
 * game. Its id is a Lazy holding util.NameUtils.slugify applied to name, computed on first access
 * and then cached. Equality, hashing and toString use name, gamesPlayed and lastGame.
 */
package game;

import kotlin.LazyKt;

import kotlin.Lazy;

import kotlin.jvm.internal.Intrinsics;

import java.util.Date;

public final class Player {
	public final String name;
	public final long gamesPlayed;
	public final Date lastGame;
	public final Lazy id;

	public Player(String name, long gamesPlayed, Date lastGame) {
		Intrinsics.checkNotNullParameter(name, "name");
		Intrinsics.checkNotNullParameter(lastGame, "lastGame");
		this.name = name;
		this.gamesPlayed = gamesPlayed;
		this.lastGame = lastGame;
		// id depends only on name, which is final, so it never goes stale. It is left out of
		// equals, hashCode and toString.
		this.id = LazyKt.lazy(new LookupSupplier());
	}

	@Override
	public final boolean equals(Object o) {
		if (this == o) {
			return true;
		} else if (!(o instanceof Player)) {
			return false;
		} else {
			Player other = (Player)o;
			// Compares name and lastGame with Intrinsics.areEqual, which for Date compares the
			// stored time, and compares gamesPlayed by value.
			if (!Intrinsics.areEqual(this.name, other.name)) {
				return false;
			} else if (this.gamesPlayed != other.gamesPlayed) {
				return false;
			} else {
				return Intrinsics.areEqual(this.lastGame, other.lastGame);
			}
		}
	}

	@Override
	public final int hashCode() {
		int nameHash = this.name.hashCode();
		long gamesPlayed = this.gamesPlayed;
		// gamesPlayed is folded from 64 to 32 bits by XOR-ing its two halves before being combined
		// with multiplier 31.
		return ((nameHash * 31 + (int)(gamesPlayed ^ gamesPlayed >>> 32)) * 31 + this.lastGame.hashCode());
	}

	@Override
	public final String toString() {
		return "Player(name=" + this.name + ", gamesPlayed=" + this.gamesPlayed + ", lastGame=" + this.lastGame + ")";
	}

	private final class LookupSupplier extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
		public LookupSupplier() {
			super(0);
		}

		@Override
		public final Object invoke() {
			// Reads the outer player's name. The Lazy runs this at most once per Player and keeps
			// the result.
			return util.NameUtils.slugify(Player.this.name);
		}
	}
}
