package app.packages;

import android.content.Context;

/**
 * Lazily creates one shared PackageInfoProvider, and creation is guarded by locking the holder
 * instance.
 */
public final class PackageInfoProviderHolder {

    public static final PackageInfoProviderHolder instance = new PackageInfoProviderHolder();
    public PackageInfoProvider provider = null;

    public static PackageInfoProvider getProvider(Context context) {
        synchronized (instance) {
            // Only the first call's context is used. Later calls get the same provider whatever
            // context they pass.
            if (instance.provider == null) {
                // Prefer the application context when one is available.
                final Context appContext =
                        context.getApplicationContext() != null ? context.getApplicationContext() : context;
                instance.provider = new PackageInfoProvider(appContext);
            }
            return instance.provider;
        }
    }
}
