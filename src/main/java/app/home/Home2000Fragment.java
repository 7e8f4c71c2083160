/*
 * Shows up to three collapsible cards, each holding a flow of chips built from comma-separated
 * labels, and sends chip taps to ItemClickHandler. initView binds the views and restores each
 * card's expanded or collapsed state from the "sp" preferences. It then wires cards 1 to 3 as
 * toggles, hides cards 4 to 10, and subscribes to the "get_tab2_db_data" event channel. loadData
 * hands TaskExecutor a task that copies three label strings from Home2Fragment2 into flow1Text,
 * flow2Text and flow3Text. That task posts "DB_OK" or "DB_ERROR", and the observer answers by
 * filling the matching lists or by reporting an analytics event.
 */
package app.home;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.transition.ChangeBounds;
import androidx.transition.TransitionManager;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.Chip;
import com.health.aimanager.iletter.R;
import com.health.aimanager.manager.mainmanager.fragment.BaseFragment2;
import com.health.aimanager.manager.mytoolmanager.widget.AutoFlowLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.umeng.analytics.MobclickAgent;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.clean2.TaskExecutor;

import app.adapter.ChipAdapter;

import app.itemclick.ItemClickHandler;
import app.itemclick.ItemClickHandler;

import app.bus.EventBus2;
import app.bus.EventObserver;

import app.clean2.AppContextHolder;


public class Home2000Fragment extends BaseFragment2 {


    /**
     * Comma-separated chip labels copied in by loadData from Home2Fragment2. An empty string
     * means no data, and the list is then left unfilled.
     */
    public String flow1Text = "";
    /**
     * Labels for the second list, filled from Home2Fragment2.extraItemsB and rendered into
     * flowLayout2 when non-empty.
     */
    public String flow2Text = "";
    public String extraText = "";
    /**
     * Labels for the third list, filled from Home2Fragment2.extraItemsC and rendered into
     * flowLayout3 when non-empty.
     */
    public String flow3Text = "";


    /**
     * Only flowLayout1 to flowLayout3 receive adapters or visibility changes in this class; the
     * rest are only bound in initView.
     */
    public AutoFlowLayout flowLayout1,flowLayout2,flowLayout3,flowLayout4,flowLayout5;
    public AutoFlowLayout flowLayout6,flowLayout7,flowLayout8,flowLayout9,flowLayout10;


    /**
     * Cards 1 to 3 act as the tap targets that expand or collapse lists 1 to 3; cards 4 to 10 are
     * set to GONE in initView.
     */
    public MaterialCardView cardView1, cardView2, cardView3, cardView4;
    public MaterialCardView cardView5, cardView6, cardView7, cardView8;
    public MaterialCardView cardView9, cardView10;


    /**
     * arrowIcon1 to arrowIcon3 show each list's state by rotation: 90 degrees means expanded, 0
     * means collapsed.
     */
    public ImageView arrowIcon1, arrowIcon2, arrowIcon3;
    public ImageView iconImage4, iconImage5, iconImage6, iconImage7;
    public ImageView iconImage8, iconImage9, iconImage10;
    public SmartRefreshLayout refreshLayout;
    public ViewGroup rootLayout;


    public SharedPreferences secondaryPrefs;
    /**
     * Preference file "sp"; keys "111", "222" and "333" hold the expanded flags of lists 1, 2 and
     * 3, read with a default of true.
     */
    public SharedPreferences settingsPrefs;
    public static final String defaultItemList =
        "上课迟到检讨书2000字,宿舍喝酒检讨书2000字,私自出校门检讨书2000字,玩手机被抓检讨书2000字,"
            + "抽烟检讨书2000字,上课违反纪律检讨书2000字,上课睡觉检讨书2000字,旷课检讨书2000字,"
            + "打架检讨书2000字,夜不归宿检讨书2000字,哄女朋友检讨书2000字,考试作弊检讨书2000字,"
            + "宿舍晚上讲话检讨书2000字,考试没考好检讨书2000字,违规电器检讨书2000字,谈恋爱被抓检讨书2000字,"
            + "宿舍卫生检讨书2000字,宿舍喝酒检讨书2000字";

