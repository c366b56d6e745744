/*
 * Immutable settings for a game: a card count, a per-round time value and an enable flag for each
 * of three rounds, with field-wise equality and hashing.
 */
package app.db.entity;

public final class GameConfigEntity {
    public final int numCards;
    public final int timePerRound;
    public final boolean roundOneEnabled;
    public final boolean roundTwoEnabled;
    public final boolean roundThreeEnabled;

    public GameConfigEntity(final int numCards, final int timePerRound, final boolean roundOneEnabled, final boolean roundTwoEnabled, final boolean roundThreeEnabled) {
        this.numCards = numCards;
        this.timePerRound = timePerRound;
        this.roundOneEnabled = roundOneEnabled;
        this.roundTwoEnabled = roundTwoEnabled;
        this.roundThreeEnabled = roundThreeEnabled;
    }

    /**
     * Defaults to 40 cards, a timePerRound of 40 and all three rounds enabled.
     */
    public GameConfigEntity() {
        this(40, 40, true, true, true);
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof GameConfigEntity)) {
            return false;
        }
        final GameConfigEntity other = (GameConfigEntity) o;
        return numCards == other.numCards
                && timePerRound == other.timePerRound
                && roundOneEnabled == other.roundOneEnabled
                && roundTwoEnabled == other.roundTwoEnabled
                && roundThreeEnabled == other.roundThreeEnabled;
    }

    @Override
    public final int hashCode() {
        // Every field is a primitive, so hashing needs no null guards, and Boolean.hashCode gives
        // 1231 for true and 1237 for false. For the defaults the steps are 40, then 40 * 31 + 40 =
        // 1280, then 1280 * 31 + 1231 = 40911, then 1269472, and finally 39354863.
        int result = numCards;
        result = result * 31 + timePerRound;
        result = result * 31 + Boolean.hashCode(roundOneEnabled);
        result = result * 31 + Boolean.hashCode(roundTwoEnabled);
        result = result * 31 + Boolean.hashCode(roundThreeEnabled);
        return result;
    }

    @Override
    public final String toString() {
        return "GameConfigDBEO(numCards=" + numCards + ", timePerRound=" + timePerRound + ", roundOneEnabled="
                + roundOneEnabled + ", roundTwoEnabled=" + roundTwoEnabled + ", roundThreeEnabled="
                + roundThreeEnabled + ")";
    }
}
