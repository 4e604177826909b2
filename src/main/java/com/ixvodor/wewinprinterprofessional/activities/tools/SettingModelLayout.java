/*
 * Shows the template categories as a row of radio buttons above a pager with one fragment per
 * category. ShowLayout hides the host's tool and title bars and starts a one-time load; the
 * confirm button calls HiddenLayout, which brings the bars back. loadFirstData binds from
 * getCacheData when that returns data, otherwise from the first non-empty network response, and
 * doBindingModelType builds the buttons and pages together so that their positions match.
 * Detaching while the request is still pending disposes it and allows the load to run again.
 */
package com.ixvodor.wewinprinterprofessional.activities.tools;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.base.model.entity.JingBaseResponse;
import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.api.RetrofitHelper;
import com.ixvodor.wewinprinterprofessional.entity.RequestQueryJingTemplateTypeBean;
import com.ixvodor.views_editor_layout.utils.ConversionUtils;
import com.ixvodor.wewinprinterprofessional.utils.UtilsConfig;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 京仓模板管理界面
 */
public class SettingModelLayout extends SettingBaseLayout implements RadioGroup.OnCheckedChangeListener{

    /**
     * mLoading stays visible until a category list has been bound; mConfirm closes the panel.
     */
    private RelativeLayout mLoading,mConfirm;
    private RadioGroup radioGroup;
    private ViewPager mViewPager;
    /**
     * Set before any loading starts, so the categories are fetched and bound only on the first
     * ShowLayout, unless detaching cuts the request off. Later shows reuse the built pages, and
     * an empty or failed response is not retried.
     */
    private boolean isFirstLoad = false;
    /**
     * Holds the pending category request so that onDetachedFromWindow can dispose it, which stops
     * the callback from binding views after the layout has left the window.
     */
    private Disposable mLoadDisposable;
    /**
     * Holds one page per category, in button order. The list is reused and cleared on each rebind,
     * and the pager adapter keeps this same list object.
     */
    private List<SettingModelRefreshFragment> fragments;

    public SettingModelLayout(Context context) {
        this(context, null);
    }

    public SettingModelLayout(Context context, AttributeSet attrs) {
        // Passes -1 as defStyleAttr to the three-argument constructor.
        this(context, attrs, -1);
    }

