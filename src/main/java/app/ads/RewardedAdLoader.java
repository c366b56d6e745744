package app.ads;

import A2.ValueHolder;

import Q6.MelteFenApplication;

import e8.Continuation;
import e8.SafeContinuation;

import f8.CoroutineSingletons;

import j2.AdRequest;

import o8.Intrinsics;

public final class RewardedAdLoader {
    public final MelteFenApplication context;
    public final E8.b_2 ioDispatcher;
    public final ValueHolder requestFactory;

    public static RewardedAdHolder cachedAd;

    public RewardedAdLoader(MelteFenApplication appContext, E8.b_2 ioDispatcher, ValueHolder requestFactory) {
        Intrinsics.checkNotNullParameter(appContext, "appContext");
        Intrinsics.checkNotNullParameter(ioDispatcher, "ioDispatcher");
        this.context = appContext;
        this.ioDispatcher = ioDispatcher;
        this.requestFactory = requestFactory;
    }

    public final Object loadAd(g8.c_2 continuation) {
        RewardedAdHolder current = cachedAd;
        if (current != null) {
            return current;
        }

        Continuation intercepted = Y7.c_2.j(continuation);
        SafeContinuation continuation2 = new SafeContinuation(intercepted);

        AdRequest.Builder builder = new AdRequest.Builder();
        AdRequest build = new AdRequest(builder);

        // ad unit id
        String string = requestFactory.getStringResource(2131886112);
        AdLoadCallback adLoadCallback = new AdLoadCallback(continuation2);

        E2.RewardedAd.load(
            context,
            string,
            build,
            adLoadCallback
        );

        Object orThrow = continuation2.getOrThrow();
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        return orThrow;
    }
}
