/*
 * Defines the intent extras and result codes shared by the recognition crop page and the page that
 * starts it, along with buildIntent to create its launch intent. The crop page reads only the
 * image path and label name. It finishes with BACK or RETAKE, or with RECOGNIZING once the editor
 * has opened.
 */
package com.ixvodor.wewinprinterprofessional.activities.home.ai;

import android.content.Context;
import android.content.Intent;

/**
 * 识别裁切页路由契约。
 * 这里只描述页面间协议，不承载图片处理或结果加载逻辑。
 */
public final class RecognitionPageContract {

    public static final String EXTRA_IMAGE_PATH = "extra_image_path";
    public static final String EXTRA_RECOGNIZED_LABEL_NAME = "extra_recognized_label_name";
    public static final String EXTRA_IMAGE_SOURCE = "extra_image_source";
    public static final int RESULT_BACK = 2001;
    public static final int RESULT_RETAKE = 2002;
    public static final int RESULT_RECOGNIZING = 2003;

    private RecognitionPageContract() {
    }

    /**
     * Any argument may be null; the crop page ends with a toast when the path is empty.
     */
    public static Intent buildIntent(Context context, String imagePath, String imageSource, String recognizedLabelName) {
        Intent intent = new Intent(context, RecognitionPageActivity.class);
        intent.putExtra(EXTRA_IMAGE_PATH, imagePath);
        intent.putExtra(EXTRA_IMAGE_SOURCE, imageSource);
        intent.putExtra(EXTRA_RECOGNIZED_LABEL_NAME, recognizedLabelName);
        return intent;
    }
}
