/*
 * Screen that shows a single book-detail fragment in a ViewPager, under a title built from the
 * "KeyType" value in PreferenceStore2. initView writes the intent extras into PreferenceStore2 and
 * then calls bindViews, so a newly passed type is already stored when the title is read. initData
 * builds the pager and starts an idle task queue. bindViews hides the tab strip, the underline,
 * the cleaner shortcuts and the hint views, but their click handlers still switch pages or open
 * the file manager, WeChat and QQ screens.
 */
package com.health.aimanager.igoodluck.view;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.health.aimanager.iletter.R;
import com.health.aimanager.manager.appmanager.UnderlineView;
import com.health.aimanager.manager.filemanager.FileManagerActivity;
import com.health.aimanager.manager.mainmanager.activity.BaseFragmentActivityImmersionBar;
import com.health.aimanager.manager.mainmanager.activity.MainActivity;
import com.health.aimanager.manager.qqmanager.QqClearActivity;
import com.health.aimanager.manager.wxmanager.WxCleanActivity;
import com.health.aimanager.my.badgeview.BadgeImageView;

import java.util.ArrayList;

import app.ixbenix.DocumentPagerAdapter;

import app.backpress.BackHandledFragment;
import app.backpress.FragmentHost;

import app.analytics.StatisticsAgent;

import app.clean2.PreferenceStore2;

import app.startup2.AppNameDialogTask;

import app.startup.IdleTaskQueue;

import app.book.db.BookDetailFragment;

import com.gyf.immersionbar.ImmersionBar;

