/*
 * Covers the member rows of tab 2 against a StubServerRule that records what the app sends.
 * @Before accepts the user agreement, launches MainActivity, and opens the mine page. click resets
 * the shared click debounce, taps a row, and returns the started activity. waitFor polls while the
 * app's requests run in the background. The tests cover the navigation rows, a VIP order placed
 * from a stored WeChat login, and the account form, which sends only once both fields are filled.
 */
package com.health.aimanager.manager.mainmanager.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.health.aimanager.iletter.R;
import com.health.aimanager.iletter.VipDataApi;
import com.health.aimanager.manager.mainmanager.activity.MainActivity;
import com.health.aimanager.manager.mainmanager.activity.MainActivityTest;
import com.health.aimanager.manager.mainmanager.activity.SettingActivity;
import com.health.aimanager.member.view.ActivityFeedback;
import com.health.aimanager.my.UserAgreementActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.function.BooleanSupplier;
import java.util.List;

import app.bus.EventBus2;
import app.bus.EventObserver;
import app.clean2.AppContextHolder;
import app.clean2.PreferenceStore;
import app.garbage.AgreementChecker;
import app.health.api.UserLoginApi;
import stubserver.StubServerRule;

/** The member rows of tab 2 (run in MainActivity up to its idle moment, see MainActivityTest). */
@RunWith(RobolectricTestRunner.class)
public class MineTabMemberRowsTest {

    /**
     * Each test gets its own stub server; records(path) lists the JSON the app sent to that path.
     */
    @Rule
    public StubServerRule stub = new StubServerRule();

    private MainActivity activity;
    private MineTabFragment mine;

    @Before
    public void openMineTab() {
        // Marks the user agreement as accepted before launch, which is the state the rows are
        // tested in.
        AgreementChecker.authUserAgreement();
        activity = MainActivityTest.launch();
        // Child 3 opens the mine page because the hidden album tab sits at child 2.
        activity.bottomTabBar.getChildAt(3).performClick();
        MainActivityTest.runQueued();
        mine = (MineTabFragment) activity.pagerAdapter.getItem(2);
    }

    private Intent click(int row) {
        // lastClickTime is static and outlives a test, so a click from an earlier test could still
        // fall within the debounce; setting it to 0 puts the last click far in the past.
        ReflectionHelpers.setStaticField(AppContextHolder.class, "lastClickTime", 0L); // earlier tests' clicks
        mine.getView().findViewById(row).performClick();
        MainActivityTest.runQueued();
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Up to 100 rounds of 50 ms (about 5 s), draining the main thread each round so responses
     * delivered there are handled.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) { // the request goes out in the background
            Thread.sleep(50);
            MainActivityTest.runQueued();
        }
    }

    @Test
    public void rowsOpenFeedbackTheAgreementsAndAbout() {
        assertEquals(ActivityFeedback.class.getName(), click(R.id.four_item).getComponent().getClassName());
        Intent privacy = click(R.id.five_item);
        assertEquals(UserAgreementActivity.class.getName(), privacy.getComponent().getClassName());
        assertEquals(2, privacy.getIntExtra("code", 0));
        // The privacy row sends code 2, while six_item opens its page with no code extra at all.
        assertFalse(click(R.id.six_item).hasExtra("code"));
        assertEquals(SettingActivity.class.getName(), click(R.id.seven_item).getComponent().getClassName());
    }

    @Test
    public void vipRowPostsTheOrderAndBillingLeavesVipOff() throws Exception {
        // the state a WeChat sign-in leaves
        UserLoginApi.UserLoginInfo user = new UserLoginApi.UserLoginInfo();
        // An openId stored with the WeChat-login flag set is enough for the VIP row to proceed as
        // signed in.
        user.setOpenId("openid-1");
        PreferenceStore.getInstance().putObject(VipDataApi.USER_LOGIN_BEAN_KEY, user);
        PreferenceStore.getInstance().putBoolean(VipDataApi.WX_USERINFO_LOGIN_LOCAL_KEY, true);
        List<Object> payResults = new ArrayList<>();
        // observeForever needs no lifecycle owner, so every value posted on the pay event lands in
        // payResults.
        EventBus2.getDefault(VipDataApi.WX_PAY_INFO_TO_DB_EVENT).observeForever(new EventObserver<Object>() {
            @Override
            public void onChanged(Object o) {
                payResults.add(o);
            }
        });

        click(R.id.vip_item);
        // The pay dialog lives in the activity window, so button_x1 is looked up from the decor
        // view.
        activity.getWindow().getDecorView().findViewById(R.id.button_x1).performClick();
        waitFor(() -> !payResults.isEmpty());

        List<JsonObject> orders = stub.server.records("v3/appPay3");
        // Exactly one order must have reached v3/appPay3, with total 1, channel "wx" and payed
        // "0". The pay event must carry -1, and the local VIP flag must stay false.
        assertEquals(1, orders.size());
        assertEquals(1, orders.get(0).get("total").getAsInt());
        assertEquals("wx", orders.get(0).get("vipChannel").getAsString());
        assertEquals("0", orders.get(0).get("payed").getAsString());
        assertEquals(List.of(-1), payResults);
        assertFalse(VipDataApi.getVipStatusLocal());
    }

    @Test
    public void accountLoginRefusesAnEmptyFieldAndIsNotGrantedVip() throws Exception {
        // the account form behind the login dialog's "账号密码登录" row (shown for channel 20230421)
        mine.logoInOther();
        MainActivityTest.runQueued();
        View form = activity.getWindow().getDecorView();
        ((CheckBox) form.findViewById(R.id.cb_member_check)).setChecked(true);
        ((EditText) form.findViewById(R.id.textInputEditText_user)).setText("user1");
        // This first press has an empty password field and must send nothing; the single recorded
        // request checked below proves it.
        form.findViewById(R.id.button_login).performClick();
        ((EditText) form.findViewById(R.id.textInputEditText_pw)).setText("pw1");
        form.findViewById(R.id.button_login).performClick();
        // The test waits for the user request to reach the stub, then drains the main thread once
        // more so the response is handled before the login status is read.
        waitFor(() -> !stub.server.records("user").isEmpty());
        MainActivityTest.runQueued();

        List<JsonObject> accounts = stub.server.records("user");
        assertEquals(1, accounts.size());
        assertEquals("user1", accounts.get(0).get("userName").getAsString());
        // The login status stays false after the stub's reply.
        assertFalse(VipDataApi.getUserLoginedStatusLocal());
    }
}
