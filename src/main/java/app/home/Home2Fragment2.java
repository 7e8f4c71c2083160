/*
 * Builds a home tab of collapsible card sections, each holding a flow of chips whose labels come
 * from comma-separated strings. initView binds the views, restores each section's expanded or
 * collapsed state from shared preferences, fills the first six flows with built-in lists and
 * subscribes to the "get_tab1_db_igoodluck" channel. initData copies and reads a database in a
 * task, groups the decrypted entries into static comma-separated strings, fills
 * MainToolsFragment's static search lists and posts DB_OK or DB_ERROR on that channel. When DB_OK
 * arrives, each of the six sections whose database string is non-empty is rebuilt from it. Tapping
 * a card toggles its flow with a layout transition and an arrow rotation, and saves the new state.
 */
package app.home;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.transition.ChangeBounds;
import androidx.transition.TransitionManager;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.Chip;
import com.health.aimanager.App;
import com.health.aimanager.iletter.R;
import com.health.aimanager.manager.mainmanager.fragment.BaseFragment2;
import com.health.aimanager.manager.mainmanager.fragment.MainToolsFragment;
import com.health.aimanager.manager.mytoolmanager.widget.AutoFlowLayout;
import com.health.aimanager.manager.target26.PermissionHelper2;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.book.db.BookEntity;

import app.clean2.AppContextHolder;
import app.clean2.AppDbHelper;
import app.clean2.CleanFileUtils;

import app.adapter.ChipAdapter;

import app.itemclick.ItemClickHandler;

import org.xutils.x;
import org.xutils.DbManager;

import app.clean2.TaskExecutor;

import app.bus.EventBus2;
import app.bus.EventObserver;

/**
 * Fragment whose layout comes from getContentViewId and whose setup runs through the BaseFragment2
 * hooks initView and initData. initView must run before any AutoFlowLayout or toggle method,
 * because those dereference the view fields it assigns. The static strings and flags below are
 * shared by every instance and with MainToolsFragment.
 */
public class Home2Fragment2 extends BaseFragment2 {
    /**
     * Arrow images sit at 90 degrees while their section is expanded and at 0 while it is
     * collapsed; Visible sets the angle instantly and the toggle methods animate it.
     */
    public ImageView section1Arrow, section2Arrow, section3Arrow, section4Arrow, section5Arrow, section6Arrow, section7Arrow, section8Arrow,section9Arrow,section10Arrow;
    /**
     * Cards are the tap targets; Visible_bt attaches one toggle method to each card.
     */
    public MaterialCardView section1Card,section2Card,section3Card,section4Card,section5Card,section6Card,section7Card,section8Card,section9Card,section10Card;
    public ViewGroup rootLayout;
    public SmartRefreshLayout refreshLayout;
    /**
     * Flow containers that each receive a ChipAdapter; expanding or collapsing a section changes
     * only the visibility of its flow.
     */
    public AutoFlowLayout section1Flow,section2Flow,section3Flow,section4Flow,section5Flow,section6Flow ,section7Flow,section8Flow,section9Flow,section10Flow;
    public TextView section1Count,section2Count,section3Count,section4Count,section5Count,section6Count;
    public PermissionHelper2 permissionHelper;
    /**
     * Backed by the private "sp" file. The keys "1_igoodluck" through "10_igoodluck" record
     * whether each section is expanded, and an absent key reads as true, so every section starts
     * expanded.
     */
    public SharedPreferences prefs;//点击二级菜单后保存的状态
    public SharedPreferences secondaryPrefs;
    /**
     * Built-in chip label lists. Each is split on "," with no trimming, so a label is exactly the
     * text between two commas. Sections 1 to 6 show these until a database load replaces them:
     * section 1 uses the homework list, 2 exam, 3 relationship, 4 army, 5 work and 6 parent;
     * sections 7, 9 and 10 use the tool, calculator and game lists.
     */
    public static final String examPenaltyItems = "期中考试检讨书,考试成绩下滑检讨书";
    public static final String relationshipPenaltyItems = "给女友道歉检讨书,给男友道歉检讨书,说了分手检讨书,女生约会迟到检讨书,忘记重要日子检讨书,说慌检讨书,不做家务检讨书,不打电话检讨书,不主动检讨书,男生约会迟到检讨书";
    public static final String parentPenaltyItems = "欺骗家长检讨书,跟姐姐皮的检讨书,不听话检讨书,没参加线上家长会检讨书,与家长吵架检讨书,吼奶奶检讨书,偷拿妈妈的钱检讨书,骗妈妈的检讨书,出去玩没跟家长说检讨书,骂姐姐检讨书,和妈妈顶嘴检讨书,气到父母检讨书,骂人系列检讨书,不懂事检讨书,惹爸爸生气检讨书,骗家人检讨书";
    //校园检讨书
    public static final String homeworkPenaltyItems = "抄袭作业检讨书,翻墙外出检讨书,未写作业检讨书,伪造假条检讨书,点外卖检讨书,考试作弊检讨书,上课不认真检讨书,欺负女同学检讨书,不归宿检讨书,早自习缺席检讨书,违规禁品进校检讨书,走廊玩闹检讨书,劳动缺席检讨书,校园拉帮结派检讨书,上课吃零食检讨书,不文明语言检讨书,违反校纪校规检讨书,查寝不合格检讨书,损外公物检讨书,擅自离校检讨书,校园霸凌检讨书,殴打他人检讨书,消费反思检讨书,扰乱课堂检讨书,学生部门犯错检讨书,反省自己检讨书,违反纪律检讨书,打架检讨书,乱扔垃圾检讨书,吸烟检讨书,放学不关门窗检讨书,学习态度不端正检讨书";
    //工友检讨书
    public static final String workPenaltyItems = "工作任务不达标检讨书,忘记写工作总结检讨书,没关车门检讨书,工作不仔细检讨书,工作做错事检讨书,工作失误检讨书,巡警不认真检讨书,火车司机因信号突变采取措施不当检讨书,请假未按时回单位检讨书,警务工作自我反省检讨书,工作中把公司东西丢失检讨书,交通违法检讨书,上班打游戏检讨书,逾期影响征信检讨书,客户投诉检讨书";
    //军训检讨书项目
    public static final String armyPenaltyItems = "军训说话检讨书,军训内务不合规检讨书,军训顶撞教官检讨书,军训懒散检讨书,军训逃训检讨书";
    //玩游戏项目
    public static final String gameItems = "2048,见缝插针,一个都不能死,黑白棋,切积木,魔方,色彩敏感度测试,扑克牌配对";
    //好玩的 其他 项目
    public static final String toolItems = "拆字,摩斯电码,Base64加解密,RC4加解密,数字转上下标,特殊文本生成,迷你英文生成,UTF-8转码,Json格式化";
    //生活中常用项目
    public static final String calculatorItems = "亲戚称呼计算,进制转换,日期计算器,随机数生成,白板海浪生成器";

    /**
     * Holds no comma, so splitting it yields exactly one chip for section 8.
     */
    public static final String data8Items = "data8";

    //data1 场景名
    public static String section1Items = "";//表白成功率很高的一段话
    //data2
    public static String section2Items = "";
    //data3
    public static String section3Items = "";
    //data4
    public static String section4Items = "";
    //data5
    public static String section5Items = "";
    //data6
    public static String section6Items = "";

    //data111+data222+data333 的场景名项目
    public static String extraItemsA = "";
    public static String spareItemsA = "";//预留
    /**
     * initData fills extraItemsA, extraItemsB and extraItemsC from the entries tagged data111,
     * data222 and data333, and resets all three to empty at the start of each load.
     */
    public static String extraItemsB = "";
    public static String spareItemsB = "";//预留
    public static String extraItemsC = "";


    //数据库数据加载成功之后为true
    public static boolean dataLoaded = false;


    @Override
    public int getContentViewId() {
        return R.layout.fragment_home2_igoodluck;
    }

