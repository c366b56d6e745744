package model.deck;

/** The level of a deck. */
public enum BadgeType {
    /**
     * Deck ids end in the lower-cased level, as in es.peliculas.advanced.
     */
    NORMAL,
    ADVANCED,
    EXPERT,
    KIDS
}
