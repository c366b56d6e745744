/*
 * Produces a banner ad object for the AdCreator base in three ways. validateAndCreate checks the
 * context under the "banner" key and yields an empty result. createRemote asks a RemoteAdApi, with
 * the context in a RemoteWrapper. createLocal goes through the factory's shared loader.
 */
package ads.client;

import android.content.Context;

import com.google.android.gms.internal.ads.zzbom;

import wrapper.RemoteWrapper;

public final class BannerCreator extends AdCreator {
    public final Context context;
    public final AdPlacement request;
    public final String adUnitId;
    public final zzbom adConfig;
    public final AdFactory factory;

    public BannerCreator(AdFactory factory, Context context, AdPlacement request, String adUnitId, zzbom adConfig) {
        this.context = context;
        this.request = request;
        this.adUnitId = adUnitId;
        this.adConfig = adConfig;
        this.factory = factory;
    }

    @Override
    public final Object validateAndCreate() {
        AdFactory.validate(context, "banner");
        return new AdResultEmpty();
    }

    @Override
    public final Object createRemote(RemoteAdApi remoteCreator) {
        RemoteWrapper<Context> objectWrapper = new RemoteWrapper<>(context);
        return remoteCreator.newBanner(objectWrapper, request, adUnitId, adConfig, 242402000);
    }

    @Override
    public final Object createLocal() {
        // The trailing 1 separates this call from the interstitial (2), search (3) and app-open
        // (4) creators, which use the same loader.createAd method.
        return factory.loader.createAd(context, request, adUnitId, adConfig, 1);
    }
}
