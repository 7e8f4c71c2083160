/*
 * Shows a full-screen page whose background changes on each tap of the root layout. Three fixed
 * colors are stepped through, with progress counted in clickCount, and the fourth tap closes the
 * activity.
 */
package com.health.aimanager.manager.mytoolmanager;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.health.aimanager.iletter.R;
import com.gyf.immersionbar.BarHide;

import com.gyf.immersionbar.ImmersionBar;

public class ScreenActivity extends AppCompatActivity {
    public int clickCount = 0;
    public LinearLayout contentLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_screen);
        //隐藏状态栏和导航栏并全屏
        ImmersionBar
                .with(this)       //传入Activity
                .hideBar(BarHide.FLAG_HIDE_BAR)
                .fullScreen(true)
                .init();
        contentLayout = findViewById(R.id.linear1);
        //每次点击切换一种背景色，第四次点击关闭页面
        contentLayout.setOnClickListener(v -> {
            // The checks run from 3 down to 0 so that each tap advances exactly one step. With
            // count 0 only the last block matches and sets count to 1; the next tap then matches
            // at the 1 block. In ascending order, one tap would cascade 0→1→2→3 and set all three
            // colors at once.
            if (clickCount==3) {
                finish();
            }
            if (clickCount==2) {
                contentLayout.setBackgroundColor(Color.WHITE);
                clickCount++;
            }   if (clickCount==1) {
                contentLayout.setBackgroundColor(0xFF0000FE);
                clickCount++;
            }   if (clickCount==0) {
                contentLayout.setBackgroundColor(0xFF00FF01);
                clickCount++;
            }
        });
    }

}
