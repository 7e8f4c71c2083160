/*
 * Builds the dialog from one layout in the constructor, hides an extra view of that layout and
 * routes both button clicks to onClick. With a listener, sure or cancel is forwarded and the
 * dialog stays open until the listener dismisses it; with no listener, either button dismisses.
 * The setters ignore null or empty text, so the layout's defaults stay.
 */
package com.health.aimanager.manager.videomanager;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.health.aimanager.iletter.R;

/**
 * Confirmation with a title, a message and sure/cancel buttons; the buttons report to the
 * listener, which decides when to dismiss.
 */
public class ConfirmDialog extends Dialog implements View.OnClickListener {

    public TextView titleText, contentText;
    public Button sureButton, cancelButton;
    public ConfirmDialogListener listener;

    public ConfirmDialog(Context context, ConfirmDialogListener listener) {
        super(context, R.style.customClearDialogStyle);
        setContentView(R.layout.videomanager_dialog_wx_delete_3);
        titleText = findViewById(R.id.appmanager_layout_title_dialog_1_1);
        contentText = findViewById(R.id.appmanager_dialog_content_1);
        sureButton = findViewById(R.id.filemanager_layout_dialog_all_sure_7);
        cancelButton = findViewById(R.id.appmanager_cancel_btn_1);
        findViewById(R.id.videomanager_layoutid_dealog_lastshow_3).setVisibility(View.GONE);
        sureButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // A null listener makes both buttons act as close; the listener field is public and can be
        // set to null after construction.
        if (listener == null) {
            dismiss();
        } else if (v == sureButton) {
            listener.sure();
        } else {
            // Any click that is not on sureButton is treated as cancel.
            listener.cancel();
        }
    }

    public interface ConfirmDialogListener {
        void sure();

        void cancel();
    }

    /**
     * Null or empty values leave the layout's text in place, so callers can pass optional strings
     * without blanking the view.
     */
    public void setDialogTitle(String title) {
        if (!TextUtils.isEmpty(title)) {
            titleText.setText(title);
        }
    }

    public void setDialogContent(String content) {
        if (!TextUtils.isEmpty(content)) {
            contentText.setText(content);
        }
    }

    public void setBtnSureText(String sure) {
        if (!TextUtils.isEmpty(sure)) {
            sureButton.setText(sure);
        }
    }
}
