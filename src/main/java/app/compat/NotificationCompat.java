/*
 * Static wrappers for registering receivers with given or not-exported flags, setting
 * BitmapFactory's preferred colour space, and creating two notification channels with fixed ids.
 */
package app.compat;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.graphics.ColorSpace;

import android.content.BroadcastReceiver;

public final class NotificationCompat {
    /**
     * Flags are passed through as given, so the caller chooses between exported and not exported.
     */
    public static void registerReceiverWithFlags(Context context, BroadcastReceiver receiver, IntentFilter intentFilter, int flags) {
        context.registerReceiver(receiver, intentFilter, flags);
    }

    public static void setPreferredColorSpace(BitmapFactory.Options options, ColorSpace colorSpace) {
        // Asks BitmapFactory to decode into this colour space; a null value leaves the choice to
        // the decoder.
        options.inPreferredColorSpace = colorSpace;
    }

    public static void registerReceiverNotExported(Context context, BroadcastReceiver receiver, IntentFilter intentFilter) {
        context.registerReceiver(receiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
    }

    public static NotificationChannel createAvailabilityChannel(String name) {
        // The id is fixed, so every call describes the same channel and only the name varies;
        // importance is high.
        return new NotificationChannel("com.google.android.gms.availability", name, NotificationManager.IMPORTANCE_HIGH);
    }

    public static NotificationChannel createOfflineChannel(int importance) {
        // Both the id and the name are fixed here; only the importance comes from the caller.
        return new NotificationChannel("offline_notification_channel", "AdMob Offline Notifications", importance);
    }
}
