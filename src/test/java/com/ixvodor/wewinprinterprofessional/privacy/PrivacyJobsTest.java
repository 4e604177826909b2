/*
 * Robolectric tests that drive HomeActivity and AboutMakeIdActivity against a local HTTP server
 * obtained once per class through BackendStandIn.shared(), which points the app at it by a system
 * property. Before each test the cached app singletons and the browse-only flag are cleared, and
 * after it the stored token is removed, so every test starts from a fresh application without
 * consent or login. Dialogs are looked up by fragment tag, screens the app starts are read from
 * the Robolectric shadows and built by hand, and asynchronous HTTP answers are waited for with
 * await, which pumps the main looper in bounded rounds. Helpers log in over raw HTTP and put
 * drafts and Excel rows straight into the database, so a withdrawal's effect on local data and on
 * the server session can be checked afterwards.
 */
package com.ixvodor.wewinprinterprofessional.privacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSON;
import com.base.model.room.MakeidDB;
import com.base.model.room.entity.ExcelFileInfo;
import com.base.model.utils.AESUtils;
import com.base.model.utils.CacheUtils;
import com.base.model.utils.FileUtils;
import com.base.model.utils.GsonUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixvodor.standin.backend.BackendStandIn;
import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.activities.BaseApplication;
import com.ixvodor.wewinprinterprofessional.activities.agreement.AgreementShowActivity;
import com.ixvodor.wewinprinterprofessional.activities.datafactory.AppUIFactory;
import com.ixvodor.wewinprinterprofessional.activities.home.HomeActivity;
import com.ixvodor.wewinprinterprofessional.activities.personalactivities.AboutMakeIdActivity;
import com.ixvodor.wewinprinterprofessional.activities.template.offline.TemplateOfflineStore;
import com.ixvodor.wewinprinterprofessional.databinding.FragmentPersonalCenterBinding;
import com.ixvodor.wewinprinterprofessional.entity.UserInfoBean;
import com.ixvodor.wewinprinterprofessional.http.HttpRepository;

