package game.ui;

import crypto.keysets.LegacyAdapter;

import game.GameCard;

import kotlin.jvm.internal.Intrinsics;

/**
 * One card shown in a turn review, with whether it was hit and the round it belongs to.
 */
public final class TurnReviewCardUiModel {
    public final GameCard gameCard;
    public final boolean isHit;
    public final int round;

    public TurnReviewCardUiModel(GameCard gameCard, boolean isHit, int round) {
        this.gameCard = gameCard;
        this.isHit = isHit;
        this.round = round;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof TurnReviewCardUiModel)) return false;
        TurnReviewCardUiModel that = (TurnReviewCardUiModel) o;

        // Cards are compared with areEqual, so two null cards are equal.
        if (!Intrinsics.areEqual(this.gameCard, that.gameCard)) return false;
        if (this.isHit != that.isHit) return false;
        if (this.round != that.round) return false;

        return true;


    }

    @Override
    public int hashCode() {
        // For example, a card hashing to 0 that was hit in round 2 gives (0*31+1231)*31+2 = 38163.
        int result = this.gameCard.hashCode();
        result = 31 * result + (this.isHit ? 1231 : 1237);
        result = 31 * result + this.round;
        return result;
    }

    @Override
    public String toString() {
        return LegacyAdapter.appendIntAndChar(new StringBuilder("TurnReviewCardUiModel(gameCard=").append(this.gameCard)
                .append(", isHit=").append(this.isHit).append(", round="), this.round, ')');
    }
}
