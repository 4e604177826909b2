/*
 * Hosts the crop-and-recognize page for one image path. It reads the raw image size without
 * decoding pixels, then sizes the crop view and loads the image into it. On confirm it crops
 * through the image worker, submits the cropped file to the view model and reacts to the success
 * or failure events. A successful result gets a label size, and its base64 layers become local
 * pictures with recent-usage records; then the template editor opens and the page finishes with a
 * result code. The fields imageProcessing and currentUploadFile carry state across these
 * asynchronous callbacks: the first blocks a second confirm, and the second tracks the temp file
 * to discard on failure.
 */
package com.ixvodor.wewinprinterprofessional.activities.home.ai;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.lifecycle.ViewModelProvider;

import com.base.model.binding.activity.BaseBindingActivity;
import com.base.model.room.MakeidDB;
import com.base.model.room.entity.JingLabelInfo;
import com.base.model.room.entity.LabelImageEntity;
import com.base.model.room.entity.StickerRecentEntity;
import com.base.model.utils.FileUtils;
import com.base.model.utils.GsonUtils;
import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.activities.BaseApplication;
import com.ixvodor.wewinprinterprofessional.activities.custom.GlobalDialogManager;
import com.ixvodor.wewinprinterprofessional.activities.customlabel.CustomLabelDataFactory;
import com.ixvodor.wewinprinterprofessional.activities.datafactory.AppUIFactory;
import com.ixvodor.wewinprinterprofessional.activities.main.helper.MainEditorEntryHelper;
import com.ixvodor.wewinprinterprofessional.activities.main.repository.MainLabelRepository;
import com.ixvodor.wewinprinterprofessional.activities.main.repository.MainLabelRepositoryImpl;
import com.ixvodor.wewinprinterprofessional.databinding.ActivityRecognitionPageBinding;
import com.ixvodor.wewinprinterprofessional.entity.TemplateDetailBean;
import com.ixvodor.wewinprinterprofessional.helper.BitmapHelper;

import java.io.File;
import java.util.List;

/**
 * 拍照/选图后的识别裁切页。
 */
public class RecognitionPageActivity extends BaseBindingActivity<ActivityRecognitionPageBinding, RecognitionPageViewModel> {

    /**
     * Supplies both the recent-label fallback and the by-name label verification used in
     * ensureRecognitionLabel.
     */
    private final MainLabelRepository mainLabelRepository = new MainLabelRepositoryImpl();
    /**
     * Created in initData before any confirm can reach cropAndUpload. discardCurrentUploadFile,
     * openRecognitionResult and onDestroy still null-check it.
     */
    private RecognitionPageImageWorker imageWorker;
    private String imagePath;
    private String recognizedLabelName;
    private int sourceImageWidth;
    private int sourceImageHeight;
    /**
     * Set once in loadImage and passed unchanged to the worker with every crop request.
     */
    private int sourceImageRotationDegrees;
    /**
     * True only between starting a crop and either worker callback. Together with
     * isRecognitionRunning it makes repeated confirm taps do nothing.
     */
    private boolean imageProcessing;
    // 裁切后提交识别的临时文件，识别失败时清理。
    private File currentUploadFile;

