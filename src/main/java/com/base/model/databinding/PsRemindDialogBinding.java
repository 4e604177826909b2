/*
 * Gives typed access to the ps_remind_dialog layout, a LinearLayout root with a View and two
 * MediumBoldTextViews. Every inflate path ends in bind, which requires all three child ids and
 * throws NullPointerException naming the first absent one.
 */
package com.base.model.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.base.model.R;
import com.luck.picture.lib.widget.MediumBoldTextView;

public final class PsRemindDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View bottomLine;

  @NonNull
  public final MediumBoldTextView btnOk;

  @NonNull
  public final MediumBoldTextView tvContent;

  private PsRemindDialogBinding(@NonNull LinearLayout rootView, @NonNull View bottomLine,
      @NonNull MediumBoldTextView btnOk, @NonNull MediumBoldTextView tvContent) {
    this.rootView = rootView;
    this.bottomLine = bottomLine;
    this.btnOk = btnOk;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PsRemindDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PsRemindDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false, so the returned view is the layout root that bind casts,
    // not the parent. The parent still supplies layout params when given.
    View root = inflater.inflate(R.layout.ps_remind_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PsRemindDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bottom_line;
      View bottomLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.btnOk;
      // bottom_line was already found before this lookup runs. A missing btnOk here makes the
      // message name btnOk and leaves tv_content unchecked.
      MediumBoldTextView btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.tv_content;
      MediumBoldTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // The LinearLayout cast matches getRoot's return type and fails if bind is given any other
      // root type.
      return new PsRemindDialogBinding((LinearLayout) rootView, bottomLine, btnOk, tvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
