package stubserver;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.rules.ExternalResource;

import java.util.function.BooleanSupplier;

/**
 * Starts the stub server for a test, names it in the "vip.host" setting, and stops it after.
 */
public class StubServerRule extends ExternalResource {

    public HealthStubServer server;

    @Override
    protected void before() throws Throwable {
        server = HealthStubServer.start();
        System.setProperty("vip.host", server.host());
    }

    @Override
    protected void after() {
        System.clearProperty("vip.host");
        server.stop();
    }

    /** Runs the main looper until the condition holds (at most about 5 s). */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
