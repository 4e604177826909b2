/*
 * Runs a first-run guided tour over the main editing screen by reconfiguring one shared HighLight
 * overlay to spotlight a view and inflate a tip layout beside it. A separate HighLightDialog is
 * used for the second popup-menu step and for the continuous-label width tip. Each tour method
 * checks the application's finished-guide flag, records the step in highLightType (and for some
 * steps in highLightTypeBooleanMap), clears the previous spotlight with removeAll, and registers a
 * target, tip layout, position callback and shape before showing. Show callbacks fade and slide
 * the tip in, start GIF, Lottie or ring animations, and wire clicks that either advance the tour
 * or end it. The continuous-label and align tips work the other way round: they appear only after
 * the guide is finished, and the continuous-label ones store cache flags so each appears once.
 */
package com.ixvodor.wewinprinterprofessional.activities.main.helper;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.base.model.constants.LogEventConstants;
import com.base.model.lib.highlight.HighLight;
import com.base.model.lib.highlight.interfaces.HighLightInterface;
import com.base.model.lib.highlight.position.OnBottomPosCallback;
import com.base.model.lib.highlight.position.OnTopPosCallback;
import com.base.model.lib.highlight.shape.CircleLightShape;
import com.base.model.lib.highlight.shape.RectLightShape;
import com.base.model.lib.highlight.shape.RectLightTopShape;
import com.base.model.lib.highlight.util.ViewUtils;
import com.base.model.lib.highlight.view.HightLightView;
import com.base.model.room.entity.JingLabelInfo;
import com.base.model.utils.CacheUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.ixvodor.popup_menu_view.PopupMenuView;
import com.ixvodor.views_editor_layout.ViewsEditorLayout;
import com.ixvodor.views_editor_layout.views.child_view.CustomView;
import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.activities.BaseApplication;
import com.ixvodor.wewinprinterprofessional.activities.main.MainActivity;
import com.ixvodor.wewinprinterprofessional.activities.main.shape.CircleEditLightShape;
import com.ixvodor.wewinprinterprofessional.activities.main.shape.HighLightDialog;
import com.base.model.utils.DensityUtils;
import com.ixvodor.wewinprinterprofessional.helper.CommonUtils;
import com.ixvodor.wewinprinterprofessional.utils.AnalyticsUtils;
import com.ixvodor.wewinprinterprofessional.view.LinearLayoutVisibleView;
import com.ixvodor.wewinprinterprofessional.view.MainAnimView;
import com.ixvodor.wewinprinterprofessional.view.ViewStepsManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import timber.log.Timber;

public class HighlightHelper {

    /**
     * Assigned only in the constructor and shared by every step except the two dialog-based ones.
     * Each step calls removeAll before adding its own target, so only one step's spotlight is
     * registered on it at a time.
     */
    private HighLight highLight;
    /**
     * The step most recently started, initially NONE. Step one runs only while this is NONE. Step
     * two compares its numeric value to refuse going backwards. The two popup steps compare for
     * equality to refuse re-entry.
     */
    private HighLightType highLightType = HighLightType.NONE;

    /**
     * Records each step that has been started during this helper's lifetime. Entries are only ever
     * set to true and never removed, so a step guarded by this map runs at most once per helper,
     * even after highLightType has moved on to other steps.
     */
    private Map<HighLightType, Boolean> highLightTypeBooleanMap = new HashMap<>();

    /**
     * Used only by showDdfLengthTips, to dismiss the editor's popup before a continuous-label tip
     * is laid over the screen.
     */
    private ViewStepsManager viewStepsManager;


    /**
     * The overlay is built once from the activity. The tour methods later cast target views'
     * contexts to MainActivity, so the views passed in must belong to a MainActivity.
     */
    public HighlightHelper(Activity activity, ViewStepsManager viewStepsManager) {
        highLight = new HighLight(activity);
        this.viewStepsManager = viewStepsManager;
    }

