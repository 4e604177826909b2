/*
 * Drives the cable label editor end to end under Robolectric, with native graphics at a fixed
 * screen size. It is opened from HomeActivity through the cable guide dialog and edited through
 * dialogs that open from the canvas's CableTextElementView children. It prints over a network
 * connection to a PrinterStandIn on the local address, which writes each label as an image file.
 * Before each test, the HTTP, database and UI singletons are reset, privacy consent is saved and a
 * new printer starts on a fresh folder. After each test, the connection is stopped and the printer
 * closed. The tests check view model text, undo and redo, a layout key's icon, the dialog shown
 * for a printer holding another label, and the printed image's height and ink.
 */
package com.ixvodor.wewinprinterprofessional.activities.cable;

import static com.ixvodor.wewinprinterprofessional.activities.template.StandInUi.await;
import static com.ixvodor.wewinprinterprofessional.activities.template.StandInUi.clickable;
import static com.ixvodor.wewinprinterprofessional.activities.template.StandInUi.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.base.model.room.MakeidDB;
import com.ixvodor.wewinprinter_api.ixvodorPrinterOperateAPI;
import com.ixvodor.wewinprinter_api.ixvodorPrinterOperateObject;
import com.ixvodor.standin.backend.BackendStandIn;
import com.ixvodor.standin.printer.PrinterStandIn;
import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.activities.BaseApplication;
import com.ixvodor.wewinprinterprofessional.activities.datafactory.AppUIFactory;
import com.ixvodor.wewinprinterprofessional.activities.home.HomeActivity;
import com.ixvodor.wewinprinterprofessional.activities.main.EditorUi;
import com.ixvodor.wewinprinterprofessional.activities.main.MainActivity;
import com.ixvodor.wewinprinterprofessional.activities.settingPrintPreviewActivity;
import com.ixvodor.wewinprinterprofessional.databinding.ActivityCableEditorBinding;
import com.ixvodor.wewinprinterprofessional.http.HttpRepository;
import com.ixvodor.wewinprinterprofessional.privacy.PrivacyConsentRepository;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