    /**
     * The order of steps matters here. prefs must be opened before Visible reads it, all flows and
     * arrows must be bound before Visible touches them, and the cards must be bound before
     * Visible_bt attaches listeners. The six flows are filled from the built-in lists right away,
     * so the sections show chips while the database is still loading.
     */
    @Override
    public void initView() {

        // 初始化根布局引用
        rootLayout = obtainView(R.id.root);


        refreshLayout = obtainView(R.id.layout2);
        // The expand state of every section lives in this private file; Visible and the ten toggle
        // methods both read and write it.
        prefs = requireContext().getSharedPreferences("sp", Context.MODE_PRIVATE);
        secondaryPrefs = requireContext().getSharedPreferences("ym", Context.MODE_PRIVATE);

        // 流式布局
        section1Flow = obtainView(R.id.flow1);
        section2Flow = obtainView(R.id.flow2);
        section3Flow = obtainView(R.id.flow3);


        // 检讨书流式布局
        section4Flow = obtainView(R.id.flow4);
        section5Flow = obtainView(R.id.flow5);
        section6Flow = obtainView(R.id.flow6);
        section7Flow = obtainView(R.id.flow7);
        section8Flow = obtainView(R.id.flow8);
        section9Flow = obtainView(R.id.flow9); // 亲戚称呼计算流式布局
        section10Flow = obtainView(R.id.flow10); // 游戏项目流式布局

        // 初始化箭头
        section1Arrow = obtainView(R.id.img1);

        section2Arrow = obtainView(R.id.img2);
        section3Arrow = obtainView(R.id.img3);
        section4Arrow = obtainView(R.id.img4);
        section5Arrow = obtainView(R.id.img5);
        section6Arrow = obtainView(R.id.img6);
        section7Arrow = obtainView(R.id.img7);
        section8Arrow = obtainView(R.id.img8);
        section9Arrow = obtainView(R.id.img9); // 亲戚称呼计算箭头
        section10Arrow = obtainView(R.id.img10); // 游戏项目箭头

        // Visible needs prefs, all ten flows and all ten arrows, which is why it runs after both
        // blocks of obtainView calls and not earlier.
        Visible();

        // 初始化 xml布局里的 card
        section1Card= (MaterialCardView) obtainView(R.id.card1);
        section2Card = obtainView(R.id.card2);
        section3Card = obtainView(R.id.card3);

        //检讨书 card
        section4Card = obtainView(R.id.card4);
        section5Card = obtainView(R.id.card5);
        section6Card = obtainView(R.id.card6);
        section7Card = obtainView(R.id.card7);
        section8Card = obtainView(R.id.card8);
        section9Card = obtainView(R.id.card9); // 亲戚称呼计算 card
        section10Card = obtainView(R.id.card10); // 游戏项目 card

        // Visible_bt dereferences all ten cards, so it must follow their binding; calling it
        // before them would throw a NullPointerException on the first card.
        Visible_bt();

        section1Count = obtainView(R.id.item1_count);
        section2Count = obtainView(R.id.item2_count);
        section3Count = obtainView(R.id.item3_count);
        section4Count = obtainView(R.id.item4_count);
        section5Count = obtainView(R.id.item5_count);
        section6Count = obtainView(R.id.item6_count);

        // 先显示内置列表，数据库加载成功后再替换
        AutoFlowLayout_1(false);
        AutoFlowLayout_2(false);
        AutoFlowLayout_3(false);
        AutoFlowLayout_4(false);
        AutoFlowLayout_5(false);
        AutoFlowLayout_6(false);


        // 隐藏第7~10个 card
        section7Card.setVisibility(View.GONE);
        // With cards 7 to 10 gone, their toggles cannot be reached by tapping, even though Visible
        // restored their flow state and Visible_bt wired their click listeners. Their flows also
        // receive no adapter in initView.
        section8Card.setVisibility(View.GONE);
        section9Card.setVisibility(View.GONE);
        section10Card.setVisibility(View.GONE);

        //接收tab1主页面数据库加载结果的通知
        EventBus2.getDefault("get_tab1_db_igoodluck").observe(Home2Fragment2.this, new EventObserver<Object>() {
            @Override
            public void onChanged(Object o) {
                // Null payloads are ignored. Only the exact string "DB_OK" counts as success; any
                // other non-null value, such as the DB_ERROR that initData posts, goes to the
                // analytics branch instead.
                if (o != null) {
                    new StringBuilder().append("Home2Fragment GET_TAB1_DB onChanged--->>>").append(o.toString());
                    // Each section is swapped only when its database string is non-empty. An empty
                    // string means the database gave no entry for that group, so the built-in list
                    // set in initView stays. For example, if only rows tagged data2 and data5
                    // exist, sections 2 and 5 switch to database labels and the other four keep
                    // their defaults.
                    if (o.toString().equals("DB_OK")) {
                        dataLoaded = true;


                        // 有数据库内容的分组换成数据库内容
                        if(section1Items != null && !section1Items.isEmpty()) {
                            AutoFlowLayout_1(true);
                        }

                        if(section2Items != null && !section2Items.isEmpty()) {
                            AutoFlowLayout_2(true);
                        }

                        if(section3Items != null && !section3Items.isEmpty()) {
                            AutoFlowLayout_3(true);
                        }

                        if(section4Items != null && !section4Items.isEmpty()) {
                            AutoFlowLayout_4(true);
                        }

                        if(section5Items != null && !section5Items.isEmpty()) {
                            AutoFlowLayout_5(true);
                        }

                        if(section6Items != null && !section6Items.isEmpty()) {
                            AutoFlowLayout_6(true);
                        }

                    } else {
                        // The failure is reported as a one-key event map through the Umeng
                        // MobclickAgent, using the application context from AppContextHolder
                        // rather than the fragment's own context. dataLoaded stays false on this
                        // path.
                        Map<String, Object> map = new HashMap<String,Object>();
                        map.put("maininiterror", "主页面初始化最终失败(GET_TAB1_DB_IGOODLUCK fail)");
                        new StringBuilder().append("initnameerror onclick() name==").append(map.toString());
                        MobclickAgent.onEventObject(AppContextHolder.getContext(), "umeng_tab1_item_error_clicked", map);//上传到友盟后台
                    }
                }
            }
        });

    }

    public static Home2Fragment2 newInstance() {
        return new Home2Fragment2();
    }

    // 去重，保留原有顺序
    public static ArrayList singleElement2(ArrayList list) {
        // Removes duplicates while keeping each first occurrence in its original order. It
        // compares with equals through contains, so two HashMaps holding the same "name" value
        // count as duplicates. The cost grows with the square of the list size. Example: [a, b, a,
        // c, b] returns [a, b, c]. The input list is left unchanged and a new list is returned.
        ArrayList newList = new ArrayList<>();
        for (Object item : list) {
            if (!newList.contains(item)) {
                newList.add(item);
            }
        }
        return newList;
    }

    /**
     * Fills section 1. Passing false shows the built-in homework list; passing true shows
     * section1Items from the database. Every chip click calls ItemClickHandler.item_1 with the
     * label and, unlike the other sections, also passes the chip view itself.
     */
    public void AutoFlowLayout_1(Boolean useDbItems) {
        if (!useDbItems) {
            // ChipAdapter receives the label list. getView(i) builds the chip at index i by
            // inflating item_gn and filling the view whose id is the Material library's chip.
            section1Flow.setAdapter(new ChipAdapter(Arrays.asList(homeworkPenaltyItems.split(","))) {
                @Override
                public View getView(int i) {
                    View view = Home2Fragment2.this.getLayoutInflater().inflate(R.layout.item_gn, null);
                    Chip chip = view.findViewById(com.google.android.material.R.id.chip);
                    // The label is split again from the constant on each call; because the
                    // constant never changes, index i always lines up with the list the adapter
                    // was given.
                    chip.setText(homeworkPenaltyItems.split(",")[i]);
                    chip.setOnClickListener(v -> ItemClickHandler.item_1(v.getContext(), homeworkPenaltyItems.split(",")[i], v));
                    return view;
                }
            });
        } else {
            // In this branch section1Items was ordered by initData, so the fixed leading label and
            // labels containing 系列 come before the other labels.
            section1Flow.setAdapter(new ChipAdapter(Arrays.asList(section1Items.split(","))) {
                @Override
                public View getView(int i) {
                    View view = Home2Fragment2.this.getLayoutInflater().inflate(R.layout.item_gn, null);
                    Chip chip = view.findViewById(com.google.android.material.R.id.chip);
                    chip.setText(section1Items.split(",")[i]);
                    chip.setOnClickListener(v -> ItemClickHandler.item_1(v.getContext(), section1Items.split(",")[i], v));
                    return view;
                }
            });
        }
    }

