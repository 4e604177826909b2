/*
 * Robolectric tests of the print history screen, using StandInUi helpers against the shared
 * BackendStandIn. Each test logs in and saves history records through printed. It then opens the
 * history screen, either from Home's personal tab or directly, and clicks rows, manage mode,
 * select-all and delete. Results are checked in the intent the screen returns or, for deletions,
 * in the list the backend reports. Singletons are cleared before each test and the token is
 * removed after it, so tests can run in any order.
 */
package com.ixvodor.wewinprinterprofessional.activities.history;

import static com.ixvodor.wewinprinterprofessional.activities.template.StandInUi.await;
import static com.ixvodor.wewinprinterprofessional.activities.template.StandInUi.call;
import static com.ixvodor.wewinprinterprofessional.activities.template.StandInUi.clickable;
import static com.ixvodor.wewinprinterprofessional.activities.template.StandInUi.findText;
import static com.ixvodor.wewinprinterprofessional.activities.template.StandInUi.logIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.util.Base64;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.base.model.room.entity.JingLabelInfo;
import com.base.model.utils.GsonUtils;
import com.google.gson.JsonObject;
import com.ixvodor.standin.backend.BackendStandIn;
import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.activities.BaseApplication;
import com.ixvodor.wewinprinterprofessional.activities.datafactory.AppUIFactory;
import com.ixvodor.wewinprinterprofessional.activities.home.HomeActivity;
import com.ixvodor.wewinprinterprofessional.databinding.FragmentPersonalCenterBinding;
import com.ixvodor.wewinprinterprofessional.privacy.PrivacyConsentRepository;
import com.ixvodor.wewinprinterprofessional.databinding.ActivityHistoryBinding;
import com.ixvodor.wewinprinterprofessional.entity.TemplateDetailBean;
import com.ixvodor.wewinprinterprofessional.http.HttpRepository;

import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

