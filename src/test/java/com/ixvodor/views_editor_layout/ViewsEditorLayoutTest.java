/*
 * Tests the label editor under Robolectric's native graphics, so canvases rasterize real pixels.
 * setUp puts a 1000 x 1200 ViewsEditorLayout in an activity and loads a blank white label. The
 * helpers create elements on the editor layer and move them in screen pixels, which are label
 * pixels times the editor's scale. The label is then rendered through doDrawPrintBitmap onto a
 * bitmap PRINT_DPI times larger, with a ViewsEditorStatus subclass supplying the DPI and data
 * values. The output is checked by counting dark pixels and by decoding the codes with ZXing.
 * layout must follow each add, move or attribute change so sizes and positions are current before
 * they are read.
 */
package com.ixvodor.views_editor_layout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Typeface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.ixvodor.views_editor_layout.enums.EditorEnum;
import com.ixvodor.views_editor_layout.layouts.EditorLayout;
import com.ixvodor.views_editor_layout.undoRedo.Command;
import com.ixvodor.views_editor_layout.undoRedo.impl.AttributeChangeCommand;
import com.ixvodor.views_editor_layout.utils.CommonUtils;
import com.ixvodor.views_editor_layout.utils.CreateCodeHelper;
import com.ixvodor.views_editor_layout.utils.StringSplitter;
import com.ixvodor.views_editor_layout.views.child_view.CustomAllAttributeManager;
import com.ixvodor.views_editor_layout.views.child_view.CustomView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Builds a 50 x 30 mm label (8 px a mm) on the editor canvas with a text, a Code 128 bar code
 * and a QR code, turns the QR code a quarter, undoes that through the editor's attribute-change
 * command, and renders the label at printer resolution as the print path does (doDrawPrintBitmap).
 * A serial number that its EAN-13 cannot encode stops the print render and is reported.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ViewsEditorLayoutTest {

    /**
     * Label size in label pixels; with PRINT_DPI of 2 the print bitmap is 800 x 480.
     */
    private static final int LABEL_WIDTH = 400;
    private static final int LABEL_HEIGHT = 240;
    /** Printer dots per label pixel. */
    private static final float PRINT_DPI = 2f;
    /**
     * Both strings must be found again by decodeAll in the print render; the bar text is eight
     * digits, which Code 128 encodes.
     */
    private static final String QR_TEXT = "LABEL-42/QR";
    private static final String BAR_TEXT = "12345678";

    private Activity activity;
    private ViewsEditorLayout editor;

    @Before
    public void setUp() {
        // setup() takes the activity through create, start and resume, so the views attach to a
        // live window.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        editor = new ViewsEditorLayout(activity);
        FrameLayout root = new FrameLayout(activity);
        // Root and editor get the same fixed 1000 x 1200 px that layout measures with exactly.
        root.addView(editor, new FrameLayout.LayoutParams(1000, 1200));
        activity.setContentView(root, new ViewGroup.LayoutParams(1000, 1200));
        layout(root);

        Bitmap label = Bitmap.createBitmap(LABEL_WIDTH, LABEL_HEIGHT, Bitmap.Config.ARGB_8888);
        label.eraseColor(Color.WHITE);
        // A one-element array, because the lambda can only capture an effectively final local but
        // may still write into it.
        boolean[] loaded = {false};
        // The white 400 x 240 bitmap and its size are passed here; the assertion after the second
        // layout shows the completion callback has run by then.
        editor.setLabelInfo(false, 0, label, "", 0, 0, LABEL_WIDTH, LABEL_HEIGHT, 0, 0, 0, 0,
                "50x30", "1", null, null, () -> loaded[0] = true);
        layout(root);
        assertTrue("label callback ran", loaded[0]);
    }

    private void layout(View root) {
        // Three fixed passes of measure, layout and idle, so work posted during one pass is
        // measured and laid out in the next.
        for (int i = 0; i < 3; i++) {
            root.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1000, 1200);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Copies the editor's current scale and style package into the new element so it draws at the
     * editor's size; generateViewId gives each element its own id.
     */
    private CustomView newElement(EditorEnum.CustomViewType type) {
        CustomView view = new CustomView(activity, editor);
        view.getCustomViewAttribute().setCustomViewType(type);
        view.getCustomViewAttribute().setViewScaleMultiple(editor.getViewsEditorLayoutAttribute().getScaleMultiple(), false);
        view.getCustomViewAttribute().setStylePackage(editor.getViewsEditorLayoutAttribute().getStylePackage());
        view.setId(View.generateViewId());
        return view;
    }

    /**
     * The text size of 34 matches the paint used in the text-splitting test.
     */
    private CustomView addText(String text) {
        CustomView view = newElement(EditorEnum.CustomViewType.Text);
        view.getCustomTextAttribute().setTextString(text);
        view.getCustomTextAttribute().setTextTypeface(Typeface.DEFAULT);
        view.getCustomTextAttribute().setTextSize(34f, false);
        editor.getViewsEditorLayoutAttribute().getEditorLayout().addView(view);
        return view;
    }

    /**
     * A free-zoom Code 128 bar code with its human-readable text drawn below; the EAN-13 test
     * switches the format after adding it.
     */
    private CustomView addBarCode(String text) {
        CustomView view = newElement(EditorEnum.CustomViewType.Code);
        view.getCustomCodeAttribute().setFreeZoom(true);
        view.getCustomCodeAttribute().setCodeType(EditorEnum.CodeType.BarCode);
        view.getCustomCodeAttribute().setCodeString(text);
        view.getCustomCodeBarAttribute().setShowBarCodeStringType(CreateCodeHelper.ShowBarCodeStringType.down);
        view.getCustomCodeBarAttribute().setShowBarCodeFormatType(CreateCodeHelper.ShowBarCodeFormatType.Code128);
        view.getCustomTextAttribute().setTextTypeface(Typeface.DEFAULT);
        view.getCustomTextAttribute().setTextSize(22f, false);
        editor.getViewsEditorLayoutAttribute().getEditorLayout().addView(view);
        return view;
    }

    private CustomView addQrCode(String text) {
        CustomView view = newElement(EditorEnum.CustomViewType.Code);
        view.getCustomCodeAttribute().setFreeZoom(true);
        view.getCustomCodeAttribute().setCodeType(EditorEnum.CodeType.QRCode);
        view.getCustomCodeAttribute().setCodeString(text);
        editor.getViewsEditorLayoutAttribute().getEditorLayout().addView(view);
        return view;
    }

    /**
     * Maps the view to a clone of all its attributes; AttributeChangeCommand takes one such map
     * from before a change and one from after.
     */
    private static HashMap<CustomView, CustomAllAttributeManager> attributesOf(CustomView view) {
        HashMap<CustomView, CustomAllAttributeManager> map = new HashMap<>();
        map.put(view, view.doCloneAllAttribute());
        return map;
    }

    private Bitmap renderForPrint() {
        // 800 x 480 and erased white, so dark pixels and code modules stand out against the
        // background.
        Bitmap bitmap = Bitmap.createBitmap(Math.round(LABEL_WIDTH * PRINT_DPI), Math.round(LABEL_HEIGHT * PRINT_DPI), Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        // DPI 2, serial values returned unchanged and data sources empty, so only the elements'
        // own texts are printed.
        ViewsEditorStatus status = new ViewsEditorStatus() {
            @Override
            public float getPrinterHorizontalDPI() {
                return PRINT_DPI;
            }

            @Override
            public String getWaterValue(String waterName, String originalText, String dataFormat, String dataType) {
                return originalText;
            }

            @Override
            public String getDataSourceValue(String dataSourceId, int printTimes, int printNo, boolean isIncludeControlWord, int dataSourceIndex) {
                return "";
            }
        };
        editor.doDrawPrintBitmap(new Canvas(bitmap), status);
        // A render can fail without throwing, as an unencodable bar code shows, so the status is
        // checked here.
        assertTrue("render succeeded", status.isProcessSuccess());
        return bitmap;
    }

    /**
     * Counts pixels that are mostly opaque (alpha over 128) with each colour channel under 96; on
     * the white background any count above 0 means something was drawn.
     */
    private static int darkPixels(Bitmap bitmap) {
        int dark = 0;
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        for (int pixel : pixels) {
            if (Color.alpha(pixel) > 128 && Color.red(pixel) < 96 && Color.green(pixel) < 96 && Color.blue(pixel) < 96) {
                dark++;
            }
        }
        return dark;
    }

    /**
     * Feeds the ARGB pixels through a luminance source and hybrid binarizer to ZXing's
     * multiple-barcode reader with TRY_HARDER, collecting the text of every code found.
     */
    private static List<String> decodeAll(Bitmap bitmap) {
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        List<String> texts = new ArrayList<>();
        try {
            Result[] results = new com.google.zxing.multi.GenericMultipleBarcodeReader(new MultiFormatReader())
                    .decodeMultiple(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels))), hints);
            for (Result result : results) {
                texts.add(result.getText());
            }
        } catch (com.google.zxing.NotFoundException e) {
            // No code found gives an empty list, so the caller's contains check fails and its
            // message shows the empty list.
            return Collections.emptyList();
        }
        return texts;
    }

    @Test
    public void aBlankLineBetweenTwoLinesOfTextIsKeptWhenTheTextIsSplit() {
        Paint paint = new Paint();
        paint.setTextSize(34f);
        String text = "Batch\n\n42";
        // Splitting "Batch\n\n42" at 400 px must keep the empty middle line between the two
        // newlines.
        List<String> lines = new ArrayList<>(StringSplitter.getInstance().splitByWidth(text, LABEL_WIDTH, paint, null));
        assertEquals(Arrays.asList("Batch", "", "42"), lines);
        // the same lines as the text element draws
        assertEquals(CommonUtils.autoSplit(text, false, paint, LABEL_WIDTH), lines);
    }

    @Test
    public void aSerialNumberAnEan13CannotHoldStopsThePrintRender() {
        // Screen pixels per label pixel; positions below are label coordinates multiplied by it.
        float scale = editor.getViewsEditorLayoutAttribute().getScaleMultiple();
        CustomView barCode = addBarCode("123456789012");
        barCode.getCustomCodeBarAttribute().setShowBarCodeFormatType(CreateCodeHelper.ShowBarCodeFormatType.Ean13);
        // Marks the bar code as a serial number with start and end 1 and prefix "LOT-", so the
        // value printed replaces its twelve digits.
        barCode.getCustomViewAttribute().setWaterView(true);
        barCode.getCustomTextWaterAttribute().setSValue("1");
        barCode.getCustomTextWaterAttribute().setEValue("1");
        barCode.getCustomTextWaterAttribute().setPrefix("LOT-");
        layout(activity.getWindow().getDecorView());
        barCode.moveViewByCenterPoint(new PointF(110 * scale, 150 * scale));
        layout(activity.getWindow().getDecorView());

        // The serial number of the label printed: prefix, number and suffix; an EAN-13 holds digits only.
        ViewsEditorStatus status = new ViewsEditorStatus() {
            @Override
            public float getPrinterHorizontalDPI() {
                return PRINT_DPI;
            }

            // Overrides the five-argument getWaterValue, which builds the serial as prefix plus
            // start plus suffix, with a null suffix read as empty; here that gives "LOT-1".
            @Override
            public String getWaterValue(String startValue, String endValue, String beforeValue, String afterValue, int alignmentNum) {
                return beforeValue + startValue + (afterValue == null ? "" : afterValue);
            }
        };
        // Not erased, since only the status flags are checked, not the pixels.
        Bitmap bitmap = Bitmap.createBitmap(Math.round(LABEL_WIDTH * PRINT_DPI), Math.round(LABEL_HEIGHT * PRINT_DPI), Bitmap.Config.ARGB_8888);
        editor.doDrawPrintBitmap(new Canvas(bitmap), status, 0, true);

        // "LOT-1" holds letters and a hyphen, which EAN-13 cannot encode, so the status records
        // the failure and its content, and the process does not succeed.
        assertTrue(status.isBarcodeEncodeFailed());
        assertEquals("LOT-1", status.getBarcodeEncodeFailedContent());
        assertFalse("not bound to an Excel column", status.isBarcodeEncodeFailedFromExcel());
        assertFalse(status.isProcessSuccess());
    }

    @Test
    public void labelWithTextBarCodeAndQrRendersAndUndoesARotation() {
        float scale = editor.getViewsEditorLayoutAttribute().getScaleMultiple();
        // Checks the label is shown larger than one screen pixel per label pixel.
        assertTrue("label shown larger than 1 px a label px", scale > 1f);

        CustomView text = addText("Batch 42");
        CustomView barCode = addBarCode(BAR_TEXT);
        CustomView qrCode = addQrCode(QR_TEXT);
        layout(activity.getWindow().getDecorView());
        // Places the text at (100, 30), the bar code at (110, 150) and the QR code at (300, 120)
        // in label pixels, in separate areas of the 400 x 240 label.
        text.moveViewByCenterPoint(new PointF(100 * scale, 30 * scale));
        barCode.moveViewByCenterPoint(new PointF(110 * scale, 150 * scale));
        qrCode.moveViewByCenterPoint(new PointF(300 * scale, 120 * scale));
        layout(activity.getWindow().getDecorView());
        // A start width above 0 shows the layout passes have sized the elements.
        assertTrue("elements sized", qrCode.getCustomViewAttribute().getViewStartWidth() > 0);

        // Taken before the rotation so the command's earlier state is the unrotated one.
        HashMap<CustomView, CustomAllAttributeManager> before = attributesOf(qrCode);
        // Copied with new Point so the saved corner stays fixed even if the view updates the
        // object it returns.
        Point topLeft = new Point(qrCode.getViewLeftTopPoint());
        qrCode.getCustomViewAttribute().setViewDegree(90, true);
        layout(activity.getWindow().getDecorView());
        // Built after the change from the before and after snapshots; undo restores the earlier
        // one.
        Command rotate = new AttributeChangeCommand(before, attributesOf(qrCode), editor, null);
        // Proves the rotation took effect, so the checks after undo are not passing trivially.
        assertNotEquals("the turned code's first corner moved", topLeft, qrCode.getViewLeftTopPoint());

        rotate.undo();
        layout(activity.getWindow().getDecorView());

        EditorLayout layer = editor.getViewsEditorLayoutAttribute().getEditorLayout();
        // Undo changes attributes only; all three elements stay on the layer.
        assertEquals(3, layer.getChildCount());
        assertEquals(0f, qrCode.getCustomViewAttribute().getViewDegree(), 0f);
        assertEquals(topLeft, qrCode.getViewLeftTopPoint());
        assertEquals(QR_TEXT, qrCode.getCustomCodeAttribute().getCodeString());

        // Rendered after the undo with the QR code back at 0 degrees; both codes must decode from
        // the 800 x 480 output.
        Bitmap printed = renderForPrint();
        assertNotNull(printed);
        assertFalse("label is not blank", darkPixels(printed) == 0);
        List<String> decoded = decodeAll(printed);
        assertTrue("QR decodes to its text: " + decoded, decoded.contains(QR_TEXT));
        assertTrue("bar code decodes to its text: " + decoded, decoded.contains(BAR_TEXT));
    }
}
