/*
 * Shows a menu screen whose onCreate sets up a themed status bar, a toolbar title and a back
 * arrow. Each of the first four buttons opens one of the list or statement screens. A fifth button
 * reads an id from a text field and sends a delete request through DeleteConfirmDialog with
 * UserLoginApi. On success it also calls VipDataApi.deleteVipPayStatusByPayNotifyOpenid for the
 * same id, and either outcome is written into a status text view.
 */
package com.health.aimanager.member.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.health.aimanager.iletter.R;
import com.health.aimanager.iletter.VipDataApi;
import androidx.appcompat.app.AppCompatActivity;

import app.health.api.UserLoginApi;

import model.HttpResult;

import com.gyf.immersionbar.ImmersionBar;

import app.clean2.CleanConstants;
import app.clean2.PreferenceStore2;
import app.clean2.AppContextHolder;

import listener.DeleteDialog;

import network.DeleteConfirmDialog;

import com.kongzue.dialogx.dialogs.TipDialog;

public class MyActivityList extends AppCompatActivity {
    /**
     * Filled by ButterKnife.bind in onCreate and null before that call.
     */
    @BindView(R.id.root)
    ViewGroup root;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Toolbar navigation clicks route here and behave like the system back button.
     */
    private void onNavigateBack(View v) {
        onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_activity_list);
        // Must follow setContentView, since binding searches the inflated hierarchy for root and
        // toolbar.
        ButterKnife.bind(this);

        // The stored theme colour string, or CleanConstants.accentColor when none is saved, tints
        // the status bar; the navigation bar uses a fixed colour resource.
        String bgColor = PreferenceStore2.getInstance().getString("update_evenbus_main_theme_save", CleanConstants.accentColor);
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(bgColor)
                .navigationBarColor(R.color.backgroundColor)
                .init();

        toolbar.setTitle("My");
        setSupportActionBar(toolbar);

        // setSupportActionBar must come first; otherwise getSupportActionBar returns null and
        // these calls throw.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        toolbar.setNavigationOnClickListener(this::onNavigateBack);


        ((ConstraintLayout) findViewById(R.id.submitBtn1))
                .setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The application context only names the target component.
                                // startActivity is called on this activity, so the new screen
                                // opens in the current task.
                                Context context = AppContextHolder.getContext();
                                MyActivityList.this.startActivity(new Intent(context,
                                        MyActivityListFeedBack.class));
                            }
                        }

                );

        ((ConstraintLayout) findViewById(R.id.submitBtn2))
                .setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Context context = AppContextHolder.getContext();
                                MyActivityList.this.startActivity(new Intent(context,
                                        MyActivityListPayStatement.class));
                            }
                        }

                );

        ((ConstraintLayout) findViewById(R.id.submitBtn3))
                .setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Context context = AppContextHolder.getContext();
                                MyActivityList.this.startActivity(new Intent(context,
                                        MyActivityListPayNotify.class));
                            }
                        }

                );

        ((ConstraintLayout) findViewById(R.id.submitBtn33))
                .setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Context context = AppContextHolder.getContext();
                                MyActivityList.this.startActivity(new Intent(context,
                                        MyActivityListBeforePayStatement.class));
                            }
                        }

                );

        // Both views are captured by the listener below. findViewById returns null if the layout
        // lacks an id, which is why the click handler checks inputOpen and the callbacks check
        // inputOpenInfo.
        EditText inputOpen = findViewById(R.id.inputOpen);
        TextView inputOpenInfo = findViewById(R.id.inputOpenInfo);

        ((ConstraintLayout) findViewById(R.id.submitBtn4))
                .setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if(inputOpen == null){
                                    return;
                                }
                                // The id is trimmed before the empty check, so input of only
                                // spaces counts as empty. For input "  abc  ", the request path
                                // becomes openId/abc.
                                String openId = inputOpen.getText().toString().trim();
                                if (openId.isEmpty()) {
                                    // Empty input shows a tip dialog and sends no request.
                                    TipDialog.show("inputOpen内容不能为空，请填写再提交");
                                } else {
                                    // This activity is handed to DeleteConfirmDialog.delete, and
                                    // the request path is openId/ followed by the trimmed id.
                                    DeleteConfirmDialog.delete(MyActivityList.this)
                                            .api(new UserLoginApi().setApiAddValue("openId/" + openId))
                                            .request(
                                                    new DeleteDialog<HttpResult<UserLoginApi.UserLoginInfo>>() {
                                                        @Override
                                                        public void onFail(Exception e) {
                                                            // The failure text says no matching account was
                                                            // found or it was already cancelled, and suggests
                                                            // contacting support.
                                                            if (inputOpenInfo != null) {
                                                                inputOpenInfo.setVisibility(View.VISIBLE);
                                                                inputOpenInfo.setText(
                                                                        "找不到相关账号信息，或者已经注销了，若还有疑问建议联系客服。");
                                                            }
                                                        }

                                                        @Override
                                                        public void onSucceed(HttpResult<UserLoginApi.UserLoginInfo> result) {
                                                            // Runs only after the server call succeeds; it
                                                            // passes the same trimmed id and runs before the
                                                            // success text is shown.
                                                            VipDataApi.deleteVipPayStatusByPayNotifyOpenid(
                                                                    MyActivityList.this,
                                                                    true,
                                                                    openId);

                                                            if (inputOpenInfo != null) {
                                                                inputOpenInfo.setVisibility(View.VISIBLE);
                                                                inputOpenInfo.setText(
                                                                        "注销账号成功");
                                                            }
                                                        }
                                                    });
                                }
                            }
                        }

                );
    }


}
