/*
 * Holds a fixed set of metadata values and writes them into an Android Parcel as numbered fields,
 * placed between a header that is opened at the start and finished at the end. One constructor
 * checks and normalizes its inputs; the other stores every value exactly as given. writeToParcel
 * writes the fields in the same order as that second constructor's parameters. Every field is
 * final, so an instance never changes after it is constructed.
 */
package app.data.query;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import app.game.ViewModelKt;
import app.parcel.SafeParcelable;

public final class MetadataParcel extends SafeParcelable {
   /**
    * Parcelable requires this static CREATOR, which is used to rebuild instances when a Parcel is
    * read.
    */
   public static final Parcelable.Creator<MetadataParcel> CREATOR = new MetadataCreator();
   public final String backgroundColor;
   public final String category;
   public final long createdAt;
   @Deprecated
   public final long deprecatedTimestamp;
   public final String description;
   public final String iconUrl;
   public final String id;
   public final boolean isAvailable;
   public final boolean isFeatured;
   /**
    * Boxed so it can be null as well as true or false. It is therefore written with
    * writeBooleanObject, not as a 0 or 1 int like the other flags.
    */
   public final Boolean isFree;
   public final boolean isHidden;
   public final boolean isLevelLocked;
   public final boolean isPublished;
   public final long lastPlayedDate;
   public final int level;
   public final long lastUpdated;
   public final String legacyStoreBundleId;
   public final String minAppVersion;
   public final int ordinal;
   public final long publishedDate;
   public final int rank;
   public final long sortOrder;
   public final String storeBundleId;
   public final String locale;
   public final String textColor;
   public final String thumbnailUrl;
   public final String title;
   public final long version;
   /**
    * Holds the caller's list reference itself; neither constructor copies it.
    */
   public final List<String> tags;
   public final long expiresAt;
   public final String extraOne;
   public final String extraTwo;

   /**
    * Checking constructor. checkNotEmpty throws if id is null or empty. deprecatedTimestamp is
    * forced to 0 and textColor to null, whatever the caller wants. publishedDate is the fourth
    * parameter here but the tenth in the other constructor, so calls to the two cannot be swapped
    * positionally.
    */
   public MetadataParcel(String id, String title, String locale, long publishedDate, String storeBundleId, long lastPlayedDate, long lastUpdated, String legacyStoreBundleId, boolean isAvailable, boolean isLevelLocked, String minAppVersion, long sortOrder, int level, boolean isPublished, boolean isFeatured, String backgroundColor, Boolean isFree, long version, List tags, String iconUrl, String description, String thumbnailUrl, boolean isHidden, long expiresAt, int ordinal, String category, int rank, long createdAt, String extraOne, String extraTwo) {
      com.google.android.gms.common.internal.Preconditions.checkNotEmpty(id);
      this.id = id;
      // TextUtils.isEmpty treats null and a zero-length string alike, so both are stored as null.
      this.title = TextUtils.isEmpty(title) ? null : title;
      this.locale = locale;
      this.publishedDate = publishedDate;
      this.storeBundleId = storeBundleId;
      this.lastPlayedDate = lastPlayedDate;
      this.lastUpdated = lastUpdated;
      this.legacyStoreBundleId = legacyStoreBundleId;
      this.isAvailable = isAvailable;
      this.isLevelLocked = isLevelLocked;
      this.minAppVersion = minAppVersion;
      this.deprecatedTimestamp = 0L;
      this.sortOrder = sortOrder;
      this.level = level;
      this.isPublished = isPublished;
      this.isFeatured = isFeatured;
      this.backgroundColor = backgroundColor;
      this.isFree = isFree;
      this.version = version;
      this.tags = tags;
      this.textColor = null;
      this.iconUrl = iconUrl;
      this.description = description;
      this.thumbnailUrl = thumbnailUrl;
      this.isHidden = isHidden;
      this.expiresAt = expiresAt;
      this.ordinal = ordinal;
      this.category = category;
      this.rank = rank;
      this.createdAt = createdAt;
      this.extraOne = extraOne;
      this.extraTwo = extraTwo;
   }

   /**
    * Stores each argument unchanged, with no id check and no title normalization. Its parameter
    * order follows the field numbers 2 through 36 in writeToParcel, so values can be passed in the
    * same sequence they are written.
    */
   public MetadataParcel(String id, String title, String locale, String storeBundleId, long lastPlayedDate, long lastUpdated, String legacyStoreBundleId, boolean isAvailable, boolean isLevelLocked, long publishedDate, String minAppVersion, long deprecatedTimestamp, long sortOrder, int level, boolean isPublished, boolean isFeatured, String backgroundColor, Boolean isFree, long version, ArrayList tags, String textColor, String iconUrl, String description, String thumbnailUrl, boolean isHidden, long expiresAt, int ordinal, String category, int rank, long createdAt, String extraOne, String extraTwo) {
      this.id = id;
      this.title = title;
      this.locale = locale;
      this.publishedDate = publishedDate;
      this.storeBundleId = storeBundleId;
      this.lastPlayedDate = lastPlayedDate;
      this.lastUpdated = lastUpdated;
      this.legacyStoreBundleId = legacyStoreBundleId;
      this.isAvailable = isAvailable;
      this.isLevelLocked = isLevelLocked;
      this.minAppVersion = minAppVersion;
      this.deprecatedTimestamp = deprecatedTimestamp;
      this.sortOrder = sortOrder;
      this.level = level;
      this.isPublished = isPublished;
      this.isFeatured = isFeatured;
      this.backgroundColor = backgroundColor;
      this.isFree = isFree;
      this.version = version;
      this.tags = tags;
      this.textColor = textColor;
      this.iconUrl = iconUrl;
      this.description = description;
      this.thumbnailUrl = thumbnailUrl;
      this.isHidden = isHidden;
      this.expiresAt = expiresAt;
      this.ordinal = ordinal;
      this.category = category;
      this.rank = rank;
      this.createdAt = createdAt;
      this.extraOne = extraOne;
      this.extraTwo = extraTwo;
   }

