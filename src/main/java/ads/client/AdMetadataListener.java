package ads.client;

import android.os.IInterface;

/**
 * Binder interface notified when ad metadata changes.
 */
public interface AdMetadataListener extends IInterface {
    /**
     * Carries no arguments; listeners must fetch the changed metadata on their own.
     */
    public void onAdMetadataChanged();
}
