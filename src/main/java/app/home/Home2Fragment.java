/*
 * Builds a home screen of ten collapsible sections, each a card header with an arrow above a flow
 * of chips whose taps go to ItemClickHandler; initView hides sections eight to ten. initView finds
 * the views, restores each section's expanded state from the "sp" preferences through Visible,
 * fills sections one to seven from built-in comma-separated lists and subscribes to the
 * "get_tab1_db" bus channel. loadData reads every BookEntity row once
 * CleanFileUtils.copyBookDatabase succeeds, sorts the decoded names into per-section sets and
 * joins them into the static flowNData strings. It also builds the search list and the other
 * static lists, then posts DB_OK or DB_ERROR on that channel. The subscriber rebuilds sections one
 * to seven from the non-empty database strings, so the static fields carry the data from the
 * loading task to the screen.
 */
package app.home;

import static android.content.Context.MODE_PRIVATE;

import android.animation.ObjectAnimator;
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
import com.health.aimanager.manager.mainmanager.fragment.ToolsFragment;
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

import app.clean2.TaskExecutor;

import app.book.db.BookEntity;

import app.clean2.AppContextHolder;
import app.clean2.AppDbHelper;
import app.clean2.CleanFileUtils;

import app.itemclick.ItemClickHandler;

import app.adapter.ChipAdapter;

import org.xutils.x;
import org.xutils.DbManager;

import app.bus.EventBus2;
import app.bus.EventObserver;

/**
 * Fragment whose layout holds ten card and flow pairs. Sections are numbered 1 to 10, and the
 * number is used consistently as the preference key, the view id suffix, the field suffix and the
 * ItemClickHandler method suffix, so a change to one section has to touch each of those places
 * together.
 */
public class Home2Fragment extends BaseFragment2 {

    // 各分类默认条目（逗号分隔）
    public static final String FLOW1_ITEMS = "抄袭作业检讨书,翻墙外出检讨书,未写作业检讨书,伪造假条检讨书,点外卖检讨书,考试作弊检讨书,上课不认真检讨书,欺负女同学检讨书,不归宿检讨书,早自习缺席检讨书,违规禁品进校检讨书,走廊玩闹检讨书,劳动缺席检讨书,校园拉帮结派检讨书,上课吃零食检讨书,不文明语言检讨书,违反校纪校规检讨书,查寝不合格检讨书,损外公物检讨书,擅自离校检讨书,校园霸凌检讨书,殴打他人检讨书,消费反思检讨书,扰乱课堂检讨书,学生部门犯错检讨书,反省自己检讨书,违反纪律检讨书,打架检讨书,乱扔垃圾检讨书,吸烟检讨书,放学不关门窗检讨书,学习态度不端正检讨书";
    /**
     * Holds the same comma-separated list that AutoFlowLayout_2 splits inline for its default
     * chips. Splitting on "," gives one chip per entry, so this string yields two chips.
     */
    public static final String FLOW2_ITEMS = "期中考试检讨书,考试成绩下滑检讨书";
    /**
     * Ends with a comma, like the literal that loadData places first in flow1Data and flow3Data.
     * Because of that comma, items appended after it are still separated when the final character
     * is trimmed.
     */
    public static final String SERIES_ITEM = "惹女朋友生气系列检讨书,";
    /**
     * Holds the same four names, in the same order, as the literal that loadData uses to pin the
     * first entries of searchItems.
     */
    public static final String SEARCH_ORDER = "惹女朋友生气系列检讨书,求女朋友原谅检讨书,没有给女朋友安全感检讨书,不回对象消息检讨书";
    public static final String FLOW5_ITEMS = "工作任务不达标检讨书,忘记写工作总结检讨书,没关车门检讨书,工作不仔细检讨书,工作做错事检讨书,工作失误检讨书,巡警不认真检讨书,火车司机因信号突变采取措施不当检讨书,请假未按时回单位检讨书,警务工作自我反省检讨书,工作中把公司东西丢失检讨书,交通违法检讨书,上班打游戏检讨书,逾期影响征信检讨书,客户投诉检讨书";
    public static final String FLOW6_ITEMS = "欺骗家长检讨书,跟姐姐皮的检讨书,不听话检讨书,没参加线上家长会检讨书,与家长吵架检讨书,吼奶奶检讨书,偷拿妈妈的钱检讨书,骗妈妈的检讨书,出去玩没跟家长说检讨书,骂姐姐检讨书,和妈妈顶嘴检讨书,气到父母检讨书,骂人系列检讨书,不懂事检讨书,惹爸爸生气检讨书,骗家人检讨书";
    public static final String FLOW7_ITEMS = "拆字,摩斯电码,Base64加解密,RC4加解密,数字转上下标,特殊文本生成,迷你英文生成,UTF-8转码,Json格式化";
    /**
     * Holds a single entry with no comma, so splitting it gives a one-element array and
     * AutoFlowLayout_8 shows one chip.
     */
    public static final String FLOW8_ITEMS = "data8";
    /**
     * Holds the same list that AutoFlowLayout_9 splits; initView hides card9, so these chips exist
     * in the layout but stay off screen.
     */
    public static final String FLOW9_ITEMS = "亲戚称呼计算,进制转换,日期计算器,随机数生成,白板海浪生成器";
    public static final String FLOW3_ITEMS = "给女友道歉检讨书,给男友道歉检讨书,说了分手检讨书,女生约会迟到检讨书,忘记重要日子检讨书,说慌检讨书,不做家务检讨书,不打电话检讨书,不主动检讨书,男生约会迟到检讨书";
    /**
     * Holds the same eight names that AutoFlowLayout_10 splits. initView never calls
     * AutoFlowLayout_10 and hides card10.
     */
    public static final String FLOW10_ITEMS = "2048,见缝插针,一个都不能死,黑白棋,切积木,魔方,色彩敏感度测试,扑克牌配对";
    public static final String FLOW4_ITEMS = "军训说话检讨书,军训内务不合规检讨书,军训顶撞教官检讨书,军训懒散检讨书,军训逃训检讨书";

    /**
     * Static and shared by every instance. loadData sets it false at the start and true once the
     * query succeeds or the copy fails. The bus observer also sets it true on any non-null
     * message, including DB_ERROR.
     */
    public static boolean dataReady;

    public PermissionHelper2 targetHelper;

    /**
     * Scene root for TransitionManager.beginDelayedTransition. The toggles animate the bounds of
     * its descendants when a flow shows or hides, so the other cards slide instead of jumping.
     */
    public ViewGroup rootView;

    /**
     * Chip container for section 1. setAdapter replaces its contents, which happens once from the
     * built-in list and again when the database list arrives.
     */
    public AutoFlowLayout flowLayout1;

    public AutoFlowLayout flowLayout2;

    public AutoFlowLayout flowLayout3;

    public AutoFlowLayout flowLayout4;

    public AutoFlowLayout flowLayout5;

    public AutoFlowLayout flowLayout6;

    public AutoFlowLayout flowLayout7;

    public AutoFlowLayout flowLayout8;

    public AutoFlowLayout flowLayout9;

    public AutoFlowLayout flowLayout10;

    /**
     * Arrow for section 1. Its rotation is 90 degrees while the flow is expanded and 0 while it is
     * collapsed, driven by the toggles and by Visible.
     */
    public ImageView arrowImg1;

    public ImageView arrowImg2;

    public ImageView arrowImg3;

    public ImageView arrowImg4;

    public ImageView arrowImg5;

    public ImageView arrowImg6;

    public ImageView arrowImg7;

    public ImageView arrowImg8;

    public ImageView arrowImg9;

    public ImageView arrowImg10;

    /**
     * Header card for section 1. A click on it calls toggleFlow1 once Visible_bt has run.
     */
    public MaterialCardView card1;

    public MaterialCardView card2;

    public MaterialCardView card3;

    public MaterialCardView card4;

    public MaterialCardView card5;

    public MaterialCardView card6;

    public MaterialCardView card7;

    public MaterialCardView card8;

    public MaterialCardView card9;
    public MaterialCardView card10;



    public SmartRefreshLayout refreshLayout;

    /**
     * The "sp" preferences file. Keys "1" to "10" hold one boolean per section: true means
     * expanded, and a missing key reads as expanded.
     */
    public SharedPreferences prefs;
    /**
     * Looked up from item1_count to item6_count in initView.
     */
    public TextView itemCount1;
    public TextView itemCount2;
    public TextView itemCount3;
    public TextView itemCount4;
    public TextView itemCount5;
    public TextView itemCount6;



    /**
     * Creates the fragment with no arguments. All state is set up later by initView and loadData.
     */
    public static Home2Fragment newInstance() {
        return new Home2Fragment();
    }


    /**
     * Comma-separated chip names for section 2, built by loadData from rows with structure
     * "data2". It stays "" until a successful load produces names, and the observer skips the
     * section while it is empty.
     */
    public static String flow2Data = "";
    public static String flow3Data = "";
    public static String flow4Data = "";
    public static String flow5Data = "";
    public static String flow6Data = "";
    public static String flow7Data = "";
    /**
     * Section 1 list from rows with structure "data1". It starts with the fixed series name, then
     * other "系列" names, then the rest, and it has no trailing comma.
     */
    public static String flow1Data = "";
    /**
     * Long-text names that contain "5000字", joined with commas behind a fixed first entry. Like
     * longText2000 and longText11, it is only written in loadData and is left unchanged when no
     * such names are found.
     */
    public static String longText5000 = "";
    public static String longText11 = "";
    public static String longText2000 = "";
    /**
     * Opened from the "ym" preferences file in initView.
     */
    public SharedPreferences ymPrefs;


    /**
     * Flips section 1 between collapsed and expanded. The branch is chosen from the saved flag,
     * not from the view's current visibility, so the flag and the screen have to agree. Visible
     * makes them agree at start.
     */
    private void toggleFlow1(View v) {
        // A missing key counts as expanded, so the first tap on a new install collapses the
        // section.
        if (prefs.getBoolean("1", true)) {
            // The transition has to begin before the visibility change so that ChangeBounds
            // records the starting layout. Called afterwards, the section would jump with no
            // animation.
            TransitionManager.beginDelayedTransition((ViewGroup) rootView, new ChangeBounds());
            flowLayout1.setVisibility(View.GONE);
            // Turns the arrow from 90 to 0 degrees over 400 ms to mark the collapsed state.
            ObjectAnimator animator = ObjectAnimator.ofFloat(arrowImg1, "rotation", 90f, 0f);
            animator.setDuration(400);
            animator.start();
            // apply updates the in-memory value at once and writes to disk in the background, so
            // the next tap already reads the new flag.
            prefs.edit().putBoolean("1", false).apply();
        } else {
            TransitionManager.beginDelayedTransition((ViewGroup) rootView, new ChangeBounds());
            flowLayout1.setVisibility(View.VISIBLE);
            // Turns the arrow back to 90 degrees to mark the expanded state, the reverse of the
            // collapse branch.
            ObjectAnimator animator = ObjectAnimator.ofFloat(arrowImg1, "rotation", 0f, 90f);
            animator.setDuration(400);
            animator.start();
            prefs.edit().putBoolean("1", true).apply();
        }
    }

