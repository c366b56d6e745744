package app.adapter;

import app.ads.ShowCallback;

import app.callbacks.OverlayCallback;

import app.consent.ConsentState;

import app.continuation.ResumeCallback;

import app.coroutines.CoroutineLauncher;

import app.deck.viewmodel.DeckPurchaseBlock;

import app.deck.viewmodel.PurchaseDeckViewModel;

import app.errors.InvalidTypeException;

import app.flow.AppSettings;
import app.flow.SuspendSource;
import app.flow.ValueCollector;

import app.functions.DataProducer;

import app.host.HostAdapter;

import app.inject.Provider;

import app.intrinsics.SuspendState;

import app.json.ValueProvider;

import app.lambdas.Function;

import app.lifecycle.ViewModelScopes;

import app.measurement.Diagnostics;
import app.measurement.EventListener;
import app.measurement.EventTask;
import app.measurement.LogSink;
import app.measurement.Logger;
import app.measurement.Measurement;
import app.measurement.MeasurementHost;

import app.overlay.OverlayHandler;

import app.prefs.PrefsKt;

import app.query.QueryListener;
import app.query.QueryResult;

import app.services.AppModule;
import app.services.ServiceContainer;
import app.services.ServiceImpl;

import app.session.AppSession;

import app.sessions.SessionStore;
import app.sessions.Sessions;

import app.settings.DefaultTransform;
import app.settings.SettingsData;
import app.settings.SettingsTransform;
import app.settings.V3Transform;

import app.store.Applier;
import app.store.Input;

import app.telemetry.Telemetry;

import app.tracking.ConsentSession;

import app.unit.UnitValue;

import app.wrappers.SharedFlowWrapper;

import ads.client.ConfigHolder;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.internal.ads.zzbbw;
import com.google.android.gms.internal.ads.zzbzo;
import com.google.android.gms.internal.ads.zzfpk;
import com.google.android.gms.internal.ads.zzftm;
import com.google.android.gms.internal.ads.zzftn;
import com.google.android.gms.internal.measurement.zzs;
import com.google.android.gms.internal.measurement.zzv;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Multi-role adapter: each method casts target to the type its role expects, so calling a method
 * outside the role chosen by kind fails with ClassCastException.
 */
public final class EventAdapter implements QueryListener, OnCompleteListener, ShowCallback, Provider, ValueProvider, Applier, zzv, EventListener, zzfpk, zzftn, SuspendSource {
    // Selects which of the adapter's roles this instance fills; set by the constructor.
    public final int kind;
    public final Object target;

