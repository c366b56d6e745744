package app.compat;

import android.app.NotificationChannel;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.graphics.ColorSpace;

import android.content.BroadcastReceiver;

import android.content.BroadcastReceiver;

public final class NotificationCompat {
    public static void registerReceiverWithFlags(Context context, BroadcastReceiver callbackReceiver, IntentFilter intentFilter, int i) {
        context.registerReceiver(callbackReceiver, intentFilter, i);
    }

    public static void setPreferredColorSpace(BitmapFactory.Options options, ColorSpace colorSpace) {
        options.inPreferredColorSpace = colorSpace;
    }

    public static void registerReceiverNotExported(Context context, BroadcastReceiver eventReceiver, IntentFilter intentFilter) {
        // Flag 4 is Context.RECEIVER_NOT_EXPORTED.
        context.registerReceiver(eventReceiver, intentFilter, 4);
    }

    public static NotificationChannel createAvailabilityChannel(String str) {
        // Importance 4 is NotificationManager.IMPORTANCE_HIGH.
        return new NotificationChannel("com.google.android.gms.availability", str, 4);
    }

    public static NotificationChannel createOfflineChannel(int i) {
        return new NotificationChannel("offline_notification_channel", "AdMob Offline Notifications", i);
    }
}
