/*
 * Drives the editor (MainActivity) and the screens it opens (HomeActivity, LoginActivity,
 * BatchDelTemplateActivity) under Robolectric by clicking their views, then checks each outcome on
 * screen and by asking the backend directly with StandInUi.call. Every test opens the editor
 * through openEditor or openEditorWithText, which record the catalogue label as recent so the
 * editor starts on it. savedRows and savedNamed read the user's saved templates back by token. The
 * conditions given to await return null until they hold, because dialogs, toasts and responses
 * arrive later. Singletons are cleared before each test and the token after it, so no login or
 * cached client carries over.
 */
package com.ixvodor.wewinprinterprofessional.activities.main;

import static com.ixvodor.wewinprinterprofessional.activities.template.StandInUi.await;
import static com.ixvodor.wewinprinterprofessional.activities.template.StandInUi.call;
import static com.ixvodor.wewinprinterprofessional.activities.template.StandInUi.clickable;
import static com.ixvodor.wewinprinterprofessional.activities.template.StandInUi.dialogWith;
import static com.ixvodor.wewinprinterprofessional.activities.template.StandInUi.findText;
import static com.ixvodor.wewinprinterprofessional.activities.template.StandInUi.logIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.base.model.datafactory.LabelDataFactory;
import com.base.model.room.entity.JingLabelInfo;
import com.base.model.utils.GsonUtils;
import com.google.gson.JsonArray;
import com.liulishuo.okdownload.OkDownloadProvider;
import com.google.gson.JsonObject;
import com.ixvodor.standin.backend.BackendStandIn;
import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.activities.BaseApplication;
import com.ixvodor.views_editor_layout.ViewsEditorLayout;
import com.ixvodor.views_editor_layout.enums.EditorEnum;
import com.ixvodor.views_editor_layout.views.child_view.CustomView;
import com.ixvodor.wewinprinterprofessional.activities.customlabel.CustomLabelDataFactory;
import com.ixvodor.wewinprinterprofessional.activities.datafactory.AppUIFactory;
import com.ixvodor.wewinprinterprofessional.activities.main.dialog.DialogTipsSaveTemplateDialogFragment;
import com.ixvodor.wewinprinterprofessional.activities.home.HomeActivity;
import com.ixvodor.wewinprinterprofessional.activities.personalactivities.LoginActivity;
import com.ixvodor.wewinprinterprofessional.privacy.PrivacyConsentDialogFragment;
import com.ixvodor.wewinprinterprofessional.activities.template.batch.BatchDelTemplateActivity;
import com.ixvodor.wewinprinterprofessional.http.HttpRepository;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * The template jobs of the label editor against the backend stand-in: save the design as my template
 * (new, overwrite, logged-out draft, save on leaving, the template limit and batch delete) and use a
 * template of the cloud library.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class EditorTemplateJobsTest {

    @BeforeClass
    public static void startBackend() {
        // Runs once before any test so the shared instance exists before the first request; the
        // login test later reads its codes from this same instance.
        BackendStandIn.shared();
    }

    @Before
    public void dropSingletonsOfEarlierTests() {
        // okdownload's provider, which Android starts from the manifest and Robolectric does not
        Robolectric.setupContentProvider(OkDownloadProvider.class);
        // free room on the app's disk, which Robolectric's StatFs reports as none (okdownload checks it before a download)
        ShadowStatFs.registerStats(BaseApplication.getInstance().getFilesDir(), 65536, 65536, 65536);
        // Nulls the static field by reflection so the next use builds a fresh repository instead
        // of reusing one that an earlier test built.
        ReflectionHelpers.setStaticField(HttpRepository.class, "httpRepository", null);
        AppUIFactory.destroyInstance();
    }

    @After
    public void logOut() {
        // commit writes synchronously, so the next test starts logged out; the draft test depends
        // on this because it never logs in.
        BaseApplication.gSPEditor.remove("token").commit();
    }

    @Test
    public void savingCreatesMyTemplateThenOverwritesIt() throws Exception {
        // The returned token is what savedRows and savedNamed use to list this user's templates.
        String token = logIn("ed@mail.test");
        MainActivity activity = openEditorWithText();

        // A design never saved before gets an input dialog asking for a name.
        activity.findViewById(R.id.buttonSaveTemplate).performClick();
        Dialog name = await(() -> dialogWith(R.id.common_input_cancel_confirm_edit));
        assertNotNull("no name asked", name);
        ((EditText) name.findViewById(R.id.common_input_cancel_confirm_edit)).setText("Shelf tag");
        name.findViewById(R.id.common_input_cancel_confirm_confirm).performClick();

        // The ternary turns a non-matching toast into null, so await keeps waiting until the
        // success message is the latest one.
        assertNotNull("no success shown", await(() -> activity.getString(R.string.toast_save_template_success).equals(lastToast(activity)) ? true : null));
        JsonObject saved = savedNamed(token, "Shelf tag");
        assertNotNull("the template was not saved", saved);
        String id = saved.get("templateId").getAsString();
        // Reads the stored design by its id; the new text element carries the text hint string, so
        // finding it shows the design itself was stored, not just a name.
        String json = call("GET", "savedTemplate/getTemplateById?templateId=" + id, null, token).getAsJsonObject("data").get("json").getAsString();
        assertTrue(json, json.contains(activity.getString(R.string.tool_edit_text_hint)));

        // saved once, the next save offers to overwrite it under the name it has
        activity.findViewById(R.id.buttonSaveTemplate).performClick();
        // The overwrite dialog shares the input layout with the first one and is told apart by its
        // close icon.
        Dialog cover = await(() -> dialogWith(R.id.common_input_icon_close));
        assertNotNull("no overwrite asked", cover);
        EditText coverName = cover.findViewById(R.id.common_input_cancel_confirm_edit);
        assertEquals("Shelf tag", coverName.getText().toString());
        coverName.setText("Shelf tag 2");
        cover.findViewById(R.id.common_input_cancel_confirm_confirm).performClick();

        JsonObject overwritten = await(() -> savedNamed(token, "Shelf tag 2"));
        assertNotNull("the template was not overwritten", overwritten);
        // The same templateId and a single row in the list show the save replaced the first
        // template rather than adding a second.
        assertEquals(id, overwritten.get("templateId").getAsString());
        assertEquals(1, savedRows(token).size());
    }

    @Test
    public void loggedOutTheDesignIsKeptAsDraftAndSyncedAfterLogin() throws Exception {
        // the editor is opened from Home, which stays below it
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Lets pending main-looper work run so the consent fragment is there before it is looked
        // up.
        idle();
        Fragment consent = home.getSupportFragmentManager().findFragmentByTag(PrivacyConsentDialogFragment.TAG);
        ((DialogFragment) consent).getDialog().findViewById(R.id.privacyConsentAgree).performClick();
        idle();
        // No logIn here, and the previous test's token was removed, so the editor saves as a
        // logged-out user.
        MainActivity activity = openEditorWithText();

        activity.findViewById(R.id.buttonSaveTemplate).performClick();
        Dialog offer = await(() -> dialogWith(R.id.common_cancel_confirm_confirm));
        assertNotNull("no login offered for the draft", offer);
        offer.findViewById(R.id.common_cancel_confirm_confirm).performClick();
        // The editor starts the login screen for a result; that intent is what the login activity
        // below is built with.
        Intent loginScreen = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(LoginActivity.class.getName(), loginScreen.getComponent().getClassName());

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, loginScreen).setup().get();
        ((EditText) login.findViewById(R.id.tellPhoneEditText)).setText("dora@mail.test");
        login.findViewById(R.id.getCodeBtn).performClick();
        // The code the backend issued for this address is read straight from the shared instance
        // instead of a mailbox.
        String code = await(() -> BackendStandIn.shared().lastCode("dora@mail.test"));
        ((EditText) login.findViewById(R.id.smsCodeEditText)).setText(code);
        ((CheckBox) login.findViewById(R.id.agreePrivacyCheckbox)).setChecked(true);
        login.findViewById(R.id.loginBtn).performClick();
        // The empty default is mapped to null so await waits until the app has stored a real
        // token.
        String token = await(() -> BaseApplication.gSharePreferences.getString("token", "").isEmpty() ? null
                : BaseApplication.gSharePreferences.getString("token", ""));
        assertNotNull("login failed", token);

        // The address is new, so exactly one row means the draft was uploaded after login; the
        // test never returns to the editor.
        assertNotNull("the draft was not synced after login", await(() -> savedRows(token).size() == 1 ? token : null));
    }

    @Test
    public void leavingWithChangesOffersToSaveAndSavesUnderTheDefaultName() throws Exception {
        String token = logIn("lea@mail.test");
        MainActivity activity = openEditorWithText();
        // Taken before leaving, since the prompt saves under this default name.
        String defaultName = CustomLabelDataFactory.get().getDefaultLabelName(activity);

        DialogFragment prompt = null;
        // Presses back at most three times, idling after each so the dialog fragment is committed,
        // and stops at the first press that shows the save prompt.
        for (int i = 0; i < 3 && prompt == null; i++) {
            activity.getOnBackPressedDispatcher().onBackPressed();
            idle();
            prompt = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(DialogTipsSaveTemplateDialogFragment.TAG);
        }
        assertNotNull("no save prompt on leaving", prompt);
        // The prompt's confirm button is found by its text inside the fragment's view.
        findText(prompt.getView(), activity.getString(R.string.confirm_save)).performClick();

        assertNotNull("the design was not saved", await(() -> savedNamed(token, defaultName)));
        // The editor closes itself once the save is done; isFinishing turning true is the signal.
        assertTrue("the editor did not close after saving", await(() -> activity.isFinishing() ? true : null));
    }

    @Test
    public void atTheTemplateLimitSavingOffersBatchDeleteWhichFreesTheSlots() throws Exception {
        String token = logIn("max@mail.test");
        // Fills the account with 100 templates through direct add calls, so the editor's next save
        // is expected to hit the limit.
        for (int i = 1; i <= 100; i++) {
            call("POST", "savedTemplate/add", "{\"templateName\":\"Jar " + i + "\",\"labelId\":\"1001\",\"json\":\"{}\"}", token);
        }
        MainActivity activity = openEditorWithText();
        activity.findViewById(R.id.buttonSaveTemplate).performClick();
        Dialog name = await(() -> dialogWith(R.id.common_input_cancel_confirm_edit));
        ((EditText) name.findViewById(R.id.common_input_cancel_confirm_edit)).setText("One too many");
        name.findViewById(R.id.common_input_cancel_confirm_confirm).performClick();

        // Several dialogs share the two-button layout, so the limit dialog is picked by its
        // confirm button reading the delete text.
        Dialog limit = await(() -> {
            Dialog d = dialogWith(R.id.common_cancel_confirm_confirm);
            return d != null && activity.getString(R.string.delete_btn).contentEquals(
                    ((TextView) d.findViewById(R.id.common_cancel_confirm_confirm)).getText()) ? d : null;
        });
        assertNotNull("the limit was not reported", limit);
        limit.findViewById(R.id.common_cancel_confirm_confirm).performClick();
        // The batch screen is started with a plain start, not for a result, hence
        // getNextStartedActivity.
        Intent batch = shadowOf(activity).getNextStartedActivity();
        assertEquals(BatchDelTemplateActivity.class.getName(), batch.getComponent().getClassName());

        BatchDelTemplateActivity manager = Robolectric.buildActivity(BatchDelTemplateActivity.class, batch).setup().get();
        // "Jar 100" is the last one added; waiting for it means the list has loaded.
        assertNotNull("the saved templates are not listed", await(() -> findText(manager, "Jar 100")));
        // The manager key puts the list into selection mode.
        findText(manager, manager.getString(R.string.manager)).performClick();
        idle();
        clickable(findText(manager, "Jar 100")).performClick();
        clickable(findText(manager, "Jar 99")).performClick();
        idle();
        // After two rows are picked the delete button's label carries the count, for example the
        // delete text followed by "(2)".
        View delete = findText(manager, manager.getString(R.string.delete_btn) + "(2)");
        assertNotNull("two are not selected", delete);
        clickable(delete).performClick();
        Dialog confirm = await(() -> dialogWith(R.id.common_cancel_confirm_confirm));
        confirm.findViewById(R.id.common_cancel_confirm_confirm).performClick();

        // 100 saved minus 2 deleted leaves 98.
        assertNotNull("the two were not deleted", await(() -> savedRows(token).size() == 98 ? true : null));
        assertNull(savedNamed(token, "Jar 100"));
        assertNull(savedNamed(token, "Jar 99"));
        // the list is reloaded after the delete: wait for it to lose the two
        assertNotNull("the list still shows a deleted one", await(() -> findText(manager, "Jar 100") == null ? true : null));
        assertNotNull(findText(manager, "Jar 98"));
        // The batch screen reports RESULT_OK to the screen that started it.
        assertEquals(Activity.RESULT_OK, shadowOf(manager).getResultCode());
    }

    @Test
    public void aCloudTemplateFromTheLibraryIsLoadedIntoTheEditor() throws Exception {
        // The library is used without logging in; the token was removed after the previous test.
        MainActivity activity = openEditor();

        activity.findViewById(R.id.buttonTemplate).performClick();
        DialogFragment library = await(() -> (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("TemplateListDialog"));
        assertNotNull("the template library did not open", library);
        // A DialogFragment's content lives in its own window, so text is searched from the
        // dialog's decor view, not the activity's.
        View logistics = await(() -> findText(library.getDialog().getWindow().getDecorView(), "Logistics"));
        assertNotNull("the categories are not shown", logistics);
        clickable(logistics).performClick();
        View parcel = await(() -> findText(library.getDialog().getWindow().getDecorView(), "Parcel address"));
        assertNotNull("the category's template is not listed", parcel);
        clickable(parcel).performClick();

        ViewsEditorLayout editor = activity.findViewById(R.id.viewsEditorLayout);
        assertNotNull("the template was not loaded", await(() -> texts(editor).contains("To:") ? true : null));
        assertTrue(texts(editor).toString(), texts(editor).contains("From:"));
    }

    @Test
    public void aCloudTemplateLandsWhereTheCatalogueDrawsItWithTodaysDate() throws Exception {
        MainActivity activity = openEditor();
        activity.findViewById(R.id.buttonTemplate).performClick();
        DialogFragment library = await(() -> (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("TemplateListDialog"));
        clickable(await(() -> findText(library.getDialog().getWindow().getDecorView(), "Food"))).performClick();
        clickable(await(() -> findText(library.getDialog().getWindow().getDecorView(), "Made and best before"))).performClick();

        ViewsEditorLayout editor = activity.findViewById(R.id.viewsEditorLayout);
        // The catalogue template's date element is expected to show today in MM/dd/yyyy.
        String today = new java.text.SimpleDateFormat("MM/dd/yyyy", java.util.Locale.US).format(new java.util.Date());
        assertNotNull(texts(editor).toString(), await(() -> texts(editor).contains(today) ? true : null));
        // each element where its layer of catalogue.json puts it in the editor's layer (8 dots a mm): its
        // box's left edge and width and its centre's height, in mm
        float dots = editor.getViewsEditorLayoutAttribute().getScaleMultiple() * 8;
        ViewGroup elements = editor.getViewsEditorLayoutAttribute().getEditorLayout();
        int checked = 0;
        float[] bar = null;
        for (int i = 0; i < elements.getChildCount(); i++) {
            CustomView element = (CustomView) elements.getChildAt(i);
            float[] centre = element.getCustomViewAttribute().getViewCenterPoint();
            float width = element.getCustomViewAttribute().getViewStartWidth();
            boolean line = element.getCustomViewAttribute().getCustomViewType() == EditorEnum.CustomViewType.Line;
            String text = line ? "the line" : element.getCustomTextAttribute().getTextString();
            // Each entry is {left edge, width, centre height} in mm, chosen by the element's text,
            // or by type for the line; elements matching none stay unchecked.
            float[] expected = "Made on".equals(text) ? new float[]{2, 20, 6} : today.equals(text) ? new float[]{22, 26, 6}
                    : "Best before: see pack".equals(text) ? new float[]{2, 46, 17} : line ? new float[]{2, 46, 11.5f} : null;
            if (expected != null) {
                // Left edge is centre x minus half the width: with 16 pixels a mm, centre 192 and
                // width 320 give (192 − 160) / 16 = 2 mm, within 0.15 mm.
                assertEquals(text, expected[0], (centre[0] - width / 2) / dots, 0.15f);
                assertEquals(text, expected[1], width / dots, 0.15f);
                assertEquals(text, expected[2], centre[1] / dots, 0.15f);
                checked++;
            }
            if (line) {
                // a 1 mm bar: CustomLineView strokes a line (thickness + 2) dots wide
                assertEquals("the line's stroke in mm", 1f, (element.getCustomLineAttribute().getLineWidth() + 2) / 8, 0.01f);
                // Kept in mm so it can be compared with the bar found on the library's cover
                // image.
                bar = new float[]{(centre[0] - width / 2) / dots, centre[1] / dots};
            } else {
                // in its layer's font (DejaVu Serif), which the template downloads before it loads
                assertEquals(text, "102", element.getCustomTextAttribute().getTextFontId());
            }
        }
        // Exactly four matches: "Made on", today's date, the best-before text and the line; a date
        // other than today would leave three.
        assertEquals(4, checked);
        // on the cover the line stands where the editor puts it on the label: inside the label's
        // margins, the offset of the editor's layer
        ViewGroup.MarginLayoutParams margins = (ViewGroup.MarginLayoutParams) elements.getLayoutParams();
        float[] cover = coverBar("Made and best before");
        // Margins are converted with the same pixels per mm before being added.
        assertEquals("the cover's line from the label's left", margins.leftMargin / dots + bar[0], cover[0], 0.15f);
        assertEquals("the cover's line from the label's top", margins.topMargin / dots + bar[1], cover[1], 0.15f);
    }

    @Test
    public void theLibrarySearchListsTheCloudTemplatesOfThatName() throws Exception {
        MainActivity activity = openEditor();
        activity.findViewById(R.id.buttonTemplate).performClick();
        DialogFragment library = await(() -> (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("TemplateListDialog"));
        View window = library.getDialog().getWindow().getDecorView();
        EditText search = window.findViewById(R.id.templateDialogSearchInput);
        search.performClick();
        // A lower-case query must still list "Shelf price", so the search is expected to ignore
        // case.
        search.setText("shelf");
        assertNotNull("the template of that name is not listed", await(() -> findText(window, "Shelf price")));
        assertNull("a template of another name is listed", findText(window, "Parcel address"));

        // A query that matches nothing shows the empty-result title and none of the four catalogue
        // names.
        search.setText("zzz-nothing");
        assertNotNull("no empty result", await(() -> findText(window, activity.getString(R.string.template_search_empty_title))));
        for (String name : new String[]{"Shelf price", "Parcel address", "Made and best before", "Storage box"}) {
            assertNull(name + " is listed", findText(window, name));
        }
    }

    @Test
    public void anEmptyDesignIsNotSaved() throws Exception {
        String token = logIn("emma@mail.test");
        MainActivity activity = openEditor();

        // The editor has no elements, so the save is refused before any name is asked.
        activity.findViewById(R.id.buttonSaveTemplate).performClick();
        idle();

        assertEquals(null, dialogWith(R.id.common_input_cancel_confirm_edit));
        assertEquals(activity.getString(R.string.toast_empty_editor_save_failed), lastToast(activity));
        // Nothing reached the backend for this user.
        assertTrue(savedRows(token).isEmpty());
    }

    /**
     * Returns the first row whose templateName equals the name, or null; it searches only the rows
     * savedRows returns.
     */
    private static JsonObject savedNamed(String token, String name) {
        JsonArray rows = savedRows(token);
        for (int i = 0; i < rows.size(); i++) {
            if (name.equals(rows.get(i).getAsJsonObject().get("templateName").getAsString())) {
                return rows.get(i).getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * The user's saved templates as the stand-in lists them.
     */
    private static JsonArray savedRows(String token) {
        try {
            // One page of up to 100 rows, enough for the limit test's 100 templates.
            return call("POST", "savedTemplate/listTemplate", "{\"pageNum\":1,\"pageSize\":100}", token)
                    .getAsJsonObject("data").getAsJsonArray("rows");
        } catch (Exception e) {
            // Rethrown unchecked so savedNamed and the await conditions can call this without
            // declaring exceptions, while a failed request still fails the test.
            throw new AssertionError(e);
        }
    }

    /**
     * The texts of the text elements on the label.
     */
    private static List<String> texts(ViewsEditorLayout editor) {
        List<String> texts = new java.util.ArrayList<>();
        ViewGroup elements = editor.getViewsEditorLayoutAttribute().getEditorLayout();
        for (int i = 0; i < elements.getChildCount(); i++) {
            // The layer may hold children that are not CustomView; they are skipped, and only Text
            // elements are collected.
            if (elements.getChildAt(i) instanceof CustomView) {
                CustomView element = (CustomView) elements.getChildAt(i);
                if (element.getCustomViewAttribute().getCustomViewType() == EditorEnum.CustomViewType.Text) {
                    texts.add(element.getCustomTextAttribute().getTextString());
                }
            }
        }
        return texts;
    }

    /**
     * The left edge and the centre's height, in mm from the label's edges, of the bar on the cover
     * that the library shows for the catalogue template of that name (8 pixels a mm, the label drawn
     * 2 pixels in).
     */
    private static float[] coverBar(String name) throws Exception {
        // The catalogue list is filtered by the template's name with no token; the first row's
        // imageUrl is the cover.
        JsonObject rows = call("POST", "template/listTemplate", "{\"templateName\":\"" + name + "\",\"languageType\":\"3\"}", null);
        String url = rows.getAsJsonObject("data").getAsJsonArray("rows").get(0).getAsJsonObject().get("imageUrl").getAsString();
        // Read with desktop ImageIO on the JVM, not Android's bitmap code.
        java.awt.image.BufferedImage cover = javax.imageio.ImageIO.read(new java.net.URL(url));
        // left starts at the width so Math.min can lower it; top of −1 means no bar row found yet.
        int left = cover.getWidth(), top = -1, bottom = -1;
        for (int y = 0; y < cover.getHeight(); y++) {
            int ink = 0, first = -1;
            for (int x = 0; x < cover.getWidth(); x++) {
                int p = cover.getRGB(x, y);
                // getRGB packs ARGB; a pixel counts as ink when its alpha is above 0xc0 and each
                // colour channel is below 0x40, that is nearly opaque and dark.
                if (p >>> 24 > 0xc0 && (p >> 16 & 0xff) < 0x40 && (p >> 8 & 0xff) < 0x40 && (p & 0xff) < 0x40) {
                    ink++;
                    // Only the first inked x of the row is kept, the row's leftmost ink.
                    first = first < 0 ? x : first;
                }
            }
            // only the bar's rows are inked over most of the label's width
            if (ink > cover.getWidth() / 2) {
                left = Math.min(left, first);
                top = top < 0 ? y : top;
                bottom = y;
            }
        }
        assertTrue("no bar on the cover", top >= 0);
        // Removes the 2-pixel border and divides by 8: left 18 gives (18 − 2) / 8 = 2 mm; bar rows
        // 90 to 97 give (90 + 97 + 1) / 2 = 94, then (94 − 2) / 8 = 11.5 mm.
        return new float[]{(left - 2) / 8f, ((top + bottom + 1) / 2f - 2) / 8f};
    }

    private static String lastToast(Activity activity) {
        // All toasts the app has shown; the last one is the newest.
        List<Toast> toasts = shadowOf(activity.getApplication()).getShownToasts();
        if (toasts.isEmpty()) {
            return null;
        }
        View view = toasts.get(toasts.size() - 1).getView();
        // The app's own toasts carry a custom view with a toastMessage text.
        TextView message = view == null ? null : view.findViewById(R.id.toastMessage);
        // A toast without that view falls back to Robolectric's latest toast text; with no toasts
        // at all null was returned above.
        return message == null ? ShadowToast.getTextOfLatestToast() : message.getText().toString();
    }

    /**
     * Opens the editor on the catalogue label last chosen (the recent label it starts with) and puts a
     * text on it with the text key.
     */
    private static MainActivity openEditorWithText() throws Exception {
        MainActivity activity = openEditor();
        // Only the page of the function bar shown at start is searched for the text key.
        View textKey = findText(activity.findViewById(R.id.function_key_menu), activity.getString(R.string.function_key_text));
        textKey.performClick();
        idle();
        return activity;
    }

    /**
     * Opens the editor on the catalogue label last chosen (the recent label it starts with).
     */
    private static MainActivity openEditor() throws Exception {
        // The space in the label name is URL-encoded; no token is needed for the catalogue.
        JsonObject label = call("GET", "label/getPreciseLabel?labelName=G40-30%20White&languageType=3", null, null).getAsJsonObject("data");
        // Recording the label as recent is what makes the editor open on it.
        LabelDataFactory.insertUpdateRecent(GsonUtils.fromJson(label.toString(), JingLabelInfo.class));
        // setup runs the activity through create, start and resume.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewsEditorLayout editor = activity.findViewById(R.id.viewsEditorLayout);
        // A label width above zero means the label has been laid out on the canvas.
        assertNotNull("the label did not load", await(() -> editor.getViewsEditorLayoutAttribute().getLabelWidth() > 0 ? editor : null));
        return activity;
    }

    private static void idle() {
        // Runs the tasks already due on the main looper without moving its clock.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
