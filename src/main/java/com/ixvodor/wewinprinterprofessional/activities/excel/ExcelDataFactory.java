/*
 * Validates Excel files picked through an Intent, and wraps the server calls that list, delete and
 * upload them. A pick goes from analysisExcelIntent through FileHelper path resolution to
 * analyseLocalFile. That method checks the suffix, row count, column count, file size and whether
 * the first sheet is empty before it reports the path. An upload first sends the file through
 * UpLoadFile.uploadElementToOss, then registers the returned url with the server, and only then
 * copies the file locally and records it in the local database in saveExcelFile. The list and
 * delete calls answer through callbacks with a noNetwork flag and a result, or null on failure;
 * the upload chain runs the given Runnable on most failures instead.
 */
package com.ixvodor.wewinprinterprofessional.activities.excel;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.base.model.binding.viewmodel.BaseViewModel;
import com.base.model.entity.AddExcelBean;
import com.base.model.entity.DeleteExcelBean;
import com.base.model.entity.ExcelListBean;
import com.base.model.entity.ExcelRowBean;
import com.base.model.entity.JingBaseResponse;
import com.base.model.http.utils.HttpCallBack;
import com.base.model.http.utils.HttpCallRequest;
import com.base.model.room.MakeidDB;
import com.base.model.room.entity.ExcelFileInfo;
import com.base.model.utils.CacheUtils;
import com.base.model.utils.FileUtils;
import com.base.model.utils.NetWorkUtils;
import com.ixvodor.excel_utils.ExcelReaderUtil;
import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.activities.BaseApplication;
import com.ixvodor.wewinprinterprofessional.activities.excel.list.ExcelListItemModel;
import com.ixvodor.wewinprinterprofessional.entity.UserInfoBean;
import com.ixvodor.wewinprinterprofessional.helper.FileHelper;
import com.ixvodor.wewinprinterprofessional.http.HttpRepository;
import com.ixvodor.wewinprinterprofessional.upFile.UpLoadFile;
import com.ixvodor.wewinprinterprofessional.utils.ExcelDataAnalysisHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import timber.log.Timber;

public class ExcelDataFactory {

    /**
     * Receives the outcome of a pick: onStart comes first, then a failure with a string resource
     * id and a detail text that may be empty, or success with the resolved file path.
     */
    public interface OnAnalysisExcelCallback {
        void onFailure(int messageRes, String detail);

        void onStart();

        void onSuccess(String path);
    }

    /**
     * noNetwork true means no request was sent; otherwise a null bean means the server refused the
     * request or the call failed.
     */
    public interface OnRequestCallback {
        void onResponse(boolean noNetwork, ExcelRowBean excelRowBean);
    }

    /**
     * On success the list is the same list that was passed in for deletion, so the caller can drop
     * those items; null means the delete failed.
     */
    public interface OnRequestDeleteCallback {
        void onResponse(boolean noNetwork, List<ExcelListItemModel> list);
    }

    /**
     * Called only after the server record and the local database row have both been written.
     */
    public interface OnUploadCallback {
        void onResponse(ExcelListBean excelListBean);
    }

    /**
     * Reports onStart before any check, so a caller showing progress always gets onStart before
     * the failure, even when the Intent or its Uri is missing.
     */
    public static void analysisExcelIntent(Context context, Intent data, final OnAnalysisExcelCallback callback) {
        callback.onStart();
        if (data == null) {
            callback.onFailure(R.string.excelReadMessageToast2, "");
            return;
        }
        Uri uri = data.getData();
        if (uri == null) {
            callback.onFailure(R.string.excelReadMessageToast2, "");
            return;
        }
        Timber.e("analysisExcelIntent: " + uri);
        // Validation continues in the callback once the Uri has been turned into a file path; a
        // null or empty path is rejected there.
        FileHelper.getRealFilePathThread(context, uri, realPath -> analyseLocalFile(context, callback, realPath));
    }