    public SettingModelLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflates before initView, because the findViewById lookups there need the inflated
        // children.
        inflate(context, R.layout.setting_model, this);
        initView();
    }

    private void initView() {
        mLoading = findViewById(R.id.setting_model_loading);
        mConfirm = findViewById(R.id.setting_model_confirm);
        radioGroup = findViewById(R.id.setting_model_radio_group);
        mViewPager = findViewById(R.id.setting_model_view_pager);
        radioGroup.setOnCheckedChangeListener(this);
        mConfirm.setOnClickListener(view -> {
            HiddenLayout();
        });
    }

    @Override
    public void ShowLayout() {
        super.ShowLayout();
        //隐藏工具栏
        if (mISettingLayoutInterface != null){
            mISettingLayoutInterface.HiddenToolsAndTitleBar(false);
        }
        // Runs after the bars are hidden. Only the first show that reaches the guard inside does
        // any loading.
        loadFirstData();
    }

    @Override
    public void HiddenLayout() {
        super.HiddenLayout();
        if (mISettingLayoutInterface != null){
            mISettingLayoutInterface.ShowToolsAndTitleBar();
        }
    }

    private void loadFirstData(){
        if (!isFirstLoad) {
            isFirstLoad = true;
            JingBaseResponse<List<RequestQueryJingTemplateTypeBean>> cacheData = getCacheData();
            if (cacheData != null) {
                //初始化列表
                doBindingModelType(cacheData.getData());
            }
            // With no network the method returns here, leaving any cache-bound pages in place. The
            // flag is already set, so a later show does not try again.
            if (!UtilsConfig.isNetworkConnected(getContext())){
                return;
            }
            //加载网络数据
            mLoadDisposable = RetrofitHelper.getJingApiService()
                    .queryJingTemplate()
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(requestQueryJingTemplateTypeBeans -> {
                        // A null or empty list leaves the pages untouched and skips saveCacheData.
                        if (requestQueryJingTemplateTypeBeans.getData() == null || requestQueryJingTemplateTypeBeans.getData().isEmpty()){
                            return;
                        }
                        // Binds only when the cache bound nothing, so the views are not rebuilt a
                        // second time. The fresh response is still handed to saveCacheData.
                        if (cacheData == null){
                            //初始化列表
                            doBindingModelType(requestQueryJingTemplateTypeBeans.getData());
                        }
                        //缓存数据
                        saveCacheData(requestQueryJingTemplateTypeBeans);
                    }, throwable -> {
                        // A failed request leaves whatever is cached or shown in place.
                    });
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // The flag is reset only when the request was still pending, so the next ShowLayout
        // reloads. A finished request keeps both the flag and the built pages.
        if (mLoadDisposable != null && !mLoadDisposable.isDisposed()) {
            mLoadDisposable.dispose();
            isFirstLoad = false;
        }
        super.onDetachedFromWindow();
    }

    /**
     * 加载模板大类信息
     */
    private void doBindingModelType(List<RequestQueryJingTemplateTypeBean> cacheData) {
        // Buttons get consecutive ids: three categories get 111, 112 and 113. This gives the
        // RadioGroup a distinct id for each child.
        int id = 111;
        if (fragments == null){
            fragments = new ArrayList<>();
        }else {
            fragments.clear();
        }
        // Clears the old buttons so that a rebind does not append duplicates after them.
        radioGroup.removeAllViews();
        for (RequestQueryJingTemplateTypeBean requestQueryJingTemplateTypeBean :  cacheData) {
            RadioButton radioButton = new RadioButton(mContext);
            radioButton.setId(id);
            // 设置RadioButton的文本
            radioButton.setText(requestQueryJingTemplateTypeBean.translateTypeName());
            // 设置RadioButton的文本颜色
            radioButton.setTextColor(mContext.getResources()
                    .getColorStateList(R.drawable.common_radio_button_grey_background_text_selector));
            // 设置RadioButton的字体大小
            radioButton.setTextSize(14);
            // 设置RadioButton的Tag
            radioButton.setTag(requestQueryJingTemplateTypeBean.getTypeId());
            // Padding is given in raw pixels, while the height and left margin below are converted
            // from dp.
            radioButton.setPadding(12,9,12,9);
            radioButton.setGravity(Gravity.CENTER);
            // 设置初始状态为未选中
            radioButton.setChecked(false);
            // 设置RadioButton样式
            radioButton.setButtonDrawable(null);
            // 设置RadioButton背景
            radioButton.setBackgroundResource(R.drawable.common_radio_button_grey_background_selector);
            // Height is 30dp converted to pixels through ConversionUtils; the 12dp left margin
            // spaces the buttons apart.
            RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT, ConversionUtils.MathFloat(ConversionUtils.dp2px(mContext, 30)));
            layoutParams.leftMargin = ConversionUtils.MathFloat(ConversionUtils.dp2px(mContext, 12));
            // 设置RadioButton的布局参数
            radioButton.setLayoutParams(layoutParams);
            // 将RadioButton添加到RadioGroup中
            radioGroup.addView(radioButton);
            Paint paint = new Paint();
            paint.setTextSize(14);
            id++;
            // The fragment's index equals its button's position in the group, which is its id
            // minus 111.
            fragments.add(SettingModelRefreshFragment.newInstance(requestQueryJingTemplateTypeBean));
        }
        // Hides the loading view even when the list is empty and no buttons were added.
        mLoading.setVisibility(GONE);
        // A FragmentActivity context is needed for getSupportFragmentManager. Any other context
        // gets the buttons but leaves the pager without an adapter.
        if (getContext() != null && getContext() instanceof FragmentActivity){
            FragmentActivity fragmentActivity = (FragmentActivity) getContext();
            mViewPager.setAdapter(new SettingModelPagerAdapter(fragmentActivity.getSupportFragmentManager(),fragments));
        }
    }

    private JingBaseResponse<List<RequestQueryJingTemplateTypeBean>> getCacheData(){
        return null;
    }

    private void saveCacheData(JingBaseResponse<List<RequestQueryJingTemplateTypeBean>> data){
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {

    }

    /**
     * Pages are created through FragmentStatePagerAdapter, which can drop off-screen fragments and
     * restore their state when they come back.
     */
    private static class SettingModelPagerAdapter extends FragmentStatePagerAdapter{

        private final List<SettingModelRefreshFragment> fragments;
        public SettingModelPagerAdapter(FragmentManager fm, List<SettingModelRefreshFragment> fragments) {
            super(fm);
            // Stores the caller's list itself rather than a copy, so getCount and getItem reflect
            // any later changes to that list.
            this.fragments = fragments;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int i) {
            return fragments.get(i);
        }

    }
}
