/*
 * Provides the alignment panel of the editor's settings: two radio buttons decide whether the six
 * edge and centre alignments act relative to the label or relative to the selected objects.
 * Equal-spacing buttons appear only in object mode when three or more views are selected. A click
 * forwards one ViewAlign to ISettingAlignInterface. Holding a nudge arrow calls it again every 50
 * ms, collects the returned position maps and hands them back once on release. The host sets the
 * interface first, feeds selection changes through updateViewCount and updateAlignParams, and
 * calls restore to let automatic mode switching resume.
 */
package com.ixvodor.wewinprinterprofessional.activities.tools;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.base.model.constants.LogEventConstants;
import com.ixvodor.views_editor_layout.views.child_view.CustomAllAttributeManager;
import com.ixvodor.views_editor_layout.views.child_view.CustomView;
import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.activities.BaseApplication;
import com.ixvodor.wewinprinterprofessional.activities.tools.ISettingAlignInterface.ViewAlign;
import com.ixvodor.wewinprinterprofessional.databinding.LayoutAlignParamsBinding;
import com.ixvodor.wewinprinterprofessional.utils.AnalyticsUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class SettingAlignParamsLayout extends RelativeLayout {

    /**
     * The click and timer code call this directly, so it must be set before any button of the
     * panel is used.
     */
    private ISettingAlignInterface mISettingAlignInterface;

    public void setISettingAlignInterface(ISettingAlignInterface iSettingAlignInterface) {
        this.mISettingAlignInterface = iSettingAlignInterface;
    }

    /**
     * Besides the binding, the panel keeps four fields. viewCount is the selection size.
     * checkByUser marks a mode the user picked. currentAlign is 0 for label mode and 1 for object
     * mode. hashMapList holds the maps collected during one held nudge.
     */
    private LayoutAlignParamsBinding binding;

    //当前选择的图层数量
    private int viewCount = 0;
    //是否点击改变的对齐
    private boolean checkByUser = false;
    //当前的对齐方式
    private int currentAlign = 0;
    //当前组件的坐标集合
    private List<HashMap<CustomView, CustomAllAttributeManager>> hashMapList;

    /**
     * This is the nearest SettingBaseLayout ancestor within five levels, found after construction.
     * It stays null if there is none, and then markAttributeChangeAlign does nothing.
     */
    private SettingBaseLayout settingBaseLayout;

    public SettingAlignParamsLayout(Context context) {
        this(context, null);
    }

    public SettingAlignParamsLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SettingAlignParamsLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init();
    }

    private void init() {
        // The binding is inflated without a parent and added afterwards, so the root's layout
        // params are set explicitly to fill the width and wrap the height.
        binding = LayoutAlignParamsBinding.inflate(LayoutInflater.from(getContext()));
        //添加到父布局中显示
        addView(binding.getRoot());
        binding.getRoot().setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        //单选事件
        binding.layoutTitleGroup.setOnCheckedChangeListener((group, checkedId) -> {
            // Any checked id other than the label radio counts as object mode (1); only the label
            // radio gives label mode (0).
            currentAlign = checkedId == R.id.radio_align_label ? 0 : 1;
            if (currentAlign == 0) {
                binding.layoutEquid.setVisibility(View.GONE);
            } else {
                // Equal spacing needs at least three views: with viewCount 2 the row is hidden,
                // with 3 it is shown.
                binding.layoutEquid.setVisibility(viewCount < 3 ? View.GONE : View.VISIBLE);
            }
        });
        //点击事件
        binding.radioAlignObject.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // This marks the coming check change as the user's own, so updateAlignParams stops
                // overriding it. Returning false lets the radio button still handle the touch and
                // become checked.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    checkByUser = true;
                }
                return false;
            }
        });
        binding.radioAlignLabel.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Sets the same user-choice marker as the object radio, so touching either radio
                // keeps the user's mode.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    checkByUser = true;
                }
                return false;
            }
        });

        //微调事件
        binding.textAlignMoveLeft.setOnTouchListener(new OnMovingTouchListener(ISettingAlignInterface.ViewAlign.LEFT));
        binding.textAlignMoveRight.setOnTouchListener(new OnMovingTouchListener(ISettingAlignInterface.ViewAlign.RIGHT));
        binding.textAlignMoveUp.setOnTouchListener(new OnMovingTouchListener(ISettingAlignInterface.ViewAlign.UP));
        binding.textAlignMoveDown.setOnTouchListener(new OnMovingTouchListener(ISettingAlignInterface.ViewAlign.DOWN));

        //点击对齐事件
        binding.textAlignLeft.setOnClickListener(OnAlignClickListener);
        binding.textAlignRight.setOnClickListener(OnAlignClickListener);
        binding.textAlignTop.setOnClickListener(OnAlignClickListener);
        binding.textAlignBottom.setOnClickListener(OnAlignClickListener);
        binding.textAlignVertical.setOnClickListener(OnAlignClickListener);
        binding.textAlignHorizontal.setOnClickListener(OnAlignClickListener);
        binding.textAlignEquidHorizontal.setOnClickListener(OnAlignClickListener);
        binding.textAlignEquidVertical.setOnClickListener(OnAlignClickListener);

        // The search is queued with post because during construction the view has no parent yet.
        // settingBaseLayout stays null until the queued runnable runs.
        post(() -> settingBaseLayout = findParentSettingBaseLayout());
    }

    /**
     * The host calls this when the selection switches between single and multi mode, and the radio
     * group is shown only in multi mode. After the user has touched a radio, their mode is kept
     * until restore clears checkByUser. Otherwise multi mode selects object-based and single mode
     * label-based alignment, and check also fires the group listener with the same result.
     */
    public void updateAlignParams(boolean isMultiMode) {
        binding.layoutTitleGroup.setVisibility(isMultiMode ? View.VISIBLE : View.GONE);
        if (checkByUser) {
            return;
        }
        currentAlign = isMultiMode ? 1 : 0;
        binding.layoutTitleGroup.check(isMultiMode ? R.id.radio_align_object : R.id.radio_align_label);
        if (currentAlign == 0) {
            binding.layoutEquid.setVisibility(View.GONE);
        } else {
            binding.layoutEquid.setVisibility(viewCount < 3 ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Stores the count and re-evaluates the equal-spacing row from the object radio's checked
     * state. For example, object checked with 3 views shows the row, while 2 views or label mode
     * hides it.
     */
    public void updateViewCount(int selectCustomViewsCount) {
        this.viewCount = selectCustomViewsCount;
        if (binding.radioAlignObject.isChecked() && selectCustomViewsCount > 2) {
            binding.layoutEquid.setVisibility(View.VISIBLE);
        } else {
            binding.layoutEquid.setVisibility(View.GONE);
        }
    }

    /**
     * Each arrow gets its own instance of this per-arrow touch handler, which repeats a nudge
     * while the finger is down. moveTimer identifies the current press, and isMovedPosition
     * records whether any tick produced positions.
     */
    class OnMovingTouchListener implements OnTouchListener {

        private boolean isMovedPosition = false;
        private Timer moveTimer;
        private ViewAlign mViewAlign;

        private OnMovingTouchListener(ViewAlign mViewAlign) {
            this.mViewAlign = mViewAlign;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            int mPressedFlag = event.getAction();
            // On press the settings tab is notified first. A new Timer then fires at once and
            // every 50 ms, and each tick posts its work to the UI thread, because the Timer thread
            // must not touch views or the shared list.
            if (mPressedFlag == MotionEvent.ACTION_DOWN) {
                markAttributeChangeAlign();
                final Timer timer = new Timer();
                moveTimer = timer;
                moveTimer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        post(new Runnable() {
                            @Override
                            public void run() {
                                // A tick queued before release belongs to a finished press.
                                if (moveTimer != timer) {
                                    return;
                                }
                                // The first non-null result is kept whole, and while it is null
                                // each tick retries as if first. Later ticks replace only element
                                // 1, so element 0 from the first successful tick survives the
                                // whole press, and each returned list needs at least two elements.
                                if (hashMapList == null) {
                                    hashMapList = mISettingAlignInterface.ViewMovingPosition(mViewAlign);
                                } else {
                                    List<HashMap<CustomView, CustomAllAttributeManager>> alignHashMapEntityList = mISettingAlignInterface.ViewMovingPosition(mViewAlign);
                                    if (alignHashMapEntityList != null) {
                                        hashMapList.set(1, alignHashMapEntityList.get(1));
                                    }
                                }
                                // Latches to true after the first tick that left a list in place
                                // and stays true until release resets it.
                                if (!isMovedPosition) {
                                    isMovedPosition = hashMapList == null ? false : true;
                                }
                            }
                        });
                    }
                }, 0, 50);
            } else if (mPressedFlag == MotionEvent.ACTION_UP || mPressedFlag == MotionEvent.ACTION_CANCEL) {
                // Release or cancel stops the timer and clears moveTimer, which also makes any
                // tick already posted return early.
                if (moveTimer != null) {
                    moveTimer.cancel();
                    moveTimer = null;
                }
                // Only a press that produced positions is reported to ViewMovingPositionOver, and
                // only then is the guide event considered.
                if (isMovedPosition) {
                    mISettingAlignInterface.ViewMovingPositionOver(hashMapList);
                    // The event is logged only while the home edit guide is unfinished. LEFT and
                    // any unlisted direction keep the default text.
                    if (!((BaseApplication) BaseApplication.getInstance()).isHasFinishHomeEditGuide()) {
                        Bundle bundle = new Bundle();
                        bundle.putString("Tab", "对齐");
                        String text = "微调左对齐";
                        switch (mViewAlign) {
                            case LEFT:
                                break;
                            case RIGHT:
                                text = "微调右对齐";
                                break;
                            case UP:
                                text = "微调上对齐";
                                break;
                            case DOWN:
                                text = "微调下对齐";
                                break;
                            case CENTER_VERTICAL:
                                text = "微调垂直居中对齐";
                                break;
                            case CENTER_HORIZONTAL:
                                text = "微调居中对齐";
                                break;
                            case HORIZONTAL_EQUALIZATION:
                                text = "微调水平均等对齐";
                                break;
                            case VERTICAL_EQUALIZATION:
                                text = "微调垂直均等对齐";
                                break;
                            default:
                                break;
                        }
                        bundle.putString("value", text);
                        AnalyticsUtils.getInstance(BaseApplication.getInstance()).logEvent(LogEventConstants.USER_GUIDE_STYLE_CLICK, bundle);
                    }
                }
                // State is reset for the next press. performClick is still invoked because this
                // listener consumes every event by returning true.
                hashMapList = null;
                isMovedPosition = false;
                v.performClick();
            }
            return true;
        }
    }

    /**
     * Handles every alignment button. The six edge and centre buttons use label-based or
     * object-based alignment according to currentAlign, while the two equal-spacing buttons are
     * always object-based. After any click, even one from an unmatched id, the enclosing settings
     * layout is notified.
     */
    View.OnClickListener OnAlignClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            // 左对齐
            if (id == R.id.text_align_left) {
                if (currentAlign == 0) {
                    mISettingAlignInterface.ViewSetLabelBasedAlign(ViewAlign.LEFT);
                } else {
                    mISettingAlignInterface.ViewSetObjectBasedAlign(ViewAlign.LEFT);
                }
                // 右对齐
            } else if (id == R.id.text_align_right) {
                if (currentAlign == 0) {
                    mISettingAlignInterface.ViewSetLabelBasedAlign(ViewAlign.RIGHT);
                } else {
                    mISettingAlignInterface.ViewSetObjectBasedAlign(ViewAlign.RIGHT);
                }
                // 上对齐
            } else if (id == R.id.text_align_top) {
                if (currentAlign == 0) {
                    mISettingAlignInterface.ViewSetLabelBasedAlign(ViewAlign.UP);
                } else {
                    mISettingAlignInterface.ViewSetObjectBasedAlign(ViewAlign.UP);
                }
                // 下对齐
            } else if (id == R.id.text_align_bottom) {
                if (currentAlign == 0) {
                    mISettingAlignInterface.ViewSetLabelBasedAlign(ViewAlign.DOWN);
                } else {
                    mISettingAlignInterface.ViewSetObjectBasedAlign(ViewAlign.DOWN);
                }
                // 垂直居中对齐
            } else if (id == R.id.text_align_vertical) {
                if (currentAlign == 0) {
                    mISettingAlignInterface.ViewSetLabelBasedAlign(ViewAlign.CENTER_VERTICAL);
                } else {
                    mISettingAlignInterface.ViewSetObjectBasedAlign(ViewAlign.CENTER_VERTICAL);
                }
                // 水平居中对齐
            } else if (id == R.id.text_align_horizontal) {
                if (currentAlign == 0) {
                    mISettingAlignInterface.ViewSetLabelBasedAlign(ViewAlign.CENTER_HORIZONTAL);
                } else {
                    mISettingAlignInterface.ViewSetObjectBasedAlign(ViewAlign.CENTER_HORIZONTAL);
                }

                // 水平等间距对齐
            } else if (id == R.id.text_align_equid_horizontal) {
                mISettingAlignInterface.ViewSetObjectBasedAlign(ViewAlign.HORIZONTAL_EQUALIZATION);
                // 垂直等间距对齐
            } else if (id == R.id.text_align_equid_vertical) {
                mISettingAlignInterface.ViewSetObjectBasedAlign(ViewAlign.VERTICAL_EQUALIZATION);
            }
            markAttributeChangeAlign();
        }
    };

    /**
     * Clears the user-choice flag, so the next updateAlignParams call again picks the mode from
     * single or multi selection.
     */
    public void restore() {
        checkByUser = false;
    }

    /**
     * Tells the enclosing SettingBaseLayout that a setting on this tab changed; nothing happens if
     * none was found.
     */
    private void markAttributeChangeAlign() {
        if (settingBaseLayout != null) {
            settingBaseLayout.onTabChange();
        }
    }

    // 向上最多查找5层父布局，获取包含当前布局的SettingBaseLayout
    private SettingBaseLayout findParentSettingBaseLayout() {
        // Checks at most five ancestors, starting at the direct parent. A SettingBaseLayout deeper
        // than that is not found, and null is returned.
        int i = 0;
        ViewParent parent = this.getParent();
        while (parent != null && i < 5) {
            if (parent instanceof SettingBaseLayout) {
                return (SettingBaseLayout) parent;
            }
            parent = parent.getParent();
            i++;
        }
        return null;
    }
}
