/*
 * Robolectric tests for building a sura playlist and for the online sura list flow. The first test
 * feeds a reciter folder and a comma-separated sura string to BuildPlayList and checks which
 * entries survive and whether each path points at the device file or the web base. The second
 * launches the main activity under a borrowed package name and opens the sura list from the
 * started intent. It then clicks items against shadow media players registered per URL.
 */
package com.allevia.quran;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.allevia.bnadera.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class SuraListTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void buildPlayListPrefersTheFileOnTheDeviceAndSkipsBadTokens() throws Exception {
        // Only 002.mp3 exists under folder x, so sura 2 should resolve on the device while sura 1
        // falls back to the web link.
        new File(folder.newFolder("x"), "002.mp3").createNewFile();
        String sdPath = folder.getRoot() + File.separator;
        // The test expects three entries, for 2, 1 and 114, so padded tokens are accepted while 0,
        // abc and 115 are left out.
        ArrayList<AuthorClass> list = new SuraListClass().BuildPlayList("x", "2, 0,1 ,abc,115,114", sdPath, "http://web");
        assertEquals(3, list.size());
        assertTrue(list.get(0).OnDevice);
        assertEquals(sdPath + "x/002.mp3", list.get(0).Path);
        assertFalse(list.get(1).OnDevice);
        assertEquals("http://web/001.mp3", list.get(1).Path);
        assertEquals("114. an-Nas (The Men", list.get(2).SuraEnglish);
    }

    @Test
    public void onlineListsAndPlaysTheReciterSuras() {
        MainActivity main = MainActivityTest.launch();
        // each reciter's build has its own package name: this one is com.allevia.ghamdi's
        Object apk = ReflectionHelpers.getField(main.getBaseContext(), "mPackageInfo");
        String packageName = ReflectionHelpers.getField(apk, "mPackageName");
        // The name is swapped only around the click and restored after, so the click sees the
        // reciter's package while the rest of the test keeps the real one.
        ReflectionHelpers.setField(apk, "mPackageName", "com.allevia.ghamdi");
        main.findViewById(R.id.relative_online).performClick();
        ReflectionHelpers.setField(apk, "mPackageName", packageName);
        Intent started = shadowOf(main).getNextStartedActivity();
        // Robolectric only records the started intent, so the sura activity is built by hand from
        // its extras.
        QuranSuraActivity suras = Robolectric.buildActivity(QuranSuraActivity.class,
                new Intent(main, QuranSuraActivity.class).putExtras(started)).setup().get();
        assertEquals("سعد الغامدي", suras.getTitle());
        ListView list = suras.findViewById(R.id.list);
        assertEquals(114, list.getAdapter().getCount());

        String link = started.getStringExtra("Web_link") + "/002.mp3";
        DataSource media = DataSource.toDataSource(link);
        // Duration 1000 ms with zero preparation delay lets the shadow player prepare and start
        // for this URL.
        ShadowMediaPlayer.addMediaInfo(media, new ShadowMediaPlayer.MediaInfo(1000, 0));
        shadowOf(list).performItemClick(1);
        // Idling the main looper runs the queued prepare and start callbacks before the asserts.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(media, shadowOf(suras.player).getDataSource());
        assertTrue(suras.player.isPlaying());

        shadowOf(list).performItemClick(2); // no media registered: it cannot be played
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(suras.getString(R.string.cannot_play), ShadowToast.getTextOfLatestToast());
        // A failed play shows the toast but leaves the activity open.
        assertFalse(suras.isFinishing());
    }
}
