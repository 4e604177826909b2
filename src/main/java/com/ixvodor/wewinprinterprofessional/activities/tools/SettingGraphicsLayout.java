/*
 * Provides the editor's graphics panel, where the user picks a picture for an image or code
 * element and, for an image, sets its width. ShowLayout starts a background task that builds the
 * category list and one grid adapter per category, then binds radio buttons and the view pager
 * from that list. The selected category key and label are shared by the radio listener, the pager
 * listener and showSelectedClassName, and the seek bar, the zoom buttons and RefreshGraphicsView
 * share the width bounds. Width changes and picture choices go out through
 * mISettingGraphicsInterface, and HiddenLayout resets all of this state.
 */
package com.ixvodor.wewinprinterprofessional.activities.tools;

import com.base.model.binding.viewmodel.BaseViewModel;
import androidx.databinding.ViewDataBinding;
import com.ixvodor.wewinprinterprofessional.view.ViewStepsManager;
import com.ixvodor.wewinprinterprofessional.activities.tools.impl.SettingGraphicsInterfaceImpl;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.viewpager.widget.ViewPager;

import com.base.model.room.entity.LabelImageEntity;
import com.blankj.utilcode.util.LogUtils;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.ixvodor.views_editor_layout.enums.EditorEnum;
import com.ixvodor.views_editor_layout.views.child_view.CustomView;
import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.activities.BaseActivity;
import com.ixvodor.wewinprinterprofessional.activities.labelmanager.LabelImageManagerActivity;
import com.ixvodor.wewinprinterprofessional.activities.mainActivity;
import com.ixvodor.wewinprinterprofessional.adapter.GraphicGridViewAdapter;
import com.ixvodor.wewinprinterprofessional.adapter.GraphicManageAdapter;
import com.ixvodor.wewinprinterprofessional.adapter.GraphicViewPagerAdapter;
import com.ixvodor.wewinprinterprofessional.entity.XmlHelper;
import com.ixvodor.views_editor_layout.utils.ConversionUtils;
import com.ixvodor.wewinprinterprofessional.sqlite.SQLiteService;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**

 * content：图片设置布局

 */
public class SettingGraphicsLayout extends SettingBaseLayout<ViewDataBinding, BaseViewModel, SettingGraphicsInterfaceImpl> implements GraphicGridViewAdapter.GraphicShowItemListener, GraphicViewPagerAdapter.GraphicViewPagerListener {

    /**
     * Callback that receives width changes, picture choices, photo and album requests and close
     * events; calls guarded by a null check do nothing while it is unset.
     */
    private ISettingGraphicsInterface mISettingGraphicsInterface;

    /**
     * Builds the interface object around the shared steps manager and also keeps it as the
     * graphics callback, so the base class and this panel talk to the same object.
     */
    @Override
    public SettingGraphicsInterfaceImpl createSettingBaseInterface() {
        SettingGraphicsInterfaceImpl settingGraphicsInterface = new SettingGraphicsInterfaceImpl(getViewStepsManager());
        setISettingGraphicsInterface(settingGraphicsInterface);
        return settingGraphicsInterface;
    }

    /**
     * Loads an image or code element with its size limits from the steps manager; null opens the
     * panel for adding an image.
     */
    @Override
    public void refreshView(CustomView customView) {
        // A null element stops here after the base call, so the fields of the previously loaded
        // element stay in place.
        super.refreshView(customView);
        if (customView == null) {
            return;
        }
        ViewStepsManager viewStepsManager = getViewStepsManager();
        // The minimum width becomes the seek minimum, the width limit without the flag becomes the
        // seek maximum, the limit with the flag becomes the hard width cap, and the start width
        // becomes the current value. The original proportion becomes the scale divisor. The final
        // true arms the one-shot flag so the seek listener takes the next programmatic progress
        // change.
        RefreshGraphicsView(customView, customView.getCustomImageAttribute().getImageClassNameKey(),
                customView.getCustomImageAttribute().getImageClassNameValue(),
                viewStepsManager.getSelectedViewMinWidth(customView), viewStepsManager.getSelectedViewMaxWidth(customView, false),
                viewStepsManager.getSelectedViewMaxWidth(customView, true), customView.getCustomViewAttribute().getViewStartWidth(),
                customView.getCustomImageAttribute().getImageOriginalProportion(), true);
    }

    /**
     * Also called from createSettingBaseInterface, so the callback normally is the object the base
     * class created.
     */
    public void setISettingGraphicsInterface(ISettingGraphicsInterface iSettingGraphicsInterface) {
        mISettingGraphicsInterface = iSettingGraphicsInterface;
    }

    private RadioGroup mRadioGroup;
    private HorizontalScrollView graphicsParamsButtonGroupScrollView;
    /**
     * Category keys. The common key is the default and the only one with a grid page; the local
     * key is mapped back to the common key when an element is loaded.
     */
    public final String GraphicsClassName_Common = "commonGraphics";
    public final String GraphicsClassName_Local = "localGraphics";

    private ViewPager graphicShowViewPager;

    private GridView graphicShowGrid;

    private LinearLayout manageLayout;

    private LinearLayout graphics_layout;

    private LinearLayout messageTips;

