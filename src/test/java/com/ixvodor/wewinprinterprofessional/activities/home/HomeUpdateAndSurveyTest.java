/*
 * Checks what HomeActivity shows unasked: the update dialog, built from the version object in the
 * backend's catalogue, and the survey card on its first tab. The class setup reaches that version
 * object through reflection and keeps it in a static field; tests change its versionNum or
 * forceFlag before Home or checkVersion reads it, and restoreVersion resets it after each test.
 * Every test also clears the app's singletons and records consent first. Dialogs are found through
 * ShadowDialog.getLatestDialog, and results are awaited by moving the main looper's clock on in 20
 * ms steps.
 */
package com.ixvodor.wewinprinterprofessional.activities.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.base.model.room.MakeidDB;
import com.base.model.utils.MultiLanguageUtils;
import com.google.gson.JsonObject;
import com.ixvodor.standin.backend.BackendStandIn;
import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.activities.custom.CustomNewVersionDialog;
import com.ixvodor.wewinprinterprofessional.activities.datafactory.AppUIFactory;
import com.ixvodor.wewinprinterprofessional.activities.datafactory.ConfigLinkDataFactory;
import com.ixvodor.wewinprinterprofessional.activities.survey.UserSurveyDataFactory;
import com.ixvodor.wewinprinterprofessional.activities.web.WebActivity;
import com.ixvodor.wewinprinterprofessional.databinding.FragmentHomeIndexBinding;
import com.ixvodor.wewinprinterprofessional.databinding.IncludeHomeUserSurveyBinding;
import com.ixvodor.wewinprinterprofessional.databinding.LayoutHomePopupLabelTipsBinding;
import com.ixvodor.wewinprinterprofessional.http.HttpRepository;
import com.ixvodor.wewinprinterprofessional.privacy.PrivacyConsentRepository;
import com.ixvodor.wewinprinterprofessional.utils.CustomVersionCheckUtils;

import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.Supplier;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

