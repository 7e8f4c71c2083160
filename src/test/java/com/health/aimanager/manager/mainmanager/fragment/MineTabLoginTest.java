package com.health.aimanager.manager.mainmanager.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.health.aimanager.iletter.R;
import com.health.aimanager.iletter.VipDataApi;
import com.health.aimanager.member.view.ActivityFeedback;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import app.clean2.PreferenceStore;
import stubserver.StubServerRule;

@RunWith(RobolectricTestRunner.class)
public class MineTabLoginTest {

    @Rule
    public StubServerRule stub = new StubServerRule();

    private View loginDialog;

    private void fillAndLogin(String user, String password) {
        ((EditText) loginDialog.findViewById(R.id.textInputEditText_user)).setText(user);
        ((EditText) loginDialog.findViewById(R.id.textInputEditText_pw)).setText(password);
        loginDialog.findViewById(R.id.button_login).performClick();
    }

    @Test
    public void emptyFieldIsRefusedAndAnAccountLoginIsPostedButNotGrantedVip() throws Exception {
        ActivityFeedback host = Robolectric.buildActivity(ActivityFeedback.class).setup().get();
        new MineTabFragment().logoInOther();
        shadowOf(Looper.getMainLooper()).idle();
        loginDialog = host.getWindow().getDecorView().findViewById(R.id.button_login).getRootView();
        ((CheckBox) loginDialog.findViewById(R.id.cb_member_check)).setChecked(true);

        fillAndLogin("user1", "");
        fillAndLogin("user1", "pw1");
        StubServerRule.waitFor(() -> !stub.server.records("user").isEmpty());

        List<JsonObject> accounts = stub.server.records("user");
        assertEquals(1, accounts.size());
        assertEquals("user1", accounts.get(0).get("userName").getAsString());
        assertFalse(PreferenceStore.getInstance().getBoolean(VipDataApi.WX_USERINFO_LOGIN_LOCAL_KEY, false));
        assertTrue(loginDialog.isAttachedToWindow());
    }
}
