/*
 * Produces a search ad object in the same three ways as the other AdCreator subclasses, but with
 * no ad config. It validates under "search", makes a remote call with the wrapped context, or uses
 * the shared loader.
 */
package ads.client;

import android.content.Context;

import wrapper.RemoteWrapper;

public final class SearchCreator extends AdCreator {
    public final Context context;
    public final AdPlacement request;
    public final String adUnitId;
    public final AdFactory factory;

    public SearchCreator(AdFactory factory, Context context, AdPlacement request, String adUnitId) {
        this.context = context;
        this.request = request;
        this.adUnitId = adUnitId;
        this.factory = factory;
    }

    @Override
    public final Object validateAndCreate() {
        AdFactory.validate(context, "search");
        return new AdResultEmpty();
    }

    @Override
    public final Object createRemote(RemoteAdApi remoteCreator) {
        return remoteCreator.newSearch(new RemoteWrapper<>(context), request, adUnitId, 242402000);
    }

    @Override
    public final Object createLocal() {
        // Passes null as the config and 3 as the kind code, separating this call from the banner
        // (1), interstitial (2) and app-open (4) creators.
        return factory.loader.createAd(context, request, adUnitId, null, 3);
    }
}
