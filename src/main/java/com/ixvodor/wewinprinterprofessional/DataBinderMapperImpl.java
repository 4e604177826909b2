/*
 * Maps Android layout resource ids to generated data-binding objects and back, for the data
 * binding runtime. A static SparseIntArray turns each R.layout id into a small local number.
 * getDataBinder switches on that number, checks the root view's tag against the one string
 * expected for that layout, and builds the matching binding class; for a layout it does not know,
 * it returns null. getLayoutId goes the other way, from a tag string to a resource id, through a
 * HashMap built on first use, and convertBrIdToString turns a numeric binding-variable id into its
 * name. collectDependencies returns the mappers of other packages, which hold bindings these
 * tables do not cover. All three tables are filled once in static initializers and only read
 * afterwards, so the public methods need no particular call order.
 */
package com.ixvodor.wewinprinterprofessional;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixvodor.wewinprinterprofessional.databinding.ActivityAboutMakeIdBindingImpl;
import com.ixvodor.wewinprinterprofessional.databinding.ActivityAgreementShowBindingImpl;
import com.ixvodor.wewinprinterprofessional.databinding.ActivityAiCameraPrintBindingImpl;
import com.ixvodor.wewinprinterprofessional.databinding.ActivityBatchDelTemplateBindingImpl;
import com.ixvodor.wewinprinterprofessional.databinding.ActivityBindPhoneEmailBindingImpl;
import com.ixvodor.wewinprinterprofessional.databinding.ActivityCableEditorBindingImpl;
import com.ixvodor.wewinprinterprofessional.databinding.ActivityCommonBindingImpl;
import com.ixvodor.wewinprinterprofessional.databinding.ActivityCommonImportBindingImpl;
import com.ixvodor.wewinprinterprofessional.databinding.ActivityCustomLabelBindingImpl;
import com.ixvodor.wewinprinterprofessional.databinding.ActivityExcelColumnBindingImpl;
import com.ixvodor.wewinprinterprofessional.databinding.ActivityExcelListBindingImpl;
import com.ixvodor.wewinprinterprofessional.databinding.ActivityExcelPreviewBindingImpl;
import com.ixvodor.wewinprinterprofessional.databinding.ActivityHelperWebViewBindingImpl;
import com.ixvodor.wewinprinterprofessional.databinding.ActivityHistoryBindingImpl;
import com.ixvodor.wewinprinterprofessional.databinding.ActivityHomeBindingImpl;
import com.ixvodor.wewinprinterprofessional.databinding.ActivityIndustrySearchBindingImpl;
import com.ixvodor.wewinprinterprofessional.databinding.ActivityIndustryTemplateBindingImpl;
import com.ixvodor.wewinprinterprofessional.databinding.ActivityInstructionBindingImpl;
import com.ixvodor.wewinprinterprofessional.databinding.ActivityJingTemplateBindingImpl;
import com.ixvodor.wewinprinterprofessional.databinding.ActivityLabelImageManagerBindingImpl;
import com.ixvodor.wewinprinterprofessional.databinding.ActivityLanguageBindingImpl;
import com.ixvodor.wewinprinterprofessional.databinding.ActivityMainBindingImpl;
import com.ixvodor.wewinprinterprofessional.databinding.ActivityPrivacyOpenBindingImpl;
import com.ixvodor.wewinprinterprofessional.databinding.ActivityProblemBindingImpl;
import com.ixvodor.wewinprinterprofessional.databinding.ActivityProblemDetailsBindingImpl;
import com.ixvodor.wewinprinterprofessional.databinding.ActivityRecognitionPageBindingImpl;
import com.ixvodor.wewinprinterprofessional.databinding.ActivityScanLoginBindingImpl;
import com.ixvodor.wewinprinterprofessional.databinding.ActivityScanLoginConfirmBindingImpl;
import com.ixvodor.wewinprinterprofessional.databinding.ActivitySearDeviceListBindingImpl;
import com.ixvodor.wewinprinterprofessional.databinding.ActivityTemplateRecordSearchBindingImpl;
import com.ixvodor.wewinprinterprofessional.databinding.ActivityTemplateSearchBindingImpl;
import com.ixvodor.wewinprinterprofessional.databinding.ActivityUseHelpBindingImpl;
import com.ixvodor.wewinprinterprofessional.databinding.ActivityWebBindingImpl;
import com.ixvodor.wewinprinterprofessional.databinding.ActivityWxEntryBindingImpl;
import com.ixvodor.wewinprinterprofessional.databinding.DialogCableTextEditorBindingImpl;
import com.ixvodor.wewinprinterprofessional.databinding.DialogCustomLabelDetailBindingImpl;
import com.ixvodor.wewinprinterprofessional.databinding.DialogExcelColumnSearchBindingImpl;
import com.ixvodor.wewinprinterprofessional.databinding.DialogFirmWareVersionBindingImpl;
import com.ixvodor.wewinprinterprofessional.databinding.DialogHomeRenameTemplateBindingImpl;
import com.ixvodor.wewinprinterprofessional.databinding.DialogRecognitionTooManyContentBindingImpl;
import com.ixvodor.wewinprinterprofessional.databinding.DialogTipsSaveTemplateBindingImpl;
import com.ixvodor.wewinprinterprofessional.databinding.FillReportBindingImpl;
import com.ixvodor.wewinprinterprofessional.databinding.FragmentHomeIndexBindingImpl;
import com.ixvodor.wewinprinterprofessional.databinding.FragmentHomeRecordBindingImpl;
import com.ixvodor.wewinprinterprofessional.databinding.FragmentPersonalCenterBindingImpl;
import com.ixvodor.wewinprinterprofessional.databinding.FragmentRecordListBindingImpl;
import com.ixvodor.wewinprinterprofessional.databinding.FragmentTemplateDialogItemListBindingImpl;
import com.ixvodor.wewinprinterprofessional.databinding.FragmentTemplateDialogListContentBindingImpl;
import com.ixvodor.wewinprinterprofessional.databinding.FragmentTemplateDialogSearchContentBindingImpl;
import com.ixvodor.wewinprinterprofessional.databinding.ItemBatchTemplateChildBindingImpl;
import com.ixvodor.wewinprinterprofessional.databinding.ItemCableLabelSelectorBindingImpl;
import com.ixvodor.wewinprinterprofessional.databinding.ItemCloudTemplateChildBindingImpl;
import com.ixvodor.wewinprinterprofessional.databinding.ItemCloudTemplateChooseLeftBindingImpl;
import com.ixvodor.wewinprinterprofessional.databinding.ItemExcelColumnBindingImpl;
import com.ixvodor.wewinprinterprofessional.databinding.ItemExcelColumnSearchBindingImpl;
import com.ixvodor.wewinprinterprofessional.databinding.ItemExcelColumnViewBindingImpl;
import com.ixvodor.wewinprinterprofessional.databinding.ItemExcelInfoChangeBindingImpl;
import com.ixvodor.wewinprinterprofessional.databinding.ItemExcelListBindingImpl;
import com.ixvodor.wewinprinterprofessional.databinding.ItemExcelPreviewLayoutBindingImpl;
import com.ixvodor.wewinprinterprofessional.databinding.ItemFillImageBindingImpl;
import com.ixvodor.wewinprinterprofessional.databinding.ItemHistoryContentBindingImpl;
import com.ixvodor.wewinprinterprofessional.databinding.ItemHistoryContentChildBindingImpl;
import com.ixvodor.wewinprinterprofessional.databinding.ItemHomeIndexQuickActionsBindingImpl;
import com.ixvodor.wewinprinterprofessional.databinding.ItemHomeRecordHistoryBindingImpl;
import com.ixvodor.wewinprinterprofessional.databinding.ItemHomeRecordTemplateBindingImpl;
import com.ixvodor.wewinprinterprofessional.databinding.ItemIndustryFilterOptionBindingImpl;
import com.ixvodor.wewinprinterprofessional.databinding.ItemIndustrySearchBindingImpl;
import com.ixvodor.wewinprinterprofessional.databinding.ItemIndustryTemplateBindingImpl;
import com.ixvodor.wewinprinterprofessional.databinding.ItemLabelImageLayoutBindingImpl;
import com.ixvodor.wewinprinterprofessional.databinding.ItemLocalTemplateBindingImpl;
import com.ixvodor.wewinprinterprofessional.databinding.ItemLocalTemplateBottomBindingImpl;
import com.ixvodor.wewinprinterprofessional.databinding.ItemLocalTemplateEmptyBindingImpl;
import com.ixvodor.wewinprinterprofessional.databinding.ItemLocalTemplateHeaderBindingImpl;
import com.ixvodor.wewinprinterprofessional.databinding.ItemProblemLayoutBindingImpl;
import com.ixvodor.wewinprinterprofessional.databinding.ItemRectSpinnerBindingImpl;
import com.ixvodor.wewinprinterprofessional.databinding.ItemSaveTemplateChildBindingImpl;
import com.ixvodor.wewinprinterprofessional.databinding.ItemSearchDeviceBindingImpl;
import com.ixvodor.wewinprinterprofessional.databinding.ItemSearchTemplateChildBindingImpl;
import com.ixvodor.wewinprinterprofessional.databinding.ItemSettingGraphicsLayoutBindingImpl;
import com.ixvodor.wewinprinterprofessional.databinding.ItemStickerHorizontalLayoutBindingImpl;
import com.ixvodor.wewinprinterprofessional.databinding.ItemStickerPageChildLayoutBindingImpl;
import com.ixvodor.wewinprinterprofessional.databinding.ItemStickerPageLayoutBindingImpl;
import com.ixvodor.wewinprinterprofessional.databinding.ItemTemplateCloudBindingImpl;
import com.ixvodor.wewinprinterprofessional.databinding.ItemTemplateDialogCardBindingImpl;
import com.ixvodor.wewinprinterprofessional.databinding.ItemTemplateLabelTypeBindingImpl;
import com.ixvodor.wewinprinterprofessional.databinding.ItemTemplateRecordSearchBindingImpl;
import com.ixvodor.wewinprinterprofessional.databinding.ItemTemplateSaveBindingImpl;
import com.ixvodor.wewinprinterprofessional.databinding.ItemTemplateSelectLabelLeftBindingImpl;
import com.ixvodor.wewinprinterprofessional.databinding.ItemTemplateSelectLabelRightChildBindingImpl;
import com.ixvodor.wewinprinterprofessional.databinding.LayoutBorderSettingBindingImpl;
import com.ixvodor.wewinprinterprofessional.databinding.LayoutCableLabelSelectorDialogBindingImpl;
import com.ixvodor.wewinprinterprofessional.databinding.LayoutExcelColumnChangeBindingImpl;
import com.ixvodor.wewinprinterprofessional.databinding.LayoutGlobalTopActionGroupBindingImpl;
import com.ixvodor.wewinprinterprofessional.databinding.LayoutHomeIconBottomBindingImpl;
import com.ixvodor.wewinprinterprofessional.databinding.LayoutHomeIndexActionDialogBindingImpl;
import com.ixvodor.wewinprinterprofessional.databinding.LayoutHomeIndexCreateContentBindingImpl;
import com.ixvodor.wewinprinterprofessional.databinding.LayoutHomeIndexCreateHeaderBindingImpl;
import com.ixvodor.wewinprinterprofessional.databinding.LayoutHomePopupLabelTipsBindingImpl;
import com.ixvodor.wewinprinterprofessional.databinding.LayoutHomeRecentLabelChoiceBindingImpl;
import com.ixvodor.wewinprinterprofessional.databinding.LayoutItemMainExcelPreviewBindingImpl;
import com.ixvodor.wewinprinterprofessional.databinding.LayoutLabelTypeInfoBindingImpl;
import com.ixvodor.wewinprinterprofessional.databinding.LayoutLanguageItemBindingImpl;
import com.ixvodor.wewinprinterprofessional.databinding.LayoutMainExcelPreviewBindingImpl;
import com.ixvodor.wewinprinterprofessional.databinding.LayoutNoLoginStateBindingImpl;
import com.ixvodor.wewinprinterprofessional.databinding.LayoutSettingLabelBindingImpl;
import com.ixvodor.wewinprinterprofessional.databinding.LayoutSettingLabelDialogBindingImpl;
import com.ixvodor.wewinprinterprofessional.databinding.LayoutTemplateFilterBindingImpl;
import com.ixvodor.wewinprinterprofessional.databinding.LayoutTemplateListDialogBindingImpl;
import com.ixvodor.wewinprinterprofessional.databinding.LayoutTemplateSelectLabelBindingImpl;
import com.ixvodor.wewinprinterprofessional.databinding.SettingMediaStyleLayoutBindingImpl;
import com.ixvodor.wewinprinterprofessional.databinding.SettingMoreLayoutBindingImpl;
import com.ixvodor.wewinprinterprofessional.databinding.SettingStickerLayoutBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Every table lives in static fields, so instances carry no state of their own and any number of
 * them read the same data. A layout handled here depends on four places that must agree: its
 * LAYOUT_ constant, its put in the static block below, its case in getDataBinder and its tag entry
 * in InnerLayoutIdLookup. Changing a layout's resource folder changes its tag string, which
 * touches the last two of these.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids run from 1 to 113 and never zero: the first 44 in the order of the first mapper,
   * less the layout with no binding class (12), then the layouts added after. Zero is
   * reserved because SparseIntArray.get returns 0 for a key it does not hold, and getDataBinder
   * reads 0 as "not one of ours".
   */
  private static final int LAYOUT_ACTIVITYABOUTMAKEID = 1;

  /**
   * These numbers serve both as values in INTERNAL_LAYOUT_ID_LOOKUP and as case labels in
   * getDataBinder. Case labels must be compile-time constants, so the numbers are static final
   * ints fixed in source rather than values computed at class load. Their order in the switch has
   * no effect, because Java picks a case by its value, not by its position.
   */
  private static final int LAYOUT_ACTIVITYAGREEMENTSHOW = 2;

  private static final int LAYOUT_ACTIVITYBATCHDELTEMPLATE = 3;

  private static final int LAYOUT_ACTIVITYCOMMON = 4;

  private static final int LAYOUT_ACTIVITYCOMMONIMPORT = 5;

  /**
   * Number 6 stands for activity_feedback, but its case builds FillReportBindingImpl, not a class
   * named after the layout. A search for a binding class derived from the layout name will
   * therefore miss it: the constant name follows the layout, and the class name does not.
   */
  private static final int LAYOUT_ACTIVITYFEEDBACK = 6;

  private static final int LAYOUT_ACTIVITYHISTORY = 7;

  private static final int LAYOUT_ACTIVITYINSTRUCTION = 8;

  private static final int LAYOUT_ACTIVITYJINGTEMPLATE = 9;

  private static final int LAYOUT_ACTIVITYLABELIMAGEMANAGER = 10;

  /**
   * Each value must differ from every other. If two layouts shared a number, both would reach the
   * same case. For example, with activity_main also set to 11, a view tagged
   * "layout-v1/activity_main_0" would land in the activity_language case, fail its equals test and
   * throw IllegalArgumentException instead of producing ActivityMainBindingImpl.
   */
  private static final int LAYOUT_ACTIVITYLANGUAGE = 11;

  /**
   * The run jumps from 11 to 13 here, and no constant holds 12. Gaps are harmless: the lookup only
   * needs a distinct positive number per layout, and the switch matches by exact value, so an
   * unused number is never produced and never tested.
   */
  private static final int LAYOUT_ACTIVITYMAIN = 13;

  private static final int LAYOUT_ACTIVITYPROBLEM = 14;

  private static final int LAYOUT_ACTIVITYPROBLEMDETAILS = 15;

  private static final int LAYOUT_ACTIVITYSEARDEVICELIST = 16;

  private static final int LAYOUT_ACTIVITYTEMPLATESEARCH = 17;

  private static final int LAYOUT_ACTIVITYUSEHELP = 18;

  /**
   * Every item_ layout below uses the plain "layout/" tag form. Across the whole table only three
   * layouts carry a folder with a version qualifier in their tag: activity_common and
   * activity_common_import with "layout-v12/", and activity_main with "layout-v1/".
   */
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
   * From 45 on, constants, puts, switch cases and tag entries all appear in the same relative
   * order. That makes it easy to check the four lists against each other line by line, although
   * correctness depends only on the values matching, not on the order.
   */
  private static final int LAYOUT_ACTIVITYAICAMERAPRINT = 45;

  private static final int LAYOUT_ACTIVITYBINDPHONEEMAIL = 46;

  private static final int LAYOUT_ACTIVITYCABLEEDITOR = 47;

  private static final int LAYOUT_ACTIVITYCUSTOMLABEL = 48;

  private static final int LAYOUT_ACTIVITYEXCELCOLUMN = 49;

  private static final int LAYOUT_ACTIVITYEXCELLIST = 50;

  private static final int LAYOUT_ACTIVITYEXCELPREVIEW = 51;

  private static final int LAYOUT_ACTIVITYHELPERWEBVIEW = 52;

  private static final int LAYOUT_ACTIVITYHOME = 53;

  private static final int LAYOUT_ACTIVITYINDUSTRYSEARCH = 54;

  private static final int LAYOUT_ACTIVITYINDUSTRYTEMPLATE = 55;

  private static final int LAYOUT_ACTIVITYPRIVACYOPEN = 56;

  private static final int LAYOUT_ACTIVITYRECOGNITIONPAGE = 57;

  private static final int LAYOUT_ACTIVITYSCANLOGIN = 58;

  private static final int LAYOUT_ACTIVITYSCANLOGINCONFIRM = 59;

  private static final int LAYOUT_ACTIVITYTEMPLATERECORDSEARCH = 60;

  private static final int LAYOUT_ACTIVITYWEB = 61;

  private static final int LAYOUT_ACTIVITYWXENTRY = 62;

  private static final int LAYOUT_DIALOGCABLETEXTEDITOR = 63;

  private static final int LAYOUT_DIALOGCUSTOMLABELDETAIL = 64;

  private static final int LAYOUT_DIALOGEXCELCOLUMNSEARCH = 65;

  private static final int LAYOUT_DIALOGFIRMWAREVERSION = 66;

  private static final int LAYOUT_DIALOGHOMERENAMETEMPLATE = 67;

  private static final int LAYOUT_DIALOGRECOGNITIONTOOMANYCONTENT = 68;

  private static final int LAYOUT_DIALOGTIPSSAVETEMPLATE = 69;

  /**
   * Fragment and dialog layouts go through exactly the same path as activity layouts. The mapper
   * has no notion of what kind of screen owns the view; it sees only the resource id and the root
   * tag.
   */
  private static final int LAYOUT_FRAGMENTHOMEINDEX = 70;

  private static final int LAYOUT_FRAGMENTHOMERECORD = 71;

  private static final int LAYOUT_FRAGMENTPERSONALCENTER = 72;

  private static final int LAYOUT_FRAGMENTRECORDLIST = 73;

  private static final int LAYOUT_FRAGMENTTEMPLATEDIALOGITEMLIST = 74;

  private static final int LAYOUT_FRAGMENTTEMPLATEDIALOGLISTCONTENT = 75;

  private static final int LAYOUT_FRAGMENTTEMPLATEDIALOGSEARCHCONTENT = 76;

  private static final int LAYOUT_ITEMCABLELABELSELECTOR = 77;

  private static final int LAYOUT_ITEMEXCELCOLUMN = 78;

  private static final int LAYOUT_ITEMEXCELCOLUMNSEARCH = 79;

  private static final int LAYOUT_ITEMEXCELCOLUMNVIEW = 80;

  private static final int LAYOUT_ITEMEXCELINFOCHANGE = 81;

  private static final int LAYOUT_ITEMEXCELLIST = 82;

  private static final int LAYOUT_ITEMEXCELPREVIEWLAYOUT = 83;

  private static final int LAYOUT_ITEMHOMEINDEXQUICKACTIONS = 84;

  private static final int LAYOUT_ITEMHOMERECORDHISTORY = 85;

  private static final int LAYOUT_ITEMHOMERECORDTEMPLATE = 86;

  private static final int LAYOUT_ITEMINDUSTRYFILTEROPTION = 87;

  private static final int LAYOUT_ITEMINDUSTRYSEARCH = 88;

  private static final int LAYOUT_ITEMINDUSTRYTEMPLATE = 89;

  private static final int LAYOUT_ITEMLOCALTEMPLATE = 90;

  private static final int LAYOUT_ITEMLOCALTEMPLATEBOTTOM = 91;

  private static final int LAYOUT_ITEMLOCALTEMPLATEEMPTY = 92;

  private static final int LAYOUT_ITEMLOCALTEMPLATEHEADER = 93;

  private static final int LAYOUT_ITEMSETTINGGRAPHICSLAYOUT = 94;

  private static final int LAYOUT_ITEMTEMPLATEDIALOGCARD = 95;

  private static final int LAYOUT_ITEMTEMPLATERECORDSEARCH = 96;

  private static final int LAYOUT_LAYOUTCABLELABELSELECTORDIALOG = 97;

  private static final int LAYOUT_LAYOUTEXCELCOLUMNCHANGE = 98;

  private static final int LAYOUT_LAYOUTGLOBALTOPACTIONGROUP = 99;

  private static final int LAYOUT_LAYOUTHOMEICONBOTTOM = 100;

  private static final int LAYOUT_LAYOUTHOMEINDEXACTIONDIALOG = 101;

  private static final int LAYOUT_LAYOUTHOMEINDEXCREATECONTENT = 102;

  private static final int LAYOUT_LAYOUTHOMEINDEXCREATEHEADER = 103;

  private static final int LAYOUT_LAYOUTHOMEPOPUPLABELTIPS = 104;

  private static final int LAYOUT_LAYOUTHOMERECENTLABELCHOICE = 105;

  private static final int LAYOUT_LAYOUTITEMMAINEXCELPREVIEW = 106;

  private static final int LAYOUT_LAYOUTLABELTYPEINFO = 107;

  private static final int LAYOUT_LAYOUTMAINEXCELPREVIEW = 108;

  private static final int LAYOUT_LAYOUTNOLOGINSTATE = 109;

  private static final int LAYOUT_LAYOUTSETTINGLABELDIALOG = 110;

  private static final int LAYOUT_LAYOUTTEMPLATELISTDIALOG = 111;

  private static final int LAYOUT_SETTINGMEDIASTYLELAYOUT = 112;

  /**
   * The largest number in use. A new layout would take a fresh value such as 114. If its put is
   * left out, the lookup yields 0 and getDataBinder returns null. If the put is there but the case
   * is not, the switch has no default, so the call also falls through to null even for a correctly
   * tagged view.
   */
  private static final int LAYOUT_SETTINGMORELAYOUT = 113;

  /**
   * The initial capacity of 111 equals the number of LAYOUT_ constants. A new layout still works
   * past that size, since the array grows.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(111);

  static {
    // Keys are R.layout resource ids and values are the local numbers, so the lookup for
    // R.layout.activity_about_make_id gives 1. SparseIntArray keeps its keys sorted and finds them
    // by binary search, so the order of these puts does not affect lookup. A repeated key would
    // overwrite the earlier value rather than add a second entry.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_about_make_id, LAYOUT_ACTIVITYABOUTMAKEID);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_agreement_show, LAYOUT_ACTIVITYAGREEMENTSHOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_batch_del_template, LAYOUT_ACTIVITYBATCHDELTEMPLATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_common, LAYOUT_ACTIVITYCOMMON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_common_import, LAYOUT_ACTIVITYCOMMONIMPORT);
    // activity_feedback maps to 6. The binding produced for it is FillReportBindingImpl, so this
    // put, the case for 6 and the tag "layout/activity_feedback_0" have to be kept together even
    // though the class name does not match the layout name.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_feedback, LAYOUT_ACTIVITYFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_history, LAYOUT_ACTIVITYHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_instruction, LAYOUT_ACTIVITYINSTRUCTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_jing_template, LAYOUT_ACTIVITYJINGTEMPLATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_label_image_manager, LAYOUT_ACTIVITYLABELIMAGEMANAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_language, LAYOUT_ACTIVITYLANGUAGE);
    // activity_main maps to 13. An Android resource id does not depend on the qualified folder its
    // file came from; only the tag string carries the folder. That is why this put uses
    // R.layout.activity_main like any other layout, while its case checks
    // "layout-v1/activity_main_0".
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
    // Counting puts from the top, the first eleven hold their own position (the first put holds
    // 1). From the twelfth on, the n-th put holds n+1 because of the missing 12. This put is the
    // 44th and holds 45, and the last one, the 112th, holds 113.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ai_camera_print, LAYOUT_ACTIVITYAICAMERAPRINT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_bind_phone_email, LAYOUT_ACTIVITYBINDPHONEEMAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_cable_editor, LAYOUT_ACTIVITYCABLEEDITOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_custom_label, LAYOUT_ACTIVITYCUSTOMLABEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_excel_column, LAYOUT_ACTIVITYEXCELCOLUMN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_excel_list, LAYOUT_ACTIVITYEXCELLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_excel_preview, LAYOUT_ACTIVITYEXCELPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_helper_web_view, LAYOUT_ACTIVITYHELPERWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_home, LAYOUT_ACTIVITYHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_industry_search, LAYOUT_ACTIVITYINDUSTRYSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_industry_template, LAYOUT_ACTIVITYINDUSTRYTEMPLATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_privacy_open, LAYOUT_ACTIVITYPRIVACYOPEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_recognition_page, LAYOUT_ACTIVITYRECOGNITIONPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_scan_login, LAYOUT_ACTIVITYSCANLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_scan_login_confirm, LAYOUT_ACTIVITYSCANLOGINCONFIRM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_template_record_search, LAYOUT_ACTIVITYTEMPLATERECORDSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_web, LAYOUT_ACTIVITYWEB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_wx_entry, LAYOUT_ACTIVITYWXENTRY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_cable_text_editor, LAYOUT_DIALOGCABLETEXTEDITOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_custom_label_detail, LAYOUT_DIALOGCUSTOMLABELDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_excel_column_search, LAYOUT_DIALOGEXCELCOLUMNSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_firm_ware_version, LAYOUT_DIALOGFIRMWAREVERSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_home_rename_template, LAYOUT_DIALOGHOMERENAMETEMPLATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_recognition_too_many_content, LAYOUT_DIALOGRECOGNITIONTOOMANYCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_tips_save_template, LAYOUT_DIALOGTIPSSAVETEMPLATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home_index, LAYOUT_FRAGMENTHOMEINDEX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home_record, LAYOUT_FRAGMENTHOMERECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_personal_center, LAYOUT_FRAGMENTPERSONALCENTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_record_list, LAYOUT_FRAGMENTRECORDLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_template_dialog_item_list, LAYOUT_FRAGMENTTEMPLATEDIALOGITEMLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_template_dialog_list_content, LAYOUT_FRAGMENTTEMPLATEDIALOGLISTCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_template_dialog_search_content, LAYOUT_FRAGMENTTEMPLATEDIALOGSEARCHCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_cable_label_selector, LAYOUT_ITEMCABLELABELSELECTOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_excel_column, LAYOUT_ITEMEXCELCOLUMN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_excel_column_search, LAYOUT_ITEMEXCELCOLUMNSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_excel_column_view, LAYOUT_ITEMEXCELCOLUMNVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_excel_info_change, LAYOUT_ITEMEXCELINFOCHANGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_excel_list, LAYOUT_ITEMEXCELLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_excel_preview_layout, LAYOUT_ITEMEXCELPREVIEWLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_home_index_quick_actions, LAYOUT_ITEMHOMEINDEXQUICKACTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_home_record_history, LAYOUT_ITEMHOMERECORDHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_home_record_template, LAYOUT_ITEMHOMERECORDTEMPLATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_industry_filter_option, LAYOUT_ITEMINDUSTRYFILTEROPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_industry_search, LAYOUT_ITEMINDUSTRYSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_industry_template, LAYOUT_ITEMINDUSTRYTEMPLATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_local_template, LAYOUT_ITEMLOCALTEMPLATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_local_template_bottom, LAYOUT_ITEMLOCALTEMPLATEBOTTOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_local_template_empty, LAYOUT_ITEMLOCALTEMPLATEEMPTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_local_template_header, LAYOUT_ITEMLOCALTEMPLATEHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_setting_graphics_layout, LAYOUT_ITEMSETTINGGRAPHICSLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_template_dialog_card, LAYOUT_ITEMTEMPLATEDIALOGCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_template_record_search, LAYOUT_ITEMTEMPLATERECORDSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_cable_label_selector_dialog, LAYOUT_LAYOUTCABLELABELSELECTORDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_excel_column_change, LAYOUT_LAYOUTEXCELCOLUMNCHANGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_global_top_action_group, LAYOUT_LAYOUTGLOBALTOPACTIONGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_home_icon_bottom, LAYOUT_LAYOUTHOMEICONBOTTOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_home_index_action_dialog, LAYOUT_LAYOUTHOMEINDEXACTIONDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_home_index_create_content, LAYOUT_LAYOUTHOMEINDEXCREATECONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_home_index_create_header, LAYOUT_LAYOUTHOMEINDEXCREATEHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_home_popup_label_tips, LAYOUT_LAYOUTHOMEPOPUPLABELTIPS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_home_recent_label_choice, LAYOUT_LAYOUTHOMERECENTLABELCHOICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_item_main_excel_preview, LAYOUT_LAYOUTITEMMAINEXCELPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_label_type_info, LAYOUT_LAYOUTLABELTYPEINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_main_excel_preview, LAYOUT_LAYOUTMAINEXCELPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_no_login_state, LAYOUT_LAYOUTNOLOGINSTATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_setting_label_dialog, LAYOUT_LAYOUTSETTINGLABELDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_template_list_dialog, LAYOUT_LAYOUTTEMPLATELISTDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.setting_media_style_layout, LAYOUT_SETTINGMEDIASTYLELAYOUT);
    // setting_more_layout maps to 113, the largest value. A missing put is silent: getDataBinder
    // treats the layout as foreign and returns null, and nothing in this class reports the
    // omission.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.setting_more_layout, LAYOUT_SETTINGMORELAYOUT);
  }

  /**
   * Receives the root view of an inflated layout together with that layout's resource id. It
   * builds a new binding object on each successful call. It returns null for a layout outside this
   * module's table, and throws when the root has no tag or has a tag meant for a different layout
   * or folder.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For a resource id missing from the table this yields 0, so the check below skips the switch
    // and the method returns null. Example: R.layout.activity_history gives 7, while an id from
    // another module gives 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Every value in the table is at least 1, so this single test separates this module's layouts
    // from everything else. For a foreign id nothing below runs, not even the tag read, so an
    // untagged view with a foreign id returns null rather than throwing.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // An untagged root cannot be matched against any expected string. The method throws a
      // RuntimeException rather than returning null, because a caller would read null as "not
      // handled here". The check comes before the switch, so it applies to every known layout
      // alike.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case compares the tag with the exact string that InnerLayoutIdLookup stores for the
      // same layout. If a layout moves to another resource folder, both strings have to change
      // together or binding throws IllegalArgumentException. Example: a view inflated from
      // activity_history needs the tag "layout/activity_history_0" to get an
      // ActivityHistoryBindingImpl.
      switch(localizedLayoutId) {
        // Each case has the same shape: an exact equals test, then either a new binding or an
        // exception. The test is written as "expected".equals(tag), so a tag of another type, such
        // as an Integer, just fails the test and leads to IllegalArgumentException, not to a
        // ClassCastException.
        case  LAYOUT_ACTIVITYABOUTMAKEID: {
          if ("layout/activity_about_make_id_0".equals(tag)) {
            return new ActivityAboutMakeIdBindingImpl(component, view);
          }
          // The message joins the layout name with the received tag through string concatenation,
          // so the tag's toString appears in it. For example, a root tagged
          // "layout-v12/activity_about_make_id_0" gives "The tag for activity_about_make_id is
          // invalid. Received: layout-v12/activity_about_make_id_0". A null tag never reaches this
          // point, because the earlier check has already thrown.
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
        // This layout's tag carries the folder prefix "layout-v12/". A view whose root tag is
        // "layout/activity_common_0" fails the test and throws IllegalArgumentException, whose
        // message ends with the received tag. That message is the quickest way to see which folder
        // form the inflated root actually carried.
        case  LAYOUT_ACTIVITYCOMMON: {
          if ("layout-v12/activity_common_0".equals(tag)) {
            return new ActivityCommonBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_common is invalid. Received: " + tag);
        }
        // Uses the same "layout-v12/" form as activity_common. The two layouts share the prefix,
        // but each has its own constant, put, case and tag entry, so changing the folder of one
        // does not affect the other.
        case  LAYOUT_ACTIVITYCOMMONIMPORT: {
          if ("layout-v12/activity_common_import_0".equals(tag)) {
            return new ActivityCommonImportBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_common_import is invalid. Received: " + tag);
        }
        // The one case where the class built is not named after the layout: the tag
        // "layout/activity_feedback_0" yields a FillReportBindingImpl. The exception text still
        // names activity_feedback, so an error message and the binding class in use differ by
        // name.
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
        // The expected tag uses "layout-v1/", a different folder from the "layout-v12/" of the two
        // common layouts above. Each string must match the folder form of the tag character for
        // character; "layout/activity_main_0" throws here.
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
        // First case for the numbers from 45 upward. It is handled the same way as the earlier
        // cases, and placing it later in the switch costs nothing, since the case to run is chosen
        // by value.
        case  LAYOUT_ACTIVITYAICAMERAPRINT: {
          if ("layout/activity_ai_camera_print_0".equals(tag)) {
            return new ActivityAiCameraPrintBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ai_camera_print is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBINDPHONEEMAIL: {
          if ("layout/activity_bind_phone_email_0".equals(tag)) {
            return new ActivityBindPhoneEmailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_bind_phone_email is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCABLEEDITOR: {
          if ("layout/activity_cable_editor_0".equals(tag)) {
            return new ActivityCableEditorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_cable_editor is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCUSTOMLABEL: {
          if ("layout/activity_custom_label_0".equals(tag)) {
            return new ActivityCustomLabelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_custom_label is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEXCELCOLUMN: {
          if ("layout/activity_excel_column_0".equals(tag)) {
            return new ActivityExcelColumnBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_excel_column is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEXCELLIST: {
          if ("layout/activity_excel_list_0".equals(tag)) {
            return new ActivityExcelListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_excel_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEXCELPREVIEW: {
          if ("layout/activity_excel_preview_0".equals(tag)) {
            return new ActivityExcelPreviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_excel_preview is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHELPERWEBVIEW: {
          if ("layout/activity_helper_web_view_0".equals(tag)) {
            return new ActivityHelperWebViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_helper_web_view is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHOME: {
          if ("layout/activity_home_0".equals(tag)) {
            return new ActivityHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_home is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYINDUSTRYSEARCH: {
          if ("layout/activity_industry_search_0".equals(tag)) {
            return new ActivityIndustrySearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_industry_search is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYINDUSTRYTEMPLATE: {
          if ("layout/activity_industry_template_0".equals(tag)) {
            return new ActivityIndustryTemplateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_industry_template is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPRIVACYOPEN: {
          if ("layout/activity_privacy_open_0".equals(tag)) {
            return new ActivityPrivacyOpenBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_privacy_open is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRECOGNITIONPAGE: {
          if ("layout/activity_recognition_page_0".equals(tag)) {
            return new ActivityRecognitionPageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_recognition_page is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSCANLOGIN: {
          if ("layout/activity_scan_login_0".equals(tag)) {
            return new ActivityScanLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_scan_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSCANLOGINCONFIRM: {
          if ("layout/activity_scan_login_confirm_0".equals(tag)) {
            return new ActivityScanLoginConfirmBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_scan_login_confirm is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTEMPLATERECORDSEARCH: {
          if ("layout/activity_template_record_search_0".equals(tag)) {
            return new ActivityTemplateRecordSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_template_record_search is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWEB: {
          if ("layout/activity_web_0".equals(tag)) {
            return new ActivityWebBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_web is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWXENTRY: {
          if ("layout/activity_wx_entry_0".equals(tag)) {
            return new ActivityWxEntryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_wx_entry is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCABLETEXTEDITOR: {
          if ("layout/dialog_cable_text_editor_0".equals(tag)) {
            return new DialogCableTextEditorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_cable_text_editor is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCUSTOMLABELDETAIL: {
          if ("layout/dialog_custom_label_detail_0".equals(tag)) {
            return new DialogCustomLabelDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_custom_label_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGEXCELCOLUMNSEARCH: {
          if ("layout/dialog_excel_column_search_0".equals(tag)) {
            return new DialogExcelColumnSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_excel_column_search is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGFIRMWAREVERSION: {
          if ("layout/dialog_firm_ware_version_0".equals(tag)) {
            return new DialogFirmWareVersionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_firm_ware_version is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGHOMERENAMETEMPLATE: {
          if ("layout/dialog_home_rename_template_0".equals(tag)) {
            return new DialogHomeRenameTemplateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_home_rename_template is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGRECOGNITIONTOOMANYCONTENT: {
          if ("layout/dialog_recognition_too_many_content_0".equals(tag)) {
            return new DialogRecognitionTooManyContentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_recognition_too_many_content is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGTIPSSAVETEMPLATE: {
          if ("layout/dialog_tips_save_template_0".equals(tag)) {
            return new DialogTipsSaveTemplateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_tips_save_template is invalid. Received: " + tag);
        }
        // Fragment layouts use the same plain "layout/" tag form. A root tagged with another
        // fragment's string, for example "layout/fragment_home_record_0" arriving with the id of
        // fragment_home_index, throws here rather than building the wrong binding for the view.
        case  LAYOUT_FRAGMENTHOMEINDEX: {
          if ("layout/fragment_home_index_0".equals(tag)) {
            return new FragmentHomeIndexBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home_index is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOMERECORD: {
          if ("layout/fragment_home_record_0".equals(tag)) {
            return new FragmentHomeRecordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home_record is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPERSONALCENTER: {
          if ("layout/fragment_personal_center_0".equals(tag)) {
            return new FragmentPersonalCenterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_personal_center is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRECORDLIST: {
          if ("layout/fragment_record_list_0".equals(tag)) {
            return new FragmentRecordListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_record_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTEMPLATEDIALOGITEMLIST: {
          if ("layout/fragment_template_dialog_item_list_0".equals(tag)) {
            return new FragmentTemplateDialogItemListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_template_dialog_item_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTEMPLATEDIALOGLISTCONTENT: {
          if ("layout/fragment_template_dialog_list_content_0".equals(tag)) {
            return new FragmentTemplateDialogListContentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_template_dialog_list_content is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTEMPLATEDIALOGSEARCHCONTENT: {
          if ("layout/fragment_template_dialog_search_content_0".equals(tag)) {
            return new FragmentTemplateDialogSearchContentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_template_dialog_search_content is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCABLELABELSELECTOR: {
          if ("layout/item_cable_label_selector_0".equals(tag)) {
            return new ItemCableLabelSelectorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_cable_label_selector is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMEXCELCOLUMN: {
          if ("layout/item_excel_column_0".equals(tag)) {
            return new ItemExcelColumnBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_excel_column is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMEXCELCOLUMNSEARCH: {
          if ("layout/item_excel_column_search_0".equals(tag)) {
            return new ItemExcelColumnSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_excel_column_search is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMEXCELCOLUMNVIEW: {
          if ("layout/item_excel_column_view_0".equals(tag)) {
            return new ItemExcelColumnViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_excel_column_view is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMEXCELINFOCHANGE: {
          if ("layout/item_excel_info_change_0".equals(tag)) {
            return new ItemExcelInfoChangeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_excel_info_change is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMEXCELLIST: {
          if ("layout/item_excel_list_0".equals(tag)) {
            return new ItemExcelListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_excel_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMEXCELPREVIEWLAYOUT: {
          if ("layout/item_excel_preview_layout_0".equals(tag)) {
            return new ItemExcelPreviewLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_excel_preview_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHOMEINDEXQUICKACTIONS: {
          if ("layout/item_home_index_quick_actions_0".equals(tag)) {
            return new ItemHomeIndexQuickActionsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_home_index_quick_actions is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHOMERECORDHISTORY: {
          if ("layout/item_home_record_history_0".equals(tag)) {
            return new ItemHomeRecordHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_home_record_history is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHOMERECORDTEMPLATE: {
          if ("layout/item_home_record_template_0".equals(tag)) {
            return new ItemHomeRecordTemplateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_home_record_template is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMINDUSTRYFILTEROPTION: {
          if ("layout/item_industry_filter_option_0".equals(tag)) {
            return new ItemIndustryFilterOptionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_industry_filter_option is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMINDUSTRYSEARCH: {
          if ("layout/item_industry_search_0".equals(tag)) {
            return new ItemIndustrySearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_industry_search is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMINDUSTRYTEMPLATE: {
          if ("layout/item_industry_template_0".equals(tag)) {
            return new ItemIndustryTemplateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_industry_template is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLOCALTEMPLATE: {
          if ("layout/item_local_template_0".equals(tag)) {
            return new ItemLocalTemplateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_local_template is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLOCALTEMPLATEBOTTOM: {
          if ("layout/item_local_template_bottom_0".equals(tag)) {
            return new ItemLocalTemplateBottomBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_local_template_bottom is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLOCALTEMPLATEEMPTY: {
          if ("layout/item_local_template_empty_0".equals(tag)) {
            return new ItemLocalTemplateEmptyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_local_template_empty is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLOCALTEMPLATEHEADER: {
          if ("layout/item_local_template_header_0".equals(tag)) {
            return new ItemLocalTemplateHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_local_template_header is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSETTINGGRAPHICSLAYOUT: {
          if ("layout/item_setting_graphics_layout_0".equals(tag)) {
            return new ItemSettingGraphicsLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_setting_graphics_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTEMPLATEDIALOGCARD: {
          if ("layout/item_template_dialog_card_0".equals(tag)) {
            return new ItemTemplateDialogCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_template_dialog_card is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTEMPLATERECORDSEARCH: {
          if ("layout/item_template_record_search_0".equals(tag)) {
            return new ItemTemplateRecordSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_template_record_search is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTCABLELABELSELECTORDIALOG: {
          if ("layout/layout_cable_label_selector_dialog_0".equals(tag)) {
            return new LayoutCableLabelSelectorDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_cable_label_selector_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTEXCELCOLUMNCHANGE: {
          if ("layout/layout_excel_column_change_0".equals(tag)) {
            return new LayoutExcelColumnChangeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_excel_column_change is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTGLOBALTOPACTIONGROUP: {
          if ("layout/layout_global_top_action_group_0".equals(tag)) {
            return new LayoutGlobalTopActionGroupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_global_top_action_group is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTHOMEICONBOTTOM: {
          if ("layout/layout_home_icon_bottom_0".equals(tag)) {
            return new LayoutHomeIconBottomBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_home_icon_bottom is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTHOMEINDEXACTIONDIALOG: {
          if ("layout/layout_home_index_action_dialog_0".equals(tag)) {
            return new LayoutHomeIndexActionDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_home_index_action_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTHOMEINDEXCREATECONTENT: {
          if ("layout/layout_home_index_create_content_0".equals(tag)) {
            return new LayoutHomeIndexCreateContentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_home_index_create_content is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTHOMEINDEXCREATEHEADER: {
          if ("layout/layout_home_index_create_header_0".equals(tag)) {
            return new LayoutHomeIndexCreateHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_home_index_create_header is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTHOMEPOPUPLABELTIPS: {
          if ("layout/layout_home_popup_label_tips_0".equals(tag)) {
            return new LayoutHomePopupLabelTipsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_home_popup_label_tips is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTHOMERECENTLABELCHOICE: {
          if ("layout/layout_home_recent_label_choice_0".equals(tag)) {
            return new LayoutHomeRecentLabelChoiceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_home_recent_label_choice is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTITEMMAINEXCELPREVIEW: {
          if ("layout/layout_item_main_excel_preview_0".equals(tag)) {
            return new LayoutItemMainExcelPreviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_item_main_excel_preview is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTLABELTYPEINFO: {
          if ("layout/layout_label_type_info_0".equals(tag)) {
            return new LayoutLabelTypeInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_label_type_info is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTMAINEXCELPREVIEW: {
          if ("layout/layout_main_excel_preview_0".equals(tag)) {
            return new LayoutMainExcelPreviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_main_excel_preview is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTNOLOGINSTATE: {
          if ("layout/layout_no_login_state_0".equals(tag)) {
            return new LayoutNoLoginStateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_no_login_state is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTSETTINGLABELDIALOG: {
          if ("layout/layout_setting_label_dialog_0".equals(tag)) {
            return new LayoutSettingLabelDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_setting_label_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTTEMPLATELISTDIALOG: {
          if ("layout/layout_template_list_dialog_0".equals(tag)) {
            return new LayoutTemplateListDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_template_list_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_SETTINGMEDIASTYLELAYOUT: {
          if ("layout/setting_media_style_layout_0".equals(tag)) {
            return new SettingMediaStyleLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for setting_media_style_layout is invalid. Received: " + tag);
        }
        // Last case. The switch has no default branch, so a positive number without a case leaves
        // the switch and reaches the return null below. That can only happen when a constant and
        // its put are added without a matching case.
        case  LAYOUT_SETTINGMORELAYOUT: {
          if ("layout/setting_more_layout_0".equals(tag)) {
            return new SettingMoreLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for setting_more_layout is invalid. Received: " + tag);
        }
      }
    }
    // Reached for ids missing from the table, where the tag is never read, and for a positive
    // number with no case. Null signals that this mapper has no binding for the id.
    return null;
  }

  /**
   * Variant that receives an array of root views instead of a single root. It shares the table
   * lookup and the tag requirement with the single-view method, but examines only the first
   * element.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Null or empty input returns at once, before the lookup. This also keeps views[0] below from
    // throwing ArrayIndexOutOfBoundsException. Example: an empty array with R.layout.activity_home
    // gives null, not an exception.
    if(views == null || views.length == 0) {
      return null;
    }
    // Uses the same table as the single-view method. An id outside it gives 0 and skips straight
    // to null, without reading any view's tag.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] is consulted. The other elements are never read, so their tags may be
      // anything, including null, without effect here.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch holds no cases, so for any id that passes the checks above the method still
      // returns null. For a known id, the only other possible outcome is the RuntimeException when
      // views[0] has no tag. Example: activity_home with a tagged first view returns null.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Works in the opposite direction to getDataBinder: from a root tag string to the R.layout id,
   * or 0 when the tag is null or unknown. Example: "layout/activity_history_0" gives
   * R.layout.activity_history. "layout/activity_history_1", or a tag with the wrong folder prefix,
   * gives 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // Returning here, before touching InnerLayoutIdLookup, means a null tag never causes that
    // holder class to be loaded and its table built.
    if (tag == null) {
      return 0;
    }
    // The first call that reaches this line initializes InnerLayoutIdLookup and fills its HashMap;
    // later calls only read it. The match is exact, so letter case, folder prefix and suffix must
    // all agree with a key.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxing a null Integer would throw NullPointerException, so a missing key is turned into 0
    // first. A present key unboxes to its resource id.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the variable name for a BR id, or null for any id outside 0 to 17, because
   * SparseArray.get returns null for absent keys.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // Example: 16 gives "viewModel" and 17 gives "vm", while -1 or 18 give null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Builds a new list holding a new instance of each listed mapper on every call; nothing is
   * cached in this class. Bindings compiled into those packages are not in this class's own
   * tables, so getDataBinder here returns null for their layouts.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 6 matches the six adds below, so the backing array never has to grow.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(6);
    // The order of these adds is the order of the returned list. The androidx base adapters mapper
    // comes first, followed by the mappers of the other five packages, and any caller that walks
    // the list sees them in this order.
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
   * capacity of 18 matches the entries 0 to 17.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(18);

    static {
      // Id 0 is "_all", the name data binding uses for the id that stands for every property at
      // once. The remaining names are numbered 1 to 17 in alphabetical order, so "adapter" is 1,
      // "itemModel" is 9 and "vm" is 17.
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
      sKeys.put(17, "vm");
    }
  }

  /**
   * Holds the tag-string to resource-id table used by getLayoutId, built on first use. Its 111
   * entries mirror INTERNAL_LAYOUT_ID_LOOKUP one for one. The tag strings here must match,
   * character for character, the strings compared in getDataBinder.
   */
  private static class InnerLayoutIdLookup {
    /**
     * HashMap rounds the requested capacity up to a power of two, here 128 buckets, and with its
     * default load factor of 0.75 it resizes once it holds more than 96 keys.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(111);

    static {
      // Keys are the full tag strings and values are the R.layout ids. This pairing runs opposite
      // to the one INTERNAL_LAYOUT_ID_LOOKUP and the switch perform together. Example:
      // getLayoutId("layout/activity_about_make_id_0") returns R.layout.activity_about_make_id.
      sKeys.put("layout/activity_about_make_id_0", R.layout.activity_about_make_id);
      sKeys.put("layout/activity_agreement_show_0", R.layout.activity_agreement_show);
      sKeys.put("layout/activity_batch_del_template_0", R.layout.activity_batch_del_template);
      // These two keys use "layout-v12/", and the activity_main key below uses "layout-v1/". A tag
      // with plain "layout/" for any of these three layouts gives 0 from getLayoutId.
      sKeys.put("layout-v12/activity_common_0", R.layout.activity_common);
      sKeys.put("layout-v12/activity_common_import_0", R.layout.activity_common_import);
      // The key names activity_feedback and the value is that layout's resource id. Which binding
      // class gets built is decided in getDataBinder, not here, so this entry stays the same
      // whatever that class is called.
      sKeys.put("layout/activity_feedback_0", R.layout.activity_feedback);
      sKeys.put("layout/activity_history_0", R.layout.activity_history);
      sKeys.put("layout/activity_instruction_0", R.layout.activity_instruction);
      sKeys.put("layout/activity_jing_template_0", R.layout.activity_jing_template);
      sKeys.put("layout/activity_label_image_manager_0", R.layout.activity_label_image_manager);
      sKeys.put("layout/activity_language_0", R.layout.activity_language);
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
      // HashMap does not keep insertion order, so the order of these puts matters only to a
      // reader. A duplicate key would silently replace the earlier value instead of adding an
      // entry.
      sKeys.put("layout/activity_ai_camera_print_0", R.layout.activity_ai_camera_print);
      sKeys.put("layout/activity_bind_phone_email_0", R.layout.activity_bind_phone_email);
      sKeys.put("layout/activity_cable_editor_0", R.layout.activity_cable_editor);
      sKeys.put("layout/activity_custom_label_0", R.layout.activity_custom_label);
      sKeys.put("layout/activity_excel_column_0", R.layout.activity_excel_column);
      sKeys.put("layout/activity_excel_list_0", R.layout.activity_excel_list);
      sKeys.put("layout/activity_excel_preview_0", R.layout.activity_excel_preview);
      sKeys.put("layout/activity_helper_web_view_0", R.layout.activity_helper_web_view);
      sKeys.put("layout/activity_home_0", R.layout.activity_home);
      sKeys.put("layout/activity_industry_search_0", R.layout.activity_industry_search);
      sKeys.put("layout/activity_industry_template_0", R.layout.activity_industry_template);
      sKeys.put("layout/activity_privacy_open_0", R.layout.activity_privacy_open);
      sKeys.put("layout/activity_recognition_page_0", R.layout.activity_recognition_page);
      sKeys.put("layout/activity_scan_login_0", R.layout.activity_scan_login);
      sKeys.put("layout/activity_scan_login_confirm_0", R.layout.activity_scan_login_confirm);
      sKeys.put("layout/activity_template_record_search_0", R.layout.activity_template_record_search);
      sKeys.put("layout/activity_web_0", R.layout.activity_web);
      sKeys.put("layout/activity_wx_entry_0", R.layout.activity_wx_entry);
      sKeys.put("layout/dialog_cable_text_editor_0", R.layout.dialog_cable_text_editor);
      sKeys.put("layout/dialog_custom_label_detail_0", R.layout.dialog_custom_label_detail);
      sKeys.put("layout/dialog_excel_column_search_0", R.layout.dialog_excel_column_search);
      sKeys.put("layout/dialog_firm_ware_version_0", R.layout.dialog_firm_ware_version);
      sKeys.put("layout/dialog_home_rename_template_0", R.layout.dialog_home_rename_template);
      sKeys.put("layout/dialog_recognition_too_many_content_0", R.layout.dialog_recognition_too_many_content);
      sKeys.put("layout/dialog_tips_save_template_0", R.layout.dialog_tips_save_template);
      sKeys.put("layout/fragment_home_index_0", R.layout.fragment_home_index);
      sKeys.put("layout/fragment_home_record_0", R.layout.fragment_home_record);
      sKeys.put("layout/fragment_personal_center_0", R.layout.fragment_personal_center);
      sKeys.put("layout/fragment_record_list_0", R.layout.fragment_record_list);
      sKeys.put("layout/fragment_template_dialog_item_list_0", R.layout.fragment_template_dialog_item_list);
      sKeys.put("layout/fragment_template_dialog_list_content_0", R.layout.fragment_template_dialog_list_content);
      sKeys.put("layout/fragment_template_dialog_search_content_0", R.layout.fragment_template_dialog_search_content);
      sKeys.put("layout/item_cable_label_selector_0", R.layout.item_cable_label_selector);
      sKeys.put("layout/item_excel_column_0", R.layout.item_excel_column);
      sKeys.put("layout/item_excel_column_search_0", R.layout.item_excel_column_search);
      sKeys.put("layout/item_excel_column_view_0", R.layout.item_excel_column_view);
      sKeys.put("layout/item_excel_info_change_0", R.layout.item_excel_info_change);
      sKeys.put("layout/item_excel_list_0", R.layout.item_excel_list);
      sKeys.put("layout/item_excel_preview_layout_0", R.layout.item_excel_preview_layout);
      sKeys.put("layout/item_home_index_quick_actions_0", R.layout.item_home_index_quick_actions);
      sKeys.put("layout/item_home_record_history_0", R.layout.item_home_record_history);
      sKeys.put("layout/item_home_record_template_0", R.layout.item_home_record_template);
      sKeys.put("layout/item_industry_filter_option_0", R.layout.item_industry_filter_option);
      sKeys.put("layout/item_industry_search_0", R.layout.item_industry_search);
      sKeys.put("layout/item_industry_template_0", R.layout.item_industry_template);
      sKeys.put("layout/item_local_template_0", R.layout.item_local_template);
      sKeys.put("layout/item_local_template_bottom_0", R.layout.item_local_template_bottom);
      sKeys.put("layout/item_local_template_empty_0", R.layout.item_local_template_empty);
      sKeys.put("layout/item_local_template_header_0", R.layout.item_local_template_header);
      sKeys.put("layout/item_setting_graphics_layout_0", R.layout.item_setting_graphics_layout);
      sKeys.put("layout/item_template_dialog_card_0", R.layout.item_template_dialog_card);
      sKeys.put("layout/item_template_record_search_0", R.layout.item_template_record_search);
      sKeys.put("layout/layout_cable_label_selector_dialog_0", R.layout.layout_cable_label_selector_dialog);
      sKeys.put("layout/layout_excel_column_change_0", R.layout.layout_excel_column_change);
      sKeys.put("layout/layout_global_top_action_group_0", R.layout.layout_global_top_action_group);
      sKeys.put("layout/layout_home_icon_bottom_0", R.layout.layout_home_icon_bottom);
      sKeys.put("layout/layout_home_index_action_dialog_0", R.layout.layout_home_index_action_dialog);
      sKeys.put("layout/layout_home_index_create_content_0", R.layout.layout_home_index_create_content);
      sKeys.put("layout/layout_home_index_create_header_0", R.layout.layout_home_index_create_header);
      sKeys.put("layout/layout_home_popup_label_tips_0", R.layout.layout_home_popup_label_tips);
      sKeys.put("layout/layout_home_recent_label_choice_0", R.layout.layout_home_recent_label_choice);
      sKeys.put("layout/layout_item_main_excel_preview_0", R.layout.layout_item_main_excel_preview);
      sKeys.put("layout/layout_label_type_info_0", R.layout.layout_label_type_info);
      sKeys.put("layout/layout_main_excel_preview_0", R.layout.layout_main_excel_preview);
      sKeys.put("layout/layout_no_login_state_0", R.layout.layout_no_login_state);
      sKeys.put("layout/layout_setting_label_dialog_0", R.layout.layout_setting_label_dialog);
      sKeys.put("layout/layout_template_list_dialog_0", R.layout.layout_template_list_dialog);
      sKeys.put("layout/setting_media_style_layout_0", R.layout.setting_media_style_layout);
      // Last entry. A layout that has a constant, a put and a case but no key here still binds
      // through getDataBinder, yet getLayoutId returns 0 for its tag.
      sKeys.put("layout/setting_more_layout_0", R.layout.setting_more_layout);
    }
  }
}