    /**
     * Fills the games section. A short tap goes to item_10 and a long press goes to item_kjfs with
     * the same label.
     */
    public void AutoFlowLayout_10() {
        section10Flow.setAdapter(new ChipAdapter(Arrays.asList(gameItems.split(","))) {
            @Override
            public View getView(int i) {
                View view = Home2Fragment2.this.getLayoutInflater().inflate(R.layout.item_gn, null);
                Chip chip = view.findViewById(com.google.android.material.R.id.chip);
                chip.setText(gameItems.split(",")[i]);
                chip.setOnClickListener(v -> ItemClickHandler.item_10(v.getContext(), gameItems.split(",")[i]));
                chip.setOnLongClickListener(v -> {
                    ItemClickHandler.item_kjfs(v.getContext(), gameItems.split(",")[i]);
                    // Returning false leaves the long press unconsumed, so the view's own
                    // long-press handling is not suppressed.
                    return false;
                });
                return view;
            }
        });
    }

    /**
     * Section 2 shows the exam list by default and section2Items after a database load. Its chips
     * have only a click handler, routed to item_2.
     */
    public void AutoFlowLayout_2(Boolean useDbItems) {
        if (!useDbItems) {
            section2Flow.setAdapter(new ChipAdapter(Arrays.asList(examPenaltyItems.split(","))) {
                @Override
                public View getView(int i) {
                    View view = Home2Fragment2.this.getLayoutInflater().inflate(R.layout.item_gn, null);
                    Chip chip = view.findViewById(com.google.android.material.R.id.chip);
                    chip.setText(examPenaltyItems.split(",")[i]);
                    chip.setOnClickListener(v -> ItemClickHandler.item_2(v.getContext(), examPenaltyItems.split(",")[i]));
                    return view;
                }
            });
        } else {
            section2Flow.setAdapter(new ChipAdapter(Arrays.asList(section2Items.split(","))) {
                @Override
                public View getView(int i) {
                    View view = Home2Fragment2.this.getLayoutInflater().inflate(R.layout.item_gn, null);
                    Chip chip = view.findViewById(com.google.android.material.R.id.chip);
                    chip.setText(section2Items.split(",")[i]);
                    chip.setOnClickListener(v -> ItemClickHandler.item_2(v.getContext(), section2Items.split(",")[i]));
                    return view;
                }
            });
        }
    }

    /**
     * Section 3 shows the relationship list by default and section3Items after a database load;
     * each click is routed to item_3.
     */
    public void AutoFlowLayout_3(Boolean useDbItems) {
        if (!useDbItems) {
            section3Flow.setAdapter(new ChipAdapter(Arrays.asList(relationshipPenaltyItems.split(","))) {
                @Override
                public View getView(int i) {
                    View view = Home2Fragment2.this.getLayoutInflater().inflate(R.layout.item_gn, null);
                    Chip chip = view.findViewById(com.google.android.material.R.id.chip);
                    chip.setText(relationshipPenaltyItems.split(",")[i]);
                    chip.setOnClickListener(v -> ItemClickHandler.item_3(v.getContext(), relationshipPenaltyItems.split(",")[i]));
                    return view;
                }
            });
        } else {
            section3Flow.setAdapter(new ChipAdapter(Arrays.asList(section3Items.split(","))) {
                @Override
                public View getView(int i) {
                    View view = Home2Fragment2.this.getLayoutInflater().inflate(R.layout.item_gn, null);
                    Chip chip = view.findViewById(com.google.android.material.R.id.chip);
                    chip.setText(section3Items.split(",")[i]);
                    chip.setOnClickListener(v -> ItemClickHandler.item_3(v.getContext(), section3Items.split(",")[i]));
                    return view;
                }
            });
        }
    }

    /**
     * Section 4 shows the army list by default and section4Items after a database load; each click
     * is routed to item_4.
     */
    public void AutoFlowLayout_4(Boolean useDbItems) {
        if (!useDbItems) {
            section4Flow.setAdapter(new ChipAdapter(Arrays.asList(armyPenaltyItems.split(","))) {
                @Override
                public View getView(int i) {
                    View view = Home2Fragment2.this.getLayoutInflater().inflate(R.layout.item_gn, null);
                    Chip chip = view.findViewById(com.google.android.material.R.id.chip);
                    chip.setText(armyPenaltyItems.split(",")[i]);
                    chip.setOnClickListener(v -> ItemClickHandler.item_4(v.getContext(), armyPenaltyItems.split(",")[i]));
                    return view;
                }
            });
        } else {
            section4Flow.setAdapter(new ChipAdapter(Arrays.asList(section4Items.split(","))) {
                @Override
                public View getView(int i) {
                    View view = Home2Fragment2.this.getLayoutInflater().inflate(R.layout.item_gn, null);
                    Chip chip = view.findViewById(com.google.android.material.R.id.chip);
                    chip.setText(section4Items.split(",")[i]);
                    chip.setOnClickListener(v -> ItemClickHandler.item_4(v.getContext(), section4Items.split(",")[i]));
                    return view;
                }
            });
        }
    }

    /**
     * Section 5 shows the work list by default and section5Items after a database load; each click
     * is routed to item_5.
     */
    public void AutoFlowLayout_5(Boolean useDbItems) {
        if (!useDbItems) {
            section5Flow.setAdapter(new ChipAdapter(Arrays.asList(workPenaltyItems.split(","))) {
                @Override
                public View getView(int i) {
                    View view = Home2Fragment2.this.getLayoutInflater().inflate(R.layout.item_gn, null);
                    Chip chip = view.findViewById(com.google.android.material.R.id.chip);
                    chip.setText(workPenaltyItems.split(",")[i]);
                    chip.setOnClickListener(v -> ItemClickHandler.item_5(v.getContext(), workPenaltyItems.split(",")[i]));
                    return view;
                }
            });
        } else {
            section5Flow.setAdapter(new ChipAdapter(Arrays.asList(section5Items.split(","))) {
                @Override
                public View getView(int i) {
                    View view = Home2Fragment2.this.getLayoutInflater().inflate(R.layout.item_gn, null);
                    Chip chip = view.findViewById(com.google.android.material.R.id.chip);
                    chip.setText(section5Items.split(",")[i]);
                    chip.setOnClickListener(v -> ItemClickHandler.item_5(v.getContext(), section5Items.split(",")[i]));
                    return view;
                }
            });
        }
    }

    /**
     * Section 6 shows the parent list by default and section6Items after a database load; each
     * click is routed to item_6.
     */
    public void AutoFlowLayout_6(Boolean useDbItems) {
        if (!useDbItems) {
            section6Flow.setAdapter(new ChipAdapter(Arrays.asList(parentPenaltyItems.split(","))) {
                @Override
                public View getView(int i) {
                    View view = Home2Fragment2.this.getLayoutInflater().inflate(R.layout.item_gn, null);
                    Chip chip = view.findViewById(com.google.android.material.R.id.chip);
                    chip.setText(parentPenaltyItems.split(",")[i]);
                    chip.setOnClickListener(v -> ItemClickHandler.item_6(v.getContext(), parentPenaltyItems.split(",")[i]));
                    // Only the built-in branch adds a long press to item_kjfs. The database branch
                    // below attaches the click listener alone, so long press loses that action
                    // once the section is swapped.
                    chip.setOnLongClickListener(v -> {
                        ItemClickHandler.item_kjfs(v.getContext(), parentPenaltyItems.split(",")[i]);
                        return false;
                    });
                    return view;
                }
            });
        } else {
            section6Flow.setAdapter(new ChipAdapter(Arrays.asList(section6Items.split(","))) {
                @Override
                public View getView(int i) {
                    View view = Home2Fragment2.this.getLayoutInflater().inflate(R.layout.item_gn, null);
                    Chip chip = view.findViewById(com.google.android.material.R.id.chip);
                    chip.setText(section6Items.split(",")[i]);
                    chip.setOnClickListener(v -> ItemClickHandler.item_6(v.getContext(), section6Items.split(",")[i]));
                    return view;
                }
            });
        }
    }

    /**
     * Section 7 shows the tool list. A tap goes to item_7 and a long press to item_kjfs.
     */
    public void AutoFlowLayout_7() {
        section7Flow.setAdapter(new ChipAdapter(Arrays.asList(toolItems.split(","))) {
            @Override
            public View getView(int i) {
                View view = Home2Fragment2.this.getLayoutInflater().inflate(R.layout.item_gn, null);
                Chip chip = view.findViewById(com.google.android.material.R.id.chip);
                chip.setText(toolItems.split(",")[i]);
                chip.setOnClickListener(v -> ItemClickHandler.item_7(v.getContext(), toolItems.split(",")[i]));
                chip.setOnLongClickListener(v -> {
                    ItemClickHandler.item_kjfs(v.getContext(), toolItems.split(",")[i]);
                    return false;
                });
                return view;
            }
        });
    }

