/*
 * Posts one order to the stub server through VipDataApi, then opens
 * MyActivityListBeforePayStatement and checks that its ListView shows that order as its only row.
 * StubServerRule starts the server and names it in the "vip.host" setting, so both the post and
 * the list page's fetch reach it.
 */
package com.health.aimanager.member.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.health.aimanager.iletter.R;
import com.health.aimanager.iletter.VipDataApi;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.clean2.PreferenceStore;
import app.garbage.AgreementChecker;
import app.health.api.PayRecord;
import app.health.api.UserLoginApi;
import stubserver.StubServerRule;

@RunWith(RobolectricTestRunner.class)
public class MyActivityListBeforePayStatementTest {

    @Rule
    public StubServerRule stub = new StubServerRule();

    @Test
    public void listsTheOrdersPostedToTheServer() throws Exception {
        // The login record stored next carries the open id that the listed row is expected to
        // start with.
        AgreementChecker.authUserAgreement();
        UserLoginApi.UserLoginInfo user = new UserLoginApi.UserLoginInfo();
        user.setOpenId("openid-1");
        PreferenceStore.getInstance().putObject(VipDataApi.USER_LOGIN_BEAN_KEY, user);
        PayRecord order = new PayRecord();
        order.setDescription("(1年会员)");
        order.setTotal(999);
        AppCompatActivity host = Robolectric.buildActivity(ActivityFeedback.class).setup().get();
        VipDataApi.postWxPayData3(host, true, order);
        // Opens the list page only once the server has recorded a "userBeforePayStatement"
        // request. waitFor gives up after about 5 s without failing, so a lost post shows up as
        // the count check failing below.
        StubServerRule.waitFor(() -> !stub.server.records("userBeforePayStatement").isEmpty());

        MyActivityListBeforePayStatement page = Robolectric.buildActivity(MyActivityListBeforePayStatement.class).setup().get();
        ListView list = page.findViewById(R.id.list_view);
        // The adapter is set only after the page's fetch returns. waitFor idles the main looper
        // between polls so that callback can run.
        StubServerRule.waitFor(() -> list.getAdapter() != null);

        assertEquals(1, list.getAdapter().getCount());
        String row = (String) list.getAdapter().getItem(0);
        // The row joins the open id, the description, the total 999 and "wx" with full-width
        // commas. The text after the id is only checked to begin with "no".
        assertTrue(row, row.startsWith("openid-1，no") && row.contains("(1年会员)，999，wx"));
    }
}
