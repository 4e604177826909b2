/*
 * Maps this module's data-binding layouts to their generated binding classes, and maps tag strings
 * and binding-variable ids back to resource ids and names. getDataBinder turns an R.layout id into
 * a local id from 1 to 30 through INTERNAL_LAYOUT_ID_LOOKUP, checks the view's tag against the
 * string expected for that layout, and constructs the matching BindingImpl. getLayoutId goes the
 * other way, from a tag string to a resource id, through InnerLayoutIdLookup, and
 * convertBrIdToString names a variable id through InnerBrLookup. The state is kept in static
 * tables filled in static initializers, and the methods here only read them. A layout added here
 * therefore needs a constant, an entry in both lookup tables and a switch case, all using the same
 * tag string.
 */
package com.base.model;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.base.model.databinding.ActivityLabelFontManagerBindingImpl;
import com.base.model.databinding.DialogCommonConfirmCancelBindingImpl;
import com.base.model.databinding.DialogCommonInputConfirmCancelBindingImpl;
import com.base.model.databinding.DialogCommonTitleConfirmCancelBindingImpl;
import com.base.model.databinding.DialogCommonTitleDescConfirmCancelBindingImpl;
import com.base.model.databinding.DialogCovertSaveTemplateBindingImpl;
import com.base.model.databinding.DialogExcelDisconnectTipsBindingImpl;
import com.base.model.databinding.DialogLabelFixLengthSelectBindingImpl;
import com.base.model.databinding.DialogLoadExcelConfirmCancelBindingImpl;
import com.base.model.databinding.DialogPhotoPermissionSetBindingImpl;
import com.base.model.databinding.DialogRebindExcelTipsBindingImpl;
import com.base.model.databinding.FragmentFontBindingImpl;
import com.base.model.databinding.FragmentLabelSettingBindingImpl;
import com.base.model.databinding.FragmentLabelSettingTypeBindingImpl;
import com.base.model.databinding.FragmentSearchLabelBindingImpl;
import com.base.model.databinding.FragmentSettingLabelDetailBindingImpl;
import com.base.model.databinding.FragmentSettingLabelFilterBindingImpl;
import com.base.model.databinding.FragmentSettingLabelPanelBindingImpl;
import com.base.model.databinding.ItemChildTemplateBindingImpl;
import com.base.model.databinding.ItemFontBindingImpl;
import com.base.model.databinding.ItemFontChildBindingImpl;
import com.base.model.databinding.ItemFontManagerLayoutBindingImpl;
import com.base.model.databinding.ItemFontTypeBindingImpl;
import com.base.model.databinding.ItemLabelChooseLeftBindingImpl;
import com.base.model.databinding.ItemLabelChooseRightBindingImpl;
import com.base.model.databinding.ItemLabelChooseRightConnectBindingImpl;
import com.base.model.databinding.ItemLabelChooseRightItemBindingImpl;
import com.base.model.databinding.ItemSearchLabelBindingImpl;
import com.base.model.databinding.SimpleTitleBarBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Instances have no fields of their own, and every method reads only the static tables, so any two
 * instances give identical answers. collectDependencies uses this when it creates a fresh instance
 * of each of the other mappers on every call.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids run from 1 to 30 (5, the layout with no binding class, is gone) and must stay
   * distinct and above zero. Zero is kept free as the lookup's "not found" value, so a layout
   * given 0 could never be matched.
   */
  private static final int LAYOUT_ACTIVITYLABELFONTMANAGER = 1;

  private static final int LAYOUT_DIALOGCOMMONCONFIRMCANCEL = 2;

  private static final int LAYOUT_DIALOGCOMMONINPUTCONFIRMCANCEL = 3;

  private static final int LAYOUT_DIALOGCOVERTSAVETEMPLATE = 4;

  private static final int LAYOUT_FRAGMENTFONT = 6;

  private static final int LAYOUT_FRAGMENTLABELSETTING = 7;

  private static final int LAYOUT_FRAGMENTLABELSETTINGTYPE = 8;

  private static final int LAYOUT_FRAGMENTSEARCHLABEL = 9;

  private static final int LAYOUT_ITEMCHILDTEMPLATE = 10;

  private static final int LAYOUT_ITEMFONT = 11;

  private static final int LAYOUT_ITEMFONTCHILD = 12;

  private static final int LAYOUT_ITEMFONTMANAGERLAYOUT = 13;

  private static final int LAYOUT_ITEMFONTTYPE = 14;

  private static final int LAYOUT_ITEMLABELCHOOSELEFT = 15;

  private static final int LAYOUT_ITEMLABELCHOOSERIGHT = 16;

  private static final int LAYOUT_ITEMLABELCHOOSERIGHTCONNECT = 17;

  private static final int LAYOUT_ITEMLABELCHOOSERIGHTITEM = 18;

  private static final int LAYOUT_ITEMSEARCHLABEL = 19;

  private static final int LAYOUT_SIMPLETITLEBAR = 20;

  /**
   * Ids 21 to 30 come after simple_title_bar and are not alphabetical like 1 to 20. Order has no
   * effect, because both the table and the switch match on the value rather than on position.
   */
  private static final int LAYOUT_DIALOGCOMMONTITLECONFIRMCANCEL = 21;

  private static final int LAYOUT_DIALOGCOMMONTITLEDESCCONFIRMCANCEL = 22;

  private static final int LAYOUT_DIALOGEXCELDISCONNECTTIPS = 23;

  private static final int LAYOUT_DIALOGLABELFIXLENGTHSELECT = 24;

  private static final int LAYOUT_DIALOGLOADEXCELCONFIRMCANCEL = 25;

  private static final int LAYOUT_DIALOGPHOTOPERMISSIONSET = 26;

  private static final int LAYOUT_DIALOGREBINDEXCELTIPS = 27;

  private static final int LAYOUT_FRAGMENTSETTINGLABELDETAIL = 28;

  private static final int LAYOUT_FRAGMENTSETTINGLABELFILTER = 29;

  private static final int LAYOUT_FRAGMENTSETTINGLABELPANEL = 30;

  /**
   * Maps a resource id from R.layout to the local id 1..30. It is sized for the 29 entries added
   * in the static block.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(29);

  static {
    // SparseIntArray keeps its keys sorted and finds them by binary search, so the order of these
    // puts does not matter. The static block runs once, when the class is initialised, and so
    // finishes before any getDataBinder call can read the table.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.base.model.R.layout.activity_label_font_manager, LAYOUT_ACTIVITYLABELFONTMANAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.base.model.R.layout.dialog_common_confirm_cancel, LAYOUT_DIALOGCOMMONCONFIRMCANCEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.base.model.R.layout.dialog_common_input_confirm_cancel, LAYOUT_DIALOGCOMMONINPUTCONFIRMCANCEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.base.model.R.layout.dialog_covert_save_template, LAYOUT_DIALOGCOVERTSAVETEMPLATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.base.model.R.layout.fragment_font, LAYOUT_FRAGMENTFONT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.base.model.R.layout.fragment_label_setting, LAYOUT_FRAGMENTLABELSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.base.model.R.layout.fragment_label_setting_type, LAYOUT_FRAGMENTLABELSETTINGTYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.base.model.R.layout.fragment_search_label, LAYOUT_FRAGMENTSEARCHLABEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.base.model.R.layout.item_child_template, LAYOUT_ITEMCHILDTEMPLATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.base.model.R.layout.item_font, LAYOUT_ITEMFONT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.base.model.R.layout.item_font_child, LAYOUT_ITEMFONTCHILD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.base.model.R.layout.item_font_manager_layout, LAYOUT_ITEMFONTMANAGERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.base.model.R.layout.item_font_type, LAYOUT_ITEMFONTTYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.base.model.R.layout.item_label_choose_left, LAYOUT_ITEMLABELCHOOSELEFT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.base.model.R.layout.item_label_choose_right, LAYOUT_ITEMLABELCHOOSERIGHT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.base.model.R.layout.item_label_choose_right_connect, LAYOUT_ITEMLABELCHOOSERIGHTCONNECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.base.model.R.layout.item_label_choose_right_item, LAYOUT_ITEMLABELCHOOSERIGHTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.base.model.R.layout.item_search_label, LAYOUT_ITEMSEARCHLABEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.base.model.R.layout.simple_title_bar, LAYOUT_SIMPLETITLEBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.base.model.R.layout.dialog_common_title_confirm_cancel, LAYOUT_DIALOGCOMMONTITLECONFIRMCANCEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.base.model.R.layout.dialog_common_title_desc_confirm_cancel, LAYOUT_DIALOGCOMMONTITLEDESCCONFIRMCANCEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.base.model.R.layout.dialog_excel_disconnect_tips, LAYOUT_DIALOGEXCELDISCONNECTTIPS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.base.model.R.layout.dialog_label_fix_length_select, LAYOUT_DIALOGLABELFIXLENGTHSELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.base.model.R.layout.dialog_load_excel_confirm_cancel, LAYOUT_DIALOGLOADEXCELCONFIRMCANCEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.base.model.R.layout.dialog_photo_permission_set, LAYOUT_DIALOGPHOTOPERMISSIONSET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.base.model.R.layout.dialog_rebind_excel_tips, LAYOUT_DIALOGREBINDEXCELTIPS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.base.model.R.layout.fragment_setting_label_detail, LAYOUT_FRAGMENTSETTINGLABELDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.base.model.R.layout.fragment_setting_label_filter, LAYOUT_FRAGMENTSETTINGLABELFILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.base.model.R.layout.fragment_setting_label_panel, LAYOUT_FRAGMENTSETTINGLABELPANEL);
  }

  /**
   * Builds the binding for a layout with a single root view. It returns a new binding for a known
   * layout with the right tag and null for a resource id this module does not own. It throws for a
   * known layout whose root tag is missing or different. Each call constructs a new binding
   * object, and nothing is cached.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // The incoming id is a full R.layout resource id, and this table narrows it to the small dense
    // range the switch below is written against.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // SparseIntArray.get returns 0 for a key it does not hold, so a result of 0 means the resource
    // id is not one of this module's layouts. The method then returns null, leaving the
    // view to another mapper.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // Once the layout is known to belong to this module, a missing tag is treated as an error
      // rather than a miss. The method throws a RuntimeException instead of returning null, and
      // the exception propagates out of this call.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // There is no default branch, so a local id with no case falls out of the switch to the
      // final return null. Each of the 29 ids put into INTERNAL_LAYOUT_ID_LOOKUP has a case here,
      // so that path is taken only if the table and the switch drift apart.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYLABELFONTMANAGER: {
          // equals is called on the literal, so a tag that is not a String simply fails the
          // comparison and reaches the throw, with no ClassCastException. The _0 suffix has to
          // match the key stored for this layout in InnerLayoutIdLookup character for character.
          if ("layout/activity_label_font_manager_0".equals(tag)) {
            return new ActivityLabelFontManagerBindingImpl(component, view);
          }
          // The message names the expected layout and echoes the received tag. The tag's
          // String.valueOf form is appended, so a non-String tag also shows up in the text.
          throw new IllegalArgumentException("The tag for activity_label_font_manager is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCOMMONCONFIRMCANCEL: {
          if ("layout/dialog_common_confirm_cancel_0".equals(tag)) {
            return new DialogCommonConfirmCancelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_common_confirm_cancel is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCOMMONINPUTCONFIRMCANCEL: {
          if ("layout/dialog_common_input_confirm_cancel_0".equals(tag)) {
            return new DialogCommonInputConfirmCancelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_common_input_confirm_cancel is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCOVERTSAVETEMPLATE: {
          if ("layout/dialog_covert_save_template_0".equals(tag)) {
            return new DialogCovertSaveTemplateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_covert_save_template is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFONT: {
          if ("layout/fragment_font_0".equals(tag)) {
            return new FragmentFontBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_font is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLABELSETTING: {
          if ("layout/fragment_label_setting_0".equals(tag)) {
            return new FragmentLabelSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_label_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLABELSETTINGTYPE: {
          if ("layout/fragment_label_setting_type_0".equals(tag)) {
            return new FragmentLabelSettingTypeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_label_setting_type is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSEARCHLABEL: {
          if ("layout/fragment_search_label_0".equals(tag)) {
            return new FragmentSearchLabelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_search_label is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCHILDTEMPLATE: {
          if ("layout/item_child_template_0".equals(tag)) {
            return new ItemChildTemplateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_child_template is invalid. Received: " + tag);
        }
        // Worked case: R.layout.item_font maps to local id 11 and lands here. A tag of
        // "layout/item_font_0" returns a new ItemFontBindingImpl. A tag of
        // "layout/item_font_child_0" fails the comparison and throws an IllegalArgumentException
        // that quotes that tag.
        case  LAYOUT_ITEMFONT: {
          if ("layout/item_font_0".equals(tag)) {
            return new ItemFontBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_font is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFONTCHILD: {
          if ("layout/item_font_child_0".equals(tag)) {
            return new ItemFontChildBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_font_child is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFONTMANAGERLAYOUT: {
          if ("layout/item_font_manager_layout_0".equals(tag)) {
            return new ItemFontManagerLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_font_manager_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFONTTYPE: {
          if ("layout/item_font_type_0".equals(tag)) {
            return new ItemFontTypeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_font_type is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLABELCHOOSELEFT: {
          if ("layout/item_label_choose_left_0".equals(tag)) {
            return new ItemLabelChooseLeftBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_label_choose_left is invalid. Received: " + tag);
        }
        // The right-panel layouts take local ids 16, 17 and 18. Each has its own tag string, so
        // passing one of them the resource id of another always ends in that case's throw, never
        // in the wrong binding.
        case  LAYOUT_ITEMLABELCHOOSERIGHT: {
          if ("layout/item_label_choose_right_0".equals(tag)) {
            return new ItemLabelChooseRightBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_label_choose_right is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLABELCHOOSERIGHTCONNECT: {
          if ("layout/item_label_choose_right_connect_0".equals(tag)) {
            return new ItemLabelChooseRightConnectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_label_choose_right_connect is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLABELCHOOSERIGHTITEM: {
          if ("layout/item_label_choose_right_item_0".equals(tag)) {
            return new ItemLabelChooseRightItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_label_choose_right_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSEARCHLABEL: {
          if ("layout/item_search_label_0".equals(tag)) {
            return new ItemSearchLabelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_search_label is invalid. Received: " + tag);
        }
        case  LAYOUT_SIMPLETITLEBAR: {
          if ("layout/simple_title_bar_0".equals(tag)) {
            return new SimpleTitleBarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for simple_title_bar is invalid. Received: " + tag);
        }
        // Each case from here to the end has the same shape as the earlier ones: one exact tag
        // comparison, then either construct or throw. A new layout copies this shape with its own
        // constant, tag and binding class.
        case  LAYOUT_DIALOGCOMMONTITLECONFIRMCANCEL: {
          if ("layout/dialog_common_title_confirm_cancel_0".equals(tag)) {
            return new DialogCommonTitleConfirmCancelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_common_title_confirm_cancel is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCOMMONTITLEDESCCONFIRMCANCEL: {
          if ("layout/dialog_common_title_desc_confirm_cancel_0".equals(tag)) {
            return new DialogCommonTitleDescConfirmCancelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_common_title_desc_confirm_cancel is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGEXCELDISCONNECTTIPS: {
          if ("layout/dialog_excel_disconnect_tips_0".equals(tag)) {
            return new DialogExcelDisconnectTipsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_excel_disconnect_tips is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGLABELFIXLENGTHSELECT: {
          if ("layout/dialog_label_fix_length_select_0".equals(tag)) {
            return new DialogLabelFixLengthSelectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_label_fix_length_select is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGLOADEXCELCONFIRMCANCEL: {
          if ("layout/dialog_load_excel_confirm_cancel_0".equals(tag)) {
            return new DialogLoadExcelConfirmCancelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_load_excel_confirm_cancel is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPHOTOPERMISSIONSET: {
          if ("layout/dialog_photo_permission_set_0".equals(tag)) {
            return new DialogPhotoPermissionSetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_photo_permission_set is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGREBINDEXCELTIPS: {
          if ("layout/dialog_rebind_excel_tips_0".equals(tag)) {
            return new DialogRebindExcelTipsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_rebind_excel_tips is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSETTINGLABELDETAIL: {
          if ("layout/fragment_setting_label_detail_0".equals(tag)) {
            return new FragmentSettingLabelDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_setting_label_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSETTINGLABELFILTER: {
          if ("layout/fragment_setting_label_filter_0".equals(tag)) {
            return new FragmentSettingLabelFilterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_setting_label_filter is invalid. Received: " + tag);
        }
        // This is the highest local id, 30. A new layout would take 31 and must also be added to
        // both lookup tables, the SparseIntArray at a larger capacity included.
        case  LAYOUT_FRAGMENTSETTINGLABELPANEL: {
          if ("layout/fragment_setting_label_panel_0".equals(tag)) {
            return new FragmentSettingLabelPanelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_setting_label_panel is invalid. Received: " + tag);
        }
      }
    }
    // Reached when the local id is 0, which means the resource id is not one of this module's
    // layouts, and also for any local id the switch lacks.
    return null;
  }

  /**
   * Variant for layouts inflated into several root views. Only the first view's tag is inspected,
   * and that only for a layout this module knows.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before the table is consulted, so views[0] below is never
    // read out of bounds.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // For a known layout, a null tag on the first view throws just as in the single-view method.
      // With any non-null tag, control leaves the if block and reaches return null, because the
      // switch in this method has no layouts.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Every path that does not throw returns null here, whether the layout is known or unknown.
    return null;
  }

  /**
   * Inverse of the tag check in getDataBinder: it turns a root tag string into the R.layout id it
   * was made for. A null tag returns 0 before the map is touched. This means the nested class
   * below is not initialised by a call with a null tag.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // Worked case: "layout/item_font_0" yields R.layout.item_font, which getDataBinder then maps
    // to local id 11. An unknown tag yields null from the map, and the ternary turns that into 0
    // before unboxing can throw.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a binding-variable id into its name. For example, 12 gives "model" and 0 gives "_all".
   */
  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for a key it does not hold, so an id outside 0..17, such as 18
    // or -1, gives null instead of throwing.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns the other mappers that the data-binding library should also consult. The list is
   * rebuilt, with new mapper instances, on each call.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 4 matches the four adds below, so the list never grows.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    // The base-adapters mapper comes first, followed by the three binding collection adapter
    // mappers for the core, RecyclerView and ViewPager2 packages. The order of the list is the
    // order in which they are returned.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new me.tatarka.bindingcollectionadapter2.DataBinderMapperImpl());
    result.add(new me.tatarka.bindingcollectionadapter2.recyclerview.DataBinderMapperImpl());
    result.add(new me.tatarka.bindingcollectionadapter2.viewpager2.DataBinderMapperImpl());
    return result;
  }

  /**
   * Kept in a static nested class, so its table is built only when convertBrIdToString first reads
   * sKeys, not when the outer class loads.
   */
  private static class InnerBrLookup {
    /**
     * The capacity of 18 covers keys 0 through 17 exactly.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(18);

    static {
      // The app build numbers binding variables once for all modules (com.base.model.BR holds the
      // same ids as the app's BR): "_all" at 0, then the names in alphabetical order. Adding a name
      // shifts every id after it, so this table and BR must change together.
      sKeys.put(0, "_all");
      sKeys.put(1, "adapter");
      sKeys.put(2, "adapterTop");
      sKeys.put(3, "bindModel");
      sKeys.put(4, "childModel");
      sKeys.put(5, "fillItemModel");
      sKeys.put(6, "fillReportModel");
      sKeys.put(7, "filterAdapter");
      sKeys.put(8, "industryFilterAdapter");
      sKeys.put(9, "itemModel");
      sKeys.put(10, "languageModel");
      sKeys.put(11, "leftAdapter");
      sKeys.put(12, "model");
      sKeys.put(13, "pagerAdapter");
      sKeys.put(14, "pagerModel");
      sKeys.put(15, "rightAdapter");
      sKeys.put(16, "viewModel");
      // 17 is the largest key, so any id of 18 or more misses the table.
      sKeys.put(17, "vm");
    }
  }

  /**
   * Like InnerBrLookup, this class is initialised on first access. Here that is the first
   * getLayoutId call with a non-null tag, so a mapper used only for getDataBinder never builds
   * this map.
   */
  private static class InnerLayoutIdLookup {
    /**
     * HashMap(29) rounds the table up to 64 buckets, which gives a resize threshold of 48 at the
     * default 0.75 load factor. The 29 entries below fit without a rehash.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(29);

    static {
      // Each key must be the same literal that the matching getDataBinder case compares against.
      // Each value is the same R.layout id used as a key in INTERNAL_LAYOUT_ID_LOOKUP, so a tag
      // looked up here leads back to the case that accepts it.
      sKeys.put("layout/activity_label_font_manager_0", com.base.model.R.layout.activity_label_font_manager);
      sKeys.put("layout/dialog_common_confirm_cancel_0", com.base.model.R.layout.dialog_common_confirm_cancel);
      sKeys.put("layout/dialog_common_input_confirm_cancel_0", com.base.model.R.layout.dialog_common_input_confirm_cancel);
      sKeys.put("layout/dialog_covert_save_template_0", com.base.model.R.layout.dialog_covert_save_template);
      sKeys.put("layout/fragment_font_0", com.base.model.R.layout.fragment_font);
      sKeys.put("layout/fragment_label_setting_0", com.base.model.R.layout.fragment_label_setting);
      sKeys.put("layout/fragment_label_setting_type_0", com.base.model.R.layout.fragment_label_setting_type);
      sKeys.put("layout/fragment_search_label_0", com.base.model.R.layout.fragment_search_label);
      sKeys.put("layout/item_child_template_0", com.base.model.R.layout.item_child_template);
      sKeys.put("layout/item_font_0", com.base.model.R.layout.item_font);
      sKeys.put("layout/item_font_child_0", com.base.model.R.layout.item_font_child);
      sKeys.put("layout/item_font_manager_layout_0", com.base.model.R.layout.item_font_manager_layout);
      sKeys.put("layout/item_font_type_0", com.base.model.R.layout.item_font_type);
      sKeys.put("layout/item_label_choose_left_0", com.base.model.R.layout.item_label_choose_left);
      sKeys.put("layout/item_label_choose_right_0", com.base.model.R.layout.item_label_choose_right);
      sKeys.put("layout/item_label_choose_right_connect_0", com.base.model.R.layout.item_label_choose_right_connect);
      sKeys.put("layout/item_label_choose_right_item_0", com.base.model.R.layout.item_label_choose_right_item);
      sKeys.put("layout/item_search_label_0", com.base.model.R.layout.item_search_label);
      sKeys.put("layout/simple_title_bar_0", com.base.model.R.layout.simple_title_bar);
      sKeys.put("layout/dialog_common_title_confirm_cancel_0", com.base.model.R.layout.dialog_common_title_confirm_cancel);
      sKeys.put("layout/dialog_common_title_desc_confirm_cancel_0", com.base.model.R.layout.dialog_common_title_desc_confirm_cancel);
      sKeys.put("layout/dialog_excel_disconnect_tips_0", com.base.model.R.layout.dialog_excel_disconnect_tips);
      sKeys.put("layout/dialog_label_fix_length_select_0", com.base.model.R.layout.dialog_label_fix_length_select);
      sKeys.put("layout/dialog_load_excel_confirm_cancel_0", com.base.model.R.layout.dialog_load_excel_confirm_cancel);
      sKeys.put("layout/dialog_photo_permission_set_0", com.base.model.R.layout.dialog_photo_permission_set);
      sKeys.put("layout/dialog_rebind_excel_tips_0", com.base.model.R.layout.dialog_rebind_excel_tips);
      sKeys.put("layout/fragment_setting_label_detail_0", com.base.model.R.layout.fragment_setting_label_detail);
      sKeys.put("layout/fragment_setting_label_filter_0", com.base.model.R.layout.fragment_setting_label_filter);
      // The last of 29 entries, one for each layout constant. A tag missing from this map makes
      // getLayoutId return 0 even though getDataBinder still accepts that tag.
      sKeys.put("layout/fragment_setting_label_panel_0", com.base.model.R.layout.fragment_setting_label_panel);
    }
  }
}
