package purchase;

import android.os.Bundle;
import android.util.Log;
import android.util.SparseArray;

import com.android.billingclient.api.BillingResult;

import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

import k3.C_2;
import k3.F0_2;
import k3.b0_2;
import k3.c0_2;
import k3.i1_2;
import k3.n2_2;
import k3.p1_2;

/**
 * Holder of two values whose types depend on the constructor and the method used.
 */
public final class MultiHandler implements Z4.a_2 {
	public Object primary;
	public Object secondary;

    public MultiHandler(int variant) {
        switch (variant) {
            case 5:
                // Variant 5 sets up two sorted sets of the same references under different orders,
                // one by key and one by id.
                this.primary = new a5.e_2(Collections.emptyList(), m5.b_2.c);
                this.secondary = new a5.e_2(Collections.emptyList(), m5.b_2.d);
                return;
            default:
                this.primary = new AtomicReference();
                this.secondary = new t.a_2();
        }
    }

    public MultiHandler() {
    }

    public boolean containsKey(n5.i key) {
        m5.b_2 reference = new m5.b_2(key, 0);
        // Seeks the first entry not before the key; a match exists only if that entry has the same
        // key.
        a5.e_2.a_2 iterator = ((a5.e_2) this.primary).h(reference);
        if (!iterator.a.hasNext()) {
            return false;
        }
        return ((m5.b_2) iterator.next()).a.equals(key);
    }

    public void retryRegistration(Throwable throwable) {
        i1_2 consentStore = (i1_2) this.secondary;
        consentStore.s();
        consentStore.p = false;
        F0_2 diagnostics = (F0_2) consentStore.b;
        if (!diagnostics.m.D(null, C_2.N0)) {
            consentStore.S();
            consentStore.zzj().m.c("registerTriggerAsync failed with throwable", throwable);
            return;
        }
        // 1 = retriable, 2 = drop, 3 = retry with backoff
        int errorType = 2;
        if (diagnostics.m.D(null, C_2.L0)) {
            int detectedType = 2;
            String message = throwable.getMessage();
            consentStore.t = false;
            if (message != null) {
                // IllegalStateException, a "garbage collected" message or
                // ServiceUnavailableException are retriable; "Background" additionally sets flag
                // t.
                if (throwable instanceof IllegalStateException ? true : message.contains("garbage collected") ? true : throwable.getClass().getSimpleName().equals("ServiceUnavailableException")) {
                    if (message.contains("Background")) {
                        consentStore.t = true;
                    }
                    detectedType = 1;
                } else if (throwable instanceof SecurityException && !message.endsWith("READ_DEVICE_CONFIG")) {
                    detectedType = 3;
                }
            }
            errorType = detectedType;
        }
        int typeIndex = errorType - 1;
        n2_2 trigger = (n2_2) this.primary;
        if (typeIndex == 0) {
            b0_2 logger = consentStore.zzj();
            c0_2 appId = b0_2.y(diagnostics.j().z());
            logger.p.a(appId, "registerTriggerAsync failed with retriable error. Will try later. App ID, throwable", b0_2.y(throwable.toString()));
            // Retriable errors requeue the trigger and reset the backoff to 1 second.
            consentStore.q = 1;
            consentStore.N().add(trigger);
            return;
        }
        if (typeIndex != 1) {
            if (typeIndex == 2) {
                b0_2 logger = consentStore.zzj();
                c0_2 appId = b0_2.y(diagnostics.j().z());
                logger.m.a(appId, "registerTriggerAsync failed. Dropping URI. App ID, Throwable", throwable);
                SparseArray<Long> registrations = consentStore.q().B();
                // Dropped triggers are still recorded in the registrations map so they are not
                // sent again.
                registrations.put(trigger.c, trigger.b);
                consentStore.q().w(registrations);
                consentStore.q = 1;
                consentStore.S();
                return;
            }
            return;
        }
        consentStore.N().add(trigger);
        // The backoff doubles 1, 2, 4 and so on; past 32 it resets to 1 without scheduling.
        if (consentStore.q > 32) {
            consentStore.q = 1;
            b0_2 logger = consentStore.zzj();
            c0_2 appId = b0_2.y(diagnostics.j().z());
            c0_2 error = b0_2.y(throwable.toString());
            logger.p.a(appId, "registerTriggerAsync failed. May try later. App ID, throwable", error);
            return;
        }
        b0_2 logger = consentStore.zzj();
        c0_2 appId = b0_2.y(diagnostics.j().z());
        c0_2 delay = b0_2.y(String.valueOf(consentStore.q));
        c0_2 error = b0_2.y(throwable.toString());
        logger.p.d("registerTriggerAsync failed. App ID, delay in seconds, throwable", appId, delay, error);
        int delaySeconds = consentStore.q;
        if (consentStore.r == null) {
            consentStore.r = new p1_2(consentStore, diagnostics);
        }
        // Seconds turned into milliseconds, e.g. q=4 gives 4000 ms.
        consentStore.r.b(delaySeconds * 1000);
        consentStore.q <<= 1;
    }

