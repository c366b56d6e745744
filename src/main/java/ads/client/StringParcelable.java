/*
 * Carries one string as a parcel under field id 15, the id StringParcelCreator looks for.
 */
package ads.client;

import android.os.Parcel;
import android.os.Parcelable;

import parcel.ParcelWriter;
import safeparcel.ParcelableBase;

public final class StringParcelable extends ParcelableBase {
    public static final Parcelable.Creator<StringParcelable> CREATOR = new StringParcelCreator();
    /**
     * Null when the parceled form lacked field 15.
     */
    public final String value;

    public StringParcelable(String value) {
        this.value = value;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int headerPosition = ParcelWriter.beginObject(20293, parcel);
        ParcelWriter.writeString(parcel, 15, value, false);
        ParcelWriter.finishObject(headerPosition, parcel);
    }
}
