package app.pelletix;

import app.dto.DeckDto;
import app.model.BadgeType;
import app.model.Deck;
import app.model.Item;
import app.model.LockState;

import b8.m_2;
import b8.r_2;

import java.util.ArrayList;
import java.util.Date;

import v8.j_2;

import z4.Timestamp;

public final class DeckMapper {
    /**
     * Returns null for null input or a deck missing a required text field, so callers must skip
     * nulls.
     */
    public static final Deck toDeck(DeckDto dto) {
        LockState lockState;
        BadgeType badgeType;
        // a deck is only usable with a name, a locale and both colors
        if (!(dto == null || j_2.r(dto.name) || j_2.r(dto.locale) || j_2.r(dto.backgroundColor) || j_2.r(dto.textColor))) {
            // Any store bundle id makes the deck locked; no bundle id means free.
            if (dto.storeBundleId != null) {
                lockState = LockState.LOCKED;
            } else {
                lockState = LockState.FREE;
            }
            String level = dto.level;
            // Switch on level via hashCode plus equals; any value other than KIDS, ADVANCED or
            // EXPERT maps to NORMAL. level must be non-null.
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
            // The uuid depends on locale, name and badge, so changing the level changes the deck
            // identity and its items.
            String uuid = Deck.Companion.createUuid(dto.locale, dto.name, badgeType);
            Iterable cards = (Iterable) r_2.L((Iterable) dto.cards);
            // Presizes the list to the card count, defaulting to 10 when the size is unknown.
            ArrayList<Item> items = new ArrayList<>(m_2.i(cards, 10));
            for (String card : (Iterable<String>) cards) {
                items.add(new Item(uuid, card));
            }
            Timestamp publishedDate = dto.publishedDate;
            Date date = publishedDate != null ? publishedDate.c() : null;
            Timestamp lastUpdated = dto.lastUpdated;
            Date date2 = lastUpdated != null ? lastUpdated.c() : null;
            if (date2 == null) {
                // A missing lastUpdated becomes the current time, while a missing publishedDate
                // stays null.
                date2 = new Date();
            }
            return new Deck(dto.locale, dto.order, dto.name, items, dto.backgroundColor, dto.textColor, dto.storeBundleId, dto.legacyStoreBundleId, dto.minAppVersion, date, date2, null, lockState, badgeType);
        }
        return null;
    }
}
