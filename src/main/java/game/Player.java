package game;

import O7.x_2;

import a8.k_2;

import o8.j_2;

import java.util.Date;

public final class Player {
	public final String name;
	public final long gamesPlayed;
	public final Date lastGame;
	public final k_2 lookup;

	public Player(String name, long gamesPlayed, Date lastGame) {
		j_2.e(name, "name");
		j_2.e(lastGame, "lastGame");
		this.name = name;
		this.gamesPlayed = gamesPlayed;
		this.lastGame = lastGame;
		// lookup depends only on name, which is final, so it never goes stale. It is left out of
		// equals, hashCode and toString.
		this.lookup = x_2.e(new LookupSupplier());
	}

	@Override
	public final boolean equals(Object o) {
		if (this == o) {
			return true;
		} else if (!(o instanceof Player)) {
			return false;
		} else {
			Player other = (Player)o;
			if (!j_2.a(this.name, other.name)) {
				return false;
			} else if (this.gamesPlayed != other.gamesPlayed) {
				return false;
			} else {
				return j_2.a(this.lastGame, other.lastGame);
			}
		}
	}

	@Override
	public final int hashCode() {
		int nameHash = this.name.hashCode();
		long gamesPlayed = this.gamesPlayed;
		// gamesPlayed is folded to an int the same way Long.hashCode does it. lastGame must not be
		// null, which the constructor already requires.
		return ((nameHash * 31 + (int)(gamesPlayed ^ gamesPlayed >>> 32)) * 31 + this.lastGame.hashCode());
	}

	@Override
	public final String toString() {
		return "Player(name=" + this.name + ", gamesPlayed=" + this.gamesPlayed + ", lastGame=" + this.lastGame + ")";
	}

	private final class LookupSupplier extends o8.k_2 implements n8.a_2 {
		public LookupSupplier() {
			super(0);
		}

		@Override
		public final Object a() {
			return L6.a_2.b(Player.this.name);
		}
	}
}
