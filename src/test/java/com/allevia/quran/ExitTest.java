/*
 * Robolectric tests of MainActivity's back-button exit flow, driven through the saved exit counter
 * and prompt flags in the default shared preferences. exitWith seeds those values, launches and
 * presses back twice. The tests then check the toast, the prompt, the stored flag, the started
 * intent or whether the activity is finishing. A SecurityManager turns System.exit into an
 * exception so the end of the process can be observed.
 */
package com.allevia.quran;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.TextView;

import com.allevia.bnadera.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.security.Permission;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@SuppressWarnings({"deprecation", "removal"})
public class ExitTest {

    /** Launches with the saved exit counter and flag, and presses back twice. */
    static MainActivity exitWith(int savedCounter, String flag) {
        // commit writes at once, so the values are in place before the activity reads them; the
        // flag "none" sets a key that no prompt uses.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putInt("exit_counter", savedCounter).putBoolean(flag, true).commit();
        MainActivity main = MainActivityTest.launch();
        main.onBackPressed();
        main.onBackPressed();
        return main;
    }

    static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void firstBackPressWarnsAndTheSecondExits() {
        MainActivity main = MainActivityTest.launch();
        main.onBackPressed();
        assertEquals(main.getString(R.string.press_to_exit), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertEquals(1, main.sharedPreferences.getInt("exit_counter", 0));
        assertTrue(main.isFinishing());
    }

    @Test
    public void promptsSaveTheirFlagAndStartTheirWork() {
        // Saved counters 1, 2 and 3 are expected to open the rate, share and contact prompts, in
        // that order.
        String[] flags = {"rate_key", "share_pressed", "contact_pressed"};
        int[] titles = {R.string.rate, R.string.App_Sharing, R.string.contact};
        for (int i = 0; i < 3; i++) {
            MainActivity main = exitWith(i + 1, "none");
            Dialog prompt = ShadowDialog.getLatestDialog();
            assertTrue(prompt.isShowing());
            assertEquals(main.getString(titles[i]), text(prompt, R.id.exit_dialogTitle));
            prompt.findViewById(R.id.confirm).performClick();
            assertTrue(main.sharedPreferences.getBoolean(flags[i], false));
            Intent started = shadowOf(main).getNextStartedActivity();
            // The rate intent is started directly, while share and contact are wrapped, with the
            // real intent under EXTRA_INTENT.
            Intent work = i == 0 ? started : started.getParcelableExtra(Intent.EXTRA_INTENT);
            // Joining data and EXTRA_TEXT lets one check cover both: market and mailto links sit
            // in the data, the share link in the text.
            String data = work.getDataString() + " " + work.getStringExtra(Intent.EXTRA_TEXT);
            assertTrue(data, data.contains(new String[]{"market:", "details?id=", "mailto:"}[i]));
            // Dismissing makes the next round's latest dialog its own prompt.
            prompt.dismiss();
        }
    }

    @Test
    public void aSavedFlagSkipsItsPromptAndOtherCountsFinish() {
        // A stored rate flag with counter 1 is expected to finish without creating a dialog, and
        // counter 5 matches no prompt.
        MainActivity main = exitWith(1, "rate_key");
        assertNull(main.dialog);
        assertTrue(main.isFinishing());
        assertTrue(exitWith(5, "none").isFinishing());
    }

    @Test
    public void theExitButtonAndCancellingEndTheProcess() {
        SecurityManager before = System.getSecurityManager();
        // Every permission is allowed except exit, which throws with its status, so System.exit
        // unwinds into the test instead of ending the JVM.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            MainActivity main = exitWith(1, "none");
            assertExits(() -> main.dialog.findViewById(R.id.cancel).performClick(), ExitConfirmListener.class);
            // cancel posts its callback, so idling the main looper is what runs the cancel
            // listener.
            main.dialog.cancel();
            assertExits(() -> shadowOf(Looper.getMainLooper()).idle(), ExitOnCancelListener.class);
        } finally {
            System.setSecurityManager(before);
        }
    }

    static void assertExits(Runnable action, Class<?> through) {
        try {
            action.run();
            fail("the process was not ended");
        } catch (SecurityException e) {
            // Passing needs status 0 and a stack frame from the given listener class, so the exit
            // must come through that listener.
            assertEquals("exit 0", e.getMessage());
            assertTrue(Arrays.stream(e.getStackTrace()).anyMatch(f -> f.getClassName().equals(through.getName())));
        }
    }
}
