/*
 * Adapts internal ad callbacks to an AdEventListener. It passes on each click, close, failure,
 * impression, load, open and swipe-click while a listener is set, and drops onEventCode and
 * onNoop. With a null listener every callback does nothing.
 */
package ads.client;

import sdk.AdEventListener;

public final class ListenerForwarder extends AdListenerBase {
    public final AdEventListener listener;

    public ListenerForwarder(AdEventListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onClicked() {
        if (listener != null) {
            listener.onAdClicked();
        }
    }

    @Override
    public final void onClosed() {
        if (listener != null) {
            listener.onAdClosed();
        }
    }

    @Override
    public final void onEventCode(int code) {
    }

    @Override
    public final void onFailed(AdErrorParcel adErrorParcel) {
        if (listener != null) {
            // The error parcel is turned into response info only when a listener exists, so with
            // no listener it is never touched.
            listener.onAdFailedToLoad(adErrorParcel.toResponseInfo());
        }
    }

    @Override
    public final void onImpression() {
        if (listener != null) {
            listener.onAdImpression();
        }
    }

    @Override
    public final void onNoop() {
    }

    @Override
    public final void onLoaded() {
        if (listener != null) {
            listener.onAdLoaded();
        }
    }

    @Override
    public final void onOpened() {
        if (listener != null) {
            listener.onAdOpened();
        }
    }

    @Override
    public final void onSwipeClicked() {
        if (listener != null) {
            listener.onAdSwipeGestureClicked();
        }
    }
}