    private static void analyseLocalFile(Context context, final OnAnalysisExcelCallback callback, final String realPath) {
        if (realPath == null || realPath.isEmpty()) {
            callback.onFailure(R.string.excelReadMessageToast2, "");
            return;
        }
        int dotIndex = realPath.lastIndexOf(".");
        // Lowercasing with Locale.US keeps the compare independent of the device language, so
        // "Report.XLSX" gives ".xlsx" and passes; a path without a dot gives "" and is rejected.
        String suffix = dotIndex < 0 ? "" : realPath.substring(dotIndex).toLowerCase(Locale.US);
        if (!suffix.equals(".xls") && !suffix.equals(".xlsx")) {
            callback.onFailure(R.string.excelReadMessageToast14, context.getString(R.string.excelReadMessageToast16));
            return;
        }
        long fileLength = new File(realPath).length();
        Log.e(ExcelDataFactory.class.getSimpleName(), "analysisExcelIntent: length = " + fileLength);
        boolean withinRowLimit = true;
        // When no reader can be created, the row and column checks are skipped and withinRowLimit
        // stays true, so only the size check and the async emptiness check decide.
        ExcelReaderUtil excelReaderUtil = BaseApplication.initExcelReaderUtil(context, realPath);
        if (excelReaderUtil != null) {
            // Counts the rows of sheet 0; more than 1000 makes withinRowLimit false, which sends
            // the pick to the failure at the end.
            int count = excelReaderUtil.getRowsCount(0, false);
            withinRowLimit = count <= 1000;
            // Column checks only run for sheets within the row limit
            if (withinRowLimit) {
                List<String> strings = excelReaderUtil.getColNameList(0, false);
                if (strings == null || strings.isEmpty()) {
                    callback.onFailure(R.string.excel_sheet_empty, "");
                    return;
                }
                // More than 100 column names is treated like an oversized file and gets the same
                // message pair.
                if (strings.size() > 100) {
                    callback.onFailure(R.string.excelReadMessageToast12, context.getString(R.string.excelReadMessageToast15));
                    return;
                }
            }
        }
        // Both limits must hold: a file above 5120000 bytes fails even with few rows, and a sheet
        // over 1000 rows fails even when small.
        if (fileLength <= 5120000 && withinRowLimit) {
            // The final answer arrives asynchronously from the helper; the return after this call
            // stops the size failure below from also firing.
            ExcelDataAnalysisHelper.get().checkExcelFirstSheetEmpty(context, realPath, 0, new ExcelDataAnalysisHelper.OnLoadSheetCallback() {
                @Override
                public void onError(String errorMessage) {
                    callback.onFailure(R.string.excelReadMessageToast2, "");
                }

                @Override
                public void onSheet(boolean empty) {
                    if (empty) {
                        callback.onFailure(R.string.excel_sheet_empty, "");
                    } else {
                        callback.onSuccess(realPath);
                    }
                }
            });
            return;
        }
        // Reached when the file is larger than 5120000 bytes or has more than 1000 rows.
        callback.onFailure(R.string.excelReadMessageToast12, context.getString(R.string.excelReadMessageToast15));
    }

