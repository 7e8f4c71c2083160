/*
 * Tests the template picker page end to end. The page is opened either from the home list or from
 * an intent naming a KeyType. The tests read the two rows of its BookDetailFragment adapter
 * (scenes first, then word counts), tap choices, and check the tip text and the intent that the
 * confirm button starts. Each row is turned into text in which a star follows the selected value.
 */
package app.book.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.TextView;

import com.health.aimanager.iletter.R;
import com.health.aimanager.iletter.viewcard.BookFinishViewCardActivity;
import com.health.aimanager.igoodluck.view.BookDetailSettingActivity_igoodluck;
import com.health.aimanager.igoodluck.view.BookFinishActivity_igoodluck;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.itemclick.TemplateHome;
import app.ui.model.ScreenType;
import app.ui.screen.ScreenListAdapter;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h800dp") // the picker list is capped at 80% of the screen height
public class BookDetailFragmentTest {

    private static BookDetailSettingActivity_igoodluck open(Intent entry) {
        return Robolectric.buildActivity(BookDetailSettingActivity_igoodluck.class, entry).setup().get();
    }

    private static ScreenListAdapter picker(BookDetailSettingActivity_igoodluck page) {
        // Returns null when no BookDetailFragment is attached, so a caller then fails with a
        // NullPointerException instead of an assertion.
        for (androidx.fragment.app.Fragment fragment : page.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof BookDetailFragment) {
                return ((BookDetailFragment) fragment).adapter;
            }
        }
        return null;
    }

    private static String values(ScreenListAdapter adapter, int row) {
        StringBuilder out = new StringBuilder();
        for (ScreenType.ScreenItem item : adapter.items.get(row).getChildren()) {
            // Example: values A (selected) and B build "A* B " and trim gives "A* B"; an empty row
            // gives "".
            out.append(item.getValue()).append(item.isSelected() ? "* " : " ");
        }
        return out.toString().trim();
    }

    @Test
    public void homeEntryOpensThePickerAndScenePlusWordCountOpenTheTemplate() {
        View home = TemplateHome.loadHome().getWindow().getDecorView();
        // Tapping the category on the home screen starts the picker. The intent from nextStarted
        // is then used to build the page.
        TemplateHome.findText(home, "情书系列").performClick();
        BookDetailSettingActivity_igoodluck page = open(TemplateHome.nextStarted());
        View root = page.getWindow().getDecorView();
        assertEquals("情书系列", ((TextView) root.findViewById(R.id.filemanager_layoutid_document_textview_title_7)).getText().toString());
        // The first scene starts selected, and the word-count row shows that scene's counts with
        // the first count selected.
        assertEquals("异地恋情书* 表白情书(男生写给女生千字情书)", values(picker(page), 0));
        assertEquals("300* 688", values(picker(page), 1));

        // Picking another scene refills the word-count row with that scene's counts, again with
        // the first selected, once TemplateHome.idle has run.
        TemplateHome.findText(root, "表白情书(男生写给女生千字情书)").performClick();
        TemplateHome.idle();
        assertEquals("1000* 1500", values(picker(page), 1));
        TemplateHome.findText(root, "1500").performClick();
        TemplateHome.idle();
        assertEquals("您选择场景是:表白情书(男生写给女生千字情书)，字数:1500 字",
                ((TextView) root.findViewById(R.id.select_tip)).getText().toString());

        // Confirm passes the chosen scene and count as the keyName and bookCount extras.
        root.findViewById(R.id.tv_book_detail).performClick();
        Intent intent = TemplateHome.nextStarted();
        assertEquals(BookFinishActivity_igoodluck.class.getName(), intent.getComponent().getClassName());
        assertEquals("表白情书(男生写给女生千字情书)", intent.getStringExtra("keyName"));
        assertEquals("1500", intent.getStringExtra("bookCount"));
    }

    @Test
    public void shortTemplatesOpenAsCardsAndAnEmptyCategoryOffersNothing() {
        TemplateHome.loadHome();
        // The page is opened straight from an intent that names the category, with comefrom set to
        // KeyType, and not through the home tap.
        Intent entry = new Intent().putExtra("KeyType", "申请书系列").putExtra("comefrom", "KeyType");
        View root = open(entry).getWindow().getDecorView();
        TemplateHome.findText(root, "助学金申请书").performClick();
        TemplateHome.idle();
        // For this template, confirm opens the card activity and passes count 500, even though no
        // count was tapped.
        root.findViewById(R.id.tv_book_detail).performClick();
        Intent cards = TemplateHome.nextStarted();
        assertEquals(BookFinishViewCardActivity.class.getName(), cards.getComponent().getClassName());
        assertEquals("助学金申请书", cards.getStringExtra("keyName"));
        assertEquals("500", cards.getStringExtra("bookCount"));

        // The fallback table opens a category by KeyType alone; this one has no rows.
        BookDetailSettingActivity_igoodluck empty = open(new Intent().putExtra("KeyType", "宿舍违规系列"));
        // Both rows are empty, and the tip keeps its fixed wording with a blank scene and a blank
        // count.
        assertTrue(picker(empty).items.get(0).getChildren().isEmpty());
        assertTrue(picker(empty).items.get(1).getChildren().isEmpty());
        assertEquals("您选择场景是:，字数: 字", ((TextView) empty.findViewById(R.id.select_tip)).getText().toString());
    }

    @Test
    public void aCategoryWithoutWordCountsStillOpensItsTemplate() {
        TemplateHome.loadHome();
        // a category whose rows carry no word count
        SQLiteDatabase db = SQLiteDatabase.openDatabase(RuntimeEnvironment.getApplication()
                .getDatabasePath("com.health.aimanager.iletter22_1210.db").getPath(), null, SQLiteDatabase.OPEN_READWRITE);
        ContentValues row = new ContentValues();
        row.put("keyType", "贺卡系列");
        row.put("keyName", "新年贺卡");
        row.put("Scene", "新年");
        // An empty AllCount is the case under test, because it leaves the word-count row with
        // nothing to choose.
        row.put("AllCount", "");
        db.insert("BookDetail", null, row);
        db.close();

        View root = open(new Intent().putExtra("KeyType", "贺卡系列").putExtra("comefrom", "KeyType")).getWindow().getDecorView();
        TemplateHome.findText(root, "新年贺卡").performClick();
        TemplateHome.idle();
        root.findViewById(R.id.tv_book_detail).performClick();
        // Only keyName is checked, because there is no count to pass.
        assertEquals("新年贺卡", TemplateHome.nextStarted().getStringExtra("keyName"));
    }
}
