/*
 * Drives MainActivity under Robolectric on a fixed 411 x 891 dp screen. Each test opens the editor
 * and drains the main looper so the posted blank label loads, then clicks the function bar's text
 * key, found by its visible label. elementsOf reads the editor's element layer and counts only
 * CustomView children. The undo test reaches the history through the listener that the new element
 * reports, and checks that undo and redo each move the element count between zero and one,
 * draining the looper after each call.
 */
package com.ixvodor.wewinprinterprofessional.activities.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixvodor.standin.backend.BackendStandIn;
import com.ixvodor.views_editor_layout.ViewsEditorLayout;
import com.ixvodor.views_editor_layout.enums.EditorEnum;
import com.ixvodor.views_editor_layout.views.child_view.CustomView;
import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.view.ViewStepsManager;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * The label editor opens on a blank label; the text key of its function bar puts a text element on
 * the label, and that creation is one undo step.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w411dp-h891dp")
public class MainEditorTest {

    /** The screens call the backend as they open: the stand-in on this machine answers. */
    @BeforeClass
    public static void startBackend() {
        // Runs once, before the first activity of the class is built, so the calls made while the
        // screens open find the backend up.
        BackendStandIn.shared();
    }

    @Test
    public void textKeyOfTheFunctionBarPutsATextElementOnTheLabel() {
        MainActivity activity = openEditor();
        ViewsEditorLayout editor = activity.findViewById(R.id.viewsEditorLayout);
        assertTrue("the blank label has no elements", elementsOf(editor).isEmpty());

        clickTextKey(activity);

        List<CustomView> elements = elementsOf(editor);
        assertEquals(1, elements.size());
        CustomView text = elements.get(0);
        assertEquals(EditorEnum.CustomViewType.Text, text.getCustomViewAttribute().getCustomViewType());
        // The new element's text is compared with the hint resource rather than a literal, so the
        // check holds in any locale.
        assertEquals(activity.getString(R.string.tool_edit_text_hint), text.getCustomTextAttribute().getTextString());
        assertTrue("the new element is the selected one", text.getCustomViewAttribute().isShowLine());
    }

    @Test
    public void addingTheTextIsOneStepToUndoAndRedo() {
        MainActivity activity = openEditor();
        ViewsEditorLayout editor = activity.findViewById(R.id.viewsEditorLayout);
        clickTextKey(activity);
        CustomView text = elementsOf(editor).get(0);
        // The editor's steps manager listens to the events of each element it creates.
        ViewStepsManager steps = (ViewStepsManager) text.getCustomAllAttributeManager().getICustomViewEventChangedListener();

        // Undo and redo post their layout changes, so each is followed by idle before the elements
        // are counted.
        steps.undo();
        idle();
        assertTrue("one undo takes the text away", elementsOf(editor).isEmpty());

        steps.redo();
        idle();
        assertEquals(1, elementsOf(editor).size());
    }

    private static MainActivity openEditor() {
        // setup() takes the activity through create, start, resume and visible, so its layout and
        // view ids exist once it returns.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The blank label is loaded in a post from onCreate.
        idle();
        return activity;
    }

    private static void clickTextKey(MainActivity activity) {
        // The key is matched by its visible string inside the function key menu, not by id; the
        // first match in depth-first order is used.
        View textKey = findText(activity.findViewById(R.id.function_key_menu), activity.getString(R.string.function_key_text));
        assertNotNull("the function bar shows the text key", textKey);
        textKey.performClick();
        idle();
    }

    private static void idle() {
        // idle() runs every task already due, including tasks those tasks post, but does not move
        // the clock, so delayed posts stay pending.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<CustomView> elementsOf(ViewsEditorLayout editor) {
        ViewGroup elements = editor.getViewsEditorLayoutAttribute().getEditorLayout();
        List<CustomView> views = new ArrayList<>();
        for (int i = 0; i < elements.getChildCount(); i++) {
            if (elements.getChildAt(i) instanceof CustomView) {
                views.add((CustomView) elements.getChildAt(i));
            }
        }
        return views;
    }

    private static View findText(View view, String text) {
        // The view itself is checked before its children; contentEquals lets a spanned
        // CharSequence match the plain String.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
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
        // Null when no descendant shows the text; clickTextKey turns that into a failed assertion.
        return null;
    }
}
