package model.deck;

import kotlin.jvm.internal.Intrinsics;

import util.NameUtils;

/**
 * An individual card in a deck.
 */

public final class Item implements Comparable {

    /**
     * The unique id for the deck this card is part of
     */
    public final String deckId;

    /**
     * The card's name
     */
    public final String name;

    /**
     * A unique identifier for the card (deck id and slug of the card's name)
     */
    public final String id;

    /**
     * Constructs a card for the specified deck id and name
     */
    public Item(String deckId, String name) {
        Intrinsics.checkNotNullParameter(deckId, "deckId");
        Intrinsics.checkNotNullParameter(name, "name");
        this.deckId = deckId;
        this.name = name;
        // The id is the deckId, a dot, then the name's slug. Names that slugify alike within one
        // deck produce the same id.
        this.id = this.deckId + "." + NameUtils.slugify(this.name);
    }

    @Override
    public final int compareTo(Object other) {
        Item that = (Item) other;
        Intrinsics.checkNotNullParameter(that, "other");
        // Orders by the name's sort key alone, so it can return 0 for items that equals treats as
        // different.
        return NameUtils.sortKey(this.name).compareTo(NameUtils.sortKey(that.name));
    }

    public final String toString() {
        return "Card(deckId=" + this.deckId + ", name=" + this.name + ")";
    }


    /**
     * Hashes deckId and name, the fields equals compares. id is left out because it is derived
     * from them.
     */
    public final int hashCode() {

        int result = this.deckId.hashCode();
        return result * 31 + this.name.hashCode();

    }


    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (other instanceof Item) {

            Item that = (Item) other;
            if (Intrinsics.areEqual(this.deckId, that.deckId)) {
                if (Intrinsics.areEqual(this.name, that.name)) {
                    return true;
                }

                return false;

            }
        } else {
            return false;
        }

        return false;
    }
}
