/*
 * Lets the user edit a selected CustomView's text settings: size, bold, italic and underline,
 * horizontal alignment, and horizontal or vertical direction. The view is either a plain text
 * element or a form, where the selected cell is edited. ShowLayout copies the view's current
 * values into the selected* fields while isInitView is true, then runs the init and refresh
 * methods so the controls match without pushing anything back. After that, each control change
 * updates its field and calls a refresh method, which redraws the control backgrounds and passes
 * the value to the text or form callback. Text elements skip the callback when the value already
 * equals the view's attribute; forms do not. HiddenLayout clears the target and resets the fields.
 */
package com.ixvodor.wewinprinterprofessional.activities.tools;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopupext.listener.CommonPickerListener;
import com.lxj.xpopupext.popup.CommonPickerPopup;
import com.ixvodor.views_editor_layout.enums.EditorEnum;
import com.ixvodor.views_editor_layout.utils.FontSizeManager;
import com.ixvodor.views_editor_layout.views.child_view.CustomView;
import com.ixvodor.views_editor_layout.views.child_view.grid_view.CustomFormView;
import com.ixvodor.views_editor_layout.views.child_view.grid_view.CustomFormViewItem;
import com.ixvodor.wewinprinterprofessional.R;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 文本属性设置
 */
public class SettingTextParamsLayout extends LinearLayout {
    private Context mContext;
    private String TAG = getClass().getName();
    private View mRootView;
    private RadioButton fontAlignLeftRadioButton, fontAlignCenterRadioButton, fontAlignRightRadioButton, textDirectHorizontalRadioButton, textDirectVerticalRadioButton;
    private LinearLayout fontAlignLeftLayout, fontAlignMiddleLayout, fontAlignRightLayout, fontStyleBoldLayout,
            fontStyleItalicLayout, fontStyleUnderlineLayout, textDirectHorizontalLayout, textDirectVerticalLayout;
    private CheckBox fontStyleBoldRadio, fontStyleUnderlineRadio, fontStyleItalicRadio;
    private CompoundButton.OnCheckedChangeListener onDirectCheckedChangeListener, onAlignCheckedChangeListener;
    private LinearLayout textParamsLayout;
    private CustomView mCustomView;
    // 字号布局
    private FontSizeManager fontSizeManager;
    /**
     * Size list taken from FontSizeManager; fontSizeIndex always points into this array and is the
     * single source for the shown size name and the enabled state of the +/- buttons.
     */
    private FontSizeManager.FontSizeParam[] fontSizeParams;
    private int fontSizeIndex = 0;
    private ImageButton text_params_font_size_reduce, text_params_font_size_add;
    private TextView text_params_font_size;
    /**
     * Empty or unmatched means "not in the list", which initFontSize turns into the last entry of
     * fontSizeParams.
     */
    private String selectedFontSizeName = "";
    // 字体样式绑定变量
    private boolean selectedTextBold = false, selectedTextItalic = false, selectedTextUnderLine = false;
    // 字体对齐绑定变量
    private Paint.Align selectedTextAlign = Paint.Align.LEFT;
    /**
     * Horizontal and vertical alignment are forwarded only for form cells; the vertical value is
     * never changed by a control here, only loaded from the cell in ShowLayout and reset in
     * HiddenLayout.
     */
    private EditorEnum.HorizontalAlign selectedTextHorizontalAlign = EditorEnum.HorizontalAlign.Left;
    private EditorEnum.VerticalAlign selectedTextVerticalAlign = EditorEnum.VerticalAlign.Top;
    // 字体横排和竖排绑定变量
    private boolean isShowTextByVertical = false;
    /**
     * True only while ShowLayout is loading values; every refresh method and the size picker check
     * it so that syncing the controls does not send changes back to the view.
     */
    private boolean isInitView = false;
    /**
     * Callback for plain text elements; the form interface below is used when the view type is
     * Form, and both are null-checked before each call.
     */
    private ISettingTextParamsInterface mISettingTextParamsInterface;
    private ISettingFormTextInterface mISettingFormTextInterface;

    public SettingTextParamsLayout(Context context) {
        this(context, null);
    }

