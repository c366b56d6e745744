/*
 * A Gson-mapped description of a deck: locale, sort order, name, card list, colours, store bundle
 * ids, minimum app version, publish and update timestamps, and level. The no-arg constructor
 * supplies defaults that Gson can overwrite. equals compares all twelve fields, and hashCode folds
 * the same fields in declaration order with a multiplier of 31, so the two stay consistent.
 */
package app.dto;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

import com.google.firebase.Timestamp;

import app.game.ContentsFileAdapter;

public final class DeckDto {
    @SerializedName("locale")
    public final String locale;
    @SerializedName("order")
    public final int order;
    @SerializedName("name")
    public final String name;
    @SerializedName("cards")
    public final List<String> cards;
    @SerializedName("backgroundColor")
    public final String backgroundColor;
    @SerializedName("textColor")
    public final String textColor;
    @SerializedName("storeBundleId")
    public final String storeBundleId;
    @SerializedName("legacyStoreBundleId")
    public final String legacyStoreBundleId;
    @SerializedName("minAppVersion")
    public final int minAppVersion;
    @SerializedName("publishedDate")
    public final Timestamp publishedDate;
    @SerializedName("lastUpdated")
    public final Timestamp lastUpdated;
    @SerializedName("level")
    public final String level;

    /**
     * Strings and the card list default to empty, while both bundle ids and both timestamps
     * default to null; equals and hashCode handle those nulls.
     */
    public DeckDto() {
        this.locale = "";
        this.order = 0;
        this.name = "";
        this.cards = EmptyList.INSTANCE;
        this.backgroundColor = "";
        this.textColor = "";
        this.storeBundleId = null;
        this.legacyStoreBundleId = null;
        this.minAppVersion = 0;
        this.publishedDate = null;
        this.lastUpdated = null;
        this.level = "";
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DeckDto)) {
            return false;
        }
        DeckDto deckDto = (DeckDto) obj;
        // Intrinsics.areEqual treats two nulls as equal, which matters for the nullable bundle ids
        // and timestamps.
        return Intrinsics.areEqual(this.locale, deckDto.locale) && this.order == deckDto.order && Intrinsics.areEqual(this.name, deckDto.name) && Intrinsics.areEqual(this.cards, deckDto.cards) && Intrinsics.areEqual(this.backgroundColor, deckDto.backgroundColor) && Intrinsics.areEqual(this.textColor, deckDto.textColor) && Intrinsics.areEqual(this.storeBundleId, deckDto.storeBundleId) && Intrinsics.areEqual(this.legacyStoreBundleId, deckDto.legacyStoreBundleId) && this.minAppVersion == deckDto.minAppVersion && Intrinsics.areEqual(this.publishedDate, deckDto.publishedDate) && Intrinsics.areEqual(this.lastUpdated, deckDto.lastUpdated) && Intrinsics.areEqual(this.level, deckDto.level);
    }

    @Override
    public final int hashCode() {
        // Folds locale, order, name, cards, backgroundColor and textColor through hashMix in that
        // order; changing the order changes every hash.
        int colorsHash = ContentsFileAdapter.hashMix(ContentsFileAdapter.hashMix((this.cards.hashCode() + ContentsFileAdapter.hashMix(((this.locale.hashCode() * 31) + this.order) * 31, 31, this.name)) * 31, 31, this.backgroundColor), 31, this.textColor);
        String storeBundleId = this.storeBundleId;
        // A null field adds 0, so a deck with no store bundle id hashes as if that id's hash were
        // 0.
        int bundleHash = (colorsHash + (storeBundleId == null ? 0 : storeBundleId.hashCode())) * 31;
        String legacyStoreBundleId = this.legacyStoreBundleId;
        // Worked step: with bundleHash 310, no legacy id and minAppVersion 2, this is ((310 + 0) *
        // 31 + 2) * 31 = 297972; int overflow wraps silently on large values.
        int versionHash = (((bundleHash + (legacyStoreBundleId == null ? 0 : legacyStoreBundleId.hashCode())) * 31) + this.minAppVersion) * 31;
        Timestamp publishedDate = this.publishedDate;
        int publishedHash = (versionHash + (publishedDate == null ? 0 : publishedDate.hashCode())) * 31;
        Timestamp lastUpdated = this.lastUpdated;
        int updatedHash = (publishedHash + (lastUpdated == null ? 0 : lastUpdated.hashCode())) * 31;
        // level is the last field, so its hash is added without a further multiply by 31.
        return this.level.hashCode() + updatedHash;
    }

    @Override
    public final String toString() {
        return "DeckDTO(locale=" + this.locale + ", order=" + this.order + ", name=" + this.name + ", cards=" + this.cards
                + ", backgroundColor=" + this.backgroundColor + ", textColor=" + this.textColor + ", storeBundleId="
                + this.storeBundleId + ", legacyStoreBundleId=" + this.legacyStoreBundleId + ", minAppVersion="
                + this.minAppVersion + ", publishedDate=" + this.publishedDate + ", lastUpdated=" + this.lastUpdated
                + ", level=" + this.level + ")";
    }
}
