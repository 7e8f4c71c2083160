/*
 * Starts MainActivity with its template data loaded, taps tab 0's search card and expects the
 * started intent to target SearchActivity_igoodluck. That activity is then built from the intent,
 * shown and given text. A query with no match must report zero results and a matching query must
 * report two. Tapping the first result's button must open BookDetailSettingActivity_igoodluck.
 */
package com.health.aimanager.manager.mytoolmanager;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.health.aimanager.igoodluck.view.BookDetailSettingActivity_igoodluck;
import com.health.aimanager.iletter.R;
import com.health.aimanager.manager.mainmanager.activity.MainActivity;
import com.health.aimanager.manager.mainmanager.activity.MainActivityTest;
import com.health.aimanager.manager.mainmanager.fragment.MainToolsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.home.HomePagesTest;

/** Tab 0's search card, after the template data has loaded (ends before the main screen's idle check). */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    @Test
    public void typingListsTheMatchingTemplatesAndATapOpensOne() throws Exception {
        MainActivity main = HomePagesTest.launchLoaded();
        ((MainToolsFragment) main.pagerAdapter.getItem(0)).tabSearch.performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(SearchActivity_igoodluck.class.getName(), open.getComponent().getClassName());
        SearchActivity activity = MainActivityTest.show(
                Robolectric.buildActivity(SearchActivity_igoodluck.class, open).create().start().resume().get());

        activity.edittext1.setText("没有这个词");
        // The zero-result count is checked with no queued work run. The matching query below needs
        // runQueued before its count and rows are checked.
        assertEquals("共找到0个结果", activity.search_info.getText().toString());
        activity.edittext1.setText("助学金");
        MainActivityTest.runQueued();
        assertEquals("共找到2个结果", activity.search_info.getText().toString()); // 助学金申请书 and the scene 助学金
        // Position 0 is at the top of the list, so it is bound without any scrolling.
        activity.rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.button1).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(BookDetailSettingActivity_igoodluck.class.getName(), detail.getComponent().getClassName());
    }
}