    /**
     * Fetches one page of the server-side Excel list; a null callback is allowed, but
     * baseViewModel must not be null because its model builds the request.
     */
    public static void requestExcelList(Context context, int page, int size, final BaseViewModel<HttpRepository> baseViewModel, final OnRequestCallback callback) {
        if (!NetWorkUtils.isNetworkConnected(context)) {
            if (callback != null) {
                callback.onResponse(true, null);
                return;
            }
            return;
        }
        HttpCallRequest.getInstance().callRequest(baseViewModel.model.queryExcelList(page, size), new HttpCallBack<JingBaseResponse<ExcelRowBean>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(JingBaseResponse<ExcelRowBean> data) {
                // A response that arrives but is not ok is reported the same way as a transport
                // failure: noNetwork false with a null bean.
                if (data.isOk()) {
                    if (callback != null) {
                        callback.onResponse(false, data.getData());
                        return;
                    }
                    return;
                }
                if (callback != null) {
                    callback.onResponse(false, null);
                }
            }

            @Override
            public void onFailed() {
                if (callback != null) {
                    callback.onResponse(false, null);
                }
            }

            @Override
            public void onError() {
                if (callback != null) {
                    callback.onResponse(false, null);
                }
            }

            @Override
            public void onEnd() {
            }
        }, baseViewModel);
    }

    /**
     * list must not be null, since its size is read after the network check; items whose dataField
     * holds null are left out of the id list.
     */
    public static void requestExcelMultipleDelete(Context context, BaseViewModel<HttpRepository> baseViewModel, final List<ExcelListItemModel> list, final OnRequestDeleteCallback callback) {
        if (!NetWorkUtils.isNetworkConnected(context)) {
            if (callback != null) {
                callback.onResponse(true, null);
                return;
            }
            return;
        }
        DeleteExcelBean bean = new DeleteExcelBean();
        List<String> idList = new ArrayList<>();
        // Collects one file id per item that has data, so an item with a null dataField adds
        // nothing to the request.
        for (int i = 0; i < list.size(); i++) {
            ExcelListBean item = list.get(i).dataField.get();
            if (item != null) {
                idList.add(item.getFileId());
            }
        }
        bean.setIdList(idList);
        HttpCallRequest.getInstance().callRequest(baseViewModel.model.deleteExcel(bean), new HttpCallBack<JingBaseResponse<Object>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(JingBaseResponse<Object> data) {
                if (data.isOk()) {
                    if (callback != null) {
                        // Echoes the caller's own list back rather than anything from the
                        // response, whose body is typed Object and is not read.
                        callback.onResponse(false, list);
                        return;
                    }
                    return;
                }
                if (callback != null) {
                    callback.onResponse(false, null);
                }
            }

            @Override
            public void onFailed() {
                if (callback != null) {
                    callback.onResponse(false, null);
                }
            }

            @Override
            public void onError() {
                if (callback != null) {
                    callback.onResponse(false, null);
                }
            }

            @Override
            public void onEnd() {
            }
        }, baseViewModel);
    }

    /**
     * Chains three steps: upload the file, register its url with the server, then save a local
     * copy and database row. The Runnable is the failure hook for each step; uploadCallback fires
     * only when the whole chain succeeds.
     */
    public static void uploadExcel(final Context context, final BaseViewModel<HttpRepository> baseViewModel, final String excelPath, final Runnable runnable, final OnUploadCallback uploadCallback) {
        final List<String> pathList = new ArrayList<>();
        pathList.add(excelPath);
        // Takes the text after the last separator, e.g. "/sdcard/a/report.xlsx" gives
        // "report.xlsx"; with no separator, lastIndexOf returns -1 and the whole path is used.
        final String fileName = excelPath.substring(excelPath.lastIndexOf(File.separator) + 1);
        UpLoadFile.uploadElementToOss(pathList, "excel", new UpLoadFile.UploadElementListener() {
            @Override
            public void success(final String urlList, final String localPath) {
                AddExcelBean bean = new AddExcelBean();
                bean.setFileOriginalName(fileName);
                bean.setFileUrl(urlList);
                bean.setReplaceFlag(0);
                HttpCallRequest.getInstance().callRequest(baseViewModel.model.addExcel(bean), new HttpCallBack<JingBaseResponse<ExcelListBean>>() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(JingBaseResponse<ExcelListBean> data) {
                        // A response with ok status but no data counts as a failure, because
                        // saveExcelFile needs the server's file id and names.
                        if (data.isOk() && data.getData() != null) {
                            ExcelDataFactory.saveExcelFile(context, localPath, urlList, runnable, data.getData(), uploadCallback);
                        } else {
                            if (runnable != null) {
                                runnable.run();
                            }
                        }
                    }

                    @Override
                    public void onFailed() {
                        if (runnable != null) {
                            runnable.run();
                        }
                    }

                    @Override
                    public void onError() {
                        if (runnable != null) {
                            runnable.run();
                        }
                    }

                    @Override
                    public void onEnd() {
                    }
                }, baseViewModel);
            }

            @Override
            public void failed() {
                if (runnable != null) {
                    runnable.run();
                }
            }
        });
    }

    /**
     * Needs a cached user: with no parsable user info it returns without saving and without
     * calling either runnable or uploadCallback.
     */
    private static void saveExcelFile(Context context, String localPath, String urlPath, Runnable runnable, ExcelListBean data, OnUploadCallback uploadCallback) {
        String userInfo = CacheUtils.FLAG_USER_INFO.getValue(context);
        UserInfoBean.UserInfoDTO userInfoDTO = JSON.parseObject(userInfo, UserInfoBean.UserInfoDTO.class);
        if (userInfoDTO == null) {
            return;
        }
        // The user id is passed as text to FileUtils.saveExcel; an empty returned path counts as a
        // failed copy and runs the Runnable.
        String path = FileUtils.saveExcel(context, localPath, String.valueOf(userInfoDTO.getUserId()));
        if (TextUtils.isEmpty(path)) {
            if (runnable != null) {
                runnable.run();
                return;
            }
            return;
        }
        ExcelFileInfo excelFileInfo = new ExcelFileInfo();
        // The record mixes server fields (file name, id, creation time, original name) with the
        // local copy path and the uploaded url.
        excelFileInfo.setExcelName(data.getFileName());
        excelFileInfo.setLocalPath(path);
        excelFileInfo.setUrlPath(urlPath);
        excelFileInfo.setUserId(userInfoDTO.getUserId());
        excelFileInfo.setFileId(data.getFileId());
        excelFileInfo.setCreateTime(data.getCreateTime());
        excelFileInfo.setFileOriginalName(data.getFileOriginalName());
        // Reuse the local id of an existing record so the insert replaces it
        ExcelFileInfo queryExcelFile = MakeidDB.instance().getExcelFileDao().queryExcelFile(urlPath, userInfoDTO.getUserId());
        if (queryExcelFile != null) {
            excelFileInfo.setLocalId(queryExcelFile.getLocalId());
        }
        // Written only after the copy succeeded, so the row's local path points at a file that
        // exists.
        MakeidDB.instance().getExcelFileDao().insertExcelFile(excelFileInfo);
        if (uploadCallback != null) {
            uploadCallback.onResponse(data);
        }
    }
}
