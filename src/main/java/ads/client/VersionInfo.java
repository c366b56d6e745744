package ads.client;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Binder interface for two string queries, which VersionProxy sends as transaction codes 1 and 2.
 */
public interface VersionInfo extends IInterface {
    String getVersion() throws RemoteException;

    String getMediationName() throws RemoteException;
}