    private RelativeLayout codeLogoRemoveLayout;

    private LinearLayout graphicSizeZoomLayout;

    private SeekBar graphicZoomSeekBar;

    private ImageButton zoomDownButton;

    private ImageButton zoomUpButton;

    private Button codeLogoRemoveButton;

    /**
     * Static, so every instance of this panel shares it. The loading task reads it to decide
     * whether the grid gets an extra "button" entry and whether the adapter runs in code mode.
     */
    private static EditorEnum.CustomViewType viewType = EditorEnum.CustomViewType.Image;

    private Button deleteButton;

    private Button cancelButton;

    private int checkNum;

    private boolean needChange = true;

    private boolean isAllChecked = false;

    /**
     * Set only when the user pulls to refresh, so the loading task can end that refresh with
     * success or failure.
     */
    private RefreshLayout refreshGraphicsLayout;

    /**
     * Each entry is "key,label", split at the first comma. The loading task replaces the whole
     * list, and its order gives the radio button order.
     */
    private List<String> graphicsClassNameArray = new ArrayList<>();

    /**
     * XML content read from the graphics folder by the loading task the first time this is empty
     * and then kept for later loads.
     */
    private String graphicXmlString = "";

    /**
     * Current category. The key is matched against radio button tags and list entries; the value
     * is only the label that goes with it.
     */
    private String selectedClassNameKey = GraphicsClassName_Common;
    private String selectedClassNameValue = "";

    public SettingGraphicsLayout(Context context) {
        this(context, null);
    }

