/*
 * Shows toasts from any thread by posting each one to a handler on the main looper, using the
 * application context from App.
 */
package toast;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.health.aimanager.App;

public class ToastUtil {

    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void show(String text) {
        showToast(text, Toast.LENGTH_SHORT);
    }

    // duration 为毫秒，超过 2 秒按长提示显示
    public static void show(String text, int duration) {
        // Example: 2500 maps to LENGTH_LONG, while 2000 or less, including zero or a negative
        // value, maps to LENGTH_SHORT.
        showToast(text, duration > 2000 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
    }

    public static void showShort(String text) {
        showToast(text, Toast.LENGTH_SHORT);
    }

    public static void showLong(String text) {
        showToast(text, Toast.LENGTH_LONG);
    }

    private static void showToast(final String text, final int length) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(App.getAppContext(), text, length).show();
            }
        });
    }
}
