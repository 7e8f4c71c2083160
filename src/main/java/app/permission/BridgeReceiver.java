/*
 * Wraps a broadcast receiver that listens for one action and passes each matching broadcast to a
 * ReceiverCallback. A caller builds it with a Context and calls register before anything is sent.
 * It calls unRegister on the same Context when done. send restricts the Intent to the app's own
 * package, so only this app's receivers can match it.
 */
package app.permission;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

/**
 * 桥接广播
 */
public class BridgeReceiver extends BroadcastReceiver {
    public static final String ACTION = "com.yanzhenjie.permission.bridge";
    public final Context context;
    public final ReceiverCallback callback;

    public BridgeReceiver(Context context, ReceiverCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    public static void send(Context context) {
        context.sendBroadcast(new Intent(ACTION).setPackage(context.getPackageName()));
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The Intent's contents are ignored, so any matching broadcast counts as the signal.
        callback.onCallback();
    }

    /**
     * 注册
     */
    public void register() {
        // 动态注册广播
        IntentFilter filter = new IntentFilter(ACTION);
        // From API 33 a receiver flag is required, and RECEIVER_NOT_EXPORTED stops other apps from
        // delivering this action.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(this, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(this, filter);
        }
    }

    /**
     * 解绑
     */
    public void unRegister() {
        // Must follow register on the same Context, because Android throws
        // IllegalArgumentException for a receiver that is not registered.
        context.unregisterReceiver(this);
    }

    public interface ReceiverCallback {
        void onCallback();
    }

}
