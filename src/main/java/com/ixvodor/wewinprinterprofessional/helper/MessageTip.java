/*
 * Builds and shows short-lived popups tied to an anchor view: plain text tips, tips whose text
 * runs a callback when tapped, single-choice pickers that mark the chosen button with a check
 * drawable, a list of templates read from the database, and a full-screen guide overlay. Each
 * PopupWindow method inflates a layout and wraps it in a touchable, outside-touchable PopupWindow.
 * It then either drops the popup below the anchor or centres it above the anchor using the
 * anchor's screen position and the tip's measured size. When auto-dismiss is asked for, a one-shot
 * Timer fires on its own thread and posts the dismiss to a Handler created on the calling thread,
 * so the popup is closed on the thread that showed it. No state is kept between calls: each call
 * creates its own views, popup, handler and timer, so callers must pass an Activity and call from
 * a thread with a Looper.
 */
package com.ixvodor.wewinprinterprofessional.helper;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.adapter.TemplateListViewAdapter;
import com.ixvodor.wewinprinterprofessional.entity.M_Model;
import com.ixvodor.wewinprinterprofessional.sqlite.SQLiteService;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Holds only static methods and no fields, so nothing here remembers a previous popup; a caller
 * that needs to close one early has no handle to it, and a picker's current choice must be
 * supplied again on each call.
 */
public class MessageTip {

