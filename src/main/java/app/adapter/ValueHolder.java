/*
 * Wraps one value whose type depends on the constructor used, with methods that each cast the
 * value to what they expect. Kind 3 collects "name=value" strings for toString, the Context
 * constructor loads app meta-data for isSessionsEnabled, fromSecretKey stores a copy of key bytes,
 * construct makes an empty EnumMap for Gson, and an application value resolves string resources.
 * Calling a method whose cast does not match the stored value throws ClassCastException.
 */
package app.adapter;

import com.google.crypto.tink.util.Bytes;

import com.google.gson.JsonIOException;

import app.injection.MelteFenApplication;

import com.google.gson.internal.ObjectConstructor;

import com.google.crypto.tink.SecretKeyAccess;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.talnolin.meltefen.repository.local.MelteFenDatabase;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumMap;

public final class ValueHolder implements ObjectConstructor {
    // Selects which of the holder's roles this instance fills; set by the constructor.
    public final int kind;
    public Object value;

    public ValueHolder(Object value, int kind) {
        this.kind = kind;
        this.value = value;
    }

    /**
     * Only kind 3 allocates a value here; every other kind leaves value null.
     */
    public ValueHolder(int kind) {
        this.kind = kind;
        switch (kind) {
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

    /**
     * The access check happens before copying, so a null token throws without touching the bytes;
     * Bytes.copyFrom stores a copy, so later edits to keyBytes do not reach the holder.
     */
    public static ValueHolder fromSecretKey(byte[] keyBytes, SecretKeyAccess keyAccess) {
        if (keyAccess != null) {
            return new ValueHolder(Bytes.copyFrom(keyBytes), 12);
        }
        throw new NullPointerException("SecretKeyAccess required");
    }

    /**
     * Needs the kind 3 list; append(3, "count") adds "count=3", and toString then gives
     * "[count=3]".
     */
    public void append(Object value, String name) {
        ((ArrayList) this.value).add(name + "=" + value);
    }

    public Boolean isSessionsEnabled() {
        Bundle bundle = (Bundle) this.value;
        // Returns null when the key is absent, which keeps "not configured" apart from an explicit
        // false.
        if (bundle.containsKey("firebase_sessions_enabled")) {
            return Boolean.valueOf(bundle.getBoolean("firebase_sessions_enabled"));
        }
        return null;
    }

    @Override
    public Object construct() {
        Type mapType = (Type) this.value;
        if (mapType instanceof ParameterizedType) {
            Type keyType = ((ParameterizedType) mapType).getActualTypeArguments()[0];
            // EnumMap needs the key class, taken from the first type argument; for EnumMap<Suit,
            // Integer> that is Suit.class.
            if (keyType instanceof Class) {
                return new EnumMap((Class) keyType);
            }
            throw new JsonIOException("Invalid EnumMap type: ".concat(mapType.toString()));
        }
        throw new JsonIOException("Invalid EnumMap type: ".concat(mapType.toString()));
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
            // GET_META_DATA requests meta-data; missing meta-data becomes an empty bundle so value is
            // never null.
            Bundle metaData = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            if (metaData == null) {
                metaData = Bundle.EMPTY;
            }
            this.value = metaData;
        } catch (Throwable th) {
            // The leading throw satisfies flow analysis; rethrow itself never returns.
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

    public String getStringResource(int resId) {
        return ((MelteFenApplication) this.value).getString(resId);
    }

    public String getFormattedString(int resId, Object... args) {
        // getString formats with the copied arguments, so a "%1$d cards" resource with 5 gives "5
        // cards".
        Object[] argsCopy = Arrays.copyOf(args, args.length);
        return ((MelteFenApplication) this.value).getString(resId, argsCopy);
    }
}
