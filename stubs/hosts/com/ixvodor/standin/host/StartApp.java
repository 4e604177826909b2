/*
 * The start command's host (not part of the app): runs the program the way Android would, under
 * Robolectric. The Application comes from the manifest; the launcher activity is the one the manifest
 * names for MAIN/LAUNCHER; the backend and printer stand-ins run on this machine and the two settings
 * point the app at them. It follows the activities the app starts until Home shows, accepting the
 * privacy consent through the dialog's own button, then prints the texts on the screen and writes a
 * screenshot to target/start/. Run it with `mvn -B -Pstart test` (README).
 */
package com.ixvodor.standin.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.ixvodor.standin.backend.BackendStandIn;
import com.ixvodor.standin.printer.PrinterStandIn;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWifiInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertNotNull;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class StartApp {
    private static final File OUT = new File("target/start");
    private static PrinterStandIn printer;

    @BeforeClass
    public static void startHosts() throws Exception {
        OUT.mkdirs();
        BackendStandIn.shared();
        printer = new PrinterStandIn(new File(OUT, "printed"));
        printer.start();
        System.setProperty("app.printer.broadcast", "127.0.0.1");
        System.out.println("[start] backend stand-in at " + System.getProperty(BackendStandIn.PROPERTY)
                + ", printer stand-in " + printer.getSn() + " on port " + printer.getPort());
    }

    @AfterClass
    public static void stopHosts() {
        if (printer != null) {
            printer.close();
        }
    }

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("[start] application " + app.getClass().getName());
        // the phone is on the Wi-Fi of this machine, so the LAN printer search finds the stand-in
        WifiInfo wifi = ShadowWifiInfo.newInstance();
        shadowOf(wifi).setInetAddress(InetAddress.getByName("127.0.0.1"));
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifi);

        // the launcher, resolved from the manifest as the home screen would
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName());
        List<ResolveInfo> launchers = app.getPackageManager().queryIntentActivities(intent, 0);
        ResolveInfo launcher = launchers.get(0);
        intent.setClassName(app, launcher.activityInfo.name);

        Activity current = null;
        for (int step = 0; step < 6 && intent != null; step++) {
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            System.out.println("[start] starting " + cls.getName());
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
            current = controller.get();
            intent = null;
            // let the screen's own timers and posts run (the welcome page holds for two seconds)
            for (int i = 0; i < 40 && intent == null; i++) {
                ShadowLooper.idleMainLooper(250, TimeUnit.MILLISECONDS);
                acceptPrivacyConsent(current);
                intent = shadowOf(app).getNextStartedActivity();
            }
        }
        assertNotNull(current);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        acceptPrivacyConsent(current);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        System.out.println("[start] on screen: " + current.getClass().getName());
        View root = current.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        collectTexts(root, texts);
        for (String t : texts) {
            System.out.println("[start]   " + t);
        }
        File png = new File(OUT, "home.png");
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()),
                Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("[start] screenshot " + png.getAbsolutePath());
    }

    /** Taps the accept button of the privacy consent dialog, if one is showing, as a user would. */
    private static void acceptPrivacyConsent(Activity activity) {
        if (!(activity instanceof FragmentActivity)) {
            return;
        }
        for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (!(f instanceof DialogFragment) || !f.getClass().getSimpleName().startsWith("PrivacyConsent")) {
                continue;
            }
            View view = f.getView();
            if (view == null && ((DialogFragment) f).getDialog() != null) {
                view = ((DialogFragment) f).getDialog().getWindow().getDecorView();
            }
            int agreeId = activity.getResources().getIdentifier("privacyConsentAgree", "id", activity.getPackageName());
            View accept = view == null ? null : view.findViewById(agreeId);
            if (accept != null) {
                System.out.println("[start] privacy consent: tapping \"" + (accept instanceof TextView ? ((TextView) accept).getText() : "agree") + "\"");
                accept.performClick();
                ShadowLooper.idleMainLooper();
            }
        }
    }

    private static void collectTexts(View v, List<String> out) {
        if (!v.isShown()) {
            return;
        }
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t != null && t.length() > 0) {
                out.add(t.toString());
            }
        }
        if (v instanceof ViewRootForTest) {
            collectSemantics(((ViewRootForTest) v).getSemanticsOwner().getUnmergedRootSemanticsNode(), out);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collectTexts(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    private static void collectSemantics(SemanticsNode n, List<String> out) {
        List<AnnotatedString> t = n.getConfig().getOrElseNullable(SemanticsProperties.INSTANCE.getText(), () -> null);
        if (t != null) {
            for (AnnotatedString s : t) {
                out.add(s.getText());
            }
        }
        for (SemanticsNode child : n.getChildren()) {
            collectSemantics(child, out);
        }
    }
}
