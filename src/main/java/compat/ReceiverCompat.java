package compat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.annotation.RequiresApi;

/**
 * The API 26 Context.registerReceiver call with flags (androidx.core 1.6 has no such call).
 */
@RequiresApi(26)
public abstract class ReceiverCompat
{
    public static Intent registerReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter)
    {
        // The watched broadcasts come from the system, so the receiver is exported.
        return context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
    }
}
