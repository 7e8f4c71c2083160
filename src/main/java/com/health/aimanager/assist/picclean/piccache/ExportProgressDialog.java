/*
 * Shows a modal progress dialog while a list of files is copied into a save folder on a background
 * task, then reports the result. show(List, boolean) resets the counters, sizes the progress bar
 * and posts message 1 to the handler, which calls startCopy. The worker calls sendFile for each
 * item, bumps copiedCount and posts message 2, then posts message 3 once the loop ends. Message 3
 * shows a success or failure toast based on copySuccess, tells the callback the overwrite flag and
 * dismisses the dialog half a second later. setSavePath has to be called before show, because the
 * worker reads savePath for every file.
 */
package com.health.aimanager.assist.picclean.piccache;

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

import com.health.aimanager.iletter.R;

import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

import app.clean2.AppContextHolder;
import app.clean2.CleanFileUtils;

/**
 * T only has to expose a path; the dialog reads nothing else from each item.
 */
public class ExportProgressDialog <T extends ExportProgressDialog.FilePathProvider> extends Dialog implements View.OnClickListener {

	public static final int MSG_PROGRESS = 9;
	public Button cancelButton;
	public TextView titleView;
	public final ProgressBar progressBar;
	public TextView contentView;
	public final LinearLayout cancelLayout;
	public Context hostContext;
	public List<T> files;
	public int totalCount = 0; //总共需要导出的个数
	public int copiedCount = 0; //已经导出的个数
	public boolean overwrite;
	public boolean copySuccess = true; //全部拷贝完毕后再统一提示成功或失败
	public String savePath;
	public ExecutorService executor; // 执行拷贝任务的线程池，为空时新建线程执行
	public ExportCallback callback;

