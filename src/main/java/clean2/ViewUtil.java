package clean2;

import android.view.View;

public class ViewUtil {
    /** Gives each view the same click listener; null views are skipped. */
    public static void setOnClickListener(View.OnClickListener listener, View... views) {
        for (View view : views) {
            if (view != null) {
                view.setOnClickListener(listener);
            }
        }
    }
}
