/*
 * Shows and edits a label on a zoomable canvas. It is a vertical scroll view whose only child is a
 * ScaleLayout; inside that, a RelativeLayout stacks the label image, a dashed outline, the
 * EditorLayout holding the CustomView elements, a name caption and an RFID button, all aligned to
 * the image. The template loaders take a label bitmap, size the image to fill the editor's width
 * or height, and record the label's facts in the shared ViewsEditorLayoutAttribute;
 * OnImageMeasureChangeEvent then rescales every element to the image's new ratio. Continuous-label
 * methods stretch the label image to a length and fit it again. The doDrawPrintBitmap overloads
 * rebuild each element at printer resolution and paste it onto the caller's canvas, reporting
 * through ViewsEditorStatus.
 */
package com.ixvodor.views_editor_layout;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ixvodor.views_editor_layout.enums.EditorEnum;
import com.ixvodor.views_editor_layout.layouts.EditorLayout;
import com.ixvodor.views_editor_layout.layouts.ScaleLayout;
import com.ixvodor.views_editor_layout.manager.OperateStepsManager;
import com.ixvodor.views_editor_layout.utils.BitmapHelper;
import com.ixvodor.views_editor_layout.utils.CommonUtils;
import com.ixvodor.views_editor_layout.utils.ContinuousLabelExtentCalculator;
import com.ixvodor.views_editor_layout.utils.ConversionUtils;
import com.ixvodor.views_editor_layout.utils.TemplateAutoFitScaleCalculator;
import com.ixvodor.views_editor_layout.views.child_view.CustomAllAttributeManager;
import com.ixvodor.views_editor_layout.views.child_view.CustomView;
import com.ixvodor.views_editor_layout.views.child_view.ExcelAttributeBegin120;
import com.ixvodor.views_editor_layout.views.child_view.code_view.CustomCodeView;
import com.ixvodor.views_editor_layout.views.child_view.grid_view.CustomFormItemAttribute;
import com.ixvodor.views_editor_layout.views.child_view.grid_view.CustomFormView;
import com.ixvodor.views_editor_layout.views.child_view.grid_view.CustomFormViewItem;
import com.ixvodor.views_editor_layout.views.child_view.rfid_view.CustomRfidButtonView;
import com.ixvodor.views_editor_layout.views.custom_image_view.ImageViewCustom;

import com.base.model.room.MakeidDB;
import com.base.model.room.entity.ExcelFileInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 画布
 */
public class ViewsEditorLayout extends ScrollView implements ImageViewCustom.ICustomImageViewPropertyChangedListener {

    /**
     * Shared state of the canvas: initViews stores its views here and the template loaders store
     * the label's facts here, so other classes reach both through this one object.
     */
    public ViewsEditorLayoutAttribute getViewsEditorLayoutAttribute() {
        return mViewsEditorLayoutAttribute;
    }

    /**
     * Created once in initAttributes and not reassigned in this class, so a caller may hold on to
     * the instance.
     */
    public OperateStepsManager getOperateStepsManager() {
        return mOperateStepsManager;
    }

    /**
     * The zooming child; its getViewsLayoutScale also decides in onInterceptTouchEvent whether
     * this scroll view takes over touches.
     */
    public ScaleLayout getScaleLayout() {
        return mScaleLayout;
    }
    /**
     * Only direct child of this ScrollView, as a ScrollView allows just one; it is also stored in
     * the attribute object.
     */
    private ScaleLayout mScaleLayout;
    private final Context mContext;
    private ViewsEditorLayoutAttribute mViewsEditorLayoutAttribute;
    /**
     * Only stored and handed out through its accessors in this class.
     */
    private boolean isLoadingTemplate = false;
    private OperateStepsManager mOperateStepsManager;
    /**
     * Kept as a field as well as a child so visibility and height can be changed without looking
     * it up.
     */
    private CustomRfidButtonView mRfidButtonView;
    // The label is shown turned a quarter clockwise (see updateLabelOrientationBackground).
    private boolean isLabelVertical = false;

    /**
     * Adds and removes the views of an undone or redone step and hears when the step changed the
     * Excel binding; without it a step only restores attributes.
     */
    public interface OnViewChangeListener {
        void onAdd(CustomView customView);

        void onDelete(CustomView customView);

        void onExcelChange();
    }

    /**
     * Set through setmOnViewChangeListener; null until a caller sets it.
     */
    private OnViewChangeListener mOnViewChangeListener;

    public OnViewChangeListener getmOnViewChangeListener() {
        return mOnViewChangeListener;
    }

    public void setmOnViewChangeListener(OnViewChangeListener onViewChangeListener) {
        mOnViewChangeListener = onViewChangeListener;
    }

    public boolean isLoadingTemplate() {
        return isLoadingTemplate;
    }

    public void setLoadingTemplate(boolean loadingTemplate) {
        this.isLoadingTemplate = loadingTemplate;
    }

    /**
     * Each constructor ends in the three-argument one, so every instance gets its attributes and
     * its view tree.
     */
    public ViewsEditorLayout(Context context) {
        this(context, null);
    }

