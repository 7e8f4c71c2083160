/*
 * Tests BookFinishViewCardActivity, which shows a template's variants as a swipeable card deck.
 * open passes the key name and count as extras and runs the activity through resume. One test
 * waits for the two cards of a short template, copies from the top card and swipes it away. The
 * other checks that empty extras give the default title and no cards.
 */
package com.health.aimanager.iletter.viewcard;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.health.aimanager.iletter.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import app.itemclick.TemplateHome;

@RunWith(RobolectricTestRunner.class)
public class BookFinishViewCardActivityTest {

    private static BookFinishViewCardActivity open(String keyName, String count) {
        Intent intent = new Intent().putExtra("keyName", keyName).putExtra("bookCount", count);
        return Robolectric.buildActivity(BookFinishViewCardActivity.class, intent).setup().get();
    }

    @Test
    public void cardsOfAShortTemplateSwipeAndCopy() {
        TemplateHome.loadHome();
        BookFinishViewCardActivity page = open("异地恋情书", "300");
        // The deck fills after open returns, so the test waits for exactly two cards before
        // reading them.
        TemplateHome.waitFor(() -> page.cardAdapter.getCount() == 2);
        TemplateHome.idle();
        BookFinishViewCardActivity.BookPage first = page.cardAdapter.getItem(0);
        // The header's word count comes from the first card.
        assertEquals("字数：" + first.wordCount, ((TextView) page.findViewById(R.id.title_count)).getText().toString());

        // The copy button in the top card puts that card's middle2Text on the clipboard.
        TemplateHome.findText(page.swipeView.getSelectedView(), "复制").performClick();
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(first.middle2Text, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // Swiping right removes the top card. Idling the main looper for 500 ms lets delayed swipe
        // work run, which leaves one card whose name shows the key name in square brackets.
        page.findViewById(R.id.swipeRight).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(1, page.cardAdapter.getCount());
        assertEquals("[异地恋情书]", ((TextView) page.swipeView.getSelectedView().findViewById(R.id.name)).getText().toString());
    }

    @Test
    public void noTemplateNameGivesTheDefaultTitleAndAnEmptyDeck() {
        TemplateHome.loadHome();
        // Empty key and count extras leave the deck empty and the title at its default.
        BookFinishViewCardActivity page = open("", "");
        TemplateHome.idle();
        assertEquals("模版检讨书", ((TextView) page.findViewById(R.id.filemanager_layoutid_document_textview_title_7)).getText().toString());
        assertEquals(0, page.cardAdapter.getCount());
    }
}
