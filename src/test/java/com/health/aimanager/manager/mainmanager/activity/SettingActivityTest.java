/*
 * Opens the settings (about) activity and checks its title text. It then taps the one_item row and
 * checks the recorded intent: it targets UserAgreementActivity and carries code 3.
 */
package com.health.aimanager.manager.mainmanager.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.health.aimanager.iletter.R;
import com.health.aimanager.my.UserAgreementActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    @Test
    public void aboutPageShowsItsRowsAndTheSdkRowOpensItsDocument() {
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals("关于", ((TextView) activity.findViewById(R.id.filemanager_layoutid_document_textview_title_7)).getText().toString());

        activity.findViewById(R.id.one_item).performClick();
        // The shadow records the started intent without launching it. Reading code with default 0
        // makes a missing extra fail the assertion.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(UserAgreementActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(3, next.getIntExtra("code", 0));
    }
}