    public static Home2000Fragment newInstance() {
        return new Home2000Fragment();
    }


    /**
     * 填充第一个列表：false 使用内置列表，true 使用数据库数据
     *
     * @param dbData
     */
    public void AutoFlowLayout_2000(Boolean dbData) {
        // dbData is a boxed Boolean, so passing null throws NullPointerException on unboxing. True
        // builds chips from flow1Text, false from the built-in list below; both paths send taps to
        // ItemClickHandler.item_1.
        if (dbData) {
            // The adapter gets a list split from flow1Text, but getView and the click handler
            // split the field again. They therefore read flow1Text as it is when a chip is built
            // or tapped, not the list handed to the adapter.
            ChipAdapter adapter = new ChipAdapter(Arrays.asList(flow1Text.split(","))){
                @Override
                public View getView(final int position) {
                    // The parent passed to inflate is null, so layout_* attributes on item_gn's
                    // root view are not applied by the inflater.
                    View view = getLayoutInflater().inflate(R.layout.item_gn, null);
                    Chip chip = view.findViewById(com.google.android.material.R.id.chip);
                    // String.split drops trailing empty strings but keeps inner ones. Example:
                    // "a,b," gives ["a","b"], two chips, while "a,,b" gives ["a","","b"] and shows
                    // a blank middle chip.
                    chip.setText(flow1Text.split(",")[position]);
                    // The lambda captures this chip's position, so each chip resolves its own
                    // label again when tapped.
                    chip.setOnClickListener(v -> onChipClicked(position, v));
                    return view;
                }

                private void onChipClicked(int position, View view) {
                    ItemClickHandler.item_1(view.getContext(), flow1Text.split(",")[position], view);
                }
            };
            flowLayout1.setAdapter(adapter);
        } else {
            // 初始化数据
            final List<String> list1 = Arrays.asList(
                    ("抄袭作业检讨书,翻墙外出检讨书,未写作业检讨书,伪造假条检讨书,点外卖检讨书,"
                            + "考试作弊检讨书,上课不认真检讨书,欺负女同学检讨书,不归宿检讨书,"
                            + "早自习缺席检讨书,违规禁品进校检讨书,走廊玩闹检讨书,劳动缺席检讨书,"
                            + "校园拉帮结派检讨书,上课吃零食检讨书,不文明语言检讨书,违反校纪校规检讨书,"
                            + "查寝不合格检讨书,损外公物检讨书,擅自离校检讨书,校园霸凌检讨书,"
                            + "殴打他人检讨书,消费反思检讨书,扰乱课堂检讨书,学生部门犯错检讨书,"
                            + "反省自己检讨书,违反纪律检讨书,打架检讨书,乱扔垃圾检讨书,"
                            + "吸烟检讨书,放学不关门窗检讨书,学习态度不端正检讨书").split(","));
            // 使用列表创建适配器
            ChipAdapter adapter = new ChipAdapter(list1) {
                @Override
                public View getView(final int position) {
                    View view = getLayoutInflater().inflate(R.layout.item_gn, null);
                    // 根据位置索引获取碎片视图
                    Chip chip = view.findViewById(com.google.android.material.R.id.chip);
                    // 设置碎片文本内容
                    chip.setText(list1.get(position));
                    // 为碎片设置点击事件监听器
                    chip.setOnClickListener(v -> onChipClicked(position, v));
                    // 返回构建完成的碎片视图
                    return view;
                }

                // 处理碎片点击事件的回调方法
                private void onChipClicked(int position, View view) {
                    // Same handler as the database branch, so built-in and loaded labels act alike
                    // when tapped.
                    ItemClickHandler.item_1(view.getContext(), list1.get(position), view);
                }
            };
            // 为 AutoFlowLayout 容器设置适配器
            flowLayout1.setAdapter(adapter);
        }
    }


