/*
 * Immutable row for one card within a game, carrying a long id and gameId, the card's name and
 * background color, and one TeamColor slot per round, with full-field equality and hashing.
 */
package app.db.entity;

import java.util.Objects;

import game.TeamColor;

public final class GameCardEntity {
    public final long id;
    public final long gameId;
    public final String name;
    public final String backgroundColor;
    /**
     * Each round slot may be null: hashCode maps null to 0, and equals compares the enums with ==,
     * so two nulls match.
     */
    public final TeamColor roundOneHit;
    public final TeamColor roundTwoHit;
    public final TeamColor roundThreeHit;

    public GameCardEntity(final long id,
                          final long gameId,
                          final String name,
                          final String backgroundColor,
                          final TeamColor roundOneHit,
                          final TeamColor roundTwoHit,
                          final TeamColor roundThreeHit) {
        this.id = id;
        this.gameId = gameId;
        this.name = name;
        this.backgroundColor = backgroundColor;
        this.roundOneHit = roundOneHit;
        this.roundTwoHit = roundTwoHit;
        this.roundThreeHit = roundThreeHit;
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof GameCardEntity)) {
            return false;
        }
        final GameCardEntity other = (GameCardEntity) o;
        return id == other.id
                && gameId == other.gameId
                && Objects.equals(name, other.name)
                && Objects.equals(backgroundColor, other.backgroundColor)
                && roundOneHit == other.roundOneHit
                && roundTwoHit == other.roundTwoHit
                && roundThreeHit == other.roundThreeHit;
    }

    @Override
    public final int hashCode() {
        // Long.hashCode folds the upper 32 bits into the lower ones, so small ids hash to
        // themselves. For example, id 3 and gameId 7 give 3 * 31 + 7 = 100 before name is folded
        // in. name and backgroundColor are dereferenced without a guard and must be non-null.
        int result = Long.hashCode(id);
        result = result * 31 + Long.hashCode(gameId);
        result = result * 31 + name.hashCode();
        result = result * 31 + backgroundColor.hashCode();
        result = result * 31 + (roundOneHit == null ? 0 : roundOneHit.hashCode());
        result = result * 31 + (roundTwoHit == null ? 0 : roundTwoHit.hashCode());
        result = result * 31 + (roundThreeHit == null ? 0 : roundThreeHit.hashCode());
        return result;
    }

    @Override
    public final String toString() {
        return "GameCardDBO(id=" + id + ", gameId=" + gameId + ", name=" + name + ", backgroundColor="
                + backgroundColor + ", roundOneHit=" + roundOneHit + ", roundTwoHit=" + roundTwoHit
                + ", roundThreeHit=" + roundThreeHit + ")";
    }
}
