/*
 * Opens UserAgreementActivity with each "code" extra and reads the toolbar title to tell which
 * document it shows.
 */
package com.health.aimanager.my;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import androidx.appcompat.widget.Toolbar;

import com.health.aimanager.iletter.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UserAgreementActivityTest {

    private String titleFor(Integer code) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserAgreementActivity.class);
        // A null code leaves the extra out entirely, so the activity's default path is what gets
        // tested, not any code value.
        if (code != null) {
            intent.putExtra("code", code);
        }
        UserAgreementActivity activity = Robolectric.buildActivity(UserAgreementActivity.class, intent).setup().get();
        // setup() has run the activity through its start-up by now, so the title it set is in
        // place.
        return ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle().toString();
    }

    @Test
    public void eachCodeOpensItsDocumentAndNoCodeTheUserAgreement() {
        assertEquals("隐私政策", titleFor(2));
        assertEquals("第三方（SDK）信息共享清单", titleFor(3));
        assertEquals("个人信息采集清单", titleFor(4));
        assertEquals("儿童隐私保护声明", titleFor(5));
        assertEquals("用户协议", titleFor(null));
    }
}
