/*
 * Robolectric tests of the records tab on HomeActivity. Each test logs an account in through
 * StandInUi, saves one print record straight to the backend with printed, then builds
 * HomeActivity, taps the records icon and works the listed row. recordsTab, printed and
 * deleteListed hold the shared steps: deleteListed goes through the row's more icon and the
 * confirm dialog, then polls both the backend's row count and the view tree until the record is
 * gone. Before each test the HttpRepository, MakeidDB and AppUIFactory singletons are dropped and
 * privacy consent is recorded; after each test the stored token is removed, so every test starts
 * logged out.
 */
package com.ixvodor.wewinprinterprofessional.activities.home.record;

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

import android.app.Dialog;
import android.content.Intent;
import android.util.Base64;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import com.base.model.room.MakeidDB;
import com.google.gson.JsonObject;
import com.ixvodor.standin.backend.BackendStandIn;
import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.activities.BaseApplication;
import com.ixvodor.wewinprinterprofessional.activities.datafactory.AppUIFactory;
import com.ixvodor.wewinprinterprofessional.activities.home.HomeActivity;
import com.ixvodor.wewinprinterprofessional.activities.main.MainActivity;
import com.ixvodor.wewinprinterprofessional.activities.main.helper.TemplateLaunchPayloadStore;
import com.ixvodor.wewinprinterprofessional.databinding.ItemHomeRecordHistoryBinding;
import com.ixvodor.wewinprinterprofessional.http.HttpRepository;
import com.ixvodor.wewinprinterprofessional.privacy.PrivacyConsentRepository;

