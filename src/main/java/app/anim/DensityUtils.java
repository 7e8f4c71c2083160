package app.anim;

import com.health.aimanager.App;

public class DensityUtils {

    public static float density = 1.0F;

    public static int dip2px(float dipValue) {
        density = App.getAppContext().getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds to nearest. For example, 3dp at density 1.5 gives 4.5 + 0.5, which
        // truncates to 5.
        return (int) (dipValue * density + 0.5f);
    }
}
