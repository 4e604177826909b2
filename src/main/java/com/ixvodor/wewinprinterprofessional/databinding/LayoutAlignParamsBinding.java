/*
 * Binds the align-params layout, R.layout.layout_align_params, by looking up sixteen child views
 * by ID and keeping them in public final fields, so callers reach them without searching the tree
 * again. Both inflate overloads inflate the layout unattached, optionally add it to the parent,
 * and then pass the root to bind. bind resolves the IDs in a fixed order, and the first missing
 * one stops the lookup with a NullPointerException that names that resource. The root view must be
 * a FrameLayout, because bind casts it before building the object.
 */
package com.ixvodor.wewinprinterprofessional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvodor.wewinprinterprofessional.R;

public final class LayoutAlignParamsBinding implements ViewBinding {
    /**
     * Root of the layout and the value getRoot returns; bind's cast is what makes it a
     * FrameLayout.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final LinearLayout layoutEquid;

    @NonNull
    public final RadioGroup layoutTitleGroup;

    @NonNull
    public final RadioButton radioAlignLabel;

    @NonNull
    public final RadioButton radioAlignObject;

    @NonNull
    public final TextView textAlignBottom;

    @NonNull
    public final TextView textAlignEquidHorizontal;

    @NonNull
    public final TextView textAlignEquidVertical;

    @NonNull
    public final TextView textAlignHorizontal;

    @NonNull
    public final TextView textAlignLeft;

    /**
     * The four move fields carry the text prefix but are ImageView, so they take images, not text.
     */
    @NonNull
    public final ImageView textAlignMoveDown;

    @NonNull
    public final ImageView textAlignMoveLeft;

    @NonNull
    public final ImageView textAlignMoveRight;

    @NonNull
    public final ImageView textAlignMoveUp;

    @NonNull
    public final TextView textAlignRight;

    @NonNull
    public final TextView textAlignTop;

    @NonNull
    public final TextView textAlignVertical;

