/*
 * Exercises the personal-centre tab of the home screen under Robolectric: privacy switch,
 * language, locale, copied link, unit, API environment unlock, help, About and the user guide.
 * openPersonalCenter builds a home activity, taps the settings icon and returns the data binding
 * of the fragment tagged "2". A tap on one of its rows starts an activity, which open() takes from
 * the home activity's shadow and builds with the same intent. Static singletons are cleared before
 * each test so they bind to that test's Application, and the default Locale is put back
 * afterwards. The remaining helpers search view trees by type, text or click listener, and idle
 * the main looper so posted work runs.
 */
package com.ixvodor.wewinprinterprofessional.activities.personalactivities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.base.model.event.UnitChangedEvent;
import com.base.model.http.ApiEnvironment;
import com.base.model.room.MakeidDB;
import com.base.model.utils.CacheUtils;
import com.base.model.utils.MultiLanguageUtils;
import com.ixvodor.standin.backend.BackendStandIn;
import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.activities.agreement.AgreementShowActivity;
import com.ixvodor.wewinprinterprofessional.activities.datafactory.AppUIFactory;
import com.ixvodor.wewinprinterprofessional.activities.datafactory.ConfigLinkDataFactory;
import com.ixvodor.wewinprinterprofessional.activities.datafactory.PrivacyOpenFactory;
import com.ixvodor.wewinprinterprofessional.activities.feedback.FeedbackActivity;
import com.ixvodor.wewinprinterprofessional.activities.home.HomeActivity;
import com.ixvodor.wewinprinterprofessional.activities.mainActivity;
import com.ixvodor.wewinprinterprofessional.activities.instruction.InstructionActivity;
import com.ixvodor.wewinprinterprofessional.activities.language.LanguageActivity;
import com.ixvodor.wewinprinterprofessional.activities.survey.UserSurveyDataFactory;
import com.ixvodor.wewinprinterprofessional.databinding.ActivityHelperWebViewBinding;
import com.ixvodor.wewinprinterprofessional.databinding.ActivityUseHelpBinding;
import com.ixvodor.wewinprinterprofessional.databinding.FragmentPersonalCenterBinding;
import com.ixvodor.wewinprinterprofessional.http.HttpRepository;
import com.ixvodor.wewinprinterprofessional.privacy.PrivacyConsentRepository;

