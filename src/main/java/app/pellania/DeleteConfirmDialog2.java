/*
 * A modal confirm dialog with a title, a message, a labelled checkbox, and sure and cancel
 * buttons. The constructor inflates the layout and wires both buttons to onClick, which reports
 * the choice to the optional ConfirmCallback and then dismisses the dialog. The text setters can
 * be called at any time after construction, and they keep the layout's own text when given null or
 * empty strings.
 */
package app.pellania;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.health.aimanager.iletter.R;

public class DeleteConfirmDialog2 extends Dialog implements View.OnClickListener {

    public Context context;
    public TextView titleText, contentText;
    public TextView checkBoxText;
    public final CheckBox checkBox;
    public Button sureButton, cancelButton;
    public RelativeLayout lastShowLayout;
    public ConfirmCallback callback;

    /**
     * Touching outside does not close the dialog. The back key still cancels it through the
     * default Dialog handling, which bypasses onClick, so the callback is not told about that
     * close.
     */
    public DeleteConfirmDialog2(Context context, ConfirmCallback callback) {

        super(context, R.style.customClearDialogStyle);
        this.setContentView(R.layout.videomanager_dialog_wx_delete_3);
        this.setCanceledOnTouchOutside(false);
        this.context = context;
        this.titleText = this.findViewById(R.id.appmanager_layout_title_dialog_1_1);
        this.contentText = this.findViewById(R.id.appmanager_dialog_content_1);
        this.checkBoxText = this.findViewById(R.id.filemanager_layout_dialog_all_text_7);
        this.checkBox = this.findViewById(R.id.filemanager_layout_dialog_all_photo_7);
        this.sureButton = this.findViewById(R.id.filemanager_layout_dialog_all_sure_7);
        this.cancelButton = this.findViewById(R.id.appmanager_cancel_btn_1);
        this.lastShowLayout = (RelativeLayout) this.findViewById(R.id.videomanager_layoutid_dealog_lastshow_3);
        // Forces this section to be visible, whatever visibility the layout gives it.
        lastShowLayout.setVisibility(View.VISIBLE);
        this.cancelButton.setOnClickListener(this);
        this.sureButton.setOnClickListener(this);
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {

        // Each button calls the callback first and then dismisses. Sure passes the checkbox state
        // as it is at the moment of the click. With a null callback, either button just closes the
        // dialog.
        switch (v.getId()) {
            case R.id.appmanager_cancel_btn_1:
                if (callback != null) {
                    this.callback.cancel();
                }
                this.dismiss();
                break;
            case R.id.filemanager_layout_dialog_all_sure_7:
                if (callback != null) {
                    this.callback.sure(checkBox.isChecked());
                }
                this.dismiss();
                break;
        }
    }

    /**
     * For each button press, exactly one of these is called, and it runs before the dialog is
     * dismissed.
     */
    public interface ConfirmCallback {

        public void sure(boolean checked);

        public void cancel();
    }

    /**
     * 设置内容
     *
     * @param content
     */
    public void setDialogContent(String content) {

        // A null or empty argument is ignored here and in the other setters, so the layout's
        // default text stays.
        if (!TextUtils.isEmpty(content)) {
            contentText.setText(content);
        }
    }

    /**
     * 设置标题
     *
     * @param title
     */
    public void setDialogTitle(String title) {

        if (!TextUtils.isEmpty(title)) {
            titleText.setText(title);
        }
    }

    /**
     * 设置确认按钮
     *
     * @param sure
     */
    public void setBtnSureText(String sure) {

        if (!TextUtils.isEmpty(sure)) {
            sureButton.setText(sure);
        }
    }

    /**
     * 设置checkbox的文本
     *
     * @param text
     */
    public void setCheckBoxText(String text) {

        if (!TextUtils.isEmpty(text)) {
            checkBoxText.setText(text);
        }
    }

}