    /**
     * Same toggle as toggleFlow1 for key "2", flowLayout2 and arrowImg2. The chained
     * setDuration(400).start() gives the same 400 ms arrow turn.
     */
    private void toggleFlow2(View v) {
        if (prefs.getBoolean("2", true)) {
            TransitionManager.beginDelayedTransition((ViewGroup) rootView, new ChangeBounds());
            flowLayout2.setVisibility(View.GONE);
            ObjectAnimator.ofFloat(arrowImg2, "rotation", 90f, 0f).setDuration(400).start();
            prefs.edit().putBoolean("2", false).apply();
        } else {
            TransitionManager.beginDelayedTransition((ViewGroup) rootView, new ChangeBounds());
            flowLayout2.setVisibility(View.VISIBLE);
            ObjectAnimator.ofFloat(arrowImg2, "rotation", 0f, 90f).setDuration(400).start();
            prefs.edit().putBoolean("2", true).apply();
        }
    }

    /**
     * Same toggle for section 3, using key "3", flowLayout3 and arrowImg3.
     */
    private void toggleFlow3(View v) {
        if (prefs.getBoolean("3", true)) {
            TransitionManager.beginDelayedTransition((ViewGroup) rootView, new ChangeBounds());
            flowLayout3.setVisibility(View.GONE);
            ObjectAnimator.ofFloat(arrowImg3, "rotation", 90f, 0f).setDuration(400).start();
            prefs.edit().putBoolean("3", false).apply();
        } else {
            TransitionManager.beginDelayedTransition((ViewGroup) rootView, new ChangeBounds());
            flowLayout3.setVisibility(View.VISIBLE);
            ObjectAnimator.ofFloat(arrowImg3, "rotation", 0f, 90f).setDuration(400).start();
            prefs.edit().putBoolean("3", true).apply();
        }
    }


    /**
     * Same toggle for section 4, using key "4", flowLayout4 and arrowImg4.
     */
    private void toggleFlow4(View v) {
        if (prefs.getBoolean("4", true)) {
            TransitionManager.beginDelayedTransition((ViewGroup) rootView, new ChangeBounds());
            flowLayout4.setVisibility(View.GONE);
            ObjectAnimator.ofFloat(arrowImg4, "rotation", 90f, 0f).setDuration(400).start();
            prefs.edit().putBoolean("4", false).apply();
        } else {
            TransitionManager.beginDelayedTransition((ViewGroup) rootView, new ChangeBounds());
            flowLayout4.setVisibility(View.VISIBLE);
            ObjectAnimator.ofFloat(arrowImg4, "rotation", 0f, 90f).setDuration(400).start();
            prefs.edit().putBoolean("4", true).apply();
        }
    }

    /**
     * Same toggle for section 5, using key "5", flowLayout5 and arrowImg5.
     */
    private void toggleFlow5(View v) {
        if (prefs.getBoolean("5", true)) {
            TransitionManager.beginDelayedTransition((ViewGroup) rootView, new ChangeBounds());
            flowLayout5.setVisibility(View.GONE);
            ObjectAnimator.ofFloat(arrowImg5, "rotation", 90f, 0f).setDuration(400).start();
            prefs.edit().putBoolean("5", false).apply();
        } else {
            TransitionManager.beginDelayedTransition((ViewGroup) rootView, new ChangeBounds());
            flowLayout5.setVisibility(View.VISIBLE);
            ObjectAnimator.ofFloat(arrowImg5, "rotation", 0f, 90f).setDuration(400).start();
            prefs.edit().putBoolean("5", true).apply();
        }
    }

    /**
     * Same toggle for section 6, using key "6", flowLayout6 and arrowImg6.
     */
    private void toggleFlow6(View v) {
        if (prefs.getBoolean("6", true)) {
            TransitionManager.beginDelayedTransition((ViewGroup) rootView, new ChangeBounds());
            flowLayout6.setVisibility(View.GONE);
            ObjectAnimator.ofFloat(arrowImg6, "rotation", 90f, 0f).setDuration(400).start();
            prefs.edit().putBoolean("6", false).apply();
        } else {
            TransitionManager.beginDelayedTransition((ViewGroup) rootView, new ChangeBounds());
            flowLayout6.setVisibility(View.VISIBLE);
            ObjectAnimator.ofFloat(arrowImg6, "rotation", 0f, 90f).setDuration(400).start();
            prefs.edit().putBoolean("6", true).apply();
        }
    }

    /**
     * Same toggle for section 7, using key "7", flowLayout7 and arrowImg7.
     */
    private void toggleFlow7(View v) {
        if (prefs.getBoolean("7", true)) {
            TransitionManager.beginDelayedTransition((ViewGroup) rootView, new ChangeBounds());
            flowLayout7.setVisibility(View.GONE);
            ObjectAnimator.ofFloat(arrowImg7, "rotation", 90f, 0f).setDuration(400).start();
            prefs.edit().putBoolean("7", false).apply();
        } else {
            TransitionManager.beginDelayedTransition((ViewGroup) rootView, new ChangeBounds());
            flowLayout7.setVisibility(View.VISIBLE);
            ObjectAnimator.ofFloat(arrowImg7, "rotation", 0f, 90f).setDuration(400).start();
            prefs.edit().putBoolean("7", true).apply();
        }
    }

    /**
     * Same toggle for section 8, using key "8". card8 is hidden by initView, so this only runs if
     * that card is shown again.
     */
    private void toggleFlow8(View v) {
        if (prefs.getBoolean("8", true)) {
            TransitionManager.beginDelayedTransition((ViewGroup) rootView, new ChangeBounds());
            flowLayout8.setVisibility(View.GONE);
            ObjectAnimator.ofFloat(arrowImg8, "rotation", 90f, 0f).setDuration(400).start();
            prefs.edit().putBoolean("8", false).apply();
        } else {
            TransitionManager.beginDelayedTransition((ViewGroup) rootView, new ChangeBounds());
            flowLayout8.setVisibility(View.VISIBLE);
            ObjectAnimator.ofFloat(arrowImg8, "rotation", 0f, 90f).setDuration(400).start();
            prefs.edit().putBoolean("8", true).apply();
        }
    }

    /**
     * Same toggle for section 9, using key "9", on a card that initView hides.
     */
    private void toggleFlow9(View v) {
        if (prefs.getBoolean("9", true)) {
            TransitionManager.beginDelayedTransition((ViewGroup) rootView, new ChangeBounds());
            flowLayout9.setVisibility(View.GONE);
            ObjectAnimator.ofFloat(arrowImg9, "rotation", 90f, 0f).setDuration(400).start();
            prefs.edit().putBoolean("9", false).apply();
        } else {
            TransitionManager.beginDelayedTransition((ViewGroup) rootView, new ChangeBounds());
            flowLayout9.setVisibility(View.VISIBLE);
            ObjectAnimator.ofFloat(arrowImg9, "rotation", 0f, 90f).setDuration(400).start();
            prefs.edit().putBoolean("9", true).apply();
        }
    }

    /**
     * Same toggle for section 10, using key "10". The two-character key follows the same
     * default-true rule as the others.
     */
    private void toggleFlow10(View v) {
        if (prefs.getBoolean("10", true)) {
            TransitionManager.beginDelayedTransition((ViewGroup) rootView, new ChangeBounds());
            flowLayout10.setVisibility(View.GONE);
            ObjectAnimator.ofFloat(arrowImg10, "rotation", 90f, 0f).setDuration(400).start();
            prefs.edit().putBoolean("10", false).apply();
        } else {
            TransitionManager.beginDelayedTransition((ViewGroup) rootView, new ChangeBounds());
            flowLayout10.setVisibility(View.VISIBLE);
            ObjectAnimator.ofFloat(arrowImg10, "rotation", 0f, 90f).setDuration(400).start();
            prefs.edit().putBoolean("10", true).apply();
        }
    }

