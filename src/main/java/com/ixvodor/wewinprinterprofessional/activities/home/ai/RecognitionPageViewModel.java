/*
 * Backs the recognition screen: it shows the remaining recognition quota and runs the submit
 * workflow. The workflow re-queries usage, checks quota and uploads the image as a multipart job
 * with a label width hint and a language hint. It then polls the job status every two seconds and
 * fetches the template result. Each step replaces the previous request in the single
 * recognitionDisposable slot. recognitionRunning blocks overlapping submits and usage reloads.
 * Every failure ends in failRecognition, which resets state and fires the failed and finished
 * events. Responses are observed on the main thread, so the observable fields and events are
 * updated there.
 */
package com.ixvodor.wewinprinterprofessional.activities.home.ai;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableField;

import com.base.model.binding.bus.event.SingleLiveEvent;
import com.base.model.binding.command.BindingCommand;
import com.base.model.binding.viewmodel.BaseViewModel;
import com.base.model.datafactory.LabelDataFactory;
import com.base.model.entity.JingBaseResponse;
import com.base.model.room.entity.JingLabelInfo;
import com.base.model.utils.GsonUtils;
import com.base.model.utils.MultiLanguageUtils;
import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.entity.TemplateDetailBean;
import com.ixvodor.wewinprinterprofessional.entity.recognition.RecognitionSubmitResponse;
import com.ixvodor.wewinprinterprofessional.entity.recognition.RecognitionUsageResponse;
import com.ixvodor.wewinprinterprofessional.http.HttpRepository;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import timber.log.Timber;

public class RecognitionPageViewModel extends BaseViewModel<HttpRepository> {

    private static final String TAG = "RecognitionPage";

    /**
     * repeatWhen applies this delay after each status query completes, so queries start about two
     * seconds after the previous one finished.
     */
    private static final long POLL_INTERVAL_SECONDS = 2L;

    private static final MediaType MEDIA_TYPE_IMAGE_JPEG = MediaType.parse("image/jpeg");

    private static final MediaType MEDIA_TYPE_IMAGE_PNG = MediaType.parse("image/png");

    private static final MediaType MEDIA_TYPE_TEXT = MediaType.parse("text/plain");

    /**
     * True from the start of a submit until success, failure or cancel.
     */
    public final ObservableField<Boolean> loading = new ObservableField<>(false);

    /**
     * Holds the remaining count, total limit minus used count, despite the name.
     */
    public final ObservableField<String> recognitionUsedCountText = new ObservableField<>("0");

    public final ObservableField<String> recognitionTotalLimitText = new ObservableField<>("/0");

    public final ObservableField<String> recognitionDescText = new ObservableField<>("");

    public final SingleLiveEvent<Object> backEvent = new SingleLiveEvent<>();

    public final SingleLiveEvent<Object> retakeEvent = new SingleLiveEvent<>();

    public final SingleLiveEvent<Object> confirmEvent = new SingleLiveEvent<>();

    public final SingleLiveEvent<Object> recognitionFinishedEvent = new SingleLiveEvent<>();

    /**
     * Carries the string resource id of the message to show.
     */
    public final SingleLiveEvent<Integer> recognitionFailedEvent = new SingleLiveEvent<>();

    public final SingleLiveEvent<TemplateDetailBean> recognitionSuccessEvent = new SingleLiveEvent<>();

    public final BindingCommand<Object> backCommand = new BindingCommand<>(() -> backEvent.call());

    public final BindingCommand<Object> retakeCommand = new BindingCommand<>(() -> retakeEvent.call());

    public final BindingCommand<Object> confirmCommand = new BindingCommand<>(() -> confirmEvent.call());

    /**
     * Holds whichever request is current: a usage load, the usage check, the upload or the polling
     * chain.
     */
    private Disposable recognitionDisposable;

    /**
     * Volatile because isRecognitionRunning may be read off the main thread.
     */
    private volatile boolean recognitionRunning;

    /**
     * True only after a valid usage response; a failed load or a non-ok response sets it back to
     * false.
     */
    private boolean recognitionUsageLoaded;

    /**
     * Holds the clamped value from the last valid usage response.
     */
    private int cachedUsedCount;

    private int cachedTotalLimit;

    /**
     * Held from submit until the upload is built; null when idle or after a failure or cancel.
     */
    private File pendingRecognitionImageFile;

    public RecognitionPageViewModel(@NonNull Application application, HttpRepository repository) {
        super(application, repository);
    }

    public boolean isRecognitionRunning() {
        return recognitionRunning;
    }

