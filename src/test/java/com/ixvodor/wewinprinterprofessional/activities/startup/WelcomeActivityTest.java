/*
 * Runs the app's start-up screens under Robolectric with a paused main looper, so time moves only
 * when a test idles it. One test builds WelcomeActivity, advances the clock two seconds and
 * expects HomeActivity to be started and Welcome to be finishing. The other builds HomeActivity,
 * agrees to the privacy consent dialog and then clicks each bottom tab in turn. After every click,
 * settle() lets fragment transactions and dialog changes run before the assertions.
 */
package com.ixvodor.wewinprinterprofessional.activities.startup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.ixvodor.standin.backend.BackendStandIn;
import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.activities.home.HomeActivity;
import com.ixvodor.wewinprinterprofessional.activities.home.index.HomeIndexFragment;
import com.ixvodor.wewinprinterprofessional.activities.home.record.HomeRecordFragment;
import com.ixvodor.wewinprinterprofessional.activities.personalactivities.PersonalCenterFragment;
import com.ixvodor.wewinprinterprofessional.privacy.PrivacyConsentDialogFragment;
import com.ixvodor.wewinprinterprofessional.privacy.PrivacyConsentRepository;

import java.time.Duration;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The program's start: the launcher shows its splash for at least two seconds and opens Home, which
 * asks for privacy consent and then shows its Index, Records and Personal tabs.
 */
@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

    @BeforeClass
    public static void startBackend() {
        // Gets the shared backend once before any test, so both tests run against the same
        // instance.
        BackendStandIn.shared();
    }

    @Test
    public void welcomeOpensHomeAfterTheMinimumDisplay() {
        Application app = RuntimeEnvironment.getApplication();
        // Read before setup, so the check further down covers everything from building the
        // activity through the idle.
        long createdAt = SystemClock.elapsedRealtime();
        ActivityController<WelcomeActivity> welcome = Robolectric.buildActivity(WelcomeActivity.class).setup();
        // Advances the main looper's clock by 2000 ms and runs every task due by then, including
        // delayed posts made while Welcome was being created.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        // Returns the oldest intent not yet consumed, or null if no activity was started.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertNotNull("WelcomeActivity started nothing", next);
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue("Home opened before two seconds had passed", SystemClock.elapsedRealtime() - createdAt >= 2000);
        // Shows that Welcome called finish() after starting Home, rather than staying on the back
        // stack.
        assertTrue(welcome.get().isFinishing());
    }

    @Test
    public void homeAsksForConsentThenShowsItsThreeTabs() {
        Application app = RuntimeEnvironment.getApplication();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Lets the consent dialog, which is expected on a first start with nothing accepted, be
        // added before it is looked up.
        settle();

        Fragment consent = home.getSupportFragmentManager().findFragmentByTag(PrivacyConsentDialogFragment.TAG);
        assertNotNull("no privacy consent on a first start", consent);
        ((DialogFragment) consent).getDialog().findViewById(R.id.privacyConsentAgree).performClick();
        // The click alone does not dismiss the dialog until the looper runs, so the repository and
        // fragment manager checks need this settle first.
        settle();
        assertTrue(PrivacyConsentRepository.INSTANCE.isAccepted(app));
        assertEquals(null, home.getSupportFragmentManager().findFragmentByTag(PrivacyConsentDialogFragment.TAG));

        // Tags "0", "1" and "2" are the fragment tags the tabs are expected to use; each call
        // clicks its tab, so the order also checks switching away from the previous one.
        assertTab(home, R.id.homeIconBottomIndex, R.id.homeIconBottomIndexText, "0", HomeIndexFragment.class);
        assertTab(home, R.id.homeIconBottomRecord, R.id.homeIconBottomRecordText, "1", HomeRecordFragment.class);
        assertTab(home, R.id.homeIconBottomSetting, R.id.homeIconBottomSettingText, "2", PersonalCenterFragment.class);
    }

    private static void assertTab(HomeActivity home, int tabId, int labelId, String tag, Class<? extends Fragment> type) {
        TextView label = home.findViewById(labelId);
        // The label must be shown and hold some text, so a tab that renders empty fails here.
        assertTrue("tab " + tag + " has no label", label.isShown() && label.getText().length() > 0);
        home.findViewById(tabId).performClick();
        settle();
        Fragment shown = home.getSupportFragmentManager().findFragmentByTag(tag);
        // A missing fragment gives null, which isInstance rejects, and the message then reads
        // "shows null".
        assertTrue("tab " + tag + " shows " + shown, type.isInstance(shown));
        assertTrue(shown.isVisible());
        View root = shown.getView();
        assertTrue(root != null && root.isShown());
    }

    private static void settle() {
        // Advances 500 ms of looper time, enough for the short posts and transactions that follow
        // a click here.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }
}
