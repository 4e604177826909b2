/*
 * Draws the seek bar's current value as text centered above the thumb, and supports a negative
 * minimum. Attributes are parsed first; init then builds the Paint, applies range and padding, and
 * registers the view as its own platform listener, which forwards events to an optional
 * ShowTipsSeekBar.OnSeekBarChangeListener. On API 28 and up the range uses setMax and setMin.
 * Below that, stored progress is offset by the minimum's absolute value, and setProgress,
 * onProgressChanged and the isResetProgress flag convert between stored and real values. onDraw
 * recomputes range and text every frame.
 */
package com.base.model.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatSeekBar;

import com.base.model.R;

public class ShowTipsSeekBar extends AppCompatSeekBar implements android.widget.SeekBar.OnSeekBarChangeListener {
  private Paint mPaint;
  private float mTextWidth, mTextSize, mTextBaseLineY;
  private String mText;
  /**
   * Outer listener that receives real progress values; while null, events are dropped.
   */
  private ShowTipsSeekBar.OnSeekBarChangeListener mOnSeekBarChangeListener;

  //显示文字的颜色
  private int textColor = 0xff000000;

  //最大值
  private int maxProgress = 100;

  //最小值
  private int minProgress = 0;

  //是否展示提示
  private boolean isShowTips = true;

  /**
   * Pixels used as left and right padding, added to the top padding, and added to the tip's x so
   * it lines up with the thumb.
   */
  private final float mDrawablePadding = 30;
  /**
   * Below API 28, true when the next programmatic onProgressChanged still holds a real value that
   * needs shifting; cleared after setProgress shifts a negative value itself.
   */
  private boolean isResetProgress = true;

  public ShowTipsSeekBar(Context context) {
    this(context, null);
  }

  public ShowTipsSeekBar(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public ShowTipsSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    //初始化
    setProgressDrawable(context.getDrawable(R.drawable.preview_seekbar_process_style));
    setThumb(context.getDrawable(R.drawable.preview_seekbar_thumb_bg));
    setThumbOffset(0);
    // parseAttrs must run before init, because init copies textColor and the text size into the
    // Paint.
    parseAttrs(context, attrs);
    init();
  }

  public float getTextSize() {
    return mTextSize;
  }

  public void setTextSize(float textSize) {
    this.mTextSize = textSize;
  }

  public int getMaxProgress() {
    return maxProgress;
  }

  /**
   * Stored only; the bar picks it up at the next setSeekBarParams, which onDraw calls every frame.
   */
  public void setMaxProgress(int maxProgress) {
    this.maxProgress = maxProgress;
  }

  public int getMinProgress() {
    return minProgress;
  }

  public void setMinProgress(int minProgress) {
    this.minProgress = minProgress;
  }

  public boolean isShowTips() {
    return isShowTips;
  }

  public void setShowTips(boolean showTips) {
    isShowTips = showTips;
  }

  /**
   * Stores the outer listener; the platform listener slot keeps this view, as registered in init.
   */
  public void setOnSeekBarChangeListener(ShowTipsSeekBar.OnSeekBarChangeListener onSeekBarChangeListener) {
    this.mOnSeekBarChangeListener = onSeekBarChangeListener;
  }

  private void init() {
    this.mPaint = new Paint();
    this.mPaint.setAntiAlias(true);
    this.mPaint.setColor(textColor);
    this.mPaint.setTextSize(getTextSize());

    // Example: with minimum -50, stored progress 0 becomes setProgress(50), the stored position of
    // real value 0.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
      //低版本不支持 setMin，进度整体偏移最小值的绝对值
      setProgress(getProgress() + Math.abs(getMinProgress()));
    }
    // Must come before setPadding, because it computes mTextBaseLineY, which feeds the top
    // padding.
    setSeekBarParams();
    // Example: a baseline of 27 gives a top padding of ceil(27 + 30) = 57 px.
    setPadding((int) Math.ceil(mDrawablePadding),
        (int) Math.ceil(mTextBaseLineY + mDrawablePadding), (int) Math.ceil(mDrawablePadding), 10);//上边距设置为文字基线高度+30

