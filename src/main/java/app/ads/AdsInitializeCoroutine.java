/*
 * Coroutine body that starts the Mobile Ads SDK once for the loader's application context. invoke
 * builds a fresh instance through create and runs invokeSuspend with Unit. invokeSuspend claims a
 * flag under lock a, then works under lock e to register listeners and start the SDK on an
 * executor or on the calling thread.
 */
package app.ads;

import B2.B_2;

import app.injection.MelteFenApplication;

import kotlin.Unit;

import kotlin.ResultKt;

import android.os.RemoteException;

import com.google.android.gms.common.api.internal.W_2;
import com.google.android.gms.internal.ads.zzbbw;
import com.google.android.gms.internal.ads.zzbdq;
import com.google.android.gms.internal.ads.zzboi;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import ads.client.Q0_2;
import ads.client.R0_2;
import ads.client.s_2;

import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.talnolin.meltefen.ads.AdsManagerAdmobImpl$initialize$2", f = "AdsManagerAdmobImpl.kt", l = {}, m = "invokeSuspend")
public final class AdsInitializeCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {

    public final RewardedAdLoader adLoader;

    @Override
    public Object invoke(Object obj, Object obj2) {
        return ((AdsInitializeCoroutine) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    public AdsInitializeCoroutine(RewardedAdLoader adLoader, Continuation<? super AdsInitializeCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.adLoader = adLoader;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new AdsInitializeCoroutine(adLoader, (Continuation) continuation);
    }

    @Override
    public Object invokeSuspend(Object obj) {
        // Rethrows if the coroutine was resumed with a failure result.
        ResultKt.throwOnFailure(obj);

        MelteFenApplication appContext = adLoader.context;
        R0_2 mobileAds = R0_2.b();
        synchronized (mobileAds.a) {
            // If c or d is already set, the call returns at once. Because c is set inside the same
            // lock, only one of two concurrent callers gets past this point.
            if (mobileAds.c || mobileAds.d) {
                return Unit.INSTANCE;
            }
            mobileAds.c = true;
        }

        // This check runs after c is set, so a null context throws while c stays true, and later
        // calls return early.
        if (appContext == null) {
            throw new IllegalArgumentException("Context cannot be null.");
        }
        synchronized (mobileAds.e) {
            try {
                mobileAds.a(appContext);
                mobileAds.f.zzs(new Q0_2(mobileAds));
                mobileAds.f.zzo(new zzboi());
                mobileAds.g.getClass();
                mobileAds.g.getClass();
            } catch (RemoteException e) {
                // A RemoteException from the setup calls is logged, and startup goes on to choose
                // a start path.
                v2.i.h(5);
            }

            zzbbw.zza(appContext);
            // There are three paths: zzbdq.zza with the zzkk setting true runs a W_2 task on
            // executor a; zzbdq.zzb with zzkk true runs a B_2 task on executor b; otherwise
            // mobileAds.c runs on this thread.
            if (((Boolean) zzbdq.zza.zze()).booleanValue() && ((Boolean) s_2.d.c.zza(zzbbw.zzkk)).booleanValue()) {
                v2.i.b("Initializing on bg thread");
                v2.c_2.a.execute(new W_2(mobileAds, appContext, 7, false));
            } else {
                if (((Boolean) zzbdq.zzb.zze()).booleanValue() && ((Boolean) s_2.d.c.zza(zzbbw.zzkk)).booleanValue()) {
                    v2.c_2.b.execute(new B_2(10, mobileAds, appContext));
                } else {
                    v2.i.b("Initializing on calling thread");
                    mobileAds.c(appContext);
                }
            }
        }
        return Unit.INSTANCE;
    }
}
