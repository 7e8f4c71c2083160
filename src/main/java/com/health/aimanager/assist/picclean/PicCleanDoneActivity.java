package com.health.aimanager.assist.picclean;

import android.text.format.Formatter;
import android.widget.TextView;

import com.health.aimanager.iletter.R;

/** Result page after a picture clean: shows the freed size and the number of pictures. */
public class PicCleanDoneActivity extends BaseClearActivity {

    @Override
    public int getLayoutId() {
        return R.layout.dp_pic_clean_done;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void initView() {
        long size = getIntent().getLongExtra("garbageSize", 0);
        int num = getIntent().getIntExtra("pic_clean_num", 0);
        ((TextView) findViewById(R.id.tv_clean_result)).setText(
                getString(R.string.pic_clean_done_result, num, Formatter.formatFileSize(this, size)));
    }
}
