/*
 * Logs a screen_view analytics event each time navigation reaches a new destination, using the
 * activity's analytics tracker and the destination's label and display name.
 */
package app.injection;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import analytics.AnalyticsTracker;

import android.os.Bundle;

import com.talnolin.meltefen.game.NavHostActivity;

public final class ScreenViewTracker implements NavController.OnDestinationChangedListener {
    public final NavHostActivity activity;

    public ScreenViewTracker(NavHostActivity activity) {
        this.activity = activity;
    }

    /**
     * Tracks the new destination as an analytics screen view event.
     */
    @Override
    public final void onDestinationChanged(NavController controller, NavDestination destination, Bundle arguments) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(controller, "<anonymous parameter 0>");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(destination, "destination");
        AnalyticsTracker analytics = activity.analytics;
        String label = null;
        // analytics is checked before any event is built; while it is still null the call throws
        // UninitializedPropertyAccessException and nothing is logged.
        if (analytics == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("analytics");
            throw null;
        }
        String screenId = destination.getDisplayName();
        CharSequence destinationLabel = destination.getLabel();
        if (destinationLabel != null) {
            label = destinationLabel.toString();
        }
        // A destination without a label is logged with an empty screen_name; a label of Home gives
        // screen_name Home, and screen_class carries the display name in both cases.
        String screenName = label == null ? "" : label;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(screenId, "id");
        Bundle bundle = new Bundle();
        bundle.putString("screen_name", screenName);
        bundle.putString("screen_class", screenId);
        analytics.firebaseAnalytics.logEvent("screen_view", bundle);
    }
}
