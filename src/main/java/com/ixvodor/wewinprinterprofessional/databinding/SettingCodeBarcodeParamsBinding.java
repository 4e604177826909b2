/*
 * Holds typed references to the views of the setting_code_barcode_params layout, so callers can
 * reach them without repeated lookups. Callers either use one of the two inflate methods, which
 * both end in bind, or call bind directly on a view tree they already have. bind looks up each of
 * the seventeen child views by id in a fixed order and builds the instance only when every one is
 * found. The first missing id ends the search and is reported in a NullPointerException. All
 * fields are final, so each public field refers to the same view for the life of the instance.
 */
package com.ixvodor.wewinprinterprofessional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvodor.TabRadioButton.TabRadioButton;
import com.ixvodor.wewinprinterprofessional.R;

public final class SettingCodeBarcodeParamsBinding implements ViewBinding {
    /**
     * The inflated root, kept private and exposed only through getRoot. bind casts it to
     * RelativeLayout, so the layout's top-level element must be one.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Each public field below is non-null once construction succeeds, because bind throws before
     * calling the constructor if any lookup returns null.
     */
    @NonNull
    public final TabRadioButton alignMiddleRadio;

    /**
     * alignRadioGroup and the TabRadioButton fields around it are each found by id on their own.
     * bind does not check that the buttons sit inside this group.
     */
    @NonNull
    public final RadioGroup alignRadioGroup;

    @NonNull
    public final TabRadioButton alignTileRadio;

    @NonNull
    public final RelativeLayout antiWhiteLayout;

    @NonNull
    public final LinearLayout barCodeParamsLayout;

    @NonNull
    public final CheckBox codeFreeZoomRadio;

    @NonNull
    public final CheckBox codeSetWhiteRadio;

    @NonNull
    public final TextView codeTypeButton;

    @NonNull
    public final RelativeLayout codeTypeLayout;

    /**
     * Bound only as a view: its range and progress come from the layout or from callers, not from
     * this class.
     */
    @NonNull
    public final SeekBar codeZoomSeekBar;

    @NonNull
    public final RelativeLayout freeZoomLayout;

    @NonNull
    public final TabRadioButton positionDownRadio;

    @NonNull
    public final TabRadioButton positionNoneRadio;

    @NonNull
    public final RadioGroup positionRadioGroup;

    @NonNull
    public final ImageView seekBarMaxView;

    @NonNull
    public final ImageView seekBarMinView;

    @NonNull
    public final TextView seekBarTips;

    /**
     * Private so instances come only from bind, which has already proved every argument non-null.
     * It only stores references and does no lookup of its own.
     */
    private SettingCodeBarcodeParamsBinding(@NonNull RelativeLayout rootView,
            @NonNull TabRadioButton alignMiddleRadio, @NonNull RadioGroup alignRadioGroup,
            @NonNull TabRadioButton alignTileRadio, @NonNull RelativeLayout antiWhiteLayout,
            @NonNull LinearLayout barCodeParamsLayout, @NonNull CheckBox codeFreeZoomRadio,
            @NonNull CheckBox codeSetWhiteRadio, @NonNull TextView codeTypeButton,
            @NonNull RelativeLayout codeTypeLayout, @NonNull SeekBar codeZoomSeekBar,
            @NonNull RelativeLayout freeZoomLayout, @NonNull TabRadioButton positionDownRadio,
            @NonNull TabRadioButton positionNoneRadio, @NonNull RadioGroup positionRadioGroup,
            @NonNull ImageView seekBarMaxView, @NonNull ImageView seekBarMinView,
            @NonNull TextView seekBarTips) {
        this.rootView = rootView;
        this.alignMiddleRadio = alignMiddleRadio;
        this.alignRadioGroup = alignRadioGroup;
        this.alignTileRadio = alignTileRadio;
        this.antiWhiteLayout = antiWhiteLayout;
        this.barCodeParamsLayout = barCodeParamsLayout;
        this.codeFreeZoomRadio = codeFreeZoomRadio;
        this.codeSetWhiteRadio = codeSetWhiteRadio;
        this.codeTypeButton = codeTypeButton;
        this.codeTypeLayout = codeTypeLayout;
        this.codeZoomSeekBar = codeZoomSeekBar;
        this.freeZoomLayout = freeZoomLayout;
        this.positionDownRadio = positionDownRadio;
        this.positionNoneRadio = positionNoneRadio;
        this.positionRadioGroup = positionRadioGroup;
        this.seekBarMaxView = seekBarMaxView;
        this.seekBarMinView = seekBarMinView;
        this.seekBarTips = seekBarTips;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        // Returns the same view that was passed to bind, so it is either the view inflate created
        // or the one the caller supplied.
        return rootView;
    }

