/*
 * An alignment panel with three sections chosen by a radio group: aligning the selected elements
 * to the label, aligning them to each other, and nudging them with held arrow buttons. Each align
 * button click turns its view id into a ViewAlign and passes it to ViewSetLabelBasedAlign or
 * ViewSetObjectBasedAlign. A held arrow calls ViewMovingPosition every 50 ms, and on release hands
 * the merged before and after attributes to ViewMovingPositionOver as one step. ShowLayout and
 * HiddenLayout change the host's tools and title bar and return the radio group to the global tab.
 * The align callback must be set before any button is used, because the listeners call it without
 * a null check.
 */
package com.ixvodor.wewinprinterprofessional.activities.tools;

import java.util.List;
import java.util.HashMap;
import com.ixvodor.views_editor_layout.views.child_view.CustomView;
import com.ixvodor.views_editor_layout.views.child_view.CustomAllAttributeManager;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.ixvodor.wewinprinterprofessional.R;

import java.util.Timer;
import java.util.TimerTask;

public class SettingAlignLayout extends SettingBaseLayout {
    private View mRootView;
    private LinearLayout mAlignmentGlobalLayout;
    private LinearLayout mAlignmentObjectLayout;
    private GridLayout mAdjustmentLayout;
    private RadioGroup mRadioGroup;
    private RadioButton objectAlignmentRadio;
    private RadioButton globalAlignmentRadio;
    private ImageButton alignGlobalLeftButton;
    private ImageButton alignGlobalHorizCenterButton;
    private ImageButton alignGlobalRightButton;
    private ImageButton alignGlobalTopButton;
    private ImageButton alignGlobalVertCenterButton;
    private ImageButton alignGlobalBottomButton;
    private ImageButton alignObjectLeftButton;
    private ImageButton alignObjectHorizCenterButton;
    private ImageButton alignObjectRightButton;
    private ImageButton alignObjectHorizEqualButton;
    private ImageButton alignObjectTopButton;
    private ImageButton alignObjectVertCenterButton;
    private ImageButton alignObjectBottomButton;
    private ImageButton alignObjectVertEqualButton;
    private ImageButton adjustUpButton;
    private ImageButton adjustDownButton;
    private ImageButton adjustLeftButton;
    private ImageButton adjustRightButton;
    /**
     * This field has the same name as the base class's protected field and hides it; the code in
     * this class reads only this field.
     */
    private ISettingAlignInterface mISettingAlignInterface;
    /**
     * True only while ShowLayout checks the global tab in code, so that the tab listener leaves
     * the visible sections unchanged.
     */
    private boolean isInitView = false;

    public SettingAlignLayout(Context context) {
        this(context, null);
    }

