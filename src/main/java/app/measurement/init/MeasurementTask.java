/*
 * Runs one of several measurement startup or helper jobs, chosen by the integer kind given with a
 * target and a payload object. Kind 0 forwards a message payload to a relay's listener. Kind 2
 * fills an AtomicReference under its monitor and then notifies it, so a thread waiting on that
 * reference wakes with the value. Any other kind, negative values included, hands the payload to
 * the dynamite service's helper with a debug flag. Kind 1 is the long startup sequence: it builds
 * components, sets up ids, preferences and app identity, applies consent, DMA and TCF defaults,
 * reconciles stored app ids and starts upload work.
 */
package app.measurement.init;

import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.BaseBundle;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.android.gms.internal.measurement.zzdo;
import com.google.android.gms.internal.measurement.zzdw;
import com.google.android.gms.internal.measurement.zzpn;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;

import java.security.SecureRandom;
import java.util.Arrays;
import java.util.EnumMap;
import java.util.List;
import java.util.Random;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import k3.F2_2;
import k3.G2_2;
import k3.J2_2;
import k3.N1_2;
import k3.e2_2;
import k3.r1;
import k3.v2_2;

/**
 * Holds no state beyond the three final fields, so each instance describes one job, and each call
 * to run() repeats that job against the same objects.
 */
public final class MeasurementTask implements Runnable {
    /**
     * Picks the branch in run(): 0, 1 and 2 have their own cases, and every other value falls to
     * the default branch, which casts target to AppMeasurementDynamiteService.
     */
    public final int kind;

    /**
     * Cast to a different type per kind, so a kind paired with the wrong target fails with
     * ClassCastException at the first cast in run().
     */
    public final Object target;
    /**
     * Meaning depends on kind: a message for 0, init config for 1, an AtomicReference used as a
     * monitor for 2, and a zzdo for the default branch.
     */
    public final Object payload;

