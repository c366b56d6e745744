/*
 * A Runnable that holds one target and an integer kind, and on run casts the target to the type
 * that kind implies and does one action on it. The actions are flushing a delayed stream's
 * scheduler, answering a response callback with an empty list, re-checking debug-signal linking,
 * or calling zzg on a debug initializer. Each kind must be paired with a target of the matching
 * type, or the cast in run throws ClassCastException.
 */
package app.measurement.init;

import android.content.Context;
import android.os.RemoteException;
import android.text.TextUtils;

import adlog.AdLog;

import ads.client.ResponseHolder;

import adsdk.SdkServices;

import com.google.android.gms.internal.ads.zzblc;

import debugsignals.DebugInitializer;
import debugsignals.DebugManager;
import debugsignals.DebugSignalRequest;

import java.util.Collections;

public final class DispatchTask implements Runnable {
    public final int kind;
    public final Object target;

    public DispatchTask(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        // Kinds 0, 1 and 2 are handled explicitly; any other value, including a negative one,
        // falls to the default branch.
        switch (kind) {
            case 0:
                DelayedStream stream = (DelayedStream) target;
                stream.scheduler.flush();
                break;
            case 1: {
                ResponseHolder responseHolder = (ResponseHolder) target;
                zzblc response = responseHolder.response;
                // A null response means there is no callback to answer, so this kind does nothing.
                if (response != null) {
                    try {
                        response.zzb(Collections.emptyList());
                    } catch (RemoteException e) {
                        // A RemoteException from the callback is logged here and never leaves run.
                        AdLog.log(5);
                    }
                }
                break;
            }
            case 2: {
                DebugSignalRequest request = (DebugSignalRequest) target;
                DebugManager debugManager = SdkServices.instance.debugManager;
                String url = request.url;
                String debugKey = request.debugKey;
                String accessToken = request.accessToken;
                // Reading the state before the check lets the linkDevice call below fire only on a
                // change from unlinked to linked.
                boolean wasLinked = debugManager.isLinked();
                Context context = request.context;
                boolean isLinked = debugManager.checkLink(context, url, debugKey);
                // The new state is written under the manager's own lock.
                synchronized (debugManager.lock) {
                    debugManager.linked = isLinked;
                }
                if (debugManager.isLinked()) {
                    // With a null or empty access token, or a device that was already linked,
                    // linking is skipped and only the message is shown.
                    if (!wasLinked && !TextUtils.isEmpty(accessToken)) {
                        debugManager.linkDevice(context, debugKey, accessToken, url);
                    }
                    AdLog.info("Device is linked for debug signals.");
                    DebugManager.showMessage(
                            "The device is successfully linked for troubleshooting.",
                            context,
                            false,
                            true);
                } else {
                    // When the check fails, a link is requested with the same URL and debug key.
                    debugManager.requestLink(context, url, debugKey);
                }
                break;
            }
            default:
                ((DebugInitializer) target).zzg();
        }
    }
}
