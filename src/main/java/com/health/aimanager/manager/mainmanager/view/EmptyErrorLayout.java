/*
 * Shows placeholder content for a list or page that is loading, empty or has no network. The first
 * show call inflates a ViewStub child and caches the error view, the setting and refresh buttons
 * and the message text it contains. Later calls no longer find the stub and reuse the cached
 * views. Each show call records a state code, sets the text and button visibility, and routes
 * button clicks to onClick. onClick opens network settings or calls the registered refresh
 * listener.
 */
package com.health.aimanager.manager.mainmanager.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewStub;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.health.aimanager.App;
import com.health.aimanager.iletter.R;

import app.clean2.NetworkUtils;

/**
 * 
 * 用于<span style="color:#ff0000;">内容为空，网络加载失败等</span>异常情况下的View <br/>
 * 
 *         <span style="color:#ff0000;">用法</span>：在布局中包含一个ViewStub，
 *         需要显示异常情况时才将其inflate，具体的子view在inflate后赋值给变量。
 * 
 */
public class EmptyErrorLayout extends RelativeLayout implements
		View.OnClickListener {

	/**
	 * These codes are stored in showState; its starting value of 0 matches none of them.
	 */
	public static final int STATE_LOADING = 1;
	public static final int STATE_EMPTY = 5;
	public static final int STATE_HIDDEN = 2;
	public static final int STATE_REFRESH = 3;
	public static final int STATE_NO_NET = 4;

	/** 设置按钮 */
	public RelativeLayout settingButton;

	/** 刷新按钮 */
	public RelativeLayout refreshButton;
	/** 用于创建的容器 */
	public ViewStub emptyViewStub;
	/** 填充的View */
	public View errorView;

	/** 显示什么内容 */
	public TextView messageText;

	/** 当前显示的状态 */
	public int showState = 0;

	/** 链接失败刷新接口 */
	public OnRefreshListener refreshListener;

	public EmptyErrorLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public OnRefreshListener getRefreshListener() {
		return refreshListener;
	}

	public int getShowState() {
		return showState;
	}

	/**
	 * 隐藏占位布局
	 */
	public void hide() {
		// Only this container is hidden; the inflated views stay cached for the next show call.
		showState = STATE_HIDDEN;
		setVisibility(View.GONE);
	}

	@Override
	public void onClick(View view) {
		int id = view.getId();
		if (id == R.id.mainmanger_layoutid_empty_error_setting_0) {// 进入系统设置页面
			// The setting button opens the system network settings using the application context.
			NetworkUtils.enterNetWorkSetting(App.getInstance());

		} else if (id == R.id.mainmanger_layoutid_empty_error_refresh_0) {// 点击刷新按钮事件

			// When no listener is set, tapping refresh does nothing.
			if (null != refreshListener) {
				refreshListener.onLoadingRefresh();
			}
		}
	}

	@Override
	public void onFinishInflate() {
		super.onFinishInflate();
	}

	/**
	 * 自动刷新一次
	 */
	public void reload() {
		// performClick runs whatever listener the refresh button has: this layout's onClick after
		// a show call, or the listener passed to reloading. Before the stub is inflated the button
		// is null and nothing happens.
		if (null != refreshButton) {
			refreshButton.performClick();
		}
	}

	/**
	 * 刷新
	 */
	public void reloading(View.OnClickListener onClickListener) {
		if (null != refreshButton) {
			// Any later show call sets the listener back to this layout, replacing the one given
			// here.
			refreshButton.setOnClickListener(onClickListener);
		}
	}

	/**
	 * 设置要刷新的接口
	 * 
	 * @param listener
	 */
	public void setRefreshListener(OnRefreshListener listener) {
		refreshListener = listener;
	}

	/**
	 * 显示无数据时的占位View
	 */
	public void showEmptyDataView() {
		showState = STATE_EMPTY;
		setVisibility(View.VISIBLE);
		// On the first call, the stub with this id must be in the layout. After inflate the stub
		// replaces itself, so later lookups return null and the cached fields are reused. If
		// neither exists, the calls below throw NullPointerException.
		emptyViewStub = (ViewStub) findViewById(R.id.mainmanger_layoutid_commen_empty_view_0);
		if (null != emptyViewStub) {
			emptyViewStub.inflate();
			errorView = EmptyErrorLayout.this
					.findViewById(R.id.mainmanger_layoutid_empty_error_0);// 加载失败布局本体

			settingButton = (RelativeLayout) EmptyErrorLayout.this
					.findViewById(R.id.mainmanger_layoutid_empty_error_setting_0);// 设置按钮

			refreshButton = (RelativeLayout) EmptyErrorLayout.this
					.findViewById(R.id.mainmanger_layoutid_empty_error_refresh_0);// 刷新按钮

			messageText = (TextView) EmptyErrorLayout.this
					.findViewById(R.id.mainmanger_layoutid_empty_error_text_0);// 顶部文字提示

		}

		// The empty state shows the no-data text and hides both buttons, although click listeners
		// are still attached to them.
		messageText.setText(getResources().getString(R.string.mainmanager_no_datas_0));


		// 隐藏设置和刷新按钮

		settingButton.setVisibility(View.GONE);
		refreshButton.setVisibility(View.GONE);

		// 显示errorView
		errorView.setVisibility(View.VISIBLE);

		// 给按钮设置事件
		settingButton.setOnClickListener(this);
		refreshButton.setOnClickListener(this);
	}

	/**
	 * 隐藏errorView
	 */
	public void showLoadingView() {
		// Only the inner error view is hidden; the visibility of this container stays as it was.
		showState = STATE_LOADING;

		if (null != errorView) {
			errorView.setVisibility(View.GONE);
		}
	}

	/**
	 * 显示没网络时的占位View
	 */
	public void showNoNetView() {
		showState = STATE_NO_NET;
		setVisibility(View.VISIBLE);
		emptyViewStub = (ViewStub) findViewById(R.id.mainmanger_layoutid_commen_empty_view_0);
		if (null != emptyViewStub) {
			emptyViewStub.inflate();
			errorView = EmptyErrorLayout.this
					.findViewById(R.id.mainmanger_layoutid_empty_error_0);// 加载失败布局本体

			settingButton = (RelativeLayout) EmptyErrorLayout.this
					.findViewById(R.id.mainmanger_layoutid_empty_error_setting_0);// 设置按钮

			refreshButton = (RelativeLayout) EmptyErrorLayout.this
					.findViewById(R.id.mainmanger_layoutid_empty_error_refresh_0);// 刷新按钮

			messageText = (TextView) EmptyErrorLayout.this
					.findViewById(R.id.mainmanger_layoutid_empty_error_text_0);// 顶部文字提示

		}
		// The no-network state shows both buttons so the user can open settings or retry.
		settingButton.setVisibility(View.VISIBLE);
		refreshButton.setVisibility(View.VISIBLE);

		// 显示errorView
		errorView.setVisibility(View.VISIBLE);
		messageText.setText(getResources().getString(R.string.mainmanager_no_net_0));

		// 给按钮设置事件
		settingButton.setOnClickListener(this);
		refreshButton.setOnClickListener(this);
	}

	/**
	 * 需要重新加载的占位view
	 */
	public void showRefreshView() {
		// Sets the same views and text as showNoNetView; only the stored state code differs.
		showState = STATE_REFRESH;
		setVisibility(View.VISIBLE);
		emptyViewStub = (ViewStub) findViewById(R.id.mainmanger_layoutid_commen_empty_view_0);
		if (null != emptyViewStub) {
			emptyViewStub.inflate();
			errorView = EmptyErrorLayout.this
					.findViewById(R.id.mainmanger_layoutid_empty_error_0);// 加载失败布局本体

			settingButton = (RelativeLayout) EmptyErrorLayout.this
					.findViewById(R.id.mainmanger_layoutid_empty_error_setting_0);// 设置按钮

			refreshButton = (RelativeLayout) EmptyErrorLayout.this
					.findViewById(R.id.mainmanger_layoutid_empty_error_refresh_0);// 刷新按钮

			messageText = (TextView) EmptyErrorLayout.this
					.findViewById(R.id.mainmanger_layoutid_empty_error_text_0);// 顶部文字提示

		}
		settingButton.setVisibility(View.VISIBLE);
		refreshButton.setVisibility(View.VISIBLE);

		// 显示errorView
		errorView.setVisibility(View.VISIBLE);
		messageText.setText(getResources().getString(R.string.mainmanager_no_net_0));

		// 显示errorView
		errorView.setVisibility(View.VISIBLE);
		// 给按钮设置事件
		settingButton.setOnClickListener(this);
		refreshButton.setOnClickListener(this);
	}

	/**链接失败刷新接口**/
	public interface OnRefreshListener {

		/** 链接失败刷新点击 */
		public void onLoadingRefresh();

	}



}
