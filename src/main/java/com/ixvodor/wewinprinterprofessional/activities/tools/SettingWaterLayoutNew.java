/*
 * Edits a serial-number text element on a CustomView through four fields: start value, increment,
 * prefix and suffix. Every change to any field rebuilds prefix + start + suffix and passes it,
 * with all four raw values, to CreateWaterView on the view set by RefreshWaterView. A radio group
 * switches between the number fields, the text parameter panel and the font panel.
 * createSettingBaseInterface builds one SettingWaterInterfaceImpl and stores it as both the water
 * and the text interface, so the text panel's callbacks reach the same object. The panel will not
 * close while the start or increment field is empty; on close it drops its view reference.
 */
package com.ixvodor.wewinprinterprofessional.activities.tools;

import com.ixvodor.wewinprinterprofessional.activities.tools.impl.SettingWaterInterfaceImpl;
import java.math.BigInteger;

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

public class SettingWaterLayoutNew extends SettingBaseLayout implements ISettingTextParamsInterface {
    private RadioGroup mRadioGroup;
    private LinearLayout waterParamsLayout;
    private SettingTextParamsLayout textParamsLayout;

    private RelativeLayout titleBar;

    private SettingTextFontLayout textFontLayout;

    private EditText et_sValue;
    private EditText et_eValue;
    private EditText et_prefix;
    private EditText et_suffix;

    /**
     * Element being edited. RefreshWaterView sets it, restoreTextView clears it, and every field
     * listener passes it to CreateWaterView.
     */
    private CustomView mCustomView;
    /**
     * Last combined display string, prefix + start + suffix. The increment is never part of it.
     */
    private String numString;

    /**
     * Copies of the view's water attributes, taken in RefreshWaterView. The defaults match the
     * text that initView puts in the fields.
     */
    String mSValue = "1";
    String mEValue = "1";
    String mPrefix = "";
    String mSuffix = "";

    public SettingWaterLayoutNew(Context context) {
        this(context, null);
    }

