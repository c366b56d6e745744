package game.ui;

import app.game.ContentsFileAdapter;

import kotlin.collections.EmptyList;

import crypto.keysets.LegacyAdapter;

import game.GameCard;


import java.util.List;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;


 /**
  * Holds the values of a turn that stay fixed while it plays: team name, current player, round
  * info, the card list and total time. DEFAULT is set in the static block at the end of the class.
  * It has empty strings, an empty list and 40.
  */
 public final class StaticGameUiModel {
    public final static StaticGameUiModel DEFAULT;
    public final String teamName;
    public final String currentPlayerName;
    public final String roundInfo;
    public final List<GameCard> cards;
    public final int totalTime;

    public StaticGameUiModel(String teamName, String currentPlayerName, String roundInfo, List<GameCard> cards, int totalTime) {
        // Only currentPlayerName is checked, and the other fields may be null.
        Intrinsics.checkNotNullParameter(currentPlayerName, "currentPlayerName");
        this.teamName = teamName;
        this.currentPlayerName = currentPlayerName;
        this.roundInfo = roundInfo;
        // The list reference is stored as given, so later changes made through it by the caller
        // show here.
        this.cards = cards;
        this.totalTime = totalTime;
    }

    @Override
    public boolean equals(Object other) {

        if (this == other) return true;
        if (!(other instanceof StaticGameUiModel)) return false;

        StaticGameUiModel that = (StaticGameUiModel) other;
        if (!Intrinsics.areEqual(this.teamName, that.teamName)) return false;
        if (!Intrinsics.areEqual(this.currentPlayerName, that.currentPlayerName)) return false;
        if (!Intrinsics.areEqual(this.roundInfo, that.roundInfo)) return false;
        // Lists are compared element by element through GameCard equals, and two null lists are
        // equal.
        if (!Intrinsics.areEqual(this.cards, that.cards)) return false;
        if (this.totalTime != that.totalTime) return false;

        return true;

    }

    @Override
    public int hashCode() {
        // Starts from teamName's hash times 31 and folds in currentPlayerName and roundInfo
        // through hashMix with multiplier 31.
        int result = ContentsFileAdapter.hashMix(
                ContentsFileAdapter.hashMix(Objects.hashCode(this.teamName) * 31, 31, this.currentPlayerName), 31, this.roundInfo);
        // The cards' hash is added, with 0 for null. The sum is multiplied by 31, and totalTime is
        // added.
        return (Objects.hashCode(this.cards) + result) * 31 + this.totalTime;
    }

    @Override
    public String toString() {
        return LegacyAdapter.appendIntAndChar(new StringBuilder("StaticGameUiModel(teamName=").append(this.teamName)
                .append(", currentPlayerName=").append(this.currentPlayerName).append(", roundInfo=").append(this.roundInfo)
                .append(", cards=").append(this.cards).append(", totalTime="), this.totalTime, ')');
    }

    static {
        DEFAULT = new StaticGameUiModel(
                /* teamName = */ "",
                /* currentPlayerName = */ "",
                /* roundInfo = */ "",
                /* cards = */ EmptyList.INSTANCE,
                /* totalTime = */ 40
        );
    }

}
