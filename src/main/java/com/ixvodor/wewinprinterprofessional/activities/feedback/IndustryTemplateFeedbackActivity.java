package com.ixvodor.wewinprinterprofessional.activities.feedback;

import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.databinding.FillReportBinding;

public class IndustryTemplateFeedbackActivity extends FeedbackActivity {

    @Override
    public int getTitleRes() {
        return R.string.industry_template_feedback_title;
    }

    @Override
    public void initData() {
        super.initData();

        ((FillReportBinding) binding).feedBackContentTips.setText(R.string.feedback_content_tips);
        ((FillReportBinding) binding).inputText.setHint(R.string.industry_template_feedback_hint);
        ((FillReportBinding) binding).feedBackUploadImageTitle.setText(R.string.industry_template_feedback_image_tips);
    }
}
