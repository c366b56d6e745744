/*
 * Immutable state of a turn: a list of card ids, the current player and team ids, the remaining
 * time and card counts, the round number and a turn status.
 */
package app.db.entity;

import java.util.List;
import java.util.Objects;

import game.TurnStatus;

public final class GameTurnEntity {
    /**
     * Compared with List.equals, so the same ids in another order make a different turn, and each
     * Long is compared by value.
     */
    public final List<Long> cards;
    public final long currentPlayer;
    public final long currentTeam;
    public final int remainingTime;
    public final int remainingCards;
    public final int round;
    public final TurnStatus status;

    public GameTurnEntity(final List<Long> cards,
                          final long currentPlayer,
                          final long currentTeam,
                          final int remainingTime,
                          final int remainingCards,
                          final int round,
                          final TurnStatus status) {
        this.cards = cards;
        this.currentPlayer = currentPlayer;
        this.currentTeam = currentTeam;
        this.remainingTime = remainingTime;
        this.remainingCards = remainingCards;
        this.round = round;
        this.status = status;
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof GameTurnEntity)) {
            return false;
        }
        final GameTurnEntity other = (GameTurnEntity) o;
        return Objects.equals(cards, other.cards)
                && currentPlayer == other.currentPlayer
                && currentTeam == other.currentTeam
                && remainingTime == other.remainingTime
                && remainingCards == other.remainingCards
                && round == other.round
                && status == other.status;
    }

    @Override
    public final int hashCode() {
        // Starts from the list's hash, which already depends on element order, then folds in the
        // rest with multiplier 31. cards and status are dereferenced and must be non-null. An
        // empty list hashes to 1, so with every number 0 the value after round is 31^5 = 28629151,
        // and the status step then gives 887503681 plus the status hash.
        int result = cards.hashCode();
        result = result * 31 + Long.hashCode(currentPlayer);
        result = result * 31 + Long.hashCode(currentTeam);
        result = result * 31 + remainingTime;
        result = result * 31 + remainingCards;
        result = result * 31 + round;
        result = result * 31 + status.hashCode();
        return result;
    }

    @Override
    public final String toString() {
        return "GameTurnDBEO(cards=" + cards + ", currentPlayer=" + currentPlayer + ", currentTeam=" + currentTeam
                + ", remainingTime=" + remainingTime + ", remainingCards=" + remainingCards + ", round=" + round
                + ", status=" + status + ")";
    }
}
