package app.ui.badge;

import model.deck.BadgeType;

public final class BadgeTypeMapping {
    // Maps the BadgeType constants to the case numbers of the deck badge switch; NORMAL has no badge.
    public static final int[] $SwitchMap$model$deck$BadgeType = new int[BadgeType.values().length];

    static {
        // Unlisted constants, NORMAL among them, stay 0. Zero matches none of the switch's cases.
        $SwitchMap$model$deck$BadgeType[BadgeType.ADVANCED.ordinal()] = 1;
        $SwitchMap$model$deck$BadgeType[BadgeType.EXPERT.ordinal()] = 2;
        $SwitchMap$model$deck$BadgeType[BadgeType.KIDS.ordinal()] = 3;
    }
}