   @Override
   public final void writeToParcel(Parcel parcel, int flags) {
      // The value returned here must be passed to finishHeader after the last field, which is why
      // finishHeader closes the method.
      int header = ViewModelKt.beginHeader(20293, parcel);
      ViewModelKt.writeString(parcel, 2, this.id, false);
      ViewModelKt.writeString(parcel, 3, this.title, false);
      ViewModelKt.writeString(parcel, 4, this.locale, false);
      ViewModelKt.writeString(parcel, 5, this.storeBundleId, false);
      // Each primitive field is preceded by a header with its field number and a size. The size is
      // 8 before a writeLong and 4 before a writeInt, matching the bytes those calls write.
      ViewModelKt.writeFieldHeader(parcel, 6, 8);
      parcel.writeLong(this.lastPlayedDate);
      ViewModelKt.writeFieldHeader(parcel, 7, 8);
      parcel.writeLong(this.lastUpdated);
      ViewModelKt.writeString(parcel, 8, this.legacyStoreBundleId, false);
      ViewModelKt.writeFieldHeader(parcel, 9, 4);
      // Each of the five primitive booleans is written as an int, 1 for true and 0 for false, and
      // flag is reused for all of them.
      int flag;
      if(this.isAvailable) {
         flag = 1;
      } else {
         flag = 0;
      }

      parcel.writeInt(flag);
      ViewModelKt.writeFieldHeader(parcel, 10, 4);
      if(this.isLevelLocked) {
         flag = 1;
      } else {
         flag = 0;
      }

      parcel.writeInt(flag);
      // Field 11 holds publishedDate. It is written after the two flags rather than beside the
      // other dates, following the second constructor's parameter order.
      ViewModelKt.writeFieldHeader(parcel, 11, 8);
      parcel.writeLong(this.publishedDate);
      ViewModelKt.writeString(parcel, 12, this.minAppVersion, false);
      ViewModelKt.writeFieldHeader(parcel, 13, 8);
      parcel.writeLong(this.deprecatedTimestamp);
      ViewModelKt.writeFieldHeader(parcel, 14, 8);
      parcel.writeLong(this.sortOrder);
      ViewModelKt.writeFieldHeader(parcel, 15, 4);
      parcel.writeInt(this.level);
      ViewModelKt.writeFieldHeader(parcel, 16, 4);
      if(this.isPublished) {
         flag = 1;
      } else {
         flag = 0;
      }

      parcel.writeInt(flag);
      // This method never writes field numbers 17, 20 or 33, so the numbering jumps from 16 to 18
      // here.
      ViewModelKt.writeFieldHeader(parcel, 18, 4);
      if(this.isFeatured) {
         flag = 1;
      } else {
         flag = 0;
      }

      parcel.writeInt(flag);
      ViewModelKt.writeString(parcel, 19, this.backgroundColor, false);
      ViewModelKt.writeBooleanObject(parcel, 21, this.isFree);
      ViewModelKt.writeFieldHeader(parcel, 22, 8);
      parcel.writeLong(this.version);
      ViewModelKt.writeStringList(parcel, 23, this.tags);
      ViewModelKt.writeString(parcel, 24, this.textColor, false);
      ViewModelKt.writeString(parcel, 25, this.iconUrl, false);
      ViewModelKt.writeString(parcel, 26, this.description, false);
      ViewModelKt.writeString(parcel, 27, this.thumbnailUrl, false);
      ViewModelKt.writeFieldHeader(parcel, 28, 4);
      if(this.isHidden) {
         flag = 1;
      } else {
         flag = 0;
      }

      parcel.writeInt(flag);
      ViewModelKt.writeFieldHeader(parcel, 29, 8);
      parcel.writeLong(this.expiresAt);
      ViewModelKt.writeFieldHeader(parcel, 30, 4);
      parcel.writeInt(this.ordinal);
      ViewModelKt.writeString(parcel, 31, this.category, false);
      ViewModelKt.writeFieldHeader(parcel, 32, 4);
      parcel.writeInt(this.rank);
      ViewModelKt.writeFieldHeader(parcel, 34, 8);
      parcel.writeLong(this.createdAt);
      ViewModelKt.writeString(parcel, 35, this.extraOne, false);
      ViewModelKt.writeString(parcel, 36, this.extraTwo, false);
      ViewModelKt.finishHeader(header, parcel);
   }
}