    /**
     * Applies each saved flag to its flow and arrow without animation, so the screen opens in the
     * state the user left it. It reads only flows and arrows, which is why initView can call it
     * before the cards are looked up.
     */
    public void Visible() {
        // True or missing means expanded. For example, on a first run every key is missing, so all
        // ten flows become visible with arrows at 90 degrees.
        if (prefs.getBoolean("1", true)) {
            flowLayout1.setVisibility(View.VISIBLE);
            ObjectAnimator animator = ObjectAnimator.ofFloat(arrowImg1, "rotation", 0f, 90f);
            // A zero duration makes the arrow land on its end angle without a visible turn, which
            // restores the state silently.
            animator.setDuration(0);
            animator.start();
            // Writes back the value just read. On a first run this saves the default true, so
            // later reads no longer depend on the default.
            prefs.edit().putBoolean("1", true).apply();
        } else {
            flowLayout1.setVisibility(View.GONE);
            ObjectAnimator animator = ObjectAnimator.ofFloat(arrowImg1, "rotation", 90f, 0f);
            animator.setDuration(0);
            animator.start();
            // Saves the collapsed state explicitly. The value is unchanged, but the write keeps
            // both branches alike.
            prefs.edit().putBoolean("1", false).apply();
        }

        // Section 2 follows the same restore rule, with key "2" defaulting to expanded.
        if (prefs.getBoolean("2", true)) {
            flowLayout2.setVisibility(View.VISIBLE);
            ObjectAnimator animator = ObjectAnimator.ofFloat(arrowImg2, "rotation", 0f, 90f);
            animator.setDuration(0);
            animator.start();
            prefs.edit().putBoolean("2", true).apply();
        } else {
            flowLayout2.setVisibility(View.GONE);
            ObjectAnimator animator = ObjectAnimator.ofFloat(arrowImg2, "rotation", 90f, 0f);
            animator.setDuration(0);
            animator.start();
            prefs.edit().putBoolean("2", false).apply();
        }
        // Section 3 uses the same restore rule with key "3".
        if (prefs.getBoolean("3", true)) {
            flowLayout3.setVisibility(View.VISIBLE);
            ObjectAnimator animator = ObjectAnimator.ofFloat(arrowImg3, "rotation", 0f, 90f);
            animator.setDuration(0);
            animator.start();
            prefs.edit().putBoolean("3", true).apply();
        } else {
            flowLayout3.setVisibility(View.GONE);
            ObjectAnimator animator = ObjectAnimator.ofFloat(arrowImg3, "rotation", 90f, 0f);
            animator.setDuration(0);
            animator.start();
            prefs.edit().putBoolean("3", false).apply();
        }
        // Section 4 uses the same restore rule with key "4".
        if (prefs.getBoolean("4", true)) {
            flowLayout4.setVisibility(View.VISIBLE);
            ObjectAnimator animator = ObjectAnimator.ofFloat(arrowImg4, "rotation", 0f, 90f);
            animator.setDuration(0);
            animator.start();
            prefs.edit().putBoolean("4", true).apply();
        } else {
            flowLayout4.setVisibility(View.GONE);
            ObjectAnimator animator = ObjectAnimator.ofFloat(arrowImg4, "rotation", 90f, 0f);
            animator.setDuration(0);
            animator.start();
            prefs.edit().putBoolean("4", false).apply();
        }
        // Section 5 uses the same restore rule with key "5".
        if (prefs.getBoolean("5", true)) {
            flowLayout5.setVisibility(View.VISIBLE);
            ObjectAnimator animator = ObjectAnimator.ofFloat(arrowImg5, "rotation", 0f, 90f);
            animator.setDuration(0);
            animator.start();
            prefs.edit().putBoolean("5", true).apply();
        } else {
            flowLayout5.setVisibility(View.GONE);
            ObjectAnimator animator = ObjectAnimator.ofFloat(arrowImg5, "rotation", 90f, 0f);
            animator.setDuration(0);
            animator.start();
            prefs.edit().putBoolean("5", false).apply();
        }
        // Section 6 uses the same restore rule with key "6".
        if (prefs.getBoolean("6", true)) {
            flowLayout6.setVisibility(View.VISIBLE);
            ObjectAnimator animator = ObjectAnimator.ofFloat(arrowImg6, "rotation", 0f, 90f);
            animator.setDuration(0);
            animator.start();
            prefs.edit().putBoolean("6", true).apply();
        } else {
            flowLayout6.setVisibility(View.GONE);
            ObjectAnimator animator = ObjectAnimator.ofFloat(arrowImg6, "rotation", 90f, 0f);
            animator.setDuration(0);
            animator.start();
            prefs.edit().putBoolean("6", false).apply();
        }

        // Section 7 uses the same restore rule with key "7".
        if (prefs.getBoolean("7", true)) {
            flowLayout7.setVisibility(View.VISIBLE);
            ObjectAnimator animator = ObjectAnimator.ofFloat(arrowImg7, "rotation", 0f, 90f);
            animator.setDuration(0);
            animator.start();
            prefs.edit().putBoolean("7", true).apply();
        } else {
            flowLayout7.setVisibility(View.GONE);
            ObjectAnimator animator = ObjectAnimator.ofFloat(arrowImg7, "rotation", 90f, 0f);
            animator.setDuration(0);
            animator.start();
            prefs.edit().putBoolean("7", false).apply();
        }

        // Sections 8 to 10 are restored as well, even though initView hides their cards
        // afterwards.
        if (prefs.getBoolean("8", true)) {
            flowLayout8.setVisibility(View.VISIBLE);
            ObjectAnimator animator = ObjectAnimator.ofFloat(arrowImg8, "rotation", 0f, 90f);
            animator.setDuration(0);
            animator.start();
            prefs.edit().putBoolean("8", true).apply();
        } else {
            flowLayout8.setVisibility(View.GONE);
            ObjectAnimator animator = ObjectAnimator.ofFloat(arrowImg8, "rotation", 90f, 0f);
            animator.setDuration(0);
            animator.start();
            prefs.edit().putBoolean("8", false).apply();
        }
        if (prefs.getBoolean("9", true)) {
            flowLayout9.setVisibility(View.VISIBLE);
            ObjectAnimator animator = ObjectAnimator.ofFloat(arrowImg9, "rotation", 0f, 90f);
            animator.setDuration(0);
            animator.start();
            prefs.edit().putBoolean("9", true).apply();
        } else {
            flowLayout9.setVisibility(View.GONE);
            ObjectAnimator animator = ObjectAnimator.ofFloat(arrowImg9, "rotation", 90f, 0f);
            animator.setDuration(0);
            animator.start();
            prefs.edit().putBoolean("9", false).apply();
        }
        // Key "10" is restored the same way. An expanded default leaves flowLayout10 visible
        // inside its hidden card.
        if (prefs.getBoolean("10", true)) {
            flowLayout10.setVisibility(View.VISIBLE);
            ObjectAnimator animator = ObjectAnimator.ofFloat(arrowImg10, "rotation", 0f, 90f);
            animator.setDuration(0);
            animator.start();
            prefs.edit().putBoolean("10", true).apply();
        } else {
            flowLayout10.setVisibility(View.GONE);
            ObjectAnimator animator = ObjectAnimator.ofFloat(arrowImg10, "rotation", 90f, 0f);
            animator.setDuration(0);
            animator.start();
            prefs.edit().putBoolean("10", false).apply();
        }
    }

    /**
     * Binds each card to its toggle through method references. It needs the card fields, so it has
     * to run after initView has looked them up, or it throws on a null card.
     */
    public void Visible_bt() {
        card1.setOnClickListener(this::toggleFlow1);
        card2.setOnClickListener(this::toggleFlow2);
        card3.setOnClickListener(this::toggleFlow3);
        card4.setOnClickListener(this::toggleFlow4);
        card5.setOnClickListener(this::toggleFlow5);
        card6.setOnClickListener(this::toggleFlow6);
        card7.setOnClickListener(this::toggleFlow7);
        card8.setOnClickListener(this::toggleFlow8);
        card9.setOnClickListener(this::toggleFlow9);
        card10.setOnClickListener(this::toggleFlow10);
    }

    /**
     * Fills section 1's chips. With false it uses the built-in list. With true it uses flow1Data,
     * which the bus observer passes only when that string is non-empty. Each call replaces the
     * previous adapter.
     */
    public void AutoFlowLayout_1(Boolean is_loaddb) {
        if (!is_loaddb) {
            // The built-in list splits into one array element per comma-separated name. That array
            // backs the adapter, which sets how many positions getView is asked for.
            String[] gnlist1 = "抄袭作业检讨书,翻墙外出检讨书,未写作业检讨书,伪造假条检讨书,点外卖检讨书,考试作弊检讨书,上课不认真检讨书,欺负女同学检讨书,不归宿检讨书,早自习缺席检讨书,违规禁品进校检讨书,走廊玩闹检讨书,劳动缺席检讨书,校园拉帮结派检讨书,上课吃零食检讨书,不文明语言检讨书,违反校纪校规检讨书,查寝不合格检讨书,损外公物检讨书,擅自离校检讨书,校园霸凌检讨书,殴打他人检讨书,消费反思检讨书,扰乱课堂检讨书,学生部门犯错检讨书,反省自己检讨书,违反纪律检讨书,打架检讨书,乱扔垃圾检讨书,吸烟检讨书,放学不关门窗检讨书,学习态度不端正检讨书".split(",");
            List<String> list1 = Arrays.asList(gnlist1);
            // The anonymous ChipAdapter builds each chip on demand. getView re-splits the same
            // literal, so position indexes the same entry as the list passed to the constructor.
            flowLayout1.setAdapter(new ChipAdapter<String>(list1) {
                @Override
                public View getView(int position) {
                    // Inflates item_gn without a parent and takes the Chip from it by the Material
                    // chip id. The whole inflated view is returned, not just the chip.
                    View view = getLayoutInflater().inflate(R.layout.item_gn, null);
                    Chip chip = (Chip) view.findViewById(com.google.android.material.R.id.chip);
                    // The chip label is the entry at this position, for example position 0 gives
                    // the first name before the first comma.
                    chip.setText("抄袭作业检讨书,翻墙外出检讨书,未写作业检讨书,伪造假条检讨书,点外卖检讨书,考试作弊检讨书,上课不认真检讨书,欺负女同学检讨书,不归宿检讨书,早自习缺席检讨书,违规禁品进校检讨书,走廊玩闹检讨书,劳动缺席检讨书,校园拉帮结派检讨书,上课吃零食检讨书,不文明语言检讨书,违反校纪校规检讨书,查寝不合格检讨书,损外公物检讨书,擅自离校检讨书,校园霸凌检讨书,殴打他人检讨书,消费反思检讨书,扰乱课堂检讨书,学生部门犯错检讨书,反省自己检讨书,违反纪律检讨书,打架检讨书,乱扔垃圾检讨书,吸烟检讨书,放学不关门窗检讨书,学习态度不端正检讨书".split(",")[position]);
                    // item 项 单击事件
                    chip.setOnClickListener(v -> onItemClick(position, v));
                    return view;
                }

                private void onItemClick(int position, View v) {
                    // Passes the tapped name and the chip view to ItemClickHandler.item_1. This is
                    // the only handler here that also receives the view.
                    ItemClickHandler.item_1(v.getContext(), "抄袭作业检讨书,翻墙外出检讨书,未写作业检讨书,伪造假条检讨书,点外卖检讨书,考试作弊检讨书,上课不认真检讨书,欺负女同学检讨书,不归宿检讨书,早自习缺席检讨书,违规禁品进校检讨书,走廊玩闹检讨书,劳动缺席检讨书,校园拉帮结派检讨书,上课吃零食检讨书,不文明语言检讨书,违反校纪校规检讨书,查寝不合格检讨书,损外公物检讨书,擅自离校检讨书,校园霸凌检讨书,殴打他人检讨书,消费反思检讨书,扰乱课堂检讨书,学生部门犯错检讨书,反省自己检讨书,违反纪律检讨书,打架检讨书,乱扔垃圾检讨书,吸烟检讨书,放学不关门窗检讨书,学习态度不端正检讨书".split(",")[position], v);
                }

            });
        } else {
            // The database branch backs the adapter with flow1Data as it is at this moment.
            flowLayout1.setAdapter(new ChipAdapter<String>(Arrays.asList(flow1Data.split(","))) {

                @Override
                public View getView(int position) {
                    View view = getLayoutInflater().inflate(R.layout.item_gn, null);
                    Chip chip = (Chip) view.findViewById(com.google.android.material.R.id.chip);
                    // Re-splits the static flow1Data on every getView. If loadData replaces the
                    // string later, labels come from the new value while the adapter still holds
                    // the old list, so positions can stop lining up.
                    chip.setText(flow1Data.split(",")[position]);
                    // item 项 单击事件
                    chip.setOnClickListener(v -> onItemClick(position, v));
                    return view;
                }

                private void onItemClick(int position, View v) {
                    // Looks the name up in the current flow1Data at click time, not at the time
                    // the chip was built.
                    ItemClickHandler.item_1(v.getContext(), flow1Data.split(",")[position], v);
                }

            });
        }
    }


