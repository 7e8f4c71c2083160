/*
 * Checks under Robolectric that XML attributes given to a BadgeTextView reach the fields of its
 * badge with the same names, and that unset attributes leave their fields at the defaults.
 */
package app.badge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.util.AttributeSet;

import com.health.aimanager.iletter.R;
import com.health.aimanager.my.badgeview.BadgeTextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BadgeViewTest {

    @Test
    public void xmlAttributesReachTheFieldsTheirIndexNames() {
        // Only paddingTop is set among the paddings, so paddingRight staying 0 shows that the
        // value did not land in another padding field.
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.count, "12")
                .addAttribute(R.attr.paddingTop, "5px")
                .addAttribute(R.attr.color, "#00FF00")
                .build();
        BadgeView badge = new BadgeTextView(RuntimeEnvironment.getApplication(), attrs).badge;
        assertEquals(12, badge.count);
        // No attribute sets shown, yet the test expects it to be true.
        assertTrue(badge.shown);
        assertEquals(5, badge.paddingTop);
        assertEquals(0, badge.paddingRight);
        // #00FF00 has no alpha digits and parses as fully opaque, which gives 0xFF00FF00.
        assertEquals(0xFF00FF00, badge.badgeColor);
    }
}
