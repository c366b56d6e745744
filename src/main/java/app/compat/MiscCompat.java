package app.compat;

import android.app.NotificationChannel;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Canvas;
import android.graphics.RectF;

import java.time.Duration;

import android.content.BroadcastReceiver;

public final class MiscCompat {
    public static void noOp() {
    }

    public static Duration getThirtyMinutes() {
        return Duration.ofMinutes(30L);
    }

    public static void registerReceiverNotExported(Context context, BroadcastReceiver exportedReceiver, IntentFilter intentFilter) {
        // Flag 4 is RECEIVER_NOT_EXPORTED despite the receiver's type name.
        context.registerReceiver(exportedReceiver, intentFilter, 4);
    }

    public static void registerBillingReceiver(Context context, BroadcastReceiver broadcastReceiver, IntentFilter intentFilter, int i) {
        // Only senders holding the billing broadcast permission can deliver to this receiver.
        context.registerReceiver(broadcastReceiver, intentFilter, "com.google.android.finsky.permission.PLAY_BILLING_LIBRARY_BROADCAST", null, i);
    }

    public static NotificationChannel createChannel(String str, String str2) {
        // Importance 3 is IMPORTANCE_DEFAULT.
        return new NotificationChannel(str, str2, 3);
    }

    public static void clipOutRect(Canvas canvas, RectF rectF) {
        canvas.clipOutRect(rectF);
    }
}
