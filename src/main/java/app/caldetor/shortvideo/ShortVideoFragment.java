/*
 * Scans short videos off the main thread, groups them by source into ShortVideoGroup entries kept
 * in the shared static shortVideoEntities list, and shows each source as one summary row in
 * ShortVideoAdapter. Work flows through ShortVideoHandler: the loader task posts MSG_LOAD_DONE,
 * and handleUiMessage fills the shared list, builds the adapter and sets the size label and clean
 * button. Adapter callbacks (checkAll, checkHalf, noCheckAll) keep group selection, the adapter
 * rows and selectedSize in step. Tapping clean runs cleanSelectedVideos on a worker, which strips
 * the checked items, deletes their files and posts MSG_UPDATE_SIZE per item and then
 * MSG_CLEAN_DONE. initView must run before initData, because loading needs the handler and views
 * it creates.
 */
package app.caldetor.shortvideo;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.health.aimanager.assist.clear.CleanResultActivity;
import com.health.aimanager.iletter.R;
import com.health.aimanager.manager.mainmanager.fragment.BaseFragment;
import com.health.aimanager.manager.videomanager.ShortVideoActivity;
import com.health.aimanager.manager.videomanager.ShortVideoGroup;
import com.health.aimanager.manager.videomanager.ShortVideoItem;
import com.health.aimanager.manager.videomanager.ShortVideoLoader;
import com.health.aimanager.manager.videomanager.VideoManagerActivity;
import com.health.aimanager.manager.videomanager.misportsconnectview.MISportsConnectView;
import com.health.aimanager.manager.videomanager.shortvideo.ShortVideoPresenter;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import app.ixbenix.ShortVideoAdapter;

import app.clean2.AppContextHolder;
import app.clean2.CleanConstants;
import app.clean2.CleanFileUtils;
import app.clean2.NetworkUtils;
import app.clean2.PreferenceStore;
import app.clean2.PreferenceStore2;
import app.clean2.SdCardFileDeleter;
import common.ShortVideoStats;
import app.clean2.TaskExecutor;
import app.clean2.ValueUtils;

import com.health.aimanager.manager.videomanager.ConfirmDialog;

import compat.Android11Checker;
import compat.ScopedFile;

import app.anim.DensityUtils;
import sports.SportsData;

import app.startup.IdleTaskQueue;
import app.startup2.AppNameDialogTask;
import app.uninstall.LoadingDialog;

public class ShortVideoFragment extends BaseFragment implements View.OnClickListener, ShortVideoAdapter.ChildListEventListener, GestureDetector.OnGestureListener, View.OnTouchListener {

    /**
     * What-codes handled by handleUiMessage: load done comes from the loader task, update size
     * once per deleted item during cleaning, and clean done after cleanSelectedVideos returns.
     */
    public static final int MSG_LOAD_DONE = 33;
    public static final int MSG_UPDATE_SIZE = 44 ;
    public static final int MSG_CLEAN_DONE = 55 ;
    public static final int MSG_REFRESH_ADAPTER = 66;
    public MISportsConnectView loadingView;
    public TextView sizeText;
    public TextView sizeUnitText;
    public TextView cleanCenterText;
    public ImageView detailIcon;
    public ShortVideoAdapter adapter;
    public ShortVideoPresenter shortVideoPresenter;



    public ShortVideoHandler handler;
    /**
     * Static alias of a list shared with shortvideo.ShortVideoData, so it is cleared and refilled
     * in place, never reassigned. It holds ShortVideoGroup entries; cleanSelectedVideos also
     * removes a group's children at the flat positions right after the group when it is expanded.
     */
    public static ArrayList<MultiItemEntity> shortVideoEntities = shortvideo.ShortVideoData.shortVideoEntities;
    public LinearLayout centerLayout;
    public RelativeLayout videoEntryLayout;

    /**
     * Refilled by each cleanSelectedVideos call with the checked items it took out of their
     * groups; the deletion loop then walks it.
     */
    public List<ShortVideoItem> selectedItems = new ArrayList<>();
    public GestureDetector gestureDetector;
    /**
     * Fling threshold source: onFling needs more than screenHeight / 8 of upward scroll.
     */
    public int screenHeight;
    /**
     * Vertical scroll in pixels since the last down event; reset in onDown and summed in onScroll.
     */
    public int scrollDistance;
    public FrameLayout rootFrame;
    public TextView statusText;
    public Button cleanButton;
    public TextView cleanButtonText;
    public ImageView placeholderIcon;
    public TextView finishLabel;
    public LinearLayout bottomLayout;
    /**
     * Stays false until MSG_LOAD_DONE, so onDown declines gestures while loading.
     */
    public boolean canFling = false;
    public LinearLayout actionLayout;
    public TextView cleanButtonText2;
    public ViewStub emptyStub;
    public ViewStub resultStub;
    public LoadingDialog loadingDialog;
    public ImageView iconView;
    public TextView subtitleText;

    public ConfirmDialog confirmDialog;
    /**
     * Running total of sizes from VideoSizeEvent; the shown code only adds to it.
     */
    public long totalSizeDelta;

    /**
     * EventBus calls this on the main thread for each VideoSizeEvent. The size is added to the
     * running total and formatted into a number and a unit, e.g. events of 1,000 and 2,000 bytes
     * leave the label showing the formatted value of 3,000.
     */
    public void onEventMainThread(VideoSizeEvent event){
        long totalSize = event.getVideoSize();
        totalSizeDelta +=totalSize;
        String[] result = AppContextHolder.formetSizeThreeNumberWithUnit(totalSizeDelta);
        String size = result[0];
        sizeText.setText(size);
        sizeUnitText.setText(result[1]);

    }

    @Override
    public void lazyLoad() {

    }

    @Override
    public int getContentViewId() {
        return R.layout.videomanager_fragment_short_video2_3;
    }

