package com.base.model.lib.highlight;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.base.model.lib.highlight.interfaces.HighLightInterface;
import com.base.model.lib.highlight.position.OnBaseCallback;
import com.base.model.lib.highlight.shape.BaseLightShape;
import com.base.model.lib.highlight.shape.RectLightShape;
import com.base.model.lib.highlight.util.ViewUtils;
import com.base.model.lib.highlight.view.HightLightView;

import java.util.ArrayList;
import java.util.List;

/**
 * First-use guide: dims the activity's content, cuts a hole over each highlighted view and shows a
 * tip layout beside it, placed by a position callback. The overlay is a {@link HightLightView}
 * added on top of the anchor (the activity's content view).
 */
public class HighLight implements HighLightInterface {

    /**
     * One highlight: the tip layout, where it goes, the hole shape and the highlighted view(s).
     */
    public static class ViewPosInfo {
        public int layoutId = -1;
        /**
         * The rectangle the tip is placed against, in anchor coordinates.
         */
        public RectF rectF = new RectF();
        public MarginInfo marginInfo = new MarginInfo();
        public View view;
        public OnBaseCallback onPosCallback;
        public BaseLightShape lightShape;
        /**
         * The views cut out of the mask; empty when the single rectF is the hole.
         */
        public List<ViewListPosInfo> viewList = new ArrayList<>();
        /**
         * The tip takes the overlay's full width.
         */
        public boolean fullWidth;
        final RectF sourceRect = new RectF();
    }

    /**
     * A highlighted view of a list. The hole is setWidth x setHeight (the view's own size when 0),
     * its left/top edge offsetLeft/offsetTop px left of/above the view's. main marks the view the
     * tip is placed against.
     */
    public static class ViewListPosInfo {
        public RectF rectF;
        public int setWidth;
        public int setHeight;
        public int offsetLeft;
        public int offsetTop;
        public View view;
        public boolean main;
        final RectF sourceRect = new RectF();
    }

    /**
     * Margins of a tip inside the overlay, in px.
     */
    public static class MarginInfo {
        public float topMargin;
        public float leftMargin;
        public float rightMargin;
        public float bottomMargin;
    }

    private final Context context;
    private final View anchor;
    private final List<ViewPosInfo> viewRects = new ArrayList<>();
    private HightLightView hightLightView;

    private boolean intercept = true;
    private boolean autoRemove = true;
    private boolean next;
    private boolean onlyHighlightClick;
    private boolean canClick = true;
    private boolean showing;
    private int maskColor = 0xCC000000;

    private OnShowCallback onShowCallback;
    private OnRemoveCallback onRemoveCallback;
    private OnLayoutCallback onLayoutCallback;
    private OnClickCallback clickCallback;

