/*
 * Client-side binder proxy for VersionInfo. Each getter sends its own transaction code, 1 for the
 * version and 2 for the mediation name, and reads one string from the reply.
 */
package ads.client;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.zzaxm;

public final class VersionProxy extends zzaxm implements VersionInfo {
    public VersionProxy(IBinder remote, String descriptor) {
        super(remote, descriptor);
    }

    @Override
    public final String getVersion() throws RemoteException {
        Parcel reply = zzdb(1, zza());
        String value = reply.readString();
        // The reply is recycled only after its string is read; reading after recycling would use a
        // released parcel.
        reply.recycle();
        return value;
    }

    @Override
    public final String getMediationName() throws RemoteException {
        Parcel reply = zzdb(2, zza());
        String value = reply.readString();
        reply.recycle();
        return value;
    }
}
