/*
 * Carries a game's id and the turn columns written together in one update: the card id list,
 * current player and team ids, remaining time and cards, round and turn status.
 */
package app.relation;

import java.util.List;

import game.TurnStatus;

/** The id and turn columns of a game row, written by the turn update. */
public final class GameWithTurn {
    /**
     * Identifies the game row that the other fields are written to.
     */
    public final long id;
    public final List<Long> cards;
    public final long currentPlayer;
    public final long currentTeam;
    public final int remainingTime;
    public final int remainingCards;
    public final int round;
    public final TurnStatus status;

    public GameWithTurn(long id, List<Long> cards, long currentPlayer, long currentTeam, int remainingTime, int remainingCards, int round, TurnStatus status) {
        this.id = id;
        this.cards = cards;
        this.currentPlayer = currentPlayer;
        this.currentTeam = currentTeam;
        this.remainingTime = remainingTime;
        this.remainingCards = remainingCards;
        this.round = round;
        this.status = status;
    }
}
