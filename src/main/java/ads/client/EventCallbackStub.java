/*
 * Receiving side of EventCallback: it routes incoming transactions by code, and handles only code
 * 1.
 */
package ads.client;

import android.os.Parcel;

import com.google.android.gms.internal.ads.zzaxn;

public final class EventCallbackStub extends zzaxn implements EventCallback {

    public EventCallbackStub(String descriptor) {
        super(descriptor);
    }

    @Override
    public final boolean zzdF(int code, Parcel data, Parcel reply, int flags) {
        // Any code other than 1 returns false, which leaves that transaction unhandled by this
        // stub.
        if (code != 1) {
            return false;
        }
        onEvent();
        return true;
    }

    @Override
    public final void onEvent() {
        throw null;
    }
}