    /**
     * Shows a text tip below the anchor using the left-pointing layout; with isAutoDismiss it
     * closes itself after 3 seconds, otherwise it stays until an outside touch or the back key
     * closes it.
     */
    public static void showMessageTipLeft(Context activity, final String tipContent, View view, int XOffset, int YOffset, boolean isAutoDismiss) {
        // The cast means a plain application Context fails here with a ClassCastException;
        // inflating with a null root ignores the layout's own root size, so the popup's
        // WRAP_CONTENT size decides.
        View tipView = ((Activity) activity).getLayoutInflater().inflate(R.layout.tip_left_sharp, null);
        final PopupWindow popupConnect = new PopupWindow(tipView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupConnect.setTouchable(true);
        popupConnect.setOutsideTouchable(true);
        // PopupWindow needs a non-null background before it will close on outside touches and the
        // back key on older platform versions; a BitmapDrawable over a null bitmap draws nothing,
        // so only the layout's own look shows.
        popupConnect.setBackgroundDrawable(new BitmapDrawable(activity.getResources(), (Bitmap) null));
        TextView contentText = tipView.findViewById(R.id.contentText);
        contentText.setText(tipContent);
        // Handler() binds to the Looper of the thread making this call, normally the main thread;
        // the timer task runs on the Timer's thread and must not touch the window, so it hands the
        // dismiss to this handler.
        final Handler handler = new Handler();
        // showAsDropDown puts the popup's top-left at the anchor's bottom-left and then shifts it,
        // e.g. XOffset 10 and YOffset -5 move it 10 px right and 5 px up.
        popupConnect.showAsDropDown(view, XOffset, YOffset);
        if(isAutoDismiss){
            // Every call starts a new Timer with its own thread. The task runs once and cancels the
            // timer, which ends that thread.
            final Timer timer = new Timer();
            TimerTask timerTask = new TimerTask() {
                @Override
                public void run() {
                    timer.cancel();
                    // The dismiss is posted rather than called so it runs on the handler's thread
                    // a moment later, after the timer thread has already cancelled itself.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            popupConnect.dismiss();
                        }
                    });
                }
            };
            // 3 * 1000 ms is a single run after 3 seconds; schedule without a period never
            // repeats.
            timer.schedule(timerTask, 3 * 1000);
        }
    }

    /**
     * Same flow as the left tip but with the centre-pointing layout, still dropped below the
     * anchor with the same offsets and 3-second auto-dismiss.
     */
    public static void showMessageTipCenter(Context activity, final String tipContent, View view, int XOffset, int YOffset, boolean isAutoDismiss) {
        View tipView = ((Activity) activity).getLayoutInflater().inflate(R.layout.tip_center_sharp, null);
        final PopupWindow popupConnect = new PopupWindow(tipView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupConnect.setTouchable(true);
        popupConnect.setOutsideTouchable(true);
        popupConnect.setBackgroundDrawable(new BitmapDrawable(activity.getResources(), (Bitmap) null));
        TextView contentText = tipView.findViewById(R.id.contentText);
        contentText.setText(tipContent);
        final Handler handler = new Handler();
        popupConnect.showAsDropDown(view, XOffset, YOffset);
        if(isAutoDismiss){
            final Timer timer = new Timer();
            TimerTask timerTask = new TimerTask() {
                @Override
                public void run() {
                    timer.cancel();
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            popupConnect.dismiss();
                        }
                    });
                }
            };
            timer.schedule(timerTask, 3 * 1000);
        }
    }

    /**
     * Right-pointing tip dropped below the anchor; unlike the left and centre versions it keeps
     * the layout's built-in text when given an empty string, and tipContent must not be null
     * because isEmpty is called on it.
     */
    public static void showMessageTipRight(Context activity, final String tipContent, View view, int XOffset, int YOffset, boolean isAutoDismiss) {
        View tipView = ((Activity) activity).getLayoutInflater().inflate(R.layout.tip_right_sharp, null);
        final PopupWindow popupConnect = new PopupWindow(tipView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupConnect.setTouchable(true);
        popupConnect.setOutsideTouchable(true);
        popupConnect.setBackgroundDrawable(new BitmapDrawable(activity.getResources(), (Bitmap) null));
        // An empty tipContent skips setText, so whatever text the inflated layout declares is
        // shown instead of a blank tip.
        if(!tipContent.isEmpty()){
            TextView contentText = tipView.findViewById(R.id.contentText);
            contentText.setText(tipContent);
        }
        // Created just before showing so the later dismiss is queued on this same thread.
        final Handler handler = new Handler();
        popupConnect.showAsDropDown(view, XOffset, YOffset);
        if(isAutoDismiss){
            final Timer timer = new Timer();
            TimerTask timerTask = new TimerTask() {
                @Override
                public void run() {
                    timer.cancel();
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            popupConnect.dismiss();
                        }
                    });
                }
            };
            timer.schedule(timerTask, 3 * 1000);
        }
    }

    /**
     * Places the tip above the anchor and centred on it horizontally instead of dropping it below,
     * using the left-top layout.
     */
    public static void showMessageTipLeftTop(Context activity, final String tipContent, View view, int XOffset, int YOffset, boolean isAutoDismiss) {
        View tipView = ((Activity) activity).getLayoutInflater().inflate(R.layout.tip_left_top_sharp, null);
        final PopupWindow popupConnect = new PopupWindow(tipView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupConnect.setTouchable(true);
        popupConnect.setOutsideTouchable(true);
        popupConnect.setBackgroundDrawable(new BitmapDrawable(activity.getResources(), (Bitmap) null));
        TextView contentText = tipView.findViewById(R.id.contentText);
        contentText.setText(tipContent);
        // getLocationOnScreen fills pos with the anchor's top-left in screen pixels: pos[0] is x
        // and pos[1] is y.
        int[] pos = new int[2];
        view.getLocationOnScreen(pos);
        // measure(0, 0) passes UNSPECIFIED specs both ways, so the tip reports its natural size
        // before it is ever shown; without it the measured width and height would still be 0.
        tipView.measure(0, 0);// 计算View的宽高
        int h = tipView.getMeasuredHeight(); // 获取View的高度
        int w = tipView.getMeasuredWidth(); // 获取View的宽度
        // With anchor at x 100, y 400, width 80 and a 120 by 50 tip, x = 100 + 40 - 60 = 80 and y
        // = 400 - 50 = 350 before offsets, so the tip's bottom edge meets the anchor's top and
        // both centres line up; NO_GRAVITY makes x and y plain window coordinates, and the anchor
        // only supplies the window token.
        popupConnect.showAtLocation(view, Gravity.NO_GRAVITY, pos[0] + view.getWidth()/2 - w/2 + XOffset, pos[1] - h + YOffset);
        // Made after showAtLocation, unlike the drop-down versions, but still on the calling
        // thread, so the dismiss lands on the same Looper either way.
        final Handler handler = new Handler();
        if(isAutoDismiss){
            final Timer timer = new Timer();
            TimerTask timerTask = new TimerTask() {
                @Override
                public void run() {
                    timer.cancel();
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            popupConnect.dismiss();
                        }
                    });
                }
            };
            timer.schedule(timerTask, 3 * 1000);
        }
    }

    /**
     * Centre-top tip placed above the anchor with the same centring arithmetic; its auto-dismiss
     * delay is 1 second rather than the 3 seconds the other tips use.
     */
    public static void showMessageTipCenterTop(Context activity, final String tipContent, View view, int XOffset, int YOffset, boolean isAutoDismiss) {
        View tipView = ((Activity) activity).getLayoutInflater().inflate(R.layout.tip_center_top_sharp, null);
        final PopupWindow popupConnect = new PopupWindow(tipView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupConnect.setTouchable(true);
        popupConnect.setOutsideTouchable(true);
        popupConnect.setBackgroundDrawable(new BitmapDrawable(activity.getResources(), (Bitmap) null));

        TextView contentText = tipView.findViewById(R.id.contentText);
        contentText.setText(tipContent);
        int[] pos = new int[2];
        view.getLocationOnScreen(pos);
        tipView.measure(0, 0);// 计算View的宽高
        int h = tipView.getMeasuredHeight(); // 获取View的高度
        int w = tipView.getMeasuredWidth(); // 获取View的宽度
        popupConnect.showAtLocation(view, Gravity.NO_GRAVITY, pos[0] + view.getWidth()/2 - w/2 + XOffset, pos[1] - h + YOffset);
        final Handler handler = new Handler();
        if(isAutoDismiss){
            final Timer timer = new Timer();
            TimerTask timerTask = new TimerTask() {
                @Override
                public void run() {
                    timer.cancel();
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            popupConnect.dismiss();
                        }
                    });
                }
            };
            // 1 * 1000 ms: this tip closes after one second.
            timer.schedule(timerTask, 1 * 1000);
        }
    }

    /**
     * Right-top tip above the anchor; as with the right tip, an empty string leaves the layout's
     * default text and a null string cannot be passed.
     */
    public static void showMessageTipRightTop(Context activity, final String tipContent, View view, int XOffset, int YOffset, boolean isAutoDismiss) {
        View tipView = ((Activity) activity).getLayoutInflater().inflate(R.layout.tip_right_top_sharp, null);
        final PopupWindow popupConnect = new PopupWindow(tipView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupConnect.setTouchable(true);
        popupConnect.setOutsideTouchable(true);
        popupConnect.setBackgroundDrawable(new BitmapDrawable(activity.getResources(), (Bitmap) null));
        // Skipped for an empty string so the layout's own text stays.
        if(!tipContent.isEmpty()){
            TextView contentText = tipView.findViewById(R.id.contentText);
            contentText.setText(tipContent);
        }
        int[] pos = new int[2];
        view.getLocationOnScreen(pos);
        tipView.measure(0, 0);// 计算View的宽高
        int h = tipView.getMeasuredHeight(); // 获取View的高度
        int w = tipView.getMeasuredWidth(); // 获取View的宽度
        // Same centring rule as the other top tips, so only the layout differs between the three
        // top variants apart from the text check and timing.
        popupConnect.showAtLocation(view, Gravity.NO_GRAVITY, pos[0] + view.getWidth()/2 - w/2 + XOffset, pos[1] - h + YOffset);
        final Handler handler = new Handler();
        if(isAutoDismiss){
            final Timer timer = new Timer();
            TimerTask timerTask = new TimerTask() {
                @Override
                public void run() {
                    timer.cancel();
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            popupConnect.dismiss();
                        }
                    });
                }
            };
            timer.schedule(timerTask, 3 * 1000);
        }
    }

    /**
     * Centre-top tip whose text is tappable: a tap runs the given runnable, which may be null, and
     * then closes the popup; an outside touch or the auto-dismiss closes it without running the
     * runnable.
     */
    public static void showMessageTipCenterTopButton(Context activity, final String tipContent, final Runnable runnable, View view, int XOffset, int YOffset, boolean isAutoDismiss) {
        View tipView = ((Activity) activity).getLayoutInflater().inflate(R.layout.tip_center_top_sharp, null);
        final PopupWindow popupConnect = new PopupWindow(tipView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupConnect.setTouchable(true);
        popupConnect.setOutsideTouchable(true);
        popupConnect.setBackgroundDrawable(new BitmapDrawable(activity.getResources(), (Bitmap) null));

        TextView contentText = tipView.findViewById(R.id.contentText);
        contentText.setText(tipContent);
        // Only the text view listens, so the runnable fires just for taps on the text, not on the
        // rest of the tip's layout.
        contentText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null runnable makes the tap a plain close.
                if(runnable != null){
                    runnable.run();
                }
                // Closed after the runnable returns, so the runnable runs while the popup is still
                // showing.
                popupConnect.dismiss();
            }
        });
        int[] pos = new int[2];
        view.getLocationOnScreen(pos);
        tipView.measure(0, 0);// 计算View的宽高
        int h = tipView.getMeasuredHeight(); // 获取View的高度
        int w = tipView.getMeasuredWidth(); // 获取View的宽度
        // Centred above the anchor, e.g. with a 200 px wide anchor at x 50 and a 100 px wide tip,
        // x = 50 + 100 - 50 = 100 before XOffset.
        popupConnect.showAtLocation(view, Gravity.NO_GRAVITY, pos[0] + view.getWidth()/2 - w/2 + XOffset, pos[1] - h + YOffset);
        final Handler handler = new Handler();
        if(isAutoDismiss){
            final Timer timer = new Timer();
            TimerTask timerTask = new TimerTask() {
                @Override
                public void run() {
                    timer.cancel();
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            popupConnect.dismiss();
                        }
                    });
                }
            };
            timer.schedule(timerTask, 3 * 1000);
        }
    }

    /**
     * Same tap-to-run text tip as the centre-top button version, but dropped below the anchor with
     * the centre layout and closed after 3 seconds when auto-dismiss is on.
     */
    public static void showMessageTipCenterButton(Context activity, final String tipContent, final Runnable runnable, View view, int XOffset, int YOffset, boolean isAutoDismiss) {
        View tipView = ((Activity) activity).getLayoutInflater().inflate(R.layout.tip_center_sharp, null);
        final PopupWindow popupConnect = new PopupWindow(tipView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupConnect.setTouchable(true);
        popupConnect.setOutsideTouchable(true);
        popupConnect.setBackgroundDrawable(new BitmapDrawable(activity.getResources(), (Bitmap) null));
        TextView contentText = tipView.findViewById(R.id.contentText);
        contentText.setText(tipContent);
        // Runnable first, then close, matching the centre-top button tip.
        contentText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(runnable != null){
                    runnable.run();
                }
                popupConnect.dismiss();
            }
        });
        final Handler handler = new Handler();
        popupConnect.showAsDropDown(view, XOffset, YOffset);
        if(isAutoDismiss){
            final Timer timer = new Timer();
            TimerTask timerTask = new TimerTask() {
                @Override
                public void run() {
                    timer.cancel();
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            popupConnect.dismiss();
                        }
                    });
                }
            };
            timer.schedule(timerTask, 3 * 1000);
        }
    }

    /**
     * Two-option picker below the anchor: each button runs its own runnable, moves the check mark
     * to itself and closes the popup; selectedIndex only chooses which button starts checked.
     */
    public static void showMessageTipQRCodeTypeButton(Context activity, final Runnable RunnableA, final Runnable RunnableB, View view, int XOffset, int YOffset, boolean isAutoDismiss, int selectedIndex) {
        View tipView = ((Activity) activity).getLayoutInflater().inflate(R.layout.setting_code_qrcode_params_tip, null);
        final PopupWindow popupConnect = new PopupWindow(tipView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupConnect.setTouchable(true);
        popupConnect.setOutsideTouchable(true);
        popupConnect.setBackgroundDrawable(new BitmapDrawable(activity.getResources(), (Bitmap) null));
        // One drawable instance serves as the check mark for both buttons; only one button carries
        // it at a time.
        final Drawable drawable = activity.getResources().getDrawable(R.drawable.setting_params_tip_src_selected_icon);
        // setCompoundDrawables draws a drawable at its current bounds, so without these bounds the
        // check mark would be zero-sized and invisible.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        final Button buttonA = tipView.findViewById(R.id.codeTypeA);
        final Button buttonB =tipView.findViewById(R.id.codeTypeB);
        // Cleared first so that only the selectedIndex branch below decides the starting mark.
        buttonA.setCompoundDrawables(null,null,null,null);
        // Option A: runs RunnableA if given, shows the mark on A only, then closes.
        buttonA.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(RunnableA != null){
                    RunnableA.run();
                }
                // The mark moves before the popup closes; the next call inflates fresh buttons, so
                // the caller must pass the new index as selectedIndex for the choice to show
                // again.
                buttonA.setCompoundDrawables(null,null,drawable,null);
                buttonB.setCompoundDrawables(null,null,null,null);
                popupConnect.dismiss();
            }
        });
        buttonB.setCompoundDrawables(null,null,null,null);
        // Option B mirrors option A with the marks swapped.
        buttonB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(RunnableB != null){
                    RunnableB.run();
                }
                buttonA.setCompoundDrawables(null,null,null,null);
                buttonB.setCompoundDrawables(null,null,drawable,null);
                popupConnect.dismiss();
            }
        });
        // 0 marks A; every other value, such as 1, -1 or 5, marks B.
        if(selectedIndex == 0){
            buttonA.setCompoundDrawables(null,null,drawable,null);
        }else{
            buttonB.setCompoundDrawables(null,null,drawable,null);
        }
        final Handler handler = new Handler();
        // Dropped below the anchor; the auto-dismiss timer can close the picker without any
        // runnable being run.
        popupConnect.showAsDropDown(view, XOffset, YOffset);
        if(isAutoDismiss){
            final Timer timer = new Timer();
            TimerTask timerTask = new TimerTask() {
                @Override
                public void run() {
                    timer.cancel();
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            popupConnect.dismiss();
                        }
                    });
                }
            };
            timer.schedule(timerTask, 3 * 1000);
        }
    }

    /**
     * Five-option picker shown above the anchor: each button runs its own runnable (null ones are
     * skipped), leaves the check mark on itself alone, and closes the popup.
     */
    public static void showMessageTipBarCodeTypeButton(Context activity, final Runnable RunnableA, final Runnable RunnableB, final Runnable RunnableC, final Runnable RunnableD, final Runnable RunnableE, View view, int XOffset, int YOffset, boolean isAutoDismiss, int selectedIndex) {
        View tipView = ((Activity) activity).getLayoutInflater().inflate(R.layout.setting_code_barcode_params_tip, null);
        final PopupWindow popupConnect = new PopupWindow(tipView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupConnect.setTouchable(true);
        popupConnect.setOutsideTouchable(true);
        popupConnect.setBackgroundDrawable(new BitmapDrawable(activity.getResources(), (Bitmap) null));
        // Shared check-mark drawable, sized to its minimum bounds below so setCompoundDrawables
        // can draw it.
        final Drawable drawable = activity.getResources().getDrawable(R.drawable.setting_params_tip_src_selected_icon);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        final Button buttonA = tipView.findViewById(R.id.codeTypeA);
        final Button buttonB = tipView.findViewById(R.id.codeTypeB);
        final Button buttonC = tipView.findViewById(R.id.codeTypeC);
        final Button buttonD = tipView.findViewById(R.id.codeTypeD);
        final Button buttonE = tipView.findViewById(R.id.codeTypeE);
        // Each button is cleared before its listener is set, so only the switch below places the
        // first mark.
        buttonA.setCompoundDrawables(null,null,null,null);
        // Every listener clears all four other buttons, so after any tap exactly one of the five
        // shows the mark.
        buttonA.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(RunnableA != null){
                    RunnableA.run();
                }
                buttonA.setCompoundDrawables(null,null,drawable,null);
                buttonB.setCompoundDrawables(null,null,null,null);
                buttonC.setCompoundDrawables(null,null,null,null);
                buttonD.setCompoundDrawables(null,null,null,null);
                buttonE.setCompoundDrawables(null,null,null,null);
                popupConnect.dismiss();
            }
        });
        buttonB.setCompoundDrawables(null,null,null,null);
        buttonB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(RunnableB != null){
                    RunnableB.run();
                }
                buttonA.setCompoundDrawables(null,null,null,null);
                buttonB.setCompoundDrawables(null,null,drawable,null);
                buttonC.setCompoundDrawables(null,null,null,null);
                buttonD.setCompoundDrawables(null,null,null,null);
                buttonE.setCompoundDrawables(null,null,null,null);
                popupConnect.dismiss();
            }
        });
        buttonC.setCompoundDrawables(null,null,null,null);
        buttonC.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(RunnableC != null){
                    RunnableC.run();
                }
                buttonA.setCompoundDrawables(null,null,null,null);
                buttonB.setCompoundDrawables(null,null,null,null);
                buttonC.setCompoundDrawables(null,null,drawable,null);
                buttonD.setCompoundDrawables(null,null,null,null);
                buttonE.setCompoundDrawables(null,null,null,null);
                popupConnect.dismiss();
            }
        });
        buttonD.setCompoundDrawables(null,null,null,null);
        buttonD.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(RunnableD != null){
                    RunnableD.run();
                }
                buttonA.setCompoundDrawables(null,null,null,null);
                buttonB.setCompoundDrawables(null,null,null,null);
                buttonC.setCompoundDrawables(null,null,null,null);
                buttonD.setCompoundDrawables(null,null,drawable,null);
                buttonE.setCompoundDrawables(null,null,null,null);
                popupConnect.dismiss();
            }
        });
        buttonE.setCompoundDrawables(null,null,null,null);
        buttonE.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(RunnableE != null){
                    RunnableE.run();
                }
                buttonA.setCompoundDrawables(null,null,null,null);
                buttonB.setCompoundDrawables(null,null,null,null);
                buttonC.setCompoundDrawables(null,null,null,null);
                buttonD.setCompoundDrawables(null,null,null,null);
                buttonE.setCompoundDrawables(null,null,drawable,null);
                popupConnect.dismiss();
            }
        });
        // 1 to 4 map to B to E; 0 and any other value, e.g. -1 or 7, fall through to A.
        switch (selectedIndex){
            case 1:
                buttonB.setCompoundDrawables(null,null,drawable,null);
                break;
            case 2:
                buttonC.setCompoundDrawables(null,null,drawable,null);
                break;
            case 3:
                buttonD.setCompoundDrawables(null,null,drawable,null);
                break;
            case 4:
                buttonE.setCompoundDrawables(null,null,drawable,null);
                break;
            case 0:
            default:
                buttonA.setCompoundDrawables(null,null,drawable,null);
                break;
        }
        // The tip is measured after the marks are set, and the right-hand drawable adds width to a
        // button, so the measured size includes it.
        int[] pos = new int[2];
        view.getLocationOnScreen(pos);
        tipView.measure(0, 0);// 计算View的宽高
        int h = tipView.getMeasuredHeight(); // 获取View的高度
        int w = tipView.getMeasuredWidth(); // 获取View的宽度
        // Centred above the anchor with the same arithmetic as the top tips.
        popupConnect.showAtLocation(view, Gravity.NO_GRAVITY, pos[0] + view.getWidth()/2 - w/2 + XOffset, pos[1] - h + YOffset);
        final Handler handler = new Handler();
        if(isAutoDismiss){
            final Timer timer = new Timer();
            TimerTask timerTask = new TimerTask() {
                @Override
                public void run() {
                    timer.cancel();
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            popupConnect.dismiss();
                        }
                    });
                }
            };
            timer.schedule(timerTask, 3 * 1000);
        }
    }

    /**
     * Three-option picker dropped below the anchor; each button runs its own runnable, moves the
     * check mark to itself and closes the popup.
     */
    public static void showMessageTipSplitStyleButton(Context activity, final Runnable RunnableA, final Runnable RunnableB, final Runnable RunnableC, View view, int XOffset, int YOffset, boolean isAutoDismiss, int selectedIndex) {
        View tipView = ((Activity) activity).getLayoutInflater().inflate(R.layout.setting_time_split_style_tip, null);
        final PopupWindow popupConnect = new PopupWindow(tipView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupConnect.setTouchable(true);
        popupConnect.setOutsideTouchable(true);
        popupConnect.setBackgroundDrawable(new BitmapDrawable(activity.getResources(), (Bitmap) null));
        final Drawable drawable = activity.getResources().getDrawable(R.drawable.setting_params_tip_src_selected_icon);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        final Button buttonA = tipView.findViewById(R.id.splitStyleA);
        final Button buttonB =tipView.findViewById(R.id.splitStyleB);
        final Button buttonC =tipView.findViewById(R.id.splitStyleC);
        // Start with no marks; the if chain below sets the first one.
        buttonA.setCompoundDrawables(null,null,null,null);
        // Clears B and C so the mark sits on A alone.
        buttonA.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(RunnableA != null){
                    RunnableA.run();
                }
                buttonA.setCompoundDrawables(null,null,drawable,null);
                buttonB.setCompoundDrawables(null,null,null,null);
                buttonC.setCompoundDrawables(null,null,null,null);
                popupConnect.dismiss();
            }
        });
        buttonB.setCompoundDrawables(null,null,null,null);
        // Clears A and C so the mark sits on B alone.
        buttonB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(RunnableB != null){
                    RunnableB.run();
                }
                buttonA.setCompoundDrawables(null,null,null,null);
                buttonB.setCompoundDrawables(null,null,drawable,null);
                buttonC.setCompoundDrawables(null,null,null,null);
                popupConnect.dismiss();
            }
        });
        buttonC.setCompoundDrawables(null,null,null,null);
        // Clears A and B so the mark sits on C alone.
        buttonC.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(RunnableC != null){
                    RunnableC.run();
                }
                buttonA.setCompoundDrawables(null,null,null,null);
                buttonB.setCompoundDrawables(null,null,null,null);
                buttonC.setCompoundDrawables(null,null,drawable,null);
                popupConnect.dismiss();
            }
        });
        // 0 marks A, 1 marks B, and any other value, such as 2 or -1, marks C.
        if(selectedIndex == 0){
            buttonA.setCompoundDrawables(null,null,drawable,null);
        }else if(selectedIndex == 1){
            buttonB.setCompoundDrawables(null,null,drawable,null);
        }else{
            buttonC.setCompoundDrawables(null,null,drawable,null);
        }
        final Handler handler = new Handler();
        // Shown below the anchor, not above it as the five-option pickers are.
        popupConnect.showAsDropDown(view, XOffset, YOffset);
        if(isAutoDismiss){
            final Timer timer = new Timer();
            TimerTask timerTask = new TimerTask() {
                @Override
                public void run() {
                    timer.cancel();
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            popupConnect.dismiss();
                        }
                    });
                }
            };
            timer.schedule(timerTask, 3 * 1000);
        }
    }

    /**
     * Five-option picker laid out and positioned like the barcode picker but inflated from a
     * different layout with its own button ids.
     */
    public static void showMessageTipFormatTypeButton(Context activity, final Runnable RunnableA, final Runnable RunnableB, final Runnable RunnableC, final Runnable RunnableD, final Runnable RunnableE, View view, int XOffset, int YOffset, boolean isAutoDismiss, int selectedIndex) {
        View tipView = ((Activity) activity).getLayoutInflater().inflate(R.layout.setting_time_format_type_tip, null);
        final PopupWindow popupConnect = new PopupWindow(tipView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupConnect.setTouchable(true);
        popupConnect.setOutsideTouchable(true);
        popupConnect.setBackgroundDrawable(new BitmapDrawable(activity.getResources(), (Bitmap) null));
        final Drawable drawable = activity.getResources().getDrawable(R.drawable.setting_params_tip_src_selected_icon);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        final Button buttonA = tipView.findViewById(R.id.formatTypeA);
        final Button buttonB = tipView.findViewById(R.id.formatTypeB);
        final Button buttonC = tipView.findViewById(R.id.formatTypeC);
        final Button buttonD = tipView.findViewById(R.id.formatTypeD);
        final Button buttonE = tipView.findViewById(R.id.formatTypeE);
        // All five buttons are cleared before their listeners are set; the switch below places the
        // starting mark.
        buttonA.setCompoundDrawables(null,null,null,null);
        // Each listener runs its runnable if present, leaves the mark on its own button only, and
        // closes the popup.
        buttonA.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(RunnableA != null){
                    RunnableA.run();
                }
                buttonA.setCompoundDrawables(null,null,drawable,null);
                buttonB.setCompoundDrawables(null,null,null,null);
                buttonC.setCompoundDrawables(null,null,null,null);
                buttonD.setCompoundDrawables(null,null,null,null);
                buttonE.setCompoundDrawables(null,null,null,null);
                popupConnect.dismiss();
            }
        });
        buttonB.setCompoundDrawables(null,null,null,null);
        buttonB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(RunnableB != null){
                    RunnableB.run();
                }
                buttonA.setCompoundDrawables(null,null,null,null);
                buttonB.setCompoundDrawables(null,null,drawable,null);
                buttonC.setCompoundDrawables(null,null,null,null);
                buttonD.setCompoundDrawables(null,null,null,null);
                buttonE.setCompoundDrawables(null,null,null,null);
                popupConnect.dismiss();
            }
        });
        buttonC.setCompoundDrawables(null,null,null,null);
        buttonC.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(RunnableC != null){
                    RunnableC.run();
                }
                buttonA.setCompoundDrawables(null,null,null,null);
                buttonB.setCompoundDrawables(null,null,null,null);
                buttonC.setCompoundDrawables(null,null,drawable,null);
                buttonD.setCompoundDrawables(null,null,null,null);
                buttonE.setCompoundDrawables(null,null,null,null);
                popupConnect.dismiss();
            }
        });
        buttonD.setCompoundDrawables(null,null,null,null);
        buttonD.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(RunnableD != null){
                    RunnableD.run();
                }
                buttonA.setCompoundDrawables(null,null,null,null);
                buttonB.setCompoundDrawables(null,null,null,null);
                buttonC.setCompoundDrawables(null,null,null,null);
                buttonD.setCompoundDrawables(null,null,drawable,null);
                buttonE.setCompoundDrawables(null,null,null,null);
                popupConnect.dismiss();
            }
        });
        buttonE.setCompoundDrawables(null,null,null,null);
        buttonE.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(RunnableE != null){
                    RunnableE.run();
                }
                buttonA.setCompoundDrawables(null,null,null,null);
                buttonB.setCompoundDrawables(null,null,null,null);
                buttonC.setCompoundDrawables(null,null,null,null);
                buttonD.setCompoundDrawables(null,null,null,null);
                buttonE.setCompoundDrawables(null,null,drawable,null);
                popupConnect.dismiss();
            }
        });
        // Same index mapping as the barcode picker: 1 to 4 select B to E, and 0 or any
        // out-of-range value selects A.
        switch (selectedIndex){
            case 1:
                buttonB.setCompoundDrawables(null,null,drawable,null);
                break;
            case 2:
                buttonC.setCompoundDrawables(null,null,drawable,null);
                break;
            case 3:
                buttonD.setCompoundDrawables(null,null,drawable,null);
                break;
            case 4:
                buttonE.setCompoundDrawables(null,null,drawable,null);
                break;
            case 0:
            default:
                buttonA.setCompoundDrawables(null,null,drawable,null);
                break;
        }
        int[] pos = new int[2];
        view.getLocationOnScreen(pos);
        tipView.measure(0, 0);// 计算View的宽高
        int h = tipView.getMeasuredHeight(); // 获取View的高度
        int w = tipView.getMeasuredWidth(); // 获取View的宽度
        // Placed with its bottom edge on the anchor's top and centred on it, shifted by the
        // offsets.
        popupConnect.showAtLocation(view, Gravity.NO_GRAVITY, pos[0] + view.getWidth()/2 - w/2 + XOffset, pos[1] - h + YOffset);
        final Handler handler = new Handler();
        if(isAutoDismiss){
            final Timer timer = new Timer();
            TimerTask timerTask = new TimerTask() {
                @Override
                public void run() {
                    timer.cancel();
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            popupConnect.dismiss();
                        }
                    });
                }
            };
            timer.schedule(timerTask, 3 * 1000);
        }
    }

    /**
     * Shows a fixed-width list of templates below the anchor, loaded from the database for the
     * given language; it shows nothing at all when the query returns no rows.
     */
    public static void showMessageTipTemplateButton(Context activity, TemplateListViewAdapter.TemplateItemListener listener, View view, final Runnable moreTemplateRunnable, int XOffset, int YOffset, boolean isAutoDismiss, SQLiteService.LanguageType languageType) {
        // The database query runs on the calling thread before any view is built.
        List<M_Model> models = new SQLiteService(activity).getTemplatesDataByCustom(4, languageType);
        // An empty result returns before inflating, so no popup, handler or timer is created.
        if(models.size() <= 0){
            return;
        }
        View tipView = ((Activity) activity).getLayoutInflater().inflate(R.layout.tip_template_high_freq, null);
        // 140 dp converted to pixels for the current density and rounded, e.g. density 2.0 gives
        // 280 px and density 1.5 gives 210 px.
        int popupWidth = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 140 , activity.getResources().getDisplayMetrics()));
        final PopupWindow popupTemplate = new PopupWindow(tipView, popupWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupTemplate.setTouchable(true);
        popupTemplate.setOutsideTouchable(true);
        popupTemplate.setBackgroundDrawable(new BitmapDrawable(activity.getResources(), (Bitmap) null));
        RelativeLayout moreTemplateLayout = tipView.findViewById(R.id.moreTemplate);
        // The extra row runs moreTemplateRunnable if given and then closes the popup.
        moreTemplateLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(moreTemplateRunnable != null){
                    moreTemplateRunnable.run();
                }
                popupTemplate.dismiss();
            }
        });
        ListView listView = tipView.findViewById(R.id.templateList);
        // The caller's listener is handed straight to the adapter, and the simple model type
        // selects that adapter's compact rows.
        TemplateListViewAdapter adapter = new TemplateListViewAdapter(models, activity, listener, TemplateListViewAdapter.ModelType.simple);
        listView.setAdapter(adapter);
        // When the adapter reports a simple item tap, the popup closes; the item's own handling is
        // left to the adapter and listener.
        adapter.setTemplateSimpleItemClickListener(new TemplateListViewAdapter.TemplateSimpleItemClickListener() {
            @Override
            public void setOnClickItemListener() {
                popupTemplate.dismiss();
            }
        });
        final Handler handler = new Handler();
        // A touch listener on the root view runs only for touches that no child such as the list
        // or the more row consumes; it consumes the event and queues a dismiss, so tapping blank
        // space inside the popup closes it too.
        popupTemplate.getContentView().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // performClick keeps touch and click handling consistent for accessibility
                // services, since the touch is consumed here.
                v.performClick();
                // Posted so the dismiss runs after the current touch dispatch has finished instead
                // of tearing down the window inside it.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        popupTemplate.dismiss();
                    }
                });
                return true;
            }
        });
        popupTemplate.showAsDropDown(view, XOffset, YOffset);
        // The auto-dismiss reuses the handler created for the touch listener.
        if(isAutoDismiss){
            final Timer timer = new Timer();
            TimerTask timerTask = new TimerTask() {
                @Override
                public void run() {
                    timer.cancel();
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            popupTemplate.dismiss();
                        }
                    });
                }
            };
            timer.schedule(timerTask, 3 * 1000);
        }
    }

    /**
     * Covers the screen area that holds the title bar with a full-size overlay, and after 3
     * seconds adds a centred button that runs okRunnable and removes the overlay; it uses a plain
     * view instead of a PopupWindow.
     */
    public static void showGuideView(Context activity, final Runnable okRunnable){
        Activity activityWindow = (Activity) activity;
        // Looks the title bar up from the window's decor view; a window without that id shows no
        // guide.
        View view = activityWindow.getWindow().getDecorView().findViewById(R.id.titleBar);
        if (view == null) {
            return;
        }
        final ViewParent mRootView = view.getParent();
        // The overlay is added next to the title bar, so it works only when the title bar's direct
        // parent is a RelativeLayout; any other parent type returns quietly.
        if (!(mRootView instanceof RelativeLayout)) {
            return;
        }
        final RelativeLayout relativeParent = (RelativeLayout) mRootView;

        final LinearLayout linearLayout = new LinearLayout(activity);
        // MATCH_PARENT both ways makes the overlay fill the RelativeLayout; the parent converts
        // these params to its own type when the view is added.
        linearLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        linearLayout.setBackgroundResource(R.drawable.monlayer_icon_all);
        // Centres the button added later inside the overlay.
        linearLayout.setGravity(Gravity.CENTER);

        // Added last, so it is drawn above the title bar and its siblings; each call adds another
        // overlay on top of any earlier one.
        relativeParent.addView(linearLayout);

        DisplayMetrics metric = new DisplayMetrics();
        // The button is sized from the full display metrics rather than from the overlay.
        activityWindow.getWindowManager().getDefaultDisplay().getMetrics(metric);
        int width = metric.widthPixels;     // 屏幕宽度（像素）
        int height = metric.heightPixels;
        final Button IKnown = new Button(activity);
        // Integer arithmetic, multiplying before dividing so the fraction is not truncated to 0: a
        // 1080 by 1920 screen gives 1080 * 117 / 480 = 263 px wide and 1920 * 44 / 640 = 132 px
        // high.
        IKnown.setLayoutParams(new ViewGroup.LayoutParams((width * 117 / 480), (height * 44 / 640)));
        IKnown.setBackgroundResource(R.drawable.monlayer_button_background);
        IKnown.setText(activity.getString(R.string.knownBtn));
        IKnown.setTextColor(Color.rgb(255,255,255));
        // Text size is in sp, so it follows the user's font scale while the button size does not.
        IKnown.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        IKnown.setGravity(Gravity.CENTER);
        // Zero padding keeps the label centred within the computed button size.
        IKnown.setPadding(0, 0, 0, 0);
        IKnown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null okRunnable makes the button only close the guide.
                if(okRunnable != null){
                    okRunnable.run();
                }
                // Removing the overlay also removes the button, since the button is its child.
                relativeParent.removeView(linearLayout);
            }
        });

        // Bound to the calling thread's Looper, like the handlers in the popup methods.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Delayed by 3000 ms, so the guide cannot be closed with the button during its
                // first 3 seconds.
                linearLayout.addView(IKnown);
            }
        }, 3000);
    }
}