    /**
     * Section 8 gets a single chip, because data8Items has no comma. A tap goes to item_8 and a
     * long press to item_kjfs.
     */
    public void AutoFlowLayout_8() {
        section8Flow.setAdapter(new ChipAdapter(Arrays.asList(data8Items.split(","))) {
            @Override
            public View getView(int i) {
                View view = Home2Fragment2.this.getLayoutInflater().inflate(R.layout.item_gn, null);
                Chip chip = view.findViewById(com.google.android.material.R.id.chip);
                chip.setText(data8Items.split(",")[i]);
                chip.setOnClickListener(v -> ItemClickHandler.item_8(v.getContext(), data8Items.split(",")[i]));
                chip.setOnLongClickListener(v -> {
                    ItemClickHandler.item_kjfs(v.getContext(), data8Items.split(",")[i]);
                    return false;
                });
                return view;
            }
        });
    }

    /**
     * Section 9 shows the calculator list. A tap goes to item_9 and a long press to item_kjfs.
     */
    public void AutoFlowLayout_9() {
        section9Flow.setAdapter(new ChipAdapter(Arrays.asList(calculatorItems.split(","))) {
            @Override
            public View getView(int i) {
                View view = Home2Fragment2.this.getLayoutInflater().inflate(R.layout.item_gn, null);
                Chip chip = view.findViewById(com.google.android.material.R.id.chip);
                chip.setText(calculatorItems.split(",")[i]);
                chip.setOnClickListener(v -> ItemClickHandler.item_9(v.getContext(), calculatorItems.split(",")[i]));
                chip.setOnLongClickListener(v -> {
                    ItemClickHandler.item_kjfs(v.getContext(), calculatorItems.split(",")[i]);
                    return false;
                });
                return view;
            }
        });
    }