    /**
     * Renders flow1Text into flowLayout1 like the true branch of AutoFlowLayout_2000, but taps go
     * to item_111. A false argument does nothing and leaves flowLayout1's current adapter in
     * place.
     */
    public void AutoFlowLayout_data111(Boolean dbData) {
        if (dbData) {
            ChipAdapter adapter = new ChipAdapter(Arrays.asList(flow1Text.split(","))){
                @Override
                public View getView(final int position) {
                    View view = getLayoutInflater().inflate(R.layout.item_gn, null);
                    Chip chip = view.findViewById(com.google.android.material.R.id.chip);
                    chip.setText(flow1Text.split(",")[position]);
                    chip.setOnClickListener(v -> onChipClicked(position, v));
                    return view;
                }

                private void onChipClicked(int position, View view) {
                    ItemClickHandler.item_111(view.getContext(), flow1Text.split(",")[position], view);
                }
            };
            flowLayout1.setAdapter(adapter);
        }
    }





    /**
     * Same pattern for the second list: flow2Text into flowLayout2, with taps sent to item_222;
     * false does nothing.
     */
    public void AutoFlowLayout_data222(Boolean dbData) {
        if (dbData) {
            ChipAdapter adapter = new ChipAdapter(Arrays.asList(flow2Text.split(","))){
                @Override
                public View getView(final int position) {
                    View view = getLayoutInflater().inflate(R.layout.item_gn, null);
                    Chip chip = view.findViewById(com.google.android.material.R.id.chip);
                    chip.setText(flow2Text.split(",")[position]);
                    chip.setOnClickListener(v -> onChipClicked(position, v));
                    return view;
                }

                private void onChipClicked(int position, View view) {
                    ItemClickHandler.item_222(view.getContext(), flow2Text.split(",")[position], view);
                }
            };
            flowLayout2.setAdapter(adapter);
        }
    }

    /**
     * Same pattern for the third list: flow3Text into flowLayout3, with taps sent to item_333;
     * false does nothing.
     */
    public void AutoFlowLayout_data333(Boolean dbData) {
        if (dbData) {
            ChipAdapter adapter = new ChipAdapter(Arrays.asList(flow3Text.split(","))){
                @Override
                public View getView(final int position) {
                    View view = getLayoutInflater().inflate(R.layout.item_gn, null);
                    Chip chip = view.findViewById(com.google.android.material.R.id.chip);
                    chip.setText(flow3Text.split(",")[position]);
                    chip.setOnClickListener(v -> onChipClicked(position, v));
                    return view;
                }

                private void onChipClicked(int position, View view) {
                    ItemClickHandler.item_333(view.getContext(), flow3Text.split(",")[position], view);
                }
            };
            flowLayout3.setAdapter(adapter);
        }
    }


    /**
     * 恢复折叠状态
     */
    public void Visible() {

        // Each of the three blocks reads one flag and sets its list's visibility and arrow angle
        // to match. The blocks only restore state and never flip it; flipping is left to the
        // toggleFlow methods.
        boolean isExpanded = settingsPrefs.getBoolean("111", true);
        if (isExpanded) {
            flowLayout1.setVisibility(View.VISIBLE);
            ObjectAnimator rotation = ObjectAnimator.ofFloat(arrowIcon1, "rotation", 0f, 90f);
            // A zero duration puts the arrow at its end angle at once, so the restored state shows
            // without the 400 ms turn used by a tap.
            rotation.setDuration(0);
            rotation.start();
            // Writing back the value just read changes nothing on later runs, but on first launch
            // it stores the default true under the key.
            settingsPrefs.edit().putBoolean("111", true).apply();
        } else {
            flowLayout1.setVisibility(View.GONE);
            ObjectAnimator rotation = ObjectAnimator.ofFloat(arrowIcon1, "rotation", 90f, 0f);
            rotation.setDuration(0);
            rotation.start();
            settingsPrefs.edit().putBoolean("111", false).apply();
        }


        boolean isExpanded2 = settingsPrefs.getBoolean("222", true);
        if (isExpanded2) {
            flowLayout2.setVisibility(View.VISIBLE);
            ObjectAnimator rotation = ObjectAnimator.ofFloat(arrowIcon2, "rotation", 0f, 90f);
            rotation.setDuration(0);
            rotation.start();
            settingsPrefs.edit().putBoolean("222", true).apply();
        } else {
            flowLayout2.setVisibility(View.GONE);
            ObjectAnimator rotation = ObjectAnimator.ofFloat(arrowIcon2, "rotation", 90f, 0f);
            rotation.setDuration(0);
            rotation.start();
            settingsPrefs.edit().putBoolean("222", false).apply();
        }


        boolean isExpanded3 = settingsPrefs.getBoolean("333", true);
        if (isExpanded3) {
            flowLayout3.setVisibility(View.VISIBLE);
            ObjectAnimator rotation = ObjectAnimator.ofFloat(arrowIcon3, "rotation", 0f, 90f);
            rotation.setDuration(0);
            rotation.start();
            settingsPrefs.edit().putBoolean("333", true).apply();
        } else {
            flowLayout3.setVisibility(View.GONE);
            ObjectAnimator rotation = ObjectAnimator.ofFloat(arrowIcon3, "rotation", 90f, 0f);
            rotation.setDuration(0);
            rotation.start();
            settingsPrefs.edit().putBoolean("333", false).apply();
        }

    }

