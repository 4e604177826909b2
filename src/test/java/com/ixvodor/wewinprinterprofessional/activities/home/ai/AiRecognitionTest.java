/*
 * Robolectric tests that drive Home's AI camera quick action against the shared BackendStandIn,
 * which they reach by reflection to read and lower the daily recognition limit held in its
 * catalogue. A test logs in or stays logged out, then taps the action through
 * openAiCameraFromHome. It then either checks the limit dialog, or feeds a generated PNG through
 * the camera page's picker with recognitionPage and submits it. started drains the application's
 * queue of started activities, so each intent can be taken once, in start order. Before each test,
 * cached singletons are cleared, privacy consent is stored and camera permission is granted; after
 * it, the limit is put back and the token is removed.
 */
package com.ixvodor.wewinprinterprofessional.activities.home.ai;

import static com.ixvodor.wewinprinterprofessional.activities.template.StandInUi.await;
import static com.ixvodor.wewinprinterprofessional.activities.template.StandInUi.call;
import static com.ixvodor.wewinprinterprofessional.activities.template.StandInUi.clickable;
import static com.ixvodor.wewinprinterprofessional.activities.template.StandInUi.findText;
import static com.ixvodor.wewinprinterprofessional.activities.template.StandInUi.logIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import com.base.model.room.MakeidDB;
import com.base.model.utils.GsonUtils;
import com.google.gson.JsonObject;
import com.ixvodor.standin.backend.BackendStandIn;
import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.activities.BaseApplication;
import com.ixvodor.wewinprinterprofessional.activities.datafactory.AppUIFactory;
import com.ixvodor.wewinprinterprofessional.activities.home.HomeActivity;
import com.ixvodor.wewinprinterprofessional.activities.main.MainActivity;
import com.ixvodor.wewinprinterprofessional.activities.main.helper.TemplateLaunchPayloadStore;
import com.ixvodor.wewinprinterprofessional.databinding.ActivityAiCameraPrintBinding;
import com.ixvodor.wewinprinterprofessional.databinding.ActivityRecognitionPageBinding;
import com.ixvodor.wewinprinterprofessional.entity.TemplateDetailBean;
import com.ixvodor.wewinprinterprofessional.http.HttpRepository;
import com.ixvodor.wewinprinterprofessional.privacy.PrivacyConsentRepository;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * AI recognition from Home's quick action (job 57): the camera page (the camera itself is a device;
 * the picture comes in through the page's picker), the recognition page's quota check, submit and
 * poll at the backend stand-in, and the editor opened on the result.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class AiRecognitionTest {
    /**
     * The JSON object behind the backend's catalogue; because it is static and shared, setting a
     * property on it changes what every later backend call in this JVM answers.
     */
    private static JsonObject catalogue;
    /**
     * The limit as read once before any test, so restore can put it back after a test has set it
     * to 0.
     */
    private static int dailyLimit;

    @BeforeClass
    public static void startBackend() {
        BackendStandIn backend = BackendStandIn.shared();
        // Two reflective steps, the backend's "catalogue" field and then that object's "data"
        // field; both names must match BackendStandIn's fields or the class setup fails.
        catalogue = ReflectionHelpers.getField(ReflectionHelpers.getField(backend, "catalogue"), "data");
        dailyLimit = catalogue.get("recognitionDailyLimit").getAsInt();
    }

    @Before
    public void dropSingletonsOfEarlierTests() {
        // Clears the cached repository, database and UI factory so each test builds fresh ones
        // instead of reusing instances left by earlier tests in the same JVM.
        ReflectionHelpers.setStaticField(HttpRepository.class, "httpRepository", null);
        ReflectionHelpers.setStaticField(MakeidDB.class, "INSTANCE", null);
        AppUIFactory.destroyInstance();
        // Consent is stored before any activity is built, so Home starts from an accepted privacy
        // state.
        PrivacyConsentRepository.INSTANCE.persistAccepted(RuntimeEnvironment.getApplication());
        // With CAMERA already granted, opening the camera page does not wait on a runtime
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    }

    @After
    public void restore() {
        // Two tests set the limit to 0; without this the shared catalogue would refuse recognition
        // in every later test.
        catalogue.addProperty("recognitionDailyLimit", dailyLimit);
        // Dropping the token logs out, so the next test starts without a session.
        BaseApplication.gSPEditor.remove("token").commit();
    }

    @Test
    public void aPhotographedLabelIsRecognisedAndOpensInTheEditor() throws Exception {
        // The returned token is kept to query the usage count at the end.
        String token = logIn("ada@mail.test");
        Intent cameraIntent = openAiCameraFromHome();
        assertNotNull("the camera page did not open", cameraIntent);
        assertEquals(AiCameraPrintActivity.class.getName(), cameraIntent.getComponent().getClassName());

        // A 400 x 300 landscape picture, which sets the height of the recognised template below.
        Activity page = recognitionPage(cameraIntent, picture(400, 300));
        ActivityRecognitionPageBinding binding = DataBindingUtil.findBinding(page.findViewById(R.id.recognitionRoot));
        // The quota is fetched after the page opens, so await polls until a text containing "/5"
        // appears.
        assertNotNull("the daily quota was not shown", await(() -> findText(page, "/5")));
        binding.recognitionConfirmButton.performClick();

        // started skips and discards intents of other classes, such as the picker's, before the
        // editor's.
        Intent editor = await(() -> started(MainActivity.class));
        assertNotNull("the recognised template did not open", editor);
        assertEquals(MainActivity.class.getName(), editor.getComponent().getClassName());
        assertTrue(editor.getBooleanExtra("EXTRA_FROM_AI_RECOGNITION", false));
        // the stand-in's answer: a 50 mm wide label (no label in use) as high as the picture's aspect
        TemplateDetailBean template = GsonUtils.fromJson(TemplateLaunchPayloadStore.read(page, editor), TemplateDetailBean.class);
        // Worked example: 50 mm wide at the picture's 300/400 aspect is 50 * 300 / 400 = 37.5 mm,
        // and the check expects 38, so the height arrives as a whole number.
        assertEquals(50f, template.getWidth(), 0.01f);
        assertEquals(38f, template.getHeight(), 0.01f);
        // One confirmed submit counts exactly one use for this user.
        assertEquals(1, call("GET", "template/recognition/usage", null, token).getAsJsonObject("data").get("usedCount").getAsInt());
    }

    @Test
    public void withTheDailyQuotaUsedUpTheCameraStaysClosed() throws Exception {
        logIn("bea@mail.test");
        // Lowered after login and before the tap, so the check behind the quick action already
        // sees no quota left.
        catalogue.addProperty("recognitionDailyLimit", 0);

        // openAiCameraFromHome returns null when the limit dialog shows instead of a camera
        // intent.
        assertNull("the camera opened without quota", openAiCameraFromHome());
        Dialog limit = limitDialog();
        assertNotNull("the limit was not told", limit);
        View box = limit.getWindow().getDecorView();
        // findText returns a View; the cast gives access to the text view's width and position for
        // the layout checks.
        TextView title = (TextView) findText(box, limit.getContext().getString(com.base.model.R.string.dialog_ai_limit_title));
        TextView told = (TextView) findText(box, limit.getContext().getString(R.string.recognition_daily_limit_reached));
        View gotIt = findText(box, limit.getContext().getString(com.base.model.R.string.knownBtn));
        assertNotNull("the box has no title", title);
        assertNotNull("the box does not say the limit is reached", told);
        assertNotNull("the box has no Got it", gotIt);
        // readable: each has room for its words, the title above the description
        assertTrue(title.getWidth() > 0 && told.getWidth() > 0 && gotIt.getWidth() > 0);
        // The title's bottom edge at or above the description's top edge means the two do not
        // overlap.
        assertTrue(title.getBottom() <= told.getTop());
        gotIt.performClick();
        assertTrue("Got it did not close the box", !limit.isShowing());
    }

    @Test
    public void loggedOutTheQuickActionAsksForLogin() throws Exception {
        // No logIn here, and restore removed any token, so Home runs logged out.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        View action = await(() -> clickable(home.findViewById(R.id.homeIndexAiCameraPrintIcon)));
        action.performClick();

        String ask = home.getString(com.base.model.R.string.dialog_login_ai_camera_content);
        // Every shown dialog is scanned rather than only the latest, and matched by the login
        // prompt's text.
        assertNotNull("login was not asked", await(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d.isShowing() && findText(d.getWindow().getDecorView(), ask) != null) {
                    return d;
                }
            }
            return null;
        }));
        // started drains the whole queue, so null means no camera intent was started at all.
        assertNull(started(AiCameraPrintActivity.class));
    }

    @Test
    public void theQuotaIsCheckedAgainAtSubmitAndNothingIsSubmittedWithoutIt() throws Exception {
        String token = logIn("cal@mail.test");
        Intent cameraIntent = openAiCameraFromHome();
        // A 300 x 400 portrait picture; its size does not matter to this test.
        Activity page = recognitionPage(cameraIntent, picture(300, 400));
        ActivityRecognitionPageBinding binding = DataBindingUtil.findBinding(page.findViewById(R.id.recognitionRoot));
        // Waits for the first quota check to pass before the limit drops, so the rejection comes
        // from the second check made at submit.
        assertNotNull(await(() -> findText(page, "/5")));
        catalogue.addProperty("recognitionDailyLimit", 0);
        binding.recognitionConfirmButton.performClick();

        String message = page.getString(R.string.recognition_daily_limit_reached);
        assertNotNull("the used-up quota was not told", await(() -> {
            // The message is read from the toast's own view at toastMessage and compared with the
            // limit-reached string.
            Toast toast = ShadowToast.getLatestToast();
            return toast != null && message.contentEquals(((TextView) toast.getView().findViewById(R.id.toastMessage)).getText()) ? toast : null;
        }));
        assertNull(started(MainActivity.class));
        // A usage count of 0 shows the rejected submit never reached the backend.
        assertEquals(0, call("GET", "template/recognition/usage", null, token).getAsJsonObject("data").get("usedCount").getAsInt());
    }

    /**
     * Taps Home's AI camera quick action; the camera page's intent once the quota allows it, or null.
     */
    private static Intent openAiCameraFromHome() throws InterruptedException {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        View action = await(() -> clickable(home.findViewById(R.id.homeIndexAiCameraPrintIcon)));
        assertNotNull("no AI camera quick action", action);
        action.performClick();
        // A one-element array lets the lambda hand the intent out, since a lambda can only capture
        // effectively final locals.
        Intent[] camera = new Intent[1];
        await(() -> {
            camera[0] = started(AiCameraPrintActivity.class);
            // Polling stops on either outcome, a camera intent or the limit dialog; null tells
            // await to keep polling.
            return camera[0] != null || limitDialog() != null ? true : null;
        });
        return camera[0];
    }

    /**
     * The AI limit dialog while it shows, or null.
     */
    private static Dialog limitDialog() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // The limit dialog is recognised by its LabelSizeInfoDescription view rather than by
            // its text.
            if (d.isShowing() && d.findViewById(com.base.model.R.id.LabelSizeInfoDescription) != null) {
                return d;
            }
        }
        return null;
    }

    /**
     * On the camera page, picks the picture (the camera frame is a device; the picker is the page's
     * other way in) and opens the recognition page it leads to.
     */
    private static Activity recognitionPage(Intent cameraIntent, File picture) throws InterruptedException {
        // Robolectric only records started intents, so the camera page is built by hand from the
        // intent Home started.
        AiCameraPrintActivity camera = Robolectric.buildActivity(AiCameraPrintActivity.class, cameraIntent).setup().get();
        ActivityAiCameraPrintBinding binding = DataBindingUtil.findBinding(camera.findViewById(R.id.aiCameraTopBar));
        binding.aiCameraPickIcon.performClick();
        ShadowActivity shadow = shadowOf(camera);
        // The pick icon's tap records an intent for a result; that exact intent must be passed
        // back so the page's result handler matches it.
        Intent picker = shadow.getNextStartedActivityForResult().intent;
        // Answers the picker with RESULT_OK and the picture file's URI as data, as a gallery pick
        // would.
        shadow.receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        Intent pageIntent = await(() -> started(RecognitionPageActivity.class));
        assertNotNull("the recognition page did not open", pageIntent);
        assertEquals(RecognitionPageActivity.class.getName(), pageIntent.getComponent().getClassName());
        Activity page = Robolectric.buildActivity(RecognitionPageActivity.class, pageIntent).setup().get();
        // Runs work posted to the main looper during setup, such as the quota request's callbacks,
        // before the page is returned.
        ShadowLooper.idleMainLooper();
        return page;
    }

    /**
     * The next activity started of the class (those of other classes before it are passed), or null.
     */
    private static Intent started(Class<?> type) {
        Intent next;
        // getNextStartedActivity removes each intent it returns, so intents of other classes
        // skipped here are gone for later calls.
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            // Intents without a component are skipped, as are those naming another class.
            if (next.getComponent() != null && type.getName().equals(next.getComponent().getClassName())) {
                return next;
            }
        }
        return null;
    }

    /**
     * A photographed label: dark text lines on white.
     */
    private static File picture(int width, int height) throws Exception {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, width, height);
        g.setColor(Color.BLACK);
        // Draws dark bars a fifth of the height apart: for 400 x 300 the step is 60, giving bars
        // at y = 60, 120, 180 and 240, each 280 px wide from x = 40 and 12 px high.
        for (int y = height / 5; y < height - 20; y += height / 5) {
            g.fillRect(width / 10, y, width * 7 / 10, 12);
        }
        g.dispose();
        // The size in the file name keeps pictures of different sizes from overwriting one another
        // in the external cache directory.
        File file = new File(RuntimeEnvironment.getApplication().getExternalCacheDir(), "label_" + width + "x" + height + ".png");
        ImageIO.write(image, "png", file);
        return file;
    }
}
