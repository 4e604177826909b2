/*
 * Drives the editor under Robolectric through features of the whole label: loading a saved record
 * with time layers, the serial-number panel, turning the label, changing the label size, taking up
 * the label a connected printer reports, and the first-use guide. Most tests open the editor on
 * the GAP_LABEL label through EditorUi.openEditorOn. They act through the editor's views or its
 * current panel, then wait with idle, idleFor or await for the asynchronous result. Only the
 * printer test creates a PrinterStandIn and connects BaseApplication.operateApi to it over the
 * network. The After method closes that connection and the printer only when the field was set.
 */
package com.ixvodor.wewinprinterprofessional.activities.main;

import static com.ixvodor.wewinprinterprofessional.activities.main.EditorUi.await;
import static com.ixvodor.wewinprinterprofessional.activities.main.EditorUi.elements;
import static com.ixvodor.wewinprinterprofessional.activities.main.EditorUi.findText;
import static com.ixvodor.wewinprinterprofessional.activities.main.EditorUi.functionKey;
import static com.ixvodor.wewinprinterprofessional.activities.main.EditorUi.idle;
import static com.ixvodor.wewinprinterprofessional.activities.main.EditorUi.idleFor;
import static com.ixvodor.wewinprinterprofessional.activities.main.EditorUi.openEditor;
import static com.ixvodor.wewinprinterprofessional.activities.main.EditorUi.openEditorOn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.RectF;
import android.view.View;
import android.widget.EditText;

import com.base.model.utils.CacheUtils;
import com.ixvodor.standin.backend.BackendStandIn;
import com.ixvodor.standin.printer.PrinterStandIn;
import com.ixvodor.views_editor_layout.ViewsEditorLayout;
import com.ixvodor.views_editor_layout.ViewsEditorStatus;
import com.ixvodor.views_editor_layout.views.child_view.CustomView;
import com.ixvodor.views_editor_layout.views.child_view.rfid_view.CustomRfidButtonView;
import com.ixvodor.wewinprinter_api.ixvodorPrinterOperateAPI;
import com.ixvodor.wewinprinter_api.ixvodorPrinterOperateObject;
import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.activities.BaseActivity;
import com.ixvodor.wewinprinterprofessional.activities.BaseApplication;
import com.ixvodor.wewinprinterprofessional.activities.main.helper.MainActivityHelper;
import com.ixvodor.wewinprinterprofessional.activities.main.helper.MainEditorEntryHelper;
import com.ixvodor.wewinprinterprofessional.activities.tools.PanelManager;
import com.ixvodor.wewinprinterprofessional.activities.tools.SettingWaterLayoutNew;
import com.ixvodor.wewinprinterprofessional.view.ViewStepsManager;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * The label as a whole in the editor: a real-time date of a saved design (job 34), serial
 * numbers and their count per printed copy (jobs 35, 36), the label's orientation and the switch
 * to the label the printer has loaded (job 40) and the first-use guide (job 41).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(sdk = 35, qualifiers = "w411dp-h891dp")
public class MainEditorLabelJobsTest {
    /**
     * The label name that most tests pass to openEditorOn.
     */
    private static final String GAP_LABEL = "G40-30 White";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    /**
     * Set only by the printer test; JUnit makes a new instance for each test, so the field is null
     * in the others.
     */
    private PrinterStandIn printer;

    @BeforeClass
    public static void startBackend() {
        BackendStandIn.shared();
    }

    @After
    public void stopPrinter() {
        if (printer != null) {
            // The connection is stopped before the printer is closed, so the next test starts
            // without a printer connection open.
            BaseApplication.operateApi.doStopConnection();
            printer.close();
        }
    }

