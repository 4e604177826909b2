package com.ixvodor.wewinprinterprofessional;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixvodor.wewinprinterprofessional.databinding.ActivityAboutMakeIdBindingImpl;
import com.ixvodor.wewinprinterprofessional.databinding.ActivityAgreementShowBindingImpl;
import com.ixvodor.wewinprinterprofessional.databinding.ActivityBatchDelTemplateBindingImpl;
import com.ixvodor.wewinprinterprofessional.databinding.ActivityCommonBindingImpl;
import com.ixvodor.wewinprinterprofessional.databinding.ActivityCommonImportBindingImpl;
import com.ixvodor.wewinprinterprofessional.databinding.ActivityHistoryBindingImpl;
import com.ixvodor.wewinprinterprofessional.databinding.ActivityInstructionBindingImpl;
import com.ixvodor.wewinprinterprofessional.databinding.ActivityJingTemplateBindingImpl;
import com.ixvodor.wewinprinterprofessional.databinding.ActivityLabelImageManagerBindingImpl;
import com.ixvodor.wewinprinterprofessional.databinding.ActivityLanguageBindingImpl;
import com.ixvodor.wewinprinterprofessional.databinding.ActivityLoginBindingImpl;
import com.ixvodor.wewinprinterprofessional.databinding.ActivityMainBindingImpl;
import com.ixvodor.wewinprinterprofessional.databinding.ActivityProblemBindingImpl;
import com.ixvodor.wewinprinterprofessional.databinding.ActivityProblemDetailsBindingImpl;
import com.ixvodor.wewinprinterprofessional.databinding.ActivitySearDeviceListBindingImpl;
import com.ixvodor.wewinprinterprofessional.databinding.ActivityTemplateSearchBindingImpl;
import com.ixvodor.wewinprinterprofessional.databinding.ActivityUseHelpBindingImpl;
import com.ixvodor.wewinprinterprofessional.databinding.FillReportBindingImpl;
import com.ixvodor.wewinprinterprofessional.databinding.ItemBatchTemplateChildBindingImpl;
import com.ixvodor.wewinprinterprofessional.databinding.ItemCloudTemplateChildBindingImpl;
import com.ixvodor.wewinprinterprofessional.databinding.ItemCloudTemplateChooseLeftBindingImpl;
import com.ixvodor.wewinprinterprofessional.databinding.ItemFillImageBindingImpl;
import com.ixvodor.wewinprinterprofessional.databinding.ItemHistoryContentBindingImpl;
import com.ixvodor.wewinprinterprofessional.databinding.ItemHistoryContentChildBindingImpl;
import com.ixvodor.wewinprinterprofessional.databinding.ItemLabelImageLayoutBindingImpl;
import com.ixvodor.wewinprinterprofessional.databinding.ItemProblemLayoutBindingImpl;
import com.ixvodor.wewinprinterprofessional.databinding.ItemRectSpinnerBindingImpl;
import com.ixvodor.wewinprinterprofessional.databinding.ItemSaveTemplateChildBindingImpl;
import com.ixvodor.wewinprinterprofessional.databinding.ItemSearchDeviceBindingImpl;
import com.ixvodor.wewinprinterprofessional.databinding.ItemSearchTemplateChildBindingImpl;
import com.ixvodor.wewinprinterprofessional.databinding.ItemStickerHorizontalLayoutBindingImpl;
import com.ixvodor.wewinprinterprofessional.databinding.ItemStickerPageChildLayoutBindingImpl;
import com.ixvodor.wewinprinterprofessional.databinding.ItemStickerPageLayoutBindingImpl;
import com.ixvodor.wewinprinterprofessional.databinding.ItemTemplateCloudBindingImpl;
import com.ixvodor.wewinprinterprofessional.databinding.ItemTemplateLabelTypeBindingImpl;
import com.ixvodor.wewinprinterprofessional.databinding.ItemTemplateSaveBindingImpl;
import com.ixvodor.wewinprinterprofessional.databinding.ItemTemplateSelectLabelLeftBindingImpl;
import com.ixvodor.wewinprinterprofessional.databinding.ItemTemplateSelectLabelRightChildBindingImpl;
import com.ixvodor.wewinprinterprofessional.databinding.LayoutBorderSettingBindingImpl;
import com.ixvodor.wewinprinterprofessional.databinding.LayoutLanguageItemBindingImpl;
import com.ixvodor.wewinprinterprofessional.databinding.LayoutSettingLabelBindingImpl;
import com.ixvodor.wewinprinterprofessional.databinding.LayoutTemplateFilterBindingImpl;
import com.ixvodor.wewinprinterprofessional.databinding.LayoutTemplateSelectLabelBindingImpl;
import com.ixvodor.wewinprinterprofessional.databinding.SettingStickerLayoutBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps layout resource ids and view tags to binding classes for this module's layouts. Adding or
 * removing a bound layout means keeping four places in step: the LAYOUT_ constant, its
 * INTERNAL_LAYOUT_ID_LOOKUP entry, its switch case in getDataBinder, and its tag entry in
 * InnerLayoutIdLookup.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids run from 1 to 44 with no gaps and no zero. Zero is reserved because
   * SparseIntArray.get returns 0 for a key it does not hold, and getDataBinder reads 0 as "not one
   * of ours".
   */
  private static final int LAYOUT_ACTIVITYABOUTMAKEID = 1;

  private static final int LAYOUT_ACTIVITYAGREEMENTSHOW = 2;

  private static final int LAYOUT_ACTIVITYBATCHDELTEMPLATE = 3;

  private static final int LAYOUT_ACTIVITYCOMMON = 4;

  private static final int LAYOUT_ACTIVITYCOMMONIMPORT = 5;

  private static final int LAYOUT_ACTIVITYFEEDBACK = 6;

  private static final int LAYOUT_ACTIVITYHISTORY = 7;

  private static final int LAYOUT_ACTIVITYINSTRUCTION = 8;

  private static final int LAYOUT_ACTIVITYJINGTEMPLATE = 9;

  private static final int LAYOUT_ACTIVITYLABELIMAGEMANAGER = 10;

  private static final int LAYOUT_ACTIVITYLANGUAGE = 11;

  private static final int LAYOUT_ACTIVITYLOGIN = 12;

  private static final int LAYOUT_ACTIVITYMAIN = 13;

  private static final int LAYOUT_ACTIVITYPROBLEM = 14;

  private static final int LAYOUT_ACTIVITYPROBLEMDETAILS = 15;

  private static final int LAYOUT_ACTIVITYSEARDEVICELIST = 16;

  private static final int LAYOUT_ACTIVITYTEMPLATESEARCH = 17;

  private static final int LAYOUT_ACTIVITYUSEHELP = 18;

  private static final int LAYOUT_ITEMBATCHTEMPLATECHILD = 19;

  private static final int LAYOUT_ITEMCLOUDTEMPLATECHILD = 20;

  private static final int LAYOUT_ITEMCLOUDTEMPLATECHOOSELEFT = 21;

  private static final int LAYOUT_ITEMFILLIMAGE = 22;

  private static final int LAYOUT_ITEMHISTORYCONTENT = 23;

  private static final int LAYOUT_ITEMHISTORYCONTENTCHILD = 24;

  private static final int LAYOUT_ITEMLABELIMAGELAYOUT = 25;

  private static final int LAYOUT_ITEMPROBLEMLAYOUT = 26;

  private static final int LAYOUT_ITEMRECTSPINNER = 27;

  private static final int LAYOUT_ITEMSAVETEMPLATECHILD = 28;

  private static final int LAYOUT_ITEMSEARCHDEVICE = 29;

  private static final int LAYOUT_ITEMSEARCHTEMPLATECHILD = 30;

  private static final int LAYOUT_ITEMSTICKERHORIZONTALLAYOUT = 31;

  private static final int LAYOUT_ITEMSTICKERPAGECHILDLAYOUT = 32;

  private static final int LAYOUT_ITEMSTICKERPAGELAYOUT = 33;

  private static final int LAYOUT_ITEMTEMPLATECLOUD = 34;

  private static final int LAYOUT_ITEMTEMPLATELABELTYPE = 35;

  private static final int LAYOUT_ITEMTEMPLATESAVE = 36;

  private static final int LAYOUT_ITEMTEMPLATESELECTLABELLEFT = 37;

  private static final int LAYOUT_ITEMTEMPLATESELECTLABELRIGHTCHILD = 38;

  private static final int LAYOUT_LAYOUTBORDERSETTING = 39;

  private static final int LAYOUT_LAYOUTLANGUAGEITEM = 40;

  private static final int LAYOUT_LAYOUTSETTINGLABEL = 41;

  private static final int LAYOUT_LAYOUTTEMPLATEFILTER = 42;

  private static final int LAYOUT_LAYOUTTEMPLATESELECTLABEL = 43;

  private static final int LAYOUT_SETTINGSTICKERLAYOUT = 44;

  /**
   * The initial capacity of 44 equals the number of LAYOUT_ constants. A new layout still works
   * past that size, since the array grows.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(44);

  static {
    // Keys are R.layout resource ids and values are the local ids used by the switch in
    // getDataBinder. Each resource id must appear once; a second put for the same id replaces the
    // first.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_about_make_id, LAYOUT_ACTIVITYABOUTMAKEID);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_agreement_show, LAYOUT_ACTIVITYAGREEMENTSHOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_batch_del_template, LAYOUT_ACTIVITYBATCHDELTEMPLATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_common, LAYOUT_ACTIVITYCOMMON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_common_import, LAYOUT_ACTIVITYCOMMONIMPORT);
    // activity_feedback is the one layout whose binding class name does not follow its file name.
    // Its case in getDataBinder builds FillReportBindingImpl.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_feedback, LAYOUT_ACTIVITYFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_history, LAYOUT_ACTIVITYHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_instruction, LAYOUT_ACTIVITYINSTRUCTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_jing_template, LAYOUT_ACTIVITYJINGTEMPLATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_label_image_manager, LAYOUT_ACTIVITYLABELIMAGEMANAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_language, LAYOUT_ACTIVITYLANGUAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_problem, LAYOUT_ACTIVITYPROBLEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_problem_details, LAYOUT_ACTIVITYPROBLEMDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_sear_device_list, LAYOUT_ACTIVITYSEARDEVICELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_template_search, LAYOUT_ACTIVITYTEMPLATESEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_use_help, LAYOUT_ACTIVITYUSEHELP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_batch_template_child, LAYOUT_ITEMBATCHTEMPLATECHILD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_cloud_template_child, LAYOUT_ITEMCLOUDTEMPLATECHILD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_cloud_template_choose_left, LAYOUT_ITEMCLOUDTEMPLATECHOOSELEFT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_fill_image, LAYOUT_ITEMFILLIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_history_content, LAYOUT_ITEMHISTORYCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_history_content_child, LAYOUT_ITEMHISTORYCONTENTCHILD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_label_image_layout, LAYOUT_ITEMLABELIMAGELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_problem_layout, LAYOUT_ITEMPROBLEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_rect_spinner, LAYOUT_ITEMRECTSPINNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_save_template_child, LAYOUT_ITEMSAVETEMPLATECHILD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_search_device, LAYOUT_ITEMSEARCHDEVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_search_template_child, LAYOUT_ITEMSEARCHTEMPLATECHILD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_sticker_horizontal_layout, LAYOUT_ITEMSTICKERHORIZONTALLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_sticker_page_child_layout, LAYOUT_ITEMSTICKERPAGECHILDLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_sticker_page_layout, LAYOUT_ITEMSTICKERPAGELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_template_cloud, LAYOUT_ITEMTEMPLATECLOUD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_template_label_type, LAYOUT_ITEMTEMPLATELABELTYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_template_save, LAYOUT_ITEMTEMPLATESAVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_template_select_label_left, LAYOUT_ITEMTEMPLATESELECTLABELLEFT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_template_select_label_right_child, LAYOUT_ITEMTEMPLATESELECTLABELRIGHTCHILD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_border_setting, LAYOUT_LAYOUTBORDERSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_language_item, LAYOUT_LAYOUTLANGUAGEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_setting_label, LAYOUT_LAYOUTSETTINGLABEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_template_filter, LAYOUT_LAYOUTTEMPLATEFILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_template_select_label, LAYOUT_LAYOUTTEMPLATESELECTLABEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.setting_sticker_layout, LAYOUT_SETTINGSTICKERLAYOUT);
  }

  /**
   * Builds the binding for a single root view. The steps are: map the resource id to a local id,
   * require a tag on the view, then check that the tag names the same layout. It returns null only
   * when the layout id is not in this module. A tagless view throws RuntimeException, and a
   * mismatched tag throws IllegalArgumentException.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For a resource id missing from the table this yields 0, so the check below skips the switch
    // and the method returns null. Example: R.layout.activity_login gives 12, while an id from
    // another module gives 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the id is known to belong here, so views from other modules
      // never hit the "must have a tag" error in this mapper.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case compares the tag with the exact string that InnerLayoutIdLookup stores for the
      // same layout. If a layout moves to another resource folder, both strings have to change
      // together or binding throws IllegalArgumentException. Example: a view inflated from
      // activity_login needs the tag "layout/activity_login_0" to get an ActivityLoginBindingImpl.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYABOUTMAKEID: {
          if ("layout/activity_about_make_id_0".equals(tag)) {
            return new ActivityAboutMakeIdBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_about_make_id is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYAGREEMENTSHOW: {
          if ("layout/activity_agreement_show_0".equals(tag)) {
            return new ActivityAgreementShowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_agreement_show is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBATCHDELTEMPLATE: {
          if ("layout/activity_batch_del_template_0".equals(tag)) {
            return new ActivityBatchDelTemplateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_batch_del_template is invalid. Received: " + tag);
        }
        // This layout and activity_common_import are matched under the "layout-v12/" prefix, not
        // "layout/". A tag carrying the plain "layout/" prefix is rejected here.
        case  LAYOUT_ACTIVITYCOMMON: {
          if ("layout-v12/activity_common_0".equals(tag)) {
            return new ActivityCommonBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_common is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCOMMONIMPORT: {
          if ("layout-v12/activity_common_import_0".equals(tag)) {
            return new ActivityCommonImportBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_common_import is invalid. Received: " + tag);
        }
        // The tag and error text use the layout name activity_feedback, but the instance created
        // is FillReportBindingImpl.
        case  LAYOUT_ACTIVITYFEEDBACK: {
          if ("layout/activity_feedback_0".equals(tag)) {
            return new FillReportBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_feedback is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHISTORY: {
          if ("layout/activity_history_0".equals(tag)) {
            return new ActivityHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_history is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYINSTRUCTION: {
          if ("layout/activity_instruction_0".equals(tag)) {
            return new ActivityInstructionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_instruction is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYJINGTEMPLATE: {
          if ("layout/activity_jing_template_0".equals(tag)) {
            return new ActivityJingTemplateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_jing_template is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLABELIMAGEMANAGER: {
          if ("layout/activity_label_image_manager_0".equals(tag)) {
            return new ActivityLabelImageManagerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_label_image_manager is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLANGUAGE: {
          if ("layout/activity_language_0".equals(tag)) {
            return new ActivityLanguageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_language is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGIN: {
          if ("layout/activity_login_0".equals(tag)) {
            return new ActivityLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        // activity_main is matched under the "layout-v1/" prefix. This is the only layout in the
        // table with that prefix.
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout-v1/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPROBLEM: {
          if ("layout/activity_problem_0".equals(tag)) {
            return new ActivityProblemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_problem is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPROBLEMDETAILS: {
          if ("layout/activity_problem_details_0".equals(tag)) {
            return new ActivityProblemDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_problem_details is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSEARDEVICELIST: {
          if ("layout/activity_sear_device_list_0".equals(tag)) {
            return new ActivitySearDeviceListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_sear_device_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTEMPLATESEARCH: {
          if ("layout/activity_template_search_0".equals(tag)) {
            return new ActivityTemplateSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_template_search is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUSEHELP: {
          if ("layout/activity_use_help_0".equals(tag)) {
            return new ActivityUseHelpBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_use_help is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMBATCHTEMPLATECHILD: {
          if ("layout/item_batch_template_child_0".equals(tag)) {
            return new ItemBatchTemplateChildBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_batch_template_child is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCLOUDTEMPLATECHILD: {
          if ("layout/item_cloud_template_child_0".equals(tag)) {
            return new ItemCloudTemplateChildBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_cloud_template_child is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCLOUDTEMPLATECHOOSELEFT: {
          if ("layout/item_cloud_template_choose_left_0".equals(tag)) {
            return new ItemCloudTemplateChooseLeftBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_cloud_template_choose_left is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFILLIMAGE: {
          if ("layout/item_fill_image_0".equals(tag)) {
            return new ItemFillImageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_fill_image is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHISTORYCONTENT: {
          if ("layout/item_history_content_0".equals(tag)) {
            return new ItemHistoryContentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_history_content is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHISTORYCONTENTCHILD: {
          if ("layout/item_history_content_child_0".equals(tag)) {
            return new ItemHistoryContentChildBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_history_content_child is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLABELIMAGELAYOUT: {
          if ("layout/item_label_image_layout_0".equals(tag)) {
            return new ItemLabelImageLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_label_image_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPROBLEMLAYOUT: {
          if ("layout/item_problem_layout_0".equals(tag)) {
            return new ItemProblemLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_problem_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMRECTSPINNER: {
          if ("layout/item_rect_spinner_0".equals(tag)) {
            return new ItemRectSpinnerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_rect_spinner is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSAVETEMPLATECHILD: {
          if ("layout/item_save_template_child_0".equals(tag)) {
            return new ItemSaveTemplateChildBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_save_template_child is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSEARCHDEVICE: {
          if ("layout/item_search_device_0".equals(tag)) {
            return new ItemSearchDeviceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_search_device is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSEARCHTEMPLATECHILD: {
          if ("layout/item_search_template_child_0".equals(tag)) {
            return new ItemSearchTemplateChildBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_search_template_child is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSTICKERHORIZONTALLAYOUT: {
          if ("layout/item_sticker_horizontal_layout_0".equals(tag)) {
            return new ItemStickerHorizontalLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_sticker_horizontal_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSTICKERPAGECHILDLAYOUT: {
          if ("layout/item_sticker_page_child_layout_0".equals(tag)) {
            return new ItemStickerPageChildLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_sticker_page_child_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSTICKERPAGELAYOUT: {
          if ("layout/item_sticker_page_layout_0".equals(tag)) {
            return new ItemStickerPageLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_sticker_page_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTEMPLATECLOUD: {
          if ("layout/item_template_cloud_0".equals(tag)) {
            return new ItemTemplateCloudBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_template_cloud is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTEMPLATELABELTYPE: {
          if ("layout/item_template_label_type_0".equals(tag)) {
            return new ItemTemplateLabelTypeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_template_label_type is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTEMPLATESAVE: {
          if ("layout/item_template_save_0".equals(tag)) {
            return new ItemTemplateSaveBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_template_save is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTEMPLATESELECTLABELLEFT: {
          if ("layout/item_template_select_label_left_0".equals(tag)) {
            return new ItemTemplateSelectLabelLeftBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_template_select_label_left is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTEMPLATESELECTLABELRIGHTCHILD: {
          if ("layout/item_template_select_label_right_child_0".equals(tag)) {
            return new ItemTemplateSelectLabelRightChildBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_template_select_label_right_child is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTBORDERSETTING: {
          if ("layout/layout_border_setting_0".equals(tag)) {
            return new LayoutBorderSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_border_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTLANGUAGEITEM: {
          if ("layout/layout_language_item_0".equals(tag)) {
            return new LayoutLanguageItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_language_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTSETTINGLABEL: {
          if ("layout/layout_setting_label_0".equals(tag)) {
            return new LayoutSettingLabelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_setting_label is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTTEMPLATEFILTER: {
          if ("layout/layout_template_filter_0".equals(tag)) {
            return new LayoutTemplateFilterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_template_filter is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTTEMPLATESELECTLABEL: {
          if ("layout/layout_template_select_label_0".equals(tag)) {
            return new LayoutTemplateSelectLabelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_template_select_label is invalid. Received: " + tag);
        }
        case  LAYOUT_SETTINGSTICKERLAYOUT: {
          if ("layout/setting_sticker_layout_0".equals(tag)) {
            return new SettingStickerLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for setting_sticker_layout is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for ids outside this module's table. Null lets a caller try another mapper,
    // such as those returned by collectDependencies.
    return null;
  }

  /**
   * Overload for a layout inflated as several root views. Null or empty input returns null before
   * any lookup. For an id this module knows, the first view must still carry a tag, or it throws
   * RuntimeException.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    // This uses the same zero-means-absent rule as the single-view overload.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] is checked for a tag. The other elements are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // No layout in this module has a case here, so every id that gets past the tag check falls
      // through to null.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Reverse of the tag strings: turns a view tag such as "layout/activity_main_0"'s sibling
   * "layout-v1/activity_main_0" into its R.layout id. A null tag or one not in the table returns
   * 0, never null.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The lookup result is Integer, and unboxing a missing key would throw NullPointerException.
    // The null test on the next line prevents that.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the variable name for a BR id, or null for any id outside 0 to 12, because
   * SparseArray.get returns null for absent keys.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists the mappers for the libraries this module's bindings depend on, so layouts and BR ids
   * defined there can be resolved too. The capacity of 6 matches the number of entries added.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(6);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.base.model.DataBinderMapperImpl());
    result.add(new com.wynsbin.vciv.DataBinderMapperImpl());
    result.add(new me.tatarka.bindingcollectionadapter2.DataBinderMapperImpl());
    result.add(new me.tatarka.bindingcollectionadapter2.recyclerview.DataBinderMapperImpl());
    result.add(new me.tatarka.bindingcollectionadapter2.viewpager2.DataBinderMapperImpl());
    return result;
  }

  /**
   * The holder class defers building this table until convertBrIdToString first touches sKeys. The
   * capacity of 13 matches the entries 0 to 12.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(13);

    static {
      // Id 0 is the "_all" entry. The other names are listed in alphabetical order with
      // consecutive ids, so adding a variable in the middle shifts the ids after it.
      sKeys.put(0, "_all");
      sKeys.put(1, "adapter");
      sKeys.put(2, "childModel");
      sKeys.put(3, "fillItemModel");
      sKeys.put(4, "fillReportModel");
      sKeys.put(5, "itemModel");
      sKeys.put(6, "languageModel");
      sKeys.put(7, "leftAdapter");
      sKeys.put(8, "model");
      sKeys.put(9, "pagerAdapter");
      sKeys.put(10, "pagerModel");
      sKeys.put(11, "rightAdapter");
      sKeys.put(12, "viewModel");
    }
  }

  /**
   * Holds the tag-string to resource-id table used by getLayoutId, built on first use. Its 44
   * entries mirror INTERNAL_LAYOUT_ID_LOOKUP one for one. The tag strings here must match,
   * character for character, the strings compared in getDataBinder.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(44);

    static {
      sKeys.put("layout/activity_about_make_id_0", R.layout.activity_about_make_id);
      sKeys.put("layout/activity_agreement_show_0", R.layout.activity_agreement_show);
      sKeys.put("layout/activity_batch_del_template_0", R.layout.activity_batch_del_template);
      // This entry and the next use the "layout-v12/" prefix, and activity_main below uses
      // "layout-v1/". These prefixes must match the tags that getDataBinder accepts.
      sKeys.put("layout-v12/activity_common_0", R.layout.activity_common);
      sKeys.put("layout-v12/activity_common_import_0", R.layout.activity_common_import);
      sKeys.put("layout/activity_feedback_0", R.layout.activity_feedback);
      sKeys.put("layout/activity_history_0", R.layout.activity_history);
      sKeys.put("layout/activity_instruction_0", R.layout.activity_instruction);
      sKeys.put("layout/activity_jing_template_0", R.layout.activity_jing_template);
      sKeys.put("layout/activity_label_image_manager_0", R.layout.activity_label_image_manager);
      sKeys.put("layout/activity_language_0", R.layout.activity_language);
      sKeys.put("layout/activity_login_0", R.layout.activity_login);
      sKeys.put("layout-v1/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_problem_0", R.layout.activity_problem);
      sKeys.put("layout/activity_problem_details_0", R.layout.activity_problem_details);
      sKeys.put("layout/activity_sear_device_list_0", R.layout.activity_sear_device_list);
      sKeys.put("layout/activity_template_search_0", R.layout.activity_template_search);
      sKeys.put("layout/activity_use_help_0", R.layout.activity_use_help);
      sKeys.put("layout/item_batch_template_child_0", R.layout.item_batch_template_child);
      sKeys.put("layout/item_cloud_template_child_0", R.layout.item_cloud_template_child);
      sKeys.put("layout/item_cloud_template_choose_left_0", R.layout.item_cloud_template_choose_left);
      sKeys.put("layout/item_fill_image_0", R.layout.item_fill_image);
      sKeys.put("layout/item_history_content_0", R.layout.item_history_content);
      sKeys.put("layout/item_history_content_child_0", R.layout.item_history_content_child);
      sKeys.put("layout/item_label_image_layout_0", R.layout.item_label_image_layout);
      sKeys.put("layout/item_problem_layout_0", R.layout.item_problem_layout);
      sKeys.put("layout/item_rect_spinner_0", R.layout.item_rect_spinner);
      sKeys.put("layout/item_save_template_child_0", R.layout.item_save_template_child);
      sKeys.put("layout/item_search_device_0", R.layout.item_search_device);
      sKeys.put("layout/item_search_template_child_0", R.layout.item_search_template_child);
      sKeys.put("layout/item_sticker_horizontal_layout_0", R.layout.item_sticker_horizontal_layout);
      sKeys.put("layout/item_sticker_page_child_layout_0", R.layout.item_sticker_page_child_layout);
      sKeys.put("layout/item_sticker_page_layout_0", R.layout.item_sticker_page_layout);
      sKeys.put("layout/item_template_cloud_0", R.layout.item_template_cloud);
      sKeys.put("layout/item_template_label_type_0", R.layout.item_template_label_type);
      sKeys.put("layout/item_template_save_0", R.layout.item_template_save);
      sKeys.put("layout/item_template_select_label_left_0", R.layout.item_template_select_label_left);
      sKeys.put("layout/item_template_select_label_right_child_0", R.layout.item_template_select_label_right_child);
      sKeys.put("layout/layout_border_setting_0", R.layout.layout_border_setting);
      sKeys.put("layout/layout_language_item_0", R.layout.layout_language_item);
      sKeys.put("layout/layout_setting_label_0", R.layout.layout_setting_label);
      sKeys.put("layout/layout_template_filter_0", R.layout.layout_template_filter);
      sKeys.put("layout/layout_template_select_label_0", R.layout.layout_template_select_label);
      sKeys.put("layout/setting_sticker_layout_0", R.layout.setting_sticker_layout);
    }
  }
}
