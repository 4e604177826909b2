/*
 * Loads the templates for one category inside the template pager. newInstance stores the category
 * bean as a serializable argument; initData reads it back and requests page 1 with page size 10
 * for that category, returning early when the response carries no rows. initView looks up the
 * refresh layout, list and loading views and turns pull-to-refresh on, and
 * getTwinklingRefreshLayout hands that refresh layout to the RefreshFragment base.
 */
package com.ixvodor.wewinprinterprofessional.activities.tools;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.api.RetrofitHelper;
import com.ixvodor.wewinprinterprofessional.entity.RequestJingTemplateBean;
import com.ixvodor.wewinprinterprofessional.entity.RequestQueryJingTemplateTypeBean;
import com.ixvodor.wewinprinterprofessional.entity.RequestQueryTemplateHeaderBean;
import com.ixvodor.wewinprinterprofessional.refreshlayout.RefreshFragment;
import com.base.model.view.tkrefreshlayout.TwinklingRefreshLayout;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.List;

/**
 * 京仓 模板加载碎片
 */
public class SettingModelRefreshFragment extends RefreshFragment {

    /**
     * Argument key written by newInstance and read back in initData.
     */
    private static final String EXTRA_BEAN = "EXTRA_BEAN";

    private RecyclerView mRecyclerView;
    private TwinklingRefreshLayout mTwinklingRefreshLayout;
    private RequestQueryJingTemplateTypeBean bean;
    /**
     * The page number starts at 1 and is sent together with pageSize in each template query.
     */
    private int page = 1;
    private final int pageSize = 10;
    private RelativeLayout mLoadingLayout;

    @Override
    public void initData() {
        // A fragment built without arguments, not through newInstance, makes no request.
        if (getArguments() != null){
            bean = (RequestQueryJingTemplateTypeBean) getArguments().get(EXTRA_BEAN);
            RetrofitHelper.getJingApiService()
                    .queryJingTemplateList(RequestQueryTemplateHeaderBean
                            .getRequestQueryTemplateHeader(bean,"18",page,pageSize))
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(requestQueryJingTemplate -> {
                        // Checks each level of the response for null before the rows are read.
                        if(requestQueryJingTemplate == null || requestQueryJingTemplate.getData() == null
                                || requestQueryJingTemplate.getData().getRows() == null){
                            return;
                        }
                        if (requestQueryJingTemplate.getData().getRows().isEmpty()){
                            return;
                        }

                    }, throwable -> {
                        // A failed request leaves the page as it is.
                    });
        }
    }


    @Override
    public int getLayoutResource() {
        return R.layout.fragment_setting_model_refresh;
    }

    @Override
    public TwinklingRefreshLayout getTwinklingRefreshLayout() {
        // Returns null until initView has looked the view up.
        return mTwinklingRefreshLayout;
    }

    @Override
    public void initView(View mView) {
        mTwinklingRefreshLayout = (TwinklingRefreshLayout)mView.findViewById(R.id.fragment_setting_model_refresh_layout);
        mRecyclerView = (RecyclerView)mView.findViewById(R.id.fragment_setting_model_recycler_view);
        mTwinklingRefreshLayout.setEnableRefresh(true);
        mLoadingLayout = (RelativeLayout)mView.findViewById(R.id.fragment_setting_model_loading);
    }

    public static SettingModelRefreshFragment newInstance(RequestQueryJingTemplateTypeBean bean) {
        Bundle bundle = new Bundle();
        // putSerializable requires the category bean to be Serializable so that the fragment's
        // arguments can be saved and restored.
        bundle.putSerializable(EXTRA_BEAN,bean);
        SettingModelRefreshFragment fragment = new SettingModelRefreshFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    private void showList(List<RequestJingTemplateBean> rows) {

    }

}