    public SettingWaterLayoutNew(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SettingWaterLayoutNew(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // initView needs mContext to inflate the layout, so the context must be stored before
        // initView is called.
        mContext = context;
        initView();
    }

    private ISettingWaterInterface mISettingWaterInterface;

    @Override
    public SettingWaterInterfaceImpl createSettingBaseInterface() {
        // One object serves as both the water interface and the text interface. Until this method
        // runs, both fields stay null and every forwarding call below does nothing.
        SettingWaterInterfaceImpl settingWaterInterface = new SettingWaterInterfaceImpl(getViewStepsManager());
        setISettingWaterInterface(settingWaterInterface);
        setISettingTextInterface(settingWaterInterface);
        return settingWaterInterface;
    }

    @Override
    public void refreshView(CustomView customView) {
        // Base refresh runs first, then the fields are reloaded from the new view.
        super.refreshView(customView);
        RefreshWaterView(customView);
    }

    public void setISettingWaterInterface(ISettingWaterInterface _iSettingWaterInterface) {
        this.mISettingWaterInterface = _iSettingWaterInterface;
    }

    private ISettingTextInterface mISettingTextInterface;

    public void setISettingTextInterface(ISettingTextInterface mISettingTextInterface) {
        this.mISettingTextInterface = mISettingTextInterface;
    }

    private void initView() {
        // Attaches the layout directly to this view (attachToRoot true), so rootView is this
        // layout itself.
        View rootView = LayoutInflater.from(mContext).inflate(R.layout.setting_water_new, this, true);
        titleBar = rootView.findViewById(R.id.titleBar);
        RelativeLayout layout_confirm = rootView.findViewById(R.id.confirm);
        layout_confirm.setOnClickListener(OnWaterClickListener);
        waterParamsLayout = rootView.findViewById(R.id.waterParamsLayout);
        textParamsLayout = rootView.findViewById(R.id.textParamsLayout);
        textParamsLayout.setISettingTextParamsInterface(this);
        textFontLayout = rootView.findViewById(R.id.textFontLayout);

        et_sValue = rootView.findViewById(R.id.et_sValue);
        et_eValue = rootView.findViewById(R.id.et_eValue);
        et_prefix = rootView.findViewById(R.id.et_prefix);
        et_suffix = rootView.findViewById(R.id.et_suffix);
        // The defaults are set before any TextWatcher is added, so they do not trigger
        // CreateWaterView during construction.
        et_sValue.setText("1");
        et_eValue.setText("1");
        et_prefix.setText("");
        et_suffix.setText("");

        et_sValue.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Drop a leading zero
                if (et_sValue.getText().toString().startsWith("0") && et_sValue.getText().toString().length() > 1) {
                    et_sValue.setText(et_sValue.getText().toString().substring(1));
                    // setText moves the cursor back to the start, so it is put at the end again.
                    et_sValue.setSelection(et_sValue.getText().toString().length());
                }
                // For example, prefix "A", start "7" and suffix "-B" give "A7-B".
                numString = et_prefix.getText().toString() + et_sValue.getText().toString()
                        + et_suffix.getText().toString();
                // Null until createSettingBaseInterface has run; the edits then stay only in the
                // fields.
                if (mISettingWaterInterface != null)
                    mISettingWaterInterface.CreateWaterView(mCustomView, numString,
                            et_sValue.getText().toString(), et_eValue.getText().toString(),
                            et_prefix.getText().toString(), et_suffix.getText().toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        et_eValue.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (et_eValue.getText().toString().startsWith("0") && et_eValue.getText().toString().length() > 1) {
                    et_eValue.setText(et_eValue.getText().toString().substring(1));
                    et_eValue.setSelection(et_eValue.getText().toString().length());
                }
                // The increment is capped at 1000
                if (!et_eValue.getText().toString().isEmpty()) {
                    // BigInteger compares digit strings of any length without overflowing long.
                    // For example, "5000" is over 1000, so the field is reset to "1000" and a
                    // toast is shown. The re-fired listener then sees "1000", which is not over
                    // the cap, and stops.
                    BigInteger incrementValue = new BigInteger(et_eValue.getText().toString());
                    if (incrementValue.compareTo(BigInteger.valueOf(1000)) > 0) {
                        et_eValue.setText("1000");
                        et_eValue.setSelection(et_eValue.getText().toString().length());
                        Toast.makeText(mContext, getResources().getString(R.string.toast_increment_value), Toast.LENGTH_SHORT).show();
                    }
                }
                // Runs after any capping, so CreateWaterView receives the capped increment.
                numString = et_prefix.getText().toString() + et_sValue.getText().toString()
                        + et_suffix.getText().toString();
                if (mISettingWaterInterface != null)
                    mISettingWaterInterface.CreateWaterView(mCustomView, numString,
                            et_sValue.getText().toString(), et_eValue.getText().toString(),
                            et_prefix.getText().toString(), et_suffix.getText().toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        et_prefix.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Prefix and suffix are free text with no filtering; they only rebuild the
                // combined string and push it.
                numString = et_prefix.getText().toString() + et_sValue.getText().toString()
                        + et_suffix.getText().toString();
                if (mISettingWaterInterface != null)
                    mISettingWaterInterface.CreateWaterView(mCustomView, numString,
                            et_sValue.getText().toString(), et_eValue.getText().toString(),
                            et_prefix.getText().toString(), et_suffix.getText().toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        et_suffix.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                numString = et_prefix.getText().toString() + et_sValue.getText().toString()
                        + et_suffix.getText().toString();
                if (mISettingWaterInterface != null)
                    mISettingWaterInterface.CreateWaterView(mCustomView, numString,
                    et_sValue.getText().toString(), et_eValue.getText().toString(),
                    et_prefix.getText().toString(), et_suffix.getText().toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // The three panels are mutually exclusive, and the checked button's tag chooses which one
        // is shown.
        mRadioGroup = rootView.findViewById(R.id.text_params_radio_group);
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // If the group has no checked button, the checked id is -1 (View.NO_ID) and the
                // lookup returns null, so nothing changes.
                RadioButton radioButton = findViewById(radioGroup.getCheckedRadioButtonId());
                if (radioButton == null) {
                    return;
                }
                // Tag "0": serial number values, "1": text params, "2": font
                String tagId = radioButton.getTag().toString();
                if (tagId.equals("0")) {
                    waterParamsLayout.setVisibility(View.VISIBLE);
                    textParamsLayout.HiddenLayout();
                    textFontLayout.HiddenLayout();
                } else if (tagId.equals("1")) {
                    waterParamsLayout.setVisibility(View.GONE);
                    textFontLayout.HiddenLayout();
                    textParamsLayout.ShowLayout(mCustomView);
                    // The cast needs mContext to be an Activity; any other Context throws
                    // ClassCastException here.
                    KeyboardManager.hideSoftKeyBoard((Activity) mContext);
                } else if (tagId.equals("2")) {
                    waterParamsLayout.setVisibility(View.GONE);
                    textParamsLayout.HiddenLayout();
                    textFontLayout.ShowLayout(mCustomView);
                    KeyboardManager.hideSoftKeyBoard((Activity) mContext);
                }
            }
        });
    }

    /**
     * Clears the edited view and closes both sub-panels. After this, field listeners pass a null
     * view until RefreshWaterView supplies a new one.
     */
    private void restoreTextView() {
        mCustomView = null;
        textParamsLayout.HiddenLayout();
        textFontLayout.HiddenLayout();
    }

    View.OnClickListener OnWaterClickListener = new OnClickListener() {
        @Override
        public void onClick(View view) {
            // Runs the same two empty-field checks as HiddenLayout, in the same order, so the
            // toast appears before editing is turned off. Editing is ended only once both fields
            // hold text.
            if (view.getId() == R.id.confirm) {
                if (et_sValue.getText().toString().isEmpty()) {
                    Toast.makeText(mContext, R.string.tool_edit_serial_number_starting_value_hint, Toast.LENGTH_SHORT).show();
                } else {
                    if (et_eValue.getText().toString().isEmpty()) {
                        Toast.makeText(mContext, R.string.tool_edit_serial_number_increment_value_hint, Toast.LENGTH_SHORT).show();
                    } else {
                        if (mCustomView != null) {
                            mCustomView.getCustomViewAttribute().setEditing(false);
                        }
                        // HiddenLayout checks the fields again, then restores the tools and clears
                        // the view.
                        HiddenLayout();
                    }
                }
            }
        }
    };

    /**
     * A null view returns at once and leaves the fields and mCustomView unchanged.
     */
    public void RefreshWaterView(CustomView _CustomView) {
        if (_CustomView == null) return;
        // Assigned before the setText calls below, because each setText fires its field's
        // listener, which sends the loaded values to CreateWaterView for this view.
        this.mCustomView = _CustomView;
        mSValue = mCustomView.getCustomTextWaterAttribute().getSValue();
        mEValue = mCustomView.getCustomTextWaterAttribute().getEValue();
        mPrefix = mCustomView.getCustomTextWaterAttribute().getPrefix();
        mSuffix = mCustomView.getCustomTextWaterAttribute().getSuffix();
        if (mCustomView.getCustomTextWaterAttribute().getSValue() == "1" && mCustomView.getCustomTextWaterAttribute().getEValue() == "1"
                && mCustomView.getCustomTextWaterAttribute().getPrefix() == "" && mCustomView.getCustomTextWaterAttribute().getSuffix() == "") {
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
        // The text parameter panel is re-shown with the new view only when it is visible and the
        // number fields are not.
        if (textParamsLayout.isShown() && !waterParamsLayout.isShown()) {
            textParamsLayout.ShowLayout(_CustomView);
        }
        titleBar.setVisibility(View.VISIBLE);
    }

    /**
     * Puts the cursor at the end of each field's current text.
     */
    public void setWaterSelection() {
        et_sValue.setSelection(et_sValue.getText().toString().length());
        et_eValue.setSelection(et_eValue.getText().toString().length());
        et_prefix.setSelection(et_prefix.getText().toString().length());
        et_suffix.setSelection(et_suffix.getText().toString().length());
    }

    @Override
    public void ShowLayout() {
        super.ShowLayout();
        if (mISettingLayoutInterface != null)
            mISettingLayoutInterface.HiddenToolsAndTitleBar(false);
        // check fires the group listener only if the id differs from the button already checked,
        // and that listener picks the panel from the button's tag.
        mRadioGroup.check(R.id.keyboard);
        setWaterSelection();
    }

    @Override
    public void HiddenLayout() {
        // Validation comes before super.HiddenLayout, so an empty start or increment leaves the
        // panel fully open with only a toast.
        if (et_sValue.getText().toString().isEmpty()) {
            Toast.makeText(mContext, R.string.tool_edit_serial_number_starting_value_hint, Toast.LENGTH_SHORT).show();
            return;
        }
        if (et_eValue.getText().toString().isEmpty()) {
            Toast.makeText(mContext, R.string.tool_edit_serial_number_increment_value_hint, Toast.LENGTH_SHORT).show();
            return;
        }
        super.HiddenLayout();
        if (mISettingLayoutInterface != null)
            mISettingLayoutInterface.ShowToolsAndTitleBar();
        // Keyboard hiding and view clearing run only after a successful close.
        KeyboardManager.hideSoftKeyBoard((Activity) mContext);
        restoreTextView();
    }

    @Override
    public void SetParentViewTitleBarVisibility(boolean visibility) {
        // true shows the title bar and false removes it from layout (GONE).
        titleBar.setVisibility(visibility ? View.VISIBLE : View.GONE);
    }

    @Override
    public void SetTextAlign(CustomView _CustomView, Paint.Align textAlign) {
        // Each text-setting callback below forwards to mISettingTextInterface and does nothing
        // while it is null.
        if (mISettingTextInterface != null)
            mISettingTextInterface.TextSetAlign(_CustomView, textAlign);
    }

    @Override
    public void SetTextFontSize(CustomView _CustomView, float _fontSize, String _fontSizeName) {
        // The numeric size and its display name are passed through unchanged.
        if (mISettingTextInterface != null)
            mISettingTextInterface.TextSetFontSize(_CustomView, _fontSize, _fontSizeName);
    }

    @Override
    public void SetTextFont(CustomView _CustomView, String _textFontPath) {
        // Two overloads: this one takes a font file path, and the next takes a FontEntity.
        if (mISettingTextInterface != null)
            mISettingTextInterface.TextSetFont(_CustomView, _textFontPath);
    }

    @Override
    public void SetTextFont(CustomView _CustomView, FontEntity _fontEntity) {
        if (mISettingTextInterface != null)
            mISettingTextInterface.TextSetFont(_CustomView, _fontEntity);
    }

    @Override
    public void SetTextFontStyle(CustomView _CustomView, boolean textBold, boolean textItalic, boolean textUnderline, boolean textStrikethrough) {
        // All four style flags are sent together, so the caller must supply the current values of
        // the flags it is not changing.
        if (mISettingTextInterface != null)
            mISettingTextInterface.TextSetFontStyle(_CustomView, textBold, textItalic, textUnderline, textStrikethrough);
    }

    @Override
    public void SetTextIsShowByVertical(CustomView _CustomView, boolean _TextIsShowByVertical) {
        // Sets whether the element's text is laid out vertically.
        if (mISettingTextInterface != null)
            mISettingTextInterface.TextSetIsShowByVertical(_CustomView, _TextIsShowByVertical);
    }
}
