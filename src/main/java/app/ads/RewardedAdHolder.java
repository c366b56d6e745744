/*
 * Wraps a loaded rewarded ad and shows it on the activity held in ActivityHolder, passing
 * full-screen events to the caller's ShowCallback.
 */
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
    public Unit show(ShowCallback callback) {
        Activity activity;

        // With no activity to show it on, the ad stays cached for the next call.
        Reference activityReference = ActivityHolder.activity;
        if (activityReference == null || (activity = (Activity) activityReference.get()) == null) {
            return Unit.INSTANCE;
        }
        // The cache is cleared only once an activity is found, so the next loadAd requests a new
        // ad instead of reusing this one.
        RewardedAdLoader.cachedAd = null;

        FullScreenCallbackAdapter fullScreenCallbackAdapter = new FullScreenCallbackAdapter(callback);
        rewardedAd.setFullScreenContentCallback(fullScreenCallbackAdapter);

        // onShown fires from the reward listener, when the user earns the reward, not when the ad
        // appears.
        rewardedAd.show(activity, rewardItem -> callback.onShown());

        return Unit.INSTANCE;
    }
}
