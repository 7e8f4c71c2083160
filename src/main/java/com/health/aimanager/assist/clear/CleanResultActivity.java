/*
 * Reads the "size" extra once in onCreate, picks one of three texts for the result line, and makes
 * two views close the page.
 */
package com.health.aimanager.assist.clear;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.health.aimanager.iletter.R;

import app.clean2.AppContextHolder;

/**
 * Result page after a clean: "size" is the bytes freed (long), or a count of deleted items as text.
 */
public class CleanResultActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.videomanager_memory_clean_3);
        ((TextView) findViewById(R.id.filemanager_layoutid_document_textview_title_7)).setText(R.string.videomanager_finish_done_infor_3);
        TextView resultText = (TextView) findViewById(R.id.videomanager_layoutid_memory_clean_3);
        // Missing extras give null, which falls through to the no-garbage text.
        Object size = getIntent().getExtras() == null ? null : getIntent().getExtras().get("size");
        // Only a positive Long counts as a freed size. A Long of 0, an Integer or any other type
        // also shows the no-garbage text; for example, 0L shows that text instead of a freed
        // amount.
        if (size instanceof Long && (Long) size > 0) {
            // Html.fromHtml renders the font tag, so the formatted amount appears in the highlight
            // colour inside the sentence.
            resultText.setText(Html.fromHtml("成功释放<font color='#ff3c00'>" + AppContextHolder.formetFileSize((Long) size, false) + "</font>东东！"));
        } else if (size instanceof String) {
            // A String is inserted as given; nothing checks that it is a number.
            resultText.setText(Html.fromHtml("成功删除<font color='#ff3c00'>" + size + "</font>个东东！"));
        } else {
            resultText.setText(R.string.videomanager_finish_no_garb_3);
        }
        View.OnClickListener close = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        };
        findViewById(R.id.appmanager_quick_clean_1).setOnClickListener(close);
        findViewById(R.id.filemanager_layout_allfie_back_1).setOnClickListener(close);
    }
}
