/*
 * Robolectric tests of the app's first and later starts and of its exit. LoadingActivity shows an
 * AlertDialog on first start. Agreeing stores the "is_privacypolicy_show" flag, leaves
 * chinese_practice.db and starts MainActivity, whose pager and tab indicator are then checked in
 * both directions. Disagreeing finishes with no next activity, and a stored flag skips the dialog.
 * The steps that run after a delay are reached by idling the main looper on Robolectric's clock,
 * and the exit is caught as an exception.
 */
package com.dralelix.primchinese;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.brinotia.base.db.SharedPreferenceUtil;
import com.dralelix.primchinese.activity.LoadingActivity;
import com.dralelix.primchinese.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.security.Permission;
import java.time.Duration;

/** Start and exit. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * JUnit runs this before every test, so each one starts with the data folder made and the
     * stale master copy deleted.
     */
    @Before
    public void setUp() {
        TestDevice.reset();
    }

    @Test
    public void agreeingToPrivacyLeadsToMainWithFiveTabs() {
        LoadingActivity loading = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        // The dialog is taken as the latest one Robolectric recorded; the cast fails the test if
        // LoadingActivity showed some other kind.
        AlertDialog privacy = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(privacy.isShowing());
        privacy.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Two seconds on the test clock let the delayed work after the click run, including the
        // start of the next activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        // A missing key reads as the default false, so true here means the agreement was written.
        assertTrue(SharedPreferenceUtil.getValue(loading, "is_privacypolicy_show", Boolean.class, false));
        assertTrue(new File(loading.getDatabasePath("chinese_practice.db").getPath()).exists());
        assertTrue(loading.isFinishing());
        // The started intent is taken off Robolectric's queue, so a second call would not return
        // it again.
        Intent next = shadowOf(loading).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        // MainActivity is built from the same intent, so it gets whatever extras LoadingActivity
        // put in it.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        ViewPager pager = main.findViewById(R.id.view_pager);
        ViewGroup tabs = main.findViewById(R.id.indicator);
        // Index order matters: the indicator child at 3 should match the pager page titled 朗诵.
        String[] titles = {"生字", "课文", "小升初", "朗诵", "我的"};
        assertEquals(titles.length, pager.getAdapter().getCount());
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], pager.getAdapter().getPageTitle(i));
        }
        tabs.getChildAt(3).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, pager.getCurrentItem());
        assertTrue(tabs.getChildAt(3).isSelected());
        // This checks the link from the pager back to the indicator: only the new tab is selected
        // and the old one is cleared.
        pager.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(tabs.getChildAt(1).isSelected());
        assertFalse(tabs.getChildAt(3).isSelected());
    }

    @Test
    public void disagreeingLeavesWithoutMain() {
        LoadingActivity loading = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(loading.isFinishing());
        // Null means nothing was queued, so the refusal must not go on to MainActivity.
        assertNull(shadowOf(loading).getNextStartedActivity());
        assertFalse(SharedPreferenceUtil.getValue(loading, "is_privacypolicy_show", Boolean.class, false));
    }

    @Test
    public void secondStartSkipsPrivacyDialog() {
        // Storing the flag before the activity is built is what makes this a second start.
        SharedPreferenceUtil.saveValue(RuntimeEnvironment.getApplication(), "is_privacypolicy_show", true);
        LoadingActivity loading = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        // Robolectric clears recorded dialogs between tests, so null means this start showed none.
        assertNull(ShadowDialog.getLatestDialog());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNotNull(shadowOf(loading).getNextStartedActivity());
    }

    @Test
    @Config(instrumentedPackages = "com.dralelix.primchinese.activity") // its wall clock follows the test clock
    public void backTwiceWithinTwoSecondsLeaves() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // With checkExit throwing, System.exit(0) surfaces as a SecurityException instead of
        // ending the test JVM; the empty checkPermission lets every other call, including the
        // restore in finally, go through.
        SecurityManager old = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }

            @Override
            public void checkPermission(Permission perm) {
            }
        });
        // This is set only just before the third press, so the catch can tell which press caused
        // the exit.
        boolean lastPress = false;
        ShadowSystemClock.advanceBy(Duration.ofSeconds(10)); // a device's clock is far from zero
        try {
            // Trace on the test clock: the first press at 10 s shows the toast. The second comes
            // 2100 ms later, which is over 2 s, so it only shows the toast again. The third comes
            // 1900 ms after that, within 2 s, and exits.
            assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, back));
            assertEquals("连续点击两次退出", ShadowToast.getTextOfLatestToast());
            // Too slow: only the toast again.
            ShadowSystemClock.advanceBy(Duration.ofMillis(2100));
            ShadowToast.reset();
            assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, back));
            assertEquals("连续点击两次退出", ShadowToast.getTextOfLatestToast());
            ShadowSystemClock.advanceBy(Duration.ofMillis(1900));
            lastPress = true;
            main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
            fail("the second press within 2 s leaves the app");
        } catch (SecurityException e) {
            // If an earlier press had exited, lastPress would still be false here.
            assertTrue("only the press within 2 s leaves", lastPress);
            assertEquals("exit 0", e.getMessage());
        } finally {
            // The old manager is restored even on failure, so later tests can still exit normally.
            System.setSecurityManager(old);
        }
    }
}
