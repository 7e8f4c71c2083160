/*
 * Binds a VipPayDialog onto an inflated layout inside a feedback activity, picks the rl_3month
 * plan, and pays. It then checks the single order the stub server received, the -1 pay result, and
 * that the local VIP flag stays off. The WeChat login state and the pay-event observer are set up
 * before the dialog, so the pay button runs as a signed-in user.
 */
package com.health.aimanager.manager.mainmanager.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.JsonObject;
import com.health.aimanager.iletter.R;
import com.health.aimanager.iletter.VipDataApi;
import com.health.aimanager.member.view.ActivityFeedback;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.bus.EventBus2;
import app.bus.EventObserver;
import app.clean2.PreferenceStore;
import app.garbage.AgreementChecker;
import app.health.api.UserLoginApi;
import stubserver.StubServerRule;

@RunWith(RobolectricTestRunner.class)
public class VipPayDialogTest {

    @Rule
    public StubServerRule stub = new StubServerRule();

    @Test
    public void payingTheChosenPlanPostsTheOrderAndBillingLeavesVipOff() throws Exception {
        AgreementChecker.authUserAgreement();
        // the state a WeChat sign-in leaves
        UserLoginApi.UserLoginInfo user = new UserLoginApi.UserLoginInfo();
        user.setOpenId("openid-1");
        PreferenceStore.getInstance().putObject(VipDataApi.USER_LOGIN_BEAN_KEY, user);
        PreferenceStore.getInstance().putBoolean(VipDataApi.WX_USERINFO_LOGIN_LOCAL_KEY, true);
        List<Object> payResults = new ArrayList<>();
        EventBus2.getDefault(VipDataApi.WX_PAY_INFO_TO_DB_EVENT).observeForever(new EventObserver<Object>() {
            @Override
            public void onChanged(Object o) {
                payResults.add(o);
            }
        });

        // ActivityFeedback only serves as an AppCompatActivity host for inflating the layout and
        // passing a context.
        AppCompatActivity host = Robolectric.buildActivity(ActivityFeedback.class).setup().get();
        View dialog = LayoutInflater.from(host).inflate(R.layout.dailog_vippay_main, null);
        // Calling onBind with a null first argument wires the clicks straight onto the inflated
        // view, so no dialog window is shown.
        new VipPayDialog(new MineTabFragment(), R.layout.dailog_vippay_main, host, "mycenter").onBind(null, dialog);
        // The tapped plan is the one whose order carries total 999 and the one-year description
        // asserted below.
        dialog.findViewById(R.id.rl_3month).performClick();
        dialog.findViewById(R.id.button_paygo).performClick();
        // Polls until the pay event has delivered its result, the last step of the pay flow.
        StubServerRule.waitFor(() -> !payResults.isEmpty());

        List<JsonObject> orders = stub.server.records("v3/appPay3");
        assertEquals(1, orders.size());
        assertEquals(999, orders.get(0).get("total").getAsInt());
        assertEquals("情书大全(1年会员-赠送12个月)", orders.get(0).get("description").getAsString());
        assertEquals("0", orders.get(0).get("payed").getAsString());
        assertEquals(List.of(-1), payResults);
        assertFalse(VipDataApi.getVipStatusLocal());
    }
}
