/*
 * Represents one card in a game: an id, a name, a background color and a nullable TeamColor for
 * each of three rounds. Cards are immutable. withHit records a value for one round by building a
 * new card through copy, whose mask bits choose which rounds keep their old value. getHit reads
 * one round back. Both methods accept only rounds 1 to 3 and throw IllegalStateException for any
 * other number.
 */
package game;

import app.game.ContentsFileAdapter;

import kotlin.jvm.internal.Intrinsics;

public final class GameCard {
	public final long id;
	public final String name;
	public final String backgroundColor;
	public final TeamColor roundOneHit;
	public final TeamColor roundTwoHit;
	public final TeamColor roundThreeHit;

	public GameCard(long id, String name, String backgroundColor, TeamColor roundOneHit, TeamColor roundTwoHit, TeamColor roundThreeHit) {
		Intrinsics.checkNotNullParameter(name, "name");
		Intrinsics.checkNotNullParameter(backgroundColor, "backgroundColor");
		this.id = id;
		this.name = name;
		this.backgroundColor = backgroundColor;
		this.roundOneHit = roundOneHit;
		this.roundTwoHit = roundTwoHit;
		this.roundThreeHit = roundThreeHit;
	}

	// A set bit in mask (8, 16, 32) keeps the card's current hit for that round
	public static GameCard copy(GameCard card, TeamColor roundOneHit, TeamColor roundTwoHit, TeamColor roundThreeHit, int mask) {
		// id, name and backgroundColor always come from card. Only the three round values can
		// differ in the result.
		long id = card.id;
		String name = card.name;
		String backgroundColor = card.backgroundColor;
		if ((mask & 8) != 0) {
			roundOneHit = card.roundOneHit;
		}

		if ((mask & 16) != 0) {
			roundTwoHit = card.roundTwoHit;
		}

		if ((mask & 32) != 0) {
			roundThreeHit = card.roundThreeHit;
		}

		Intrinsics.checkNotNullParameter(name, "name");
		Intrinsics.checkNotNullParameter(backgroundColor, "backgroundColor");
		return new GameCard(id, name, backgroundColor, roundOneHit, roundTwoHit, roundThreeHit);
	}

	/**
	 * Mask 55 for round 1 has bits 16 and 32 set and bit 8 clear, so only roundOneHit takes hit
	 * and rounds two and three keep the card's values. Round 2 uses 47 (bits 8 and 32 set), and
	 * round 3 uses 31 (bits 8 and 16 set). Passing a null hit stores null for that round.
	 */
	public final GameCard withHit(int round, TeamColor hit) {
		GameCard card;
		switch (round) {
			case 1:
				card = copy(this, hit, (TeamColor)null, (TeamColor)null, 55);
				break;
			case 2:
				card = copy(this, (TeamColor)null, hit, (TeamColor)null, 47);
				break;
			case 3:
				card = copy(this, (TeamColor)null, (TeamColor)null, hit, 31);
				break;
			default:
				// Rounds are 1-based, so 0 or 4 ends up here.
				throw new IllegalStateException();
		}

		return card;
	}

	public final TeamColor getHit(int round) {
		switch (round) {
			case 1:
				return this.roundOneHit;
			case 2:
				return this.roundTwoHit;
			case 3:
				return this.roundThreeHit;
			default:
				throw new IllegalStateException();
		}
	}

	@Override
	public final boolean equals(Object o) {
		if (this == o) {
			return true;
		} else if (!(o instanceof GameCard)) {
			return false;
		} else {
			GameCard other = (GameCard)o;
			if (this.id != other.id) {
				return false;
			} else if (!Intrinsics.areEqual(this.name, other.name)) {
				return false;
			} else if (!Intrinsics.areEqual(this.backgroundColor, other.backgroundColor)) {
				return false;
			} else if (this.roundOneHit != other.roundOneHit) {
				return false;
			} else if (this.roundTwoHit != other.roundTwoHit) {
				return false;
			} else {
				return this.roundThreeHit == other.roundThreeHit;
			}
		}
	}

	@Override
	public final int hashCode() {
		long id = this.id;
		// The id is folded by XOR-ing its two 32-bit halves, then name and backgroundColor are
		// mixed in. Each round value is then added and the total multiplied by 31, in round order.
		int result = ContentsFileAdapter.hashMix(ContentsFileAdapter.hashMix((int)(id ^ id >>> 32) * 31, 31, this.name), 31, this.backgroundColor);
		TeamColor hit = this.roundOneHit;
		int hitHash;
		if (hit == null) {
			hitHash = 0;
		} else {
			hitHash = hit.hashCode();
		}

		result = (result + hitHash) * 31;
		hit = this.roundTwoHit;
		if (hit == null) {
			hitHash = 0;
		} else {
			hitHash = hit.hashCode();
		}

		result = (result + hitHash) * 31;
		hit = this.roundThreeHit;
		hitHash = hit == null ? 0 : hit.hashCode();

		return result + hitHash;
	}

	@Override
	public final String toString() {
		return "GameCard(id=" + this.id + ", name=" + this.name + ", backgroundColor=" + this.backgroundColor + ", roundOneHit=" + this.roundOneHit + ", roundTwoHit=" + this.roundTwoHit + ", roundThreeHit=" + this.roundThreeHit + ")";
	}
}