import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.function.Supplier;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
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
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * The settings, help and About pages of the personal centre (Home's third tab), each opened the way
 * the user opens it, against the backend stand-in (app.backend.url points the app at it).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class PersonalCenterJobsTest {
    private static BackendStandIn backend;
    /**
     * Captured when JUnit builds the instance for each test, so restoreLocale undoes a test that
     * switches the default, such as the language one.
     */
    private final Locale locale = Locale.getDefault();

    @BeforeClass
    public static void startBackend() {
        backend = BackendStandIn.shared();
    }

    /**
     * The app's process-wide singletons keep the Application (and its preferences) they were made
     * with; each test runs with a new one.
     */
    @Before
    public void dropSingletonsOfEarlierTests() {
        // Static fields are cleared by name through reflection; if a field is renamed, this step
        // fails before the test body runs.
        ReflectionHelpers.setStaticField(HttpRepository.class, "httpRepository", null);
        ReflectionHelpers.setStaticField(MakeidDB.class, "INSTANCE", null);
        ReflectionHelpers.setStaticField(MultiLanguageUtils.class, "instance", null);
        ReflectionHelpers.setStaticField(ConfigLinkDataFactory.class, "instance", null);
        ReflectionHelpers.setStaticField(UserSurveyDataFactory.class, "instance", null);
        ReflectionHelpers.setStaticField(ApiEnvironment.class, "overrideUrl", null);
        AppUIFactory.destroyInstance();
        // Records privacy acceptance on this test's Application, since each test gets a new one.
        PrivacyConsentRepository.INSTANCE.persistAccepted(RuntimeEnvironment.getApplication());
    }

    @After
    public void restoreLocale() {
        Locale.setDefault(locale);
    }

    /**
     * Turning the switch off must update three places at once: the factory's flag, its request
     * gate, and the "privacy_open_state" preference.
     */
    @Test
    public void thePrivacySwitchTurnsPersonalisedContentOffAndStaysOff() throws Exception {
        FragmentPersonalCenterBinding personal = openPersonalCenter();
        personal.personalCenterPrivacyButton.performClick();
        PrivacyOpenActivity page = open(personal, PrivacyOpenActivity.class);
        // The first CheckBox in a depth-first walk of the decor view is taken as the switch.
        CheckBox toggle = findView(page.getWindow().getDecorView(), CheckBox.class);
        assertTrue("personalised content starts switched on", toggle.isChecked());

        toggle.performClick();
        assertFalse(PrivacyOpenFactory.get().isOpen());
        assertFalse("the editor still sends its AI log", PrivacyOpenFactory.get().shouldRequest());
        assertEquals("close", RuntimeEnvironment.getApplication().getSharedPreferences("privacy_open", Context.MODE_PRIVATE)
                .getString("privacy_open_state", ""));

        // A fresh page reads the stored state back, showing that the setting persists rather than
        // living only in memory.
        PrivacyOpenActivity again = Robolectric.buildActivity(PrivacyOpenActivity.class).setup().get();
        assertFalse(findView(again.getWindow().getDecorView(), CheckBox.class).isChecked());
    }

    @Test
    public void aChosenLanguageIsSavedAndTheAppRestartsInTheEditor() throws Exception {
        FragmentPersonalCenterBinding personal = openPersonalCenter();
        personal.personalCenterLanguageInformationBtn.performClick();
        LanguageActivity page = open(personal, LanguageActivity.class);
        RecyclerView list = page.findViewById(R.id.languageRecycler);
        // A RecyclerView adds row views only during layout; without an exact measure and layout,
        // getChildCount stays 0 and row() finds nothing.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 2000);
        View chinese = row(list, "中文简体");
        assertNotNull("Chinese is not offered", chinese);
        // The row's first view with a click listener takes the tap, wherever it sits inside the
        // row.
        clickableIn(chinese).performClick();
        // The title bar's done button is only reachable through the builder's private rightView
        // field.
        View done = ReflectionHelpers.getField(page.getSimpleTitleBarBuilder(), "rightView");
        done.performClick();

        // The Chinese row must store selection 1, the same value the copy-link test saves to
        // switch the link.
        assertEquals(1, MultiLanguageUtils.getInstance(page).getSelectLanguage());
        assertEquals(Locale.SIMPLIFIED_CHINESE, Locale.getDefault());
        // The restart is checked by its target, the new-task flag and the language page finishing.
        Intent restart = shadowOf(page).getNextStartedActivity();
        assertNotNull("the app did not restart", restart);
        assertEquals(mainActivity.class.getName(), restart.getComponent().getClassName());
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertTrue(page.isFinishing());
    }

    @Test
    public void withNoChosenLanguageAKoreanOrJapaneseDeviceShowsTheAppInItsOwnLanguage() throws Exception {
        // The "+" adds a locale to the current qualifiers, keeping the screen size from @Config;
        // no language has been chosen because each test gets a fresh Application.
        RuntimeEnvironment.setQualifiers("+ko-rKR");
        assertEquals(Locale.KOREA, openPersonalCenter().getRoot().getResources().getConfiguration().getLocales().get(0));
        RuntimeEnvironment.setQualifiers("+ja-rJP");
        assertEquals(Locale.JAPAN, openPersonalCenter().getRoot().getResources().getConfiguration().getLocales().get(0));
    }

    @Test
    public void theCopiedSupportLinkFollowsTheAppLanguage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        FragmentPersonalCenterBinding personal = openPersonalCenter();
        personal.personalCenterCopyLink.performClick();
        // The first copy uses the global link while no language is saved.
        assertEquals("https://www.label-support.example/global/support", copyLink(personal));
        assertEquals(app.getString(R.string.copy_link_success), ShadowToast.getTextOfLatestToast());

        MultiLanguageUtils.getInstance(app).saveLanguage(1);
        // Without the wait, the second tap lands inside the one-second throttle and opens no
        // dialog.
        waitOutClickThrottle();
        personal.personalCenterCopyLink.performClick();
        assertEquals("https://www.label-support.example/zh/support", copyLink(personal));
    }

    @Test
    public void theChosenUnitIsSavedAndAnnouncedOnlyWhenItChanges() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        UnitEvents events = new UnitEvents();
        // Unregistered in finally so the subscriber does not stay on the default bus and collect
        // events from later tests.
        EventBus.getDefault().register(events);
        try {
            FragmentPersonalCenterBinding personal = openPersonalCenter();
            // Picks whichever unit is not stored, so the first pick always changes it: stored 2
            // gives other 1, option text_in and expected text "inch"; anything else gives 2,
            // text_mm and "mm".
            int other = CacheUtils.FLAG_PERSONAL_UNI.getValue(app) == 2 ? 1 : 2;
            int option = other == 2 ? R.id.text_mm : R.id.text_in;

            personal.personalCenterUnitInformationBtn.performClick();
            pick(option);
            assertEquals(other, (int) CacheUtils.FLAG_PERSONAL_UNI.getValue(app));
            assertEquals(other == 2 ? "mm" : "inch", personal.getViewModel().unitText.get());
            assertEquals(1, events.units.size());
            assertEquals(other, events.units.get(0).intValue());

            waitOutClickThrottle();
            personal.personalCenterUnitInformationBtn.performClick();
            pick(option);
            // Picking the unit that is now stored must not post a second event.
            assertEquals("the same unit was announced again", 1, events.units.size());
        } finally {
            EventBus.getDefault().unregister(events);
        }
    }

    @Test
    public void tappingTheAboutLogoEightTimesUnlocksTheApiEnvironmentSwitch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The controller is kept so pause and resume can stand for coming back to the personal
        // centre.
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = controller.get();
        FragmentPersonalCenterBinding personal = personalTab(home);
        assertEquals(View.GONE, personal.personalCenterApiEnvLayout.getVisibility());

        personal.personalCenterAboutLayout.performClick();
        AboutMakeIdActivity about = open(personal, AboutMakeIdActivity.class);
        View logo = findView(about.getWindow().getDecorView(), ImageView.class);
        // Seven taps leave one to go, so the toast must be remainingToast(1) and the entry still
        // hidden.
        for (int i = 0; i < 7; i++) {
            logo.performClick();
        }
        assertEquals(ApiEnvironment.LogoUnlockClickTracker.remainingToast(1), ShadowToast.getTextOfLatestToast());
        assertFalse(ApiEnvironment.isEntryVisible(app));
        logo.performClick();
        assertEquals(ApiEnvironment.UNLOCKED_TOAST, ShadowToast.getTextOfLatestToast());

        // back on the personal centre
        controller.pause().resume();
        assertEquals(View.VISIBLE, personal.personalCenterApiEnvLayout.getVisibility());
        personal.personalCenterApiEnvLayout.performClick();
        // Moves the main-looper clock 100 ms ahead so the delayed work that shows the environment
        // list runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // The entry's label and URL sit in one text view; the tap goes to its nearest clicking
        // ancestor.
        View uat = clickableAbove(findText(home.getWindow().getDecorView(), "UAT环境\n" + ApiEnvironment.UAT_URL));
        assertNotNull("the environments are not listed", uat);
        uat.performClick();

        assertEquals(ApiEnvironment.UAT_URL, app.getSharedPreferences("api_environment_debug", Context.MODE_PRIVATE).getString("base_url", ""));
        assertEquals(ApiEnvironment.UAT_URL, ApiEnvironment.getBaseUrl());
        // The restart is detected as the process killing its own pid.
        assertTrue("the app was not restarted", ShadowProcess.wasKilled(android.os.Process.myPid()));
    }

    @Test
    public void logoTapsMoreThanThreeSecondsApartStartCountingAgain() throws Exception {
        AboutMakeIdActivity about = Robolectric.buildActivity(AboutMakeIdActivity.class).setup().get();
        View logo = findView(about.getWindow().getDecorView(), ImageView.class);
        for (int i = 0; i < 7; i++) {
            logo.performClick();
        }
        // Moving the shadowed clock 4 s ahead, past the three-second window, must discard the
        // first seven taps: 7 + 7 would reach 8 if they still counted, but only the later seven
        // do, and one more makes the eighth.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(4));
        for (int i = 0; i < 7; i++) {
            logo.performClick();
        }
        assertFalse("taps before the pause still counted", ApiEnvironment.isEntryVisible(about));
        logo.performClick();
        assertTrue(ApiEnvironment.isEntryVisible(about));
    }

    @Test
    public void theHelpCentreShowsTheSupportPageAndOffersFeedbackThere() throws Exception {
        FragmentPersonalCenterBinding personal = openPersonalCenter();
        personal.personalCenterHelpLayout.performClick();
        HelperWebViewActivity help = open(personal, HelperWebViewActivity.class);
        // The WebView is awaited because it may be added only after a callback reaches the main
        // looper.
        WebView web = await(() -> findView(help.getWindow().getDecorView(), WebView.class));
        assertNotNull("no help page", web);
        String url = shadowOf(web).getLastLoadedUrl();
        // The page is loaded through the backend's URL, with the support host as the first path
        // segment.
        assertTrue(url, url.startsWith(backend.url() + "/www.label-support.example/global/support"));
        assertTrue("the support page is not served", fetch(url).contains("send feedback with pictures"));

        ActivityHelperWebViewBinding binding = DataBindingUtil.findBinding(help.findViewById(R.id.layout_feedback));
        // The shadow WebView does not run page loads, so the client's onPageFinished is called by
        // hand for each URL.
        shadowOf(web).getWebViewClient().onPageFinished(web, url);
        assertEquals(View.VISIBLE, binding.layoutFeedback.getVisibility());
        binding.layoutFeedback.performClick();
        assertEquals(FeedbackActivity.class.getName(), shadowOf(help).getNextStartedActivity().getComponent().getClassName());

        // A finished load on any other page of the help centre must hide the feedback entry again.
        shadowOf(web).getWebViewClient().onPageFinished(web, backend.url() + "/www.label-support.example/global/support/article-7");
        assertEquals("feedback offered away from the help centre's start page", View.GONE, binding.layoutFeedback.getVisibility());
    }

    @Test
    public void theAboutPageShowsTheVersionAndOpensTheAgreements() throws Exception {
        FragmentPersonalCenterBinding personal = openPersonalCenter();
        personal.personalCenterAboutLayout.performClick();
        AboutMakeIdActivity about = open(personal, AboutMakeIdActivity.class);
        View root = about.getWindow().getDecorView();

        // The version must appear exactly as the formatted string resource renders it.
        assertNotNull("no version", findText(root, about.getString(R.string.screen_about_version, "1.0.6")));
        clickableAbove(findText(root, about.getString(R.string.user_agreement_title))).performClick();
        Intent terms = shadowOf(about).getNextStartedActivity();
        assertEquals(AgreementShowActivity.class.getName(), terms.getComponent().getClassName());
        assertTrue(terms.getBooleanExtra("agreement", false));
        clickableAbove(findText(root, about.getString(R.string.privacy_agreement_title))).performClick();
        // The extra defaults to true here, so reading false proves the privacy page set it to
        // false explicitly.
        assertFalse(shadowOf(about).getNextStartedActivity().getBooleanExtra("agreement", true));
    }

    @Test
    public void theUserGuideOfTheHelpMenuShowsTheInstructionsPage() throws Exception {
        // the help menu of the personal centre that the older home screen opens
        PersonalCenterActivity center = Robolectric.buildActivity(PersonalCenterActivity.class).setup().get();
        center.findViewById(R.id.personalCenterHelpLayout).performClick();
        Intent intent = shadowOf(center).getNextStartedActivity();
        assertEquals(UseHelpActivity.class.getName(), intent.getComponent().getClassName());
        UseHelpActivity menu = Robolectric.buildActivity(UseHelpActivity.class, intent).setup().get();
        ActivityUseHelpBinding binding = DataBindingUtil.findBinding(menu.findViewById(R.id.useHelpVideoBtn));
        // Without a login the help-centre entry stays hidden.
        assertEquals("feedback offered without login", View.GONE, binding.useHelpHelpCenter.getVisibility());

        binding.useHelpVideoBtn.performClick();
        intent = shadowOf(menu).getNextStartedActivity();
        assertEquals(InstructionActivity.class.getName(), intent.getComponent().getClassName());
        InstructionActivity guide = Robolectric.buildActivity(InstructionActivity.class, intent).setup().get();
        WebView web = await(() -> findView(guide.getWindow().getDecorView(), WebView.class));
        assertNotNull("no instructions page", web);
        String url = shadowOf(web).getLastLoadedUrl();
        // The guide URL carries a machineType query parameter after the backend prefix.
        assertTrue(url, url.startsWith(backend.url() + "/help.example/guide/instruction.html?machineType="));
        assertTrue("the instructions are not served", fetch(url).contains("Connect the printer from the Home screen"));
    }

    /**
     * Collects the unit changes the app announces.
     */
    public static class UnitEvents {
        /**
         * Filled in arrival order by onUnitChanged, which EventBus calls on the posting thread by
         * default.
         */
        final List<Integer> units = new ArrayList<>();

        @Subscribe
        public void onUnitChanged(UnitChangedEvent event) {
            units.add(event.getUnit());
        }
    }

    private static FragmentPersonalCenterBinding openPersonalCenter() {
        return personalTab(Robolectric.buildActivity(HomeActivity.class).setup().get());
    }

    private static FragmentPersonalCenterBinding personalTab(HomeActivity home) {
        // Settles before the tap so the home screen's posted start-up work has run, and again
        // after it so the tab's fragment is attached.
        settle();
        home.findViewById(R.id.homeIconBottomSetting).performClick();
        settle();
        // Tag "2" is the third tab; if the fragment or its view is not there yet, this line
        // throws.
        Fragment personal = home.getSupportFragmentManager().findFragmentByTag("2");
        return DataBindingUtil.getBinding(personal.getView());
    }

    /**
     * Opens the page the personal centre started.
     */
    private static <T extends Activity> T open(FragmentPersonalCenterBinding personal, Class<T> page) {
        // Idles first so the click's startActivity is recorded on the shadow.
        settle();
        Activity home = (Activity) personal.getRoot().getContext();
        // getNextStartedActivity removes the intent it returns, so each call sees the activity
        // started after the one before.
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertNotNull("nothing was opened", intent);
        assertEquals(page.getName(), intent.getComponent().getClassName());
        // Built with the same intent, so extras set by the caller reach the page.
        return Robolectric.buildActivity(page, intent).setup().get();
    }

    /**
     * Confirms the copy-link dialog and returns what is on the clipboard.
     */
    private static String copyLink(FragmentPersonalCenterBinding personal) {
        settle();
        HomeActivity home = (HomeActivity) personal.getRoot().getContext();
        // The dialog is found by its fragment tag after the settle above has committed it.
        DialogFragment dialog = (DialogFragment) home.getSupportFragmentManager().findFragmentByTag("CopyLinkDialogFragment");
        assertNotNull("no copy-link dialog", dialog);
        dialog.getDialog().findViewById(R.id.copyLinkConfirm).performClick();
        settle();
        ClipboardManager clipboard = (ClipboardManager) home.getSystemService(Context.CLIPBOARD_SERVICE);
        // Only the first item of the primary clip is read.
        return clipboard.getPrimaryClip().getItemAt(0).getText().toString();
    }

    private static void pick(int option) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue("no unit dialog", dialog != null && dialog.isShowing());
        dialog.findViewById(option).performClick();
        settle();
        // Picking an option must also close the dialog.
        assertFalse(dialog.isShowing());
    }

    /**
     * The personal centre's rows take one click a second (real time).
     */
    private static void waitOutClickThrottle() throws InterruptedException {
        // 1100 ms clears the one-second throttle with 100 ms to spare; a real sleep is needed
        // because looper idling does not move real time.
        Thread.sleep(1100);
    }

    private static String fetch(String url) throws Exception {
        return new String(new URL(url).openStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    /**
     * Only laid-out children are searched; the row's root is returned, not the matching text view.
     */
    private static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (findText(list.getChildAt(i), text) != null) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /**
     * Depth-first; a view that has its own listener is returned before any of its children are
     * checked.
     */
    private static View clickableIn(View view) {
        if (view.hasOnClickListeners()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = clickableIn(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Walks up the parents until one has a click listener, and returns null once it reaches a
     * parent that is not a View.
     */
    private static View clickableAbove(View view) {
        while (view != null && !view.hasOnClickListeners()) {
            view = view.getParent() instanceof View ? (View) view.getParent() : null;
        }
        return view;
    }

    private static View findText(View view, String text) {
        // isShown needs the view and all its ancestors visible, so text hidden in a collapsed
        // layout does not match; contentEquals compares characters only.
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Depth-first pre-order: the root itself counts, and the first match wins.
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
        ShadowLooper.idleMainLooper();
    }

    /**
     * Runs the main looper (where the app's HTTP callbacks land) until the value is there, for up to 10 s.
     */
    private static <T> T await(Supplier<T> value) throws InterruptedException {
        T v;
        // Checks before each round, so a value already present returns at once; 500 rounds of 20
        // ms sleep give the 10 s limit, and the last result, possibly null, is returned.
        for (int round = 0; (v = value.get()) == null && round < 500; round++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        return v;
    }
}
