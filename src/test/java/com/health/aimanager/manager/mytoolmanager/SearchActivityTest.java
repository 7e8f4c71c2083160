package com.health.aimanager.manager.mytoolmanager;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.health.aimanager.igoodluck.view.BookDetailSettingActivity_igoodluck;
import com.health.aimanager.iletter.R;
import com.health.aimanager.manager.mainmanager.fragment.MainToolsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;

import app.home.Home2Fragment;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    @Test
    public void typingFiltersTheSearchListAndATapOpensTheEntry() {
        MainToolsFragment.dataSource = new ArrayList<>(); // what the home tab holds once it has loaded
        Home2Fragment.searchItems.clear();
        for (String name : new String[]{"异地恋情书", "表白情书(男生写给女生千字情书)", "朋友生日快乐祝福"}) {
            HashMap<String, Object> item = new HashMap<>();
            item.put("name", name);
            Home2Fragment.searchItems.add(item);
        }
        SearchActivity activity = Robolectric.setupActivity(SearchActivity_igoodluck.class);
        activity.edittext1.setText("异地");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("共找到1个结果", activity.search_info.getText().toString());
        activity.rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.button1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(BookDetailSettingActivity_igoodluck.class.getName(), opened.getComponent().getClassName());
    }
}