    public SettingGraphicsLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The other two constructors end here. mContext must be set before initView because initView
     * reads strings and inflates through it.
     */
    public SettingGraphicsLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
    }

    /**
     * Description:初始化组件
     */
    private void initView() {
        // Gives the default category its localized label before any element is loaded.
        selectedClassNameValue = mContext.getString(R.string.graphic_radio_bar_button1);
        // Attaches the layout to this view, so the returned view is this layout and every lookup
        // below searches its own children.
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.setting_graphic, this, true);
        RelativeLayout confirm = inflate.findViewById(R.id.confirm);
        // The confirm area closes the panel; the same click listener also handles the zoom and
        // logo buttons by view id.
        confirm.setOnClickListener(OnButtonClickListener);
        mRadioGroup = inflate.findViewById(R.id.graphics_params_radio_group);
        mRadioGroup.setOnCheckedChangeListener(OnRadioCheckedListener);
        graphicsParamsButtonGroupScrollView = inflate.findViewById(R.id.graphics_params_button_group_scroll_view);
        graphicShowViewPager = inflate.findViewById(R.id.graphicShowViewPager);
        // Swiping to a page checks the radio button at the same index.
        graphicShowViewPager.addOnPageChangeListener(OnViewPagerChangeListener);


        //提示区
        messageTips = inflate.findViewById(R.id.messageTips);

        //图形大小缩放控制区
        graphicZoomSeekBar = inflate.findViewById(R.id.graphicZoomSeekBar);
        // Only user drags, or a change made while the one-shot refresh flag is set, get past this
        // listener's guard.
        graphicZoomSeekBar.setOnSeekBarChangeListener(OnZoomSeekBarChangeListener);

        zoomDownButton = inflate.findViewById(R.id.zoomDownButton);
        zoomUpButton = inflate.findViewById(R.id.zoomUpButton);
        zoomDownButton.setOnClickListener(OnButtonClickListener);
        zoomUpButton.setOnClickListener(OnButtonClickListener);

        graphicSizeZoomLayout = inflate.findViewById(R.id.graphicSizeZoomLayout);

        //管理区域、图形数据块区域，二者只显示一个
        manageLayout = inflate.findViewById(R.id.manageLayout);
        graphics_layout = inflate.findViewById(R.id.graphics_layout);

        //图形列表
        graphicShowGrid = inflate.findViewById(R.id.graphicShowGrid);

        //logo区域
        codeLogoRemoveLayout = inflate.findViewById(R.id.codeLogoRemoveLayout);
        codeLogoRemoveButton = inflate.findViewById(R.id.codeLogoRemoveButton);
        codeLogoRemoveButton.setOnClickListener(OnButtonClickListener);
    }

    /**
     * 图形尺寸控制条，初始化
     */
    private void initSeekBar() {
        if (graphicZoomSeekBar == null) {
            return;
        }
        // SeekBar.setMin exists only from API 28. On older versions the bar starts at 0, and only
        // the listener's clamping keeps values at or above minProgress.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
            graphicZoomSeekBar.setMin(minProgress);
        }
        graphicZoomSeekBar.setMax(maxProgress);
        // Secondary progress at the maximum fills the whole secondary track.
        graphicZoomSeekBar.setSecondaryProgress(maxProgress);
        graphicZoomSeekBar.setProgress(currentProgress);
        graphicZoomSeekBar.refreshDrawableState();
    }

    /**
     * Description:重置界面
     */
    private void restoreGraphicsView() {
        // Drops the element and sets every width bound back to 1, so leftover values cannot clamp
        // a later element before RefreshGraphicsView supplies new ones.
        mCustomView = null;
        minProgress = 1;
        maxProgress = 1;
        maxWidth = 1;
        currentProgress = 1;
        scaleProgress = 1;
        selectedClassNameKey = GraphicsClassName_Common;
        selectedClassNameValue = mContext.getString(R.string.graphic_radio_bar_button1);
        graphicsParamsButtonGroupScrollView.smoothScrollTo(0, 0);
        codeLogoRemoveLayout.setVisibility(GONE);
        // The flag is cleared before setProgress(0) so the listener returns at its guard for this
        // non-user change and does not clamp or report it.
        isRefreshingSeekBar = false;
        graphicZoomSeekBar.setProgress(0);
        // Puts the shared static type back to Image, so the next load builds image-mode grids
        // unless an element sets another type.
        viewType = EditorEnum.CustomViewType.Image;
    }

    /**
     * Description:刷新重置界面，供外部调用
     */
    public void RefreshGraphicsView(CustomView customView, String selectedClassNameKey, String selectedClassNameValue, int minProgress, int maxProgress, int maxWidth
            , int currentProgress, float scaleProgress, boolean isRefreshingSeekBar) {
        // The element must not be null because its attributes are read at once. The key and value
        // arguments are reassigned below before being stored, so the fields get the mapped values.
        this.mCustomView = customView;
        viewType = mCustomView.getCustomViewAttribute().getCustomViewType();
        // A local or empty key is shown as the common category with its default label, because the
        // common category is the one with a grid page.
        if (selectedClassNameKey.equals(GraphicsClassName_Local) || selectedClassNameKey.isEmpty()) {
            selectedClassNameValue = mContext.getString(R.string.graphic_radio_bar_button1);
            selectedClassNameKey = GraphicsClassName_Common;
        }
        this.selectedClassNameKey = selectedClassNameKey;
        this.selectedClassNameValue = selectedClassNameValue;
        // Only image elements get the width bar. Other elements get the logo area instead, and the
        // seek bounds and flag keep their earlier values.
        if (mCustomView.getCustomViewAttribute().getCustomViewType() == EditorEnum.CustomViewType.Image) {
            this.minProgress = minProgress;
            this.maxProgress = maxProgress;
            this.maxWidth = maxWidth;
            this.currentProgress = currentProgress;
            this.scaleProgress = scaleProgress;
            this.isRefreshingSeekBar = isRefreshingSeekBar;
            initSeekBar();
            graphicSizeZoomLayout.setVisibility(VISIBLE);
            codeLogoRemoveLayout.setVisibility(GONE);
        } else {
            graphicSizeZoomLayout.setVisibility(GONE);
            codeLogoRemoveLayout.setVisibility(VISIBLE);
            // The remove button is enabled only when the element holds a non-null, non-empty
            // bitmap hex string, meaning there is a logo to remove.
            codeLogoRemoveButton.setEnabled(!Objects.isNull(mCustomView.getCustomImageAttribute().getImageBitmapHexString()) && !mCustomView.getCustomImageAttribute().getImageBitmapHexString().isEmpty());
        }
        // While hidden, the category is only stored; the load that ShowLayout starts selects it
        // later through showSelectedClassName.
        if (!isShown()) {
            return;
        }
        showSelectedClassName(selectedClassNameKey, selectedClassNameValue, false);
    }

    /**
     * Description:向外提供显示图片布局组件
     */
    @Override
    public void ShowLayout() {
        // The tool and title bars are hidden before the categories load. Each show starts a new
        // load, so the grids reflect the database at that moment.
        super.ShowLayout();

        if (mISettingLayoutInterface != null) {
            mISettingLayoutInterface.HiddenToolsAndTitleBar(false);
        }
        showGraphicClassList();
    }


    /**
     * Description:向外提供隐藏图片布局组件
     */
    @Override
    public void HiddenLayout() {
        super.HiddenLayout();
        if (mISettingLayoutInterface != null) {
            mISettingLayoutInterface.ShowToolsAndTitleBar();
        }
        // Runs after the tool bars come back, so the next ShowLayout or RefreshGraphicsView starts
        // from defaults.
        restoreGraphicsView();
    }

    /**
     * Description:显示图片布局组件
     */
    private void showGraphicClassList() {
        // Switches to the picture area before the task runs; the task fills the pager and radio
        // group when it finishes on the main thread.
        manageLayout.setVisibility(GONE);
        graphics_layout.setVisibility(VISIBLE);
        new AsyncInitGraphicClassThread(this).execute(0);
    }

    /**
     * Description:显示管理布局组件
     */
    private void showManageLayout() {
        // Shows the management grid and loads every stored picture path into it in the background.
        graphics_layout.setVisibility(GONE);
        manageLayout.setVisibility(VISIBLE);
        new AsyncInitGraphicClassManageThread(this).execute(0);
    }

    /**
     * Description:绑定所有分类按钮
     */
    private void doBindClassNameView() {
        if (graphicsClassNameArray != null && graphicsClassNameArray.size() > 0) {
            // Rebuilt from scratch on each load, so the buttons match the current list. An empty
            // or null list leaves the old buttons in place.
            mRadioGroup.removeAllViews();
            // Ids are handed out in order starting at 111. A skipped entry does not take an id, so
            // the buttons keep consecutive ids.
            int viewId = 111;
            for (String graphicsClass : graphicsClassNameArray) {
                // Entries without a comma have no key and label pair and get no button.
                if (!graphicsClass.contains(",")) {
                    continue;
                }
                // The limit of 2 keeps later commas in the label; "commonGraphics,A,B" gives the
                // key "commonGraphics" and the label "A,B".
                String[] classNameArr = graphicsClass.split(",", 2);
                String key = classNameArr[0];
                String className = classNameArr[1];
                RadioButton rb = new RadioButton(mContext);
                rb.setId(viewId);
                rb.setText(className);
                rb.setTextColor(mContext.getResources().getColorStateList(R.drawable.common_radio_button_grey_background_text_selector));
                rb.setTextSize(14f);
                rb.setTag(key);
                rb.setPadding(12, 9, 12, 9);
                rb.setGravity(Gravity.CENTER);
                // With the local key selected, the common button is checked instead, matching the
                // mapping in RefreshGraphicsView; otherwise the button whose tag equals the key is
                // checked.
                if (selectedClassNameKey.equals(GraphicsClassName_Local) && key.equals(GraphicsClassName_Common)) {
                    rb.setChecked(true);
                } else {
                    rb.setChecked(selectedClassNameKey.equals(key));
                }
                rb.setButtonDrawable(null);
                rb.setBackgroundResource(R.drawable.common_radio_button_grey_background_selector);
                RadioGroup.LayoutParams layoutPara = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT, ConversionUtils.MathFloat(ConversionUtils.dp2px(mContext, 30f)));
                // 30 dp high, with a 14 dp left margin for the local button and 12 dp for the
                // others.
                layoutPara.leftMargin = ConversionUtils.MathFloat(ConversionUtils.dp2px(mContext, key.equals(GraphicsClassName_Local) ? 14f : 12f));
                rb.setLayoutParams(layoutPara);
                mRadioGroup.addView(rb);
                Paint paint = new Paint();
                paint.setTextSize(14f);
                viewId += 1;
            }
        }
    }

    /**
     * @return void
     * @Description：显示所选分类
     */
    public void showSelectedClassName(String selectedClassNameKey, String selectedClassNameValue, boolean isScrollToRadioPoint) {
        // Stores the category, moves the pager to it, and when asked scrolls the radio bar so the
        // checked button is in view.
        this.selectedClassNameKey = selectedClassNameKey;
        this.selectedClassNameValue = selectedClassNameValue;

        // The width bar comes back only for a non-local category and only when the logo area is
        // hidden, which means the element is not a code element.
        if (!selectedClassNameKey.equals(GraphicsClassName_Local) && codeLogoRemoveLayout.getVisibility() == GONE) {
            graphicSizeZoomLayout.setVisibility(VISIBLE);
        }

        showGraphicByClassName();
        if (!isScrollToRadioPoint) {
            return;
        }
        // Posted to the main looper so the measurement runs after pending layout and the button
        // position is current.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                View radioButton = findViewById(mRadioGroup.getCheckedRadioButtonId());
                if (radioButton == null) {
                    return;
                }
                int[] location = new int[2];
                radioButton.getLocationInWindow(location);

                Rect r = new Rect();
                radioButton.getHitRect(r);

                // A right edge past the scroll view's width scrolls by the overflow. With x 300,
                // button width 80 and scroll width 340, the scroll is 80 - (340 - 300) = 40. A
                // button inside the width gives 0, and an x of 0 or less is used as is, so a
                // negative x scrolls left.
                int scrollX = location[0];
                if (location[0] > 0) {
                    if (location[0] + radioButton.getWidth() > graphicsParamsButtonGroupScrollView.getWidth()) {
                        scrollX = radioButton.getWidth() - (graphicsParamsButtonGroupScrollView.getWidth() - location[0]);
                    } else {
                        scrollX = 0;
                    }
                }
                graphicsParamsButtonGroupScrollView.smoothScrollBy(scrollX, 0);
            }
        });
    }

    /**
     * @return void
     * @Description: 显示对应分类的图形页
     */
    private void showGraphicByClassName() {
        // Before the adapter has created page views there is nothing to move to, so the call is
        // skipped.
        if (graphicShowViewPager.getChildCount() <= 0) {
            return;
        }
        int selectIndex = 0;
        for (int i = 0; i < graphicsClassNameArray.size(); i++) {
            // The first entry whose text contains the key wins, and index 0 is used when none
            // matches.
            if (graphicsClassNameArray.get(i).contains(selectedClassNameKey)) {
                selectIndex = i;
                break;
            }
        }
        graphicShowViewPager.setCurrentItem(selectIndex, true);
    }

    /**
     * Triggered by user taps and by pager-driven checks. A tag that already contains the current
     * key does nothing, so re-checking the selected button does not reload.
     */
    RadioGroup.OnCheckedChangeListener OnRadioCheckedListener = (group, checkedId) -> {
        RadioButton radioButton = (RadioButton) (findViewById(group.getCheckedRadioButtonId()));
        if (radioButton == null) {
            return;
        }
        if (radioButton.getTag().toString().contains(selectedClassNameKey)) {
            return;
        }
        // Choosing the common category reloads the list before it is selected, so its grid holds
        // the current database contents.
        if (radioButton.getTag().toString().equals(GraphicsClassName_Common)) {
            showGraphicClassList();
        }
        showSelectedClassName(radioButton.getTag().toString(), radioButton.getText().toString(), false);
    };

    ViewPager.OnPageChangeListener OnViewPagerChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }

        @Override
        public void onPageSelected(int position) {
            // Maps the page index to the radio button at the same index; an index with no button
            // is ignored.
            View childAt = mRadioGroup.getChildAt(position);
            if (childAt == null) {
                return;
            }
            // The check runs first so the radio listener can update the selected key before it is
            // read on the next line.
            mRadioGroup.check(childAt.getId());
            showSelectedClassName(selectedClassNameKey, selectedClassNameValue, true);
        }
    };

    private CustomView mCustomView = null;

    /**
     * Width bounds in seek bar units. They start at 1 and are replaced by RefreshGraphicsView for
     * image elements and reset by restoreGraphicsView.
     */
    private int minProgress = 1;

    private int maxProgress = 1;

    private int maxWidth = 1;

    private int currentProgress = 1;

    private float scaleProgress = 1;

    /**
     * One-shot flag that lets one programmatic progress change through the listener's guard. The
     * listener clears it on its first pass.
     */
    private boolean isRefreshingSeekBar = false;

    SeekBar.OnSeekBarChangeListener OnZoomSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Non-user changes are dropped unless the flag is set, so setProgress calls from the
            // zoom buttons and resets are not handled here.
            if (!fromUser && !isRefreshingSeekBar) {
                return;
            }
            isRefreshingSeekBar = false;
            if (progress < minProgress) {
                progress = minProgress;
            }
            if (progress > maxProgress) {
                progress = maxProgress;
            }
            // Clamps are applied in order: minimum, then maximum, then the width cap. The cap is
            // last, so it wins when it is below the minimum.
            if (progress > maxWidth) {
                progress = maxWidth;
            }
            // Division by the float proportion gives the second dimension; progress 300 with scale
            // 1.5 gives 200.
            int maxSize = ConversionUtils.MathFloat(progress / scaleProgress);
            // Only user drags reach the callback. A programmatic change let through by the flag
            // only clears the flag.
            if (mISettingGraphicsInterface != null && fromUser) {
                mISettingGraphicsInterface.GraphicSetScaleWidth(mCustomView, progress, maxSize);
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // currentProgress changes only when a drag ends, so the zoom buttons step from the
            // last released value and not from positions during the drag.
            currentProgress = seekBar.getProgress();

            if (currentProgress < minProgress) {
                currentProgress = minProgress;
                isRefreshingSeekBar = true;
            }
            if (currentProgress > maxProgress) {
                currentProgress = maxProgress;
                isRefreshingSeekBar = true;
            }
            if (currentProgress > maxWidth) {
                currentProgress = maxWidth;
                isRefreshingSeekBar = true;
            }
            // The snap-back below runs only when the released position was outside the bounds.
            if (seekBar.getProgress() == currentProgress) {
                return;
            }
            // This programmatic change reaches the listener with the flag set, which clears the
            // flag without calling the callback again.
            seekBar.setProgress(currentProgress);
        }
    };


    /**
     * 按钮单击事件
     */
    View.OnClickListener OnButtonClickListener = v -> {
        switch (v.getId()) {
            case R.id.zoomDownButton:
                // Integer division gives one percent of the range: minimum 10 and maximum 410 give
                // a step of 4, so 200 goes to 196. A range under 100 gives a step of 0 and the
                // button does not move the width.
                long step = (maxProgress - minProgress) / 100;
                int newProgress = (int) (currentProgress - step);
                if (newProgress < minProgress) {
                    newProgress = minProgress;
                }
                if (newProgress > maxProgress) {
                    newProgress = maxProgress;
                }
                if (newProgress > maxWidth) {
                    newProgress = maxWidth;
                }
                int maxSizeDown = ConversionUtils.MathFloat(newProgress / scaleProgress);

                // The callback gets the new width directly. The setProgress that follows is a
                // non-user change, and the listener drops it unless the flag is set.
                mISettingGraphicsInterface.GraphicSetScaleWidth(mCustomView, newProgress, maxSizeDown);
                currentProgress = newProgress;
                // Keeps the bar in step with the width the button just set.
                graphicZoomSeekBar.setProgress(currentProgress);
                break;
            case R.id.zoomUpButton:
                long stepUp = (maxProgress - minProgress) / 100;
                int newProgressUp = (int) (currentProgress + stepUp);
                if (newProgressUp < minProgress) {
                    newProgressUp = minProgress;
                }
                if (newProgressUp > maxProgress) {
                    newProgressUp = maxProgress;
                }
                if (newProgressUp > maxWidth) {
                    newProgressUp = maxWidth;
                }
                int maxSizeUp = ConversionUtils.MathFloat(newProgressUp / scaleProgress);

                mISettingGraphicsInterface.GraphicSetScaleWidth(mCustomView, newProgressUp, maxSizeUp);
                currentProgress = newProgressUp;
                graphicZoomSeekBar.setProgress(currentProgress);
                break;
            // For a code element this only reports the close and leaves hiding to the callback.
            // For an image it ends editing and then hides, and with no element it just hides.
            case R.id.confirm:
                //确定是关闭，不是确定

                if (null != mCustomView) {
                    if (mCustomView.getCustomViewAttribute().getCustomViewType() == EditorEnum.CustomViewType.Code) {
                        if (mISettingGraphicsInterface != null) {
                            mISettingGraphicsInterface.GraphicLayoutClose(mCustomView);
                        }
                        break;
                    } else {
                        mCustomView.getCustomViewAttribute().setEditing(false);
                    }

                }
                HiddenLayout();
                break;
            // Sending empty path and category strings asks the callback to clear the logo. The
            // button is disabled since nothing is left to remove.
            case R.id.codeLogoRemoveButton:
                if (mISettingGraphicsInterface != null) {
                    mISettingGraphicsInterface.GraphicCreate(mCustomView, "", "", "");
                }
                codeLogoRemoveButton.setEnabled(false);
                break;
        }
    };

    /**
     * 加载图形分类数据
     */
    static class AsyncInitGraphicClassThread extends AsyncTask<Integer, Integer, List<GraphicGridViewAdapter>> {
        /**
         * Holds the panel weakly so the task does not keep it alive. Names are resolved on the
         * main thread, the list and adapters are built off it, and the views are bound after it
         * finishes.
         */
        private final WeakReference<SettingGraphicsLayout> appReference;
        private File graphicXmlFile;
        private File graphicDirFile;
        private String graphicXmlNameString = "";
        private String graphicDirNameString = "";

        AsyncInitGraphicClassThread(SettingGraphicsLayout context) {
            appReference = new WeakReference<>(context);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // English systems use the English XML and folder names; every other language uses the
            // default ones.
            switch (BaseActivity.systemLanguageType) {
                case english:
                    graphicXmlNameString = appReference.get().mContext.getString(R.string.graphicXmlName_En);
                    graphicDirNameString = appReference.get().mContext.getString(R.string.defaultGraphicsDirName_En);
                    break;
                default:
                    graphicXmlNameString = appReference.get().mContext.getString(R.string.graphicXmlName);
                    graphicDirNameString = appReference.get().mContext.getString(R.string.defaultGraphicsDirName);
                    break;
            }
            // getSystemFile returns null unless the file exists as a regular file, so a missing
            // XML file leaves the cached string empty.
            graphicXmlFile = appReference.get().getSystemFile(appReference.get().mContext, graphicXmlNameString);
            graphicDirFile = appReference.get().getSystemDirectory(appReference.get().mContext, "");
        }

        @Override
        protected List<GraphicGridViewAdapter> doInBackground(Integer... objects) {
            if (appReference.get() == null) {
                return null;
            }
            List<GraphicGridViewAdapter> graphicGridViewAdapterList = new ArrayList<>();
            try {
                // The XML file is read only while the cached string is empty.
                if (appReference.get().graphicXmlString.isEmpty()) {
                    if (graphicXmlFile != null && graphicXmlFile.exists()) {
                        appReference.get().graphicXmlString = XmlHelper.getLocalXMLContent(graphicXmlFile);
                    }
                }
                SQLiteService sqLiteService = new SQLiteService(appReference.get().mContext);
                List<String> graphicsClassNameArray = new ArrayList<>();
                // The list holds only the common entry during the loop below, so the loop builds
                // one grid adapter.
                graphicsClassNameArray.add(0, appReference.get().GraphicsClassName_Common + "," + appReference.get().mContext.getString(R.string.graphic_radio_bar_button1));

                for (int i = 0; i < graphicsClassNameArray.size(); i++) {
                    String key = graphicsClassNameArray.get(i).split(",", 2)[0];
                    String value = graphicsClassNameArray.get(i).split(",", 2)[1];

                    // The full table is queried for each entry. A null result is treated as an
                    // empty list.
                    List<LabelImageEntity> allGraphicData = sqLiteService.getAllGraphicData();
                    if (allGraphicData == null) {
                        allGraphicData = new ArrayList<>();
                    }
                    String[] graphicArr;
                    // Code elements get exactly one slot per stored picture, with no extra entry.
                    // A null row leaves its slot null.
                    if (viewType != EditorEnum.CustomViewType.Image) {
                        graphicArr = new String[allGraphicData.size()];
                        for (int j = 0; j < graphicArr.length; j++) {
                            LabelImageEntity labelImageEntity = allGraphicData.get(j);
                            if (labelImageEntity == null) {
                                continue;
                            }
                            graphicArr[j] = labelImageEntity.getPath();
                        }
                    } else {
                        // With no pictures, image elements get an empty array. Otherwise one extra
                        // "button" entry is added last, so 3 rows give ["p1", "p2", "p3",
                        // "button"].
                        if (allGraphicData.size() == 0) {
                            graphicArr = new String[allGraphicData.size()];
                        } else {
                            graphicArr = new String[allGraphicData.size() + 1];
                            graphicArr[allGraphicData.size()] = "button";
                            for (int j = 0; j < graphicArr.length - 1; j++) {
                                LabelImageEntity labelImageEntity = allGraphicData.get(j);
                                if (labelImageEntity == null) {
                                    continue;
                                }
                                graphicArr[j] = labelImageEntity.getPath();
                            }
                        }
                    }
                    boolean isCode = false;
                    if (viewType.equals(EditorEnum.CustomViewType.Code)) {
                        isCode = true;
                    }

                    GraphicGridViewAdapter graphicGridViewAdapter = new GraphicGridViewAdapter(isCode, graphicArr, key, value
                            , appReference.get().mContext, appReference.get());
                    graphicGridViewAdapterList.add(graphicGridViewAdapter);
                }
                // The local entry is added after the adapters are built, so it gets a radio button
                // but no grid page.
                graphicsClassNameArray.add("" + appReference.get().GraphicsClassName_Local + "," + appReference.get().mContext.getString(R.string.graphic_radio_bar_button2));
                // The new list is written only if no exception occurred; on failure the layout
                // keeps its previous list.
                appReference.get().graphicsClassNameArray = graphicsClassNameArray;
            } catch (Exception ex) {
                System.out.println("获取图形分类异常，原因：" + ex.getMessage());
            }
            return graphicGridViewAdapterList;
        }

        @Override
        protected void onPostExecute(final List<GraphicGridViewAdapter> classList) {
            super.onPostExecute(classList);
            // Cancelled tasks skip all view updates.
            if (isCancelled()) {
                return;
            }
            // An open pull-to-refresh is ended with success when adapters were built and with
            // failure otherwise.
            if (classList != null && classList.size() > 0) {
                if (appReference.get().refreshGraphicsLayout != null && appReference.get().refreshGraphicsLayout.isRefreshing()) {
                    appReference.get().refreshGraphicsLayout.finishRefresh(true);
                }
            } else {
                if (appReference.get().refreshGraphicsLayout != null && appReference.get().refreshGraphicsLayout.isRefreshing()) {
                    appReference.get().refreshGraphicsLayout.finishRefresh(false);
                }
            }
            // Radio buttons are rebuilt before the pager gets its adapter, so page indexes and
            // button indexes line up for the pager listener.
            appReference.get().doBindClassNameView();
            // The context is cast to BaseActivity to pass its home-app flag to the adapter, so
            // this panel must sit inside a BaseActivity.
            GraphicViewPagerAdapter graphicViewPagerAdapter = new GraphicViewPagerAdapter(appReference.get().mContext
                    , classList, appReference.get(), ((BaseActivity) appReference.get().mContext).isHomeApp());
            appReference.get().graphicShowViewPager.setAdapter(graphicViewPagerAdapter);
            // Selects the stored category again with scrolling, so the checked button is scrolled
            // into view after the rebuild.
            appReference.get().showSelectedClassName(appReference.get().selectedClassNameKey, appReference.get().selectedClassNameValue, true);
        }
    }

    /**
     * Loads every stored picture path into the management grid and wires pull-to-refresh, which
     * reloads the category list through OnGraphicsLayoutRefreshListener.
     */
    static class AsyncInitGraphicClassManageThread extends AsyncTask<Integer, Integer, GraphicManageAdapter> {
        private final WeakReference<SettingGraphicsLayout> appReference;

        AsyncInitGraphicClassManageThread(SettingGraphicsLayout context) {
            appReference = new WeakReference<>(context);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected GraphicManageAdapter doInBackground(Integer... objects) {
            if (appReference.get() == null) {
                return null;
            }
            GraphicManageAdapter graphicGridViewAdapterList = null;
            try {
                SQLiteService sqLiteService = new SQLiteService(appReference.get().mContext);
                List<LabelImageEntity> allGraphicData = sqLiteService.getAllGraphicData();
                // A null database result gives an empty array, and null rows leave null slots.
                String[] graphicArr = new String[allGraphicData == null ? 0 : allGraphicData.size()];
                for (int j = 0; j < graphicArr.length; j++) {
                    LabelImageEntity labelImageEntity = allGraphicData.get(j);
                    if (labelImageEntity == null) {
                        continue;
                    }
                    graphicArr[j] = labelImageEntity.getPath();
                }
                graphicGridViewAdapterList = new GraphicManageAdapter(graphicArr
                        , appReference.get().mContext);
            } catch (Exception ex) {
                System.out.println("获取图形分类异常，原因：" + ex.getMessage());
            }
            return graphicGridViewAdapterList;
        }

        @Override
        protected void onPostExecute(GraphicManageAdapter manageAdapter) {
            super.onPostExecute(manageAdapter);
            // A null adapter from a failed load is set as is.
            appReference.get().graphicShowGrid.setAdapter(manageAdapter);
            RefreshLayout refreshLayouts = appReference.get().findViewById(R.id.refreshGraphicsLayout);
            refreshLayouts.setRefreshHeader(new ClassicsHeader(appReference.get().mContext));
            // The refresh listener passes the layout on, so the category task can end the refresh
            // when it finishes.
            refreshLayouts.setOnRefreshListener(refreshlayout -> appReference.get().OnGraphicsLayoutRefreshListener(refreshlayout));
        }

    }

    @Override
    public void GraphicItemOnClickListener(String graphicPath, String selectedClassNameKey, String selectedClassNameValue) {
        // A path that no longer exists on disk is ignored, and no element is changed.
        File newGraphicFile = new File(graphicPath);
        if (!newGraphicFile.exists()) {
            return;
        }
        LogUtils.i("点击图片 key：" + selectedClassNameKey, "图片 value:" + selectedClassNameValue);
        String commonClass = GraphicsClassName_Common + "," + mContext.getString(R.string.graphic_radio_bar_button1);

        LogUtils.i("是否刷新列表：" + !graphicsClassNameArray.contains(commonClass), "commonClass:" + commonClass
                , "graphicsClassNameArray:" + graphicsClassNameArray.toString());
        // The list is reloaded when the exact "key,label" common entry is missing, which is true
        // before the first load has finished.
        boolean isRefreshChildView = !graphicsClassNameArray.contains(commonClass);
        if (isRefreshChildView) {
            showGraphicClassList();
        }
        if (mISettingGraphicsInterface != null) {
            // The chosen path goes out with the category it was picked from.
            mISettingGraphicsInterface.GraphicCreate(mCustomView, graphicPath, selectedClassNameKey, selectedClassNameValue);
        }
    }

    @Override
    public void startManage() {
        // Opens the picture manager screen from this view's context.
        Intent intent = new Intent(getContext(), LabelImageManagerActivity.class);
        getContext().startActivity(intent);
    }

    private void exitManage() {
        showGraphicClassList();
    }

    @Override
    public void OnTakePhotoClickListener() {
        if (mISettingGraphicsInterface != null) {
            mISettingGraphicsInterface.GraphicTakePhoto(mCustomView);
        }
    }

    @Override
    public void OnChooseAlbumClickListener() {
        if (mISettingGraphicsInterface != null) {
            mISettingGraphicsInterface.GraphicUpload(mCustomView);
        }
    }

    @Override
    public void OnGraphicsLayoutRefreshListener(RefreshLayout refreshlayout) {
        // The layout is kept so the loading task can end its refresh animation.
        refreshGraphicsLayout = refreshlayout;
        showGraphicClassList();
    }

    /**
     * Resolves the base folder by API level. From Android 10 it is the app's external files
     * folder; before that it is external storage when mounted, otherwise the app's files folder. The
     * graphics folder is created under it if needed. A non-empty name returns that entry only if
     * it exists as a regular file. Failure returns null.
     */
    private File getSystemFile(Context context, String fileName) {
        try {
            File saveFile;
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                //Android 10及以上
                saveFile = context.getExternalFilesDir("");
            } else {
                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    saveFile = Environment.getExternalStorageDirectory();
                } else {
                    saveFile = context.getFilesDir();
                }
            }
            if (saveFile == null) {
                return null;
            }
            if (!saveFile.exists()) {
                return null;
            }
            String appFileDirPath = context.getString(R.string.graphicDirectory);
            saveFile = new File(saveFile.getAbsolutePath() + "/" + appFileDirPath);
            //若指定文件夹不存在，则创建文件夹
            if (!saveFile.exists()) {
                // The outcome of mkdirs is only printed, and the folder path is returned even when
                // it could not be created.
                boolean mkdirs = saveFile.mkdirs();
                System.out.println("创建指定类型文件夹" + (mkdirs ? "成功！" : "失败！"));
            }
            if (fileName.length() > 0) {
                File file = new File(saveFile.getAbsolutePath() + "/" + fileName);
                if (file.exists() && file.isFile()) {
                    return file;
                } else {
                    return null;
                }
            }
            return saveFile;
        } catch (Exception ex) {
            System.out.println("获取提定文件出错，原因：" + ex.getMessage());
        }
        return null;
    }

    /**
     * Resolves the graphics folder like getSystemFile. An empty name returns that folder, which is
     * how the loading task calls it; a non-empty name returns the subfolder only if it exists as a
     * directory. Null is returned when the base folder is missing or an exception occurs.
     */
    public File getSystemDirectory(Context context, String dirName) {
        try {
            File saveFile;
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                //Android 10及以上
                saveFile = context.getExternalFilesDir("");
            } else {
                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    saveFile = Environment.getExternalStorageDirectory();
                } else {
                    saveFile = context.getFilesDir();
                }
            }
            if (saveFile == null) {
                return null;
            }
            if (!saveFile.exists()) {
                return null;
            }
            String appFileDirPath = context.getString(R.string.graphicDirectory);
            saveFile = new File(saveFile.getAbsolutePath() + "/" + appFileDirPath);
            //若指定文件夹不存在，则创建文件夹
            if (!saveFile.exists()) {
                boolean mkdirs = saveFile.mkdirs();
                System.out.println("创建指定类型文件夹" + (mkdirs ? "成功！" : "失败！"));
            }
            // No subfolder is created here; a missing one gives null.
            if (dirName.length() > 0) {
                File file = new File(saveFile.getAbsolutePath() + "/" + dirName);
                if (file.exists() && file.isDirectory()) {
                    return file;
                } else {
                    return null;
                }
            }
            return saveFile;
        } catch (Exception ex) {
            System.out.println("获取提定文件夹出错，原因：" + ex.getMessage());
        }
        return null;
    }

}
