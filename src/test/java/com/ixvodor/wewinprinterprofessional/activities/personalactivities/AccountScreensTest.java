/*
 * Drives the account screens reached from HomeActivity's personal tab against a BackendStandIn
 * whose state lives in a temporary folder, so tests can read stored users straight from its
 * state.json. Most tests log in through LoginActivity with a code read back from the backend, open
 * Home, switch to the personal tab, and then build each next screen by hand from the intent the
 * previous one started. Background work is waited for by await, which polls a condition while
 * draining the main looper. freshSingletons resets the app's static HTTP and dialog state before
 * every test, because all tests share one process.
 */
package com.ixvodor.wewinprinterprofessional.activities.personalactivities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixvodor.standin.backend.BackendStandIn;
import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.activities.BaseApplication;
import com.ixvodor.wewinprinterprofessional.activities.home.HomeActivity;
import com.ixvodor.wewinprinterprofessional.api.utils.ApiConfig;
import com.ixvodor.wewinprinterprofessional.databinding.FragmentPersonalCenterBinding;
import com.ixvodor.wewinprinterprofessional.entity.LoginUserBean;
import com.ixvodor.wewinprinterprofessional.privacy.PrivacyConsentDialogFragment;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.luck.picture.lib.utils.DoubleUtils;

import java.io.File;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.TimeZone;
import java.util.function.Supplier;

import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import com.ixvodor.wewinprinterprofessional.activities.datafactory.AppUIFactory;
import com.ixvodor.wewinprinterprofessional.http.HttpRepository;
import org.junit.Before;
import com.ixvodor.wewinprinterprofessional.activities.custom.GlobalDialogManager;
import org.robolectric.util.ReflectionHelpers;

/**
 * The account jobs from the personal tab of Home against the backend stand-in: profile view and
 * nickname edit (job 11), phone change (job 12), logout and account deletion (job 13).
 */
