package model.deck;

import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

import util.NameUtils;

import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * A set of thematically-grouped cards
 */

public final class Deck {

    /**
     * The locale code this deck was created for (e.g. "ES")
     */
    public final String locale;

    /**
     * The deck's order relative to the order of other decks
     */
    public final int order;

    /**
     * The deck's name
     */
    public final String name;

    /**
     * A unique identifier for the deck (lower-cased locale, slug of the name, and lower-cased level)
     */
    public final String id;

    /**
     * The list of cards in the deck
     */
    public final List<Item> cards;

    /**
     * The color for the deck's background
     */
    public final String backgroundColor;

    /**
     * The color of the text on top of the background color
     */
    public final String textColor;

    /**
     * An identifier of which StoreBundle to use to check whether a purchase is eligible to unlock
     * this deck
     */
    public final String storeBundleId;

    /**
     * An older StoreBundle identifier for this deck
     */
    public final String legacyStoreBundleId;

    /**
     * The minimum app version code required to play this deck
     */
    public final int minAppVersion;

    /**
     * The date this deck was published
     */
    public final Date publishedDate;

    /**
     * The date this deck was last updated
     */
    public final Date lastUpdated;

    /**
     * The date the user last played this deck
     */
    public final Date lastPlayedDate;

    /**
     * Whether the deck is free or requires a purchase
     */
    public final LockState availability;

    /**
     * The deck's level
     */
    public final BadgeType level;

    /**
     * The number of cards in the deck
     */
    public final int cardCount;

    /**
     * The order given to the sample deck in the static block.
     */
    public static final int DEFAULT_ORDER = 0;

    /**
     * Builds a sample deck; the instance is not kept.
     */
    static {
        // Runs when the class loads, so these arguments must always pass the constructor checks.
        // The empty card list gives cardCount 0.
        new Deck(
                "ES", DEFAULT_ORDER, "Mazo", (List) EmptyList.INSTANCE, "#FFFFFB34", "#FF000000"
                , null, null, 0, null, new Date(), null, LockState.FREE, BadgeType.NORMAL
        );
    }

    /**
     * Constructs a deck for the specified locale, order, name, cards, colors, dates, availability and level
     */
    public Deck(String locale, int order, String name, List<Item> cards,
                String backgroundColor, String textColor, String storeBundleId,
                String legacyStoreBundleId, int minAppVersion, Date publishedDate,
                Date lastUpdated, Date lastPlayedDate, LockState availability,
                BadgeType level) {
        // Only these five are checked. storeBundleId, legacyStoreBundleId, publishedDate and
        // lastPlayedDate may be null, and hashCode and equals allow for that. A null cards or
        // level throws further down.
        Intrinsics.checkNotNullParameter(locale, "locale");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(backgroundColor, "backgroundColor");
        Intrinsics.checkNotNullParameter(textColor, "textColor");
        Intrinsics.checkNotNullParameter(lastUpdated, "lastUpdated");
        this.locale = locale;
        this.order = order;
        this.name = name;
        this.cards = cards;
        this.backgroundColor = backgroundColor;
        this.textColor = textColor;
        this.storeBundleId = storeBundleId;
        this.legacyStoreBundleId = legacyStoreBundleId;
        this.minAppVersion = minAppVersion;
        this.publishedDate = publishedDate;
        this.lastUpdated = lastUpdated;
        this.lastPlayedDate = lastPlayedDate;
        this.availability = availability;
        this.level = level;
        // Built only from locale, name and level, so decks that differ in other fields share an
        // id. For example, "ES", "Mazo" and NORMAL give "es.<slug>.normal".
        this.id = Deck.DeckKeys.buildKey(locale, name, level);
        // Counted once from the list as passed. If that list changes later, cardCount no longer
        // matches it.
        this.cardCount = cards.size();
    }

