/*
 * Lists the user-installed apps other than this one, lets the user tick them, and opens the system
 * uninstall screen for each ticked app in turn. Three background tasks run at the same time: one
 * reads the installed apps, one reads per-app cache sizes and one reads running processes. Each
 * posts its result to UninstallHandler, and handleMessage2 merges it into appList on the main
 * thread. Sorting is allowed only after all three have arrived. The uninstall loop runs on its own
 * thread and pauses between apps until onResume sets resumed again, while EventBus package events
 * and onResume remove entries that are gone.
 */
package app.uninstall;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.health.aimanager.App;
import com.health.aimanager.iletter.R;
import com.health.aimanager.assist.clear.bean.OneLevelGarbageInfo;
import com.health.aimanager.manager.mainmanager.fragment.BaseFragment;
import com.health.aimanager.assist.clear.bean.GarbageItem;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import app.clean2.AppCacheQuery;
import app.clean2.AppContextHolder;
import app.clean2.PreferenceStore;
import app.clean2.TaskExecutor;

import app.ixbenix.GarbageAdapter;

import com.health.aimanager.manager.videomanager.ConfirmDialog;

import app.garbage.AgreementChecker;

import toast.ToastUtil;

/**
 * 独立卸载Fragment
 */
public class UninstallFragment extends BaseFragment implements View.OnClickListener, GarbageAdapter.SelectListener {
    private ListView listView;
    private RelativeLayout bottomButtonLayout;
    private TextView buttonText;
    private Button quickCleanButton;
    private GarbageAdapter adapter;
    /**
     * The adapter is built on this same list, so adding, removing or sorting here shows on screen
     * after notifyDataSetChanged.
     */
    private List<UninstallAppInfo> appList = new ArrayList<>();
    /**
     * Set in initData and cleared in onDestroy; the uninstall loop checks it on every pass and
     * stops once it is false.
     */
    private boolean alive =  false;
    private UninstallHandler handler;
    private RelativeLayout noInfoLayout;
    /**
     * 是否在前台
     */
    private volatile boolean resumed = true;
    /**
     * 卸载轮询是否在跑：跑的时候不再开第二个，也不动 selectedList
     */
    private volatile boolean uninstalling = false;
    List<GarbageItem> wxGarbageList;
    /**
     * Recomputed by updateButtonState from the checked flags; the uninstall loop keeps running
     * only while it is non-zero.
     */
    private int checkedCount = 0;
    private LinearLayout selectLayout;
    private CheckBox selectAllBox;
    private ImageView arrowImage;
    private TextView conditionText;
    private ConditionPopup sortPopupWindow;
    /**
     * Created in loadData before the cache and running-process tasks that use it are started.
     */
    AppCacheQuery appCacheManager;
    List<OneLevelGarbageInfo> runningAppList;
    private String sortCondition;
    /**
     * These message codes and the ones declared below the handler class are all distinct, so each
     * one selects a single case in handleMessage2.
     */
    private static final int msgWxLoaded = 5;
    private static final int msgRunningLoaded = 6;
    private static final int msgTimeout = 7;
    private ArrayList<String> sortOptions = new ArrayList<String>();
    private ConfirmDialog progressDialog;
    private boolean inited;
    private boolean contentViewReady;
    /**
     * Set only when msgLoadFinished finds at least one app. Select-all and the sort popup stay
     * blocked until then.
     */
    private boolean listReady = false;
    private boolean runningLoaded = false;
    private boolean cacheLoaded = false;



    /**
     * Builds a list item for a newly installed package on a background thread and posts it as
     * msgAppAdded. Empty names and packages that are not installed are dropped here.
     */
    private void addInstalledPackage(String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return;
        }