    /**
     * Attach click listeners to cards
     */
    public void Visible_bt() {
        // Each method reference takes the tapped view and ignores it; which list toggles is fixed
        // by the method, not by the view.
        cardView1.setOnClickListener(this::toggleFlow1);
        cardView2.setOnClickListener(this::toggleFlow2);
        cardView3.setOnClickListener(this::toggleFlow3);
    }

    /**
     * Toggle the expanded state of the first list and save it
     */
    private void toggleFlow1(View view) {
        // State comes from the saved flag rather than from flowLayout1's visibility, so the flag
        // and the view must stay in step. Every path here and in Visible sets both together.
        boolean isExpanded = settingsPrefs.getBoolean("111", true);
        if (isExpanded) {
            // beginDelayedTransition must come before the visibility change: it records the layout
            // before the change, then animates rootLayout's children to their new bounds. Calling
            // it afterwards would skip the animation.
            TransitionManager.beginDelayedTransition(rootLayout, new ChangeBounds());
            flowLayout1.setVisibility(View.GONE);
            // Collapsing turns the arrow from 90 back to 0 degrees over 400 ms, the reverse of the
            // expand branch below.
            ObjectAnimator rotation = ObjectAnimator.ofFloat(arrowIcon1, "rotation", 90f, 0f);
            rotation.setDuration(400);
            rotation.start();
            settingsPrefs.edit().putBoolean("111", false).apply();
        } else {
            TransitionManager.beginDelayedTransition(rootLayout, new ChangeBounds());
            flowLayout1.setVisibility(View.VISIBLE);
            ObjectAnimator rotation = ObjectAnimator.ofFloat(arrowIcon1, "rotation", 0f, 90f);
            rotation.setDuration(400);
            rotation.start();
            settingsPrefs.edit().putBoolean("111", true).apply();
        }
    }

    /**
     * Same toggle for list 2 under key "222", using flowLayout2 and arrowIcon2.
     */
    private void toggleFlow2(View view) {
        boolean isExpanded = settingsPrefs.getBoolean("222", true);
        if (isExpanded) {
            TransitionManager.beginDelayedTransition(rootLayout, new ChangeBounds());
            flowLayout2.setVisibility(View.GONE);
            ObjectAnimator rotation = ObjectAnimator.ofFloat(arrowIcon2, "rotation", 90f, 0f);
            rotation.setDuration(400);
            rotation.start();
            settingsPrefs.edit().putBoolean("222", false).apply();
        } else {
            TransitionManager.beginDelayedTransition(rootLayout, new ChangeBounds());
            flowLayout2.setVisibility(View.VISIBLE);
            ObjectAnimator rotation = ObjectAnimator.ofFloat(arrowIcon2, "rotation", 0f, 90f);
            rotation.setDuration(400);
            rotation.start();
            settingsPrefs.edit().putBoolean("222", true).apply();
        }
    }

