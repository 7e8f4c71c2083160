package garbage;

import static org.junit.Assert.assertFalse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DbConfigTest {

    /** The expected names are hidden (placeholders here), so this build never passes the check. */
    @Test
    public void checkFailsAgainstTheHiddenNames() {
        assertFalse(new DbConfig(RuntimeEnvironment.getApplication()).check());
    }
}
