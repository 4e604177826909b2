/*
 * A settings panel for a serial-number text element, made of a prefix, a start value, an increment
 * and a suffix. Each of the four edit fields has a TextWatcher that rebuilds the shown text as
 * prefix + start + suffix and passes it, with all four raw values and the current CustomView, to
 * ISettingWaterInterface.CreateWaterView. RefreshWaterView binds the panel to a view and loads its
 * stored values into the fields. A radio group switches between these serial fields and a nested
 * text-format panel, whose requests are passed on to ISettingTextInterface. The panel closes only
 * when the start and increment fields are both non-empty, and closing unbinds the view.
 */
package com.ixvodor.wewinprinterprofessional.activities.tools;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.base.model.keyboard.KeyboardManager;
import com.base.model.room.entity.FontEntity;
import com.ixvodor.views_editor_layout.views.child_view.CustomView;
import com.ixvodor.wewinprinterprofessional.R;

import java.math.BigInteger;

public class SettingWaterLayout extends SettingBaseLayout implements ISettingTextParamsInterface {
    // 前缀编辑
    private EditText et_prefix;
    // 初始值编辑
    private EditText et_sValue;
    // 增量编辑
    private EditText et_eValue;
    // 后缀编辑
    private EditText et_suffix;
    /**
     * Text shown on the element, e.g. prefix "A", start "12" and suffix "B" give "A12B"; the
     * increment takes no part in it.
     */
    private String numString;
    /**
     * Values last read from the bound view's serial attribute in RefreshWaterView; the defaults
     * match the field defaults set in initView.
     */
    String mSValue = "1", mEValue = "1", mPrefix = "", mSuffix = "";

    /**
     * waterParamsLayout holds the serial fields and is shown or hidden by the radio group.
     */
    private LinearLayout waterParamsLayout, sValueLayout;
    private SettingTextParamsLayout textParamsLayout;
    private RadioGroup mRadioGroup;
    private RelativeLayout titleBar;

    /**
     * Both listeners may stay null; every call through them is skipped when unset.
     */
    private ISettingTextInterface mISettingTextInterface;
    private ISettingWaterInterface mISettingWaterInterface;
    /**
     * The view being edited; null when no view is bound, and then the watchers pass null to
     * CreateWaterView.
     */
    private CustomView mCustomView;

    public SettingWaterLayout(Context context) {
        this(context, null);
    }

