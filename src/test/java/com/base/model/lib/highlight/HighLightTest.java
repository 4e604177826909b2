package com.base.model.lib.highlight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.base.model.lib.highlight.position.OnBottomPosCallback;
import com.base.model.lib.highlight.shape.RectLightShape;
import com.base.model.lib.highlight.view.HightLightView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The first-use guide over a page with one target view, set up the way the template screen sets
 * up its filter guide (layout callback, tip below the view, removed by its button) and the way the
 * editor guide lets a tap on the highlighted view through.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HighLightTest {

    private Activity activity;
    private View target;
    private int targetClicks;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout page = new FrameLayout(activity);
        target = new View(activity);
        target.setId(View.generateViewId());
        target.setOnClickListener(v -> targetClicks++);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(200, 100);
        params.leftMargin = 50;
        params.topMargin = 300;
        page.addView(target, params);
        activity.setContentView(page);
    }

    private static void tap(View view, float x, float y) {
        long time = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void guideShowsTipBelowTargetAndItsButtonRemovesIt() {
        boolean[] removed = {false};
        HighLight[] holder = new HighLight[1];
        HighLight highLight = new HighLight(activity)
                .autoRemove(false)
                .enableNext()
                .intercept(true)
                .setOnLayoutCallback(() -> {
                    holder[0].addHighLight(target.getId(), android.R.layout.simple_list_item_1, new OnBottomPosCallback(10));
                    holder[0].show();
                })
                .setOnRemoveCallback(() -> removed[0] = true);
        holder[0] = highLight;
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(highLight.isShowing());
        HightLightView overlay = highLight.getHightLightView();
        assertSame(highLight.getAnchor(), overlay.getParent());
        View tip = overlay.getChildAt(0);
        // Below the target: its top (300) plus its height (100) plus the offset (10).
        assertEquals(410, ((FrameLayout.LayoutParams) tip.getLayoutParams()).topMargin);

        // autoRemove is off, so a tap on the dimmed area is swallowed and the guide stays.
        tap(overlay, 10, 10);
        assertTrue(highLight.isShowing());
        assertEquals(0, targetClicks);

        highLight.remove();
        assertFalse(highLight.isShowing());
        assertNull(overlay.getParent());
        assertTrue(removed[0]);
    }

    @Test
    public void tapOnHighlightedViewReachesItAndEndsTheStep() {
        shadowOf(Looper.getMainLooper()).idle();
        HighLight highLight = new HighLight(activity);
        highLight.autoRemove(true);
        highLight.setOnlyHighlightClick(true);
        highLight.addHighLight(target, android.R.layout.simple_list_item_1, new OnBottomPosCallback(), new RectLightShape());
        highLight.showLight();
        HightLightView overlay = highLight.getHightLightView();
        assertNotNull(overlay);
        shadowOf(Looper.getMainLooper()).idle();

        // Outside the hole: nothing happens.
        tap(highLight.getAnchor(), 10, 10);
        assertEquals(0, targetClicks);
        assertTrue(highLight.isShowing());

        // Inside the hole: the view gets the click and the guide goes away.
        tap(highLight.getAnchor(), 150, 350);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, targetClicks);
        assertFalse(highLight.isShowing());
    }
}
