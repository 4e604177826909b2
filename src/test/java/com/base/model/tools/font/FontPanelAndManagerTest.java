/*
 * Robolectric tests that drive the font panel TextFontLayout inside an RxAppCompatActivity against
 * the backend started by BackendStandIn.shared(). The first downloads a font from a category,
 * checks the stored file matches the served one byte for byte, opens the font manager from the
 * recent category and deletes the font there; the second adds a font to the backend catalogue that
 * must fail and checks the failure toast and that nothing is stored. Helper methods find views by
 * text, climb to the clickable ancestor, scroll the category row, and poll with await while
 * advancing the main looper, because loading and downloads finish asynchronously.
 */
package com.base.model.tools.font;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.base.model.R;
import com.base.model.room.MakeidDB;
import com.base.model.room.entity.FontEntity;
import com.base.model.tools.font.entity.FontTypeEntity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ixvodor.standin.backend.BackendStandIn;
import com.trello.rxlifecycle4.components.support.RxAppCompatActivity;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.Supplier;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * The font panel of the editor's text settings and the font manager it opens (job 55): a font of a
 * category is downloaded from the backend stand-in and chosen, then reviewed and deleted in the
 * manager.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class FontPanelAndManagerTest {

    @BeforeClass
    public static void startBackend() {
        // Started once for the class; the second test edits this same shared object's catalogue.
        BackendStandIn.shared();
    }

    @Before
    public void dropSingletonsOfEarlierTests() {
        // Clears the static database singleton so that MakeidDB.instance() builds a new one for
        // this test instead of reusing one left by an earlier test.
        ReflectionHelpers.setStaticField(MakeidDB.class, "INSTANCE", null);
    }

    @Test
    public void aFontOfACategoryIsDownloadedChosenAndThenDeletedInTheManager() throws Exception {
        RxAppCompatActivity host = host();
        TextFontLayout panel = new TextFontLayout(host);
        host.setContentView(panel);
        // A one-element array so the anonymous callback can hand the chosen font back to the test.
        FontEntity[] chosen = new FontEntity[1];
        panel.setOnItemCallback(new AFontLayout.OnItemCallback() {
            @Override
            public void selectItem(FontTypeEntity entity, FontEntity fontEntity, boolean fromDown) {
                chosen[0] = fontEntity;
            }

            @Override
            public void close() {
            }
        });

        // Categories load asynchronously, so the lookup is polled; await returns null after its
        // last round and the assertion then fails with the message.
        View category = await(() -> clickable(scrolledTo(panel, "Serif")));
        assertNotNull("the font categories did not load", category);
        category.performClick();
        View font = await(() -> clickable(text(panel, "DejaVu Serif")));
        assertNotNull("the category's fonts did not load", font);
        font.performClick();

        assertNotNull("the font was not chosen after its download", await(() -> chosen[0]));
        // The stored entity is found by font id and its local file compared with the resource file
        // the backend serves.
        FontEntity stored = MakeidDB.instance().getJingFontInfoDao().queryFontByFontId("102");
        assertNotNull("the downloaded font is not kept", stored);
        byte[] served = Files.readAllBytes(new File("src/test/resources/standin/fonts/DejaVuSerif.ttf").toPath());
        assertArrayEquals(served, Files.readAllBytes(new File(stored.getLocalPath()).toPath()));

        // the recent category ends with the manager entry, which opens the font manager
        View recent = clickable(scrolledTo(panel, host.getString(R.string.graphic_radio_bar_button1)));
        recent.performClick();
        View manager = await(() -> clickable(text(panel, host.getString(R.string.manager))));
        assertNotNull("no manager entry", manager);
        manager.performClick();
        // Robolectric records the started intent without launching it, so the manager activity is
        // built from that intent below.
        Intent opened = shadowOf(host).getNextStartedActivity();
        assertEquals(LabelFontManagerActivity.class.getName(), opened.getComponent().getClassName());

        LabelFontManagerActivity screen = Robolectric.buildActivity(LabelFontManagerActivity.class, opened).setup().get();
        idle();
        // The manager entry of the screen is tapped first, then the font's row, and only then the
        // delete button; the confirmation is taken as the latest dialog shown.
        clickable(text(screen.getWindow().getDecorView(), screen.getString(R.string.manager))).performClick();
        clickable(text(screen.getWindow().getDecorView(), "DejaVu Serif")).performClick();
        idle();
        screen.findViewById(R.id.text_delete).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        confirm.findViewById(R.id.common_cancel_confirm_confirm).performClick();
        idle();

        assertNull("the font is still kept", MakeidDB.instance().getJingFontInfoDao().queryFontByFontId("102"));
        // After deleting the only downloaded font, the screen shows its empty layout.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.layout_empty).getVisibility());
    }

    @Test
    public void aFontWhoseFileCannotBeFetchedIsToldAndStaysToDownload() throws Exception {
        // Reaches the backend's catalogue data through reflection and appends a font whose file
        // download is expected to fail.
        JsonArray fonts = ((JsonObject) ReflectionHelpers.getField(
                ReflectionHelpers.getField(BackendStandIn.shared(), "catalogue"), "data")).getAsJsonArray("fonts");
        JsonObject broken = new JsonObject();
        broken.addProperty("id", 99);
        broken.addProperty("fontId", "199");
        broken.addProperty("fontName", "Lost Mono");
        broken.addProperty("typeId", "3");
        broken.addProperty("file", "fonts/LostMono.ttf");
        fonts.add(broken);
        try {
            RxAppCompatActivity host = host();
            TextFontLayout panel = new TextFontLayout(host);
            host.setContentView(panel);
            View category = await(() -> clickable(scrolledTo(panel, "Monospace")));
            assertNotNull(category);
            category.performClick();
            View font = await(() -> clickable(text(panel, "Lost Mono")));
            assertNotNull(font);
            font.performClick();

            String failed = host.getString(R.string.toast_load_font_failed);
            // Polls until the latest toast carries exactly the failure text; any other toast
            // yields null and polling continues.
            assertNotNull("the failure was not told", await(() -> {
                Toast toast = ShadowToast.getLatestToast();
                return toast != null && failed.equals(ShadowToast.getTextOfLatestToast()) ? toast : null;
            }));
            assertNull("a font without its file is kept", MakeidDB.instance().getJingFontInfoDao().queryFontByFontId("199"));
        } finally {
            // Removes the added entry even when an assertion failed, so later tests sharing the
            // backend see the unchanged catalogue.
            fonts.remove(broken);
        }
    }

    /**
     * An activity of the app's kind (the panel needs an RxAppCompatActivity) with the app's theme.
     */
    private static RxAppCompatActivity host() {
        ActivityController<PanelHost> controller = Robolectric.buildActivity(PanelHost.class);
        // The theme is set on the uncreated activity so it is in place when setup() runs onCreate
        // and the panel inflates.
        controller.get().setTheme(com.ixvodor.wewinprinterprofessional.R.style.AppTheme_main);
        return controller.setup().get();
    }

    /**
     * A concrete activity class of the type the panel needs; Robolectric creates it by reflection.
     */
    public static class PanelHost extends RxAppCompatActivity {
    }

    /**
     * The text view showing the text, laid out or not.
     */
    private static View text(View view, String text) {
        // contentEquals is used because getText returns a CharSequence that may not be a String;
        // the search is depth-first and returns the first match.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = text(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static RecyclerView firstList(View view) {
        // Depth-first like text; scrolledTo takes the first RecyclerView found as the category
        // row.
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = firstList(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static View clickable(View view) {
        // Climbs from a text view to the nearest ancestor with a click listener; null input or no
        // such ancestor gives null, so await keeps polling.
        while (view != null && !view.hasOnClickListeners()) {
            view = view.getParent() instanceof View ? (View) view.getParent() : null;
        }
        return view;
    }

    /**
     * The category tab with the name, once the panel's category row is scrolled to it.
     */
    private static View scrolledTo(TextFontLayout panel, String name) {
        RecyclerView categories = firstList(panel);
        // With no items yet loaded the loop does not run and null is returned, which makes await
        // retry.
        for (int i = 0; i < categories.getAdapter().getItemCount(); i++) {
            // Each position is scrolled to and the looper idled so the RecyclerView binds that tab
            // before it is searched.
            categories.scrollToPosition(i);
            idle();
            View tab = text(categories, name);
            if (tab != null) {
                return tab;
            }
        }
        return null;
    }

    private static void idle() {
        // Advances the main looper's clock by 500 ms, running every task due in that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    private static <T> T await(Supplier<T> value) throws InterruptedException {
        T v;
        // At most 500 rounds; each idles the main looper 20 ms and sleeps 20 ms of real time so
        // background work can finish, about 20 s in all before null is returned.
        for (int round = 0; (v = value.get()) == null && round < 500; round++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        return v;
    }
}
