/*
 * Loads rewarded ads for the application. It returns the ad held in the static cachedAd when there
 * is one, and otherwise issues a load whose result arrives through AdLoadCallback. AdLoadCallback
 * fills cachedAd on success, and RewardedAdHolder.show clears it when it shows the ad.
 */
package app.ads;

import app.adapter.ValueHolder;

import app.injection.MelteFenApplication;

import com.talnolin.meltefen.R;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.rewarded.RewardedAd;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.SafeContinuation;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

import com.google.android.gms.ads.AdRequest;

import kotlin.jvm.internal.Intrinsics;

public final class RewardedAdLoader {
    public final MelteFenApplication context;
    public final kotlinx.coroutines.CoroutineDispatcher ioDispatcher;
    public final ValueHolder resources;

    public static RewardedAdHolder cachedAd;

    public RewardedAdLoader(MelteFenApplication appContext, kotlinx.coroutines.CoroutineDispatcher ioDispatcher, ValueHolder resources) {
        Intrinsics.checkNotNullParameter(appContext, "appContext");
        Intrinsics.checkNotNullParameter(ioDispatcher, "ioDispatcher");
        this.context = appContext;
        this.ioDispatcher = ioDispatcher;
        this.resources = resources;
    }

    public final Object loadAd(Continuation<? super AdPresenter> continuation) {
        RewardedAdHolder cached = cachedAd;
        if (cached != null) {
            return cached;
        }

        // The continuation is intercepted so that resuming from the SDK callback is dispatched
        // through the caller's dispatcher.
        Continuation intercepted = IntrinsicsKt.intercepted(continuation);
        SafeContinuation safeContinuation = new SafeContinuation(intercepted);

        AdRequest.Builder builder = new AdRequest.Builder();
        AdRequest request = builder.build();

        String adUnitId = resources.getStringResource(R.string.admob_rewarded_ad_unit_id);
        AdLoadCallback adLoadCallback = new AdLoadCallback(safeContinuation);

        RewardedAd.load(
            context,
            adUnitId,
            request,
            adLoadCallback
        );

        // getOrThrow returns COROUTINE_SUSPENDED if the callback has not fired yet. If the
        // callback has already resumed, it returns the result, or throws when that result is a
        // failure.
        return safeContinuation.getOrThrow();
    }

    /** Starts the Mobile Ads SDK (MobileAds.initialize). */
    public final void initializeSdk() {
        MobileAds.initialize(context);
    }
}
