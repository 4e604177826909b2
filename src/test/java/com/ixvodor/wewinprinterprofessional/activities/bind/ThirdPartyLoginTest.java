/*
 * Tests the third-party login path under Robolectric against a BackendStandIn whose state is kept
 * in a temporary folder, so assertions can read its state.json directly. One test pushes a WeChat
 * SendAuth answer through the SDK's MMessageActV2 channel, builds the WXEntryActivity it starts,
 * and checks that an EventBus listener gets one WXEvent and that the page finishes. The other two
 * open BindPhoneEmailActivity with a ThirdLoginResponse extra and request a code through the UI.
 * They read that code back from the backend, then type it in to bind the account, or type a
 * different code to have it refused. The backend starts once for the class and publishes its URL
 * as a system property, and app singletons are reset before every test.
 */
package com.ixvodor.wewinprinterprofessional.activities.bind;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import androidx.databinding.DataBindingUtil;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixvodor.standin.backend.BackendStandIn;
import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.databinding.ActivityBindPhoneEmailBinding;
import com.ixvodor.wewinprinterprofessional.event.WXEvent;
import com.ixvodor.wewinprinterprofessional.http.reponse.ThirdLoginResponse;
import com.milalia.intl.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import com.ixvodor.wewinprinterprofessional.activities.datafactory.AppUIFactory;
import com.ixvodor.wewinprinterprofessional.http.HttpRepository;
import org.junit.Before;
import com.ixvodor.wewinprinterprofessional.activities.custom.GlobalDialogManager;
import org.robolectric.util.ReflectionHelpers;

