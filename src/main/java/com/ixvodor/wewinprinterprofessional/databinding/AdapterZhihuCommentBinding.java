/*
 * Binds the adapter_zhihu_comment layout, a RelativeLayout root holding an avatar image, a delete
 * button and two text views. The inflate overloads build the tree and pass it to bind. bind looks
 * up the four children by id and builds the binding only when all are present, otherwise it throws
 * naming the first absent id. Fields are final and non-null, so callers can set the avatar and
 * texts and hook btnDel without null checks.
 */
package com.ixvodor.wewinprinterprofessional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvodor.wewinprinterprofessional.R;

public final class AdapterZhihuCommentBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout; getRoot returns it unchanged.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final Button btnDel;

  @NonNull
  public final TextView comment;

  @NonNull
  public final TextView name;

  private AdapterZhihuCommentBinding(@NonNull RelativeLayout rootView, @NonNull ImageView avatar,
      @NonNull Button btnDel, @NonNull TextView comment, @NonNull TextView name) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.btnDel = btnDel;
    this.comment = comment;
    this.name = name;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterZhihuCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is detached and sized only by its own XML layout attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterZhihuCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while not attaching lets the root take layout params that match the
    // parent's type, without adding it yet.
    View root = inflater.inflate(R.layout.adapter_zhihu_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterZhihuCommentBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its resource name can be reported.
    int id;
    missingId: {
      // Checked first, so a layout lacking several of these ids reports avatar before btnDel,
      // comment or name.
      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.btnDel;
      Button btnDel = ViewBindings.findChildViewById(rootView, id);
      if (btnDel == null) {
        break missingId;
      }

      id = R.id.comment;
      TextView comment = ViewBindings.findChildViewById(rootView, id);
      if (comment == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a RelativeLayout.
      return new AdapterZhihuCommentBinding((RelativeLayout) rootView, avatar, btnDel, comment,
          name);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