    public void loadRecognitionUsage() {
        // Uses the same disposable slot as the submit chain, so it is skipped while that chain
        // is running.
        if (recognitionRunning) {
            return;
        }
        // Drops any earlier usage load so only the newest response updates the fields.
        disposeRecognitionDisposable();
        trackDisposable(recognitionDisposable = model.queryTemplateRecognitionUsage()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::handleRecognitionUsageDisplaySuccess, throwable -> {
                    Timber.tag(TAG).e(throwable, "Load recognition usage failed");
                    // Marking usage as unloaded lets canProceedWithCachedUsageCheck pass, leaving
                    // the decision to the server check during submit.
                    recognitionUsageLoaded = false;
                    recognitionDescText.set("");
                    recognitionUsedCountText.set("0");
                    recognitionTotalLimitText.set("/0");
                }));
    }

    public boolean canProceedWithCachedUsageCheck() {
        // Without loaded usage data the server check decides later
        if (!recognitionUsageLoaded) {
            return true;
        }
        // With a limit of 10 and 10 used this is false; a limit of 0 is false even when nothing is
        // used.
        return cachedTotalLimit > 0 && cachedUsedCount < cachedTotalLimit;
    }

    public void submitRecognition(@NonNull File imageFile) {
        if (recognitionRunning) {
            return;
        }
        logSubmitRecognitionStart(imageFile);
        // The file is checked before any state is set, so a bad file fails without starting a
        // request.
        if (!isRecognitionImageFileReady(imageFile)) {
            Timber.tag(TAG).w("submitRecognition image file not ready path=%s parent=%s", imageFile.getAbsolutePath(), imageFile.getParent());
            failRecognition(R.string.graphic_upload_error);
            return;
        }
        recognitionRunning = true;
        loading.set(true);
        pendingRecognitionImageFile = imageFile;
        disposeRecognitionDisposable();
        // The first step asks the server for current usage rather than trusting the cached values.
        trackDisposable(recognitionDisposable = model.queryTemplateRecognitionUsage()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::handleUsageSuccess, this::handleRecognitionError));
    }

    private void handleRecognitionUsageDisplaySuccess(@NonNull JingBaseResponse<RecognitionUsageResponse> response) {
        // A non-ok or empty response resets the display the same way a network error does.
        if (!response.isOk() || response.getData() == null) {
            recognitionUsageLoaded = false;
            recognitionDescText.set("");
            recognitionUsedCountText.set("0");
            recognitionTotalLimitText.set("/0");
            return;
        }
        updateRecognitionUsageDisplay(response.getData());
    }

    private int sanitizeTotalLimit(@NonNull RecognitionUsageResponse usageResponse) {
        return Math.max(usageResponse.getTotalLimit(), 0);
    }

    /**
     * Clamps the used count into the range from 0 to the limit; with a limit of 10, a used count
     * of 12 becomes 10 and -3 becomes 0.
     */
    private int sanitizeUsedCount(@NonNull RecognitionUsageResponse usageResponse) {
        int totalLimit = sanitizeTotalLimit(usageResponse);
        return Math.min(Math.max(usageResponse.getUsedCount(), 0), totalLimit);
    }

    private boolean hasRecognitionQuota(@NonNull RecognitionUsageResponse usageResponse) {
        int totalLimit = sanitizeTotalLimit(usageResponse);
        if (totalLimit <= 0) {
            return false;
        }
        // Only the lower bound is applied here; any count at or above the limit still means no
        // quota.
        int usedCount = Math.max(usageResponse.getUsedCount(), 0);
        return usedCount < totalLimit;
    }

    private void updateRecognitionUsageDisplay(@NonNull RecognitionUsageResponse usageResponse) {
        int totalLimit = sanitizeTotalLimit(usageResponse);
        int usedCount = sanitizeUsedCount(usageResponse);
        recognitionUsageLoaded = true;
        cachedUsedCount = usedCount;
        cachedTotalLimit = totalLimit;
        // With a limit of 10 and 3 used the texts become "7" and "/10".
        recognitionUsedCountText.set(String.valueOf(totalLimit - usedCount));
        recognitionTotalLimitText.set("/" + totalLimit);
        // Replaces every character 5 in the localized text with the limit, so a limit of 20 turns
        // each 5 into 20.
        String desc = getString(R.string.text_recognition_sum_count).replace("5", ""+totalLimit);
        recognitionDescText.set(desc);
    }

    private void handleUsageSuccess(@NonNull JingBaseResponse<RecognitionUsageResponse> response) {
        if (!response.isOk() || response.getData() == null) {
            failRecognition(R.string.connect_error1_2);
            return;
        }
        RecognitionUsageResponse usage = response.getData();
        // The display is refreshed before the quota check, so an exhausted count is shown when the
        // limit failure is reported.
        updateRecognitionUsageDisplay(usage);
        if (!hasRecognitionQuota(usage)) {
            failRecognition(R.string.recognition_daily_limit_reached);
            return;
        }
        continueSubmitRecognition();
    }

    private void continueSubmitRecognition() {
        if (pendingRecognitionImageFile == null) {
            failRecognition(R.string.connect_error1_2);
            return;
        }
        // Checked again because the file can change on disk while the usage request is in flight.
        if (!isRecognitionImageFileReady(pendingRecognitionImageFile)) {
            Timber.tag(TAG).w("continueSubmitRecognition image file missing path=%s parent=%s", pendingRecognitionImageFile.getAbsolutePath(), pendingRecognitionImageFile.getParent());
            failRecognition(R.string.graphic_upload_error);
            return;
        }

        Timber.tag(TAG).d("continueSubmitRecognition image=%s parent=%s size=%d language=%s", pendingRecognitionImageFile.getAbsolutePath(), pendingRecognitionImageFile.getParent(), pendingRecognitionImageFile.length(), resolveLanguageHint());

        // The media type follows the file extension.
        RequestBody fileBody = RequestBody.create(pendingRecognitionImageFile, resolveRecognitionImageMediaType(pendingRecognitionImageFile));
        MultipartBody.Part imagePart = MultipartBody.Part.createFormData(
                "image",
                pendingRecognitionImageFile.getName(),
                fileBody
        );
        JingLabelInfo labelInfo = LabelDataFactory.readUserRecentLabelInfo();
        // No recent label gives "50". A gap label gives its width rounded, so 39.6 becomes "40".
        // Any other label gives "40".
        String widthHint = String.valueOf(labelInfo != null ? (labelInfo.isGapLabel() ? Math.round(labelInfo.getWidth()) : 40) : 50);
        RequestBody labelSizeBody = RequestBody.create(widthHint, MEDIA_TYPE_TEXT);
        RequestBody languageHintBody = RequestBody.create(resolveLanguageHint(), MEDIA_TYPE_TEXT);
        // The usage request has already delivered its result, so disposing it here only clears the
        // slot.
        disposeRecognitionDisposable();
        trackDisposable(recognitionDisposable = model.submitTemplateRecognitionJob(imagePart, labelSizeBody, languageHintBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::handleSubmitSuccess, this::handleRecognitionError));
    }

    private void handleSubmitSuccess(@NonNull JingBaseResponse<RecognitionSubmitResponse> response) {
        if (!response.isOk() || response.getData() == null) {
            failRecognition(R.string.connect_error1_2);
            return;
        }
        String jobId = response.getData().getJobId();
        // A response without a job id cannot be polled and is treated like a connection error.
        if (TextUtils.isEmpty(jobId)) {
            failRecognition(R.string.connect_error1_2);
            return;
        }
        pollRecognitionJob(jobId);
    }

    /**
     * defer builds a fresh status request on each repeat. concatMap turns each status into an
     * error, a result request, or nothing. firstOrError takes the first item that gets through,
     * which is the result response, and disposes upstream, ending the loop. Polling stops only on
     * a terminal status, an error or disposal.
     */
    private void pollRecognitionJob(@NonNull String jobId) {
        disposeRecognitionDisposable();
        // Repeats the status query until the job fails or its result can be fetched
        trackDisposable(recognitionDisposable = Observable.defer(() -> model.queryTemplateRecognitionJob(jobId))
                .subscribeOn(Schedulers.io())
                .repeatWhen(observable -> observable.delay(POLL_INTERVAL_SECONDS, TimeUnit.SECONDS))
                .concatMap(response -> {
                    // Missing data counts as failure; the error carries a localized message, but
                    // handleRecognitionError does not show it.
                    if (response.getData() == null || isFailureStatus(response.getData().getStatus())) {
                        return Observable.error(new RecognitionStateException(getString(R.string.connect_error1_2)));
                    }
                    if (isSuccessStatus(response.getData().getStatus())) {
                        return model.queryTemplateRecognitionResult(jobId);
                    }
                    // Any other status, such as one still in progress, emits nothing, so
                    // repeatWhen issues another query after the delay.
                    return Observable.empty();
                })
                .observeOn(AndroidSchedulers.mainThread())
                .firstOrError()
                .subscribe(this::handleRecognitionSuccess, this::handleRecognitionError));
    }

    /**
     * Only the success event fires here, not recognitionFinishedEvent. pendingRecognitionImageFile
     * stays set, so getPendingRecognitionImagePath still returns its path.
     */
    private void handleRecognitionSuccess(@NonNull JingBaseResponse<TemplateDetailBean> detailBean) {
        if (!detailBean.isOk() || detailBean.getData() == null) {
            failRecognition(R.string.connect_error1_2);
            return;
        }
        loading.set(false);
        recognitionRunning = false;
        Timber.tag(TAG).i("Recognition json:=%s", GsonUtils.toJson(detailBean));
        recognitionSuccessEvent.setValue(detailBean.getData());
    }

    private void handleRecognitionError(@NonNull Throwable throwable) {
        Timber.tag(TAG).e(throwable, "Recognition workflow failed");
        // Every thrown error, including network errors and failed job statuses, maps to the same
        // upload error message.
        failRecognition(R.string.graphic_upload_error);
    }

    /**
     * State is reset before the events fire, so observers already see recognitionRunning as false
     * and can submit again.
     */
    private void failRecognition(int messageRes) {
        Timber.tag(TAG).w("Recognition failed messageRes=%s", messageRes);
        loading.set(false);
        recognitionRunning = false;
        pendingRecognitionImageFile = null;
        recognitionFailedEvent.setValue(messageRes);
        recognitionFinishedEvent.call();
    }

    @NonNull
    private String resolveLanguageHint() {
        // Returns "zh" when getCurrentLanguage returns 1, otherwise "en".
        return MultiLanguageUtils.getInstance(getApplication()).getCurrentLanguage() == 1 ? "zh" : "en";
    }

    private boolean isFailureStatus(String status) {
        String normalized = normalizeStatus(status);
        // Both spellings of cancelled are accepted; comparisons happen after normalizing, so "
        // FAILED " matches.
        return "failed".equals(normalized) || "error".equals(normalized) || "cancelled".equals(normalized) || "canceled".equals(normalized);
    }

    private boolean isSuccessStatus(String status) {
        String normalized = normalizeStatus(status);
        return "succeeded".equals(normalized) || "success".equals(normalized) || "completed".equals(normalized) || "finished".equals(normalized);
    }

    private String normalizeStatus(String status) {
        return status == null ? "" : status.trim().toLowerCase(java.util.Locale.US);
    }

    /**
     * Hands the subscription to accept from the base class; if that throws, the error is only
     * logged and the request keeps running.
     */
    private void trackDisposable(Disposable disposable) {
        if (disposable == null) {
            return;
        }
        try {
            accept(disposable);
        } catch (Exception e) {
            Timber.tag(TAG).e(e, "Failed to track disposable");
        }
    }

    private void disposeRecognitionDisposable() {
        if (recognitionDisposable != null && !recognitionDisposable.isDisposed()) {
            recognitionDisposable.dispose();
        }
        // Cleared even when already disposed, so the slot is empty before the next step
        // subscribes.
        recognitionDisposable = null;
    }

    /**
     * Unlike failRecognition it fires no events, and it also stops a usage load that is in
     * progress.
     */
    public void cancelRecognitionWorkflow() {
        recognitionRunning = false;
        loading.set(false);
        pendingRecognitionImageFile = null;
        disposeRecognitionDisposable();
    }

    public String getPendingRecognitionImagePath() {
        return pendingRecognitionImageFile == null ? "" : pendingRecognitionImageFile.getAbsolutePath();
    }

    private void logSubmitRecognitionStart(@NonNull File imageFile) {
        Timber.tag(TAG).d(
                "submitRecognition image=%s parent=%s exists=%s size=%d",
                imageFile.getAbsolutePath(),
                imageFile.getParent(),
                imageFile.exists(),
                imageFile.length()
        );
    }

    /**
     * Package-private and static, so it can be called without a view model instance. It accepts
     * only an existing regular file with at least one byte.
     */
    static boolean isRecognitionImageFileReady(@Nullable File imageFile) {
        return imageFile != null
                && imageFile.exists()
                && imageFile.isFile()
                && imageFile.length() > 0;
    }

    @NonNull
    static MediaType resolveRecognitionImageMediaType(@NonNull File imageFile) {
        // Case-insensitive; anything not ending in .png, including a file without an extension, is
        // sent as image/jpeg.
        String fileName = imageFile.getName().toLowerCase(java.util.Locale.US);
        return fileName.endsWith(".png") ? MEDIA_TYPE_IMAGE_PNG : MEDIA_TYPE_IMAGE_JPEG;
    }

    @Override
    protected void onCleared() {
        // Disposes any request still in flight before the base class finishes clearing.
        cancelRecognitionWorkflow();
        super.onCleared();
    }

    /**
     * Raised inside the polling chain to end it as an error when the job reports failure or
     * returns no data.
     */
    private static final class RecognitionStateException extends RuntimeException {

        private RecognitionStateException(String message) {
            super(message);
        }
    }
}
