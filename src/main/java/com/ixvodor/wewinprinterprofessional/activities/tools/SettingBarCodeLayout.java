/*
 * Barcode editing panel placed over the label editor. refreshView loads a barcode, snapshots its
 * attributes and fills the text box while the text watcher is muted. From then on, each typed
 * change and each parameter change is forwarded at once to codeBarInterface(). The parameter
 * sub-panel calls back into this class through the ISettingCodeBarParamsInterface methods at the
 * end, which convert and forward the same way. HiddenLayout hands the snapshot and the barcode to
 * onFocusChange and then forgets both, so hiding a second time records nothing more.
 */
package com.ixvodor.wewinprinterprofessional.activities.tools;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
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
import com.ixvodor.views_editor_layout.utils.CreateCodeHelper;
import com.ixvodor.views_editor_layout.views.child_view.CustomAllAttributeManager;
import com.ixvodor.views_editor_layout.views.child_view.CustomView;
import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.activities.tools.impl.SettingCodeBarInterfaceImpl;

import java.util.HashMap;

/**
 * Barcode panel with two tabs: the content typed in the text box, and the barcode parameters
 * (type, text position and alignment, free zoom, quiet zone, width) of SettingBarCodeParamsLayout.
 * Every change goes out through ISettingCodeBarInterface; closing the panel records the edit as one
 * undo step.
 */
public class SettingBarCodeLayout extends SettingBaseLayout<ViewDataBinding, BaseViewModel, SettingCodeBarInterfaceImpl> implements ISettingCodeBarParamsInterface {
    private ISettingCodeBarInterface mISettingCodeBarInterface;
    private SettingBarCodeParamsLayout barCodeParamsLayout;
    private RadioGroup paramsRadioGroup;
    private RelativeLayout titleBar;
    private EditText textEdit;
    /**
     * Null before refreshView and after HiddenLayout; the text watcher, confirm and hide paths
     * check it before using it.
     */
    private CustomView mCustomView;
    /**
     * The barcode's attributes when the panel opened on it; compared on close for the undo step.
     */
    private HashMap<CustomView, CustomAllAttributeManager> originAttributes;
    /**
     * Set while the text box is filled from the barcode, so that is not sent back as an edit.
     */
    private boolean isRefreshing;

    public SettingBarCodeLayout(Context context) {
        this(context, null);
    }

