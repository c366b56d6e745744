package app.ads;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import kotlin.jvm.internal.Intrinsics;

public final class FullScreenCallbackAdapter extends FullScreenContentCallback {
    public final ShowCallback callback;

    public FullScreenCallbackAdapter(ShowCallback showCallback) {
        this.callback = showCallback;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        callback.onDismissed();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        String str = adError.getMessage();
        Intrinsics.checkNotNullExpressionValue(str, "getMessage(...)");
        callback.onFailed(str);
    }

    @Override
    public void onAdImpression() {
    }

    @Override
    public void onAdShowedFullScreenContent() {
    }

    @Override
    public void onAdClicked() {
    }
}
