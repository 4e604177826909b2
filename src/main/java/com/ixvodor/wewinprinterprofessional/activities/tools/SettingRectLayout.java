/*
 * Edits shapes and their border lines inside an editor side panel. With no target view it shows a
 * grid of shape icons, and a tap hides the panel and reports a shape type. refreshView or
 * RefreshLineView switches it to a line section bound to one CustomView, where plus/minus buttons,
 * a seek bar and a popup list of dash styles change that view's line width and style. Each change
 * goes to the OnRectCallback if one is set, otherwise through SetLineWidth/SetLineType to the
 * border interface that createSettingBaseInterface stores. restoreTextView switches back to the
 * grid and forgets the view.
 */
package com.ixvodor.wewinprinterprofessional.activities.tools;

import com.ixvodor.wewinprinterprofessional.activities.tools.impl.SettingBorderInterfaceImpl;
import android.content.Context;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.base.model.application.BaseModelApplication;
import com.base.model.view.ShowTipsSeekBar;
import com.ixvodor.views_editor_layout.enums.EditorEnum;
import com.ixvodor.views_editor_layout.views.child_view.CustomView;
import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.databinding.ItemRectSpinnerBinding;
import com.ixvodor.wewinprinterprofessional.databinding.LayoutBorderSettingBinding;
import com.ixvodor.wewinprinterprofessional.entity.ShapeContentBean;
import com.base.model.utils.DensityUtils;
import com.ixvodor.wewinprinterprofessional.view.ComplexDashedLineDrawable;

import java.util.ArrayList;
import java.util.List;

public class SettingRectLayout extends SettingBaseLayout implements ISettingBorderParamsInterface {
    /**
     * Line-style adapter whose five drawables back both the popup rows and the preview image, so
     * recolouring them in showLineStyle changes both at once.
     */
    private RectAdapter adapter;
    private LayoutBorderSettingBinding rectBinding;

    /**
     * Receives width and style changes when no OnRectCallback is set; it is filled by
     * createSettingBaseInterface, and while it is null those changes are dropped.
     */
    private ISettingBorderInterface mISettingBorderInterface;

    private OnRectCallback onRectCallback;

    /**
     * View whose line is being edited; set by RefreshLineView, cleared by restoreTextView, and
     * passed unchanged (possibly null) with every width or style change.
     */
    private CustomView mCustomView;


    public boolean isCanCloseTouchOutSide() {
        return isCanCloseTouchOutSide;
    }

    /**
     * Starts true and is false while the line section is shown; read through
     * isCanCloseTouchOutSide().
     */
    private boolean isCanCloseTouchOutSide = true;

    @Override
    public SettingBorderInterfaceImpl createSettingBaseInterface() {
        // Stores the new implementation as the border target before returning it, so later
        // SetLineWidth/SetLineType calls reach it.
        SettingBorderInterfaceImpl settingBorderInterface = new SettingBorderInterfaceImpl(getViewStepsManager());
        setISettingBorderInterface(settingBorderInterface);
        return settingBorderInterface;
    }

    @Override
    public void refreshView(CustomView customView) {
        super.refreshView(customView);
        // After the base refresh, switches to the line section for this view; a null view leaves
        // the panel as it was.
        RefreshLineView(customView);
    }

    public void setISettingBorderInterface(ISettingBorderInterface iSettingBorderInterface) {
        mISettingBorderInterface = iSettingBorderInterface;
    }


    public SettingRectLayout(Context context) {
        this(context, null);
    }

