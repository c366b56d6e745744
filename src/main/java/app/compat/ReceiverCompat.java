/*
 * Registers broadcast receivers with an explicit export flag, either not exported or exported.
 */
package app.compat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

public final class ReceiverCompat {
    public static void registerNotExported(Context context, BroadcastReceiver broadcastReceiver, IntentFilter intentFilter) {
        // Not exported, so only this app and the system can deliver broadcasts to the receiver.
        context.registerReceiver(broadcastReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
    }

    public static void registerExported(Context context, BroadcastReceiver receiver, IntentFilter intentFilter) {
        // Exported, so other apps can send to this receiver.
        context.registerReceiver(receiver, intentFilter, Context.RECEIVER_EXPORTED);
    }
}