    /**
     * Only bind calls this, and only after every lookup has returned non-null, so no field of a
     * built binding is ever null.
     */
    private LayoutAlignParamsBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout layoutEquid,
            @NonNull RadioGroup layoutTitleGroup, @NonNull RadioButton radioAlignLabel,
            @NonNull RadioButton radioAlignObject, @NonNull TextView textAlignBottom,
            @NonNull TextView textAlignEquidHorizontal, @NonNull TextView textAlignEquidVertical,
            @NonNull TextView textAlignHorizontal, @NonNull TextView textAlignLeft,
            @NonNull ImageView textAlignMoveDown, @NonNull ImageView textAlignMoveLeft,
            @NonNull ImageView textAlignMoveRight, @NonNull ImageView textAlignMoveUp,
            @NonNull TextView textAlignRight, @NonNull TextView textAlignTop,
            @NonNull TextView textAlignVertical) {
        this.rootView = rootView;
        this.layoutEquid = layoutEquid;
        this.layoutTitleGroup = layoutTitleGroup;
        this.radioAlignLabel = radioAlignLabel;
        this.radioAlignObject = radioAlignObject;
        this.textAlignBottom = textAlignBottom;
        this.textAlignEquidHorizontal = textAlignEquidHorizontal;
        this.textAlignEquidVertical = textAlignEquidVertical;
        this.textAlignHorizontal = textAlignHorizontal;
        this.textAlignLeft = textAlignLeft;
        this.textAlignMoveDown = textAlignMoveDown;
        this.textAlignMoveLeft = textAlignMoveLeft;
        this.textAlignMoveRight = textAlignMoveRight;
        this.textAlignMoveUp = textAlignMoveUp;
        this.textAlignRight = textAlignRight;
        this.textAlignTop = textAlignTop;
        this.textAlignVertical = textAlignVertical;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutAlignParamsBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the root's layout parameters from XML are not resolved against any
        // container, and the view stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutAlignParamsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so inflate returns the layout's own root and not the
        // parent, which is what bind needs. When attachToParent is true, the view is added by
        // hand, and parent must then be non-null or addView fails.
        View root = inflater.inflate(R.layout.layout_align_params, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutAlignParamsBinding bind(@NonNull View rootView) {
        // Set before each lookup, so after a break it still holds the ID that was not found.
        int id;
        // Each failed lookup breaks out of this labeled block to the throw below it; reaching the
        // return means all sixteen views were found.
        missingId: {
            id = R.id.layout_equid;
            // findChildViewById searches below rootView for the ID and returns null when nothing
            // matches, which the check after it turns into a break.
            LinearLayout layoutEquid = ViewBindings.findChildViewById(rootView, id);
            if (layoutEquid == null) {
                break missingId;
            }

            id = R.id.layout_title_group;
            RadioGroup layoutTitleGroup = ViewBindings.findChildViewById(rootView, id);
            if (layoutTitleGroup == null) {
                break missingId;
            }

            id = R.id.radio_align_label;
            RadioButton radioAlignLabel = ViewBindings.findChildViewById(rootView, id);
            if (radioAlignLabel == null) {
                break missingId;
            }

            id = R.id.radio_align_object;
            RadioButton radioAlignObject = ViewBindings.findChildViewById(rootView, id);
            if (radioAlignObject == null) {
                break missingId;
            }

            id = R.id.text_align_bottom;
            TextView textAlignBottom = ViewBindings.findChildViewById(rootView, id);
            if (textAlignBottom == null) {
                break missingId;
            }

            id = R.id.text_align_equid_horizontal;
            TextView textAlignEquidHorizontal = ViewBindings.findChildViewById(rootView, id);
            if (textAlignEquidHorizontal == null) {
                break missingId;
            }

            id = R.id.text_align_equid_vertical;
            TextView textAlignEquidVertical = ViewBindings.findChildViewById(rootView, id);
            if (textAlignEquidVertical == null) {
                break missingId;
            }

            id = R.id.text_align_horizontal;
            TextView textAlignHorizontal = ViewBindings.findChildViewById(rootView, id);
            if (textAlignHorizontal == null) {
                break missingId;
            }

            id = R.id.text_align_left;
            TextView textAlignLeft = ViewBindings.findChildViewById(rootView, id);
            if (textAlignLeft == null) {
                break missingId;
            }

            // The four move IDs resolve to ImageView, so a layout that gave them another view type
            // would not match these declarations.
            id = R.id.text_align_move_down;
            ImageView textAlignMoveDown = ViewBindings.findChildViewById(rootView, id);
            if (textAlignMoveDown == null) {
                break missingId;
            }

            id = R.id.text_align_move_left;
            ImageView textAlignMoveLeft = ViewBindings.findChildViewById(rootView, id);
            if (textAlignMoveLeft == null) {
                break missingId;
            }

            id = R.id.text_align_move_right;
            ImageView textAlignMoveRight = ViewBindings.findChildViewById(rootView, id);
            if (textAlignMoveRight == null) {
                break missingId;
            }

            id = R.id.text_align_move_up;
            ImageView textAlignMoveUp = ViewBindings.findChildViewById(rootView, id);
            if (textAlignMoveUp == null) {
                break missingId;
            }

            id = R.id.text_align_right;
            TextView textAlignRight = ViewBindings.findChildViewById(rootView, id);
            if (textAlignRight == null) {
                break missingId;
            }

            id = R.id.text_align_top;
            TextView textAlignTop = ViewBindings.findChildViewById(rootView, id);
            if (textAlignTop == null) {
                break missingId;
            }

            id = R.id.text_align_vertical;
            TextView textAlignVertical = ViewBindings.findChildViewById(rootView, id);
            if (textAlignVertical == null) {
                break missingId;
            }

            // A root that is not a FrameLayout throws ClassCastException here, after every child
            // lookup has already succeeded.
            return new LayoutAlignParamsBinding((FrameLayout) rootView, layoutEquid,
                    layoutTitleGroup, radioAlignLabel, radioAlignObject, textAlignBottom,
                    textAlignEquidHorizontal, textAlignEquidVertical, textAlignHorizontal,
                    textAlignLeft, textAlignMoveDown, textAlignMoveLeft, textAlignMoveRight,
                    textAlignMoveUp, textAlignRight, textAlignTop, textAlignVertical);
        }
        // For example, if only text_align_top is absent, every lookup through text_align_right
        // succeeds and id equals R.id.text_align_top. The message then ends with the full resource
        // name, in the form package:id/text_align_top.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
