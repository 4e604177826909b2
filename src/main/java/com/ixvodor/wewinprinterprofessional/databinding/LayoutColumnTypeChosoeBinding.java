/*
 * Builds a typed holder for the column type chooser layout, which contains a grid, close and
 * confirm images, several checkboxes and radio groups, and nested linear sections. Callers either
 * inflate the layout through one of the inflate overloads or pass an already inflated root to
 * bind. Both paths end in bind, which looks up every required child by ID in a fixed order. bind
 * then hands all of them to the private constructor, so a returned instance always has every field
 * set. If any child is absent, bind throws instead of returning a partial holder.
 */
package com.ixvodor.wewinprinterprofessional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvodor.wewinprinterprofessional.R;

public final class LayoutColumnTypeChosoeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton buttonRfidClose;

  @NonNull
  public final GridView gridBarcode;

  @NonNull
  public final ImageView imageClose;

  @NonNull
  public final ImageView imageOk;

  /**
   * Not looked up by ID: bind assigns the root view itself here, so this and rootView are one
   * instance.
   */
  @NonNull
  public final RelativeLayout layoutBase;

  @NonNull
  public final LinearLayout layoutCode;

  @NonNull
  public final LinearLayout layoutQrcode;

  @NonNull
  public final LinearLayout layoutRfid;

  @NonNull
  public final LinearLayout layoutRfidData;

  @NonNull
  public final LinearLayout layoutRfidTypeTips;

  @NonNull
  public final RadioButton radioAscii;

  @NonNull
  public final RadioButton radioDatacode;

  @NonNull
  public final RadioGroup radioGroupQr;

  @NonNull
  public final RadioGroup radioGroupRfid;

  @NonNull
  public final RadioButton radioHex;

  @NonNull
  public final RadioButton radioPdfcode;

  @NonNull
  public final RadioButton radioQrcode;

  @NonNull
  public final CheckBox typeBarcode;

  @NonNull
  public final CheckBox typeBarcodeArrow;

  @NonNull
  public final CheckBox typeQrcode;

  @NonNull
  public final CheckBox typeQrcodeArrow;

  @NonNull
  public final CheckBox typeRfid;

  @NonNull
  public final CheckBox typeRfidArrow;

  @NonNull
  public final CheckBox typeText;

  private LayoutColumnTypeChosoeBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton buttonRfidClose, @NonNull GridView gridBarcode,
      @NonNull ImageView imageClose, @NonNull ImageView imageOk,
      @NonNull RelativeLayout layoutBase, @NonNull LinearLayout layoutCode,
      @NonNull LinearLayout layoutQrcode, @NonNull LinearLayout layoutRfid,
      @NonNull LinearLayout layoutRfidData, @NonNull LinearLayout layoutRfidTypeTips,
      @NonNull RadioButton radioAscii, @NonNull RadioButton radioDatacode,
      @NonNull RadioGroup radioGroupQr, @NonNull RadioGroup radioGroupRfid,
      @NonNull RadioButton radioHex, @NonNull RadioButton radioPdfcode,
      @NonNull RadioButton radioQrcode, @NonNull CheckBox typeBarcode,
      @NonNull CheckBox typeBarcodeArrow, @NonNull CheckBox typeQrcode,
      @NonNull CheckBox typeQrcodeArrow, @NonNull CheckBox typeRfid,
      @NonNull CheckBox typeRfidArrow, @NonNull CheckBox typeText) {
    this.rootView = rootView;
    this.buttonRfidClose = buttonRfidClose;
    this.gridBarcode = gridBarcode;
    this.imageClose = imageClose;
    this.imageOk = imageOk;
    this.layoutBase = layoutBase;
    this.layoutCode = layoutCode;
    this.layoutQrcode = layoutQrcode;
    this.layoutRfid = layoutRfid;
    this.layoutRfidData = layoutRfidData;
    this.layoutRfidTypeTips = layoutRfidTypeTips;
    this.radioAscii = radioAscii;
    this.radioDatacode = radioDatacode;
    this.radioGroupQr = radioGroupQr;
    this.radioGroupRfid = radioGroupRfid;
    this.radioHex = radioHex;
    this.radioPdfcode = radioPdfcode;
    this.radioQrcode = radioQrcode;
    this.typeBarcode = typeBarcode;
    this.typeBarcodeArrow = typeBarcodeArrow;
    this.typeQrcode = typeQrcode;
    this.typeQrcodeArrow = typeQrcodeArrow;
    this.typeRfid = typeRfid;
    this.typeRfidArrow = typeRfidArrow;
    this.typeText = typeText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Satisfies ViewBinding; callers typically pass this to setContentView or add it to a
    // container.
    return rootView;
  }

  @NonNull
  public static LayoutColumnTypeChosoeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutColumnTypeChosoeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false and attaches by hand below, because LayoutInflater returns the parent
    // rather than the inflated view when it attaches, and bind needs the inflated root; the parent
    // is still passed so the root's layout params are built for it.
    View root = inflater.inflate(R.layout.layout_column_type_chosoe, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutColumnTypeChosoeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labelled block lets every failed lookup jump straight to the error code after it, while
    // the success path returns from inside the block.
    missingId: {
      // id is updated before each lookup so that, after a break, it still names the view that was
      // not found; because the checks run in this order, only the first missing ID is reported.
      id = R.id.button_rfid_close;
      // Searches the root's descendants for the ID and returns null when no match exists, which is
      // what the null check after it relies on.
      ImageButton buttonRfidClose = ViewBindings.findChildViewById(rootView, id);
      if (buttonRfidClose == null) {
        break missingId;
      }

      id = R.id.grid_barcode;
      GridView gridBarcode = ViewBindings.findChildViewById(rootView, id);
      if (gridBarcode == null) {
        break missingId;
      }

      id = R.id.image_close;
      ImageView imageClose = ViewBindings.findChildViewById(rootView, id);
      if (imageClose == null) {
        break missingId;
      }

      id = R.id.image_ok;
      ImageView imageOk = ViewBindings.findChildViewById(rootView, id);
      if (imageOk == null) {
        break missingId;
      }

      // Casts rather than looks up, so a root that is not a RelativeLayout fails here with
      // ClassCastException rather than with the missing-view message.
      RelativeLayout layoutBase = (RelativeLayout) rootView;

      id = R.id.layout_code;
      LinearLayout layoutCode = ViewBindings.findChildViewById(rootView, id);
      if (layoutCode == null) {
        break missingId;
      }

      id = R.id.layout_qrcode;
      LinearLayout layoutQrcode = ViewBindings.findChildViewById(rootView, id);
      if (layoutQrcode == null) {
        break missingId;
      }

      id = R.id.layout_rfid;
      LinearLayout layoutRfid = ViewBindings.findChildViewById(rootView, id);
      if (layoutRfid == null) {
        break missingId;
      }

      id = R.id.layout_rfid_data;
      LinearLayout layoutRfidData = ViewBindings.findChildViewById(rootView, id);
      if (layoutRfidData == null) {
        break missingId;
      }

      id = R.id.layout_rfid_type_tips;
      LinearLayout layoutRfidTypeTips = ViewBindings.findChildViewById(rootView, id);
      if (layoutRfidTypeTips == null) {
        break missingId;
      }

      id = R.id.radio_ascii;
      RadioButton radioAscii = ViewBindings.findChildViewById(rootView, id);
      if (radioAscii == null) {
        break missingId;
      }

      id = R.id.radio_datacode;
      RadioButton radioDatacode = ViewBindings.findChildViewById(rootView, id);
      if (radioDatacode == null) {
        break missingId;
      }

      id = R.id.radio_group_qr;
      RadioGroup radioGroupQr = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupQr == null) {
        break missingId;
      }

      id = R.id.radio_group_rfid;
      RadioGroup radioGroupRfid = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupRfid == null) {
        break missingId;
      }

      id = R.id.radio_hex;
      RadioButton radioHex = ViewBindings.findChildViewById(rootView, id);
      if (radioHex == null) {
        break missingId;
      }

      id = R.id.radio_pdfcode;
      RadioButton radioPdfcode = ViewBindings.findChildViewById(rootView, id);
      if (radioPdfcode == null) {
        break missingId;
      }

      id = R.id.radio_qrcode;
      RadioButton radioQrcode = ViewBindings.findChildViewById(rootView, id);
      if (radioQrcode == null) {
        break missingId;
      }

      id = R.id.type_barcode;
      CheckBox typeBarcode = ViewBindings.findChildViewById(rootView, id);
      if (typeBarcode == null) {
        break missingId;
      }

      id = R.id.type_barcode_arrow;
      CheckBox typeBarcodeArrow = ViewBindings.findChildViewById(rootView, id);
      if (typeBarcodeArrow == null) {
        break missingId;
      }

      id = R.id.type_qrcode;
      CheckBox typeQrcode = ViewBindings.findChildViewById(rootView, id);
      if (typeQrcode == null) {
        break missingId;
      }

      id = R.id.type_qrcode_arrow;
      CheckBox typeQrcodeArrow = ViewBindings.findChildViewById(rootView, id);
      if (typeQrcodeArrow == null) {
        break missingId;
      }

      id = R.id.type_rfid;
      CheckBox typeRfid = ViewBindings.findChildViewById(rootView, id);
      if (typeRfid == null) {
        break missingId;
      }

      id = R.id.type_rfid_arrow;
      CheckBox typeRfidArrow = ViewBindings.findChildViewById(rootView, id);
      if (typeRfidArrow == null) {
        break missingId;
      }

      id = R.id.type_text;
      CheckBox typeText = ViewBindings.findChildViewById(rootView, id);
      if (typeText == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout a second time for the rootView parameter, so rootView
      // and layoutBase receive the same reference.
      return new LayoutColumnTypeChosoeBinding((RelativeLayout) rootView, buttonRfidClose,
          gridBarcode, imageClose, imageOk, layoutBase, layoutCode, layoutQrcode, layoutRfid,
          layoutRfidData, layoutRfidTypeTips, radioAscii, radioDatacode, radioGroupQr, radioGroupRfid,
          radioHex, radioPdfcode, radioQrcode, typeBarcode, typeBarcodeArrow, typeQrcode,
          typeQrcodeArrow, typeRfid, typeRfidArrow, typeText);
    }
    // Reached only through a break, so id holds the one ID whose lookup returned null;
    // getResourceName turns it into the readable package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws NullPointerException rather than returning null, so the @NonNull return type of bind
    // holds for callers.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