    /**
     * Enabled from construction, so system back always goes through navigateBack and is ignored
     * while recognition runs.
     */
    private final OnBackPressedCallback backPressedCallback = new OnBackPressedCallback(true) {
        @Override
        public void handleOnBackPressed() {
            navigateBack();
        }
    };

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_recognition_page;
    }

    @Override
    public int initVariableId() {
        return 12;
    }

    @Override
    public RecognitionPageViewModel initViewModel() {
        return new ViewModelProvider(this, AppUIFactory.get()).get(RecognitionPageViewModel.class);
    }

    @Override
    public int getTitleRes() {
        return 0;
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // 页面导航与识别结果事件统一在这里处理。
        viewModel.backEvent.observe(this, unused -> navigateBack());
        viewModel.retakeEvent.observe(this, unused -> navigateRetake());
        viewModel.confirmEvent.observe(this, unused -> cropAndUpload());
        // The temp file is dropped before the message shows. A null messageRes falls back to the
        // default text in showRecognitionFailed.
        viewModel.recognitionFailedEvent.observe(this, messageRes -> {
            discardCurrentUploadFile();
            showRecognitionFailed(messageRes);
        });
        // A null bean discards the temp file here, and openRecognitionResult then shows the
        // default error. A non-null bean keeps the file for the editor.
        viewModel.recognitionSuccessEvent.observe(this, detailBean -> {
            if (detailBean == null) {
                discardCurrentUploadFile();
            }
            openRecognitionResult(detailBean);
        });
    }

    @Override
    public void initData() {
        // Window setup and inset handling need binding, so they run here. The worker is created
        // before loadImage and before any confirm event can arrive.
        enableEdgeToEdge();
        applyInsets();
        imageWorker = new RecognitionPageImageWorker(this);
        readIntentData();
        getOnBackPressedDispatcher().addCallback(this, backPressedCallback);
        // 进入页面时先加载识别次数。
        viewModel.loadRecognitionUsage();
        loadImage();
    }

    private void enableEdgeToEdge() {
        // Content is drawn under transparent system bars; applyInsets then pads the top spacer and
        // the bars back into view.
        WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
        getWindow().setStatusBarColor(android.graphics.Color.TRANSPARENT);
        getWindow().setNavigationBarColor(android.graphics.Color.TRANSPARENT);
        WindowInsetsControllerCompat controller = WindowCompat.getInsetsController(getWindow(), getWindow().getDecorView());
        controller.setAppearanceLightStatusBars(true);
        controller.setAppearanceLightNavigationBars(true);
    }

    private void readIntentData() {
        // 这里只读取图片路径和识别到的标签名，图片来源在本页不使用。
        Intent intent = getIntent();
        imagePath = intent.getStringExtra(RecognitionPageContract.EXTRA_IMAGE_PATH);
        recognizedLabelName = intent.getStringExtra(RecognitionPageContract.EXTRA_RECOGNIZED_LABEL_NAME);
    }

    private void applyInsets() {
        // Original paddings are captured once, outside the listener. Each inset dispatch then adds
        // insets to these base values instead of stacking on padding from an earlier dispatch.
        int initialBottomStart = binding.recognitionBottomActions.getPaddingLeft();
        int initialBottomEnd = binding.recognitionBottomActions.getPaddingRight();
        int initialBottomBottom = binding.recognitionBottomActions.getPaddingBottom();
        ViewCompat.setOnApplyWindowInsetsListener(binding.recognitionRoot, (view, insets) -> {
            Insets systemInsets = insets.getInsets(
                    WindowInsetsCompat.Type.statusBars()
                            | WindowInsetsCompat.Type.navigationBars()
                            | WindowInsetsCompat.Type.displayCutout());
            ViewGroup.LayoutParams inset = binding.recognitionTopInsetSpacer.getLayoutParams();
            // Only the top inset goes into the spacer height; the top bar receives just the
            // horizontal insets.
            inset.height = systemInsets.top;
            binding.recognitionTopInsetSpacer.setLayoutParams(inset);

            binding.recognitionTopBar.setPadding(
                    systemInsets.left,
                    0,
                    systemInsets.right,
                    0);

            binding.recognitionBottomActions.setPadding(
                    initialBottomStart + systemInsets.left,
                    binding.recognitionBottomActions.getPaddingTop(),
                    initialBottomEnd + systemInsets.right,
                    initialBottomBottom + systemInsets.bottom);
            // Insets are returned unconsumed, so child views still receive them.
            return insets;
        });
        // Forces a dispatch, so the listener runs even if insets were already delivered before it
        // was set.
        ViewCompat.requestApplyInsets(binding.recognitionRoot);
    }

    private void loadImage() {
        // 裁切页的第一步不是展示图片，而是先把“真正该显示多大”算准。
        if (TextUtils.isEmpty(imagePath)) {
            showLoadFailedAndExit();
            return;
        }
        // Both a missing path and unreadable bounds end the page with a toast before anything is
        // displayed.
        if (!resolveSourceImageBounds()) {
            showLoadFailedAndExit();
            return;
        }
        sourceImageRotationDegrees = RecognitionImageOrientationHelper.resolveRotationDegrees(imagePath);
        int imageWidth = RecognitionImageOrientationHelper.resolveOrientedWidth(
                sourceImageWidth,
                sourceImageHeight,
                sourceImageRotationDegrees);
        int imageHeight = RecognitionImageOrientationHelper.resolveOrientedHeight(
                sourceImageWidth,
                sourceImageHeight,
                sourceImageRotationDegrees);
        // The content size from the orientation helper, based on the raw size and rotation, is set
        // before loading, so the crop view can lay out its frame for the rotated image.
        binding.recognitionCropImage.setImageContentSize(imageWidth, imageHeight);
        // Loading is posted to the view's queue, so it runs after the content size above has been
        // applied. Success needs no action; failure ends the page.
        binding.recognitionCropImage.post(() -> binding.recognitionCropImage.loadImage(
                imagePath,
                new RecognitionCropImageView.ImageLoadListener() {
                    @Override
                    public void onSuccess() {
                    }

                    @Override
                    public void onFailure() {
                        showLoadFailedAndExit();
                    }
                }));
    }

    private boolean resolveSourceImageBounds() {
        // 这里只解析原图尺寸，不提前解码整张位图，避免大图常驻内存。
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With this flag decodeFile returns no bitmap and only fills outWidth and outHeight. An
        // unreadable file leaves them at -1, so the check below fails.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imagePath, options);
        sourceImageWidth = options.outWidth;
        sourceImageHeight = options.outHeight;
        return sourceImageWidth > 0 && sourceImageHeight > 0;
    }

    private void cropAndUpload() {
        if (imageProcessing || viewModel.isRecognitionRunning()) {
            return;
        }
        // The limit check uses usage data cached by loadRecognitionUsage. Hitting the limit shows
        // a message without starting a crop.
        if (!viewModel.canProceedWithCachedUsageCheck()) {
            showRecognitionFailed(R.string.recognition_daily_limit_reached);
            return;
        }
        // 先在本地裁切，再把裁切后的文件提交识别。
        Rect cropRect = binding.recognitionCropImage.getCropRect();
        Rect imageRect = binding.recognitionCropImage.getImageDisplayRect();
        // The dialog appears before the asynchronous crop. It is later dismissed by the crop
        // failure path, showRecognitionFailed, openRecognitionResult, back, retake or onDestroy.
        showRecognitionDialog();
        imageProcessing = true;
        imageWorker.cropForRecognition(
                imagePath,
                cropRect,
                imageRect,
                sourceImageRotationDegrees,
                new RecognitionPageImageWorker.Callback() {
                    @Override
                    public void onSuccess(File file) {
                        imageProcessing = false;
                        // The file is recorded before submitting, so the failure and null-result
                        // events can hand it to discardTempFile.
                        currentUploadFile = file;
                        viewModel.submitRecognition(file);
                    }

                    @Override
                    public void onFailure(Exception e) {
                        imageProcessing = false;
                        currentUploadFile = null;
                        dismissRecognitionDialog();
                        showRecognitionFailed(R.string.graphic_upload_error);
                    }
                });
    }

    private void discardCurrentUploadFile() {
        // Clearing the reference makes a repeated discard for the same event do nothing.
        if (imageWorker != null && currentUploadFile != null) {
            imageWorker.discardTempFile(currentUploadFile);
            currentUploadFile = null;
        }
    }

    private void showRecognitionDialog() {
        // 识别中的提示通过对话框 fragment 展示。
        RecognitionTooManyContentDialogFragment.show(getSupportFragmentManager());
    }

    private void dismissRecognitionDialog() {
        RecognitionTooManyContentDialogFragment.dismiss(getSupportFragmentManager());
    }

    private void showRecognitionFailed(Integer messageRes) {
        // 未指定文案时使用默认的连接错误提示。
        dismissRecognitionDialog();
        // Example: a failure event carrying null shows connect_error1_2.
        int resolvedMessageRes = messageRes == null ? R.string.connect_error1_2 : messageRes;
        GlobalDialogManager.getInstance().showShortMessage(this, resolvedMessageRes);
    }

    private void openRecognitionResult(TemplateDetailBean detailBean) {
        if (detailBean == null) {
            showRecognitionFailed(R.string.connect_error1_2);
            return;
        }

        // 识别结果转换成 TemplateDetailBean 后，通过编辑器入口打开模板。
        convertRecognitionDetailBean(detailBean, resolvedDetailBean -> {
            // The pending path comes from the view model and is handed to retainTempFile, since
            // onDestroy calls clearTempFiles on the same worker. The same path also travels to the
            // editor as an extra.
            String pendingImagePath = viewModel.getPendingRecognitionImagePath();
            if (!TextUtils.isEmpty(pendingImagePath) && imageWorker != null) {
                imageWorker.retainTempFile(new File(pendingImagePath));
            }
            // Nulled here, so no later discard call can hand this file to discardTempFile.
            currentUploadFile = null;
            dismissRecognitionDialog();
            Intent templateIntent = MainEditorEntryHelper.openTemplate(
                    this,
                    GsonUtils.toJson(resolvedDetailBean),
                    "1",
                    "home_index_create_label",
                    null,
                    false,
                    true);
            templateIntent.putExtra("EXTRA_FROM_AI_RECOGNITION", true);
            templateIntent.putExtra("EXTRA_AI_RECOGNITION_IMAGE_PATH", pendingImagePath);
            // The result code is set and the page finishes only if the editor actually starts.
            // Otherwise the page stays open with the dialog already dismissed.
            if (MainEditorEntryHelper.startEditor(this, templateIntent)) {
                setResult(RecognitionPageContract.RESULT_RECOGNIZING);
                finish();
            }
        });
    }

    private void convertRecognitionDetailBean(TemplateDetailBean detailBean, DetailBeanCallback callback) {
        // The label size is set on the bean first, then layers are converted, then the caller is
        // notified. With a connected printer this may happen later, from the verification
        // callback.
        ensureRecognitionLabel(detailBean, () -> {
            convertLayerBase64ToLocalPath(detailBean);
            callback.onResolved(detailBean);
        });
    }

    private void ensureRecognitionLabel(TemplateDetailBean detailBean, Runnable onResolved) {
        // Fallback order: verified connected label, then the repository's recent label, then a
        // custom label built from the result's own size.
        resolveConnectedRecognitionLabel(connectedLabel -> {
            JingLabelInfo resolvedLabel = connectedLabel;
            if (resolvedLabel == null) {
                resolvedLabel = mainLabelRepository.getRecentLabel();
            }
            if (resolvedLabel == null) {
                resolvedLabel = createRecognitionCustomLabel(detailBean);
            }
            detailBean.setSize(resolvedLabel);
            onResolved.run();
        });
    }

    private void resolveConnectedRecognitionLabel(LabelResolveCallback callback) {
        // 仅在打印机已连接且有标签名时，按名称校验出对应的标签定义。
        if (!isPrinterConnected()) {
            callback.onResolved(null);
            return;
        }

        String labelName = resolveConnectedLabelName();
        if (TextUtils.isEmpty(labelName)) {
            callback.onResolved(null);
            return;
        }

        mainLabelRepository.verifyLabelByName(labelName, (postPrintCheckPassed, preConnectCheckPassed, jingLabelInfo) -> {
            // A verified label is used only when info came back and both check flags are false.
            // Every other combination falls through to the fallbacks.
            if (jingLabelInfo == null || postPrintCheckPassed || preConnectCheckPassed) {
                callback.onResolved(null);
                return;
            }
            callback.onResolved(jingLabelInfo);
        });
    }

    private boolean isPrinterConnected() {
        // operateApi is a static that may be null before a printer API exists, which counts as not
        // connected.
        return BaseApplication.operateApi != null && BaseApplication.operateApi.isConnected();
    }

    private String resolveConnectedLabelName() {
        // 优先读取全局当前识别到的标签名，其次回退到识别页入口 extra。
        String currentRecognizedLabelName = BaseApplication.getCurrentRecognizedLabelName();
        if (!TextUtils.isEmpty(currentRecognizedLabelName)) {
            // A whitespace-only name passes isEmpty here but trims to an empty string, which
            // resolveConnectedRecognitionLabel then treats as no name.
            return currentRecognizedLabelName.trim();
        }
        return TextUtils.isEmpty(recognizedLabelName) ? null : recognizedLabelName.trim();
    }

    private JingLabelInfo createRecognitionCustomLabel(TemplateDetailBean detailBean) {
        // 没有可用标签时，按识别结果尺寸兜底创建自定义标签定义。
        int width = Math.max(1, Math.round(detailBean.getWidth()));
        int height = Math.max(1, Math.round(detailBean.getHeight()));
        return JingLabelInfo.createCustomLabel(
                2,
                detailBean.getDirect(),
                CustomLabelDataFactory.get().getDefaultLabelName(this),
                width,
                height);
    }

    private void convertLayerBase64ToLocalPath(TemplateDetailBean detailBean) {
        // 识别接口返回的 base64 图层保存为本地图片，并把图层数据替换为本地路径。
        List<TemplateDetailBean.LayersDTO> layers = detailBean.getLayers();
        if (layers == null || layers.isEmpty()) {
            return;
        }
        for (TemplateDetailBean.LayersDTO layer : layers) {
            // Layers without base64, or whose data fails to decode, keep their data unchanged and
            // get no recent-usage record.
            if (layer == null || TextUtils.isEmpty(layer.getBase64Data())) {
                continue;
            }
            Bitmap bitmap = BitmapHelper.Base64String2Bitmap(layer.getBase64Data());
            if (bitmap == null) {
                continue;
            }
            // The finally block recycles the bitmap after the save attempt, including when the
            // loop continues because no path came back.
            try {
                String localPath = saveBitmapToLocalPicture(bitmap);
                if (TextUtils.isEmpty(localPath)) {
                    continue;
                }
                layer.setData(localPath);
                saveLayerRecentUsage(layer, localPath);
            } finally {
                if (!bitmap.isRecycled()) {
                    bitmap.recycle();
                }
            }
        }
    }

    private String saveBitmapToLocalPicture(Bitmap bitmap) {
        // A one-slot array lets the lambda store the path. The path is read right after
        // savePicture returns, so a path delivered later is missed and the method returns null.
        String[] path = new String[1];
        FileUtils.savePicture(this, bitmap, value -> path[0] = value);
        return path[0];
    }

    private void saveLayerRecentUsage(TemplateDetailBean.LayersDTO layer, String localPath) {
        // 识别结果里的图片/贴纸写入各自的最近使用表。
        if (layer.getType() == 0) {
            saveImageLayerRecentUsage(localPath);
            return;
        }
        if (layer.getType() == 2) {
            saveStickerLayerRecentUsage(layer, localPath);
        }
    }

    private void saveImageLayerRecentUsage(String localPath) {
        String fileName = new File(localPath).getName();
        LabelImageEntity image = MakeidDB.instance().getLabelImageDao().queryCountByName(fileName);
        // An existing row found by file name gets its count, time and path updated. A new row
        // starts at count 0. Both cases go through the same insert call.
        if (image != null) {
            image.setCount(image.getCount() + 1);
            image.setTime(System.currentTimeMillis());
            image.setPath(localPath);
        } else {
            image = new LabelImageEntity();
            image.setCount(0);
            image.setFileName(fileName);
            image.setPath(localPath);
            image.setTime(System.currentTimeMillis());
        }
        MakeidDB.instance().getLabelImageDao().insertLabelImage(image);
    }

    private void saveStickerLayerRecentUsage(TemplateDetailBean.LayersDTO layer, String localPath) {
        // 贴纸命中已有最近项时沿用原主键。
        StickerRecentEntity sticker = new StickerRecentEntity();
        sticker.setStickerId(layer.getStickerId());
        sticker.setImageUrl(localPath);
        sticker.setTypeId(layer.getTypeId());
        sticker.setStickerName(layer.getStickerName());
        sticker.setTime(System.currentTimeMillis());
        // The lookup uses the new local path. On a hit the new entity takes over the old id, so
        // the insert targets that row's key.
        StickerRecentEntity oldImage = MakeidDB.instance().getStickerRecentDao().queryStickerByUrl(localPath);
        if (oldImage != null) {
            sticker.setId(oldImage.getId());
        }
        MakeidDB.instance().getStickerRecentDao().insert(sticker);
    }

    private void navigateBack() {
        // Back and retake are both ignored while recognition runs, so the page cannot close
        // mid-request through them.
        if (viewModel.isRecognitionRunning()) {
            return;
        }
        dismissRecognitionDialog();
        setResult(RecognitionPageContract.RESULT_BACK);
        finish();
    }

    private void navigateRetake() {
        if (viewModel.isRecognitionRunning()) {
            return;
        }
        dismissRecognitionDialog();
        setResult(RecognitionPageContract.RESULT_RETAKE);
        finish();
    }

    private void showLoadFailedAndExit() {
        // Finishes without calling setResult, unlike back, retake and a successful recognition.
        Toast.makeText(this, R.string.recognition_failed, Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    protected void onDestroy() {
        // Recognition is cancelled before temp files are cleared, and both dialogs are dismissed
        // before super.onDestroy.
        if (viewModel != null) {
            viewModel.cancelRecognitionWorkflow();
        }
        if (imageWorker != null) {
            imageWorker.clearTempFiles();
        }
        dismissRecognitionDialog();
        dismissDialog();
        super.onDestroy();
    }

    /**
     * Lets convertRecognitionDetailBean hand the bean back after the possibly asynchronous label
     * step.
     */
    private interface DetailBeanCallback {
        void onResolved(TemplateDetailBean detailBean);
    }

    private interface LabelResolveCallback {
        void onResolved(JingLabelInfo labelInfo);
    }
}
