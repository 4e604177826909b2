/*
 * Robolectric tests that manage a user's saved templates from Home against the shared
 * BackendStandIn. Each test logs in, saves templates straight to the backend with saveTemplate,
 * then builds Home so its first list load shows them. action taps a listed template's "more" icon
 * and one button in the menu dialog it opens. Results are checked twice: at the backend through
 * named, which searches the user's template list by name, and on screen through findText. Before
 * each test, cached singletons are cleared, the download library's provider is set up and privacy
 * consent is stored; after each test, the token is removed.
 */
package com.ixvodor.wewinprinterprofessional.activities.home.index;

import static com.ixvodor.wewinprinterprofessional.activities.template.StandInUi.await;
import static com.ixvodor.wewinprinterprofessional.activities.template.StandInUi.call;
import static com.ixvodor.wewinprinterprofessional.activities.template.StandInUi.clickable;
import static com.ixvodor.wewinprinterprofessional.activities.template.StandInUi.findText;
import static com.ixvodor.wewinprinterprofessional.activities.template.StandInUi.logIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;

import com.base.model.room.MakeidDB;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ixvodor.standin.backend.BackendStandIn;
import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.activities.BaseApplication;
import com.ixvodor.wewinprinterprofessional.activities.datafactory.AppUIFactory;
import com.ixvodor.wewinprinterprofessional.activities.home.HomeActivity;
import com.ixvodor.wewinprinterprofessional.activities.main.MainActivity;
import com.ixvodor.wewinprinterprofessional.activities.tools.TemplateSharePayloadNormalizer;
import com.ixvodor.wewinprinterprofessional.databinding.ItemLocalTemplateBinding;
import com.ixvodor.wewinprinterprofessional.http.HttpRepository;
import com.ixvodor.wewinprinterprofessional.privacy.PrivacyConsentRepository;
import com.liulishuo.okdownload.OkDownloadProvider;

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
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * Managing my templates on Home: the "more" menu of a saved template in the recent list renames,
 * duplicates, shares and deletes it at the backend stand-in; the Templates tab opens one in the editor.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class HomeTemplateActionsTest {

    @BeforeClass
    public static void startBackend() {
        // Starts or fetches the shared backend once before any test; the returned instance is not
        // needed here.
        BackendStandIn.shared();
    }

    @Before
    public void dropSingletonsOfEarlierTests() {
        // Clears cached singletons so each test builds fresh ones rather than reusing those of
        // earlier tests in the same JVM.
        ReflectionHelpers.setStaticField(HttpRepository.class, "httpRepository", null);
        ReflectionHelpers.setStaticField(MakeidDB.class, "INSTANCE", null);
        AppUIFactory.destroyInstance();
        // Sets up OkDownloadProvider for the download library before any activity is built.
        Robolectric.setupContentProvider(OkDownloadProvider.class);
        PrivacyConsentRepository.INSTANCE.persistAccepted(RuntimeEnvironment.getApplication());
    }

    @After
    public void logOut() {
        BaseApplication.gSPEditor.remove("token").commit();
    }

    @Test
    public void renameDuplicateShareAndDeleteFromTheMoreMenu() throws Exception {
        String token = logIn("meg@mail.test");
        // Saved before Home is built, so Home's first list load already includes the template.
        saveTemplate(token, "Jam jar");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertNotNull("the saved template is not listed", await(() -> findText(home, "Jam jar")));

        action(home, "Jam jar", R.id.homeIndexActionRename);
        Dialog rename = await(() -> dialogWith(R.id.rename_template_input));
        assertNotNull("no rename asked", rename);
        ((EditText) rename.findViewById(R.id.rename_template_input)).setText("Honey jar");
        rename.findViewById(R.id.rename_template_confirm).performClick();
        // Checked first at the backend and then in Home's list, which must reload to show the new
        // name.
        assertNotNull("not renamed", await(() -> named(token, "Honey jar")));
        assertNotNull("the list is not refreshed", await(() -> findText(home, "Honey jar")));

        action(home, "Honey jar", R.id.homeIndexActionCopy);
        // The copy is named after the source, a hyphen and the localised copy suffix, for example
        // "Honey jar-" plus the suffix.
        String copy = "Honey jar-" + home.getString(R.string.template_name_copy_suffix);
        JsonObject duplicate = await(() -> named(token, copy));
        assertNotNull("not duplicated", duplicate);
        // The duplicate's JSON still holds "Jam jar", because saveTemplate put the first name into
        // the layer data and the rename only changed templateName.
        String json = call("GET", "savedTemplate/getTemplateById?templateId=" + duplicate.get("templateId").getAsString(), null, token)
                .getAsJsonObject("data").get("json").getAsString();
        assertTrue(json, json.contains("Jam jar"));
        assertNotNull(await(() -> findText(home, copy)));

        action(home, copy, R.id.homeIndexActionShare);
        // Share starts a chooser whose EXTRA_INTENT holds the ACTION_SEND intent carrying the
        // file.
        Intent chooser = await(() -> shadowOf(home).getNextStartedActivity());
        assertNotNull("nothing shared", chooser);
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri file = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // Reads the shared file back through the content resolver as UTF-8 text.
        String shared = new String(home.getContentResolver().openInputStream(file).readAllBytes(), StandardCharsets.UTF_8);
        // The shared text is normalised before the original layer text is looked for in it.
        assertTrue(shared, TemplateSharePayloadNormalizer.normalize(shared).contains("Jam jar"));

        // (the copy's "more" takes one tap a second, so the original is deleted)
        action(home, "Honey jar", R.id.homeIndexActionDelete);
        // Deleting asks for confirmation first; the dialog is found by its confirm button.
        Dialog confirm = await(() -> dialogWith(R.id.common_cancel_confirm_confirm));
        assertNotNull("no delete confirmation", confirm);
        confirm.findViewById(R.id.common_cancel_confirm_confirm).performClick();
        // Polls the backend until no template is named "Honey jar" any more.
        assertNotNull("not deleted", await(() -> named(token, "Honey jar") == null ? true : null));
        assertNotNull("the list is not refreshed", await(() -> findText(home, "Honey jar") == null ? true : null));
        // Deleting the original leaves its copy in place.
        assertNotNull(named(token, copy));
    }

    @Test
    public void theTemplatesTabOpensASavedTemplateInTheEditor() throws Exception {
        saveTemplate(logIn("tia@mail.test"), "Spice rack");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The bottom bar's record icon switches Home to the page holding the Templates tab.
        home.findViewById(R.id.homeIconBottomRecord).performClick();
        View tab = await(() -> findText(home, home.getString(R.string.template_mine)));
        assertNotNull("no templates tab", tab);
        clickable(tab).performClick();

        View item = await(() -> clickable(findText(home, "Spice rack")));
        assertNotNull("the saved template is not listed", item);
        item.performClick();
        // Tapping the listed template starts the editor, which Robolectric only records as an
        // intent.
        Intent editor = await(() -> shadowOf(home).getNextStartedActivity());
        assertNotNull("the template did not open", editor);
        assertEquals(MainActivity.class.getName(), editor.getComponent().getClassName());
    }

    @Test
    public void anEmptyNameIsRefusedAndTheCopyOfALongNameKeepsThirtyCharacters() throws Exception {
        String token = logIn("lou@mail.test");
        // A 32-character name, so the copy's name must be cut short.
        String longName = "Kitchen drawer labels for spoons";
        saveTemplate(token, longName);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertNotNull(await(() -> findText(home, longName)));

        action(home, longName, R.id.homeIndexActionRename);
        Dialog rename = await(() -> dialogWith(R.id.rename_template_input));
        ((EditText) rename.findViewById(R.id.rename_template_input)).setText("");
        rename.findViewById(R.id.rename_template_confirm).performClick();
        // An empty name is refused: the dialog stays open and a toast names the problem.
        assertTrue("the dialog closed", rename.isShowing());
        assertEquals(home.getString(R.string.save_template_name_empty), ShadowToast.getTextOfLatestToast());
        // Cancel closes the dialog without renaming.
        rename.findViewById(R.id.rename_template_cancel).performClick();

        Thread.sleep(1100); // the "more" icon takes one tap a second
        action(home, longName, R.id.homeIndexActionCopy);
        // Worked example: substring(0, 25) leaves "Kitchen drawer labels for", then a hyphen and
        // the copy suffix are appended.
        String copy = longName.substring(0, 25) + "-" + home.getString(R.string.template_name_copy_suffix);
        assertNotNull("the copy is not named " + copy, await(() -> named(token, copy)));
        // The source template keeps its full name.
        assertNotNull(named(token, longName));
    }

    private static void action(HomeActivity home, String name, int actionId) throws Exception {
        // findBinding searches upward from the name's text view to the list item's binding, which
        // gives access to that item's "more" icon.
        ItemLocalTemplateBinding item = DataBindingUtil.findBinding(findText(home, name));
        item.itemRecordMoreIcon.performClick();
        // The menu is a DialogFragment found by its tag, "HomeIndexActionDialog"; await polls
        // until it is attached.
        DialogFragment menu = await(() -> (DialogFragment) home.getSupportFragmentManager().findFragmentByTag("HomeIndexActionDialog"));
        assertNotNull("the more menu did not open", menu);
        // The chosen action is a view in the menu's dialog, found by its id and tapped.
        menu.getDialog().findViewById(actionId).performClick();
    }

    private static Dialog dialogWith(int id) {
        // Only the most recently shown dialog is checked, and only while it is showing.
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() && d.findViewById(id) != null ? d : null;
    }

    private static String saveTemplate(String token, String name) throws Exception {
        JsonObject template = new JsonObject();
        template.addProperty("templateName", name);
        template.addProperty("labelId", "1001");
        // The template's name is also written as the text of its single layer, so copies and
        // shared files can be checked for the original name.
        template.addProperty("json", "{\"width\":40,\"height\":30,\"size\":{\"labelId\":\"1001\",\"width\":40,\"height\":30},\"layers\":[{\"id\":1,\"type\":4,\"data\":\"" + name
                + "\",\"x\":2,\"y\":2,\"width\":36,\"height\":6}]}");
        return call("POST", "savedTemplate/add", template.toString(), token).getAsJsonObject("data").get("templateId").getAsString();
    }

    private static JsonObject named(String token, String name) {
        try {
            // Reads a single page of up to 100 rows, so a template beyond the first 100 would not
            // be found.
            JsonArray rows = call("POST", "savedTemplate/listTemplate", "{\"pageNum\":1,\"pageSize\":100}", token)
                    .getAsJsonObject("data").getAsJsonArray("rows");
            for (int i = 0; i < rows.size(); i++) {
                // Returns the first row whose templateName equals the name exactly, or null when
                // none does.
                if (name.equals(rows.get(i).getAsJsonObject().get("templateName").getAsString())) {
                    return rows.get(i).getAsJsonObject();
                }
            }
            return null;
        } catch (Exception e) {
            // Any failure of the backend call becomes a test failure instead of a null result.
            throw new AssertionError(e);
        }
    }
}