/**
 * Third-party login (job 9). Nothing in the program sends a WeChat or Google sign-in request, so the
 * parts that are reached are tested: WeChat's answer arriving at WXEntryActivity, and the bind screen
 * that turns a third-party identity into an account against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ThirdPartyLoginTest {
    /**
     * A class rule, so the folder lives as long as the backend that starts once for the whole
     * class.
     */
    @ClassRule
    public static TemporaryFolder folder = new TemporaryFolder();

    /**
     * Static and shared by all tests, so accounts made by one test stay in the state file for the
     * next; the tests use distinct e-mail addresses and open ids so their lookups never match each
     * other's entries.
     */
    private static BackendStandIn backend;
    private static File stateDir;

    @BeforeClass
    public static void startBackend() throws Exception {
        // a stand-in of this class with its state in a folder, to read what it stored
        stateDir = folder.newFolder("backend");
        backend = new BackendStandIn(0, stateDir.toPath());
        // Published before any test builds an activity, so the app's HTTP setup can find the
        // backend address under BackendStandIn.PROPERTY.
        System.setProperty(BackendStandIn.PROPERTY, backend.url());
    }

    @Before
    public void freshSingletons() {
        // the app's HTTP singletons keep the Application of the test that built them, and the
        // loading dialog the activity of an earlier test
        AppUIFactory.destroyInstance();
        // Clearing the static forces HttpRepository to be built again on next use, against the
        // current test's Application.
        ReflectionHelpers.setStaticField(HttpRepository.class, "httpRepository", null);
        // Drops the dialog tied to an earlier activity and resets the shown flag, so init() starts
        // from an empty manager.
        ReflectionHelpers.setField(GlobalDialogManager.getInstance(), "mLoadingDialog", null);
        ReflectionHelpers.setField(GlobalDialogManager.getInstance(), "mIsShow", false);
        GlobalDialogManager.getInstance().init();
    }

    @Test
    public void weChatSignInAnswerIsPostedAndTheEntryPageCloses() {
        Application app = RuntimeEnvironment.getApplication();
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = "wx-auth-code-1";
        resp.state = "暂时未添加";
        Bundle bundle = new Bundle();
        // Serialises the response fields into the bundle that the SDK channel carries to the entry
        // activity.
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        // WeChat answers through its SDK's channel, which starts <package>.wxapi.WXEntryActivity
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.bundle = bundle;
        args.content = "weixin://sendresp?appid=YOUR_WECHAT_APP_ID";
        // Robolectric records the started intent instead of launching it, so the next line can
        // fetch it and the test builds the activity itself.
        assertTrue(MMessageActV2.send(app, args));
        Intent fromWeChat = shadowOf(app).getNextStartedActivity();
        assertEquals(WXEntryActivity.class.getName(), fromWeChat.getComponent().getClassName());

        // Registered before the activity is built, because the event is posted during setup and a
        // later registration would miss it.
        WeChatListener listener = new WeChatListener();
        List<WXEvent> events = listener.events;
        EventBus.getDefault().register(listener);
        try {
            WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, fromWeChat).setup().get();
            assertEquals(1, events.size());
            assertEquals(1, events.get(0).getType());
            assertEquals(BaseResp.ErrCode.ERR_OK, events.get(0).getErrCode());
            assertEquals("wx-auth-code-1", ((SendAuth.Resp) events.get(0).getResp()).code);
            assertTrue(entry.isFinishing());
        } finally {
            // Unregistered in finally, so the listener never stays on the default bus into later
            // tests.
            EventBus.getDefault().unregister(listener);
        }
    }

    @Test
    public void bindingAnEmailLogsTheThirdPartyIdentityIn() throws Exception {
        ActivityBindPhoneEmailBinding binding = bindScreen("wx-open-id-7");
        BindPhoneEmailActivity activity = (BindPhoneEmailActivity) binding.getRoot().getContext();
        // The title reads as the e-mail binding text because bindScreen sets language type 2.
        assertEquals(activity.getString(R.string.text_bind_email), binding.textView3.getText().toString());

        String code = requestCode(binding, "wx.user@mail.test");
        binding.smsCodeEditText.setText(code);
        binding.loginBtn.performClick();

        // await polls for up to 500 rounds of 20 ms each, so the bind request has about ten
        // seconds to finish the screen.
        assertNotNull("the bind screen stayed open", await(() -> activity.isFinishing() ? activity : null));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // An empty default makes a missing token fail the isEmpty assertion below instead of
        // throwing.
        String token = activity.getSharedPreferences("wewinprinterParam", Context.MODE_PRIVATE).getString("token", "");
        assertFalse(token.isEmpty());
        // the backend now knows the WeChat identity as this account's, and the token as its session
        JsonObject user = storedUser("wx.user@mail.test");
        // The entry is the login type and open id from bindScreen: setThirdLoginType(1) and
        // setLogotype("wx-open-id-7") give "1:wx-open-id-7".
        assertEquals("[\"1:wx-open-id-7\"]", user.getAsJsonArray("thirdIds").toString());
        JsonObject state = state();
        // The state's tokens map holds each session token against its user id, so the saved token
        // must map to this user's id.
        assertEquals(user.get("userId").getAsInt(), state.getAsJsonObject("tokens").get(token).getAsInt());
    }

    @Test
    public void wrongCodeBindsNothing() throws Exception {
        ActivityBindPhoneEmailBinding binding = bindScreen("wx-open-id-8");
        BindPhoneEmailActivity activity = (BindPhoneEmailActivity) binding.getRoot().getContext();
        String code = requestCode(binding, "wx.other@mail.test");
        // The typed code always differs from the sent one: if "0000" was sent, "1111" is typed;
        // otherwise "0000".
        binding.smsCodeEditText.setText(code.equals("0000") ? "1111" : "0000");
        binding.loginBtn.performClick();
        // A refusal gives no condition to await, so the test waits a fixed second in real time for
        // the HTTP round trip, then idles the looper to run its callbacks.
        Thread.sleep(1000);
        idle();

        assertFalse(activity.isFinishing());
        assertFalse(activity.getSharedPreferences("wewinprinterParam", Context.MODE_PRIVATE).contains("token"));
        assertNull("an account was made for a refused code", storedUser("wx.other@mail.test"));
    }

    public static class WeChatListener {
        final List<WXEvent> events = new ArrayList<>();

        @Subscribe
        public void on(WXEvent event) {
            events.add(event);
        }
    }

    /**
     * The bind screen as a WeChat sign-in without an account opens it: the identity the server
     * returned, e-mail binding (language type 2), and RESULT_OK wanted.
     */
    private static ActivityBindPhoneEmailBinding bindScreen(String openId) {
        ThirdLoginResponse third = new ThirdLoginResponse();
        third.setThirdLoginType(1);
        third.setLogotype(openId);
        third.setLanguageType(2);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BindPhoneEmailActivity.class)
                .putExtra("thirdInfo", third)
                .putExtra("result_ok", true);
        BindPhoneEmailActivity activity = Robolectric.buildActivity(BindPhoneEmailActivity.class, intent).setup().get();
        // findBinding on any view of the bound layout returns the activity's data binding, which
        // the tests use to reach its views.
        return DataBindingUtil.findBinding(activity.findViewById(R.id.textView3));
    }

    private static String requestCode(ActivityBindPhoneEmailBinding binding, String email) throws InterruptedException {
        binding.tellEmailEditText.setText(email);
        // Idles for 500 ms, so work posted by the text change runs before the button's enabled
        // state is checked.
        idle();
        assertTrue("get-code stayed disabled for a valid address", binding.getCodeBtn.isEnabled());
        binding.getCodeBtn.performClick();
        // lastCode gives null until the backend has stored a code for this address, which keeps
        // await polling.
        String code = await(() -> backend.lastCode(email));
        assertNotNull("no code was sent to " + email, code);
        return code;
    }

    private static JsonObject state() throws Exception {
        // Reads the file again on every call, so each assertion sees what the backend last wrote.
        return JsonParser.parseString(new String(Files.readAllBytes(new File(stateDir, "state.json").toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    private static JsonObject storedUser(String email) throws Exception {
        JsonArray users = state().getAsJsonArray("users");
        for (int i = 0; i < users.size(); i++) {
            JsonObject u = users.get(i).getAsJsonObject();
            // Users stored without an email field are skipped, and the method returns null when no
            // user matches.
            if (u.has("email") && email.equals(u.get("email").getAsString())) {
                return u;
            }
        }
        return null;
    }

    private static void idle() {
        // Moves the paused main looper's clock on by 500 ms, running every task due within that
        // time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    private static <T> T await(Supplier<T> value) throws InterruptedException {
        T v;
        // Returns the first non-null value, or null after 500 attempts; each attempt runs the
        // pending main-looper tasks and then sleeps 20 ms.
        for (int round = 0; (v = value.get()) == null && round < 500; round++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        return v;
    }
}
