/*
 * Walks the collect flow across two screens. HomeFragment's fab must open
 * CollectActivity_igoodluck, and tapping an entry there collects it. That screen is then torn down
 * and the home host is paused and resumed. After this, the home list must show exactly that one
 * entry, with the empty view hidden.
 */
package com.health.aimanager.manager.mytoolmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.health.aimanager.iletter.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.home.HomeFragment;
import app.itemclick.TemplateHome;

@RunWith(RobolectricTestRunner.class)
public class CollectActivity_igoodluckTest {

    @Test
    public void collectAnEntryAndSeeItListedOnTheCollectPage() {
        TemplateHome.loadHome();
        ActivityController<TemplateHome.Host> homeHost = Robolectric.buildActivity(TemplateHome.Host.class);
        // The theme is set before setup, so it is in place when the activity's views are inflated.
        homeHost.get().setTheme(R.style.AppTheme);
        homeHost.setup().get().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new HomeFragment()).commitNow();
        View home = homeHost.get().getWindow().getDecorView();

        home.findViewById(R.id.fab).performClick();
        Intent open = TemplateHome.nextStarted();
        assertEquals(CollectActivity_igoodluck.class.getName(), open.getComponent().getClassName());
        // The collect screen is built from the captured intent, so it receives whatever extras the
        // fab put there.
        ActivityController<CollectActivity_igoodluck> collect = Robolectric.buildActivity(CollectActivity_igoodluck.class, open).setup();
        TemplateHome.findText(collect.get().getWindow().getDecorView(), "助学金申请书").performClick();
        // Destroying the collect screen before returning mirrors leaving it with back.
        collect.pause().stop().destroy();

        // The resume pass after the collect screen closes is where the home list is expected to
        // show the new entry.
        homeHost.pause().resume();
        TemplateHome.idle();
        RecyclerView list = home.findViewById(R.id.rv);
        assertEquals(View.GONE, home.findViewById(R.id.no).getVisibility());
        assertEquals(1, list.getAdapter().getItemCount());
        assertNotNull(TemplateHome.findText(list, "助学金申请书"));
    }
}
