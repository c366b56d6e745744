/*
 * Immutable row for a player in a game, linked to its team through teamId and placed by an int
 * order, with field-wise equality and hashing.
 */
package app.db.entity;

import java.util.Objects;

public final class GamePlayerEntity {
    public final long id;
    public final long teamId;
    public final String name;
    public final int order;

    /**
     * The parameters come as order, name, id, teamId, unlike the field order, so positional calls
     * must follow this signature. Swapping id and teamId still compiles, since both are long.
     */
    public GamePlayerEntity(final int order, final String name, final long id, final long teamId) {
        this.id = id;
        this.teamId = teamId;
        this.name = name;
        this.order = order;
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof GamePlayerEntity)) {
            return false;
        }
        final GamePlayerEntity other = (GamePlayerEntity) o;
        return id == other.id
                && teamId == other.teamId
                && Objects.equals(name, other.name)
                && order == other.order;
    }

    @Override
    public final int hashCode() {
        int result = Long.hashCode(id);
        result = result * 31 + Long.hashCode(teamId);
        // name must be non-null here, though equals accepts nulls.
        result = result * 31 + name.hashCode();
        result = result * 31 + order;
        return result;
    }

    @Override
    public final String toString() {
        return "GamePlayerDBO(id=" + id + ", teamId=" + teamId + ", name=" + name + ", order=" + order + ")";
    }
}