    // The view implements the platform SeekBar listener, not the nested interface, so this call
    // resolves to the inherited setter.
    setOnSeekBarChangeListener(this);
  }

  // 获取设置属性
  private void parseAttrs(Context context, AttributeSet attrs) {

    TypedArray typedArray = context.obtainStyledAttributes(attrs,
        R.styleable.ShowTipsSeekBar);

    // Defaults: range 0 to 100, tips shown, 36 px text, black text.
    setMaxProgress(typedArray.getInteger(R.styleable.ShowTipsSeekBar_ixvodor__max, 100));
    setMinProgress(typedArray.getInteger(R.styleable.ShowTipsSeekBar_ixvodor__min, 0));
    setShowTips(typedArray.getBoolean(R.styleable.ShowTipsSeekBar_ixvodor__show_tips, true));
    setTextSize(typedArray.getDimensionPixelSize(R.styleable.ShowTipsSeekBar_ixvodor__show_tips_text_size, 36));
    this.textColor = typedArray.getColor(R.styleable.ShowTipsSeekBar_ixvodor_text_color, textColor);
    boolean isThickness = typedArray.getBoolean(R.styleable.ShowTipsSeekBar_ixvodor__is_thickness, false);
    if (isThickness) {
      setProgressDrawable(context.getDrawable(R.drawable.preview_seekbar_process_style));
      setThumb(context.getDrawable(R.drawable.preview_seekbar_thumb_bg));
      setThumbOffset(0);
    }
    typedArray.recycle();
  }

  private void setSeekBarParams() {
    //低版本不支持 setMin，用负的最小值作为偏移量换算进度
    if (Build.VERSION.SDK_INT >= 28) {
      setMax(getMaxProgress());
      setMin(getMinProgress());
      mText = String.valueOf(getProgress());
    } else {
      // Example: min -50 and max 100 give setMax(150); stored 0 shows as -50 and stored 150 as
      // 100. A minimum of 0 or more adds no offset.
      setMax(getMaxProgress() - Math.min(getMinProgress(), 0));
      mText = String.valueOf(getProgress() + Math.min(getMinProgress(), 0));
    }

    Paint.FontMetrics fontMetrics = mPaint.getFontMetrics();
    mTextWidth = mPaint.measureText(mText);
    // Descent plus half the text height; example ascent -30, descent 8 gives 8 + 19 = 27, used as
    // the tip's y and inside the top padding.
    this.mTextBaseLineY = fontMetrics.descent + (fontMetrics.descent - fontMetrics.ascent) / 2;
  }

  @Override
  protected synchronized void onDraw(Canvas canvas) {
    super.onDraw(canvas);

    // Runs before the tips check so the range setters still take effect when tips are hidden.
    setSeekBarParams();
    if (!isShowTips()) {
      return;
    }

    //在滑块当前位置的上方居中绘制进度提示文字
    Rect bounds = getThumb().getBounds();
    // Thumb bounds are measured from the left padding with thumb offset 0, so the text is centered
    // on the thumb and then shifted by mDrawablePadding. Example: left 100, width 40, text width
    // 20 gives 110, drawn at 140.
    float mTextX = bounds.left + bounds.width() / 2.0f - mTextWidth / 2;
    float mTextY = mTextBaseLineY;
    canvas.drawText(mText, mTextX + mDrawablePadding, mTextY, mPaint);
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    // Redraw so the tip follows the drag, and report a finished touch as a click.
    invalidate();
    if (event.getActionMasked() == MotionEvent.ACTION_UP) {
      performClick();
    }
    return super.onTouchEvent(event);
  }

  @Override
  public boolean performClick() {
    super.performClick();
    return true;
  }

  @Override
  public void setProgress(int progress) {
    // Values below the minimum are clamped to it first.
    if (progress < getMinProgress()) {
      progress = getMinProgress();
    }

    //低版本不支持负进度，按最小值偏移
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P && progress < 0) {
      // Example: min -50 and a request of -20 store 30; clearing the flag stops onProgressChanged
      // from shifting it again. Non-negative values pass through, so stored values can be set
      // directly.
      progress = progress - getMinProgress();
      isResetProgress = false;
    }
    super.setProgress(progress);
  }

  @Override
  public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

    //低版本需要把偏移后的进度换算回真实进度
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
      // A programmatic value in real units is shifted and set again without notifying; for
      // example, 20 with min -50 is re-set as 70, and notification waits for that setProgress's
      // callback.
      if (!fromUser && isResetProgress && getMinProgress() < 0) {
        isResetProgress = false;
        progress = progress - Math.min(getMinProgress(), 0);
        setProgress(progress);
        return;
      }

      // Stored to real: stored 70 with min -50 reports 20.
      progress = progress + Math.min(getMinProgress(), 0);
      if (progress < getMinProgress()) {
        setProgress(getMinProgress());
        return;
      }
    }

    if (this.mOnSeekBarChangeListener != null) {
      this.mOnSeekBarChangeListener.onProgressChanged(this, progress, fromUser);
    }

    // Re-armed so the next programmatic change is again read as real units.
    isResetProgress = true;
  }

  @Override
  public void onStartTrackingTouch(SeekBar seekBar) {
    // Forwarded with this view in place of the platform SeekBar argument.
    if (this.mOnSeekBarChangeListener != null) {
      this.mOnSeekBarChangeListener.onStartTrackingTouch(this);
    }
  }

  @Override
  public void onStopTrackingTouch(SeekBar seekBar) {

    if (this.mOnSeekBarChangeListener != null) {
      this.mOnSeekBarChangeListener.onStopTrackingTouch(this);
    }
  }

  /**
   * Like the platform listener, but passes this type and, below API 28, progress already converted
   * back to the real value.
   */
  public interface OnSeekBarChangeListener {

    void onProgressChanged(ShowTipsSeekBar seekBar, int progress, boolean fromUser);


    void onStartTrackingTouch(ShowTipsSeekBar seekBar);


    void onStopTrackingTouch(ShowTipsSeekBar seekBar);
  }
}