    public final String toString() {
        return "Deck(locale=" + this.locale + ", order=" + this.order + ", name=" + this.name + ", cards=" + this.cards + ", backgroundColor=" + this.backgroundColor + ", textColor=" + this.textColor + ", storeBundleId=" + this.storeBundleId + ", legacyStoreBundleId=" + this.legacyStoreBundleId + ", minAppVersion=" + this.minAppVersion + ", publishedDate=" + this.publishedDate + ", lastUpdated=" + this.lastUpdated + ", lastPlayedDate=" + this.lastPlayedDate + ", availability=" + this.availability + ", level=" + this.level + ")";
    }


    /**
     * Folds in every field that equals compares, in the same order, with 31 as the multiplier.
     * Null optional fields add 0. id and cardCount are left out because they derive from other
     * fields.
     */
    public final int hashCode() {

        int result = (((((((((this.locale.hashCode() * 31 + this.order) * 31) + this.name.hashCode()) * 31 + this.cards.hashCode()) * 31) + this.backgroundColor.hashCode()) * 31) + this.textColor.hashCode()) * 31) + (this.storeBundleId == null ? 0 : this.storeBundleId.hashCode());
        result = (result * 31 + (this.legacyStoreBundleId == null ? 0 : this.legacyStoreBundleId.hashCode())) * 31;
        result = ((result + this.minAppVersion) * 31 + (this.publishedDate == null ? 0 : this.publishedDate.hashCode())) * 31;
        result = (result + this.lastUpdated.hashCode()) * 31;

        Date lastPlayed = this.lastPlayedDate;
        return ((result + (lastPlayed != null ? lastPlayed.hashCode() : 0)) * 31 + this.availability.hashCode()) * 31 + this.level.hashCode();

    }

    /**
     * Compares every constructor field. The enum fields are compared by identity, which holds for
     * enum constants.
     */
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof Deck)) {
            return false;
        } else {
            Deck that = (Deck) other;
            if (!Intrinsics.areEqual(this.locale, that.locale)) {
                return false;
            } else if (this.order != that.order) {
                return false;
            } else if (!Intrinsics.areEqual(this.name, that.name)) {
                return false;
            } else if (!this.cards.equals(that.cards)) {
                return false;
            } else if (!Intrinsics.areEqual(this.backgroundColor, that.backgroundColor)) {
                return false;
            } else if (!Intrinsics.areEqual(this.textColor, that.textColor)) {
                return false;
            } else if (!Intrinsics.areEqual(this.storeBundleId, that.storeBundleId)) {
                return false;
            } else if (!Intrinsics.areEqual(this.legacyStoreBundleId, that.legacyStoreBundleId)) {
                return false;
            } else if (this.minAppVersion != that.minAppVersion) {
                return false;
            } else if (!Intrinsics.areEqual(this.publishedDate, that.publishedDate)) {
                return false;
            } else if (!Intrinsics.areEqual(this.lastUpdated, that.lastUpdated)) {
                return false;
            } else if (!Intrinsics.areEqual(this.lastPlayedDate, that.lastPlayedDate)) {
                return false;
            } else if (this.availability != that.availability) {
                return false;
            } else {
                return this.level == that.level;
            }
        }
    }

    /**
     * Builds deck ids from the lower-cased locale, the slug of the name and the lower-cased level.
     */
    public static final class DeckKeys {
        /**
         * For example, locale "ES", name "Mazo" and level NORMAL give "es.<slug of Mazo>.normal".
         */
        public static String buildKey(String locale, String name, BadgeType level) {
            Intrinsics.checkNotNullParameter(locale, "locale");
            Intrinsics.checkNotNullParameter(name, "name");
            // The root locale keeps lower-casing the same on every device. Under a Turkish locale,
            // "IT" would lower-case to a dotless "ıt" instead of "it".
            Locale root = Locale.ROOT;
            String lowerLocale = locale.toLowerCase(root);
            Intrinsics.checkNotNullExpressionValue(lowerLocale, "toLowerCase(...)");
            String slug = NameUtils.slugify(name);
            // level must be non-null here; its constant name is lower-cased, so NORMAL becomes
            // "normal".
            String lowerLevel = level.name().toLowerCase(root);
            Intrinsics.checkNotNullExpressionValue(lowerLevel, "toLowerCase(...)");
            return lowerLocale + "." + slug + "." + lowerLevel;
        }
    }
}