    /**
     * Fills section 2 the same way as section 1. Clicks go to ItemClickHandler.item_2 with the
     * name only.
     */
    public void AutoFlowLayout_2(Boolean is_loaddb) {
        if (!is_loaddb) {
            String[] gnlist2 = "期中考试检讨书,考试成绩下滑检讨书".split(",");
            List<String> list2 = Arrays.asList(gnlist2);
            flowLayout2.setAdapter(new ChipAdapter<String>(list2) {
                @Override
                public View getView(int position) {
                    View view = getLayoutInflater().inflate(R.layout.item_gn, null);
                    Chip chip = (Chip) view.findViewById(com.google.android.material.R.id.chip);
                    chip.setText("期中考试检讨书,考试成绩下滑检讨书".split(",")[position]);
                    chip.setOnClickListener(v -> onItemClick(position, v));
                    return view;
                }

                private void onItemClick(int position, View v) {
                    // The default list has two entries, so position is 0 or 1 here.
                    ItemClickHandler.item_2(v.getContext(), "期中考试检讨书,考试成绩下滑检讨书".split(",")[position]);
                }

            });
        } else {

            // The database list for section 2 starts with a fixed name placed by loadData, so that
            // name is always the first chip.
            flowLayout2.setAdapter(new ChipAdapter<String>(Arrays.asList(flow2Data.split(","))) {
                @Override
                public View getView(int position) {
                    View view = getLayoutInflater().inflate(R.layout.item_gn, null);
                    Chip chip = (Chip) view.findViewById(com.google.android.material.R.id.chip);
                    chip.setText(flow2Data.split(",")[position]);
                    chip.setOnClickListener(v -> onItemClick(position, v));
                    return view;
                }

                private void onItemClick(int position, View v) {
                    ItemClickHandler.item_2(v.getContext(), flow2Data.split(",")[position]);
                }

            });
        }
    }

    /**
     * Fills section 3 from the built-in list or from flow3Data. Clicks go to
     * ItemClickHandler.item_3.
     */
    public void AutoFlowLayout_3(Boolean is_loaddb) {
        if (!is_loaddb) {
            String[] gnlist3 = "给女友道歉检讨书,给男友道歉检讨书,说了分手检讨书,女生约会迟到检讨书,忘记重要日子检讨书,说慌检讨书,不做家务检讨书,不打电话检讨书,不主动检讨书,男生约会迟到检讨书".split(",");
            List<String> list3 = Arrays.asList(gnlist3);
            flowLayout3.setAdapter(new ChipAdapter<String>(list3) {
                @Override
                public View getView(int position) {
                    View view = getLayoutInflater().inflate(R.layout.item_gn, null);
                    Chip chip = (Chip) view.findViewById(com.google.android.material.R.id.chip);
                    chip.setText("给女友道歉检讨书,给男友道歉检讨书,说了分手检讨书,女生约会迟到检讨书,忘记重要日子检讨书,说慌检讨书,不做家务检讨书,不打电话检讨书,不主动检讨书,男生约会迟到检讨书".split(",")[position]);
                    // item 项 单击事件
                    chip.setOnClickListener(v -> onItemClick(position, v));
                    return view;
                }

                private void onItemClick(int position, View v) {
                    ItemClickHandler.item_3(v.getContext(), "给女友道歉检讨书,给男友道歉检讨书,说了分手检讨书,女生约会迟到检讨书,忘记重要日子检讨书,说慌检讨书,不做家务检讨书,不打电话检讨书,不主动检讨书,男生约会迟到检讨书".split(",")[position]);
                }

            });
        } else {

            // flow3Data starts with the fixed series name from loadData, so the first chip is the
            // same on every successful load.
            flowLayout3.setAdapter(new ChipAdapter<String>(Arrays.asList(flow3Data.split(","))) {
                @Override
                public View getView(int position) {
                    View view = getLayoutInflater().inflate(R.layout.item_gn, null);
                    Chip chip = (Chip) view.findViewById(com.google.android.material.R.id.chip);
                    chip.setText(flow3Data.split(",")[position]);
                    // item 项 单击事件
                    chip.setOnClickListener(v -> onItemClick(position, v));
                    return view;
                }

                private void onItemClick(int position, View v) {
                    ItemClickHandler.item_3(v.getContext(), flow3Data.split(",")[position]);
                }

            });
        }
    }

    /**
     * Fills section 4 from the built-in list or from flow4Data. Clicks go to
     * ItemClickHandler.item_4.
     */
    public void AutoFlowLayout_4(Boolean is_loaddb) {
        if (!is_loaddb) {
            String[] gnlist4 = "军训说话检讨书,军训内务不合规检讨书,军训顶撞教官检讨书,军训懒散检讨书,军训逃训检讨书".split(",");
            List<String> list4 = Arrays.asList(gnlist4);
            flowLayout4.setAdapter(new ChipAdapter<String>(list4) {
                @Override
                public View getView(int position) {
                    View view = getLayoutInflater().inflate(R.layout.item_gn, null);
                    Chip chip = (Chip) view.findViewById(com.google.android.material.R.id.chip);
                    chip.setText("军训说话检讨书,军训内务不合规检讨书,军训顶撞教官检讨书,军训懒散检讨书,军训逃训检讨书".split(",")[position]);
                    chip.setOnClickListener(v -> onItemClick(position, v));
                    return view;
                }

                private void onItemClick(int position, View v) {
                    ItemClickHandler.item_4(v.getContext(), "军训说话检讨书,军训内务不合规检讨书,军训顶撞教官检讨书,军训懒散检讨书,军训逃训检讨书".split(",")[position]);
                }

            });
        } else {

            // flow4Data is joined from a HashSet, so the chip order here follows the set's
            // iteration order rather than the database row order.
            flowLayout4.setAdapter(new ChipAdapter<String>(Arrays.asList(flow4Data.split(","))) {
                @Override
                public View getView(int position) {
                    View view = getLayoutInflater().inflate(R.layout.item_gn, null);
                    Chip chip = (Chip) view.findViewById(com.google.android.material.R.id.chip);
                    chip.setText(flow4Data.split(",")[position]);
                    // item 项 单击事件
                    chip.setOnClickListener(v -> onItemClick(position, v));
                    return view;
                }

                private void onItemClick(int position, View v) {
                    ItemClickHandler.item_4(v.getContext(), flow4Data.split(",")[position]);
                }

            });
        }
    }

    /**
     * Fills section 5 from the built-in list or from flow5Data. Clicks go to
     * ItemClickHandler.item_5.
     */
    public void AutoFlowLayout_5(Boolean is_loaddb) {
        if (!is_loaddb) {
            String[] gnlist5 = "工作任务不达标检讨书,忘记写工作总结检讨书,没关车门检讨书,工作不仔细检讨书,工作做错事检讨书,工作失误检讨书,巡警不认真检讨书,火车司机因信号突变采取措施不当检讨书,请假未按时回单位检讨书,警务工作自我反省检讨书,工作中把公司东西丢失检讨书,交通违法检讨书,上班打游戏检讨书,逾期影响征信检讨书,客户投诉检讨书".split(",");
            List<String> list5 = Arrays.asList(gnlist5);
            flowLayout5.setAdapter(new ChipAdapter<String>(list5) {
                @Override
                public View getView(int position) {
                    View view = getLayoutInflater().inflate(R.layout.item_gn, null);
                    Chip chip = (Chip) view.findViewById(com.google.android.material.R.id.chip);
                    chip.setText("工作任务不达标检讨书,忘记写工作总结检讨书,没关车门检讨书,工作不仔细检讨书,工作做错事检讨书,工作失误检讨书,巡警不认真检讨书,火车司机因信号突变采取措施不当检讨书,请假未按时回单位检讨书,警务工作自我反省检讨书,工作中把公司东西丢失检讨书,交通违法检讨书,上班打游戏检讨书,逾期影响征信检讨书,客户投诉检讨书".split(",")[position]);
                    chip.setOnClickListener(v -> onItemClick(position, v));
                    return view;
                }

                private void onItemClick(int position, View v) {
                    ItemClickHandler.item_5(v.getContext(), "工作任务不达标检讨书,忘记写工作总结检讨书,没关车门检讨书,工作不仔细检讨书,工作做错事检讨书,工作失误检讨书,巡警不认真检讨书,火车司机因信号突变采取措施不当检讨书,请假未按时回单位检讨书,警务工作自我反省检讨书,工作中把公司东西丢失检讨书,交通违法检讨书,上班打游戏检讨书,逾期影响征信检讨书,客户投诉检讨书".split(",")[position]);
                }

            });
        } else {

            flowLayout5.setAdapter(new ChipAdapter<String>(Arrays.asList(flow5Data.split(","))) {
                @Override
                public View getView(int position) {
                    View view = getLayoutInflater().inflate(R.layout.item_gn, null);
                    Chip chip = (Chip) view.findViewById(com.google.android.material.R.id.chip);
                    chip.setText(flow5Data.split(",")[position]);
                    // item 项 单击事件
                    chip.setOnClickListener(v -> onItemClick(position, v));
                    return view;
                }

                private void onItemClick(int position, View v) {
                    ItemClickHandler.item_5(v.getContext(), flow5Data.split(",")[position]);
                }

            });
        }
    }

