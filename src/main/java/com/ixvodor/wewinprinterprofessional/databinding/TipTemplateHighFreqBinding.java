/*
 * Binds the tip_template_high_freq layout and exposes its RelativeLayout root and its four
 * required children as typed, non-null fields. inflate builds the tree and passes it to bind. bind
 * fetches the children in a fixed order and stops at the first one that is absent, naming it in
 * the exception. A caller that holds the binding can then reach all four views without further
 * lookups.
 */
package com.ixvodor.wewinprinterprofessional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvodor.wewinprinterprofessional.R;

/**
 * 高频模板提示
 */
public final class TipTemplateHighFreqBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * 更多模板
   */
  @NonNull
  public final RelativeLayout moreTemplate;

  /**
   * 模板列表
   */
  @NonNull
  public final ListView templateList;

  /**
   * 箭头指向
   */
  @NonNull
  public final ImageView tipArrow;

  /**
   * 提示内容
   */
  @NonNull
  public final LinearLayout tipContent;

  /**
   * Private so bind is the only way in, which guarantees every argument was found in the tree.
   */
  private TipTemplateHighFreqBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout moreTemplate, @NonNull ListView templateList,
      @NonNull ImageView tipArrow, @NonNull LinearLayout tipContent) {
    this.rootView = rootView;
    this.moreTemplate = moreTemplate;
    this.templateList = templateList;
    this.tipArrow = tipArrow;
    this.tipContent = tipContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TipTemplateHighFreqBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TipTemplateHighFreqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToParent is false lets the inflater apply the parent's layout
    // params without adding the root; attaching happens just below and needs a non-null parent.
    View root = inflater.inflate(R.layout.tip_template_high_freq, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TipTemplateHighFreqBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its ID into id before it searches. If templateList is absent,
    // moreTemplate was found but the message names templateList.
    missingId: {
      id = R.id.moreTemplate;
      RelativeLayout moreTemplate = ViewBindings.findChildViewById(rootView, id);
      if (moreTemplate == null) {
        break missingId;
      }

      id = R.id.templateList;
      ListView templateList = ViewBindings.findChildViewById(rootView, id);
      if (templateList == null) {
        break missingId;
      }

      id = R.id.tipArrow;
      ImageView tipArrow = ViewBindings.findChildViewById(rootView, id);
      if (tipArrow == null) {
        break missingId;
      }

      id = R.id.tipContent;
      LinearLayout tipContent = ViewBindings.findChildViewById(rootView, id);
      if (tipContent == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed; the root must be a RelativeLayout or the cast
      // throws.
      return new TipTemplateHighFreqBinding((RelativeLayout) rootView, moreTemplate, templateList,
          tipArrow, tipContent);
    }
    // Shared failure path for every break above; it throws rather than returning a partial
    // binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
