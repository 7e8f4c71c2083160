/*
 * Shows the delete confirmation dialog, ticks its checkbox and taps its confirm button. It then
 * checks that the callback received only sure, carrying the tick state, and that the dialog
 * closed.
 */
package app.pellania;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;
import org.robolectric.RuntimeEnvironment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DeleteConfirmDialog2Test {

    @Test
    public void sureReportsTheCheckboxAndDismisses() {
        Context context = RuntimeEnvironment.getApplication();
        // Records each callback call in order, so a stray cancel call would show up in the
        // asserted string.
        StringBuilder said = new StringBuilder();
        DeleteConfirmDialog2 dialog = new DeleteConfirmDialog2(context, new DeleteConfirmDialog2.ConfirmCallback() {
            @Override public void sure(boolean checked) { said.append("sure:").append(checked); }
            @Override public void cancel() { said.append("cancel"); }
        });
        dialog.show();
        dialog.checkBox.setChecked(true);
        dialog.sureButton.performClick();
        assertEquals("sure:true", said.toString());
        assertFalse(dialog.isShowing());
    }
}