    @Test
    public void aRealTimeDateOfARecordFollowsTheClockAndAFixedOneStays() throws Exception {
        // Both layers carry the same timestamp and differ only in the realTime flag and in y, so
        // any change in the text can come only from the flag.
        String record = "{\"lang\":3,\"editorType\":2,\"width\":40,\"height\":30,\"direct\":0,\"pageDirect\":0,"
                + "\"size\":{\"labelId\":\"\",\"labelName\":\"40*30\",\"labelSize\":\"40*30mm\",\"width\":40,\"height\":30,\"labelType\":2},"
                + "\"layers\":[" + timeLayer(1, 1700000000000L, true, 2) + "," + timeLayer(2, 1700000000000L, false, 14) + "]}";
        // The record goes through MainEditorEntryHelper.openHistoryRecord. The layers load
        // asynchronously, hence the await for two elements.
        MainActivity editor = openEditor(MainEditorEntryHelper.openHistoryRecord(
                RuntimeEnvironment.getApplication(), record, null, null, false));
        assertNotNull("the record did not load", await(() -> elements(editor).size() == 2 ? true : null));
        // Load order is not assumed: the element whose time attribute is real-time is taken as the
        // live one, and the other as the fixed one.
        CustomView live = elements(editor).get(0).getCustomTextTimeAttribute().isRealTime() ? elements(editor).get(0) : elements(editor).get(1);
        CustomView fixed = live == elements(editor).get(0) ? elements(editor).get(1) : elements(editor).get(0);
        assertTrue("the record's real-time flag was dropped", live.getCustomTextTimeAttribute().isRealTime());
        String fixedText = fixed.getCustomTextAttribute().getTextString();

        // Lets the editor settle its first update before the text is sampled. The real sleep of
        // over a second that follows makes the wall clock cross a second boundary, so the HH:mm:ss
        // text must differ at the next update.
        idleFor(1000);
        String shown = live.getCustomTextAttribute().getTextString();
        // The editor reads the wall clock once a second.
        Thread.sleep(1100);
        idleFor(1000);

        assertNotEquals("the real-time date stands still", shown, live.getCustomTextAttribute().getTextString());
        // The fixed layer keeps the text it was loaded with.
        assertEquals(fixedText, fixed.getCustomTextAttribute().getTextString());
    }

    @Test
    public void serialNumberTakesPrefixStartAndStepAndCountsOnPerCopy() throws Exception {
        MainActivity editor = openEditorOn(GAP_LABEL);
        // The serial key adds a serial element and opens its panel, starting from "1".
        functionKey(editor, R.string.function_key_serial);
        CustomView serial = elements(editor).get(0);
        assertTrue(PanelManager.getInstance().getCurrentPanel() instanceof SettingWaterLayoutNew);
        assertEquals("1", serial.getCustomTextAttribute().getTextString());

        // Each field edit is applied to the element at once, without confirming the panel.
        field(R.id.et_prefix).setText("A-");
        field(R.id.et_sValue).setText("7");
        field(R.id.et_eValue).setText("5");
        idle();
        // The prefix "A-" plus the start 7 gives "A-7"; the step 5 is stored as the element's E
        // value.
        assertEquals("A-7", serial.getCustomTextAttribute().getTextString());
        assertEquals("5", serial.getCustomTextWaterAttribute().getEValue());

        // Each printed copy is drawn with the status the print thread makes for it.
        ViewStepsManager steps = ReflectionHelpers.getField(editor, "mViewStepsManager");
        // The editor's private steps manager is read by reflection because createEditorStatus
        // needs it to build the status for a copy.
        ViewsEditorStatus thirdCopy = MainActivityHelper.createEditorStatus(editor, 1, 1, 3, 1f, steps);
        // For the third copy, the status is expected to give "A-017" from the start 7, the step 5
        // and the prefix "A-".
        assertEquals("A-017", thirdCopy.getWaterValue("7", "5", "A-", "", 3));
        ViewsEditorStatus secondRowFirstCopy = MainActivityHelper.createEditorStatus(editor, 2, 2, 1, 1f, steps);
        // For the second row's first copy, with index 0, the value is one step past the start: 7 +
        // 5 = 12, giving "A-12".
        assertEquals("A-12", secondRowFirstCopy.getWaterValue("7", "5", "A-", "", 0));
    }

    @Test
    public void serialStepAbove1000IsCappedAndConfirmNeedsAStart() throws Exception {
        MainActivity editor = openEditorOn(GAP_LABEL);
        functionKey(editor, R.string.function_key_serial);
        CustomView serial = elements(editor).get(0);

        // A step above 1000 is replaced in the field itself and a toast is shown; the element
        // receives the capped value.
        field(R.id.et_eValue).setText("1500");
        assertEquals("1000", field(R.id.et_eValue).getText().toString());
        assertEquals(editor.getString(R.string.toast_increment_value), ShadowToast.getTextOfLatestToast());
        assertEquals("1000", serial.getCustomTextWaterAttribute().getEValue());

        // With the start cleared, confirming must be refused with the start-value hint as a toast,
        // and the panel stays open.
        field(R.id.et_sValue).setText("");
        PanelManager.getInstance().getCurrentPanel().findViewById(R.id.confirm).performClick();
        idle();
        assertEquals(editor.getString(R.string.tool_edit_serial_number_starting_value_hint), ShadowToast.getTextOfLatestToast());
        assertTrue("the panel closed without a start value", PanelManager.getInstance().getCurrentPanel().IsShowingSettingLayout());
    }

