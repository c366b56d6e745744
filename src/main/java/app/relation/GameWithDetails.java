/*
 * Groups a GameEntity with its GameCardEntity list and its teams, each team a TeamWithPlayers
 * carrying its own players, so one value holds a whole game.
 */
package app.relation;

import java.util.List;

import app.db.entity.GameCardEntity;
import app.db.entity.GameEntity;

/** A game row with its cards and its teams. */
public final class GameWithDetails {
    public final GameEntity game;
    public final List<GameCardEntity> cards;
    public final List<TeamWithPlayers> teams;

    public GameWithDetails(GameEntity game, List<GameCardEntity> cards, List<TeamWithPlayers> teams) {
        this.game = game;
        this.cards = cards;
        this.teams = teams;
    }
}
