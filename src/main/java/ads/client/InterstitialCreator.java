/*
 * Produces an interstitial ad object for the AdCreator base in three ways. validateAndCreate
 * checks the context under the "interstitial" key and yields an empty result. createRemote asks a
 * RemoteAdApi, with the context in a RemoteWrapper. createLocal goes through the factory's shared
 * loader.
 */
package ads.client;

import android.content.Context;

import com.google.android.gms.internal.ads.zzboi;

import wrapper.RemoteWrapper;

public final class InterstitialCreator extends AdCreator {
    public final Context context;
    public final AdPlacement request;
    public final String adUnitId;
    /**
     * Unlike the banner and app-open creators, this config is a zzboi rather than a zzbom.
     */
    public final zzboi adConfig;
    public final AdFactory factory;

    public InterstitialCreator(AdFactory factory, Context context, AdPlacement request, String adUnitId, zzboi adConfig) {
        this.context = context;
        this.request = request;
        this.adUnitId = adUnitId;
        this.adConfig = adConfig;
        this.factory = factory;
    }

    @Override
    public final Object validateAndCreate() {
        AdFactory.validate(context, "interstitial");
        return new AdResultEmpty();
    }

    @Override
    public final Object createRemote(RemoteAdApi remoteCreator) {
        RemoteWrapper<Context> objectWrapper = new RemoteWrapper<>(context);
        return remoteCreator.newInterstitial(objectWrapper, request, adUnitId, adConfig, 242402000);
    }

    @Override
    public final Object createLocal() {
        // The trailing 2 separates this call from the banner (1), search (3) and app-open (4)
        // creators.
        return factory.loader.createAd(context, request, adUnitId, adConfig, 2);
    }
}
