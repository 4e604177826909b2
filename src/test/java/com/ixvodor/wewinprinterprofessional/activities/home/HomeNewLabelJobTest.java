/*
 * Drives HomeActivity under Robolectric the way a user would: it clicks the create card, then
 * finds and taps texts shown in Home's dialogs until the chooser or the custom-size screen starts
 * MainActivity, whose canvas size is then checked. Before each test the app's process-wide
 * singletons are cleared and consent is recorded, so the current Application backs every test.
 * Catalogue answers arrive asynchronously, so the helpers share one pattern: look for something
 * among the fragments of Home's fragment manager, and while it is missing, run the main looper and
 * sleep in 20 ms rounds. tap waits for a visible text, climbs to the nearest view with a click
 * listener, clicks it and idles so the next screen gets posted.
 */
package com.ixvodor.wewinprinterprofessional.activities.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.base.model.datafactory.LabelDataFactory;
import com.base.model.room.MakeidDB;
import com.base.model.room.entity.JingLabelInfo;
import com.ixvodor.standin.backend.BackendStandIn;
import com.ixvodor.views_editor_layout.ViewsEditorLayout;
import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.activities.datafactory.AppUIFactory;
import com.ixvodor.wewinprinterprofessional.activities.main.MainActivity;
import com.ixvodor.wewinprinterprofessional.databinding.ActivityCustomLabelBinding;
import com.ixvodor.wewinprinterprofessional.databinding.LayoutHomePopupLabelTipsBinding;
import com.ixvodor.wewinprinterprofessional.databinding.LayoutSettingLabelDialogBinding;
import com.ixvodor.wewinprinterprofessional.http.HttpRepository;
import com.ixvodor.wewinprinterprofessional.privacy.PrivacyConsentRepository;
import com.ixvodor.wewinprinterprofessional.utils.DimenUtils;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.util.function.Supplier;