    @Test
    public void serialStepTooLongForAnIntIsCappedToo() throws Exception {
        MainActivity editor = openEditorOn(GAP_LABEL);
        functionKey(editor, R.string.function_key_serial);
        CustomView serial = elements(editor).get(0);

        // Eleven digits exceed Integer.MAX_VALUE, 2147483647, so this checks that the cap also
        // holds where parsing as an int would fail.
        field(R.id.et_eValue).setText("99999999999");
        assertEquals("1000", field(R.id.et_eValue).getText().toString());
        assertEquals("1000", serial.getCustomTextWaterAttribute().getEValue());
    }

    @Test
    public void theDirectionKeyTurnsTheLabelUprightAndBack() throws Exception {
        MainActivity editor = openEditorOn(GAP_LABEL);
        // A text element is added and confirmed first, so there is something whose position can be
        // compared after the turns.
        functionKey(editor, R.string.function_key_text);
        field(R.id.textEdit).setText("Best before 2027");
        EditorUi.confirmPanel();
        CustomView text = elements(editor).get(0);
        RectF before = text.getViewRectF();
        ViewsEditorLayout canvas = editor.findViewById(R.id.viewsEditorLayout);
        View label = canvas.getViewsEditorLayoutAttribute().getImageViewCustom();
        // The GAP_LABEL label starts wider than it is tall.
        assertTrue(label.getWidth() > label.getHeight());

        editor.findViewById(R.id.globalTopActionDirection).performClick();
        // idleFor gives the turn 300 ms of looper time before the label is measured.
        idleFor(300);

        assertTrue("the label is not upright: " + label.getWidth() + "x" + label.getHeight(), label.getHeight() > label.getWidth());
        editor.findViewById(R.id.globalTopActionDirection).performClick();
        idleFor(300);
        assertTrue(label.getWidth() > label.getHeight());
        // Turned and turned back, the text stands where it stood.
        assertEquals(before.left, text.getViewRectF().left, 1f);
        assertEquals(before.top, text.getViewRectF().top, 1f);
    }

    @Test
    public void theLabelSizePanelChangesTheLabelToTheOnePickedInItsLists() throws Exception {
        MainActivity editor = openEditorOn(GAP_LABEL);
        // An RFID element is added so that the RFID badge exists and its height can be checked
        // after the size change.
        functionKey(editor, R.string.function_key_rfid);
        EditorUi.confirmPanel();
        ViewsEditorLayout canvas = editor.findViewById(R.id.viewsEditorLayout);
        int width = canvas.getViewsEditorLayoutAttribute().getLabelWidth();
        // The label size panel lists sizes in tabs; tapText waits for each entry to be shown
        // before tapping it.
        editor.findViewById(R.id.labelSizeLayout).performClick();
        idleFor(300);
        View panel = editor.findViewById(R.id.setting_label_layout);
        tapText(panel, editor.getString(R.string.label_tab_two));
        tapText(panel, "70*50");
        tapText(panel, "G70-50 White");
        panel.findViewById(R.id.setting_model_confirm).performClick();

        // A wider label is the sign that the 70*50 size picked in the lists was applied.
        assertNotNull("the label did not change",
                await(() -> canvas.getViewsEditorLayoutAttribute().getLabelWidth() > width ? true : null));
        idleFor(300);
        // The RFID badge still reaches below the label of the new size, where its icon and "RFID" are.
        CustomRfidButtonView badge = ReflectionHelpers.getField(canvas, "mRfidButtonView");
        // Comparing against calculateRfidButtonViewHeight for the new label height shows the badge
        // was sized again after the change, not left at its old size.
        assertEquals(badge.calculateRfidButtonViewHeight(canvas.getViewsEditorLayoutAttribute().getImageViewCustom().getHeight()), badge.getHeight());
    }

    /** Taps the text shown in the view, once it is there and has room, through the view that takes the tap. */
    private static void tapText(View root, String text) throws InterruptedException {
        // Polls until the text is found, shown and laid out with a height, since the lists fill in
        // and lay out asynchronously.
        View view = await(() -> {
            View found = findText(root, text);
            return found != null && found.isShown() && found.getHeight() > 0 ? found : null;
        });
        assertNotNull("not shown: " + text, view);
        // The matching view is often a text inside a clickable row, so the walk goes up the
        // parents to the first view with a click listener.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        idleFor(300);
    }