    /**
     * First tour step: spotlights clickView with a circle and shows the step-1 tip with a skip
     * button. It does nothing if the guide is finished, if clickView is null, or if any step has
     * already started. While it is shown, the view pager's scrolling is turned off. Scrolling is
     * turned back on by the skip button or by the overlay's remove callback.
     */
    public void createStepOneHighlight(View clickView, JingLabelInfo jingLabelInfo) {
        if (((BaseApplication) BaseApplication.getInstance()).isHasFinishHomeEditGuide()) {
            return;
        }

        if (clickView == null) {
            return;
        }

        // Because highLightType never returns to NONE in this class, step one can be shown only
        // once per helper, even after clear().
        if (this.highLightType != HighLightType.NONE) {
            return;
        }

        if (highLight != null) {

            ((MainActivity) clickView.getContext()).updateViewPagerScroll(false);

            // The launch flag is stored only when step one actually starts, not when a guard above
            // returns early.
            CacheUtils.KEY_HAS_LAUNCH_APP.putValue(true, clickView.getContext());

            // The step is marked as current and as seen before anything is shown, so a repeated
            // call during the show animation is rejected by the NONE check.
            this.highLightType = HighLightType.STEP_ONE;
            highLightTypeBooleanMap.put(HighLightType.STEP_ONE, true);

            // The overlay is told not to auto-remove. Here it ends through the skip button's
            // removeAll or through a later step's removeAll.
            highLight.autoRemove(false);
            highLight.setOnlyHighlightClick(true);
            // Position of clickView in the overlay's coordinates. This rect feeds the spotlight
            // entry and, later, the arrow image's left margin.
            RectF rectF = getRectInAnchor(highLight.getAnchor(), clickView);

            List<HighLight.ViewListPosInfo> viewPosInfoList = new ArrayList<>();
            HighLight.ViewListPosInfo highLightViewPosInfo = new HighLight.ViewListPosInfo();
            highLightViewPosInfo.rectF = rectF;
            // The spotlight is shrunk to 80% of the view. With a 100×60 px view: setWidth 80,
            // setHeight 48, offsetLeft -10 (10% of the width), and offsetTop -(80-48)/8 = -4 by
            // integer division.
            highLightViewPosInfo.setWidth = (int) (rectF.width() * 0.8);
            highLightViewPosInfo.setHeight = (int) (rectF.height() * 0.8);
            highLightViewPosInfo.offsetLeft = -(int) (rectF.width() * 0.1);
            // The vertical offset is derived from the difference between the scaled width and the
            // scaled height, not from the height alone. For a square view it is 0.
            highLightViewPosInfo.offsetTop = -((int) (rectF.width() * 0.8) - (int) (rectF.height() * 0.8)) / 8;
            highLightViewPosInfo.view = clickView;
            // Only this single entry is registered for step one, and it is flagged main.
            highLightViewPosInfo.main = true;
            viewPosInfoList.add(highLightViewPosInfo);

            // 44 dp converted to pixels. It is added to the skip text's top margin and taken from
            // text_info's bottom margin, but only when the top system inset is 75 px or less.
            float distance_high = DensityUtils.dip2px(clickView.getContext(), 44);
            // Registers the entry list with the step-1 layout, placed by OnTopPosCallback and
            // drawn as a circle. The callbacks below must be set before showLight.
            highLight.addHighLightWithSize(viewPosInfoList, R.layout.main_high_light_step_1, new OnTopPosCallback(), new CircleLightShape(), false);
            highLight.setOnShowCallback(view -> {
                // Root insets can be null, for example before the view is attached. In that case
                // Insets.NONE gives a top inset of 0, which takes the small-inset branch and adds
                // the 44 dp shift.
                WindowInsetsCompat windowInsetsCompat = ViewCompat.getRootWindowInsets(view);
                Insets systemInsets;
                if (windowInsetsCompat == null) {
                    systemInsets = Insets.NONE;
                } else {
                    // Only the status bar and display cutout are counted, so the skip button
                    // clears a notch as well as the status bar.
                    systemInsets = windowInsetsCompat.getInsets(WindowInsetsCompat.Type.statusBars() |
                            WindowInsetsCompat.Type.displayCutout());
                }

                TextView textView = view.findViewById(R.id.text_jump);
                if (textView != null) {
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) textView.getLayoutParams();
                    layoutParams.topMargin += systemInsets.top;
                    // The threshold is in raw pixels. With a 60 px inset the skip text moves down
                    // by 60 px plus 44 dp. With a 100 px inset it moves by only 100 px.
                    if (systemInsets.top <= 75) {
                        layoutParams.topMargin += (int) distance_high;
                    }
                    textView.setLayoutParams(layoutParams);
                    // The skip button ends the whole guide. It removes the overlay, restores pager
                    // scrolling, logs a guide-click event, and stores KEY_HOME_EDIT_GUIDE. It may
                    // show the continuous-label tip, then asks the activity to connect a device.
                    textView.setOnClickListener(view2 -> {
                        highLight.removeAll();
                        ((MainActivity) clickView.getContext()).updateViewPagerScroll(true);
                        AnalyticsUtils.getInstance(BaseApplication.getInstance()).logEventMultiParams(LogEventConstants.USER_GUIDE_CLICK, "跳过");
                        CacheUtils.KEY_HOME_EDIT_GUIDE.putValue(true, BaseApplication.getInstance());
                        MainActivity mainActivity = (MainActivity) (clickView.getContext());
                        LinearLayoutVisibleView visibleView = mainActivity.findViewById(R.id.labelSizeLayout);
                        View tipsView = mainActivity.findViewById(R.id.labelSizeNewTips);
                        // The label-size row must be both VISIBLE and actually on screen. The tip
                        // additionally needs a non-null label that is not a gap label.
                        if (visibleView.getVisibility() == View.VISIBLE && CommonUtils.isViewVisibleOnScreen(visibleView)) {
                            // showDdfLengthTips ends in tip methods that return early unless
                            // isHasFinishHomeEditGuide is true. A tip therefore appears here only
                            // if that check reflects the flag stored just above.
                            if (null != jingLabelInfo && !jingLabelInfo.isGapLabel()) {
                                //连续纸处理
                                showDdfLengthTips(visibleView, tipsView);
                            }
                        }
                        mainActivity.connectDevice();
                    });

                    // The view is made fully transparent before being made visible, so it does not
                    // flash at full opacity before the delayed fade starts 550 ms later.
                    textView.setAlpha(0f);
                    textView.setVisibility(View.VISIBLE);
                    textView.animate()
                            .alpha(1f) // 淡入，最终透明度为 1
                            .setDuration(100) // 设置动画持续时间为 100 毫秒
                            .setInterpolator(new DecelerateInterpolator()) // 插值器
                            .setStartDelay(550)
                            .start();
                }

                LinearLayout linearLayout = view.findViewById(R.id.layout_bottom);
                if (linearLayout != null) {
                    linearLayout.setAlpha(0f);
                    linearLayout.setVisibility(View.VISIBLE);
                    linearLayout.animate()
                            .alpha(1f) // 淡入，最终透明度为 1
                            .setDuration(150) // 设置动画持续时间为 150 毫秒
                            .setInterpolator(new DecelerateInterpolator()) // 插值器
                            .setStartDelay(550)
                            .start();

                    // Uses the same 550 ms delay as the fade, so the slide-up and the fade start
                    // together. This fade lasts 150 ms, where the other tips use 100 ms.
                    startVerticalRevealAnimation(linearLayout, 150, 550);
                }

                ImageView imageView_1 = view.findViewById(R.id.image_one);
                if (imageView_1 != null) {

                    // Unlike the text and bottom layout, this image fades in immediately, with no
                    // start delay.
                    imageView_1.setAlpha(0f);
                    imageView_1.setVisibility(View.VISIBLE);
                    imageView_1.animate()
                            .alpha(1f) // 淡入，最终透明度为 1
                            .setDuration(100) // 设置动画持续时间为 100 毫秒
                            .setInterpolator(new DecelerateInterpolator()) // 插值器
                            .start();


                    // Both listener methods return false, so Glide still delivers the GIF (or the
                    // error) to the ImageView itself. The ready hook only limits playback to 3
                    // loops.
                    Glide.with(imageView_1.getContext())
                            .asGif()
                            .load(R.drawable.ic_main_highlight_step_1_1)
                            .listener(new RequestListener<GifDrawable>() {
                                @Override
                                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                                    resource.setLoopCount(3); 
                                    return false;
                                }
                            })
                            .into(imageView_1);
                }

                // Assumes the show view is a ViewGroup whose first child uses FrameLayout params.
                // Its left margin converts the overlay x coordinate into the tip layout's own
                // coordinates.
                FrameLayout.LayoutParams frameLayout = ((FrameLayout.LayoutParams) ((ViewGroup) view).getChildAt(0).getLayoutParams());
                ImageView imageView_3 = view.findViewById(R.id.image_3);
                if (imageView_3 != null) {
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imageView_3.getLayoutParams();
                    // Places the arrow under the spotlight's centre, corrected for the 10% left
                    // offset. Example: rect left 200 and width 100 give centre 250; a frame margin
                    // of 40 and a correction of 10 leave a left margin of 200.
                    layoutParams.leftMargin = (int) (rectF.left + rectF.width() / 2f) - frameLayout.leftMargin - (int) (rectF.width() * 0.1);
                    imageView_3.setLayoutParams(layoutParams);
                }

                TextView textView_1 = view.findViewById(R.id.text_info);
                // With a tall inset the skip text was not shifted by 44 dp, so text_info keeps its
                // original bottom margin too.
                if (systemInsets.top > 75) {
                    return;
                }
                if (textView_1 != null) {
                    //下边距减小
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) textView_1.getLayoutParams();
                    layoutParams.bottomMargin -= (int) distance_high;
                    textView_1.setLayoutParams(layoutParams);
                }
            });
            // Restores pager scrolling on any removal path, including removal by a later step's
            // removeAll.
            highLight.setOnRemoveCallback(() -> ((MainActivity) clickView.getContext()).updateViewPagerScroll(true));
            highLight.showLight();
        }
    }


    /**
     * Second step: spotlights the first view in list and also registers the second view, so list
     * must hold at least two views. It runs while the current step value is 2 or less, that is
     * after NONE, STEP_ONE or a repeat of STEP_TWO.
     */
    public void createStepTwoHighlight(List<View> list) {
        if (((BaseApplication) BaseApplication.getInstance()).isHasFinishHomeEditGuide()) {
            return;
        }

        // For example, once STEP_TEXT_CHANGE (3) or any later step has started, step two is
        // skipped.
        if (this.highLightType.getValue() > HighLightType.STEP_TWO.getValue()) {
            return;
        }

        if (highLight != null) {
            ((MainActivity) list.get(0).getContext()).updateViewPagerScroll(true);

            AnalyticsUtils.getInstance(BaseApplication.getInstance()).logEventMultiParams(LogEventConstants.USER_GUIDE_CLICK, "点击文本");

            this.highLightType = HighLightType.STEP_TWO;
            highLightTypeBooleanMap.put(HighLightType.STEP_TWO, true);

            highLight.autoRemove(false);
            // Clears step one's overlay before the new entries are added to the same HighLight.
            highLight.removeAll();
            highLight.setOnlyHighlightClick(true);
            RectF rectF_1 = getRectInAnchor(highLight.getAnchor(), list.get(0));
            List<HighLight.ViewListPosInfo> viewPosInfoList = new ArrayList<>();
            HighLight.ViewListPosInfo highLightViewPosInfo = new HighLight.ViewListPosInfo();
            highLightViewPosInfo.rectF = rectF_1;
            // The spotlight is 32 dp wider than the view and a fixed 48 dp tall. Example at
            // density 2: a 200 px wide view gives 264 × 96 px, shifted down by 12 px.
            highLightViewPosInfo.setWidth = list.get(0).getWidth() + DensityUtils.dip2px(list.get(0).getContext(), 32);
            highLightViewPosInfo.setHeight = DensityUtils.dip2px(list.get(0).getContext(), 48);
            // The horizontal offset is the view's own left position in the overlay, not a fraction
            // of its size.
            highLightViewPosInfo.offsetLeft = (int) rectF_1.left;
            highLightViewPosInfo.offsetTop = DensityUtils.dip2px(list.get(0).getContext(), 6);
            highLightViewPosInfo.view = list.get(0);
            highLightViewPosInfo.main = true;
            viewPosInfoList.add(highLightViewPosInfo);

            RectF rectF_2 = getRectInAnchor(highLight.getAnchor(), list.get(1));
            HighLight.ViewListPosInfo highLightViewPosInfo_2 = new HighLight.ViewListPosInfo();
            highLightViewPosInfo_2.rectF = rectF_2;
            // The second view is registered with zero size and offsets and is not main. It uses
            // only its rect and view.
            highLightViewPosInfo_2.setWidth = 0;
            highLightViewPosInfo_2.setHeight = 0;
            highLightViewPosInfo_2.offsetLeft = 0;
            highLightViewPosInfo_2.offsetTop = 0;
            highLightViewPosInfo_2.view = list.get(1);
            highLightViewPosInfo_2.main = false;
            viewPosInfoList.add(highLightViewPosInfo_2);

            // Uses a top-aligned rectangle shape with the step-2 layout; the last argument is
            // passed as false, as in step one.
            highLight.addHighLightWithSize(viewPosInfoList, R.layout.main_high_light_step_2, new OnTopPosCallback(), new RectLightTopShape(), false);
            highLight.setOnShowCallback(view -> {

                // The content slides and fades in after 550 ms. The GIF below starts loading
                // immediately.
                RelativeLayout relativeLayout = view.findViewById(R.id.layout_content);
                if (relativeLayout != null) {
                    startVerticalRevealAnimation(relativeLayout, 150, 550);

                    relativeLayout.setAlpha(0f);
                    relativeLayout.setVisibility(View.VISIBLE);

                    relativeLayout.animate()
                            .alpha(1f) // 淡入，最终透明度为 1
                            .setDuration(100) // 设置动画持续时间为 100 毫秒
                            .setInterpolator(new DecelerateInterpolator()) // 插值器
                            .setStartDelay(550)
                            .start();
                }


                ImageView imageView_1 = view.findViewById(R.id.image_one);
                if (imageView_1 != null) {

                    Glide.with(imageView_1.getContext())
                            .asGif()
                            .load(R.drawable.ic_main_highlight_step_2_1)
                            .listener(new RequestListener<GifDrawable>() {
                                @Override
                                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                                    resource.setLoopCount(3); 
                                    return false;
                                }
                            })
                            .into(imageView_1);
                }

            });

            highLight.showLight();
        }
    }

    /**
     * Text-change step, shown once per helper. When isShowGif is true, later calls swap in the
     * empty spotlight instead. The overlay auto-removes, unlike steps one and two.
     */
    public void createTextChangeHighlight(View view, boolean isShowGif) {
        if (((BaseApplication) BaseApplication.getInstance()).isHasFinishHomeEditGuide()) {
            return;
        }

        if (null != highLight) {
            // After the first run this branch always returns, whether or not it first called
            // createEmptyHighlight.
            if (Boolean.TRUE.equals(highLightTypeBooleanMap.get(HighLightType.STEP_TEXT_CHANGE))) {
                if (isShowGif) {
                    createEmptyHighlight(view);
                }
                return;
            }

            this.highLightType = HighLightType.STEP_TEXT_CHANGE;
            highLightTypeBooleanMap.put(HighLightType.STEP_TEXT_CHANGE, true);

            highLight.autoRemove(true);
            highLight.removeAll();
            highLight.setOnlyHighlightClick(true);
            // A single target is registered with addHighLight, so no custom size or offsets are
            // applied.
            highLight.addHighLight(view, R.layout.main_high_light_text_change_1, new OnTopPosCallback(), new RectLightTopShape());
            highLight.setOnShowCallback(hightLightView -> {
                RelativeLayout relativeLayout = hightLightView.findViewById(R.id.layout_content);
                if (relativeLayout != null) {
                    startVerticalRevealAnimation(relativeLayout, 150, 550);

                    relativeLayout.setAlpha(0f);
                    relativeLayout.setVisibility(View.VISIBLE);

                    relativeLayout.animate()
                            .alpha(1f) // 淡入，最终透明度为 1
                            .setDuration(100) // 设置动画持续时间为 100 毫秒
                            .setInterpolator(new DecelerateInterpolator()) // 插值器
                            .setStartDelay(550)
                            .start();

                    // The listener is attached to the same view animator right after start. It
                    // fires when the delayed fade ends, so the image fades in and its GIF starts
                    // roughly 650 ms after the tip is shown.
                    relativeLayout.animate().setListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            ImageView imageView_1 = hightLightView.findViewById(R.id.image_one);
                            if (imageView_1 != null) {

                                imageView_1.setAlpha(0f);
                                imageView_1.setVisibility(View.VISIBLE);
                                imageView_1.animate()
                                        .alpha(1f) // 淡入，最终透明度为 1
                                        .setDuration(100) // 设置动画持续时间为 100 毫秒
                                        .setInterpolator(new DecelerateInterpolator()) // 插值器
                                        .start();


                                Glide.with(imageView_1.getContext())
                                        .asGif()
                                        .load(R.drawable.ic_main_highlight_text_change_1)
                                        .listener(new RequestListener<GifDrawable>() {
                                            @Override
                                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                                                return false;
                                            }

                                            @Override
                                            public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                                                resource.setLoopCount(3); 
                                                return false;
                                            }
                                        })
                                        .into(imageView_1);
                            }
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {

                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {

                        }
                    });
                }
            });
            highLight.showLight();
        }
    }

    /**
     * Empty-text step. It is not once-only: it runs again on every call unless it is already the
     * current step and the overlay is still showing.
     */
    public void createTextEmptyHighlight(View textView) {
        if (((BaseApplication) BaseApplication.getInstance()).isHasFinishHomeEditGuide()) {
            return;
        }

        if (null != highLight) {

            // If the step is current but the overlay has been removed, it falls through and is
            // shown again.
            if (this.highLightType == HighLightType.STEP_TEXT_EMPTY) {
                if (highLight.isShowing()) {
                    return;
                }
            }

            this.highLightType = HighLightType.STEP_TEXT_EMPTY;
            highLightTypeBooleanMap.put(HighLightType.STEP_TEXT_EMPTY, true);

            highLight.autoRemove(true);
            highLight.removeAll();
            highLight.setOnlyHighlightClick(true);
            highLight.addHighLight(textView, R.layout.main_high_light_text_empty, new OnTopPosCallback(), new RectLightTopShape());
            highLight.setOnShowCallback(hightLightView -> {
                RelativeLayout relativeLayout = hightLightView.findViewById(R.id.layout_content);
                if (relativeLayout != null) {
                    startVerticalRevealAnimation(relativeLayout, 150, 550);

                    relativeLayout.setAlpha(0f);
                    relativeLayout.setVisibility(View.VISIBLE);

                    relativeLayout.animate()
                            .alpha(1f) // 淡入，最终透明度为 1
                            .setDuration(100) // 设置动画持续时间为 100 毫秒
                            .setInterpolator(new DecelerateInterpolator()) // 插值器
                            .setStartDelay(550)
                            .start();

                    relativeLayout.animate().setListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            // This GIF plays only once, and unlike the other steps the image is
                            // not faded in first.
                            ImageView mainAnimView =hightLightView.findViewById(R.id.image_one);
                            if (mainAnimView != null) {
                                Glide.with(mainAnimView.getContext())
                                        .asGif()
                                        .load(R.drawable.ic_main_highlight_text_empty_1)
                                        .listener(new RequestListener<GifDrawable>() {
                                            @Override
                                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                                                return false;
                                            }

                                            @Override
                                            public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                                                // 设置 GIF 只播放一次
                                                resource.setLoopCount(1);
                                                return false;
                                            }
                                        })
                                        .into(mainAnimView);
                            }
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {

                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {

                        }
                    });
                }
            });
            highLight.showLight();
        }
    }

    /**
     * Style, font and align step, shown once per helper and not auto-removed. The GIF waits for
     * two chained animations: the content fade (550 ms delay plus 100 ms), then the image's own
     * 100 ms fade.
     */
    public void createStyleAlignFontHighlight(View view) {
        if (((BaseApplication) BaseApplication.getInstance()).isHasFinishHomeEditGuide()) {
            return;
        }

        if (null != highLight) {
            if (Boolean.TRUE.equals(highLightTypeBooleanMap.get(HighLightType.STEP_TEXT_STYLE_FONT_ALIGN_NO_CHANGE))) {
                return;
            }

            this.highLightType = HighLightType.STEP_TEXT_STYLE_FONT_ALIGN_NO_CHANGE;
            highLightTypeBooleanMap.put(HighLightType.STEP_TEXT_STYLE_FONT_ALIGN_NO_CHANGE, true);

            highLight.autoRemove(false);
            highLight.removeAll();
            highLight.setOnlyHighlightClick(true);
            highLight.addHighLight(view, R.layout.main_high_light_style_no_change, new OnTopPosCallback(), new RectLightTopShape());
            highLight.setOnShowCallback(hightLightView -> {
                RelativeLayout relativeLayout = hightLightView.findViewById(R.id.layout_content);
                if (relativeLayout != null) {
                    startVerticalRevealAnimation(relativeLayout, 150, 550);

                    relativeLayout.setAlpha(0f);
                    relativeLayout.setVisibility(View.VISIBLE);

                    relativeLayout.animate()
                            .alpha(1f) // 淡入，最终透明度为 1
                            .setDuration(100) // 设置动画持续时间为 100 毫秒
                            .setInterpolator(new DecelerateInterpolator()) // 插值器
                            .setStartDelay(550)
                            .start();

                    relativeLayout.animate().setListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            ImageView imageView_1 = hightLightView.findViewById(R.id.image_one);
                            if (imageView_1 != null) {

                                imageView_1.setAlpha(0f);
                                imageView_1.setVisibility(View.VISIBLE);
                                imageView_1.animate()
                                        .alpha(1f) // 淡入，最终透明度为 1
                                        .setDuration(100) // 设置动画持续时间为 100 毫秒
                                        .setInterpolator(new DecelerateInterpolator()) // 插值器
                                        .start();
                                // Attached after the image fade has started. The GIF load begins
                                // only when that fade ends.
                                imageView_1.animate().setListener(
                                        new Animator.AnimatorListener() {
                                            @Override
                                            public void onAnimationStart(Animator animation) {

                                            }

                                            @Override
                                            public void onAnimationEnd(Animator animation) {
                                                Glide.with(imageView_1.getContext())
                                                        .asGif()
                                                        .load(R.drawable.ic_main_highlight_style_no_change_1)
                                                        .listener(new RequestListener<GifDrawable>() {
                                                            @Override
                                                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                                                                return false;
                                                            }

                                                            @Override
                                                            public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                                                                // 设置 GIF 只播放一次
                                                                resource.setLoopCount(1);
                                                                return false;
                                                            }
                                                        })
                                                        .into(imageView_1);
                                            }

                                            @Override
                                            public void onAnimationCancel(Animator animation) {

                                            }

                                            @Override
                                            public void onAnimationRepeat(Animator animation) {

                                            }
                                        }
                                );
                            }
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {

                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {

                        }
                    });
                }
            });
            highLight.showLight();
        }
    }

    /**
     * Edit-exit step, shown once per helper and auto-removed. textView must contain a descendant
     * with id confirm. Both the confirm button and the whole view are registered, the confirm
     * entry first and not main, so the CircleEditLightShape marks the exit button alongside the
     * edited view.
     */
    public void createTextEditExitHighlight(View textView) {

        if (((BaseApplication) BaseApplication.getInstance()).isHasFinishHomeEditGuide()) {
            return;
        }

        if (null != highLight) {

            if (Boolean.TRUE.equals(highLightTypeBooleanMap.get(HighLightType.STEP_EDIT_EXIT))) {
                return;
            }

            this.highLightType = HighLightType.STEP_EDIT_EXIT;
            highLightTypeBooleanMap.put(HighLightType.STEP_EDIT_EXIT, true);

            highLight.autoRemove(true);
            highLight.removeAll();

            // Looked up inside textView, not in the activity, so the confirm button must be part
            // of the passed view's own hierarchy.
            View rightMenuExitView = textView.findViewById(R.id.confirm);

            RectF rectF_confirm = getRectInAnchor(highLight.getAnchor(), rightMenuExitView);
            List<HighLight.ViewListPosInfo> viewPosInfoList_confirm = new ArrayList<>();
            HighLight.ViewListPosInfo highLightViewPosInfo_confirm = new HighLight.ViewListPosInfo();
            highLightViewPosInfo_confirm.rectF = rectF_confirm;
            highLightViewPosInfo_confirm.setWidth = 0;
            highLightViewPosInfo_confirm.setHeight = 0;
            highLightViewPosInfo_confirm.offsetLeft = 0;
            highLightViewPosInfo_confirm.offsetTop = 0;
            highLightViewPosInfo_confirm.view = rightMenuExitView;
            highLightViewPosInfo_confirm.main = false;
            viewPosInfoList_confirm.add(highLightViewPosInfo_confirm);

            RectF rectF_view = getRectInAnchor(highLight.getAnchor(), textView);
            HighLight.ViewListPosInfo highLightViewPosInfo_view = new HighLight.ViewListPosInfo();
            highLightViewPosInfo_view.rectF = rectF_view;
            highLightViewPosInfo_view.setWidth = 0;
            highLightViewPosInfo_view.setHeight = 0;
            highLightViewPosInfo_view.offsetLeft = 0;
            highLightViewPosInfo_view.offsetTop = 0;
            highLightViewPosInfo_view.view = textView;
            highLightViewPosInfo_view.main = true;
            viewPosInfoList_confirm.add(highLightViewPosInfo_view);

            highLight.setOnlyHighlightClick(true);
            highLight.addHighLightWithSize(viewPosInfoList_confirm,
                    R.layout.main_high_light_text_exit_normal, new OnTopPosCallback(), new CircleEditLightShape(), false);

            highLight.setOnShowCallback(hightLightView -> {
                RelativeLayout relativeLayout = hightLightView.findViewById(R.id.layout_content);
                if (relativeLayout != null) {

                    startVerticalRevealAnimation(relativeLayout, 150, 550);

                    relativeLayout.setAlpha(0f);
                    relativeLayout.setVisibility(View.VISIBLE);

                    relativeLayout.animate()
                            .alpha(1f) // 淡入，最终透明度为 1
                            .setDuration(100) // 设置动画持续时间为 100 毫秒
                            .setInterpolator(new DecelerateInterpolator()) // 插值器
                            .setStartDelay(550)
                            .start();

                    relativeLayout.animate().setListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            ImageView mainAnimView =hightLightView.findViewById(R.id.image_one);
                            if (mainAnimView != null) {
                                // This step reuses the text-change GIF, with 3 loops.
                                Glide.with(mainAnimView.getContext())
                                        .asGif()
                                        .load(R.drawable.ic_main_highlight_text_change_1)
                                        .listener(new RequestListener<GifDrawable>() {
                                            @Override
                                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                                                return false;
                                            }

                                            @Override
                                            public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                                                resource.setLoopCount(3); 
                                                return false;
                                            }
                                        })
                                        .into(mainAnimView);
                            }
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {

                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {

                        }
                    });



                }
            });
            highLight.showLight();
        }
    }

    /**
     * First popup-menu step: points at textView, positioned relative to the popup menu, and shows
     * a ring animation. Tapping it moves on to step two of the popup. Unlike most steps it checks
     * neither the step map nor highLight for null, and it refuses only an immediate repeat of
     * itself.
     */
    public void createTextPopWindowHighlightOne(JingLabelInfo jingLabelInfo, View textView, PopupMenuView popupMenuView) {

        if (((BaseApplication) BaseApplication.getInstance()).isHasFinishHomeEditGuide()) {
            return;
        }

        if (this.highLightType.getValue() == HighLightType.STEP_TEXT_POP_WINDOW_ONE.getValue()) {
            return;
        }

        this.highLightType = HighLightType.STEP_TEXT_POP_WINDOW_ONE;



        highLight.autoRemove(false);
        // This step passes true to intercept and turns off highlight-only clicks. The
        // continuous-label and align tips later pass false to intercept.
        highLight.intercept(true);
        highLight.setOnlyHighlightClick(false);
        highLight.removeAll();

        int popOffsetY_2;

        // When the pop layout's site mode is 3 the base offset is 0. In every other mode it is the
        // popup content's height.
        if (popupMenuView.getPopLayout().getSiteMode() == 3) {
            popOffsetY_2 = 0;
        } else {
            popOffsetY_2 = popupMenuView.getContentView().getHeight();
        }

        RectF rectF = getRectInAnchor(highLight.getAnchor(), textView);

        MainActivity mainActivity = ((MainActivity) textView.getContext());
        ViewsEditorLayout viewsEditorLayout = mainActivity.findViewById(R.id.viewsEditorLayout);
        RectF rectFEditor = getRectInAnchor(highLight.getAnchor(), viewsEditorLayout);

        // If the text view lies outside the editor's bounds, the offset is recomputed from the
        // editor edge instead of the popup. rectF.top + rectF.height() equals rectF.bottom.
        if (rectF.bottom > rectFEditor.bottom) {
            // Below the editor, the offset is editor bottom minus view bottom. Example: editor
            // bottom 1000 and view top 1050 with height 80 give -130.
            popOffsetY_2 = (int) (rectFEditor.bottom - rectF.top - rectF.height());
        } else if (rectF.bottom < rectFEditor.top) {
            // Above the editor, the popup height is added back. Example: editor top 200, popup
            // 300, view top 50 and height 100 give 350.
            popOffsetY_2 = (int) (rectFEditor.top + popupMenuView.getContentView().getHeight() - rectF.top - rectF.height());
        }

        highLight.addHighLightForBw(textView, R.layout.main_high_light_pop_point,
                new OnBottomPosCallback(popOffsetY_2),
                new RectLightShape(), true, 0);
        highLight.setOnShowCallback(view -> {
            LinearLayout linearLayout = view.findViewById(R.id.layout_anim);
            if (linearLayout != null) {
                startVerticalRevealAnimation(linearLayout, 150, 550);

                linearLayout.setAlpha(0f);
                linearLayout.setVisibility(View.VISIBLE);

                linearLayout.animate()
                        .alpha(1f) // 淡入，最终透明度为 1
                        .setDuration(100) // 设置动画持续时间为 100 毫秒
                        .setInterpolator(new DecelerateInterpolator()) // 插值器
                        .setStartDelay(550)
                        .start();
            }



            // The layout must contain a MainAnimView with id layout_content. There is no null
            // check, so a layout without it throws here.
            MainAnimView mainAnimView = view.findViewById(R.id.layout_content);
            mainAnimView.startRingAnimation();

            // Tapping the pointer clears this overlay and opens the second popup step for the same
            // view and menu.
            mainAnimView.setOnClickListener(v -> {
                highLight.removeAll();
                createTextPopWindowHighlightTwo(jingLabelInfo, textView, popupMenuView);
            });
        });
        highLight.showLight();
    }


    /**
     * Second popup-menu step, shown in a new HighLightDialog. The dialog is not stored in a field,
     * so clear() and isShowHighLight do not see it. Clicks stay disabled until the hand animation
     * is positioned. Clicking or dismissing the dialog ends the guide.
     */
    public void createTextPopWindowHighlightTwo(JingLabelInfo jingLabelInfo, View textView, PopupMenuView popupMenuView) {

        if (((BaseApplication) BaseApplication.getInstance()).isHasFinishHomeEditGuide()) {
            return;
        }

        if (this.highLightType.getValue() == HighLightType.STEP_TEXT_POP_WINDOW_TWO.getValue()) {
            return;
        }

        this.highLightType = HighLightType.STEP_TEXT_POP_WINDOW_TWO;

        HighLightDialog highLightDialog = new HighLightDialog(textView.getContext());

        // The dialog's mask colour is fully transparent in ARGB, so the screen is not darkened.
        // Only the hand and the highlight are drawn.
        highLightDialog.autoRemove(true);
        highLightDialog.intercept(true);
        highLightDialog.setCanCLick(false);
        highLightDialog.setOnlyHighlightClick(false);
        highLightDialog.maskColor(Color.parseColor("#00000000"));

        highLightDialog.removeAll();

        RectF rectF = getRectInAnchor(highLightDialog.getAnchor(), textView);
        // By default the hand sits half the view's height away. The value is negated when passed
        // to OnBottomPosCallback.
        int popOffsetY_2 = (int)(rectF.height() / 2);

        MainActivity mainActivity = ((MainActivity) textView.getContext());
        ViewsEditorLayout viewsEditorLayout = mainActivity.findViewById(R.id.viewsEditorLayout);
        RectF rectFEditor = getRectInAnchor(highLightDialog.getAnchor(), viewsEditorLayout);

        // Outside the editor, the offset is derived from the editor edges. Example: editor bottom
        // 1000, view top 1020, height 80 and popup 200 give -300, which is passed as +300.
        if (rectF.bottom > rectFEditor.bottom) {
            popOffsetY_2 = (int) (rectFEditor.bottom - rectF.top - rectF.height() - popupMenuView.getContentView().getHeight());
        } else if (rectF.bottom < rectFEditor.top) {
            // Example: editor top 200, view top 50 and height 100 give 50, which is passed as -50.
            popOffsetY_2 = (int) (rectFEditor.top - rectF.top - rectF.height());
        }

        highLightDialog.addHighLightForBw(textView, R.layout.main_high_light_pop_hand_vertical,
                new OnBottomPosCallback(-popOffsetY_2),
                new RectLightShape(), true, 0);
        highLightDialog.setOnShowCallback(view -> {




            LinearLayout linearLayout = view.findViewById(R.id.layout_anim);
            if (linearLayout != null) {
                startVerticalRevealAnimation(linearLayout, 150, 550);

                linearLayout.setAlpha(0f);
                linearLayout.setVisibility(View.VISIBLE);

                linearLayout.animate()
                        .alpha(1f) // 淡入，最终透明度为 1
                        .setDuration(100) // 设置动画持续时间为 100 毫秒
                        .setInterpolator(new DecelerateInterpolator()) // 插值器
                        .setStartDelay(550)
                        .start();

                linearLayout.animate().setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // Posted so the textView's location is measured after the revealed layout
                        // has been laid out. If the location is null, the method returns before
                        // enabling clicks, so the dialog stays unclickable.
                        linearLayout.post(() -> {
                            RectF rect = ViewUtils.getLocationInOverlay(textView, view);
                            if (null == rect) {
                                return;
                            }

                            // Horizontal centre of the text view in the show view's coordinates,
                            // used as the hand's starting x.
                            int x = (int) (rect.left + rect.width() / 2f);
                            LottieAnimationView lottieAnimationView = view.findViewById(R.id.lottie_view);
                            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) lottieAnimationView.getLayoutParams();
                            // Keeps the hand inside the view. Example: view width 1080, hand width
                            // 200, x 950 gives 880. The margin is then 880 minus 12 dp, which is
                            // 856 px at density 2.
                            x = x + layoutParams.width > view.getWidth() ? view.getWidth() - layoutParams.width : x;
                            layoutParams.leftMargin = x - DensityUtils.dip2px(textView.getContext(), 12);

                            lottieAnimationView.setImageAssetsFolder("anim/hand_vertical/images");
                            lottieAnimationView.setAnimation("anim/hand_vertical/data.json");

                            // A repeat count of -1 is Lottie's infinite repeat, so the hand keeps
                            // moving until the dialog goes away.
                            lottieAnimationView.setRepeatCount(-1);
                            lottieAnimationView.playAnimation();

                            // The ring on a CustomView target is flagged and started here and
                            // stopped by the remove callback below.
                            if (textView instanceof CustomView) {
                                ((CustomView) textView).setRingAnimationStarted(true);
                                ((CustomView) textView).startRingAnimation();
                            }

                            // Only now can a click on the dialog reach the click callback.
                            highLightDialog.setCanCLick(true);
                        });

                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });
            }




        });

        highLightDialog.setOnRemoveCallback(() -> {
            if (textView instanceof CustomView) {
                ((CustomView) textView).setRingAnimationStarted(false);
                ((CustomView) textView).stopRingAnimation();
            }
        });
        // Clicking the dialog stores the finished-guide flag, makes the popup menu touchable
        // again, may show the continuous-label tip, then asks the activity to connect a device.
        highLightDialog.setClickCallback(() -> {
            CacheUtils.KEY_HOME_EDIT_GUIDE.putValue(true, BaseApplication.getInstance());

            popupMenuView.setTouchable(true);
            popupMenuView.update();

            MainActivity mainActivity2 = (MainActivity) (textView.getContext());
            LinearLayoutVisibleView visibleView = mainActivity2.findViewById(R.id.labelSizeLayout);
            View tipsView = mainActivity2.findViewById(R.id.labelSizeNewTips);
            if (visibleView.getVisibility() == View.VISIBLE && CommonUtils.isViewVisibleOnScreen(visibleView)) {
                if (null != jingLabelInfo && !jingLabelInfo.isGapLabel()) {
                    //连续纸处理
                    showDdfLengthTips(visibleView, tipsView);
                }
            }
            mainActivity2.connectDevice();
        });

        highLightDialog.show();

        // Set after show, so the listener covers every later dismissal and repeats the click
        // callback's finishing steps.
        highLightDialog.setOnDismissListener(dialog -> {
            CacheUtils.KEY_HOME_EDIT_GUIDE.putValue(true, BaseApplication.getInstance());
            popupMenuView.setTouchable(true);
            popupMenuView.update();

            MainActivity mainActivity2 = (MainActivity) (textView.getContext());
            LinearLayoutVisibleView visibleView = mainActivity2.findViewById(R.id.labelSizeLayout);
            View tipsView = mainActivity2.findViewById(R.id.labelSizeNewTips);
            if (visibleView.getVisibility() == View.VISIBLE && CommonUtils.isViewVisibleOnScreen(visibleView)) {
                if (null != jingLabelInfo && !jingLabelInfo.isGapLabel()) {
                    //连续纸处理
                    showDdfLengthTips(visibleView, tipsView);
                }
            }
            mainActivity2.connectDevice();
        });
    }


    /**
     * Closes the editor's popup, then chooses a continuous-label tip. If
     * KEY_HAS_SHOW_CONTINUE_LABEL_CHANGE is already stored it tries the move tip, otherwise the
     * new tip. The new tip stores both this flag and the move flag, so after it has been shown the
     * move tip's own flag check also returns early.
     */
    public void showDdfLengthTips(View view, View newIconView) {
        viewStepsManager.getEditorActivity().dismissPop();
        boolean hasShowMove = CacheUtils.KEY_HAS_SHOW_CONTINUE_LABEL_CHANGE.getValue(BaseApplication.getInstance());
        if (hasShowMove) {
            createDdfLengthMoveTips(view, newIconView);
        } else {
            createDdfLengthNewTips(view);
        }
    }

    /**
     * Move tip for continuous labels. It runs only after the guide is finished and only while its
     * own flag is unset. It spotlights the label-size row with a padded rounded rectangle and
     * shows newIconView while the tip is up. Clicks stay off until the content's fade ends or is
     * cancelled.
     */
    public void createDdfLengthMoveTips(View view, View newIconView) {
        if (!((BaseApplication) BaseApplication.getInstance()).isHasFinishHomeEditGuide()) {
            return;
        }
        boolean hasShowMove = CacheUtils.KEY_HAS_SHOW_CONTINUE_LABEL_CHANGE_MOVE.getValue(BaseApplication.getInstance());
        if (hasShowMove) {
            return;
        }
        if (null != highLight) {

            highLight.autoRemove(true);
            highLight.intercept(false);
            highLight.setCanClick(false);
            highLight.setOnlyHighlightClick(false);
            // In ARGB this mask has an alpha of 0x80, so the screen is dimmed by roughly half. The
            // popup steps use a fully transparent mask instead.
            highLight.maskColor(Color.parseColor("#80000000"));


            highLight.removeAll();
            RectF rectF = getRectInAnchor(highLight.getAnchor(), view);
            List<HighLight.ViewListPosInfo> viewPosInfoList = new ArrayList<>();
            HighLight.ViewListPosInfo viewListPosInfo1 = new HighLight.ViewListPosInfo();
            // The spotlight is padded by 10 dp on every side and is at least 40 dp tall. At
            // density 2 a 300×40 px row gives 340×80. A 300×20 px row gives max(60, 80) = 80.
            int padding = DensityUtils.dip2px(view.getContext(), 10);
            viewListPosInfo1.rectF = rectF;
            viewListPosInfo1.setWidth = (int) rectF.width() + 2 * padding;
            viewListPosInfo1.setHeight = Math.max(((int) rectF.height() + 2 * padding), DensityUtils.dip2px(view.getContext(), 40));
            viewListPosInfo1.offsetLeft = padding;
            viewListPosInfo1.offsetTop = padding;
            viewListPosInfo1.view = view;
            viewListPosInfo1.main = true;
            viewPosInfoList.add(viewListPosInfo1);


            RectLightShape rectLightShape = new RectLightShape(0f, 0, 0, 12f, 12f);

            highLight.addHighLightWithSize(viewPosInfoList, R.layout.layout_high_ddf_length_move, new OnBottomPosCallback(0f, 0f), rectLightShape, false);
            // newIconView is hidden again whenever this overlay is removed.
            highLight.setOnRemoveCallback(() -> {
                newIconView.setVisibility(View.GONE);
            });
            highLight.setOnShowCallback(new HighLightInterface.OnShowCallback() {
                @Override
                public void onShow(HightLightView hightLightView) {
                    RelativeLayout textViewNext = hightLightView.findViewById(R.id.highDdfAnim);
                    if (null != textViewNext) {

                        startVerticalRevealAnimation(textViewNext, 150, 550);




                        textViewNext.setAlpha(0f);
                        textViewNext.setVisibility(View.VISIBLE);

                        textViewNext.animate()
                                .alpha(1f) // 淡入，最终透明度为 1
                                .setDuration(100) // 设置动画持续时间为 100 毫秒
                                .setInterpolator(new DecelerateInterpolator()) // 插值器
                                .setStartDelay(550)
                                .start();

                        textViewNext.animate().setListener(new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animator animation) {
                                // Clicks are enabled on both end and cancel, so a cancelled
                                // animation cannot leave the tip stuck unclickable.
                                highLight.setCanClick(true);
                            }

                            @Override
                            public void onAnimationCancel(Animator animation) {
                                highLight.setCanClick(true);
                            }

                            @Override
                            public void onAnimationRepeat(Animator animation) {

                            }
                        });

                    }
                }
            });
            // The flag is stored before the overlay is shown, so the tip counts as seen once it
            // has been started.
            CacheUtils.KEY_HAS_SHOW_CONTINUE_LABEL_CHANGE_MOVE.putValue(true, BaseApplication.getInstance());
            highLight.showLight();
            newIconView.setVisibility(View.VISIBLE);
        }
    }


    /**
     * New tip for continuous labels. It runs only after the guide is finished and only once. Its
     * detail button closes the tip and opens the label tool. It stores both continuous-label
     * flags.
     */
    public void createDdfLengthNewTips(View view) {
        if (!((BaseApplication) BaseApplication.getInstance()).isHasFinishHomeEditGuide()) {
            return;
        }

        boolean hasShow = CacheUtils.KEY_HAS_SHOW_CONTINUE_LABEL_CHANGE.getValue(BaseApplication.getInstance());
        if (hasShow) {
            return;
        }

        // Stored before the null check, so the move tip is suppressed even if the overlay is null
        // and nothing is shown.
        CacheUtils.KEY_HAS_SHOW_CONTINUE_LABEL_CHANGE_MOVE.putValue(true, BaseApplication.getInstance());

        if (null != highLight) {
            highLight.autoRemove(true);
            highLight.intercept(false);
            highLight.setCanClick(false);
            highLight.setOnlyHighlightClick(false);
            highLight.maskColor(Color.parseColor("#80000000"));

            highLight.removeAll();
            RectF rectF = getRectInAnchor(highLight.getAnchor(), view);
            List<HighLight.ViewListPosInfo> viewPosInfoList = new ArrayList<>();
            HighLight.ViewListPosInfo viewListPosInfo1 = new HighLight.ViewListPosInfo();
            int padding = DensityUtils.dip2px(view.getContext(), 10);
            viewListPosInfo1.rectF = rectF;
            viewListPosInfo1.setWidth = (int) rectF.width() + 2 * padding;
            viewListPosInfo1.setHeight = Math.max(((int) rectF.height() + 2 * padding), DensityUtils.dip2px(view.getContext(), 40));
            viewListPosInfo1.offsetLeft = padding;
            viewListPosInfo1.offsetTop = padding;
            viewListPosInfo1.view = view;
            viewListPosInfo1.main = true;
            viewPosInfoList.add(viewListPosInfo1);

            RectLightShape rectLightShape = new RectLightShape(0f, 0, 0, 12f, 12f);


            highLight.addHighLightWithSize(viewPosInfoList, R.layout.layout_high_ddf_length_new, new OnBottomPosCallback(0f, 0f), rectLightShape, false);
            highLight.setOnShowCallback(new HighLightInterface.OnShowCallback() {
                @Override
                public void onShow(HightLightView hightLightView) {
                    View textViewNext = hightLightView.findViewById(R.id.highLightToLabelDetail);
                    if (null != textViewNext) {
                        // The context is checked with instanceof before the cast, so a
                        // non-MainActivity context only closes the tip.
                        textViewNext.setOnClickListener(v -> {
                            highLight.removeAll();
                            Context context = view.getContext();
                            if (null != context && context instanceof MainActivity) {
                                ((MainActivity) context).showLabelTool();
                            }

                        });
                    }

                    RelativeLayout textViewNext_2 = hightLightView.findViewById(R.id.highDdfAnim);
                    if (null != textViewNext_2) {

                        startVerticalRevealAnimation(textViewNext_2, 150, 550);


                        textViewNext_2.setAlpha(0f);
                        textViewNext_2.setVisibility(View.VISIBLE);

                        textViewNext_2.animate()
                                .alpha(1f) // 淡入，最终透明度为 1
                                .setDuration(100) // 设置动画持续时间为 100 毫秒
                                .setInterpolator(new DecelerateInterpolator()) // 插值器
                                .setStartDelay(550)
                                .start();

                        textViewNext_2.animate().setListener(new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animator animation) {
                                highLight.setCanClick(true);
                            }

                            @Override
                            public void onAnimationCancel(Animator animation) {
                                highLight.setCanClick(true);
                            }

                            @Override
                            public void onAnimationRepeat(Animator animation) {

                            }
                        });

                    }

                    // The layout must contain a MainAnimView with id layout_anim. There is no null
                    // check.
                    MainAnimView mainAnimView = hightLightView.findViewById(R.id.layout_anim);
                    mainAnimView.startRingAnimation();
                }
            });

            CacheUtils.KEY_HAS_SHOW_CONTINUE_LABEL_CHANGE.putValue(true, BaseApplication.getInstance());
            highLight.showLight();
        }
    }

    /**
     * Width tip for continuous labels, shown in its own dialog. It runs only when the guide is
     * finished, the shared overlay is not showing, the continuous-label tip has been shown, and
     * this tip has not been shown before. For 2 seconds the dialog cannot be cancelled or clicked.
     */
    public void createContinueLabelWidthHighlight(View view) {
        if (!((BaseApplication) BaseApplication.getInstance()).isHasFinishHomeEditGuide()) {
            return;
        }

        if (null != highLight && highLight.isShowing()) {
            return;
        }

        boolean hasShowMove = CacheUtils.KEY_HAS_SHOW_CONTINUE_LABEL_CHANGE.getValue(BaseApplication.getInstance());
        if (!hasShowMove) {
            return;
        }

        boolean hasShow = CacheUtils.KEY_HAS_SHOW_CONTINUE_LABEL_LENGTH_CHANGE.getValue(BaseApplication.getInstance());
        if (hasShow) {
            return;
        }

        HighLightDialog popupWindow = new HighLightDialog(view.getContext());
        //设置高亮移除的方式
        popupWindow.autoRemove(false);
        popupWindow.setCanceledOnTouchOutside(false);
        popupWindow.setCancelable(false);
        popupWindow.intercept(true);
        popupWindow.setCanCLick(false);
        popupWindow.setOnlyHighlightClick(false);
        //高亮区域外的背景颜色，背景是透明色
        popupWindow.maskColor(Color.parseColor("#00000000"));
        // Because the mask is transparent, the darkening comes from the window's 30% dim behind
        // the dialog instead.
        popupWindow.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        WindowManager.LayoutParams attributes = popupWindow.getWindow().getAttributes();
        attributes.dimAmount = 0.30f;
        popupWindow.getWindow().setAttributes(attributes);
        //传入一个布局文件，和定位回调
        popupWindow.addHighLightForBw(view, R.layout.main_high_light_continue_two,
                new OnBottomPosCallback(-view.getHeight()), new RectLightShape(false), true, 0);
        popupWindow.setOnShowCallback(new HighLightInterface.OnShowCallback() {
            @Override
            public void onShow(HightLightView hightLightView) {
                LinearLayout linearLayout = hightLightView.findViewById(R.id.layout_anim);
                if (linearLayout != null) {
                    startVerticalRevealAnimation(linearLayout, 150, 550);

                    linearLayout.setAlpha(0f);
                    linearLayout.setVisibility(View.VISIBLE);

                    linearLayout.animate()
                            .alpha(1f) // 淡入，最终透明度为 1
                            .setDuration(100) // 设置动画持续时间为 100 毫秒
                            .setInterpolator(new DecelerateInterpolator()) // 插值器
                            .setStartDelay(550)
                            .start();
                }


                // The layout must contain the Lottie view, since it is used without a null check.
                // It plays a horizontal hand animation with infinite repeats.
                LottieAnimationView lottieAnimationView = hightLightView.findViewById(R.id.lottie_view);
                lottieAnimationView.setImageAssetsFolder("anim/hand_hori/images");
                lottieAnimationView.setAnimation("anim/hand_hori/data.json");

                lottieAnimationView.setRepeatCount(-1);
                lottieAnimationView.playAnimation();
            }
        });
        popupWindow.show();

        // Marked as shown right after show, so it will not appear again even if it is closed
        // early.
        CacheUtils.KEY_HAS_SHOW_CONTINUE_LABEL_LENGTH_CHANGE.putValue(true, BaseApplication.getInstance());

        // After 2 seconds, and only if the dialog is still up, it becomes auto-removable,
        // cancellable by back or an outside touch, and clickable.
        view.postDelayed(() -> {
            if (popupWindow.isShowing()) {
                popupWindow.autoRemove(true);
                popupWindow.setCanceledOnTouchOutside(true);
                popupWindow.setCancelable(true);
                popupWindow.setCanCLick(true);
            }
        }, 2000);
    }


    /**
     * Swaps the current spotlight for the empty-layout tip on the given view and marks
     * STEP_EDIT_NONE. It only configures autoRemove and sets no show callback of its own. Any
     * exception from the overlay is printed and swallowed.
     */
    public void createEmptyHighlight(View view) {
        if (((BaseApplication) BaseApplication.getInstance()).isHasFinishHomeEditGuide()) {
            return;
        }
        if (null != highLight) {

            try {
                this.highLightType = HighLightType.STEP_EDIT_NONE;

                highLight.autoRemove(false);

                // Logs the numeric step value, which is 7 here, at error level.
                Timber.e("highLightType: %s", highLightType.getValue());

                highLight.removeAll();

                highLight.addHighLight(view, R.layout.main_high_light_empty, new OnTopPosCallback(), new RectLightShape());
                highLight.showLight();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Forwards to the shared overlay's updateData. The dialog-based steps are not affected.
     */
    public void updateHighlight() {
        if (null != highLight) {
            highLight.updateData();
        }
    }

    /**
     * Reports only the shared overlay. Dialogs from the second popup step and the width tip are
     * not counted.
     */
    public boolean isShowHighLight() {
        if (null != highLight) {
            return highLight.isShowing();
        } else {
            return false;
        }
    }

    /**
     * Returns the target's bounds in the overlay's coordinates. If that location is null, it falls
     * back to the target's location within the anchor view.
     */
    private RectF getRectInAnchor(View anchor, View target) {
        RectF rect = ViewUtils.getLocationInOverlay(target, anchor);
        if (rect == null) {
            rect = new RectF(ViewUtils.getLocationInView(anchor, target));
        }
        return rect;
    }

    /**
     * Align tip. It runs only after the guide is finished, on every call, with no once-only flag.
     * The tip is placed 368 dp above the view's bottom reference, which is -1104 px at density 3.
     * Clicks stay off until the content's fade ends or is cancelled.
     */
    public void createAlignHighlight(View view) {
        if (!((BaseApplication) BaseApplication.getInstance()).isHasFinishHomeEditGuide()) {
            return;
        }
        if (null != highLight) {
            this.highLightType = HighLightType.STEP_ALIGN;

            highLight.autoRemove(true);
            highLight.intercept(false);
            highLight.setCanClick(false);
            highLight.setOnlyHighlightClick(false);
            // A transparent mask, so this tip does not darken the screen.
            highLight.maskColor(Color.parseColor("#00000000"));
            highLight.removeAll();
            int mOffsetY = -DensityUtils.dip2px(view.getContext(), 368);
            highLight.addHighLightForBw(view, R.layout.main_high_light_align_layout, new OnBottomPosCallback(mOffsetY, 0f), new RectLightShape(), true, 0);
            highLight.setOnShowCallback(new HighLightInterface.OnShowCallback() {
                @Override
                public void onShow(HightLightView hightLightView) {
                    LinearLayout textViewNext = hightLightView.findViewById(R.id.layout_content);
                    if (null != textViewNext) {

                        startVerticalRevealAnimation(textViewNext, 150, 550);


                        textViewNext.setAlpha(0f);
                        textViewNext.setVisibility(View.VISIBLE);

                        textViewNext.animate()
                                .alpha(1f) // 淡入，最终透明度为 1
                                .setDuration(100) // 设置动画持续时间为 100 毫秒
                                .setInterpolator(new DecelerateInterpolator()) // 插值器
                                .setStartDelay(550)
                                .start();

                        textViewNext.animate().setListener(new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animator animation) {
                                highLight.setCanClick(true);
                            }

                            @Override
                            public void onAnimationCancel(Animator animation) {
                                highLight.setCanClick(true);
                            }

                            @Override
                            public void onAnimationRepeat(Animator animation) {

                            }
                        });

                    }
                }
            });
            highLight.showLight();
        }
    }

    /**
     * Removes only the shared overlay. highLightType and the step map are left unchanged, so
     * already-seen steps stay suppressed.
     */
    public void clear() {
        if (null != highLight) {
            highLight.removeAll();
        }
    }

    public HighLightType getHighLightType() {
        return highLightType;
    }

    /**
     * Step identifiers with increasing values. Step two rejects any value above STEP_TWO's, and
     * the popup steps compare values for equality. A new entry's value therefore decides which
     * guards it passes.
     */
    public enum HighLightType {
        NONE(0),
        STEP_ONE(1),
        STEP_TWO(2),
        STEP_TEXT_CHANGE(3),
        STEP_TEXT_EMPTY(4),
        STEP_TEXT_STYLE_FONT_ALIGN_NO_CHANGE(5),
        STEP_EDIT_EXIT(6),
        STEP_EDIT_NONE(7),
        STEP_TEXT_POP_WINDOW_ONE(8),
        STEP_TEXT_POP_WINDOW_TWO(9),
        STEP_ALIGN(10),;
        private final int value;

        HighLightType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * Slides targetView up from 20 dp below its place to its resting position, linearly over
     * continueTime ms after delayTime ms. Posting defers the start until the current layout work
     * has run. Example at density 2: translationY goes from 40 to 0.
     */
    private void startVerticalRevealAnimation(View targetView, int continueTime, int delayTime) {
        targetView.post(() -> {
            ObjectAnimator animator = ObjectAnimator.ofFloat(targetView, "translationY", DensityUtils.dip2px(targetView.getContext(), 20), 0);
            animator.setDuration(continueTime);
            animator.setStartDelay(delayTime);
            animator.setInterpolator(new LinearInterpolator());
            animator.start();
        });
    }
}