@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest {
    /**
     * The folder lives for the whole class, so backend state and photo files outlive each test;
     * newFile fails on a name used twice, which is why the two avatar tests use different file
     * names.
     */
    @ClassRule
    public static TemporaryFolder folder = new TemporaryFolder();

    /**
     * One backend serves every test in the class, so each test logs in with its own email or phone
     * to keep its users apart.
     */
    private static BackendStandIn backend;
    /**
     * The folder handed to the backend; storedUser reads state.json from it.
     */
    private static File stateDir;

    @BeforeClass
    public static void startBackend() throws Exception {
        // a stand-in of this class with its state in a folder, to read what it stored
        stateDir = folder.newFolder("backend");
        // The URL is published through BackendStandIn.PROPERTY before any activity is built, so
        // the app's requests reach this instance.
        backend = new BackendStandIn(0, stateDir.toPath());
        System.setProperty(BackendStandIn.PROPERTY, backend.url());
    }

    @Before
    public void freshSingletons() {
        // the app's HTTP singletons keep the Application of the test that built them, and the
        // loading dialog the activity of an earlier test
        AppUIFactory.destroyInstance();
        ReflectionHelpers.setStaticField(HttpRepository.class, "httpRepository", null);
        ReflectionHelpers.setField(GlobalDialogManager.getInstance(), "mLoadingDialog", null);
        ReflectionHelpers.setField(GlobalDialogManager.getInstance(), "mIsShow", false);
        // init() runs after the dialog fields have been emptied, so the manager starts each test
        // with no dialog and not showing.
        GlobalDialogManager.getInstance().init();
    }

    @Test
    public void nicknameEditedOnTheAccountScreenIsSavedAndShown() throws Exception {
        // A fresh address per test keeps users created or changed by other tests away from this
        // one.
        ActivityController<HomeActivity> home = homeLoggedIn("amy@mail.test");
        FragmentPersonalCenterBinding tab = personalTab(home.get());
        assertEquals("amy", tab.goToLoginBtn.getText().toString());

        AccountInformationActivity account = accountScreen(home.get(), tab);
        TextView nickname = account.findViewById(R.id.accountInfoNickNameTextView);
        assertEquals("the account screen shows the logged-in user", "amy", nickname.getText().toString());

        account.findViewById(R.id.accountInfoNicknameBtn).performClick();
        ModifyNicknameActivity modify = Robolectric.buildActivity(ModifyNicknameActivity.class,
                shadowOf(account).getNextStartedActivity()).setup().get();
        EditText input = modify.findViewById(R.id.modifyNicknameEditText);
        assertEquals("amy", input.getText().toString());
        input.setText("Amy Bell");
        // The save click starts a request behind the loading dialog; onMain drains the looper
        // right after the click so the request's callbacks can run.
        onMain(() -> modify.findViewById(R.id.modifySaveBtn).performClick());
        // await returns the activity once it is finishing, or null after about 500 rounds of 20
        // ms, which fails the assertion with its message.
        assertNotNull("the nickname screen stayed open", await(() -> modify.isFinishing() ? modify : null));

        // Read from the backend's state file, proving the change reached the server and not only
        // the screen.
        assertEquals("Amy Bell", storedUser("amy@mail.test").get("nickname").getAsString());
        assertEquals("Amy Bell", nickname.getText().toString());
        // back on the personal tab the profile is fetched again
        home.pause().resume();
        assertEquals("Amy Bell", await(() -> "Amy Bell".contentEquals(tab.goToLoginBtn.getText()) ? "Amy Bell" : null));
    }

    @Test
    public void phoneNumberIsChangedAfterBothNumbersAreVerified() throws Exception {
        AccountInformationActivity account = accountScreenOfPhoneAccount("13800138000");
        TextView phone = account.findViewById(R.id.accountInfoPhoneTextView);
        // The number is masked to its first three and last three digits: 13800138000 becomes
        // 138*****000.
        assertEquals("138*****000", phone.getText().toString());

        account.findViewById(R.id.accountInfoPhoneBtn).performClick();
        ChangeTellNumActivity change = Robolectric.buildActivity(ChangeTellNumActivity.class,
                shadowOf(account).getNextStartedActivity()).setup().get();
        assertEquals("138*****000", ((TextView) change.findViewById(R.id.changePhonePhoneView)).getText().toString());
        change.findViewById(R.id.changePhoneChangeBtn).performClick();

        // Opening the verification screen sends a code to the old number, so it is built inside
        // onMain to let the request's result reach the main thread.
        OriginalPhoneVerificationActivity original = onMain(() -> Robolectric.buildActivity(OriginalPhoneVerificationActivity.class,
                shadowOf(change).getNextStartedActivity()).setup().get());
        View oldSent = original.findViewById(R.id.originalPhoneToastView);
        assertNotNull("no code was sent to the old number", await(() -> oldSent.getVisibility() == View.VISIBLE ? oldSent : null));
        // Advances the clock 500 ms after the sent notice appears, before the code is read from
        // the backend and typed.
        idle();
        String oldCode = backend.lastCode("13800138000");
        // typeCode returns true only so that it fits onMain's Supplier.
        onMain(() -> typeCode(original.findViewById(R.id.verificationCodeInputView), oldCode));
        assertNotNull("the old number was not accepted", await(() -> original.isFinishing() ? original : null));

        InputNewPhoneActivity input = Robolectric.buildActivity(InputNewPhoneActivity.class,
                shadowOf(original).getNextStartedActivity()).setup().get();
        ((EditText) input.findViewById(R.id.inputNewPhoneEditText)).setText("13900139000");
        input.findViewById(R.id.inputNewPhoneNextBtn).performClick();

        NewPhoneVerificationActivity verify = onMain(() -> Robolectric.buildActivity(NewPhoneVerificationActivity.class,
                shadowOf(input).getNextStartedActivity()).setup().get());
        View newSent = verify.findViewById(R.id.newPhoneToastView);
        assertNotNull("no code was sent to the new number", await(() -> newSent.getVisibility() == View.VISIBLE ? newSent : null));
        idle();
        String newCode = backend.lastCode("13900139000");
        onMain(() -> typeCode(verify.findViewById(R.id.newPhoneVerificationCodeInputView), newCode));
        assertNotNull("the new number was not taken", await(() -> verify.isFinishing() ? verify : null));

        // The stored user is found by the new number and no longer by the old one, so the number
        // was replaced rather than added.
        assertNotNull(storedUserByPhone("13900139000"));
        assertNull(storedUserByPhone("13800138000"));
        assertEquals("139*****000", phone.getText().toString());
        // LoginUserBean.load reads the user saved on the device, so the locally kept phone must
        // have changed as well.
        assertEquals("13900139000", LoginUserBean.load(account).getPhone());
    }

    @Test
    public void wrongCodeForTheOldNumberIsShownAndGoesNoFurther() throws Exception {
        AccountInformationActivity account = accountScreenOfPhoneAccount("13700137000");
        account.findViewById(R.id.accountInfoPhoneBtn).performClick();
        ChangeTellNumActivity change = Robolectric.buildActivity(ChangeTellNumActivity.class,
                shadowOf(account).getNextStartedActivity()).setup().get();
        change.findViewById(R.id.changePhoneChangeBtn).performClick();
        OriginalPhoneVerificationActivity original = onMain(() -> Robolectric.buildActivity(OriginalPhoneVerificationActivity.class,
                shadowOf(change).getNextStartedActivity()).setup().get());
        View sent = original.findViewById(R.id.originalPhoneToastView);
        assertNotNull(await(() -> sent.getVisibility() == View.VISIBLE ? sent : null));
        idle();
        // Picks a code that differs from the real one: 0000, unless 0000 is the code that was
        // sent, then 1111.
        String wrong = "0000".equals(backend.lastCode("13700137000")) ? "1111" : "0000";

        onMain(() -> typeCode(original.findViewById(R.id.verificationCodeInputView), wrong));
        // getLatestToast is null until a toast has been shown, so await waits for the refusal.
        Toast refusal = await(ShadowToast::getLatestToast);
        assertNotNull("the refusal was not shown", refusal);
        // The toast uses its own layout, so its text is read from the toastMessage view inside it.
        assertEquals("the verification code is wrong or has expired",
                ((TextView) refusal.getView().findViewById(R.id.toastMessage)).getText().toString());
        assertFalse(original.isFinishing());
        // No next activity was started, so the flow stops at the old number.
        assertNull(shadowOf(original).getNextStartedActivity());
    }

    @Test
    public void logoutClearsTheSessionOnThisDevice() throws Exception {
        ActivityController<HomeActivity> home = homeLoggedIn("lou@mail.test");
        FragmentPersonalCenterBinding tab = personalTab(home.get());
        assertEquals(View.VISIBLE, tab.personalCenterLoginOutBtn.getVisibility());

        tab.personalCenterLoginOutBtn.performClick();
        idle();
        // The logout confirmation sits in the activity's window and is found by its resource name.
        clickPopupButton(home.get(), "tv_confirm");

        assertFalse(home.get().getSharedPreferences("wewinprinterParam", Context.MODE_PRIVATE).contains("token"));
        assertEquals(home.get().getString(R.string.personal_activity_please_click_log_on_string), tab.goToLoginBtn.getText().toString());
        assertEquals(View.GONE, tab.personalCenterLoginOutBtn.getVisibility());
        // the account area now leads to the login screen
        tab.personalCenterAccountInformationBtn.performClick();
        idle();
        // The click only starts an intent; its target class is checked without building the login
        // screen.
        assertEquals(LoginActivity.class.getName(), shadowOf(home.get()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void deletingTheAccountRemovesItOnTheServerAndLogsOut() throws Exception {
        ActivityController<HomeActivity> home = homeLoggedIn("del@mail.test");
        AccountInformationActivity account = accountScreen(home.get(), personalTab(home.get()));
        assertNotNull(storedUser("del@mail.test"));

        account.findViewById(R.id.accountInfoUnregisterBtn).performClick();
        // The latest dialog is the confirmation opened by the unregister click; its confirm button
        // sends the delete request, so it is clicked inside onMain.
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        onMain(() -> confirm.findViewById(R.id.tv_confirm).performClick());
        assertNotNull("the account screen stayed open", await(() -> account.isFinishing() ? account : null));

        // storedUser returns null once no user in state.json has this email.
        assertNull("the account is still on the server", storedUser("del@mail.test"));
        assertFalse(account.getSharedPreferences("wewinprinterParam", Context.MODE_PRIVATE).contains("token"));
        home.pause().resume();
        // personalTab clicks the tab button again and returns a fresh binding, whose logout button
        // must now be hidden.
        assertEquals(View.GONE, personalTab(home.get()).personalCenterLoginOutBtn.getVisibility());
    }

    @Test
    public void deletedAccountIsNotStoredAgainOnThisDevice() throws Exception {
        ActivityController<HomeActivity> home = homeLoggedIn("gone@mail.test");
        AccountInformationActivity account = accountScreen(home.get(), personalTab(home.get()));
        assertEquals("gone", LoginUserBean.load(account).getUsername());

        account.findViewById(R.id.accountInfoUnregisterBtn).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        onMain(() -> confirm.findViewById(R.id.tv_confirm).performClick());
        assertNotNull("the account screen stayed open", await(() -> account.isFinishing() ? account : null));

        // The test expects load to still return a bean after deletion, but one with no username.
        assertNull("the deleted account's user is stored again", LoginUserBean.load(account).getUsername());
    }

    @Test
    public void phoneNumberOfAnEmailAccountCanBeShownAndHiddenAgain() throws Exception {
        ActivityController<HomeActivity> home = homeLoggedIn("nophone@mail.test");
        AccountInformationActivity account = accountScreen(home.get(), personalTab(home.get()));
        account.findViewById(R.id.accountInfoPhoneBtn).performClick();
        ChangeTellNumActivity change = Robolectric.buildActivity(ChangeTellNumActivity.class,
                shadowOf(account).getNextStartedActivity()).setup().get();
        TextView toggle = change.findViewById(R.id.changePhoneShowBtn);

        toggle.performClick();
        assertEquals(change.getString(R.string.change_tell_hide_string), toggle.getText().toString());
        toggle.performClick();
        assertEquals(change.getString(R.string.change_tell_show_string), toggle.getText().toString());
        // Two clicks bring the toggle back to its first label; for an account without a phone the
        // number field stays empty.
        assertEquals("", ((TextView) change.findViewById(R.id.changePhonePhoneView)).getText().toString());
    }

    @Test
    public void avatarFromTheGalleryIsUploadedToStorageAndSetOnTheAccount() throws Exception {
        ActivityController<HomeActivity> home = homeLoggedIn("ava@mail.test");
        AccountInformationActivity account = accountScreen(home.get(), personalTab(home.get()));
        account.findViewById(R.id.accountInfoAvatarBtn).performClick();
        idle();
        // The gallery row is found by its text, and the click goes to the nearest ancestor with a
        // click listener.
        clickRow(account, account.getString(R.string.graphic_local_layout_button3));

        // the gallery is a device: the picker hands back the cropped photo the way it answers
        File photo = folder.newFile("avatar.jpg");
        // These bytes are written as the photo and later compared with what the avatar address
        // returns.
        byte[] jpeg = {(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xE0, 1, 2, 3, (byte) 0xFF, (byte) 0xD9};
        Files.write(photo.toPath(), jpeg);
        LocalMedia picked = LocalMedia.generateLocalMedia(photo.getPath(), "image/jpeg");
        picked.setCutPath(photo.getPath());
        // No picker screen is driven; the test takes the result listener that the gallery row
        // registered in the selector config and calls it as the picker would.
        OnResultCallbackListener<LocalMedia> picker = SelectorProviders.getInstance().getSelectorConfig().onResultCallListener;
        assertNotNull("the gallery entry opened no picker", picker);
        picker.onResult(new ArrayList<>(Collections.singletonList(picked)));

        // Polls until the stored user has a non-empty avatar address; storedUserOrNull turns read
        // errors into null so polling goes on instead of failing.
        JsonObject user = await(() -> {
            JsonObject u = storedUserOrNull("ava@mail.test");
            return u != null && u.has("avatar") && !u.get("avatar").getAsString().isEmpty() ? u : null;
        });
        assertNotNull("no avatar reached the account", user);
        String avatar = user.get("avatar").getAsString();
        // The same address must also reach the user saved on the device.
        assertEquals(avatar, await(() -> avatar.equals(LoginUserBean.load(account).getAvatar()) ? avatar : null));
        // the address points at the stored object, and it holds the photo
        HttpURLConnection c = (HttpURLConnection) new URL(avatar).openConnection();
        // Fetching the address must give back exactly the written bytes, showing the upload stored
        // the photo itself.
        assertTrue(avatar, java.util.Arrays.equals(jpeg, c.getInputStream().readAllBytes()));
    }

    @Test
    public void avatarIsUploadedWhenTheStoredStorageCredentialsHaveExpired() throws Exception {
        TimeZone zone = TimeZone.getDefault();
        // The expiration written below carries no zone, so the default zone is set to UTC to make
        // a parse in the default zone read it as UTC; finally restores the old zone.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        // the picker's double-tap guard keeps the time of the last test's tap
        ReflectionHelpers.setStaticField(DoubleUtils.class, "lastClickTime", 0L);
        try {
            ActivityController<HomeActivity> home = homeLoggedIn("ned@mail.test");
            // credentials stored by an earlier upload, which expired an hour ago
            HttpURLConnection sts = (HttpURLConnection) new URL(backend.url()
                    + "/makeid_platform_api/makeid-app/makeidapp/api/common/getSts?roleSessionName=android").openConnection();
            JsonObject old = JsonParser.parseString(new String(sts.getInputStream().readAllBytes(), StandardCharsets.UTF_8))
                    .getAsJsonObject().getAsJsonObject("result");
            old.addProperty("accessKeyId", "STS.expired");
            // Instant.toString gives yyyy-MM-ddTHH:mm:ss.fffZ; the first 19 characters keep
            // yyyy-MM-ddTHH:mm:ss and drop the fraction and the Z, here one hour before now.
            old.addProperty("expiration", java.time.Instant.now().minusSeconds(3600).toString().substring(0, 19));
            // commit() writes synchronously, so the record is in place before the upload reads it
            // under ApiConfig.OSS_KEY.
            BaseApplication.gSPEditor.putString(ApiConfig.OSS_KEY, old.toString()).commit();

            AccountInformationActivity account = accountScreen(home.get(), personalTab(home.get()));
            account.findViewById(R.id.accountInfoAvatarBtn).performClick();
            idle();
            clickRow(account, account.getString(R.string.graphic_local_layout_button3));
            File photo = folder.newFile("ned.jpg");
            Files.write(photo.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
            LocalMedia picked = LocalMedia.generateLocalMedia(photo.getPath(), "image/jpeg");
            picked.setCutPath(photo.getPath());
            SelectorProviders.getInstance().getSelectorConfig().onResultCallListener
                    .onResult(new ArrayList<>(Collections.singletonList(picked)));

            // Passes only if the upload went through despite the expired record stored above.
            assertNotNull("no avatar reached the account: the expired credentials were used", await(() -> {
                JsonObject u = storedUserOrNull("ned@mail.test");
                return u != null && u.has("avatar") && !u.get("avatar").getAsString().isEmpty() ? u : null;
            }));
        } finally {
            TimeZone.setDefault(zone);
            // Reset again so that a later test's first tap is not taken as a double tap.
            ReflectionHelpers.setStaticField(DoubleUtils.class, "lastClickTime", 0L);
        }
    }

    // ---- the path through the app

    private static ActivityController<HomeActivity> homeLoggedIn(String email) throws Exception {
        // The email is typed into the tellPhoneEditText field, which the login here takes for both
        // kinds of address.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.tellPhoneEditText)).setText(email);
        login.findViewById(R.id.getCodeBtn).performClick();
        // Polls the backend until it holds a code for this email.
        String code = await(() -> backend.lastCode(email));
        ((EditText) login.findViewById(R.id.smsCodeEditText)).setText(code);
        ((CheckBox) login.findViewById(R.id.agreePrivacyCheckbox)).setChecked(true);
        // The privacy box is checked first, before the login click.
        login.findViewById(R.id.loginBtn).performClick();
        assertNotNull(await(() -> login.isFinishing() ? login : null));

        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        idle();
        // The consent dialog is agreed to only when its fragment is present.
        Fragment consent = home.get().getSupportFragmentManager().findFragmentByTag(PrivacyConsentDialogFragment.TAG);
        if (consent != null) {
            ((DialogFragment) consent).getDialog().findViewById(R.id.privacyConsentAgree).performClick();
            idle();
        }
        return home;
    }

    private static FragmentPersonalCenterBinding personalTab(HomeActivity home) {
        home.findViewById(R.id.homeIconBottomSetting).performClick();
        idle();
        // The personal tab's fragment is looked up by the tag 2 and its data binding read from its
        // root view.
        Fragment personal = home.getSupportFragmentManager().findFragmentByTag("2");
        return DataBindingUtil.getBinding(personal.getView());
    }

    private static AccountInformationActivity accountScreen(HomeActivity home, FragmentPersonalCenterBinding tab) {
        tab.personalCenterAccountInformationBtn.performClick();
        idle();
        Intent next = shadowOf(home).getNextStartedActivity();
        // Fails when the account button leads elsewhere, as it does to LoginActivity once logged
        // out.
        assertEquals(AccountInformationActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(AccountInformationActivity.class, next).setup().get();
    }

    /**
     * An account registered by its phone number: signed in through the backend's phone login, with
     * the token and the account stored by the app's own code, then its account screen.
     */
    private static AccountInformationActivity accountScreenOfPhoneAccount(String phone) throws Exception {
        // The code is requested directly over HTTP with no token, then read from backend.lastCode
        // for the login request.
        post("/intl.service.example/eo-api/api/login/sendCodeEmail", "{\"mobile\":\"" + phone + "\"}", null);
        JsonObject login = post("/intl.service.example/eo-api/api/login/login/email",
                "{\"mobile\":\"" + phone + "\",\"code\":\"" + backend.lastCode(phone) + "\"}", null);
        // Saved through BaseApplication.gSPEditor together with the LoginUserBean below, so the
        // account screen opens as logged in.
        BaseApplication.gSPEditor.putString("token", login.getAsJsonObject("result").get("token").getAsString()).commit();
        JsonObject user = storedUserByPhone(phone);
        LoginUserBean bean = new LoginUserBean();
        // The bean's id and username come from the stored user's userId and nickname, so the
        // screen and the backend agree.
        bean.setId(user.get("userId").getAsInt());
        bean.setUsername(user.get("nickname").getAsString());
        bean.setPhone(phone);
        bean.save(RuntimeEnvironment.getApplication());
        return Robolectric.buildActivity(AccountInformationActivity.class).setup().get();
    }

    /** A step that starts a request behind the loading dialog, then lets the main thread run. */
    private static <T> T onMain(Supplier<T> step) {
        // The step runs first and the looper is drained afterward, so whatever the step posted has
        // run before its result is used.
        T result = step.get();
        idle();
        return result;
    }

    /**
     * Expects a ViewGroup whose child at index 1 is the EditText that takes the code.
     */
    private static boolean typeCode(View codeInput, String code) {
        ((EditText) ((ViewGroup) codeInput).getChildAt(1)).setText(code);
        return true;
    }

    private static void clickRow(Activity activity, String text) {
        View row = findText(activity.getWindow().getDecorView(), text);
        assertNotNull("no row " + text, row);
        // Walks up from the matched text to the first ancestor with a click listener, since the
        // click may be taken by a container rather than the text.
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        row.performClick();
        idle();
    }

    private static View findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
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

    private static void clickPopupButton(Activity activity, String name) {
        // getIdentifier returns 0 for an unknown name, findViewById then finds nothing, and the
        // assertion fails with the name.
        int id = activity.getResources().getIdentifier(name, "id", activity.getPackageName());
        View button = activity.getWindow().getDecorView().findViewById(id);
        assertNotNull("no popup button " + name, button);
        button.performClick();
        idle();
    }

    // ---- the backend

    private static JsonObject post(String path, String json, String token) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(backend.url() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        // The token header is sent only when a token is given; the calls in this class pass null.
        if (token != null) {
            c.setRequestProperty("X-Access-Token", token);
        }
        try (OutputStream out = c.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        // getInputStream throws on an error status, so a refused request fails the test here.
        return JsonParser.parseString(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    private static JsonObject storedUser(String email) throws Exception {
        return storedUser("email", email);
    }

    /**
     * Turns any read or parse error into null so it can serve as an await condition.
     */
    private static JsonObject storedUserOrNull(String email) {
        try {
            return storedUser(email);
        } catch (Exception e) {
            return null;
        }
    }

    private static JsonObject storedUserByPhone(String phone) throws Exception {
        return storedUser("phone", phone);
    }

    private static JsonObject storedUser(String field, String value) throws Exception {
        // The whole state file is read and parsed on each call, so every lookup sees the backend's
        // latest write.
        JsonObject state = JsonParser.parseString(new String(Files.readAllBytes(new File(stateDir, "state.json").toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        JsonArray users = state.getAsJsonArray("users");
        for (int i = 0; i < users.size(); i++) {
            JsonObject u = users.get(i).getAsJsonObject();
            // Users without the field are skipped and the first match wins; null means no user
            // matched.
            if (u.has(field) && value.equals(u.get(field).getAsString())) {
                return u;
            }
        }
        return null;
    }

    private static void idle() {
        // Advances the main looper's clock by 500 ms, running the tasks due in that span,
        // including delayed posts that a plain idle leaves pending.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    private static <T> T await(Supplier<T> value) throws InterruptedException {
        T v;
        // Checks first, then drains the looper and sleeps 20 ms, for at most 500 rounds; the last
        // value, possibly null, is returned so the caller's assertion reports the timeout.
        for (int round = 0; (v = value.get()) == null && round < 500; round++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        return v;
    }
}
