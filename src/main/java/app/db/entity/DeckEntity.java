/*
 * Immutable deck row holding display, store, version, date and lock data for one deck, compared
 * and hashed over all fourteen fields, so two rows are equal only when every stored value matches.
 */
package app.db.entity;

import java.util.Date;
import java.util.Objects;

import model.deck.LockState;
import model.deck.BadgeType;

public final class DeckEntity {
    public final String id;
    public final String locale;
    public final int order;
    public final String name;
    public final String backgroundColor;
    public final String textColor;
    /**
     * Both bundle ids may be null: hashCode maps a null to 0, and equals uses Objects.equals, so
     * two nulls match.
     */
    public final String storeBundleId;
    public final String legacyStoreBundleId;
    public final int minAppVersion;
    /**
     * publishedDate and lastPlayedDate may be null because the hash guards them, while lastUpdated
     * is hashed without a guard and so must be set. Date is mutable and its time feeds equals and
     * hashCode, so a held Date must not be changed while the instance sits in a hash-based
     * collection.
     */
    public final Date publishedDate;
    public final Date lastPlayedDate;
    public final Date lastUpdated;
    /**
     * Both enums are compared by identity in equals, which is exact for enum constants, and both
     * must be non-null for hashCode.
     */
    public final LockState availability;
    public final BadgeType level;

    public DeckEntity(final String id,
                      final String locale,
                      final int order,
                      final String name,
                      final String backgroundColor,
                      final String textColor,
                      final String storeBundleId,
                      final String legacyStoreBundleId,
                      final int minAppVersion,
                      final Date publishedDate,
                      final Date lastPlayedDate,
                      final Date lastUpdated,
                      final LockState availability,
                      final BadgeType level) {
        this.id = id;
        this.locale = locale;
        this.order = order;
        this.name = name;
        this.backgroundColor = backgroundColor;
        this.textColor = textColor;
        this.storeBundleId = storeBundleId;
        this.legacyStoreBundleId = legacyStoreBundleId;
        this.minAppVersion = minAppVersion;
        this.publishedDate = publishedDate;
        this.lastPlayedDate = lastPlayedDate;
        this.lastUpdated = lastUpdated;
        this.availability = availability;
        this.level = level;
    }

    /**
     * Strings and Dates go through Objects.equals, so nulls match nulls. Date equality compares
     * millisecond times, so two distinct Date objects for the same instant count as equal.
     */
    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof DeckEntity)) {
            return false;
        }
        final DeckEntity other = (DeckEntity) o;
        return Objects.equals(id, other.id)
                && Objects.equals(locale, other.locale)
                && order == other.order
                && Objects.equals(name, other.name)
                && Objects.equals(backgroundColor, other.backgroundColor)
                && Objects.equals(textColor, other.textColor)
                && Objects.equals(storeBundleId, other.storeBundleId)
                && Objects.equals(legacyStoreBundleId, other.legacyStoreBundleId)
                && minAppVersion == other.minAppVersion
                && Objects.equals(publishedDate, other.publishedDate)
                && Objects.equals(lastPlayedDate, other.lastPlayedDate)
                && Objects.equals(lastUpdated, other.lastUpdated)
                && availability == other.availability
                && level == other.level;
    }

    @Override
    public final int hashCode() {
        // Folds each field into a running int with multiplier 31 in declaration order, adding the
        // int fields order and minAppVersion as they are. Overflow simply wraps, which a hash code
        // allows. id, locale, name, both colors, lastUpdated, availability and level are
        // dereferenced without a guard, so they must be non-null.
        int result = id.hashCode();
        result = result * 31 + locale.hashCode();
        result = result * 31 + order;
        result = result * 31 + name.hashCode();
        result = result * 31 + backgroundColor.hashCode();
        result = result * 31 + textColor.hashCode();
        result = result * 31 + (storeBundleId == null ? 0 : storeBundleId.hashCode());
        result = result * 31 + (legacyStoreBundleId == null ? 0 : legacyStoreBundleId.hashCode());
        result = result * 31 + minAppVersion;
        result = result * 31 + (publishedDate == null ? 0 : publishedDate.hashCode());
        result = result * 31 + (lastPlayedDate == null ? 0 : lastPlayedDate.hashCode());
        result = result * 31 + lastUpdated.hashCode();
        result = result * 31 + availability.hashCode();
        result = result * 31 + level.hashCode();
        return result;
    }

    @Override
    public final String toString() {
        return "DeckDBO(id=" + id + ", locale=" + locale + ", order=" + order + ", name=" + name
                + ", backgroundColor=" + backgroundColor + ", textColor=" + textColor
                + ", storeBundleId=" + storeBundleId + ", legacyStoreBundleId=" + legacyStoreBundleId
                + ", minAppVersion=" + minAppVersion + ", publishedDate=" + publishedDate
                + ", lastPlayedDate=" + lastPlayedDate + ", lastUpdated=" + lastUpdated
                + ", availability=" + availability + ", level=" + level + ")";
    }
}