    /**
     * Same toggle for list 3 under key "333", using flowLayout3 and arrowIcon3.
     */
    private void toggleFlow3(View view) {
        boolean isExpanded3 = settingsPrefs.getBoolean("333", true);
        if (isExpanded3) {
            TransitionManager.beginDelayedTransition(rootLayout, new ChangeBounds());
            flowLayout3.setVisibility(View.GONE);
            ObjectAnimator rotation = ObjectAnimator.ofFloat(arrowIcon3, "rotation", 90f, 0f);
            rotation.setDuration(400);
            rotation.start();
            settingsPrefs.edit().putBoolean("333", false).apply();
        } else {
            TransitionManager.beginDelayedTransition(rootLayout, new ChangeBounds());
            flowLayout3.setVisibility(View.VISIBLE);
            ObjectAnimator rotation = ObjectAnimator.ofFloat(arrowIcon3, "rotation", 0f, 90f);
            rotation.setDuration(400);
            rotation.start();
            settingsPrefs.edit().putBoolean("333", true).apply();
        }
    }


    @Override
    public int getContentViewId() {
        return R.layout.fragment_home2000_igoodluck;
    }

    @Override
    public void initView() {
        // Order matters in initView: Visible needs flowLayout1 to 3, arrowIcon1 to 3 and
        // settingsPrefs already bound, and Visible_bt needs cards 1 to 3. Moving either call above
        // those lookups would hit null fields.
        rootLayout = (ViewGroup) obtainView(R.id.root);
        refreshLayout = (SmartRefreshLayout) obtainView(R.id.layout2);

        // Both preference files are opened in private mode; only settingsPrefs is read or written
        // in this class.
        settingsPrefs = requireContext().getSharedPreferences("sp", Context.MODE_PRIVATE);
        secondaryPrefs = requireContext().getSharedPreferences("ym", Context.MODE_PRIVATE);

        flowLayout1 = (AutoFlowLayout) obtainView(R.id.flow1);

        flowLayout2 = (AutoFlowLayout) obtainView(R.id.flow2);
        flowLayout3 = (AutoFlowLayout) obtainView(R.id.flow3);

        flowLayout4 = (AutoFlowLayout) obtainView(R.id.flow4);
        flowLayout5 = (AutoFlowLayout) obtainView(R.id.flow5);
        flowLayout6 = (AutoFlowLayout) obtainView(R.id.flow6);
        flowLayout7 = (AutoFlowLayout) obtainView(R.id.flow7);
        flowLayout8 = (AutoFlowLayout) obtainView(R.id.flow8);
        flowLayout9 = (AutoFlowLayout) obtainView(R.id.flow9);
        flowLayout10 = (AutoFlowLayout) obtainView(R.id.flow10);

        arrowIcon1 = (ImageView) obtainView(R.id.img1);
        arrowIcon2 = (ImageView) obtainView(R.id.img2);
        arrowIcon3 = (ImageView) obtainView(R.id.img3);

        iconImage4 = (ImageView) obtainView(R.id.img4);
        iconImage5 = (ImageView) obtainView(R.id.img5);
        iconImage6 = (ImageView) obtainView(R.id.img6);
        iconImage7 = (ImageView) obtainView(R.id.img7);
        iconImage8 = (ImageView) obtainView(R.id.img8);
        iconImage9 = (ImageView) obtainView(R.id.img9);
        iconImage10 = (ImageView) obtainView(R.id.img10);

        Visible();
        cardView1 = (MaterialCardView) obtainView(R.id.card1);
        cardView2 = (MaterialCardView) obtainView(R.id.card2);
        cardView3 = (MaterialCardView) obtainView(R.id.card3);
        cardView4 = (MaterialCardView) obtainView(R.id.card4);
        cardView5 = (MaterialCardView) obtainView(R.id.card5);
        cardView6 = (MaterialCardView) obtainView(R.id.card6);
        cardView7 = (MaterialCardView) obtainView(R.id.card7);
        cardView8 = (MaterialCardView) obtainView(R.id.card8);
        cardView9 = (MaterialCardView) obtainView(R.id.card9);
        cardView10 = (MaterialCardView) obtainView(R.id.card10);
        Visible_bt();
        // Only cards 1 to 3 stay visible; cards 4 to 10 are hidden at once, whatever data arrives
        // later.
        cardView4.setVisibility(View.GONE);
        cardView5.setVisibility(View.GONE);
        cardView6.setVisibility(View.GONE);
        cardView7.setVisibility(View.GONE);
        cardView8.setVisibility(View.GONE);
        cardView9.setVisibility(View.GONE);
        cardView10.setVisibility(View.GONE);

        // 数据加载完成后填充列表，失败时上报统计事件
        EventBus2.getDefault("get_tab2_db_data").observe(this, new EventObserver<Object>() {
            @Override
            public void onChanged(Object obj) {
                // A null payload is ignored entirely: nothing is logged, no list is filled and no
                // event is sent.
                if (obj != null) {
                    Log.d("HomeTab", "Home2000Fragment GET_TAB1_DB onChanged--->>>" + obj.toString());

                    if (obj.toString().equals("DB_OK")) {
                        // In loadData, only flow1Text decides whether DB_OK is posted, so
                        // each text is checked here on its own. "".split(",") returns one empty
                        // entry and would show a single blank chip.
                        if (flow1Text != null && !flow1Text.isEmpty()) {
                            // Example: flow1Text "a,b" and flow2Text "" with flow3Text "c" fill
                            // lists 1 and 3 and leave list 2 with no adapter.
                            AutoFlowLayout_data111(true);
                        }
                        if (flow2Text != null && !flow2Text.isEmpty()) {
                            AutoFlowLayout_data222(true);
                        }
                        if (flow3Text != null && !flow3Text.isEmpty()) {
                            AutoFlowLayout_data333(true);
                        }
                    } else {
                        // Any payload other than "DB_OK", including "DB_ERROR", lands here. No
                        // list is filled; instead an analytics event is sent through MobclickAgent
                        // using the application context from AppContextHolder.
                        Map<String, Object> map = new HashMap<>();
                        map.put("maininiterror", "main init is old");
                        Log.d("HomeTab", "initnameerror onclick() name==" + map.toString());
                        MobclickAgent.onEventObject(AppContextHolder.getContext(), "umeng_tab1_item_error_clicked", map);
                    }
                }
            }
        });

    }


