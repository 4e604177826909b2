/*
 * Robolectric tests that drive the industry template screens against the shared BackendStandIn's
 * catalogue. The screens load the catalogue asynchronously, so each test first awaits a known
 * template title. The tests then narrow the list by industry or by size, or search by keyword on
 * the search screen. Tapping a template starts the editor; an empty search offers a request form
 * whose submission is looked up in the backend's stored feedback through requested. Activity
 * bindings and some generated view fields are private, so they are read by reflection; each
 * started screen is built by hand from the intent its predecessor recorded.
 */
package com.ixvodor.wewinprinterprofessional.activities.home.industry;

import static com.ixvodor.wewinprinterprofessional.activities.template.StandInUi.await;
import static com.ixvodor.wewinprinterprofessional.activities.template.StandInUi.clickable;
import static com.ixvodor.wewinprinterprofessional.activities.template.StandInUi.findText;
import static com.ixvodor.wewinprinterprofessional.activities.template.StandInUi.logIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import com.google.gson.JsonObject;
import com.ixvodor.standin.backend.BackendStandIn;
import com.ixvodor.views_editor_layout.ViewsEditorLayout;
import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.activities.BaseApplication;
import com.ixvodor.wewinprinterprofessional.activities.datafactory.AppUIFactory;
import com.ixvodor.wewinprinterprofessional.activities.main.MainActivity;
import com.ixvodor.wewinprinterprofessional.activities.feedback.IndustryTemplateFeedbackActivity;
import com.ixvodor.wewinprinterprofessional.databinding.ActivityIndustrySearchBinding;
import com.ixvodor.wewinprinterprofessional.databinding.FillReportBinding;
import com.ixvodor.wewinprinterprofessional.databinding.ActivityIndustryTemplateBinding;
import com.ixvodor.wewinprinterprofessional.http.HttpRepository;
import com.liulishuo.okdownload.OkDownloadProvider;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