public class BookDetailSettingActivity_igoodluck extends BaseFragmentActivityImmersionBar
implements FragmentHost, View.OnClickListener
{
	/**
	 * The page setupPagerAndLoad shows first; nothing here changes it from 0, which is the only
	 * page.
	 */
	public int currentIndex = 0;

	/**
	 * Static accessors such as this one let PageChangeListener reach the pager, the underline and
	 * the tab reset.
	 */
	public static ViewPager getViewPager(BookDetailSettingActivity_igoodluck object)
	{
		return object.viewPager;
	}

	public ViewPager viewPager;

	public RelativeLayout allFileLayout;
	public RelativeLayout allFileCleanLayout;
	public ImageView garbageIcon;
	public TextView memorySizeText;

	public TextView garbageText;
	public RelativeLayout wechatLayout;
	public BadgeImageView wechatBadgeImage;
	public BadgeImageView qqBadgeImage;

	public View hintView1;
	public View hintView0;
	public View hintView2;
	public View hintView3;


	public View placeholderView;

	public RelativeLayout qqLayout;

	public UnderlineView underlineView;

	public static UnderlineView getUnderlineView(BookDetailSettingActivity_igoodluck object)
	{
		return object.underlineView;
	}

	public TextView docTab;
	public TextView pptTab;
	public TextView xlsTab;
	public TextView txtTab;
	public TextView pdfTab;

	public LinearLayout tabLayout;

	public static void resetTabColorsOf(BookDetailSettingActivity_igoodluck object, String arg)
	{
		object.resetTabColors(arg);
	}

	public final void bindViews()
	{
		// Without a stored value, "迟到场景" is the default. The "系列" suffix is added only when the
		// type lacks it, so it is never doubled, and the fixed fallback title covers a null
		// result.
		String keyType = PreferenceStore2.getInstance().getString("KeyType", "迟到场景");

		if(keyType != null)
		{
			if(keyType.contains("系列"))
			{
				setBackTitle(keyType);
			}else
			{
				setBackTitle(keyType+"系列");
			}
		}else
		{
			setBackTitle("检讨书模版");
		}

		// Each id is looked up in the layout from getContentViewId; if one is absent, findViewById
		// returns null and the setOnClickListener or setVisibility call after it throws.
		RelativeLayout backBtnLayout = (RelativeLayout) findViewById(R.id.filemanager_layout_allfie_back_1);
		viewPager = (ViewPager) findViewById(R.id.ai_appmanager_page_1);
		docTab= (TextView) findViewById(R.id.filemanager_layoutid_document_doc_7);
		pdfTab= (TextView) findViewById(R.id.filemanager_layoutid_document_pdf_7);
		pptTab = (TextView) findViewById(R.id.filemanager_layoutid_document_ppt_7);
		xlsTab = (TextView) findViewById(R.id.filemanager_layoutid_document_xls_7);
		txtTab = (TextView) findViewById(R.id.filemanager_layoutid_document_txt_7);

		underlineView = (UnderlineView) findViewById(R.id.ai_underline_view_1);
		underlineView.setCounts(1);

		underlineView.setVisibility(View.GONE);
		backBtnLayout.setOnClickListener(this);
		docTab.setOnClickListener(this);
		pdfTab.setOnClickListener(this);
		pptTab.setOnClickListener(this);
		xlsTab.setOnClickListener(this);
		txtTab.setOnClickListener(this);

		allFileLayout = (RelativeLayout) findViewById(R.id.rl_mainmanager_all_file_0);
		allFileLayout.setOnClickListener(this);

		allFileCleanLayout = (RelativeLayout) findViewById(R.id.rl_mainmanager_all_file_00);

		garbageIcon = (ImageView) findViewById(R.id.mainmanger_layoutid_biggargage_rp_0);

		memorySizeText = (TextView) findViewById(R.id.tv_use_memrsize);
		garbageText = (TextView) findViewById(R.id.mainmanger_layoutid_biggargage_rp_text_0);
		wechatLayout = (RelativeLayout) findViewById(R.id.ai_item_main_content_app_wx);
		wechatLayout.setOnClickListener(this);
		qqLayout = (RelativeLayout) findViewById(R.id.mainmanger_layoutid_fragment_main_notity_clean2_0_QQ);
		qqLayout.setOnClickListener(this);

		hintView1= (View) findViewById(R.id.mainmanger_layoutid_fragment_main_hint2_1);
		hintView0= (View) findViewById(R.id.mainmanger_layoutid_fragment_main_hint2_0);
		hintView2= (View) findViewById(R.id.mainmanger_layoutid_fragment_main_hint2_2);
		hintView3= (View) findViewById(R.id.mainmanger_layoutid_fragment_main_hint2_3);

		wechatLayout.setVisibility(View.GONE);
		qqLayout.setVisibility(View.GONE);

		hintView1.setVisibility(View.GONE);
		hintView0.setVisibility(View.GONE);
		hintView2.setVisibility(View.GONE);
		hintView3.setVisibility(View.GONE);

		allFileCleanLayout.setVisibility(View.GONE);

		wechatBadgeImage = (BadgeImageView) findViewById(R.id.ai_item_main_pic_app_wx);

		qqBadgeImage= (BadgeImageView) findViewById(R.id.mainmanger_layoutid_fragment_main_notity_pic_0_qq);

		tabLayout = (LinearLayout) findViewById(R.id.filemanager_all_tab_layout);
		tabLayout.setVisibility(View.GONE);
	}


	/**
	 * Paints all five tabs with the same color resource. The argument is not read, so every call
	 * leaves no tab marked apart.
	 */
	public final void resetTabColors(String colorStr)
	{
		docTab.setTextColor(getResources().getColor(R.color.mainmanager_color_999999_0));
		pdfTab.setTextColor(getResources().getColor(R.color.mainmanager_color_999999_0));
		pptTab.setTextColor(getResources().getColor(R.color.mainmanager_color_999999_0));
		xlsTab.setTextColor(getResources().getColor(R.color.mainmanager_color_999999_0));
		txtTab.setTextColor(getResources().getColor(R.color.mainmanager_color_999999_0));
	}

	public String selectedType = "";

	@Override
	public void onClick(View v)
	{
		// Tab taps jump straight to pages 0 to 4 with no animation, xls going to 3 and txt to 4.
		// The adapter holds a single page, and ViewPager clamps larger indexes to its last page.
		switch (v.getId()) {
			case R.id.filemanager_layout_allfie_back_1:
				onBackPressed();
				break;
			case R.id.filemanager_layoutid_document_doc_7:
				selectedType = "doc";
				resetTabColors(selectedType);
				viewPager.setCurrentItem(0, false);
				break;
			case R.id.filemanager_layoutid_document_pdf_7:
				selectedType = "pdf";
				resetTabColors(selectedType);
				viewPager.setCurrentItem(1, false);
				break;
			case R.id.filemanager_layoutid_document_ppt_7:
				selectedType = "ppt";
				resetTabColors(selectedType);
				viewPager.setCurrentItem(2, false);
				break;
			case R.id.filemanager_layoutid_document_txt_7:
				selectedType = "txt";
				resetTabColors(selectedType);
				viewPager.setCurrentItem(4, false);
				break;
			case R.id.filemanager_layoutid_document_xls_7:
				selectedType = "xls";
				resetTabColors(selectedType);
				viewPager.setCurrentItem(3, false);
				break;
			// Opens the file manager with no extras.
			case R.id.rl_mainmanager_all_file_0:
				Intent intent = new Intent(this, FileManagerActivity.class);
				startActivity(intent);
				break;
			// Opens the WeChat cleaner with a title and a source tag, then clears the badge on its
			// icon; the QQ case below does the same for QQ.
			case R.id.ai_item_main_content_app_wx:
				Intent wxIntent=new Intent(this, WxCleanActivity.class);
				wxIntent.putExtra("deepTitle", "微信文件");
				wxIntent.putExtra("clean_comefrom", "norveTixFragment");
				startActivity(wxIntent);
				wechatBadgeImage.setBadgeShown(false);
				break;
			case R.id.mainmanger_layoutid_fragment_main_notity_clean2_0_QQ:
				Intent qqIntent=new Intent(this, QqClearActivity.class);
				qqIntent.putExtra("deepTitle", "文件");
				qqIntent.putExtra("clean_comefrom", "norveTixFragment");
				startActivity(qqIntent);
				qqBadgeImage.setBadgeShown(false);
				break;
		}
	}

	@Override
	public void onPause()
	{
		super.onPause();
		// Pause and resume are reported in pairs to StatisticsAgent, both tagged with this class's
		// simple name.
		StatisticsAgent.onPause(this, BookDetailSettingActivity_igoodluck.class.getSimpleName());
	}

	@Override
	public void onResume()
	{
		super.onResume();
		StatisticsAgent.onResume(this, BookDetailSettingActivity_igoodluck.class.getSimpleName());
	}

	@Override
	public void applyThemeColor()
	{
		super.applyThemeColor();
		// keyboardEnable(true) lets the ImmersionBar setup adjust the window when the soft
		// keyboard opens.
		ImmersionBar
		.with(this)
		.keyboardEnable(true)
		.init();
	}

	/**
	 * Keeps the underline in step with the scroll offset and asks for a new layout on each scroll
	 * step. The type names sent from onPageSelected go to resetTabColors, which ignores them, so
	 * each selection repaints all tabs the same.
	 */
	public class PageChangeListener implements ViewPager.OnPageChangeListener
	{
		@Override
		public void onPageScrollStateChanged(int state)
		{
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
		{
			getUnderlineView(BookDetailSettingActivity_igoodluck.this).setXY(position, positionOffset);
			getViewPager(BookDetailSettingActivity_igoodluck.this).requestLayout();
		}

		@Override
		public void onPageSelected(int arg0)
		{
			if (arg0 == 0)
			{
				resetTabColorsOf(BookDetailSettingActivity_igoodluck.this, "pdf");
			} else if (arg0 == 1)
			{
				resetTabColorsOf(BookDetailSettingActivity_igoodluck.this, "doc");
			} else if (arg0 == 2)
			{
				resetTabColorsOf(BookDetailSettingActivity_igoodluck.this, "xls");
			} else if (arg0 == 3)
			{
				resetTabColorsOf(BookDetailSettingActivity_igoodluck.this, "ppt");
			} else
			{
				resetTabColorsOf(BookDetailSettingActivity_igoodluck.this, "txt");
			}
		}
	}

	/**
	 * pagerAdapter must be set before this call, as setupPagerAndLoad does.
	 * setOnPageChangeListener holds a single listener, so each call replaces the one before.
	 */
	public final void setupViewPager(int i)
	{
		viewPager.setAdapter(pagerAdapter);
		viewPager.setOnPageChangeListener(new PageChangeListener());
		viewPager.setCurrentItem(i);
	}

	public BackHandledFragment selectedFragment;
	public String keyType;


	/**
	 * Builds a one-fragment list, wraps it in the adapter and shows page currentIndex. The idle
	 * queue starts only after the pager is set up, with one AppNameDialogTask in it.
	 */
	public final void setupPagerAndLoad()
	{
		ArrayList<Fragment> pagerItemList = new ArrayList<Fragment>();

		BookDetailFragment bookDetailFragment= new BookDetailFragment();

		pagerItemList.add(bookDetailFragment);

		pagerAdapter = new DocumentPagerAdapter(getSupportFragmentManager(), pagerItemList);
		setupViewPager(currentIndex);

		IdleTaskQueue idleTaskQueue = new IdleTaskQueue();
		idleTaskQueue.addTask(new AppNameDialogTask()).start();
	}

	public DocumentPagerAdapter pagerAdapter;

	@Override
	public void doSomeThingBeforeSetContentView()
	{

	}

	@Override
	public int getContentViewId()
	{
		// Sets the entry and exit animation as a side effect while returning the layout id.
		overridePendingTransition(
				R.anim.mainmanager_slide_in_from_right_0, R.anim.videomanager_slide_out_to_left_3);
		return R.layout.filemanager_document_7_igoodluck;
	}

	@Override
	public void initData()
	{
		setupPagerAndLoad();
	}

	@Override
	public void initView()
	{
		// Each non-null extra is stored under the same key, while absent extras leave earlier
		// stored values as they were. The keyType field keeps the raw extra, which may be null.
		if (getIntent() != null && getIntent().getExtras() != null)
		{
			keyType = getIntent().getExtras().getString("KeyType");
			if(keyType!=null)
			{
				PreferenceStore2.getInstance().setString("KeyType", keyType);

			}


			String keyName = getIntent().getExtras().getString("KeyName");
			if(keyName!=null)
			{
				PreferenceStore2.getInstance().setString("KeyName", keyName);
			}

			String Scene = getIntent().getExtras().getString("Scene");
			if(Scene!=null)
			{
				PreferenceStore2.getInstance().setString("Scene", Scene);
			}

			String comefrom = getIntent().getExtras().getString("comefrom");
			if(comefrom!=null)
			{
				PreferenceStore2.getInstance().setString("comefrom", comefrom);
			}

		}
		// Runs after the extras are stored, so the title read in bindViews reflects a KeyType
		// passed with this launch.
		bindViews();
	}

	public static long lastOpenTime = 0L;
	public static long pollInterval = 1L;

	@Override
	public void onBackPressed() {
		// The launch source is the "clean_comefrom" extra ("comefrom" names the matched field).
		// Putting the constant first keeps a null source from throwing. From the float or
		// notification entry, MainActivity is started first, and super.onBackPressed still runs
		// afterwards.
		String comefrom = getIntent() != null ? getIntent().getStringExtra("clean_comefrom") : null;
		if ("clean_comefrom_float".equals(comefrom) || "clean_comefrom_notify".equals(comefrom)) {
			startActivity(new Intent(this, MainActivity.class));
			finish();
		}
		super.onBackPressed();
	}

	/**
	 * FragmentHost callback: keeps the fragment that registers itself and overwrites any earlier
	 * one.
	 */
	@Override
	public void setSelectedFragment(BackHandledFragment selectedFragment)
	{
		this.selectedFragment = selectedFragment;
	}
}
