/*
 * A Runnable that dispatches on an integer kind to one action on its target. The actions are
 * updating a service, reporting a disconnect, pausing an ad view, flushing a component, turning a
 * stored referrer into a campaign event, clearing a connection, force-releasing a timed-out wake
 * lock, or applying a debug-signal request. The kind must match the target's type, or the cast in
 * run throws ClassCastException.
 */
package app.measurement.init;

import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import adlog.AdLog;

import ads.client.AdManagerInterface;
import ads.client.AdView;

import adview.AdViewHolder;

import app.data.query.ComponentBase;
import app.data.query.ComponentHolder;
import app.data.query.ConnectionHolder;
import app.data.query.ConsentObserver;
import app.data.query.ConsentStore;
import app.data.query.Diagnostics;
import app.data.query.Logger;
import app.data.query.PreferenceStore;

import com.google.android.gms.internal.ads.zzbtq;

import debugsignals.DebugSignalRequest;

import remote.ServiceListener;

import wakelock.WakeLockHolder;

public final class TaskRunner implements Runnable {
    public final int kind;
    public final Object target;

    public TaskRunner(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * The boolean is ignored; this constructor always selects kind 3, the component flush.
     */
    public TaskRunner(ComponentHolder component, boolean flag) {
        kind = 3;
        target = component;
    }

    @Override
    public final void run() {
        // Kinds 0 to 6 are explicit; any other value reaches the default branch, which expects a
        // DebugSignalRequest.
        switch (kind) {
            case 0:
                ((ServiceOwner) target).updater.update();
                break;
            case 1: {
                ((ServiceListener) this.target).report(2, "Service disconnected");
                break;
            }
            case 2: {
                AdViewHolder viewHolder = (AdViewHolder) target;
                // Two catch layers: a RemoteException from the remote pause is logged, while an
                // IllegalStateException from anywhere in the block is reported with the view's
                // context under the label "BaseAdView.pause".
                try {
                    AdView adView = viewHolder.view;
                    try {
                        AdManagerInterface adManager = adView.adManager;
                        // A null manager leaves nothing to pause.
                        if (adManager != null) {
                            adManager.pause();
                        }
                    } catch (RemoteException e) {
                        AdLog.error("#007 Could not call remote method.", e);
                    }
                } catch (IllegalStateException e) {
                    zzbtq.zza(viewHolder.getContext()).zzh(e, "BaseAdView.pause");
                }
                break;
            }
            case 3: {
                ComponentHolder holder = (ComponentHolder) target;
                holder.component.flush();
                break;
            }
            case 4: {
                ConsentObserver observer = ((ConsentStore) target).observer;
                Diagnostics diagnostics = observer.diagnostics;
                ComponentBase component = diagnostics.component;
                Diagnostics.ensureInitialized(component);
                component.refresh();
                // Without stored state nothing more happens, so neither the referrer nor the
                // session start is touched.
                if (observer.hasStoredState()) {
                    boolean firstLaunch = observer.isFirstLaunch();
                    ConsentStore measurement = diagnostics.measurement;
                    PreferenceStore prefs = diagnostics.prefs;
                    // On first launch the stored referrer is cleared and a _cmpx event is logged
                    // with "(not set)" source and medium and a count of 1.
                    if (firstLaunch) {
                        Diagnostics.ensureConfigured(prefs);
                        prefs.referrer.set(null);
                        Bundle bundle = new Bundle();
                        bundle.putString("source", "(not set)");
                        bundle.putString("medium", "(not set)");
                        bundle.putString("_cis", "intent");
                        bundle.putLong("_cc", 1L);
                        Diagnostics.ensureReady(measurement);
                        measurement.logEvent("auto", "_cmpx", bundle);
                    } else {
                        Diagnostics.ensureConfigured(prefs);
                        String referrer = prefs.referrer.get();
                        // A null or empty referrer only logs a warning; no event is sent.
                        if (TextUtils.isEmpty(referrer)) {
                            Logger logger = diagnostics.logger;
                            Diagnostics.ensureInitialized(logger);
                            logger.warnings.log("Cache still valid but referrer not found");
                        } else {
                            Diagnostics.ensureConfigured(prefs);
                            // Session start rounded down to the hour, minus one hour.
                            long timeDiff = (prefs.sessionStart.get() / 3600000L - 1L) * 3600000L;
                            Uri uri = Uri.parse(referrer);
                            Bundle bundle = new Bundle();
                            // The referrer's path becomes the event origin, and each query
                            // parameter is copied into the bundle as a string.
                            Pair<String, Bundle> incomingUri = new Pair<>(uri.getPath(), bundle);
                            for (String name : uri.getQueryParameterNames()) {
                                bundle.putString(name, uri.getQueryParameter(name));
                            }
                            incomingUri.second.putLong("_cc", timeDiff);
                            // A referrer without a path is logged with the origin "app".
                            String origin = incomingUri.first == null ? "app" : incomingUri.first;
                            Diagnostics.ensureReady(measurement);
                            measurement.logEvent(origin, "_cmp", incomingUri.second);
                        }
                        // On this path the referrer is cleared whether or not an event was logged.
                        Diagnostics.ensureConfigured(prefs);
                        prefs.referrer.set(null);
                    }
                    Diagnostics.ensureConfigured(prefs);
                    // The session start is reset to 0 after both branches.
                    prefs.sessionStart.set(0L);
                }
                break;
            }
            case 5: {
                ConnectionHolder holder = (ConnectionHolder) target;
                holder.connection = null;
                break;
            }
            case 6: {
                WakeLockHolder holder = (WakeLockHolder) target;
                synchronized (holder.lock) {
                    // The lock is used only if it is still held when the timeout fires.
                    if (holder.isHeld()) {
                        Log.e(
                                "WakeLock",
                                String.valueOf(holder.tag).concat(" ** IS FORCE-RELEASED ON TIMEOUT **"));
                        holder.release();
                        // If release left the wake lock held, state is set to 1 and finish is
                        // called.
                        if (holder.isHeld()) {
                            holder.state = 1;
                            holder.finish();
                        }
                    }
                }
                break;
            }
            default: {
                // The request is applied with the context it carries.
                DebugSignalRequest request = (DebugSignalRequest) target;
                request.apply(request.context);
                break;
            }
        }
    }
}
