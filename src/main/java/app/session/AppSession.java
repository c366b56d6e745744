/*
 * Reads and writes typed values in the private SharedPreferences file app_session. get picks the
 * typed getter from the runtime type of the default, and put picks the typed putter from the
 * value's runtime type. Integer, Long, Boolean and Float each have their own branch, and anything
 * else is treated as a String.
 */
package app.session;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings store over SharedPreferences; the type of a value follows its default.
 */
public final class AppSession {
    public final SharedPreferences preferences;

    public AppSession(Context context) {
        this.preferences = context.getSharedPreferences("app_session", Context.MODE_PRIVATE);
    }

    @SuppressWarnings("unchecked")
    public <T> T get(T defaultValue, String key) {
        Object value;
        if (defaultValue instanceof Integer) {
            value = preferences.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Long) {
            value = preferences.getLong(key, (Long) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            value = preferences.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Float) {
            value = preferences.getFloat(key, (Float) defaultValue);
        } else {
            // A null default, or a default of any other type, ends up here; a default that is not
            // a String fails the cast with ClassCastException.
            value = preferences.getString(key, (String) defaultValue);
        }
        return (T) value;
    }

    public boolean contains(String key) {
        return preferences.contains(key);
    }

    public static void put(AppSession session, String key, Object value) {
        SharedPreferences.Editor editor = session.preferences.edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            editor.putString(key, (String) value);
        }
        // apply writes to disk in the background, so a get right after put already sees the new
        // value in memory while the disk write may still be pending.
        editor.apply();
    }

    public int getInt(int defaultValue, String key) {
        return get(defaultValue, key);
    }

    public void putInt(String key, int value) {
        put(this, key, value);
    }
}
