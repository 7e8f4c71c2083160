/*
 * Checks under Robolectric that App is the application instance behind its static accessors. It
 * also checks that JiebaInitTask, run through TaskRunnable, does nothing until the user agreement
 * is recorded.
 */
package com.health.aimanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.garbage.AgreementChecker;
import app.startup2.JiebaInitTask;
import taskcore.TaskRunnable;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void hostCreatesTheApplication() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof App);
        assertSame(RuntimeEnvironment.getApplication(), App.getInstance());
        assertSame(App.getInstance(), App.getAppContext());
        assertNotNull(App.getPm());
        assertEquals("1.0", App.versionName);
    }

    @Test
    public void agreementGateHoldsGatedTasksUntilRecorded() {
        // Static field shared across tests, reset so the null check reflects this run only.
        JiebaSegmenter.context = null;
        assertTrue(!AgreementChecker.isAuthUserAgreement());
        // Before the agreement the task leaves the segmenter's context unset; after
        // authUserAgreement the same call sets it to the App instance.
        new TaskRunnable(new JiebaInitTask()).run();
        assertNull(JiebaSegmenter.context);

        AgreementChecker.authUserAgreement();
        assertTrue(AgreementChecker.isAuthUserAgreement());
        new TaskRunnable(new JiebaInitTask()).run();
        assertSame(App.getInstance(), JiebaSegmenter.context);
    }
}
