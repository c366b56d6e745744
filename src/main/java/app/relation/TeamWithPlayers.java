/*
 * Pairs one TeamEntity with its GamePlayerEntity rows; it is the per-team element of
 * GameWithDetails.teams.
 */
package app.relation;

import java.util.List;

import app.db.entity.GamePlayerEntity;
import app.db.entity.TeamEntity;

/** A team row with its game_player rows. */
public final class TeamWithPlayers {
    public final TeamEntity team;
    public final List<GamePlayerEntity> players;

    public TeamWithPlayers(TeamEntity team, List<GamePlayerEntity> players) {
        this.team = team;
        this.players = players;
    }
}
