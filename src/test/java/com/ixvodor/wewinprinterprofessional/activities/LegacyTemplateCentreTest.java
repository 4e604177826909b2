/*
 * Opens the template centre (JingTemplateActivity) from the older editor (mainActivity) under
 * Robolectric at phone size, then checks what the centre does with a template saved for the
 * logged-in user. Each test logs in through LegacyEditorTest's helpers and posts a template to the
 * backend with saveTemplate. It then opens the editor and reaches the centre through
 * openTemplateCentre, which clicks the template button and builds the activity from the started
 * intent. savedRow looks up the saved tab's row by name. The HttpRepository and AppUIFactory
 * singletons are reset before each test and the stored token is removed after it, so no test
 * inherits an earlier login or cached repository.
 */
package com.ixvodor.wewinprinterprofessional.activities;

import static com.ixvodor.wewinprinterprofessional.activities.LegacyEditorTest.LABEL;
import static com.ixvodor.wewinprinterprofessional.activities.LegacyEditorTest.await;
import static com.ixvodor.wewinprinterprofessional.activities.LegacyEditorTest.findText;
import static com.ixvodor.wewinprinterprofessional.activities.LegacyEditorTest.logIn;
import static com.ixvodor.wewinprinterprofessional.activities.LegacyEditorTest.openEditor;
import static com.ixvodor.wewinprinterprofessional.activities.LegacyEditorTest.post;
import static com.ixvodor.wewinprinterprofessional.activities.LegacyEditorTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.base.model.room.entity.JingLabelInfo;
import com.base.model.utils.GsonUtils;
import com.base.model.view.NoScrollViewPager;
import com.google.gson.JsonObject;
import com.ixvodor.standin.backend.BackendStandIn;
import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.activities.datafactory.AppUIFactory;
import com.ixvodor.wewinprinterprofessional.activities.template.JingTemplateActivity;
import com.ixvodor.wewinprinterprofessional.activities.template.batch.BatchDelTemplateActivity;
import com.ixvodor.wewinprinterprofessional.activities.template.search.TemplateSearchActivity;
import com.ixvodor.wewinprinterprofessional.http.HttpRepository;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import java.util.Collections;