/**
 * What Home offers by itself once the privacy consent is given: the app update (the backend stand-in's
 * version data decides) and the user survey card.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class HomeUpdateAndSurveyTest {
    /**
     * Kept for its url, against which the survey page's address is checked.
     */
    private static BackendStandIn backend;
    /**
     * A live object inside the backend's catalogue data: what is set on it is what the backend
     * serves next.
     */
    private static JsonObject version;
    /**
     * The version served by default; the update test expects it offered, so it must be newer than
     * the installed version.
     */
    private static final String VERSION = "1.9.2";

    @BeforeClass
    public static void startBackend() {
        // shared() returns one backend for the whole run, so both test classes talk to the same
        // one.
        backend = BackendStandIn.shared();
        // the stand-in's version data (catalogue.json), changed by the forced-update cases
        version = ((JsonObject) ReflectionHelpers.getField(ReflectionHelpers.getField(backend, "catalogue"), "data")).getAsJsonObject("version");
    }

    /**
     * The app's process-wide singletons keep the Application (and its preferences) they were made
     * with; each test runs with a new one.
     */
    @Before
    public void dropSingletonsOfEarlierTests() {
        ReflectionHelpers.setStaticField(HttpRepository.class, "httpRepository", null);
        ReflectionHelpers.setStaticField(MakeidDB.class, "INSTANCE", null);
        // These three are cleared as well, since the survey and help-link checks go through them.
        ReflectionHelpers.setStaticField(MultiLanguageUtils.class, "instance", null);
        ReflectionHelpers.setStaticField(ConfigLinkDataFactory.class, "instance", null);
        ReflectionHelpers.setStaticField(UserSurveyDataFactory.class, "instance", null);
        AppUIFactory.destroyInstance();
        PrivacyConsentRepository.INSTANCE.persistAccepted(RuntimeEnvironment.getApplication());
    }

    @After
    public void restoreVersion() {
        // Runs after failing tests too, so no forced flag or changed number reaches the next test.
        version.addProperty("versionNum", VERSION);
        version.addProperty("forceFlag", 0);
    }

    @Test
    public void homeOffersTheNewerVersionAndUpdateOpensTheDownloadPage() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The method reference polls the latest dialog until an update dialog is showing.
        CustomNewVersionDialog dialog = await(HomeUpdateAndSurveyTest::shownUpdate);
        assertNotNull("no update offered", dialog);
        View root = dialog.getWindow().getDecorView();
        // The dialog shows versionNum with a leading V.
        assertEquals("V" + VERSION, ((TextView) root.findViewById(R.id.text_version)).getText().toString());
        assertEquals("Faster label search and two new industry templates.",
                ((TextView) root.findViewById(R.id.newVersionDialogContent)).getText().toString());
        assertEquals(View.VISIBLE, root.findViewById(R.id.image_close).getVisibility());

        // Update must start ACTION_VIEW on the download page and close the dialog.
        root.findViewById(R.id.newVersionDialogUpdateBtn).performClick();
        Intent download = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals("https://app-download.example/download/app/pro-app.html", download.getDataString());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void aForcedUpdateCannotBeClosedOrCancelled() throws Exception {
        // Set before Home starts, so its first check already sees a forced update.
        version.addProperty("forceFlag", 1);
        Robolectric.buildActivity(HomeActivity.class).setup();
        CustomNewVersionDialog dialog = await(HomeUpdateAndSurveyTest::shownUpdate);
        assertNotNull("no update offered", dialog);

        assertEquals(View.GONE, dialog.getWindow().getDecorView().findViewById(R.id.image_close).getVisibility());
        assertFalse(shadowOf(dialog).isCancelableOnTouchOutside());
        // onBackPressed stands for the back key here; the dialog must stay showing.
        dialog.onBackPressed();
        assertTrue("back closed a forced update", dialog.isShowing());
    }

    @Test
    public void versionsAreComparedNumberByNumber() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertNotNull(await(HomeUpdateAndSurveyTest::shownUpdate));
        // Dismissed so shownUpdate gives null until a new update dialog shows.
        ShadowDialog.getLatestDialog().dismiss();

        version.addProperty("versionNum", "1.9.1");
        CustomVersionCheckUtils.checkVersion(home);
        // 50 rounds, about 1 s, are given for a dialog that must not come; 1.9.1 is the version
        // taken as installed.
        assertNull("the installed version was offered", await(HomeUpdateAndSurveyTest::shownUpdate, 50));

        // Compared number by number, 1.10.0 beats 1.9.1 since 10 > 9; compared as strings it would
        // lose, because its character '1' sorts before '9'.
        version.addProperty("versionNum", "1.10.0");
        CustomVersionCheckUtils.checkVersion(home);
        CustomNewVersionDialog dialog = await(HomeUpdateAndSurveyTest::shownUpdate);
        assertNotNull("1.10.0 was not taken for newer than 1.9.1", dialog);
        assertEquals("V1.10.0", ((TextView) dialog.findViewById(R.id.text_version)).getText().toString());
    }

    @Test
    public void theSurveyCardOfHomeOpensTheSurveyAfterThreePrintedLabels() throws Exception {
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        // surveyCard waits for the help links first, since the card is read only after they
        // arrive.
        IncludeHomeUserSurveyBinding card = surveyCard(controller.get());
        assertEquals("the survey was offered before anything was printed", View.GONE, card.getRoot().getVisibility());

        for (int i = 0; i < 3; i++) {
            // Three successful prints, the count the test name gives for the survey to be offered.
            UserSurveyDataFactory.get().recordSuccessfulLabel();
        }
        // The card must show on resume, without a new activity.
        controller.pause().resume();
        assertEquals(View.VISIBLE, card.getRoot().getVisibility());
        card.homeSurveyRoot.performClick();

        Intent intent = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), intent.getComponent().getClassName());
        // The WebActivity is built from the intent so its WebView's loaded address can be read.
        WebActivity page = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        WebView web = findView(page.getWindow().getDecorView(), WebView.class);
        String url = shadowOf(web).getLastLoadedUrl();
        // Robolectric's WebView only records the address; fetch then reads the page from the
        // backend to check its content.
        assertTrue(url, url.startsWith(backend.url() + "/help.example/survey"));
        assertTrue("the survey is not served", fetch(url).contains("How can labels be made easier for you?"));
    }

    @Test
    public void aClosedSurveyCardStaysClosed() throws Exception {
        for (int i = 0; i < 3; i++) {
            UserSurveyDataFactory.get().recordSuccessfulLabel();
        }
        IncludeHomeUserSurveyBinding card = surveyCard(Robolectric.buildActivity(HomeActivity.class).setup().get());
        assertEquals(View.VISIBLE, card.getRoot().getVisibility());
        card.homeSurveyClose.performClick();
        assertEquals(View.GONE, card.getRoot().getVisibility());

        // A new activity must keep the card closed, so the closed state outlives the one it was
        // closed in.
        card = surveyCard(Robolectric.buildActivity(HomeActivity.class).setup().get());
        assertEquals("a closed survey came back", View.GONE, card.getRoot().getVisibility());
    }

    @Test
    public void withTheSurveyCardShownATapOnNewLabelStillOpensTheNewLabelSheet() throws Exception {
        for (int i = 0; i < 3; i++) {
            UserSurveyDataFactory.get().recordSuccessfulLabel();
        }
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        IncludeHomeUserSurveyBinding card = surveyCard(home);
        assertEquals(View.VISIBLE, card.getRoot().getVisibility());

        // a finger on the middle of the New label card, as the screen lays it out
        Rect create = new Rect();
        home.findViewById(R.id.homeIndexCreateHeaderRoot).getGlobalVisibleRect(create);
        long now = SystemClock.uptimeMillis();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // Action values give times now and now+50; sending the events through the decor view
            // goes through normal touch handling, so a view lying over the card would take them.
            home.getWindow().getDecorView().dispatchTouchEvent(
                    MotionEvent.obtain(now, now + action * 50, action, create.exactCenterX(), create.exactCenterY(), 0));
        }
        // Runs what the tap posted, such as showing the sheet.
        settle();

        assertEquals("the tap closed the survey card", View.VISIBLE, card.getRoot().getVisibility());
        assertNotNull("the new-label sheet did not open", await(() -> {
            for (Fragment f : home.getSupportFragmentManager().getFragments()) {
                // The sheet is known by its view's binding type, as it has no text to look for.
                if (f.getView() != null && DataBindingUtil.getBinding(f.getView()) instanceof LayoutHomePopupLabelTipsBinding) {
                    return f;
                }
            }
            return null;
        }));
    }

    /**
     * The survey card of Home's first tab, once the help links have arrived.
     */
    private static IncludeHomeUserSurveyBinding surveyCard(HomeActivity home) throws Exception {
        assertNotNull("no help links", await(() -> ConfigLinkDataFactory.get().getConfig()));
        settle();
        // Home's first tab is the fragment tagged "0".
        Fragment index = home.getSupportFragmentManager().findFragmentByTag("0");
        FragmentHomeIndexBinding binding = DataBindingUtil.getBinding(index.getView());
        return binding.homeIndexUserSurvey;
    }

    private static CustomNewVersionDialog shownUpdate() {
        // getLatestDialog returns the last dialog made even once dismissed, so it counts only
        // while showing.
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog instanceof CustomNewVersionDialog && dialog.isShowing() ? (CustomNewVersionDialog) dialog : null;
    }

    private static String fetch(String url) throws Exception {
        // Reads the whole body from the backend as UTF-8.
        return new String(new URL(url).openStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    /**
     * Depth-first; the first view of the type in child order, or null.
     */
    private static <T extends View> T findView(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = findView(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void settle() {
        // Runs the tasks due now on the main looper, without moving its clock.
        ShadowLooper.idleMainLooper();
    }

    private static <T> T await(Supplier<T> value) throws InterruptedException {
        return await(value, 500);
    }

    /**
     * Runs the main looper (where the app's HTTP callbacks and Home's delayed checks land) until the
     * value is there, for up to the given number of 20 ms rounds.
     */
    private static <T> T await(Supplier<T> value, int rounds) throws InterruptedException {
        T v;
        for (int round = 0; (v = value.get()) == null && round < rounds; round++) {
            // idleFor moves the looper clock on 20 ms and runs what comes due, so delayed posts
            // fire; the sleep gives network threads time to post.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        return v;
    }
}
