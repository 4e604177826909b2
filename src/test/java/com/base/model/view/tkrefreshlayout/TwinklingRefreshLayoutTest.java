package com.base.model.view.tkrefreshlayout;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

/**
 * A list page's pull-to-refresh in a plain activity (the refresh screens need the binding
 * framework): the content is pulled with real touch events, as a finger would.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TwinklingRefreshLayoutTest {

    private TwinklingRefreshLayout layout;
    private View content;
    private int refreshes;
    private int loads;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        layout = new TwinklingRefreshLayout(activity);
        content = new View(activity);
        // A clickable child takes the down event, as a list does, so the layout has to intercept.
        content.setClickable(true);
        layout.addView(content, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        activity.setContentView(layout);
        shadowOf(Looper.getMainLooper()).idle();
        layout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                refreshes++;
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                loads++;
            }
        });
    }

    private void drag(float fromY, float toY) {
        long time = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        int steps = 10;
        for (int i = 1; i <= steps; i++) {
            float y = fromY + (toY - fromY) * i / steps;
            layout.dispatchTouchEvent(MotionEvent.obtain(time, time + i * 16, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(time, time + (steps + 1) * 16, MotionEvent.ACTION_UP, 100, toY, 0));
    }

    private void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void pullingDownFarEnoughRefreshesUntilFinished() {
        drag(100, 700);
        assertEquals(1, refreshes);
        settle();
        // The header stays open while the page loads.
        assertEquals(60f * content.getResources().getDisplayMetrics().density, content.getTranslationY(), 1f);

        layout.finishRefreshing();
        settle();
        assertEquals(0f, content.getTranslationY(), 0.01f);
    }

    @Test
    public void shortPullSpringsBackWithoutRefreshing() {
        drag(100, 140);
        settle();
        assertEquals(0, refreshes);
        assertEquals(0f, content.getTranslationY(), 0.01f);
    }

    @Test
    public void pullingUpLoadsMoreAndDisabledRefreshIgnoresPullDown() {
        layout.setEnableRefresh(false);
        drag(100, 700);
        assertEquals(0, refreshes);

        drag(700, 100);
        assertEquals(1, loads);
        layout.finishLoadmore();
        settle();
        assertEquals(0f, content.getTranslationY(), 0.01f);
    }
}