    public SettingTextParamsLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SettingTextParamsLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        initView();
    }

    public void setISettingTextParamsInterface(ISettingTextParamsInterface mISettingTextParamsInterface) {
        this.mISettingTextParamsInterface = mISettingTextParamsInterface;
    }

    public void setISettingFormTextInterface(ISettingFormTextInterface mISettingFormTextInterface) {
        this.mISettingFormTextInterface = mISettingFormTextInterface;
    }

    /**
     * When set, a size change is applied without saving and recorded as one undo step through it.
     */
    private ISettingTextParamsUndoRedoInterface mISettingTextParamsUndoRedoInterface;

    public void setmISettingTextParamsUndoRedoInterface(ISettingTextParamsUndoRedoInterface undoRedoInterface) {
        this.mISettingTextParamsUndoRedoInterface = undoRedoInterface;
    }

    // Height of the soft keyboard last seen; the parameters take that height while it is closed.
    private int keyboardHeight;

    /**
     * The keyboard opened (show) or closed. While it is closed the parameters fill at least the
     * height it had, so switching between the text box and this tab keeps the panel height.
     */
    public void changeHeightByKeyboard(int keyboardHeight, boolean show) {
        // A show event with height 0 keeps the stored height, e.g. (600, true) stores 600 and sets
        // minimum 0, then (0, false) sets the minimum back to 600; a hide event never changes the
        // stored height.
        if (show && keyboardHeight > 0) {
            this.keyboardHeight = keyboardHeight;
        }
        textParamsLayout.setMinimumHeight(show ? 0 : this.keyboardHeight);
    }

    /**
     * Kept so HiddenLayout can dismiss a size picker that is still open.
     */
    private BasePopupView basePopupView;

    private void initView() {
        // The layout is attached to this LinearLayout, so mRootView is this view and every
        // findViewById below searches the inflated children.
        mRootView = LayoutInflater.from(mContext).inflate(R.layout.setting_text_style_layout, this, true);
        fontAlignCenterRadioButton = mRootView.findViewById(R.id.fontAlignMiddleRadio);
        fontAlignLeftRadioButton = mRootView.findViewById(R.id.fontAlignLeftRadio);
        fontAlignRightRadioButton = mRootView.findViewById(R.id.fontAlignRightRadio);
        textDirectHorizontalRadioButton = mRootView.findViewById(R.id.textDirectHorizontalRadio);
        textDirectVerticalRadioButton = mRootView.findViewById(R.id.textDirectVerticalRadio);

        // Shared by both direction buttons; the id tells which one fired, and the flag changes
        // only on the checked event of a button.
        onDirectCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                switch (compoundButton.getId()) {
                    case R.id.textDirectHorizontalRadio:
                        // Unchecked events leave the flag as it is but still run
                        // refreshFontVertical, which re-applies the current choice.
                        if (isChecked)
                            isShowTextByVertical = false;
                        break;
                    case R.id.textDirectVerticalRadio:
                        if (isChecked)
                            isShowTextByVertical = true;
                        break;
                }
                refreshFontVertical();
            }
        };

        // Shared by the three alignment buttons and maps the checked button's id to a Paint.Align.
        onAlignCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // refreshFontAlign unchecks the other two buttons with setChecked(false);
                // returning here on those events keeps them from resetting the selection or
                // re-entering the refresh.
                if (!isChecked)
                    return;
                switch (compoundButton.getId()) {
                    case R.id.fontAlignLeftRadio:
                        if (isChecked)
                            selectedTextAlign = Paint.Align.LEFT;
                        break;
                    case R.id.fontAlignMiddleRadio:
                        if (isChecked)
                            selectedTextAlign = Paint.Align.CENTER;
                        break;
                    case R.id.fontAlignRightRadio:
                        if (isChecked)
                            selectedTextAlign = Paint.Align.RIGHT;
                        break;
                }
                refreshFontAlign();
            }
        };

        textParamsLayout = mRootView.findViewById(R.id.textParamsLayout_content);
        // The parameter area stays hidden until ShowLayout or a size picker selection makes it
        // visible.
        textParamsLayout.setVisibility(GONE);
        textDirectHorizontalLayout = mRootView.findViewById(R.id.textDirectHorizontalLayout);
        textDirectVerticalLayout = mRootView.findViewById(R.id.textDirectVerticalLayout);
        fontAlignLeftLayout = mRootView.findViewById(R.id.fontAlignLeftLayout);
        fontAlignMiddleLayout = mRootView.findViewById(R.id.fontAlignMiddleLayout);
        fontAlignRightLayout = mRootView.findViewById(R.id.fontAlignRightLayout);
        fontStyleBoldLayout = mRootView.findViewById(R.id.fontStyleBoldLayout);
        fontStyleItalicLayout = mRootView.findViewById(R.id.fontStyleItalicLayout);
        fontStyleUnderlineLayout = mRootView.findViewById(R.id.fontStyleUnderlineLayout);

        // The layouts and both listeners must already be looked up and created here, because each
        // init method assigns the listeners and its refresh sets those layouts' backgrounds.
        initFontSize();
        initFontStyle();
        initFontAlign();
        initFontVertical();
    }

    /**
     * Runs at construction and again on each ShowLayout; every run creates a new FontSizeManager,
     * sets the click listeners again and resolves fontSizeIndex from selectedFontSizeName.
     */
    private void initFontSize() {
        fontSizeManager = new FontSizeManager();
        text_params_font_size_reduce = mRootView.findViewById(R.id.text_params_font_size_reduce);
        text_params_font_size_reduce.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Asks FontSizeManager for the param it gives as "last" relative to the current
                // one, then finds that entry's position in fontSizeParams by comparing names.
                FontSizeManager.FontSizeParam lastFontSize = fontSizeManager.getLastFontSizeParam(fontSizeParams[fontSizeIndex]);
                int i = 0;
                for (FontSizeManager.FontSizeParam fontSizeParam : fontSizeParams) {
                    if (lastFontSize.getName().equals(fontSizeParam.getName())) {
                        break;
                    }
                    i++;
                }
                fontSizeIndex = i;
                refreshFontSize();
            }
        });
        text_params_font_size_add = mRootView.findViewById(R.id.text_params_font_size_add);
        text_params_font_size_add.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same lookup as the reduce button, using the param FontSizeManager gives as
                // "next"; the match is by name, so the index follows this array's order.
                FontSizeManager.FontSizeParam nextFontSize = fontSizeManager.getNextFontSizeParam(fontSizeParams[fontSizeIndex]);
                int i = 0;
                for (FontSizeManager.FontSizeParam fontSizeParam : fontSizeParams) {
                    if (nextFontSize.getName().equals(fontSizeParam.getName())) {
                        break;
                    }
                    i++;
                }
                fontSizeIndex = i;
                refreshFontSize();
            }
        });
        text_params_font_size = mRootView.findViewById(R.id.text_params_font_size);
        text_params_font_size.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The picker shows the names in fontSizeParams order, so a picker position is also
                // a valid fontSizeIndex.
                List<String> strings = new ArrayList<>();
                for (FontSizeManager.FontSizeParam fontSizeParam : fontSizeParams) {
                    strings.add(fontSizeParam.getName());
                }
                CommonPickerPopup commonPickerPopup = new CommonPickerPopup(mContext);
                commonPickerPopup.setPickerData(strings);
                commonPickerPopup.setCurrentItem(fontSizeIndex);
                commonPickerPopup.setCommonPickerListener(new CommonPickerListener() {
                    @Override
                    public void onItemSelected(int position, String data) {
                        // Ignores selections made while ShowLayout is loading values.
                        if (isInitView)
                            return;
                        fontSizeIndex = position;
                        refreshFontSize();
                        // A picked size also makes the parameter area visible and asks whichever
                        // parent callback is set to show its title bar.
                        textParamsLayout.setVisibility(VISIBLE);
                        if (mISettingTextParamsInterface != null)
                            mISettingTextParamsInterface.SetParentViewTitleBarVisibility(true);
                        if (mISettingFormTextInterface != null)
                            mISettingFormTextInterface.SetFormTextParentViewTitleBarVisibility(true);
                    }

                    @Override
                    public void onCancel() {
                        if (mISettingTextParamsInterface != null)
                            mISettingTextParamsInterface.SetParentViewTitleBarVisibility(true);
                        if (mISettingFormTextInterface != null)
                            mISettingFormTextInterface.SetFormTextParentViewTitleBarVisibility(true);
                    }
                });

                basePopupView = new XPopup.Builder(mContext).asCustom(commonPickerPopup).show();
            }
        });
        fontSizeParams = fontSizeManager.getFontSizeList();

        // Looks for the entry whose name equals selectedFontSizeName; if none matches, i ends
        // equal to the length.
        int i = 0;
        for (FontSizeManager.FontSizeParam fontSizeParam : fontSizeParams) {
            if (selectedFontSizeName.equals(fontSizeParam.getName()))
                break;
            i++;
        }
        // Clamps the no-match case, e.g. with 10 sizes and an unknown name i is 10, so the index
        // becomes 9, the last entry.
        fontSizeIndex = i >= fontSizeParams.length ? fontSizeParams.length - 1 : i;
        refreshFontSize();
    }

    private void refreshFontSize() {
        // Button state comes from comparing the current size with the manager's min and max: at
        // the minimum only + works, at the maximum only - works. If min equals max, the first
        // branch wins.
        if (fontSizeManager.getMinFontSize() == fontSizeParams[fontSizeIndex].getSize()) {
            text_params_font_size_reduce.setEnabled(false);
            text_params_font_size_add.setEnabled(true);
        } else if (fontSizeManager.getMaxFontSize() == fontSizeParams[fontSizeIndex].getSize()) {
            text_params_font_size_reduce.setEnabled(true);
            text_params_font_size_add.setEnabled(false);
        } else {
            text_params_font_size_reduce.setEnabled(true);
            text_params_font_size_add.setEnabled(true);
        }
        // The label and selectedFontSizeName are updated even when there is no target view or
        // values are loading; only the forwarding below is skipped.
        selectedFontSizeName = fontSizeParams[fontSizeIndex].getName();
        text_params_font_size.setText(selectedFontSizeName);
        float selectedFontSize = fontSizeParams[fontSizeIndex].getSize();

        if (mCustomView == null)
            return;
        if (isInitView)
            return;
        // Form cells receive only the size name and get it on every refresh, with no equality
        // check.
        if (mCustomView.getCustomViewAttribute().getCustomViewType() == EditorEnum.CustomViewType.Form) {
            if (mISettingFormTextInterface != null)
                mISettingFormTextInterface.SetFormTextFontSize(mCustomView, selectedFontSizeName);
        } else {
            // For text elements nothing is sent if the view already has this size, so re-selecting
            // the same entry adds no change.
            if (mCustomView.getCustomTextAttribute().getTextSize() == selectedFontSize)
                return;

            // When both callbacks are set, the four-argument SetTextFontSize is called between
            // beginUndoRedo and markSizeUndoRedo. Otherwise the three-argument overload is used
            // and no undo calls are made.
            if (mISettingTextParamsInterface != null && mISettingTextParamsUndoRedoInterface != null) {
                mISettingTextParamsUndoRedoInterface.beginUndoRedo();
                mISettingTextParamsInterface.SetTextFontSize(mCustomView, selectedFontSize, selectedFontSizeName, false);
                mISettingTextParamsUndoRedoInterface.markSizeUndoRedo();
            } else if (mISettingTextParamsInterface != null) {
                mISettingTextParamsInterface.SetTextFontSize(mCustomView, selectedFontSize, selectedFontSizeName);
            }
        }
    }

    private void initFontStyle() {
        fontStyleBoldRadio = mRootView.findViewById(R.id.fontStyleBoldRadio);
        fontStyleBoldRadio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // Each checkbox only records its own flag; refreshFontStyle then applies all three
                // together.
                selectedTextBold = isChecked;
                refreshFontStyle();
            }
        });

        fontStyleUnderlineRadio = mRootView.findViewById(R.id.fontStyleUnderlineRadio);
        fontStyleUnderlineRadio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                selectedTextUnderLine = isChecked;
                refreshFontStyle();
            }
        });

        fontStyleItalicRadio = mRootView.findViewById(R.id.fontStyleItalicRadio);
        fontStyleItalicRadio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                selectedTextItalic = isChecked;
                refreshFontStyle();
            }
        });

        refreshFontStyle();
    }

    private void refreshFontStyle() {
        // Bold, italic and underline share one pair of backgrounds; the checked flag picks which
        // one each layout gets.
        Drawable defaultDrawable = getResources().getDrawable(R.drawable.text_biu_background);
        Drawable checkDrawable = getResources().getDrawable(R.drawable.text_biu_activated_background);

        // setChecked notifies the listener only when the state changes, so during a user click
        // these calls are silent. During ShowLayout a changed flag re-enters this method once with
        // the same values.
        fontStyleBoldRadio.setChecked(selectedTextBold);
        fontStyleUnderlineRadio.setChecked(selectedTextUnderLine);
        fontStyleItalicRadio.setChecked(selectedTextItalic);
        if (selectedTextBold) {
            fontStyleBoldLayout.setBackground(checkDrawable);
        } else {
            fontStyleBoldLayout.setBackground(defaultDrawable);
        }

        if (selectedTextUnderLine) {
            fontStyleUnderlineLayout.setBackground(checkDrawable);
        } else {
            fontStyleUnderlineLayout.setBackground(defaultDrawable);
        }

        if (selectedTextItalic) {
            fontStyleItalicLayout.setBackground(checkDrawable);
        } else {
            fontStyleItalicLayout.setBackground(defaultDrawable);
        }
        if (mCustomView == null)
            return;
        if (isInitView)
            return;
        // Form cells always receive all three flags together, with no comparison to the cell's
        // current style.
        if (mCustomView.getCustomViewAttribute().getCustomViewType() == EditorEnum.CustomViewType.Form) {
            if (mISettingFormTextInterface != null)
                mISettingFormTextInterface.SetFormTextFontStyle(mCustomView, selectedTextBold, selectedTextItalic, selectedTextUnderLine, false);
        } else {
            // A text element is updated only if at least one of the three flags differs from its
            // current attribute.
            if (mCustomView.getCustomTextAttribute().isTextUnderLine() == selectedTextUnderLine
                    && mCustomView.getCustomTextAttribute().isTextBold() == selectedTextBold
                    && mCustomView.getCustomTextAttribute().isTextItalic() == selectedTextItalic)
                return;

            if (mISettingTextParamsInterface != null)
                mISettingTextParamsInterface.SetTextFontStyle(mCustomView, selectedTextBold, selectedTextItalic, selectedTextUnderLine, false);
        }
    }


    private void initFontAlign() {
        // All three buttons share one listener, so which button fired is known only from its id.
        fontAlignCenterRadioButton.setOnCheckedChangeListener(onAlignCheckedChangeListener);
        fontAlignLeftRadioButton.setOnCheckedChangeListener(onAlignCheckedChangeListener);
        fontAlignRightRadioButton.setOnCheckedChangeListener(onAlignCheckedChangeListener);
        refreshFontAlign();

    }

    private void refreshFontAlign() {
        Drawable defaultDrawable = getResources().getDrawable(R.drawable.text_biu_background);
        Drawable checkDrawable = getResources().getDrawable(R.drawable.text_align_activated_background);
        // Sets the radio states, backgrounds and HorizontalAlign from the Paint value: CENTER and
        // RIGHT map directly, and any other value, LEFT included, is treated as left.
        switch (selectedTextAlign) {
            case CENTER:
                fontAlignCenterRadioButton.setChecked(true);
                fontAlignLeftRadioButton.setChecked(false);
                fontAlignRightRadioButton.setChecked(false);
                fontAlignMiddleLayout.setBackground(checkDrawable);
                fontAlignLeftLayout.setBackground(defaultDrawable);
                fontAlignRightLayout.setBackground(defaultDrawable);
                selectedTextHorizontalAlign = EditorEnum.HorizontalAlign.Center;
                break;
            case RIGHT:
                fontAlignRightRadioButton.setChecked(true);
                fontAlignCenterRadioButton.setChecked(false);
                fontAlignLeftRadioButton.setChecked(false);
                fontAlignRightLayout.setBackground(checkDrawable);
                fontAlignMiddleLayout.setBackground(defaultDrawable);
                fontAlignLeftLayout.setBackground(defaultDrawable);
                selectedTextHorizontalAlign = EditorEnum.HorizontalAlign.Right;
                break;
            default:
                fontAlignLeftRadioButton.setChecked(true);
                fontAlignCenterRadioButton.setChecked(false);
                fontAlignRightRadioButton.setChecked(false);
                fontAlignLeftLayout.setBackground(checkDrawable);
                fontAlignMiddleLayout.setBackground(defaultDrawable);
                fontAlignRightLayout.setBackground(defaultDrawable);
                selectedTextHorizontalAlign = EditorEnum.HorizontalAlign.Left;
                break;
        }
        if (mCustomView == null)
            return;
        if (isInitView)
            return;
        // For form cells, the vertical alignment loaded in ShowLayout is sent back along with the
        // new horizontal one on every refresh.
        if (mCustomView.getCustomViewAttribute().getCustomViewType() == EditorEnum.CustomViewType.Form) {
            if (mISettingFormTextInterface != null) {
                mISettingFormTextInterface.SetFormTextVerticalAlign(mCustomView, selectedTextVerticalAlign);
                mISettingFormTextInterface.SetFormTextHorizontalAlign(mCustomView, selectedTextHorizontalAlign);
            }
        } else {
            // Text elements take the Paint.Align value and are skipped when it already matches.
            if (mCustomView.getCustomTextAttribute().getTextAlign() == selectedTextAlign)
                return;

            if (mISettingTextParamsInterface != null)
                mISettingTextParamsInterface.SetTextAlign(mCustomView, selectedTextAlign);
        }
    }

    private void initFontVertical() {
        textDirectVerticalRadioButton.setOnCheckedChangeListener(onDirectCheckedChangeListener);
        textDirectHorizontalRadioButton.setOnCheckedChangeListener(onDirectCheckedChangeListener);
        refreshFontVertical();
    }

    /**
     * Returns before touching any control when there is no target or it is a form. As a result, at
     * construction and for forms the direction buttons keep whatever state they had.
     */
    private void refreshFontVertical() {
        if (mCustomView == null)
            return;
        if (mCustomView.getCustomViewAttribute().getCustomViewType() == EditorEnum.CustomViewType.Form) {
            // 表格不处理竖排字体
            return;
        }
        Drawable defaultDrawable = getResources().getDrawable(R.drawable.text_biu_background);
        Drawable checkDrawable = getResources().getDrawable(R.drawable.text_align_activated_background);
        if (isShowTextByVertical) {
            textDirectVerticalRadioButton.setChecked(true);
            textDirectHorizontalRadioButton.setChecked(false);
            textDirectVerticalLayout.setBackground(checkDrawable);
            textDirectHorizontalLayout.setBackground(defaultDrawable);
        } else {
            textDirectHorizontalRadioButton.setChecked(true);
            textDirectVerticalRadioButton.setChecked(false);
            textDirectVerticalLayout.setBackground(defaultDrawable);
            textDirectHorizontalLayout.setBackground(checkDrawable);
        }
        // The comparison with the view comes before the isInitView check, so the controls above
        // are still synced while ShowLayout is loading.
        if (mCustomView.getCustomTextAttribute().isShowTextByVertical() == isShowTextByVertical)
            return;
        if (isInitView)
            return;

        if (mISettingTextParamsInterface != null)
            mISettingTextParamsInterface.SetTextIsShowByVertical(mCustomView, isShowTextByVertical);

    }

    /**
     * Null is ignored and the previous target stays. Otherwise the target is replaced, the
     * parameter area is shown and the controls are loaded from the view.
     */
    public void ShowLayout(CustomView customView) {
        if (customView == null)
            return;
        isInitView = true;
        mCustomView = customView;
        textParamsLayout.setVisibility(VISIBLE);
        if (customView.getCustomViewAttribute().getCustomViewType() == EditorEnum.CustomViewType.Form) {
            // For forms the values come from the selected cell of the child CustomFormView. With
            // no selected cell, the fields keep their previous values, for example the
            // HiddenLayout defaults.
            CustomFormView tempCustomFormView = (CustomFormView) customView.getChildrenView();
            CustomFormViewItem tempCustomFormViewItem = tempCustomFormView.getCustomFormViewItemBySelected();
            if (tempCustomFormViewItem != null) {
                selectedFontSizeName = tempCustomFormViewItem.getCustomFormItemAttribute().getFontSizeName();
                selectedTextBold = tempCustomFormViewItem.getCustomFormItemAttribute().isBold();
                selectedTextUnderLine = tempCustomFormViewItem.getCustomFormItemAttribute().isUnderLine();
                selectedTextItalic = tempCustomFormViewItem.getCustomFormItemAttribute().isItalic();
                selectedTextHorizontalAlign = tempCustomFormViewItem.getCustomFormItemAttribute().getHorizontalAlign();
                // Converts the cell's alignment to Paint.Align for the radio buttons: Center gives
                // CENTER, Right gives RIGHT, and anything else gives LEFT.
                selectedTextAlign = selectedTextHorizontalAlign == EditorEnum.HorizontalAlign.Center ? Paint.Align.CENTER
                        : selectedTextHorizontalAlign == EditorEnum.HorizontalAlign.Right ? Paint.Align.RIGHT : Paint.Align.LEFT;
                selectedTextVerticalAlign = tempCustomFormViewItem.getCustomFormItemAttribute().getVerticalAlign();
            }

            // 初始化变量
            initFontSize();

            initFontStyle();

            initFontAlign();
        } else {
            // The name must be set before initFontSize, which resolves fontSizeIndex from it.
            selectedFontSizeName = customView.getCustomTextAttribute().getTextSizeName();
            initFontSize();
            selectedTextBold = customView.getCustomTextAttribute().isTextBold();
            selectedTextUnderLine = customView.getCustomTextAttribute().isTextUnderLine();
            selectedTextItalic = customView.getCustomTextAttribute().isTextItalic();
            initFontStyle();

            selectedTextAlign = customView.getCustomTextAttribute().getTextAlign();
            initFontAlign();

            isShowTextByVertical = customView.getCustomTextAttribute().isShowTextByVertical();
            initFontVertical();
        }
        // Cleared only after every init method has run, so later control changes are forwarded
        // again.
        isInitView = false;
    }

    /**
     * Clears the target so later control changes are not forwarded, resets the fields and hides
     * the parameter area.
     */
    public void HiddenLayout() {
        mCustomView = null;
        selectedFontSizeName = "";
        selectedTextBold = false;
        selectedTextItalic = false;
        selectedTextUnderLine = false;
        // The reset uses centre alignment and Middle, unlike the Left/Top field defaults;
        // ShowLayout overwrites these except for a form with no selected cell.
        selectedTextAlign = Paint.Align.CENTER;
        isShowTextByVertical = false;
        textParamsLayout.setVisibility(GONE);
        selectedTextHorizontalAlign = EditorEnum.HorizontalAlign.Center;
        selectedTextVerticalAlign = EditorEnum.VerticalAlign.Middle;

        // A size picker left open would otherwise call back after the target has been cleared.
        if (basePopupView != null && basePopupView.isShow())
            basePopupView.dismiss();
    }

    /**
     * Undo steps of the size, line spacing and letter spacing controls: beginUndoRedo before a
     * change starts, one mark call when it is done.
     */
    public interface ISettingTextParamsUndoRedoInterface {
        /**
         * refreshFontSize calls this immediately before the size change.
         */
        void beginUndoRedo();

        /**
         * refreshFontSize calls this right after the size change to close the step opened by
         * beginUndoRedo.
         */
        void markSizeUndoRedo();

        void markLineUndoRedo();

        void markLetterUndoRedo();
    }
}
