/*
 * Edits a 2D code element. The panel loads a code view, fills a text box with its content, and
 * uses a radio group to switch between that box and the parameter panel. The soft keyboard is
 * shown only on the text tab. Typed text and each parameter callback go to codeQRInterface(),
 * which prefers a receiver set by the host and otherwise uses the base layout's
 * SettingCodeQRInterfaceImpl. refreshView stores a snapshot of the code's attributes. HiddenLayout
 * hands that snapshot and the edited view to onFocusChange and then clears both, so each opening
 * is matched by at most one recorded change.
 */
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
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.ixvodor.views_editor_layout.enums.EditorEnum;
import com.ixvodor.views_editor_layout.views.child_view.CustomAllAttributeManager;
import com.ixvodor.views_editor_layout.views.child_view.CustomView;
import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.activities.tools.impl.SettingCodeQRInterfaceImpl;

import java.util.HashMap;

/**
 * 2D code panel with two tabs: the content typed in the text box, and the code parameters (type,
 * error correction, logo, free zoom, quiet zone) of SettingQRCodeParamsLayout. Every change goes
 * out through ISettingCodeQRInterface; closing the panel records the edit as one undo step.
 */
public class SettingQRCodeLayout extends SettingBaseLayout<ViewDataBinding, BaseViewModel, SettingCodeQRInterfaceImpl> implements ISettingCodeQRParamsInterface {
    /**
     * Optional receiver set by the host; while it is null, codeQRInterface() uses the base
     * layout's own implementation.
     */
    private ISettingCodeQRInterface mISettingCodeQRInterface;
    private SettingQRCodeParamsLayout qrCodeParamsLayout;
    private RadioGroup paramsRadioGroup;
    private RelativeLayout titleBar;
    private EditText textEdit;
    private CustomView mCustomView;
    /**
     * The code's attributes when the panel opened on it; compared on close for the undo step.
     */
    private HashMap<CustomView, CustomAllAttributeManager> originAttributes;
    /**
     * Set while the text box is filled from the code, so that is not sent back as an edit.
     */
    private boolean isRefreshing;

    public SettingQRCodeLayout(Context context) {
        this(context, null);
    }