/**
 * The template centre (JingTemplateActivity) that the older editor opens with its template button,
 * against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(sdk = 35, qualifiers = "w411dp-h891dp")
public class LegacyTemplateCentreTest {

    @BeforeClass
    public static void startBackend() {
        // Runs once before any test, so the backend is up before logIn and saveTemplate post to
        // it.
        BackendStandIn.shared();
    }

    @Before
    public void dropSingletonsOfEarlierTests() {
        // Clearing the static instance field makes the next use build a fresh repository instead
        // of one that holds state from an earlier test class.
        ReflectionHelpers.setStaticField(HttpRepository.class, "httpRepository", null);
        AppUIFactory.destroyInstance();
    }

    @After
    public void logOut() {
        // commit() writes the removal synchronously, so the next test starts logged out.
        BaseApplication.gSPEditor.remove("token").commit();
    }

    @Test
    public void aSavedTemplateChosenThereOpensInTheEditor() throws Exception {
        // The template is saved under the token that logIn returns, before the editor opens, so
        // the centre's saved tab can list it when it first loads.
        saveTemplate(logIn("tim@mail.test"), "Jam jar");
        mainActivity editor = openEditor();
        JingTemplateActivity centre = openTemplateCentre(editor);

        // savedRow answers null while the list has no items, so it is handed to await rather than
        // called once.
        View row = await(() -> savedRow(centre, "Jam jar"));
        assertNotNull("the saved template is not listed", row);
        row.performClick();
        // Clicking the row finishes the centre; the lambda turns false into null, the same way the
        // other await calls here signal that a condition does not hold yet.
        assertNotNull("the template was not handed back", await(() -> centre.isFinishing() ? true : null));
        // The centre's result is handed to the editor by hand, using the centre's starting intent,
        // its result code and its result intent.
        shadowOf(editor).receiveResult(centre.getIntent(), shadowOf(centre).getResultCode(), shadowOf(centre).getResultIntent());

        assertNotNull("the template is not in the editor", await(() -> texts(editor).contains("Jam jar") ? true : null));
        // The editor must show exactly one text, the single layer that saveTemplate wrote with the
        // template's name.
        assertEquals(Collections.singletonList("Jam jar"), texts(editor));
    }

    @Test
    public void itOpensTheSearchAndTheBatchDeleteOfTheSavedTemplates() throws Exception {
        saveTemplate(logIn("tom@mail.test"), "Tea tin");
        mainActivity editor = openEditor();
        JingTemplateActivity centre = openTemplateCentre(editor);
        assertNotNull("the saved template is not listed", await(() -> savedRow(centre, "Tea tin")));

        // The search view is read from the generated binding field mboundView2, found through the
        // binding of the filter icon, because it is not looked up by an id here.
        View search = ReflectionHelpers.getField(DataBindingUtil.findBinding(centre.findViewById(R.id.template_filter_icon)), "mboundView2");
        search.performClick();
        Intent searching = shadowOf(centre).getNextStartedActivity();
        assertNotNull("the search did not open", searching);
        assertEquals(TemplateSearchActivity.class.getName(), searching.getComponent().getClassName());
        // The search receives the editor's label as JSON under EXTRA_LABEL_JSON, and its name must
        // equal LABEL.
        assertEquals(LABEL, GsonUtils.fromJson(searching.getStringExtra("EXTRA_LABEL_JSON"), JingLabelInfo.class).getLabelName());
        // Building the search activity from that intent with setup() checks that it does not
        // finish right after starting.
        assertFalse(Robolectric.buildActivity(TemplateSearchActivity.class, searching).setup().get().isFinishing());

        // offered once the saved tab lists templates of the logged-in user
        View batch = centre.findViewById(R.id.tv_simple_title_bar_right_text);
        // Visibility is asserted separately, because performClick runs the listener even on a
        // hidden view.
        assertEquals(View.VISIBLE, batch.getVisibility());
        batch.performClick();
        Intent deleting = shadowOf(centre).getNextStartedActivity();
        assertNotNull("the batch delete did not open", deleting);
        assertEquals(BatchDelTemplateActivity.class.getName(), deleting.getComponent().getClassName());
        // The default of true makes a missing extra fail as well; the saved tab must send false.
        assertFalse("the saved tab sent as the cloud one", deleting.getBooleanExtra("EXTRA_TYPE", true));
        assertFalse(Robolectric.buildActivity(BatchDelTemplateActivity.class, deleting).setup().get().isFinishing());
    }

    /**
     * Clicks the editor's template button, checks that the started intent targets
     * JingTemplateActivity and carries LABEL under EXTRA_LABEL, then builds the activity from that
     * same intent and runs setup() to resume it.
     */
    private static JingTemplateActivity openTemplateCentre(mainActivity editor) {
        editor.findViewById(R.id.buttonTemplate).performClick();
        Intent intent = shadowOf(editor).getNextStartedActivity();
        assertEquals(JingTemplateActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(LABEL, GsonUtils.fromJson(intent.getStringExtra(JingTemplateActivity.EXTRA_LABEL), JingLabelInfo.class).getLabelName());
        return Robolectric.buildActivity(JingTemplateActivity.class, intent).setup().get();
    }

    /**
     * The row of the saved-templates tab showing the name, its list laid out at phone size.
     */
    private static View savedRow(JingTemplateActivity centre, String name) {
        // The pager is found by type from the decor view, and only its first page is searched,
        // which is taken as the saved tab.
        NoScrollViewPager pager = findView(centre.getWindow().getDecorView(), NoScrollViewPager.class);
        RecyclerView list = pager.getChildCount() == 0 ? null : findView(pager.getChildAt(0), RecyclerView.class);
        // Returning null until an adapter with items is attached lets the callers poll.
        if (list == null || list.getAdapter() == null || list.getAdapter().getItemCount() == 0) {
            return null;
        }
        // Measuring and laying out the list at 1080 by 2000 makes the RecyclerView bind rows for
        // that area, so findText has child rows to search.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 2000);
        View view = findText(list, name);
        // Walks up from the view holding the text to the first ancestor with a click listener,
        // which is the clickable row; it yields null if no such ancestor exists.
        while (view != null && !view.hasOnClickListeners()) {
            view = view.getParent() instanceof View ? (View) view.getParent() : null;
        }
        return view;
    }

    /**
     * Saves a one-text template on the catalogue label for the user at the backend.
     */
    private static void saveTemplate(String token, String name) throws Exception {
        // The body holds the template name, the label id and a layout JSON for a 40 by 30 label
        // whose single layer carries the name as its data.
        JsonObject template = new JsonObject();
        template.addProperty("templateName", name);
        template.addProperty("labelId", "1001");
        template.addProperty("json", "{\"width\":40,\"height\":30,\"layers\":[{\"id\":1,\"type\":4,\"data\":\"" + name
                + "\",\"x\":2,\"y\":2,\"width\":36,\"height\":6}]}");
        // post sends the body under the given token, so the template belongs to that user.
        post("savedTemplate/add", template.toString(), token);
    }

    /**
     * Depth-first search in child order that returns the view itself if it matches, otherwise the
     * first matching descendant, or null.
     */
    private static <T extends View> T findView(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = findView(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
