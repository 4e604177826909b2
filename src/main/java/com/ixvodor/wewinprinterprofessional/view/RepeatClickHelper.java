/*
 * Turns a long press into a repeating action: the action runs once when the long press fires, then
 * again every 200 ms, speeding up to every 100 ms once the press has lasted over a second. Each
 * bind creates a binder that holds the view weakly and replaces its long-click and touch
 * listeners. Lifting the finger, cancelling the gesture, detaching the view, disabling it or
 * losing the view ends the repeats.
 */
package com.ixvodor.wewinprinterprofessional.view;

import android.view.MotionEvent;
import android.view.View;

import java.lang.ref.WeakReference;

/**
 * <pre>
 *     desc   : 重复点击实现
 * </pre>
 */
public final class RepeatClickHelper {

    private static final long UPDATE_DURATION_SLOW = 200L;

    private static final long UPDATE_DURATION_FAST = 100L;

    private static final long STEP_SPEED_CHANGE_DURATION = 1000L;

    private RepeatClickHelper() {
    }

    public static void bind(final View view, final Runnable action) {
        if (view != null && action != null) {
            new RepeatClickBinder(view, action).bind();
        }
    }

    private static final class RepeatClickBinder {
        private final WeakReference<View> viewRef;
        private final Runnable action;
        private final Runnable updateRunnable;
        private boolean stepTouch;
        private long startTime;

        RepeatClickBinder(View view, Runnable action) {
            this.viewRef = new WeakReference<>(view);
            this.action = action;
            this.updateRunnable = this::update;
        }

        void bind() {
            View view = this.viewRef.get();
            if (view == null) {
                return;
            }
            view.setOnLongClickListener(clicked -> {
                if (!clicked.isEnabled()) {
                    // A disabled view consumes the long press without running the action.
                    return true;
                } else {
                    this.stepTouch = true;
                    RepeatClickBinder.this.startTime = System.currentTimeMillis();
                    RepeatClickBinder.this.action.run();
                    //delayFirst
                    clicked.postDelayed(this.updateRunnable, UPDATE_DURATION_SLOW);
                    return true;
                }
            });
            view.setOnTouchListener((touched, event) -> {
                int action = event.getAction();
                if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                    this.stop(touched);
                }

                // Returning false lets the view keep handling the touch, so ordinary clicks and
                // the long press still fire.
                return false;
            });
            view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                public void onViewAttachedToWindow(View v) {
                }

                public void onViewDetachedFromWindow(View v) {
                    RepeatClickBinder.this.stop(v);
                }
            });
        }

        private void update() {
            View view = this.viewRef.get();
            if (view != null && this.stepTouch && view.isEnabled()) {
                this.action.run();
                if (this.stepTouch && view.isEnabled()) {
                    long now = System.currentTimeMillis();
                    // With the press starting at 0 ms, repeats run at about 200, 400, 600, 800 and
                    // 1000 ms; at 1000 the elapsed time is not over 1000, so the next one is at
                    // 1200, after which the steps are 100 ms.
                    long delay = now - this.startTime > STEP_SPEED_CHANGE_DURATION ? UPDATE_DURATION_FAST : UPDATE_DURATION_SLOW;
                    view.postDelayed(this.updateRunnable, delay);
                }
            } else {
                // The view is gone, disabled or released, so the flag is cleared and no repeat is
                // posted.
                this.stepTouch = false;
            }
        }

        private void stop(View view) {
            this.stepTouch = false;
            view.removeCallbacks(this.updateRunnable);
        }
    }
}
