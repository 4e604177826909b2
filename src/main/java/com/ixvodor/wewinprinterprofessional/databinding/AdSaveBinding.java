/*
 * Binds the views of the ad_save layout to final typed fields: a LinearLayout root with two
 * buttons, a name field, a title container and two labels. Both inflate overloads end in bind,
 * which finds every child by id before the private constructor runs. An instance therefore exists
 * only when all six views were found, and each field stays non-null for its whole life. Callers
 * attach or show getRoot and use the fields to read the entered name and wire the buttons.
 */
package com.ixvodor.wewinprinterprofessional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvodor.wewinprinterprofessional.R;

public final class AdSaveBinding implements ViewBinding {
  /**
   * Private, so the root is reached only through getRoot, which returns it already typed as
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnSaveAs;

  @NonNull
  public final EditText etSaveName;

  @NonNull
  public final RelativeLayout relativeLayoutSaveTitle;

  @NonNull
  public final TextView tvSaveName;

  @NonNull
  public final TextView tvSaveTitle;

  private AdSaveBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnSaveAs, @NonNull EditText etSaveName,
      @NonNull RelativeLayout relativeLayoutSaveTitle, @NonNull TextView tvSaveName,
      @NonNull TextView tvSaveTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnSaveAs = btnSaveAs;
    this.etSaveName = etSaveName;
    this.relativeLayoutSaveTitle = relativeLayoutSaveTitle;
    this.tvSaveName = tvSaveName;
    this.tvSaveTitle = tvSaveTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdSaveBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached, so the
    // caller must add getRoot somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdSaveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout params here. Attaching is left to the addView below, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.ad_save, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdSaveBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its resource name can be reported.
    int id;
    missingId: {
      // Views are searched beneath rootView in this fixed order. When several are absent, the
      // message names only the first, for example btn_cancel ahead of btn_saveAs.
      id = R.id.btn_cancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_saveAs;
      Button btnSaveAs = ViewBindings.findChildViewById(rootView, id);
      if (btnSaveAs == null) {
        break missingId;
      }

      id = R.id.et_saveName;
      EditText etSaveName = ViewBindings.findChildViewById(rootView, id);
      if (etSaveName == null) {
        break missingId;
      }

      id = R.id.relativeLayout_saveTitle;
      RelativeLayout relativeLayoutSaveTitle = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayoutSaveTitle == null) {
        break missingId;
      }

      id = R.id.tv_saveName;
      TextView tvSaveName = ViewBindings.findChildViewById(rootView, id);
      if (tvSaveName == null) {
        break missingId;
      }

      id = R.id.tv_saveTitle;
      TextView tvSaveTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSaveTitle == null) {
        break missingId;
      }

      // The cast requires the layout root itself to be a LinearLayout; any other root type throws
      // ClassCastException rather than the missing-view error.
      return new AdSaveBinding((LinearLayout) rootView, btnCancel, btnSaveAs, etSaveName,
          relativeLayoutSaveTitle, tvSaveName, tvSaveTitle);
    }
    // id still holds the lookup that failed, so its full resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
