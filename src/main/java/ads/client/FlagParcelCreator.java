/*
 * Rebuilds a FlagParcelable from the field-tagged layout that FlagParcelable.writeToParcel
 * produces. It reads fields in any order until the end bound taken from the object header.
 */
package ads.client;

import android.os.Parcel;
import android.os.Parcelable;

import safeparcel.ParcelReader;

public final class FlagParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.validateObjectHeader(parcel);
        boolean first = false;
        boolean second = false;
        boolean third = false;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The char cast keeps the low 16 bits of the header as the field id. Ids 2, 3 and 4
            // map to first, second and third, which matches writeToParcel.
            char fieldId = (char) header;
            if (fieldId == 2) {
                first = ParcelReader.readBoolean(header, parcel);
            } else if (fieldId == 3) {
                second = ParcelReader.readBoolean(header, parcel);
            } else if (fieldId != 4) {
                // Unknown ids are skipped, and any flag whose id never appears stays false.
                ParcelReader.skipField(header, parcel);
            } else {
                third = ParcelReader.readBoolean(header, parcel);
            }
        }
        ParcelReader.ensureAtEnd(end, parcel);
        return new FlagParcelable(first, second, third);
    }

    @Override
    public final Object[] newArray(int size) {
        return new FlagParcelable[size];
    }
}
