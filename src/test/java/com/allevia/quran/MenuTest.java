/*
 * Robolectric tests of the floating button's drop-down menu. tapMenuItem opens the menu, finds its
 * item views by walking the window's view tree and taps one by position. Each test then pops the
 * started intent or checks the dialog or exit state. The expected item order is reading options,
 * share, store page, publisher page, mail, dialog and exit.
 */
package com.allevia.quran;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.allevia.bnadera.R;
import com.allevia.quran.reading.activity.QuranRewayaOption;
import com.shehabic.droppy.views.DroppyMenuItemView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

    /** Taps the floating button, then the menu's item at that position. */
    static void tapMenuItem(MainActivity main, int position) {
        main.findViewById(R.id.fav).performClick();
        // Idling runs queued main-thread work, so the menu views exist before the search below.
        shadowOf(Looper.getMainLooper()).idle();
        List<View> items = new ArrayList<>();
        collectItems(main.getWindow().getDecorView(), items);
        // Exactly seven items are expected, so a change in the menu's size fails here before any
        // tap.
        assertEquals(7, items.size());
        items.get(position).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void collectItems(View view, List<View> items) {
        // Item views are collected and not searched further; other groups are walked depth first
        // in child order.
        if (view instanceof DroppyMenuItemView) items.add(view);
        else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collectItems(((ViewGroup) view).getChildAt(i), items);
        }
    }

    static Intent started(MainActivity main) {
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void menuItemsDoTheirWork() {
        MainActivity main = MainActivityTest.launch();
        tapMenuItem(main, 0);
        assertEquals(QuranRewayaOption.class.getName(), started(main).getComponent().getClassName());
        tapMenuItem(main, 1);
        // Share and mail are started inside a chooser, so the real intent is read from
        // EXTRA_INTENT.
        Intent share = started(main).getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=com.allevia.bnadera"));
        tapMenuItem(main, 2);
        assertEquals("market://details?id=com.allevia.bnadera", started(main).getDataString());
        tapMenuItem(main, 3);
        assertEquals("market://search?q=pub:" + main.getString(R.string.publisher), started(main).getDataString());
        tapMenuItem(main, 4);
        Intent mail = started(main).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("mailto", mail.getData().getScheme());
        tapMenuItem(main, 5);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();
        tapMenuItem(main, 6);
        // Exit from the menu is expected to count one exit and finish, as the second back press
        // does.
        assertEquals(1, main.sharedPreferences.getInt("exit_counter", 0));
        assertTrue(main.isFinishing());
    }

    @Test
    public void storeLinksFallBackToTheWebStore() {
        MainActivity main = MainActivityTest.launch();
        ComponentName browser = new ComponentName("web", "Browser");
        IntentFilter httpLinks = new IntentFilter(Intent.ACTION_VIEW);
        httpLinks.addCategory(Intent.CATEGORY_DEFAULT);
        httpLinks.addDataScheme("http");
        // A browser activity that handles http VIEW links is registered, and checkActivities(true)
        // makes a start fail when no activity matches, so market links cannot open and the http
        // store addresses are expected instead.
        shadowOf(main.getPackageManager()).addActivityIfNotPresent(browser);
        shadowOf(main.getPackageManager()).addIntentFilterForActivity(browser, httpLinks);
        shadowOf(main.getApplication()).checkActivities(true);
        tapMenuItem(main, 2);
        assertEquals("http://play.google.com/store/apps/details?id=com.allevia.bnadera", started(main).getDataString());
        tapMenuItem(main, 3);
        assertEquals("http://play.google.com/store/search?q=pub:" + main.getString(R.string.publisher), started(main).getDataString());
    }
}