/**
 * The print history screen of the personal centre (job 54): a picked record goes back to the caller,
 * and several records are deleted at once at the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class HistoryActivityTest {

    @BeforeClass
    public static void startBackend() {
        // One backend shared across test classes; the StandInUi helpers reach it.
        BackendStandIn.shared();
    }

    @Before
    public void dropSingletonsOfEarlierTests() {
        // Clears the cached HttpRepository so it is built again for this test.
        ReflectionHelpers.setStaticField(HttpRepository.class, "httpRepository", null);
        AppUIFactory.destroyInstance();
    }

    @After
    public void logOut() {
        // Removes the token so the next test starts logged out and must log in itself.
        BaseApplication.gSPEditor.remove("token").commit();
    }

    @Test
    public void aPickedRecordGoesBackToTheCallerForPrinting() throws Exception {
        // logIn returns the session token, which printed uses to save one record whose only layer
        // shows "Cumin".
        printed(logIn("pia@mail.test"), "Spice 50x30", "Cumin");
        Activity history = openFromPersonalCentre();

        // A click outside manage mode picks the record.
        rowOf(history, "Spice 50x30").performClick();

        assertTrue("the record did not go back", await(() -> history.isFinishing() ? true : null));
        assertEquals(Activity.RESULT_OK, shadowOf(history).getResultCode());
        Intent result = shadowOf(history).getResultIntent();
        // The source extra the screen sets on its result when a record is picked.
        assertEquals("2", result.getStringExtra("EXTRA_PRINT_SOURCE"));
        // The returned JSON is the record's template, so it holds the layer text.
        assertTrue(result.getStringExtra("EXTRA_HISTORY_JSON").contains("Cumin"));
    }

    @Test
    public void aRecordOfAnotherLabelCanBeKeptOnTheCallersLabel() throws Exception {
        printed(logIn("kim@mail.test"), "Box 50x30", "Bolts");
        // The caller's label, 40x30 with id 1001, differs from the record's 50x30 label 1003, so
        // the screen asks which label to keep.
        JingLabelInfo current = new JingLabelInfo();
        current.setLabelId("1001");
        current.setLabelName("G40-30 White");
        current.setWidth(40);
        current.setHeight(30);
        Intent intent = new Intent().putExtra(HistoryActivity.EXTRA_LABEL_JSON, GsonUtils.toJson(current));
        Activity history = Robolectric.buildActivity(HistoryActivity.class, intent).setup().get();

        rowOf(history, "Box 50x30").performClick();
        // Waits for a showing dialog that has the cancel button of the confirm layout.
        Dialog ask = await(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && d.findViewById(R.id.common_cancel_confirm_cancel) != null ? d : null;
        });
        assertNotNull("the label change was not asked", ask);
        // "ignore" keeps the caller's label
        ask.findViewById(R.id.common_cancel_confirm_cancel).performClick();

        assertTrue(await(() -> history.isFinishing() ? true : null));
        TemplateDetailBean back = GsonUtils.fromJson(shadowOf(history).getResultIntent().getStringExtra("EXTRA_HISTORY_JSON"), TemplateDetailBean.class);
        // The returned template carries id 1001, the caller's label, not the record's 1003.
        assertEquals("1001", back.getSize().getLabelId());
    }

    @Test
    public void allRecordsChosenInManageModeAreDeletedAtTheBackend() throws Exception {
        String token = logIn("max@mail.test");
        printed(token, "Crate 50x30", "Apples");
        printed(token, "Crate 50x30 B", "Pears");
        // Started directly, without Home's personal tab.
        Activity history = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        assertNotNull(await(() -> findText(history, "Crate 50x30 B")));
        // The binding is reached from a view inside its layout.
        ActivityHistoryBinding binding = DataBindingUtil.findBinding(history.findViewById(R.id.layout_tab));

        // Manage mode shows the All and Delete bar.
        clickable(findText(history, history.getString(R.string.manager))).performClick();
        // All selects every loaded row; with two records the delete text ends in "(2)".
        binding.layoutCheck.performClick();
        assertEquals(history.getString(R.string.text_select_delete) + "(2)", binding.textDelete.getText().toString());
        binding.textDelete.performClick();
        Dialog confirm = await(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && d.findViewById(R.id.text_right) != null ? d : null;
        });
        assertNotNull("the deletion was not confirmed first", confirm);
        // The right-hand button confirms the deletion.
        confirm.findViewById(R.id.text_right).performClick();

        // Polls the backend until the first page of history is empty.
        assertNotNull("the records are still at the backend", await(() -> rows(token) == 0 ? true : null));
    }

    @Test
    public void oneRecordChosenInManageModeIsDeletedAndTheOthersStay() throws Exception {
        String token = logIn("lea@mail.test");
        printed(token, "Jar A", "Salt");
        printed(token, "Jar B", "Sugar");
        printed(token, "Jar C", "Rice");
        Activity history = openFromPersonalCentre();
        View jarB = rowOf(history, "Jar B");
        // The list view is the row tap area's grandparent.
        View list = (View) ((View) jarB.getParent()).getParent();
        ActivityHistoryBinding binding = DataBindingUtil.findBinding(history.findViewById(R.id.layout_tab));
        // The bottom bar is hidden until manage mode is on.
        assertFalse("All / Delete shows before manage mode", binding.layoutBottom.isShown());

        View manage = findText(history, history.getString(R.string.manager));
        assertNotNull("no Manage in the title bar", manage);
        clickable(manage).performClick();
        jarB.performClick();
        binding.textDelete.performClick();
        Dialog confirm = await(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && d.findViewById(R.id.text_right) != null ? d : null;
        });
        confirm.findViewById(R.id.text_right).performClick();

        // Waits until Jar B is gone and Jar A still shows, and returns Jar A's view.
        assertNotNull("the list still shows it", await(() -> findText(list, "Jar B") == null ? findText(list, "Jar A") : null));
        assertNotNull(findText(list, "Jar C"));
        // A page size of 20 covers all three records.
        String left = call("GET", "printHistory/list?pageNum=1&pageSize=20", null, token).toString();
        assertTrue(left, !left.contains("Jar B") && left.contains("Jar A") && left.contains("Jar C"));
    }

    @Test
    public void rowsLoadedAfterOneIsUncheckedFromAllArriveUnchosen() throws Exception {
        String token = logIn("ada@mail.test");
        // one more than a page of 15, so Tin 1 comes with the second page
        for (int i = 1; i <= 16; i++) {
            printed(token, "Tin " + i, "Tea");
        }
        Activity history = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        View tin16 = rowOf(history, "Tin 16");
        ActivityHistoryBinding binding = DataBindingUtil.findBinding(history.findViewById(R.id.layout_tab));
        clickable(findText(history, history.getString(R.string.manager))).performClick();
        binding.layoutCheck.performClick();
        // Only the first page of 15 is loaded, so All selects 15 rows.
        assertEquals(history.getString(R.string.text_select_delete) + "(15)", binding.textDelete.getText().toString());
        // Unchecking one row lowers the count to 14 and turns All off.
        tin16.performClick();
        assertEquals(history.getString(R.string.text_select_delete) + "(14)", binding.textDelete.getText().toString());
        assertFalse("All still shows on", binding.checkAll.isChecked());

        // pull the list up at its end to load the next page
        RecyclerView list = (RecyclerView) ((View) tin16.getParent()).getParent();
        // Brings position 14, the last row of the first page, into view so a drag can load more.
        list.scrollToPosition(14);
        ShadowLooper.idleMainLooper();
        // The list's parent gets the touch events for the pull.
        View refresh = (View) list.getParent();
        long now = SystemClock.uptimeMillis();
        float x = refresh.getWidth() / 2f;
        // Starts 20 pixels above the parent's bottom edge.
        float y = refresh.getHeight() - 20f;
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        // Moves up 40 and then 540 pixels in all before lifting, a drag upwards past the end.
        float[] ys = {y, y - 40, y - 540, y - 540};
        for (int i = 0; i < actions.length; i++) {
            // Events are 20 ms apart, all sharing the same down time.
            refresh.dispatchTouchEvent(MotionEvent.obtain(now, now + 20 * i, actions[i], x, ys[i], 0));
        }
        // The second page brings Tin 1, making 16 rows.
        assertNotNull("the next page did not load",
                await(() -> list.getAdapter().getItemCount() == 16 ? true : null));

        // Still 14: the row that arrived with the second page is not selected, even though All had
        // been used.
        assertEquals("the new row came chosen for deletion",
                history.getString(R.string.text_select_delete) + "(14)", binding.textDelete.getText().toString());
    }

    /**
     * Home's personal tab, its print history entry, and the history screen it starts.
     */
    private static Activity openFromPersonalCentre() {
        // Stores the privacy consent as accepted before Home is built.
        PrivacyConsentRepository.INSTANCE.persistAccepted(RuntimeEnvironment.getApplication());
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.homeIconBottomSetting).performClick();
        ShadowLooper.idleMainLooper();
        // The personal centre fragment is found under tag "2" after its tab is clicked.
        Fragment personal = home.getSupportFragmentManager().findFragmentByTag("2");
        FragmentPersonalCenterBinding binding = DataBindingUtil.getBinding(personal.getView());
        // The print history entry starts HistoryActivity, and that intent is replayed to build the
        // screen.
        binding.personalCenterPrintInformationBtn.performClick();
        ShadowLooper.idleMainLooper();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertNotNull("the print history did not open", intent);
        assertEquals(HistoryActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(HistoryActivity.class, intent).setup().get();
    }

    /**
     * The tap area of the history row that shows the label name.
     */
    private static View rowOf(Activity activity, String labelName) throws InterruptedException {
        // Waits until a view shows the label name, then climbs to the root of its row binding.
        View name = await(() -> findText(activity, labelName));
        assertNotNull(labelName + " is not listed", name);
        View root = DataBindingUtil.findBinding(name).getRoot();
        // The first child of the row's root takes the clicks.
        return ((ViewGroup) root).getChildAt(0);
    }

    /**
     * Keeps a printed label at the stand-in the way the editor does after printing.
     */
    private static void printed(String token, String labelName, String text) throws Exception {
        // A 50x30 template with one layer whose data is the text; the text is pasted into the JSON
        // as is, so it must hold no quote or backslash.
        String template = "{\"width\":50,\"height\":30,\"size\":{\"labelId\":\"1003\",\"labelName\":\"G50-30 White\",\"width\":50,\"height\":30,\"labelType\":2.0},"
                + "\"layers\":[{\"id\":1,\"type\":4,\"data\":\"" + text + "\",\"x\":2,\"y\":2,\"width\":40,\"height\":8}]}";
        JsonObject record = new JsonObject();
        record.addProperty("labelName", labelName);
        record.addProperty("labelSize", "50*30");
        record.addProperty("machineType", "3");
        // Base64 with NO_WRAP, so the value has no line breaks.
        record.addProperty("json", Base64.encodeToString(template.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP));
        // The backend answers code 200 when the record is saved.
        assertEquals(200, call("POST", "printHistory/save", record.toString(), token).get("code").getAsInt());
    }

    /**
     * Counts the rows on the first page of up to 20, wrapping any failure in an AssertionError so
     * it can be used inside an await lambda.
     */
    private static int rows(String token) {
        try {
            return call("GET", "printHistory/list?pageNum=1&pageSize=20", null, token)
                    .getAsJsonObject("data").getAsJsonArray("rows").size();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
