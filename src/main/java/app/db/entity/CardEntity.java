/*
 * Immutable card row linking a card to its deck through deckId, with field-by-field equality and a
 * matching hash for use in sets and maps.
 */
package app.db.entity;

import java.util.Objects;

public final class CardEntity {
    public final String id;
    public final String deckId;
    public final String name;

    public CardEntity(final String id, final String deckId, final String name) {
        this.id = id;
        this.deckId = deckId;
        this.name = name;
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof CardEntity)) {
            return false;
        }
        final CardEntity other = (CardEntity) o;
        return Objects.equals(id, other.id)
                && Objects.equals(deckId, other.deckId)
                && Objects.equals(name, other.name);
    }

    @Override
    public final int hashCode() {
        // Unlike equals, the hash dereferences id, deckId and name directly, so all three must be
        // non-null before an instance is hashed.
        int result = id.hashCode();
        result = result * 31 + deckId.hashCode();
        result = result * 31 + name.hashCode();
        return result;
    }

    @Override
    public final String toString() {
        return "CardDBO(id=" + id + ", deckId=" + deckId + ", name=" + name + ")";
    }
}