    /**
     * Stores the arguments without checks; a null target or payload only fails when run() first
     * dereferences it.
     */
    public MeasurementTask(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                MessageRelay task = (MessageRelay) target;
                // The listener is called on whatever thread runs this task, with no null check on
                // listener.
                task.listener.onMessage((com.google.protobuf.w_2) payload);
                return;
            }
            case 1: {
                k3.F0_2 diag = (k3.F0_2) target;
                // diag.p goes through F0_2.d and then s() before any component is built; the same
                // pair is repeated before the trigger setup further down.
                k3.F0_2.d(diag.p);
                diag.p.s();
                k3.t_2 configLoader = new k3.t_2(diag);
                configLoader.u();
                // B is assigned only after u() has returned, so an exception in u() leaves the
                // previous B in place.
                diag.B = configLoader;

                k3.g1_2 initConfig = (k3.g1_2) payload;
                // The timestamp comes from the init config and must be in identity.o before x()
                // runs, because x() is called right after the fields are set.
                final long identityTimestamp = initConfig.f;
                k3.U_2 identity = new k3.U_2(diag);
                identity.v = 0L;
                identity.w = null;
                identity.o = identityTimestamp;
                identity.x();
                // This same instance is read back as diag.C in the app identity block below, so
                // the fields written there (d, m, e, f, s, t, p, r) land on it, and identity.z()
                // later reads from it.
                diag.C = identity;

                // Each component is built with diag and has x() called before it is published in
                // its field; A is used again when the app id changes and through diag.m() at the
                // end.
                k3.T_2 dispatcher = new k3.T_2(diag);
                dispatcher.x();
                diag.z = dispatcher;
                N1_2 eventService = new N1_2(diag);
                eventService.x();
                diag.A = eventService;

                // Random id generator setup
                F2_2 utils = diag.r;
                // c only becomes true at the end of this block, so a second kind-1 run on the same
                // diag throws here, after lines above have already rebuilt B, C, z and A.
                if (utils.c) throw new IllegalStateException("Can't initialize twice");
                utils.s();
                Random rand = new SecureRandom();
                // A zero draw is not accepted as an id and triggers exactly one more draw; only a
                // second zero is logged, and whatever that second draw returned is what gets
                // stored in utils.e.
                long value = rand.nextLong();
                if (value == 0L) {
                    value = rand.nextLong();
                    if (value == 0L) utils.zzj().p.b("Utils falling back to Random for random id");
                }
                // Each setup block ends by incrementing M and setting its own c flag. The check below
                // compares M with K to report components that did not finish, so a block that
                // returns early without incrementing shows up there.
                utils.e.set(value);
                ((k3.F0_2) utils.b).M.incrementAndGet();
                utils.c = true;

                // Preference store setup
                k3.m0_2 prefStore = diag.n;
                if (prefStore.c) throw new IllegalStateException("Can't initialize twice");
                // The preference file is opened in MODE_PRIVATE and kept in prefStore.d; later
                // blocks read it back through prefStore.A() and d.
                prefStore.d = ((k3.F0_2) prefStore.b).a.getSharedPreferences("com.google.android.gms.measurement.prefs", Context.MODE_PRIVATE);
                // z is true when an earlier run already wrote the flag: on a first launch it reads
                // false and the flag is written, so the next launch reads true.
                prefStore.z = prefStore.d.getBoolean("has_been_opened", false);
                if (!prefStore.z) {
                    SharedPreferences.Editor ed = prefStore.d.edit();
                    ed.putBoolean("has_been_opened", true);
                    ed.apply();
                }
                // Negative configured delays are clamped, so a value of -5 becomes 0 while 3000 is
                // passed through unchanged.
                long uploadDelay = Math.max(0L, k3.C_2.d.a(null).longValue());
                prefStore.m = new k3.q0_2(prefStore, uploadDelay);
                ((k3.F0_2) prefStore.b).M.incrementAndGet();
                prefStore.c = true;

                // App identity setup
                {
                    k3.U_2 appIdentity = diag.C;
                    // Same guard as for utils and prefStore: a second initialization of this
                    // identity throws instead of overwriting its fields.
                    if (appIdentity.c) throw new IllegalStateException("Can't initialize twice");
                    k3.F0_2 owner = (k3.F0_2) appIdentity.b;
                    Context context = owner.a;
                    // When non-empty, owner.y replaces k3.A0_2.a(applicationContext) as the
                    // package searched for the google_app_id and admob_app_id resources.
                    String resourcePackage = owner.y;
                    String packageName = context.getPackageName();
                    Context applicationContext = owner.a;
                    PackageManager packageManager = applicationContext.getPackageManager();
                    // These defaults survive when the package manager is missing or a lookup
                    // fails, because the assignments after the loop always run.
                    String installerPackageName = "unknown";
                    String versionName = "Unknown";
                    int versionCode = Integer.MIN_VALUE;
                    // The one-pass loop lets each break skip the remaining lookups while still
                    // reaching the field assignments that follow it.
                    do {
                        if (packageManager == null) {
                            appIdentity.zzj().m.c("PackageManager is null, app identity information might be inaccurate. appId", k3.b0_2.y(packageName));
                            break;
                        }
                        try {
                            // An IllegalArgumentException here leaves installerPackageName as
                            // "unknown", which then skips both mappings below.
                            installerPackageName = packageManager.getInstallerPackageName(packageName);
                        } catch (IllegalArgumentException e1) {
                            appIdentity.zzj().m.c("Error retrieving app installer package name. appId", k3.b0_2.y(packageName));
                        }
                        // A null installer becomes "manual_install", the com.android.vending
                        // installer becomes an empty string, and any other name is kept as
                        // returned.
                        if (installerPackageName == null) {
                            installerPackageName = "manual_install";
                        } else if ("com.android.vending".equals(installerPackageName)) {
                            installerPackageName = "";
                        }
                        String appName = "Unknown";
                        try {
                            // A null PackageInfo breaks out with versionName and versionCode still
                            // at their defaults; appName is only used in the error log below.
                            PackageInfo packageInfo = packageManager.getPackageInfo(applicationContext.getPackageName(), 0);
                            if (packageInfo == null) break;
                            CharSequence applicationLabel = packageManager.getApplicationLabel(packageInfo.applicationInfo);
                            if (!TextUtils.isEmpty(applicationLabel)) appName = applicationLabel.toString();
                            versionName = packageInfo.versionName;
                            versionCode = packageInfo.versionCode;
                        } catch (PackageManager.NameNotFoundException e2) {
                            // appName is still "Unknown" here unless the label was already read
                            // before the exception.
                            appIdentity.zzj().m.a(k3.b0_2.y(packageName), "Error retrieving package info. appId, appName", appName);
                        }
                    } while (false);
                    // These fields are written even when every lookup failed, and n is reset to 0
                    // on each run.
                    appIdentity.d = packageName;
                    appIdentity.m = installerPackageName;
                    appIdentity.e = versionName;
                    appIdentity.f = versionCode;
                    appIdentity.n = 0L;
                    String appInstanceId = owner.b;
                    // The instance id is taken only when it is non-empty and owner.c is exactly
                    // "am"; otherwise t stays empty unless the resource lookup below sets it.
                    boolean originIsAm = !TextUtils.isEmpty(appInstanceId) && "am".equals(owner.c);
                    // Each known state code logs the message shown for it; only 0 counts as
                    // enabled at the line after the switch, so every other code, including unknown
                    // ones, leaves collection disabled.
                    int collectionState = owner.g();
                    switch (collectionState) {
                        case 0:
                            appIdentity.zzj().u.b("App measurement collection enabled");
                            break;
                        case 1:
                            appIdentity.zzj().s.b("App measurement deactivated via the manifest");
                            break;
                        case 2:
                            appIdentity.zzj().u.b("App measurement deactivated via the init parameters");
                            break;
                        case 3:
                            appIdentity.zzj().s.b("App measurement disabled by setAnalyticsCollectionEnabled(false)");
                            break;
                        case 4:
                            appIdentity.zzj().s.b("App measurement disabled via the manifest");
                            break;
                        case 5:
                            appIdentity.zzj().u.b("App measurement disabled via the init parameters");
                            break;
                        case 6:
                            appIdentity.zzj().r.b("App measurement deactivated via resources. This method is being deprecated. Please refer to https://firebase.google.com/support/guides/disable-analytics");
                            break;
                        case 7:
                            appIdentity.zzj().s.b("App measurement disabled via the global data collection setting");
                            break;
                        case 8:
                            appIdentity.zzj().s.b("App measurement disabled due to denied storage consent");
                            break;
                        default:
                            appIdentity.zzj().s.b("App measurement disabled");
                            appIdentity.zzj().n.b("Invalid scion state in identity");
                            break;
                    }
                    boolean collectionEnabled = collectionState == 0;
                    appIdentity.s = "";
                    appIdentity.t = "";
                    if (originIsAm) appIdentity.t = appInstanceId;
                    try {
                        Resources resources = applicationContext.getResources();
                        String pkg = !TextUtils.isEmpty(resourcePackage) ? resourcePackage : k3.A0_2.a(applicationContext);
                        // getIdentifier returns 0 for a missing resource, in which case string
                        // stays null and s becomes the empty string.
                        int appIdResource = resources.getIdentifier("google_app_id", "string", pkg);
                        String string = null;
                        if (appIdResource != 0) {
                            try {
                                string = resources.getString(appIdResource);
                            } catch (Resources.NotFoundException e2) {
                                string = null;
                            }
                        }
                        appIdentity.s = !TextUtils.isEmpty(string) ? string : "";
                        // When google_app_id is present, t is overwritten by the admob_app_id
                        // resource even if that replaces the instance id set above; for example,
                        // google_app_id present and admob_app_id missing gives s the value and t
                        // null.
                        if (!TextUtils.isEmpty(string)) {
                            Resources resources2 = applicationContext.getResources();
                            int admobIdResource = resources2.getIdentifier("admob_app_id", "string",
                                    TextUtils.isEmpty(resourcePackage) ? k3.A0_2.a(applicationContext) : resourcePackage);
                            if (admobIdResource == 0) {
                                string = null;
                            } else {
                                try {
                                    string = resources2.getString(admobIdResource);
                                } catch (Resources.NotFoundException e2) {
                                    string = null;
                                }
                            }
                            appIdentity.t = string;
                        }
                        if (collectionEnabled) {
                            // The log shows s, or t when s is empty.
                            appIdentity.zzj().u.a(appIdentity.d, "App measurement enabled for app package, google app id", TextUtils.isEmpty(appIdentity.s) ? appIdentity.t : appIdentity.s);
                        }
                    } catch (IllegalStateException e3) {
                        // Only IllegalStateException is caught, and s and t keep whatever was
                        // assigned before the throw.
                        appIdentity.zzj().m.a(k3.b0_2.y(packageName), "Fetching Google App Id failed with exception. appId", e3);
                    }
                    // Safelisted events parsing
                    appIdentity.p = null;
                    {
                        k3.e_2 metadata = owner.m;
                        com.google.android.gms.common.internal.p_2.e("analytics.safelisted_events");
                        // A null bundle is logged, while a bundle without the key quietly leaves
                        // safelistedResource null; either way p stays null.
                        BaseBundle bundle = metadata.w();
                        Integer safelistedResource = null;
                        if (bundle == null) {
                            metadata.zzj().m.b("Failed to load metadata: Metadata bundle is null");
                        } else if (bundle.containsKey("analytics.safelisted_events")) {
                            safelistedResource = bundle.getInt("analytics.safelisted_events");
                        }
                        List<String> safelisted = null;
                        if (safelistedResource != null) {
                            try {
                                // The metadata value is used as a string-array resource id; a
                                // missing resource is logged and the list stays null.
                                String[] strings = ((k3.F0_2) metadata.b).a.getResources().getStringArray(safelistedResource);
                                if (strings != null) safelisted = Arrays.asList(strings);
                            } catch (Resources.NotFoundException e4) {
                                metadata.zzj().m.c("Failed to load string array from metadata: resource not found", e4);
                            }
                        }
                        if (safelisted != null) {
                            if (safelisted.isEmpty()) {
                                appIdentity.zzj().r.b("Safelisted event list is empty. Ignoring");
                            } else {
                                // The list is only taken when every entry is a valid event name
                                boolean allValid = true;
                                // With three names where the second fails q0, the loop stops at
                                // the second and p keeps the null set above, so a partly valid
                                // list is dropped whole.
                                for (String name : safelisted) {
                                    if (!appIdentity.r().q0("safelisted event", name)) {
                                        allValid = false;
                                        break;
                                    }
                                }
                                if (allValid) appIdentity.p = safelisted;
                            }
                        }
                    }
                    // r is 1 only when a package manager exists and b3.a_2.n(applicationContext)
                    // is true, otherwise 0.
                    appIdentity.r = packageManager != null && b3.a_2.n(applicationContext) ? 1 : 0;
                    // The counter and flag are updated last, so an exception anywhere above leaves
                    // c false and M one short.
                    owner.M.incrementAndGet();
                    appIdentity.c = true;
                }

                k3.b0_2 logger = diag.o;
                k3.F0_2.d(logger);
                k3.d0_2 initInfo = logger.s;
                initInfo.c("App measurement initialized, version", Long.valueOf(106000L));
                k3.F0_2.d(logger);
                initInfo.b("To enable debug logging run: adb shell setprop log.tag.FA VERBOSE");
                // The debug-mode hints are printed only when diag.b is empty; u0 decides whether
                // the disable command or the enable command with appId appended is shown.
                String appId = identity.z();
                boolean appInstanceIdEmpty = TextUtils.isEmpty(diag.b);
                k3.e_2 metaRef = diag.m;
                if (appInstanceIdEmpty) {
                    if (utils.u0(appId, metaRef.d)) {
                        k3.F0_2.d(logger);
                        initInfo.b("Faster debug mode event logging enabled. To disable, run:\n  adb shell setprop debug.firebase.analytics.app .none.");
                    } else {
                        k3.F0_2.d(logger);
                        initInfo.b("To enable faster debug mode event logging run:\n  adb shell setprop debug.firebase.analytics.app " + appId);
                    }
                }
                k3.F0_2.d(logger);
                logger.t.b("Debug-level message logging enabled");
                AtomicInteger initCounter = diag.M;
                // A mismatch is only logged; startup continues and D is still set to true below.
                if (diag.K != initCounter.get()) {
                    k3.F0_2.d(logger);
                    logger.m.a(diag.K, "Not all components initialized", initCounter.get());
                }

                diag.D = true;

                // Trigger setup
                zzdw remoteSettings = initConfig.g;
                k3.F0_2.d(diag.p);
                diag.p.s();
                // Registration needs both zzpn.zza() and the I0 flag from metaRef.D(null, ...),
                // and the same pair is tested again before the background worker is started.
                if (zzpn.zza() && metaRef.D(null, k3.C_2.I0)) {
                    k3.F0_2.b(utils);
                    utils.s();
                    // The receiver is registered only when C0() reports 1. The same test is
                    // repeated at the end to start the background worker.
                    if (utils.C0() == 1L) {
                        utils.s();
                        IntentFilter filter = new IntentFilter();
                        filter.addAction("com.google.android.gms.measurement.TRIGGERS_AVAILABLE");
                        k3.F0_2 owner = (k3.F0_2) utils.b;
                        G2_2 receiver = new G2_2(owner);
                        G.a_2.registerReceiver(owner.a, receiver, filter, 2);
                        utils.zzj().t.b("Registered app receiver");
                    }
                }

                // Initial consent from the manifest, the stored state or the init parameters
                k3.F0_2.b(prefStore);
                // Starts from the stored consent; it is replaced only when one of the branches
                // below produces remoteInitial, and J receives whichever value results.
                k3.Y0_2 consentSettings = prefStore.C();
                k3.a1_2 manifestAdStorage = metaRef.z("google_analytics_default_allow_ad_storage", false);
                k3.a1_2 manifestAnalyticsStorage = metaRef.z("google_analytics_default_allow_analytics_storage", false);
                k3.a1_2 uninitialized = k3.a1_2.UNINITIALIZED;
                k3.Y0_2.a_2 analyticsType = k3.Y0_2.a_2.ANALYTICS_STORAGE;
                long startTime = diag.N;
                k3.i1_2 consentStore = diag.v;

                k3.Y0_2 remoteInitial = null;

                // Manifest defaults win when either storage setting is not UNINITIALIZED and h
                // accepts -10 against the stored source, which reads as 100 when no source was
                // stored; both entries go into the map even if one is UNINITIALIZED.
                if ((manifestAdStorage != uninitialized || manifestAnalyticsStorage != uninitialized)
                        && k3.Y0_2.h(-10, prefStore.A().getInt("consent_source", 100))) {
                    EnumMap<k3.Y0_2.a_2, k3.a1_2> manifestMap = new EnumMap<>(k3.Y0_2.a_2.class);
                    manifestMap.put(k3.Y0_2.a_2.AD_STORAGE, manifestAdStorage);
                    manifestMap.put(analyticsType, manifestAnalyticsStorage);
                    remoteInitial = new k3.Y0_2(manifestMap, -10);
                } else if (!TextUtils.isEmpty(diag.j().A()) &&
                        (consentSettings.b == 0 ||
                        consentSettings.b == 30 ||
                        consentSettings.b == 10 ||
                        consentSettings.b == 30 ||
                        consentSettings.b == 30 ||
                        consentSettings.b == 40)) {
                    // This branch passes a -10 setting straight to K with false and leaves
                    // remoteInitial null, so J below receives the stored consentSettings.
                    k3.F0_2.c(consentStore);
                    consentStore.K(new k3.Y0_2(-10), startTime, false);
                } else if (TextUtils.isEmpty(diag.j().A()) &&
                        remoteSettings != null && remoteSettings.zzg != null &&
                        k3.Y0_2.h(30, prefStore.A().getInt("consent_source", 100))) {
                    // Remote consent is used only when at least one of its states differs from
                    // UNINITIALIZED; when all are UNINITIALIZED, remoteInitial stays null and the
                    // stored consent is kept.
                    k3.Y0_2 remote = k3.Y0_2.c(30, remoteSettings.zzg);
                    boolean anyChanged = false;
                    for (k3.a1_2 state : remote.a.values()) {
                        if (state != uninitialized) { anyChanged = true; break; }
                    }
                    if (anyChanged) {
                        remoteInitial = remote;
                    }
                }

                // K is called with true only for a manifest or remote result, and consentSettings
                // then follows it into J.
                if (remoteInitial != null) {
                    k3.F0_2.c(consentStore);
                    consentStore.K(remoteInitial, startTime, true);
                    consentSettings = remoteInitial;
                }
                k3.F0_2.c(consentStore);
                consentStore.J(consentSettings);

                // DMA handling
                prefStore.s();
                // A missing key gives null to r_2.c; the resulting source in a gates each DMA
                // branch below.
                k3.r_2 dmaConsentStored = k3.r_2.c(prefStore.A().getString("dma_consent_settings", null));
                int dmaRemoteSettingsSource = dmaConsentStored.a;

                // ad_personalization signals default
                k3.a1_2 manifestAdPersonalization = metaRef.z("google_analytics_default_allow_ad_personalization_signals", true);
                // The manifest ad-personalization default is only logged in this method and takes
                // no further part in the consent decisions here.
                if (manifestAdPersonalization != uninitialized) {
                    k3.F0_2.d(logger);
                    logger.u.c("Default ad personalization consent from Manifest", manifestAdPersonalization);
                }
                // ad_user_data default
                k3.a1_2 manifestAdUserData = metaRef.z("google_analytics_default_allow_ad_user_data", true);
                k3.F0_2 storeOwner = (k3.F0_2) consentStore.b;
                // The three DMA branches are exclusive: manifest ad_user_data first, then the
                // app-id case for sources 0 and 30, and only otherwise the remote settings.
                if (manifestAdUserData != uninitialized &&
                        k3.Y0_2.h(-10, dmaRemoteSettingsSource)) {
                    k3.F0_2.c(consentStore);
                    EnumMap<k3.Y0_2.a_2, k3.a1_2> adUserDataMap = new EnumMap<>(k3.Y0_2.a_2.class);
                    adUserDataMap.put(k3.Y0_2.a_2.AD_USER_DATA, manifestAdUserData);
                    consentStore.I(new k3.r_2(adUserDataMap, -10, null, null), true);
                } else if (!TextUtils.isEmpty(diag.j().A()) &&
                        (dmaRemoteSettingsSource == 0 || dmaRemoteSettingsSource == 30)) {
                    k3.F0_2.c(consentStore);
                    consentStore.I(new k3.r_2(-10, null, null, null), true);
                } else {
                    if (TextUtils.isEmpty(diag.j().A()) &&
                            remoteSettings != null && remoteSettings.zzg != null &&
                            k3.Y0_2.h(30, dmaRemoteSettingsSource)) {
                        // As with storage consent, remote DMA settings are applied only when one
                        // of their states differs from UNINITIALIZED.
                        k3.r_2 dmaFromRemote = k3.r_2.b(30, remoteSettings.zzg);
                        boolean anyChanged = false;
                        for (k3.a1_2 state : dmaFromRemote.e.values()) {
                            if (state != uninitialized) { anyChanged = true; break; }
                        }
                        if (anyChanged) {
                            k3.F0_2.c(consentStore);
                            consentStore.I(dmaFromRemote, true);
                        }
                    }
                    // Runs only when prefStore.u.a() is null, so a value already stored is never
                    // replaced from remote settings; a null result from r_2.a skips the call.
                    if (TextUtils.isEmpty(diag.j().A()) &&
                            remoteSettings != null && remoteSettings.zzg != null &&
                            prefStore.u.a() == null) {
                        Boolean allowPersonalizedAds = k3.r_2.a(remoteSettings.zzg);
                        if (allowPersonalizedAds != null) {
                            k3.F0_2.c(consentStore);
                            String origin = remoteSettings.zze;
                            String allowValue = allowPersonalizedAds.toString();
                            // The value is stored as text ("true" or "false") with
                            // remoteSettings.zze as origin and the current wall-clock time.
                            consentStore.H(origin, "allow_personalized_ads", allowValue, false, System.currentTimeMillis());
                        }
                    }
                }

                // TCF enable/disable
                boolean tcfEnabled = true;
                Boolean tcfDataEnabled = metaRef.B("google_analytics_tcf_data_enabled");
                // An absent metadata key gives null, which keeps the default of true, so TCF is
                // disabled only by an explicit false.
                if (tcfDataEnabled != null) tcfEnabled = tcfDataEnabled;
                if (tcfEnabled) {
                    k3.F0_2.d(logger);
                    logger.t.b("TCF client enabled.");

                    k3.F0_2.c(consentStore);
                    consentStore.s();
                    consentStore.zzj().t.b("Register tcfPrefChangeListener.");
                    // The listener and r1 are created once per consent store and reused on later
                    // runs, but registration on consentStore.q().z() happens on every run that
                    // reaches this line.
                    if (consentStore.A == null) {
                        consentStore.B = new r1(consentStore, storeOwner);
                        k3.m1_2 prefListener = new k3.m1_2();
                        prefListener.a = consentStore;
                        consentStore.A = prefListener;
                    }
                    consentStore.q().z().registerOnSharedPreferenceChangeListener(consentStore.A);
                    k3.F0_2.c(consentStore);
                    consentStore.R();
                }

                // First open time
                k3.n0_2 firstOpen = prefStore.n;
                // A stored 0 means the first open time was never recorded. It is rewritten below
                // when the app id changes.
                if (firstOpen.a() == 0L) {
                    k3.F0_2.d(logger);
                    logger.u.c("Persisting first open", Long.valueOf(startTime));
                    // Stores diag.N, the same start time passed to K above; a nonzero stored value
                    // is left as it is.
                    firstOpen.b(startTime);
                }

                k3.F0_2.c(consentStore);
                J2_2 observer = consentStore.x;
                // E is cleared only when both b() and c() return true.
                if (observer.b()) {
                    if (observer.c()) {
                        k3.m0_2 observerPrefs = observer.a.n;
                        k3.F0_2.b(observerPrefs);
                        observerPrefs.E.b(null);
                    }
                }

                // When f() is false, this branch only writes diagnostics, and only when e() is
                // true; with e() also false nothing at all is logged here.
                if (!diag.f()) {
                    if (diag.e()) {
                        k3.F0_2.b(utils);
                        if (!utils.v0("android.permission.INTERNET")) {
                            k3.F0_2.d(logger);
                            logger.m.b("App is missing INTERNET permission");
                        }
                        if (!utils.v0("android.permission.ACCESS_NETWORK_STATE")) {
                            k3.F0_2.d(logger);
                            logger.m.b("App is missing ACCESS_NETWORK_STATE permission");
                        }
                        Context ctx = diag.a;
                        // The receiver and service checks are skipped when b3.c_2.a(ctx).c() or
                        // metaRef.G() is true.
                        if (!b3.c_2.a(ctx).c() && !metaRef.G()) {
                            if (!F2_2.Z(ctx)) {
                                k3.F0_2.d(logger);
                                logger.m.b("AppMeasurementReceiver not registered/enabled");
                            }
                            if (!F2_2.k0(ctx)) {
                                k3.F0_2.d(logger);
                                logger.m.b("AppMeasurementService not registered/enabled");
                            }
                        }
                        k3.F0_2.d(logger);
                        logger.m.b("Uploading is not possible. App measurement disabled");
                    }
                } else {
                    boolean noAppId = TextUtils.isEmpty(diag.j().A());
                    k3.p0_2 rollouts = prefStore.o;
                    // Stored app ids are compared and updated unless neither app id is known
                    boolean storeAppIds = true;
                    if (noAppId) {
                        k3.U_2 idRef = diag.j();
                        idRef.w();
                        if (TextUtils.isEmpty(idRef.t)) {
                            storeAppIds = false;
                        }
                    }
                    if (storeAppIds) {
                        diag.n();
                        String newAppId = diag.j().A();
                        prefStore.s();
                        String expected = prefStore.A().getString("gmp_app_id", null);
                        k3.U_2 idRef2 = diag.j();
                        idRef2.w();
                        String newAdmobAppId = idRef2.t;
                        prefStore.s();
                        // When f0 reports a change, the whole preference file is cleared but
                        // measurement_enabled is carried over: a stored false is read first, the
                        // file is wiped, and false is written back, while an absent key stays
                        // absent.
                        if (F2_2.f0(newAppId, expected, newAdmobAppId, prefStore.A().getString("admob_app_id", null))) {
                            k3.F0_2.d(logger);
                            logger.s.b("Rechecking which service to use due to a GMP App Id change");
                            prefStore.s();
                            prefStore.s();
                            Boolean measurementEnabled = prefStore.A().contains("measurement_enabled") ? prefStore.A().getBoolean("measurement_enabled", true) : null;
                            SharedPreferences.Editor editor = prefStore.A().edit();
                            // clear() also removes has_been_opened, consent and DMA keys written
                            // earlier in this run, since they share this file.
                            editor.clear();
                            editor.apply();
                            if (measurementEnabled != null) {
                                prefStore.s();
                                SharedPreferences.Editor editor2 = prefStore.A().edit();
                                editor2.putBoolean("measurement_enabled", measurementEnabled);
                                editor2.apply();
                            }
                            diag.k().B();
                            diag.A.F();
                            diag.A.E();
                            // After an app id change, the first open time is reset to this run's
                            // start time and the rollouts value is cleared.
                            firstOpen.b(startTime);
                            rollouts.b(null);
                        }
                        // Both ids are written every time this block runs, changed or not; a null
                        // admob id makes putString remove the key, as Editor documents for null
                        // values.
                        String gmpAppId = diag.j().A();
                        prefStore.s();
                        SharedPreferences.Editor ed = prefStore.A().edit();
                        ed.putString("gmp_app_id", gmpAppId);
                        ed.apply();

                        k3.U_2 idRef3 = diag.j();
                        idRef3.w();
                        String admobAppId = idRef3.t;
                        prefStore.s();
                        ed = prefStore.A().edit();
                        ed.putString("admob_app_id", admobAppId);
                        ed.apply();
                    }

                    // Handle ANALYTICS consent -> clear rollouts if revoked
                    if (!prefStore.C().i(analyticsType)) {
                        rollouts.b(null);
                    }
                    k3.F0_2.c(consentStore);
                    // V receives the rollouts value after either clear above, so it sees null
                    // whenever an app id change or missing analytics consent cleared it.
                    consentStore.V(rollouts.a());

                    // Remote config handling
                    k3.F0_2.b(utils);
                    // Presence is detected only by loading the class through the app's class
                    // loader; no instance is created.
                    boolean remoteConfigPresent = false;
                    try {
                        ((k3.F0_2) utils.b).a.getClassLoader().loadClass("com.google.firebase.remoteconfig.FirebaseRemoteConfig");
                        remoteConfigPresent = true;
                    } catch (ClassNotFoundException e) {
                        // Remote Config is not part of the app
                    }
                    if (!remoteConfigPresent) {
                        // Active rollouts are dropped only when the remote config class is absent
                        // and a non-empty value is stored.
                        k3.p0_2 activeRollouts = prefStore.D;
                        if (!TextUtils.isEmpty(activeRollouts.a())) {
                            k3.F0_2.d(logger);
                            logger.p.b("Remote config removed with active feature rollouts");
                            activeRollouts.b(null);
                        }
                    }

                    boolean hasAnyAppId = true;
                    if (TextUtils.isEmpty(diag.j().A())) {
                        k3.U_2 idRef4 = diag.j();
                        idRef4.w();
                        if (TextUtils.isEmpty(idRef4.t)) {
                            hasAnyAppId = false;
                        }
                    }
                    if (hasAnyAppId) {
                        boolean uploadAllowed = diag.e();

                        // Upload deferral flag
                        SharedPreferences sharedPrefs = prefStore.d;
                        // The deferral flag is written only when no value is stored yet (or d is
                        // null) and the deactivation metadata is not true; for example, with
                        // upload not allowed, y receives true.
                        if (sharedPrefs == null || !sharedPrefs.contains("deferred_analytics_collection")) {
                            Boolean collectionDeactivated = metaRef.B("firebase_analytics_collection_deactivated");
                            if (!(collectionDeactivated != null && collectionDeactivated)) {
                                prefStore.y(!uploadAllowed);
                            }
                        }

                        // O() runs only when uploading is allowed, while the steps after it run
                        // whenever any app id is known.
                        if (uploadAllowed) {
                            k3.F0_2.c(consentStore);
                            consentStore.O();
                        }
                        e2_2 components = diag.q;
                        k3.F0_2.c(components);
                        components.f.a();

                        // A fresh AtomicReference is passed and not kept, so whatever A stores in
                        // it is not read by this method.
                        diag.m().A(new AtomicReference<>());
                        N1_2 events = diag.m();
                        Bundle bundle0 = prefStore.G.a();
                        events.s();
                        events.w();
                        // s() and w() are called on the event service before L(false); the
                        // resulting batch and the stored bundle are then handed to z inside a
                        // B2.b_2 job.
                        v2_2 batch = events.L(false);
                        events.z(new B2.b_2(events, batch, bundle0));
                    }
                }

                // Same trigger check as above; on success start a background worker for the consent store
                if (zzpn.zza() && metaRef.D(null, k3.C_2.I0)) {
                    k3.F0_2.b(utils);
                    utils.s();
                    boolean registered = utils.C0() == 1L;
                    if (registered) {
                        k3.F0_2.c(consentStore);
                        // The worker gets 4 and the consent store, and starts on a new unnamed
                        // thread that is not joined, so run() returns without waiting for it.
                        R2.g_2 initTrigger = new R2.g_2(4);
                        initTrigger.b = consentStore;
                        new Thread(initTrigger).start();
                    }
                }

                // Set last and whether or not f() held, so an exception anywhere earlier in kind 1
                // leaves it unset.
                prefStore.w.a(true);
                return;
            }
            case 2: {
                // A waiter must wait on this same AtomicReference; the finally block wakes one
                // waiting thread even when the lookup throws, in which case the reference keeps
                // its previous value.
                synchronized ((AtomicReference<?>) payload) {
                    try {
                        k3.i1_2 consentStore = (k3.i1_2) target;
                        // The stored value is owner.m.x for the app id from owner.j().z() and flag
                        // C_2.Q.
                        k3.F0_2 owner = (k3.F0_2) consentStore.b;
                        ((AtomicReference<Object>) payload).set(
                                owner.m.x(owner.j().z(), k3.C_2.Q)
                        );
                    } finally {
                        ((AtomicReference<?>) payload).notify();
                    }
                }
                return;
            }
            default: {
                AppMeasurementDynamiteService service = (AppMeasurementDynamiteService) target;
                F2_2 utils = service.a.r;
                k3.F0_2.b(utils);
                k3.F0_2 owner = service.a;
                // A null G counts as false, so only an explicit true turns debug mode on.
                boolean debugMode = owner.G != null && owner.G;
                utils.Q((zzdo) payload, debugMode);
                return;
            }
        }
    }
}
