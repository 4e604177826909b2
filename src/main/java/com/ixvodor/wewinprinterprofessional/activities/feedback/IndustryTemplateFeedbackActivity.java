/*
 * Feedback screen for industry templates that keeps the base feedback flow and replaces only the
 * title, the content tips, the input hint and the image-upload caption with its own strings.
 */
package com.ixvodor.wewinprinterprofessional.activities.feedback;

import com.ixvodor.wewinprinterprofessional.R;

public class IndustryTemplateFeedbackActivity extends FeedbackActivity {

    @Override
    public int getTitleRes() {
        return R.string.industry_template_feedback_title;
    }

    @Override
    public void initData() {
        super.initData();

        binding.feedBackContentTips.setText(R.string.feedback_content_tips);
        binding.inputText.setHint(R.string.industry_template_feedback_hint);
        binding.feedBackUploadImageTitle.setText(R.string.industry_template_feedback_image_tips);
    }
}
