/*
 * Holds the feedback text and the image tiles, and sends the feedback. observableList keeps up to
 * three picked images, plus the placeholder tile lastItem at the end while there are fewer than
 * three. setImageBean and removeImageBean keep that shape and report the count through setTextNum.
 * Submitting checks the login token, the text and the network, uploads any images first, and then
 * posts an AES-encrypted JSON FeedBackRequest with the joined upload paths. Each screen action is
 * raised as a SingleLiveEvent that the activity observes.
 */
package com.ixvodor.wewinprinterprofessional.activities.feedback;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableList;

import com.base.model.application.BaseModelApplication;
import com.base.model.binding.bus.event.SingleLiveEvent;
import com.base.model.binding.command.BindingCommand;
import com.base.model.binding.viewmodel.BaseViewModel;
import com.base.model.entity.JingBaseResponse;
import com.base.model.http.utils.HttpCallBack;
import com.base.model.http.utils.HttpCallRequest;
import com.base.model.utils.AESUtils;
import com.base.model.utils.GsonUtils;
import com.base.model.utils.MultiLanguageUtils;
import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.activities.BaseActivity;
import com.ixvodor.wewinprinterprofessional.activities.BaseApplication;
import com.ixvodor.wewinprinterprofessional.entity.FillImageBean;
import com.ixvodor.wewinprinterprofessional.http.HttpRepository;
import com.ixvodor.wewinprinterprofessional.http.request.FeedBackRequest;
import com.ixvodor.wewinprinterprofessional.upFile.UpLoadFile;
import com.ixvodor.wewinprinterprofessional.utils.UtilsConfig;

import java.util.ArrayList;
import java.util.List;

import me.tatarka.bindingcollectionadapter2.ItemBinding;

public class FillReportProblmeVewModel extends BaseViewModel<HttpRepository> {
    // 显示删除界面
    public SingleLiveEvent showDelete = new SingleLiveEvent();
    // 显示结束界面
    public SingleLiveEvent showEndDialog = new SingleLiveEvent();
    // 上传的图片的数量
    public ObservableField<String> mImageNum = new ObservableField<>();
    private ChooseImage chooseImage;
    /**
     * The one placeholder tile, re-added by removeImageBean when a slot frees up; it is told apart
     * from images by its non-zero getLastRes.
     */
    private FillReportProblmeItemModel lastItem = new FillReportProblmeItemModel(FillReportProblmeVewModel.this, new FillImageBean(R.drawable.ic_img_choose_bg));
    public SingleLiveEvent showLogin = new SingleLiveEvent();
    public SingleLiveEvent<Integer> setTextNum = new SingleLiveEvent();
    public SingleLiveEvent showEmptyInputToast = new SingleLiveEvent<>();
    public SingleLiveEvent showNetError = new SingleLiveEvent<>();

    public FillReportProblmeVewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Only this constructor seeds the list with the placeholder and publishes the starting count
     * of 0. observableList is already set here because field initializers run before the
     * constructor body, wherever they appear in the class.
     */
    public FillReportProblmeVewModel(@NonNull Application application, HttpRepository model) {
        super(application, model);
        observableList.add(lastItem);
        setTextNum.setValue(getImageSize());
    }

    // 绑定图片
    public ObservableList<FillReportProblmeItemModel> observableList = new ObservableArrayList<>();
    // 使用动态模板配置
    public ItemBinding<FillReportProblmeItemModel> itemBinding = ItemBinding.of(3, R.layout.item_fill_image);
    // 编辑反馈信息
    public ObservableField<String> inputText = new ObservableField<>();
    // 提交
    public BindingCommand onSubmit = new BindingCommand<>(() -> {
        //验证是否已登录
        if (TextUtils.isEmpty(BaseApplication.gSharePreferences.getString("token", ""))){
            showLogin.call();
            return;
        }
        // The checks run in the order login, text, network, and each one fires its own event and
        // stops the submit.
        if (TextUtils.isEmpty(inputText.get())) {
            showEmptyInputToast.call();
            return;
        }
        // 提交意见
        if (!UtilsConfig.isNetworkConnected(getApplication())) {
            showNetError.call();
            return;
        }
        // Only real images, those with getLastRes 0, give upload paths; the placeholder is
        // skipped.
        List<String> paths = new ArrayList<>();
        for (FillReportProblmeItemModel itemModel : observableList) {
            if (itemModel.mImageBean.get().getLastRes() != 0) {
                continue;
            }
            paths.add(itemModel.mImageBean.get().getPath());
        }

        if (!paths.isEmpty()) {
            showDialog("");
            // Every path must report exactly once through success or failed, and addReport runs
            // once, when the count reaches paths.size(), with the uploaded paths joined by commas.
            // Example: with two images where one uploads as p1 and one fails, the builder holds
            // "p1," and addReport("p1") is sent. If all uploads fail, "" is sent.
            UpLoadFile.uploadElementToOss(paths, "feedback", new UpLoadFile.UploadElementListener() {
                private StringBuilder stringBuilder = new StringBuilder("");
                private int count = 0;
                @Override
                public void success(String path, String localPath) {
                    count++;
                    stringBuilder.append(path);
                    stringBuilder.append(",");
                    if (count == paths.size()) {
                        if (!TextUtils.isEmpty(stringBuilder)) {
                            addReport(stringBuilder.substring(0, stringBuilder.length() - 1));
                        } else addReport("");
                    }
                }

                @Override
                public void failed() {
                    count++;
                    if (count == paths.size()) {
                        if (!TextUtils.isEmpty(stringBuilder)) {
                            addReport(stringBuilder.substring(0, stringBuilder.length() - 1));
                        } else addReport("");
                    }
                }
            });
        } else {
            // With no images the report goes out at once with an empty image field.
            addReport("");
        }
    });

