package app.uninstall;

import com.kongzue.dialogx.dialogs.WaitDialog;

/**
 * A "please wait" spinner over the current screen (DialogX's WaitDialog), until close().
 */
public class LoadingDialog {

    public void show() {
        WaitDialog.show("请稍候...");
    }

    public void close() {
        WaitDialog.dismiss();
    }
}
