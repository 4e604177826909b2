/*
 * Binds the ad_save_named layout: the same save form as ad_save, plus a cover button and a
 * cover-history label, under a LinearLayout root. inflate builds the view tree and hands it to
 * bind. bind resolves all seven children in one pass and fails fast on the first absent one, so a
 * constructed binding always holds every view. The fields are final and set only in the private
 * constructor, so one binding maps to exactly one inflated tree.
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

public final class AdSaveNamedBinding implements ViewBinding {
  /**
   * Returned by getRoot; the other fields are all descendants of this view.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnCover;

  @NonNull
  public final Button btnSaveAs;

  @NonNull
  public final EditText etSaveName;

  @NonNull
  public final RelativeLayout relativeLayoutSaveTitle;

  @NonNull
  public final TextView tvCoverHistory;

  @NonNull
  public final TextView tvSaveName;

  private AdSaveNamedBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnCover, @NonNull Button btnSaveAs, @NonNull EditText etSaveName,
      @NonNull RelativeLayout relativeLayoutSaveTitle, @NonNull TextView tvCoverHistory,
      @NonNull TextView tvSaveName) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnCover = btnCover;
    this.btnSaveAs = btnSaveAs;
    this.etSaveName = etSaveName;
    this.relativeLayoutSaveTitle = relativeLayoutSaveTitle;
    this.tvCoverHistory = tvCoverHistory;
    this.tvSaveName = tvSaveName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdSaveNamedBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root's layout params come from its own
    // XML, and the caller decides where the view goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdSaveNamedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps root pointing at the inflated layout itself rather
    // than at the parent, which bind relies on.
    View root = inflater.inflate(R.layout.ad_save_named, parent, false);
    if (attachToParent) {
      // The view is added only after inflation, and only when asked, which requires parent to be
      // non-null in that case.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdSaveNamedBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its resource name can be reported.
    int id;
    missingId: {
      // Order matters only for reporting. If both btn_cover and tv_coverHistory were absent, the
      // exception would name btn_cover, since it is checked third and tv_coverHistory sixth.
      id = R.id.btn_cancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_cover;
      Button btnCover = ViewBindings.findChildViewById(rootView, id);
      if (btnCover == null) {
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

      id = R.id.tv_coverHistory;
      TextView tvCoverHistory = ViewBindings.findChildViewById(rootView, id);
      if (tvCoverHistory == null) {
        break missingId;
      }

      id = R.id.tv_saveName;
      TextView tvSaveName = ViewBindings.findChildViewById(rootView, id);
      if (tvSaveName == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed; the cast requires the layout root to be a
      // LinearLayout.
      return new AdSaveNamedBinding((LinearLayout) rootView, btnCancel, btnCover, btnSaveAs,
          etSaveName, relativeLayoutSaveTitle, tvCoverHistory, tvSaveName);
    }
    // Converts the numeric id of the first absent view into its package-qualified resource name
    // for a readable error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