    public HighLight(Context context) {
        this.context = context;
        Activity activity = findActivity(context);
        anchor = activity != null ? activity.findViewById(android.R.id.content) : null;
        if (anchor != null) {
            anchor.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    anchor.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    if (onLayoutCallback != null) {
                        onLayoutCallback.onPageLoadFinish();
                    }
                }
            });
        }
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    @Override
    public View getAnchor() {
        return anchor;
    }

    public HighLight autoRemove(boolean autoRemove) {
        this.autoRemove = autoRemove;
        return this;
    }

    /**
     * Whether the overlay swallows touches outside the holes; false lets them reach the page.
     */
    public HighLight intercept(boolean intercept) {
        this.intercept = intercept;
        return this;
    }

    /**
     * Shows the highlights one at a time: each click (or {@link #next()}) moves to the next one.
     */
    public HighLight enableNext() {
        this.next = true;
        return this;
    }

    public HighLight maskColor(int maskColor) {
        this.maskColor = maskColor;
        return this;
    }

    /**
     * Only touches inside a hole count as clicks; they go through to the highlighted view.
     */
    public HighLight setOnlyHighlightClick(boolean onlyHighlightClick) {
        this.onlyHighlightClick = onlyHighlightClick;
        return this;
    }

    /**
     * While false, clicks on the overlay neither call the click callback nor remove it.
     */
    public HighLight setCanClick(boolean canClick) {
        this.canClick = canClick;
        return this;
    }

    public HighLight setOnShowCallback(OnShowCallback onShowCallback) {
        this.onShowCallback = onShowCallback;
        return this;
    }

    public HighLight setOnRemoveCallback(OnRemoveCallback onRemoveCallback) {
        this.onRemoveCallback = onRemoveCallback;
        return this;
    }

    /**
     * Called once, when the anchor has been laid out for the first time.
     */
    public HighLight setOnLayoutCallback(OnLayoutCallback onLayoutCallback) {
        this.onLayoutCallback = onLayoutCallback;
        return this;
    }

    public HighLight setClickCallback(OnClickCallback clickCallback) {
        this.clickCallback = clickCallback;
        return this;
    }

    public boolean isIntercept() {
        return intercept;
    }

    public boolean isOnlyHighlightClick() {
        return onlyHighlightClick;
    }

    public boolean isCanClick() {
        return canClick;
    }

    public boolean isShowing() {
        return showing;
    }

    /**
     * Highlights the view with this id (looked up in the anchor) with a rounded rectangle.
     */
    public HighLight addHighLight(int viewId, int decorLayoutId, OnBaseCallback onPosCallback) {
        View view = anchor == null ? null : anchor.findViewById(viewId);
        if (view != null) {
            addHighLight(view, decorLayoutId, onPosCallback, new RectLightShape());
        }
        return this;
    }

    public HighLight addHighLight(View view, int decorLayoutId, OnBaseCallback onPosCallback, BaseLightShape lightShape) {
        ViewPosInfo info = newInfo(decorLayoutId, onPosCallback, lightShape, false);
        info.view = view;
        info.sourceRect.set(locate(view));
        viewRects.add(info);
        updatePosition(info);
        return this;
    }

    /**
     * Highlights several views in one step; each entry carries its own rectangle (in anchor
     * coordinates) and hole size. The tip is placed against the main entry (the first if none is).
     */
    public HighLight addHighLightWithSize(List<ViewListPosInfo> viewList, int decorLayoutId, OnBaseCallback onPosCallback,
                                          BaseLightShape lightShape, boolean fullWidth) {
        ViewPosInfo info = newInfo(decorLayoutId, onPosCallback, lightShape, fullWidth);
        for (ViewListPosInfo entry : viewList) {
            if (entry.rectF != null) {
                entry.sourceRect.set(entry.rectF);
            } else if (entry.view != null) {
                entry.sourceRect.set(locate(entry.view));
            }
            entry.rectF = new RectF();
            info.viewList.add(entry);
            if (entry.main || info.view == null) {
                info.view = entry.view;
            }
        }
        viewRects.add(info);
        updatePosition(info);
        return this;
    }

    /**
     * Highlights one view with a hole padding px larger on every side; fullWidth stretches the tip
     * across the overlay.
     */
    public HighLight addHighLightForBw(View view, int decorLayoutId, OnBaseCallback onPosCallback, BaseLightShape lightShape,
                                       boolean fullWidth, int padding) {
        ViewListPosInfo entry = new ViewListPosInfo();
        entry.view = view;
        entry.main = true;
        entry.rectF = new RectF(locate(view));
        if (padding != 0) {
            entry.offsetLeft = padding;
            entry.offsetTop = padding;
            entry.setWidth = (int) entry.rectF.width() + 2 * padding;
            entry.setHeight = (int) entry.rectF.height() + 2 * padding;
        }
        List<ViewListPosInfo> list = new ArrayList<>();
        list.add(entry);
        return addHighLightWithSize(list, decorLayoutId, onPosCallback, lightShape, fullWidth);
    }

    private ViewPosInfo newInfo(int decorLayoutId, OnBaseCallback onPosCallback, BaseLightShape lightShape, boolean fullWidth) {
        ViewPosInfo info = new ViewPosInfo();
        info.layoutId = decorLayoutId;
        info.onPosCallback = onPosCallback;
        info.lightShape = lightShape != null ? lightShape : new RectLightShape();
        info.fullWidth = fullWidth;
        return info;
    }

    private RectF locate(View view) {
        if (anchor == null || view == null) {
            return new RectF();
        }
        return new RectF(ViewUtils.getLocationInView(anchor, view));
    }

    /**
     * Resets the holes from their source rectangles and recomputes the tip margins; the shapes
     * inset the holes again on every draw.
     */
    private void updatePosition(ViewPosInfo info) {
        RectF tipRect = null;
        if (info.viewList.isEmpty()) {
            info.rectF.set(info.sourceRect);
            tipRect = info.rectF;
        } else {
            for (ViewListPosInfo entry : info.viewList) {
                RectF source = entry.sourceRect;
                float width = entry.setWidth > 0 ? entry.setWidth : source.width();
                float height = entry.setHeight > 0 ? entry.setHeight : source.height();
                float left = source.left - entry.offsetLeft;
                float top = source.top - entry.offsetTop;
                entry.rectF.set(left, top, left + width, top + height);
                if (tipRect == null || entry.main) {
                    tipRect = entry.rectF;
                }
            }
            info.rectF.set(tipRect);
        }
        MarginInfo marginInfo = new MarginInfo();
        if (info.onPosCallback != null && anchor != null) {
            float rightMargin = anchor.getWidth() - info.rectF.right;
            float bottomMargin = anchor.getHeight() - info.rectF.bottom;
            info.onPosCallback.getPosition(rightMargin, bottomMargin, new RectF(info.rectF), marginInfo);
        }
        info.marginInfo = marginInfo;
    }

    /**
     * Shows the overlay; with {@link #enableNext()} only the first highlight, otherwise all.
     */
    @Override
    public HighLight show() {
        return show(next);
    }

    /**
     * Shows every added highlight at once in one overlay.
     */
    public HighLight showLight() {
        return show(false);
    }

    private HighLight show(boolean oneByOne) {
        if (showing || anchor == null || viewRects.isEmpty()) {
            return this;
        }
        for (ViewPosInfo info : viewRects) {
            updatePosition(info);
        }
        hightLightView = new HightLightView(context, this, maskColor, viewRects, oneByOne);
        if (anchor instanceof ViewGroup) {
            ((ViewGroup) anchor).addView(hightLightView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        } else {
            return this;
        }
        showing = true;
        if (onShowCallback != null) {
            onShowCallback.onShow(hightLightView);
        }
        return this;
    }

    /**
     * Moves to the next highlight when showing one at a time; otherwise, or after the last one, the
     * overlay is removed.
     */
    @Override
    public HighLight next() {
        if (!showing) {
            return this;
        }
        if (!hightLightView.showNext()) {
            remove();
        }
        return this;
    }

    /**
     * Takes the overlay off the screen; the highlights stay added and show again with show().
     */
    @Override
    public HighLight remove() {
        if (!showing) {
            return this;
        }
        HightLightView view = hightLightView;
        showing = false;
        hightLightView = null;
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            parent.removeView(view);
        }
        view.release();
        if (onRemoveCallback != null) {
            onRemoveCallback.onRemove();
        }
        return this;
    }

    /**
     * Removes the overlay and forgets every highlight, ready for the next step.
     */
    public HighLight removeAll() {
        remove();
        viewRects.clear();
        return this;
    }

    /**
     * Re-reads the highlighted views' positions (after a scroll or relayout) and redraws.
     */
    public void updateData() {
        for (ViewPosInfo info : viewRects) {
            if (info.viewList.isEmpty()) {
                if (info.view != null) {
                    info.sourceRect.set(locate(info.view));
                }
            } else {
                for (ViewListPosInfo entry : info.viewList) {
                    if (entry.view != null) {
                        entry.sourceRect.set(locate(entry.view));
                    }
                }
            }
            updatePosition(info);
        }
        if (showing) {
            hightLightView.refresh();
        }
    }

    @Override
    public HightLightView getHightLightView() {
        return hightLightView;
    }

    /**
     * A click on the overlay that counts: runs the click callback, then removes the overlay (or
     * moves to the next highlight) when autoRemove is on.
     */
    public void onOverlayClick() {
        if (!showing || !canClick) {
            return;
        }
        if (clickCallback != null) {
            clickCallback.onClick();
        }
        if (autoRemove) {
            next();
        }
    }
}
