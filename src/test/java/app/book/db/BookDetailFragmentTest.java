package app.book.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.health.aimanager.iletter.R;
import com.health.aimanager.iletter.viewcard.BookFinishViewCardActivity;
import com.health.aimanager.igoodluck.view.BookFinishActivity_igoodluck;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.clean2.PreferenceStore2;
import app.itemclick.TemplateHome;

@RunWith(RobolectricTestRunner.class)
public class BookDetailFragmentTest {

    /** The picker as BookDetailSettingActivity_igoodluck sets it up from the entry's extras. */
    private AppCompatActivity openPicker(String keyType) {
        PreferenceStore2.getInstance().setString("KeyType", keyType);
        PreferenceStore2.getInstance().setString("comefrom", "KeyType");
        return TemplateHome.host(new BookDetailFragment());
    }

    private static String values(ScreenListAdapter adapter, int row) {
        StringBuilder out = new StringBuilder();
        for (app.ui.model.ScreenType.ScreenItem item : adapter.items.get(row).getChildren()) {
            out.append(item.getValue()).append(item.isSelected() ? "*" : "").append(' ');
        }
        return out.toString().trim();
    }

    @Test
    public void pickSceneAndWordCountThenOpenTheLongTemplate() {
        TemplateHome.loadHome();
        AppCompatActivity host = openPicker("情书系列");
        BookDetailFragment picker = (BookDetailFragment) host.getSupportFragmentManager().getFragments().get(0);
        View root = host.getWindow().getDecorView();
        assertEquals("异地恋情书* 表白情书(男生写给女生千字情书)", values(picker.adapter, 0));
        assertEquals("300* 688", values(picker.adapter, 1));

        TemplateHome.findText(root, "表白情书(男生写给女生千字情书)").performClick();
        TemplateHome.idle();
        assertEquals("1000* 1500", values(picker.adapter, 1));
        TemplateHome.findText(root, "1500").performClick();
        TemplateHome.idle();
        assertEquals("您选择场景是:表白情书(男生写给女生千字情书)，字数:1500 字",
                ((TextView) root.findViewById(R.id.select_tip)).getText().toString());

        root.findViewById(R.id.tv_book_detail).performClick();
        Intent intent = TemplateHome.nextStarted();
        assertEquals(BookFinishActivity_igoodluck.class.getName(), intent.getComponent().getClassName());
        assertEquals("表白情书(男生写给女生千字情书)", intent.getStringExtra("keyName"));
        assertEquals("1500", intent.getStringExtra("bookCount"));
    }

    @Test
    public void shortTemplatesOpenAsCardsAndAnEmptyCategoryOffersNothing() {
        TemplateHome.loadHome();
        View root = openPicker("申请书系列").getWindow().getDecorView();
        TemplateHome.findText(root, "助学金申请书").performClick();
        TemplateHome.idle();
        root.findViewById(R.id.tv_book_detail).performClick();
        Intent cards = TemplateHome.nextStarted();
        assertEquals(BookFinishViewCardActivity.class.getName(), cards.getComponent().getClassName());
        assertEquals("助学金申请书", cards.getStringExtra("keyName"));
        assertEquals("500", cards.getStringExtra("bookCount"));

        AppCompatActivity empty = openPicker("宿舍违规系列");
        BookDetailFragment picker = (BookDetailFragment) empty.getSupportFragmentManager().getFragments().get(0);
        assertTrue(picker.adapter.items.get(0).getChildren().isEmpty());
        assertTrue(picker.adapter.items.get(1).getChildren().isEmpty());
        assertEquals("您选择场景是:，字数: 字",
                ((TextView) empty.findViewById(R.id.select_tip)).getText().toString());
    }
}
