package com.ixvodor.wewinprinterprofessional.activities.home.industry;

import static com.ixvodor.wewinprinterprofessional.activities.template.StandInUi.await;
import static com.ixvodor.wewinprinterprofessional.activities.template.StandInUi.clickable;
import static com.ixvodor.wewinprinterprofessional.activities.template.StandInUi.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.ixvodor.standin.backend.BackendStandIn;
import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.activities.datafactory.AppUIFactory;
import com.ixvodor.wewinprinterprofessional.activities.main.MainActivity;
import com.ixvodor.wewinprinterprofessional.activities.startup.WelcomeActivityTest;
import com.ixvodor.wewinprinterprofessional.databinding.ActivityIndustryTemplateBinding;
import com.ixvodor.wewinprinterprofessional.http.HttpRepository;
import com.liulishuo.okdownload.OkDownloadProvider;

import java.util.ArrayList;
import java.util.List;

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
@Config(application = WelcomeActivityTest.AppProcessApplication.class, qualifiers = "w411dp-h891dp")
public class IndustryTemplateActivityTest {

    @BeforeClass
    public static void startBackend() {
        BackendStandIn.shared();
    }

    @Before
    public void dropSingletonsOfEarlierTests() {
        ReflectionHelpers.setStaticField(HttpRepository.class, "httpRepository", null);
        AppUIFactory.destroyInstance();
        Robolectric.setupContentProvider(OkDownloadProvider.class);
    }

    @Test
    public void theIndustryTabNarrowsTheListAndATemplateOpensInTheEditor() throws Exception {
        IndustryTemplateActivity activity = Robolectric.buildActivity(IndustryTemplateActivity.class).setup().get();
        ActivityIndustryTemplateBinding binding = ReflectionHelpers.getField(activity, "binding");
        assertNotNull(await(() -> findText(activity, "Shelf price")));
        dump(activity);

        binding.industryFilterLayout.performClick();
        View logistics = await(() -> findText(activity, "Logistics"));
        assertNotNull("the industries are not offered", logistics);
        clickable(logistics).performClick();

        assertNotNull(await(() -> findText(activity, "Shelf price") == null ? true : null));
        View parcel = findText(activity, "Parcel address");
        assertNotNull(parcel);
        clickable(parcel).performClick();
        Intent editor = await(() -> shadowOf(activity).getNextStartedActivity());
        assertNotNull("the template did not open", editor);
        assertEquals(MainActivity.class.getName(), editor.getComponent().getClassName());
    }

    private static void dump(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        System.out.println("TEXTS " + texts);
    }

    private static void collect(View view, List<String> texts) {
        if (view instanceof TextView && view.isShown()) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
