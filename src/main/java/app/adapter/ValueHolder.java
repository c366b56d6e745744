package app.adapter;

import com.google.crypto.tink.util.Bytes;

import com.google.gson.JsonIOException;

import app.injection.MelteFenApplication;

import com.google.gson.internal.ObjectConstructor;

import com.google.crypto.tink.SecretKeyAccess;

import android.content.Context;
import android.os.Bundle;

import com.talnolin.meltefen.repository.local.MelteFenDatabase;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumMap;

/**
 * Multi-role holder: value's type depends on kind, and each method casts it accordingly.
 */
public final class ValueHolder implements ObjectConstructor {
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

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        throw (T) th;
    }

    public static ValueHolder fromSecretKey(byte[] bArr, SecretKeyAccess keyAccess) {
        if (keyAccess != null) {
            // The key access is only checked for null; the derived key is stored as kind 12.
            return new ValueHolder(Bytes.copyFrom(bArr), 12);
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

    @Override
    public Object construct() {
        Type obj = (Type) this.value;
        if (obj instanceof ParameterizedType) {
            Type type = ((ParameterizedType) obj).getActualTypeArguments()[0];
            if (type instanceof Class) {
                // Only the first type argument is used; raw or wildcard types are rejected.
                return new EnumMap((Class) type);
            }
            throw new JsonIOException("Invalid EnumMap type: ".concat(obj.toString()));
        }
        throw new JsonIOException("Invalid EnumMap type: ".concat(obj.toString()));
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
