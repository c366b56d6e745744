/*
 * Turns a DeckDto into a Deck, or returns null when the DTO is missing or its name, locale,
 * background color or text color is blank. It first derives the lock state and badge, then builds
 * the deck key from the locale, name and badge. Next it turns the card strings into items tagged
 * with that key, and the two timestamps into Dates.
 */
package app.pelletix;

import app.dto.DeckDto;
import model.deck.BadgeType;
import model.deck.Deck;
import model.deck.Item;
import model.deck.LockState;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.Date;
import java.util.Set;

import kotlin.text.StringsKt;

import com.google.firebase.Timestamp;

public final class DeckMapper {
    public static final Deck toDeck(DeckDto dto) {
        LockState lockState;
        BadgeType badgeType;
        // a deck is only usable with a name, a locale and both colors
        if (!(dto == null || StringsKt.isBlank(dto.name) || StringsKt.isBlank(dto.locale) || StringsKt.isBlank(dto.backgroundColor) || StringsKt.isBlank(dto.textColor))) {
            // Any non-null store bundle id, even an empty one, marks the deck LOCKED. Only null
            // leaves it FREE.
            if (dto.storeBundleId != null) {
                lockState = LockState.LOCKED;
            } else {
                lockState = LockState.FREE;
            }
            String level = dto.level;
            // The hash checks only narrow the choice, and each branch confirms with equals. Any
            // level other than exactly KIDS, ADVANCED or EXPERT, including the same word in
            // different case, yields NORMAL.
            int hashCode = level.hashCode();
            if (hashCode != 2306669) {
                if (hashCode != 63789090) {
                    if (hashCode == 2059133482 && level.equals("EXPERT")) {
                        badgeType = BadgeType.EXPERT;
                    } else {
                        badgeType = BadgeType.NORMAL;
                    }
                } else if (level.equals("ADVANCED")) {
                    badgeType = BadgeType.ADVANCED;
                } else {
                    badgeType = BadgeType.NORMAL;
                }
            } else if (level.equals("KIDS")) {
                badgeType = BadgeType.KIDS;
            } else {
                badgeType = BadgeType.NORMAL;
            }
            String uuid = Deck.DeckKeys.buildKey(dto.locale, dto.name, badgeType);
            // Converting to a set drops duplicate card strings and keeps first-seen order, so
            // cards a, b, a give two items: a, then b.
            Set<String> cards = CollectionsKt.toSet(dto.cards);
            // Because cards is a collection, its size is used as the capacity. The 10 applies only
            // to non-collections.
            ArrayList<Item> items = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(cards, 10));
            for (String card : cards) {
                items.add(new Item(uuid, card));
            }
            Timestamp publishedTimestamp = dto.publishedDate;
            Date publishedDate = publishedTimestamp != null ? publishedTimestamp.toDate() : null;
            Timestamp lastUpdatedTimestamp = dto.lastUpdated;
            Date lastUpdated = lastUpdatedTimestamp != null ? lastUpdatedTimestamp.toDate() : null;
            // A missing last-updated time falls back to the current time, whereas a missing
            // published date stays null.
            if (lastUpdated == null) {
                lastUpdated = new Date();
            }
            return new Deck(dto.locale, dto.order, dto.name, items, dto.backgroundColor, dto.textColor, dto.storeBundleId, dto.legacyStoreBundleId, dto.minAppVersion, publishedDate, lastUpdated, null, lockState, badgeType);
        }
        return null;
    }
}
