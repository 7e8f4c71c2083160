/*
 * Stand-in for the finish-page ad/news service the garbage screens call (presenter.BaseAdapter2,
 * also imported as finish.BaseAdapter2). Written from its callers: no ads or news are loaded; the
 * finish page is the app's own clean result page.
 */
package presenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.health.aimanager.assist.clear.CleanResultActivity;

public class BaseAdapter2 {

    private final Activity activity;

    public BaseAdapter2(Activity activity) {
        this.activity = activity;
    }

    /** Ad and news preloading: nothing to load here. */
    public void preloadNewsAndAdByConfig(int from, int type) {
    }

    public void startFinishActivityByConfig(Bundle bundle, int type) {
        startFinishActivity(bundle);
    }

    /** Opens the result page of a garbage clean that freed nothing. */
    public void startFinishActivity(Bundle bundle) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, CleanResultActivity.class);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }
}
