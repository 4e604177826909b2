/*
 * Robolectric tests that open the editor on a gap label, add barcode, QR code or text elements
 * through the function keys, and then rearrange them with touch drags and the hot-key row. Each
 * test checks the outcome on the elements' own attributes, such as centre point, rotation, lock
 * flag, selection line and mirror id, rather than on pixels. Elements are read through
 * EditorUi.elements, and after an undo the list is read again instead of reusing the earlier
 * reference. The helpers focused, center and left read the selection, position and bounds that the
 * assertions compare. Rendering runs in native graphics mode on a fixed 411x891 dp screen, so
 * sizes and coordinates repeat from run to run.
 */
package com.ixvodor.wewinprinterprofessional.activities.main;

import static com.ixvodor.wewinprinterprofessional.activities.main.EditorUi.confirmPanel;
import static com.ixvodor.wewinprinterprofessional.activities.main.EditorUi.drag;
import static com.ixvodor.wewinprinterprofessional.activities.main.EditorUi.elements;
import static com.ixvodor.wewinprinterprofessional.activities.main.EditorUi.functionKey;
import static com.ixvodor.wewinprinterprofessional.activities.main.EditorUi.hotKey;
import static com.ixvodor.wewinprinterprofessional.activities.main.EditorUi.idle;
import static com.ixvodor.wewinprinterprofessional.activities.main.EditorUi.idleFor;
import static com.ixvodor.wewinprinterprofessional.activities.main.EditorUi.openEditorOn;
import static com.ixvodor.wewinprinterprofessional.activities.main.EditorUi.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.ixvodor.standin.backend.BackendStandIn;
import com.ixvodor.views_editor_layout.views.child_view.CustomView;
import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.activities.custom.ruler.RulerViewCustom;
import com.ixvodor.wewinprinterprofessional.activities.tools.PanelManager;
import com.ixvodor.wewinprinterprofessional.activities.tools.SettingAlignLayout;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Arranging the elements of a label in the editor (job 39): dragging them on the canvas, the
 * hot-key row (undo, copy, rotate, lock, delete, align, multiple choice, mirror).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(sdk = 35, qualifiers = "w411dp-h891dp")
public class MainEditorArrangeJobsTest {
    /**
     * Name of the label that every test opens the editor on.
     */
    private static final String GAP_LABEL = "G40-30 White";

    /**
     * Runs once before any test in the class, so all tests share what BackendStandIn.shared() sets
     * up.
     */
    @BeforeClass
    public static void startBackend() {
        BackendStandIn.shared();
    }

    @Test
    public void draggingAnElementMovesItAndUndoPutsItBack() throws Exception {
        MainActivity editor = openEditorOn(GAP_LABEL);
        functionKey(editor, R.string.function_key_barcode);
        // The new barcode's panel is confirmed before the element is touched or drag gestures are
        // sent to it.
        confirmPanel();
        CustomView code = elements(editor).get(0);
        // The starting centre is taken as a copy, because the drag below changes the element's own
        // centre array.
        float[] before = center(code);

        // The drag goes 30 across and 60 down, and the check below needs more than 40 down. That
        // leaves 20 of slack: a centre at y 100 must end above 140.
        drag(editor, code, 30, 60);

        float[] moved = center(code);
        assertTrue("the element did not follow the finger: " + before[1] + " -> " + moved[1], moved[1] > before[1] + 40);
        hotKey(editor, R.string.main_edit_hot_key_undo);
        // The element list is fetched again after undo instead of reusing the old reference.
        code = elements(editor).get(0);
        // Undo must bring both coordinates back to within one unit of where they were before the
        // drag.
        assertEquals(before[0], center(code)[0], 1f);
        assertEquals(before[1], center(code)[1], 1f);
        // Redo must put the moved y back, which shows the move stayed on the history after it was
        // undone.
        hotKey(editor, R.string.main_edit_hot_key_redo);
        assertEquals(moved[1], center(elements(editor).get(0))[1], 1f);
    }

    @Test
    public void theRulersShownWhileDraggingFitTheCanvas() throws Exception {
        MainActivity editor = openEditorOn(GAP_LABEL);
        functionKey(editor, R.string.function_key_barcode);
        confirmPanel();
        CustomView code = elements(editor).get(0);
        // Screen coordinates of the element's top-left corner, used to aim the touch at its
        // middle.
        int[] at = new int[2];
        code.getLocationOnScreen(at);
        float x = at[0] + code.getWidth() / 2f;
        float y = at[1] + code.getHeight() / 2f;
        View window = editor.getWindow().getDecorView();
        // Both events share down time t, and the move is 16 ms later. No ACTION_UP is sent, so the
        // drag is still under way when the rulers are checked.
        long t = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(t, t + 16, MotionEvent.ACTION_MOVE, x + 20, y + 20, 0));
        // Gives the UI 100 ms to process the move before the rulers are measured.
        idleFor(100);

