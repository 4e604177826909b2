package com.ixvodor.wewinprinterprofessional.activities.main.shape;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.base.model.lib.highlight.HighLight;
import com.base.model.lib.highlight.interfaces.HighLightInterface;
import com.base.model.lib.highlight.position.OnBaseCallback;
import com.base.model.lib.highlight.shape.BaseLightShape;
import com.base.model.lib.highlight.shape.RectLightShape;
import com.base.model.lib.highlight.util.ViewUtils;
import com.base.model.lib.highlight.view.HightLightView;

import java.util.ArrayList;
import java.util.List;

/**
 * The guide highlight in a window of its own: a full-screen, transparent dialog whose content is
 * the anchor of the overlay, so it sits above popups shown over the activity and is not touched by
 * removeAll on the activity's shared {@link HighLight}. Positions are measured on screen, the
 * overlay is the library's {@link HightLightView}. Removing the highlight dismisses the dialog;
 * dismissing it (back, a counted click with autoRemove, outside touch) runs the remove callback.
 */
public class HighLightDialog extends Dialog {

    private final FrameLayout anchor;
    private final OverlayState overlayState;
    private final List<HighLight.ViewPosInfo> viewRects = new ArrayList<>();
    /**
     * Screen-measured bounds of each highlighted entry, kept apart because the shapes inset the
     * entries' rectangles on every draw.
     */
    private final List<RectF> sourceRects = new ArrayList<>();
    private final List<HighLight.ViewListPosInfo> sourceEntries = new ArrayList<>();
    private HightLightView hightLightView;

    private boolean intercept = true;
    private boolean autoRemove = true;
    private boolean onlyHighlightClick;
    private boolean canClick = true;
    private int maskColor = 0xCC000000;
    private boolean removed;

    private HighLightInterface.OnShowCallback onShowCallback;
    private HighLightInterface.OnRemoveCallback onRemoveCallback;
    private HighLightInterface.OnClickCallback clickCallback;