    public SettingQRCodeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SettingQRCodeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The keyboard calls cast mContext to Activity, so the panel needs an Activity context.
        this.mContext = context;
        initView();
    }

    public void setISettingCodeQRInterface(ISettingCodeQRInterface iSettingCodeQRInterface) {
        this.mISettingCodeQRInterface = iSettingCodeQRInterface;
    }

    /**
     * The panel's actions on the editor, made over the editor's steps manager.
     */
    @Override
    public SettingCodeQRInterfaceImpl createSettingBaseInterface() {
        return new SettingCodeQRInterfaceImpl(getViewStepsManager());
    }

    /**
     * Where the panel's changes go: the host set with setISettingCodeQRInterface, otherwise the panel's own
     * actions on the editor.
     */
    private ISettingCodeQRInterface codeQRInterface() {
        // Evaluated on every call, so a receiver set later is used from then on.
        return mISettingCodeQRInterface != null ? mISettingCodeQRInterface : getSettingBaseInterface();
    }

    private void initView() {
        // Inflated into this layout, so the lookups below find the panel's own children.
        View rootView = LayoutInflater.from(mContext).inflate(R.layout.setting_qrcode, this, true);
        titleBar = rootView.findViewById(R.id.titleBar);
        qrCodeParamsLayout = rootView.findViewById(R.id.qrCodeParamsLayout);
        qrCodeParamsLayout.setISettingCodeQRParamsInterface(this);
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
                // The guard skips the load done by refreshView and any typing while no code is
                // selected; every other change sends the full text as the new content.
                if (!isRefreshing && mCustomView != null && codeQRInterface() != null) {
                    codeQRInterface().QRCodeSetContent(mCustomView, s.toString());
                }
            }
        });
        paramsRadioGroup = rootView.findViewById(R.id.params_radio_group);
        paramsRadioGroup.setOnCheckedChangeListener((group, checkedId) -> showTab(checkedId));
        // Editing is ended before HiddenLayout, because HiddenLayout sets mCustomView to null; the
        // host hears of the confirm last.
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
        // Only the parameter tab id shows the parameter panel; any other id, including the text
        // tab, shows the text box and keyboard.
        if (checkedId == R.id.codeParamsRadio) {
            textEdit.setVisibility(View.GONE);
            KeyboardManager.hideSoftKeyBoard((Activity) mContext);
            qrCodeParamsLayout.setVisibility(View.VISIBLE);
            qrCodeParamsLayout.ShowLayout(mCustomView);
        } else {
            // The parameter panel's own HiddenLayout runs each time the text tab is shown, not
            // only when the whole panel closes.
            qrCodeParamsLayout.HiddenLayout();
            qrCodeParamsLayout.setVisibility(View.GONE);
            textEdit.setVisibility(View.VISIBLE);
            textEdit.requestFocus();
            textEdit.setSelection(textEdit.getText().length());
            KeyboardManager.showSoftKeyBoard((Activity) mContext, textEdit);
        }
        onTabChange();
    }

    /**
     * Loads a 2D code into the panel: its content in the text box, its parameters in the parameter
     * tab, which opens first when the code's parameters are being edited.
     */
    public void RefreshQRCodeView(CustomView customView, boolean isEditingCodeParams) {
        refreshView(customView);
        // refreshView has already switched to the text tab, so this second switch overrides it
        // when code parameters are being edited.
        if (customView != null && isEditingCodeParams) {
            paramsRadioGroup.check(R.id.codeParamsRadio);
            showTab(R.id.codeParamsRadio);
        }
    }

    /**
     * The panel opened for this code (null: nothing selected yet).
     */
    @Override
    public void refreshView(CustomView customView) {
        super.refreshView(customView);
        mCustomView = customView;
        // Cleared before the null check, so reopening with no code leaves no earlier snapshot for
        // HiddenLayout to record.
        originAttributes = null;
        titleBar.setVisibility(customView == null ? View.GONE : View.VISIBLE);
        if (customView == null) {
            return;
        }
        originAttributes = new HashMap<>();
        // The map is keyed by the view and holds the result of doCloneAllAttribute, taken before
        // any edit in this session, for onFocusChange to compare against on close.
        originAttributes.put(customView, customView.doCloneAllAttribute());
        isRefreshing = true;
        textEdit.setText(customView.getCustomCodeAttribute().getCodeString());
        isRefreshing = false;
        // check() fires only on a change of checked id, so showTab is also called directly to be
        // sure the text tab and keyboard appear.
        paramsRadioGroup.check(R.id.textParamsRadio);
        showTab(R.id.textParamsRadio);
    }

    /**
     * Content typed from a scan replaces the code's content.
     */
    public void applyScanResult(String code) {
        // A scan with no open code or a null result is ignored.
        if (mCustomView == null || code == null) {
            return;
        }
        // The text tab is made visible first. setText then fires the watcher with isRefreshing
        // false, so the scanned content reaches the code just as typing would.
        paramsRadioGroup.check(R.id.textParamsRadio);
        textEdit.setText(code);
        textEdit.setSelection(textEdit.getText().length());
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
        qrCodeParamsLayout.HiddenLayout();
        // The snapshot and the current view go to onFocusChange only if the panel was opened on a
        // code.
        if (mCustomView != null && originAttributes != null && codeQRInterface() != null) {
            codeQRInterface().onFocusChange(originAttributes, mCustomView);
        }
        // Both are cleared so a second HiddenLayout, for example after confirm, finds nothing and
        // records no second step.
        originAttributes = null;
        mCustomView = null;
    }

    @Override
    public void SetQRCodeParamsType(CustomView customView, EditorEnum.CodeType codeType) {
        if (codeQRInterface() != null) {
            codeQRInterface().QRCodeSetType(customView, codeType);
        }
    }

    @Override
    public void SetQRCodeParamsFaultTolerance(CustomView customView, ErrorCorrectionLevel level) {
        if (codeQRInterface() != null) {
            codeQRInterface().QRCodeSetFaultTolerance(customView, level);
        }
    }

    @Override
    public void SetQRCodeParamsAntiWhite(CustomView customView, boolean isWhite) {
        if (codeQRInterface() != null) {
            codeQRInterface().QRCodeSetWhite(customView, isWhite);
        }
    }

    @Override
    public void SetQRCodeParamsFreeZoom(CustomView customView, boolean isOpenFreeZoom) {
        if (codeQRInterface() != null) {
            codeQRInterface().QRCodeSetFreeZoom(customView, isOpenFreeZoom);
        }
    }

    @Override
    public void SetQRCodeParamsScaleWidth(CustomView customView, int scaleWidth) {
        if (codeQRInterface() != null) {
            codeQRInterface().QRCodeSetScaleWidth(customView, scaleWidth);
        }
    }

    @Override
    public void SetQRCodeSetLogo(CustomView customView) {
        if (codeQRInterface() != null) {
            codeQRInterface().QRCodeSetLogo(customView);
        }
    }

    @Override
    public void SetQRCodeTitleBarVisibility(boolean isShowTitleBar) {
        // Lets the parameter panel show or hide this panel's title bar.
        titleBar.setVisibility(isShowTitleBar ? View.VISIBLE : View.GONE);
    }
}