    /**
     * Fills section 6. In the built-in branch, chips also get a long-press handler that calls
     * ItemClickHandler.item_kjfs. The database branch sets only the click handler.
     */
    public void AutoFlowLayout_6(Boolean is_loaddb) {
        if (!is_loaddb) {
            String[] gnlist6 = "欺骗家长检讨书,跟姐姐皮的检讨书,不听话检讨书,没参加线上家长会检讨书,与家长吵架检讨书,吼奶奶检讨书,偷拿妈妈的钱检讨书,骗妈妈的检讨书,出去玩没跟家长说检讨书,骂姐姐检讨书,和妈妈顶嘴检讨书,气到父母检讨书,骂人系列检讨书,不懂事检讨书,惹爸爸生气检讨书,骗家人检讨书".split(",");
            List<String> list6 = Arrays.asList(gnlist6);
            flowLayout6.setAdapter(new ChipAdapter<String>(list6) {
                @Override
                public View getView(int position) {
                    View view = getLayoutInflater().inflate(R.layout.item_gn, null);
                    Chip chip = (Chip) view.findViewById(com.google.android.material.R.id.chip);
                    chip.setText("欺骗家长检讨书,跟姐姐皮的检讨书,不听话检讨书,没参加线上家长会检讨书,与家长吵架检讨书,吼奶奶检讨书,偷拿妈妈的钱检讨书,骗妈妈的检讨书,出去玩没跟家长说检讨书,骂姐姐检讨书,和妈妈顶嘴检讨书,气到父母检讨书,骂人系列检讨书,不懂事检讨书,惹爸爸生气检讨书,骗家人检讨书".split(",")[position]);
                    // item 项 单击事件
                    chip.setOnClickListener(v -> onItemClick(position, v));
                    // Registers the long press next to the click, so one chip carries two actions.
                    chip.setOnLongClickListener(v -> onItemLongClick(position, v));
                    return view;
                }

                private boolean onItemLongClick(int position, View v) {
                    ItemClickHandler.item_kjfs(v.getContext(), "欺骗家长检讨书,跟姐姐皮的检讨书,不听话检讨书,没参加线上家长会检讨书,与家长吵架检讨书,吼奶奶检讨书,偷拿妈妈的钱检讨书,骗妈妈的检讨书,出去玩没跟家长说检讨书,骂姐姐检讨书,和妈妈顶嘴检讨书,气到父母检讨书,骂人系列检讨书,不懂事检讨书,惹爸爸生气检讨书,骗家人检讨书".split(",")[position]);
                    // Returning false leaves the long press unconsumed, so Android can also
                    // deliver the normal click when the finger lifts.
                    return false;
                }

                private void onItemClick(int position, View v) {
                    ItemClickHandler.item_6(v.getContext(), "欺骗家长检讨书,跟姐姐皮的检讨书,不听话检讨书,没参加线上家长会检讨书,与家长吵架检讨书,吼奶奶检讨书,偷拿妈妈的钱检讨书,骗妈妈的检讨书,出去玩没跟家长说检讨书,骂姐姐检讨书,和妈妈顶嘴检讨书,气到父母检讨书,骂人系列检讨书,不懂事检讨书,惹爸爸生气检讨书,骗家人检讨书".split(",")[position]);
                }

            });
        } else {

            flowLayout6.setAdapter(new ChipAdapter<String>(Arrays.asList(flow6Data.split(","))) {
                @Override
                public View getView(int position) {
                    View view = getLayoutInflater().inflate(R.layout.item_gn, null);
                    Chip chip = (Chip) view.findViewById(com.google.android.material.R.id.chip);
                    chip.setText(flow6Data.split(",")[position]);
                    // item 项 单击事件
                    chip.setOnClickListener(v -> onItemClick(position, v));
                    return view;
                }

                private void onItemClick(int position, View v) {
                    ItemClickHandler.item_6(v.getContext(), flow6Data.split(",")[position]);
                }

            });
        }
    }

    /**
     * Fills section 7. The built-in branch wires clicks to item_7 and long presses to item_kjfs.
     * The database branch wires only clicks, and sends them to ItemClickHandler.item_5.
     */
    public void AutoFlowLayout_7(Boolean is_loaddb) {
        if (!is_loaddb) {
            String[] gnlist7 = "拆字,摩斯电码,Base64加解密,RC4加解密,数字转上下标,特殊文本生成,迷你英文生成,UTF-8转码,Json格式化".split(",");
            List<String> list7 = Arrays.asList(gnlist7);
            flowLayout7.setAdapter(new ChipAdapter<String>(list7) {
                @Override
                public View getView(int position) {
                    View view = getLayoutInflater().inflate(R.layout.item_gn, null);
                    Chip chip = (Chip) view.findViewById(com.google.android.material.R.id.chip);
                    chip.setText("拆字,摩斯电码,Base64加解密,RC4加解密,数字转上下标,特殊文本生成,迷你英文生成,UTF-8转码,Json格式化".split(",")[position]);
                    chip.setOnClickListener(v -> onItemClick(position, v));
                    // Long press on a section 7 tool name goes to item_kjfs, the same handler the
                    // other long presses use.
                    chip.setOnLongClickListener(v -> onItemLongClick(position, v));
                    return view;
                }

                private void onItemClick(int position, View v) {
                    ItemClickHandler.item_7(v.getContext(), "拆字,摩斯电码,Base64加解密,RC4加解密,数字转上下标,特殊文本生成,迷你英文生成,UTF-8转码,Json格式化".split(",")[position]);
                }

                private boolean onItemLongClick(int position, View v) {
                    ItemClickHandler.item_kjfs(v.getContext(), "拆字,摩斯电码,Base64加解密,RC4加解密,数字转上下标,特殊文本生成,迷你英文生成,UTF-8转码,Json格式化".split(",")[position]);
                    return false;
                }
            });
        } else {

            // flow7Data holds the names joined from rows with structure "data7", with no fixed
            // first entry.
            flowLayout7.setAdapter(new ChipAdapter<String>(Arrays.asList(flow7Data.split(","))) {
                @Override
                public View getView(int position) {
                    View view = getLayoutInflater().inflate(R.layout.item_gn, null);
                    Chip chip = (Chip) view.findViewById(com.google.android.material.R.id.chip);
                    chip.setText(flow7Data.split(",")[position]);
                    // item 项 单击事件
                    chip.setOnClickListener(v -> onItemClick(position, v));
                    return view;
                }

                private void onItemClick(int position, View v) {
                    ItemClickHandler.item_5(v.getContext(), flow7Data.split(",")[position]);
                }

            });
        }
    }

    /**
     * Fills section 8 from its one built-in entry. No database variant exists, so loadData never
     * changes this section.
     */
    public void AutoFlowLayout_8() {
        String[] gnlist8 = "data8".split(",");
        List<String> list8 = Arrays.asList(gnlist8);
        flowLayout8.setAdapter(new ChipAdapter<String>(list8) {
            @Override
            public View getView(int position) {
                View view = getLayoutInflater().inflate(R.layout.item_gn, null);
                Chip chip = (Chip) view.findViewById(com.google.android.material.R.id.chip);
                // Splitting a string with no comma gives a one-element array, so position is
                // always 0 here.
                chip.setText("data8".split(",")[position]);
                chip.setOnClickListener(v -> onItemClick(position, v));
                chip.setOnLongClickListener(v -> onItemLongClick(position, v));
                return view;
            }

            private void onItemClick(int position, View v) {
                ItemClickHandler.item_8(v.getContext(), "data8".split(",")[position]);
            }

            private boolean onItemLongClick(int position, View v) {
                ItemClickHandler.item_kjfs(v.getContext(), "data8".split(",")[position]);
                return false;
            }

        });
    }

    /**
     * Fills section 9 from its built-in list, with click and long-press handlers. It has no
     * database variant.
     */
    public void AutoFlowLayout_9() {
        String[] gnlist9 = "亲戚称呼计算,进制转换,日期计算器,随机数生成,白板海浪生成器".split(",");
        List<String> list9 = Arrays.asList(gnlist9);
        flowLayout9.setAdapter(new ChipAdapter<String>(list9) {
            @Override
            public View getView(int position) {
                View view = getLayoutInflater().inflate(R.layout.item_gn, null);
                Chip chip = (Chip) view.findViewById(com.google.android.material.R.id.chip);
                chip.setText("亲戚称呼计算,进制转换,日期计算器,随机数生成,白板海浪生成器".split(",")[position]);
                chip.setOnClickListener(v -> onItemClick(position, v));
                chip.setOnLongClickListener(v -> onItemLongClick(position, v));
                return view;
            }

            private void onItemClick(int position, View v) {
                ItemClickHandler.item_9(v.getContext(), "亲戚称呼计算,进制转换,日期计算器,随机数生成,白板海浪生成器".split(",")[position]);
            }

            private boolean onItemLongClick(int position, View v) {
                ItemClickHandler.item_kjfs(v.getContext(), "亲戚称呼计算,进制转换,日期计算器,随机数生成,白板海浪生成器".split(",")[position]);
                return false;
            }
        });
    }

    /**
     * Fills section 10 from its built-in list, with click and long-press handlers. No method shown
     * here calls it.
     */
    public void AutoFlowLayout_10() {

        String[] gnlist10 = "2048,见缝插针,一个都不能死,黑白棋,切积木,魔方,色彩敏感度测试,扑克牌配对".split(",");
        List<String> list10 = Arrays.asList(gnlist10);
        flowLayout10.setAdapter(new ChipAdapter<String>(list10) {
            @Override
            public View getView(int position) {
                View view = getLayoutInflater().inflate(R.layout.item_gn, null);
                Chip chip = (Chip) view.findViewById(com.google.android.material.R.id.chip);
                chip.setText("2048,见缝插针,一个都不能死,黑白棋,切积木,魔方,色彩敏感度测试,扑克牌配对".split(",")[position]);
                chip.setOnClickListener(v -> onItemClick(position, v));
                chip.setOnLongClickListener(v -> onItemLongClick(position, v));
                return view;
            }

            private void onItemClick(int position, View v) {
                ItemClickHandler.item_10(v.getContext(), "2048,见缝插针,一个都不能死,黑白棋,切积木,魔方,色彩敏感度测试,扑克牌配对".split(",")[position]);
            }

            private boolean onItemLongClick(int position, View v) {
                ItemClickHandler.item_kjfs(v.getContext(), "2048,见缝插针,一个都不能死,黑白棋,切积木,魔方,色彩敏感度测试,扑克牌配对".split(",")[position]);
                return false;
            }

        });
    }


    /**
     * Static flag that loadData sets true only after the reordered search list is assigned, or
     * when the database copy fails.
     */
    public static boolean searchReady = false;
    /**
     * Static reference to the most recent query result. The list itself is replaced on each
     * successful query.
     */
    public static List<BookEntity> listFirstDb = null;
    //多项检讨书，多场景字符
    public static List<BookEntity> listThirdDb = new ArrayList<>();
    //术语-检讨书，情景对话
    public static List<BookEntity> listSecondDb = new ArrayList<>();
    /**
     * Static search source: one map per name under the key "name". loadData fills it from row
     * names and then swaps in a reordered list.
     */
    public static ArrayList<HashMap<String, Object>> searchItems = new ArrayList<HashMap<String, Object>>();//搜索所用的列表


    /**
     * Supplies fragment_home2 as the layout id. initView then finds every view by id through
     * obtainView.
     */
    @Override
    public int getContentViewId() {
        return R.layout.fragment_home2;
    }

