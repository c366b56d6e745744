package app.injection;

import A0.E_2;

import analytics.AnalyticsTracker;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.talnolin.meltefen.game.NavHostActivity;

/**
 * Nav destination listener that logs each destination change as a Firebase screen_view event.
 */
public final class ScreenViewTracker implements A0.l_2.b_2 {
    public final NavHostActivity activity;

    public ScreenViewTracker(NavHostActivity activity) {
        this.activity = activity;
    }

    /**
     * Tracks the new destination as an analytics screen view event.
     */
    @Override
    public final void a(A0.l_2 controller, E_2 destination) {
        int index = NavHostActivity.initMarker;
        NavHostActivity this$0 = activity;
        o8.j_2.e(this$0, "this$0");
        o8.j_2.e(controller, "<anonymous parameter 0>");
        o8.j_2.e(destination, "destination");
        AnalyticsTracker analytics = this$0.analytics;
        String screenClass = null;
        // A null analytics field means injection has not run yet; this throws rather than logging.
        if (analytics == null) {
            o8.j_2.h("analytics");
            throw null;
        }
        String screenId = destination.j();
        CharSequence charSequence = destination.d;
        if (charSequence != null) {
            screenClass = charSequence.toString();
        }
        // A destination with no label is logged with an empty screen_name instead of null.
        String screenName = screenClass == null ? "" : screenClass;
        o8.j_2.e(screenId, "id");
        Bundle bundle = new Bundle();
        bundle.putString("screen_name", screenName);
        // screen_class gets the destination id string, not a class name.
        bundle.putString("screen_class", screenId);
        a8.n_2 unit = a8.n_2.a;
        ((FirebaseAnalytics) analytics.firebaseAnalytics).a.zza("screen_view", bundle);
    }
}