/**
 * The cable label editor from Home's quick action (job 58): a side's text, a label of the cable
 * label catalogue at the backend stand-in, and the label printed by the LAN printer stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class CableEditorTest {
    /**
     * A per-test folder, so each printer writes only that test's labels and printed.get(0) is
     * always the current test's output.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private PrinterStandIn printer;

    @BeforeClass
    public static void startBackend() {
        // Fetched once for the class, so the shared backend exists before any activity is built.
        BackendStandIn.shared();
    }

    @Before
    public void dropSingletonsOfEarlierTests() throws Exception {
        ReflectionHelpers.setStaticField(HttpRepository.class, "httpRepository", null);
        ReflectionHelpers.setStaticField(MakeidDB.class, "INSTANCE", null);
        AppUIFactory.destroyInstance();
        // Saves the consent as accepted for the test Application before any activity is launched.
        PrivacyConsentRepository.INSTANCE.persistAccepted(RuntimeEnvironment.getApplication());
        printer = new PrinterStandIn(folder.newFolder("labels"));
        printer.start();
    }

    @After
    public void stopPrinter() {
        // Runs even when a test never connected: the operate API lives statically on
        // BaseApplication, so an open connection would otherwise outlast this test's printer.
        BaseApplication.operateApi.doStopConnection();
        printer.close();
    }

    @Test
    public void aCableLabelWithItsTextIsPrinted() throws Exception {
        CableEditorActivity editor = openFromHome();
        ActivityCableEditorBinding binding = DataBindingUtil.findBinding(editor.findViewById(R.id.titleBar));
        // The lambda gives null while the template name is empty, so await keeps polling until the
        // editor has loaded a label.
        assertNotNull("no cable label", await(() -> binding.templateName.getText().length() > 0 ? true : null));

        // a label of the catalogue
        binding.templateName.performClick();
        // The catalogue opens as a dialog fragment, so the entry is searched in the fragments'
        // dialog windows, not the activity's views.
        View catalogueLabel = await(() -> clickable(inFragments(editor, "P-Cable 30x40")));
        assertNotNull("the cable label catalogue is not listed", catalogueLabel);
        catalogueLabel.performClick();
        // contentEquals compares the CharSequence directly, so the name shown must match exactly.
        assertNotNull(await(() -> "P-Cable 30x40".contentEquals(binding.templateName.getText()) ? true : null));

        // side A's text
        editSide(binding, 0, "PATCH-01");
        assertEquals("PATCH-01", binding.getViewModel().getSideText(0));

        // Connected before the print button is tapped, so the print goes to this test's printer.
        connectPrinter();
        binding.userButtonIcon.performClick();
        ShadowLooper.idleMainLooper();
        // Robolectric only records the started preview; the test builds it from that intent and
        // later hands its result back with receiveResult, as the system would on return.
        Intent previewIntent = shadowOf(editor).getNextStartedActivity();
        assertNotNull("the print preview did not open", previewIntent);
        assertEquals(settingPrintPreviewActivity.class.getName(), previewIntent.getComponent().getClassName());
        settingPrintPreviewActivity preview = Robolectric.buildActivity(settingPrintPreviewActivity.class, previewIntent).setup().get();
        // two copies typed in
        ((EditText) preview.findViewById(R.id.preview_print_page_count)).setText("2");
        preview.findViewById(R.id.printButton).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(preview.isFinishing());
        shadowOf(editor).receiveResult(previewIntent, shadowOf(preview).getResultCode(), shadowOf(preview).getResultIntent());

        // Printing finishes off the main thread, so the test polls until the printer has written
        // at least one file.
        List<File> printed = await(() -> printer.getPrintedFiles().isEmpty() ? null : printer.getPrintedFiles());
        assertNotNull("nothing was printed", printed);
        BufferedImage label = ImageIO.read(printed.get(0));
        // 40 mm of label at 8 dots a millimetre
        assertEquals(320, label.getHeight());
        // A label with 50 or fewer pure-black dots counts as blank.
        assertTrue("the label came out blank", blackDots(label) > 50);
    }

    @Test
    public void aSideEditIsOneUndoStep() throws Exception {
        CableEditorActivity editor = openFromHome();
        ActivityCableEditorBinding binding = DataBindingUtil.findBinding(editor.findViewById(R.id.titleBar));
        assertNotNull(await(() -> binding.templateName.getText().length() > 0 ? true : null));
        // Kept so that undo can be checked against the exact text from before the edit.
        String before = binding.getViewModel().getSideText(0);

        editSide(binding, 0, "RACK-7");
        assertEquals("RACK-7", binding.getViewModel().getSideText(0));
        // One undo returns the text from before the edit and one redo brings the edit back, which
        // shows that the dialog edit was recorded as a single step.
        editor.findViewById(R.id.globalTopActionUndo).performClick();
        assertEquals(before, binding.getViewModel().getSideText(0));
        editor.findViewById(R.id.globalTopActionRedo).performClick();
        assertEquals("RACK-7", binding.getViewModel().getSideText(0));
    }

    @Test
    public void theTappedMirrorBLayoutKeyShowsItsSelectedIcon() throws Exception {
        CableEditorActivity editor = openFromHome();
        ActivityCableEditorBinding binding = DataBindingUtil.findBinding(editor.findViewById(R.id.titleBar));
        assertNotNull(await(() -> binding.templateName.getText().length() > 0 ? true : null));
        // The four layout keys sit in the row above the canvas; A/mirrored B is the last.
        ViewGroup screen = (ViewGroup) binding.cableCanvas.getParent();
        ViewGroup keys = (ViewGroup) screen.getChildAt(screen.indexOfChild(binding.cableCanvas) - 1);
        ViewGroup mirrorB = (ViewGroup) keys.getChildAt(3);

        EditorUi.tap(editor, mirrorB);
        assertTrue(binding.getViewModel().formatMirrorBSelected.get());
        ImageView icon = (ImageView) mirrorB.getChildAt(0);
        // getCreatedFromResId gives the resource the drawable was loaded from, so the check tells
        // which icon is shown, not just that one is.
        assertEquals(R.drawable.cable_layout_four_s, shadowOf(icon.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void aPrinterHoldingNoCableLabelIsToldAtEntryAndCanSwitchToTheGenericEditor() throws Exception {
        // Set before connecting and before the editor opens, so the check made at entry sees the
        // non-cable label.
        printer.setLabelTypeNumber("G40-30 White");
        connectPrinter();
        CableEditorActivity editor = openFromHome();

        Dialog mismatch = await(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            // Requiring the cableToCommon button tells the mismatch dialog apart from the other
            // dialogs, such as the cable guide that openFromHome opened.
            return d != null && d.isShowing() && d.findViewById(com.base.model.R.id.cableToCommon) != null ? d : null;
        });
        assertNotNull("the label in the printer was not questioned", mismatch);
        mismatch.findViewById(com.base.model.R.id.cableToCommon).performClick();

        Intent generic = await(() -> shadowOf(editor).getNextStartedActivity());
        assertNotNull("the generic editor did not open", generic);
        assertEquals(MainActivity.class.getName(), generic.getComponent().getClassName());
    }

    private static void editSide(ActivityCableEditorBinding binding, int side, String text) {
        // Index follows collect's depth-first order, so side 0 is the first text element found in
        // the canvas.
        sideElements(binding.cableCanvas).get(side).performClick();
        // The tapped element's text dialog is taken as the latest dialog shown.
        Dialog textEditor = ShadowDialog.getLatestDialog();
        // Types into the first EditText found in a depth-first walk of the dialog's window.
        find(textEditor.getWindow().getDecorView(), EditText.class).setText(text);
        textEditor.findViewById(R.id.cableTextDone).performClick();
        // Runs the work posted by the Done button before the caller reads the view model.
        ShadowLooper.idleMainLooper();
    }

    private static CableEditorActivity openFromHome() throws InterruptedException {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Polls until the Home quick action can be tapped, since Home may still be laying out.
        View action = await(() -> clickable(home.findViewById(R.id.homeIndexCableIcon)));
        assertNotNull("no cable quick action", action);
        action.performClick();
        Dialog guide = ShadowDialog.getLatestDialog();
        assertTrue("the cable guide was not shown", guide != null && guide.isShowing());
        guide.findViewById(R.id.cableGuideEnter).performClick();
        // Like the preview, the editor is only recorded as started; the test builds it from the
        // intent with setup().
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertNotNull("the cable editor did not open", intent);
        assertEquals(CableEditorActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(CableEditorActivity.class, intent).setup().get();
    }

    private void connectPrinter() throws InterruptedException {
        ixvodorPrinterOperateObject device = new ixvodorPrinterOperateObject();
        // The printer is reached by its serial as device name, on the loopback address and the
        // port it listens on.
        device.deviceName = printer.getSn();
        device.deviceAddress = "127.0.0.1";
        device.devicePort = printer.getPort();
        BaseApplication.operateApi.doOpenConnection(ixvodorPrinterOperateAPI.ixvodorPrinterOperatePrinterType.network, device, 5000);
        assertNotNull("the printer did not connect",
                await(() -> !BaseApplication.operateApi.isConnecting() && BaseApplication.operateApi.isConnected() ? true : null));
    }

    /**
     * The text shown in one of the activity's dialog fragments.
     */
    private static View inFragments(CableEditorActivity editor, String text) {
        // Only dialog fragments whose dialog exists are searched; the first match is returned, and
        // null lets await try again.
        for (Fragment f : editor.getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null) {
                View found = findText(((DialogFragment) f).getDialog().getWindow().getDecorView(), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static List<View> sideElements(CableCanvasView canvas) {
        List<View> out = new java.util.ArrayList<>();
        collect(canvas, out);
        return out;
    }

    private static void collect(View view, List<View> out) {
        // A pre-order walk that also descends into matching views, so nested text elements are
        // collected too, in on-screen tree order.
        if (view instanceof CableTextElementView) {
            out.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    private static <T extends View> T find(View view, Class<T> type) {
        // The root itself can match, and the first match in depth-first order is returned, or null
        // if there is none.
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static int blackDots(BufferedImage image) {
        int n = 0;
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < image.getWidth(); x++) {
                // Masking with 0xFFFFFF drops the alpha, so only dots with red, green and blue all
                // 0 count; grey dots do not.
                if ((image.getRGB(x, y) & 0xFFFFFF) == 0) {
                    n++;
                }
            }
        }
        return n;
    }
}
