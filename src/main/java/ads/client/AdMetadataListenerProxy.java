/*
 * Forwards onAdMetadataChanged to a remote listener by sending the parcel from zza() with code 1
 * through zzdc, adding no arguments.
 */
package ads.client;

import android.os.IBinder;

import com.google.android.gms.internal.ads.zzaxm;

public final class AdMetadataListenerProxy extends zzaxm implements AdMetadataListener {
    public AdMetadataListenerProxy(IBinder remote) {
        super(remote, "com.google.android.gms.ads.internal.client.IAdMetadataListener");
    }

    @Override
    public final void onAdMetadataChanged() {
        zzdc(1, zza());
    }
}
