/*
 * Gives typed access to the setting_code_barcode_params_tip layout: a RelativeLayout root with
 * five buttons, an ImageView and a LinearLayout found beneath it. It follows the same flow as the
 * other bindings here. inflate ends in bind, and bind resolves each child by id before the private
 * constructor stores them. If any of the seven lookups returns null, bind stops at that id and
 * throws a NullPointerException naming it.
 */
package com.ixvodor.wewinprinterprofessional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvodor.wewinprinterprofessional.R;

public final class SettingCodeBarcodeParamsTipBinding implements ViewBinding {
    /**
     * Private root; bind requires it to be a RelativeLayout and throws ClassCastException
     * otherwise.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * codeTypeA through codeTypeE are five separate lookups with no grouping in this class, so any
     * logic that treats them as a set lives with the caller.
     */
    @NonNull
    public final Button codeTypeA;

    @NonNull
    public final Button codeTypeB;

    @NonNull
    public final Button codeTypeC;

    @NonNull
    public final Button codeTypeD;

    @NonNull
    public final Button codeTypeE;

    @NonNull
    public final ImageView tipConnectedArrow;

    @NonNull
    public final LinearLayout tipConnectedContent;

    /**
     * Only bind calls this, and only after every lookup has succeeded.
     */
    private SettingCodeBarcodeParamsTipBinding(@NonNull RelativeLayout rootView,
            @NonNull Button codeTypeA, @NonNull Button codeTypeB, @NonNull Button codeTypeC,
            @NonNull Button codeTypeD, @NonNull Button codeTypeE,
            @NonNull ImageView tipConnectedArrow, @NonNull LinearLayout tipConnectedContent) {
        this.rootView = rootView;
        this.codeTypeA = codeTypeA;
        this.codeTypeB = codeTypeB;
        this.codeTypeC = codeTypeC;
        this.codeTypeD = codeTypeD;
        this.codeTypeE = codeTypeE;
        this.tipConnectedArrow = tipConnectedArrow;
        this.tipConnectedContent = tipConnectedContent;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SettingCodeBarcodeParamsTipBinding inflate(@NonNull LayoutInflater inflater) {
        // Leaves the root unattached and without layout params from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SettingCodeBarcodeParamsTipBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the parent's layout params apply to the
        // root, while the returned view stays the layout root.
        View root = inflater.inflate(R.layout.setting_code_barcode_params_tip, parent, false);
        if (attachToParent) {
            // Needs a non-null parent: with attachToParent true and a null parent, this call
            // throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SettingCodeBarcodeParamsTipBinding bind(@NonNull View rootView) {
        // A failed lookup breaks out of the block with the id of the missing view.
        int id;
        missingId: {
            // Checked in declaration order, A to E, then the arrow and content views. The first
            // absent view is the one reported.
            id = R.id.codeTypeA;
            Button codeTypeA = ViewBindings.findChildViewById(rootView, id);
            if (codeTypeA == null) {
                break missingId;
            }

            id = R.id.codeTypeB;
            Button codeTypeB = ViewBindings.findChildViewById(rootView, id);
            if (codeTypeB == null) {
                break missingId;
            }

            id = R.id.codeTypeC;
            Button codeTypeC = ViewBindings.findChildViewById(rootView, id);
            if (codeTypeC == null) {
                break missingId;
            }

            id = R.id.codeTypeD;
            Button codeTypeD = ViewBindings.findChildViewById(rootView, id);
            if (codeTypeD == null) {
                break missingId;
            }

            id = R.id.codeTypeE;
            Button codeTypeE = ViewBindings.findChildViewById(rootView, id);
            if (codeTypeE == null) {
                break missingId;
            }

            id = R.id.tipConnectedArrow;
            ImageView tipConnectedArrow = ViewBindings.findChildViewById(rootView, id);
            if (tipConnectedArrow == null) {
                break missingId;
            }

            id = R.id.tipConnectedContent;
            LinearLayout tipConnectedContent = ViewBindings.findChildViewById(rootView, id);
            if (tipConnectedContent == null) {
                break missingId;
            }

            // Only reached when all seven views were found. A root that is not a RelativeLayout
            // fails here with ClassCastException.
            return new SettingCodeBarcodeParamsTipBinding((RelativeLayout) rootView, codeTypeA,
                    codeTypeB, codeTypeC, codeTypeD, codeTypeE, tipConnectedArrow,
                    tipConnectedContent);
        }
        // id names the lookup that broke out. For example, if codeTypeC is missing, id equals
        // R.id.codeTypeC and its resource name goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
