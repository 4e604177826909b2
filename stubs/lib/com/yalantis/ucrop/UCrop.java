// Stand-in for uCrop of PictureSelector (com.yalantis.ucrop), which the registry does not serve: only the members this app calls.
package com.yalantis.ucrop;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

/**
 * Opens UCropActivity to crop one image into a destination Uri. The answer comes back to the
 * fragment under the request code: RESULT_OK with the output Uri and size in the extras that
 * PictureSelector's Crop reads, or Crop.RESULT_CROP_ERROR with the error.
 */
public class UCrop {

    static final String EXTRA_INPUT_URI = "com.yalantis.ucrop.InputUri";
    static final String EXTRA_OUTPUT_URI = "com.yalantis.ucrop.OutputUri";
    static final String EXTRA_OPTIONS = "com.yalantis.ucrop.Options";

    /** The loader of the crop screen to come; an activity cannot be handed an object in its intent. */
    static UCropImageEngine imageEngine;

    private final Intent intent = new Intent();

    private UCrop(Uri source, Uri destination) {
        intent.putExtra(EXTRA_INPUT_URI, source);
        intent.putExtra(EXTRA_OUTPUT_URI, destination);
    }

    /** dataSource lists the images picked together with source; only source is cropped here. */
    public static UCrop of(Uri source, Uri destination, ArrayList<String> dataSource) {
        return new UCrop(source, destination);
    }

    public UCrop withOptions(Options options) {
        intent.putExtra(EXTRA_OPTIONS, options.bundle);
        return this;
    }

    public void setImageEngine(UCropImageEngine engine) {
        imageEngine = engine;
    }

    public void start(Context context, Fragment fragment, int requestCode) {
        intent.setClass(context, UCropActivity.class);
        fragment.startActivityForResult(intent, requestCode);
    }

    public static class Options {
        static final String ASPECT_X = "aspectX";
        static final String ASPECT_Y = "aspectY";
        static final String HIDE_BOTTOM_CONTROLS = "hideBottomControls";
        static final String DARK_STATUS_BAR_ICONS = "darkStatusBarIcons";
        static final String TOOLBAR_COLOR = "toolbarColor";
        static final String STATUS_BAR_COLOR = "statusBarColor";
        static final String TOOLBAR_WIDGET_COLOR = "toolbarWidgetColor";
        static final String FREE_STYLE = "freeStyle";

        final Bundle bundle = new Bundle();

        /** Fixes the crop frame to x:y. */
        public void withAspectRatio(float x, float y) {
            bundle.putFloat(ASPECT_X, x);
            bundle.putFloat(ASPECT_Y, y);
        }

        /** Hides the rotation wheel under the image. */
        public void setHideBottomControls(boolean hide) {
            bundle.putBoolean(HIDE_BOTTOM_CONTROLS, hide);
        }

        /** Dark (black) status bar icons instead of light ones. */
        public void isDarkStatusBarBlack(boolean black) {
            bundle.putBoolean(DARK_STATUS_BAR_ICONS, black);
        }

        public void setToolbarColor(int color) {
            bundle.putInt(TOOLBAR_COLOR, color);
        }

        public void setStatusBarColor(int color) {
            bundle.putInt(STATUS_BAR_COLOR, color);
        }

        public void setToolbarWidgetColor(int color) {
            bundle.putInt(TOOLBAR_WIDGET_COLOR, color);
        }

        /** Lets the user drag the crop frame's corners. */
        public void setFreeStyleCropEnabled(boolean enabled) {
            bundle.putBoolean(FREE_STYLE, enabled);
        }
    }
}