    /**
     * Looks up views, restores section states, binds card clicks and fills sections one to seven
     * with built-in lists before the database answers. The order matters: Visible needs the flows
     * and arrows, and Visible_bt needs the cards.
     */
    @Override
    public void initView() {


        // The view with id root becomes the transition scene root for every toggle.
        rootView = obtainView(R.id.root);

        refreshLayout = obtainView(R.id.layout2);

        // Both preference files are opened in private mode. The section flags read by Visible must
        // be available before that call.
        prefs = requireContext().getSharedPreferences("sp", MODE_PRIVATE);
        ymPrefs = requireContext().getSharedPreferences("ym", MODE_PRIVATE);


        // All ten flows are needed here, because Visible restores every section, including the
        // three hidden ones.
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


        // Arrows must be assigned before Visible, which rotates each of them.
        arrowImg1 = obtainView(R.id.img1);

        arrowImg2 = obtainView(R.id.img2);

        arrowImg3 = obtainView(R.id.img3);

        arrowImg4 = obtainView(R.id.img4);

        arrowImg5 = obtainView(R.id.img5);
        arrowImg6 = obtainView(R.id.img6);
        arrowImg7 = obtainView(R.id.img7);
        arrowImg8 = obtainView(R.id.img8);
        arrowImg9 = obtainView(R.id.img9);
        arrowImg10 = obtainView(R.id.img10);


        // Restores saved expansion states before the cards are wired, so the first frame already
        // shows each section as the user left it.
        Visible();

        // Cards are looked up after Visible because only Visible_bt and the hide step below use
        // them.
        card1 = obtainView(R.id.card1);

        card2 = obtainView(R.id.card2);

        card3 = obtainView(R.id.card3);

        card4 = obtainView(R.id.card4);

        card5 = obtainView(R.id.card5);

        card6 = obtainView(R.id.card6);

        card7 = obtainView(R.id.card7);

        card8 = obtainView(R.id.card8);

        card9 = obtainView(R.id.card9);

        card10 = obtainView(R.id.card10);

        // Wires card taps to the toggles. It has to come after all ten cards are assigned.
        Visible_bt();

        // Shows the built-in lists at once, so sections one to seven have chips even if the
        // database never answers or answers DB_ERROR.
        AutoFlowLayout_1(false);
        AutoFlowLayout_2(false);
        AutoFlowLayout_3(false);
        AutoFlowLayout_4(false);
        AutoFlowLayout_5(false);
        AutoFlowLayout_6(false);
        AutoFlowLayout_7(false);


        // Count labels for sections one to six, taken from item1_count to item6_count.
        itemCount1 = obtainView(R.id.item1_count);
        itemCount2 = obtainView(R.id.item2_count);
        itemCount3 = obtainView(R.id.item3_count);
        itemCount4 = obtainView(R.id.item4_count);
        itemCount5 = obtainView(R.id.item5_count);
        itemCount6 = obtainView(R.id.item6_count);


        // Hides whole cards 8 to 10, header and flow, so only seven sections appear.
        card8.setVisibility(View.GONE);
        card9.setVisibility(View.GONE);
        card10.setVisibility(View.GONE);


        // Subscribes to the channel that loadData posts to. Any non-null message marks data as
        // ready, and only DB_OK swaps in the database lists.
        EventBus2.getDefault("get_tab1_db").observe(this, new EventObserver<Object>() {
            @Override
            public void onChanged(@androidx.annotation.Nullable Object o) {
                if (o != null) {
                    new StringBuilder().append("Home2Fragment GET_TAB1_DB onChanged--->>>").append(o.toString());
                    // Set for both outcomes, so dataReady here means the load has answered, not
                    // that it succeeded.
                    dataReady = true;

                    Long time5 = System.currentTimeMillis();

                    // DB_OK is what loadData posts when the query succeeded. Any other text is
                    // treated as a failure and reported.
                    if (o.toString().equals("DB_OK")) {

                        // Each section is rebuilt only when its string is non-empty. Otherwise the
                        // built-in chips placed by initView stay in place.
                        if (flow1Data != null && !flow1Data.isEmpty()) {
                            AutoFlowLayout_1(true);
                        }
                        if (flow2Data != null && !flow2Data.isEmpty()) {
                            AutoFlowLayout_2(true);
                        }
                        if (flow3Data != null && !flow3Data.isEmpty()) {
                            AutoFlowLayout_3(true);
                        }
                        if (flow4Data != null && !flow4Data.isEmpty()) {
                            AutoFlowLayout_4(true);
                        }
                        if (flow5Data != null && !flow5Data.isEmpty()) {
                            AutoFlowLayout_5(true);
                        }
                        if (flow6Data != null && !flow6Data.isEmpty()) {
                            AutoFlowLayout_6(true);
                        }
                        if (flow7Data != null && !flow7Data.isEmpty()) {
                            AutoFlowLayout_7(true);
                        }


                        Long time6 = System.currentTimeMillis() - time5;
                        new StringBuilder().append("主页面底部 ************************结束展示时间==").append(time6);

                    } else {
                        // On failure, a map with the key "maininiterror" is sent as an analytics
                        // event through MobclickAgent under the name
                        // umeng_tab1_item_error_clicked.
                        Map<String, Object> onclick2Name = new HashMap<>();
                        onclick2Name.put("maininiterror", "主页面初始化最终失败(GET_TAB1_DB fail)");
                        new StringBuilder().append("initnameerror onclick() name==").append(onclick2Name.toString());
                        MobclickAgent.onEventObject(AppContextHolder.getContext(), "umeng_tab1_item_error_clicked", onclick2Name);
                    }


                }
            }
        });


    }

    /**
     * Always returns false. This fragment takes no action of its own on back.
     */
    @Override
    public boolean onBackPressed() {
        return false;
    }

