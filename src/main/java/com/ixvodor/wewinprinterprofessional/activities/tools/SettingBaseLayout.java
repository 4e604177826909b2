package com.ixvodor.wewinprinterprofessional.activities.tools;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import androidx.databinding.ViewDataBinding;

import com.base.model.binding.activity.BaseBindingView;
import com.base.model.binding.viewmodel.BaseViewModel;
import com.ixvodor.views_editor_layout.views.child_view.CustomView;
import com.ixvodor.wewinprinterprofessional.activities.tools.impl.SettingBaseInterface;
import com.ixvodor.wewinprinterprofessional.view.NestedRadioGroup;
import com.ixvodor.wewinprinterprofessional.view.ViewStepsManager;

/**
 * Base for the settings panels. It shows and hides the panel with posted visibility changes and
 * keeps a flag with the intended state. The binding hooks return 0 or null; subclasses inflate
 * their own layout instead.
 */
public class SettingBaseLayout<V extends ViewDataBinding, VM extends BaseViewModel, T extends SettingBaseInterface> extends BaseBindingView<V, VM> {
    protected ISettingLayoutInterface mISettingLayoutInterface;
    protected ISettingAlignInterface mISettingAlignInterface;
    private ViewStepsManager viewStepsManager;
    // The panel's actions on the editor, made by createSettingBaseInterface once the steps
    // manager is known.
    private T settingBaseInterface;
    private SettingLayoutType settingLayoutType = SettingLayoutType.NONE;
    // The element the panel was last refreshed with; null for panels opened without one.
    private CustomView refreshedView;
    protected Context mContext;
    public final TranslateAnimation ctrlShowAnimation;
    public final TranslateAnimation ctrlHiddenAnimation;
    private final int delayMillionTime = 0;
    private final View view = this;


    public SettingBaseLayout(Context context) {
        this(context, null);
    }

    public SettingBaseLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SettingBaseLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        // Starts one panel height below and slides up to its place. With a duration of 0 the move
        // is instant.
        ctrlShowAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f
        );
        ctrlShowAnimation.setDuration(0);
        // The reverse move, from its place down by one panel height, also with a duration of 0.
        ctrlHiddenAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1f
        );
        ctrlHiddenAnimation.setDuration(0);
    }

    @Override
    public int initContentView() {
        return 0;
    }

    @Override
    public int initVariableId() {
        return 0;
    }

    @Override
    public VM initViewModel() {
        return null;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initViewObservable() {

    }

    @Override
    public void initParam() {

    }

    /**
     * 设置接口实例
     *
     * @param settingLayoutInterface
     */
    public void setISettingLayoutInterface(ISettingLayoutInterface settingLayoutInterface) {
        mISettingLayoutInterface = settingLayoutInterface;
    }

    public void setISettingAlignInterface(ISettingAlignInterface settingAlignInterface) {
        mISettingAlignInterface = settingAlignInterface;
    }

    public void setViewStepsManager(ViewStepsManager viewStepsManager) {
        this.viewStepsManager = viewStepsManager;
        settingBaseInterface = createSettingBaseInterface();
    }

    public ViewStepsManager getViewStepsManager() {
        return viewStepsManager;
    }

    /**
     * Makes the panel's action object over getViewStepsManager(); panels without one return null.
     */
    public T createSettingBaseInterface() {
        return null;
    }

    public T getSettingBaseInterface() {
        return settingBaseInterface;
    }

    public SettingLayoutType getSettingLayoutType() {
        return settingLayoutType;
    }

    public void setSettingLayoutType(SettingLayoutType settingLayoutType) {
        this.settingLayoutType = settingLayoutType;
    }

    /**
     * Loads the element into the panel. Panels that override this call super first, so
     * isSameViewAndShown knows the element.
     */
    public void refreshView(CustomView customView) {
        refreshedView = customView;
    }

    /**
     * Whether the panel is on screen for this very element.
     */
    public boolean isSameViewAndShown(CustomView customView) {
        return customView != null && customView == refreshedView && isShown();
    }

    public void startShowAnimation() {
        startAnimation(ctrlShowAnimation);
    }

    /**
     * The soft keyboard opened (show, with its height) or closed. Panels whose content follows the
     * keyboard height override this.
     */
    public void keyBoardHeightChange(int keyBoardHeight, boolean show) {
    }

    /**
     * The user switched a tab or changed a setting of the panel: the host closes its floating menu.
     */
    public void onTabChange() {
        if (mISettingLayoutInterface != null) {
            mISettingLayoutInterface.onTabChange();
        }
    }

    /**
     * Listens to the panel's tab group. A tab the user picked by touch also reports onTabChange;
     * a tab checked by code does not.
     */
    public void setOnBaseCheckedChangeListener(NestedRadioGroup radioGroup, ISetCheckedChangeListener listener) {
        radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            if (radioGroup.isUserInteraction() && !radioGroup.isProgrammaticChange()) {
                onTabChange();
            }
            radioGroup.setUserInteraction(false);
            radioGroup.setProgrammaticChange(false);
            listener.onCheckedChanged(group, checkedId);
        });
    }

    private boolean isShowingSettingLayout = false;

    /**
     * 显示当前布局
     */
    public synchronized void ShowLayout() {
        // The flag is set at once, but the visibility change is posted. IsShowingSettingLayout can
        // therefore report the new state before the view has changed.
        isShowingSettingLayout = true;
        if (view.getVisibility() != VISIBLE) {
            // With a delay of 0 this still runs on the UI thread after the current message, not
            // inline.
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!IsShowingSettingLayout()) {
                        return;
                    }
                    view.setVisibility(View.VISIBLE);
                    startAnimation(ctrlShowAnimation);
                }
            }, delayMillionTime);

        }
    }

    /**
     * 隐藏当前布局
     */
    public synchronized void HiddenLayout() {
        isShowingSettingLayout = false;
        // A second call while a change is still pending sees the old visibility and posts again.
        if (view.getVisibility() != GONE) {
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    view.setVisibility(View.GONE);
                    startAnimation(ctrlHiddenAnimation);
                }
            }, delayMillionTime);
        }
    }

    /**
     * 当前是否显示了设置布局
     *
     * @return
     */
    public synchronized boolean IsShowingSettingLayout() {
        return this.isShowingSettingLayout;
    }

    /**
     * How a panel was opened: plainly, by a single or double click on an element, for alignment,
     * or for editing the element's content.
     */
    public enum SettingLayoutType {
        NONE, SINGLE_CLICK, DOUBLE_CLICK, ALIGN, EDIT
    }
}