    /**
     * Hands the whole load to TaskExecutor.executeNormalTask and returns. Its results reach the
     * chips only through the DB_OK or DB_ERROR post, which the observer registered in initView
     * handles, and through the static fields it rewrites.
     */
    @Override
    public void initData() {

            Long time3 = System.currentTimeMillis();

            TaskExecutor.executeNormalTask(new Runnable() {
                @Override
                public void run() {

                    // Both flags are lowered first, so any code reading dataLoaded or
                    // MainToolsFragment.searchInitialized sees that the static strings and lists
                    // are being rebuilt.
                    dataLoaded = false;
                    MainToolsFragment.searchInitialized = false;

                    // These strings are reset to empty because the join below appends with +=;
                    // without the reset, a second load would add its labels onto those of the
                    // previous run.
                    section1Items = "";//表白成功率很高的一段话
                    //data2
                    section2Items = "";
                    //data3
                    section3Items = "";
                    section4Items = "";
                    section5Items = "";
                    section6Items = "";

                    extraItemsA = "";
                    extraItemsB = "";
                    extraItemsC = "";


                    boolean isCopyBookDatabase = false;
                    // The bundled database is copied into place first. If the copy returns false,
                    // none of the reading below runs, and the else branch at the end reports the
                    // failure instead.
                    isCopyBookDatabase = CleanFileUtils.copyBookDatabase_igoodluck(App.getInstance());//拷贝数据库
                    if (isCopyBookDatabase) {

                        Map<String, Object> map = new HashMap<>();
                        Long time1 = System.currentTimeMillis();
                        // xUtils opens the database by this file name, at version 1.
                        DbManager.DaoConfig daoConfig = new DbManager.DaoConfig()
                                .setDbName("com.health.aimanager.iletter22_1210.db")
                                .setDbVersion(1);
                        new StringBuilder().append("getBookKeyName,daoConfig==").append(daoConfig);
                        // One set per structure tag. HashSet drops duplicate labels but has no
                        // defined iteration order, so the joined strings built later do not follow
                        // row order.
                        Set<String> data1 = new HashSet<>();
                        Set<String> data2 = new HashSet<>();
                        Set<String> data3 = new HashSet<>();
                        Set<String> data4 = new HashSet<>();
                        Set<String> data5 = new HashSet<>();
                        Set<String> data6 = new HashSet<>();
                        Set<String> data111 = new HashSet<>();
                        Set<String> data222 = new HashSet<>();
                        Set<String> data333 = new HashSet<>();

                        //清空数据
                        data1.clear();
                        data2.clear();
                        data3.clear();
                        data111.clear();
                        data222.clear();
                        data333.clear();
                        // Becomes true only when the query returns at least one row and nothing
                        // throws; it decides whether DB_OK or DB_ERROR is posted.
                        boolean berror2 = false;
                        List<BookEntity> datatemp = null;
                        try {
                            DbManager db = x.getDb(daoConfig);
                            // findAll returns every BookEntity row; the loop below reads five
                            // encrypted columns from each row.
                            datatemp =db.selector(BookEntity.class).findAll();

                            if (datatemp != null) {
                                // The shared MainToolsFragment lists are cleared only once a query
                                // result exists, so a query that throws leaves their previous
                                // contents in place.
                                MainToolsFragment.pendingEntries.clear();
                                MainToolsFragment.selectedEntries.clear();
                                MainToolsFragment.menuItems.clear();
                                MainToolsFragment.searchInitialized = false;

                                // 在数据库查询成功后添加
                                if (MainToolsFragment.dataSource != null) {
                                    // Clearing the old dataSource list empties it for anything
                                    // else still holding that same list, and only then does the
                                    // field point at the new rows.
                                    MainToolsFragment.dataSource.clear();
                                }
                                MainToolsFragment.dataSource = datatemp;

                            }

                            if (datatemp != null) {
                                for (int n = 0; n <datatemp.size(); n = n + 1) {
                                    BookEntity tempbook = datatemp.get(n);

                                    // Each column passes through AppDbHelper.decrypt2Db before
                                    // use. The results may be null, and each use below checks for
                                    // that.
                                    String getName = AppDbHelper.decrypt2Db(tempbook.getkeyType());
                                    String getStructure = AppDbHelper.decrypt2Db(tempbook.getStructure());
                                    String getName2 = AppDbHelper.decrypt2Db(tempbook.getkeyName());//按钮名字
                                    String getName3 = AppDbHelper.decrypt2Db(tempbook.getScene());//场景
                                    String getBRecentNotUse = AppDbHelper.decrypt2Db(tempbook.getRhetoric());//修辞用法例子

                                    String strStructure = getStructure;
                                    // The decrypted structure tag picks one of nine sets for the
                                    // keyType label. A null or unrecognised tag puts the row in no
                                    // group, though its names still feed the search list below.
                                    if (strStructure != null && strStructure.equals("data4")) {
                                        data4.add(getName);
                                    } else if (strStructure != null && strStructure.equals("data3")) {
                                        data3.add(getName);
                                    } else if (strStructure != null && strStructure.equals("data2")) {
                                        data2.add(getName);
                                    } else if (strStructure != null && strStructure.equals("data1")) {
                                        data1.add(getName);
                                    } else if (strStructure != null && strStructure.equals("data5")) {
                                        data5.add(getName);
                                    } else if (strStructure != null && strStructure.equals("data6")) {
                                        data6.add(getName);
                                    } else if (strStructure != null && strStructure.equals("data111")) {
                                        data111.add(getName);
                                    } else if (strStructure != null && strStructure.equals("data222")) {
                                        data222.add(getName);
                                    } else if (strStructure != null && strStructure.equals("data333")) {
                                        data333.add(getName);
                                    }

                                    //待处理
                                    if (getName != null) {
                                        String[] parts = getName.split(",");
                                        // A keyType with more than one comma-separated part marks
                                        // the row as pending. For example "a,b" splits into two
                                        // parts and qualifies, while "a" yields one part and does
                                        // not.
                                        if (parts != null && parts.length > 1) {
                                            MainToolsFragment.pendingEntries.add(tempbook);
                                        }

                                        // Every part of keyType, the whole keyName and every part
                                        // of scene each become one {"name": text} map in
                                        // menuItems; repeated names are removed after the loop.
                                        for (String part : parts) {
                                            HashMap<String, Object> namemap = new HashMap<String, Object>();
                                            namemap.put("name", part);//存储数据

                                            MainToolsFragment.menuItems.add(namemap);


                                        }

                                    }

                                    //点击项目
                                    if (getName2 != null) {

                                        // keyName is added as one entry without splitting, even if
                                        // it contains commas.
                                        HashMap<String, Object> namemap = new HashMap<String, Object>();
                                        namemap.put("name", getName2);//存储数据

                                        MainToolsFragment.menuItems.add(namemap);


                                    }
                                    //场景
                                    if (getName3 != null) {

                                        String[] parts = getName3.split(",");
                                        if (parts != null) {
                                            for (String part : parts) {
                                                HashMap<String, Object> namemap = new HashMap<String, Object>();
                                                namemap.put("name", part);//存储数据

                                                MainToolsFragment.menuItems.add(namemap);


                                            }
                                        }


                                    }


                                    if (getBRecentNotUse != null) {
                                        // Any non-null rhetoric value puts the row into
                                        // selectedEntries, with one exception: a value made only
                                        // of commas, such as ",", contains a comma but splits into
                                        // zero parts, so the length check rejects it.
                                        if (getBRecentNotUse.contains(",")) {
                                            String[] parts = getBRecentNotUse.split(",");
                                            new StringBuilder().append("split getRhetoric==").append(getBRecentNotUse);
                                            if (parts != null && parts.length > 0) {
                                                MainToolsFragment.selectedEntries.add(tempbook);

                                            }
                                        } else {
                                            new StringBuilder().append("only one strRhetoric==").append(getBRecentNotUse);
                                            MainToolsFragment.selectedEntries.add(tempbook);
                                        }

                                    }

                                }

                                // An empty table counts as failure: berror2 stays false and
                                // DB_ERROR is posted.
                                if(datatemp.size()>0) {
                                    berror2 = true;
                                }

                            }

                            // The close happens inside the try, so if anything above throws, the
                            // catch runs instead and berror2 is forced false.
                            db.close();
                        } catch (Exception e) {
                            new StringBuilder().append("e ==").append(e);
                            // Any exception from opening, querying or decrypting lands here. The
                            // joins below still run on whatever the sets collected before the
                            // failure, but DB_ERROR is posted, so the observer does not swap any
                            // section.
                            e.printStackTrace();
                            berror2 = false;
                        }

                        // 把各分组的集合拼成逗号分隔的字符串
                        if (data333.size() > 0) {
                            // Joins each set into its static string: each label is followed by a
                            // comma, and then the trailing comma is cut. Example: a set yielding x
                            // then y gives "x,y," and then "x,y". An empty set is skipped, leaving
                            // "", so the observer keeps the built-in list for that section.
                            for (String str : data333) {
                                extraItemsC += str + ",";
                            }
                            // The emptiness check keeps substring from running on a string of
                            // length zero.
                            if (extraItemsC != null && !extraItemsC.isEmpty()) {
                                extraItemsC = extraItemsC.substring(0, extraItemsC.length() - 1);
                            }

                        }
                        if (data222.size() > 0) {
                            for (String str : data222) {
                                extraItemsB += str + ",";
                            }
                            if (extraItemsB != null && !extraItemsB.isEmpty()) {
                                extraItemsB = extraItemsB.substring(0, extraItemsB.length() - 1);
                            }

                        }
                        if (data111.size() > 0) {
                            for (String str : data111) {
                                extraItemsA += str + ",";
                            }
                            if (extraItemsA != null && !extraItemsA.isEmpty()) {
                                extraItemsA = extraItemsA.substring(0, extraItemsA.length() - 1);
                            }

                        }
                        // Sections 6 down to 2 use the same join as the extras.
                        if (data6.size() > 0) {
                            for (String str : data6) {
                                section6Items += str + ",";
                            }
                            if (section6Items != null && !section6Items.isEmpty()) {
                                section6Items = section6Items.substring(0, section6Items.length() - 1);
                            }

                        }

                        if (data5.size() > 0) {
                            for (String str : data5) {
                                section5Items += str + ",";
                            }
                            if (section5Items != null && !section5Items.isEmpty()) {
                                section5Items = section5Items.substring(0, section5Items.length() - 1);
                            }

                        }
                        if (data4.size() > 0) {
                            for (String str : data4) {
                                section4Items += str + ",";
                            }
                            if (section4Items != null && !section4Items.isEmpty()) {
                                section4Items = section4Items.substring(0, section4Items.length() - 1);
                            }

                        }
                        if (data3.size() > 0) {
                            for (String str : data3) {
                                section3Items += str + ",";
                            }
                            if (section3Items != null && !section3Items.isEmpty()) {
                                section3Items = section3Items.substring(0, section3Items.length() - 1);
                            }

                        }
                        if (data2.size() > 0) {
                            for (String str : data2) {
                                section2Items += str + ",";
                            }
                            if (section2Items != null && !section2Items.isEmpty()) {
                                section2Items = section2Items.substring(0, section2Items.length() - 1);
                            }

                        }

                        // Section 1 gets its own ordering instead of a plain join.
                        if (data1.size() > 0) {
                            new StringBuilder().append("在onResume中进行数据懒加载 场景种数 data1Set==").append(data1.size())
                                    .append(",data2Set==").append(data2.size())
                                    .append(",data3Set==").append(data3.size())
                                    .append(",data4Set==").append(data4.size());

                            //初始化总和
                            String total1 = "表白成功率很高的一段话,";

                            // total1 is seeded with the fixed leading label and a comma, so that
                            // label always comes first. The first pass appends only labels that
                            // contain 系列 and are not yet covered; the second pass appends the
                            // remaining labels.
                            for (String str : data1) {
                                boolean isfinded = false;
                                // A label counts as already present if it contains the fixed
                                // label; splitting the fixed text yields just that one part.
                                String[] split = "表白成功率很高的一段话,".split(",");
                                if (split != null) {
                                    for (String anotherstr : split) {
                                        if (str != null && str.contains(anotherstr)) {//已经被包含
                                            isfinded = true;
                                        }
                                    }
                                }

                                if (str != null) {
                                    // A label also counts as present if any of its own comma-parts
                                    // already occurs in total1. This is a substring test, so a
                                    // part that lies inside a longer label added earlier also
                                    // counts.
                                    split = str.split(",");


                                    if (split != null) {
                                        for (String str3 : split) {
                                            if (total1.contains(str3)) {//总和已经被包含
                                                isfinded = true;
                                            }
                                        }
                                    }
                                }

                                // Example: if data1 yields "A系列" and "B", this pass leaves total1
                                // as the fixed label followed by ",A系列,".
                                if (!isfinded && str != null && str.contains("系列")) {
                                    total1 += str + ",";
                                }

                            }


                            new StringBuilder().append("在onResume中进行数据懒加载 重新排序，带有系列字眼在前面 ,data1==").append(total1.toString());
                            for (String str : data1) {

                                //不带有系列字眼在后面
                                if (str != null && !str.contains("系列") && !total1.contains(str)) {
                                    // Continuing the example, "B" is appended here, giving the
                                    // fixed label then ",A系列,B,". Labels that contain 系列 but were
                                    // rejected in the first pass are excluded here as well, and
                                    // any label already found anywhere in total1 as text is
                                    // skipped.
                                    total1 += str + ",";
                                }

                            }

                            new StringBuilder().append("在onResume中进行数据懒加载 重新排序，带有系列字眼在前面 ,data1==").append(total1.toString());

                            // Cutting the trailing comma turns the example into the fixed label
                            // then ",A系列,B". total1 is never empty at this point because of its
                            // seed.
                            if (total1 != null && !total1.isEmpty()) {
                                total1 = total1.substring(0, total1.length() - 1);
                            }
                            //赋值
                            section1Items = total1;
                        }


                        new StringBuilder().append("onResume中 tab1下方Home2Fragment_igoodluck lazyLoad() 读 data1==").append(section1Items);
                        new StringBuilder().append("onResume中 tab1下方Home2Fragment_igoodluck lazyLoad() 读  data2==").append(section2Items);
                        new StringBuilder().append("onResume中 tab1下方Home2Fragment_igoodluck lazyLoad() 读  data3==").append(section3Items);
                        new StringBuilder().append("onResume中 tab1下方Home2Fragment_igoodluck lazyLoad() 读  data4==").append(section4Items);
                        new StringBuilder().append("onResume中 tab1下方Home2Fragment_igoodluck lazyLoad() 读  data5==").append(section5Items);
                        new StringBuilder().append("onResume中 tab1下方Home2Fragment_igoodluck lazyLoad() 读  data6==").append(section6Items);

                        new StringBuilder().append("onResume中 tab1下方Home2Fragment_igoodluck lazyLoad() 读  data111==").append(extraItemsA);
                        new StringBuilder().append("onResume中 tab1下方Home2Fragment_igoodluck lazyLoad() 读  data222==").append(extraItemsB);
                        new StringBuilder().append("onResume中 tab1下方Home2Fragment_igoodluck lazyLoad() 读  data333==").append(extraItemsC);


                        // This post is the only route by which the new data reaches the chips; the
                        // observer registered in initView reacts to it. dataLoaded is set here and
                        // again in the observer.
                        if (berror2) {
                            dataLoaded = true;
                            EventBus2.getDefault("get_tab1_db_igoodluck").post("DB_OK");//tab1主页面初始化OK
                        }else {
                            EventBus2.getDefault("get_tab1_db_igoodluck").post("DB_ERROR");
                        }


                        long time_diff = System.currentTimeMillis() - time1;
                        new StringBuilder().append("InitMain_igoodluck() ************************************************end,time_diff==").append(time_diff);


                        // menuItems gathers names from three columns of every row and often
                        // repeats them; singleElement2 removes repeats while keeping the order in
                        // which names were first seen.
                        if (MainToolsFragment.menuItems != null) {

                            //先去重
                            ArrayList<HashMap<String, Object>> listmapnew = singleElement2(MainToolsFragment.menuItems);

                            MainToolsFragment.menuItems = listmapnew;
                        }
                        // Rebuilds the search order: the fixed label goes first, then every
                        // remaining menu item whose name is not a substring of the fixed label.
                        ArrayList<HashMap<String, Object>> listmapSearchOrder = new ArrayList<>();
                        HashMap<String, Object> namemap = new HashMap<String, Object>();

                        listmapSearchOrder.clear();


                        //固定的搜索词排在最前面
                        String[] parts = "表白成功率很高的一段话".split(",");
                        if (parts != null) {

                            for (String part : parts) {
                                namemap = new HashMap<String, Object>();
                                namemap.put("name", part);//先加入搜索词顺序
                                listmapSearchOrder.add(namemap);
                            }


                        }

                        new StringBuilder().append("搜索前几个顺序 listmapSearchOrder.toString()==").append(listmapSearchOrder.toString());

                        for (int i = 0; i < MainToolsFragment.menuItems.size(); i++) {

                            String itemstrSearch = MainToolsFragment.menuItems.get(i).get("name").toString();//存储数据
                            // The test is containment within the fixed label, not equality, so any
                            // name that is part of that text, including an empty string, is
                            // dropped. The fixed label itself is dropped here because it was
                            // already added first.
                            if (itemstrSearch != null && !"表白成功率很高的一段话".contains(itemstrSearch)) {

                                listmapSearchOrder.add(MainToolsFragment.menuItems.get(i));


                            }

                        }

                        // Clearing here empties the deduplicated list before it is replaced.
                        // listmapSearchOrder always holds at least the fixed entry, so the
                        // replacement and searchInitialized = true always happen.
                        MainToolsFragment.menuItems.clear();
                        if (listmapSearchOrder.size() > 0) {
                            MainToolsFragment.menuItems = listmapSearchOrder;
                            MainToolsFragment.searchInitialized = true;
                        }


                    }else {
                        //主页面初始化拷贝数据库失败
                        Map<String, Object> map = new HashMap<String,Object>();
                        // A copy failure is reported to analytics, and both flags are then set
                        // true even though no data was loaded. Nothing is posted on the channel,
                        // so the six sections keep their built-in lists.
                        map.put("maininiterror", "主页面初始化拷Db失败(copyBookDatabase is false)");
                        new StringBuilder().append("initnameerror onclick() name==").append(map.toString());
                        MobclickAgent.onEventObject(AppContextHolder.getContext(), "umeng_tab1_item_error_clicked", map);//上传到友盟后台
                        dataLoaded = true;
                        MainToolsFragment.searchInitialized = true;
                    }
                }
            });

            Long time4 = System.currentTimeMillis() - time3;
            new StringBuilder().append("在onResume中进行数据懒加载 tab3 home2 initLoadData()--->>lazyLoad() 读数据库 耗时time3==").append(time4);
            Long time5 = System.currentTimeMillis() - time3;
            new StringBuilder().append("在onResume中进行数据懒加载 tab3 home2 initLoadData()--->>lazyLoad() 总耗时time3==").append(time5);
    }


    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();

    }


    /**
     * Runs the runnable after delay milliseconds through a Handler built with no Looper argument.
     * That Handler binds to the calling thread's Looper, so this method must be called from a
     * thread that has one, such as the main thread.
     */
    public void runDelayed(Runnable runnable, long delay) {
        android.os.Handler handler = new android.os.Handler();
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                runnable.run();
            }
        }, delay);
    }

    /**
     * Flips section 1 between expanded and collapsed, taking the stored flag as the current state,
     * with true as the default. The arrow turns from 90 to 0 degrees on collapse and from 0 to 90
     * on expand over 400 ms, and the opposite flag is saved.
     */
    private void toggleSection1(View view) {
        if (prefs.getBoolean("1_igoodluck", true)) {
            // 有可见性变化，使用动画
            TransitionManager.beginDelayedTransition(rootLayout, new ChangeBounds());
            section1Flow.setVisibility(View.GONE);
            ObjectAnimator rotationAnimator = ObjectAnimator.ofFloat(section1Arrow, "rotation", 90f, 0f);
            rotationAnimator.setDuration(400);
            rotationAnimator.start();

            // apply updates the in-memory value at once and writes the file in the background, so
            // a quick second tap already reads the new state.
            prefs.edit().putBoolean("1_igoodluck", false).apply();


        } else {
            // 有可见性变化，使用动画
            TransitionManager.beginDelayedTransition(rootLayout, new ChangeBounds());
            section1Flow.setVisibility(View.VISIBLE);

            ObjectAnimator rotationAnimator = ObjectAnimator.ofFloat(section1Arrow, "rotation", 0f, 90f);
            rotationAnimator.setDuration(400);
            rotationAnimator.start();

            prefs.edit().putBoolean("1_igoodluck", true).apply();
        }
    }

    /**
     * The same expand and collapse flip as toggleSection1, applied to section 2's flow and arrow
     * under the key "2_igoodluck".
     */
    private void toggleSection2(View view) {
        if (prefs.getBoolean("2_igoodluck", true)) {
            // 有可见性变化，使用动画
            TransitionManager.beginDelayedTransition(rootLayout, new ChangeBounds());
            section2Flow.setVisibility(View.GONE);
            ObjectAnimator rotationAnimator = ObjectAnimator.ofFloat(section2Arrow, "rotation", 90f, 0f);
            rotationAnimator.setDuration(400);
            rotationAnimator.start();

            prefs.edit().putBoolean("2_igoodluck", false).apply();


        } else {
            // 有可见性变化，使用动画
            TransitionManager.beginDelayedTransition(rootLayout, new ChangeBounds());
            section2Flow.setVisibility(View.VISIBLE);

            ObjectAnimator rotationAnimator = ObjectAnimator.ofFloat(section2Arrow, "rotation", 0f, 90f);
            rotationAnimator.setDuration(400);
            rotationAnimator.start();

            prefs.edit().putBoolean("2_igoodluck", true).apply();
        }
    }

    /**
     * The same flip for section 3, under the key "3_igoodluck".
     */
    private void toggleSection3(View view) {
        if (prefs.getBoolean("3_igoodluck", true)) {
            // 有可见性变化，使用动画
            TransitionManager.beginDelayedTransition(rootLayout, new ChangeBounds());
            section3Flow.setVisibility(View.GONE);
            ObjectAnimator rotationAnimator = ObjectAnimator.ofFloat(section3Arrow, "rotation", 90f, 0f);
            rotationAnimator.setDuration(400);
            rotationAnimator.start();

            prefs.edit().putBoolean("3_igoodluck", false).apply();


        } else {
            // 有可见性变化，使用动画
            TransitionManager.beginDelayedTransition(rootLayout, new ChangeBounds());
            section3Flow.setVisibility(View.VISIBLE);

            ObjectAnimator rotationAnimator = ObjectAnimator.ofFloat(section3Arrow, "rotation", 0f, 90f);
            rotationAnimator.setDuration(400);
            rotationAnimator.start();

            prefs.edit().putBoolean("3_igoodluck", true).apply();
        }
    }



    /**
     * The same flip for section 5, under the key "5_igoodluck".
     */
    private void toggleSection5(View view) {
        if (prefs.getBoolean("5_igoodluck", true)) {
            // 有可见性变化，使用动画
            TransitionManager.beginDelayedTransition(rootLayout, new ChangeBounds());
            section5Flow.setVisibility(View.GONE);
            ObjectAnimator rotationAnimator = ObjectAnimator.ofFloat(section5Arrow, "rotation", 90f, 0f);
            rotationAnimator.setDuration(400);
            rotationAnimator.start();

            prefs.edit().putBoolean("5_igoodluck", false).apply();


        } else {
            // 有可见性变化，使用动画
            TransitionManager.beginDelayedTransition(rootLayout, new ChangeBounds());
            section5Flow.setVisibility(View.VISIBLE);

            ObjectAnimator rotationAnimator = ObjectAnimator.ofFloat(section5Arrow, "rotation", 0f, 90f);
            rotationAnimator.setDuration(400);
            rotationAnimator.start();

            prefs.edit().putBoolean("5_igoodluck", true).apply();
        }
    }


    /**
     * The same flip for section 4, under the key "4_igoodluck".
     */
    private void toggleSection4(View view) {
        if (prefs.getBoolean("4_igoodluck", true)) {
            // 有可见性变化，使用动画
            TransitionManager.beginDelayedTransition(rootLayout, new ChangeBounds());
            section4Flow.setVisibility(View.GONE);
            ObjectAnimator rotationAnimator = ObjectAnimator.ofFloat(section4Arrow, "rotation", 90f, 0f);
            rotationAnimator.setDuration(400);
            rotationAnimator.start();

            prefs.edit().putBoolean("4_igoodluck", false).apply();


        } else {
            // 有可见性变化，使用动画
            TransitionManager.beginDelayedTransition(rootLayout, new ChangeBounds());
            section4Flow.setVisibility(View.VISIBLE);

            ObjectAnimator rotationAnimator = ObjectAnimator.ofFloat(section4Arrow, "rotation", 0f, 90f);
            rotationAnimator.setDuration(400);
            rotationAnimator.start();

            prefs.edit().putBoolean("4_igoodluck", true).apply();
        }
    }

    /**
     * The same flip for section 6, under the key "6_igoodluck".
     */
    private void toggleSection6(View view) {
        if (prefs.getBoolean("6_igoodluck", true)) {
            // 有可见性变化，使用动画
            TransitionManager.beginDelayedTransition(rootLayout, new ChangeBounds());
            section6Flow.setVisibility(View.GONE);
            ObjectAnimator rotationAnimator = ObjectAnimator.ofFloat(section6Arrow, "rotation", 90f, 0f);
            rotationAnimator.setDuration(400);
            rotationAnimator.start();

            prefs.edit().putBoolean("6_igoodluck", false).apply();


        } else {
            // 有可见性变化，使用动画
            TransitionManager.beginDelayedTransition(rootLayout, new ChangeBounds());
            section6Flow.setVisibility(View.VISIBLE);

            ObjectAnimator rotationAnimator = ObjectAnimator.ofFloat(section6Arrow, "rotation", 0f, 90f);
            rotationAnimator.setDuration(400);
            rotationAnimator.start();

            prefs.edit().putBoolean("6_igoodluck", true).apply();
        }
    }
    /**
     * The same flip for section 8, under the key "8_igoodluck"; its card is hidden by initView, so
     * it is not reachable by tapping.
     */
    private void toggleSection8(View view) {
        if (prefs.getBoolean("8_igoodluck", true)) {
            // 有可见性变化，使用动画
            TransitionManager.beginDelayedTransition(rootLayout, new ChangeBounds());
            section8Flow.setVisibility(View.GONE);
            ObjectAnimator rotationAnimator = ObjectAnimator.ofFloat(section8Arrow, "rotation", 90f, 0f);
            rotationAnimator.setDuration(400);
            rotationAnimator.start();

            prefs.edit().putBoolean("8_igoodluck", false).apply();


        } else {
            // 有可见性变化，使用动画
            TransitionManager.beginDelayedTransition(rootLayout, new ChangeBounds());
            section8Flow.setVisibility(View.VISIBLE);

            ObjectAnimator rotationAnimator = ObjectAnimator.ofFloat(section8Arrow, "rotation", 0f, 90f);
            rotationAnimator.setDuration(400);
            rotationAnimator.start();

            prefs.edit().putBoolean("8_igoodluck", true).apply();
        }
    }

    /**
     * The same flip for section 7, under the key "7_igoodluck"; its card is also hidden by
     * initView.
     */
    private void toggleSection7(View view) {
        if (prefs.getBoolean("7_igoodluck", true)) {
            // 有可见性变化，使用动画
            TransitionManager.beginDelayedTransition(rootLayout, new ChangeBounds());
            section7Flow.setVisibility(View.GONE);
            ObjectAnimator rotationAnimator = ObjectAnimator.ofFloat(section7Arrow, "rotation", 90f, 0f);
            rotationAnimator.setDuration(400);
            rotationAnimator.start();

            prefs.edit().putBoolean("7_igoodluck", false).apply();


        } else {
            // 有可见性变化，使用动画
            TransitionManager.beginDelayedTransition(rootLayout, new ChangeBounds());
            section7Flow.setVisibility(View.VISIBLE);

            ObjectAnimator rotationAnimator = ObjectAnimator.ofFloat(section7Arrow, "rotation", 0f, 90f);
            rotationAnimator.setDuration(400);
            rotationAnimator.start();

            prefs.edit().putBoolean("7_igoodluck", true).apply();
        }
    }

    /**
     * The same flip for section 9, under the key "9_igoodluck"; its card is hidden by initView.
     */
    private void toggleSection9(View view) {
        if (prefs.getBoolean("9_igoodluck", true)) {
            // 有可见性变化，使用动画
            TransitionManager.beginDelayedTransition(rootLayout, new ChangeBounds());
            section9Flow.setVisibility(View.GONE);
            ObjectAnimator rotationAnimator = ObjectAnimator.ofFloat(section9Arrow, "rotation", 90f, 0f);
            rotationAnimator.setDuration(400);
            rotationAnimator.start();

            prefs.edit().putBoolean("9_igoodluck", false).apply();


        } else {
            // 有可见性变化，使用动画
            TransitionManager.beginDelayedTransition(rootLayout, new ChangeBounds());
            section9Flow.setVisibility(View.VISIBLE);

            ObjectAnimator rotationAnimator = ObjectAnimator.ofFloat(section9Arrow, "rotation", 0f, 90f);
            rotationAnimator.setDuration(400);
            rotationAnimator.start();

            prefs.edit().putBoolean("9_igoodluck", true).apply();
        }
    }

    /**
     * The same flip for section 10, under the key "10_igoodluck"; its card is hidden by initView.
     */
    private void toggleSection10(View view) {
        if (prefs.getBoolean("10_igoodluck", true)) {
            // 有可见性变化，使用动画
            TransitionManager.beginDelayedTransition(rootLayout, new ChangeBounds());
            section10Flow.setVisibility(View.GONE);
            ObjectAnimator rotationAnimator = ObjectAnimator.ofFloat(section10Arrow, "rotation", 90f, 0f);
            rotationAnimator.setDuration(400);
            rotationAnimator.start();

            prefs.edit().putBoolean("10_igoodluck", false).apply();


        } else {
            // 有可见性变化，使用动画
            TransitionManager.beginDelayedTransition(rootLayout, new ChangeBounds());
            section10Flow.setVisibility(View.VISIBLE);

            ObjectAnimator rotationAnimator = ObjectAnimator.ofFloat(section10Arrow, "rotation", 0f, 90f);
            rotationAnimator.setDuration(400);
            rotationAnimator.start();

            prefs.edit().putBoolean("10_igoodluck", true).apply();
        }
    }


    /**
     * Applies each stored flag instantly, without a layout transition, so the screen opens in the
     * saved state. Each flag is written back unchanged, which stores true for sections that had no
     * saved key yet.
     */
    public void Visible() {
        if (prefs.getBoolean("1_igoodluck", true)) {
            section1Flow.setVisibility(View.VISIBLE);
            ObjectAnimator rotationAnimator = ObjectAnimator.ofFloat(section1Arrow, "rotation", 0f, 90f);
            // A duration of zero makes the arrow land on its end angle at once instead of
            // animating.
            rotationAnimator.setDuration(0);
            rotationAnimator.start();

            prefs.edit().putBoolean("1_igoodluck", true).apply();


        } else {
            section1Flow.setVisibility(View.GONE);


            ObjectAnimator rotationAnimator = ObjectAnimator.ofFloat(section1Arrow, "rotation", 90f, 0f);
            rotationAnimator.setDuration(0);
            rotationAnimator.start();

            prefs.edit().putBoolean("1_igoodluck", false).apply();

        }


        // Sections 2 to 10 repeat the same restore, each with its own flow, arrow and key.
        if (prefs.getBoolean("2_igoodluck", true)) {
            section2Flow.setVisibility(View.VISIBLE);

            ObjectAnimator rotationAnimator = ObjectAnimator.ofFloat(section2Arrow, "rotation", 0f, 90f);
            rotationAnimator.setDuration(0);
            rotationAnimator.start();

            prefs.edit().putBoolean("2_igoodluck", true).apply();
        } else {
            section2Flow.setVisibility(View.GONE);


            ObjectAnimator rotationAnimator = ObjectAnimator.ofFloat(section2Arrow, "rotation", 90f, 0f);
            rotationAnimator.setDuration(0);
            rotationAnimator.start();

            prefs.edit().putBoolean("2_igoodluck", false).apply();

        }


        if (prefs.getBoolean("3_igoodluck", true)) {
            section3Flow.setVisibility(View.VISIBLE);

            ObjectAnimator rotationAnimator = ObjectAnimator.ofFloat(section3Arrow, "rotation", 0f, 90f);
            rotationAnimator.setDuration(0);
            rotationAnimator.start();

            prefs.edit().putBoolean("3_igoodluck", true).apply();
        } else {
            section3Flow.setVisibility(View.GONE);


            ObjectAnimator rotationAnimator = ObjectAnimator.ofFloat(section3Arrow, "rotation", 90f, 0f);
            rotationAnimator.setDuration(0);
            rotationAnimator.start();

            prefs.edit().putBoolean("3_igoodluck", false).apply();

        }



        if (prefs.getBoolean("4_igoodluck", true)) {
            section4Flow.setVisibility(View.VISIBLE);

            ObjectAnimator rotationAnimator = ObjectAnimator.ofFloat(section4Arrow, "rotation", 0f, 90f);
            rotationAnimator.setDuration(0);
            rotationAnimator.start();

            prefs.edit().putBoolean("4_igoodluck", true).apply();
        } else {
            section4Flow.setVisibility(View.GONE);


            ObjectAnimator rotationAnimator = ObjectAnimator.ofFloat(section4Arrow, "rotation", 90f, 0f);
            rotationAnimator.setDuration(0);
            rotationAnimator.start();

            prefs.edit().putBoolean("4_igoodluck", false).apply();

        }
        if (prefs.getBoolean("5_igoodluck", true)) {
            section5Flow.setVisibility(View.VISIBLE);

            ObjectAnimator rotationAnimator = ObjectAnimator.ofFloat(section5Arrow, "rotation", 0f, 90f);
            rotationAnimator.setDuration(0);
            rotationAnimator.start();

            prefs.edit().putBoolean("5_igoodluck", true).apply();
        } else {
            section5Flow.setVisibility(View.GONE);


            ObjectAnimator rotationAnimator = ObjectAnimator.ofFloat(section5Arrow, "rotation", 90f, 0f);
            rotationAnimator.setDuration(0);
            rotationAnimator.start();

            prefs.edit().putBoolean("5_igoodluck", false).apply();

        }


        if (prefs.getBoolean("6_igoodluck", true)) {
            section6Flow.setVisibility(View.VISIBLE);

            ObjectAnimator rotationAnimator = ObjectAnimator.ofFloat(section6Arrow, "rotation", 0f, 90f);
            rotationAnimator.setDuration(0);
            rotationAnimator.start();

            prefs.edit().putBoolean("6_igoodluck", true).apply();
        } else {
            section6Flow.setVisibility(View.GONE);


            ObjectAnimator rotationAnimator = ObjectAnimator.ofFloat(section6Arrow, "rotation", 90f, 0f);
            rotationAnimator.setDuration(0);
            rotationAnimator.start();

            prefs.edit().putBoolean("6_igoodluck", false).apply();

        }


        // Sections 7 to 10 are restored here too, although initView hides their cards right after
        // this method returns.
        if (prefs.getBoolean("7_igoodluck", true)) {
            section7Flow.setVisibility(View.VISIBLE);

            ObjectAnimator rotationAnimator = ObjectAnimator.ofFloat(section7Arrow, "rotation", 0f, 90f);
            rotationAnimator.setDuration(0);
            rotationAnimator.start();

            prefs.edit().putBoolean("7_igoodluck", true).apply();
        } else {
            section7Flow.setVisibility(View.GONE);


            ObjectAnimator rotationAnimator = ObjectAnimator.ofFloat(section7Arrow, "rotation", 90f, 0f);
            rotationAnimator.setDuration(0);
            rotationAnimator.start();

            prefs.edit().putBoolean("7_igoodluck", false).apply();

        }


        if (prefs.getBoolean("8_igoodluck", true)) {
            section8Flow.setVisibility(View.VISIBLE);

            ObjectAnimator rotationAnimator = ObjectAnimator.ofFloat(section8Arrow, "rotation", 0f, 90f);
            rotationAnimator.setDuration(0);
            rotationAnimator.start();

            prefs.edit().putBoolean("8_igoodluck", true).apply();
        } else {
            section8Flow.setVisibility(View.GONE);


            ObjectAnimator rotationAnimator = ObjectAnimator.ofFloat(section8Arrow, "rotation", 90f, 0f);
            rotationAnimator.setDuration(0);
            rotationAnimator.start();

            prefs.edit().putBoolean("8_igoodluck", false).apply();

        }

        if (prefs.getBoolean("9_igoodluck", true)) {
            section9Flow.setVisibility(View.VISIBLE);

            ObjectAnimator rotationAnimator = ObjectAnimator.ofFloat(section9Arrow, "rotation", 0f, 90f);
            rotationAnimator.setDuration(0);
            rotationAnimator.start();

            prefs.edit().putBoolean("9_igoodluck", true).apply();
        } else {
            section9Flow.setVisibility(View.GONE);


            ObjectAnimator rotationAnimator = ObjectAnimator.ofFloat(section9Arrow, "rotation", 90f, 0f);
            rotationAnimator.setDuration(0);
            rotationAnimator.start();

            prefs.edit().putBoolean("9_igoodluck", false).apply();

        }


        if (prefs.getBoolean("10_igoodluck", true)) {
            section10Flow.setVisibility(View.VISIBLE);

            ObjectAnimator rotationAnimator = ObjectAnimator.ofFloat(section10Arrow, "rotation", 0f, 90f);
            rotationAnimator.setDuration(0);
            rotationAnimator.start();

            prefs.edit().putBoolean("10_igoodluck", true).apply();
        } else {
            section10Flow.setVisibility(View.GONE);


            ObjectAnimator rotationAnimator = ObjectAnimator.ofFloat(section10Arrow, "rotation", 90f, 0f);
            rotationAnimator.setDuration(0);
            rotationAnimator.start();

            prefs.edit().putBoolean("10_igoodluck", false).apply();

        }

    }

    /**
     * Each card tap calls the toggle for that section. The tapped view is passed on, but the
     * toggles do not use it.
     */
    public void Visible_bt(){

        section1Card.setOnClickListener(view -> {
            toggleSection1(view);
        });


        section2Card.setOnClickListener(view -> {
            toggleSection2(view);
        });
        section3Card.setOnClickListener(view -> {
            toggleSection3(view);
        });
        section4Card.setOnClickListener(view -> {
            toggleSection4(view);
        });
        section5Card.setOnClickListener(view -> {
            toggleSection5(view);
        });
        section6Card.setOnClickListener(view -> {
            toggleSection6(view);
        });
        // The listeners for cards 7 to 10 are attached even though those cards are set to GONE
        // later in initView.
        section7Card.setOnClickListener(view -> {
            toggleSection7(view);
        });
        section8Card.setOnClickListener(view -> {
            toggleSection8(view);
        });
        section9Card.setOnClickListener(view -> { // 亲戚称呼计算点击事件
            toggleSection9(view);
        });
        section10Card.setOnClickListener(view -> { // 游戏项目点击事件
            toggleSection10(view);
        });



    }
}
