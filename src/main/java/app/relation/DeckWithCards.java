/*
 * Pairs one DeckEntity with the CardEntity list loaded for it; both are final fields set only by
 * the constructor.
 */
package app.relation;

import java.util.List;

import app.db.entity.CardEntity;
import app.db.entity.DeckEntity;

/** A deck row with its card rows. */
public final class DeckWithCards {
    public final DeckEntity deck;
    public final List<CardEntity> cards;

    public DeckWithCards(DeckEntity deck, List<CardEntity> cards) {
        this.deck = deck;
        this.cards = cards;
    }
}