	/**
	 * A Handler built without a Looper binds to the creating thread's looper, so the dialog must
	 * be built on the main thread for these UI updates to run there.
	 */
	public Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
				// The literal 9 equals MSG_PROGRESS, which startDeleteFile sends with the new
				// progress boxed as an Integer in msg.obj.
				case 9:
					int maxa = progressBar.getMax();
					int progress = (int) msg.obj;
					progressBar.setProgress(progress);
					break;
				case 1:
					startCopy();
					break;
				case 2:
					// Example: with 4 files, after the second copy the bar shows 2 of a max of 4
					// and the text reads (2 / 4).
					progressBar.setProgress(copiedCount);
					contentView.setText("正在导出第(" + copiedCount + " / "
							+ totalCount + ")个,请稍等...  ");
					break;
				case 3:
					if (copySuccess) {
						Toast.makeText(hostContext, "文件已保存至 " + savePath + " ",
								Toast.LENGTH_SHORT).show();
					} else {
						Toast.makeText(hostContext, "文件保存失败 ",
								Toast.LENGTH_SHORT).show();
					}
					if (callback != null) {
						// The callback runs before the delayed dismiss, so it is told the result
						// while the dialog is still showing.
						callback.dialogDoFinish(overwrite);
					}
					postDelayed(new Runnable() {
						@Override
						public void run() {
							dismiss();
						}
					}, 500);
					break;
				default:
					break;
			}
		}

		;
	};

	public ExportProgressDialog(Context context, ExportCallback callback) {
		super(context, R.style.customClearDialogStyle);
		setContentView(R.layout.dp_dialog_one_btn_pb);
		hostContext = context;
		copySuccess = true;
		this.callback = callback;
		titleView = (TextView) findViewById(R.id.tv_dialog_title);
		contentView = (TextView) findViewById(R.id.tv_dialog_top_content);
		cancelButton = (Button) findViewById(R.id.btn_cancle);
		progressBar = (ProgressBar) findViewById(R.id.myProgressBar);
		cancelLayout = (LinearLayout) findViewById(R.id.ll_btn_cancel);
		cancelButton.setOnClickListener(this);
	}

	public final void startCopy() {
		Runnable task = new Runnable() {
			@Override
			public void run() {
				// copiedCount goes up after every attempt whatever the result, so the bar still
				// reaches totalCount when copies fail; failures surface only through copySuccess.
				for (int i = 0; i < files.size(); i++) {
					sendFile(files.get(i), savePath);
					copiedCount++;
					handler.sendEmptyMessage(2);
				}
				handler.sendEmptyMessage(3);
			}
		};

		// Without a pool from setThreadPool, each call starts a new thread; the list is still
		// copied one file at a time inside that single task.
		Executor executor = this.executor;
		if (executor == null) {
			new Thread(task).start();
		} else {
			executor.execute(task);
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btn_cancle) {
			if (callback != null) {
				callback.cancel();
			}
			dismiss();
		}
	}

	/**
	 * Null items or items with an empty path are skipped and leave copySuccess as it is. Otherwise
	 * the relative savePath is prefixed with the external storage root when AppContextHolder
	 * reports an SD card, or with the app's private files dir. The parameter is reassigned only
	 * locally, so the field keeps its relative form for the next file.
	 */
	public void sendFile(T filePath, String savePath) {
		if (filePath == null || TextUtils.isEmpty(filePath.getFilePath())) {
		} else {
			String fileName = "";
			if (AppContextHolder.haveSDCard()) {
				savePath = Environment.getExternalStorageDirectory()
						.getAbsolutePath()
						+ savePath;
			} else {
				savePath = getContext().getFilesDir().getAbsolutePath()
						+ savePath;
			}
			boolean result = CleanFileUtils
					.copyFile2FileVideoAndPic(getContext(),
							filePath.getFilePath(), savePath, fileName, false);
			if (copySuccess) { // 任意一张拷贝失败，则整个全局失败
				copySuccess = result;
			}
		}
	}

	public void setBtnShow(boolean show) {
		if (show) {
			// GONE removes the cancel row from layout entirely rather than leaving blank space.
			cancelLayout.setVisibility(View.VISIBLE);
		} else {
			cancelLayout.setVisibility(View.GONE);
		}
	}

	public void setSavePath(String savePath) {
		this.savePath = savePath;
	}

	public void setDialogTitle(String title) {
		// Null or empty text is ignored, so the layout's default title stays.
		if (!TextUtils.isEmpty(title)) {
			titleView.setText(title);
		}
	}

	public void setDialogContent(String content) {
		if (!TextUtils.isEmpty(content)) {
			contentView.setText(content);
		}
	}

	public void setThreadPool(ExecutorService executorService) {
		executor = executorService;
	}

	/**
	 * copySuccess is reset here, so a failure from an earlier export on the same dialog
	 * does not carry over.
	 */
	public void show(List<T> files, boolean overwrite) {
		copiedCount = 0;
		copySuccess = true;
		this.files = files;
		this.overwrite = overwrite;
		// With a null or empty list no copy starts and no finish message is sent, so the dialog
		// stays open until cancelled or dismissed elsewhere.
		if (files != null && files.size() > 0) {
			int totalCount = files.size();
			this.totalCount = totalCount;
			progressBar.setMax(totalCount);
			progressBar.setProgress(0);
			handler.sendEmptyMessage(1);
		}
		// Exceptions from Dialog.show, such as a bad window token, are printed instead of thrown
		// to the caller.
		try {
			this.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void startDeleteFile(final int max, final int progress) {
		// The new max applies at once, but the progress value arrives 300 ms later through
		// MSG_PROGRESS on the handler.
		progressBar.setMax(max);
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				Message message = handler.obtainMessage();
				message.obj = progress;
				message.what = MSG_PROGRESS;
				handler.sendMessage(message);
			}
		}, 300);
	}

	public interface ExportCallback {
		void dialogDoFinish(boolean isOverwrite);

		void cancel();
	}

	public interface FilePathProvider {
		public String getFilePath();
	}

}
