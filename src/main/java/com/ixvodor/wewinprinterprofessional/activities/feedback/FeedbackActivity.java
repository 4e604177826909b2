/*
 * Screen where the user types feedback of up to 500 characters and attaches up to three images
 * before sending it. It binds to FillReportProblmeVewModel, which owns the image list and the
 * submission, and reacts to its events. A request to pick images opens the PictureSelector
 * gallery, and a long press puts the FillImageAdapter grid into delete mode. A successful
 * submission shows a confirmation dialog that closes the screen with RESULT_OK. Delete mode ends
 * on a touch outside the grid and the button, or on back. The isJump flag stops the gallery from
 * opening twice before the screen resumes.
 */
package com.ixvodor.wewinprinterprofessional.activities.feedback;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.base.model.binding.activity.BaseBindingActivity;
import com.base.model.binding.dialog.AppDialogBuilder;
import com.base.model.binding.dialog.BottomPopupDialog;
import com.base.model.utils.MultiLanguageUtils;
import com.blankj.utilcode.util.LogUtils;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.luck.picture.lib.language.LanguageConfig;
import com.luck.picture.lib.style.PictureSelectorStyle;
import com.luck.picture.lib.utils.ToastUtils;
import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.activities.custom.GlobalDialogManager;
import com.ixvodor.wewinprinterprofessional.activities.datafactory.AppUIFactory;
import com.ixvodor.wewinprinterprofessional.databinding.FillReportBinding;
import com.ixvodor.wewinprinterprofessional.entity.FillImageBean;
import com.ixvodor.wewinprinterprofessional.image.MeOnPermissionDeniedListener;
import com.ixvodor.wewinprinterprofessional.utils.GlideEngine;
import com.ixvodor.wewinprinterprofessional.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class FeedbackActivity extends BaseBindingActivity<FillReportBinding, FillReportProblmeVewModel> {
    /**
     * Created in initData and kept because delete mode is switched on and off from the touch, back
     * and observer code.
     */
    private FillImageAdapter fillImageAdapter;
    private BottomPopupDialog bottomPopupDialog;
    // 防止重复打开图片选择
    private boolean isJump = false;
    @Override
    public int getTitleRes() {
        return R.string.setting_feedback;
    }
    @Override
    public void initParam() {
    }
    @Override
    public FillReportProblmeVewModel initViewModel() {
        return new ViewModelProvider(this, AppUIFactory.get()).get(FillReportProblmeVewModel.class);
    }
    @Override
    public int initVariableId() {
        return 4;
    }
    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_feedback;
    }

    @Override
    public void initData() {
        binding.layoutButton.setBackgroundResource(R.drawable.login_activity_login_btn_bg);

        // Caps the text at 500 characters; the same 500 is passed to StringUtils.editTextNum when
        // the counter is refreshed.
        InputFilter.LengthFilter lengthFilter = new InputFilter.LengthFilter(500);
        InputFilter[] inputFilters = new InputFilter[]{lengthFilter};
        binding.inputText.setFilters(inputFilters);
        // The counter shows 0 until the first edit fires the watcher.
        binding.textInputNum.setText(getString(R.string.text_fill_input_num, 0));
        binding.inputText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Refreshes the counter on every edit by formatting the StringUtils.editTextNum
                // result into text_fill_input_num.
                binding.textInputNum.setText(getString(R.string.text_fill_input_num, StringUtils.editTextNum(binding.inputText, 500)));
                if (TextUtils.isEmpty(binding.inputText.getText()))
                    binding.layoutButton.setBackgroundResource(R.drawable.login_activity_login_btn_bg);
                else binding.layoutButton.setBackgroundResource(R.drawable.login_activity_login_btn_bg);
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        // The adapter is handed to the layout binding, and this same instance is later asked about
        // and switched into delete mode.
        fillImageAdapter = new FillImageAdapter();
        binding.setAdapter(fillImageAdapter);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        final int x = (int) ev.getRawX();      //获取触摸事件触摸位置的原始X坐标
        final int y = (int) ev.getRawY();
        // Raw screen coordinates are checked against the on-screen bounds of the grid and the
        // button. A touch outside both ends delete mode, and the event is still passed to super,
        // so the touch itself works as usual.
        if (!isTouchPointInView(binding.layoutGrid, x, y) && !isTouchPointInView(binding.layoutButton, x, y)) {
            if (fillImageAdapter.isShowDelete())
                fillImageAdapter.setShowDelete(false);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void initViewObservable() {
        // Opens the picker only while isJump is clear. It is cleared again in onResume, or in
        // showDialog when three images are already attached, so a second tap before the picker
        // appears is ignored.
        viewModel.getChooseImage().callDialog().observe(this, aVoid -> {
            if (!isJump) {
                isJump = true;
                showDialog();
            }
        });
        viewModel.getChooseImage().callFullImage().observe(this, new Observer<List<String>>() {
            @Override
            public void onChanged(List<String> strings) {
            }
        });
        // Fired by a long press on a real image; when delete mode is already on, it returns early
        // and skips a full adapter refresh.
        viewModel.showDelete.observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                if (fillImageAdapter.isShowDelete())
                    return;
                fillImageAdapter.setShowDelete(true);
            }
        });
        viewModel.showEndDialog.observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                // Touches outside do not dismiss the dialog, and confirming sets RESULT_OK and
                // finishes the screen.
                new AppDialogBuilder(FeedbackActivity.this)
                        .isShowTitle(false)
                        .setCancelOutOutSide(false)
                        .setRightString(R.string.confirmbtn)
                        .setContent(R.string.dialog_fill_content)
                        .onViewClickListener(new AppDialogBuilder.OnViewClickListener() {
                            @Override
                            public void onLeftClick() {
                            }

                            @Override
                            public void onRightClick() {
                                setResult(RESULT_OK);
                                finish();
                            }
                        })
                        .build().show();

            }
        });
        // 设置问题滚动查看
        binding.inputText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The scroll parent only loses the gesture when the text can scroll up or down;
                // otherwise the parent scrolls as usual.
                if (binding.inputText.canScrollVertically(1) || binding.inputText.canScrollVertically(-1)) {
                    // 这种情况下，在父布局中禁止滚动。下面的代码不会把触摸事件传递到父布局,那么父布局就不会滚动了
                    binding.layoutScroll.requestDisallowInterceptTouchEvent(true);
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        //放开了，就恢复父布局滚动
                        binding.layoutScroll.requestDisallowInterceptTouchEvent(false);
                    }
                }
                // Returning false lets the EditText still handle the touch for its own scrolling
                // and cursor.
                return false;
            }
        });

        viewModel.showLogin.observe(this, aVoid -> {
        });
        // The image count sent by the view model is formatted into text_fill_image_num and written
        // back to mImageNum for the layout to show.
        viewModel.setTextNum.observe(this, integer -> {
            viewModel.setSizeText(getString(R.string.text_fill_image_num, integer));
        });
        viewModel.showEmptyInputToast.observe(this, o -> {
            ToastUtils.showToast(FeedbackActivity.this, getString(R.string.hint_please_input));
        });
        viewModel.showNetError.observe(this, o -> {
            GlobalDialogManager.getInstance().make(FeedbackActivity.this, getString(R.string.api_request_rec_error_message_string)).showMessage();
        });
    }

    /**
     * Opens a multi-select gallery limited to the free slots: with one image attached, up to 3 - 1
     * = 2 more can be picked. With three attached it returns at once and clears isJump, so a later
     * tap can try again.
     */
    private void showDialog() {
        int imageSize = viewModel.getImageSize();
        if (imageSize == 3) {
            isJump = false;
            return;
        }
        int currentLanguage = MultiLanguageUtils.getInstance(this).getCurrentLanguage();

        PictureSelectorStyle selectorStyle = new PictureSelectorStyle();
        PictureSelector.create(this)
                .openGallery(SelectMimeType.ofImage())
                .setSelectionMode(SelectModeConfig.MULTIPLE)
                .setMaxSelectNum(3 - imageSize)
                .setImageEngine(GlideEngine.createGlideEngine())
                .setSelectorUIStyle(selectorStyle)
                .setQueryOnlyMimeType("image/png", "image/jpg", "image/jpeg", "image/bmp")
                .isDirectReturnSingle(true)
                .setPermissionDeniedListener(new MeOnPermissionDeniedListener())
                .setDefaultLanguage(LanguageConfig.ENGLISH)
                .setLanguage(currentLanguage == 3 ? LanguageConfig.ENGLISH : LanguageConfig.CHINESE)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        // A null or empty result adds nothing. Each picked file becomes a
                        // FillImageBean with its real path and is added one at a time, so the view
                        // model can place it before the placeholder tile.
                        if (result == null || result.isEmpty())
                            return;
                        LogUtils.i("real path:" + result.get(0).getRealPath(), "cut path:" + result.get(0).getCutPath());
                        for (LocalMedia media : result) {
                            viewModel.setImageBean(new FillImageBean(media.getRealPath()));
                        }
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Coming back from the picker resumes this screen, which clears isJump for the next pick.
        isJump = false;
    }

    @Override
    public void onBackPressed() {
        // Back first leaves delete mode, and only the next back press closes the screen.
        if (fillImageAdapter.isShowDelete()) {
            fillImageAdapter.setShowDelete(false);
        } else super.onBackPressed();
    }

    /**
     * 判断点击位置是否在View内
     */
    private boolean isTouchPointInView(View view, int x, int y) {
        // Uses inclusive bounds taken from the screen position and the measured size, and a null
        // view counts as a miss. For example, a view at (100, 200) measuring 50x40 matches x from
        // 100 to 150 and y from 200 to 240.
        if (view == null) {
            return false;
        }
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int left = location[0];
        int top = location[1];
        int right = left + view.getMeasuredWidth();
        int bottom = top + view.getMeasuredHeight();
        if (y >= top && y <= bottom && x >= left
                && x <= right) {
            return true;
        }
        return false;
    }
}
