package app.adapter;

import app.appcheck.TokenResult;

import app.auth.RecaptchaInfo;
import app.auth.TokenSource;

import app.crypto.KeyDerivation;

import app.errors.InvalidTypeException;

import app.flow.DependentProvider;

import app.host.HostAdapter;

import app.inject.CachedProvider;
import app.inject.Provider;

import app.injection.MelteFenApplication;

import app.json.ValueProvider;

import app.keys.KeyAccess;

import app.services.AppModule;
import app.services.ServiceFactory;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.common.internal.p_2;
import com.google.android.gms.internal.ads.zzapl;
import com.google.android.gms.internal.ads.zzapq;
import com.google.android.gms.internal.ads.zzbzt;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.internal.RecaptchaActivity;
import com.talnolin.meltefen.repository.local.MelteFenDatabase;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumMap;

/**
 * Multi-role holder: value's type depends on kind, and each method casts it accordingly.
 */
public final class ValueHolder implements Continuation, Provider, ValueProvider, zzapl {
    // Selects which of the holder's roles this instance fills; set by the constructor.
    public final int kind;
    public Object value;

    public ValueHolder(Object obj, int i) {
        this.kind = i;
        this.value = obj;
    }

    public ValueHolder(int i) {
        this.kind = i;
        switch (i) {
            // Kind 3 starts with an empty list so append and toString work; other kinds leave
            // value null.
            case 3:
                this.value = new ArrayList();
                return;
            default:
                return;
        }
    }

    public ValueHolder(AppModule appModule) {
        this.kind = 5;
        // Builds the dependency graph; every provider is cached, so each service is created once
        // per graph. The module holder is shared by all of them.
        ValueHolder moduleHolder = new ValueHolder(appModule, 4);
        Provider provider = CachedProvider.of(new EventAdapter(moduleHolder, 6));
        Provider delegateProvider = CachedProvider.of(new DependentProvider(moduleHolder, provider));
        Provider provider3 = CachedProvider.of(new HostAdapter(moduleHolder, 5));
        Provider provider4 = CachedProvider.of(new ServiceFactory(delegateProvider, provider3, moduleHolder));
        // Kind 5 holds a cached provider of the container, not the container itself.
        this.value = CachedProvider.of(new EventAdapter(provider4, 5));
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        throw (T) th;
    }

    public static ValueHolder fromSecretKey(byte[] bArr, KeyAccess keyAccess) {
        if (keyAccess != null) {
            // The key access is only checked for null; the derived key is stored as kind 12.
            return new ValueHolder(KeyDerivation.derive(bArr), 12);
        }
        throw new NullPointerException("SecretKeyAccess required");
    }

    public void append(Object obj, String str) {
        ((ArrayList) this.value).add(str + "=" + obj);
    }

    public Boolean isSessionsEnabled() {
        Bundle bundle = (Bundle) this.value;
        // Returns null, not false, when the flag is absent so callers can tell unset from
        // disabled.
        if (bundle.containsKey("firebase_sessions_enabled")) {
            return Boolean.valueOf(bundle.getBoolean("firebase_sessions_enabled"));
        }
        return null;
    }

    public ValueHolder(TokenSource tokenSource) {
        this.kind = 1;
        p_2.i(tokenSource);
        this.value = tokenSource;
    }

    @Override
    public Object create() {
        Type obj = (Type) this.value;
        if (obj instanceof ParameterizedType) {
            Type type = ((ParameterizedType) obj).getActualTypeArguments()[0];
            if (type instanceof Class) {
                // Only the first type argument is used; raw or wildcard types are rejected.
                return new EnumMap((Class) type);
            }
            throw new InvalidTypeException("Invalid EnumMap type: ".concat(obj.toString()));
        }
        throw new InvalidTypeException("Invalid EnumMap type: ".concat(obj.toString()));
    }

    @Override
    public Object then(Task task) {
        RecaptchaInfo recaptchaInfo;
        recaptchaInfo = RecaptchaActivity.I;
        Uri.Builder buildUpon = ((Uri) this.value).buildUpon();
        // On failure the URI is returned without a token fragment; the error is only logged.
        if (task.isSuccessful()) {
            TokenResult tokenResult = (TokenResult) task.getResult();
            if (tokenResult.getAttestation() != null) {
                String.valueOf(tokenResult.getAttestation());
            }
            // A null token becomes the text "null", giving a fragment "fac=null".
            String valueOf2 = String.valueOf(tokenResult.getFacToken());
            StringBuilder sb2 = new StringBuilder(valueOf2.length() + 4);
            sb2.append("fac=");
            sb2.append(valueOf2);
            buildUpon.fragment(sb2.toString());
        } else {
            String valueOf3 = String.valueOf(task.getException().getMessage());
            Log.e("RecaptchaActivity", valueOf3.length() != 0 ? "Unexpected error getting App Check token: ".concat(valueOf3) : new String("Unexpected error getting App Check token: "));
        }
        return buildUpon.build();
    }

    @Override
    public String toString() {
        switch (this.kind) {
            case 3:
                return ((ArrayList) this.value).toString();
            default:
                return super.toString();
        }
    }

    @Override
    public Object get() {
        return ((AppModule) this.value).context;
    }

    @Override
    public void zza(zzapq zzapq) {
        ((zzbzt) this.value).zzd(zzapq);
    }

    public ValueHolder(Context context) {
        this.kind = 6;
        try {
            // Flag 128 requests meta-data; missing meta-data becomes an empty bundle so value is
            // never null.
            Bundle bundle2 = context.getPackageManager().getApplicationInfo(context.getPackageName(), 128).metaData;
            if (bundle2 == null) {
                bundle2 = Bundle.EMPTY;
            }
            this.value = bundle2;
        } catch (Throwable th) {
            // Rethrows any failure, including the checked name-not-found exception, unchanged and
            // undeclared.
            throw rethrow(th);
        }
    }

    public ValueHolder(MelteFenApplication melteFenApplication) {
        this.kind = 10;
        this.value = melteFenApplication;
    }

    public ValueHolder(MelteFenDatabase melteFenDatabase) {
        this.kind = 11;
        this.value = melteFenDatabase;
    }

    public String getStringResource(int i) {
        String string = ((MelteFenApplication) this.value).getString(i);
        return string;
    }

    public String getFormattedString(int i, Object... objArr) {
        // Copies the arguments so the formatter gets its own array.
        Object[] copyOf = Arrays.copyOf(objArr, objArr.length);
        String string = ((MelteFenApplication) this.value).getString(i, copyOf);
        return string;
    }
}
