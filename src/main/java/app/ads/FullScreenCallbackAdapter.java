/*
 * Forwards full-screen ad events to a ShowCallback. Dismissal calls onDismissed and a show failure
 * calls onFailed with the error message, while impression, shown and click events are ignored.
 */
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
        // A null message throws NullPointerException before onFailed runs.
        String message = adError.getMessage();
        Intrinsics.checkNotNullExpressionValue(message, "getMessage(...)");
        callback.onFailed(message);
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
