package app.pellania;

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

import java.util.List;

import app.clean2.AppContextHolder;
import app.clean2.CleanFileUtils;
import app.clean2.TaskExecutor;

/**
 * Copies the given files into the album folder and shows the progress.
 */
public class SaveToAlbumDialog extends Dialog implements View.OnClickListener{
	public static final int MSG_PROGRESS = 9;
	public List<WxManagerItemInfo> items;

	public Context context;
	public TextView titleView, contentView;
	public Button cancelButton;
	public final ProgressBar progressBar;
	public final LinearLayout buttonLayout;
	public int totalCount = 0;
	public int sentCount = 0;
	public boolean autoDismiss;

	public SaveCallback callback;

	public boolean saveSuccess;
	/**
	 * Created without a Looper, so the handler runs on the thread that builds the dialog. It
	 * handles 1 (start copying), 2 (step done), 3 (all done) and MSG_PROGRESS.
	 */
	public Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 1:
					startSend();
					break;
				case 2:
					SaveToAlbumDialog.this.progressBar.setProgress(sentCount);
					// sentCount is raised on the copy thread, so the text shows whatever count was
					// reached when this message is handled, e.g. "(3 / 10)".
					contentView.setText("正在导出第(" + sentCount + " / " + totalCount + ")个,请稍等..." + "  ");
					break;
				case 3:
					if (saveSuccess) {
						Toast.makeText(context, "文件已保存至" + " /" + "DCIM" + "/" + "情书大全相册" + " ", Toast.LENGTH_SHORT).show();
					} else {
						Toast.makeText(context, "文件已保存失败" + " ", Toast.LENGTH_SHORT).show();
					}
					if (callback != null) {
						// The callers read this as delete-after-export, so it is true only when
						// autoDismiss was asked for and every copy in the run succeeded.
						callback.dialogDoFinish(autoDismiss && saveSuccess);
					}
					postDelayed(new Runnable() {
						@Override
						public void run() {
							SaveToAlbumDialog.this.dismiss();
						}
					}, 500L);
					break;
				case MSG_PROGRESS:
					progressBar.getMax();
					// msg.obj must be an Integer; a null or any other type throws here.
					int progress = (int) msg.obj;
					progressBar.setProgress(progress);
					break;
			}
		}
	};

	public SaveToAlbumDialog(Context context, SaveCallback callback) {
		super(context, R.style.customClearDialogStyle);
		setContentView(R.layout.appmanager_dialog_one_btn_2_1);
		this.context = context;
		// saveSuccess is also set to true again at the start of each call to show.
		saveSuccess=true;
		this.titleView = (TextView) findViewById(R.id.appmanager_layout_title_dialog_1_1);
		this.contentView = (TextView) findViewById(R.id.appmanager_dialog_content_1);
		this.cancelButton = (Button) findViewById(R.id.appmanager_cancel_btn_1);
		this.progressBar = (ProgressBar) findViewById(R.id.myProgressBar);
		buttonLayout = (LinearLayout) findViewById(R.id.appmanager_cancel_1);
		cancelButton.setOnClickListener(this);
		this.callback = callback;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.appmanager_cancel_btn_1: {
				if (callback != null) {
					callback.cancel();
				}
				this.dismiss();
			}
		}
	}

	/**
	 * Sets the content text; empty text is ignored.
	 * @param content
	 */
	public void setDialogContent(String content) {
		if (!TextUtils.isEmpty(content)) {
			contentView.setText(content);
		}
	}
	/**
	 * Sets the title text; empty text is ignored.
	 * @param message
	 */
	public void setDialogTitle(String message) {
		if (!TextUtils.isEmpty(message)) {
			titleView.setText(message);
		}
	}

	/**
	 * Shows or hides the button area.
	 * @param isShow
	 */
	public void setBtnShow(boolean isShow) {
		if (isShow) {
			buttonLayout.setVisibility(View.VISIBLE);
		} else {
			buttonLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * With a null or empty list no copy starts, totalCount keeps its old value and message 3 never
	 * arrives, so the dialog stays open until it is cancelled.
	 */
	public void show(List<WxManagerItemInfo> items, boolean autoDismiss) {
		this.sentCount = 0;
		this.saveSuccess = true;
		this.items = items;
		this.autoDismiss = autoDismiss;
		if (items != null && items.size() > 0) {
			totalCount = items.size();
			this.progressBar.setMax(totalCount);
			progressBar.setProgress(0);
			// The message is queued, so this.show() below runs before startSend.
			handler.sendEmptyMessage(1);
		}
		this.show();
	}
	/**
	 * Sets the maximum and posts the progress after a short delay.
	 * @param maxProgress
	 */
	public void startDeleteFile(final int maxProgress, final int progress) {
		progressBar.setMax(maxProgress);
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				Message msg = handler.obtainMessage();
				msg.obj = progress;
				msg.what = SaveToAlbumDialog.MSG_PROGRESS;
				handler.sendMessage(msg);
			}
		}, 300);
	}

	// Copies the files on a background task and reports progress to the handler
	public final void startSend() {
		// Runs off the main thread and reads the items field on every pass, so the list must not
		// change until message 3 is sent.
		TaskExecutor.executeNormalTask("-WxManagerSend2PhotoDialogNew5-startSend-140--", new Runnable() {
			@Override
			public void run() {
				for (int i = 0; i < items.size(); i++) {
					sendFile(items.get(i));
					sentCount++;
					// One step per item, including items whose file is missing and was skipped.
					handler.sendEmptyMessage(2);
				}
				handler.sendEmptyMessage(3);
			}
		});
	}

	/**
	 * dialogDoFinish is called on the handler's thread after the last item. The cancel button only
	 * calls cancel and dismisses; a copy already started keeps running.
	 */
	public interface SaveCallback {
		void dialogDoFinish(boolean success);

		void cancel();
	}

	public void sendFile(WxManagerItemInfo item) {
		// Missing files are skipped and leave saveSuccess unchanged.
		if (item.getFile().exists()) {
			String savePath = AppContextHolder.haveSDCard() ?
					Environment.getExternalStorageDirectory().getAbsolutePath() + "/DCIM/" + "情书大全相册" + "/" :
					App.getInstance().getFilesDir().getAbsolutePath() + "/" + "DCIM" + "/" + "情书大全相册" + "/";

			boolean success = CleanFileUtils.copyFile2FileVideoAndPic(item.getFile().getAbsolutePath(), savePath, "", false);
			// Once a copy has failed, the result stays failed
			if (saveSuccess) {
				saveSuccess = success;
			}
		}
	}

}
