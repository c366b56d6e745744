package app.ads;

import a8.Result;
import a8.ResultKt;

import e8.SafeContinuation;

import j2.LoadAdError;

import o8.Intrinsics;

public final class AdLoadCallback extends E2.RewardedAdLoadCallback {
    public final SafeContinuation<RewardedAdHolder> continuation;

    public AdLoadCallback(SafeContinuation<RewardedAdHolder> continuation) {
        this.continuation = continuation;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError adError) {
        Intrinsics.checkNotNullParameter(adError, "adError");
        Result.Failure createFailure = ResultKt.createFailure(new IllegalStateException(adError.toString()));
        continuation.resumeWith(createFailure);
    }

    @Override
    public void onAdLoaded(Object obj) {
        E2.RewardedAd ad = (E2.RewardedAd) obj;
        Intrinsics.checkNotNullParameter(ad, "");

        RewardedAdHolder holder = new RewardedAdHolder(ad);
        RewardedAdLoader.cachedAd = holder;
        continuation.resumeWith(holder);
    }
}
