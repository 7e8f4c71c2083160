/*
 * Loads the template data, finds the row with a given key name and a count of "1000" in
 * MainToolsFragment.dataSource, and opens BookFinishActivity_igoodluck with the same key and
 * count. The test checks the shown title, greeting, indented middle paragraph and word count
 * against that row. It then copies the paragraph through the text view's context-menu actions and
 * reads it back from the clipboard.
 */
package com.health.aimanager.igoodluck.view;

import static org.junit.Assert.assertEquals;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.health.aimanager.iletter.R;
import com.health.aimanager.manager.mainmanager.fragment.MainToolsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.book.db.BookEntity;
import app.itemclick.TemplateHome;

@RunWith(RobolectricTestRunner.class)
public class BookFinishActivity_igoodluckTest {

    @Test
    public void longTemplateShowsItsParagraphsAndCountAndCopies() {
        // Runs before the loop below reads MainToolsFragment.dataSource.
        TemplateHome.loadHome();
        String keyName = "表白情书(男生写给女生千字情书)";
        BookEntity row = null;
        for (BookEntity entity : MainToolsFragment.dataSource) {
            // If several rows match, the last one wins. If none match, row stays null and the
            // first getter call below throws.
            if (keyName.equals(entity.getkeyName()) && "1000".equals(entity.getAllCount())) {
                row = entity;
            }
        }
        Intent intent = new Intent().putExtra("keyName", keyName).putExtra("bookCount", "1000");
        BookFinishActivity_igoodluck page = Robolectric.buildActivity(BookFinishActivity_igoodluck.class, intent).setup().get();

        // The title shows the key name cut before its parenthesised part.
        assertEquals("表白情书", ((TextView) page.findViewById(R.id.title_tv)).getText().toString());
        assertEquals(row.getFirst(), ((TextView) page.findViewById(R.id.person_tv)).getText().toString());
        TextView middle2 = page.findViewById(R.id.middle2_tv);
        // The paragraph is shown with two full-width spaces in front as an indent.
        assertEquals("　　" + row.getMiddle2(), middle2.getText().toString());
        // The count adds the lengths of middle2, middle3, end and middle2Note. The first field and
        // the indent are not counted.
        int counted = row.getMiddle2().length() + row.getMiddle3().length() + row.getEnd().length()
                + row.getMiddle2Note().length();
        assertEquals("字数：" + counted, ((TextView) page.findViewById(R.id.title_count)).getText().toString());

        // Select-all then copy puts the indented text, not the raw field, on the clipboard.
        middle2.onTextContextMenuItem(android.R.id.selectAll);
        middle2.onTextContextMenuItem(android.R.id.copy);
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("　　" + row.getMiddle2(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
