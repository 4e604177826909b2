/*
 * Robolectric tests of LabelImageManagerActivity and LabelStickerManagerActivity over the Room
 * database MakeidDB. Rows go in straight through the DAOs; then the screen is built, and the
 * helpers turn on manage mode, select rows and confirm the delete dialog before the DAOs and views
 * are checked. manage finds the title action by its text through the depth-first search in text,
 * then climbs to the parent that holds the click listener. idle runs posted work after every step
 * so the screen shows what the database holds. The singletons are reset before each test, and the
 * third test relies on this for an empty image table.
 */
package com.ixvodor.wewinprinterprofessional.activities.labelmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.base.model.room.MakeidDB;
import com.base.model.room.entity.LabelImageEntity;
import com.base.model.room.entity.StickerRecentEntity;
import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.activities.datafactory.AppUIFactory;

import java.time.Duration;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/**
 * The image and sticker managers of the editor's graphics and sticker panels (job 56): the images
 * kept for labels and the recent stickers are reviewed and the chosen ones deleted.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class LabelManagerScreensTest {

    @Before
    public void dropSingletonsOfEarlierTests() {
        // With INSTANCE nulled, MakeidDB.instance() builds the database again, so rows inserted by
        // earlier tests do not carry over.
        ReflectionHelpers.setStaticField(MakeidDB.class, "INSTANCE", null);
        AppUIFactory.destroyInstance();
    }

    @Test
    public void theChosenLabelImageIsDeletedAndTheOtherKept() {
        image("crate.png", 1);
        image("jar.png", 2);
        Activity screen = Robolectric.buildActivity(LabelImageManagerActivity.class).setup().get();
        idle();
        RecyclerView list = screen.findViewById(R.id.labelImageRecycler);
        assertEquals(2, list.getAdapter().getItemCount());

        manage(screen);
        // newest first: the jar
        tapRow(list, 0);
        TextView delete = screen.findViewById(R.id.textDelete);
        // The delete label counts the selection: one tapped row gives "(1)".
        assertEquals(screen.getString(R.string.text_select_delete) + "(1)", delete.getText().toString());
        confirmDelete(screen);

        List<LabelImageEntity> kept = MakeidDB.instance().getLabelImageDao().queryAll();
        assertEquals(1, kept.size());
        // Only the unselected crate is left in the table.
        assertEquals("crate.png", kept.get(0).getFileName());
        assertEquals(1, list.getAdapter().getItemCount());
        // The bottom bar hides again after the delete, so the screen has left manage mode.
        assertEquals(View.GONE, screen.findViewById(R.id.layoutBottom).getVisibility());
    }

    @Test
    public void allRecentStickersDeletedLeaveTheEmptyStickerPage() {
        sticker("s1", "Star", 1);
        sticker("s2", "Heart", 2);
        Activity screen = Robolectric.buildActivity(LabelStickerManagerActivity.class).setup().get();
        idle();

        manage(screen);
        // layoutCheck selects every row, so both stickers are counted.
        screen.findViewById(R.id.layoutCheck).performClick();
        idle();
        assertEquals(screen.getString(R.string.text_select_delete) + "(2)",
                ((TextView) screen.findViewById(R.id.textDelete)).getText().toString());
        confirmDelete(screen);

        assertTrue(MakeidDB.instance().getStickerRecentDao().queryAll().isEmpty());
        // No images were inserted, so 0 means the sticker delete reached only the sticker table.
        assertEquals("the label images were touched", 0, MakeidDB.instance().getLabelImageDao().queryAll().size());
        // With nothing left, the screen shows its empty page with the sticker text.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.layoutEmpty).getVisibility());
        assertEquals(screen.getString(R.string.text_empty_load_sticker),
                ((TextView) screen.findViewById(R.id.textEmpty)).getText().toString());
    }

    @Test
    public void withNothingKeptThereIsNothingToManage() {
        Activity screen = Robolectric.buildActivity(LabelImageManagerActivity.class).setup().get();
        idle();

        assertEquals(View.VISIBLE, screen.findViewById(R.id.layoutEmpty).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.layoutList).getVisibility());
        // The manage action may be absent or merely hidden; either one passes.
        View manage = text(screen.getWindow().getDecorView(), screen.getString(R.string.manager));
        assertFalse("manage is offered for nothing", manage != null && manage.isShown());
    }

    private static void image(String name, long time) {
        LabelImageEntity image = new LabelImageEntity();
        image.setFileName(name);
        // Only the path string is stored; no file is written there.
        image.setPath("/data/label_images/" + name);
        image.setCount(1);
        image.setTime(time);
        MakeidDB.instance().getLabelImageDao().insertLabelImage(image);
    }

    private static void sticker(String id, String name, long time) {
        StickerRecentEntity sticker = new StickerRecentEntity();
        sticker.setStickerId(id);
        sticker.setStickerName(name);
        sticker.setTypeId("1");
        sticker.setImageUrl("https://img.example/stickers/" + id + ".png");
        sticker.setTime(time);
        MakeidDB.instance().getStickerRecentDao().insert(sticker);
    }

    /**
     * The title bar's "manage" action: the screen goes into manage mode and its delete bar shows.
     */
    private static void manage(Activity screen) {
        View manage = text(screen.getWindow().getDecorView(), screen.getString(R.string.manager));
        // The text found is not always the view that takes the click, so the search climbs parents
        // until one has a listener.
        while (!manage.hasOnClickListeners()) {
            manage = (View) manage.getParent();
        }
        // The bar is hidden before manage, so the check after the click shows that manage is what
        // opened it.
        assertEquals(View.GONE, screen.findViewById(R.id.layoutBottom).getVisibility());
        manage.performClick();
        idle();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.layoutBottom).getVisibility());
    }

    /**
     * Taps the tile of the row (its selection area).
     */
    private static void tapRow(RecyclerView list, int position) {
        ViewGroup row = (ViewGroup) list.findViewHolderForAdapterPosition(position).itemView;
        ((ViewGroup) row.getChildAt(0)).getChildAt(0).performClick();
        idle();
    }

    private static void confirmDelete(Activity screen) {
        screen.findViewById(R.id.textDelete).performClick();
        // The latest dialog is the one the delete label just opened.
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue("no confirmation asked", confirm.isShowing());
        confirm.findViewById(R.id.common_cancel_confirm_confirm).performClick();
        idle();
    }

    private static View text(View view, String text) {
        // contentEquals compares the shown text as a CharSequence, so styled text matches too.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            // Children are searched depth-first in order, and the first match wins.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = text(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void idle() {
        // Moves the main looper 500 ms forward and runs whatever falls due, delayed posts
        // included.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }
}
