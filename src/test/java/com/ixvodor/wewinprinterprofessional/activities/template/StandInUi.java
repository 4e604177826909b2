package com.ixvodor.wewinprinterprofessional.activities.template;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.base.model.utils.AESUtils;
import com.base.model.utils.CacheUtils;
import com.base.model.utils.GsonUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixvodor.standin.backend.BackendStandIn;
import com.ixvodor.wewinprinterprofessional.activities.BaseApplication;
import com.ixvodor.wewinprinterprofessional.entity.UserInfoBean;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.Supplier;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * What the job tests of templates, history, managers, AI and cable share: a session at the backend
 * stand-in, its API as a second client, and finding what the screens show.
 */
public final class StandInUi {
    public static final String API = "/intl-b.example/eo-api/api/";

    private StandInUi() {
    }

    /**
     * Logs in at the stand-in by e-mail code and keeps the session the way the login screen does.
     */
    public static String logIn(String email) throws Exception {
        BackendStandIn backend = BackendStandIn.shared();
        call("POST", "login/sendCodeEmail", "{\"email\":\"" + email + "\"}", null);
        JsonObject answer = call("POST", "login/login/email",
                "{\"email\":\"" + email + "\",\"code\":\"" + backend.lastCode(email) + "\"}", null);
        UserInfoBean user = GsonUtils.fromJson(AESUtils.decrypt(answer.get("data").getAsString().getBytes()), UserInfoBean.class);
        BaseApplication.gSPEditor.putString("token", user.getToken()).commit();
        CacheUtils.FLAG_USER_INFO.putValue(JSON.toJSONString(user.getUserInfo()), BaseApplication.getInstance());
        return user.getToken();
    }

    /**
     * A call to the stand-in's eo-api (path after "api/"); body null for a GET.
     */
    public static JsonObject call(String method, String path, String body, String token) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(BackendStandIn.shared().url() + API + path).openConnection();
        c.setRequestMethod(method);
        if (token != null) {
            c.setRequestProperty("X-Access-Token", token);
        }
        if (body != null) {
            c.setRequestProperty("Content-Type", "application/json");
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        return JsonParser.parseString(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    public static View findText(Activity activity, String text) {
        return findText(activity.getWindow().getDecorView(), text);
    }

    public static View findText(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * The view or its nearest ancestor that handles clicks, or null.
     */
    public static View clickable(View view) {
        while (view != null && !view.hasOnClickListeners()) {
            view = view.getParent() instanceof View ? (View) view.getParent() : null;
        }
        return view;
    }

    /**
     * The latest dialog while it shows and holds the view id, or null.
     */
    public static Dialog dialogWith(int viewId) {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() && d.findViewById(viewId) != null ? d : null;
    }

    /**
     * Runs the main looper (where the app's HTTP callbacks land) until the value is there, for up to 10 s.
     */
    public static <T> T await(Supplier<T> value) throws InterruptedException {
        T v;
        for (int round = 0; (v = value.get()) == null && round < 500; round++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        return v;
    }
}
