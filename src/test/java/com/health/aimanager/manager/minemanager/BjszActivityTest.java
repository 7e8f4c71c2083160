/*
 * Drives BjszActivity's theme list. Clicking a colour card must store its hex value and title in
 * PreferenceStore2 under fixed keys, repaint the toolbar at once and update theme_tips. A fresh
 * BjszActivity must then start in the stored colour. The second test seeds a stored colour whose
 * row is never bound, then checks that picking other cards still hides the first picked card's tp1
 * mark.
 */
package com.health.aimanager.manager.minemanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.health.aimanager.iletter.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.clean2.PreferenceStore2;

@RunWith(RobolectricTestRunner.class)
public class BjszActivityTest {

    @Test
    public void pickingAThemeColourSavesItAndRecoloursTheHeaderAtOnce() {
        BjszActivity activity = Robolectric.setupActivity(BjszActivity.class);
        // Idling lets RecyclerView lay out and bind its visible rows, otherwise the view holder
        // lookups below return null.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rv = activity.findViewById(R.id.rv);
        // color.json row 1 is 中国红 #E53935
        rv.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.cardview1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Both keys are read back with an empty default, so a missing save shows up as a mismatch
        // against "" rather than a null.
        assertEquals("#E53935", PreferenceStore2.getInstance().getString("update_evenbus_main_theme_save", ""));
        assertEquals("中国红", PreferenceStore2.getInstance().getString("update_evenbus_main_theme_title_save", ""));
        assertEquals(Color.parseColor("#E53935"), ((ColorDrawable) activity.findViewById(R.id.toolbar).getBackground()).getColor());
        assertEquals("您选择的主题风格是:中国红", activity.theme_tips.getText().toString());
        // a themed page opened afterwards starts in the saved colour
        BjszActivity next = Robolectric.setupActivity(BjszActivity.class);
        assertEquals(Color.parseColor("#E53935"), ((ColorDrawable) next.findViewById(R.id.toolbar).getBackground()).getColor());
    }

    @Test
    public void aSavedColourFromAnUnshownRowStillMovesTheCheckMark() {
        // color.json row 11 is 石墨灰, picked on an earlier visit; its card is not bound on opening
        PreferenceStore2.getInstance().setString("update_evenbus_main_theme_save", "#546E7A");
        BjszActivity activity = Robolectric.setupActivity(BjszActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rv = activity.findViewById(R.id.rv);
        // Row 11 is confirmed unbound, so the saved colour cannot have been marked through its own
        // view holder.
        assertNull(rv.findViewHolderForAdapterPosition(11));
        View first = rv.findViewHolderForAdapterPosition(1).itemView;
        first.findViewById(R.id.cardview1).performClick();
        // Row 1 is picked and then row 2, so row 1's mark must be cleared by the second pick; the
        // assertion reads tp1 from that first row's view.
        rv.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.cardview1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, first.findViewById(R.id.tp1).getVisibility());
    }
}
