package com.ixvodor.wewinprinterprofessional.activities.main;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.base.model.datafactory.LabelDataFactory;
import com.base.model.room.entity.JingLabelInfo;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.ixvodor.views_editor_layout.ViewsEditorLayout;
import com.ixvodor.views_editor_layout.views.child_view.CustomView;
import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.activities.tools.PanelManager;

import org.robolectric.Robolectric;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import javax.imageio.ImageIO;

/**
 * What the editor tests do on the editor screen as a user would: its function bar, its hot-key
 * row, its canvas.
 */
public final class EditorUi {

    private EditorUi() {
    }

    static MainActivity openEditor(Intent intent) {
        MainActivity activity = intent == null
                ? Robolectric.buildActivity(MainActivity.class).setup().get()
                : Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // The label is loaded in a post from onCreate.
        idle();
        return activity;
    }

    /**
     * The editor opened on a catalogue label of the backend stand-in, as the app opens it on the
     * label last chosen.
     */
    static MainActivity openEditorOn(String labelName) throws InterruptedException {
        JingLabelInfo[] label = new JingLabelInfo[1];
        LabelDataFactory.verifyLabelByName(labelName, (needInternet, isRecent, bean) -> label[0] = bean);
        assertNotNull("the label is not in the catalogue", await(() -> label[0]));
        LabelDataFactory.insertUpdateRecent(label[0]);
        MainActivity activity = openEditor(null);
        ViewsEditorLayout editor = activity.findViewById(R.id.viewsEditorLayout);
        assertNotNull("the label did not load",
                await(() -> editor.getViewsEditorLayoutAttribute().getLabelWidth() > 0 ? true : null));
        return activity;
    }

    /**
     * The editor opened on a catalogue label with the intent the opening screen gives it.
     */
    static MainActivity openEditorOn(String labelName, Intent intent) throws InterruptedException {
        JingLabelInfo[] label = new JingLabelInfo[1];
        LabelDataFactory.verifyLabelByName(labelName, (needInternet, isRecent, bean) -> label[0] = bean);
        assertNotNull("the label is not in the catalogue", await(() -> label[0]));
        LabelDataFactory.insertUpdateRecent(label[0]);
        MainActivity activity = openEditor(intent);
        ViewsEditorLayout editor = activity.findViewById(R.id.viewsEditorLayout);
        assertNotNull("the label did not load",
                await(() -> editor.getViewsEditorLayoutAttribute().getLabelWidth() > 0 ? true : null));
        return activity;
    }

    /**
     * Drags a finger from the middle of the element by (dx, dy) screen pixels, in steps.
     */
    static void drag(MainActivity activity, CustomView element, int dx, int dy) {
        int[] at = new int[2];
        element.getLocationOnScreen(at);
        float x = at[0] + element.getWidth() / 2f;
        float y = at[1] + element.getHeight() / 2f;
        View window = activity.getWindow().getDecorView();
        long t = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int step = 1; step <= 8; step++) {
            window.dispatchTouchEvent(MotionEvent.obtain(t, t + step * 16, MotionEvent.ACTION_MOVE,
                    x + dx * step / 8f, y + dy * step / 8f, 0));
            idle();
        }
        window.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
        idle();
    }

    /**
     * Taps the middle of the element, then waits out the double-tap time.
     */
    public static void tap(Activity activity, View element) {
        press(activity, element);
        idleFor(500);
    }

    /**
     * Taps the middle of the element twice within the double-tap time (on either editor, which opens
     * its panel on the element), then lets the panel open.
     */
    public static void doubleTap(Activity activity, View element) {
        for (int i = 0; i < 2; i++) {
            press(activity, element);
            idleFor(100);
        }
        idleFor(500);
    }

    /** Puts a finger down on the middle of the element and lifts it 60 ms later. */
    private static void press(Activity activity, View element) {
        int[] at = new int[2];
        element.getLocationOnScreen(at);
        float x = at[0] + element.getWidth() / 2f;
        float y = at[1] + element.getHeight() / 2f;
        View window = activity.getWindow().getDecorView();
        long t = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, x, y, 0));
    }

    /**
     * Closes the settings panel that opened for a new element with its confirm bar.
     */
    static void confirmPanel() {
        PanelManager.getInstance().getCurrentPanel().findViewById(R.id.confirm).performClick();
        idleFor(300);
    }

    /**
     * Taps a key of the function bar of either editor: the key's cell on the page shown, else on
     * the page that a tap on each dot in turn shows. Keys tapped within 500 ms of each other are
     * dropped, so the clock is moved on past that.
     */
    public static void functionKey(Activity activity, int textRes) {
        String text = activity.getString(textRes);
        ViewGroup dots = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.worm_dots_indicator)).getChildAt(0);
        for (int page = 0; ; page++) {
            View key = findText(activity.findViewById(R.id.function_key_menu), text);
            if (key != null) {
                key.performClick();
                idle();
                idleFor(600);
                return;
            }
            assertTrue("the function bar has no key " + text, page < dots.getChildCount());
            dots.getChildAt(page).performClick();
            idleFor(1000);
        }
    }

    /**
     * Taps an item of the hot-key row above the canvas, scrolling the row to it first.
     */
    static void hotKey(MainActivity activity, int textRes) {
        RecyclerView row = activity.findViewById(R.id.gridMenu);
        String text = activity.getString(textRes);
        View item = findText(row, text);
        for (int i = 0; item == null && i < row.getAdapter().getItemCount(); i++) {
            row.scrollToPosition(i);
            idle();
            item = findText(row, text);
        }
        assertNotNull("the hot-key row has no " + text, item);
        while (!item.hasOnClickListeners()) {
            item = (View) item.getParent();
        }
        item.performClick();
        idle();
    }

    static List<CustomView> elements(MainActivity activity) {
        ViewsEditorLayout editor = activity.findViewById(R.id.viewsEditorLayout);
        ViewGroup layer = editor.getViewsEditorLayoutAttribute().getEditorLayout();
        List<CustomView> views = new ArrayList<>();
        for (int i = 0; i < layer.getChildCount(); i++) {
            if (layer.getChildAt(i) instanceof CustomView) {
                views.add((CustomView) layer.getChildAt(i));
            }
        }
        return views;
    }

    static View findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Runs the main looper (where the app's HTTP and worker callbacks land) until the value is
     * there, for up to 20 s.
     */
    static <T> T await(Supplier<T> value) throws InterruptedException {
        T v;
        for (int round = 0; (v = value.get()) == null && round < 1000; round++) {
            idle();
            Thread.sleep(20);
        }
        return v;
    }

    /**
     * A photo of a QR code holding text, as a PNG file.
     */
    static File qrPhoto(File file, String text) throws Exception {
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
        BufferedImage image = new BufferedImage(matrix.getWidth(), matrix.getHeight(), BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < matrix.getHeight(); y++) {
            for (int x = 0; x < matrix.getWidth(); x++) {
                image.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xFFFFFF);
            }
        }
        ImageIO.write(image, "png", file);
        return file;
    }
}