import java.io.File;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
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
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * Privacy consent on Home (the agreements behind its links, browsing without consent) and its withdrawal
 * from the About page, against the backend stand-in (app.backend.url points the app at it).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class PrivacyJobsTest {
    /**
     * post and get append an endpoint to this prefix; its first segment, ending in ".example", is
     * what the local server dispatches on, the way it receives the app's requests to that host.
     */
    private static final String API = "/intl-b.example/eo-api/api/";
    /**
     * Its state is kept in memory for the whole JVM, so accounts and login codes from earlier
     * tests are still there.
     */
    private static BackendStandIn backend;

    @BeforeClass
    public static void startBackend() {
        // Runs once, ahead of every test's activities, so the first HTTP client the app builds
        // already reads the local server's URL.
        backend = BackendStandIn.shared();
    }

    /**
     * The app's process-wide singletons keep the Application (and its preferences and database) they
     * were made with; each test runs with a new one.
     */
    @Before
    public void dropSingletonsOfEarlierTests() {
        // Clearing the cached repository makes the next request build a new one, which reads the
        // current app.backend.url.
        ReflectionHelpers.setStaticField(HttpRepository.class, "httpRepository", null);
        ReflectionHelpers.setStaticField(MakeidDB.class, "INSTANCE", null);
        AppUIFactory.destroyInstance();
        // The browse-only choice lives in a process-wide object, so a Browse click in an earlier
        // test would otherwise still count.
        PrivacyConsentMemory.INSTANCE.setBrowseOnly(false);
    }

    @After
    public void logOut() {
        // logIn stores a token in the shared preferences; removing it keeps the session from
        // carrying into the next test.
        BaseApplication.gSPEditor.remove("token").commit();
    }

    @Test
    public void theConsentDialogShowsTheServersAgreementsAndAgreeingUnlocksHome() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The dialog appears after Home has started, so the tag lookup is polled until the
        // fragment is there.
        DialogFragment consent = await(() -> (DialogFragment) home.getSupportFragmentManager().findFragmentByTag(PrivacyConsentDialogFragment.TAG));
        assertNotNull("no consent dialog on a first start", consent);

        // Each link starts AgreementShowActivity; shownAgreement takes that intent and waits for
        // the page the server delivers.
        consent.getDialog().findViewById(R.id.privacyConsentPrivacyPolicy).performClick();
        String policy = shownAgreement(home);
        assertTrue(policy, policy.contains("<h2>Privacy policy</h2>"));
        consent.getDialog().findViewById(R.id.privacyConsentUserAgreement).performClick();
        String terms = shownAgreement(home);
        assertTrue(terms, terms.contains("<h2>User agreement</h2>"));
        // Only opening the agreements must not record consent.
        assertFalse(PrivacyConsentRepository.INSTANCE.isAccepted(app));

        consent.getDialog().findViewById(R.id.privacyConsentAgree).performClick();
        settle();
        assertTrue(PrivacyConsentRepository.INSTANCE.isAccepted(app));
        assertNull(home.getSupportFragmentManager().findFragmentByTag(PrivacyConsentDialogFragment.TAG));
        // Once consent is given, Home is allowed to reconnect to a device on its own.
        assertTrue(home.canAutoReconnectDevice());
    }

    @Test
    public void theConsentPanelKeepsItsPaddingWhenHomeComesBackFromAnAgreement() throws Exception {
        // The controller is kept so the activity's lifecycle can be driven later in the test.
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = controller.get();
        DialogFragment consent = await(() -> (DialogFragment) home.getSupportFragmentManager().findFragmentByTag(PrivacyConsentDialogFragment.TAG));
        // Insets are dispatched to the dialog's content view, while the padding is read on the
        // panel inside it.
        View content = consent.getDialog().findViewById(android.R.id.content);
        View panel = consent.getDialog().findViewById(R.id.privacyConsentPanel);
        // the inset pass of a phone with a 48 px navigation bar, as it reaches the dialog's content
        WindowInsets navigationBar = new WindowInsetsCompat.Builder()
                .setInsets(WindowInsetsCompat.Type.navigationBars(), Insets.of(0, 0, 0, 48)).build().toWindowInsets();
        content.dispatchApplyWindowInsets(navigationBar);
        assertEquals(48, panel.getPaddingBottom());

        // Two round trips with the same 48 px inset: each time the padding must stay 48, neither
        // dropped to 0 nor added on top of the earlier 48.
        for (int visit = 0; visit < 2; visit++) {
            consent.getDialog().findViewById(R.id.privacyConsentPrivacyPolicy).performClick();
            shownAgreement(home);
            // Leaving for the agreement and coming back without recreating Home, so the same
            // dialog and views are reused.
            controller.pause().stop().restart().start().resume();
            settle();
            content.dispatchApplyWindowInsets(navigationBar);
            assertEquals("padding after coming back " + (visit + 1) + " time(s)", 48, panel.getPaddingBottom());
        }
    }

    @Test
    public void browsingWithoutConsentBringsTheDialogBackWhenTheContentIsTouched() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        DialogFragment consent = await(() -> (DialogFragment) home.getSupportFragmentManager().findFragmentByTag(PrivacyConsentDialogFragment.TAG));
        consent.getDialog().findViewById(R.id.privacyConsentBrowse).performClick();
        settle();
        assertNull(home.getSupportFragmentManager().findFragmentByTag(PrivacyConsentDialogFragment.TAG));
        // Browsing without consent must not let Home connect to a device on its own.
        assertFalse("browsing allowed auto-connection", home.canAutoReconnectDevice());

        // This overlay must be showing while the user browses without consent.
        View intercept = home.findViewById(R.id.homePrivacyIntercept);
        assertEquals(View.VISIBLE, intercept.getVisibility());
        long now = SystemClock.uptimeMillis();
        // A single ACTION_DOWN at (10, 10) is sent, with no matching ACTION_UP.
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0);
        intercept.dispatchTouchEvent(down);
        settle();

        assertNotNull("touching the content did not ask again",
                home.getSupportFragmentManager().findFragmentByTag(PrivacyConsentDialogFragment.TAG));
        assertFalse(PrivacyConsentRepository.INSTANCE.isAccepted(app));
    }

    @Test
    public void withdrawingConsentOnTheAboutPageWipesLocalDataAndAsksAgain() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Consent is stored up front, so a consent dialog found on Home at the end can only come
        // from the withdrawal.
        PrivacyConsentRepository.INSTANCE.persistAccepted(app);
        UserInfoBean user = logIn("rita@mail.test");
        int userId = user.getUserInfo().getUserId();
        // A guest draft (user 0) next to the account's own, so the wipe is checked for both kinds
        // of local draft.
        saveDraft(0, "Guest draft");
        saveDraft(userId, "Rita's draft");
        File excel = saveExcel(userId);

        ActivityController<HomeActivity> homeController = Robolectric.buildActivity(HomeActivity.class).setup();
        AboutMakeIdActivity about = openAbout(homeController.get());
        // The revoke row is found by its visible text, and then its confirmation dialog by tag.
        clickText(about, about.getString(R.string.screen_about_privacy_revoke));
        DialogFragment dialog = (DialogFragment) about.getSupportFragmentManager().findFragmentByTag(PrivacyRevokeDialogFragment.TAG);
        dialog.getDialog().findViewById(R.id.privacyRevokeConfirm).performClick();

        // Home is started only after the server has answered, so the started intent is polled.
        Intent back = await(() -> shadowOf(app).getNextStartedActivity());
        assertNotNull("the app did not return to Home", back);
        assertEquals(HomeActivity.class.getName(), back.getComponent().getClassName());
        // the server has ended the session: the token it issued is no longer accepted
        assertEquals(20101, get("user/info", user.getToken()).get("code").getAsInt());
        assertFalse(BaseApplication.isLogin());
        // All local data of both the guest and the account must be gone, in the database and on
        // disk.
        assertTrue(MakeidDB.instance().getJingTemplateDao().queryGuestTemplates().isEmpty());
        assertTrue(MakeidDB.instance().getJingTemplateDao().queryAccountTemplates(userId).isEmpty());
        assertTrue(MakeidDB.instance().getExcelFileDao().queryAllExcelFileByUserId(userId).isEmpty());
        assertFalse("the downloaded Excel file is still there", excel.exists());
        assertFalse(PrivacyConsentRepository.INSTANCE.isAccepted(app));

        // Delivers the Home intent to the Home instance that is already running rather than
        // building a new one, then resumes it.
        homeController.newIntent(back).resume();
        settle();
        assertNotNull("Home does not ask for consent again",
                homeController.get().getSupportFragmentManager().findFragmentByTag(PrivacyConsentDialogFragment.TAG));
    }

    @Test
    public void aWithdrawalThatDoesNotReachTheServerLeavesEverythingInPlace() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PrivacyConsentRepository.INSTANCE.persistAccepted(app);
        int userId = logIn("saul@mail.test").getUserInfo().getUserId();
        saveDraft(userId, "Saul's draft");

        // About is built directly, since this test does not need to reach it through Home.
        AboutMakeIdActivity about = Robolectric.buildActivity(AboutMakeIdActivity.class).setup().get();
        clickText(about, about.getString(R.string.screen_about_privacy_revoke));
        DialogFragment dialog = (DialogFragment) about.getSupportFragmentManager().findFragmentByTag(PrivacyRevokeDialogFragment.TAG);
        // the backend cannot be reached (nothing listens on port 9 here)
        System.setProperty(BackendStandIn.PROPERTY, "http://127.0.0.1:9");
        // The repository keeps the client it built; clearing it makes the next request use the
        // unreachable address.
        ReflectionHelpers.setStaticField(HttpRepository.class, "httpRepository", null);
        try {
            dialog.getDialog().findViewById(R.id.privacyRevokeConfirm).performClick();
            String failed = about.getString(R.string.toast_request_failed);
            assertNotNull("no failure message", await(() -> failed.equals(ShadowToast.getTextOfLatestToast()) ? failed : null));
        } finally {
            // Restores the local server for later tests, and clears the repository again to drop
            // the client built for port 9.
            System.setProperty(BackendStandIn.PROPERTY, backend.url());
            ReflectionHelpers.setStaticField(HttpRepository.class, "httpRepository", null);
        }
        // A failed withdrawal starts no screen and keeps the login, the consent and the account's
        // draft.
        assertNull(shadowOf(app).getNextStartedActivity());
        assertTrue(BaseApplication.isLogin());
        assertTrue(PrivacyConsentRepository.INSTANCE.isAccepted(app));
        assertEquals(1, MakeidDB.instance().getJingTemplateDao().queryAccountTemplates(userId).size());
    }

    /**
     * Opens the About page from the Personal tab of Home.
     */
    private static AboutMakeIdActivity openAbout(HomeActivity home) throws Exception {
        // Runs Home's pending main-thread work before the bottom bar is clicked.
        settle();
        home.findViewById(R.id.homeIconBottomSetting).performClick();
        settle();
        // The Personal tab's fragment is tagged "2"; its view's data binding exposes the About
        // row.
        Fragment personal = home.getSupportFragmentManager().findFragmentByTag("2");
        FragmentPersonalCenterBinding binding = DataBindingUtil.getBinding(personal.getView());
        binding.personalCenterAboutLayout.performClick();
        Intent intent = await(() -> shadowOf(home).getNextStartedActivity());
        assertEquals(AboutMakeIdActivity.class.getName(), intent.getComponent().getClassName());
        // Builds the About activity from the intent Home started.
        return Robolectric.buildActivity(AboutMakeIdActivity.class, intent).setup().get();
    }

    /**
     * Opens the agreement screen the consent dialog started and returns the page it shows.
     */
    private static String shownAgreement(HomeActivity home) throws Exception {
        // getNextStartedActivity consumes the intent it returns, so each click in the consent
        // dialog needs its own call here.
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(AgreementShowActivity.class.getName(), intent.getComponent().getClassName());
        AgreementShowActivity agreement = Robolectric.buildActivity(AgreementShowActivity.class, intent).setup().get();
        String page = await(() -> {
            WebView web = findView(agreement.getWindow().getDecorView(), WebView.class);
            // The WebView is polled until it exists and has received data; the page is read from
            // its last loadDataWithBaseURL call.
            return web == null ? null : shadowOf(web).getLastLoadDataWithBaseURL() == null ? null : shadowOf(web).getLastLoadDataWithBaseURL().data;
        });
        assertNotNull("the agreement was not shown", page);
        return page;
    }

    /**
     * A draft kept on the phone for the user (0: saved without login), the way the editor keeps one.
     */
    private static void saveDraft(int userId, String name) {
        TemplateOfflineStore.DraftSaveRequest draft = new TemplateOfflineStore.DraftSaveRequest();
        draft.templateName = name;
        // A minimal template: 40 by 30 with no layers.
        draft.json = "{\"width\":40,\"height\":30,\"layers\":[]}";
        draft.userId = userId;
        // The draft's user and owner are the same id, 0 for a guest draft.
        draft.ownerUserId = userId;
        TemplateOfflineStore.get().saveOrUpdateDraft(draft);
    }

    /**
     * An Excel file kept for the user the way the Excel list keeps a downloaded one; returns the kept copy.
     */
    private static File saveExcel(int userId) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // A small file in the cache folder is handed to FileUtils.saveExcel, which returns the
        // path of the copy it keeps for the user.
        File picked = new File(app.getCacheDir(), "prices.xlsx");
        Files.write(picked.toPath(), new byte[]{'P', 'K', 3, 4});
        String kept = FileUtils.saveExcel(app, picked.getAbsolutePath(), String.valueOf(userId));
        ExcelFileInfo info = new ExcelFileInfo();
        info.setUserId(userId);
        info.setUrlPath("excel/prices.xlsx");
        info.setLocalPath(kept);
        info.setExcelName("prices.xlsx");
        // The row points at the kept copy, so the wipe can be checked both in the database and on
        // disk.
        MakeidDB.instance().getExcelFileDao().insertExcelFile(info);
        assertTrue(new File(kept).exists());
        return new File(kept);
    }

    /**
     * Logs in at the stand-in by e-mail code and keeps the session the way the login screen does.
     */
    private static UserInfoBean logIn(String email) throws Exception {
        // Asks the server to send a code, then reads it back through lastCode instead of from a
        // mailbox.
        post("login/sendCodeEmail", "{\"email\":\"" + email + "\"}");
        JsonObject answer = post("login/login/email", "{\"email\":\"" + email + "\",\"code\":\"" + backend.lastCode(email) + "\"}");
        // The login answer's data field is AES text; once decrypted it parses as the UserInfoBean.
        UserInfoBean user = GsonUtils.fromJson(AESUtils.decrypt(answer.get("data").getAsString().getBytes()), UserInfoBean.class);
        // Token and user info go where the app keeps its session, so the app treats the user as
        // logged in.
        BaseApplication.gSPEditor.putString("token", user.getToken()).commit();
        CacheUtils.FLAG_USER_INFO.putValue(JSON.toJSONString(user.getUserInfo()), BaseApplication.getInstance());
        return user;
    }

    private static JsonObject post(String path, String body) throws Exception {
        // A plain HttpURLConnection to the local server, outside the app's own HTTP stack.
        HttpURLConnection c = (HttpURLConnection) new URL(backend.url() + API + path).openConnection();
        c.setRequestMethod("POST");
        c.setRequestProperty("Content-Type", "application/json");
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        // Reads the whole answer as a JSON object; an HTTP error status makes getInputStream
        // throw, which fails the test.
        return JsonParser.parseString(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    private static JsonObject get(String path, String token) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(backend.url() + API + path).openConnection();
        // The session token goes in the X-Access-Token header; with no method set, the request is
        // a GET.
        c.setRequestProperty("X-Access-Token", token);
        return JsonParser.parseString(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    private static void clickText(android.app.Activity activity, String text) {
        View row = findText(activity.getWindow().getDecorView(), text);
        assertNotNull("no " + text, row);
        row.performClick();
        settle();
    }

    private static View findText(View view, String text) {
        // Depth-first; only a TextView that is shown and whose text is exactly equal matches, and
        // the first match wins.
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

    private static <T extends View> T findView(View view, Class<T> type) {
        // The root itself is checked first; the search then goes depth-first and returns the first
        // view of the type.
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
        // Runs only the tasks already due on the main looper and does not wait for background
        // threads; await does the waiting.
        ShadowLooper.idleMainLooper();
    }

    /**
     * Runs the main looper (where the app's HTTP callbacks land) until the value is there, for up to 10 s.
     */
    private static <T> T await(Supplier<T> value) throws InterruptedException {
        // counted in rounds: Robolectric's clock does not move while the test waits
        T v;
        // 500 rounds of 20 ms make the 10 s limit; a value that never appears comes back as null,
        // for the caller to assert on.
        for (int round = 0; (v = value.get()) == null && round < 500; round++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        return v;
    }
}
