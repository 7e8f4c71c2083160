/*
 * Copies a list of photo items into a DCIM album folder on a background task while the dialog
 * shows progress, then reports the result. show resets the counters and posts message 1, and the
 * handler starts sendAllFiles. Its worker copies each file, counts it and posts 2 for progress,
 * then posts 3 to show a toast, call the listener and close. The handler runs on the thread that
 * built the dialog, so every view update happens there, while doneCount and copySucceeded are
 * written by the worker. startDeleteFile reuses the bar for a separate count through PROGRESS_MSG.
 */
package app.clean.media;

import android.app.Dialog;
import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.health.aimanager.App;
import com.health.aimanager.iletter.R;
import com.health.aimanager.manager.wxmanager.PhotoItem;

import java.util.List;

import app.clean2.AppContextHolder;
import app.clean2.CleanFileUtils;
import app.clean2.TaskExecutor;

public class ExportDialog extends Dialog implements View.OnClickListener {
    public Context context;
    public TextView titleView;
    public TextView contentView;
    public Button cancelButton;
    public ExportDialogListener listener;
    public List<PhotoItem> files;
    public int totalCount = 0;
    public int doneCount = 0;
    public static final int PROGRESS_MSG = 9;
    /**
     * The no-argument Handler binds to the Looper of the constructing thread, so the dialog must
     * be built on a thread that has one.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    sendAllFiles();                    break;
                case 2:
                    progressBar.setProgress(doneCount);
                    // Example: after the second of five files the bar stands at 2 of a max of 5
                    // and the text shows 2 / 5.
                    contentView.setText("正在导出第(" + doneCount + " / " + totalCount + ")个,请稍等...  ");                    break;
                case 3:                    if (copySucceeded) {
                        Toast.makeText(context, "文件已保存至 " + "/DCIM/情书大全相册 ", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(context, "文件已保存失败 ", Toast.LENGTH_SHORT).show();
                    }
                    if (listener != null) {
                        // Passes true only when the caller asked for autoFinish and every copy
                        // succeeded; a single failure passes false.
                        listener.dialogDoFinish(autoFinish && copySucceeded);
                    }                    postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ExportDialog.this.dismiss();
                        }
                    }, 500);                    break;
                case PROGRESS_MSG:
                    int max = progressBar.getMax();
                    // obj holds the Integer boxed from freeCount in startDeleteFile.
                    int tmpCount = (int) msg.obj;
                    progressBar.setProgress(tmpCount);
                    break;
                default:                    break;
            }
        }
    };
    public final ProgressBar progressBar;
    public final LinearLayout cancelLayout;
    /**
     * Starts each run true and can only turn false during it; show resets it.
     */
    public boolean copySucceeded;
    public boolean autoFinish;

    public ExportDialog(Context context, ExportDialogListener listener) {
        super(context, R.style.customClearDialogStyle);
        setContentView(R.layout.appmanager_dialog_one_btn_2_1);
        this.context = context;
        copySucceeded = true;
        this.listener = listener;
        titleView = (TextView) findViewById(R.id.appmanager_layout_title_dialog_1_1);
        contentView = (TextView) findViewById(R.id.appmanager_dialog_content_1);
        cancelButton = (Button) findViewById(R.id.appmanager_cancel_btn_1);
        progressBar = (ProgressBar) findViewById(R.id.myProgressBar);
        cancelLayout = (LinearLayout) findViewById(R.id.appmanager_cancel_1);
        cancelButton.setOnClickListener(this);
    }

    public final void sendAllFiles() {
        TaskExecutor.executeNormalTask("-QqManagerWxSend2Photo6-startSend-140--", new Runnable() {
            @Override
            public void run() {
                // Items that sendFile skips still count toward doneCount, so the bar reaches
                // totalCount either way.
                for (int i = 0; i < files.size(); i++) {
                    sendFile(files.get(i), "/DCIM/情书大全相册/");
                    doneCount++;
                    handler.sendEmptyMessage(2);
                }
                // Sent after the loop, so the finish message is queued behind every progress
                // message.
                handler.sendEmptyMessage(3);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.appmanager_cancel_btn_1:                if (null != listener) {
                    listener.cancel();
                }
                dismiss();                break;
            default:                break;
        }
    }

    public void sendFile(PhotoItem fileItem, String destDir) {
        if (fileItem == null || TextUtils.isEmpty(fileItem.getFilePath())) {
            return;
        }
        String destPath;
        // With an SD card the folder goes under external storage, otherwise under the app's files
        // directory.
        if (AppContextHolder.haveSDCard()) {
            destPath = Environment.getExternalStorageDirectory().getAbsolutePath() + destDir;
        } else {
            destPath = App.getInstance().getFilesDir().getAbsolutePath() + destDir;
        }        boolean result = CleanFileUtils.copyFile2FileVideoAndPic(fileItem.getFilePath(), destPath, "", false);
        // Once false it stays false: results true, false, true leave copySucceeded false.
        if (copySucceeded) {
            copySucceeded = result;
        }
    }

    public void setBtnShow(boolean isShow) {
        if (isShow) {
            cancelLayout.setVisibility(View.VISIBLE);
        } else {
            cancelLayout.setVisibility(View.GONE);
        }
    }

    public void setDialogContent(String content) {
        if (!TextUtils.isEmpty(content)) {
            contentView.setText(content);
        }
    }

    public void setDialogTitle(String title) {
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
    }

    /**
     * With a null or empty list no copy starts and message 3 never arrives, so the listener is not
     * called, but the dialog is still shown.
     */
    public void show(List<PhotoItem> files, boolean autoFinish) {
        doneCount = 0;
        copySucceeded = true;
        this.files = files;
        this.autoFinish = autoFinish;
        if (null != files && files.size() > 0) {
            totalCount = files.size();
            // The max equals the item count, so each finished item moves the bar one step.
            progressBar.setMax(totalCount);
            progressBar.setProgress(0);
            handler.sendEmptyMessage(1);
        }
        this.show();
    }

    /**
     * Sets the bar's max now and its progress 300 ms later through PROGRESS_MSG, leaving the copy
     * counters untouched. Example: totalCount 10 and freeCount 4 leave the bar at 4 of 10.
     */
    public void startDeleteFile(int totalCount, int freeCount) {
        progressBar.setMax(totalCount);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Message msg = handler.obtainMessage();
                msg.obj = freeCount;
                msg.what = PROGRESS_MSG;
                handler.sendMessage(msg);
            }
        }, 300);
    }

    /**
     * Callbacks for a cancel tap and for the end of a copy run.
     */
    public interface ExportDialogListener {
        void cancel();

        void dialogDoFinish(boolean clearStep6);
    }
}
