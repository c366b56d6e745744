/*
 * Client-side binder proxy for EventCallback; onEvent sends transaction code 1, the code that
 * EventCallbackStub.zzdF routes to onEvent.
 */
package ads.client;

import android.os.IBinder;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.zzaxm;

public final class CallbackProxy extends zzaxm implements EventCallback {

    public CallbackProxy(IBinder remote, String descriptor) {
        super(remote, descriptor);
    }

    @Override
    public final void onEvent() throws RemoteException {
        zzdc(1, zza());
    }
}