    public HighLightDialog(@NonNull Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        anchor = new FrameLayout(context);
        setContentView(anchor, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // The mask darkens the page; callers that want the window dim add the flag themselves.
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        overlayState = new OverlayState(context);
    }

    public View getAnchor() {
        return anchor;
    }

    public HighLightDialog autoRemove(boolean autoRemove) {
        this.autoRemove = autoRemove;
        return this;
    }

    /**
     * Whether the overlay keeps touches outside the holes. The dialog window takes them either way,
     * so with false they are only not counted as a click.
     */
    public HighLightDialog intercept(boolean intercept) {
        this.intercept = intercept;
        return this;
    }

    public HighLightDialog maskColor(int maskColor) {
        this.maskColor = maskColor;
        return this;
    }

    public HighLightDialog setOnlyHighlightClick(boolean onlyHighlightClick) {
        this.onlyHighlightClick = onlyHighlightClick;
        return this;
    }

    /**
     * While false, taps neither run the click callback nor remove the highlight.
     */
    public HighLightDialog setCanCLick(boolean canClick) {
        this.canClick = canClick;
        return this;
    }

    public HighLightDialog setOnShowCallback(HighLightInterface.OnShowCallback onShowCallback) {
        this.onShowCallback = onShowCallback;
        return this;
    }

    public HighLightDialog setOnRemoveCallback(HighLightInterface.OnRemoveCallback onRemoveCallback) {
        this.onRemoveCallback = onRemoveCallback;
        return this;
    }

    public HighLightDialog setClickCallback(HighLightInterface.OnClickCallback clickCallback) {
        this.clickCallback = clickCallback;
        return this;
    }

    /**
     * Highlights one view with a hole padding px larger on every side; the tip layout is placed by
     * the position callback, across the whole width when fullWidth is set.
     */
    public HighLightDialog addHighLightForBw(View view, int decorLayoutId, OnBaseCallback onPosCallback,
                                             BaseLightShape lightShape, boolean fullWidth, int padding) {
        HighLight.ViewPosInfo info = new HighLight.ViewPosInfo();
        info.layoutId = decorLayoutId;
        info.onPosCallback = onPosCallback;
        info.lightShape = lightShape != null ? lightShape : new RectLightShape();
        info.fullWidth = fullWidth;
        info.view = view;
        HighLight.ViewListPosInfo entry = new HighLight.ViewListPosInfo();
        entry.view = view;
        entry.main = true;
        entry.rectF = new RectF();
        RectF source = locate(view);
        if (padding != 0) {
            entry.offsetLeft = padding;
            entry.offsetTop = padding;
            entry.setWidth = (int) source.width() + 2 * padding;
            entry.setHeight = (int) source.height() + 2 * padding;
        }
        info.viewList.add(entry);
        sourceEntries.add(entry);
        sourceRects.add(source);
        viewRects.add(info);
        updatePosition(info);
        return this;
    }

    /**
     * Forgets every highlight; a showing dialog is dismissed.
     */
    public HighLightDialog removeAll() {
        if (isShowing()) {
            dismiss();
        }
        viewRects.clear();
        sourceRects.clear();
        sourceEntries.clear();
        return this;
    }

    @Override
    public void show() {
        super.show();
        removed = false;
        if (hightLightView != null || viewRects.isEmpty()) {
            return;
        }
        for (HighLight.ViewPosInfo info : viewRects) {
            updatePosition(info);
        }
        hightLightView = new HightLightView(getContext(), overlayState, maskColor, viewRects, false);
        anchor.addView(hightLightView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (onShowCallback != null) {
            onShowCallback.onShow(hightLightView);
        }
    }

    @Override
    public void dismiss() {
        if (hightLightView != null) {
            anchor.removeView(hightLightView);
            hightLightView.release();
            hightLightView = null;
        }
        super.dismiss();
        if (!removed) {
            removed = true;
            if (onRemoveCallback != null) {
                onRemoveCallback.onRemove();
            }
        }
    }

    private RectF locate(View view) {
        if (view == null) {
            return new RectF();
        }
        return new RectF(ViewUtils.getLocationInView(anchor, view));
    }

    /**
     * Rebuilds the holes from the measured bounds and asks the position callback for the tip's
     * margins inside the anchor.
     */
    private void updatePosition(HighLight.ViewPosInfo info) {
        RectF tipRect = null;
        for (HighLight.ViewListPosInfo entry : info.viewList) {
            int index = sourceEntries.indexOf(entry);
            RectF source = index >= 0 ? sourceRects.get(index) : new RectF();
            float width = entry.setWidth > 0 ? entry.setWidth : source.width();
            float height = entry.setHeight > 0 ? entry.setHeight : source.height();
            float left = source.left - entry.offsetLeft;
            float top = source.top - entry.offsetTop;
            entry.rectF.set(left, top, left + width, top + height);
            if (tipRect == null || entry.main) {
                tipRect = entry.rectF;
            }
        }
        if (tipRect != null) {
            info.rectF.set(tipRect);
        }
        HighLight.MarginInfo marginInfo = new HighLight.MarginInfo();
        if (info.onPosCallback != null) {
            float rightMargin = anchor.getWidth() - info.rectF.right;
            float bottomMargin = anchor.getHeight() - info.rectF.bottom;
            info.onPosCallback.getPosition(rightMargin, bottomMargin, new RectF(info.rectF), marginInfo);
        }
        info.marginInfo = marginInfo;
    }

    /**
     * Measures the views again (the window is laid out only after show) and redraws.
     */
    private void updateData() {
        for (int i = 0; i < sourceEntries.size(); i++) {
            HighLight.ViewListPosInfo entry = sourceEntries.get(i);
            if (entry.view != null) {
                sourceRects.set(i, locate(entry.view));
            }
        }
        for (HighLight.ViewPosInfo info : viewRects) {
            updatePosition(info);
        }
        if (hightLightView != null) {
            hightLightView.refresh();
        }
    }

    private void onOverlayClick() {
        if (!isShowing() || !canClick) {
            return;
        }
        if (clickCallback != null) {
            clickCallback.onClick();
        }
        if (autoRemove) {
            dismiss();
        }
    }

    /**
     * What the overlay view asks of its highlight, answered from this dialog's settings; the
     * activity-anchored parts of HighLight are not used.
     */
    private final class OverlayState extends HighLight {

        OverlayState(Context context) {
            super(context);
        }

        @Override
        public View getAnchor() {
            return anchor;
        }

        @Override
        public boolean isIntercept() {
            return intercept;
        }

        @Override
        public boolean isOnlyHighlightClick() {
            return onlyHighlightClick;
        }

        @Override
        public boolean isCanClick() {
            return canClick;
        }

        @Override
        public boolean isShowing() {
            return HighLightDialog.this.isShowing();
        }

        @Override
        public void updateData() {
            HighLightDialog.this.updateData();
        }

        @Override
        public void onOverlayClick() {
            HighLightDialog.this.onOverlayClick();
        }
    }
}
