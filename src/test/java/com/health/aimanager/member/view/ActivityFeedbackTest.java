/*
 * Submits feedback through ActivityFeedback while a StubServerRule server records requests: an
 * empty message is refused with a toast and the screen stays open, while written text is accepted,
 * closes the screen and leaves no userFeedBack record on the server.
 */
package com.health.aimanager.member.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.health.aimanager.iletter.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.garbage.AgreementChecker;
import stubserver.StubServerRule;

@RunWith(RobolectricTestRunner.class)
public class ActivityFeedbackTest {

    /**
     * The rule's server keeps each request under its name, read at the end through
     * records("userFeedBack").
     */
    @Rule
    public StubServerRule stub = new StubServerRule();

    @Test
    public void emptyFeedbackIsRefusedAndWrittenFeedbackIsTakenWhileServerReportsAreOff() throws Exception {
        // Agreement is recorded before the activity is built, as in the other screen tests.
        AgreementChecker.authUserAgreement();
        ActivityFeedback activity = Robolectric.buildActivity(ActivityFeedback.class).setup().get();

        activity.findViewById(R.id.feedback_submit).performClick();
        assertEquals("请填写反馈内容", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        ((EditText) activity.findViewById(R.id.feedback_content)).setText("模板再多一些");
        activity.findViewById(R.id.feedback_submit).performClick();
        assertEquals("感谢您的反馈", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
        // VipDataApi.DISABLED_FLAG_ALIAS2 (as written) turns the server reports off: nothing is sent.
        assertTrue(stub.server.records("userFeedBack").isEmpty());
    }
}
