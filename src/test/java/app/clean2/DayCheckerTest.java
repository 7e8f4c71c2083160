/*
 * Checks the per-key time gates. The first call for a key returns true and an immediate repeat
 * returns false. The hour gate opens again once its stored timestamp is older than an hour.
 */
package app.clean2;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DayCheckerTest {

    @Test
    public void onceADayPerKey() {
        assertTrue(DayChecker.isAfterADay("post_bigdata"));
        assertFalse(DayChecker.isAfterADay("post_bigdata"));
        // A different key has its own gate, so the earlier call for post_bigdata does not close
        // this one.
        assertTrue(DayChecker.isAfterADay("showred_my_first_by_everyday"));
    }

    @Test
    public void hourGateOpensAgainAfterAnHour() {
        assertTrue(DayChecker.isAfterAHour("vip_menber_default_service_config"));
        assertFalse(DayChecker.isAfterAHour("vip_menber_default_service_config"));
        assertTrue(DayChecker.isAfter5Minute("test_vip_service_config_minute"));
        assertFalse(DayChecker.isAfter5Minute("test_vip_service_config_minute"));
        // Backdates the stored time to 61 minutes ago under the key the hour gate reads, which is
        // "time_checker_" followed by the gate's name. The next check therefore sees more than an
        // hour has passed.
        PreferenceStore.getInstance().putLong("time_checker_vip_menber_default_service_config",
                System.currentTimeMillis() - 61 * 60 * 1000L);
        assertTrue(DayChecker.isAfterAHour("vip_menber_default_service_config"));
    }
}
