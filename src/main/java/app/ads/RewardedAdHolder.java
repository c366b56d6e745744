package app.ads;

import com.google.android.gms.ads.rewarded.RewardedAd;

import holder.ActivityHolder;

import kotlin.Unit;

import android.app.Activity;

import java.lang.ref.Reference;

import kotlin.jvm.internal.Intrinsics;

public final class RewardedAdHolder implements AdPresenter {
    public final RewardedAd rewardedAd;

    public RewardedAdHolder(RewardedAd rewardedAd) {
        Intrinsics.checkNotNullParameter(rewardedAd, "rewardedAd");
        this.rewardedAd = rewardedAd;
    }

    @Override
    public Unit show(ShowCallback onComplete) {
        Activity current;

        // With no activity to show it on, the ad stays cached for the next call.
        Reference weakReference = ActivityHolder.activity;
        if (weakReference == null || (current = (Activity) weakReference.get()) == null) {
            return Unit.INSTANCE;
        }
        RewardedAdLoader.cachedAd = null;

        FullScreenCallbackAdapter fullScreenCallbackAdapter = new FullScreenCallbackAdapter(onComplete);
        rewardedAd.setFullScreenContentCallback(fullScreenCallbackAdapter);

        rewardedAd.show(current, rewardItem -> onComplete.onShown());

        return Unit.INSTANCE;
    }
}
