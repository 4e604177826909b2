/*
 * Shows text with an optional icon drawn as an ImageSpan over a placeholder character at the start
 * of the displayed text. The caller's text is kept separately in sourceText, and every change to
 * text, icon, size, gap or layout direction rebuilds the displayed text from it. The icon is
 * copied when set, and a further copy is wrapped in a LayerDrawable sized to icon width plus gap.
 * Accessibility reports sourceText so the placeholder is not read out, and drawable state changes
 * are passed to both copies.
 */
package com.ixvodor.wewinprinterprofessional.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.res.ResourcesCompat;

import com.ixvodor.wewinprinterprofessional.R;

/**
 * The icon is rendered as the first span in the TextView instead of a compound drawable.
 * Text direction follows the layout direction and gravity is forced to START,
 * so the icon always sits at the start edge of the text.
 */
public class IconTextView extends AppCompatTextView {

  /**
   * Placeholder the ImageSpan draws over; it sits at index 0 of the displayed text whenever an
   * icon is shown.
   */
  private static final char OBJECT_REPLACEMENT_CHARACTER = '\uFFFC';
  private static final int UNSPECIFIED_SIZE = -1;

  /**
   * False while the superclass constructor runs, which may call the overridden setters; they then
   * behave as plain TextView methods.
   */
  private final boolean initialized;
  /**
   * Text without the placeholder; getText() returns the displayed text that includes it.
   */
  private CharSequence sourceText = "";
  private BufferType sourceBufferType = BufferType.NORMAL;
  private Drawable icon;
  /**
   * The copy drawn inside the span, separate from icon, which getIcon returns.
   */
  private Drawable spanDrawable;
  private int iconWidth = UNSPECIFIED_SIZE;
  private int iconHeight = UNSPECIFIED_SIZE;
  private int iconTextGap;

  public IconTextView(Context context) {
    this(context, null);
  }

  public IconTextView(Context context, AttributeSet attrs) {
    this(context, attrs, -1);
  }

