package app.ads;

import j2.AdError;
import j2.FullScreenContentCallback;

import o8.Intrinsics;

public final class FullScreenCallbackAdapter extends FullScreenContentCallback {
    public final ShowCallback callback;

    public FullScreenCallbackAdapter(ShowCallback showCallback) {
        this.callback = showCallback;
    }

    @Override
    public void b() {
        callback.onDismissed();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        String str = adError.b;
        Intrinsics.checkNotNullExpressionValue(str, "getMessage(...)");
        callback.onFailed(str);
    }

    @Override
    public void d() {
    }

    @Override
    public void e() {
    }

    @Override
    public void a() {
    }
}
