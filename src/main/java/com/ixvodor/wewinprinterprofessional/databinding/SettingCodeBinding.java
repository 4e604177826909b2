/*
 * Binds the setting_code layout, whose LinearLayout root carries two buttons. Only the two buttons
 * are looked up. codeAddLayout is the root itself, so getRoot() and codeAddLayout return the same
 * object. inflate creates the tree and passes it to bind, which throws a NullPointerException
 * naming the first button it cannot find.
 */
package com.ixvodor.wewinprinterprofessional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvodor.wewinprinterprofessional.R;

public final class SettingCodeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button addBarCodeButton;

    @NonNull
    public final Button addQrCodeButton;

    /**
     * Same object as rootView, not a separate child found by id.
     */
    @NonNull
    public final LinearLayout codeAddLayout;

    private SettingCodeBinding(@NonNull LinearLayout rootView, @NonNull Button addBarCodeButton,
            @NonNull Button addQrCodeButton, @NonNull LinearLayout codeAddLayout) {
        this.rootView = rootView;
        this.addBarCodeButton = addBarCodeButton;
        this.addQrCodeButton = addQrCodeButton;
        this.codeAddLayout = codeAddLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SettingCodeBinding inflate(@NonNull LayoutInflater inflater) {
        // Leaves the root unattached and without parent layout params; the caller adds it to a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SettingCodeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the returned view is the layout root; attaching, when asked
        // for, happens below and needs a non-null parent.
        View root = inflater.inflate(R.layout.setting_code, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SettingCodeBinding bind(@NonNull View rootView) {
        // A failed lookup breaks out of the block with the id of the missing view.
        int id;
        missingId: {
            // addBarCodeButton is checked before addQrCodeButton, so if both are missing only
            // addBarCodeButton is named.
            id = R.id.addBarCodeButton;
            Button addBarCodeButton = ViewBindings.findChildViewById(rootView, id);
            if (addBarCodeButton == null) {
                break missingId;
            }

            id = R.id.addQrCodeButton;
            Button addQrCodeButton = ViewBindings.findChildViewById(rootView, id);
            if (addQrCodeButton == null) {
                break missingId;
            }

            // No lookup and no null check, because the root is reused. The cast throws
            // ClassCastException if the root is not a LinearLayout.
            LinearLayout codeAddLayout = (LinearLayout) rootView;

            return new SettingCodeBinding((LinearLayout) rootView, addBarCodeButton,
                    addQrCodeButton, codeAddLayout);
        }
        // Only the two button ids can reach here, since codeAddLayout never breaks out of the
        // block.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
