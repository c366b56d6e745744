/*
 * Immutable row for a player's overall record, holding a string id, a name, a games-played count
 * and the time of the last game, with field-wise equality and a matching hash.
 */
package app.db.entity;

import java.util.Date;
import java.util.Objects;

public final class PlayerEntity {
    public final String id;
    public final String name;
    public final long gamesPlayed;
    /**
     * Date is mutable and its time feeds equals and hashCode, so the held Date must not be changed
     * after construction.
     */
    public final Date lastGame;

    public PlayerEntity(final String id,
                        final String name,
                        final long gamesPlayed,
                        final Date lastGame) {
        this.id = id;
        this.name = name;
        this.gamesPlayed = gamesPlayed;
        this.lastGame = lastGame;
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof PlayerEntity)) {
            return false;
        }
        final PlayerEntity other = (PlayerEntity) o;
        return Objects.equals(id, other.id)
                && Objects.equals(name, other.name)
                && gamesPlayed == other.gamesPlayed
                && Objects.equals(lastGame, other.lastGame);
    }

    @Override
    public final int hashCode() {
        // id and name are dereferenced directly and must be non-null. gamesPlayed goes through
        // Long.hashCode, so a count of 12 contributes 12.
        int result = id.hashCode();
        result = result * 31 + name.hashCode();
        result = result * 31 + Long.hashCode(gamesPlayed);
        // A player who never played has no lastGame; it hashes as 0, as equals accepts it.
        result = result * 31 + Objects.hashCode(lastGame);
        return result;
    }

    @Override
    public final String toString() {
        return "PlayerDBO(id=" + id + ", name=" + name + ", gamesPlayed=" + gamesPlayed + ", lastGame=" + lastGame + ")";
    }
}