    public SettingRectLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public SettingRectLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
    }


    private void initView() {
        // The inflated layout is attached to this view (attachToRoot true), so the binding's views
        // become children of this layout.
        rectBinding = LayoutBorderSettingBinding.inflate(LayoutInflater.from(mContext), this, true);

        // Order matters: an index here is both the popup row position and the value passed to
        // EditorEnum.ShowLineType.create, and RefreshLineView maps a view's type value back to an
        // index. Index 0 has no path effect and draws a solid line.
        List<ComplexDashedLineDrawable> typeList = new ArrayList<>();
        typeList.add(new ComplexDashedLineDrawable(null));
        // Dash lengths are dp converted to pixels and alternate drawn and gap, e.g. a 12dp dash
        // then a 7dp gap; later arrays repeat longer patterns such as 2-4-12-4 (dot, gap, dash,
        // gap).
        typeList.add(new ComplexDashedLineDrawable(new DashPathEffect(new float[]{DensityUtils.dip2px(BaseModelApplication.getInstance(), 12), DensityUtils.dip2px(BaseModelApplication.getInstance(), 7)}, 0)));
        typeList.add(new ComplexDashedLineDrawable(new DashPathEffect(new float[]{DensityUtils.dip2px(BaseModelApplication.getInstance(), 4), DensityUtils.dip2px(BaseModelApplication.getInstance(), 4)}, 0)));
        typeList.add(new ComplexDashedLineDrawable(new DashPathEffect(new float[]{DensityUtils.dip2px(BaseModelApplication.getInstance(), 2), DensityUtils.dip2px(BaseModelApplication.getInstance(), 4), DensityUtils.dip2px(BaseModelApplication.getInstance(), 12), DensityUtils.dip2px(BaseModelApplication.getInstance(), 4)}, 0)));
        typeList.add(new ComplexDashedLineDrawable(new DashPathEffect(new float[]{DensityUtils.dip2px(BaseModelApplication.getInstance(), 10), DensityUtils.dip2px(BaseModelApplication.getInstance(), 3), DensityUtils.dip2px(BaseModelApplication.getInstance(), 2), DensityUtils.dip2px(BaseModelApplication.getInstance(), 3), DensityUtils.dip2px(BaseModelApplication.getInstance(), 2), DensityUtils.dip2px(BaseModelApplication.getInstance(), 3)}, 0)));

        rectBinding.listShape.setAdapter(new ShapeContentAdapter());

        rectBinding.rectParamsConfirm.setOnClickListener(view -> {
            HiddenLayout();
        });
        // Steps the width up by one and clamps it to 10, so 10 stays 10; the seek bar is updated
        // and the change is dispatched here directly.
        rectBinding.lineParamsLineWidthAdd.setOnClickListener(view -> {
            int value = rectBinding.lineParamsLineWidthSeekBar.getProgress();
            value += 1;
            value = value <= 10 ? value : 10;
            rectBinding.lineParamsLineWidthSeekBar.setProgress(value);
            checkEnable(value);
            if (onRectCallback != null) {
                onRectCallback.setLineWidth(mCustomView, value);
            } else {
                SetLineWidth(mCustomView, value);
            }
        });

        // Steps down by one and clamps to 1, e.g. 1 - 1 = 0 becomes 1, so this button never yields
        // a zero width.
        rectBinding.lineParamsLineWidthReduce.setOnClickListener(view -> {
            int value = rectBinding.lineParamsLineWidthSeekBar.getProgress();
            value -= 1;
            value = value >= 1 ? value : 1;
            rectBinding.lineParamsLineWidthSeekBar.setProgress(value);
            checkEnable(value);
            if (onRectCallback != null) {
                onRectCallback.setLineWidth(mCustomView, value);
            } else {
                SetLineWidth(mCustomView, value);
            }
        });

        rectBinding.lineParamsLineWidthSeekBar.setOnSeekBarChangeListener(new ShowTipsSeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(ShowTipsSeekBar seekBar, int progress, boolean fromUser) {
                // Button states are updated before the fromUser check; only changes flagged as
                // coming from the user dispatch a new width.
                checkEnable(progress);
                if (!fromUser) {
                    return;
                }
                if (onRectCallback != null) {
                    onRectCallback.setLineWidth(mCustomView, progress);
                } else {
                    SetLineWidth(mCustomView, progress);
                }
            }

            @Override
            public void onStartTrackingTouch(ShowTipsSeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(ShowTipsSeekBar seekBar) {

            }
        });

        // The lambda reads the adapter field, which is assigned before any row can be tapped. A
        // pick highlights and previews the style, closes the popup, then dispatches the row index
        // as the style.
        adapter = new RectAdapter(mContext, typeList, position -> {
            adapter.showLineStyle(rectBinding.rectParamsImage, position);
            if (popupWindow != null && popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
            if (onRectCallback != null) {
                onRectCallback.setLineStyle(mCustomView, position);
            } else {
                SetLineType(mCustomView, EditorEnum.ShowLineType.create(position));
            }
        });
        // Shows the solid style until RefreshLineView loads a view's actual style.
        adapter.showLineStyle(rectBinding.rectParamsImage, 0);

        // This single ListView is built once and serves as the popup's content every time it
        // opens.
        ListView view = new ListView(mContext);
        view.setAdapter(adapter);
        view.setDividerHeight(0);

        rectBinding.rectParamsLayout.setOnClickListener(view1 -> {
            int width = rectBinding.rectParamsLayout.getWidth();
            // The popup is built on the first tap only, so its width is the row's width at that
            // moment; later taps reuse it and just show it below the row.
            if (popupWindow == null) {
                popupWindow = new PopupWindow(view, width, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                popupWindow.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.drawable.shape_f7f7f8_r8_bg));
                popupWindow.setFocusable(true);
                popupWindow.setOutsideTouchable(true);
                popupWindow.setOnDismissListener(() -> {
                    popupWindow.dismiss();
                });
            }
            popupWindow.showAsDropDown(rectBinding.rectParamsLayout, 0 ,0);
        });

    }

    private PopupWindow popupWindow;

    /**
     * At 1 or less only the add button stays enabled, at 20 or more only reduce, and in between
     * both are enabled; e.g. 5 enables both, 1 disables reduce.
     */
    private void checkEnable(int progress) {
        if (progress <= 1) {
            rectBinding.lineParamsLineWidthAdd.setEnabled(true);
            rectBinding.lineParamsLineWidthReduce.setEnabled(false);
        } else if (progress >= 20) {
            rectBinding.lineParamsLineWidthAdd.setEnabled(false);
            rectBinding.lineParamsLineWidthReduce.setEnabled(true);
        } else {
            rectBinding.lineParamsLineWidthAdd.setEnabled(true);
            rectBinding.lineParamsLineWidthReduce.setEnabled(true);
        }
    }

    /**
     * Holds the views of one shape grid cell and is stored as the cell's tag, so a recycled cell
     * skips the findViewById lookups.
     */
    private static class ViewHolder {
        RelativeLayout relativeLayout;
        ImageView imageView;

        public ViewHolder(View view) {
            this.relativeLayout = (RelativeLayout) view.findViewById(R.id.layout_base);
            this.imageView = (ImageView) view.findViewById(R.id.image_content);
        }
    }

    /**
     * Fills the shape grid from createShapeBean; getItem returns null and getItemId returns 0, so
     * getView reads contentBeanList directly.
     */
    private class ShapeContentAdapter extends BaseAdapter {

        private List<ShapeContentBean> contentBeanList;

        public ShapeContentAdapter() {
            contentBeanList = createShapeBean();
        }

        @Override
        public int getCount() {
            return contentBeanList.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ShapeContentBean shapeContentBean = contentBeanList.get(position);

            SettingRectLayout.ViewHolder holder;

            if (convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_shape_layout, parent, false);
                holder = new SettingRectLayout.ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (SettingRectLayout.ViewHolder) convertView.getTag();
            }

            holder.imageView.setImageResource(shapeContentBean.getRedId());

            // Hides the panel first, then reports the bean's type, not its position; the listener
            // is set on each bind so a recycled cell reports its current bean.
            holder.relativeLayout.setOnClickListener(view -> {
                HiddenLayout();
                if (onRectCallback != null) {
                    onRectCallback.onSelect(shapeContentBean.getType());
                }
            });

            return convertView;
        }
    }

    /**
     * Types are not in position order: the sixth icon reports type 6 and the seventh type 5, so
     * the reported type, not the index, identifies the shape.
     */
    private List<ShapeContentBean> createShapeBean() {
        List<ShapeContentBean> list = new ArrayList<>();
        list.add(new ShapeContentBean(0, R.drawable.ic_horizontal_line));
        list.add(new ShapeContentBean(1, R.drawable.ic_vertical_line));
        list.add(new ShapeContentBean(2, R.drawable.ic_rect));
        list.add(new ShapeContentBean(3, R.drawable.ic_rect_border));
        list.add(new ShapeContentBean(4, R.drawable.ic_yuan));
        list.add(new ShapeContentBean(6, R.drawable.ic_san_top));
        list.add(new ShapeContentBean(5, R.drawable.ic_san_bottom));
        list.add(new ShapeContentBean(7, R.drawable.ic_san_left));
        return list;
    }

    /**
     * Returns to the shape grid, forgets the edited view and lets outside touches close the panel
     * again.
     */
    public void restoreTextView() {
        mCustomView = null;
        rectBinding.rectLayout.setVisibility(VISIBLE);
        rectBinding.rectParams.setVisibility(GONE);
        isCanCloseTouchOutSide = true;
    }

    public void RefreshLineView(CustomView customView) {
        if (customView == null) return;
        mCustomView = customView;
        this.rectBinding.rectLayout.setVisibility(GONE);
        rectBinding.rectParams.setVisibility(VISIBLE);
        this.isCanCloseTouchOutSide = false;

        // Without a line attribute the controls keep their previous values. The width is truncated
        // for the seek bar (2.7 shows as 2), and the type value is used as a list index, so it
        // must lie within the five styles.
        if (mCustomView.getCustomLineAttribute() != null) {
            float borderWidth = mCustomView.getCustomLineAttribute().getLineWidth();
            int lineType = mCustomView.getCustomLineAttribute().getShowLineType().getValue();
            rectBinding.lineParamsLineWidthSeekBar.setProgress((int) borderWidth);
            adapter.showLineStyle(rectBinding.rectParamsImage, lineType);
        }
    }

    @Override
    public void ShowLayout() {
        super.ShowLayout();
        // Toolbars are hidden while the panel is open; HiddenLayout shows them again.
        if (mISettingLayoutInterface != null) {
            mISettingLayoutInterface.HiddenToolsAndTitleBar(false);
        }

    }


    @Override
    public void HiddenLayout() {
        super.HiddenLayout();
        if (mISettingLayoutInterface != null) {
            mISettingLayoutInterface.ShowToolsAndTitleBar();
        }
        // Closes an open style popup so it does not stay on screen over the hidden panel.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    @Override
    public void SetLineWidth(CustomView customView, float borderWidth) {
        // Default path for width changes when no OnRectCallback is set.
        if (mISettingBorderInterface != null) {
            mISettingBorderInterface.LineSetWidth(customView, borderWidth);
        }
    }

    @Override
    public void SetLineType(CustomView customView, EditorEnum.ShowLineType lineType) {
        if (mISettingBorderInterface != null) {
            mISettingBorderInterface.LineSetType(customView, lineType);
        }
    }

    public interface OnRectCallback {
        void onSelect(int type);

        void setLineStyle(CustomView customView, int position);

        void setLineWidth(CustomView customView, int width);
    }

    public void setOnRectCallback(OnRectCallback onRectCallback) {
        this.onRectCallback = onRectCallback;
    }

    public static class RectAdapter extends BaseAdapter {

        private final Context mContext;
        private final List<ComplexDashedLineDrawable> dataList;
        private final OnItemSelectCallBack onItemSelectCallBack;

        public RectAdapter(Context context, List<ComplexDashedLineDrawable> dataList, OnItemSelectCallBack onWorkSelectCall) {
            this.mContext = context;
            this.dataList = dataList;
            this.onItemSelectCallBack = onWorkSelectCall;
        }

        @Override
        public int getCount() {
            return dataList.size();
        }

        @Override
        public Object getItem(int i) {
            return dataList.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {
            ItemRectSpinnerBinding binding = ItemRectSpinnerBinding.inflate(LayoutInflater.from(mContext), viewGroup, false);

            binding.itemRectSpinnerIv.setBackground(dataList.get(position));

            // Each call inflates a fresh row without reusing the recycled view; a tap reports the
            // row position to the callback.
            binding.itemRectSpinnerRl.setOnClickListener(v -> onItemSelectCallBack.onItem(position));

            return binding.getRoot();
        }

        /**
         * Resets every style to black, then tints the chosen one green and sets it as the preview
         * background; e.g. position 2 turns only the 4dp/4dp dash green. An out-of-range position
         * throws from get.
         */
        public void showLineStyle(ImageView imageView, int position) {
            for (ComplexDashedLineDrawable drawable : dataList) {
                drawable.setColorFilter(new PorterDuffColorFilter(Color.BLACK, PorterDuff.Mode.SRC_IN));
            }
            dataList.get(position).setColorFilter(new PorterDuffColorFilter(Color.parseColor("#0A9773"), PorterDuff.Mode.SRC_IN));
            imageView.setBackground(dataList.get(position));

        }

        public interface OnItemSelectCallBack {
            void onItem(int position);
        }

    }
}