        if (AppContextHolder.isAppInstalled(App.getInstance(), packageName)) {
            TaskExecutor.executeNormalTask("-AppMangerUninstallFragment01MainManager-addPackage", new Runnable() {
                @Override
                public void run() {

                    try {

                        // Any lookup failure, such as the package being removed again right away,
                        // is swallowed and no item is posted.
                        ApplicationInfo appInfo = App.getPm()
                                .getApplicationInfo(packageName, PackageManager.GET_META_DATA);
                        UninstallAppInfo appInfoItem = new UninstallAppInfo();
                        CharSequence charSequence =appInfo.loadLabel(App.getPm());
                        appInfoItem.setAppName(String.valueOf(charSequence != null ? charSequence : packageName));
                        appInfoItem.setPackName(packageName);

                        // The size shown is the length of the APK file alone, not of the app's
                        // data.
                        appInfoItem.setSize(new File(appInfo.publicSourceDir).length());
                        Message message = handler.obtainMessage();
                        message.what = msgAppAdded;
                        message.obj = appInfoItem;
                        handler.sendMessage(message);

                    } catch (Exception e) {
                    }

                }
            });
        }
    }


    /**
     * Called from onResume to drop entries whose package is no longer installed, for example after
     * the user confirmed the system uninstall dialog.
     */
    private void removeUninstalledApps() {
        if (adapter != null && appList != null && appList.size() > 0) {
            for (int i = 0; i < appList.size(); i++) {
                if (!AppContextHolder.isAppInstalled(getActivity(), appList.get(i).getPackName())) {
                    adapter.removeItem(appList.get(i));
                    appList.remove(i);
                    // Steps back after a removal so the item that moved into slot i is also
                    // checked. For example, if [A, B, C] loses A, then B moves to index 0 and is
                    // tested next.
                    i--;
                }
            }

            // An empty list switches to the no-data layout through msgEmpty.
            if (appList.size()==0) {
                android.os.Message msg = android.os.Message.obtain();
                msg.what = msgEmpty;
                handler.sendMessage(msg);
            }
            updateButtonState();
        }

    }



    /**
     * Counts the checked apps and adds up their size plus downCount, then enables the button and
     * shows the total only when at least one app is checked.
     */
    private void updateButtonState() {
        checkedCount = 0;
        long size = 0;
        if (appList != null) {
            for (int i = 0; i < appList.size(); i++) {
                if(appList.get(i)!=null && appList.get(i).isChecked()) {
                    checkedCount++;
                    size = size + appList.get(i).getSize() +appList.get(i).getDownCount();
                }
            }
        }

        if (checkedCount == 0) {
            quickCleanButton.setEnabled(false);
            buttonText.setText(getString(R.string.appmanager_onekey_uninstall_none_1));// 代表选中0个
        } else {
            quickCleanButton.setEnabled(true);
            buttonText.setText(getString(R.string.appmanager_onekey_uninstall_none_1) + AppContextHolder.formetFileSize(size, false));
        }
    }


    /**
     * Runs on the main thread for every message sent to UninstallHandler. It returns at once when
     * the fragment is detached, so late results from the background tasks are dropped.
     */
    private void handleMessage2(Message msg) {
        if(getActivity() == null) return;

        switch (msg.what) {
            case msgNone:
                break;
            case msgRefresh:
                break;
            case msgEmpty:
                bottomButtonLayout.setVisibility(View.GONE);
                listView.setVisibility(View.GONE);
                noInfoLayout.setVisibility(View.VISIBLE);
                break;
            // The cache query may finish before or after the app list. Entries present now take a
            // positive cache size. Apps added later get it again in msgLoadFinished.
            case msgWxLoaded:
                cacheLoaded = true;
                if(appList!=null && appList.size()>0) {
                    if(wxGarbageList!=null && wxGarbageList.size()>0) {
                        for(int i=0; i<appList.size();i++) {
                            for(int j=0; j<wxGarbageList.size();j++) {
                                if(appList.get(i).getPackName().equals(wxGarbageList.get(j).getPackageName())) {
                                    if(wxGarbageList.get(j).getGarbageSize()>0) {
                                        appList.get(i).setDownCount(wxGarbageList.get(j).getGarbageSize());
                                    }
                                }
                            }
                        }
                    }else {
                        for(int i=0; i<appList.size();i++) {
                            appList.get(i).setContent("false");
                        }
                    }
                }
                if(adapter!=null) {
                    adapter.notifyDataSetChanged();
                }
                break;
            // Matching takes the exact name or a ":" process suffix, so a running name such as
            // "com.a.b:remote" also flags "com.a.b". The flag set here is what sortSystemAppsToTop
            // moves to the top.
            case msgRunningLoaded:
                runningLoaded = true;
                if(appList!=null && appList.size()>0) {
                    if(runningAppList!=null && runningAppList.size()>0) {
                        for(int i=0; i<appList.size();i++) {
                            for(int j=0; j<runningAppList.size();j++) {
                                if(runningAppList.get(j).getAppPackageName().equals(appList.get(i).getPackName()) || runningAppList.get(j).getAppPackageName().startsWith(appList.get(i).getPackName() + ":")) {
                                    appList.get(i).setSystemApp(true);
                                }
                            }
                        }
                    }
                }

                if(adapter!=null) {
                    adapter.notifyDataSetChanged();
                }
                break;
            // New items are sorted by size no matter which sort option is shown.
            case msgAppAdded:
                appList.add((UninstallAppInfo) msg.obj);
                sortBySize(appList);
                adapter.notifyDataSetChanged();
                break;
            // getUserApp sends this after all its msgAppAdded messages from the same thread, so
            // the handler has already added every app by the time this case runs. The cache and
            // running data are applied again here because they may have arrived while appList was
            // still empty.
            case msgLoadFinished:
                if(appList!=null && appList.size()>0) {
                    if(wxGarbageList!=null && wxGarbageList.size()>0) {
                        for(int i=0; i<appList.size();i++) {
                            for(int j=0; j<wxGarbageList.size();j++) {
                                if(appList.get(i).getPackName().equals(wxGarbageList.get(j).getPackageName())) {
                                    // Unlike msgWxLoaded, this copies the cache size even when it
                                    // is zero.
                                    appList.get(i).setDownCount(wxGarbageList.get(j).getGarbageSize());
                                }
                            }
                        }
                    }

                    if(runningAppList!=null && runningAppList.size()>0) {
                        for(int i=0; i<appList.size();i++) {
                            for(int j=0; j<runningAppList.size();j++) {
                                if(runningAppList.get(j).getAppPackageName().equals(appList.get(i).getPackName()) || runningAppList.get(j).getAppPackageName().startsWith(appList.get(i).getPackName() + ":")) {
                                    appList.get(i).setSystemApp(true);
                                }
                            }
                        }
                    }
                    adapter.notifyDataSetChanged();
                    listReady = true;
                }else {
                    handler.sendEmptyMessage(msgEmpty);
                }

                break;
            // Posted 15 seconds after the cache query starts and never removed, so it fires even
            // after msgWxLoaded. Any app whose downCount is still zero or below is then set to -1.
            case msgTimeout:
                cacheLoaded = true;
                if(appList!=null && appList.size()>0) {
                    for(int i=0; i<appList.size();i++) {
                        if(appList.get(i)!=null && appList.get(i).getDownCount()<=0) {
                            appList.get(i).setDownCount(-1);
                        }
                    }
                }

                if(adapter!=null) {
                    adapter.notifyDataSetChanged();
                }
                break;

        }


    }


    /**
     * Walks selectedList one app at a time on a background thread. Each launch clears resumed,
     * and onResume sets it again, so the next launch waits until the user returns.
     */
    private void uninstallNext() {

        uninstalling = true;
        // The loop below reads and shrinks selectedList from this worker thread. onClick refuses
        // to refill that list while the uninstalling flag is set.
        TaskExecutor.executeNormalTask("-AppMangerUninstallFragment01MainManager-startScreenListener-551--", new Runnable() {
            @Override
            public void run() {
                boolean curr = true;

                // 轮询选中的应用，逐个打开系统卸载界面
                while (curr && alive && selectedList != null && checkedCount != 0) {
                    try {
                        // While the fragment is not in the foreground the loop keeps cycling
                        // without launching anything. It goes on once onResume sets resumed back
                        // to true.
                        if (resumed) {
                            int numChecked = -1;
                            // Each pass takes the first entry that is still checked. Unchecked
                            // entries copied from appList are simply left in place.
                            for (int i = 0; i < selectedList.size(); i++) {
                                if (selectedList.get(i).isChecked()) {
                                    numChecked = i;
                                    break;
                                }
                            }
                            if (numChecked != -1) {
                                if (selectedList.get(numChecked).isChecked()) {
                                    int index = numChecked;
                                    if (AppContextHolder.hasInstalled(UninstallFragment.this.getActivity(),
                                            selectedList.get(index).getPackName())) {
                                        // If more than 300000 ms (five minutes) have passed since
                                        // the last launch, the per-package "_uninstalled" entry is
                                        // cleared first. It is then written again below.
                                        if (System.currentTimeMillis() > PreferenceStore.getInstance().getLong("clean_uninstall_dialog_time", 0) + 300000L) {
                                            if (!TextUtils.isEmpty(PreferenceStore.getInstance().getString(selectedList.get(index).getPackName() + "_uninstalled", null))) {
                                                PreferenceStore.getInstance().putString(selectedList.get(index).getPackName() + "_uninstalled", null);
                                            }
                                        }
                                        if (TextUtils.isEmpty(PreferenceStore.getInstance().getString(selectedList.get(index).getPackName() + "_uninstalled", null))) {
                                            PreferenceStore.getInstance().putString(selectedList.get(index).getPackName() + "_uninstalled", selectedList.get(index).getPackName());
                                        }

                                        // Records the time of this launch; the five-minute test
                                        // above compares against it.
                                        PreferenceStore.getInstance().putLong("clean_uninstall_dialog_time", System.currentTimeMillis());
                                        Uri uri = Uri.parse("package:" + selectedList.get(index).getPackName());
                                        Intent intent = new Intent();
                                        intent.setAction(Intent.ACTION_DELETE);
                                        intent.setData(uri);
                                        intent.addFlags(272629760);
                                        // Cleared before startActivity, so the next pass waits
                                        // until the user comes back from the system dialog.
                                        resumed = false;
                                        UninstallFragment.this.startActivity(intent);
                                        // The entry leaves the queue whether or not the user
                                        // confirms. removeUninstalledApps and the removed event
                                        // take care of appList.
                                        selectedList.remove(index);

                                    } else {
                                        // Apps that are already gone are dropped without opening a
                                        // dialog.
                                        selectedList.remove(index);
                                    }
                                }
                            } else {
                                // No checked entries remain, so the loop ends.
                                curr = false;
                            }
                        }
                    } catch (Exception e) {
                        // Any exception, such as startActivity failing after the fragment
                        // detaches, ends the loop.
                        curr = false;
                    }
				}
				// Reached on every exit path, so a later tap on the button can start a new loop.
				uninstalling = false;

			}

		});

	}

    /**
     * Sorts by downCount from largest to smallest. Apps marked -1 by the timeout end up below
     * those with a real cache size.
     */
    private void sortByDownCount(List<UninstallAppInfo> appInfoList) {
        if (appInfoList == null) {
            return;
        }

        try {
            Collections.sort(appInfoList, new Comparator<UninstallAppInfo>() {
                @Override
                public int compare(UninstallAppInfo lhs, UninstallAppInfo rhs) {
                    float lSize = lhs.getDownCount();
                    float rSize = rhs.getDownCount();
                    if (lSize < rSize) {
                        return 1;
                    } else if (lSize == rSize) {
                        return 0;
                    } else {
                        return -1;
                    }
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * Does nothing until the list, running and cache data have all arrived. The popup is built
     * once and then reused, and onClick shows or dismisses it.
     */
    private void showSortPopup() {
        if(!listReady || !runningLoaded || !cacheLoaded) {
            return;
        }

        if(sortPopupWindow==null) {
            sortPopupWindow = new ConditionPopup(getActivity(), sortOptions, sortCondition, conditionText);
            // 设置菜单项点击监听
            sortPopupWindow.setOnPopupWindowClickListener(new ConditionPopup.ConditionClickListener() {

                @Override
                public void onPopupWindowDismissListener() {
                    arrowImage.setImageDrawable(getResources().getDrawable(R.drawable.appmanager_pellania_down_1));
                    backgroundAlpha(UninstallFragment.this.getActivity(), 1f);
                }
                @Override
                public void onItemClickListener(int position) {
                    Toast.makeText(UninstallFragment.this.getActivity(), sortOptions.get(position), Toast.LENGTH_SHORT).show();
                    arrowImage.setImageDrawable(getResources().getDrawable(R.drawable.appmanager_pellania_down_1));
                    sortCondition = sortOptions.get(position);
                    conditionText.setText(sortCondition);
                    sortPopupWindow.changeSeleteItem(sortCondition);

                    // The option text decides the sort. These strings must match the entries added
                    // to sortOptions in initView, in the same order as the indexes 0, 1 and 2 of
                    // changeSortList.
                    if(sortCondition.equals("应用大小")) {
                        changeSortList(0);
                    }else if (sortCondition.equals("运行状态")) {
                        changeSortList(1);
                    }else if(sortCondition.equals("存储占用")) {
                        changeSortList(2);
                    }
                }
            });
        }
    }






    /**
     * Sets the alpha of the whole activity window. A value of 1f means fully opaque; both callers
     * here pass 1f.
     */
    public void backgroundAlpha(Activity context, float bgAlpha) {
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = bgAlpha; // [0.0,1.0]
        context.getWindow().setAttributes(lp);
    }










	/*******************************卸载**********************************************/

    /**
     * 待卸载应用列表
     */
    private List<UninstallAppInfo> selectedList = new ArrayList<>();
    /**
     * Reset by initData and startUninstall.
     */
    private boolean startedUninstall = false;
    /**
     * 卸载指针
     */
    private int uninstallIndex = 0;
    private int removeVersion = 1;



    /**
     * Changed by startUninstall and the removed event.
     */
    private int pendingRemoveCount = 0;
    private boolean pendingScan = false;




    /**
     * Sorts by size first, then moves every running app to the front of appList and keeps their
     * size order. For example, [A(run), B, C(run)] gives systemApps [A, C]. Inserting C and then A
     * at index 0 yields [A, C, B].
     */
    private void sortSystemAppsToTop(List<UninstallAppInfo> appInfoList) {
        sortBySize(appInfoList);
        List<UninstallAppInfo> systemApps = new ArrayList<>();

        if(appList!=null) {
            for(int i=0;i<appList.size();i++) {
                if(appList.get(i)!=null && appList.get(i).isSystemApp()) {
                    systemApps.add(appList.get(i));
                    appList.remove(i);
                    i--;
                }
            }

            if(systemApps.size()>0) {
                for(int i=systemApps.size()-1; i>=0; i--) {
                    appList.add(0, systemApps.get(i));
                }
                systemApps.clear();
            }

        }

    }

    /**
     * Sorts largest first. Sizes 5, 20 and 10 come out as 20, 10, 5, and equal sizes compare as 0.
     */
    private void sortBySize(List<UninstallAppInfo> appInfoList) {
        if (appInfoList == null) {
            return;
        }

        try {
            Collections.sort(appInfoList, new Comparator<UninstallAppInfo>() {
                @Override
                public int compare(UninstallAppInfo lhs, UninstallAppInfo rhs) {
                    float lSize = lhs.getSize();
                    float rSize = rhs.getSize();
                    if (lSize < rSize) {
                        return 1;
                    } else if (lSize == rSize) {
                        return 0;
                    } else {
                        return -1;
                    }
                }
            });
        } catch (Exception e) {
        }
    }
	/**
	 * 开始卸载
	 */
	private void startUninstall() {
        // Resets the counters before each run. A toast is shown instead when nothing is checked.
        pendingRemoveCount = 0;
        uninstallIndex = 0;
        removeVersion = 1;

		if(appList!=null && checkedCount>0) {
			startedUninstall = false;
			uninstallNext();
		}else {
			Toast.makeText(getActivity(), getString(R.string.appmanager_choose_needs_uninstall_1), Toast.LENGTH_SHORT).show();
		}
	}
    
    /**
     * Static and holding only a weak reference, so pending messages do not keep the fragment
     * alive. A message that arrives after the fragment has been collected is dropped.
     */
    public static class UninstallHandler extends Handler {

        public UninstallHandler(UninstallFragment pFragment) {
            fragmentRef = new WeakReference<UninstallFragment>(pFragment);
        }

        private WeakReference<UninstallFragment> fragmentRef;

        @Override
        public void handleMessage(Message msg) {
            if (fragmentRef != null && fragmentRef.get() != null) {
                fragmentRef.get().handleMessage2(msg);
            }
        }
    }
    
    private static final int msgNone = 0;
    private static final int msgRefresh = 1;
    private static final int msgEmpty = 2;
    private static final int msgAppAdded = 10;
    private static final int msgLoadFinished= 11;
    


	/**
	 * Clearing alive makes a running uninstall loop stop at its next check. Unregistering matches
	 * the register call in initView.
	 */
	@Override
	public void onDestroy() {
        alive = false;
        super.onDestroy();
        EventBus.getDefault().unregister(this);
	}

	@Override
	public void onClick(View v) {

        switch (v.getId()) {
        case R.id.appmanager_quick_clean_1:
            // A tap while the previous loop still runs is ignored; that loop goes on with its list.
            if (uninstalling) {
                break;
            }
            if (appList != null && selectedList != null) {
                // Copies the whole list, checked or not. The loop picks out the checked entries,
                // and since they are the same objects it sees later changes to their checked
                // state.
                selectedList.clear();
                selectedList.addAll(appList);
            }

            /* 开始卸载 */
            startUninstall();
            break;
        case R.id.appmanager_select_condition_textview_1:
        case R.id.appmanager_select_image_1:
            // The three flags are set by msgLoadFinished, msgRunningLoaded, and msgWxLoaded or
            // msgTimeout. Until all three are set, the user only gets a wait message.
            if(listReady && runningLoaded && cacheLoaded) {
                showSortPopup();
                if (sortPopupWindow.isShowing()) {
                    arrowImage.setImageDrawable(getResources().getDrawable(R.drawable.appmanager_pellania_down_1));
                    sortPopupWindow.dismiss();
                } else {
                    backgroundAlpha(getActivity(), 1f);
                    arrowImage.setImageDrawable(getResources().getDrawable(R.drawable.appmanager_pellania_up_1));
                    sortPopupWindow.showAsDropDown(conditionText);

                }
            }else{
                ToastUtil.show(getActivity().getString(R.string.appmanager_getting_data_please_wait_1),1000);
            }

            break;
        case R.id.filemanager_layout_uninstall_appmanager_1:
            // Tapping the row toggles the checkbox, and that click then runs the checkbox case
            // below.
            selectAllBox.performClick();

            break;

        case R.id.filemanager_layout_uninstall_appmanager_checkbox_1:
            // Before the list is complete, the tick is undone so the checkbox cannot show a state
            // the items do not have.
            if (!listReady) {
                selectAllBox.setChecked(false);
                ToastUtil.show(getActivity().getString(R.string.appmanager_getting_data_please_wait_1),1000);
            } else {
                adapter.selectAll(selectAllBox.isChecked());
                if (appList != null) {
                    for (int i = 0; i < appList.size(); i++) {
                        // Entries with an empty package name keep their current checked state.
                        if (appList.get(i) != null && !TextUtils.isEmpty(appList.get(i).getPackName())) {
                            appList.get(i).setChecked(selectAllBox.isChecked());
                        }
                    }
                }
                adapter.notifyDataSetChanged();
                updateButtonState();
            }

            break;
        }

	}


    /**
     * Runs after initView, which must already have created the handler and views used here. alive
     * is set before loadData so the background results are handled.
     */
    @Override
    public void initData() {

        startedUninstall = false;
        alive = true;
        resumed = true;
        adapter = new GarbageAdapter(getActivity(), appList, this);
        listView.setAdapter(adapter);
        loadData();

    }

    /**
     * The three tasks run at the same time and their results can arrive in any order. The flags
     * and the second merge in msgLoadFinished cover every order.
     */
    private void loadData() {

        TaskExecutor.executeNormalTask("-AppMangerUninstallFragment01MainManager-loadData-280--",
                new Runnable() {
                    @Override
                    public void run() {
                        getUserApp(getActivity());
                    }
                });

        appCacheManager = new AppCacheQuery(getActivity());

        TaskExecutor.executeNormalTask("-AppMangerUninstallFragment01MainManager-loadData-287--",
                new Runnable() {
                    @Override
                    public void run() {
                        // The timeout is posted before the query starts, so it fires 15 seconds
                        // later even if getAppCache never returns.
                        handler.sendEmptyMessageDelayed(msgTimeout, 15*1000);
                        // This field is written on the worker thread and read by the main thread
                        // only after the message below is sent.
                        wxGarbageList = appCacheManager.getAppCache(-1);
                        handler.sendEmptyMessage(msgWxLoaded);

                    }
                });


        TaskExecutor.executeNormalTask("-AppMangerUninstallFragment01MainManager-loadData-295--",
                new Runnable() {
                    @Override
                    public void run() {
                        runningAppList = appCacheManager.getRunningGarbage(-1, false);
                        handler.sendEmptyMessage(msgRunningLoaded);
                    }
                });

    }

    /**
     * Returning false lets the host handle the back key.
     */
    @Override
    public boolean onBackPressed() {
        return false;
    }

    /**
     * Runs on a background thread. If the user agreement has not been accepted it returns before
     * sending msgLoadFinished, so listReady stays false.
     */
    public void getUserApp(Context context) {
         if(!AgreementChecker.isAuthUserAgreement()){
             return;
         }
        if(!AgreementChecker.isAuthUserAgreement()){
            return;
        }

        try {
            PackageManager pm = App.getPm();
            List<ApplicationInfo> apps = null;
            apps = pm.getInstalledApplications(PackageManager.GET_UNINSTALLED_PACKAGES);

            for (int i = 0; i < apps.size(); i++) {
                ApplicationInfo app = apps.get(i);
                // Keeps only apps without FLAG_SYSTEM and skips this app's own package.
                if ((app.flags & ApplicationInfo.FLAG_SYSTEM) == 0 && !app.packageName.equals(context.getPackageName())) { //过滤系统应用
                    try {

                        UninstallAppInfo appInfo = new UninstallAppInfo();
                        CharSequence backup = app.loadLabel(App.getPm());
                        appInfo.setAppName(String.valueOf(backup != null ? backup : app.packageName));
                        appInfo.setPackName(app.packageName);
                        appInfo.setSize(new File(app.publicSourceDir).length());
                        Message message = handler.obtainMessage();
                        message.what = msgAppAdded;
                        message.obj = appInfo;
                        handler.sendMessage(message);
                    } catch (Exception e) {}
                }
            }
            android.os.Message msg = android.os.Message.obtain();
            msg.what = msgLoadFinished;
            handler.sendMessage(msg);
        } catch (Exception e) {}
	}

    /**
     * Creates the handler before any background task can post to it, and fixes the three sort
     * option texts that showSortPopup compares against.
     */
    @Override
    public void initView() {
        handler = new UninstallHandler(this);
        listView = obtainView(R.id.list);

        bottomButtonLayout = obtainView(R.id.appmanager_buttom_button_1);
        quickCleanButton = obtainView(R.id.appmanager_quick_clean_1);
        quickCleanButton.setEnabled(false);
        quickCleanButton.setOnClickListener(this);
        buttonText = obtainView(R.id.appmanager_button_text_1);
        conditionText = obtainView(R.id.appmanager_select_condition_textview_1);
        selectLayout = obtainView(R.id.filemanager_layout_uninstall_appmanager_1);
        selectAllBox = obtainView(R.id.filemanager_layout_uninstall_appmanager_checkbox_1);
        arrowImage = obtainView(R.id.appmanager_select_image_1);
        arrowImage.setOnClickListener(this);
        selectLayout.setOnClickListener(this);
        selectAllBox.setOnClickListener(this);
        conditionText.setOnClickListener(this);
        buttonText.setText("选择卸载的软件");

        noInfoLayout = obtainView(R.id.appmanager_uninstall_noinfo_1);
        sortOptions.clear();
        sortOptions.add("应用大小");
        sortOptions.add("运行状态");
        sortOptions.add("存储占用");
        // The list starts in size order, which matches the size sorting done on every msgAppAdded.
        conditionText.setText(sortOptions.get(0));
        sortCondition = sortOptions.get(0);
        EventBus.getDefault().register(this);
    }

    /**
     * Marks that the layout id has been requested.
     */
    @Override
    public int getContentViewId() {
        contentViewReady = true;
        return R.layout.appmanager_fragment_uninstall_main_1;
    }





    /**
     * Called on the main thread for package install and removal events. Installed packages are
     * added through a background lookup; a removed package loses its first matching entry.
     */
    public void onEventMainThread(final PackageEvent event) {

        switch (event.type) {
            case installed:
                String installedPackage = event.getPackageName();
                addInstalledPackage(installedPackage);
                return;
            case removed:
                pendingRemoveCount -= 2;
                removeVersion++;
                if (adapter != null && appList != null && appList.size()>0) {
                    String packname = event.getPackageName();
                    for (int i = 0; i < appList.size(); i++) {
                        if(appList.get(i).getPackName().equals(packname)) {
                            adapter.removeItem(appList.get(i));
                            appList.remove(i);
                            // The empty check uses the adapter's list, which removeItem has just
                            // shortened.
                            if(adapter.getList()!=null && adapter.getList().size()==0){
                                android.os.Message msg = android.os.Message.obtain();
                                msg.what = msgEmpty;
                                handler.sendMessage(msg);
                            }
                            break;
                        }
                    }

                }
                // Runs even when nothing matched, so the button total always follows the current
                // list.
                updateButtonState();
                break;
            default:
                break;
        }
    }
    /**
     * Clearing resumed here and in onStop makes the uninstall loop wait while the system dialog
     * covers this screen.
     */
    @Override
    public void onPause() {
        resumed = false;
        super.onPause();
    }
    
    @Override
    public void onStop() {
    	resumed=false;
    	super.onStop();
    }

    /**
     * Setting resumed lets the uninstall loop launch the next app. Entries that were uninstalled
     * meanwhile are removed first.
     */
    @Override
    public void onResume() {
        resumed = true;
        super.onResume();
        removeUninstalledApps();

        if(adapter!=null){
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void lazyLoad() {

    }

    /**
     * Adapter callback when one row is ticked or unticked. Every entry with that package name
     * takes the new state, and then the button total is recomputed.
     */
    @Override
    public void unInstall(String packageName,boolean flag) {
        if(appList!=null) {
            for(int i=0;i<appList.size();i++) {
                if(appList.get(i)!=null && !TextUtils.isEmpty(appList.get(i).getPackName())) {
                    if(appList.get(i).getPackName().equals(packageName)) {
                        appList.get(i).setChecked(flag);
                    }
                }
            }
        }
        adapter.notifyDataSetChanged();
        updateButtonState();
    }

    /**
     * setChecked does not fire the click listener, so this only updates the header box and does
     * not run select-all.
     */
    @Override
    public void changeHeadSelect(boolean flag) {
        selectAllBox.setChecked(flag);
    }

    /**
     * Index 0 sorts by APK size, 1 puts running apps first, and 2 sorts by cache size. Any other
     * index just refreshes the list.
     */
    public void changeSortList(int index) {
        switch (index){
            case 0:
                sortBySize(appList);
                break;
            case 1:
                sortSystemAppsToTop(appList);
                break;
            case 2:
                sortByDownCount(appList);
                break;
        }
        if(adapter!=null) {
            adapter.notifyDataSetChanged();
        }
    }




}
