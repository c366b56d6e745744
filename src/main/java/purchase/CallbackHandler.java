package purchase;

import A0.H_2;

import C5.Y_2;

import Q4.F_2;

import R.K_2;

import android.content.ClipData;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.os.ResultReceiver;

import androidx.credentials.playservices.HiddenActivity;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.perf.config.RemoteConfigManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

import app.dispatch.e0_2;
import app.dispatch.g_2;

/**
 * One dispatcher for several callback kinds; type picks the branch where one interface serves more
 * than one target.
 */
public final class CallbackHandler implements OnSuccessListener, OnFailureListener, Continuation, SuccessContinuation, u5.a_2.a_3 {
    public final int type;
    public final Object target;

    public CallbackHandler(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    public final boolean commitContent(W.f_2 inputContentInfoCompat, int flags, Bundle bundle) {
        int sdkInt = Build.VERSION.SDK_INT;
        // On API 25+, when flag bit 1 is set, read access is requested first; failure to obtain it
        // rejects the content.
        if (sdkInt >= 25 && (flags & 1) != 0) {
            try {
                inputContentInfoCompat.a.b();
            } catch (Exception e) {
                return false;
            }
            Parcelable contentInfo = (Parcelable) inputContentInfoCompat.a.d();
            // The caller's bundle is copied, never mutated, before the extra is added.
            if (bundle == null) {
                bundle = new Bundle();
            } else {
                bundle = new Bundle(bundle);
            }
            bundle.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", contentInfo);
        }
        W.f_2.c_2 contentInfoImpl = inputContentInfoCompat.a;
        ClipData clipData = new ClipData(contentInfoImpl.getDescription(), new ClipData.Item(contentInfoImpl.a()));
        R.h_2.b_2 builder;
        if (sdkInt >= 31) {
            // The value 2 is the source passed to the content builder on both paths.
            builder = new R.h_2.a_2(clipData, 2);
        } else {
            R.h_2.c_2 compatBuilder = new R.h_2.c_2();
            builder = compatBuilder;
            compatBuilder.a = clipData;
            compatBuilder.b = 2;
        }
        builder.c(contentInfoImpl.c());
        builder.b(bundle);
        // True only when the receiver consumed everything, leaving no remainder.
        return K_2.h((n.k_2) this.target, builder.a()) == null;
    }

    public final void onPurchasesUpdated(BillingResult billingResult, List list) {
        final PurchaseRepositoryImpl repository = (PurchaseRepositoryImpl) target;
        o8.j_2.e(repository, "this$0");
        o8.j_2.e(billingResult, "billingResult");
        M6.b_2 logger = M6.c_2.b;
        logger.a(new RepositoryLambda(billingResult, 0));
        logger.a(new H_2(list, 1));
        e0_2 scope = e0_2.a;
        // A null list means no purchase data came back, so nothing is recorded or acknowledged.
        if (list != null) {
            ArrayList purchaseIds = PurchaseRepositoryImpl.getPurchaseIds(repository, list);
            g_2.c(scope, null, null, new PurchaseIdsLambda(repository, purchaseIds, null), 3);
        }
        if (list != null) {
            // Purchases that are not pending and still need to be acknowledged
            final ArrayList pendingAcknowledgement = new ArrayList();
            for (Object item : list) {
                Purchase purchase = (Purchase) item;
                // State 4 is treated as pending; only non-pending purchases with acknowledged
                // explicitly false qualify, and a missing flag counts as acknowledged.
                if ((purchase.c.optInt("purchaseState", 1) != 4 ? 1 : 2) == 1 && !purchase.c.optBoolean("acknowledged", true)) {
                    pendingAcknowledgement.add(item);
                }
            }
            Iterator it = pendingAcknowledgement.iterator();
            while (it.hasNext()) {
                JSONObject purchaseJson = ((Purchase) it.next()).c;
                // Falls back from "token" to "purchaseToken"; with an empty default a null here
                // would only come from the library.
                String purchaseToken = purchaseJson.optString("token", purchaseJson.optString("purchaseToken"));
                if (purchaseToken == null) {
                    throw new IllegalArgumentException("Purchase token must be set");
                }
                final F_2 acknowledgePurchaseParams = new F_2();
                acknowledgePurchaseParams.a = purchaseToken;
                // Each acknowledgement is launched separately, so one failure does not stop the
                // others.
                g_2.c(scope, null, null, new AcknowledgePurchaseLambda(repository, acknowledgePurchaseParams, null), 3);
            }
        }
    }

    @Override
    public final void c(u5.b_2 provider) {
        j5.a_2 holder = (j5.a_2) target;
        // The component is swapped and started under the holder's lock so readers never see it
        // before b() runs.
        synchronized (holder) {
            H4.a_2 component = (H4.a_2) provider.get();
            holder.c = component;
            if (component != null) {
                component.b();
            }
        }
    }

    @Override // com.google.android.gms.tasks.OnFailureListener
    public final void onFailure(Exception exception) {
        switch (this.type) {
            case 2:
                RemoteConfigManager.a((RemoteConfigManager) target, exception);
                return;
            default:
                int companionValue = HiddenActivity.c;
                HiddenActivity this$0 = (HiddenActivity) target;

                o8.j_2.e(this$0, "this$0");
                o8.j_2.e(exception, "e");
                // Only API status codes listed in the set count as interrupted; any other failure
                // is reported as unknown.
                String errorType = (!(exception instanceof ApiException) || !Z.a_2.a.contains(Integer.valueOf(((ApiException) exception).getStatusCode()))) ? "CREATE_UNKNOWN" : "CREATE_INTERRUPTED";
                ResultReceiver resultReceiver = this$0.a;
                // The receiver must already be set when a failure arrives.
                o8.j_2.b(resultReceiver);
                this$0.a(resultReceiver, errorType, "During create public key credential, fido registration failure: " + exception.getMessage());
                return;
        }
    }

    @Override // com.google.android.gms.tasks.OnSuccessListener
    public final void onSuccess(Object obj) {
        FirebaseMessaging messaging = (FirebaseMessaging) target;
        Y_2 subscriber = (Y_2) obj;
        // A sync is started only when enabled, a token is present and no sync is already running.
        if (messaging.f.b() && subscriber.h.a() != null) {
            boolean syncing;
            synchronized (subscriber) {
                syncing = subscriber.g;
            }
            if (!syncing) {
                subscriber.h(0L);
            }
        }
    }

    @Override // com.google.android.gms.tasks.Continuation
    public final Object then(Task task) {
        ((Runnable) target).run();
        return Tasks.forResult(null);
    }

    @Override // com.google.android.gms.tasks.SuccessContinuation
    public final Task then(Object obj) {
        T5.e_2 remoteConfig = (T5.e_2) target;
        Task firstConfigTask = remoteConfig.c.b();
        Task secondConfigTask = remoteConfig.d.b();
        // Waits for both config loads to finish, success or failure, before combining them on
        // executor b.
        return Tasks.whenAllComplete(firstConfigTask, secondConfigTask).continueWithTask(remoteConfig.b, new T5.d_2(remoteConfig, firstConfigTask, secondConfigTask));
    }
}
