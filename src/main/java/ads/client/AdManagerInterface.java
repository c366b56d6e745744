/*
 * Binder interface for driving one ad manager. It declares lifecycle calls (resume, pause,
 * destroy) and setters that attach listeners and configuration. It also declares state queries
 * such as isLoading, isReady and isAdCompleted, getters for the current size, listeners, response
 * info, video controller and container, and loadAd, which pairs a request with a callback.
 */
package ads.client;

import android.os.Bundle;
import android.os.IInterface;

import com.google.android.gms.internal.ads.zzazs;
import com.google.android.gms.internal.ads.zzbcr;
import com.google.android.gms.internal.ads.zzbsw;
import com.google.android.gms.internal.ads.zzbsz;
import com.google.android.gms.internal.ads.zzbvt;

import dynamic.IObjectWrapper;

public interface AdManagerInterface extends IInterface {
    void resume();

    void pause();

    void setAdClickListener(AdClickListener adClickListener);

    void setAdListener(AdListener adListener);

    void setAdMetadataListener(AdMetadataListener adMetadataListener);

    /**
     * Both setAdSize and getAdSize use the AdRequest type, not a separate size type.
     */
    void setAdSize(AdRequest adSize);

    void setAppEventListener(AppEventListener appEventListener);

    void setVideoOptions(zzazs videoOptions);

    void setAdOptions(AdOptions adOptions);

    void setAdEventListener(AdEventListener adEventListener);

    void setVideoStateListener(VideoStateListener videoStateListener);

    void setImmersiveMode(boolean enabled);

    void setPublisher(zzbsw publisher);

    void setManualImpressionsEnabled(boolean enabled);

    void setNativeAdListener(zzbcr nativeAdListener);

    void setOnPaidEventListener(OnPaidEventListener onPaidEventListener);

    /**
     * Among the setters, this is the only one that takes a second argument, a name string.
     */
    void setPublisherListener(zzbsz publisherListener, String name);

    void setPublisherId(String publisherId);

    void setRewardedAdListener(zzbvt rewardedAdListener);

    void setConfigurationId(String configurationId);

    void setStudioSettings(FlagParcelable flagParcel);

    void attachContainer(IObjectWrapper container);

    void showInterstitial();

    boolean isLoading();

    boolean isReady();

    boolean isAdCompleted();

    /**
     * This check takes the same LoadRequest type that loadAd accepts.
     */
    boolean isLoadRequestAllowed(LoadRequest loadRequest);

    void setCustomRenderListener(CustomRenderListener customRenderListener);

    Bundle getExtras();

    AdRequest getAdSize();

    AdListener getAdListener();

    AppEventListener getAppEventListener();

    ResponseInfo getResponseInfo();

    VideoController getVideoController();

    IObjectWrapper getContainer();

    String getAdUnitId();

    String getPublisherId();

    String getAdStatus();

    void destroy();

    void loadAd(LoadRequest loadRequest, AdLoadCallback callback);

    void playVideoAd();
}
