/*
 * Resumes the coroutine waiting in RewardedAdLoader.loadAd when a rewarded-ad load ends: a failure
 * resumes it with an IllegalStateException holding the error text, and a success resumes it with a
 * RewardedAdHolder.
 */
package app.ads;

import kotlin.ResultKt;

import kotlin.coroutines.SafeContinuation;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import kotlin.jvm.internal.Intrinsics;

public final class AdLoadCallback extends RewardedAdLoadCallback {
    public final SafeContinuation<RewardedAdHolder> continuation;

    public AdLoadCallback(SafeContinuation<RewardedAdHolder> continuation) {
        this.continuation = continuation;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError adError) {
        Intrinsics.checkNotNullParameter(adError, "adError");
        // The exception is wrapped as a Result failure, so the suspended caller throws it when it
        // resumes.
        Object failure = ResultKt.createFailure(new IllegalStateException(adError.toString()));
        continuation.resumeWith(failure);
    }

    @Override
    public void onAdLoaded(RewardedAd ad) {
        Intrinsics.checkNotNullParameter(ad, "ad");

        RewardedAdHolder holder = new RewardedAdHolder(ad);
        // The ad is cached before resuming, so a later loadAd returns this ad without sending a
        // new request.
        RewardedAdLoader.cachedAd = holder;
        continuation.resumeWith(holder);
    }
}
