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
        Object createFailure = ResultKt.createFailure(new IllegalStateException(adError.toString()));
        continuation.resumeWith(createFailure);
    }

    @Override
    public void onAdLoaded(RewardedAd obj) {
        RewardedAd ad = obj;
        Intrinsics.checkNotNullParameter(ad, "");

        RewardedAdHolder holder = new RewardedAdHolder(ad);
        RewardedAdLoader.cachedAd = holder;
        continuation.resumeWith(holder);
    }
}
