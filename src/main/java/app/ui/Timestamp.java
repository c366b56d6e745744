/*
 * Pairs a wall-clock reading with a monotonic elapsed-time reading, both in microseconds, so
 * durations come from the elapsed clock and the wall value only places the moment. Instances can
 * be refreshed in place and sent through a Parcel.
 */
package app.ui;

import android.os.Parcel;
import android.os.Parcelable;
import android.os.SystemClock;

import java.util.concurrent.TimeUnit;

/**
 * Encode a timestamp using both wall-time and elapsed-time.
 */
public final class Timestamp implements Parcelable {
    public long wallMicros;
    public long elapsedMicros;

    public Timestamp() {
        this(TimeUnit.MILLISECONDS.toMicros(System.currentTimeMillis()),
                TimeUnit.NANOSECONDS.toMicros(SystemClock.elapsedRealtimeNanos()));
    }

    public Timestamp(long wallMicros, long elapsedMicros) {
        this.wallMicros = wallMicros;
        this.elapsedMicros = elapsedMicros;
    }

    public final long getWallMicros() {
        return wallMicros;
    }

    public final long elapsedMicrosSinceNow() {
        // Now minus the stored elapsed value: stored 1,000,000 µs and now 1,500,000 µs gives
        // 500,000 µs.
        return new Timestamp().elapsedMicros - elapsedMicros;
    }

    public final long elapsedMicrosTo(Timestamp other) {
        return other.elapsedMicros - elapsedMicros;
    }

    public final void refresh() {
        wallMicros = TimeUnit.MILLISECONDS.toMicros(System.currentTimeMillis());
        elapsedMicros = TimeUnit.NANOSECONDS.toMicros(SystemClock.elapsedRealtimeNanos());
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(wallMicros);
        dest.writeLong(elapsedMicros);
    }

    public static final Creator<Timestamp> CREATOR = new Creator<Timestamp>() {
        @Override
        public Timestamp createFromParcel(Parcel in) {
            // Arguments evaluate left to right, so the first long read is the wall value, matching
            // the order in writeToParcel.
            return new Timestamp(in.readLong(), in.readLong());
        }

        @Override
        public Timestamp[] newArray(int size) {
            return new Timestamp[size];
        }
    };
}
