/*
 * Shows a tab of up to ten collapsible cards of chip labels, of which only the first card is left
 * visible and filled. initView binds the views, restores the first card's expanded or collapsed
 * state from SharedPreferences key "11", makes the first card toggle on click, and observes the
 * "get_tab1_db_11" bus channel. loadData copies Home2Fragment.longText11 into items on a
 * background task and posts "DB_OK" or "DB_ERROR" on that channel. The observer then fills
 * flowLayout1 from items, or from a built-in list with an analytics event on error. Tapping a chip
 * passes its label to ItemClickHandler.item_1.
 */
package app.home;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.transition.ChangeBounds;
import androidx.transition.TransitionManager;

import app.adapter.ChipAdapter;
import app.bus.EventBus2;
import app.bus.EventObserver;
import app.clean2.AppContextHolder;
import app.itemclick.ItemClickHandler;
import app.clean2.TaskExecutor;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.Chip;
import com.health.aimanager.iletter.R;
import com.health.aimanager.manager.mainmanager.fragment.BaseFragment2;
import com.health.aimanager.manager.mytoolmanager.widget.AutoFlowLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.umeng.analytics.MobclickAgent;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class HomeDataFragment extends BaseFragment2 {
    /**
     * Comma-separated labels in the same format as items and the built-in list, where splitting on
     * "," yields one entry per chip.
     */
    public static final String ITEMS_2000 = "上课迟到检讨书2000字,宿舍喝酒检讨书2000字,私自出校门检讨书2000字,玩手机被抓检讨书2000字,抽烟检讨书2000字,上课违反纪律检讨书2000字,上课睡觉检讨书2000字,旷课检讨书2000字,打架检讨书2000字,夜不归宿检讨书2000字,哄女朋友检讨书2000字,考试作弊检讨书2000字,宿舍晚上讲话检讨书2000字,考试没考好检讨书2000字,违规电器检讨书2000字,谈恋爱被抓检讨书2000字,宿舍卫生检讨书2000字,宿舍喝酒检讨书2000字";

    /**
     * Its rotation shows the state of flowLayout1: 90 degrees when expanded, 0 when collapsed.
     */
    public  ImageView arrowIcon;
    public  ImageView icon2;
    public  ImageView icon3;
 public  ImageView icon4;
    public  ImageView icon5;
    public  ImageView icon6;
    public  ImageView icon7;
    public  ImageView icon8;
    public  ImageView icon9;
    public  ImageView icon10;

    public  ViewGroup rootLayout;
    /**
     * File "sp" holds the expand state of the first card under key "11"; initView opens it before
     * Visible reads it.
     */
    public  SharedPreferences prefs;
    public  SharedPreferences ymPrefs;
    public   AutoFlowLayout flowLayout1;
    public   AutoFlowLayout flowLayout2;
    public   AutoFlowLayout flowLayout3;

    public   AutoFlowLayout flowLayout4;
    public   AutoFlowLayout flowLayout5;
    public   AutoFlowLayout flowLayout6;
    public   AutoFlowLayout flowLayout7;
    public   AutoFlowLayout flowLayout8;
    public   AutoFlowLayout flowLayout9;
    public   AutoFlowLayout flowLayout10;

    public   MaterialCardView cardView1;
    public   MaterialCardView cardView2;
    public   MaterialCardView cardView3;
    public   MaterialCardView cardView4;
    public   MaterialCardView cardView5;
    public   MaterialCardView cardView6;
    public   MaterialCardView cardView7;
    public   MaterialCardView cardView8;
    public   MaterialCardView cardView9;
    public   MaterialCardView cardView10;


    public SmartRefreshLayout refreshLayout;
    /**
     * Comma-separated chip labels. It stays empty until loadData's background task assigns it, and
     * the observer reads it on the main thread afterwards.
     */
    public String items = "";


    private  void  toggleFlow(View view) {
        // State is kept under key "11", default true, so a missing key counts as expanded and
        // the first tap collapses.
        if (prefs.getBoolean("11", true)) {
            // 收起
            TransitionManager.beginDelayedTransition(rootLayout, new ChangeBounds());
            // beginDelayedTransition must come before the visibility change so ChangeBounds
            // animates the sibling views moving into the freed space.
            flowLayout1.setVisibility(View.GONE);

            // Rotates the arrow back from expanded (90) to collapsed (0) over 400 ms, matching the
            // layout transition.
            ObjectAnimator animator = ObjectAnimator.ofFloat(arrowIcon, "rotation", 90f, 0f);
            animator.setDuration(400);
            animator.start();
            // apply() updates the in-memory value at once, so a quick second tap already reads
            // false and expands.
            prefs.edit().putBoolean("11", false).apply();
        } else {
            // 展开
            TransitionManager.beginDelayedTransition(rootLayout, new ChangeBounds());
            flowLayout1.setVisibility(View.VISIBLE);

            ObjectAnimator animator = ObjectAnimator.ofFloat(arrowIcon, "rotation", 0f, 90f);
            animator.setDuration(400);
            animator.start();
            prefs.edit().putBoolean("11", true).apply();
    }
    }

    public static  HomeDataFragment newInstance() {
        return new HomeDataFragment();
    }
    public HomeDataFragment() {
        // Required empty public constructor
   }

    /**
     * With init true the chips come from items; with false they come from the built-in list. The
     * adapter list and each getView/onChipClick split the same string, so position indexes the
     * same label in all three.
     */
    public void AutoFlowLayout_2000(Boolean init) {

        if(!init){
                // Fallback path, taken when the bus reports anything other than DB_OK.
                flowLayout1.setAdapter(new ChipAdapter(Arrays.asList("抄袭作业检讨书,翻墙外出检讨书,未写作业检讨书,伪造假条检讨书,点外卖检讨书,考试作弊检讨书,上课不认真检讨书,欺负女同学检讨书,不归宿检讨书,早自习缺席检讨书,违规禁品进校检讨书,走廊玩闹检讨书,劳动缺席检讨书,校园拉帮结派检讨书,上课吃零食检讨书,不文明语言检讨书,违反校纪校规检讨书,查寝不合格检讨书,损外公物检讨书,擅自离校检讨书,校园霸凌检讨书,殴打他人检讨书,消费反思检讨书,扰乱课堂检讨书,学生部门犯错检讨书,反省自己检讨书,违反纪律检讨书,打架检讨书,乱扔垃圾检讨书,吸烟检讨书,放学不关门窗检讨书,学习态度不端正检讨书".split(","))) {

                    @Override
                    public View getView(final int position) {

                        // Inflating with a null parent means the layout params declared on the
                        // root of item_gn are not applied.
                        View v = getLayoutInflater().inflate(R.layout.item_gn, null);
                        Chip chip = v.findViewById(com.google.android.material.R.id.chip);

                        chip.setText( // 标签内容
                                "抄袭作业检讨书,翻墙外出检讨书,未写作业检讨书,伪造假条检讨书,点外卖检讨书,考试作弊检讨书,上课不认真检讨书,欺负女同学检讨书,不归宿检讨书,早自习缺席检讨书,违规禁品进校检讨书,走廊玩闹检讨书,劳动缺席检讨书,校园拉帮结派检讨书,上课吃零食检讨书,不文明语言检讨书,违反校纪校规检讨书,查寝不合格检讨书,损外公物检讨书,擅自离校检讨书,校园霸凌检讨书,殴打他人检讨书,消费反思检讨书,扰乱课堂检讨书,学生部门犯错检讨书,反省自己检讨书,违反纪律检讨书,打架检讨书,乱扔垃圾检讨书,吸烟检讨书,放学不关门窗检讨书,学习态度不端正检讨书"
                                        .split(",")[position]
                        );
                        chip.setOnClickListener(view -> onChipClick(position, view));
                        return v;
                    }

                    // Re-splits the same literal to recover the label at position, then hands the
                    // label, the tapped view and its context to ItemClickHandler.item_1.
                    public static  void onChipClick(int position, View view) {

                        String items2 = "抄袭作业检讨书,翻墙外出检讨书,未写作业检讨书,伪造假条检讨书,点外卖检讨书,考试作弊检讨书,上课不认真检讨书,欺负女同学检讨书,不归宿检讨书,早自习缺席检讨书,违规禁品进校检讨书,走廊玩闹检讨书,劳动缺席检讨书,校园拉帮结派检讨书,上课吃零食检讨书,不文明语言检讨书,违反校纪校规检讨书,查寝不合格检讨书,损外公物检讨书,擅自离校检讨书,校园霸凌检讨书,殴打他人检讨书,消费反思检讨书,扰乱课堂检讨书,学生部门犯错检讨书,反省自己检讨书,违反纪律检讨书,打架检讨书,乱扔垃圾检讨书,吸烟检讨书,放学不关门窗检讨书,学习态度不端正检讨书".split(",")[position];
                        Context context = view.getContext();

                        ItemClickHandler.item_1(context, items2, view);

                    }
                });

        }else{

                // String.split drops trailing empty strings. For example, "a,b," gives two chips,
                // while "a,,b" gives three with an empty middle chip.
                flowLayout1.setAdapter(new ChipAdapter(Arrays.asList(items.split(","))) {

                    @Override
                    public View getView(final int position) {

                        View v = getLayoutInflater().inflate(R.layout.item_gn,null);

                        Chip chip = (Chip) v.findViewById(com.google.android.material.R.id.chip);
                        chip.setText(  // 标签内容
                                HomeDataFragment.this.items.split(",")[position]
                        );
                        chip.setOnClickListener(view -> onChipClick(position, view));
                        return v;
                    }
                    private void onChipClick(int position, View view) {

                        // Same lookup as getView, so the label sent on click matches the chip's
                        // text.
                        String items2=HomeDataFragment.this.items.split(",")[position];
                        Context context=view.getContext();
                        ItemClickHandler.item_1(context, items2, view);

                    }

                });



            }







    }




    @Override
    public void loadData() {
        Long start2 = System.currentTimeMillis();

        // Runs off the main thread. Results reach the UI only through the bus post, which the
        // observer registered in initView receives.
        TaskExecutor.executeNormalTask(new Runnable() {
            @Override
            public void run() {

              // Home2Fragment.longText11 must be non-null here, because length() is called on it
              // directly below.
              items=Home2Fragment.longText11;

                // Picks the message by length. For example, "" posts DB_ERROR and leads to the
                // built-in list, while "x,y" posts DB_OK and leads to two chips from items.
                Boolean boo = items.length() > 0;
                if (boo) {
                    EventBus2.getDefault("get_tab1_db_11").post("DB_OK");
                } else {
                    EventBus2.getDefault("get_tab1_db_11").post("DB_ERROR");
                }
            }
        });

        // Measures only the time to submit the task, not the background work, because
        // executeNormalTask returns before run() completes.
        Long endTime=System.currentTimeMillis();
        Long time3=endTime-start2;
        new StringBuilder().append("在onResume中进行数据懒加载 tab3 Home2000Fragment initLoadData()--->>lazyLoad() 读数据库 耗时time3==").append(time3);

        Long end=System.currentTimeMillis();
        time3=end-start2;
        new StringBuilder().append("在onResume中进行数据懒加载 tab3 Home2000Fragment initLoadData()--->>lazyLoad() 总耗时time3==").append(time3);

    }

    /**
     * Applies the stored state without animation; a duration of 0 jumps the arrow straight to its
     * end rotation. Writing the value back stores true when the key was missing, since the default
     * is true.
     */
    public void Visible(){
        if (prefs.getBoolean("11", true)) {
            // 展开
            flowLayout1.setVisibility(View.VISIBLE);

            ObjectAnimator animator2 = ObjectAnimator.ofFloat(arrowIcon, "rotation", 0f, 90f);
            animator2.setDuration(0);
            animator2.start();
            prefs.edit().putBoolean("11", true).apply();
        } else {
            // 收起
            flowLayout1.setVisibility(View.GONE);

            ObjectAnimator animator2 = ObjectAnimator.ofFloat(arrowIcon, "rotation", 90f, 0f);
            animator2.setDuration(0);
            animator2.start();

            prefs.edit().putBoolean("11", false).apply();

        }

    }


    /**
     * Only cardView1 gets a click handler, because it is the only card initView leaves visible.
     */
    public void Visible_bt(){

        cardView1.setOnClickListener((View view) -> {
            toggleFlow(view);
        });

    }


    @Override
    public  int getContentViewId() {
        return R.layout.fragment_homedata11;

    }

    @Override
    public  void initView() {


        rootLayout = obtainView(R.id.root);
        refreshLayout = obtainView(R.id.layout2);
        // Must be assigned before Visible() runs below, since Visible reads prefs.
        prefs = requireContext().getSharedPreferences("sp", Context.MODE_PRIVATE);
        ymPrefs = requireContext().getSharedPreferences("ym", Context.MODE_PRIVATE);



        flowLayout1 = obtainView(R.id.flow1);
        flowLayout2 = obtainView(R.id.flow2);
        flowLayout3 = obtainView(R.id.flow3);
        flowLayout4 = obtainView(R.id.flow4);
        flowLayout5 = obtainView(R.id.flow5);
        flowLayout6 = obtainView(R.id.flow6);
        flowLayout7 = obtainView(R.id.flow7);
        flowLayout8 = obtainView(R.id.flow8);
        flowLayout9 = obtainView(R.id.flow9);
        flowLayout10 = obtainView(R.id.flow10);

        arrowIcon = obtainView(R.id.img1);
        icon2 = obtainView(R.id.img2);
        icon3 = obtainView(R.id.img3);
        icon4 = obtainView(R.id.img4);
        icon5 = obtainView(R.id.img5);
        icon6 = obtainView(R.id.img6);
        icon7 = obtainView(R.id.img7);
        icon8 = obtainView(R.id.img8);
        icon9 = obtainView(R.id.img9);
        icon10 = obtainView(R.id.img10);

        // Placed after flowLayout1 and arrowIcon are bound, because Visible touches both.
        Visible();


        cardView1 = obtainView(R.id.card1);
        cardView2 = obtainView(R.id.card2);
        cardView3 = obtainView(R.id.card3);
        cardView4 = obtainView(R.id.card4);
        cardView5 = obtainView(R.id.card5);
        cardView6 = obtainView(R.id.card6);
        cardView7 = obtainView(R.id.card7);
        cardView8 = obtainView(R.id.card8);
        cardView9 = obtainView(R.id.card9);
        cardView10 = obtainView(R.id.card10);
       // Must follow the binding of cardView1, which Visible_bt dereferences.
       Visible_bt();
        // Cards 2 to 10 are hidden, so only the first card and its flow layout appear.
        cardView2.setVisibility(View.GONE);
        cardView3.setVisibility(View.GONE);
        cardView4.setVisibility(View.GONE);
       cardView5.setVisibility(View.GONE);
        cardView6.setVisibility(View.GONE);
        cardView7.setVisibility(View.GONE);
        cardView8.setVisibility(View.GONE);
       cardView9.setVisibility(View.GONE);
       cardView10.setVisibility(View.GONE);




        //获取数据库数据回调监听

    EventBus2.getDefault("get_tab1_db_11").observe(this,new EventObserver<Object>() {

            @Override
            public void onChanged(Object data) {
                // Null payloads are ignored. Otherwise the string form of the payload decides the
                // branch by exact match.
                if (data != null) {
                    new StringBuilder().append("Home2000Fragment GET_TAB1_DB onChanged--->>>").append(data.toString());
                    if (data.toString().equals("DB_OK")) {
                        // Even on DB_OK, an empty items string leaves the flow layout untouched
                        // rather than building a single blank chip.
                        if (items != null && !items.isEmpty()) {
                            AutoFlowLayout_2000(true);
                        }
                    } else {
                        // Any payload other than DB_OK, including DB_ERROR, reports an analytics
                        // event with this map and then fills the chips from the built-in list.
                        Map<String, Object> map = new HashMap<>();
                        map.put("maininiterror", "main init is old");
                        new StringBuilder().append("initnameerror onclick() name==").append(map.toString());
                        MobclickAgent.onEventObject(AppContextHolder.getContext(), "umeng_tab1_item_error_clicked", map);
                        AutoFlowLayout_2000(false);
                    }
                }


            }
        });




    }

    @Override
    public  boolean onBackPressed() {
        // Returning false means this fragment does not consume the back press.
        return false;
    }
    @Override
    public void onResume() {
        super.onResume();
    }
    }
