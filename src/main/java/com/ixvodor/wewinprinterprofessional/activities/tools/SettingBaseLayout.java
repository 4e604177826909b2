package com.ixvodor.wewinprinterprofessional.activities.tools;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import androidx.databinding.ViewDataBinding;

import com.base.model.binding.activity.BaseBindingView;
import com.base.model.binding.viewmodel.BaseViewModel;

/**
 * Base for the settings panels. It shows and hides the panel with posted visibility changes and
 * keeps a flag with the intended state. The binding hooks return 0 or null; subclasses inflate
 * their own layout instead.
 */
public class SettingBaseLayout<V extends ViewDataBinding, VM extends BaseViewModel> extends BaseBindingView<V, VM> {
    protected ISettingLayoutInterface mISettingLayoutInterface;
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
