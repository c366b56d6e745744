/*
 * Rebuilds an IntPairParcelable from a tagged parcel, reading field ids 1 and 2 into first and
 * second in whatever order they arrive.
 */
package ads.client;

import android.os.Parcel;
import android.os.Parcelable;

import safeparcel.ParcelReader;

public final class IntPairCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.validateObjectHeader(parcel);
        int first = 0;
        int second = 0;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The char cast keeps only the low 16 bits of the header as the id. Other ids are
            // skipped, and an absent field leaves its value at 0.
            int fieldId = (char) header;
            if (fieldId == 1) {
                first = ParcelReader.readInt(header, parcel);
            } else if (fieldId != 2) {
                ParcelReader.skipField(header, parcel);
            } else {
                second = ParcelReader.readInt(header, parcel);
            }
        }
        ParcelReader.ensureAtEnd(end, parcel);
        return new IntPairParcelable(first, second);
    }

    @Override
    public final Object[] newArray(int size) {
        return new IntPairParcelable[size];
    }
}
