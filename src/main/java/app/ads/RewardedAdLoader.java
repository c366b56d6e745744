package app.ads;

import app.adapter.ValueHolder;

import app.injection.MelteFenApplication;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.rewarded.RewardedAd;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.SafeContinuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import com.google.android.gms.ads.AdRequest;

import kotlin.jvm.internal.Intrinsics;

public final class RewardedAdLoader {
    public final MelteFenApplication context;
    public final kotlinx.coroutines.CoroutineDispatcher ioDispatcher;
    public final ValueHolder requestFactory;

    public static RewardedAdHolder cachedAd;

    public RewardedAdLoader(MelteFenApplication appContext, kotlinx.coroutines.CoroutineDispatcher ioDispatcher, ValueHolder requestFactory) {
        Intrinsics.checkNotNullParameter(appContext, "appContext");
        Intrinsics.checkNotNullParameter(ioDispatcher, "ioDispatcher");
        this.context = appContext;
        this.ioDispatcher = ioDispatcher;
        this.requestFactory = requestFactory;
    }

    public final Object loadAd(Continuation<? super AdPresenter> continuation) {
        RewardedAdHolder current = cachedAd;
        if (current != null) {
            return current;
        }

        Continuation intercepted = IntrinsicsKt.intercepted(continuation);
        SafeContinuation continuation2 = new SafeContinuation(intercepted);

        AdRequest.Builder builder = new AdRequest.Builder();
        AdRequest build = builder.build();

        // ad unit id
        String string = requestFactory.getStringResource(2131886112);
        AdLoadCallback adLoadCallback = new AdLoadCallback(continuation2);

        RewardedAd.load(
            context,
            string,
            build,
            adLoadCallback
        );

        Object orThrow = continuation2.getOrThrow();
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        return orThrow;
    }

    /** Starts the Mobile Ads SDK (AdsManagerAdmobImpl.initialize). */
    public final void initializeSdk() {
        MobileAds.initialize(context);
    }
}
