package app.pellania;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.health.aimanager.iletter.R;

/**
 * Dialog with a title, a content text, a progress bar and a cancel button.
 */
public class ProgressDialog2 extends Dialog implements View.OnClickListener{

	public Context context;
	public TextView titleView, contentView;
	public Button cancelButton;
	public final ProgressBar progressBar;
	public final LinearLayout buttonLayout;

	public CancelListener cancelListener;

	public ProgressDialog2(Context context) {
		// With no listener, the cancel button only dismisses.
		this(context,null);
	}
	public  ProgressDialog2(Context context, CancelListener cancelListener) {
		super(context, R.style.customClearDialogStyle);
		// This uses the same layout as SaveToAlbumDialog, so the ids below must exist in it.
		setContentView(R.layout.appmanager_dialog_one_btn_2_1);
		this.context = context;
		this.titleView = (TextView) findViewById(R.id.appmanager_layout_title_dialog_1_1);
		this.contentView = (TextView) findViewById(R.id.appmanager_dialog_content_1);
		this.cancelButton = (Button) findViewById(R.id.appmanager_cancel_btn_1);
		this.progressBar = (ProgressBar) findViewById(R.id.myProgressBar);
		buttonLayout = (LinearLayout) findViewById(R.id.appmanager_cancel_1);
		cancelButton.setOnClickListener(this);
		this.cancelListener = cancelListener;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			// The dialog is dismissed after the listener runs, whatever the listener does.
			case R.id.appmanager_cancel_btn_1: {
				if (cancelListener != null) {
					cancelListener.cancel();
				}
				this.dismiss();
			}
		}
	}
	public interface CancelListener {
		void cancel();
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
	 * Hides the button area.
	 *
	 */
	public void setDontShowBtn() {
		// findViewById returns null when the layout lacks the id; in that case this does nothing.
		if(buttonLayout != null){
			buttonLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * true shows the cancel button, false sets it to gone
	 * @param isShow
	 */
	public void setCancelButtonVisible(boolean isShow) {
		if (isShow) {
			cancelButton.setVisibility(View.VISIBLE);
		} else {
			cancelButton.setVisibility(View.GONE);
		}
	}

	/**
	 * Sets the progress bar maximum.
	 * @param maxProgress
	 */
	public void setDialogTotalPb(int maxProgress) {
		progressBar.setMax(maxProgress);
	}


	/**
	 * Sets the current progress.
	 * @param currentProgress
	 */
	public void setDialogCurrentPb(int currentProgress) {
		// ProgressBar keeps the value within 0 and max, e.g. max 10 and 15 shows as 10.
		progressBar.setProgress(currentProgress);
	}

	/**
	 * Returns the progress bar maximum.
	 * @return
	 */
	public int getDialogMaxProgress() {
		return progressBar.getMax();
	}
}
