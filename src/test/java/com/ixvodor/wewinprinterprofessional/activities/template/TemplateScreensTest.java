/*
 * Drives the template search, industry template, print history and feedback screens under
 * Robolectric against the shared BackendStandIn. post() calls the backend's API directly as a
 * second client to set up data before a screen opens: it logs in, saves a template, saves a print
 * record and deletes a template. Because screens load asynchronously, every check of what they
 * show goes through await(), which pumps the main looper until findText or a dialog or toast
 * lookup gives a result. Singletons are reset before each test and the token is removed after it,
 * so no session or Application leaks into the next test. The feedback test reads the backend's
 * stored feedback and objects by reflection to check the uploaded photos.
 */
package com.ixvodor.wewinprinterprofessional.activities.template;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import com.alibaba.fastjson.JSON;
import com.base.model.utils.AESUtils;
import com.base.model.utils.CacheUtils;
import com.base.model.utils.GsonUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixvodor.standin.backend.BackendStandIn;
import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.activities.BaseApplication;
import com.ixvodor.wewinprinterprofessional.activities.datafactory.AppUIFactory;
import com.ixvodor.wewinprinterprofessional.activities.feedback.FeedbackActivity;
import com.ixvodor.wewinprinterprofessional.activities.history.HistoryActivity;
import com.ixvodor.wewinprinterprofessional.activities.home.industry.IndustryTemplateActivity;
import com.ixvodor.wewinprinterprofessional.activities.main.MainActivity;
import com.ixvodor.wewinprinterprofessional.activities.template.search.TemplateRecordSearchActivity;
import com.ixvodor.wewinprinterprofessional.databinding.ActivityTemplateRecordSearchBinding;
import com.ixvodor.wewinprinterprofessional.databinding.FillReportBinding;
import com.ixvodor.wewinprinterprofessional.entity.UserInfoBean;
import com.ixvodor.wewinprinterprofessional.http.HttpRepository;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.function.Supplier;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * Template search, industry templates, print history and feedback screens against the backend stand-in
 * (app.backend.url points the app at it).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class TemplateScreensTest {
    /**
     * Joined as backend.url() + API + path, so a path like "login/sendCodeEmail" needs no leading
     * slash.
     */
    private static final String API = "/intl-b.example/eo-api/api/";
    private static BackendStandIn backend;

    @BeforeClass
    public static void startBackend() {
        backend = BackendStandIn.shared();
    }

    /**
     * The app's HTTP repository and view-model factory live as long as its process and keep the
     * Application they were made with; each test runs with a new one, so those of an earlier test go.
     */
    @Before
    public void dropSingletonsOfEarlierTests() {
        // The field name must match HttpRepository's private static field; ReflectionHelpers
        // throws if it is not found.
        ReflectionHelpers.setStaticField(HttpRepository.class, "httpRepository", null);
        AppUIFactory.destroyInstance();
    }

    @After
    public void logOut() {
        // commit() writes synchronously, so the next test starts with no token unless it logs in
        // itself.
        BaseApplication.gSPEditor.remove("token").commit();
    }

    @Test
    public void templateSearchListsTheMatchingCloudTemplate() throws Exception {
        Activity activity = search("shelf");

        // await retries until the list has loaded, so the absence check on the next line runs
        // against the loaded results, not an empty screen.
        assertNotNull("the catalogue's shelf template is not listed", await(() -> findText(activity, "Shelf price")));
        assertNull("a template without the keyword is listed", findText(activity, "Parcel address"));
    }

    @Test
    public void aSavedTemplateFoundBySearchOpensInTheEditor() throws Exception {
        // Saved through the API before the screen opens, so the search request already finds it.
        saveTemplate(logIn("sam@mail.test"), "Jam jar");
        Activity activity = search("jam");
        // findText gives null until the row shows, and clickable(null) stays null, so await keeps
        // polling until a clickable row exists.
        View item = await(() -> clickable(findText(activity, "Jam jar")));
        item.performClick();

        // The editor is started after the template loads, so the intent is awaited rather than
        // read right after the click.
        Intent editor = await(() -> shadowOf(activity).getNextStartedActivity());
        assertNotNull("the template did not open", editor);
        assertEquals(MainActivity.class.getName(), editor.getComponent().getClassName());
    }

    @Test
    public void aSavedTemplateDeletedMeanwhileIsReportedNotOpened() throws Exception {
        String token = logIn("dee@mail.test");
        String id = saveTemplate(token, "Old crate");
        Activity activity = search("crate");
        View item = await(() -> clickable(findText(activity, "Old crate")));
        // Deleted after the row is listed but before the tap, so the load that the tap starts
        // finds the template gone.
        post("savedTemplate/delete", "{\"idList\":[\"" + id + "\"]}", token);
        item.performClick();

        String message = activity.getString(R.string.toast_error_load_temp_item);
        assertNotNull("no failure message", await(() -> {
            Toast toast = ShadowToast.getLatestToast();
            // The toast has its own view, so its text is read from R.id.toastMessage rather than
            // from ShadowToast's text.
            return toast != null && message.contentEquals(((TextView) toast.getView().findViewById(R.id.toastMessage)).getText()) ? toast : null;
        }));
        // Only the failure toast appears; no editor intent is recorded.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void industryTemplatesListTheCatalogue() throws Exception {
        // No login here: the catalogue lists both templates without a token.
        Activity activity = Robolectric.buildActivity(IndustryTemplateActivity.class).setup().get();

        assertNotNull(await(() -> findText(activity, "Shelf price")));
        assertNotNull(findText(activity, "Parcel address"));
    }

    @Test
    public void historyListsThePrintedLabel() throws Exception {
        String token = logIn("hal@mail.test");
        JsonObject record = new JsonObject();
        record.addProperty("labelName", "Freezer 50x30");
        record.addProperty("labelSize", "50*30");
        record.addProperty("json", "{\"width\":50,\"height\":30,\"layers\":[]}");
        // Checking the save's code makes a failed save fail here, not later as a missing entry in
        // the list.
        assertEquals(200, post("printHistory/save", record.toString(), token).get("code").getAsInt());

        Activity activity = Robolectric.buildActivity(HistoryActivity.class).setup().get();

        assertNotNull("the printed label is not listed", await(() -> findText(activity, "Freezer 50x30")));
    }

    @Test
    public void feedbackIsSentAndConfirmed() throws Exception {
        logIn("fay@mail.test");
        Activity activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        // The binding is taken from the layout's root view, whose id is layout_scroll.
        FillReportBinding binding = DataBindingUtil.findBinding(activity.findViewById(R.id.layout_scroll));
        binding.inputText.setText("The cutter jams on 50x30 labels");
        // The add tile opens the picture picker; its result hands in two photos, the second in a file
        // without an extension.
        await(() -> binding.layoutGrid.getChildCount() > 0 ? true : null);
        // (the picker drops a tap within 600 ms of the clock's start as a double tap)
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // The first grid child is the add tile, whose image_load view opens the picker.
        binding.layoutGrid.getChildAt(0).findViewById(R.id.image_load).performClick();
        ShadowLooper.idleMainLooper();
        assertNotNull("the picker did not open", shadowOf(activity).getNextStartedActivity());
        ArrayList<LocalMedia> photos = new ArrayList<>();
        List<byte[]> sent = new ArrayList<>();
        for (String name : new String[]{"jam", "cutter"}) {
            // "jam" gets a .png suffix; "cutter" gets an empty suffix, so its file has no
            // extension.
            File photo = File.createTempFile(name, name.equals("jam") ? ".png" : "");
            BufferedImage image = new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB);
            // One pixel is set from the name's hash, so the two PNGs differ and each upload can be
            // matched to its file.
            image.setRGB(1, 1, name.hashCode());
            ImageIO.write(image, "png", photo);
            // Keeps the exact file bytes to compare with what the backend stores.
            sent.add(Files.readAllBytes(photo.toPath()));
            LocalMedia media = new LocalMedia();
            media.setRealPath(photo.getAbsolutePath());
            photos.add(media);
        }
        // Calls the picker's result listener directly with the two photos, which is how a
        // selection would reach the screen.
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(photos);
        ShadowLooper.idleMainLooper();
        // Sends the feedback, which uploads both photos and then submits the text.
        binding.layoutButton.performClick();

        Dialog done = await(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && findText(d.getWindow().getDecorView(), activity.getString(R.string.dialog_fill_content)) != null ? d : null;
        });
        assertNotNull("no confirmation after sending the feedback", done);
        // The stand-in keeps the feedback with the addresses of both uploaded photos (uploaded side
        // by side, so in either order).
        Object state = ReflectionHelpers.getField(backend, "state");
        // Private backend state: state.data.feedback is a list of stored feedback objects, and the
        // last one is this test's.
        List<JsonObject> feedback = ReflectionHelpers.getField(ReflectionHelpers.getField(state, "data"), "feedback");
        Set<String> stored = new HashSet<>();
        // feedbackImage holds the photo addresses joined by commas, one per upload.
        for (String url : feedback.get(feedback.size() - 1).get("feedbackImage").getAsString().split(",")) {
            // keyOf maps an address back to the object store's key and gives null for one it did
            // not issue.
            String key = ReflectionHelpers.callInstanceMethod(ReflectionHelpers.getField(backend, "objectStore"), "keyOf",
                    ReflectionHelpers.ClassParameter.from(String.class, url));
            assertNotNull("a photo is not stored: " + url, key);
            // Base64 strings are kept because byte arrays compare by identity in a Set; strings
            // compare by content.
            stored.add(Base64.getEncoder().encodeToString(ReflectionHelpers.<byte[]>callInstanceMethod(state, "objectBytes",
                    ReflectionHelpers.ClassParameter.from(String.class, key))));
        }
        // Set equality ignores order and requires both photos stored byte for byte, e.g. {jam,
        // cutter} equals {cutter, jam}.
        assertEquals(Set.of(Base64.getEncoder().encodeToString(sent.get(0)), Base64.getEncoder().encodeToString(sent.get(1))), stored);
    }

    /**
     * Opens the template search of the Home records tab and searches the keyword.
     */
    private static Activity search(String keyword) {
        // Builds the search screen, types the keyword and fires the keyboard's search action, so
        // the search runs as if the user pressed search.
        Activity activity = Robolectric.buildActivity(TemplateRecordSearchActivity.class).setup().get();
        ActivityTemplateRecordSearchBinding binding = DataBindingUtil.findBinding(activity.findViewById(R.id.templateRecordSearchRoot));
        binding.textInput.setText(keyword);
        binding.textInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        return activity;
    }

    /**
     * Saves a one-text template on a catalogue label for the user; returns its id.
     */
    private static String saveTemplate(String token, String name) throws Exception {
        JsonObject template = new JsonObject();
        template.addProperty("templateName", name);
        // "1001" is the catalogue label the template is placed on.
        template.addProperty("labelId", "1001");
        // A single layer whose data is the template's name, so the name is also the template's
        // visible text.
        template.addProperty("json", "{\"width\":40,\"height\":30,\"layers\":[{\"id\":1,\"type\":4,\"data\":\"" + name
                + "\",\"x\":2,\"y\":2,\"width\":36,\"height\":6}]}");
        // The backend answers with data.templateId, which the deletion test needs.
        return post("savedTemplate/add", template.toString(), token).getAsJsonObject("data").get("templateId").getAsString();
    }

    /**
     * The view or its nearest ancestor that handles clicks, or null.
     */
    private static View clickable(View view) {
        // Walks up the parents and stops at the first view with a click listener; the decor view's
        // parent is not a View, so the walk ends there with null.
        while (view != null && !view.hasOnClickListeners()) {
            view = view.getParent() instanceof View ? (View) view.getParent() : null;
        }
        return view;
    }

    /**
     * Logs in at the stand-in by e-mail code and keeps the session the way the login screen does.
     */
    private static String logIn(String email) throws Exception {
        post("login/sendCodeEmail", "{\"email\":\"" + email + "\"}", null);
        // lastCode reads the code the backend issued for this address, so sendCodeEmail must come
        // first.
        JsonObject answer = post("login/login/email",
                "{\"email\":\"" + email + "\",\"code\":\"" + backend.lastCode(email) + "\"}", null);
        // The login answer's data is AES-encrypted JSON of the user and token.
        UserInfoBean user = GsonUtils.fromJson(AESUtils.decrypt(answer.get("data").getAsString().getBytes()), UserInfoBean.class);
        BaseApplication.gSPEditor.putString("token", user.getToken()).commit();
        CacheUtils.FLAG_USER_INFO.putValue(JSON.toJSONString(user.getUserInfo()), BaseApplication.getInstance());
        return user.getToken();
    }

    /**
     * Always a POST with a JSON body, and X-Access-Token only when a token is given; an HTTP error
     * status makes getInputStream throw, which fails the test.
     */
    private static JsonObject post(String path, String body, String token) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(backend.url() + API + path).openConnection();
        c.setRequestMethod("POST");
        c.setRequestProperty("Content-Type", "application/json");
        if (token != null) {
            c.setRequestProperty("X-Access-Token", token);
        }
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        return JsonParser.parseString(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    private static View findText(Activity activity, String text) {
        return findText(activity.getWindow().getDecorView(), text);
    }

    private static View findText(View view, String text) {
        // Depth-first and pre-order, returning the first match; views that are not shown are
        // skipped, and contentEquals compares the characters of any CharSequence.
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
     * Runs the main looper (where the app's HTTP callbacks land) until the value is there, for up to 10 s.
     */
    private static <T> T await(Supplier<T> value) throws InterruptedException {
        T v;
        // The value is checked before each of 500 rounds of idle plus 20 ms sleep, giving about 10
        // s of wall time, with one last check after the final round; on timeout the result is
        // null.
        for (int round = 0; (v = value.get()) == null && round < 500; round++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        return v;
    }
}