  public IconTextView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    // Captures any text the superclass applied from attributes before sourceText takes over.
    CharSequence initialText = super.getText();
    readAttributes(context, attrs, defStyleAttr);
    this.sourceText = initialText != null ? initialText : "";
    // Only from here do setText, setGravity and setTextDirection apply the icon rules; the two
    // calls below apply them to values set during construction.
    this.initialized = true;
    syncDirectionAndGravity();
    rebuildDisplayText();
  }

  private void readAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
    TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.IconTextView, defStyleAttr, 0);
    try {
      setIconInternal(attributes.getDrawable(R.styleable.IconTextView_itv_icon));
      if (attributes.hasValue(R.styleable.IconTextView_itv_iconWidth)) {
        iconWidth = attributes.getDimensionPixelSize(R.styleable.IconTextView_itv_iconWidth, UNSPECIFIED_SIZE);
      }
      if (attributes.hasValue(R.styleable.IconTextView_itv_iconHeight)) {
        iconHeight = attributes.getDimensionPixelSize(R.styleable.IconTextView_itv_iconHeight, UNSPECIFIED_SIZE);
      }
      // A negative gap from attributes becomes 0.
      iconTextGap = Math.max(0, attributes.getDimensionPixelSize(R.styleable.IconTextView_itv_iconTextGap, 0));
    } finally {
      attributes.recycle();
    }
  }

  @Override
  public void setText(CharSequence text, BufferType type) {
    // During superclass construction text goes straight to TextView and is picked up from
    // super.getText() afterwards.
    if (!initialized) {
      super.setText(text, type);
      return;
    }
    this.sourceText = text != null ? text : "";
    this.sourceBufferType = type != null ? type : BufferType.NORMAL;
    rebuildDisplayText();
  }

  @Override
  public void setGravity(int gravity) {
    // After construction any horizontal gravity is replaced by START while vertical bits stay,
    // e.g. RIGHT|BOTTOM becomes START|BOTTOM.
    super.setGravity(initialized ? withStartGravity(gravity) : gravity);
  }

  @Override
  public void setTextDirection(int textDirection) {
    // The argument is ignored after construction; direction always follows the layout direction.
    super.setTextDirection(initialized ? getDirectionForLayout() : textDirection);
  }

  @Override
  public void onRtlPropertiesChanged(int layoutDirection) {
    super.onRtlPropertiesChanged(layoutDirection);
    if (!initialized) {
      return;
    }
    // The span drawable keeps the layout direction it was built with, so a direction change needs
    // a rebuild.
    syncDirectionAndGravity();
    rebuildDisplayText();
  }

  @Override
  public void onInitializeAccessibilityNodeInfo(AccessibilityNodeInfo info) {
    super.onInitializeAccessibilityNodeInfo(info);
    if (TextUtils.isEmpty(getContentDescription())) {
      // With no content description, the source text, or the hint when that is empty, is reported
      // instead of the placeholder-prefixed display text.
      CharSequence currentText = TextUtils.isEmpty(sourceText) ? getHint() : sourceText;
      info.setText(currentText);
      info.setShowingHintText(TextUtils.isEmpty(sourceText) && !TextUtils.isEmpty(currentText));
    }
  }

  @Override
  public void onPopulateAccessibilityEvent(AccessibilityEvent event) {
    super.onPopulateAccessibilityEvent(event);
    if (TextUtils.isEmpty(getContentDescription())) {
      event.getText().clear();
      CharSequence currentText = TextUtils.isEmpty(sourceText) ? getHint() : sourceText;
      if (!TextUtils.isEmpty(currentText)) {
        event.getText().add(currentText);
      }
    }
  }

  @Override
  protected void drawableStateChanged() {
    super.drawableStateChanged();
    if (!initialized) {
      return;
    }
    boolean updated = false;
    // The |= form evaluates both calls so each copy gets the new state; invalidate runs only if
    // either changed.
    updated |= applyDrawableState(icon);
    updated |= applyDrawableState(spanDrawable);
    if (updated) {
      invalidate();
    }
  }

  public void setIconResource(int resId) {
    // Resource id 0 clears the icon.
    setIcon(resId == 0 ? null : AppCompatResources.getDrawable(getContext(), resId));
  }

  public void setIcon(final Drawable icon) {
    setIconInternal(icon);
    rebuildDisplayText();
  }

  public void setIconSize(int widthPx, int heightPx) {
    // Non-positive sizes fall back to the intrinsic size, e.g. setIconSize(0, 24) gives the icon's
    // intrinsic width and 24 px height.
    this.iconWidth = widthPx > 0 ? widthPx : UNSPECIFIED_SIZE;
    this.iconHeight = heightPx > 0 ? heightPx : UNSPECIFIED_SIZE;
    rebuildDisplayText();
  }

  public void setIconTextGap(int gapPx) {
    this.iconTextGap = Math.max(0, gapPx);
    rebuildDisplayText();
  }

  public Drawable getIcon() {
    return icon;
  }

  public int getIconWidth() {
    // A configured width wins; otherwise the intrinsic width clamped to 0, and 0 when there is no
    // icon.
    return resolveIconDimension(iconWidth, icon == null ? 0 : icon.getIntrinsicWidth());
  }

  public int getIconHeight() {
    return resolveIconDimension(iconHeight, icon == null ? 0 : icon.getIntrinsicHeight());
  }

  public int getIconTextGap() {
    return iconTextGap;
  }

  public CharSequence getSourceText() {
    return sourceText;
  }

  private void setIconInternal(Drawable icon) {
    this.icon = copyDrawable(icon);
  }

  private void rebuildDisplayText() {
    if (!initialized) {
      return;
    }

    int resolvedWidth = getIconWidth();
    int resolvedHeight = getIconHeight();
    // With no icon or no positive size, such as a drawable with intrinsic size -1 and nothing
    // configured, plain text is shown and the span copy is dropped.
    if (icon == null || resolvedWidth <= 0 || resolvedHeight <= 0) {
      spanDrawable = null;
      super.setText(sourceText, sourceBufferType);
      return;
    }

    // The gap is added only when text follows the icon.
    int gapWidth = sourceText.length() > 0 ? iconTextGap : 0;
    // Example: a 24x24 icon, gap 8 and text "Excel" give a span 32 px wide and a displayed text of
    // six characters.
    spanDrawable = createSpanDrawable(resolvedWidth, resolvedHeight, gapWidth);

    SpannableStringBuilder textWithIcon = new SpannableStringBuilder();
    textWithIcon.append(OBJECT_REPLACEMENT_CHARACTER);
    textWithIcon.setSpan(new ImageSpan(spanDrawable, ImageSpan.ALIGN_CENTER), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    textWithIcon.append(sourceText);
    super.setText(textWithIcon, sourceBufferType);
  }

  private Drawable createSpanDrawable(int iconWidth, int iconHeight, int gapWidth) {
    Drawable spanIcon = copyDrawable(icon);
    LayerDrawable drawable = new LayerDrawable(new Drawable[]{spanIcon});
    // The icon is held at its resolved size at the start edge, while the bounds set below add the
    // gap as empty space after it.
    drawable.setLayerSize(0, iconWidth, iconHeight);
    drawable.setLayerGravity(0, Gravity.START | Gravity.CENTER_VERTICAL);
    drawable.setLayoutDirection(getLayoutDirection());
    drawable.setBounds(0, 0, iconWidth + gapWidth, iconHeight);
    return drawable;
  }

  private void syncDirectionAndGravity() {
    int direction = getDirectionForLayout();
    // Calls the superclass directly; the comparisons skip calls that would change nothing.
    if (getTextDirection() != direction) {
      super.setTextDirection(direction);
    }
    if (getGravity() != withStartGravity(getGravity())) {
      super.setGravity(withStartGravity(getGravity()));
    }
  }

  private int getDirectionForLayout() {
    return getLayoutDirection() == LAYOUT_DIRECTION_RTL
        ? TEXT_DIRECTION_RTL
        : TEXT_DIRECTION_LTR;
  }

  private static int resolveIconDimension(int configuredSize, int intrinsicSize) {
    if (configuredSize > 0) {
      return configuredSize;
    }
    return Math.max(0, intrinsicSize);
  }

  private Drawable copyDrawable(Drawable source) {
    if (source == null) {
      return null;
    }
    Drawable.ConstantState constantState = source.getConstantState();
    // A drawable without ConstantState cannot be copied, so setting one throws
    // IllegalArgumentException.
    if (constantState == null) {
      throw new IllegalArgumentException("Icon drawable must provide ConstantState so it can be copied safely");
    }
    // mutate keeps state or tint changes on this copy from reaching other drawables built from the
    // same ConstantState.
    Drawable copy = constantState.newDrawable(getResources(), getContext().getTheme()).mutate();
    applyDrawableState(copy);
    return copy;
  }

  private boolean applyDrawableState(Drawable drawable) {
    if (drawable == null || !drawable.isStateful()) {
      return false;
    }
    // Returns true only when the drawable reports that its appearance changed.
    return drawable.setState(getDrawableState());
  }

  private static int withStartGravity(int gravity) {
    // Clears both absolute and relative horizontal bits before adding START, so no leftover LEFT,
    // RIGHT or CENTER_HORIZONTAL bit remains.
    return (gravity & ~(Gravity.HORIZONTAL_GRAVITY_MASK | Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK)) | Gravity.START;
  }

  /**
   * Static helpers that set or clear the icon from a flag or a resource id.
   */
  public static class ViewAdapter {
    /**
     *
     * @param iconTextView 需要显示图标的控件
     * @param isShow true 显示，false 隐藏
     */
    public static void setIconShow(IconTextView iconTextView,  boolean isShow) {
      if (isShow) {
        // True shows the icon_item_excel drawable; false clears the icon.
        Drawable drawable = ResourcesCompat.getDrawable(iconTextView.getContext().getResources(), R.drawable.icon_item_excel, null);
        iconTextView.setIcon(drawable);
      } else {
        iconTextView.setIcon(null);
      }
    }
    public static void showResIcon(IconTextView iconTextView,  int resId) {
      // Ids of 0 or below clear the icon.
      if (resId > 0) {
        Drawable drawable = ResourcesCompat.getDrawable(iconTextView.getContext().getResources(), resId, null);
        iconTextView.setIcon(drawable);
      } else {
        iconTextView.setIcon(null);
      }
    }
  }
}