    public SettingBarCodeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SettingBarCodeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // mContext is set before initView because initView inflates with it. The keyboard calls
        // cast it to Activity, so the panel needs an Activity context.
        this.mContext = context;
        initView();
    }

    public void setISettingCodeBarInterface(ISettingCodeBarInterface iSettingCodeBarInterface) {
        this.mISettingCodeBarInterface = iSettingCodeBarInterface;
    }

    /**
     * The panel's actions on the editor, made over the editor's steps manager.
     */
    @Override
    public SettingCodeBarInterfaceImpl createSettingBaseInterface() {
        return new SettingCodeBarInterfaceImpl(getViewStepsManager());
    }

    /**
     * Where the panel's changes go: the host set with setISettingCodeBarInterface, otherwise the panel's own
     * actions on the editor.
     */
    private ISettingCodeBarInterface codeBarInterface() {
        return mISettingCodeBarInterface != null ? mISettingCodeBarInterface : getSettingBaseInterface();
    }

    private void initView() {
        View rootView = LayoutInflater.from(mContext).inflate(R.layout.setting_barcode, this, true);
        titleBar = rootView.findViewById(R.id.titleBar);
        barCodeParamsLayout = rootView.findViewById(R.id.barCodeParamsLayout);
        // Registers this panel as the sub-panel's listener, so parameter changes arrive in the
        // SetBarCodeParams methods below.
        barCodeParamsLayout.setISettingCodeBarParamsInterface(this);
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
                // Skips text set by refreshView (isRefreshing), text typed with no barcode loaded,
                // and the case with no target. A scan set through applyScanResult does pass and is
                // sent.
                if (!isRefreshing && mCustomView != null && codeBarInterface() != null) {
                    codeBarInterface().BarCodeSetContent(mCustomView, s.toString());
                }
            }
        });
        paramsRadioGroup = rootView.findViewById(R.id.params_radio_group);
        paramsRadioGroup.setOnCheckedChangeListener((group, checkedId) -> showTab(checkedId));
        rootView.findViewById(R.id.confirm).setOnClickListener(v -> {
            if (mCustomView != null) {
                // The editing flag is cleared before HiddenLayout runs, because HiddenLayout sets
                // mCustomView to null.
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
            // Parameter tab: the text box is hidden and the keyboard closed before the sub-panel
            // is shown and loaded with the current barcode.
            textEdit.setVisibility(View.GONE);
            KeyboardManager.hideSoftKeyBoard((Activity) mContext);
            barCodeParamsLayout.setVisibility(View.VISIBLE);
            barCodeParamsLayout.ShowLayout(mCustomView);
        } else {
            barCodeParamsLayout.HiddenLayout();
            barCodeParamsLayout.setVisibility(View.GONE);
            textEdit.setVisibility(View.VISIBLE);
            textEdit.requestFocus();
            // The caret moves to the end of the content before the keyboard opens on the text box.
            textEdit.setSelection(textEdit.getText().length());
            KeyboardManager.showSoftKeyBoard((Activity) mContext, textEdit);
        }
        onTabChange();
    }

    /**
     * Loads a barcode into the panel: its content in the text box, its parameters in the
     * parameter tab. The width bounds come from the editor; the parameter tab reads the barcode's
     * own scale.
     */
    public void RefreshBarCodeView(CustomView customView, int minWidth, int maxWidth, int maxHeight) {
        // The width and height bounds are not used; only the barcode is passed on to refreshView.
        refreshView(customView);
    }

    /**
     * The panel opened for this barcode (null: nothing selected yet).
     */
    @Override
    public void refreshView(CustomView customView) {
        super.refreshView(customView);
        mCustomView = customView;
        // The snapshot is dropped first, so a null barcode leaves nothing for HiddenLayout to
        // record.
        originAttributes = null;
        titleBar.setVisibility(customView == null ? View.GONE : View.VISIBLE);
        if (customView == null) {
            return;
        }
        originAttributes = new HashMap<>();
        // The map is keyed by the barcode itself and holds exactly one entry.
        originAttributes.put(customView, customView.doCloneAllAttribute());
        isRefreshing = true;
        // The previous barcode's length filter is removed first, because setText runs input
        // filters and would cut content longer than the old type's limit. The new type's limit is
        // applied afterwards, in refreshMaxTextSize.
        textEdit.setFilters(new InputFilter[0]);
        textEdit.setText(customView.getCustomCodeAttribute().getCodeString());
        isRefreshing = false;
        refreshMaxTextSize();
        // check fires the tab listener only when the checked button changes, so showTab is also
        // called directly to show the text tab in every case.
        paramsRadioGroup.check(R.id.textParamsRadio);
        showTab(R.id.textParamsRadio);
    }

    /**
     * Content typed from a scan replaces the barcode's content.
     */
    public void applyScanResult(String code) {
        if (mCustomView == null || code == null) {
            return;
        }
        paramsRadioGroup.check(R.id.textParamsRadio);
        // isRefreshing is false here, so the watcher forwards the scan. setText applies the length
        // filter, so a 15-digit scan on an EAN-13 barcode keeps only its first 13 digits.
        textEdit.setText(code);
        textEdit.setSelection(textEdit.getText().length());
    }

    /**
     * Limits the text box to what the barcode's type can hold: the fixed-length types (EAN, UPC,
     * ITF-14) get their digit count with the check digit, the others no limit.
     */
    public void refreshMaxTextSize() {
        if (mCustomView == null) {
            return;
        }
        int maxLength = maxContentLength(mCustomView.getCustomCodeBarAttribute().getShowBarCodeFormatType());
        // A length of 0 empties the filter array, which means no limit. Filters act only on new
        // input, so text that is already longer is not cut when the type changes.
        textEdit.setFilters(maxLength > 0 ? new InputFilter[]{new InputFilter.LengthFilter(maxLength)} : new InputFilter[0]);
    }

    private static int maxContentLength(CreateCodeHelper.ShowBarCodeFormatType formatType) {
        // A barcode with no type set gets no limit.
        if (formatType == null) {
            return 0;
        }
        switch (formatType) {
            case Ean13:
                return 13;
            case Ean8:
            // EAN-8 and UPC-E share the 8-character limit.
            case UpcE:
                return 8;
            case UpcA:
                return 12;
            case Itf14:
                return 14;
            default:
                return 0;
        }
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
        barCodeParamsLayout.HiddenLayout();
        // The undo step is recorded only if refreshView loaded a barcode. The snapshot and barcode
        // are then cleared, so a second hide records nothing more.
        if (mCustomView != null && originAttributes != null && codeBarInterface() != null) {
            codeBarInterface().onFocusChange(originAttributes, mCustomView);
        }
        originAttributes = null;
        mCustomView = null;
    }

    @Override
    public void SetBarCodeParamsType(CustomView customView, CreateCodeHelper.ShowBarCodeFormatType barCodeFormatType) {
        if (codeBarInterface() != null) {
            codeBarInterface().BarCodeSetType(customView, barCodeFormatType);
        }
        // The limit follows the newly chosen type; for example, switching to UPC-A caps further
        // typing at 12 characters.
        refreshMaxTextSize();
    }

    @Override
    public void SetBarCodeParamsContentPosition(CustomView customView, BarCodeShowType barCodeShowType) {
        if (codeBarInterface() != null) {
            // The sub-panel's enum is mapped by constant name, so both enums must keep the same
            // names or valueOf throws IllegalArgumentException.
            codeBarInterface().BarCodeSetContentPosition(customView,
                    ISettingCodeBarInterface.SetBarCodeShowType.valueOf(barCodeShowType.name()));
        }
    }

    @Override
    public void SetBarCodeParamsContentAlign(CustomView customView, BarCodeAlignType barCodeAlignType) {
        if (codeBarInterface() != null) {
            codeBarInterface().BarCodeSetContentAlign(customView,
                    ISettingCodeBarInterface.SetBarCodeAlignType.valueOf(barCodeAlignType.name()));
        }
    }

    @Override
    public void SetBarCodeParamsFreeZoom(CustomView customView, boolean isCheck) {
        if (codeBarInterface() != null) {
            codeBarInterface().BarCodeSetFreeZoom(customView, isCheck);
        }
    }

    @Override
    public void SetBarCodeParamsAntiWhite(CustomView customView, boolean isCheck) {
        if (codeBarInterface() != null) {
            codeBarInterface().BarCodeSetWhite(customView, isCheck);
        }
    }

    @Override
    public void SetBarCodeParamsScaleWidth(CustomView customView, int progress) {
        if (codeBarInterface() != null) {
            codeBarInterface().BarCodeSetScaleWidth(customView, progress);
        }
    }

    @Override
    public void setBarCodeTextSize(CustomView customView, int process, boolean fromUser) {
        if (codeBarInterface() != null) {
            // The value and the fromUser flag are passed through unchanged.
            codeBarInterface().setBarCodeTextSize(customView, process, fromUser);
        }
    }
}