    @Test
    public void theEditorOffersToSwitchToTheLabelThePrinterHasLoaded() throws Exception {
        // Printer callbacks reach a screen only once the privacy terms were agreed to.
        BaseApplication.gSPEditor.putString(BaseActivity.ShareKeyName.firstShowAppIntro.toString(), "1").commit();
        MainActivity editor = openEditorOn(GAP_LABEL);
        ViewsEditorLayout canvas = editor.findViewById(R.id.viewsEditorLayout);
        int width = canvas.getViewsEditorLayoutAttribute().getLabelWidth();
        // The printer keeps its files in a temporary folder and reports "G50-30 White" as loaded,
        // a different label from GAP_LABEL.
        printer = new PrinterStandIn(folder.newFolder("labels"));
        printer.setLabelTypeNumber("G50-30 White");
        printer.start();
        ixvodorPrinterOperateObject device = new ixvodorPrinterOperateObject();
        device.deviceName = printer.getSn();
        device.deviceAddress = "127.0.0.1";
        device.devicePort = printer.getPort();
        BaseApplication.operateApi.doOpenConnection(ixvodorPrinterOperateAPI.ixvodorPrinterOperatePrinterType.network, device, 5000);

        // The printer's status is read every 3 s.
        Dialog offer = await(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && findText(d.getWindow().getDecorView(),
                    "The loaded label is a G50-30 White label. Switch to it?") != null ? d : null;
        });
        assertNotNull("the printer's label was not offered", offer);
        // Confirming the offer switches the canvas to the printer's label; a wider label shows
        // that the switch happened.
        offer.findViewById(R.id.common_cancel_confirm_confirm).performClick();

        assertNotNull("the editor did not switch to the printer's label",
                await(() -> canvas.getViewsEditorLayoutAttribute().getLabelWidth() > width ? true : null));
    }

    @Test
    public void theGuideShowsOnFirstUseUntilSkipped() throws Exception {
        // Home opens a new label with the guide allowed.
        MainActivity first = openEditorOn(GAP_LABEL, homeCreateLabel());
        // Gives the guide overlay time to appear; its skip view is text_jump.
        idleFor(500);
        View skip = first.getWindow().getDecorView().findViewById(R.id.text_jump);
        assertNotNull("the first-use guide did not show", skip);

        // Skipping stores KEY_HOME_EDIT_GUIDE as true, and that stored flag keeps the guide from
        // showing on the next open.
        skip.performClick();
        idle();
        assertTrue(CacheUtils.KEY_HOME_EDIT_GUIDE.getValue(first));
        assertNull(first.getWindow().getDecorView().findViewById(R.id.text_jump));

        MainActivity again = openEditorOn(GAP_LABEL, homeCreateLabel());
        idleFor(500);
        assertNull("the guide showed again", again.getWindow().getDecorView().findViewById(R.id.text_jump));
    }

    /**
     * A time layer of a saved design: time of day only (HH:mm:ss).
     */
    private static String timeLayer(int id, long time, boolean realTime, int y) {
        // The record test loads layers of type 3 as time elements, with data holding the
        // milliseconds. zIndex equals id, so the layers stack in id order. With a height of 8, the
        // y values 2 and 14 keep the two layers apart, at 2 to 10 and 14 to 22.
        return "{\"id\":" + id + ",\"type\":3,\"data\":\"" + time + "\",\"formatter\":0,\"formatterTime\":1,\"realTime\":" + realTime
                + ",\"x\":2,\"y\":" + y + ",\"width\":30,\"height\":8,\"scale\":1,\"zIndex\":" + id
                + ",\"textAttribution\":{\"fontId\":\"101\",\"fontName\":\"DejaVu Sans\",\"fontSize\":9,\"alignment\":1,\"direct\":0}}";
    }

    private static Intent homeCreateLabel() {
        // Opens a new label the way home does, with the "home_index_create_label" source and true,
        // which lets the guide show.
        return MainEditorEntryHelper.createLabel(RuntimeEnvironment.getApplication(), "home_index_create_label", true);
    }

    private static EditText field(int id) {
        // Looks the field up in whichever panel is current, so it must be called while the
        // intended panel is open.
        return PanelManager.getInstance().getCurrentPanel().findViewById(id);
    }
}
