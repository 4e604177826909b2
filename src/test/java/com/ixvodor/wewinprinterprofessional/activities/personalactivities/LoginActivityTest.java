/*
 * Drives e-mail code login on the login screen under Robolectric. requestCode types an address and
 * taps the get-code button, then polls the backend until it holds a code for that address. Each
 * test then enters a code, ticks the privacy box and taps login. The app's HTTP replies arrive as
 * main-looper callbacks, so every wait goes through await, which idles the main looper between
 * checks.
 */
package com.ixvodor.wewinprinterprofessional.activities.personalactivities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixvodor.standin.backend.BackendStandIn;
import com.ixvodor.wewinprinterprofessional.R;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.Supplier;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * E-mail code login on the login screen against the backend stand-in (app.backend.url points the app at
 * it): the code comes from the stand-in as its mail gateway would deliver it.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    /**
     * Obtained once per class; tests read its url() and the codes it recorded.
     */
    private static BackendStandIn backend;

    @BeforeClass
    public static void startBackend() {
        backend = BackendStandIn.shared();
    }

    @Test
    public void emailCodeLoginSavesTheTokenTheAppThenSends() throws Exception {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        String code = requestCode(activity, "ann@mail.test");

        ((EditText) activity.findViewById(R.id.smsCodeEditText)).setText(code);
        ((CheckBox) activity.findViewById(R.id.agreePrivacyCheckbox)).setChecked(true);
        activity.findViewById(R.id.loginBtn).performClick();

        SharedPreferences prefs = activity.getSharedPreferences("wewinprinterParam", Context.MODE_PRIVATE);
        // A missing or empty token reads as "", which maps to null so await keeps looping until
        // login has saved a non-empty token.
        String token = await(() -> prefs.getString("token", "").isEmpty() ? null : prefs.getString("token", ""));
        assertNotNull("no token saved after login", token);
        // the saved token is one the backend issued for this account: its requests carrying it are
        // answered for ann
        HttpURLConnection me = (HttpURLConnection) new URL(backend.url() + "/intl-b.example/eo-api/api/user/info").openConnection();
        // The token travels in the X-Access-Token header, and the reply must be a success for the
        // account that logged in.
        me.setRequestProperty("X-Access-Token", token);
        JsonObject answer = JsonParser.parseString(new String(me.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        // The whole reply is the failure message, so a refused token shows the backend's reason.
        assertEquals(answer.toString(), 200, answer.get("code").getAsInt());
        assertEquals("ann", answer.getAsJsonObject("data").get("nickname").getAsString());
    }

    @Test
    public void wrongCodeIsRefusedAndNoTokenIsSaved() throws Exception {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        String code = requestCode(activity, "bob@mail.test");
        // Keeps the first three characters and steps the fourth digit by one, wrapping 9 to 0, so
        // the code is always wrong: 4827 becomes 4828 and 4829 becomes 4820. The fourth character
        // must be a digit.
        String wrong = code.substring(0, 3) + (char) ('0' + (code.charAt(3) - '0' + 1) % 10);

        ((EditText) activity.findViewById(R.id.smsCodeEditText)).setText(wrong);
        ((CheckBox) activity.findViewById(R.id.agreePrivacyCheckbox)).setChecked(true);
        activity.findViewById(R.id.loginBtn).performClick();

        View error = activity.findViewById(R.id.text_code_error);
        // The error view turning visible shows the reply was handled, so the token check below
        // runs after the refusal.
        assertNotNull("the refusal was not shown", await(() -> error.getVisibility() == View.VISIBLE ? error : null));
        // contains checks that the key is absent, not merely empty.
        assertFalse(activity.getSharedPreferences("wewinprinterParam", Context.MODE_PRIVATE).contains("token"));
    }

    private static String requestCode(LoginActivity activity, String email) throws InterruptedException {
        ((EditText) activity.findViewById(R.id.tellPhoneEditText)).setText(email);
        activity.findViewById(R.id.getCodeBtn).performClick();
        String code = await(() -> backend.lastCode(email));
        assertNotNull("no code was sent to " + email, code);
        return code;
    }

    /**
     * Runs the main looper (where the app's HTTP callbacks land) until the value is there, for up to 10 s.
     */
    private static <T> T await(Supplier<T> value) throws InterruptedException {
        // counted in rounds: Robolectric's clock does not move while the test waits
        T v;
        // The supplier is checked before each round, so a value already present returns without
        // idling; after 500 rounds of 20 ms sleep the last check is returned, null if still
        // missing.
        for (int round = 0; (v = value.get()) == null && round < 500; round++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        return v;
    }
}
