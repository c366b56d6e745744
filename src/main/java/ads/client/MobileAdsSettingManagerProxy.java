/*
 * Binder proxy bound to the settings-manager creator descriptor string; it adds no methods of its
 * own.
 */
package ads.client;

import android.os.IBinder;

import com.google.android.gms.internal.ads.zzaxm;

public final class MobileAdsSettingManagerProxy extends zzaxm {
    public MobileAdsSettingManagerProxy(IBinder remote) {
        super(remote, "com.google.android.gms.ads.internal.client.IMobileAdsSettingManagerCreator");
    }
}