    /**
     * Builds the request from the text, the uploaded paths, the saved printer name, the machine
     * type and the current language, then serializes it with Gson and encrypts it before posting.
     */
    private void addReport(String paths) {
        String printerName = getApplication().getSharedPreferences("wewinprinterParam", Context.MODE_PRIVATE).getString(BaseActivity.ShareKeyName.printerName.toString(), "");
        String mchineType = ((BaseModelApplication) BaseModelApplication.getInstance()).getMachineType();
        int currentLanguage = MultiLanguageUtils.getInstance(BaseModelApplication.getInstance()).getCurrentLanguage();
        FeedBackRequest request = new FeedBackRequest();
        request.setFeedbackContent(inputText.get());
        request.setFeedbackImage(paths);
        request.setSystemType(1);
        request.setAppVersion("1.0.6");
        request.setLanguageType(currentLanguage);
        request.setSystemVersion(Build.VERSION.RELEASE);
        // Integer.parseInt throws NumberFormatException if the machine type is empty or not
        // numeric.
        request.setMachineType(Integer.parseInt(mchineType));
        request.setMachineSn(printerName);
        String query = GsonUtils.toJson(request);
        try {
            query = AESUtils.encrypt(query.getBytes());
        } catch (Exception e) {
            e.printStackTrace();
        }
        HttpCallRequest.getInstance().callRequest(model.requestUpFeedBack(query),
                new HttpCallBack<JingBaseResponse>() {
                    @Override
                    public void onSuccess(JingBaseResponse response) {
                        // Closes the loading dialog opened before the upload; only a response
                        // whose isOk is true shows the end dialog that closes the screen.
                        dismissDialog();
                        if (response.isOk())
                            showEndDialog.call();
                    }

                    @Override
                    public void onError() {

                    }

                    @Override
                    public void onFailed() {

                    }

                    @Override
                    public void onEnd() {
                        dismissDialog();
                    }

                    @Override
                    public void onStart() {

                    }
                }, this);
    }

    public ChooseImage getChooseImage() {
        // Created lazily once, so the activity and addImage share the same event instances.
        if (chooseImage == null) {
            chooseImage = new ChooseImage();
        }
        return chooseImage;
    }

    public void setImageBean(FillImageBean fillImageBean) {
        // Size 3 means two images plus the placeholder, so the placeholder makes way for the
        // third: [a, b, +] becomes [a, b, c]. Otherwise the new image goes just before the
        // placeholder: [a, +] becomes [a, b, +].
        if (observableList.size() == 3) {
            observableList.remove(lastItem);
            observableList.add(new FillReportProblmeItemModel(this, fillImageBean));
        } else
            observableList.add(observableList.size() - 1, new FillReportProblmeItemModel(this, fillImageBean));
        setTextNum.setValue(getImageSize());
    }

    public void removeImageBean(FillReportProblmeItemModel itemModel) {
        observableList.remove(itemModel);
        // Puts the placeholder back at the end once a slot frees: [a, b, c] minus b gives [a, c,
        // +]. The contains check stops a second copy from being added.
        if (observableList.size() < 3 && !observableList.contains(lastItem))
            observableList.add(lastItem);
        setTextNum.setValue(getImageSize());
    }

    public void addImage(boolean isLast, int position) {
        // A tap on the placeholder fires the picker event that the activity observes.
        if (isLast) {
            getChooseImage().callDialog().call();
        } else {
            if (observableList.size() > 1) {// 图片不为空
                List<String> paths = new ArrayList<>();
                for (FillReportProblmeItemModel itemModel : observableList) {
                    if (itemModel.mImageBean.get().getLastRes() == 0) {// 不是占位图
                        paths.add(itemModel.mImageBean.get().getPath());
                    }
                }
            }
        }
    }

    public final class ChooseImage {
        private SingleLiveEvent<Void> showChooseDialog;
        private SingleLiveEvent<List<String>> showFullImage;

        public SingleLiveEvent<Void> callDialog() {
            if (showChooseDialog == null) {
                showChooseDialog = createLiveData(showChooseDialog);
            }
            return showChooseDialog;
        }

        public SingleLiveEvent<List<String>> callFullImage() {
            if (showFullImage == null) {
                showFullImage = createLiveData(showFullImage);
            }
            return showFullImage;
        }
    }

    public int getImageSize() {// 要减去列表里面多余的一个数量
        // Counts picked images only: [a, +] gives 1 and [a, b, c] gives 3.
        return observableList.contains(lastItem) ? observableList.size() - 1 : observableList.size();
    }

    public void setSizeText(String text) {
        mImageNum.set(text);
    }
}
