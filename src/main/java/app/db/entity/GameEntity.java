/*
 * Immutable snapshot of one game: its locale, the set of selected deck ids, the embedded config
 * and optional current turn, a status and an update time. Equality and hashing cascade into the
 * nested config and turn entities.
 */
package app.db.entity;

import java.util.Date;
import java.util.Objects;
import java.util.Set;

import game.GameStatus;

public final class GameEntity {
    public final long id;
    public final String locale;
    /**
     * Compared with Set.equals, so only membership matters, not the order in which deck ids were
     * added.
     */
    public final Set<String> decksSelected;
    public final GameConfigEntity gameConfig;
    /**
     * May be null; the hash substitutes 0, and Objects.equals lets two null turns match.
     */
    public final GameTurnEntity gameTurn;
    public final GameStatus status;
    public final Date lastUpdate;

    public GameEntity(final long id,
                      final String locale,
                      final Set<String> decksSelected,
                      final GameConfigEntity gameConfig,
                      final GameTurnEntity gameTurn,
                      final GameStatus status,
                      final Date lastUpdate) {
        this.id = id;
        this.locale = locale;
        this.decksSelected = decksSelected;
        this.gameConfig = gameConfig;
        this.gameTurn = gameTurn;
        this.status = status;
        this.lastUpdate = lastUpdate;
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof GameEntity)) {
            return false;
        }
        final GameEntity other = (GameEntity) o;
        return id == other.id
                && Objects.equals(locale, other.locale)
                && Objects.equals(decksSelected, other.decksSelected)
                && Objects.equals(gameConfig, other.gameConfig)
                && Objects.equals(gameTurn, other.gameTurn)
                && status == other.status
                && Objects.equals(lastUpdate, other.lastUpdate);
    }

    @Override
    public final int hashCode() {
        // Delegates to the hashCode of GameConfigEntity and GameTurnEntity for the nested values,
        // so their own non-null rules apply too. locale, decksSelected, gameConfig, status and
        // lastUpdate are dereferenced here and must be set.
        int result = Long.hashCode(id);
        result = result * 31 + locale.hashCode();
        result = result * 31 + decksSelected.hashCode();
        result = result * 31 + gameConfig.hashCode();
        result = result * 31 + (gameTurn == null ? 0 : gameTurn.hashCode());
        result = result * 31 + status.hashCode();
        result = result * 31 + lastUpdate.hashCode();
        return result;
    }

    @Override
    public final String toString() {
        return "GameDBO(id=" + id + ", locale=" + locale + ", decksSelected=" + decksSelected + ", gameConfig="
                + gameConfig + ", gameTurn=" + gameTurn + ", status=" + status + ", lastUpdate=" + lastUpdate + ")";
    }
}
