/*
 * Feeds titles to item_search against the loaded template home page and inspects the next started
 * activity. A full template title, a scene word and an unmatched title each take a different path.
 */
package app.itemclick;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.clean2.PreferenceStore;

@RunWith(RobolectricTestRunner.class)
public class ItemClickHandlerTest {

    @Test
    public void titleMatchesKeyNameOrOneSceneAndUnknownTitleOpensNothing() {
        AppCompatActivity home = TemplateHome.loadHome();
        ItemClickHandler.item_search(home, "助学金申请书", null);
        Intent byName = TemplateHome.nextStarted();
        // A full template title matches by key name, and the intent carries that template's series
        // as KeyType.
        assertEquals("KeyName", byName.getStringExtra("comefrom"));
        assertEquals("申请书系列", byName.getStringExtra("KeyType"));

        // A scene word opens by scene, and the intent also names one template of that scene as
        // KeyName.
        ItemClickHandler.item_search(home, "表白", null);
        Intent byScene = TemplateHome.nextStarted();
        assertEquals("Scene", byScene.getStringExtra("comefrom"));
        assertEquals("表白", byScene.getStringExtra("Scene"));
        assertEquals("表白情书(男生写给女生千字情书)", byScene.getStringExtra("KeyName"));

        // A "迟到" title is marked free even when no row has it.
        ItemClickHandler.item_search(home, "上课迟到检讨书", null);
        // Nothing is started for the unmatched "迟到" title, yet the free flag is still stored as
        // true.
        assertNull(TemplateHome.nextStarted());
        assertTrue(PreferenceStore.getInstance().getBoolean("set_two_free_local", false));
    }
}
