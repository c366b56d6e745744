package game.ui;

import app.game.ContentsFileAdapter;

import kotlin.jvm.internal.Intrinsics;

import java.util.Objects;

/**
 * Immutable text values for the lobby screen. Only currentPlayerName must be non-null, and the
 * other five fields may be null. equals compares all six fields with null-aware checks, and
 * hashCode folds them in declaration order.
 */
public final class GameLobbyUiModel {
    public final String teamName;
    public final String currentPlayerName;
    public final String otherPlayers;
    public final String remainingCards;
    public final String round;
    public final String roundDescription;

    public GameLobbyUiModel(String teamName, String currentPlayerName, String otherPlayers, String remainingCards, String round, String roundDescription) {
        // Only this field is checked, so nulls in the other fields are kept as given.
        Intrinsics.checkNotNullParameter(currentPlayerName, "currentPlayerName");
        this.teamName = teamName;
        this.currentPlayerName = currentPlayerName;
        this.otherPlayers = otherPlayers;
        this.remainingCards = remainingCards;
        this.round = round;
        this.roundDescription = roundDescription;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof GameLobbyUiModel)) return false;
        GameLobbyUiModel that = (GameLobbyUiModel) o;

        // areEqual treats two nulls as equal and a null and a non-null as different.
        if (!Intrinsics.areEqual(this.teamName, that.teamName)) return false;
        if (!Intrinsics.areEqual(this.currentPlayerName, that.currentPlayerName)) return false;
        if (!Intrinsics.areEqual(this.otherPlayers, that.otherPlayers)) return false;
        if (!Intrinsics.areEqual(this.remainingCards, that.remainingCards)) return false;
        if (!Intrinsics.areEqual(this.round, that.round)) return false;
        if (!Intrinsics.areEqual(this.roundDescription, that.roundDescription)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Starts from teamName's hash times 31, which is 0 for a null name. Then
        // currentPlayerName, otherPlayers, remainingCards and round are folded in through hashMix
        // with multiplier 31.
        int result = ContentsFileAdapter.hashMix(ContentsFileAdapter.hashMix(ContentsFileAdapter.hashMix(
                ContentsFileAdapter.hashMix(Objects.hashCode(this.teamName) * 31, 31, this.currentPlayerName), 31,
                this.otherPlayers), 31, this.remainingCards), 31, this.round);
        // roundDescription's hash is added last without another multiply, and a null gives 0.
        return Objects.hashCode(this.roundDescription) + result;
    }

    @Override
    public String toString() {
        return "GameLobbyUiModel(teamName=" + this.teamName + ", currentPlayerName=" + this.currentPlayerName + ", otherPlayers=" + this.otherPlayers + ", remainingCards=" + this.remainingCards + ", round=" + this.round + ", roundDescription=" + this.roundDescription + ")";
    }
}
