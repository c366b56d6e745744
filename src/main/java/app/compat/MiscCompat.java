/*
 * Static wrappers over platform calls: a thirty-minute Duration, two receiver registrations, a
 * notification channel with default importance, and clipping a rectangle out of a canvas.
 */
package app.compat;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Canvas;
import android.graphics.RectF;

import java.time.Duration;

public final class MiscCompat {
    public static void noOp() {
    }

    public static Duration getThirtyMinutes() {
        return Duration.ofMinutes(30L);
    }

    /**
     * Registered as not exported, so only broadcasts from this app or the system reach the
     * receiver.
     */
    public static void registerReceiverNotExported(Context context, BroadcastReceiver receiver, IntentFilter intentFilter) {
        context.registerReceiver(receiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
    }

    public static void registerBillingReceiver(Context context, BroadcastReceiver broadcastReceiver, IntentFilter intentFilter, int flags) {
        // Only senders that hold the named Play billing permission can deliver to this receiver;
        // the null scheduler means onReceive runs on the main thread.
        context.registerReceiver(broadcastReceiver, intentFilter, "com.google.android.finsky.permission.PLAY_BILLING_LIBRARY_BROADCAST", null, flags);
    }

    public static NotificationChannel createChannel(String id, String name) {
        // Default importance; the caller supplies both the channel id and the user-visible name.
        return new NotificationChannel(id, name, NotificationManager.IMPORTANCE_DEFAULT);
    }

    public static void clipOutRect(Canvas canvas, RectF rectF) {
        // Removes the rectangle from the current clip, so later drawing on this canvas skips that
        // area until the clip is restored.
        canvas.clipOutRect(rectF);
    }
}
