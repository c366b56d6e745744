package app.ads;

import A8.RoomHelper;

import K4.PlayerInsertionAdapter;

import a8.Unit;

import android.app.Activity;

import java.lang.ref.Reference;

import o8.Intrinsics;

public final class RewardedAdHolder implements AdPresenter {
    public final E2.RewardedAd rewardedAd;

    public RewardedAdHolder(E2.RewardedAd rewardedAd2) {
        Intrinsics.checkNotNullParameter(rewardedAd2, "rewardedAd");
        this.rewardedAd = rewardedAd2;
    }

    @Override
    public Unit show(ShowCallback onComplete) {
        Activity current;
        RewardedAdLoader.cachedAd = null;

        Reference weakReference = RoomHelper.currentActivity;
        if (weakReference == null || (current = (Activity) weakReference.get()) == null) {
            return Unit.INSTANCE;
        }

        FullScreenCallbackAdapter fullScreenCallbackAdapter = new FullScreenCallbackAdapter(onComplete);
        E2.RewardedAd rewardedAd2 = this.rewardedAd;
        rewardedAd2.setFullScreenContentCallback(fullScreenCallbackAdapter);

        rewardedAd2.show(current, new PlayerInsertionAdapter(onComplete, this));

        return Unit.INSTANCE;
    }
}