import java.nio.charset.StandardCharsets;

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
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * Print history on Home's records tab (job 54): a printed label is listed, reopens in the editor and
 * is deleted at the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class HomeRecordHistoryTest {

    @BeforeClass
    public static void startBackend() {
        // Only the call matters here: the returned instance is not kept, and the tests reach the
        // backend through StandInUi.call.
        BackendStandIn.shared();
    }

    @Before
    public void dropSingletonsOfEarlierTests() {
        // Nulling these static instances makes the next access build them again for this test's
        // application, instead of reusing those from an earlier test.
        ReflectionHelpers.setStaticField(HttpRepository.class, "httpRepository", null);
        ReflectionHelpers.setStaticField(MakeidDB.class, "INSTANCE", null);
        AppUIFactory.destroyInstance();
        // This must run before any activity is built, because recordsTab builds HomeActivity right
        // away.
        PrivacyConsentRepository.INSTANCE.persistAccepted(RuntimeEnvironment.getApplication());
    }

    @After
    public void logOut() {
        // Being logged in is the "token" entry in shared preferences, and commit writes it at
        // once, so the next test cannot inherit this account.
        BaseApplication.gSPEditor.remove("token").commit();
    }

    @Test
    public void aPrintedLabelOnTheRecordsTabReopensInTheEditor() throws Exception {
        String token = logIn("rex@mail.test");
        printed(token, "Freezer 50x30", "Peas 2026");
        HomeActivity home = recordsTab();

        // The list loads from the backend asynchronously, so await keeps polling until the text
        // view with the label name shows up; clickable then gives the view that takes the row's
        // click.
        View row = await(() -> clickable(findText(home, "Freezer 50x30")));
        assertNotNull("the printed label is not listed", row);
        row.performClick();

        // The editor starts only after the record has loaded, so the started intent is polled
        // rather than read once.
        Intent editor = await(() -> shadowOf(home).getNextStartedActivity());
        assertNotNull("the record did not open", editor);
        assertEquals(MainActivity.class.getName(), editor.getComponent().getClassName());
        // The template does not ride in the intent itself but is read back through
        // TemplateLaunchPayloadStore. Finding "Peas 2026" proves that the layer text saved by
        // printed reached the editor.
        String json = TemplateLaunchPayloadStore.read(home, editor);
        assertTrue("the editor did not get the printed label: " + json, json != null && json.contains("Peas 2026"));
    }

    @Test
    public void aDeletedRecordLeavesTheListAndTheBackend() throws Exception {
        String token = logIn("dot@mail.test");
        printed(token, "Shelf 40x30", "Tea");
        deleteListed(recordsTab(), token, "Shelf 40x30");
    }

    @Test
    public void aRecordIsStillDeletedAfterTheScreenIsRecreated() throws Exception {
        String token = logIn("ray@mail.test");
        printed(token, "Tray 40x30", "Salt");
        // The controller is kept rather than only its activity, because recreate needs it.
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        controller.get().findViewById(R.id.homeIconBottomRecord).performClick();
        // Waiting for the listing before recreating means the delete afterwards runs on a screen
        // rebuilt from a loaded one.
        assertNotNull(await(() -> findText(controller.get(), "Tray 40x30")));
        controller.recreate();
        // After recreate the controller holds a new HomeActivity; the earlier reference would
        // point at the destroyed one.
        HomeActivity home = controller.get();
        // The records tab is tapped again on the new instance before deleting.
        home.findViewById(R.id.homeIconBottomRecord).performClick();
        deleteListed(home, token, "Tray 40x30");
    }

    @Test
    public void aRecordDeletedMeanwhileIsReportedNotOpened() throws Exception {
        String token = logIn("moe@mail.test");
        printed(token, "Bin 50x30", "Glass");
        HomeActivity home = recordsTab();
        View row = await(() -> clickable(findText(home, "Bin 50x30")));
        assertNotNull(row);
        // This account saved only one record, so row 0 of the first page of 20 is the Bin label.
        int id = call("GET", "printHistory/list?pageNum=1&pageSize=20", null, token)
                .getAsJsonObject("data").getAsJsonArray("rows").get(0).getAsJsonObject().get("id").getAsInt();
        // The record is removed at the backend while its row is still shown, so the click below
        // has to load something that no longer exists.
        call("POST", "printHistory/deleteHistory", "{\"historyIdList\":[" + id + "]}", token);
        row.performClick();

        String message = home.getString(R.string.toast_error_load_temp_item);
        // The toast uses a custom view, so its message is read from that view's toastMessage text
        // instead of the shadow's toast text.
        assertNotNull("no failure message", await(() -> {
            Toast toast = ShadowToast.getLatestToast();
            return toast != null && message.contentEquals(((TextView) toast.getView().findViewById(R.id.toastMessage)).getText()) ? toast : null;
        }));
        // Null here means the click started no activity at all.
        assertNull("the editor opened on nothing", shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void loggedOutTheRecordsTabAsksForLoginInsteadOfListing() throws Exception {
        String token = logIn("liz@mail.test");
        printed(token, "Jar 30x20", "Jam");
        // The token is dropped after the save, so the record does exist at the backend and the
        // test shows that the tab hides it, not that the account has none.
        BaseApplication.gSPEditor.remove("token").commit();
        HomeActivity home = recordsTab();

        assertNotNull("no login offered", await(() -> findText(home, home.getString(R.string.dialog_personal_need_Login_history))));
        // Checked once, right after the login prompt appears.
        assertNull(findText(home, "Jar 30x20"));
    }

    private static HomeActivity recordsTab() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.homeIconBottomRecord).performClick();
        return home;
    }

    /**
     * Keeps a printed label at the stand-in the way the editor does after printing: the template as
     * single-line Base64.
     */
    static void printed(String token, String labelName, String text) throws Exception {
        // A 50 by 30 label with one layer of type 4 whose data is the given text; this text is
        // what the reopen test looks for in the editor's payload.
        String template = "{\"width\":50,\"height\":30,\"size\":{\"labelId\":\"1003\",\"labelName\":\"G50-30 White\",\"width\":50,\"height\":30,\"labelType\":2.0},\"layers\":[{\"id\":1,\"type\":4,\"data\":\"" + text
                + "\",\"x\":2,\"y\":2,\"width\":40,\"height\":8}]}";
        JsonObject record = new JsonObject();
        record.addProperty("labelName", labelName);
        record.addProperty("labelSize", "50*30");
        record.addProperty("labelType", "2");
        record.addProperty("machineType", "3");
        // NO_WRAP keeps the Base64 on a single line without line breaks.
        record.addProperty("json", Base64.encodeToString(template.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP));
        // A code other than 200 fails the test here, before any screen is built.
        assertEquals(200, call("POST", "printHistory/save", record.toString(), token).get("code").getAsInt());
    }

    /**
     * Deletes a listed record through its more icon and the confirm box, and checks that it leaves
     * the backend and the list.
     */
    private static void deleteListed(HomeActivity home, String token, String labelName) throws Exception {
        View name = await(() -> findText(home, labelName));
        assertNotNull("the record is not listed", name);
        ((ItemHomeRecordHistoryBinding) DataBindingUtil.getBinding(clickable(name))).itemRecordMoreIcon.performClick();
        // Only a showing dialog that has the confirm button counts, so some other dialog shown at
        // the time is not taken for the confirm box.
        Dialog confirm = await(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && d.findViewById(R.id.common_cancel_confirm_confirm) != null ? d : null;
        });
        assertNotNull("no confirmation asked", confirm);
        confirm.findViewById(R.id.common_cancel_confirm_confirm).performClick();

        // The lambda gives null until the backend lists no rows, so await keeps polling; true ends
        // the wait.
        assertNotNull("the record is still at the backend", await(() -> rows(token) == 0 ? true : null));
        assertNotNull("the record is still listed", await(() -> findText(home, labelName) == null ? true : null));
    }

    static int rows(String token) {
        try {
            // The count covers only the first page of 20, which is enough for the single record
            // each test saves.
            return call("GET", "printHistory/list?pageNum=1&pageSize=20", null, token)
                    .getAsJsonObject("data").getAsJsonArray("rows").size();
        } catch (Exception e) {
            // The checked exception is wrapped so this can run inside the await lambdas and still
            // fail the test.
            throw new AssertionError(e);
        }
    }
}
