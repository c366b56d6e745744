/*
 * Text form of a VersionInfo, fetched once at construction through getVersion; getMediationName is
 * not used.
 */
package ads.client;

import android.os.RemoteException;

import sdk.TextInfo;
import util.AdLog;

public final class VersionText implements TextInfo {

    public final VersionInfo delegate;
    public final String text;

    public VersionText(VersionInfo versionInfo) {
        delegate = versionInfo;
        String version = null;
        try {
            version = versionInfo.getVersion();
        } catch (RemoteException e) {
            AdLog.log("", e);
        }
        text = version;
    }

    @Override
    public final String toString() {
        return text;
    }
}
