package app.itemclick;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.health.aimanager.iletter.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.backpress.BackHandledFragment;
import app.backpress.FragmentHost;
import app.home.Home2Fragment2;

/**
 * Test support for the template pages: the template home page with its database read, fragments
 * in a plain host, and the activity an entry started.
 */
public final class TemplateHome {

    private TemplateHome() {
    }

    /** The home page of the template tab, once it has read the bundled template database. */
    public static AppCompatActivity loadHome() {
        Home2Fragment2.dataLoaded = false;
        AppCompatActivity host = host(new Home2Fragment2());
        waitFor(() -> Home2Fragment2.dataLoaded);
        return host;
    }

    /** A plain host: the template fragments need a FragmentHost activity. */
    public static class Host extends AppCompatActivity implements FragmentHost {
        @Override
        public void setSelectedFragment(BackHandledFragment backHandledFragment) {
        }
    }

    public static AppCompatActivity host(Fragment fragment) {
        ActivityController<Host> controller = Robolectric.buildActivity(Host.class);
        controller.get().setTheme(R.style.AppTheme);
        AppCompatActivity activity = controller.setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        idle();
        return activity;
    }

    /** Runs what is due on the main looper and lets a frame pass, so changed lists lay out. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** Runs the main looper until the condition holds (background loaders post back to it). */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    public static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    public static View findText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
