/*
 * Robolectric tests of MainActivity's start-up and its buttons. launch runs the activity through
 * its whole start lifecycle. open clicks a view, checks which screen the click started, then
 * starts that screen with the very same intent, so a screen that needs the sender's extras is
 * built with them. The reading test also reads back the choice QuranRewayaOption stores.
 */
package com.allevia.quran;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.allevia.bnadera.R;
import com.allevia.quran.azkar_muslem.AzkaarMuslemActivity;
import com.allevia.quran.lestining.TabsActivity;
import com.allevia.quran.reading.activity.QuranActivity;
import com.allevia.quran.reading.activity.QuranRewayaOption;
import com.allevia.quran.werd.MyAzkaarListActivity;
import com.android.vending.expansion.downloader.PageTheme;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    static MainActivity launch() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Clicks the view and returns the screen it started, launched from the intent. */
    static Activity open(MainActivity main, int id, Class<? extends Activity> expected) {
        main.findViewById(id).performClick();
        Intent started = shadowOf(main).getNextStartedActivity();
        // getNextStartedActivity pops from a queue, so each open consumes exactly the intent its
        // own click started.
        assertEquals(expected.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(expected, started).setup().get();
    }

    @Test
    public void launchCountsItselfAndShowsHome() {
        MainActivity main = launch();
        // A fresh launch is expected to store 2; after 999 is written, the next launch is expected
        // to store 3, not 1000.
        assertEquals(2, main.sharedPreferences.getInt("app_opened", 0));
        // 0xFF000000 is opaque black.
        assertEquals(0xFF000000, main.getWindow().getStatusBarColor());
        assertTrue(main.findViewById(R.id.fav).isShown());
        main.sharedPreferences.edit().putInt("app_opened", 999).commit();
        assertEquals(3, launch().sharedPreferences.getInt("app_opened", 0));
    }

    @Test
    public void arabicLocaleHidesArabicSection() {
        Locale before = Locale.getDefault();
        try {
            // The default locale is set before each launch, and the finally restores it for later
            // tests.
            Locale.setDefault(new Locale("ar", "EG"));
            assertEquals(View.GONE, launch().findViewById(R.id.arabic_section).getVisibility());
            Locale.setDefault(Locale.ENGLISH);
            assertEquals(View.VISIBLE, launch().findViewById(R.id.arabic_section).getVisibility());
        } finally {
            Locale.setDefault(before);
        }
    }

    @Test
    public void buttonsOpenTheirScreens() {
        MainActivity main = launch();
        open(main, R.id.relative_offline, Activity_offline.class);
        open(main, R.id.relative_online, QuranSuraActivity.class);
        open(main, R.id.quan, TabsActivity.class);
        open(main, R.id.werd, MyAzkaarListActivity.class);
        assertEquals(main.getString(R.string.hisn), open(main, R.id.hisn, AzkaarMuslemActivity.class).getTitle());
    }

    @Test
    public void readQuranAsksForTheReadingOnce() {
        MainActivity main = launch();
        Activity option = open(main, R.id.lireQuran, QuranRewayaOption.class);
        // Tapping position 1 should store reading 2, since the option screen saves position plus
        // one.
        shadowOf(option.<android.widget.ListView>findViewById(R.id.list)).performItemClick(1);
        assertEquals(QuranActivity.class.getName(), shadowOf(option).getNextStartedActivity().getComponent().getClassName());
        assertTrue(option.isFinishing());
        assertEquals(2, PageTheme.getPageThemePref(main));
        // With a reading stored, the same button is expected to open QuranActivity directly.
        assertNotNull(open(main, R.id.lireQuran, QuranActivity.class));
    }
}