/**
 * Creating a new label from Home (job 25): the create card, the tips when no label was used yet,
 * the label chooser on the backend's catalogue (by type and size, or by search), a custom size,
 * and the editor opened on the label chosen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class HomeNewLabelJobTest {

    /**
     * Fetches the shared backend once per class, before any activity asks it for the catalogue.
     */
    @BeforeClass
    public static void startBackend() {
        BackendStandIn.shared();
    }

    @Before
    public void dropSingletonsOfEarlierTests() {
        // Robolectric gives each test a new Application, but these static singletons keep the one
        // they were made with; nulling them makes the next access build against the current one.
        ReflectionHelpers.setStaticField(HttpRepository.class, "httpRepository", null);
        ReflectionHelpers.setStaticField(MakeidDB.class, "INSTANCE", null);
        AppUIFactory.destroyInstance();
        // Home starts with consent already stored for this test's Application.
        PrivacyConsentRepository.INSTANCE.persistAccepted(RuntimeEnvironment.getApplication());
    }

    @Test
    public void createCardLeadsThroughTheCatalogueToTheEditorOnTheLabelChosen() throws Exception {
        // setup() takes the activity through create, start, resume and visible; idle then flushes
        // posted work so the create card can take the click.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        idle();
        // With no label used yet, the card opens the tips that offer choose_label.
        home.findViewById(R.id.homeIndexCreateHeaderRoot).performClick();
        idle();
        // No label used yet: the tips offer to choose one.
        tap(home, home.getString(R.string.choose_label));
        // The second tab holds the gap labels, by size.
        tap(home, home.getString(R.string.label_tab_two));
        // Tapping the size asks for the gap labels of 50*30; the next tap waits, through await,
        // until they are listed.
        tap(home, "50*30");
        tap(home, "G50-30 White");

        // Robolectric only records started intents, and getNextStartedActivity takes the oldest
        // one not yet read.
        Intent editorIntent = shadowOf(home).getNextStartedActivity();
        assertNotNull("the editor did not open", editorIntent);
        assertEquals(MainActivity.class.getName(), editorIntent.getComponent().getClassName());
        // The first of the recent labels, in the order queryAllDescTime returns them, must be the
        // label just tapped.
        assertEquals("G50-30 White", MakeidDB.instance().getJingRecentLabelInfoDao().queryAllDescTime().get(0).getLabelName());
        assertEditorOn(editorIntent, 50, 30);
    }

    @Test
    public void loadingTheGapLabelsOfASizeKeepsTheContinuousLabelsCachedUnderTheSameId() throws Exception {
        // A continuous label cached under the id the 50*30 gap labels have.
        JingLabelInfo continuous = new JingLabelInfo();
        continuous.setTypeId("12");
        continuous.setLabelType(1);
        continuous.setLabelName("C50 Tape");
        // The row is stored before Home starts, so it is already in the table when the gap labels
        // of the same type id are fetched and written.
        MakeidDB.instance().getJingLabelInfoDao().insertLabelInfo(continuous);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        idle();
        home.findViewById(R.id.homeIndexCreateHeaderRoot).performClick();
        idle();
        tap(home, home.getString(R.string.choose_label));
        tap(home, home.getString(R.string.label_tab_two));
        tap(home, "50*30");
        // A listed label means the response was handled; the extra idle lets work posted after it
        // finish before the database is read.
        assertNotNull("the gap labels are not listed", await(() -> find(home, "G50-30 White")));
        idle();

        // A row found by the name set above shows that writing the gap labels did not remove a
        // label of another type under the same id.
        assertNotNull("the continuous label was dropped", MakeidDB.instance().getJingLabelInfoDao().queryLabelByName("C50 Tape"));
    }

    @Test
    public void theChooserStaysOpenWhenTheScreenTurns() throws Exception {
        // The controller is kept because the screen turn is driven through it.
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = controller.get();
        idle();
        home.findViewById(R.id.homeIndexCreateHeaderRoot).performClick();
        idle();
        tap(home, home.getString(R.string.choose_label));
        tap(home, home.getString(R.string.label_tab_two));
        assertNotNull("the gap labels are not listed", await(() -> find(home, "50*30")));

        // The system makes the screen and its chooser pages anew.
        Configuration landscape = new Configuration(home.getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        // configurationChange recreates the activity, and the controller then holds the new
        // instance; home still points at the destroyed one, hence controller.get() again.
        controller.configurationChange(landscape);
        HomeActivity turned = controller.get();
        idle();
        // The tab text is looked up in the new activity's dialogs, so it is found only if the
        // chooser came back after the recreation.
        assertNotNull("the chooser is gone after the turn", await(() -> find(turned, turned.getString(R.string.label_tab_two))));
    }

    @Test
    public void searchInTheChooserFindsALabelByName() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        idle();
        home.findViewById(R.id.homeIndexCreateHeaderRoot).performClick();
        idle();
        tap(home, home.getString(R.string.choose_label));
        // The chooser's binding gives its search container, which shows no text that tap could
        // look for.
        LayoutSettingLabelDialogBinding chooser = await(() -> bindingOf(home, LayoutSettingLabelDialogBinding.class));
        chooser.searchContainer.performClick();
        idle();

        // The search field is looked for after the click; findEditText skips hidden fields and
        // returns the first one shown.
        EditText query = await(() -> findEditText(chooser.getRoot()));
        assertNotNull("no search field", query);
        // The keyboard's search key sends the query to the backend.
        query.setText("G70");
        // onEditorAction hands the action to the field's editor-action listener, as the keyboard's
        // search key would.
        query.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        tap(home, "G70-50 White");

        Intent editorIntent = shadowOf(home).getNextStartedActivity();
        assertNotNull("the editor did not open", editorIntent);
        assertEquals(MainActivity.class.getName(), editorIntent.getComponent().getClassName());
        // readUserRecentLabelInfo gives the label the editor opens on; it must be the search
        // result tapped.
        assertEquals("G70-50 White", LabelDataFactory.readUserRecentLabelInfo().getLabelName());
    }

    @Test
    public void customSizeIsKeptWithinItsBoundsAndBecomesTheRecentLabel() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        idle();
        home.findViewById(R.id.homeIndexCreateHeaderRoot).performClick();
        idle();
        // This time the tips are not dismissed through choose_label; their create-label layout
        // leads to the custom size.
        LayoutHomePopupLabelTipsBinding tips = await(() -> bindingOf(home, LayoutHomePopupLabelTipsBinding.class));
        assertNotNull("no tips offered", tips);
        tips.homeNewLabelTipsCreateLabelLayout.performClick();
        idle();

        ActivityCustomLabelBinding custom = await(() -> bindingOf(home, ActivityCustomLabelBinding.class));
        assertNotNull("the custom size did not open", custom);
        EditText width = custom.customLabelWidthInput;
        EditText height = custom.customLabelHeightInput;
        // Width 2 with done must be raised to 5, the smallest width, and the field shows the
        // raised value.
        width.setText("2");
        width.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals("below the smallest width", 5f, Float.parseFloat(width.getText().toString()), 0f);
        // 60 and 40 lie within the bounds, so they are kept as typed.
        width.setText("60");
        width.onEditorAction(EditorInfo.IME_ACTION_DONE);
        height.setText("40");
        height.onEditorAction(EditorInfo.IME_ACTION_DONE);
        // The create button (its layout gives it no id).
        ((View) ReflectionHelpers.getField(custom, "mboundView8")).performClick();
        idle();

        Intent editorIntent = shadowOf(home).getNextStartedActivity();
        assertNotNull("the editor did not open", editorIntent);
        assertEquals(MainActivity.class.getName(), editorIntent.getComponent().getClassName());
        // The editor opens on the label last used.
        JingLabelInfo recent = LabelDataFactory.readUserRecentLabelInfo();
        // The recent label must be the custom 60 by 40 size, not a catalogue label.
        assertTrue(recent.isCustom());
        assertEquals(60f, recent.getWidth(), 0f);
        assertEquals(40f, recent.getHeight(), 0f);
        assertEditorOn(editorIntent, 60, 40);
    }

    /**
     * Opens the editor as the intent asks and checks the size of its label, in millimetres.
     */
    private static void assertEditorOn(Intent editorIntent, int widthMm, int heightMm) throws InterruptedException {
        // The recorded intent is launched here by hand, since Robolectric does not start it.
        MainActivity editor = Robolectric.buildActivity(MainActivity.class, editorIntent).setup().get();
        ViewsEditorLayout canvas = editor.findViewById(R.id.viewsEditorLayout);
        // The ternary turns a width of 0 into null, so await keeps polling until the label has
        // loaded.
        assertNotNull("the label did not load",
                await(() -> canvas.getViewsEditorLayoutAttribute().getLabelWidth() > 0 ? true : null));
        // The canvas is in printer dots.
        float dotsPerMm = DimenUtils.getDpiPx();
        // The expected size is millimetres times dots per millimetre; at 8 dots/mm a 50 mm label
        // is 400 dots, and the delta of 1 allows for rounding.
        assertEquals(widthMm * dotsPerMm, canvas.getViewsEditorLayoutAttribute().getLabelWidth(), 1f);
        assertEquals(heightMm * dotsPerMm, canvas.getViewsEditorLayoutAttribute().getLabelHeight(), 1f);
    }

    /**
     * Taps the text shown in the dialogs on Home once it is there.
     */
    private static void tap(HomeActivity home, String text) throws InterruptedException {
        // await gives up after 500 rounds of about 20 ms each, around 10 s, and returns null,
        // which the assert reports with the text.
        View view = await(() -> find(home, text));
        assertNotNull("not offered: " + text, view);
        // The text view itself often has no listener; clickable climbs to the row or card that has
        // one.
        clickable(view).performClick();
        idle();
    }

    /**
     * Depth-first in child order; returns the first EditText that is shown, or null when there is
     * none.
     */
    private static EditText findEditText(View view) {
        if (view instanceof EditText && view.isShown()) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = findEditText(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Fragments whose view is not made yet are skipped; null when none matches lets await try
     * again.
     */
    private static <T extends ViewDataBinding> T bindingOf(HomeActivity home, Class<T> type) {
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            ViewDataBinding binding = f.getView() == null ? null : DataBindingUtil.getBinding(f.getView());
            if (type.isInstance(binding)) {
                return type.cast(binding);
            }
        }
        return null;
    }

    /**
     * Only DialogFragments with a created dialog are searched, through the dialog window's decor
     * view, because a dialog's views are not in the activity's view tree.
     */
    private static View find(HomeActivity home, String text) {
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null) {
                View found = findText(((DialogFragment) f).getDialog().getWindow().getDecorView(), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static View findText(View view, String text) {
        // contentEquals needs the exact characters, so 50*30 does not match 50*300; isShown also
        // requires every ancestor to be visible.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static View clickable(View view) {
        // Stops at the first view with a click listener, or at the top of the hierarchy, whose
        // parent is not a View; that top view is then returned.
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        return view;
    }

    private static void idle() {
        // idle runs the tasks due now on the paused main looper, without moving its clock forward.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static <T> T await(Supplier<T> value) throws InterruptedException {
        T v;
        // The supplier is called before each round and once after the last; a value ready after 3
        // rounds comes back after about 60 ms of sleep, which lets background threads post their
        // results.
        for (int round = 0; (v = value.get()) == null && round < 500; round++) {
            idle();
            Thread.sleep(20);
        }
        return v;
    }
}
