/*
 * Shows a list of feedback strings. onCreate asks VipDataApi.getFeedBackList for data and renders
 * each List value delivered on the EventBus2 channel get_my_feedback_list. Tapping a row copies
 * its text through VipDataApi.copy and shows a toast with the row's position and text.
 */
package com.health.aimanager.member.view;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.health.aimanager.iletter.R;
import com.health.aimanager.iletter.VipDataApi;

import java.util.List;

import com.gyf.immersionbar.ImmersionBar;

import app.clean2.CleanConstants;
import app.clean2.PreferenceStore2;

import app.bus.EventBus2;
import app.bus.EventObserver;

public class MyActivityListFeedBack extends AppCompatActivity {
  public ListView listView;
  @BindView(R.id.root)
  ViewGroup root;

  @BindView(R.id.toolbar)
  Toolbar toolbar;

  private void onNavigateBack(View v) {
    onBackPressed();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.my_activity_list_feedback);
    // Must follow setContentView so that the binding finds root and toolbar in the inflated
    // layout.
    ButterKnife.bind(this);

    String bgColor = PreferenceStore2.getInstance()
                                     .getString("update_evenbus_main_theme_save",
                                                CleanConstants.accentColor);
    ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(bgColor)
                .navigationBarColor(R.color.backgroundColor)
                .init();

    toolbar.setTitle("ListFeedBack");
    setSupportActionBar(toolbar);

    // Valid only after setSupportActionBar; before that call, getSupportActionBar returns null.
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    getSupportActionBar().setHomeButtonEnabled(true);
    toolbar.setNavigationOnClickListener(this::onNavigateBack);

    VipDataApi.getFeedBackList(this, true);

    listView = (ListView) findViewById(R.id.list_view);
    EventBus2.getDefault("get_my_feedback_list")
             .observe(this
                     , new EventObserver<Object>() {
              @Override
              public void onChanged(Object changedData) {
                // Null or non-List payloads are ignored and leave the current list as it is. Each
                // List payload builds a new adapter and click listener that replace the previous
                // ones.
                if (changedData != null) {
                  if (changedData instanceof List) {
                    // The cast is unchecked. ArrayAdapter shows CharSequence elements as they are
                    // and calls toString on anything else.
                    List<String> data = (List<String>) changedData;

                    // 使用 ArrayAdapter 将数组数据与文本视图关联起来
                    ArrayAdapter<String> adapter = new ArrayAdapter<>(
                            MyActivityListFeedBack.this
                            ,
                            R.layout.item_list_textview,
                            data);

                    // 设置适配器给 ListView
                    listView.setAdapter(adapter);

                    // 设置列表项点击事件
                    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                      // The ArrayAdapter constructor that takes only a layout requires the root of
                      // item_list_textview to be a TextView, which makes the cast on the clicked
                      // view hold.
                      @Override
                      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // 获取点击的列表项文本
                        String selectedText = ((TextView) view).getText().toString();

                        // position is zero-based, so tapping the first row copies its text and the
                        // toast shows 0 followed by that text.
                        VipDataApi.copy(selectedText);
                        // 显示选择结果到用户界面
                        Toast.makeText(MyActivityListFeedBack.this
                                , "您选择的" + position + "是：" + selectedText, Toast.LENGTH_LONG).show();
                      }
                    });

                  }
                }
              }
            });
  }

}
