/*
 * Immutable row for one team in a game, carrying its color, an int order and an int nextPlayer,
 * with field-wise equality and hashing.
 */
package app.db.entity;

import game.TeamColor;

public final class TeamEntity {
    public final long id;
    public final long gameId;
    public final TeamColor color;
    public final int order;
    public final int nextPlayer;

    public TeamEntity(final long id, final long gameId, final TeamColor color, final int order, final int nextPlayer) {
        this.id = id;
        this.gameId = gameId;
        this.color = color;
        this.order = order;
        this.nextPlayer = nextPlayer;
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof TeamEntity)) {
            return false;
        }
        final TeamEntity other = (TeamEntity) o;
        // color is compared by identity, which is exact for enum constants.
        return id == other.id
                && gameId == other.gameId
                && color == other.color
                && order == other.order
                && nextPlayer == other.nextPlayer;
    }

    @Override
    public final int hashCode() {
        // Only color is dereferenced, so it must be non-null. For id 1 and gameId 2 the hash is 1
        // * 31 + 2 = 33 before color is folded in, and then order and nextPlayer are added as
        // plain ints.
        int result = Long.hashCode(id);
        result = result * 31 + Long.hashCode(gameId);
        result = result * 31 + color.hashCode();
        result = result * 31 + order;
        result = result * 31 + nextPlayer;
        return result;
    }

    @Override
    public final String toString() {
        return "TeamDBO(id=" + id + ", gameId=" + gameId + ", color=" + color + ", order=" + order
                + ", nextPlayer=" + nextPlayer + ")";
    }
}
