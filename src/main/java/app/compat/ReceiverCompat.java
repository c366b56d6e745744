package app.compat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

import android.content.BroadcastReceiver;

public final class ReceiverCompat {
    public static void registerNotExported(Context context, BroadcastReceiver broadcastReceiver, IntentFilter intentFilter) {
        context.registerReceiver(broadcastReceiver, intentFilter, 4);
    }

    public static void registerExported(Context context, BroadcastReceiver receiverCallback, IntentFilter intentFilter) {
        // Flag 2 is RECEIVER_EXPORTED, so other apps can send to this receiver.
        context.registerReceiver(receiverCallback, intentFilter, 2);
    }
}