    public SettingAlignLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Builds the whole panel during construction, so all buttons and listeners exist before
     * ShowLayout or updateViewCount can run.
     */
    public SettingAlignLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
    }

    /**
     * 设置接口实例
     *
     * @param iSettingAlignInterface
     */
    public void setISettingAlignInterface(ISettingAlignInterface iSettingAlignInterface) {
        // This overrides the base setter, so only this class's field is set and the base field of
        // the same name keeps its value.
        mISettingAlignInterface = iSettingAlignInterface;
    }

    private void initView() {
        // With attachToRoot set to true, inflate returns the root that was passed in, so mRootView
        // is this layout and the lookups below search its new children.
        mRootView = LayoutInflater.from(mContext).inflate(R.layout.setting_align, this, true);
        RelativeLayout confirmButton = mRootView.findViewById(R.id.confirm);
        // Closing goes through HiddenLayout, which also gives the host back its tools and title
        // bar and resets the tab.
        confirmButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                //返回按钮
                HiddenLayout();
            }
        });
        mAlignmentGlobalLayout = mRootView.findViewById(R.id.alignmentGlobalLayout);
        mAlignmentObjectLayout = mRootView.findViewById(R.id.alignmentObjectLayout);
        mAdjustmentLayout = mRootView.findViewById(R.id.adjustmentLayout);
        mRadioGroup = mRootView.findViewById(R.id.align_params_radio_group);
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Checks made in code from ShowLayout end here, so the visible section stays the
                // one HiddenLayout left.
                if (isInitView) {
                    return;
                }
                RadioButton rb = findViewById(group.getCheckedRadioButtonId());
                // The tag set in the layout picks the section: "0" shows the label-based buttons,
                // "1" the element-based buttons, and any other tag the arrow grid; each branch
                // hides the other two sections.
                if (rb.getTag().equals("0")) {
                    mAdjustmentLayout.setVisibility(GONE);
                    mAlignmentObjectLayout.setVisibility(GONE);
                    mAlignmentGlobalLayout.setVisibility(VISIBLE);
                    return;
                }
                if (rb.getTag().equals("1")) {
                    mAdjustmentLayout.setVisibility(GONE);
                    mAlignmentGlobalLayout.setVisibility(GONE);
                    mAlignmentObjectLayout.setVisibility(VISIBLE);
                    return;
                }
                mAlignmentGlobalLayout.setVisibility(GONE);
                mAlignmentObjectLayout.setVisibility(GONE);
                mAdjustmentLayout.setVisibility(VISIBLE);
            }
        });

        objectAlignmentRadio = mRootView.findViewById(R.id.objectAlignmentRadio);
        globalAlignmentRadio = mRootView.findViewById(R.id.globalAlignmentRadio);
        alignGlobalLeftButton = mRootView.findViewById(R.id.alignGlobalLeftButton);
        alignGlobalHorizCenterButton = mRootView.findViewById(R.id.alignGlobalHorizCenterButton);
        alignGlobalRightButton = mRootView.findViewById(R.id.alignGlobalRightButton);
        alignGlobalTopButton = mRootView.findViewById(R.id.alignGlobalTopButton);
        alignGlobalVertCenterButton = mRootView.findViewById(R.id.alignGlobalVertCenterButton);
        alignGlobalBottomButton = mRootView.findViewById(R.id.alignGlobalBottomButton);
        alignObjectLeftButton = mRootView.findViewById(R.id.alignObjectLeftButton);
        alignObjectHorizCenterButton = mRootView.findViewById(R.id.alignObjectHorizCenterButton);
        alignObjectRightButton = mRootView.findViewById(R.id.alignObjectRightButton);
        alignObjectHorizEqualButton = mRootView.findViewById(R.id.alignObjectHorizEqualButton);
        alignObjectTopButton = mRootView.findViewById(R.id.alignObjectTopButton);
        alignObjectVertCenterButton = mRootView.findViewById(R.id.alignObjectVertCenterButton);
        alignObjectBottomButton = mRootView.findViewById(R.id.alignObjectBottomButton);
        alignObjectVertEqualButton = mRootView.findViewById(R.id.alignObjectVertEqualButton);
        // All fourteen align buttons share one listener, which tells them apart by view id.
        alignGlobalLeftButton.setOnClickListener(OnAlignClickListener);
        alignGlobalHorizCenterButton.setOnClickListener(OnAlignClickListener);
        alignGlobalRightButton.setOnClickListener(OnAlignClickListener);
        alignGlobalTopButton.setOnClickListener(OnAlignClickListener);
        alignGlobalVertCenterButton.setOnClickListener(OnAlignClickListener);
        alignGlobalBottomButton.setOnClickListener(OnAlignClickListener);
        alignObjectLeftButton.setOnClickListener(OnAlignClickListener);
        alignObjectHorizCenterButton.setOnClickListener(OnAlignClickListener);
        alignObjectRightButton.setOnClickListener(OnAlignClickListener);
        alignObjectHorizEqualButton.setOnClickListener(OnAlignClickListener);
        alignObjectTopButton.setOnClickListener(OnAlignClickListener);
        alignObjectVertCenterButton.setOnClickListener(OnAlignClickListener);
        alignObjectBottomButton.setOnClickListener(OnAlignClickListener);
        alignObjectVertEqualButton.setOnClickListener(OnAlignClickListener);

        adjustLeftButton = mRootView.findViewById(R.id.AdjustLeftButton);
        adjustUpButton = mRootView.findViewById(R.id.AdjustUpButton);
        adjustRightButton = mRootView.findViewById(R.id.AdjustRightButton);
        adjustDownButton = mRootView.findViewById(R.id.AdjustDownButton);
        // Each arrow gets its own listener instance, so every direction has its own timer and its
        // own merged attributes.
        adjustLeftButton.setOnTouchListener(
                new OnMovingTouchListener(ISettingAlignInterface.ViewAlign.LEFT));
        adjustUpButton.setOnTouchListener(new OnMovingTouchListener(ISettingAlignInterface.ViewAlign.UP));
        adjustRightButton.setOnTouchListener(
                new OnMovingTouchListener(ISettingAlignInterface.ViewAlign.RIGHT)
        );
        adjustDownButton.setOnTouchListener(
                new OnMovingTouchListener(ISettingAlignInterface.ViewAlign.DOWN)
        );
    }

    @Override
    public void ShowLayout() {
        super.ShowLayout();
        // Set only around the check below, so the tab listener returns early for it.
        isInitView = true;
        if (mISettingLayoutInterface != null) {
            mISettingLayoutInterface.HiddenToolsAndTitleBar(false);
        }
        // This selects the global tab without switching sections; the global section is already
        // visible because HiddenLayout's check ran with the flag cleared.
        mRadioGroup.check(R.id.globalAlignmentRadio);
        isInitView = false;
    }

    @Override
    public void HiddenLayout() {
        super.HiddenLayout();
        if (mISettingLayoutInterface != null) {
            mISettingLayoutInterface.ShowToolsAndTitleBar();
        }
        // The flag is clear here, so the listener makes the global section visible, ready for the
        // next ShowLayout; RadioGroup.check does nothing if the tab is already checked.
        mRadioGroup.check(R.id.globalAlignmentRadio);
    }

    /**
     * Global ids go to ViewSetLabelBasedAlign and object ids go to ViewSetObjectBasedAlign; equal
     * spacing exists only in the object mode, and unknown ids are ignored.
     */
    View.OnClickListener OnAlignClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.alignGlobalLeftButton:
                    mISettingAlignInterface.ViewSetLabelBasedAlign(ISettingAlignInterface.ViewAlign.LEFT);
                    break;
                case R.id.alignGlobalHorizCenterButton:
                    mISettingAlignInterface.ViewSetLabelBasedAlign(ISettingAlignInterface.ViewAlign.CENTER_HORIZONTAL);
                    break;
                case R.id.alignGlobalRightButton:
                    mISettingAlignInterface.ViewSetLabelBasedAlign(ISettingAlignInterface.ViewAlign.RIGHT);
                    break;
                case R.id.alignGlobalTopButton:
                    mISettingAlignInterface.ViewSetLabelBasedAlign(ISettingAlignInterface.ViewAlign.UP);
                    break;
                case R.id.alignGlobalVertCenterButton:
                    mISettingAlignInterface.ViewSetLabelBasedAlign(ISettingAlignInterface.ViewAlign.CENTER_VERTICAL);
                    break;
                case R.id.alignGlobalBottomButton:
                    mISettingAlignInterface.ViewSetLabelBasedAlign(ISettingAlignInterface.ViewAlign.DOWN);
                    break;
                case R.id.alignObjectLeftButton:
                    mISettingAlignInterface.ViewSetObjectBasedAlign(ISettingAlignInterface.ViewAlign.LEFT);
                    break;
                case R.id.alignObjectHorizCenterButton:
                    mISettingAlignInterface.ViewSetObjectBasedAlign(ISettingAlignInterface.ViewAlign.CENTER_HORIZONTAL);
                    break;
                case R.id.alignObjectRightButton:
                    mISettingAlignInterface.ViewSetObjectBasedAlign(ISettingAlignInterface.ViewAlign.RIGHT);
                    break;
                case R.id.alignObjectHorizEqualButton:
                    mISettingAlignInterface.ViewSetObjectBasedAlign(ISettingAlignInterface.ViewAlign.HORIZONTAL_EQUALIZATION);
                    break;
                case R.id.alignObjectTopButton:
                    mISettingAlignInterface.ViewSetObjectBasedAlign(ISettingAlignInterface.ViewAlign.UP);
                    break;
                case R.id.alignObjectVertCenterButton:
                    mISettingAlignInterface.ViewSetObjectBasedAlign(ISettingAlignInterface.ViewAlign.CENTER_VERTICAL);
                    break;
                case R.id.alignObjectBottomButton:
                    mISettingAlignInterface.ViewSetObjectBasedAlign(ISettingAlignInterface.ViewAlign.DOWN);
                    break;
                case R.id.alignObjectVertEqualButton:
                    mISettingAlignInterface.ViewSetObjectBasedAlign(ISettingAlignInterface.ViewAlign.VERTICAL_EQUALIZATION);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Repeats a one-step move in a fixed direction while its arrow is held, and reports the whole
     * press as one change when the press ends.
     */
    class OnMovingTouchListener implements OnTouchListener {
        private ISettingAlignInterface.ViewAlign mViewAlign;
        /**
         * Timer of the press in progress; it is null between presses, and posted steps compare
         * against it to tell whether they are stale.
         */
        private Timer moveTimer;
        // Attributes before the first step of this press and after its latest step; null until a
        // step moved something.
        private List<HashMap<CustomView, CustomAllAttributeManager>> movedPosition;

        private OnMovingTouchListener(ISettingAlignInterface.ViewAlign viewAlign) {
            mViewAlign = viewAlign;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // A local copy of the timer, so the posted step can check that it still
                    // belongs to the current press after moveTimer is replaced or cleared.
                    final Timer timer = new Timer();
                    moveTimer = timer;
                    // Runs with no initial delay and then every 50 ms after the previous run, so
                    // one tap moves once and a one-second hold moves about 20 times.
                    moveTimer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            // The timer thread only schedules the step; post runs it on the UI
                            // thread, so ViewMovingPosition and movedPosition are used on that
                            // thread only.
                            post(new Runnable() {
                                @Override
                                public void run() {
                                    // A step that arrives after its press has ended is dropped.
                                    if (moveTimer != timer) {
                                        return;
                                    }
                                    // The whole press is one step: the attributes before its
                                    // first move are kept, the ones after its latest move replace
                                    // the earlier ones.
                                    List<HashMap<CustomView, CustomAllAttributeManager>> moved = mISettingAlignInterface.ViewMovingPosition(mViewAlign);
                                    // A null result means this step moved nothing, and the merged
                                    // state is left as it was.
                                    if (moved == null) {
                                        return;
                                    }
                                    if (movedPosition == null) {
                                        movedPosition = moved;
                                    } else {
                                        // Example: view A moves in steps 1 and 2, and view B first
                                        // moves in step 2. The "before" map keeps A from step 1
                                        // and B from step 2, while the "after" map holds both
                                        // views from step 2.
                                        for (CustomView view : moved.get(0).keySet()) {
                                            movedPosition.get(0).putIfAbsent(view, moved.get(0).get(view));
                                        }
                                        movedPosition.get(1).putAll(moved.get(1));
                                    }
                                }
                            });
                        }
                    }, 0, 50);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // Clearing moveTimer also makes any step that is already posted but has not
                    // yet run return without moving.
                    moveTimer.cancel();
                    moveTimer = null;
                    // A press that moved nothing records no step, and the state is cleared for the
                    // next press either way.
                    if (movedPosition != null) {
                        mISettingAlignInterface.ViewMovingPositionOver(movedPosition);
                    }
                    movedPosition = null;
                    v.performClick();
                    break;
                default:
                    break;
            }
            // Returning false lets the button run its own touch handling after this listener.
            return false;
        }
    }

    /**
     * 设置局部对齐按钮
     * @param status
     */
    /**
     * Alignment against other elements needs at least two of them; with fewer only the label-based
     * alignment is offered.
     */
    public void updateViewCount(int selectedViewCount) {
        // One selected element gives false and disables the element-alignment tab; two or more
        // give true and enable it.
        setObjectButtonStatus(selectedViewCount >= 2);
    }

    public void setObjectButtonStatus(boolean status) {
        // Only the tab button changes state; if the element tab is already checked, it stays
        // checked and its section stays visible.
        objectAlignmentRadio.setEnabled(status);
    }
}
