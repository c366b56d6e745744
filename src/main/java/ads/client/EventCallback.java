/*
 * Binder interface with one callback, onEvent, sent as transaction code 1.
 */
package ads.client;

import android.os.IInterface;
import android.os.RemoteException;

public interface EventCallback extends IInterface {
    void onEvent() throws RemoteException;
}
