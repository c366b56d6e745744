package game.ui;

import app.game.ContentsFileAdapter;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Summary shown after a turn: the current player, text for hit and missed cards, the next player
 * and the list of cards to review. Only currentPlayer is checked for null.
 */
public final class TurnReviewUiModel {
    public final String currentPlayer;
    public final String hitCards;
    public final String missCards;
    public final String nextPlayer;
    public final Object cardToReview;

    public TurnReviewUiModel(String currentPlayer, String hitCards, String missCards, String nextPlayer, List<TurnReviewCardUiModel> cardToReview) {
        Intrinsics.checkNotNullParameter(currentPlayer, "currentPlayer");
        this.currentPlayer = currentPlayer;
        this.hitCards = hitCards;
        this.missCards = missCards;
        this.nextPlayer = nextPlayer;
        this.cardToReview = cardToReview;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof TurnReviewUiModel)) return false;
        TurnReviewUiModel that = (TurnReviewUiModel) o;

        if (!Intrinsics.areEqual(this.currentPlayer, that.currentPlayer)) return false;
        // hitCards, missCards, nextPlayer and cardToReview are compared with a direct equals call.
        if (!this.hitCards.equals(that.hitCards)) return false;
        if (!this.missCards.equals(that.missCards)) return false;
        if (!this.nextPlayer.equals(that.nextPlayer)) return false;
        // List equality compares each TurnReviewCardUiModel in order.
        if (!this.cardToReview.equals(that.cardToReview)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Starts from currentPlayer's hash times 31 and folds in hitCards, missCards and
        // nextPlayer through hashMix with multiplier 31.
        int result = ContentsFileAdapter.hashMix(ContentsFileAdapter.hashMix(
                ContentsFileAdapter.hashMix(this.currentPlayer.hashCode() * 31, 31, this.hitCards), 31, this.missCards),
                31, this.nextPlayer);
        // The review list's hash is added last without another multiply.
        return this.cardToReview.hashCode() + result;
    }

    @Override
    public String toString() {
        return "TurnReviewUiModel(currentPlayer=" + this.currentPlayer + ", hitCards=" + this.hitCards + ", missCards=" + this.missCards + ", nextPlayer=" + this.nextPlayer + ", cardToReview=" + this.cardToReview + ")";
    }
}
