/*
 * Represents a team in a game: an id, a color, an order value, a set of players and a nextPlayer
 * int. All five fields take part in equals, hashCode and toString, and players are compared as a
 * set.
 */
package game;

import kotlin.jvm.internal.Intrinsics;

import java.util.Set;

public final class Team {
	public final long id;
	public final TeamColor color;
	public final int order;
	public final Set<GamePlayer> players;
	public final int nextPlayer;

	public Team(long id, TeamColor color, int order, Set<GamePlayer> players, int nextPlayer) {
		// Game's redTeam and blueTeam lookups compare this color against RED and BLUE with ==.
		Intrinsics.checkNotNullParameter(color, "color");
		Intrinsics.checkNotNullParameter(players, "players");
		this.id = id;
		this.color = color;
		this.order = order;
		this.players = players;
		this.nextPlayer = nextPlayer;
	}

	@Override
	public final boolean equals(Object o) {
		if (this == o) {
			return true;
		} else if (!(o instanceof Team)) {
			return false;
		} else {
			Team other = (Team)o;
			if (this.id != other.id) {
				return false;
			} else if (this.color != other.color) {
				return false;
			} else if (this.order != other.order) {
				return false;
			} else if (!Intrinsics.areEqual(this.players, other.players)) {
				return false;
			} else {
				return this.nextPlayer == other.nextPlayer;
			}
		}
	}

	@Override
	public final int hashCode() {
		long id = this.id;
		// The id is folded by XOR of its halves. A team from Game.Factory (id 0, order 0,
		// nextPlayer 0) therefore hashes from its color and players alone.
		return (((((int)(id ^ id >>> 32) * 31 + this.color.hashCode()) * 31 + this.order) * 31 + this.players.hashCode()) * 31 + this.nextPlayer);
	}

	@Override
	public final String toString() {
		return "Team(id=" + this.id + ", color=" + this.color + ", order=" + this.order + ", players=" + this.players + ", nextPlayer=" + this.nextPlayer + ")";
	}
}