    @Override // Z4.a_2
    public StackTraceElement[] c(StackTraceElement[] elements) {
        // Traces of 1024 frames or fewer are returned unchanged.
        if (elements.length <= 1024) {
            return elements;
        }
        Z4.a_2[] strategies = (Z4.a_2[]) this.primary;
        // Only the first strategy is tried; each one works on the untrimmed input.
        int length = 1;
        StackTraceElement[] trimmed = elements;
        for (int i = 0; i < length; i++) {
            Z4.a_2 strategy = strategies[i];
            if (trimmed.length <= 1024) {
                break;
            }
            trimmed = strategy.c(elements);
        }
        // If still above 1024 frames, the fallback trimmer has the last word.
        return trimmed.length > 1024 ? ((Y7.c_2) this.secondary).c(trimmed) : trimmed;
    }

    public void logAnalyticsEvent(Bundle bundle) {
        Locale locale = Locale.US;
        Objects.toString(bundle);
        Log.isLoggable("FirebaseCrashlytics", 2);
        String eventName = bundle.getString("name");
        if (eventName != null) {
            Bundle params = bundle.getBundle("params");
            if (params == null) {
                params = new Bundle();
            }
            // Events whose origin is "clx" go to the primary receiver, all others to the
            // secondary.
            O4.b_2 receiver = "clx".equals(params.getString("_o")) ? (O4.c_2) this.primary : (A1.d_2) this.secondary;
            if (receiver != null) {
                receiver.g(params, eventName);
            }
        }
    }

    public void onQueryPurchasesResponse(BillingResult billingResult, List purchaseList) {
        o8.j_2.e(billingResult, "billingResult");
        o8.j_2.e(purchaseList, "purchaseList");
        int responseCode = billingResult.a;
        e8.i continuation = (e8.i) this.secondary;
        // Code 0 means success; any other code resumes the caller with an exception.
        if (responseCode == 0) {
            continuation.resumeWith(PurchaseRepositoryImpl.getPurchaseIds((PurchaseRepositoryImpl) this.primary, purchaseList));
        } else {
            continuation.resumeWith(a8.i.a(new IllegalStateException("Error when query user purchases: " + billingResult)));
        }
    }

    public void cacheList(Class cls, Class cls2, Class cls3, List list) {
        // Writes are guarded by the map's own monitor.
        synchronized (((t.a_2) this.secondary)) {
            ((t.a_2) this.secondary).put(new S1.k_2(cls, cls2, cls3), list);
        }
    }

    public a5.e_2 getItemsForKey(int id) {
        n5.i emptyKey = n5.i.c();
        // An empty key with the given id sorts first among that id's entries, so the scan starts
        // there.
        m5.b_2 startReference = new m5.b_2(emptyKey, id);
        a5.e_2.a_2 iterator = ((a5.e_2) this.secondary).h(startReference);
        a5.e_2 keys = n5.i.c;
        while (iterator.a.hasNext()) {
            m5.b_2 reference = (m5.b_2) iterator.next();
            // Entries are ordered by id, so the first other id ends the run.
            if (reference.b != id) {
                break;
            }
            keys = keys.f(reference.a);
        }
        return keys;
    }

    public a5.e_2 removeItemsForKey(int id) {
        n5.i emptyKey = n5.i.c();
        m5.b_2 startReference = new m5.b_2(emptyKey, id);
        a5.e_2.a_2 iterator = ((a5.e_2) this.secondary).h(startReference);
        a5.e_2 keys = n5.i.c;
        while (iterator.a.hasNext()) {
            m5.b_2 reference = (m5.b_2) iterator.next();
            if (reference.b != id) {
                break;
            }
            keys = keys.f(reference.a);
            // Each reference is removed from both sets to keep them in step.
            this.primary = ((a5.e_2) this.primary).i(reference);
            this.secondary = ((a5.e_2) this.secondary).i(reference);
        }
        return keys;
    }
}