    @Override
    public void initData() {
        // Cached for the fling threshold, e.g. a 2400 px screen needs more than 300 px of upward
        // scroll.
        screenHeight = DensityUtils.getScreenHeight(getContext());

        // loadShortVideos writes cleanCenterText and posts through handler, both created in
        // initView.
        loadShortVideos();

        // mTouchView is not assigned here; the touch listener is attached only when it is set, the
        // network is up and the stored switch is on.
        if (mTouchView != null && NetworkUtils.hasNetWork() && PreferenceStore.getInstance().getBoolean(CleanConstants.finishDoneNewsSwitch,false)  ){
            mTouchView.setOnTouchListener(this);

        }
    }

    @Override
    public void initView() {

        // Created first, because EventBus callbacks, the loader task and the delete helpers all
        // post through it. It is bound to the looper of the thread running initView.
        handler = new ShortVideoHandler(this);

        // Starts delivery to both onEventMainThread methods; onDestroy unregisters.
        EventBus.getDefault().register(this);
        // Theme color is a saved color string for Color.parseColor, which throws
        // IllegalArgumentException on text it can't parse.
        String themeColor = PreferenceStore2.getInstance().getString("update_evenbus_main_theme_save", CleanConstants.accentColor);

        RelativeLayout titleLayout = (RelativeLayout) obtainView(R.id.videomanager_title_theme);
        titleLayout.setBackgroundColor(Color.parseColor(themeColor));

        loadingView = (MISportsConnectView) obtainView(R.id.mi_sports_loading_view);
        sizeText = (TextView) obtainView(R.id.filemanager_layout_bigfiles_size_7);

        finishLabel = (TextView) obtainView(R.id.filemanager_layout_finish);

        sizeUnitText = (TextView) obtainView(R.id.filemanager_layout_bigfiles_size_7_unit);

        cleanCenterText = (TextView) obtainView(R.id.videomanager_layoutid_fragment_detail_center_text_3);
        cleanCenterText.setOnClickListener(this);

        detailIcon = (ImageView) obtainView(R.id.notifymanger_layoutid_item_icon_2_detail);

        centerLayout = (LinearLayout) obtainView(R.id.videomanager_layoutid_fragment_detail_center_3);

        videoEntryLayout = (RelativeLayout) obtainView(R.id.rl_mainmanager_vedio);
        videoEntryLayout.setOnClickListener(this);

        // Return value is not used; the width is read again below.
        DensityUtils.getScreenWidth(getContext());

        View rootView = obtainView(R.id.videomanager_layoutid_fragment_root_3);
        // Every touch on the root goes to onTouch and then to gestureDetector.
        rootView.setOnTouchListener(this);

        // This fragment is the listener, so onDown, onScroll, onFling and onSingleTapUp below
        // receive the parsed gestures.
        gestureDetector = new GestureDetector(this);

        cleanButton = (Button) obtainView(R.id.appmanager_quick_clean_1);
        cleanButtonText = (TextView) obtainView(R.id.appmanager_button_text_1);
        // Button starts disabled in the scanning color with a placeholder label; MSG_LOAD_DONE or
        // refreshList enables it later.
        cleanButtonText.setText("瞅瞅中...");
        cleanButton.setEnabled(false);
        cleanButton.setOnClickListener(this);
        cleanButton.setBackgroundColor(getResources().getColor(R.color.delete_key_scanning));

        int screenWidth = DensityUtils.getScreenWidth(getContext());

        // taller screens than 16:9 get a larger bottom margin
        float ratio = DensityUtils.getScreenHeight(getContext()) / Float.valueOf(screenWidth);
        // Aspect ratio uses float division. A 1080x2340 screen gives 2.17 > 1.78, so 180 dp;
        // 1080x1920 gives exactly 16/9, which is not greater, so 130 dp.
        if (ratio > 16f / 9f) {

            ((ViewGroup.MarginLayoutParams) centerLayout.getLayoutParams()).bottomMargin = DensityUtils.dip2px(180);
        } else {

            ((ViewGroup.MarginLayoutParams) centerLayout.getLayoutParams()).bottomMargin = DensityUtils.dip2px(130);
        }
    }

    /**
     * Only the "notify_video" string acts. The stored most-garbage value is reset so refreshList
     * can record the largest type again, and refreshList recomputes selectedSize before it is
     * shown. If the adapter is still null, no sizes are summed and the label shows zero.
     */
    public  void onEventMainThread(String event) {
        if (  !ValueUtils.isEmpty(event) && event.equals("notify_video")  ){
            PreferenceStore.getInstance().putLong("clean_short_video_most_garbage", 0);
            refreshList(shortVideoEntities, true);
            String[] result = AppContextHolder.formetSizeThreeNumberWithUnit(selectedSize);
            String size = result[0];
            sizeText.setText(size);
            sizeUnitText.setText(result[1]);
        }
    }

    /**
     * Buckets items into one group per getFromSoure value; items with an empty source are skipped.
     * Each item and group is marked checked, and size and selectSize both grow by each item's
     * size, so a new group starts fully selected. The last item seen gives the group's image.
     * Example: A(X,10), B(X,20), C(Y,5) give group X with size 30, selectSize 30, two items and
     * B's url, and group Y with 5.
     */
    public final void groupShortVideos(List<ShortVideoItem> items, ArrayList<MultiItemEntity> list) {


        HashMap<String, ShortVideoGroup> groups = new HashMap<>();

        for (int index = 0; index < items.size(); index++) {
             if( ValueUtils.isEmpty( items.get(index).getFromSoure()   ))
                 continue;

            ShortVideoGroup group = null;
            // The map keeps one group per source; the put below stores a new group the first time
            // its source appears.
            if (groups.get(items.get(index).getFromSoure()) == null) {
                group = new ShortVideoGroup();
            } else {
                group = groups.get(items.get(index).getFromSoure());
            }
            // every video starts out selected
            group.setChecked(true);
            items.get(index).setChecked(true);


            group.addSubItem(items.get(index));


            group.setSelectImgUrl(items.get(index).getUrl());
            group.setSize(group.getSize() + items.get(index).getSize());
            group.setSelectSize(group.getSelectSize() + items.get(index).getSize());
            group.setSubTitle(items.get(index).getFromSoure());
            groups.put(items.get(index).getFromSoure(), group);

        }
        // Groups are appended in HashMap key order, so source order in the list is not fixed.
        // contains skips a group already in the list.
        if ( groups.size() > 0 ) {
            Set<String> keys = groups.keySet();
            for (String key : keys) {
                if( groups.get(key).getSubItems() != null && groups.get(key).getSubItems().size() > 0 && !list.contains(groups.get(key) )  ){
                    list.add( groups.get(key) );
                }
            }
        }
        groups.clear();
        // Clears the caller's item list as well as the map; afterwards the items are reachable
        // only through the groups.
        items.clear();
    }