    public SettingWaterLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * mContext must be set before initView, which inflates the layout with it.
     */
    public SettingWaterLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        initView();
    }

    public void setISettingWaterInterface(ISettingWaterInterface iSettingWaterInterface) {
        mISettingWaterInterface = iSettingWaterInterface;
    }

    public void setISettingTextInterface(ISettingTextInterface iSettingTextInterface) {
        mISettingTextInterface = iSettingTextInterface;
    }

    private void initView() {
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.setting_water, this, true);
        titleBar = contentView.findViewById(R.id.titleBar);
        RelativeLayout confirm = contentView.findViewById(R.id.confirm);
        confirm.setOnClickListener(OnWaterClickListener);

        waterParamsLayout = contentView.findViewById(R.id.waterParamsLayout);
        sValueLayout = contentView.findViewById(R.id.sValueLayout);
        textParamsLayout = contentView.findViewById(R.id.textParamsLayout);
        // This panel receives the nested text panel's callbacks, which are forwarded in the Set*
        // methods below.
        textParamsLayout.setISettingTextParamsInterface(this);
        et_sValue = contentView.findViewById(R.id.et_sValue);
        et_eValue = contentView.findViewById(R.id.et_eValue);
        et_prefix = contentView.findViewById(R.id.et_prefix);
        et_suffix = contentView.findViewById(R.id.et_suffix);
        // Defaults are set before any watcher is attached, so these setText calls never reach
        // CreateWaterView.
        et_sValue.setText("1");
        et_eValue.setText("1");
        et_prefix.setText("");
        et_suffix.setText("");

        et_sValue.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int i1, int before) {
                // setText inside onTextChanged calls this watcher again at once, so "007" becomes
                // "07" in the nested call and then "7" in the next one; the outer calls then
                // finish and each sends the final text.
                if (et_sValue.getText().toString().startsWith("0") && et_sValue.getText().toString().length() > 1) {//输入中的first第一个字符开始是0表示0，或0.
                    et_sValue.setText(et_sValue.getText().toString().substring(1));
                    // setText moves the cursor to the start, so it is put back at the end for
                    // typing to go on.
                    et_sValue.setSelection(et_sValue.getText().toString().length());
                }
                // All four fields are read again rather than only the changed text, so the
                // callback always gets the full current state.
                numString = et_prefix.getText().toString() + et_sValue.getText().toString() + et_suffix.getText().toString();
                if (mISettingWaterInterface != null) mISettingWaterInterface.CreateWaterView(mCustomView, numString, et_sValue.getText().toString(), et_eValue.getText().toString(), et_prefix.getText().toString(), et_suffix.getText().toString());
            }


            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        et_eValue.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int i1, int before) {

                // Same leading-zero stripping as the start value, e.g. "05" becomes "5".
                if (et_eValue.getText().toString().startsWith("0") && et_eValue.getText().toString().length() > 1) {//输入中的first第一个字符开始是0表示0，或0.
                    et_eValue.setText(et_eValue.getText().toString().substring(1));
                    et_eValue.setSelection(et_eValue.getText().toString().length());
                }
                // The increment is capped at 1000: typing "1500" is replaced by "1000" and a toast
                // is shown. Empty text is skipped because new BigInteger would throw on it.
                if (!et_eValue.getText().toString().isEmpty() && new BigInteger(et_eValue.getText().toString()).compareTo(BigInteger.valueOf(1000)) > 0) {
                    et_eValue.setText("1000");
                    et_eValue.setSelection(et_eValue.getText().toString().length());
                    Toast.makeText(mContext, getResources().getString(R.string.toast_increment_value), Toast.LENGTH_SHORT).show();
                }

                // Rebuilt after the cap so the callback sees the increment as it ends up, e.g.
                // "1000" rather than "1500".
                numString = et_prefix.getText().toString() + et_sValue.getText().toString() + et_suffix.getText().toString();
                if (mISettingWaterInterface != null) mISettingWaterInterface.CreateWaterView(mCustomView, numString, et_sValue.getText().toString(), et_eValue.getText().toString(), et_prefix.getText().toString(), et_suffix.getText().toString());
            }


            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        et_prefix.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int StartValue, int i1, int i2) {
                // Prefix and suffix take any text, so there is no stripping or cap here.
                numString = et_prefix.getText().toString() + et_sValue.getText().toString() + et_suffix.getText().toString();
                if (mISettingWaterInterface != null) mISettingWaterInterface.CreateWaterView(mCustomView, numString, et_sValue.getText().toString(), et_eValue.getText().toString(), et_prefix.getText().toString(), et_suffix.getText().toString());
            }


            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        et_suffix.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int i1, int i2) {
                numString = et_prefix.getText().toString() + et_sValue.getText().toString() + et_suffix.getText().toString();
                if (mISettingWaterInterface != null) mISettingWaterInterface.CreateWaterView(mCustomView, numString, et_sValue.getText().toString(), et_eValue.getText().toString(), et_prefix.getText().toString(), et_suffix.getText().toString());
            }


            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mRadioGroup = contentView.findViewById(R.id.text_params_radio_group);
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The group can report no checked button, e.g. after clearCheck, and then nothing
                // changes.
                RadioButton rb = findViewById(group.getCheckedRadioButtonId());
                if (null == rb) {
                    return;
                }
                // Tag "0" marks the button that shows the serial fields; any other tag shows the
                // text-format panel for the current view.
                boolean checked = rb.getTag().equals("0");
                if (checked) {
                    waterParamsLayout.setVisibility(View.VISIBLE);
                    textParamsLayout.HiddenLayout();
                } else {
                    waterParamsLayout.setVisibility(View.GONE);
                    textParamsLayout.ShowLayout(mCustomView);
                    // The cast needs mContext to be an Activity.
                    KeyboardManager.hideSoftKeyBoard((Activity) mContext);
                }
            }
        });
    }

    private void restoreTextView() {
        // After this, edits in the fields reach CreateWaterView with a null view until
        // RefreshWaterView binds a new one.
        mCustomView = null;
        textParamsLayout.HiddenLayout();
    }

    public void RefreshWaterView(CustomView mCustomView) {
        // A null view is ignored, so the panel stays bound to the previous view.
        if (mCustomView == null) return;
        // The view is stored before the fields are set because each setText below fires the
        // watchers, which send the values to CreateWaterView with mCustomView.
        this.mCustomView = mCustomView;
        mSValue = mCustomView.getCustomTextWaterAttribute().getSValue();
        mEValue = mCustomView.getCustomTextWaterAttribute().getEValue();
        mPrefix = mCustomView.getCustomTextWaterAttribute().getPrefix();
        mSuffix = mCustomView.getCustomTextWaterAttribute().getSuffix();
        if (mCustomView.getCustomTextWaterAttribute().getSValue() == "1" && mCustomView.getCustomTextWaterAttribute().getEValue() == "1" && mCustomView.getCustomTextWaterAttribute().getPrefix() == "" && mCustomView.getCustomTextWaterAttribute().getSuffix() == "") {
            et_sValue.setText("1");
            et_eValue.setText("1");
            et_prefix.setText("");
            et_suffix.setText("");
        } else {
            et_sValue.setText(mSValue);
            et_eValue.setText(mEValue);
            et_prefix.setText(mPrefix);
            et_suffix.setText(mSuffix);

        }
        // If the text-format panel is open when the view changes, it is pointed at the new view.
        if (textParamsLayout.isShown() && !waterParamsLayout.isShown()) textParamsLayout.ShowLayout(mCustomView);
        titleBar.setVisibility(VISIBLE);
    }

    public void setWaterSelection() {
        // Puts the cursor at the end of each field, e.g. after "12" in the start field.
        et_sValue.setSelection(et_sValue.getText().toString().length());
        et_eValue.setSelection(et_eValue.getText().toString().length());
        et_prefix.setSelection(et_prefix.getText().toString().length());
        et_suffix.setSelection(et_suffix.getText().toString().length());
    }

    @Override
    public void ShowLayout() {
        super.ShowLayout();
        // Asks the host to hide its tools and title bar while this panel is open; HiddenLayout
        // asks it to show them again.
        if (mISettingLayoutInterface != null)
            mISettingLayoutInterface.HiddenToolsAndTitleBar(false);
        // The panel opens on the tab with id keyboard.
        mRadioGroup.check(R.id.keyboard);
        setWaterSelection();
    }


    View.OnClickListener OnWaterClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (view.getId() == R.id.confirm) {
                // An empty start or increment shows a hint and leaves the panel open; the
                // increment is checked only when the start is filled.
                if (et_sValue.getText().toString().isEmpty()) {
                    Toast.makeText(mContext, R.string.tool_edit_serial_number_starting_value_hint, Toast.LENGTH_SHORT).show();
                } else if (et_eValue.getText().toString().isEmpty()) {
                    Toast.makeText(mContext, R.string.tool_edit_serial_number_increment_value_hint, Toast.LENGTH_SHORT).show();
                } else {
                    // The view is marked as no longer being edited before the panel closes.
                    if (mCustomView != null) mCustomView.getCustomViewAttribute().setEditing(false);
                    HiddenLayout();
                }
            }
        }
    };

    @Override
    public void HiddenLayout() {
        // The same checks are repeated so that a close from anywhere, not only the confirm button,
        // is refused while either field is empty.
        if (et_sValue.getText().toString().isEmpty()) {
            Toast.makeText(mContext, R.string.tool_edit_serial_number_starting_value_hint, Toast.LENGTH_SHORT).show();
        } else if (et_eValue.getText().toString().isEmpty()) {
            Toast.makeText(mContext, R.string.tool_edit_serial_number_increment_value_hint, Toast.LENGTH_SHORT).show();
        } else {
            // On close the host's tools come back, the keyboard is hidden and, last, the bound
            // view is cleared; restoreTextView uses no field state, so it can run last.
            super.HiddenLayout();
            if (mISettingLayoutInterface != null)
                mISettingLayoutInterface.ShowToolsAndTitleBar();
            KeyboardManager.hideSoftKeyBoard((Activity) mContext);
            restoreTextView();
        }
    }

    @Override
    public void SetParentViewTitleBarVisibility(boolean isVisibility) {
        // Called by the nested text panel to show or hide this panel's title bar.
        titleBar.setVisibility(isVisibility ? VISIBLE : GONE);
    }

    @Override
    public void SetTextAlign(CustomView customView, Paint.Align fontAlign) {
        // This and the Set* methods below forward the nested panel's format requests to the host;
        // with no ISettingTextInterface set they do nothing.
        if (mISettingTextInterface != null) mISettingTextInterface.TextSetAlign(customView, fontAlign);
    }

    @Override
    public void SetTextFontSize(CustomView customView, float fontSize, String fontSizeName) {
        if (mISettingTextInterface != null) mISettingTextInterface.TextSetFontSize(customView, fontSize, fontSizeName);
    }

    @Override
    public void SetTextFont(CustomView customView, String fontPath) {
        if (mISettingTextInterface != null) mISettingTextInterface.TextSetFont(customView, fontPath);
    }

    @Override
    public void SetTextFont(CustomView customView, FontEntity fontEntity) {
        // Overload taking a FontEntity instead of a font path; it is forwarded the same way.
        if (mISettingTextInterface != null) mISettingTextInterface.TextSetFont(customView, fontEntity);
    }

    @Override
    public void SetTextFontStyle(CustomView customView, boolean fontBold, boolean fontItalic, boolean fontUnderLine, boolean fontDeleteLine) {
        // The four flags are passed through unchanged, so any mix of bold, italic, underline and
        // strike line can be set at once.
        if (mISettingTextInterface != null)
            mISettingTextInterface.TextSetFontStyle(customView, fontBold, fontItalic, fontUnderLine, fontDeleteLine);
    }

    @Override
    public void SetTextIsShowByVertical(CustomView customView, boolean isVertical) {
        // Forwards the vertical-layout switch for the given view, which may differ from the bound
        // mCustomView.
        if (mISettingTextInterface != null)
            mISettingTextInterface.TextSetIsShowByVertical(customView, isVertical);
    }
}
