/*
 * Bottom-anchored dialog that walks the user through a four-step import guide, shown in an
 * auto-playing banner with circle indicators. Everything is built in the constructor: the layout,
 * window size and position, both buttons and the banner data, so the views exist before the dialog
 * is shown. The banner's playback follows the dialog's lifecycle: it starts in onStart, stops in
 * onStop and is destroyed when the dialog is dismissed. Both buttons simply dismiss.
 */
package com.ixvodor.wewinprinterprofessional.activities.custom;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.adapter.ImportExcelBannerAdapter;
import com.ixvodor.wewinprinterprofessional.entity.ImportExcelStepBean;
import com.ixvodor.wewinprinterprofessional.sqlite.SQLiteService;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;

import java.util.ArrayList;
import java.util.List;

public class GuideImportExcelDialog extends Dialog {

    private Context context;
    private Button cancelBtn;
    private Button confirmBtn;
    private Banner banner;

    private SQLiteService.LanguageType type;
    private List<ImportExcelStepBean> dataList;

    public GuideImportExcelDialog(Context context, SQLiteService.LanguageType type) {
        super(context, R.style.CustomMyDialog);
        this.context = context;
        setContentView(R.layout.import_excel_guide_layout);
        // Width fills the screen and height wraps the content; together with bottom gravity and
        // the bottom animation style, this makes the dialog sit at the screen's bottom edge. These
        // calls come after setContentView so they apply to the inflated window.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setWindowAnimations(R.style.MyBottomDialogAnimation);

        // type must be set before initBannerData runs below, because the switch reads it; a null
        // type would make that switch throw a NullPointerException.
        this.type = type;

        confirmBtn = findViewById(R.id.importExcelGuideConfirmBtn);
        confirmBtn.setOnClickListener(new android.view.View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                dismiss();
                            }
                        }
        );
        cancelBtn = findViewById(R.id.importExcelGuideCancelBtn);
        cancelBtn.setOnClickListener(new android.view.View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                dismiss();
                            }
                        }
        );

        banner = findViewById(R.id.importExcelBanner);

        initBannerData();
    }

    /**
     * Builds four step beans in order, one to four, each with an image, a title and a content
     * string. Only english picks the _en images; every other language type falls to default and
     * gets the other image set. Titles and contents use the same string resources in both
     * branches, so their language comes from the resource system, not from type.
     */
    private void initBannerData() {
        dataList = new ArrayList<>();
        switch (type) {
            default:
                ImportExcelStepBean itemOne = new ImportExcelStepBean();
                itemOne.setImageRes(R.drawable.guide_import_excel_one_step);
                itemOne.setTitle(context.getString(R.string.guide_excel_import_step_one));
                itemOne.setContent(context.getString(R.string.guide_excel_import_step_one_content));
                dataList.add(itemOne);
                ImportExcelStepBean itemTwo = new ImportExcelStepBean();
                itemTwo.setImageRes(R.drawable.guide_import_excel_two_step);
                itemTwo.setTitle(context.getString(R.string.guide_excel_import_step_two));
                itemTwo.setContent(context.getString(R.string.guide_excel_import_step_two_content));
                dataList.add(itemTwo);
                ImportExcelStepBean itemThree = new ImportExcelStepBean();
                itemThree.setImageRes(R.drawable.guide_import_excel_three_step);
                itemThree.setTitle(context.getString(R.string.guide_excel_import_step_three));
                itemThree.setContent(context.getString(R.string.guide_excel_import_step_three_content));
                dataList.add(itemThree);
                ImportExcelStepBean itemFour = new ImportExcelStepBean();
                itemFour.setImageRes(R.drawable.guide_import_excel_four_step);
                itemFour.setTitle(context.getString(R.string.guide_excel_import_step_four));
                itemFour.setContent(context.getString(R.string.guide_excel_import_step_four_content));
                dataList.add(itemFour);
                break;
            case english:
                ImportExcelStepBean itemOne1 = new ImportExcelStepBean();
                itemOne1.setImageRes(R.drawable.guide_import_excel_one_en);
                itemOne1.setTitle(context.getString(R.string.guide_excel_import_step_one));
                itemOne1.setContent(context.getString(R.string.guide_excel_import_step_one_content));
                dataList.add(itemOne1);
                ImportExcelStepBean itemTwo1 = new ImportExcelStepBean();
                itemTwo1.setImageRes(R.drawable.guide_import_excel_two_en);
                itemTwo1.setTitle(context.getString(R.string.guide_excel_import_step_two));
                itemTwo1.setContent(context.getString(R.string.guide_excel_import_step_two_content));
                dataList.add(itemTwo1);
                ImportExcelStepBean itemThree1 = new ImportExcelStepBean();
                itemThree1.setImageRes(R.drawable.guide_import_excel_three_en);
                itemThree1.setTitle(context.getString(R.string.guide_excel_import_step_three));
                itemThree1.setContent(context.getString(R.string.guide_excel_import_step_three_content));
                dataList.add(itemThree1);
                ImportExcelStepBean itemFour1 = new ImportExcelStepBean();
                itemFour1.setImageRes(R.drawable.guide_import_excel_four_en);
                itemFour1.setTitle(context.getString(R.string.guide_excel_import_step_four));
                itemFour1.setContent(context.getString(R.string.guide_excel_import_step_four_content));
                dataList.add(itemFour1);
                break;
        }
        // The adapter receives the finished list, and the indicator shows one dot per step.
        ImportExcelBannerAdapter mBannerAdapter = new ImportExcelBannerAdapter(dataList);
        banner.setAdapter(mBannerAdapter);
        banner.setIndicator(new CircleIndicator(context));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Only delegates; all setup already happened in the constructor.
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Auto-play begins each time the dialog becomes visible and is paused in onStop, so it
        // does not run while hidden.
        banner.start();
    }

    @Override
    protected void onStop() {
        super.onStop();
        banner.stop();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // The banner is released after the base dismissal; both buttons and any other dismiss path
        // reach this.
        banner.destroy();
    }

}