    /**
     * Sum of selected bytes across groups, recomputed by checkAll, checkHalf and refreshList. The
     * clean click copies it into mTempTotalSize.
     */
    public long selectedSize = 0L;

    /**
     * Runs on the handler's looper. It applies load results, throttled size countdowns during
     * cleaning, and the end-of-clean reset.
     */
    public final void handleUiMessage(Message msg) {

        // Drops the message once the host activity is gone or finishing, so no view is touched
        // after the clean click calls finish().
        if ( getActivity() == null || getActivity().isFinishing() ){
            return;
        }
        switch (msg.what) {

            case MSG_LOAD_DONE:

                // Refills the shared list in place with the ArrayList built by loadShortVideos and
                // passed as msg.obj.
                if (shortVideoEntities.size() > 0) { //数据准备
                    shortVideoEntities.clear();
                }
                shortVideoEntities.addAll((ArrayList<MultiItemEntity>) msg.obj);

                // Caches the host activity as ShortVideoActivity and tells it loading has
                // finished.
                if( this.shortVideoActivity  == null ){
                    this.shortVideoActivity = (ShortVideoActivity) getActivity() ;
                }

                if ( shortVideoActivity != null ){
                    shortVideoActivity.shortDataLoadComplete();
                }

                // The adapter gets one VideoItem summary per group from toShortVideoTypes, not the
                // groups themselves.
                adapter = new ShortVideoAdapter(getActivity(), toShortVideoTypes(shortVideoEntities));
                adapter.setChildListEventListener(this);

                // Reset before refreshList so recordMostGarbage finds the largest type starting
                // from zero.
                PreferenceStore.getInstance().putLong("clean_short_video_most_garbage", 0);
                long totalSize = adapter.getCurrentTotalCleanSize();

                // A positive size enables cleaning with the themed button. Zero shows the
                // all-clean text, disables the button and opens the notify-manager result screen
                // with garbageSize 0. A missing activity is caught and only shown as a toast.
                if (totalSize > 0) {
                    String[] result = AppContextHolder.formetSizeThreeNumberWithUnit(totalSize);
                    String size = result[0];
                    sizeText.setText(size);
                    sizeUnitText.setText(result[1]);


                    cleanCenterText.setClickable(true);


                    loadingView.setConnected(true);
                    finishLabel.setVisibility(View.VISIBLE);
                    finishLabel.setText("瞅瞅已完成");
                    cleanButton.setEnabled(true);
                    String themeColor = PreferenceStore2.getInstance().getString("update_evenbus_main_theme_save", CleanConstants.accentColor);
                    cleanButton.setBackgroundColor(Color.parseColor(themeColor));

                    String subTitle = AppContextHolder.formetFileSize(totalSize, false);

                    cleanButtonText.setText("一键" + getResources().getString(R.string.appmanager_dialog_clean_1) + " " + subTitle);

                } else {

                    cleanCenterText.setText(getResources().getString(R.string.videomanager_allclean_3));
                    cleanCenterText.setClickable(false);


                    cleanButton.setEnabled(false);
                    cleanButton.setBackgroundColor(getResources().getColor(R.color.delete_key_scanning));

                    cleanButtonText.setText(getResources().getString(R.string.videomanager_allclean_3));
                    loadingView.setConnected(true);
                    finishLabel.setVisibility(View.VISIBLE);
                    finishLabel.setText("瞅瞅已完成");
                    Intent intent = new Intent(AppContextHolder.getContext(), com.health.aimanager.manager.notifymanager.CleanResultActivity.class);
                    intent.putExtra("clean_comefrom", "clean_comefrom_main");
                    intent.putExtra("page", "click_main_2");
                    intent.putExtra("clicked", "click_main_2");
                    intent.putExtra("garbageSize", 0);
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(AppContextHolder.getContext(), "无法打开...", Toast.LENGTH_SHORT).show();
                    }
                }
                // isClean false: syncs each adapter row with its group and recomputes selectedSize
                // and the button.
                refreshList(shortVideoEntities, false);

                // From now on onDown may accept gestures, provided no load-more is running.
                canFling = true;




                // Queues AppNameDialogTask on a new IdleTaskQueue and starts it once loading
                // finishes.
                IdleTaskQueue idleTaskQueue = new IdleTaskQueue();

                idleTaskQueue.addTask(new AppNameDialogTask());
                idleTaskQueue.start()   ;

                break;


            case MSG_UPDATE_SIZE:
                // msg.obj is the boxed long item size from cleanSelectedVideos.
                long sizeVar = (long) msg.obj;
                mTempTotalSize = mTempTotalSize - sizeVar;
                // The countdown is redrawn only when more than 10 ms have passed since the last
                // redraw, with 0 meaning never. Example: 50,000 minus 20,000 shows 30,000; a
                // second 30,000 message within 10 ms leaves the label at 30,000 until
                // MSG_CLEAN_DONE forces 0 B.
                if (lastUpdateTime == 0      || (System.currentTimeMillis() - lastUpdateTime) > 10    ) {
                    String[] result = AppContextHolder.formetSizeThreeNumberWithUnit(mTempTotalSize);
                    sizeText.setText(result[0]);
                    sizeUnitText.setText(result[1]);
                    lastUpdateTime = System.currentTimeMillis();
                }
                break;
            case MSG_CLEAN_DONE:

                // Recounts the groups left after cleaning, forces the label to 0 B, and sends
                // MSG_REFRESH_ADAPTER 200 ms later.
                refreshList(shortVideoEntities, true);
                sizeText.setText("0");
                sizeUnitText.setText("B");
                handler.sendEmptyMessageDelayed(MSG_REFRESH_ADAPTER, 200);
                break;
        }
    }

    /**
     * Runs on a worker from the clean click. For each group, checked sub-items move into
     * selectedItems, their sizes come off size and selectSize, and they are removed. When the
     * group is expanded, its flat child at index + 1 + i goes too. Example: group at 2 with
     * children at 3..5; child i=1 is removed from the group and from entity 4.
     */
    public final void cleanSelectedVideos() {
         selectedItems.clear();

         List<VideoItem> allHadDeleteList = new ArrayList<>();

        for (int index = 0; index < shortVideoEntities.size(); index++) {
            if (shortVideoEntities.get(index) instanceof ShortVideoGroup) {
                ShortVideoGroup group = (ShortVideoGroup) shortVideoEntities.get(index);
                if (group.getSubItems() != null) {

                    for (int i = 0; i < group.getSubItems().size(); i++) {

                        if (group.getSubItems().get(i).isChecked()) {
                            selectedItems.add(group.getSubItems().get(i));

                            group.setSize(group.getSize() - group.getSubItems().get(i).getSize());
                            group.setSelectSize(group.getSelectSize() - group.getSubItems().get(i).getSize());


                            group.removeSubItem(i);
                            if ( group.isExpanded()   )
                                shortVideoEntities.remove(i+index+1);
                            // Steps back because removal shifts the next sub-item into slot i;
                            // without it every second adjacent checked item would be skipped.
                            i--;
                        }

                    }

                }
                // A checked group row is removed from the shared list, and its adapter rows,
                // matched by subtitle against type name, are collected for removal. index-- keeps
                // the next entry from being skipped.
                if (group.isChecked()) {

                    if(   adapter.getFilterShortVideoList().size()  > 0 ){
                        for (Iterator<VideoItem> it = adapter.getFilterShortVideoList().iterator(); it.hasNext();) {
                            VideoItem info = it.next();
                            if(  !ValueUtils.isEmpty(group.getSubTitle())  && group.getSubTitle().equals(info.getShortVideoTypeName()) ){
                                allHadDeleteList.add(info);
                                it.remove();
                            }
                        }
                    }
                    shortVideoEntities.remove(index);
                    index--;
                }
            }
        }
        // Drops the collected summary rows from the adapter in one call.
        adapter.removeItem(allHadDeleteList);
        if (selectedItems != null && selectedItems.size() > 0) {
            for (int i = 0; i < selectedItems.size(); i++) {
                try {
                  // Lowers the stored overall video total by this item's size before deleting.
                  PreferenceStore.getInstance().putLong("clean_video_total_size", PreferenceStore.getInstance().getLong("clean_video_total_size") - selectedItems.get(i).getSize() );
                    // Android 11 and later check existence through ScopedFile and delete with the
                    // Android 11 helper; older versions use java.io.File. Either way the file is
                    // touched only if it exists.
                    if ( Android11Checker.aboveAndroid11() ) {
                        ScopedFile scopedFile = new ScopedFile(   selectedItems.get(i).getUrl(), AppContextHolder.getContext()   );
                        if ( scopedFile.exists() ) {
                            deleteOnSdCardOrOnPhoneForAndroid11(selectedItems.get(i));
                        }
                    }
                    else {
                        File file = new File(selectedItems.get(i).getUrl());
                        if (file.exists()) {
                            deleteOnSdCardOrOnPhone(selectedItems.get(i));  //清理选中的文件
                        }
                    }
                    // Posted whether or not a file existed, so the countdown reaches zero over all
                    // selected items. If an exception is thrown earlier, the catch skips this
                    // item's message and the loop continues.
                    Message result = Message.obtain();
                    result.what = MSG_UPDATE_SIZE;
                    result.obj = selectedItems.get(i).getSize();
                    handler.sendMessage(result);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

        }
    }

    /**
     * Turns each item-type-1 entity, cast to ShortVideoGroup, into one VideoItem summary; an empty
     * input returns an empty list. A group with any selected bytes is marked checked with the full
     * group size as its select size. Example: size 30 and selectSize 10 give checked with select
     * size 30; selectSize 0 gives unchecked with 0.
     */
    public final List<VideoItem> toShortVideoTypes(List<MultiItemEntity> entityList) {
        List<VideoItem> list = new ArrayList<>();
        if (entityList.size() > 0) {
            for (MultiItemEntity entity : entityList) {
                if (entity.getItemType() == 1) {
                    ShortVideoGroup shortVideoGroup = (ShortVideoGroup) entity;
                    VideoItem info = new VideoItem();
                    if (shortVideoGroup.getSelectSize() == 0) {
                        info.setChecked(false);
                        info.setShortVideoSelectSize(0);
                    } else {
                        info.setChecked(true);
                        info.setShortVideoSelectSize(shortVideoGroup.getSize());
                    }
                    info.setImgUrl(shortVideoGroup.getSelectImgUrl());
                    info.setShortVideoNum(shortVideoGroup.getSubItems().size());
                    info.setShortVideoTotalSize(shortVideoGroup.getSize());
                    info.setShortVideoTypeName(shortVideoGroup.getSubTitle());
                    list.add(info);
                }

            }
        }
        return list;
    }

    /**
     * Shows the analyzing text, then scans and groups on a TaskExecutor worker. The result goes to
     * handleUiMessage as MSG_LOAD_DONE after a 1000 ms delay.
     */
    public final void loadShortVideos() {
        long start = System.currentTimeMillis();
        cleanCenterText.setText("分析中...");

        TaskExecutor.executeNormalTask("-VideoManagerShortVideoFragment03MainManager-getAllShortVideoList-461--", new Runnable() {
            @Override


            public void run() {
                // Skips the scan if the fragment has been detached by the time the task runs.
                if (isAdded()) {
                    // The list is static and shared, so groups are built in a new list and the
                    // shared list is cleared and refilled on the main thread.
                    ArrayList<MultiItemEntity> loadedEntities = new ArrayList<>();
                    ShortVideoLoader shortVideoLoader = new ShortVideoLoader();
                    List<ShortVideoItem> shortVideoList = shortVideoLoader.getShortVideoList();

                    groupShortVideos(shortVideoList, loadedEntities);
                    Message message = Message.obtain();
                    message.what = MSG_LOAD_DONE;
                    message.obj = loadedEntities;

                    // The private loadedEntities list becomes msg.obj; only the main-thread
                    // handler copies it into the shared list.
                    handler.sendMessageDelayed(message, 1000);
                }
            }

        });

    }


    /**
     * The label uses selectedSize summed over every group, since all become selected, and
     * setAllChecked below does not change it.
     */
    @Override
    public void checkAll() {

        // The button is enabled and themed up front, then set again below from the computed
        // selectedSize.
        cleanButton.setEnabled(true);
        String themeColor = PreferenceStore2.getInstance().getString("update_evenbus_main_theme_save", CleanConstants.accentColor);
        cleanButton.setBackgroundColor(Color.parseColor(themeColor));

        // Sums each group's full size, skipping groups with null sub-items. Example: groups of 30
        // and 5 bytes give 35.
        selectedSize = 0;
        for (MultiItemEntity entity : shortVideoEntities) {
            if (entity instanceof ShortVideoGroup && ((ShortVideoGroup) entity).getSubItems() != null) {
                selectedSize += ((ShortVideoGroup) entity).getSize();
            }
        }
        if (selectedSize != 0) {
            String subTitle = AppContextHolder.formetFileSize(selectedSize, false);
            cleanButton.setEnabled(true);
            cleanButton.setBackgroundColor(Color.parseColor(themeColor));
            cleanButtonText.setText("一健" + getResources().getString(R.string.appmanager_dialog_clean_1) + " " + subTitle);
        } else {
            cleanButton.setEnabled(false);
            cleanButton.setBackgroundColor(getResources().getColor(R.color.delete_key_scanning));

            cleanButtonText.setText("末发现");
        }

        // Models are updated after the label, then the adapter redraws.
        setAllChecked(true);
        adapter.notifyDataSetChanged();
    }

    /**
     * Adapter callback after one type row is toggled. setGroupChecked runs first so each group's
     * selectSize is current before summing. Example: X size 30 checked and Y size 5 unchecked give
     * selectSize 30 + 0 = 30 and a 30-byte label.
     */
    @Override
    public void checkHalf(String title, boolean state) {

        cleanButton.setEnabled(true);
        String themeColor = PreferenceStore2.getInstance().getString("update_evenbus_main_theme_save", CleanConstants.accentColor);
        cleanButton.setBackgroundColor(Color.parseColor(themeColor));

        setGroupChecked(title, state);
        selectedSize = 0;
        for (MultiItemEntity entity : shortVideoEntities) {
            if (entity instanceof ShortVideoGroup && ((ShortVideoGroup) entity).getSubItems() != null) {
                selectedSize += ((ShortVideoGroup) entity).getSelectSize();
            }
        }
        if (selectedSize != 0) {
            String subTitle = AppContextHolder.formetFileSize(selectedSize, false);
            cleanButton.setEnabled(true);


            cleanButton.setBackgroundColor(Color.parseColor(themeColor));
            cleanButtonText.setText("一键" + getResources().getString(R.string.appmanager_dialog_clean_1) + " " + subTitle);

        } else {
            cleanButton.setEnabled(false);
            cleanButton.setBackgroundColor(getResources().getColor(R.color.delete_key_scanning));

            cleanButtonText.setText("末发现");
        }
        adapter.notifyDataSetChanged();


    }

    @Override
    public void checkNotify() {


    }

    /**
     * Clears every selection: the button is disabled, selectedSize set to 0, and each group and
     * item unchecked.
     */
    @Override
    public void noCheckAll() {

        cleanButton.setEnabled(false);
        cleanButton.setBackgroundColor(getResources().getColor(R.color.delete_key_scanning));

        selectedSize = 0;
        cleanButtonText.setText("末发现");

        setAllChecked(false);
        adapter.notifyDataSetChanged();
    }

    /**
     * Selection is all-or-nothing per group: selectSize becomes the full size or 0, and every
     * sub-item follows the group. Groups match by non-empty subtitle equal to title, and the
     * adapter row of the same type name gets its count set to the total number of sub-items.
     */
    public final void setGroupChecked(String title, boolean checked) {

        for (int index = 0; index < shortVideoEntities.size(); index++) {
            if (shortVideoEntities.get(index)
                    instanceof ShortVideoGroup) {
                {
                    ShortVideoGroup group = (ShortVideoGroup) shortVideoEntities.get(index);  //从所有实体中拿到 短视频组

                    if (!ValueUtils.isEmpty(group.getSubTitle()) && group.getSubTitle().equals(title)) {   //不为空并且名字相等时
                        group.setChecked(checked);

                        if (group.isChecked()) {
                            group.setSelectSize(group.getSize());
                        } else {
                            group.setSelectSize(0);
                        }
                        if (group.getSubItems() != null) {

                            for (int i = 0; i < group.getSubItems().size(); i++) {
                                group.getSubItems().get(i).setChecked(group.isChecked());
                            }

                        }
                        if( adapter != null &&  adapter.getFilterShortVideoList().size() > 0 ){

                            for (int index1 = 0; index1 < adapter.getFilterShortVideoList().size(); index1++) {
                                if(  !ValueUtils.isEmpty(group.getSubTitle())  && group.getSubTitle().equals( adapter.getFilterShortVideoList().get(index1).getShortVideoTypeName() ) ){
                                    adapter.getFilterShortVideoList().get(index1).setShortVideoNum(   group.getSubItems().size());

                                }
                            }

                        }

                    }

                }

            }
        }
    }

    /**
     * Same per-group update as setGroupChecked, applied to every group in the shared list.
     */
    public final void setAllChecked(boolean checked) {
        for (int index = 0; index < shortVideoEntities.size(); index++) {
            if (shortVideoEntities.get(index) instanceof ShortVideoGroup) {
                ShortVideoGroup group = (ShortVideoGroup) shortVideoEntities.get(index);
                group.setChecked(checked);
                if (group.isChecked()) {
                    group.setSelectSize(group.getSize());
                } else {
                    group.setSelectSize(0);
                }
                if (group.getSubItems() != null) {

                    for (int i = 0; i < group.getSubItems().size(); i++) {
                        group.getSubItems().get(i).setChecked(group.isChecked());
                    }

                }
                if( adapter != null &&  adapter.getFilterShortVideoList().size() > 0 ){

                    for (int index1 = 0; index1 < adapter.getFilterShortVideoList().size(); index1++) {
                        if(  !ValueUtils.isEmpty(group.getSubTitle())  && group.getSubTitle().equals( adapter.getFilterShortVideoList().get(index1).getShortVideoTypeName() ) ){
                            adapter.getFilterShortVideoList().get(index1).setShortVideoNum(   group.getSubItems().size());

                        }
                    }

                }
            }
        }
    }

    /**
     * Gives the loading view a new SportsData instance each call.
     */
    public final void bindSportsData(String number, String text) {
        SportsData sportsData = new SportsData();
        loadingView.setSportsData(sportsData);

    }

    /**
     * Set by an upward fling; cleared when updateCleanButton sees an empty list.
     */
    public boolean autoLoadPending = false;

    /**
     * Acts only with network and the stored switch on. isLoadingMore is set before posting
     * loadRunnable after delay ms, so onDown declines gestures while it is set.
     */
    public final void scheduleLoadMore(long delay) {

        if (NetworkUtils.hasNetWork()) {
            boolean finishDoneNewsSwitch = PreferenceStore.getInstance().getBoolean(CleanConstants.finishDoneNewsSwitch, false);
            if (finishDoneNewsSwitch) {
                isLoadingMore = true;
                handler.postDelayed(loadRunnable, delay);
            }
        }
    }

    /**
     * Posted by scheduleLoadMore and removed from the handler in onDestroy.
     */
    public Runnable loadRunnable = new Runnable() {
        @Override
        public void run() {

        }
    };
    /**
     * Time of the last countdown redraw in ms; 0 until the first MSG_UPDATE_SIZE.
     */
    public long lastUpdateTime;

    public View mTouchView;
    public boolean isLoadingMore = false;
    public boolean mTouching = false ;

    /**
     * Records whether the gesture came from mTouchView so onSingleTapUp can forward a tap to it.
     * The detector's verdict becomes this listener's return value.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (mTouchView == v){
            mTouching = true;
        } else {
            mTouching = false;
        }
        return gestureDetector.onTouchEvent(event);

    }

    public void openVideo(){

    }

    /**
     * Each new gesture starts with zero accumulated scroll. Returning false before loading ends,
     * or during load-more, declines the gesture's down event.
     */
    @Override
    public boolean onDown(MotionEvent e) {
        scrollDistance = 0;


        return canFling && !isLoadingMore;
    }




    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        // Forwards the tap as a click only when the touch began on mTouchView.
        if (mTouching) {
            mTouchView.performClick();
            return true;
        }
        return false;

    }


    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {

        // GestureDetector gives distanceY as previous minus current position, so dragging up adds
        // positive pixels.
        scrollDistance += distanceY;

        return false;
    }

    public final String reportKey = "short_video_report";

    @Override
    public void removeLastItem() {

    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    /**
     * Negative velocityY is an upward fling. It counts only after more than screenHeight / 8 of
     * upward drag in the same gesture, integer division, e.g. 2400 / 8 = 300 px.
     */
    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        {

            if (velocityY < 0 && scrollDistance > screenHeight / 8) {
                autoLoadPending = true ;
                scheduleLoadMore(0 );
                return true;
            }
        }
        return false;
    }

    /**
     * Three states: an empty list disables the button and clears autoLoadPending without changing
     * its text; a non-zero cleanSize enables it with the formatted size; a zero cleanSize disables
     * it with the nothing-found text.
     */
    public final void updateCleanButton(boolean isEmpty, boolean isClean, int groupCount, long totalSize, long cleanSize) {
        if (isEmpty) {
            autoLoadPending = false;
            cleanButton.setEnabled(false);
            cleanButton.setBackgroundColor(getResources().getColor(R.color.delete_key_scanning));
        } else if (cleanSize != 0) {
            cleanButton.setEnabled(true);
            String themeColor = PreferenceStore2.getInstance().getString("update_evenbus_main_theme_save", CleanConstants.accentColor);
            cleanButton.setBackgroundColor(Color.parseColor(themeColor));
            String subTitle = AppContextHolder.formetFileSize(cleanSize, false);
            cleanButtonText.setText("一键" + getResources().getString(R.string.appmanager_dialog_clean_1) + " " + subTitle);
        } else {
            cleanButton.setEnabled(false);
            cleanButton.setBackgroundColor(getResources().getColor(R.color.delete_key_scanning));
            cleanButtonText.setText("末发现");
        }
    }

    /**
     * Keeps the largest type total in preferences along with that type's name. The strict
     * comparison keeps the first of equal totals, e.g. rows of 30, 50 and 50 store 50 with the
     * first 50 row's name.
     */
    public final void recordMostGarbage(VideoItem shortVideoType) {
        long most = PreferenceStore.getInstance().getLong("clean_short_video_most_garbage", 0);
        if (most < shortVideoType.getShortVideoTotalSize()) {
            PreferenceStore.getInstance().putLong("clean_short_video_most_garbage", shortVideoType.getShortVideoTotalSize());
            ShortVideoStats.setShortVideoName(shortVideoType.getShortVideoTypeName());
        }
    }

    /**
     * Resets selectedSize, then either marks the list empty or walks every item-type-1 group. Each
     * group's adapter row (same type name) is synced once, tracked by tempShortvideo. Sizes are
     * summed only while an adapter exists. Afterwards unmatched rows are removed, the largest type
     * is recorded, and the button is updated.
     */
    public final void refreshList(List<MultiItemEntity> list, boolean isClean) {
        selectedSize = 0;
        if (list.size() == 0) {
            ShortVideoStats.setShortVideoName(null);


            updateCleanButton(true, isClean, 0, 0, 0);

        } else {
            long curSize = 0;
            int count = 0;
            List<String> tempShortvideo = new ArrayList<>();

            for (MultiItemEntity multiItemEntity : list) {
                if (multiItemEntity.getItemType() == 1) {
                    count++;

                    ShortVideoGroup group = (ShortVideoGroup) multiItemEntity;

                    if (adapter != null ) {

                        if(   adapter.getFilterShortVideoList().size()  > 0 ){
                            for (int index = 0; index < adapter.getFilterShortVideoList().size(); index++) {
                                if(  !ValueUtils.isEmpty(group.getSubTitle())  && group.getSubTitle().equals(    adapter.getFilterShortVideoList().get(index).getShortVideoTypeName() ) ){

                                    if ( !tempShortvideo.contains(group.getSubTitle())  ){
                                        tempShortvideo.add(group.getSubTitle())  ;
                                        // Example: a group with 3 items, 2 checked, selectSize 20
                                        // and size 30 makes its row checked with count 2, select
                                        // size 20 and total 30.
                                        if ( group.getSelectSize() == 0 )
                                            adapter.getFilterShortVideoList().get(index).setChecked(false);
                                        else
                                            adapter.getFilterShortVideoList().get(index).setChecked(true);
                                        if ( group.getSubItems() != null ){

                                            adapter.getFilterShortVideoList().get(index).setShortVideoNum(0);
                                            for (int j = 0; j < group.getSubItems().size()    ; j++) {
                                                if ( group.getSubItems().get(j).isChecked() )
                                                    adapter.getFilterShortVideoList().get(index).setShortVideoNum(            adapter.getFilterShortVideoList().get(index).getShortVideoNum() + 1);

                                            }
                                            // The row image becomes the group's first remaining
                                            // sub-item.
                                            adapter.getFilterShortVideoList().get(index).setImgUrl(  group.getSubItems().get(0).getUrl() );

                                        }

                                        adapter.getFilterShortVideoList().get(index).setShortVideoSelectSize( group.getSelectSize() );
                                        adapter.getFilterShortVideoList().get(index).setShortVideoTotalSize( group.getSize() );

                                    }

                                }
                            }
                        }


                        // curSize and selectedSize add only groups that have a sub-item list, and
                        // only when the adapter is set.
                        if (group.getSubItems() != null) {
                            curSize += group.getSize();
                            selectedSize += group.getSelectSize();
                        }

                    }

                }
            }
            // types that no longer have a group are removed from the adapter
            List<VideoItem> hadDeleteList = new ArrayList<>();

            // Rows whose type name matched no group here are collected, e.g. types whose group was
            // just cleaned away.
            if(  tempShortvideo.size() > 0 &&   adapter.getFilterShortVideoList().size()  > 0 ){
                for (VideoItem info :  adapter.getFilterShortVideoList()  ) {
                    if( !  tempShortvideo.contains(info.getShortVideoTypeName())   )   {

                        hadDeleteList.add(info);
                    }
                }
            }


            if( hadDeleteList != null &&  hadDeleteList.size() > 0    )   {
                adapter.removeItemList(hadDeleteList);
            }

            adapter.notifyDataSetChanged();

            // Every remaining row is offered to recordMostGarbage, which keeps the largest.
            if( tempShortvideo.size() > 0 &&   adapter.getFilterShortVideoList().size()  > 0   ){
                for (VideoItem info :   adapter.getFilterShortVideoList()  ) {
                    recordMostGarbage(info);
                }
            }

            updateCleanButton(false, isClean, count, curSize, selectedSize);

        }
    }


    public final String videoKey = "video";

    @Override
    public void onClick(View v) {

        // isFastClick makes this return early on a rapid repeat click.
        if (  AppContextHolder.isFastClick() )
            return ;

        switch (v.getId()) {
            // The center text and the entry layout both open VideoManagerActivity.
            case R.id.videomanager_layoutid_fragment_detail_center_text_3:
            case R.id.rl_mainmanager_vedio:
                {
                    Intent intent = new Intent( getContext(),VideoManagerActivity.class);
                    startActivity(intent);
                }
                break;

            case  R.id.appmanager_quick_clean_1:
            {
                cleanCenterText.setClickable(false);
                // Captured before the worker starts so each MSG_UPDATE_SIZE counts down from the
                // selected total.
                mTempTotalSize = selectedSize;
                TaskExecutor.executeNormalTask("-VideoManagerShortVideoFragment03MainManager-onClick-151--", new Runnable(){
                    @Override
                    public void run() {

                        // Deletion runs off the main thread; MSG_CLEAN_DONE follows 100 ms after
                        // it returns.
                        cleanSelectedVideos();

                       PreferenceStore.getInstance().putLong(  "clean_short_video_most_garbage", 0);
                        Message message = Message.obtain();
                        message.what = MSG_CLEAN_DONE;
                        handler.sendMessageDelayed(message, 100);
                    }
                } );

                // The result screen gets the captured size and the host activity finishes at once,
                // without waiting for cleaning. handleUiMessage's isFinishing check then drops the
                // worker's later messages.
                Intent intent = new Intent(getActivity()
                        ,  CleanResultActivity.class);
                intent.putExtra("size", mTempTotalSize);
                intent.putExtra("page", "click_main_2");
                intent.putExtra("isWarning", false);
                getActivity().startActivity(intent);
                getActivity().finish();
                break;
            }
        }
    }

    @Override
    public void onDestroy() {
        // Matches the register in initView and removes a pending loadRunnable.
        EventBus.getDefault().unregister(this);
        handler.removeCallbacks(loadRunnable);
        super.onDestroy();
    }

    /**
     * Host activity cached on the first MSG_LOAD_DONE.
     */
    public ShortVideoActivity shortVideoActivity;

    public void setComefrom(String comefrom) {
        this.comefrom = comefrom;
    }

    public String comefrom = "";

    @Override
    public void onStop(){
        super.onStop();
    }

    /**
     * Bytes left to delete in the countdown, seeded from selectedSize by the clean click.
     */
    public long mTempTotalSize = 0l;

    /**
     * A path containing "sdcard1" anywhere is deleted through SdCardFileDeleter with the tree URI
     * saved under "clean_sd_uri"; a failed delete posts a toast. With no saved URI, a confirm
     * dialog is created once, then shown if hidden, asking for folder access. Other paths use
     * File.delete, ignoring its result, then a scan broadcast for the file's path.
     */
    public void deleteOnSdCardOrOnPhone(ShortVideoItem entity){

        if (entity == null) return;
        if( entity.getUrl().contains("sdcard1") ){

            String sd_uri = PreferenceStore.getInstance().getString("clean_sd_uri");
            if(!TextUtils.isEmpty(sd_uri)){
                Uri u = Uri.parse(sd_uri);

                boolean result = SdCardFileDeleter.deleteFiles(new File(entity.getUrl()), u, AppContextHolder.getContext());
                if(result==false){
                    // Called from the clean worker, so the toast is posted to the handler's
                    // looper.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(AppContextHolder.getContext(),AppContextHolder.getContext().getString(R.string.appmanager_delete_false_1),Toast.LENGTH_SHORT).show();
                        }
                    });
                }

            }else {
                // Built on the handler's looper and skipped if the activity is gone. The dialog is
                // created only once and reused afterwards.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                if (getActivity() == null || getActivity().isFinishing()) return;
                if( confirmDialog  != null    ){

                }else
                {
                    confirmDialog  = new ConfirmDialog(getActivity(), new ConfirmDialog.ConfirmDialogListener() {
                        @Override
                        public void sure() {

                            loadingDialog =  new LoadingDialog(    );
                            loadingDialog.show();

                            try{
                                int requestCode = 1;
                                Intent intent=new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE);
                                intent.putExtra("android.content.extra.SHOW_ADVANCED", true);

                                startActivityForResult(intent, requestCode);

                            }catch (Exception e){

                            }
                            confirmDialog.dismiss();
                        }

                        @Override
                        public void cancel() {

                        }

                    }) ;

                    confirmDialog .setDialogTitle(getString(R.string.appmanager_delete_false_1));
                    confirmDialog .setDialogContent(getString(R.string.appmanager_sd_delete_content_1));
                    confirmDialog .setBtnSureText(getString(R.string.appmanager_go_open_1));
                    confirmDialog.setCanceledOnTouchOutside(true);

                }
                if( confirmDialog  != null   && !confirmDialog.isShowing()   ){
                    confirmDialog.show();
                }
                    }
                });


            }
        }else{
            File file = new File(entity.getUrl());
            file.delete();
            // The scan broadcast lets the media store drop its entry for the deleted path.
            AppContextHolder.getContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,Uri.parse("file://" +  entity.getUrl())));

        }
    }

    /**
     * Same flow as deleteOnSdCardOrOnPhone: the "sdcard1" paths and the folder-access dialog are
     * identical. Other paths are removed with CleanFileUtils.deleteAllForAndroid11 instead of
     * File.delete before the same scan broadcast.
     */
    public void deleteOnSdCardOrOnPhoneForAndroid11(ShortVideoItem entity){

        if (entity == null) return;
        if( entity.getUrl().contains("sdcard1") ){

            String sd_uri = PreferenceStore.getInstance().getString("clean_sd_uri");
            if(!TextUtils.isEmpty(sd_uri)){
                Uri u = Uri.parse(sd_uri);

                boolean result = SdCardFileDeleter.deleteFiles(new File(entity.getUrl()), u, AppContextHolder.getContext());
                if(result==false){
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(AppContextHolder.getContext(),AppContextHolder.getContext().getString(R.string.appmanager_delete_false_1),Toast.LENGTH_SHORT).show();
                        }
                    });
                }

            }else {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                if (getActivity() == null || getActivity().isFinishing()) return;
                if( confirmDialog  != null    ){

                }else
                {
                    confirmDialog  = new ConfirmDialog(getActivity(), new ConfirmDialog.ConfirmDialogListener() {
                        @Override
                        public void sure() {

                            loadingDialog =  new LoadingDialog(    );
                            loadingDialog.show();

                            try{
                                int requestCode = 1;
                                Intent intent=new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE);
                                intent.putExtra("android.content.extra.SHOW_ADVANCED", true);

                                startActivityForResult(intent, requestCode);

                            }catch (Exception e){

                            }
                            confirmDialog.dismiss();
                        }

                        @Override
                        public void cancel() {

                        }

                    }) ;

                    confirmDialog .setDialogTitle(getString(R.string.appmanager_delete_false_1));
                    confirmDialog .setDialogContent(getString(R.string.appmanager_sd_delete_content_1));
                    confirmDialog .setBtnSureText(getString(R.string.appmanager_go_open_1));
                    confirmDialog.setCanceledOnTouchOutside(true);

                }
                if( confirmDialog  != null   && !confirmDialog.isShowing()   ){
                    confirmDialog.show();
                }
                    }
                });


            }
        }else{

            CleanFileUtils.deleteAllForAndroid11( entity.getUrl(), Boolean.TRUE);

            AppContextHolder.getContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,Uri.parse("file://" +  entity.getUrl())));

        }
    }


    /**
     * Results from the folder picker, request code 1, arrive here and go only to super.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public boolean onBackPressed() {

        return false;
    }

    // forwards messages to the fragment only while it is still reachable
    public static class ShortVideoHandler extends Handler {
        /**
         * Weak so a queued message does not keep the fragment reachable; once it is collected,
         * messages are dropped.
         */
        public WeakReference<ShortVideoFragment> fragmentRef;

        public ShortVideoHandler(ShortVideoFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message message) {
            // Looked up each time because the referent can be cleared between messages.
            if (fragmentRef != null && fragmentRef.get() != null) {
                fragmentRef.get().handleUiMessage(message);
            }
        }
    }
}
