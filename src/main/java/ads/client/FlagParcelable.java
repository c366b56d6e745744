/*
 * Holds three boolean flags that are sent as a parcel and read back by FlagParcelCreator; they are
 * copied from FlagOptions or given directly.
 */
package ads.client;

import android.os.Parcel;
import android.os.Parcelable;

import parcel.ParcelWriter;
import safeparcel.ParcelableBase;
import sdk.FlagOptions;

public final class FlagParcelable extends ParcelableBase {
    public static final Parcelable.Creator<FlagParcelable> CREATOR = new FlagParcelCreator();
    public final boolean first;
    public final boolean second;
    public final boolean third;

    public FlagParcelable(FlagOptions options) {
        this(options.first, options.second, options.third);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // beginObject returns a position that finishObject later uses to complete the header. Each
        // boolean goes out as the int 1 or 0 under ids 2, 3 and 4, the ids FlagParcelCreator reads
        // back.
        int headerPosition = ParcelWriter.beginObject(20293, parcel);
        ParcelWriter.writeHeader(parcel, 2, 4);
        parcel.writeInt(first ? 1 : 0);
        ParcelWriter.writeHeader(parcel, 3, 4);
        parcel.writeInt(second ? 1 : 0);
        ParcelWriter.writeHeader(parcel, 4, 4);
        parcel.writeInt(third ? 1 : 0);
        ParcelWriter.finishObject(headerPosition, parcel);
    }

    public FlagParcelable(boolean first, boolean second, boolean third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
