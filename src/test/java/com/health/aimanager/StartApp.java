package com.health.aimanager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app in Robolectric, its host: launches the manifest's LAUNCHER activity (MainActivity)
 * through the real Application, prints the texts on screen, writes target/screenshots/start.png and
 * target/screenshots/start.txt (the same texts), and says how the run ended.
 *
 *   mvn -q test -Dtest=StartApp; cat target/screenshots/start.txt
 *   mvn -q test -Dtest=StartApp -Dstart.activity=com.health.aimanager.manager.mytoolmanager.ClockActivity
 *   mvn -q test -Dtest=StartApp -Dstart.activity=... -Dstart.extras=code=int:2,keyName=恋爱仪式感
 *
 * When the app ends the process itself, Surefire reports "The forked VM terminated without
 * properly saying goodbye" with the exit code, and start.txt holds the report.
 * start.extras is a comma list of name=value; a value may be typed as int:, long: or bool: (else it
 * is a String). The screen is read again at every idle moment of the main looper, so when the app
 * ends itself there (the tabs queue ApkNameCheckTask, which calls System.exit at the first idle
 * moment unless the hidden check passes), the files show the screen as it was at that moment.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h731dp-xhdpi")
public class StartApp {

    static volatile Activity shown;
    static volatile boolean finished;
    static volatile String lastScreen = "";

    @Test
    public void start() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        Intent intent;
        String name = System.getProperty("start.activity", "");
        if (name.isEmpty()) {
            intent = ctx.getPackageManager().getLaunchIntentForPackage(ctx.getPackageName());
            if (intent == null) throw new AssertionError("no LAUNCHER activity in the manifest");
            name = intent.getComponent().getClassName();
        } else {
            intent = new Intent().setClassName(ctx, name);
        }
        putExtras(intent, System.getProperty("start.extras", ""));
        new File("target/screenshots/start.png").delete();
        new File("target/screenshots/start.txt").delete();
        System.out.println("start " + ctx.getApplicationContext().getClass().getName() + " / " + name);

        Runtime.getRuntime().addShutdownHook(new Thread(() -> {
            if (!finished) {
                report("run ended: the app ended the process itself (System.exit) while this was on screen:\n"
                        + lastScreen);
            }
        }));
        // Read the screen at every idle moment, before the app's own idle tasks of that moment.
        Looper.getMainLooper().getQueue().addIdleHandler(() -> {
            snapshot();
            return true;
        });

        Activity a;
        try {
            ActivityController<? extends Activity> controller =
                    Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), intent);
            shown = controller.get();
            controller.setup();
            ShadowLooper.idleMainLooper();
            snapshot();
            a = controller.get();
        } catch (Throwable e) {
            finished = true;
            report("run ended: the start failed: " + e + "\n" + lastScreen);
            throw e;
        }
        finished = true;
        report("run ended: " + (a.isFinishing() ? "the activity finished itself" : "the activity is still running")
                + "\n" + lastScreen);
    }

    static void snapshot() {
        Activity a = shown;
        if (a == null || a.getWindow() == null) return;
        View root = a.getWindow().getDecorView();
        if (root.getWidth() == 0) return;
        StringBuilder sb = new StringBuilder();
        dump(root, "", sb);
        String screen = a.getClass().getName() + "\n" + sb;
        if (screen.equals(lastScreen)) return;
        lastScreen = screen;
        System.out.println("screen:\n" + screen);
        try {
            Bitmap bmp = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bmp));
            File out = new File("target/screenshots/start.png");
            out.getParentFile().mkdirs();
            try (FileOutputStream os = new FileOutputStream(out)) {
                bmp.compress(Bitmap.CompressFormat.PNG, 100, os);
            }
        } catch (Throwable e) {
            lastScreen += "(no screenshot: " + e + ")\n";
        }
    }

    static void dump(View v, String indent, StringBuilder sb) {
        if (v.getVisibility() != View.VISIBLE) return;
        String text = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "";
        if (!text.isEmpty() || indent.length() < 12) {
            sb.append(indent).append(v.getClass().getSimpleName()).append(text).append('\n');
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), indent + "  ", sb);
        }
    }

    static void report(String text) {
        System.out.println(text.substring(0, text.indexOf('\n') + 1));
        File png = new File("target/screenshots/start.png");
        if (png.exists()) System.out.println("screenshot " + png.getAbsolutePath());
        File out = new File("target/screenshots/start.txt");
        out.getParentFile().mkdirs();
        try (FileOutputStream os = new FileOutputStream(out)) {
            os.write(text.getBytes("UTF-8"));
        } catch (Exception ignored) {
        }
    }

    static void putExtras(Intent intent, String extras) {
        for (String pair : extras.split(",")) {
            int eq = pair.indexOf('=');
            if (eq <= 0) continue;
            String key = pair.substring(0, eq).trim();
            String value = pair.substring(eq + 1).trim();
            if (value.startsWith("int:")) intent.putExtra(key, Integer.parseInt(value.substring(4)));
            else if (value.startsWith("long:")) intent.putExtra(key, Long.parseLong(value.substring(5)));
            else if (value.startsWith("bool:")) intent.putExtra(key, Boolean.parseBoolean(value.substring(5)));
            else intent.putExtra(key, value);
        }
    }

    /** A plain main() can't host Robolectric itself, but it can hand this class to JUnit's runner. */
    public static void main(String[] args) {
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        Result r = JUnitCore.runClasses(StartApp.class);
        r.getFailures().forEach(f -> System.out.println(f.getTrace()));
        System.exit(r.wasSuccessful() ? 0 : 1);
    }
}
