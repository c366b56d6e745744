package game.ui;

import kotlin.jvm.internal.Intrinsics;

/**
 * One selectable player with a required id and name and an optional numeric game player id.
 */
public final class PlayerSelectionItemUiModel {
    public final String playerId;
    public final Long gamePlayerId;
    public final String name;

    public PlayerSelectionItemUiModel(String playerId, Long gamePlayerId, String name) {

        // playerId and name must be non-null. gamePlayerId may be null.
        Intrinsics.checkNotNullParameter(playerId, "playerId");
        Intrinsics.checkNotNullParameter(name, "name");
        this.playerId = playerId;
        this.gamePlayerId = gamePlayerId;
        this.name = name;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof PlayerSelectionItemUiModel)) return false;
        PlayerSelectionItemUiModel that = (PlayerSelectionItemUiModel) o;

        if (!Intrinsics.areEqual(this.playerId, that.playerId)) return false;
        // areEqual treats two null gamePlayerIds as equal.
        if (!Intrinsics.areEqual(this.gamePlayerId, that.gamePlayerId)) return false;
        if (!Intrinsics.areEqual(this.name, that.name)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        int result = playerId.hashCode();
        // A null gamePlayerId adds 0, so the hash becomes 31 times playerId's hash, times 31
        // again, plus name's hash.
        result = 31 * result + (gamePlayerId == null ? 0 : gamePlayerId.hashCode());
        result = 31 * result + name.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "PlayerSelectionItemUiModel(playerId=" + this.playerId + ", gamePlayerId=" + this.gamePlayerId + ", name=" + this.name + ")";
    }
}
