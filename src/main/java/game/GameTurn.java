/*
 * Holds the state of one turn: its card list, the current player and team, the remaining time and
 * cards, the round number and a status. copy builds a new turn that may change remaining time,
 * remaining cards and status, while cards, player, team and round always carry over. Equality and
 * hashing cover all seven fields.
 */
package game;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class GameTurn {
	public final List<GameCard> cards;
	public final GamePlayer currentPlayer;
	public final Team currentTeam;
	public final int remainingTime;
	public final int remainingCards;
	public final int round;
	public final TurnStatus status;

	public GameTurn(List<GameCard> cards, GamePlayer currentPlayer, Team currentTeam, int remainingTime, int remainingCards, int round, TurnStatus status) {
		// Only currentPlayer and currentTeam are checked here. hashCode also dereferences cards
		// and status.
		Intrinsics.checkNotNullParameter(currentPlayer, "currentPlayer");
		Intrinsics.checkNotNullParameter(currentTeam, "currentTeam");
		this.cards = cards;
		this.currentPlayer = currentPlayer;
		this.currentTeam = currentTeam;
		this.remainingTime = remainingTime;
		this.remainingCards = remainingCards;
		this.round = round;
		this.status = status;
	}

	// A set bit in mask (8, 16, 64) keeps the turn's current value for that field
	public static GameTurn copy(GameTurn turn, int remainingTime, int remainingCards, TurnStatus status, int mask) {
		// The new turn shares the same cards list reference as turn.
		List<GameCard> cards = turn.cards;
		GamePlayer currentPlayer = turn.currentPlayer;
		Team currentTeam = turn.currentTeam;
		// For example, mask 72 (8 + 64) keeps remainingTime and status and takes remainingCards
		// from the argument.
		if ((mask & 8) != 0) {
			remainingTime = turn.remainingTime;
		}

		if ((mask & 16) != 0) {
			remainingCards = turn.remainingCards;
		}

		int round = turn.round;
		if ((mask & 64) != 0) {
			status = turn.status;
		}

		Intrinsics.checkNotNullParameter(currentPlayer, "currentPlayer");
		Intrinsics.checkNotNullParameter(currentTeam, "currentTeam");
		// This check runs after the mask step. A null status argument is accepted when bit 64 is
		// set and turn.status is non-null.
		Intrinsics.checkNotNullParameter(status, "status");
		return new GameTurn(cards, currentPlayer, currentTeam, remainingTime, remainingCards, round, status);
	}

	@Override
	public final boolean equals(Object o) {
		if (this == o) {
			return true;
		} else if (!(o instanceof GameTurn)) {
			return false;
		} else {
			GameTurn other = (GameTurn)o;
			if (!Intrinsics.areEqual(this.cards, other.cards)) {
				return false;
			} else if (!Intrinsics.areEqual(this.currentPlayer, other.currentPlayer)) {
				return false;
			} else if (!Intrinsics.areEqual(this.currentTeam, other.currentTeam)) {
				return false;
			} else if (this.remainingTime != other.remainingTime) {
				return false;
			} else if (this.remainingCards != other.remainingCards) {
				return false;
			} else if (this.round != other.round) {
				return false;
			} else {
				return this.status == other.status;
			}
		}
	}

	@Override
	public final int hashCode() {
		// Folds every field with multiplier 31, starting with cards and ending with status.
		return ((((((this.cards.hashCode() * 31 + this.currentPlayer.hashCode()) * 31 + this.currentTeam.hashCode()) * 31 + this.remainingTime) * 31 + this.remainingCards) * 31 + this.round) * 31 + this.status.hashCode());
	}

	@Override
	public final String toString() {
		return "GameTurn(cards=" + this.cards + ", currentPlayer=" + this.currentPlayer + ", currentTeam=" + this.currentTeam + ", remainingTime=" + this.remainingTime + ", remainingCards=" + this.remainingCards + ", round=" + this.round + ", status=" + this.status + ")";
	}
}
