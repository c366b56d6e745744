package app.ads;

import com.google.android.gms.ads.rewarded.RewardedAd;

import holder.ActivityHolder;

import kotlin.Unit;

import android.app.Activity;

import java.lang.ref.Reference;

import kotlin.jvm.internal.Intrinsics;

public final class RewardedAdHolder implements AdPresenter {
    public final RewardedAd rewardedAd;

    public RewardedAdHolder(RewardedAd rewardedAd2) {
        Intrinsics.checkNotNullParameter(rewardedAd2, "rewardedAd");
        this.rewardedAd = rewardedAd2;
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
        RewardedAd rewardedAd2 = this.rewardedAd;
        rewardedAd2.setFullScreenContentCallback(fullScreenCallbackAdapter);

        rewardedAd2.show(current, rewardItem -> onComplete.onShown());

        return Unit.INSTANCE;
    }
}