    /**
     * Loads the book rows, derives every static list and string, posts the outcome on
     * "get_tab1_db" and then builds the search order. The work runs in a Runnable handed to
     * TaskExecutor.executeNormalTask.
     */
    @Override
    public void loadData() {

        Long time3 = System.currentTimeMillis();
        // Cleared before the task starts, so readers see not ready until the task, or the
        // observer, sets it again.
        dataReady = false;

        TaskExecutor.executeNormalTask(new Runnable() {
            @Override
            public void run() {

                dataReady = false;
                searchReady = false;

                // The whole query depends on this copy. When it returns false, the else branch
                // reports the error and marks both flags ready with no data.
                if (CleanFileUtils.copyBookDatabase(App.getInstance())) {
                    Map<String, String> bookKeyNameTwMap = new HashMap<>();

                    // Success flag that decides between DB_OK and DB_ERROR. Only a non-empty
                    // result, or a null one, counts as success.
                    boolean g_bQueryDbSus = false;

                    Long time4 = System.currentTimeMillis();
                    // Opens the database under a fixed file name at version 1 through xUtils.
                    DbManager.DaoConfig daoConfig = new DbManager.DaoConfig()
                            .setDbName("com.health.aimanager.iletter_1210.db")
                            .setDbVersion(1);

                    new StringBuilder().append("getBookKeyName,daoConfig==").append(daoConfig);

                    new StringBuilder().append("InitMain() copyBookDatabase is true,daoConfig==" + daoConfig);

                    // One set per target. Sets drop duplicate names that repeat across rows, but
                    // their iteration order is not the row order.
                    Set<String> data2 = new HashSet<String>();
                    Set<String> data3 = new HashSet<String>();
                    Set<String> data4 = new HashSet<String>();
                    Set<String> data5 = new HashSet<String>();
                    Set<String> data6 = new HashSet<String>();
                    Set<String> data7 = new HashSet<String>();
                    Set<String> data1 = new HashSet<String>();
                    Set<String> data2000 = new HashSet<String>();
                    Set<String> data11 = new HashSet<String>();
                    Set<String> data5000 = new HashSet<String>();
                    try {
                        // Any exception from opening, querying or reading the rows lands in the
                        // catch block and marks the load as failed.
                        DbManager db = x.getDb(daoConfig);
                        new StringBuilder().append("InitMain() copyBookDatabase is true,db==" + db);
                        // Reads every BookEntity row with no filter. The loop below handles each
                        // row independently.
                        List<BookEntity> list = db.selector(BookEntity.class).findAll();
                        new StringBuilder().append("InitMain() copyBookDatabase is true,list==" + list);

                        // On a non-null result, the derived lists are cleared and listFirstDb is
                        // replaced by the query result. Clearing the previous listFirstDb first
                        // empties it for anyone still holding that reference.
                        if (list != null) {
                            //多项检讨书，多场景字符--list
                            listThirdDb.clear();
                            //术语-检讨书，情景对话--list
                            listSecondDb.clear();
                            //搜索--list
                            searchItems.clear();
                            searchReady = false;
                            if (listFirstDb != null) listFirstDb.clear();
                            listFirstDb = list;

                        }

                        // Each row contributes to four things: a section set chosen by its
                        // structure, the long-text sets, the multi-item and search lists, and the
                        // rhetoric list.
                        if (list != null) {
                            for (int i = 0; i < list.size(); i++) {
                                BookEntity bookEntity = list.get(i);
                                // keyType holds the section names, keyName the single item name
                                // and rhetoric the terms. All three and structure pass through
                                // AppDbHelper.decrypt2Db before use.
                                String getBookName = bookEntity.getkeyType();
                                getBookName = AppDbHelper.decrypt2Db(getBookName);
                                String getStructure = bookEntity.getStructure();
                                getStructure = AppDbHelper.decrypt2Db(getStructure);

                                String getItemName = bookEntity.getkeyName();
                                getItemName = AppDbHelper.decrypt2Db(getItemName);

                                String getRhetoric = bookEntity.getRhetoric();
                                getRhetoric = AppDbHelper.decrypt2Db(getRhetoric);

                                // Structure picks the section set. For example, a row with
                                // structure "data4" and keyType "A,B" adds A and B to data4. Rows
                                // whose structure matches none of the eight values add nothing
                                // here.
                                if (getStructure != null && getStructure.equals("data4")) {
                                    // A keyType without a comma is added whole, including when it
                                    // is null.
                                    if (getBookName != null && getBookName.contains(",")) {
                                        String[] desStrList = getBookName.split(",");
                                        if (desStrList != null) {
                                            for (String str : desStrList) {
                                                if (str != null) {
                                                    data4.add(str);
                                                }
                                            }
                                        }
                                    } else {
                                        data4.add(getBookName);
                                    }
                                } else if (getStructure != null && getStructure.equals("data3")) {
                                    // Same split-or-whole rule for structure "data3".
                                    if (getBookName != null && getBookName.contains(",")) {
                                        String[] desStrList = getBookName.split(",");
                                        if (desStrList != null) {
                                            for (String str : desStrList) {
                                                if (str != null) {
                                                    data3.add(str);
                                                }
                                            }
                                        }
                                    } else {
                                        data3.add(getBookName);
                                    }
                                } else if (getStructure != null && getStructure.equals("data2")) {
                                    // Same rule for "data2". Its set later builds flow2Data behind
                                    // a fixed first name.
                                    if (getBookName != null && getBookName.contains(",")) {
                                        String[] desStrList = getBookName.split(",");
                                        if (desStrList != null) {
                                            for (String str : desStrList) {
                                                if (str != null) {
                                                    data2.add(str);
                                                }
                                            }
                                        }
                                    } else {
                                        data2.add(getBookName);
                                    }
                                } else if (getStructure != null && getStructure.equals("data1")) {
                                    // Same rule for "data1". Its set later builds flow1Data with
                                    // series names first.
                                    if (getBookName != null && getBookName.contains(",")) {
                                        String[] desStrList = getBookName.split(",");
                                        if (desStrList != null) {
                                            for (String str : desStrList) {
                                                if (str != null) {
                                                    data1.add(str);
                                                }
                                            }
                                        }
                                    } else {
                                        data1.add(getBookName);
                                    }
                                } else if (getStructure != null && getStructure.equals("data5")) {
                                    // Same rule for "data5".
                                    if (getBookName != null && getBookName.contains(",")) {
                                        String[] desStrList = getBookName.split(",");
                                        if (desStrList != null) {
                                            for (String str : desStrList) {
                                                if (str != null) {
                                                    data5.add(str);
                                                }
                                            }
                                        }
                                    } else {
                                        data5.add(getBookName);
                                    }
                                } else if (getStructure != null && getStructure.equals("data6")) {
                                    // Same rule for "data6".
                                    if (getBookName != null && getBookName.contains(",")) {
                                        String[] desStrList = getBookName.split(",");
                                        if (desStrList != null) {
                                            for (String str : desStrList) {
                                                if (str != null) {
                                                    data6.add(str);
                                                }
                                            }
                                        }
                                    } else {
                                        data6.add(getBookName);
                                    }
                                } else if (getStructure != null && getStructure.equals("data7")) {
                                    // Same rule for "data7".
                                    if (getBookName != null && getBookName.contains(",")) {
                                        String[] desStrList = getBookName.split(",");
                                        if (desStrList != null) {
                                            for (String str : desStrList) {
                                                if (str != null) {
                                                    data7.add(str);
                                                }
                                            }
                                        }
                                    } else {
                                        data7.add(getBookName);
                                    }
                                } else if (getStructure != null && getStructure.equals("data11")) {
                                    // Same rule for "data11". Its set feeds longText11, not a chip
                                    // section.
                                    if (getBookName != null && getBookName.contains(",")) {
                                        String[] desStrList = getBookName.split(",");
                                        if (desStrList != null) {
                                            for (String str : desStrList) {
                                                if (str != null) {
                                                    data11.add(str);
                                                }
                                            }
                                        }
                                    } else {
                                        data11.add(getBookName);
                                    }
                                }

                                //对应--长文
                                if (getItemName != null && getItemName.contains("2000字")) {
                                    // The long-text check is independent of structure, so any row
                                    // whose item name contains "2000字" is collected.
                                    data2000.add(getItemName);
                                }
                                // A name containing both "2000字" and "5000字" would land in both
                                // sets.
                                if (getItemName != null && getItemName.contains("5000字")) {
                                    data5000.add(getItemName);
                                }

                                //多项检讨书
                                if (getBookName != null) {
                                    // A keyType with more than one comma-separated part marks the
                                    // whole row as multi-item. For example, "A,B" gives two parts,
                                    // and the row joins listThirdDb.
                                    String str = getBookName;
                                    String[] desStrList = str.split(",");
                                    // split drops trailing empty strings, so a keyType made only
                                    // of commas gives zero parts and adds neither a listThirdDb
                                    // entry nor any search names.
                                    if (desStrList != null && desStrList.length > 1) {
                                        listThirdDb.add(bookEntity);
                                    }
                                    // Every part becomes its own search entry, so one row with
                                    // "A,B" contributes two names.
                                    for (String str2 : desStrList) {
                                        HashMap<String, Object> listmapSearch = new HashMap<String, Object>();
                                        listmapSearch.put("name", str2);
                                        searchItems.add(listmapSearch);
                                    }
                                }

                                //单项检讨书
                                if (getItemName != null) {
                                    // The item name is added as a further search entry, so a row
                                    // can contribute several names. Repeats are left for the later
                                    // singleElement2 pass.
                                    HashMap<String, Object> listmapSearch = new HashMap<String, Object>();
                                    listmapSearch.put("name", getItemName);
                                    searchItems.add(listmapSearch);
                                }

                                //术语-检讨书，情景对话
                                if (getRhetoric != null) {
                                    // Any non-null rhetoric puts the row in listSecondDb. The only
                                    // exclusion is a string that contains commas but splits to
                                    // zero parts, such as ",".
                                    String strRhetoric = getRhetoric;
                                    if (strRhetoric.contains(",")) {
                                        String[] rhetoricList = strRhetoric.split(",");

                                        new StringBuilder().append("split getRhetoric==" + strRhetoric);
                                        if (rhetoricList != null && rhetoricList.length > 0) {
                                            listSecondDb.add(bookEntity);
                                        }
                                    } else {
                                        new StringBuilder().append("only one strRhetoric==" + strRhetoric);
                                        listSecondDb.add(bookEntity);
                                    }
                                }

                            }


                            new StringBuilder().append("InitMain() list.size()==" + list.size());
                            // An empty result counts as failure, so the bus gets DB_ERROR even
                            // though the query itself did not throw.
                            if (list.size() > 0) {
                                g_bQueryDbSus = true;
                            } else {
                                g_bQueryDbSus = false;
                            }

                        } else {
                            // A null result counts as success. The static lists keep their
                            // previous contents because they were not cleared.
                            g_bQueryDbSus = true;
                        }

                        // 关闭数据库
                        db.close();
                    } catch (Exception e) {
                        new StringBuilder().append("e ==" + e);
                        new StringBuilder().append("InitMain() e ==").append(e);
                        e.printStackTrace();
                        // After an exception the code still goes on to build the strings from
                        // whatever rows were collected before the failure, then posts DB_ERROR.
                        g_bQueryDbSus = false;
                    }

                    /** 表中不同项，数据汇总 **/
                    if (data5000.size() > 0) {
                        // Reset only when new names exist, so an empty set keeps the previous
                        // longText5000.
                        longText5000 = "";
                        for (String verjson2 : data5000) {
                            // Skips any name that is a substring of the fixed first entry, which
                            // keeps that entry from appearing twice. For example, the name
                            // 上课迟到检讨书5000字 itself is skipped.
                            if (!"上课迟到检讨书5000字,".contains(verjson2)) {
                                longText5000 += verjson2 + ",";
                            }

                        }
                        // The fixed name is put first. For example, a set holding X5000字 gives
                        // "上课迟到检讨书5000字,X5000字," before trimming.
                        longText5000 = "上课迟到检讨书5000字," + longText5000;
                        if (longText5000 != null && !longText5000.isEmpty()) {
                            // Every piece ends with a comma, so dropping the last character
                            // removes exactly the trailing separator.
                            longText5000 = longText5000.substring(0, longText5000.length() - 1);
                        }
                    }

                    if (data2000.size() > 0) {
                        // Same build for 2000-character names: skip the fixed name, put it first,
                        // then trim the trailing comma.
                        longText2000 = "";
                        for (String verjson2 : data2000) {

                            // Substring test against the fixed entry. Any name contained in it is
                            // left out of the loop.
                            if (!"哄女朋友检讨书2000字,".contains(verjson2)) {
                                longText2000 += verjson2 + ",";
                            }

                        }
                        // Prepends the fixed name, so it is always the first entry of
                        // longText2000.
                        longText2000 = "哄女朋友检讨书2000字," + longText2000;
                        if (longText2000 != null && !longText2000.isEmpty()) {
                            longText2000 = longText2000.substring(0, longText2000.length() - 1);
                        }
                    }

                    // data11 holds section names from rows with structure "data11", not long-text
                    // names, but it is joined with the same fixed-first rule.
                    if (data11.size() > 0) {
                        longText11 = "";
                        for (String verjson2 : data11) {

                            if (!"对男朋友无理取闹检讨书,".contains(verjson2)) {
                                longText11 += verjson2 + ",";
                            }

                        }
                        // The fixed name goes first, so longText11 starts with it whenever data11
                        // is non-empty.
                        longText11 = "对男朋友无理取闹检讨书," + longText11;
                        if (longText11 != null && !longText11.isEmpty()) {
                            longText11 = longText11.substring(0, longText11.length() - 1);
                        }
                    }

                    // Sections 7, 6, 5 and 4 are plain joins in set order, with no fixed entry and
                    // no filtering.
                    if (data7.size() > 0) {
                        flow7Data = "";
                        for (String verjson2 : data7) {
                            // Each name is followed by a comma. For example, {A,B} gives "A,B,"
                            // and then "A,B" after trimming.
                            flow7Data += verjson2 + ",";

                        }
                        if (flow7Data != null && !flow7Data.isEmpty()) {
                            flow7Data = flow7Data.substring(0, flow7Data.length() - 1);
                        }
                    }

                    //data6
                    if (data6.size() > 0) {
                        // Same plain join for section 6. The string keeps its old value when data6
                        // is empty.
                        flow6Data = "";
                        for (String verjson2 : data6) {
                            flow6Data += verjson2 + ",";

                        }
                        if (flow6Data != null && !flow6Data.isEmpty()) {
                            flow6Data = flow6Data.substring(0, flow6Data.length() - 1);
                        }
                    }

                    //data5
                    if (data5.size() > 0) {
                        // Same plain join for section 5.
                        flow5Data = "";
                        for (String verjson2 : data5) {
                            flow5Data += verjson2 + ",";

                        }
                        if (flow5Data != null && !flow5Data.isEmpty()) {
                            flow5Data = flow5Data.substring(0, flow5Data.length() - 1);
                        }
                    }

                    //data4
                    if (data4.size() > 0) {
                        // Same plain join for section 4.
                        flow4Data = "";
                        for (String verjson2 : data4) {
                            flow4Data += verjson2 + ",";

                        }
                        if (flow4Data != null && !flow4Data.isEmpty()) {
                            flow4Data = flow4Data.substring(0, flow4Data.length() - 1);
                        }
                    }

                    //data3
                    if (data3.size() > 0) {
                        // Section 3 pins the fixed series name first and skips any name contained
                        // in it, the same pattern as the long texts.
                        flow3Data = "";
                        for (String verjson2 : data3) {

                            if (!"惹女朋友生气系列检讨书,".contains(verjson2)) {
                                flow3Data += verjson2 + ",";
                            }

                        }
                        // SERIES_ITEM has the same value, and the trailing comma of this prefix
                        // keeps it separate from the joined names.
                        flow3Data = "惹女朋友生气系列检讨书," + flow3Data;
                        if (flow3Data != null && !flow3Data.isEmpty()) {
                            flow3Data = flow3Data.substring(0, flow3Data.length() - 1);
                        }
                    }

                    //data2
                    if (data2.size() > 0) {
                        // Section 2 pins a different fixed name first, using the same
                        // skip-and-prepend rule.
                        flow2Data = "";
                        for (String verjson2 : data2) {


                            if (!"初中月考考试反思总结系列,".contains(verjson2)) {
                                flow2Data += verjson2 + ",";
                            }
                        }
                        // The fixed name leads flow2Data, so the database version of section 2
                        // always starts with it.
                        flow2Data = "初中月考考试反思总结系列," + flow2Data;
                        if (flow2Data != null && !flow2Data.isEmpty()) {
                            flow2Data = flow2Data.substring(0, flow2Data.length() - 1);
                        }
                    }

                    //data1
                    if (data1.size() > 0) {


                        new StringBuilder().append("在onResume中进行数据懒加载 场景种数 data1Set==" + data1.size() + ",data2Set==" + data2.size()
                                + ",data3Set==" + data3.size() + ",data4Set==" + data4.size());


                        // Section 1 always starts with the series name. The two loops below then
                        // add series names first and the remaining names after them.
                        flow1Data = "惹女朋友生气系列检讨书,";

                        for (String verjson2 : data1) {
                            // 检查字符串 A 是否包含字符串数组 B[] 中的任何一个字符串
                            String[] arrayB = "惹女朋友生气系列检讨书,".split(",");
                            // A name is held back from the series pass when it contains the fixed
                            // series name, or when any of its comma parts already appears in
                            // flow1Data.
                            boolean bFindStr = false;
                            if (arrayB != null) {
                                for (String element : arrayB) {
                                    // Matching uses contains. For example, a name that embeds the
                                    // fixed series name is treated as already present and left out
                                    // of this pass.
                                    if (verjson2 != null && verjson2.contains(element)) {
                                        bFindStr = true;

                                    }
                                }
                            }
                            if (verjson2 != null) {
                                // Names in data1 come from a comma split or a whole keyType, so
                                // this split normally yields the name itself.
                                String[] arrayC = verjson2.split(",");
                                if (arrayC != null) {
                                    for (String element : arrayC) {
                                        // flow1Data grows as the loop runs, so a series name that
                                        // is a substring of one added earlier is also skipped.
                                        if (flow1Data.contains(element)) {
                                            bFindStr = true;

                                        }
                                    }
                                }
                            }

                            // Only names containing "系列" are taken in this pass. For example, with
                            // data1 {P系列, Q}, this pass adds P系列 and the next pass adds Q.
                            if (!bFindStr && verjson2 != null && verjson2.contains("系列")) {
                                flow1Data += verjson2 + ",";
                            }

                        }
                        new StringBuilder().append("在onResume中进行数据懒加载 重新排序，带有系列字眼在前面 ,data1==" + flow1Data.toString());
                        // Appends every name without "系列" after the series block. No duplicate
                        // check is needed because data1 is a set.
                        for (String verjson2 : data1) {

                            // A series name that was held back by the first pass is not added here
                            // either, because it contains "系列".
                            if (verjson2 != null && !verjson2.contains("系列")) {
                                flow1Data += verjson2 + ",";
                            }

                        }
                        new StringBuilder().append("在onResume中进行数据懒加载 重新排序，带有系列字眼在前面 ,data1==" + flow1Data.toString());

                        if (flow1Data != null && !flow1Data.isEmpty()) {
                            // Drops the trailing comma. Given the example above, the result is the
                            // fixed name, then P系列, then Q.
                            flow1Data = flow1Data.substring(0, flow1Data.length() - 1);
                        }
                    }
                    new StringBuilder().append("onResume中 tab1下方Home2Fragment lazyLoad() 读 data1==" + flow1Data);
                    new StringBuilder().append("onResume中 tab1下方Home2Fragment lazyLoad() 读  data2==" + flow2Data);
                    new StringBuilder().append("onResume中 tab1下方Home2Fragment lazyLoad() 读  data3==" + flow3Data);
                    new StringBuilder().append("onResume中 tab1下方Home2Fragment lazyLoad() 读  data4==" + flow4Data);
                    new StringBuilder().append("onResume中 tab1下方Home2Fragment lazyLoad() 读  data5==" + flow5Data);
                    new StringBuilder().append("onResume中 tab1下方Home2Fragment lazyLoad() 读  data6==" + flow6Data);
                    new StringBuilder().append("onResume中 tab1下方Home2Fragment lazyLoad() 读  data7==" + flow7Data);
                    new StringBuilder().append("onResume中 tab1下方Home2Fragment lazyLoad() 读  data2000==" + longText2000);
                    new StringBuilder().append("onResume中 tab1下方Home2Fragment lazyLoad() 读  data11==" + longText11);
                    new StringBuilder().append("onResume中 tab1下方Home2Fragment lazyLoad() 读  data5000==" + longText5000);


                    // The outcome is posted before the search list is built, so an observer
                    // reacting to DB_OK can still see searchReady as false.
                    if (g_bQueryDbSus) {
                        dataReady = true;
                        // dataReady is set before the post, so observers see it true when DB_OK
                        // arrives.
                        EventBus2.getDefault("get_tab1_db").post("DB_OK");
                    } else {
                        // Failure leaves dataReady false here until the observer receives the
                        // message and sets it.
                        EventBus2.getDefault("get_tab1_db").post("DB_ERROR");
                    }

                    Long time5 = System.currentTimeMillis() - time4;
                    new StringBuilder().append("InitMain() ************************************************底部页面初始化数据，所花时间==").append(time5);


                    Long time6 = System.currentTimeMillis();
                    // Marks the case where no names were collected. In that case the fixed
                    // ordering pass is skipped and searchReady stays false.
                    boolean bSearchErrorTag = false;
                    // An empty list gets one placeholder entry and an analytics event, so
                    // searchItems is never empty after this point.
                    if (searchItems != null && searchItems.size() == 0) {
                        bSearchErrorTag = true;
                        Map<String, Object> name2 = new HashMap<>();
                        name2.put("onclicknameerror", "合并后search init is old and exit");
                        MobclickAgent.onEventObject(AppContextHolder.getContext(), "umeng_tab1_item_error_clicked", name2);
                        HashMap<String, Object> listmapSearch = new HashMap<String, Object>();
                        listmapSearch.put("name", "初始化失败，退出应用");
                        // The placeholder is the only entry on this path, and the reorder below
                        // does not run.
                        searchItems.add(listmapSearch);


                    }

                    if (searchItems != null) {
                        // Replaces searchItems with the list returned by
                        // ToolsFragment.singleElement2 before the reorder.
                        searchItems = ToolsFragment.singleElement2(searchItems);
                    }

                    // Skipped when the placeholder was added, so that path never reaches the
                    // searchReady assignment below.
                    if (!bSearchErrorTag) {

                        ArrayList<HashMap<String, Object>> listmapSearchOrder = new ArrayList<HashMap<String, Object>>();

                        new HashMap<String, Object>();
                        listmapSearchOrder.clear();

                        // The four fixed names become the first search entries in this exact
                        // order, whether or not they came from the database.
                        String[] arrayOrder = "惹女朋友生气系列检讨书,求女朋友原谅检讨书,没有给女朋友安全感检讨书,不回对象消息检讨书".split(",");

                        if (arrayOrder != null) {

                            for (String order : arrayOrder) {
                                HashMap<String, Object> listmapSearch = new HashMap<String, Object>();
                                listmapSearch.put("name", order);
                                listmapSearchOrder.add(listmapSearch);
                            }
                        }
                        new StringBuilder().append("搜索前几个顺序 listmapSearchOrder.toString()==" + listmapSearchOrder.toString());
                        // Appends every other entry in its current order after the fixed four.
                        for (int i = 0; i < searchItems.size(); i++) {

                            String order = searchItems.get(i).get("name").toString();

                            // The test is a substring check on the joined fixed names. Any name
                            // contained in that string, including a fragment of one of the four,
                            // is dropped so the fixed entries are not listed twice.
                            if (order != null && !"惹女朋友生气系列检讨书,求女朋友原谅检讨书,没有给女朋友安全感检讨书,不回对象消息检讨书".contains(order)) {
                                listmapSearchOrder.add(searchItems.get(i));
                            }
                        }
                        // Clears the old list object before the reassignment, so code still
                        // holding that reference sees an empty list.
                        searchItems.clear();
                        if (listmapSearchOrder.size() > 0) {
                            // The ordered list always holds at least the four fixed names, so this
                            // branch always runs and marks search as ready.
                            searchItems = listmapSearchOrder;
                            searchReady = true;
                        }

                    }

                    Long time7 = System.currentTimeMillis();

                    Long time8 = time7 - time6;
                    new StringBuilder().append("InitMain() init search ***********************结束，所多花时间==").append(time8);


                    Long time9 = time7 - time4;
                    new StringBuilder().append("InitMain() init 总时间==").append(time9);


                } else {

                    // The copy failed. This is reported as an analytics event with the key
                    // "maininiterror", and no query runs.
                    Map<String, Object> name2 = new HashMap<>();
                    name2.put("maininiterror", "主页面初始化拷Db失败(copyBookDatabase is false)");
                    new StringBuilder().append("initnameerror onclick() name==" + name2.toString());
                    MobclickAgent.onEventObject(AppContextHolder.getContext(), "umeng_tab1_item_error_clicked", name2);

                    // Both flags become true with the static lists unchanged, and nothing is
                    // posted, so the observer keeps the built-in chips.
                    dataReady = true;
                    searchReady = true;
                }


            }
        });
        // Measured right after executeNormalTask returns. It covers the query only if that call
        // runs the Runnable before returning.
        Long time4 = System.currentTimeMillis() - time3;
        new StringBuilder().append("在onResume中进行数据懒加载 tab3 home2 initLoadData()--->>lazyLoad() 读数据库 耗时time3==").append(time4);
        Long time5 = System.currentTimeMillis() - time3;
        new StringBuilder().append("在onResume中进行数据懒加载 tab3 home2 initLoadData()--->>lazyLoad() 总耗时time3==").append(time5);


    }

    /**
     * Only calls the superclass. Loading is started from loadData, not from here.
     */
    @Override
    public void onResume() {
        super.onResume();
    }

}
