/*
 * Shows a full-screen RulerView page. onCreate binds the ruler through Butter Knife, hides the
 * status and navigation bars, then sets the ruler's unit type. The back key closes the page; other
 * keys keep their default handling.
 */
package com.health.aimanager.manager.mytoolmanager;

import android.os.Bundle;
import android.view.KeyEvent;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.health.aimanager.iletter.R;
import com.gyf.immersionbar.BarHide;
import com.health.aimanager.manager.mytoolmanager.widget.RulerView;

import com.gyf.immersionbar.ImmersionBar;

public class RulerActivity extends AppCompatActivity {

    @BindView(R.id.rulerView)
    RulerView rulerView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ruler);
        // Must follow setContentView, because binding looks up rulerView in the layout just set,
        // and the setUnitType call below needs that field filled.
        ButterKnife.bind(this);

        //隐藏状态栏和导航栏
        ImmersionBar
                .with(this)       //传入Activity
                .hideBar(BarHide.FLAG_HIDE_BAR)
                .init();

        rulerView.setUnitType(1);
    }

    /**
     * 按返回键时关闭页面，其他按键交给系统处理
     *
     * @param keyCode
     * @param event
     * @return
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        new StringBuilder().append("RulerActivity onKeyDown==").append(keyCode).append(",event==").append(event);

        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                finish();
                // Returning true marks the key as handled, so the system's own back handling does
                // not also run.
                return true;
            default:
                break;
        }

        return super.onKeyDown(keyCode, event);
    }

}
