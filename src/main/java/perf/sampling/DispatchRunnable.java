/*
 * One Runnable for four unrelated deferred tasks: kind picks the task and the three Object slots
 * carry its arguments, cast in run to what that task needs. Kind 0 forwards them to GaugeManager,
 * kind 1 logs a gauge metric, kind 2 wires an EmojiCompat loader to a callback and thread pool,
 * and any other value ends a view transition.
 */
package perf.sampling;

import reporting.GaugeLogger;

import metrics.ApplicationInfo;
import metrics.GaugeMetric;
import metrics.PerfSession;

import android.view.View;

import androidx.emoji2.text.EmojiCompatInitializer;

import com.google.firebase.perf.session.gauges.GaugeManager;

import java.util.concurrent.ThreadPoolExecutor;

import kotlin.jvm.internal.Intrinsics;

import transitions.DefaultEffectsController;
import transitions.EffectsController;

/** Runs one of several deferred tasks, chosen by kind; the other fields hold that task's arguments. */
public final class DispatchRunnable implements Runnable {

    public final int kind;
    public final Object instance;
    public final Object applicationInfo;
    public final Object perfSession;

    /**
     * Types are not checked here; a slot whose runtime type does not fit the chosen kind throws
     * ClassCastException only when run executes.
     */
    public DispatchRunnable(Object instance, Object applicationInfo, Object perfSession, int kind) {
        this.kind = kind;
        this.instance = instance;
        this.applicationInfo = applicationInfo;
        this.perfSession = perfSession;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                {
                    GaugeManager.a((GaugeManager) instance, (String) applicationInfo, (PerfSession) perfSession);
                    return;
                }
            case 1:
                {
                    GaugeLogger gaugeLogger = (GaugeLogger) instance;
                    // A fresh builder per run, carrying only the application info.
                    GaugeMetric.Builder gaugeMetric = GaugeMetric.newBuilder();
                    gaugeMetric.setApplicationInfo((ApplicationInfo) applicationInfo);
                    gaugeLogger.logGauge(gaugeMetric, (PerfSession) perfSession);
                    return;
                }
            case 2:
                {
                    EmojiCompatInitializer.c_2 loader = (EmojiCompatInitializer.c_2) instance;
                    androidx.emoji2.text.c_2.g_2 callback = (androidx.emoji2.text.c_2.g_2) applicationInfo;
                    ThreadPoolExecutor executor = (ThreadPoolExecutor) perfSession;
                    try {
                        androidx.emoji2.text.c_2.c_3 config = androidx.emoji2.text.a_2.a(loader.a);
                        // A null config is turned into an exception so it takes the same catch
                        // path as other failures.
                        if (config == null) {
                            throw new RuntimeException("EmojiCompat font provider not available on this device.");
                        }
                        androidx.emoji2.text.f_2.b_2 metadataLoader = (androidx.emoji2.text.f_2.b_2) config.a;
                        synchronized (metadataLoader.d) {
                            metadataLoader.f = executor;
                        }
                        config.a.a(new androidx.emoji2.text.d_2(callback, executor));
                    } catch (Throwable e) {
                        callback.a(e);
                        executor.shutdown();
                    }
                    return;
                }
            default:
                {
                    // Here instance holds the controller, applicationInfo the View and perfSession
                    // the animation info; the transition is ended on the container before the info
                    // is completed.
                    EffectsController controller = (DefaultEffectsController) instance;
                    Intrinsics.checkNotNullParameter(controller, "this$0");
                    DefaultEffectsController.EffectInfo effectInfo = (DefaultEffectsController.AnimationInfo) perfSession;
                    Intrinsics.checkNotNullParameter(effectInfo, "$animationInfo");
                    controller.container.endViewTransition((View) applicationInfo);
                    effectInfo.complete();
                    return;
                }
        }
    }
}