        View canvas = editor.findViewById(R.id.vdLayout);
        RulerViewCustom across = editor.findViewById(R.id.horizontalRulerView);
        RulerViewCustom down = editor.findViewById(R.id.verticalRulerView);
        assertEquals(View.VISIBLE, across.getVisibility());
        // the rulers run along the canvas, with room for the label's ticks
        assertEquals(canvas.getWidth(), across.getMeasuredWidth());
        assertEquals(canvas.getHeight() - down.getTop(), down.getMeasuredHeight());
        // The label's ticks, from their start offset over their full width, must fit inside the
        // horizontal ruler.
        assertTrue(across.getStartX() + across.getRealWith() <= across.getMeasuredWidth());
    }

    @Test
    public void aLockedElementStaysWhereItIsUntilUnlocked() throws Exception {
        MainActivity editor = openEditorOn(GAP_LABEL);
        functionKey(editor, R.string.function_key_barcode);
        confirmPanel();
        CustomView code = elements(editor).get(0);

        // The copy key duplicates the selected barcode, and the copy becomes the selected element.
        hotKey(editor, R.string.main_edit_hot_key_copy);
        assertEquals("copy adds a second element", 2, elements(editor).size());
        // The copy is found as the element now drawn with a selection line, and it must be a
        // different view from the original.
        CustomView copy = focused(editor);
        assertNotEquals(code, copy);
        hotKey(editor, R.string.main_edit_hot_key_rotate);
        // One press of the rotate key turns the copy to 90 degrees, checked exactly.
        assertEquals(90f, copy.getCustomViewAttribute().getViewDegree(), 0f);

        hotKey(editor, R.string.main_edit_hot_key_lock);
        assertTrue(copy.getCustomViewAttribute().isLocked());
        float[] before = center(copy);
        // A 50-unit drag on a locked element must leave its y within 0.5 of where it was.
        drag(editor, copy, 0, 50);
        assertEquals("a locked element moved", before[1], center(copy)[1], 0.5f);
        // The delete key must also refuse a locked element, so the count stays at two.
        hotKey(editor, R.string.main_edit_hot_key_delete);
        assertEquals("a locked element was deleted", 2, elements(editor).size());

        hotKey(editor, R.string.main_edit_hot_key_unlock);
        assertFalse(copy.getCustomViewAttribute().isLocked());
        // Once the copy is unlocked, delete removes it and leaves only the original barcode.
        hotKey(editor, R.string.main_edit_hot_key_delete);
        assertEquals(1, elements(editor).size());
        assertEquals(code, elements(editor).get(0));
    }

    @Test
    public void elementsChosenTogetherAreAlignedToTheSameLeftEdge() throws Exception {
        MainActivity editor = openEditorOn(GAP_LABEL);
        functionKey(editor, R.string.function_key_barcode);
        confirmPanel();
        CustomView bar = elements(editor).get(0);
        functionKey(editor, R.string.function_key_qrcode);
        confirmPanel();
        CustomView qr = elements(editor).get(1);
        // Moves the QR code 120 to the right, so the left edges differ by more than 20 before
        // aligning.
        drag(editor, qr, 120, 0);
        assertNotEquals(left(qr), left(bar), 20f);

        // This hot key turns on choosing several elements; the two taps that follow add both
        // elements to the choice, and the show-line checks confirm it.
        hotKey(editor, R.string.main_edit_hot_key_single);
        tap(editor, bar);
        tap(editor, qr);
        assertTrue(qr.getCustomViewAttribute().isShowLine());
        assertTrue(bar.getCustomViewAttribute().isShowLine());
        hotKey(editor, R.string.main_edit_hot_key_align);
        assertTrue(PanelManager.getInstance().getCurrentPanel() instanceof SettingAlignLayout);
        // The object-alignment option is clicked before the left-align button, and idle lets the
        // new positions settle.
        PanelManager.getInstance().getCurrentPanel().findViewById(R.id.objectAlignmentRadio).performClick();
        PanelManager.getInstance().getCurrentPanel().findViewById(R.id.alignObjectLeftButton).performClick();
        idle();

        // After left alignment both elements' left edges must match to within one unit.
        assertEquals(left(qr), left(bar), 1f);
    }

    @Test
    public void mirrorAddsAMirroredTwinOnAGapLabel() throws Exception {
        MainActivity editor = openEditorOn(GAP_LABEL);
        functionKey(editor, R.string.function_key_text);
        confirmPanel();

        // On a gap label, the mirror key adds a second element beside the text.
        hotKey(editor, R.string.main_edit_hot_key_mirror);

        assertEquals(2, elements(editor).size());
        // The two elements are linked by an equal, non-empty mirror id.
        String mirrorId = elements(editor).get(0).getCustomViewAttribute().getMirrorId();
        assertFalse(mirrorId.isEmpty());
        assertEquals(mirrorId, elements(editor).get(1).getCustomViewAttribute().getMirrorId());
    }

    /**
     * Returns the first element whose selection line is shown, in list order. If none is shown it
     * throws an AssertionError, so the test fails with a clear message instead of a null.
     */
    private static CustomView focused(MainActivity editor) {
        for (CustomView view : elements(editor)) {
            if (view.getCustomViewAttribute().isShowLine()) {
                return view;
            }
        }
        throw new AssertionError("no element is selected");
    }

    /**
     * Copies the centre array so that later moves cannot change a value already taken.
     */
    private static float[] center(CustomView view) {
        return view.getCustomViewAttribute().getViewCenterPoint().clone();
    }

    /**
     * Left edge of the element's content on the label.
     */
    private static float left(CustomView view) {
        // Reads the left edge of the element's view rectangle, which the alignment test compares.
        return view.getViewRectF().left;
    }
}
