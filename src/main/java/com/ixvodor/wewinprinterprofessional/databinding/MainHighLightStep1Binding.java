/*
 * Holds direct references to the children of the main_high_light_step_1 layout, the first
 * highlight page: two images, a bottom LinearLayout and five text views. Both inflate overloads
 * build the view tree and pass its root to bind, and bind can also wrap a tree inflated elsewhere.
 * bind resolves the eight IDs in a fixed order and gives up at the first one not found, so a
 * binding object exists only when every field is non-null.
 */
package com.ixvodor.wewinprinterprofessional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvodor.wewinprinterprofessional.R;

/**
 * 高亮提示第一页
 */
public final class MainHighLightStep1Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView image3;

  @NonNull
  public final ImageView imageOne;

  @NonNull
  public final LinearLayout layoutBottom;

  @NonNull
  public final TextView textBottom1;

  @NonNull
  public final TextView textBottom2;

  @NonNull
  public final TextView textInfo;

  @NonNull
  public final TextView textJump;

  @NonNull
  public final TextView textMain;

  private MainHighLightStep1Binding(@NonNull RelativeLayout rootView, @NonNull ImageView image3,
      @NonNull ImageView imageOne, @NonNull LinearLayout layoutBottom,
      @NonNull TextView textBottom1, @NonNull TextView textBottom2, @NonNull TextView textInfo,
      @NonNull TextView textJump, @NonNull TextView textMain) {
    this.rootView = rootView;
    this.image3 = image3;
    this.imageOne = imageOne;
    this.layoutBottom = layoutBottom;
    this.textBottom1 = textBottom1;
    this.textBottom2 = textBottom2;
    this.textInfo = textInfo;
    this.textJump = textJump;
    this.textMain = textMain;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainHighLightStep1Binding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root gets no container layout params and stays detached until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainHighLightStep1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the root's layout params are resolved against it; the false flag
    // keeps the inflater from attaching, and the addView below attaches only on request.
    View root = inflater.inflate(R.layout.main_high_light_step_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainHighLightStep1Binding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labelled block with id still set to the ID being
    // searched, so the code after the block can name it. For example, if image_3 and image_one are
    // found but layout_bottom is not, id equals R.id.layout_bottom at the break and the exception
    // names that resource.
    missingId: {
      id = R.id.image_3;
      ImageView image3 = ViewBindings.findChildViewById(rootView, id);
      if (image3 == null) {
        break missingId;
      }

      id = R.id.image_one;
      ImageView imageOne = ViewBindings.findChildViewById(rootView, id);
      if (imageOne == null) {
        break missingId;
      }

      id = R.id.layout_bottom;
      LinearLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.text_bottom_1;
      TextView textBottom1 = ViewBindings.findChildViewById(rootView, id);
      if (textBottom1 == null) {
        break missingId;
      }

      id = R.id.text_bottom_2;
      TextView textBottom2 = ViewBindings.findChildViewById(rootView, id);
      if (textBottom2 == null) {
        break missingId;
      }

      id = R.id.text_info;
      TextView textInfo = ViewBindings.findChildViewById(rootView, id);
      if (textInfo == null) {
        break missingId;
      }

      id = R.id.text_jump;
      TextView textJump = ViewBindings.findChildViewById(rootView, id);
      if (textJump == null) {
        break missingId;
      }

      id = R.id.text_main;
      TextView textMain = ViewBindings.findChildViewById(rootView, id);
      if (textMain == null) {
        break missingId;
      }

      // Reached only after all eight lookups returned views.
      return new MainHighLightStep1Binding((RelativeLayout) rootView, image3, imageOne,
          layoutBottom, textBottom1, textBottom2, textInfo, textJump, textMain);
    }
    // getResourceName turns the integer ID into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
