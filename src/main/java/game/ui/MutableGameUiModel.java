package game.ui;

import crypto.keysets.LegacyAdapter;


import kotlin.jvm.internal.Intrinsics;


/**
 * Holds the per-second values of a running game: remaining-cards text, remaining time and start
 * countdown. DEFAULT starts with empty text, 40 and 0. copy builds a new model from an existing
 * one and a bit mask.
 */
public final class MutableGameUiModel {

    public static final MutableGameUiModel DEFAULT;
    public final String remainingCards;
    public final int remainingTime;
    public final int startCountDown;

    static {
        // The remainingTime of 40 equals StaticGameUiModel.DEFAULT's totalTime.
        DEFAULT = new MutableGameUiModel(
                /* remainingCards = */ "",
                /* remainingTime = */ 40,
                /* startCountDown = */ 0
        );
    }

    public MutableGameUiModel(String remainingCards, int remainingTime, int startCountDown) {
        this.remainingCards = remainingCards;
        this.remainingTime = remainingTime;
        this.startCountDown = startCountDown;
    }

    // Copies the model; each set bit of mask keeps the current value of the matching field.
    public static MutableGameUiModel copy(MutableGameUiModel model, String remainingCards, int remainingTime, int startCountDown, int mask) {
        // Bit 1 keeps remainingCards, bit 2 keeps remainingTime and bit 4 keeps startCountDown.
        // For example, copy(DEFAULT, null, 30, 9, 5) keeps the text and countdown and gives ("",
        // 30, 0).
        if ((mask & 1) != 0) {
            remainingCards = model.remainingCards;
        }
        int time = (mask & 2) != 0 ? model.remainingTime : remainingTime;
        int countDown = (mask & 4) != 0 ? model.startCountDown : startCountDown;
        // Checked after the mask is applied, so a null argument passes when bit 1 is set.
        Intrinsics.checkNotNullParameter(remainingCards, "remainingCards");
        return new MutableGameUiModel(remainingCards, time, countDown);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof MutableGameUiModel)) return false;
        MutableGameUiModel that = (MutableGameUiModel) o;

        if (!Intrinsics.areEqual(this.remainingCards, that.remainingCards)) return false;
        if (this.remainingTime != that.remainingTime) return false;
        return this.startCountDown == that.startCountDown;
    }

    @Override
    public int hashCode() {
        // For DEFAULT, "" hashes to 0, so the result is (0*31+40)*31+0 = 1240.
        return (this.remainingCards.hashCode() * 31 + this.remainingTime) * 31 + this.startCountDown;
    }

    @Override
    public String toString() {
        return LegacyAdapter.appendIntAndChar(new StringBuilder("MutableGameUiModel(remainingCards=").append(this.remainingCards)
                .append(", remainingTime=").append(this.remainingTime).append(", startCountDown="), this.startCountDown, ')');
    }
}
