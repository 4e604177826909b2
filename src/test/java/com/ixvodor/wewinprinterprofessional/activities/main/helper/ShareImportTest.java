package com.ixvodor.wewinprinterprofessional.activities.main.helper;

import static com.ixvodor.wewinprinterprofessional.activities.PrintFromEditorTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import com.base.model.datafactory.LabelDataFactory;
import com.base.model.room.entity.JingLabelInfo;
import com.base.model.utils.GsonUtils;
import com.ixvodor.standin.backend.BackendStandIn;
import com.ixvodor.views_editor_layout.ViewsEditorLayout;
import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.activities.main.MainActivity;
import com.ixvodor.wewinprinterprofessional.activities.tools.TemplateSharePayloadNormalizer;
import com.ixvodor.wewinprinterprofessional.helper.EditorHelper;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

/**
 * Importing a template shared as a file or QR text (job 45): the text the sharing side writes
 * (TemplateSharePayloadNormalizer.encode) is read back and opened in the editor as a share import.
 * Nothing in the app hands such text in yet (the scanner is missing), so the test starts at the
 * editor intent the importer builds.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(sdk = 35, qualifiers = "w411dp-h891dp")
public class ShareImportTest {

    @BeforeClass
    public static void startBackend() {
        BackendStandIn.shared();
    }

    @Test
    public void aSharedTemplateOpensInTheEditor() throws Exception {
        String shared = TemplateSharePayloadNormalizer.encode(template("Jam jar"));
        String json = TemplateSharePayloadNormalizer.normalize(shared);
        assertNotNull("the shared text was not read", json);

        Intent intent = MainEditorEntryHelper.openSharedTemplate(RuntimeEnvironment.getApplication(), json, false, null);
        assertEquals(MainEditorEntryHelper.ENTRY_SOURCE_SHARE_IMPORT, intent.getStringExtra(MainEditorEntryHelper.EXTRA_EDITOR_ENTRY_SOURCE));
        MainActivity editor = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        ViewsEditorLayout layout = editor.findViewById(R.id.viewsEditorLayout);
        assertNotNull("the shared template did not load", await(() -> {
            JingLabelInfo label = ReflectionHelpers.getField(editor, "currLabelInfo");
            return label != null && GsonUtils.toJson(EditorHelper.covertToEditLayout(layout, label)).contains("\"Jam jar\"") ? true : null;
        }));
    }

    @Test
    public void textThatIsNoTemplateIsNotImported() throws Exception {
        // Raw JSON (as a QR code may hold it) is taken as it is.
        String raw = template("Tea");
        assertEquals(raw, TemplateSharePayloadNormalizer.normalize("  " + raw + "\n"));
        assertNull(TemplateSharePayloadNormalizer.normalize("https://shop.test/item/42"));
        // JSON without a label size is no template, plain or Base64-wrapped.
        String sizeless = "{\"layers\":[]}";
        assertNull(TemplateSharePayloadNormalizer.normalize(sizeless));
        assertNull(TemplateSharePayloadNormalizer.normalize(TemplateSharePayloadNormalizer.encode(sizeless)));
    }

    /** A design of one text on the catalogue's 40 x 30 mm label. */
    private static String template(String text) throws InterruptedException {
        JingLabelInfo[] label = new JingLabelInfo[1];
        LabelDataFactory.verifyLabelByName("G40-30 White", (needInternet, isRecent, bean) -> label[0] = bean);
        assertNotNull("the label is not in the catalogue", await(() -> label[0]));
        return "{\"width\":40,\"height\":30,\"editorType\":2,\"size\":" + GsonUtils.toJson(label[0])
                + ",\"layers\":[{\"type\":4,\"data\":\"" + text + "\",\"x\":7,\"y\":9,\"width\":200,\"height\":60,"
                + "\"textAttribution\":{\"fontSize\":34}}]}";
    }
}
