/*
 * Drives the consent dialog that PermissionHelper2 shows over a freshly set-up activity, through
 * each of its two buttons. showConsent builds the host, opens the dialog and checks its title;
 * each test then clicks one button and checks that the host ends up finishing and that
 * AgreementChecker still reports no agreement.
 */
package com.health.aimanager.manager.target26;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.health.aimanager.iletter.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import app.garbage.AgreementChecker;

/** The user-agreement (consent) dialog. */
@RunWith(RobolectricTestRunner.class)
public class PermissionHelper2Test {

    private AppCompatActivity host;

    /**
     * Must run before anything reads host, which it assigns. The title has to be the fixed prefix
     * followed by the app-name string resource, so renaming the app in resources keeps this check
     * passing.
     */
    private Dialog showConsent() {
        host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        new PermissionHelper2(host).showUserAgreementDialog();
        Dialog consent = ShadowDialog.getLatestDialog();
        assertEquals("欢迎使用" + host.getString(R.string.mainmanager_app_name_0),
                ((TextView) consent.findViewById(R.id.dialog_user_title)).getText().toString());
        return consent;
    }

    @Test
    public void agreeRunsTheIntegrityCheckFirst() {
        showConsent().findViewById(R.id.dialog_confirm).performClick();

        // This build's integrity check refuses (its expected values are hidden), so the agreement
        // stays unrecorded and the only way on is the alert's button, which leaves the screen.
        assertFalse(AgreementChecker.isAuthUserAgreement());
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs what the button click posted to the main looper; isFinishing is read only after
        // that has run.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(host.isFinishing());
    }

    @Test
    public void disagreeLeaves() {
        Dialog consent = showConsent();
        consent.findViewById(R.id.dialog_cancel).performClick();
        assertFalse(consent.isShowing());
        assertTrue(host.isFinishing());
        assertFalse(AgreementChecker.isAuthUserAgreement());
    }
}
