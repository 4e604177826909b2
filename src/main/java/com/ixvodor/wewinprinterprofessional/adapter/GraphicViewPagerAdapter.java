/*
 * Builds the pages of a ViewPager: one page per graphics grid adapter, plus a last page with album
 * and take-photo buttons. Each grid page wraps its GridView in a pull-to-refresh layout, and a
 * pull passes that layout to the listener. All page views are created once in the constructor;
 * instantiateItem and destroyItem only add and remove those same views.
 */
package com.ixvodor.wewinprinterprofessional.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.ixvodor.wewinprinterprofessional.R;

import java.util.ArrayList;
import java.util.List;

public class GraphicViewPagerAdapter extends PagerAdapter {
    private final List<View> views = new ArrayList<>();

    public interface GraphicViewPagerListener {
        void OnChooseAlbumClickListener();
        void OnTakePhotoClickListener();
        void OnGraphicsLayoutRefreshListener(RefreshLayout mGraphicsRefreshLayout);
    }

    public GraphicViewPagerAdapter(Context mContext, List<GraphicGridViewAdapter> gridViewsList,
                                   final GraphicViewPagerListener mGraphicViewPagerListener, boolean isHomeApp) {
        // A null or empty adapter list gives no grid pages, only the upload page.
        if (gridViewsList != null) {
            if (gridViewsList.size() > 0) {
                for (int i = 0; i < gridViewsList.size(); i++) {
                    View mGridView = LayoutInflater.from(mContext).inflate(R.layout.graphic_show_viewpager_item, null);
                    GridView graphicShowGrid = mGridView.findViewById(R.id.graphicShowGrid);
                    final LinearLayout showViewPagerTips = mGridView.findViewById(R.id.showViewPagerTips);
                    graphicShowGrid.setAdapter(gridViewsList.get(i));
                    // The empty-tips view is chosen once, from the adapter's count at
                    // construction; later data changes don't switch it here.
                    if (gridViewsList.get(i).getCount() == 0){
                        graphicShowGrid.setVisibility(View.GONE);
                        showViewPagerTips.setVisibility(View.VISIBLE);
                    }
                    else {
                        showViewPagerTips.setVisibility(View.GONE);
                        graphicShowGrid.setVisibility(View.VISIBLE);
                    }
                    final RefreshLayout mGraphicsRefreshLayout = (RefreshLayout) mGridView.findViewById(R.id.refreshGraphicsLayout);
                    mGraphicsRefreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
                    mGraphicsRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
                        @Override
                        public void onRefresh(RefreshLayout refreshlayout) {
                            if (mGraphicViewPagerListener != null){
                                // The refreshing layout is passed on so the listener can end the
                                // refresh when its work is done.
                                mGraphicViewPagerListener.OnGraphicsLayoutRefreshListener(refreshlayout);
                            }
                        }
                    });
                    views.add(mGridView);
                }
            }
        }
        // The upload page is always added last, so the page count is the number of grids plus one,
        // and never less than one.
        View mGraphicUploadView = LayoutInflater.from(mContext).inflate(R.layout.graphic_show_upload_item, null);
        views.add(mGraphicUploadView);
        Button graphicUploadButton = mGraphicUploadView.findViewById(R.id.graphicUploadButton);
        graphicUploadButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mGraphicViewPagerListener != null){
                            mGraphicViewPagerListener.OnChooseAlbumClickListener();
                        }
                    }
                }
        );
        Button graphicTakePhotoButton = mGraphicUploadView.findViewById(R.id.graphicTakePhotoButton);
        graphicTakePhotoButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mGraphicViewPagerListener != null){
                            mGraphicViewPagerListener.OnTakePhotoClickListener();
                        }
                    }
                }
        );
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public int getItemPosition(Object object) {
        return super.getItemPosition(object);
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // Pages are the views themselves, so the object instantiateItem returns is compared
        // directly with the view.
        return view == o;
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        // Clamps the position into 0 to size-1, e.g. size 3 and position 5 gives 2, so a stale
        // position can't throw.
        int index = position < views.size() ? position : views.size()-1;
        position = index < 0 ? 0 : index;
        ((ViewPager) container).removeView(views.get(position));
    }

    @Override
    public Object instantiateItem(View container, int position) {
        // The same clamping as destroyItem; the stored view is added and returned as the page's
        // key.
        int index = position < views.size() ? position : views.size()-1;
        position = index < 0 ? 0 : index;
        ((ViewPager) container).addView(views.get(position));
        return views.get(position);
    }

}