/**
 * Industry templates against the backend stand-in's catalogue: the industry tab and the size filter
 * narrow the list, a keyword search finds a template, a template opens in the editor, and a missing
 * template can be asked for.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class IndustryTemplateActivityTest {

    @BeforeClass
    public static void startBackend() {
        // Starts or fetches the shared backend before any test runs.
        BackendStandIn.shared();
    }

    @Before
    public void dropSingletonsOfEarlierTests() {
        // Clears cached singletons so each test builds fresh ones rather than reusing those of
        // earlier tests in the same JVM.
        ReflectionHelpers.setStaticField(HttpRepository.class, "httpRepository", null);
        AppUIFactory.destroyInstance();
        Robolectric.setupContentProvider(OkDownloadProvider.class);
    }

    @After
    public void logOut() {
        BaseApplication.gSPEditor.remove("token").commit();
    }

    @Test
    public void theIndustryTabNarrowsTheListAndATemplateOpensInTheEditor() throws Exception {
        IndustryTemplateActivity activity = Robolectric.buildActivity(IndustryTemplateActivity.class).setup().get();
        // The activity's binding is private, so it is read by reflection under the field name
        // "binding".
        ActivityIndustryTemplateBinding binding = ReflectionHelpers.getField(activity, "binding");
        // Waits for the catalogue to load before filtering, since the list fills asynchronously.
        assertNotNull(await(() -> findText(activity, "Shelf price")));

        binding.industryFilterLayout.performClick();
        View logistics = await(() -> findText(activity, "Logistics"));
        assertNotNull("the industries are not offered", logistics);
        clickable(logistics).performClick();

        // Choosing Logistics must drop "Shelf price" from the list, while "Parcel address" stays.
        assertNotNull(await(() -> findText(activity, "Shelf price") == null ? true : null));
        View parcel = findText(activity, "Parcel address");
        assertNotNull(parcel);
        clickable(parcel).performClick();
        // The editor is only recorded as an intent, so this test checks its target class and
        // nothing more.
        Intent editor = await(() -> shadowOf(activity).getNextStartedActivity());
        assertNotNull("the template did not open", editor);
        assertEquals(MainActivity.class.getName(), editor.getComponent().getClassName());
    }

    @Test
    public void aTemplateOnALabelNotYetUsedOpensWithoutALabelError() throws Exception {
        IndustryTemplateActivity activity = Robolectric.buildActivity(IndustryTemplateActivity.class).setup().get();
        clickable(await(() -> findText(activity, "Shelf price"))).performClick();
        Intent editor = await(() -> shadowOf(activity).getNextStartedActivity());
        // The editor is built from the recorded intent so that the template actually loads.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, editor).setup().get();
        ViewGroup elements = ((ViewsEditorLayout) main.findViewById(R.id.viewsEditorLayout)).getViewsEditorLayoutAttribute().getEditorLayout();
        // The template counts as loaded once the editor layout holds three element views.
        assertNotNull("the template did not load", await(() -> elements.getChildCount() == 3 ? true : null));
        // Every toast shown during loading is checked, and none may carry the label error text.
        for (Toast toast : shadowOf(main.getApplication()).getShownToasts()) {
            assertNotEquals(main.getString(R.string.error_label), ((TextView) toast.getView().findViewById(R.id.toastMessage)).getText().toString());
        }
    }

    @Test
    public void aSizeNarrowsTheList() throws Exception {
        IndustryTemplateActivity activity = Robolectric.buildActivity(IndustryTemplateActivity.class).setup().get();
        ActivityIndustryTemplateBinding binding = ReflectionHelpers.getField(activity, "binding");
        assertNotNull(await(() -> findText(activity, "Parcel address")));

        binding.sizeFilterLayout.performClick();
        // The size is looked up inside the size filter's own list, so text elsewhere on the screen
        // cannot match.
        View size = await(() -> findText(binding.sizeFilterRecycler, "40*30"));
        assertNotNull("the sizes are not offered", size);
        clickable(size).performClick();
        // The chosen size takes effect only when the panel is confirmed.
        binding.sizeFilterPanelConfirm.performClick();

        assertNotNull("the other size stays listed", await(() -> findText(activity, "Parcel address") == null ? true : null));
        // The other template stays listed after the size filter is applied.
        assertNotNull(findText(activity, "Shelf price"));
    }

    @Test
    public void aKeywordFindsATemplateAndAMissingOneCanBeAskedFor() throws Exception {
        logIn("ivy@mail.test"); // a request is sent logged in
        IndustryTemplateActivity industry = Robolectric.buildActivity(IndustryTemplateActivity.class).setup().get();
        ActivityIndustryTemplateBinding binding = ReflectionHelpers.getField(industry, "binding");
        ((View) ReflectionHelpers.getField(binding, "mboundView2")).performClick(); // the search box
        // The search box opens a separate search screen rather than filtering in place.
        Intent searchScreen = shadowOf(industry).getNextStartedActivity();
        assertEquals(IndustrySearchActivity.class.getName(), searchScreen.getComponent().getClassName());

        IndustrySearchActivity search = Robolectric.buildActivity(IndustrySearchActivity.class, searchScreen).setup().get();
        ActivityIndustrySearchBinding searchBinding = ReflectionHelpers.getField(search, "binding");
        searchBinding.industrySearchInput.setText("parcel");
        // Calls the input's editor action with IME_ACTION_SEARCH, as the keyboard's search key
        // would.
        searchBinding.industrySearchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertNotNull("the template is not found", await(() -> findText(search, "Parcel address")));
        assertNull(findText(search, "Shelf price"));

        searchBinding.industrySearchInput.setText("zebra crossing");
        searchBinding.industrySearchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // A keyword matching nothing must clear the earlier result from the list.
        assertNotNull("no empty result", await(() -> findText(search, "Parcel address") == null ? true : null));
        // The request link has no id of its own, so it is read from the generated field
        // "mboundView7", a name tied to the layout.
        View ask = ReflectionHelpers.getField(searchBinding, "mboundView7");
        // The link shows only once the empty result is displayed.
        assertNotNull("no request offered", await(() -> ask.isShown() ? true : null));
        ask.performClick();
        Intent request = shadowOf(search).getNextStartedActivity();
        assertEquals(IndustryTemplateFeedbackActivity.class.getName(), request.getComponent().getClassName());

        IndustryTemplateFeedbackActivity feedback = Robolectric.buildActivity(IndustryTemplateFeedbackActivity.class, request).setup().get();
        // The form's binding is found from its layout_scroll view.
        FillReportBinding form = DataBindingUtil.findBinding(feedback.findViewById(R.id.layout_scroll));
        form.inputText.setText("A zebra crossing sign, 50*30 please");
        form.layoutButton.performClick();
        // Polls the backend until feedback with exactly this text arrives.
        assertNotNull("the request was not sent", await(() -> requested("A zebra crossing sign, 50*30 please")));
    }

    /**
     * The feedback the stand-in received with that content, or null.
     */
    private static JsonObject requested(String content) {
        // Reflects into the backend's "state" field and then that object's "data" field, where
        // received feedback is kept.
        Object data = ReflectionHelpers.getField(ReflectionHelpers.getField(BackendStandIn.shared(), "state"), "data");
        List<JsonObject> feedback = ReflectionHelpers.getField(data, "feedback");
        // The list is read under its own monitor; the first entry whose feedbackContent equals the
        // text is returned, or null.
        synchronized (feedback) {
            return feedback.stream().filter(f -> content.equals(f.get("feedbackContent").getAsString())).findFirst().orElse(null);
        }
    }
}
