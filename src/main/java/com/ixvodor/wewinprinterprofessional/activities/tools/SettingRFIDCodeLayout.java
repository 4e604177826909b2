package com.ixvodor.wewinprinterprofessional.activities.tools;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.base.model.binding.viewmodel.BaseViewModel;
import com.base.model.keyboard.KeyboardManager;
import com.ixvodor.views_editor_layout.enums.EditorEnum;
import com.ixvodor.views_editor_layout.views.child_view.CustomAllAttributeManager;
import com.ixvodor.views_editor_layout.views.child_view.CustomView;
import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.activities.tools.impl.SettingCodeRFIDInterfaceImpl;

import java.util.HashMap;

/**
 * RFID panel with two tabs: the content to write to the tag, typed in the text box, and where and
 * how it is stored (SettingRFIDCodeParamsLayout). Every change goes out through
 * ISettingCodeRFIDInterface; the delete button removes the RFID content from the label; closing the
 * panel records the edit as one undo step.
 */
public class SettingRFIDCodeLayout extends SettingBaseLayout<ViewDataBinding, BaseViewModel, SettingCodeRFIDInterfaceImpl> implements ISettingCodeRFIDParamsInterface {
    private ISettingCodeRFIDInterface mISettingCodeRFIDInterface;
    private SettingRFIDCodeParamsLayout rfidCodeParamsLayout;
    private RadioGroup paramsRadioGroup;
    private RelativeLayout titleBar;
    private EditText textEdit;
    private CustomView mCustomView;
    /**
     * The RFID content's attributes when the panel opened on it; compared on close for the undo step.
     */
    private HashMap<CustomView, CustomAllAttributeManager> originAttributes;
    /**
     * Set while the text box is filled from the label, so that is not sent back as an edit.
     */
    private boolean isRefreshing;

    public SettingRFIDCodeLayout(Context context) {
        this(context, null);
    }

    public SettingRFIDCodeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SettingRFIDCodeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        initView();
    }

    public void setISettingCodeRFIDInterface(ISettingCodeRFIDInterface iSettingCodeRFIDInterface) {
        this.mISettingCodeRFIDInterface = iSettingCodeRFIDInterface;
    }

    /**
     * The panel's actions on the editor, made over the editor's steps manager.
     */
    @Override
    public SettingCodeRFIDInterfaceImpl createSettingBaseInterface() {
        return new SettingCodeRFIDInterfaceImpl(getViewStepsManager());
    }

    /**
     * Where the panel's changes go: the host set with setISettingCodeRFIDInterface, otherwise the panel's own
     * actions on the editor.
     */
    private ISettingCodeRFIDInterface codeRFIDInterface() {
        return mISettingCodeRFIDInterface != null ? mISettingCodeRFIDInterface : getSettingBaseInterface();
    }

    private void initView() {
        View rootView = LayoutInflater.from(mContext).inflate(R.layout.setting_code_rfidcode, this, true);
        titleBar = rootView.findViewById(R.id.titleBar);
        rfidCodeParamsLayout = rootView.findViewById(R.id.rfidCodeParamsLayout);
        rfidCodeParamsLayout.setISettingCodeRFIDParamsInterface(this);
        rootView.findViewById(R.id.deleteRfidRadio).setOnClickListener(v -> {
            // The RFID content is removed from the label, so there is nothing left to record.
            originAttributes = null;
            mCustomView = null;
            if (codeRFIDInterface() != null) {
                codeRFIDInterface().DeleteRFIDCode();
            }
            HiddenLayout();
        });
        textEdit = rootView.findViewById(R.id.textEdit);
        textEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!isRefreshing && codeRFIDInterface() != null) {
                    codeRFIDInterface().CreateRFIDCode(mCustomView, s.toString());
                }
            }
        });
        paramsRadioGroup = rootView.findViewById(R.id.params_radio_group);
        paramsRadioGroup.setOnCheckedChangeListener((group, checkedId) -> showTab(checkedId));
        rootView.findViewById(R.id.confirm).setOnClickListener(v -> {
            if (mCustomView != null) {
                mCustomView.getCustomViewAttribute().setEditing(false);
            }
            HiddenLayout();
            if (mISettingLayoutInterface != null) {
                mISettingLayoutInterface.onConfirmClick();
            }
        });
    }

    private void showTab(int checkedId) {
        if (checkedId == R.id.codeParamsRadio) {
            textEdit.setVisibility(View.GONE);
            KeyboardManager.hideSoftKeyBoard((Activity) mContext);
            rfidCodeParamsLayout.setVisibility(View.VISIBLE);
            rfidCodeParamsLayout.ShowLayout(mCustomView);
        } else {
            rfidCodeParamsLayout.HiddenLayout();
            rfidCodeParamsLayout.setVisibility(View.GONE);
            textEdit.setVisibility(View.VISIBLE);
            textEdit.requestFocus();
            textEdit.setSelection(textEdit.getText().length());
            KeyboardManager.showSoftKeyBoard((Activity) mContext, textEdit);
        }
        onTabChange();
    }

    /**
     * Loads the label's RFID content into the panel; with none yet, typing creates it.
     */
    public void RefreshRFIDCodeView(CustomView customView) {
        refreshView(customView);
    }

    /**
     * The panel opened for this code (null: nothing selected yet).
     */
    @Override
    public void refreshView(CustomView customView) {
        super.refreshView(customView);
        mCustomView = customView;
        originAttributes = null;
        titleBar.setVisibility(customView == null ? View.GONE : View.VISIBLE);
        if (customView == null) {
            isRefreshing = true;
            textEdit.setText("");
            isRefreshing = false;
            paramsRadioGroup.check(R.id.textParamsRadio);
            showTab(R.id.textParamsRadio);
            return;
        }
        originAttributes = new HashMap<>();
        originAttributes.put(customView, customView.doCloneAllAttribute());
        isRefreshing = true;
        textEdit.setText(customView.getCustomRfidAttribute().getRfidString());
        isRefreshing = false;
        paramsRadioGroup.check(R.id.textParamsRadio);
        showTab(R.id.textParamsRadio);
    }

    @Override
    public void ShowLayout() {
        super.ShowLayout();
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
        KeyboardManager.hideSoftKeyBoard((Activity) mContext);
        rfidCodeParamsLayout.HiddenLayout();
        if (mCustomView != null && originAttributes != null && codeRFIDInterface() != null) {
            codeRFIDInterface().onFocusChange(originAttributes, mCustomView);
        }
        originAttributes = null;
        mCustomView = null;
    }

    @Override
    public void SetRFIDStorageLocation(CustomView customView, EditorEnum.RFIDStorageLocation rfidStorageLocation) {
        if (codeRFIDInterface() != null) {
            codeRFIDInterface().SetRFIDStorageLocation(customView, rfidStorageLocation);
        }
    }

    @Override
    public void SetRFIDStorageDataType(CustomView customView, EditorEnum.RFIDStorageDataType rfidStorageDataType) {
        if (codeRFIDInterface() != null) {
            codeRFIDInterface().SetRFIDStorageDataType(customView, rfidStorageDataType);
        }
    }
}