    public ViewsEditorLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * initAttributes must run before initViews, because initViews stores each view it creates into
     * mViewsEditorLayoutAttribute, which would still be null otherwise.
     */
    public ViewsEditorLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initAttributes();
        initViews();
    }

    /**
     * With two or more pointers, or at any zoom other than exactly 1, the events are left to the
     * children, so a pinch or a pan of the zoomed ScaleLayout is not taken over as vertical
     * scrolling of this view; otherwise ScrollView's normal interception applies.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getPointerCount() > 1 || (mScaleLayout.getViewsLayoutScale() != 1))
            return false;
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * Makes the attribute and step objects and sets the scroll behaviour of this view before any
     * child exists.
     */
    private void initAttributes() {
        mViewsEditorLayoutAttribute = new ViewsEditorLayoutAttribute();
        mOperateStepsManager = new OperateStepsManager();
        // Fill viewport makes the ScaleLayout at least as tall as this view even when the label is
        // short; unclipped children may draw past their bounds, e.g. element handles at the
        // label's edge.
        setFillViewport(true);
        setClipChildren(false);
        setOverScrollMode(View.OVER_SCROLL_IF_CONTENT_SCROLLS);
        setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
    }

    /**
     * Builds the whole view tree once; the RelativeLayout rules below refer to the image view's
     * id, so it must be created and given an id first.
     */
    private void initViews() {
        mScaleLayout = new ScaleLayout(mContext);
        // Full width, wrapped height, so the scroll view scrolls only when the content is taller
        // than the screen.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mScaleLayout.setLayoutParams(layoutParams);
        mScaleLayout.setPadding(0, 0, 0, 0);
        mScaleLayout.setOverScrollMode(View.OVER_SCROLL_NEVER);
        mScaleLayout.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        mScaleLayout.setHorizontalScrollBarEnabled(false);
        mScaleLayout.setVerticalScrollBarEnabled(false);
        // Generated ids let the RelativeLayout rules refer to these views.
        mScaleLayout.setId(CommonUtils.generateViewId());
        mScaleLayout.setBackgroundColor(getResources().getColor(R.color.main_background));
        mViewsEditorLayoutAttribute.setScaleLayout(mScaleLayout);
        addView(mScaleLayout);

        // Container for everything aligned to the image; applyFixedContinuousTemplateAutoFitScale
        // reads it back as the ScaleLayout's first child.
        RelativeLayout layout = new RelativeLayout(mContext);
        RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layout.setLayoutParams(layoutParams2);
        layout.setId(CommonUtils.generateViewId());
        mScaleLayout.addView(layout);

        // The label image view; this class is its property listener, so its size changes arrive in
        // OnImageMeasureChangeEvent.
        ImageViewCustom imageViewCustom = new ImageViewCustom(mContext);
        RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams1.addRule(RelativeLayout.CENTER_IN_PARENT);
        // 12 dp on every side; the fitting code subtracts these margins from the space the label
        // may take.
        layoutParams1.setMargins(ConversionUtils.MathFloat(ConversionUtils.dp2px(mContext, 12)), ConversionUtils.MathFloat(ConversionUtils.dp2px(mContext, 12)), ConversionUtils.MathFloat(ConversionUtils.dp2px(mContext, 12)), ConversionUtils.MathFloat(ConversionUtils.dp2px(mContext, 12)));
        imageViewCustom.setLayoutParams(layoutParams1);
        imageViewCustom.setAdjustViewBounds(true);
        // Fit-centre with adjusted bounds keeps the image's aspect, so the view is no larger than
        // the image it shows.
        imageViewCustom.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageViewCustom.setICustomImageViewPropertyChangedListener(this);
        imageViewCustom.setId(CommonUtils.generateViewId());
        mViewsEditorLayoutAttribute.setImageViewCustom(imageViewCustom);
        layout.addView(imageViewCustom);

        // Dashed outline of the label image, under the elements; shown while one is dragged.
        View dashedLineBgView = new View(mContext);
        // Aligned to all four edges of the image view, so the outline always has the label's size.
        RelativeLayout.LayoutParams layoutParams6 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams6.addRule(RelativeLayout.ALIGN_LEFT, imageViewCustom.getId());
        layoutParams6.addRule(RelativeLayout.ALIGN_TOP, imageViewCustom.getId());
        layoutParams6.addRule(RelativeLayout.ALIGN_RIGHT, imageViewCustom.getId());
        layoutParams6.addRule(RelativeLayout.ALIGN_BOTTOM, imageViewCustom.getId());
        dashedLineBgView.setLayoutParams(layoutParams6);
        GradientDrawable dashedLine = new GradientDrawable();
        dashedLine.setColor(Color.TRANSPARENT);
        // Stroke 1 dp wide, in dashes of 4 dp separated by gaps of 4 dp, over a transparent fill
        // so the label shows through.
        dashedLine.setStroke(ConversionUtils.MathFloat(ConversionUtils.dp2px(mContext, 1)), getResources().getColor(R.color.edit_view_move_show_line_color),
                ConversionUtils.dp2px(mContext, 4), ConversionUtils.dp2px(mContext, 4));
        dashedLineBgView.setBackground(dashedLine);
        dashedLineBgView.setId(CommonUtils.generateViewId());
        dashedLineBgView.setVisibility(GONE);
        // Starts hidden; the attribute object is the only handle to it outside this method.
        mViewsEditorLayoutAttribute.setDashedLineBgView(dashedLineBgView);
        layout.addView(dashedLineBgView);

        // The element area, aligned to all four image edges, so element coordinates start at the
        // image's top-left corner; for labels with margins, setLabelBackgroundImage and
        // fitLabelBitmap later give it an explicit size and margins.
        EditorLayout editorLayout = new EditorLayout(mContext);
        RelativeLayout.LayoutParams layoutParams3 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams3.addRule(RelativeLayout.ALIGN_LEFT, imageViewCustom.getId());
        layoutParams3.addRule(RelativeLayout.ALIGN_TOP, imageViewCustom.getId());
        layoutParams3.addRule(RelativeLayout.ALIGN_RIGHT, imageViewCustom.getId());
        layoutParams3.addRule(RelativeLayout.ALIGN_BOTTOM, imageViewCustom.getId());
        editorLayout.setLayoutParams(layoutParams3);
        editorLayout.setId(CommonUtils.generateViewId());
        mViewsEditorLayoutAttribute.setEditorLayout(editorLayout);
        // Added after the dashed view, and RelativeLayout draws children in the order added, so
        // the elements are painted above the outline.
        layout.addView(editorLayout);

        TextView imageNameView = new TextView(mContext);
        RelativeLayout.LayoutParams layoutParams4 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Placed under the image and centred; the top padding leaves 12 dp between image and
        // caption.
        layoutParams4.addRule(RelativeLayout.BELOW, imageViewCustom.getId());
        layoutParams4.addRule(RelativeLayout.CENTER_HORIZONTAL);
        imageNameView.setLayoutParams(layoutParams4);
        imageNameView.setPadding(0, ConversionUtils.MathFloat(ConversionUtils.dp2px(mContext, 12)), 0, 0);
        imageNameView.setGravity(Gravity.CENTER);
        imageNameView.setTextColor(getResources().getColor(R.color.ixvodor__color_bababa));
        imageNameView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        // At this point the attribute's name is whatever it starts with; setBackgroundModelImage
        // later posts the real caption text.
        imageNameView.setText(mViewsEditorLayoutAttribute.getModelImageName());
        imageNameView.setId(CommonUtils.generateViewId());
        mViewsEditorLayoutAttribute.setImageNameView(imageNameView);
        layout.addView(imageNameView);

        // The caption is hidden right after it is made and nothing in this class shows it again.
        imageNameView.setVisibility(GONE);

        // The RFID button lies over the label image from its top-left corner and reaches below it;
        // it is shown while the label holds an RFID element.
        mRfidButtonView = new CustomRfidButtonView(mContext);
        RelativeLayout.LayoutParams layoutParams5 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams5.addRule(RelativeLayout.ALIGN_LEFT, imageViewCustom.getId());
        layoutParams5.addRule(RelativeLayout.ALIGN_TOP, imageViewCustom.getId());
        layoutParams5.addRule(RelativeLayout.ALIGN_RIGHT, imageViewCustom.getId());
        // No bottom rule is given: the button's height comes only from updateRfidButtonHeight.
        mRfidButtonView.setLayoutParams(layoutParams5);
        mRfidButtonView.setId(CommonUtils.generateViewId());
        mRfidButtonView.setVisibility(GONE);
        layout.addView(mRfidButtonView);
        // Its height follows the image's whenever a label of another size is laid out.
        imageViewCustom.addOnLayoutChangeListener((v, l, t, r, b, oldL, oldT, oldR, oldB) -> {
            // Only a height change matters and only while the button is shown; the update is
            // posted so it runs after the layout pass that reported the change instead of inside
            // it.
            if (b - t != oldB - oldT && mRfidButtonView.getVisibility() == VISIBLE) {
                post(this::updateRfidButtonHeight);
            }
        });
    }

    /**
     * Shows or hides the RFID button below the label image.
     */
    public void setRfidButtonVisible(boolean isVisible) {
        // Null only if called before initViews ran.
        if (mRfidButtonView == null) return;
        if (isVisible) {
            // The height is worked out before the button becomes visible, so its first frame
            // already has the right size.
            updateRfidButtonHeight();
        }
        mRfidButtonView.setVisibility(isVisible ? VISIBLE : GONE);
        mRfidButtonView.invalidate();
    }

    /**
     * Sets the RFID button's height from the label image's height, as worked out by the button
     * itself.
     */
    private void updateRfidButtonHeight() {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mRfidButtonView.getLayoutParams();
        int imageHeight = mViewsEditorLayoutAttribute.getImageViewCustom().getHeight();
        // Before the image has been laid out its height is 0; the height in its layout params is
        // used instead, e.g. 600 just after fitLabelBitmap set it. A WRAP_CONTENT or MATCH_PARENT
        // value is negative and becomes 0.
        if (imageHeight <= 0) {
            imageHeight = Math.max(mViewsEditorLayoutAttribute.getImageViewCustom().getLayoutParams().height, 0);
        }
        int height = mRfidButtonView.calculateRfidButtonViewHeight(imageHeight);
        // Setting layout params requests a new layout, so they are set only when the height really
        // changes.
        if (params.height != height) {
            params.height = height;
            mRfidButtonView.setLayoutParams(params);
        }
    }

    /**
     * The label's RFID element (a label holds at most one), or null.
     */
    public CustomView getRfidCustomView() {
        EditorLayout editorLayout = mViewsEditorLayoutAttribute.getEditorLayout();
        // Walks the elements in child order and returns the first one of type RFID.
        for (int i = 0; i < editorLayout.getChildCount(); i++) {
            View childView = editorLayout.getChildAt(i);
            if (childView instanceof CustomView && ((CustomView) childView).getCustomViewAttribute().getCustomViewType() == EditorEnum.CustomViewType.RFID) {
                return (CustomView) childView;
            }
        }
        return null;
    }

    /**
     * Brings the mirrored copies of a text element in line with it after its text attributes
     * changed: each copy takes its attributes, turned half a turn about the label centre.
     *
     * @param customView the text element that changed
     * @param mirrorView the copy to update; null updates every copy sharing its mirror id
     * @param typeface   the font to give the copies; null gives them the element's own font
     */
    public void updateTextMirrorAttribute(CustomView customView, CustomView mirrorView, Typeface typeface) {
        // Null and non-text elements are ignored here; other types are mirrored through
        // updateAllViewMirrorAttribute.
        if (customView == null || customView.getCustomViewAttribute().getCustomViewType() != EditorEnum.CustomViewType.Text) {
            return;
        }
        updateMirrorAttribute(customView, mirrorView, typeface);
    }

    /**
     * Rebuilds every mirrored copy from the element it mirrors (the half whose mirrorSelected is
     * set), e.g. after the label size changed.
     */
    public void updateAllViewMirrorAttribute() {
        // Gathers the sources first and updates afterwards, so each update, which walks the
        // children again, works from a fixed list.
        EditorLayout editorLayout = mViewsEditorLayoutAttribute.getEditorLayout();
        List<CustomView> sources = new ArrayList<>();
        for (int i = 0; i < editorLayout.getChildCount(); i++) {
            View childView = editorLayout.getChildAt(i);
            if (childView instanceof CustomView) {
                CustomView customView = (CustomView) childView;
                // An empty mirror id means the element is not part of a pair; of a pair, only the
                // half marked mirrorSelected is the source.
                if (!customView.getCustomViewAttribute().getMirrorId().isEmpty() && customView.getCustomViewAttribute().isMirrorSelected()) {
                    sources.add(customView);
                }
            }
        }
        for (CustomView source : sources) {
            updateMirrorAttribute(source, null, null);
        }
    }

    /**
     * Copies source's attributes to every child sharing its mirror id (or only mirrorView when
     * given), placing each copy point-symmetric to source about the label area's centre and turned
     * 180 degrees.
     */
    private void updateMirrorAttribute(CustomView source, CustomView mirrorView, Typeface typeface) {
        String mirrorId = source.getCustomViewAttribute().getMirrorId();
        // No mirror id: nothing is paired with this element.
        if (mirrorId.isEmpty()) {
            return;
        }
        EditorLayout editorLayout = mViewsEditorLayoutAttribute.getEditorLayout();
        // The font is not part of the cloned attributes, so it is handed over separately.
        Typeface font = typeface != null ? typeface : source.getCustomTextAttribute().getTextPaint().getTypeface();
        for (int i = 0; i < editorLayout.getChildCount(); i++) {
            View childView = editorLayout.getChildAt(i);
            // Skips non-elements, the source itself, other pairs and, when mirrorView is given,
            // every other copy.
            if (!(childView instanceof CustomView) || childView == source) continue;
            CustomView mirror = (CustomView) childView;
            if (!mirrorId.equals(mirror.getCustomViewAttribute().getMirrorId())) continue;
            if (mirrorView != null && mirror != mirrorView) continue;

            // A new clone per copy, made inside the loop rather than once before it.
            CustomAllAttributeManager manager = source.doCloneAllAttribute();
            float[] center = source.getCustomViewAttribute().getViewCenterPoint();
            // Point symmetry about the area centre: in an area of 400 x 200, a source centred at
            // (100, 50) gets its copy centred at (300, 150).
            PointF mirrorCenter = new PointF(editorLayout.getWidth() - center[0], editorLayout.getHeight() - center[1]);
            // Half a turn on top of the source's angle, kept in 0..359: 30 becomes 210 and 270
            // becomes 90.
            manager.getCustomViewAttribute().setViewDegree((source.getCustomViewAttribute().getViewDegree() + 180) % 360, false);
            // The clone first carries the copy's present centre; the mirrored centre is applied at
            // the end by moveViewByCenterPoint, once refreshByViewType has rebuilt the content.
            manager.getCustomViewAttribute().setViewCenterPoint(mirror.getCustomViewAttribute().getViewCenterPoint());
            // The copy keeps its own role in the pair and its own selection state.
            manager.getCustomViewAttribute().setMirrorSelected(mirror.getCustomViewAttribute().isMirrorSelected());
            manager.getCustomViewAttribute().setShowLine(mirror.getCustomViewAttribute().isShowLine());
            manager.getCustomViewAttribute().setShowRightCenterButton(mirror.getCustomViewAttribute().isShowRightCenterButton());
            // The copy keeps reporting its events to the listener it had, not to the source's.
            manager.setICustomViewEventChangedListener(mirror.getCustomAllAttributeManager().getICustomViewEventChangedListener());
            // These two flags are set before updateManagerAttribute so they are in force while the
            // clone is applied.
            mirror.setCopyView(true);
            mirror.setPreserveLoadedTextSize(true);
            mirror.updateManagerAttribute(manager);
            mirror.getCustomTextAttribute().modifyTextTypeface(font);
            refreshByViewType(mirror);
            mirror.moveViewByCenterPoint(mirrorCenter);
            mirror.invalidate();
        }
    }

    /**
     * Runs the attribute-changed hook that matches the element's type, then the rotation hook,
     * which runs for every type, including types without a case.
     */
    private void refreshByViewType(CustomView customView) {
        switch (customView.getCustomViewAttribute().getCustomViewType()) {
            case Text:
                customView.OnTextAttributeChanged();
                break;
            case Code:
                customView.OnCodeAttributeChanged();
                break;
            case Image:
                customView.OnImageAttributeChanged();
                break;
            case Sticker:
                customView.OnStickerAttributeChanged();
                break;
            case Line:
                customView.OnLineAttributeChanged();
                break;
            case Form:
                customView.OnFormAttributeChanged();
                break;
            case RFID:
                customView.OnRfidAttributeChanged();
                break;
            default:
                break;
        }
        customView.OnRotationChanged();
    }

    /**
     * The content boxes of the elements, RFID left out, in the label area's coordinates.
     */
    private List<Rect> getElementBoxes() {
        // Each element's RectF is rounded edge by edge to a Rect; RFID elements are never in the
        // list, so they count neither toward hasIntersect nor toward the continuous label's
        // length.
        List<Rect> boxes = new ArrayList<>();
        EditorLayout editorLayout = mViewsEditorLayoutAttribute.getEditorLayout();
        for (int i = 0; i < editorLayout.getChildCount(); i++) {
            View childView = editorLayout.getChildAt(i);
            if (childView instanceof CustomView) {
                CustomView customView = (CustomView) childView;
                if (customView.getCustomViewAttribute().getCustomViewType() == EditorEnum.CustomViewType.RFID) continue;
                RectF rectF = customView.getViewRectF();
                boxes.add(new Rect(Math.round(rectF.left), Math.round(rectF.top), Math.round(rectF.right), Math.round(rectF.bottom)));
            }
        }
        return boxes;
    }

    /**
     * True when an element reaches into the label area and past one of its edges, so the label
     * does not show all of it.
     */
    public boolean hasIntersect() {
        // The label area runs from (0, 0) to the EditorLayout's size. Example: area 400 x 200 and
        // an element box (380, 10, 420, 40): the box reaches in and is not contained, so the
        // answer is true. With no elements it is false.
        EditorLayout editorLayout = mViewsEditorLayoutAttribute.getEditorLayout();
        Rect labelArea = new Rect(0, 0, editorLayout.getWidth(), editorLayout.getHeight());
        for (Rect box : getElementBoxes()) {
            if (ContinuousLabelExtentCalculator.intersectsOrTouches(labelArea, box) && !labelArea.contains(box)) {
                return true;
            }
        }
        return false;
    }

    /**
     * On a continuous label that is not locked, fits the label length to the elements: see
     * {@link #adjustImageViewWidthToMaxXIntersectedView(CustomView, boolean, boolean)}; the
     * label may also shrink back.
     */
    public void adjustImageViewWidthToMaxXIntersectedView(CustomView customView) {
        // The short form: the label may shrink and nothing is scrolled.
        adjustImageViewWidthToMaxXIntersectedView(customView, true, false);
    }

    /**
     * On a continuous label that is not locked, lengthens the label to the right edge (the bottom
     * edge while the label is upright) of the elements that reach into it (at most 500 mm). With canShrink the label also shortens to
     * them, never below the length set for it. The whole label stays in view, so a longer label
     * is shown smaller and the elements follow the new scale.
     *
     * @param customView   the element just moved or added (null: none in particular)
     * @param canShrink    whether the label may get shorter
     * @param scrollToView whether to scroll to customView afterwards
     */
    public void adjustImageViewWidthToMaxXIntersectedView(CustomView customView, boolean canShrink, boolean scrollToView) {
        // Only continuous labels (modelIsDDF 1) that are not locked change length.
        if (mViewsEditorLayoutAttribute.getModelIsDDF() != 1 || mViewsEditorLayoutAttribute.isLockLabel()) {
            return;
        }
        EditorLayout editorLayout = mViewsEditorLayoutAttribute.getEditorLayout();
        float scaleMultiple = mViewsEditorLayoutAttribute.getScaleMultiple();
        // An upright label grows downwards, to the bottom edge of the elements.
        boolean vertical = isContinuousLabelVertical();
        // labelWidth is the current length in label pixels along the growing direction; areaLength
        // is the same length on screen.
        int labelWidth = vertical ? mViewsEditorLayoutAttribute.getLabelHeight() : mViewsEditorLayoutAttribute.getLabelWidth();
        int areaLength = vertical ? editorLayout.getHeight() : editorLayout.getWidth();
        // An area not laid out yet, or a zero ratio or length, would make the division below
        // meaningless, so nothing happens.
        if (areaLength <= 0 || scaleMultiple <= 0 || labelWidth <= 0) {
            return;
        }
        Rect labelArea = new Rect(0, 0, editorLayout.getWidth(), editorLayout.getHeight());
        int maxRight = vertical ? ContinuousLabelExtentCalculator.findMaxBottom(labelArea, getElementBoxes())
                : ContinuousLabelExtentCalculator.findMaxRight(labelArea, getElementBoxes());
        // Screen pixels back to label pixels; the part of the label beside the editor area (its
        // margins) stays as it is.
        int contentWidth = (int) Math.ceil((maxRight - areaLength) / scaleMultiple) + labelWidth;
        // With canShrink the floor is the set length: 600 against a default of 640 gives 640.
        // Without it the label never gets shorter: 600 against 800 gives 800.
        int newWidth = canShrink ? Math.max(contentWidth, mViewsEditorLayoutAttribute.getDefaultDDFLength()) : Math.max(contentWidth, labelWidth);
        newWidth = ContinuousLabelExtentCalculator.clampLabelLengthPx(newWidth);
        // An unchanged length skips changeDDFLabelWidth, so nothing is re-fitted or rescaled.
        if (newWidth != labelWidth) {
            changeDDFLabelWidth(newWidth);
        }
        // The scroll happens whether or not the length changed; ScrollToViewPosition itself
        // ignores a null element.
        if (scrollToView) {
            ScrollToViewPosition(customView);
        }
    }

    /**
     * The user fixed the continuous label's length (label pixels, 8 a millimetre): it becomes the
     * length the label returns to and the label takes it now.
     */
    public void changeDDFLabelLength(int labelLength) {
        // A length of 1 or less is ignored; the stored default is the value as given, while the
        // length applied is clamped.
        if (labelLength <= 1) {
            return;
        }
        mViewsEditorLayoutAttribute.setDefaultDDFLength(labelLength);
        changeDDFLabelWidth(ContinuousLabelExtentCalculator.clampLabelLengthPx(labelLength));
    }

    /**
     * Places every element again at its centre, which keeps it inside the label after the label
     * changed size; an RFID element takes the new label size.
     */
    public void updateContentViewLocation() {
        // Re-places every element after a label size change.
        EditorLayout editorLayout = mViewsEditorLayoutAttribute.getEditorLayout();
        for (int i = 0; i < editorLayout.getChildCount(); i++) {
            View childView = editorLayout.getChildAt(i);
            if (childView instanceof CustomView) {
                CustomView customView = (CustomView) childView;
                if (customView.getCustomViewAttribute().getCustomViewType() == EditorEnum.CustomViewType.RFID) {
                    // An RFID element is refreshed rather than moved.
                    customView.OnRfidAttributeChanged();
                } else {
                    float[] center = customView.getCustomViewAttribute().getViewCenterPoint();
                    // Moving to the centre it already has makes moveViewByCenterPoint place it
                    // again within the new area.
                    customView.moveViewByCenterPoint(new PointF(center[0], center[1]));
                }
                customView.invalidate();
            }
        }
    }

    /**
     * Gives the continuous label a new length (label pixels, 8 a millimetre): the label image is
     * stretched to it and fitted into the editor again, which rescales the elements. The length
     * runs across the label, or down it while the label is shown upright.
     */
    public void changeDDFLabelWidth(int labelWidth) {
        // Resizes the continuous label along its length, keeping its breadth, and fits the result
        // into the editor.
        boolean vertical = isContinuousLabelVertical();
        int currentLength = vertical ? mViewsEditorLayoutAttribute.getLabelHeight() : mViewsEditorLayoutAttribute.getLabelWidth();
        // A length of 1 or less, or the present length, does nothing.
        if (labelWidth <= 1 || labelWidth == currentLength) {
            return;
        }
        // Each resize starts from the template image as loaded, not from the one on screen, so
        // successive resizes do not stack one scaling on another.
        Bitmap originBitmap = BitmapHelper.HexString2Bitmap(mViewsEditorLayoutAttribute.getModelImageStream());
        int labelBreadth = vertical ? mViewsEditorLayoutAttribute.getLabelWidth() : mViewsEditorLayoutAttribute.getLabelHeight();
        // Without a decodable image, or with a breadth of 1 or less, the label keeps its present
        // size.
        if (originBitmap == null || labelBreadth <= 1) {
            return;
        }
        if (vertical) {
            // An upright label is shown turned, so the loaded image is turned the same way before
            // stretching. Example: a template of 800 x 240 shown upright is stored as 240 wide and
            // 800 high; a new length of 1000 turns the image to 240 x 800 and stretches it to 240
            // x 1000.
            originBitmap = rotateQuarterClockwise(originBitmap);
        }
        int newLabelWidth = vertical ? labelBreadth : labelWidth;
        int newLabelHeight = vertical ? labelWidth : labelBreadth;
        // Turn 0: an editor area with margins keeps them and only grows by the image's change.
        fitLabelBitmap(Bitmap.createScaledBitmap(originBitmap, newLabelWidth, newLabelHeight, true), newLabelWidth, newLabelHeight, 0);
    }

    /**
     * True for a continuous label shown upright (turned a quarter): its length then runs down the
     * editor instead of across it.
     */
    public boolean isContinuousLabelVertical() {
        // The vertical flag only counts on continuous labels; on any other label this returns
        // false.
        return isLabelVertical && mViewsEditorLayoutAttribute.getModelIsDDF() == 1;
    }

    /**
     * Shows the label turned upright or back: labelBitmap (already turned) becomes the label
     * image at labelWidth x labelHeight label pixels and is fitted into the editor; an editor
     * area with margins of its own turns its margins with it. The template image itself is kept
     * as loaded, so the print path and later turns start from it.
     */
    public void updateLabelOrientationBackground(Bitmap labelBitmap, int labelWidth, int labelHeight, boolean isVertical) {
        if (labelBitmap == null || labelWidth <= 1 || labelHeight <= 1) {
            return;
        }
        // The quarter turn this call makes: from flat to upright is 1, back is -1, and no change
        // in orientation is 0.
        int turn = isVertical == isLabelVertical ? 0 : (isVertical ? 1 : -1);
        // The bitmap is scaled only when its size differs from the label size given.
        Bitmap showBitmap = labelBitmap.getWidth() == labelWidth && labelBitmap.getHeight() == labelHeight
                ? labelBitmap : Bitmap.createScaledBitmap(labelBitmap, labelWidth, labelHeight, true);
        // The flag changes only when the image was actually fitted, so a call made before layout
        // leaves the orientation, and the turn worked out next time, as they were.
        if (fitLabelBitmap(showBitmap, labelWidth, labelHeight, turn)) {
            isLabelVertical = isVertical;
        }
    }

    /**
     * Returns a new bitmap turned 90 degrees clockwise, so its width is the source's height and
     * its height the source's width.
     */
    private static Bitmap rotateQuarterClockwise(Bitmap source) {
        android.graphics.Matrix matrix = new android.graphics.Matrix();
        matrix.setRotate(90f);
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
    }

    /**
     * Puts showBitmap up as the label of labelWidth x labelHeight label pixels, fitted into the
     * editor as a loaded label is. An editor area with a size of its own (a label with margins)
     * keeps its margins at the new scale, turned a quarter clockwise (turn 1) or back (turn -1)
     * with the label. Returns false while the editor has no size yet.
     */
    private boolean fitLabelBitmap(Bitmap showBitmap, int labelWidth, int labelHeight, int turn) {
        // Fits a label into the editor, sizing the image and the element area; the image's size
        // change then comes back through OnImageMeasureChangeEvent.
        ImageViewCustom imageViewCustom = mViewsEditorLayoutAttribute.getImageViewCustom();
        RelativeLayout.LayoutParams imageParams = (RelativeLayout.LayoutParams) imageViewCustom.getLayoutParams();
        // The room left for the image: this view's size less the ScaleLayout padding and the image
        // margins. Example: 1080 px wide with 36 px margins each side leaves 1008.
        int maxWidth = getWidth() - mViewsEditorLayoutAttribute.getScaleLayout().getPaddingLeft() - mViewsEditorLayoutAttribute.getScaleLayout().getPaddingRight() - imageParams.leftMargin - imageParams.rightMargin;
        int maxHeight = getHeight() - mViewsEditorLayoutAttribute.getScaleLayout().getPaddingTop() - mViewsEditorLayoutAttribute.getScaleLayout().getPaddingBottom() - imageParams.topMargin - imageParams.bottomMargin;
        // Before this view has been laid out its size is 0, so there is nothing to fit into yet.
        if (maxWidth <= 0 || maxHeight <= 0) {
            return false;
        }
        int newWidth, newHeight;
        // A wide or square label fills the width, a tall one the height. Example: 800 x 240 in
        // 1008 px gives an image 1008 wide and about 302 high.
        if (labelWidth >= labelHeight) {
            newWidth = maxWidth;
            newHeight = ConversionUtils.MathFloat(1f * maxWidth * labelHeight / labelWidth);
        } else {
            newHeight = maxHeight;
            newWidth = ConversionUtils.MathFloat(1f * maxHeight * labelWidth / labelHeight);
        }
        RelativeLayout.LayoutParams editorParams = (RelativeLayout.LayoutParams) mViewsEditorLayoutAttribute.getEditorLayout().getLayoutParams();
        // Only an element area that was given an explicit size (a label with margins) is adjusted;
        // otherwise it follows the image through its alignment rules.
        if (editorParams.width > 0 && editorParams.height > 0) {
            if (turn == 0) {
                // Without a turn the area grows by as much as the image does: an image going from
                // 1008 to 1100 px takes a 960 px area to 1052.
                editorParams.width += newWidth - imageViewCustom.getWidth();
                editorParams.height += newHeight - imageViewCustom.getHeight();
            } else {
                int l = editorParams.leftMargin, t = editorParams.topMargin, r = editorParams.rightMargin, b = editorParams.bottomMargin;
                // Turning clockwise, the old bottom margin becomes the new left, the old left the
                // new top, the old top the new right and the old right the new bottom; turning
                // back maps them the other way.
                int[] margins = turn > 0 ? new int[]{b, l, t, r} : new int[]{t, r, b, l};
                // Screen pixels per label pixel before (the old label is the turned new one) and after.
                float oldRatio = imageViewCustom.getWidth() > 0 ? (float) imageViewCustom.getWidth() / labelHeight : 0;
                // k rescales the margins to the new zoom. Example: the old label, 800 wide, shown
                // at 1008 px gives 1.26; the upright 240 x 800 label shown 450 px wide gives
                // 1.875; k is about 1.49.
                float k = oldRatio > 0 ? ((float) newWidth / labelWidth) / oldRatio : 1f;
                editorParams.setMargins(Math.round(margins[0] * k), Math.round(margins[1] * k), Math.round(margins[2] * k), Math.round(margins[3] * k));
                // The area is never given less than 1 px each way, however large the margins.
                editorParams.width = Math.max(1, newWidth - editorParams.leftMargin - editorParams.rightMargin);
                editorParams.height = Math.max(1, newHeight - editorParams.topMargin - editorParams.bottomMargin);
            }
            mViewsEditorLayoutAttribute.getEditorLayout().setLayoutParams(editorParams);
        }
        imageParams.width = newWidth;
        imageParams.height = newHeight;
        imageViewCustom.setLayoutParams(imageParams);
        // The label's size in label pixels goes with the bitmap, which may itself be a scaled
        // copy.
        imageViewCustom.setImageBitmap(showBitmap, labelWidth, labelHeight);
        // The new size is recorded only after the views have been updated.
        mViewsEditorLayoutAttribute.setLabelWidth(labelWidth);
        mViewsEditorLayoutAttribute.setLabelHeight(labelHeight);
        return true;
    }

    /**
     * A continuous template of fixed length (a locked continuous label) opens showing the label
     * and every element on it: the zoom becomes TemplateAutoFitScaleCalculator's initial scale for
     * that extent in the editor's visible area, the view there becomes the initial view state,
     * and callBack runs after it is applied. Returns false, without running callBack, when there
     * is nothing to apply: another kind of label, no size laid out yet, or the zoom already right.
     */
    public boolean applyFixedContinuousTemplateAutoFitScale(Runnable callBack) {
        // Only locked continuous labels are auto-fitted here.
        if (mViewsEditorLayoutAttribute.getModelIsDDF() != 1 || !mViewsEditorLayoutAttribute.isLockLabel()) {
            return false;
        }
        // The first child of the ScaleLayout is the RelativeLayout built in initViews; until it
        // has a size there is nothing to measure.
        View content = mScaleLayout.getChildCount() > 0 ? mScaleLayout.getChildAt(0) : null;
        EditorLayout editorLayout = mViewsEditorLayoutAttribute.getEditorLayout();
        if (content == null || content.getWidth() <= 0 || content.getHeight() <= 0) {
            return false;
        }
        // Starts from the content's bounds and adds every element box, shifted from area to
        // content coordinates. Example: with the area's left at 36 px, an element reaching 1100 px
        // in the area extends the extent to 1136 px.
        Rect extent = new Rect(0, 0, content.getWidth(), content.getHeight());
        for (Rect box : getElementBoxes()) {
            box.offset(editorLayout.getLeft(), editorLayout.getTop());
            extent.union(box);
        }
        // The visible room less the ScaleLayout padding, the extent and the present zoom go to the
        // calculator.
        float scale = TemplateAutoFitScaleCalculator.calculate(
                getWidth() - mScaleLayout.getPaddingLeft() - mScaleLayout.getPaddingRight(),
                getHeight() - mScaleLayout.getPaddingTop() - mScaleLayout.getPaddingBottom(),
                extent.width(), extent.height(), mScaleLayout.getViewsLayoutScale());
        // A scale within 0.001 of the current one counts as already applied, so repeated calls
        // neither re-centre nor run callBack.
        if (Math.abs(scale - mScaleLayout.getViewsLayoutScale()) < 0.001f) {
            return false;
        }
        mScaleLayout.setViewsLayoutScale(scale);
        mScaleLayout.centerCurrentViewOnInitialTarget();
        if (callBack != null) {
            // Posted, so the callback runs in a later message than this call rather than inside
            // it.
            post(callBack);
        }
        return true;
    }

    /**
     * 设置标签背景图片
     *
     * @param modelId        模板ID
     * @param modelImageName 模板名称
     * @param modelType      模板类型名称
     * @param modelImageStr  模板图片流
     * @param direct         模板方向
     * @param DDFLength      模板DDF长度
     */
    public synchronized void setBackgroundModelImage(String modelId, final String modelImageName, String saveName, String modelType, String modelImageStr, int direct, int DDFLength, int hasTransparent, int width, int isModelBackground, String modelImageUrl, Runnable callBack, Runnable onErrorCallBack) {
        // Loads a template from its hex-encoded image string; this variant also records saveName.
        try {
            Bitmap originBitmap = null;
            if (modelImageStr != null && !modelImageStr.isEmpty()) {
                // A null or empty string is not decoded, and the method returns without calling
                // either callback.
                originBitmap = BitmapHelper.HexString2Bitmap(modelImageStr);
            }

            if (originBitmap == null) {
                return;
            }

            // Loading what is already shown is skipped, with no callback run: same image string
            // and same height, and the same width, compared with DDFLength on a continuous
            // template and with the image's own width otherwise.
            if (mViewsEditorLayoutAttribute.getModelImageStream().equals(modelImageStr) && (DDFLength > 0 ? DDFLength == mViewsEditorLayoutAttribute.getLabelWidth() : originBitmap.getWidth() == mViewsEditorLayoutAttribute.getLabelWidth()) && originBitmap.getHeight() == mViewsEditorLayoutAttribute.getLabelHeight()) {
                return;
            }

            Bitmap showBitmap;
            int bitmapWidth = originBitmap.getWidth();
            int bitmapHeight = originBitmap.getHeight();

            // An image of 1 px or less in either direction is refused through onErrorCallBack.
            if (bitmapWidth > 1 && bitmapHeight > 1) {
                // A continuous template not printed as background is stretched to DDFLength along
                // its width (600 x 240 with a length of 800 becomes 800 x 240); with
                // isModelBackground 1 it keeps the image's own width.
                if (isModelBackground != 1 && DDFLength > 0) {
                    originBitmap = Bitmap.createScaledBitmap(originBitmap, DDFLength, bitmapHeight, true);
                    bitmapWidth = DDFLength;
                }
            } else {
                if (onErrorCallBack != null) {
                    onErrorCallBack.run();
                }
                return;
            }

            showBitmap = originBitmap;

            RelativeLayout.LayoutParams oldParams = (RelativeLayout.LayoutParams) mViewsEditorLayoutAttribute.getImageViewCustom().getLayoutParams();
            int maxWidth = getWidth() - mViewsEditorLayoutAttribute.getScaleLayout().getPaddingLeft() - mViewsEditorLayoutAttribute.getScaleLayout().getPaddingRight() - oldParams.leftMargin - oldParams.rightMargin;
            int maxHeight = getHeight() - mViewsEditorLayoutAttribute.getScaleLayout().getPaddingTop() - mViewsEditorLayoutAttribute.getScaleLayout().getPaddingBottom() - oldParams.topMargin - oldParams.bottomMargin;
            int newWidth, newHeight;
            // This view not yet laid out: onErrorCallBack runs and nothing is recorded.
            if (maxWidth == 0 || maxHeight == 0) {
                if (onErrorCallBack != null) {
                    onErrorCallBack.run();
                }
                return;
            }

            // Same fit as fitLabelBitmap: a wide or square label fills the room's width, a tall
            // one its height.
            if (bitmapWidth >= bitmapHeight) {
                newWidth = maxWidth;
                newHeight = ConversionUtils.MathFloat(1f * maxWidth * bitmapHeight / bitmapWidth);
            } else {
                newHeight = maxHeight;
                newWidth = ConversionUtils.MathFloat(1f * maxHeight * bitmapWidth / bitmapHeight);
            }

            final Bitmap finalShowBitmap = showBitmap;
            final int finalNewWidth = newWidth;
            final int finalNewHeight = newHeight;
            final int finalBitmapWidth = bitmapWidth;
            final int finalBitmapHeight = bitmapHeight;
            // The view changes are posted to the main thread, while the fields below are recorded
            // at once on the calling thread; the attribute object therefore holds the new label
            // before the image shows it.
            new Handler(Looper.getMainLooper()).post(() -> {
                RelativeLayout.LayoutParams newParams = (RelativeLayout.LayoutParams) mViewsEditorLayoutAttribute.getImageViewCustom().getLayoutParams();
                newParams.width = finalNewWidth;
                newParams.height = finalNewHeight;
                mViewsEditorLayoutAttribute.getImageViewCustom().setLayoutParams(newParams);

                mViewsEditorLayoutAttribute.getImageViewCustom().setImageBitmap(finalShowBitmap, finalBitmapWidth, finalBitmapHeight);
                // callBack is handed to the image view rather than run here.
                mViewsEditorLayoutAttribute.getImageViewCustom().setCallBack(callBack);
                // Every newly loaded template starts at zoom 1.
                mViewsEditorLayoutAttribute.getScaleLayout().setViewsLayoutScale(1);
            });

            //记录模板信息到内存
            mViewsEditorLayoutAttribute.setModelId(modelId);
            mViewsEditorLayoutAttribute.setModelImageName(modelImageName);
            mViewsEditorLayoutAttribute.setSaveName(saveName);
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    String showImageName = getResources().getString(R.string.ixvodor__template_name_tips) + modelImageName;
                    mViewsEditorLayoutAttribute.getImageNameView().setText(showImageName);
                }
            });
            mViewsEditorLayoutAttribute.setModelType(modelType);
            mViewsEditorLayoutAttribute.setModelImageStream(modelImageStr);
            // A label loaded anew is shown as loaded, not turned.
            isLabelVertical = false;
            mViewsEditorLayoutAttribute.setModelDirect(direct);
            // A template counts as continuous exactly when DDFLength is above 0.
            mViewsEditorLayoutAttribute.setModelIsDDF(DDFLength > 0 ? 1 : 0);
            mViewsEditorLayoutAttribute.setPrintModelBackground(isModelBackground);
            mViewsEditorLayoutAttribute.setModelImageUrl(modelImageUrl);
            // The recorded width is the stretched width whenever the image was stretched.
            mViewsEditorLayoutAttribute.setLabelWidth(bitmapWidth);
            mViewsEditorLayoutAttribute.setLabelHeight(bitmapHeight);
            mViewsEditorLayoutAttribute.setModelHasTransparent(hasTransparent);//是否有透明区域
            mViewsEditorLayoutAttribute.setModelTransparentWidth(width);//透明区域宽度
            if (DDFLength > 0) {
                // The default length, the one a shrinking label stops at, is set only for
                // continuous templates; otherwise the previous value stays.
                mViewsEditorLayoutAttribute.setDefaultDDFLength(DDFLength);
            }
        } catch (Exception e) {
            System.out.println("设置模板失败，原因：" + e.getMessage());
        }
    }

    /**
     * 设置标签背景图片
     */
    public synchronized void setLabelBackgroundImage(boolean isDDF, int isModelBackground, Bitmap originBitmap, String modelId, final String modelImageName, int direct, int DDFLength, String modelImageUrl, int marginLeftMM, int marginTopMM, int marginRightMM, int marginBottomMM, Runnable callBack, Runnable onErrorCallBack) {
        // Loads a label from a bitmap and applies the editor-area margins once the image has been
        // laid out.
        if (originBitmap == null) {
            return;
        }
        try {
            // The bitmap is stored hex-encoded, the form changeDDFLabelWidth decodes from later.
            String modelImageStr = BitmapHelper.Bitmap2HexString(originBitmap);

            int bitmapWidth = originBitmap.getWidth();
            int bitmapHeight = originBitmap.getHeight();
            int newWidth, newHeight;
            if (bitmapWidth <= 1 || bitmapHeight <= 1) {
                if (onErrorCallBack != null) {
                    onErrorCallBack.run();
                }
                return;
            }

            Bitmap showBitmap = originBitmap;
            if (isDDF) {
                // A continuous label is always stretched to DDFLength, whatever isModelBackground
                // is.
                showBitmap = Bitmap.createScaledBitmap(showBitmap, DDFLength, bitmapHeight, true);
                bitmapWidth = DDFLength;
            }

            RelativeLayout.LayoutParams oldParams = (RelativeLayout.LayoutParams) mViewsEditorLayoutAttribute.getImageViewCustom().getLayoutParams();
            int maxWidth = getWidth() - mViewsEditorLayoutAttribute.getScaleLayout().getPaddingLeft() - mViewsEditorLayoutAttribute.getScaleLayout().getPaddingRight() - oldParams.leftMargin - oldParams.rightMargin;
            int maxHeight = getHeight() - mViewsEditorLayoutAttribute.getScaleLayout().getPaddingTop() - mViewsEditorLayoutAttribute.getScaleLayout().getPaddingBottom() - oldParams.topMargin - oldParams.bottomMargin;
            // This view not yet laid out: onErrorCallBack runs before anything is recorded.
            if (maxWidth == 0 || maxHeight == 0) {
                if (onErrorCallBack != null) {
                    onErrorCallBack.run();
                }
                return;
            }

            if (bitmapWidth >= bitmapHeight) {
                newWidth = maxWidth;
                newHeight = ConversionUtils.MathFloat(1f * maxWidth * bitmapHeight / bitmapWidth);
            } else {
                newHeight = maxHeight;
                newWidth = ConversionUtils.MathFloat(1f * maxHeight * bitmapWidth / bitmapHeight);
            }

            //记录模板信息到内存
            mViewsEditorLayoutAttribute.setModelId(modelId);
            mViewsEditorLayoutAttribute.setModelImageName(modelImageName);
            // A label made from a bitmap has no save name or type, and both are cleared.
            mViewsEditorLayoutAttribute.setSaveName("");
            mViewsEditorLayoutAttribute.setModelType("");
            mViewsEditorLayoutAttribute.setModelImageStream(modelImageStr);
            // A label loaded anew is shown as loaded, not turned.
            isLabelVertical = false;
            mViewsEditorLayoutAttribute.setModelDirect(direct);
            mViewsEditorLayoutAttribute.setModelIsDDF(isDDF ? 1 : 0);
            mViewsEditorLayoutAttribute.setPrintModelBackground(isModelBackground);
            mViewsEditorLayoutAttribute.setModelImageUrl(modelImageUrl);
            mViewsEditorLayoutAttribute.setLabelWidth(bitmapWidth);
            mViewsEditorLayoutAttribute.setLabelHeight(bitmapHeight);
            // Labels from a bitmap never have a transparent area.
            mViewsEditorLayoutAttribute.setModelHasTransparent(0);//是否有透明区域
            mViewsEditorLayoutAttribute.setModelTransparentWidth(0);//透明区域宽度
            if (isDDF) {
                mViewsEditorLayoutAttribute.setDefaultDDFLength(DDFLength);
            }

            // Unlike setBackgroundModelImage, the image view is updated directly on the calling
            // thread, not posted.
            RelativeLayout.LayoutParams newParams = (RelativeLayout.LayoutParams) mViewsEditorLayoutAttribute.getImageViewCustom().getLayoutParams();
            newParams.width = newWidth;
            newParams.height = newHeight;
            mViewsEditorLayoutAttribute.getImageViewCustom().setLayoutParams(newParams);

            mViewsEditorLayoutAttribute.getImageViewCustom().setImageBitmap(showBitmap, bitmapWidth, bitmapHeight);
            mViewsEditorLayoutAttribute.getScaleLayout().setViewsLayoutScale(1);

            int finalNewWidth = newWidth;
            int finalNewHeight = newHeight;
            // Posted to the image view so it runs after the new size is laid out;
            // calcScaleMultiple then gives the screen-per-label ratio.
            mViewsEditorLayoutAttribute.getImageViewCustom().post(() -> {
                float scaleMultiple = mViewsEditorLayoutAttribute.getImageViewCustom().calcScaleMultiple();

                // The margins are multiplied by that ratio and truncated: margins of 8 at 1.26
                // give 10 px each.
                int layoutMarginLeft = (int) (marginLeftMM * scaleMultiple);
                int layoutMarginTop = (int) (marginTopMM * scaleMultiple);
                int layoutMarginRight = (int) (marginRightMM * scaleMultiple);
                int layoutMarginBottom = (int) (marginBottomMM * scaleMultiple);

                RelativeLayout.LayoutParams newParams2 = (RelativeLayout.LayoutParams) mViewsEditorLayoutAttribute.getEditorLayout().getLayoutParams();
                // The element area is the image less its margins: an image of 1008 x 302 with 10
                // px margins leaves 988 x 282.
                newParams2.width = finalNewWidth - layoutMarginLeft - layoutMarginRight;
                newParams2.height = finalNewHeight - layoutMarginTop - layoutMarginBottom;
                newParams2.setMargins(layoutMarginLeft, layoutMarginTop, layoutMarginRight, layoutMarginBottom);
                mViewsEditorLayoutAttribute.getEditorLayout().setLayoutParams(newParams2);

                // Stored so the print path can turn the area's margins back into label units.
                mViewsEditorLayoutAttribute.setScaleMultiple(scaleMultiple);

                // Posted once more, so the callback runs in a later message than the one that set
                // the area's new params.
                mViewsEditorLayoutAttribute.getImageViewCustom().post(() -> {
                    if (callBack != null) {
                        callBack.run();
                    }
                });
            });
        }catch (Exception e){
            System.out.println("设置模板失败，原因：" + e.getMessage());
        }
    }

    /**
     * 设置手动标签信息
     */
    public synchronized void setLabelInfo(boolean isDDF, int isModelBackground, Bitmap originBitmap, String modelImageUrl, int direct, float DDFLength, float labelWidth, float labelHeight, float marginLeftMM, float marginTopMM, float marginRightMM, float marginBottomMM, String modelName, String modelId, Runnable before, Runnable onErrorCallBack, Runnable callBack) {
        // before runs first, even when the input is then refused.
        if (before != null) {
            before.run();
        }

        // Widths or heights under 1, or a missing or empty bitmap, are refused through
        // onErrorCallBack.
        if (labelWidth < 1 || labelHeight < 1 || originBitmap == null || originBitmap.getWidth() < 1) {
            if (onErrorCallBack != null) {
                onErrorCallBack.run();
            }
            return;
        }

        //设置标签背景
        setLabelBackgroundImage(isDDF, isModelBackground, originBitmap, modelId, modelName, direct, (int) DDFLength, modelImageUrl, (int) marginLeftMM, (int) marginTopMM, (int) marginRightMM, ((int) marginBottomMM), callBack, onErrorCallBack);
    }

    /**
     * 设置标签背景图片
     *
     * @param modelId        模板ID
     * @param modelImageName 模板名称
     * @param modelType      模板类型名称
     * @param modelImageStr  模板图片流
     * @param direct         模板方向
     * @param DDFLength      模板DDF长度
     */
    public synchronized void setBackgroundModelImage(String modelId, final String modelImageName, String modelType, String modelImageStr, int direct, int DDFLength, int hasTransparent, int width, int isModelBackground, String modelImageUrl, Runnable callBack, Runnable onErrorCallBack) {
        // Same flow as the overload that takes saveName, except that the save name already stored
        // is left as it was.
        try {
            Bitmap originBitmap = null;
            if (modelImageStr != null && !modelImageStr.isEmpty()) {
                originBitmap = BitmapHelper.HexString2Bitmap(modelImageStr);
            }

            if (originBitmap == null) {
                return;
            }

            // As in the other overload: the same image string at the same size is skipped, and no
            // callback runs.
            if (mViewsEditorLayoutAttribute.getModelImageStream().equals(modelImageStr) && (DDFLength > 0 ? DDFLength == mViewsEditorLayoutAttribute.getLabelWidth() : originBitmap.getWidth() == mViewsEditorLayoutAttribute.getLabelWidth()) && originBitmap.getHeight() == mViewsEditorLayoutAttribute.getLabelHeight()) {
                return;
            }

            Bitmap showBitmap;
            int bitmapWidth = originBitmap.getWidth();
            int bitmapHeight = originBitmap.getHeight();

            if (bitmapWidth > 1 && bitmapHeight > 1) {
                // As in the other overload, a continuous template not printed as background is
                // stretched to DDFLength along its width.
                if (isModelBackground != 1 && DDFLength > 0) {
                    originBitmap = Bitmap.createScaledBitmap(originBitmap, DDFLength, bitmapHeight, true);
                    bitmapWidth = DDFLength;
                }
            } else {
                if (onErrorCallBack != null) {
                    onErrorCallBack.run();
                }
                return;
            }

            showBitmap = originBitmap;

            RelativeLayout.LayoutParams oldParams = (RelativeLayout.LayoutParams) mViewsEditorLayoutAttribute.getImageViewCustom().getLayoutParams();
            int maxWidth = getWidth() - mViewsEditorLayoutAttribute.getScaleLayout().getPaddingLeft() - mViewsEditorLayoutAttribute.getScaleLayout().getPaddingRight() - oldParams.leftMargin - oldParams.rightMargin;
            int maxHeight = getHeight() - mViewsEditorLayoutAttribute.getScaleLayout().getPaddingTop() - mViewsEditorLayoutAttribute.getScaleLayout().getPaddingBottom() - oldParams.topMargin - oldParams.bottomMargin;
            int newWidth, newHeight;
            if (maxWidth == 0 || maxHeight == 0) {
                if (onErrorCallBack != null) {
                    onErrorCallBack.run();
                }
                return;
            }

            if (bitmapWidth >= bitmapHeight) {
                newWidth = maxWidth;
                newHeight = ConversionUtils.MathFloat(1f * maxWidth * bitmapHeight / bitmapWidth);
            } else {
                newHeight = maxHeight;
                newWidth = ConversionUtils.MathFloat(1f * maxHeight * bitmapWidth / bitmapHeight);
            }

            final Bitmap finalShowBitmap = showBitmap;
            final int finalNewWidth = newWidth;
            final int finalNewHeight = newHeight;
            final int finalBitmapWidth = bitmapWidth;
            final int finalBitmapHeight = bitmapHeight;
            // View changes are posted to the main thread; the fields below are recorded at once on
            // the calling thread.
            new Handler(Looper.getMainLooper()).post(() -> {
                RelativeLayout.LayoutParams newParams = (RelativeLayout.LayoutParams) mViewsEditorLayoutAttribute.getImageViewCustom().getLayoutParams();
                newParams.width = finalNewWidth;
                newParams.height = finalNewHeight;
                mViewsEditorLayoutAttribute.getImageViewCustom().setLayoutParams(newParams);

                mViewsEditorLayoutAttribute.getImageViewCustom().setImageBitmap(finalShowBitmap, finalBitmapWidth, finalBitmapHeight);
                mViewsEditorLayoutAttribute.getImageViewCustom().setCallBack(callBack);
                mViewsEditorLayoutAttribute.getScaleLayout().setViewsLayoutScale(1);
            });

            //记录模板信息到内存
            mViewsEditorLayoutAttribute.setModelId(modelId);
            mViewsEditorLayoutAttribute.setModelImageName(modelImageName);
            new Handler(Looper.getMainLooper()).post(() -> {
                String showImageName = getResources().getString(R.string.ixvodor__template_name_tips) + modelImageName;
                mViewsEditorLayoutAttribute.getImageNameView().setText(showImageName);
            });
            mViewsEditorLayoutAttribute.setModelType(modelType);
            mViewsEditorLayoutAttribute.setModelImageStream(modelImageStr);
            // A label loaded anew is shown as loaded, not turned.
            isLabelVertical = false;
            mViewsEditorLayoutAttribute.setModelDirect(direct);
            mViewsEditorLayoutAttribute.setModelIsDDF(DDFLength > 0 ? 1 : 0);
            mViewsEditorLayoutAttribute.setPrintModelBackground(isModelBackground);
            mViewsEditorLayoutAttribute.setModelImageUrl(modelImageUrl);
            mViewsEditorLayoutAttribute.setLabelWidth(bitmapWidth);
            mViewsEditorLayoutAttribute.setLabelHeight(bitmapHeight);
            mViewsEditorLayoutAttribute.setModelHasTransparent(hasTransparent);//是否有透明区域
            mViewsEditorLayoutAttribute.setModelTransparentWidth(width);//透明区域宽度
            if (DDFLength > 0) {
                mViewsEditorLayoutAttribute.setDefaultDDFLength(DDFLength);
            }
        } catch (Exception e) {
            System.out.println("设置模板失败，原因：" + e.getMessage());
        }
    }


    /**
     * Shifts the given point in place by the template's transparent width in screen pixels and
     * returns that same point. The template direction picks the axis (1 and 3 move y, 2 and 0 move
     * x), and the transparent flag picks whether it applies: 2 or 3 for directions 1 and 2, 1 or 3
     * for directions 3 and 0. Example: direction 0, flag 3, width 20 at a ratio of 1.26 adds 25.2
     * to x. Any other direction leaves the point alone.
     */
    public PointF getFocusViewCenterPointByModelTransparent(PointF centerPoint){
        switch (mViewsEditorLayoutAttribute.getModelDirect()) {
            case 1:
                if (mViewsEditorLayoutAttribute.getModelHasTransparent() == 2 || mViewsEditorLayoutAttribute.getModelHasTransparent() == 3) {
                    centerPoint.y += mViewsEditorLayoutAttribute.getModelTransparentWidth() * mViewsEditorLayoutAttribute.getScaleMultiple();
                }
                break;
            case 2:
                if (mViewsEditorLayoutAttribute.getModelHasTransparent() == 2 || mViewsEditorLayoutAttribute.getModelHasTransparent() == 3) {
                    centerPoint.x += mViewsEditorLayoutAttribute.getModelTransparentWidth() * mViewsEditorLayoutAttribute.getScaleMultiple();
                }
                break;
            case 3:
                if (mViewsEditorLayoutAttribute.getModelHasTransparent() == 1 || mViewsEditorLayoutAttribute.getModelHasTransparent() == 3) {
                    centerPoint.y += mViewsEditorLayoutAttribute.getModelTransparentWidth() * mViewsEditorLayoutAttribute.getScaleMultiple();
                }
                break;
            case 0:
                if (mViewsEditorLayoutAttribute.getModelHasTransparent() == 1 || mViewsEditorLayoutAttribute.getModelHasTransparent() == 3) {
                    centerPoint.x += mViewsEditorLayoutAttribute.getModelTransparentWidth() * mViewsEditorLayoutAttribute.getScaleMultiple();
                }
                break;
        }
        return centerPoint;
    }

    /**
     * The elements a drag of customView moves: with several selected, every selected element
     * that is not locked, leaving out a mirror copy that moves the other way (as
     * CustomView.OnDraggingEvent moves them); otherwise customView alone. With includeTarget,
     * customView counts even when it is not among them.
     */
    private List<CustomView> getDraggedViews(boolean includeTarget, CustomView customView) {
        // The drag set is read from the current state of each element, not from a list kept
        // elsewhere.
        List<CustomView> views = new ArrayList<>();
        // Selected elements are the ones showing their selection outline (isShowLine).
        if (mViewsEditorLayoutAttribute.isMultiple()) {
            EditorLayout editorLayout = mViewsEditorLayoutAttribute.getEditorLayout();
            for (int i = 0; i < editorLayout.getChildCount(); i++) {
                View childView = editorLayout.getChildAt(i);
                if (!(childView instanceof CustomView)) continue;
                CustomView view = (CustomView) childView;
                if (view.getCustomViewAttribute().isShowLine() && !view.getCustomViewAttribute().isLocked()
                        && (view.getCustomViewAttribute().getMirrorId().isEmpty() || view.getCustomViewAttribute().isMirrorSelected())) {
                    views.add(view);
                }
            }
        }
        // With one element selected, isMultiple is false, the list stays empty and customView
        // alone is returned; with includeTarget it is added even to a non-empty list.
        if (customView != null && !views.contains(customView) && (includeTarget || views.isEmpty())) {
            views.add(customView);
        }
        return views;
    }

    /**
     * The box round the contents of the elements a drag of customView moves (see
     * getDraggedViews), in the label area's unzoomed pixels; null when there are none.
     */
    public Rect getMultipleSelectedViewsRect(boolean includeTarget, CustomView customView) {
        // The union of the rounded element boxes, in label-area pixels before zoom.
        Rect rect = null;
        for (CustomView view : getDraggedViews(includeTarget, customView)) {
            RectF rectF = view.getViewRectF();
            Rect box = new Rect(Math.round(rectF.left), Math.round(rectF.top), Math.round(rectF.right), Math.round(rectF.bottom));
            if (rect == null) {
                rect = box;
            } else {
                rect.union(box);
            }
        }
        return rect;
    }

    /**
     * Where on the screen that box would have its top-left corner if it were an element of its
     * own: the box's corner less customView's handle margin, zoomed. Null when there is no box.
     */
    public Point getMultipleSelectedViewsLocation(boolean includeTarget, CustomView customView) {
        Rect rect = getMultipleSelectedViewsRect(includeTarget, customView);
        if (rect == null) {
            return null;
        }
        // The element area's place on screen plus the box corner, zoomed. Example: area at x 100,
        // box left 60, handle margin 20 at zoom 2 gives 100 + 40 x 2 = 180.
        int[] editorLocation = {0, 0};
        mViewsEditorLayoutAttribute.getEditorLayout().getLocationOnScreen(editorLocation);
        float scale = mScaleLayout.getViewsLayoutScale();
        // No element given: no handle margin is taken off.
        int halfWidth = customView != null ? customView.getViewButtonHalfWidth() : 0;
        int halfHeight = customView != null ? customView.getViewButtonHalfHeight() : 0;
        return new Point(Math.round(editorLocation[0] + (rect.left - halfWidth) * scale),
                Math.round(editorLocation[1] + (rect.top - halfHeight) * scale));
    }

    /**
     * The guide lines of a drag: two points in the coordinates of the view at targetLocation on
     * the screen, the top-left and the bottom-right corner of what the drag moves. Each point
     * gives a vertical line (x) and a horizontal one (y). selectHalfWidth is the dragged
     * element's handle margin. No points when nothing is dragged.
     */
    public PointF[] computeSameLocationView(CustomView customView, int[] targetLocation, int selectHalfWidth) {
        // Both calls use includeTarget, so the dragged element is always part of the box.
        Point location = getMultipleSelectedViewsLocation(true, customView);
        Rect rect = getMultipleSelectedViewsRect(true, customView);
        if (location == null || rect == null) {
            return new PointF[0];
        }
        float scale = mScaleLayout.getViewsLayoutScale();
        // Adding the handle margin back, zoomed, gives the box's own corner, relative to the
        // target view. Example: location x 500, margin 20 at zoom 2 gives 540 less the target's x.
        float left = location.x + selectHalfWidth * scale - targetLocation[0];
        float top = location.y + selectHalfWidth * scale - targetLocation[1];
        // The second point lies the box's zoomed size away: a box 100 wide at zoom 2 ends 200 px
        // to the right.
        return new PointF[]{new PointF(left, top), new PointF(left + rect.width() * scale, top + rect.height() * scale)};
    }

    public void ScrollToViewPosition(CustomView customView) {
        if (customView == null) {
            return;
        }

        // Scrolls half a second later, so that layout changes made just before the call have been
        // applied; the target is the element's top.
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            smoothScrollTo(ConversionUtils.MathFloat(getX()), customView.getTop());
        }, 500);
    }

    /**
     * Draws every element onto the print canvas at printer resolution, offset by the element
     * area's margins; serial and data-source values replace the content of the clones, never of
     * the elements on screen.
     */
    public void doDrawPrintBitmap(Canvas canvas, ViewsEditorStatus viewsEditorStatus) {
        EditorLayout editorLayout = mViewsEditorLayoutAttribute.getEditorLayout();

        try {
            PaintFlagsDrawFilter paintFlagsDrawFilter = new PaintFlagsDrawFilter(0,Paint.FILTER_BITMAP_FLAG);
            canvas.setDrawFilter(paintFlagsDrawFilter);

            // Cleared first, so after the loop it holds the clone of the last RFID element, or
            // null when there is none.
            viewsEditorStatus.setCustomRFIDAllAttributeManager(null);

            float scaleMultiple = mViewsEditorLayoutAttribute.getScaleMultiple();
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) editorLayout.getLayoutParams();
            // Area margins in screen pixels back to label units, then to printer dots: 36 px at a
            // ratio of 1.26 and a factor of 8 gives 228. The horizontal DPI is used for both axes.
            int labelLeftMargin = (int) (layoutParams.leftMargin / scaleMultiple * viewsEditorStatus.getPrinterHorizontalDPI());
            int labelTopMargin = (int) (layoutParams.topMargin / scaleMultiple * viewsEditorStatus.getPrinterHorizontalDPI());

            for (int i = 0; i < editorLayout.getChildCount(); i++) {
                View childView = editorLayout.getChildAt(i);
                if (childView instanceof CustomView) {
                    CustomView customView = (CustomView) childView;

                    // Dividing by the element's own ratio gives label units and multiplying by the
                    // DPI gives dots; every size and position below is converted this way.
                    float viewScaleMultiple = customView.getCustomViewAttribute().getViewScaleMultiple();
                    float linePrintScale = viewsEditorStatus.getPrinterHorizontalDPI() * (1f / viewScaleMultiple);

                    //非正常打印尺寸（手机屏幕上显示尺寸）
                    int oldWidth = ConversionUtils.MathFloat(customView.getViewRectMaxWidth() / viewScaleMultiple * viewsEditorStatus.getPrinterHorizontalDPI());
                    int oldHeight = ConversionUtils.MathFloat(customView.getViewRectMaxHeight() / viewScaleMultiple * viewsEditorStatus.getPrinterHorizontalDPI());

                    // Built from doCloneAllAttribute, so everything changed below goes to the
                    // clone's attributes.
                    CustomView customViewTemp = new CustomView(mContext, this, customView.doCloneAllAttribute());
                    //记录一下RFID打印View
                    if (customViewTemp.getCustomViewAttribute().getCustomViewType() == EditorEnum.CustomViewType.RFID) {
                        viewsEditorStatus.setCustomRFIDAllAttributeManager(customViewTemp.getCustomAllAttributeManager());
                    }

                    customViewTemp.getCustomViewAttribute().setPrinting(true);
                    customViewTemp.getCustomViewAttribute().setHasMovedHandleButton(true);
                    // The clone's scale becomes the DPI and its start size is converted into dots.
                    customViewTemp.getCustomViewAttribute().setViewScaleMultiple(viewsEditorStatus.getPrinterHorizontalDPI(), false);

                    //根据打印放大比例重新设置view的宽高
                    int customViewWidth = ConversionUtils.MathFloat(customViewTemp.getCustomViewAttribute().getViewStartWidth() / viewScaleMultiple * viewsEditorStatus.getPrinterHorizontalDPI());
                    int customViewHeight = ConversionUtils.MathFloat(customViewTemp.getCustomViewAttribute().getViewStartHeight() / viewScaleMultiple * viewsEditorStatus.getPrinterHorizontalDPI());
                    customViewTemp.getCustomViewAttribute().setViewStartWidth(customViewWidth, false);
                    customViewTemp.getCustomViewAttribute().setViewStartHeight(customViewHeight, false);

                    //设置打印字体
                    Typeface typeface = customView.getCustomTextAttribute().getTextPaint().getTypeface();
                    // The font is copied separately, as in updateMirrorAttribute.
                    customViewTemp.getCustomTextAttribute().setTextTypeface(typeface);

                    //如果是数据源View，尝试获取具体的值
                    if (customViewTemp.getCustomViewAttribute().isDataSourceView() && customViewTemp.getCustomViewAttribute().getCustomViewType() != EditorEnum.CustomViewType.Form) {
                        String currentPrintValue = viewsEditorStatus.getDataSourceValue(
                                customViewTemp.getCustomViewDataSourceAttribute().getDataSourcePath(),
                                customViewTemp.getCustomViewDataSourceAttribute().getDataSourceStartNum(),
                                customViewTemp.getCustomViewDataSourceAttribute().getDataSourceColNum(),
                                customViewTemp.getCustomViewDataSourceAttribute().isDataSourceHasTitle(),
                                customViewTemp.getCustomViewDataSourceAttribute().getDataSourceSheetNum());
                        if (currentPrintValue != null && !currentPrintValue.isEmpty()) {
                            if (customViewTemp.getCustomViewAttribute().getCustomViewType() == EditorEnum.CustomViewType.Text) {
                                customViewTemp.getCustomTextAttribute().setTextString(currentPrintValue);
                            }
                            if (customViewTemp.getCustomViewAttribute().getCustomViewType() == EditorEnum.CustomViewType.Code) {
                                customViewTemp.getCustomCodeAttribute().setCodeString(currentPrintValue);
                            }
                            if (customViewTemp.getCustomViewAttribute().getCustomViewType() == EditorEnum.CustomViewType.RFID) {
                                customViewTemp.getCustomRfidAttribute().setRfidString(currentPrintValue);
                            }
                        } else {
                            continue;
                        }
                    }

                    //如果是数据源View，并且是Form时候
                    if (customViewTemp.getCustomViewAttribute().isDataSourceView() && customViewTemp.getCustomViewAttribute().getCustomViewType() == EditorEnum.CustomViewType.Form) {
                        // Form cells are read from the form view on screen, cell by cell; cells
                        // without a data-source path keep their content, and the others take the
                        // value read, which may be null.
                        CustomFormView customFormView = (CustomFormView) customView.getChildrenView();
                        for (int y = 0; y < customFormView.getRowCount(); y++) {
                            for (int x = 0; x < customFormView.getColumnCount(); x++) {
                                CustomFormViewItem customFormViewItem = customFormView.getCustomFormViewItem(x, y);
                                if (customFormViewItem.getCustomViewDataSourceAttribute().getDataSourcePath().isEmpty()) {
                                    continue;
                                }
                                String currentPrintValue = viewsEditorStatus.getDataSourceValue(
                                        customFormViewItem.getCustomViewDataSourceAttribute().getDataSourcePath(),
                                        customFormViewItem.getCustomViewDataSourceAttribute().getDataSourceStartNum(),
                                        customFormViewItem.getCustomViewDataSourceAttribute().getDataSourceColNum(),
                                        customFormViewItem.getCustomViewDataSourceAttribute().isDataSourceHasTitle(),
                                        customFormViewItem.getCustomViewDataSourceAttribute().getDataSourceSheetNum());

                                CustomFormItemAttribute customFormItemAttribute = customViewTemp.getCustomFormItemAttribute(x, y);
                                customFormItemAttribute.setText(currentPrintValue);
                            }
                        }
                    }

                    //如果是流水号打印
                    if (!Objects.equals(customViewTemp.getCustomTextWaterAttribute().getSValue(), "") && !Objects.equals(customViewTemp.getCustomTextWaterAttribute().getEValue(), "")) {
                        Log.d("Bolero", "流水号打印");
                        String value = viewsEditorStatus.getWaterValue(customViewTemp.getCustomTextWaterAttribute().getSValue(), customViewTemp.getCustomTextWaterAttribute().getEValue(), customViewTemp.getCustomTextWaterAttribute().getPrefix(), customViewTemp.getCustomTextWaterAttribute().getSuffix());
                        if (value != null && !value.isEmpty()) {
                            if (customViewTemp.getCustomViewAttribute().getCustomViewType() == EditorEnum.CustomViewType.Text) {
                                Log.d("Bolero", "content = " + value);
                                customViewTemp.getCustomTextAttribute().setTextString(value);
                            }
                        } else {
                            continue;
                        }
                    }

                    //RFID 不打印预览，但是记录其打印信息
                    if (customViewTemp.getCustomViewAttribute().getCustomViewType() == EditorEnum.CustomViewType.RFID) {
                        continue;
                    }

                    //生成View的实际底层View
                    customViewTemp.initChildView();

                    //初始化View，并生成缓存信息
                    int widthSpec = View.MeasureSpec.makeMeasureSpec(customViewWidth + customViewTemp.getViewButtonHalfWidth() * 2, View.MeasureSpec.EXACTLY);
                    int heightSpec = View.MeasureSpec.makeMeasureSpec(customViewHeight + customViewTemp.getViewButtonHalfHeight() * 2, View.MeasureSpec.EXACTLY);
                    int customViewLayoutX = ConversionUtils.MathFloat(customViewTemp.getCustomViewAttribute().getViewContentLeft() / viewScaleMultiple * viewsEditorStatus.getPrinterHorizontalDPI() - customViewTemp.getViewButtonHalfWidth());
                    int customViewLayoutY = ConversionUtils.MathFloat(customViewTemp.getCustomViewAttribute().getViewContentTop() / viewScaleMultiple * viewsEditorStatus.getPrinterHorizontalDPI() - customViewTemp.getViewButtonHalfHeight());
                    customViewTemp.measure(widthSpec, heightSpec);
                    customViewTemp.layout(customViewLayoutX, customViewLayoutY, customViewTemp.getMeasuredWidth(), customViewTemp.getMeasuredHeight());

                    //调整内部子项尺寸信息
                    if (customViewTemp.getCustomViewAttribute().getCustomViewType() == EditorEnum.CustomViewType.Form){
                        // Half the form's line width in dots, shared among columns or rows and at
                        // least 0.5, is taken off each cell. Example: line width 2 at a factor of
                        // 8 gives 8; over 4 columns each cell loses 2.
                        float formLineWidth = customViewTemp.getCustomFormAttribute().getLineWidth()  * viewsEditorStatus.getPrinterHorizontalDPI() / 2;
                        int xSize = customViewTemp.getCustomFormAttribute().getColumnNumbers();
                        int ySize = customViewTemp.getCustomFormAttribute().getRowNumbers();
                        for (int y = 0; y < ySize; y++) {
                            for (int x = 0; x < xSize; x++) {
                                CustomFormItemAttribute customFormItemAttribute = customViewTemp.getCustomAllAttributeManager().getCustomFormItemAttribute(x, y);
                                if (customFormItemAttribute != null) {
                                    float widthFixBold = Math.max(formLineWidth / xSize, 0.5f);
                                    int formItemWidth = ConversionUtils.MathFloat(customFormItemAttribute.getWidth() / viewScaleMultiple * viewsEditorStatus.getPrinterHorizontalDPI() - widthFixBold);
                                    float heightFixBold = Math.max(formLineWidth / ySize, 0.5f);
                                    int formItemHeight = ConversionUtils.MathFloat(customFormItemAttribute.getHeight() / viewScaleMultiple * viewsEditorStatus.getPrinterHorizontalDPI() - heightFixBold);

                                    customFormItemAttribute.setWidth(formItemWidth, false);
                                    customFormItemAttribute.setHeight(formItemHeight, false);

                                    //设置打印字体
                                    CustomFormItemAttribute attributeOld = customView.getCustomAllAttributeManager().getCustomFormItemAttribute(x, y);
                                    // Each cell keeps the font it has on screen.
                                    if (attributeOld != null) {
                                        customFormItemAttribute.setTextTypeface(attributeOld.getTextPaint().getTypeface());
                                    }
                                }
                            }
                        }
                        customViewTemp.OnFormAttributeChanged();
                    }
                    if (customViewTemp.getCustomViewAttribute().getCustomViewType() == EditorEnum.CustomViewType.Text) {
                        customViewTemp.OnTextAttributeChanged();
                    }
                    if (customViewTemp.getCustomViewAttribute().getCustomViewType() == EditorEnum.CustomViewType.Line) {
                        // Lines are scaled by DPI over the element's ratio, so their stroke grows
                        // in step with everything else.
                        customViewTemp.getCustomLineAttribute().setLineScale(linePrintScale);
                        customViewTemp.OnLineAttributeChanged();
                    }
                    if (customViewTemp.getCustomViewAttribute().getCustomViewType() == EditorEnum.CustomViewType.Image) {
                        customViewTemp.OnImageAttributeChanged();
                    }
                    if (customViewTemp.getCustomViewAttribute().getCustomViewType() == EditorEnum.CustomViewType.Sticker) {
                        customViewTemp.OnStickerAttributeChanged();
                    }
                    if (customViewTemp.getCustomViewAttribute().getCustomViewType() == EditorEnum.CustomViewType.Code) {
                        customViewTemp.OnCodeAttributeChanged();
                    }

                    //生成带有按钮的bitmap
                    int xSizeNew = customViewTemp.getViewRectMaxWidth();
                    int ySizeNew = customViewTemp.getViewRectMaxHeight();
                    View childrenView = customViewTemp.getChildrenView();
                    int widthSpecNew = View.MeasureSpec.makeMeasureSpec(xSizeNew + customViewTemp.getViewButtonHalfWidth() * 2, View.MeasureSpec.EXACTLY);
                    int heightSpecNew = View.MeasureSpec.makeMeasureSpec(ySizeNew + customViewTemp.getViewButtonHalfHeight() * 2, View.MeasureSpec.EXACTLY);
                    childrenView.measure(widthSpecNew, heightSpecNew);
                    childrenView.layout(0, 0, childrenView.getMeasuredWidth(), childrenView.getMeasuredHeight());
                    Bitmap originalBitmap = Bitmap.createBitmap(xSizeNew + customViewTemp.getViewButtonHalfWidth() * 2, ySizeNew + customViewTemp.getViewButtonHalfHeight() * 2, Bitmap.Config.ARGB_8888);
                    Canvas canvas2 = new Canvas(originalBitmap);
                    canvas2.setDrawFilter(paintFlagsDrawFilter);
                    customViewTemp.draw(canvas2);

                    //位图裁剪，裁掉四周多余的边缘
                    int cropRectX = customViewTemp.getViewButtonHalfWidth();
                    int cropRectY = customViewTemp.getViewButtonHalfHeight();
                    if (customViewTemp.getCustomViewAttribute().getCustomViewType() == EditorEnum.CustomViewType.Form
                            || customViewTemp.getCustomViewAttribute().getCustomViewType() == EditorEnum.CustomViewType.Line) {
                        // For forms and lines the crop starts half a stroke earlier, so the outer
                        // half of the border stays. Example: margin 20 and a stroke of 8 dots
                        // start the crop at 16.
                        cropRectX -= ConversionUtils.MathFloat(customViewTemp.getCustomFormAttribute().getLineWidth() * viewsEditorStatus.getPrinterHorizontalDPI() / 2);
                        cropRectY -= ConversionUtils.MathFloat(customViewTemp.getCustomFormAttribute().getLineWidth() * viewsEditorStatus.getPrinterHorizontalDPI() / 2);
                    }
                    Bitmap newCropBitmap = Bitmap.createBitmap(
                            originalBitmap,
                            cropRectX,
                            cropRectY,
                            customViewTemp.getViewButtonHalfWidth() + xSizeNew,
                            customViewTemp.getViewButtonHalfHeight() + ySizeNew);

                    //绘制单个View
                    Paint paint = new Paint();
                    paint.setAntiAlias(false);
                    paint.setDither(false);
                    // The content corner in dots, plus the area margins.
                    float viewCpX = labelLeftMargin + customViewTemp.getCustomViewAttribute().getViewContentLeft() / viewScaleMultiple * viewsEditorStatus.getPrinterHorizontalDPI();
                    float viewCpY = labelTopMargin + customViewTemp.getCustomViewAttribute().getViewContentTop() / viewScaleMultiple * viewsEditorStatus.getPrinterHorizontalDPI();
                    int viewEdP_x = ConversionUtils.MathFloat(oldWidth + viewCpX);
                    int viewEdP_y = ConversionUtils.MathFloat(oldHeight + viewCpY);
                    if (customViewTemp.getViewLeftTopPoint() != null && customViewTemp.getViewRightBottomPoint() != null) {
                        // A flipped element (its left-top point right of its right-bottom point)
                        // is aligned to its old right edge instead: left 100, old width 300 and a
                        // new width 280 put it at 120. The same holds vertically.
                        if (customViewTemp.getViewLeftTopPoint().x > customViewTemp.getViewRightBottomPoint().x) {
                            viewCpX = viewEdP_x - xSizeNew;
                        }
                        if (customViewTemp.getViewLeftTopPoint().y > customViewTemp.getViewRightBottomPoint().y) {
                            viewCpY = viewEdP_y - ySizeNew;
                        }
                    }

                    //合并点阵
                    canvas.drawBitmap(newCropBitmap, viewCpX, viewCpY, paint);
                    if (!newCropBitmap.isRecycled()) {
                        newCropBitmap.recycle();
                    }

                    //判断标签图是否查过设定的尺寸
                    if (!viewsEditorStatus.isOverLabelSize()) {
                        viewsEditorStatus.setOverLabelSize(customViewTemp.getCustomViewAttribute().isOverLabelSize());
                    }
                }
            }

            // Success is set only when every element was handled; any exception sets false, and
            // the error is printed.
            viewsEditorStatus.setProcessSuccess(true);
        } catch (Exception e) {
            System.out.println("创建打印预览失败，原因：" + e.getMessage());
            viewsEditorStatus.setProcessSuccess(false);
        }
    }

    /**
     * Renders the label of a print job of the current editor, at printer resolution and offset by
     * the label margins like doDrawPrintBitmap(Canvas, ViewsEditorStatus). An element bound to a
     * column of the label's Excel sheet, and a form cell with a data source, take the status's
     * value for the row printed, read from the user's copy of the sheet (the Excel list keeps a
     * local copy per user: userId picks it); a serial-number element (text, code or RFID) takes
     * the status's serial value with its zero padding. An element whose value is empty is left
     * out. A code that cannot be encoded is recorded on the status; with stopOnEncodeFailed the
     * drawing stops at it.
     */
    public void doDrawPrintBitmap(Canvas canvas, ViewsEditorStatus viewsEditorStatus, int userId, boolean stopOnEncodeFailed) {
        // Throws nothing: any exception is printed and reported as processSuccess false.
        EditorLayout editorLayout = mViewsEditorLayoutAttribute.getEditorLayout();
        try {
            PaintFlagsDrawFilter paintFlagsDrawFilter = new PaintFlagsDrawFilter(0, Paint.FILTER_BITMAP_FLAG);
            canvas.setDrawFilter(paintFlagsDrawFilter);
            viewsEditorStatus.setCustomRFIDAllAttributeManager(null);
            float dpi = viewsEditorStatus.getPrinterHorizontalDPI();
            float scaleMultiple = mViewsEditorLayoutAttribute.getScaleMultiple();
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) editorLayout.getLayoutParams();
            int labelLeftMargin = (int) (layoutParams.leftMargin / scaleMultiple * dpi);
            int labelTopMargin = (int) (layoutParams.topMargin / scaleMultiple * dpi);

            ExcelAttributeBegin120 excelAttribute = mViewsEditorLayoutAttribute.getExcelAttributeBegin120();
            // The Excel file of the label is looked up once and used for every bound element.
            String excelLocalPath = excelAttribute == null ? null : findLocalExcelPath(excelAttribute.getExcelPath(), userId);

            for (int i = 0; i < editorLayout.getChildCount(); i++) {
                View childView = editorLayout.getChildAt(i);
                if (!(childView instanceof CustomView)) continue;
                CustomView customView = (CustomView) childView;
                EditorEnum.CustomViewType viewType = customView.getCustomViewAttribute().getCustomViewType();
                float viewScaleMultiple = customView.getCustomViewAttribute().getViewScaleMultiple();
                int oldWidth = ConversionUtils.MathFloat(customView.getViewRectMaxWidth() / viewScaleMultiple * dpi);
                int oldHeight = ConversionUtils.MathFloat(customView.getViewRectMaxHeight() / viewScaleMultiple * dpi);

                CustomView customViewTemp = new CustomView(mContext, this, customView.doCloneAllAttribute());
                if (viewType == EditorEnum.CustomViewType.RFID) {
                    viewsEditorStatus.setCustomRFIDAllAttributeManager(customViewTemp.getCustomAllAttributeManager());
                }
                customViewTemp.getCustomViewAttribute().setPrinting(true);
                customViewTemp.getCustomViewAttribute().setHasMovedHandleButton(true);
                customViewTemp.getCustomViewAttribute().setViewScaleMultiple(dpi, false);
                int customViewWidth = ConversionUtils.MathFloat(customViewTemp.getCustomViewAttribute().getViewStartWidth() / viewScaleMultiple * dpi);
                int customViewHeight = ConversionUtils.MathFloat(customViewTemp.getCustomViewAttribute().getViewStartHeight() / viewScaleMultiple * dpi);
                customViewTemp.getCustomViewAttribute().setViewStartWidth(customViewWidth, false);
                customViewTemp.getCustomViewAttribute().setViewStartHeight(customViewHeight, false);
                customViewTemp.getCustomTextAttribute().setTextTypeface(customView.getCustomTextAttribute().getTextPaint().getTypeface());

                // The value of the row printed: the bound Excel column first, else the serial number.
                String printValue = null;
                boolean hasPrintValue = false;
                int excelColumn = -1;
                // An Excel-bound element takes precedence over a serial number. It counts as
                // having a print value even when no local file or no valid column exists, so it is
                // then left out rather than printed with its design text.
                if (customViewTemp.getCustomViewAttribute().isMatchExcel() && excelAttribute != null && viewType != EditorEnum.CustomViewType.Form) {
                    excelColumn = customViewTemp.getCustomViewAttribute().getExcelTextColumn();
                    hasPrintValue = true;
                    if (excelLocalPath != null && excelColumn >= 0) {
                        printValue = viewsEditorStatus.getDataSourceValue(excelLocalPath, excelAttribute.getExcelSelectedSheet(), excelColumn,
                                excelAttribute.isExcelFirstRowAsHeader(), excelAttribute.getExcelSelectedSheet(), viewType);
                    }
                } else if (customViewTemp.getCustomViewAttribute().isWaterView()) {
                    hasPrintValue = true;
                    printValue = viewsEditorStatus.getWaterValue(customViewTemp.getCustomTextWaterAttribute().getSValue(), customViewTemp.getCustomTextWaterAttribute().getEValue(),
                            customViewTemp.getCustomTextWaterAttribute().getPrefix(), customViewTemp.getCustomTextWaterAttribute().getSuffix(),
                            customViewTemp.getCustomTextWaterAttribute().getSerialNoLength());
                }
                if (hasPrintValue) {
                    // Bound or serial elements without a value are left out of the print.
                    if (printValue == null || printValue.isEmpty()) continue;
                    if (viewType == EditorEnum.CustomViewType.Text) {
                        customViewTemp.getCustomTextAttribute().setTextString(printValue);
                    } else if (viewType == EditorEnum.CustomViewType.Code) {
                        customViewTemp.getCustomCodeAttribute().setCodeString(printValue);
                    } else if (viewType == EditorEnum.CustomViewType.RFID) {
                        customViewTemp.getCustomRfidAttribute().setRfidString(printValue);
                    }
                }

                // Form cells with a data source take the row printed, in the user's copy of their sheet.
                if (customViewTemp.getCustomViewAttribute().isDataSourceView() && viewType == EditorEnum.CustomViewType.Form) {
                    CustomFormView customFormView = (CustomFormView) customView.getChildrenView();
                    for (int y = 0; y < customFormView.getRowCount(); y++) {
                        for (int x = 0; x < customFormView.getColumnCount(); x++) {
                            CustomFormViewItem customFormViewItem = customFormView.getCustomFormViewItem(x, y);
                            String path = customFormViewItem.getCustomViewDataSourceAttribute().getDataSourcePath();
                            if (path.isEmpty()) continue;
                            // Each cell resolves its own file, which may differ from the label's
                            // sheet; a missing file sets a null value in the cell.
                            String localPath = findLocalExcelPath(path, userId);
                            String cellValue = localPath == null ? null : viewsEditorStatus.getDataSourceValue(localPath,
                                    customFormViewItem.getCustomViewDataSourceAttribute().getDataSourceSheetNum(),
                                    customFormViewItem.getCustomViewDataSourceAttribute().getDataSourceColNum(),
                                    customFormViewItem.getCustomViewDataSourceAttribute().isDataSourceHasTitle(),
                                    customFormViewItem.getCustomViewDataSourceAttribute().getDataSourceSheetNum(), viewType);
                            customViewTemp.getCustomFormItemAttribute(x, y).setText(cellValue);
                        }
                    }
                }

                // RFID is written by the printer, not drawn.
                if (viewType == EditorEnum.CustomViewType.RFID) continue;

                // From here on, building, measuring and laying out follow
                // doDrawPrintBitmap(Canvas, ViewsEditorStatus).
                customViewTemp.initChildView();
                int widthSpec = View.MeasureSpec.makeMeasureSpec(customViewWidth + customViewTemp.getViewButtonHalfWidth() * 2, View.MeasureSpec.EXACTLY);
                int heightSpec = View.MeasureSpec.makeMeasureSpec(customViewHeight + customViewTemp.getViewButtonHalfHeight() * 2, View.MeasureSpec.EXACTLY);
                int customViewLayoutX = ConversionUtils.MathFloat(customViewTemp.getCustomViewAttribute().getViewContentLeft() / viewScaleMultiple * dpi - customViewTemp.getViewButtonHalfWidth());
                int customViewLayoutY = ConversionUtils.MathFloat(customViewTemp.getCustomViewAttribute().getViewContentTop() / viewScaleMultiple * dpi - customViewTemp.getViewButtonHalfHeight());
                customViewTemp.measure(widthSpec, heightSpec);
                customViewTemp.layout(customViewLayoutX, customViewLayoutY, customViewTemp.getMeasuredWidth(), customViewTemp.getMeasuredHeight());

                if (viewType == EditorEnum.CustomViewType.Form) {
                    float formLineWidth = customViewTemp.getCustomFormAttribute().getLineWidth() * dpi / 2;
                    int xSize = customViewTemp.getCustomFormAttribute().getColumnNumbers();
                    int ySize = customViewTemp.getCustomFormAttribute().getRowNumbers();
                    for (int y = 0; y < ySize; y++) {
                        for (int x = 0; x < xSize; x++) {
                            CustomFormItemAttribute customFormItemAttribute = customViewTemp.getCustomAllAttributeManager().getCustomFormItemAttribute(x, y);
                            if (customFormItemAttribute == null) continue;
                            float widthFixBold = Math.max(formLineWidth / xSize, 0.5f);
                            float heightFixBold = Math.max(formLineWidth / ySize, 0.5f);
                            customFormItemAttribute.setWidth(ConversionUtils.MathFloat(customFormItemAttribute.getWidth() / viewScaleMultiple * dpi - widthFixBold), false);
                            customFormItemAttribute.setHeight(ConversionUtils.MathFloat(customFormItemAttribute.getHeight() / viewScaleMultiple * dpi - heightFixBold), false);
                            CustomFormItemAttribute attributeOld = customView.getCustomAllAttributeManager().getCustomFormItemAttribute(x, y);
                            if (attributeOld != null) {
                                customFormItemAttribute.setTextTypeface(attributeOld.getTextPaint().getTypeface());
                            }
                        }
                    }
                    customViewTemp.OnFormAttributeChanged();
                } else if (viewType == EditorEnum.CustomViewType.Text) {
                    customViewTemp.OnTextAttributeChanged();
                } else if (viewType == EditorEnum.CustomViewType.Line) {
                    // Lines are scaled by DPI over the element's ratio, as in the two-argument
                    // overload.
                    customViewTemp.getCustomLineAttribute().setLineScale(dpi * (1f / viewScaleMultiple));
                    customViewTemp.OnLineAttributeChanged();
                } else if (viewType == EditorEnum.CustomViewType.Image) {
                    customViewTemp.OnImageAttributeChanged();
                } else if (viewType == EditorEnum.CustomViewType.Sticker) {
                    customViewTemp.OnStickerAttributeChanged();
                } else if (viewType == EditorEnum.CustomViewType.Code) {
                    customViewTemp.OnCodeAttributeChanged();
                    String codeString = customViewTemp.getCustomCodeAttribute().getCodeString();
                    // No code image from a content that is there: the content cannot be encoded.
                    if (codeString != null && !codeString.isEmpty() && ((CustomCodeView) customViewTemp.getChildrenView()).getViewCacheBitmap() == null) {
                        // The Excel column is reported only for Excel-bound codes, -1 otherwise.
                        // When stopOnEncodeFailed is set, the label is given up and the elements
                        // after it are not drawn; otherwise only this code is left out.
                        viewsEditorStatus.setBarcodeEncodeFailed(codeString, customViewTemp.getCustomViewAttribute().isMatchExcel() ? excelColumn : -1);
                        if (stopOnEncodeFailed) {
                            viewsEditorStatus.setProcessSuccess(false);
                            return;
                        }
                        continue;
                    }
                }

                int xSizeNew = customViewTemp.getViewRectMaxWidth();
                int ySizeNew = customViewTemp.getViewRectMaxHeight();
                View childrenView = customViewTemp.getChildrenView();
                childrenView.measure(View.MeasureSpec.makeMeasureSpec(xSizeNew + customViewTemp.getViewButtonHalfWidth() * 2, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(ySizeNew + customViewTemp.getViewButtonHalfHeight() * 2, View.MeasureSpec.EXACTLY));
                childrenView.layout(0, 0, childrenView.getMeasuredWidth(), childrenView.getMeasuredHeight());
                Bitmap originalBitmap = Bitmap.createBitmap(xSizeNew + customViewTemp.getViewButtonHalfWidth() * 2, ySizeNew + customViewTemp.getViewButtonHalfHeight() * 2, Bitmap.Config.ARGB_8888);
                Canvas canvas2 = new Canvas(originalBitmap);
                canvas2.setDrawFilter(paintFlagsDrawFilter);
                customViewTemp.draw(canvas2);

                int cropRectX = customViewTemp.getViewButtonHalfWidth();
                int cropRectY = customViewTemp.getViewButtonHalfHeight();
                if (viewType == EditorEnum.CustomViewType.Form || viewType == EditorEnum.CustomViewType.Line) {
                    cropRectX -= ConversionUtils.MathFloat(customViewTemp.getCustomFormAttribute().getLineWidth() * dpi / 2);
                    cropRectY -= ConversionUtils.MathFloat(customViewTemp.getCustomFormAttribute().getLineWidth() * dpi / 2);
                }
                Bitmap newCropBitmap = Bitmap.createBitmap(originalBitmap, cropRectX, cropRectY,
                        customViewTemp.getViewButtonHalfWidth() + xSizeNew, customViewTemp.getViewButtonHalfHeight() + ySizeNew);

                Paint paint = new Paint();
                paint.setAntiAlias(false);
                paint.setDither(false);
                float viewCpX = labelLeftMargin + customViewTemp.getCustomViewAttribute().getViewContentLeft() / viewScaleMultiple * dpi;
                float viewCpY = labelTopMargin + customViewTemp.getCustomViewAttribute().getViewContentTop() / viewScaleMultiple * dpi;
                if (customViewTemp.getViewLeftTopPoint() != null && customViewTemp.getViewRightBottomPoint() != null) {
                    if (customViewTemp.getViewLeftTopPoint().x > customViewTemp.getViewRightBottomPoint().x) {
                        // For a flipped element the edge is rounded before the new width is taken
                        // off.
                        viewCpX = ConversionUtils.MathFloat(oldWidth + viewCpX) - xSizeNew;
                    }
                    if (customViewTemp.getViewLeftTopPoint().y > customViewTemp.getViewRightBottomPoint().y) {
                        viewCpY = ConversionUtils.MathFloat(oldHeight + viewCpY) - ySizeNew;
                    }
                }
                // At whole dots: the canvas filters bitmaps, so a place between dots greys every bar edge.
                canvas.drawBitmap(newCropBitmap, ConversionUtils.MathFloat(viewCpX), ConversionUtils.MathFloat(viewCpY), paint);
                if (!newCropBitmap.isRecycled()) {
                    newCropBitmap.recycle();
                }
                // Sticky: once any element has gone over the label size, the flag stays true.
                if (!viewsEditorStatus.isOverLabelSize()) {
                    viewsEditorStatus.setOverLabelSize(customViewTemp.getCustomViewAttribute().isOverLabelSize());
                }
            }
            viewsEditorStatus.setProcessSuccess(true);
        } catch (Exception e) {
            System.out.println("创建打印预览失败，原因：" + e.getMessage());
            viewsEditorStatus.setProcessSuccess(false);
        }
    }

    /**
     * The file to read for an Excel path of the label: the path itself when it is a file here,
     * else the local copy the Excel list keeps of it for this user; null when there is none.
     */
    private String findLocalExcelPath(String excelPath, int userId) {
        if (excelPath == null || excelPath.isEmpty()) {
            return null;
        }
        // A path that is already a file on this device is used as it is.
        if (new File(excelPath).isFile()) {
            return excelPath;
        }
        // Otherwise the database is asked for this user's copy; each form cell with a path makes
        // its own query.
        ExcelFileInfo excelFileInfo = MakeidDB.instance().getExcelFileDao().queryExcelFile(excelPath, userId);
        if (excelFileInfo == null || excelFileInfo.getLocalPath() == null || excelFileInfo.getLocalPath().isEmpty()) {
            return null;
        }
        return excelFileInfo.getLocalPath();
    }

    /**
     * 裁剪ScrollView图片
     *
     * @param scrollView ScrollView
     */
    public static Bitmap cropBitmap(View scrollView) {
        // Measures the view at most 1080 x 1080, lays it out at its measured size and draws it
        // onto white. RGB_565 has no alpha, so transparent parts come out white. A view measuring
        // 0 either way makes createBitmap throw.
        int w = 1080;
        int h = 1080;
        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.AT_MOST);
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.AT_MOST);
        scrollView.measure(widthMeasureSpec, heightMeasureSpec);
        scrollView.layout(0, 0, scrollView.getMeasuredWidth(), scrollView.getMeasuredHeight());

        Bitmap bitmap = Bitmap.createBitmap(scrollView.getWidth(), scrollView.getHeight(), Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        scrollView.draw(canvas);
        return bitmap;
    }

    /**
     * 画布绘制预览
     *
     * @param viewsEditorStatus 当前画布状态
     */
    public void doDrawPrintBitmap(Canvas canvas, ViewsEditorStatus viewsEditorStatus, int size) {
        // Draws the elements at printer resolution with no area margin offset, so positions are
        // relative to the element area. Any data-source element, forms included, takes one value,
        // and lines keep their own scale.
        try {
            PaintFlagsDrawFilter paintFlagsDrawFilter = new PaintFlagsDrawFilter(0,Paint.FILTER_BITMAP_FLAG);
            canvas.setDrawFilter(paintFlagsDrawFilter);
            // Cleared first, so afterwards it holds the clone of the last RFID element, or null
            // when there is none.
            viewsEditorStatus.setCustomRFIDAllAttributeManager(null);
            EditorLayout editorLayout = mViewsEditorLayoutAttribute.getEditorLayout();
            for (int i = 0; i < editorLayout.getChildCount(); i++) {
                View childView = editorLayout.getChildAt(i);
                if (childView instanceof CustomView) {
                    CustomView customView = (CustomView) childView;

                    float viewScaleMultiple = customView.getCustomViewAttribute().getViewScaleMultiple();

                    //非正常打印尺寸（手机屏幕上显示尺寸）
                    int oldWidth = ConversionUtils.MathFloat(customView.getViewRectMaxWidth() / viewScaleMultiple * viewsEditorStatus.getPrinterHorizontalDPI());
                    int oldHeight = ConversionUtils.MathFloat(customView.getViewRectMaxHeight() / viewScaleMultiple * viewsEditorStatus.getPrinterHorizontalDPI());

                    CustomView customViewTemp = new CustomView(mContext, this, customView.doCloneAllAttribute());
                    //记录一下RFID打印View
                    if (customViewTemp.getCustomViewAttribute().getCustomViewType() == EditorEnum.CustomViewType.RFID) {
                        viewsEditorStatus.setCustomRFIDAllAttributeManager(customViewTemp.getCustomAllAttributeManager());
                    }
                    customViewTemp.getCustomViewAttribute().setPrinting(true);
                    customViewTemp.getCustomViewAttribute().setViewScaleMultiple(viewsEditorStatus.getPrinterHorizontalDPI(), false);

                    //根据打印放大比例重新设置view的宽高
                    int customViewWidth = ConversionUtils.MathFloat(customViewTemp.getCustomViewAttribute().getViewStartWidth() / viewScaleMultiple * viewsEditorStatus.getPrinterHorizontalDPI());
                    int customViewHeight = ConversionUtils.MathFloat(customViewTemp.getCustomViewAttribute().getViewStartHeight() / viewScaleMultiple * viewsEditorStatus.getPrinterHorizontalDPI());
                    customViewTemp.getCustomViewAttribute().setViewStartWidth(customViewWidth, false);
                    customViewTemp.getCustomViewAttribute().setViewStartHeight(customViewHeight, false);

                    //设置打印字体
                    Typeface typeface = customView.getCustomTextAttribute().getTextPaint().getTypeface();
                    customViewTemp.getCustomTextAttribute().setTextTypeface(typeface);

                    //如果是数据源View，尝试获取具体的值
                    if (customViewTemp.getCustomViewAttribute().isDataSourceView()) {
                        String currentPrintValue = viewsEditorStatus.getDataSourceValue(customViewTemp.getCustomViewDataSourceAttribute().getDataSourcePath(),
                                customViewTemp.getCustomViewDataSourceAttribute().getDataSourceStartNum(),
                                customViewTemp.getCustomViewDataSourceAttribute().getDataSourceColNum(),
                                customViewTemp.getCustomViewDataSourceAttribute().isDataSourceHasTitle(),
                                customViewTemp.getCustomViewDataSourceAttribute().getDataSourceSheetNum());
                        if (currentPrintValue != null && !currentPrintValue.isEmpty()) {
                            if (customViewTemp.getCustomViewAttribute().getCustomViewType() == EditorEnum.CustomViewType.Text) {
                                customViewTemp.getCustomTextAttribute().setTextString(currentPrintValue);
                            }
                            if (customViewTemp.getCustomViewAttribute().getCustomViewType() == EditorEnum.CustomViewType.Code) {
                                customViewTemp.getCustomCodeAttribute().setCodeString(currentPrintValue);
                            }
                            if (customViewTemp.getCustomViewAttribute().getCustomViewType() == EditorEnum.CustomViewType.RFID) {
                                customViewTemp.getCustomRfidAttribute().setRfidString(currentPrintValue);
                            }
                        } else {
                            continue;
                        }
                    }

                    //如果是流水号打印
                    if (!Objects.equals(customViewTemp.getCustomTextWaterAttribute().getSValue(), "") && !Objects.equals(customViewTemp.getCustomTextWaterAttribute().getEValue(), "")) {
                        String value = viewsEditorStatus.getWaterValue(customViewTemp.getCustomTextWaterAttribute().getSValue(), customViewTemp.getCustomTextWaterAttribute().getEValue(), customViewTemp.getCustomTextWaterAttribute().getPrefix(), customViewTemp.getCustomTextWaterAttribute().getSuffix());
                        if (value != null && !value.isEmpty()) {
                            if (customViewTemp.getCustomViewAttribute().getCustomViewType() == EditorEnum.CustomViewType.Text) {
                                customViewTemp.getCustomTextAttribute().setTextString(value);
                            }
                        } else {
                            continue;
                        }
                    }

                    //RFID 不打印预览，但是记录其打印信息
                    if (customViewTemp.getCustomViewAttribute().getCustomViewType() == EditorEnum.CustomViewType.RFID) {
                        continue;
                    }

                    //生成View的实际底层View
                    customViewTemp.initChildView();

                    //初始化View，并生成缓存信息
                    int widthSpec = View.MeasureSpec.makeMeasureSpec(customViewWidth + customViewTemp.getViewButtonHalfWidth() * 2, View.MeasureSpec.EXACTLY);
                    int heightSpec = View.MeasureSpec.makeMeasureSpec(customViewHeight + customViewTemp.getViewButtonHalfHeight() * 2, View.MeasureSpec.EXACTLY);
                    int customViewLayoutX = ConversionUtils.MathFloat(customViewTemp.getCustomViewAttribute().getViewContentLeft() / viewScaleMultiple * viewsEditorStatus.getPrinterHorizontalDPI() - customViewTemp.getViewButtonHalfWidth());
                    int customViewLayoutY = ConversionUtils.MathFloat(customViewTemp.getCustomViewAttribute().getViewContentTop() / viewScaleMultiple * viewsEditorStatus.getPrinterHorizontalDPI() - customViewTemp.getViewButtonHalfHeight());
                    customViewTemp.measure(widthSpec, heightSpec);
                    // Laid out at its dot position with its measured size.
                    customViewTemp.layout(customViewLayoutX, customViewLayoutY, customViewLayoutX + customViewTemp.getMeasuredWidth(), customViewLayoutY + customViewTemp.getMeasuredHeight());

                    //调整内部子项尺寸信息
                    if (customViewTemp.getCustomViewAttribute().getCustomViewType() == EditorEnum.CustomViewType.Form){
                        float formLineWidth = customViewTemp.getCustomFormAttribute().getLineWidth()  * viewsEditorStatus.getPrinterHorizontalDPI() / 2;
                        int xSize = customViewTemp.getCustomFormAttribute().getColumnNumbers();
                        int ySize = customViewTemp.getCustomFormAttribute().getRowNumbers();
                        for (int y = 0; y < ySize; y++) {
                            for (int x = 0; x < xSize; x++) {
                                CustomFormItemAttribute customFormItemAttribute = customViewTemp.getCustomAllAttributeManager().getCustomFormItemAttribute(x, y);
                                if (customFormItemAttribute != null) {
                                    float widthFixBold = Math.max(formLineWidth / xSize, 0.5f);
                                    int formItemWidth = ConversionUtils.MathFloat(customFormItemAttribute.getWidth() / viewScaleMultiple * viewsEditorStatus.getPrinterHorizontalDPI() - widthFixBold);
                                    float heightFixBold = Math.max(formLineWidth / ySize, 0.5f);
                                    int formItemHeight = ConversionUtils.MathFloat(customFormItemAttribute.getHeight() / viewScaleMultiple * viewsEditorStatus.getPrinterHorizontalDPI() - heightFixBold);

                                    customFormItemAttribute.setWidth(formItemWidth, false);
                                    customFormItemAttribute.setHeight(formItemHeight, false);

                                    //设置打印字体
                                    CustomFormItemAttribute attributeOld = customView.getCustomAllAttributeManager().getCustomFormItemAttribute(x, y);
                                    if (attributeOld != null) {
                                        customFormItemAttribute.setTextTypeface(attributeOld.getTextPaint().getTypeface());
                                    }
                                }
                            }
                        }
                        customViewTemp.OnFormAttributeChanged();
                    }
                    if (customViewTemp.getCustomViewAttribute().getCustomViewType() == EditorEnum.CustomViewType.Text) {
                        customViewTemp.OnTextAttributeChanged();
                    }
                    // Unlike the other overloads, no line scale is set before the line is rebuilt.
                    if (customViewTemp.getCustomViewAttribute().getCustomViewType() == EditorEnum.CustomViewType.Line) {
                        customViewTemp.OnLineAttributeChanged();
                    }
                    if (customViewTemp.getCustomViewAttribute().getCustomViewType() == EditorEnum.CustomViewType.Image) {
                        customViewTemp.OnImageAttributeChanged();
                    }
                    if (customViewTemp.getCustomViewAttribute().getCustomViewType() == EditorEnum.CustomViewType.Sticker) {
                        customViewTemp.OnStickerAttributeChanged();
                    }
                    if (customViewTemp.getCustomViewAttribute().getCustomViewType() == EditorEnum.CustomViewType.Code) {
                        customViewTemp.OnCodeAttributeChanged();
                    }

                    //生成带有按钮的bitmap
                    int xSizeNew = customViewTemp.getViewRectMaxWidth();
                    int ySizeNew = customViewTemp.getViewRectMaxHeight();
                    View childrenView = customViewTemp.getChildrenView();
                    int widthSpecNew = View.MeasureSpec.makeMeasureSpec(xSizeNew + customViewTemp.getViewButtonHalfWidth() * 2, View.MeasureSpec.EXACTLY);
                    int heightSpecNew = View.MeasureSpec.makeMeasureSpec(ySizeNew + customViewTemp.getViewButtonHalfHeight() * 2, View.MeasureSpec.EXACTLY);
                    childrenView.measure(widthSpecNew, heightSpecNew);
                    childrenView.layout(0, 0, childrenView.getMeasuredWidth(), childrenView.getMeasuredHeight());
                    Bitmap originalBitmap = Bitmap.createBitmap(xSizeNew + customViewTemp.getViewButtonHalfWidth() * 2, ySizeNew + customViewTemp.getViewButtonHalfHeight() * 2, Bitmap.Config.ARGB_8888);
                    Canvas canvas2 = new Canvas(originalBitmap);
                    canvas2.setDrawFilter(paintFlagsDrawFilter);
                    customViewTemp.draw(canvas2);

                    //位图裁剪，裁掉四周多余的边缘
                    int cropRectX = customViewTemp.getViewButtonHalfWidth();
                    int cropRectY = customViewTemp.getViewButtonHalfHeight();
                    if (customViewTemp.getCustomViewAttribute().getCustomViewType() == EditorEnum.CustomViewType.Form
                            || customViewTemp.getCustomViewAttribute().getCustomViewType() == EditorEnum.CustomViewType.Line) {
                        cropRectX -= ConversionUtils.MathFloat(customViewTemp.getCustomFormAttribute().getLineWidth() * viewsEditorStatus.getPrinterHorizontalDPI() / 2);
                        cropRectY -= ConversionUtils.MathFloat(customViewTemp.getCustomFormAttribute().getLineWidth() * viewsEditorStatus.getPrinterHorizontalDPI() / 2);
                        Log.i("LineView", "ViewsEditorLayout 防止绘线时，线宽/2被裁剪");
                    }
                    Bitmap newCropBitmap = Bitmap.createBitmap(
                            originalBitmap,
                            cropRectX,
                            cropRectY,
                            customViewTemp.getViewButtonHalfWidth() + xSizeNew,
                            customViewTemp.getViewButtonHalfHeight() + ySizeNew);

                    //绘制单个View
                    Paint paint = new Paint();
                    paint.setAntiAlias(false);
                    paint.setDither(false);
                    // Placed by content corner only, with no area margins added.
                    float viewCpX = customViewTemp.getCustomViewAttribute().getViewContentLeft() / viewScaleMultiple * viewsEditorStatus.getPrinterHorizontalDPI();
                    float viewCpY = customViewTemp.getCustomViewAttribute().getViewContentTop() / viewScaleMultiple * viewsEditorStatus.getPrinterHorizontalDPI();
                    int viewEdP_x = ConversionUtils.MathFloat(oldWidth + viewCpX);
                    int viewEdP_y = ConversionUtils.MathFloat(oldHeight + viewCpY);
                    if (customViewTemp.getViewLeftTopPoint() != null && customViewTemp.getViewRightBottomPoint() != null) {
                        if (customViewTemp.getViewLeftTopPoint().x > customViewTemp.getViewRightBottomPoint().x) {
                            viewCpX = viewEdP_x - xSizeNew;
                        }
                        if (customViewTemp.getViewLeftTopPoint().y > customViewTemp.getViewRightBottomPoint().y) {
                            viewCpY = viewEdP_y - ySizeNew;
                        }
                    }

                    //合并点阵
                    canvas.drawBitmap(newCropBitmap, viewCpX, viewCpY, paint);
                    if (!newCropBitmap.isRecycled()) {
                        newCropBitmap.recycle();
                    }

                    //判断标签图是否查过设定的尺寸
                    if (!viewsEditorStatus.isOverLabelSize()) {
                        viewsEditorStatus.setOverLabelSize(customViewTemp.getCustomViewAttribute().isOverLabelSize());
                    }
                }
            }

            // Success only if every element was handled; an exception is printed and gives false.
            viewsEditorStatus.setProcessSuccess(true);
        } catch (Exception e) {
            System.out.println("创建打印预览失败，原因：" + e.getMessage());
            viewsEditorStatus.setProcessSuccess(false);
        }
    }
    /**
     * Clamps a drag offset (x, y) so the box round the dragged selection stays inside the element
     * area, and returns the offset to apply.
     */
    public Point doCheckDraggingCenterPoint(int x, int y) {
        EditorLayout editorLayout = mViewsEditorLayoutAttribute.getEditorLayout();

        // With no selected, unlocked element the box stays (0, 0, 0, 0) and the handle margins
        // stay 0.
        int newLeft = 0,newTop = 0,newRight = 0,newBottom = 0;
        int matchCount = 0;
        int halfButtonWidth = 0, halfButtonHeight = 0;
        for (int i = 0; i < editorLayout.getChildCount(); i++) {
            View childView = editorLayout.getChildAt(i);
            if (childView instanceof CustomView) {
                CustomView customView = (CustomView) childView;
                // Each view's box is its bounds minus the half-button handles. Form boxes are
                // widened by half the scaled line width. matchCount counts matches, so the first match
                // seeds the union.
                if (customView.getCustomViewAttribute().isShowLine() && !customView.getCustomViewAttribute().isLocked() && (customView.getCustomViewAttribute().getMirrorId().isEmpty() || customView.getCustomViewAttribute().isMirrorSelected())) {
                    // The handle margins kept are the last matching element's.
                    halfButtonWidth = customView.getViewButtonHalfWidth();
                    halfButtonHeight = customView.getViewButtonHalfHeight();
                    int fixMargin = 0;
                    if (customView.getCustomViewAttribute().getCustomViewType() == EditorEnum.CustomViewType.Form) {
                        fixMargin = ConversionUtils.MathFloat(customView.getCustomFormAttribute().getLineWidth() * customView.getCustomViewAttribute().getViewScaleMultiple() / 2);
                    }
                    if (matchCount == 0) {
                        newLeft = customView.getLeft() + halfButtonWidth - fixMargin;
                        newTop = customView.getTop() + halfButtonHeight - fixMargin;
                        newRight = customView.getRight() - halfButtonWidth + fixMargin;
                        newBottom = customView.getBottom() - halfButtonHeight + fixMargin;
                    } else {
                        newLeft = Math.min(newLeft, customView.getLeft() + halfButtonWidth - fixMargin);
                        newTop = Math.min(newTop, customView.getTop() + halfButtonHeight - fixMargin);
                        newRight = Math.max(newRight, customView.getRight() - halfButtonWidth + fixMargin);
                        newBottom = Math.max(newBottom, customView.getBottom() - halfButtonHeight + fixMargin);
                    }
                    matchCount++;
                }
            }
        }

        Rect rect = new Rect(newLeft, newTop, newRight, newBottom);

        //如果捕获范围在边缘
        //左边
        if (rect.left <= 0 && x < 0) {
            x = 0;
        }
        //右边
        if (rect.right >= editorLayout.getWidth() && x > 0) {
            x = 0;
        }
        //上边
        if (rect.top <= 0 && y < 0) {
            y = 0;
        }
        //下边
        if (rect.bottom >= editorLayout.getHeight() && y > 0) {
            y = 0;
        }

        //普通判断
        if (x < 0 && x < (-rect.left)) {
            x = -rect.left;
        }
        if (x > 0 && x > (editorLayout.getWidth() - rect.right)) {
            x = (editorLayout.getWidth() - rect.right);
        }
        if (y < 0 && y < (-rect.top)) {
            y = (-rect.top);
        }
        if (y > 0 && y > (editorLayout.getHeight() - rect.bottom)) {
            y = (editorLayout.getHeight() - rect.bottom);
        }

        //计算是否处于边缘
        if (x != 0 && y != 0) {
            int rectXNew = rect.left + rect.width() / 2 + x;
            int rectYNew = rect.top + rect.height() / 2 + y;
            int leftSize = rect.width() / 2 - halfButtonWidth;
            int topSize = rect.height() / 2 - halfButtonHeight;

            if (rectXNew < leftSize) {
                x = leftSize - rect.left - rect.width() / 2;
            }
            if (rectYNew < topSize) {
                y = topSize - rect.top - rect.height() / 2;
            }

            if (x > 0 && (x) > (editorLayout.getWidth() - rect.right + halfButtonWidth)) {
                x = (editorLayout.getWidth() - rect.right + halfButtonWidth);
            }
            if (y > 0 && (y) > (editorLayout.getHeight() - rect.bottom + halfButtonHeight)) {
                y = (editorLayout.getHeight() - rect.bottom + halfButtonHeight);
            }
        }

        return new Point(x, y);
    }

    /**
     * Rescales every element from its own ratio to newRatio: sizes, centres and form cells alike.
     */
    @Override
    public void OnImageMeasureChangeEvent(float newRatio, Runnable callBack) {
        // Compared before storing, so a ratio that is new for the canvas counts as a change even
        // when every element already had it.
        boolean changeScale = mViewsEditorLayoutAttribute.getScaleMultiple() != newRatio;
        mViewsEditorLayoutAttribute.setScaleMultiple(newRatio);
        //重新配置内部View的大小和按钮
        for (int i = 0; i < mViewsEditorLayoutAttribute.getEditorLayout().getChildCount(); i++) {
            View childView = mViewsEditorLayoutAttribute.getEditorLayout().getChildAt(i);
            if (childView instanceof CustomView) {
                CustomView customView = (CustomView) childView;
                float oldRatio = customView.getCustomViewAttribute().getViewScaleMultiple();
                if (newRatio != oldRatio) {
                    //重新设置内部View尺寸
                    float multiple = newRatio / oldRatio;
                    int oldWidth = ConversionUtils.MathFloat(customView.getCustomViewAttribute().getViewStartWidth() * multiple);
                    int oldHeight = ConversionUtils.MathFloat(customView.getCustomViewAttribute().getViewStartHeight() * multiple);
                    customView.getCustomViewAttribute().setViewStartWidth(oldWidth, false);
                    customView.getCustomViewAttribute().setViewStartHeight(oldHeight, false);

                    //移动至新位置
                    float newX = customView.getCustomViewAttribute().getViewCenterPoint()[0] * multiple;
                    float newY = customView.getCustomViewAttribute().getViewCenterPoint()[1] * multiple;

                    //重新生成网格View信息
                    if (customView.getCustomViewAttribute().getCustomViewType() == EditorEnum.CustomViewType.Form) {
                        for (int y = 0; y < customView.getCustomFormAttribute().getRowNumbers(); y++) {
                            for (int x = 0; x < customView.getCustomFormAttribute().getColumnNumbers(); x++) {
                                CustomFormItemAttribute formAttribute = customView.getCustomFormItemAttribute(x, y);
                                if (formAttribute != null) {
                                    int newFormWidth = ConversionUtils.MathFloat(formAttribute.getWidth() * multiple);
                                    int newFormHeight = ConversionUtils.MathFloat(formAttribute.getHeight() * multiple);
                                    formAttribute.setWidth(newFormWidth, false);
                                    formAttribute.setHeight(newFormHeight, false);
                                    // A merged cell also holds the sizes of the cells it covers,
                                    // and those are scaled too.
                                    if (formAttribute.isMergedFormViewItem()) {
                                        for (CustomFormItemAttribute customFormItemAttribute : formAttribute.getFormItemAttributeList()) {
                                            int formWidth = ConversionUtils.MathFloat(customFormItemAttribute.getWidth() * multiple);
                                            int formHeight = ConversionUtils.MathFloat(customFormItemAttribute.getHeight() * multiple);
                                            customFormItemAttribute.setWidth(formWidth, false);
                                            customFormItemAttribute.setHeight(formHeight, false);
                                        }
                                    }
                                }
                            }
                        }
                    }

                    //不是RFID则进行移位
                    if (customView.getCustomViewAttribute().getCustomViewType() != EditorEnum.CustomViewType.RFID) {
                        customView.moveViewByCenterPoint(new PointF(newX, newY));
                    }
                    //设置内部View缩放参数
                    customView.getCustomViewAttribute().setViewScaleMultiple(newRatio, true);
                    //重新绘制
                    customView.postInvalidate();
                    changeScale = true;
                }
            }
        }

        // The callback runs only if the canvas ratio changed or some element was rescaled.
        if (!changeScale) {
            return;
        }

        if (callBack != null) {
            callBack.run();
        }
    }
}
