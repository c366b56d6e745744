package ads.client;

import android.os.IBinder;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.zzaxm;

/**
 * Binder proxy that sends the event as a one-way transaction code 1.
 */
public final class CallbackProxy extends zzaxm implements EventCallback {

    public CallbackProxy(IBinder iBinder, String str) {
        super(iBinder, str);
    }

    @Override
    public final void onEvent() throws RemoteException {
        // Transaction code 1 has to match the code EventCallbackStub dispatches on.
        zzdc(1, zza());
    }
}
