/*
 * Previews the rows of one Excel sheet as bitmaps that the main activity renders, fetching them
 * one row at a time in pages of ten. showData counts the rows and sends the first row index to the
 * main activity's handler. Each print-setting local broadcast then collects the rendered bitmap
 * from the application and asks for the next row until the page bound is reached. At that point
 * the collected page is added to the view model and the loading dialog is hidden. Pulling to load
 * more starts the next page. Choosing a row reports its index and hides the panel, which
 * unregisters the receiver and resets the paging state.
 */
package com.ixvodor.wewinprinterprofessional.activities.main.excelPreview;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.base.model.binding.dialog.PopupDialog;
import com.ixvodor.excel_utils.ExcelReaderUtil;
import com.ixvodor.views_editor_layout.views.child_view.CustomView;
import com.ixvodor.views_editor_layout.views.child_view.ExcelAttributeBegin120;
import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.activities.BaseApplication;
import com.ixvodor.wewinprinterprofessional.activities.datafactory.AppUIFactory;
import com.ixvodor.wewinprinterprofessional.activities.main.excelPreview.adapter.MainExcelPreviewAdapter;
import com.ixvodor.wewinprinterprofessional.activities.main.excelPreview.viewmodel.MainExcelPreviewViewModel;
import com.ixvodor.wewinprinterprofessional.activities.tools.SettingBaseLayout;
import com.ixvodor.wewinprinterprofessional.activities.tools.impl.SettingBaseInterface;
import com.ixvodor.wewinprinterprofessional.databinding.LayoutMainExcelPreviewBinding;
import com.base.model.view.tkrefreshlayout.RefreshListenerAdapter;
import com.base.model.view.tkrefreshlayout.TwinklingRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class MainExcelPreviewLayout extends SettingBaseLayout<LayoutMainExcelPreviewBinding, MainExcelPreviewViewModel, SettingBaseInterface> {

    /**
     * Taken from the application in showData; when it is null no rows can be requested.
     */
    Handler mainHandler;
    private PopupDialog dialog;
    private onVisibleChangeListener onVisibleChangeListener;

    /**
     * The row number being rendered, starting at 1, and also the value sent to the handler.
     */
    private int currentIndex = 1;//当前生成的是第几个自定义view
    private int page = 1;
    /**
     * The current page ends at row pageSize * page, so with pageSize 10 page 2 ends at row 20.
     */
    private int pageSize = 10;
    /**
     * Row count of the selected sheet, set in showData and used as the upper bound for rendering.
     */
    private int maxIndex;
    /**
     * Holds bitmaps for the page in progress until the page is complete.
     */
    private final List<Bitmap> bitmapList = new ArrayList<>();


    public MainExcelPreviewLayout(Context context) {
        super(context);
    }

    public MainExcelPreviewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MainExcelPreviewLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int initContentView() {
        return R.layout.layout_main_excel_preview;
    }

    @Override
    public int initVariableId() {
        return 16;
    }

    @Override
    public MainExcelPreviewViewModel initViewModel() {
        // The cast requires the host context to be a ViewModelStoreOwner, so the view model is
        // scoped to the host rather than to this view.
        return new ViewModelProvider((ViewModelStoreOwner) getContext(), AppUIFactory.get()).get(MainExcelPreviewViewModel.class);
    }

    @Override
    public void refreshView(CustomView customView) {
    }

    @Override
    public synchronized void ShowLayout() {
        super.ShowLayout();
        IntentFilter filterAct = new IntentFilter("com.milalia.intl.printSetting");
        // Registration here is paired with unregistration in HiddenLayout, so broadcasts only
        // arrive while the panel is shown.
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(mPrintSettingBroadcastReceiver, filterAct);
    }

    @Override
    public synchronized void HiddenLayout() {
        super.HiddenLayout();
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(mPrintSettingBroadcastReceiver);
        if (onVisibleChangeListener != null)
            onVisibleChangeListener.onVisibleChange(false);
        // Resetting the index and page makes the next showData start again at row 1.
        currentIndex = 1;
        bitmapList.clear();
        page = 1;
        pageSize = 10;
        if (viewModel != null)
            viewModel.clearItemModel();
    }

    @Override
    public void initData() {
        super.initData();
        viewModel.label.set(getContext().getString(R.string.text_main_preview_item));

        binding.layoutRefresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // Loads more only if the previous page finished exactly at its bound and rows
                // remain: with maxIndex 25 after page 2, currentIndex is 20, which equals 10 * 2
                // and is below 25, so row 21 is requested.
                boolean isNext = currentIndex == pageSize * page && currentIndex < maxIndex;
                page++;
                if (isNext) {
                    showDialog("");
                    currentIndex++;
                    if (mainHandler != null)
                        mainHandler.sendEmptyMessage(currentIndex);
                }else {
                    // Nothing is left to render, so this only ends the load-more animation.
                    binding.layoutRefresh.finishLoadmore();
                }
            }
        });

        binding.cancel.setOnClickListener(view -> {
            HiddenLayout();
        });

        binding.confirm.setOnClickListener(view -> {
            HiddenLayout();
        });

        binding.layoutColumn.setAdapter(new MainExcelPreviewAdapter());

        // The listener receives the row index before the panel hides, because hiding also clears
        // the view model's items.
        viewModel.setOnItemClickListener(rowIndex -> {
            if (onVisibleChangeListener != null){
                onVisibleChangeListener.onRowIndexChange(rowIndex);
            }
            HiddenLayout();
        });
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
    }

    public void showData(String excelPath, ExcelAttributeBegin120 excelAttributeBegin120, onVisibleChangeListener onVisibleChangeListener) {
        mainHandler = ((BaseApplication) getContext().getApplicationContext()).getMainActivityHandler();
        this.onVisibleChangeListener = onVisibleChangeListener;
        // The selected row is set before the early returns below, so it is applied even when
        // loading fails.
        viewModel.setSelectedIndex(excelAttributeBegin120.getExcelSelectedRowIndex());
        if (mainHandler == null){
            if (onVisibleChangeListener != null)
                onVisibleChangeListener.onVisibleChange(false);
            return;
        }
        // A null reader means the file could not be opened, so the panel reports itself hidden and
        // loads nothing.
        ExcelReaderUtil util = BaseApplication.initExcelReaderUtil(getContext(), excelPath);
        if (util == null){
            if (onVisibleChangeListener != null)
                onVisibleChangeListener.onVisibleChange(false);
            return;
        }
        maxIndex = util.getRowsCount(excelAttributeBegin120.getExcelSelectedSheet(),true);

        binding.textTitle.setText(getContext().getString(R.string.ps_preview_num,maxIndex));

        // Starts the render chain at currentIndex, which is 1 after a reset; the receiver drives
        // every later request.
        mainHandler.sendEmptyMessage(currentIndex);
        showDialog("");
    }


    public interface OnItemClickListener {
        void onItemClick(int rowIndex);
    }

    private void showDialog(String mess) {
        //如果加载窗口为空，则创建对象
        if (dialog == null) {
            // Created once and reused; it cannot be cancelled, so only dismissDialog closes it.
            PopupDialog dialog = new PopupDialog(getContext(), com.base.model.R.layout.dialog_loading_layout, false);
            this.dialog = dialog;
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
        }
        // Skipping an already visible dialog keeps repeated calls from re-showing it; an empty
        // message hides the text view.
        if (!dialog.isShowing()) {
            if (TextUtils.isEmpty(mess)){
                dialog.setVisibility(com.base.model.R.id.text_load,View.GONE);
            }else {
                dialog.setText(com.base.model.R.id.text_load, mess);
            }
            dialog.show();
        }
    }

    private void dismissDialog() {
        if (dialog != null)
            dialog.dismiss();
    }

    public interface onVisibleChangeListener {
        void onVisibleChange(boolean isVisibleChange);
        void onRowIndexChange(int rowIndex);
    }

    BroadcastReceiver mPrintSettingBroadcastReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            //接受指令时刷新图片
            if (intent != null && intent.getAction() != null && "com.milalia.intl.printSetting".equals(intent.getAction())) {
                // Only broadcasts that carry previewBundle count as a rendered row; a matching
                // action without it changes nothing.
                Bundle bundle = intent.getBundleExtra("previewBundle");
                if (bundle != null) {
                    BaseApplication application = (BaseApplication) getContext().getApplicationContext();
                    Bitmap bitmap = application.getPreviewImage();
                    bitmapList.add(bitmap);
                    currentIndex++;
                    // Keeps requesting rows while within both the sheet and the page bound. With
                    // page 1, the bitmap for row 10 moves currentIndex to 11, which exceeds 10, so
                    // the page is closed.
                    if (currentIndex <= maxIndex && currentIndex <= pageSize * page) {
                        //生成下一个Bitmap
                        if (mainHandler != null)
                            mainHandler.sendEmptyMessage(currentIndex);
                    } else {
                        //将新生成的Bitmap集合添加到列表中
                        currentIndex = Math.min(maxIndex, pageSize * page);
                        // The clamp above brings currentIndex back to the last rendered row, for
                        // example 11 to 10, so the equality check in onLoadMore matches. New items
                        // are then numbered after the existing ones: with 10 items already shown,
                        // they get 11 onward.
                        int viewSize = viewModel.itemModels.size() + 1;
                        for (int i = 0; i < bitmapList.size(); i++) {
                            if (viewModel != null) {
                                viewModel.addItemModel(bitmapList.get(i), viewSize + i);
                            }
                        }

                        dismissDialog();

                        // Cleared after use so the next page starts with an empty list.
                        bitmapList.clear();

                        binding.layoutRefresh.finishLoadmore();
                    }
                }
            } else {
                // Any other intent only hides the loading dialog.
                dismissDialog();
            }
        }
    };

}