    @NonNull
    public static SettingCodeBarcodeParamsBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root gets no layout params from a container and is
        // attached nowhere. The caller must add getRoot() to a container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SettingCodeBarcodeParamsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false, so parent only supplies layout params. Attaching happens
        // separately below, which keeps the returned view equal to the layout root rather than the
        // parent that LayoutInflater would return when attaching.
        View root = inflater.inflate(R.layout.setting_code_barcode_params, parent, false);
        if (attachToParent) {
            // Runs only when attachToParent is true, and then parent must be non-null or this call
            // throws NullPointerException.
            parent.addView(root);
        }
        // bind sees the same tree whether or not it was attached, so the lookups and failure
        // behaviour are identical on both paths.
        return bind(root);
    }

    @NonNull
    public static SettingCodeBarcodeParamsBinding bind(@NonNull View rootView) {
        // A failed lookup breaks out of the block with the id of the missing view.
        int id;
        missingId: {
            // Lookups run in this order, so when several views are missing only the first in the
            // sequence is named in the error. A view that exists but has the wrong class fails
            // with ClassCastException at its assignment instead of taking the break path.
            id = R.id.alignMiddleRadio;
            TabRadioButton alignMiddleRadio = ViewBindings.findChildViewById(rootView, id);
            if (alignMiddleRadio == null) {
                break missingId;
            }

            id = R.id.align_radio_group;
            RadioGroup alignRadioGroup = ViewBindings.findChildViewById(rootView, id);
            if (alignRadioGroup == null) {
                break missingId;
            }

            id = R.id.alignTileRadio;
            TabRadioButton alignTileRadio = ViewBindings.findChildViewById(rootView, id);
            if (alignTileRadio == null) {
                break missingId;
            }

            id = R.id.antiWhiteLayout;
            RelativeLayout antiWhiteLayout = ViewBindings.findChildViewById(rootView, id);
            if (antiWhiteLayout == null) {
                break missingId;
            }

            id = R.id.barCodeParamsLayout;
            LinearLayout barCodeParamsLayout = ViewBindings.findChildViewById(rootView, id);
            if (barCodeParamsLayout == null) {
                break missingId;
            }

            id = R.id.codeFreeZoomRadio;
            CheckBox codeFreeZoomRadio = ViewBindings.findChildViewById(rootView, id);
            if (codeFreeZoomRadio == null) {
                break missingId;
            }

            id = R.id.codeSetWhiteRadio;
            CheckBox codeSetWhiteRadio = ViewBindings.findChildViewById(rootView, id);
            if (codeSetWhiteRadio == null) {
                break missingId;
            }

            id = R.id.codeTypeButton;
            TextView codeTypeButton = ViewBindings.findChildViewById(rootView, id);
            if (codeTypeButton == null) {
                break missingId;
            }

            id = R.id.codeTypeLayout;
            RelativeLayout codeTypeLayout = ViewBindings.findChildViewById(rootView, id);
            if (codeTypeLayout == null) {
                break missingId;
            }

            id = R.id.codeZoomSeekBar;
            SeekBar codeZoomSeekBar = ViewBindings.findChildViewById(rootView, id);
            if (codeZoomSeekBar == null) {
                break missingId;
            }

            id = R.id.freeZoomLayout;
            RelativeLayout freeZoomLayout = ViewBindings.findChildViewById(rootView, id);
            if (freeZoomLayout == null) {
                break missingId;
            }

            id = R.id.positionDownRadio;
            TabRadioButton positionDownRadio = ViewBindings.findChildViewById(rootView, id);
            if (positionDownRadio == null) {
                break missingId;
            }

            id = R.id.positionNoneRadio;
            TabRadioButton positionNoneRadio = ViewBindings.findChildViewById(rootView, id);
            if (positionNoneRadio == null) {
                break missingId;
            }

            id = R.id.position_radio_group;
            RadioGroup positionRadioGroup = ViewBindings.findChildViewById(rootView, id);
            if (positionRadioGroup == null) {
                break missingId;
            }

            id = R.id.seekBarMaxView;
            ImageView seekBarMaxView = ViewBindings.findChildViewById(rootView, id);
            if (seekBarMaxView == null) {
                break missingId;
            }

            id = R.id.seekBarMinView;
            ImageView seekBarMinView = ViewBindings.findChildViewById(rootView, id);
            if (seekBarMinView == null) {
                break missingId;
            }

            id = R.id.seekBarTips;
            TextView seekBarTips = ViewBindings.findChildViewById(rootView, id);
            if (seekBarTips == null) {
                break missingId;
            }

            // Reached only after all seventeen lookups return non-null. The cast throws
            // ClassCastException if rootView is not a RelativeLayout.
            return new SettingCodeBarcodeParamsBinding((RelativeLayout) rootView, alignMiddleRadio,
                    alignRadioGroup, alignTileRadio, antiWhiteLayout, barCodeParamsLayout,
                    codeFreeZoomRadio, codeSetWhiteRadio, codeTypeButton, codeTypeLayout,
                    codeZoomSeekBar, freeZoomLayout, positionDownRadio, positionNoneRadio,
                    positionRadioGroup, seekBarMaxView, seekBarMinView, seekBarTips);
        }
        // id still holds the last id tried, which is the one that failed. getResourceName turns it
        // into a readable package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view surfaces as an unchecked NullPointerException, so a layout mismatch fails
        // at bind time rather than at the first use of a field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
