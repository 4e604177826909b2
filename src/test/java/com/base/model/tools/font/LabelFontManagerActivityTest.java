/*
 * Checks that tapping a stored font's row toggles that font's selection for deletion. setUp puts
 * one font into the database before the activity is built. The test then finds the list by walking
 * the view tree and clicks its only row twice. After each tap it reads the delete label's text,
 * whether that label is enabled, and the check-all box. Every build and click is followed by
 * settle, or the assertions would read views the bindings have not yet updated.
 */
package com.base.model.tools.font;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.base.model.R;
import com.base.model.room.MakeidDB;
import com.base.model.room.entity.FontEntity;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The font manager screen (a BaseBindingActivity with a BaseViewModel) lists the stored fonts; a tap on
 * a row runs the row's BindingCommand through the layout's click binding, which selects the font for
 * deletion.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w411dp-h1000dp")
public class LabelFontManagerActivityTest {

    @Before
    public void setUp() {
        FontEntity font = new FontEntity();
        font.setTypeId("1");
        font.setFontId("101");
        font.setFontName("Serif Test");
        font.setLocalPath("/data/fonts/101");
        font.setTime(System.currentTimeMillis());
        // The font must be inserted before the activity is built, so the screen's first load finds
        // it; the item count of 1 checked below depends on this order.
        MakeidDB.instance().getJingFontInfoDao().insertFont(font);
    }

    @Test
    public void tappingAFontRowRunsItsCommandAndSelectsIt() {
        LabelFontManagerActivity activity = Robolectric.buildActivity(LabelFontManagerActivity.class).setup().get();
        settle();

        RecyclerView list = findRecyclerView(activity.getWindow().getDecorView());
        assertNotNull(list);
        assertEquals(1, list.getAdapter().getItemCount());
        // The laid-out row view is clicked, not an adapter item, so the list must already have
        // laid it out; getChildAt returns null otherwise, which the next assertion names.
        View row = list.getChildAt(0);
        assertNotNull("the font row is laid out", row);
        TextView delete = activity.findViewById(R.id.text_delete);
        CheckBox checkAll = activity.findViewById(R.id.check_all);

        // First tap selects the font: the label gains the count "(1)" and becomes enabled, and
        // with one of one font selected the check-all box turns on.
        row.performClick();
        settle();
        assertEquals(activity.getString(R.string.text_select_delete) + "(1)", delete.getText().toString());
        assertTrue(delete.isEnabled());
        assertTrue("the only font selected means all are", checkAll.isChecked());

        // A second tap on the same row deselects it, so the label loses its count and is disabled,
        // and check-all turns off.
        row.performClick();
        settle();
        assertEquals(activity.getString(R.string.text_select_delete), delete.getText().toString());
        assertFalse(delete.isEnabled());
        assertFalse(checkAll.isChecked());
    }

    /**
     * Runs the main looper past the next frames, where data binding applies its bindings.
     */
    private static void settle() {
        // idleFor advances the paused main looper's clock by 500 ms and runs every task that falls
        // due in that span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /**
     * Depth-first search in child order that returns the first RecyclerView, which may be the view
     * passed in, or null when the tree has none.
     */
    private static RecyclerView findRecyclerView(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = findRecyclerView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
