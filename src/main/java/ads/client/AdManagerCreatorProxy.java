/*
 * Client-side binder proxy that asks a remote creator for a new ad manager binder. newAdManager
 * writes the context wrapper, request, ad unit id, config and two ints in a fixed order. It passes
 * the parcel with code 2 to zzdb, reads a strong binder from the reply, and recycles the reply.
 */
package ads.client;

import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.internal.ads.zzaxm;
import com.google.android.gms.internal.ads.zzaxo;
import com.google.android.gms.internal.ads.zzbom;

import dynamic.IContextWrapper;

public final class AdManagerCreatorProxy extends zzaxm {
    public AdManagerCreatorProxy(IBinder binder) {
        super(binder, "com.google.android.gms.ads.internal.client.IAdManagerCreator");
    }

    public final IBinder newAdManager(IContextWrapper contextWrapper, AdRequest adRequest, String adUnitId,
        zzbom adConfig, int versionCode) {
        Parcel parcel = zza();
        zzaxo.zzf(parcel, contextWrapper);
        zzaxo.zzd(parcel, adRequest);
        parcel.writeString(adUnitId);
        zzaxo.zzf(parcel, adConfig);
        // A fixed constant is written before versionCode, and the reader must expect both ints in
        // this order.
        parcel.writeInt(242402000);
        parcel.writeInt(versionCode);
        Parcel reply = zzdb(2, parcel);
        IBinder adManager = reply.readStrongBinder();
        reply.recycle();

        return adManager;
    }
}
