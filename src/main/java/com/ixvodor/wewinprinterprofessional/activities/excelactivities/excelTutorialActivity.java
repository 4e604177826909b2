/*
 * Shows a four-page picture tutorial on spreadsheet import in a dialog-styled screen, with the
 * pictures advancing on their own, and closes the screen when the confirm button is pressed.
 */
package com.ixvodor.wewinprinterprofessional.activities.excelactivities;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.activities.BaseActivity;
import com.ixvodor.wewinprinterprofessional.activities.BaseApplication;
import com.ixvodor.wewinprinterprofessional.focusview.CircleFlowIndicator;
import com.ixvodor.wewinprinterprofessional.focusview.ViewFlow;
import com.ixvodor.views_editor_layout.utils.ConversionUtils;

public class excelTutorialActivity extends BaseActivity {

    @Override
    protected void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        resources.getIdentifier(getPackageName() + ":layout/" + "activity_excel_tutorial",null,null);

        // The theme is set before setContentView so that the layout is inflated with it.
        this.setTheme(R.style.dialog_excel_read);
        setContentView(R.layout.activity_excel_tutorial);
        FrameLayout frameLayout = findViewById(R.id.excel_import_help_layout);
        frameLayout.setVisibility(View.VISIBLE);
        Button confirm_button = findViewById(R.id.confirmButton);
        confirm_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                excelTutorialActivity.this.finish();
            }
        });
        initImportExcelTutorial();
    }

    private void initImportExcelTutorial() {
        try{
            ViewFlow viewFlow =  findViewById(R.id.excel_import_help_viewFlow);
            int[] images;
            // English uses its own image set; every other language uses the default set.
            switch (BaseActivity.systemLanguageType){
                case english:
                    images = new int[]{R.drawable.excel_read_en_tutorial_1,R.drawable.excel_read_en_tutorial_2,R.drawable.excel_read_en_tutorial_3,R.drawable.excel_read_en_tutorial_4};
                    break;
                default:
                    images = new int[]{R.drawable.excel_read_tutorial_1,R.drawable.excel_read_tutorial_2,R.drawable.excel_read_tutorial_3,R.drawable.excel_read_tutorial_4};
                    break;
            }
            // The four titles pair with the four images by position, so both arrays must keep the
            // same length and order.
            String[] titles = new String[]{
                    getString(R.string.excel_import_tutorial_intro_1),
                    getString(R.string.excel_import_tutorial_intro_2),
                    getString(R.string.excel_import_tutorial_intro_3),
                    getString(R.string.excel_import_tutorial_intro_4),
            };
            // The side buffer equals the image count, which is four in both language cases.
            viewFlow.setSideBuffer(images.length);

            CircleFlowIndicator circleFlowIndicator = findViewById(R.id.excel_import_help_viewFlowIndicator);
            circleFlowIndicator.initColors(0xFFFFFFFF ,0xFF000000 ,1 ,1);
            viewFlow.setFlowIndicator(circleFlowIndicator);
            viewFlow.setTimeSpan(4500);
            viewFlow.setSelection(0);

            viewFlow . startAutoFlowTimer(); // 启动自动播放
            float scaleHeight = 0.45f;
            // Picture height is 45% of the screen width: a screen 1080 px wide gives 486 px.
            float imageHeight = BaseApplication.screenWidth * scaleHeight ;
            FrameLayout.LayoutParams layoutParams =
                    new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,Math.round(imageHeight));
            // The 10 dp margin is converted to pixels and applied on all four sides.
            int viewFlowMargin = Math.round(ConversionUtils.dp2px(this, 10.0f));
            layoutParams.setMargins(viewFlowMargin ,viewFlowMargin ,viewFlowMargin,viewFlowMargin);

            viewFlow.setLayoutParams(layoutParams);
            viewFlow.setItems(images ,titles );
            viewFlow.setItemImageScaleType(ImageView.ScaleType.FIT_CENTER);
        }catch (Exception e){
            System.out.println("加载教程内容异常，原因：" + e.getMessage() );
        }

    }
}