    public EventAdapter(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public void logEvent(String str, String str2, Bundle bundle) {
        // An empty or null app id drops the event; it is logged only when diagnostics exist,
        // otherwise discarded silently.
        if (TextUtils.isEmpty(str)) {
            Diagnostics diagnostics = ((Measurement) this.target).diagnostics;
            if (diagnostics != null) {
                Logger logger = diagnostics.logger;
                Diagnostics.ensureInitialized(logger);
                logger.sinkSecond.logWithArg("AppId not known when logging event", str2);
                return;
            }
            return;
        }
        ((Measurement) this.target).zzl().submit(new EventTask(this, str, str2, bundle));
    }

    @Override
    public void onShown() {
        PurchaseDeckViewModel purchaseDeckViewModel = (PurchaseDeckViewModel) this.target;
        // Launches the purchase block in the view model's scope, so it is cancelled together with
        // the view model.
        CoroutineLauncher.launch(ViewModelScopes.scopeOf(purchaseDeckViewModel), null, null, new DeckPurchaseBlock(purchaseDeckViewModel, null), 3);
    }

    @Override
    public void onDismissed() {
    }

    @Override
    public void onFailed(String str) {
    }

    @Override
    public Object get() {
        // Kind 5 wraps a provider whose result must be non-null; any other kind treats target as a
        // ValueHolder holding an AppModule and builds a fresh ServiceImpl on every call.
        switch (kind) {
            case 5:
                ServiceContainer serviceContainer = (ServiceContainer) ((Provider) this.target).get();
                if (serviceContainer != null) {
                    return serviceContainer;
                }
                // Mirrors the non-null contract of a provider method: a null from the wrapped
                // provider becomes an immediate failure instead of a later one.
                throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
            default:
                AppModule appModule = (AppModule) ((ValueHolder) this.target).value;
                return new ServiceImpl(appModule.context);
        }
    }

    @Override
    public void zzb(int i, long j, String str) {
        ((Telemetry) this.target).timer.zze(i, System.currentTimeMillis() - j, str);
    }

    @Override
    public Object apply(Input input) {
        return ((DataProducer) (Function) this.target).invoke(input);
    }

    public void resetSessions() {
        SessionStore sessionStore = Sessions.store;
        // Clears first so the list never holds a stale session; a session is re-added only when
        // consent is enabled and the user has not opted out.
        sessionStore.sessions.clear();
        ConsentState consentState = PrefsKt.getConsentState((AppSession) this.target);
        if (!consentState.optedOut && consentState.enabled) {
            sessionStore.sessions.add(new ConsentSession());
        }
    }

    @Override
    public Object collect(ValueCollector valueCollector, ResumeCallback continuation) {
        Object collect = ((SuspendSource) this.target).collect(new SharedFlowWrapper(valueCollector), continuation);
        // Suspension is passed through unchanged so the caller suspends; any completed result
        // collapses to the unit value.
        return collect == SuspendState.COROUTINE_SUSPENDED ? collect : UnitValue.INSTANCE;
    }

    public SettingsData parseSettings(JSONObject jSONObject) throws JSONException {
        SettingsTransform v3Transform;
        // getInt throws JSONException when settings_version is absent or not numeric, so no
        // transform is chosen then.
        int i = jSONObject.getInt("settings_version");
        // Only version 3 has a dedicated transform; every other version, including newer ones,
        // falls back to defaults after logging.
        if (i != 3) {
            Log.e("FirebaseCrashlytics", "Could not determine SettingsJsonTransform for settings version " + i + ". Using default settings values.", null);
            v3Transform = new DefaultTransform();
        } else {
            v3Transform = new V3Transform();
        }
        return v3Transform.toSettings((AppSettings) this.target, jSONObject);
    }

    @Override
    public Object create() {
        Type obj = (Type) this.target;
        if (obj instanceof ParameterizedType) {
            // Only the first type argument is used; a raw EnumSet type or a non-class argument
            // such as a wildcard is rejected.
            Type type = ((ParameterizedType) obj).getActualTypeArguments()[0];
            if (type instanceof Class) {
                return EnumSet.noneOf((Class) type);
            }
            throw new InvalidTypeException("Invalid EnumSet type: ".concat(obj.toString()));
        }
        throw new InvalidTypeException("Invalid EnumSet type: ".concat(obj.toString()));
    }

    @Override
    public void onComplete(Task task) {
        ((CountDownLatch) this.target).countDown();
    }

    @Override
    public String getQuery() {
        return (String) this.target;
    }

    @Override
    public void onResult(QueryResult queryResult) {
    }

    public EventAdapter(AppSession appSession) {
        this.kind = 1;
        this.target = appSession;
    }

    public EventAdapter(String str) {
        this.kind = 2;
        this.target = str;
    }

    public EventAdapter(DataProducer dataProducer) {
        this.kind = 9;
        this.target = (Function) dataProducer;
    }

    @Override
    public void zza(int i, long j) {
        ((Telemetry) this.target).timer.zzd(i, System.currentTimeMillis() - j);
    }

    @Override
    public void zza(zzftm zzftm) {
        OverlayHandler overlayHandler = (OverlayHandler) this.target;
        // The overlay URL is replaced only when the event carries a non-empty one and the config
        // flag is off.
        if (!TextUtils.isEmpty(zzftm.zzb()) && !((Boolean) ConfigHolder.settings.store.zza(zzbbw.zzkC)).booleanValue()) {
            overlayHandler.overlayUrl = zzftm.zzb();
        }
        switch (zzftm.zza()) {
            case 8152:
                HashMap hashMap = new HashMap();
                zzbzo.zze.execute(new OverlayCallback(overlayHandler, "onLMDOverlayOpened", hashMap, 3));
                return;
            case 8153:
                HashMap hashMap2 = new HashMap();
                zzbzo.zze.execute(new OverlayCallback(overlayHandler, "onLMDOverlayClicked", hashMap2, 3));
                return;
            // Close only notifies; clearing URL, view and visibility happens on the separate 8157
            // event.
            case 8155:
                HashMap hashMap4 = new HashMap();
                zzbzo.zze.execute(new OverlayCallback(overlayHandler, "onLMDOverlayClose", hashMap4, 3));
                return;
            case 8157:
                overlayHandler.overlayUrl = null;
                overlayHandler.overlayView = null;
                overlayHandler.visible = false;
                return;
            // Three failure codes share one callback, which receives the numeric code as the error
            // value.
            case 8160:
            case 8161:
            case 8162:
                HashMap hashMap3 = new HashMap();
                hashMap3.put("error", String.valueOf(zzftm.zza()));
                zzbzo.zze.execute(new OverlayCallback(overlayHandler, "onLMDOverlayFailedToOpen", hashMap3, 3));
                return;
            // Unlisted codes are ignored.
            default:
                return;
        }
    }

    @Override
    public void zza(zzs zzs, String str, List<Object> list, boolean z, boolean z2) {
        LogSink logSink;
        HostAdapter host = (MeasurementHost) this.target;
        // Ordinal 2 has no case and uses the fallback sink, as do all ordinals above 4.
        switch (zzs.ordinal()) {
            case 0:
                logSink = host.zzj().sinkGeneral;
                break;
            case 1:
                // When both flags are set, z wins and z2 is not consulted.
                if (z) {
                    logSink = host.zzj().sinkFirst;
                    break;
                } else if (z2) {
                    logSink = host.zzj().sinkSecond;
                    break;
                } else {
                    logSink = host.zzj().sinkNeither;
                    break;
                }
            case 3:
                logSink = host.zzj().sinkTertiary;
                break;
            case 4:
                if (z) {
                    logSink = host.zzj().sinkFirstAlt;
                    break;
                } else if (z2) {
                    logSink = host.zzj().sinkSecondAlt;
                    break;
                } else {
                    logSink = host.zzj().sinkNeitherAlt;
                    break;
                }
            default:
                logSink = host.zzj().sinkFallback;
                break;
        }
        // Argument counts 1 to 3 map to matching overloads; zero or more than three arguments log
        // the message alone, dropping the arguments.
        int size = list.size();
        if (size == 1) {
            logSink.logWithArg(str, list.get(0));
        } else if (size == 2) {
            // The two-argument overload takes the first argument before the message.
            logSink.logWithTwoArgs(list.get(0), str, list.get(1));
        } else if (size != 3) {
            logSink.log(str);
        } else {
            logSink.logWithThreeArgs(str, list.get(0), list.get(1), list.get(2));
        }
    }
}