    @Override
    public void loadData() {
        // The start time is taken before the task is handed to TaskExecutor, so both logged
        // durations cover that hand-off, not necessarily the task's own work.
        long mTimeStartTab2 = System.currentTimeMillis();
        TaskExecutor.executeNormalTask(
                new Runnable() {
                    @Override
                    public void run() {
                        // extraItemsA must be non-null when this runs, since length() is called on
                        // it right after the copy.
                        flow1Text = Home2Fragment2.extraItemsA;
                        flow2Text = Home2Fragment2.extraItemsB;
                        flow3Text = Home2Fragment2.extraItemsC;
                        // Only the first string decides the outcome. Example: extraItemsA "" with
                        // extraItemsB "x" posts "DB_ERROR", so the observer fills no list, not
                        // even list 2.
                        if (flow1Text.length() > 0) {
                            EventBus2.getDefault("get_tab2_db_data").post("DB_OK");
                        } else {
                            EventBus2.getDefault("get_tab2_db_data").post("DB_ERROR");
                        }
                    }
                });

        Long mTimeEndTab2 = System.currentTimeMillis() - mTimeStartTab2;
        Log.d("HomeTab", "在onResume中进行数据懒加载 tab3 Home2000Fragment initLoadData()--->>lazyLoad() 读数据库 耗时time3==" + mTimeEndTab2);

        // This second duration is measured from the same start as the first, with only the log
        // call in between, so the two values differ only by that call's time.
        Long mTimeEndTab3 = System.currentTimeMillis() - mTimeStartTab2;
        Log.d("HomeTab", "在onResume中进行数据懒加载 tab3 Home2000Fragment initLoadData()--->>lazyLoad() 总耗时time3==" + mTimeEndTab3);
    }


    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

}
