/*
 * Gives typed references to the setting_code_qrcode layout, including a SettingCodeQRParamsLayout,
 * an EditText, and two TabRadioButtons alongside a RadioGroup. Views are produced the same way as
 * in the other bindings. inflate builds the tree, bind finds all eight children by id in a fixed
 * order, and the private constructor stores them only when none is missing. A missing view aborts
 * bind with a NullPointerException naming its id.
 */
package com.ixvodor.wewinprinterprofessional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvodor.TabRadioButton.TabRadioButton;
import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.activities.tools.SettingCodeQRParamsLayout;

public final class SettingCodeQrcodeBinding implements ViewBinding {
    /**
     * Private root; bind casts it to RelativeLayout, so the layout's top element must be one.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TabRadioButton codeParamsRadio;

    @NonNull
    public final RelativeLayout confirm;

    @NonNull
    public final RadioGroup paramsRadioGroup;

    /**
     * Typed as the custom SettingCodeQRParamsLayout. The view with this id must be that class or a
     * subclass, or the assignment in bind throws ClassCastException.
     */
    @NonNull
    public final SettingCodeQRParamsLayout qrCodeParamsLayout;

    @NonNull
    public final EditText textEdit;

    /**
     * Held as a plain View, so callers get only View methods on it without a cast.
     */
    @NonNull
    public final View textParamsLine;

    @NonNull
    public final TabRadioButton textParamsRadio;

    @NonNull
    public final RelativeLayout titleBar;

    /**
     * Private and called only from bind once every argument is known to be non-null; it just
     * stores the references.
     */
    private SettingCodeQrcodeBinding(@NonNull RelativeLayout rootView,
            @NonNull TabRadioButton codeParamsRadio, @NonNull RelativeLayout confirm,
            @NonNull RadioGroup paramsRadioGroup,
            @NonNull SettingCodeQRParamsLayout qrCodeParamsLayout, @NonNull EditText textEdit,
            @NonNull View textParamsLine, @NonNull TabRadioButton textParamsRadio,
            @NonNull RelativeLayout titleBar) {
        this.rootView = rootView;
        this.codeParamsRadio = codeParamsRadio;
        this.confirm = confirm;
        this.paramsRadioGroup = paramsRadioGroup;
        this.qrCodeParamsLayout = qrCodeParamsLayout;
        this.textEdit = textEdit;
        this.textParamsLine = textParamsLine;
        this.textParamsRadio = textParamsRadio;
        this.titleBar = titleBar;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SettingCodeQrcodeBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root is neither attached nor given parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SettingCodeQrcodeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false keeps the returned view as the layout root; parent only lends its
        // layout params.
        View root = inflater.inflate(R.layout.setting_code_qrcode, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SettingCodeQrcodeBinding bind(@NonNull View rootView) {
        // A failed lookup breaks out of the block with the id of the missing view.
        int id;
        missingId: {
            // The order fixes which id is reported when more than one is absent: codeParamsRadio
            // is checked first and titleBar last.
            id = R.id.codeParamsRadio;
            TabRadioButton codeParamsRadio = ViewBindings.findChildViewById(rootView, id);
            if (codeParamsRadio == null) {
                break missingId;
            }

            id = R.id.confirm;
            RelativeLayout confirm = ViewBindings.findChildViewById(rootView, id);
            if (confirm == null) {
                break missingId;
            }

            id = R.id.params_radio_group;
            RadioGroup paramsRadioGroup = ViewBindings.findChildViewById(rootView, id);
            if (paramsRadioGroup == null) {
                break missingId;
            }

            id = R.id.qrCodeParamsLayout;
            // The generic lookup infers its type from this variable, so the class check against
            // SettingCodeQRParamsLayout happens at this assignment.
            SettingCodeQRParamsLayout qrCodeParamsLayout = ViewBindings.findChildViewById(rootView, id);
            if (qrCodeParamsLayout == null) {
                break missingId;
            }

            id = R.id.textEdit;
            EditText textEdit = ViewBindings.findChildViewById(rootView, id);
            if (textEdit == null) {
                break missingId;
            }

            id = R.id.text_params_line;
            // Any view satisfies this lookup, so only absence, not the view's class, can fail it.
            View textParamsLine = ViewBindings.findChildViewById(rootView, id);
            if (textParamsLine == null) {
                break missingId;
            }

            id = R.id.textParamsRadio;
            TabRadioButton textParamsRadio = ViewBindings.findChildViewById(rootView, id);
            if (textParamsRadio == null) {
                break missingId;
            }

            id = R.id.titleBar;
            RelativeLayout titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            // Reached only when all eight lookups succeeded. A root that is not a RelativeLayout
            // throws ClassCastException here.
            return new SettingCodeQrcodeBinding((RelativeLayout) rootView, codeParamsRadio, confirm,
                    paramsRadioGroup, qrCodeParamsLayout, textEdit, textParamsLine, textParamsRadio,
                    titleBar);
        }
        // id holds the lookup that failed, for example R.id.textEdit if the EditText is absent,
        // and its resource name becomes part of the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
