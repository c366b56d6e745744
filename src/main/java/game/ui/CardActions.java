/*
 * Models the actions of a turn. FinishTurn carries no data, while MissCard and HitCard each wrap a
 * non-null GameCard. MissCard and HitCard with the same card hash alike but are never equal,
 * because equals checks the class first.
 */
package game.ui;

import game.GameCard;

import kotlin.jvm.internal.Intrinsics;

/**
 * Actions taken during a turn.
 */
public abstract class CardActions {
    public final static class FinishTurn extends CardActions{

        /**
         * Shared instance. Other FinishTurn objects can still be built, and equals treats them all
         * as equal.
         */
        public final static CardActions.FinishTurn INSTANCE = new CardActions.FinishTurn();

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            return o instanceof CardActions.FinishTurn;
        }

        @Override
        public int hashCode() {
            // A constant hash keeps every FinishTurn consistent with equals, which accepts any
            // FinishTurn.
            return 1385254592;
        }

        @Override
        public String toString() {
            return "FinishTurn";
        }

    }

    public final static class MissCard extends CardActions {
        public final GameCard card;

        public MissCard(GameCard card) {
            super();
            // A null card is rejected by this check, which throws.
            Intrinsics.checkNotNullParameter(card, "card");
            this.card = card;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o)
                return true;
            if (!(o instanceof CardActions.MissCard))
                return false;
            CardActions.MissCard other = (CardActions.MissCard) o;
            if (!Intrinsics.areEqual(this.card, other.card))
                return false;
            return true;
        }

        @Override
        public int hashCode() {
            // Uses the card's hash, the same value as a HitCard with that card.
            return this.card.hashCode();
        }

        @Override
        public String toString() {
            return "MissCard(card=" + this.card + ")";
        }

    }


    public final static class HitCard extends CardActions {
        public final GameCard card;

        public HitCard(GameCard card) {
            super();
            // A null card is rejected here as in MissCard.
            Intrinsics.checkNotNullParameter(card, "card");
            this.card = card;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o)
                return true;
            if (!(o instanceof CardActions.HitCard))
                return false;
            CardActions.HitCard other = (CardActions.HitCard) o;
            if (!Intrinsics.areEqual(this.card, other.card))
                return false;
            return true;
        }

        @Override
        public int hashCode() {
            // Matches MissCard's hash for the same card. Only equals tells the two apart.
            return this.card.hashCode();
        }

        @Override
        public String toString() {
            return "HitCard(card=" + this.card + ")";
        }



    }

}
