package com.ixvodor.wewinprinterprofessional.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import com.ixvodor.views_editor_layout.ViewsEditorLayout;
import com.ixvodor.views_editor_layout.enums.EditorEnum;
import com.ixvodor.views_editor_layout.interfaces.ICustomViewEventChangedListener;
import com.ixvodor.views_editor_layout.layouts.EditorLayout;
import com.ixvodor.views_editor_layout.manager.ViewStepsHashMap;
import com.ixvodor.views_editor_layout.utils.CommonUtils;
import com.ixvodor.views_editor_layout.utils.CreateCodeHelper;
import com.ixvodor.views_editor_layout.views.child_view.CustomView;
import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.activities.custom.GlobalDialogManager;
import com.ixvodor.wewinprinterprofessional.activities.mainActivity;
import com.ixvodor.wewinprinterprofessional.entity.M_Model;
import com.ixvodor.wewinprinterprofessional.helper.BitmapHelper;
import com.ixvodor.wewinprinterprofessional.helper.ByteHelper;
import com.ixvodor.wewinprinterprofessional.helper.ConversionUtils;
import com.ixvodor.wewinprinterprofessional.okhttp3.OkHttp3RequestManager;
import com.ixvodor.wewinprinterprofessional.sqlite.SQLiteService;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.HttpUrl;

public class ViewStepsManager implements ICustomViewEventChangedListener {

    private final Context mContext;
    private final ViewsEditorLayout mViewsEditorLayout;

    private SQLiteService.LanguageType systemLanguageType;

    private mainActivity mMainActivity;

    /**
     * Reads raw resource model0 fully into memory and returns a mutable ARGB_8888 copy of the
     * decoded image. Any failure returns null.
     */
    private Bitmap doLoadP50_20Template() {
        BufferedInputStream bis = null;
        ByteArrayOutputStream baos = null;
        try {
            baos = new ByteArrayOutputStream();
            bis = new BufferedInputStream(mContext.getResources().openRawResource(R.raw.model0));

            byte[] buffertemp = new byte[20 * 1024];
            int len = -1;
            while ((len = bis.read(buffertemp)) > 0) {
                baos.write(buffertemp, 0, len);
            }
            // decodeByteArray returns null for data it cannot decode. The chained copy then
            // throws, which the catch below turns into a null result.
            return BitmapFactory.decodeByteArray(baos.toByteArray(), 0, baos.toByteArray().length).copy(Bitmap.Config.ARGB_8888, true);
        } catch (Exception e) {
            System.out.println("加载P50-20默认模板失败，原因：" + e.getMessage());
            return null;
        } finally {
            if (baos != null) {
                try {
                    baos.flush();
                    baos.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (bis != null) {
                try {
                    bis.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Same as the P50-20 loader, but reads raw resource model1.
     */
    private Bitmap doLoadP38_60Template() {
        BufferedInputStream bis = null;
        ByteArrayOutputStream baos = null;
        try {
            baos = new ByteArrayOutputStream();
            bis = new BufferedInputStream(mContext.getResources().openRawResource(R.raw.model1));

            byte[] buffertemp = new byte[20 * 1024];
            int len = -1;
            while ((len = bis.read(buffertemp)) > 0) {
                baos.write(buffertemp, 0, len);
            }
            return BitmapFactory.decodeByteArray(baos.toByteArray(), 0, baos.toByteArray().length).copy(Bitmap.Config.ARGB_8888, true);
        } catch (Exception e) {
            System.out.println("加载P38-60默认模板失败，原因：" + e.getMessage());
            return null;
        } finally {
            if (baos != null) {
                try {
                    baos.flush();
                    baos.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (bis != null) {
                try {
                    bis.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Downloads the template image, checks that it decodes, stores it as hex in the templates
     * table and in the steps map under "image", then runs the action. Every failure path shows the
     * same download error dialog.
     */
    private void doDownloadModelImage(M_Model modelData, SQLiteService mLiteService, ViewStepsHashMap<String, Object> mViewStepsHashMap, Runnable action) {
        if (modelData != null && !modelData.getUrl().isEmpty()) {
            if (HttpUrl.parse(modelData.getUrl()) == null) {
                System.out.println("加载历史记录时，待下载模板路径异常!");
                GlobalDialogManager.getInstance().make(mMainActivity, mContext.getString(R.string.downloadModelError)).showMessage();
                return;
            }
            OkHttp3RequestManager.getInstance(mContext).downloadFileForStream(modelData.getUrl(), new OkHttp3RequestManager.ReqCallBack<byte[]>() {
                @Override
                public void onReqSuccess(final byte[] result) {
                    // Hex conversion and the decode check run on a new worker thread, so the
                    // action also runs on that thread rather than on the main thread.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            String modelHex = ByteHelper.Bytes2HexString(result);
                            boolean isTrue = false;
                            // Verify the downloaded data decodes to a complete image
                            try {
                                // The bitmap is only a probe. Once it decodes, it is recycled
                                // straight away because only its validity is needed.
                                Bitmap modelImage = BitmapHelper.HexString2Bitmap(modelHex);
                                if (modelImage != null) {
                                    modelImage.recycle();
                                    isTrue = true;
                                }
                            } catch (Exception ignore) {
                            }
                            if (!isTrue) {
                                System.out.println("下载模板失败，原因：下载不完整！");
                                GlobalDialogManager.getInstance().make(mMainActivity, mContext.getString(R.string.downloadModelError)).showMessage();
                            } else {
                                Map<String, String> url = new HashMap<>();
                                url.put("imageStream", modelHex);
                                mLiteService.updateTemplatesColumnByNameAndType(url, modelData.getName(), modelData.getType(), systemLanguageType);

                                mViewStepsHashMap.put("image", modelHex);

                                // The action is optional. When it is null the data is still stored
                                // and placed in the map.
                                if (action == null) return;
                                action.run();
                            }
                        }
                    }).start();
                }

                @Override
                public void onReqFailed(String errorMsg) {
                    System.out.println("下载模板失败，原因：" + errorMsg);
                    GlobalDialogManager.getInstance().make(mMainActivity, mContext.getString(R.string.downloadModelError)).showMessage();
                }
            });
        } else {
            System.out.println("加载历史记录时，待下载模板路径异常!");
            GlobalDialogManager.getInstance().make(mMainActivity, mContext.getString(R.string.downloadModelError)).showMessage();
        }
    }

    /**
     * Returns the stored template when its image stream is non-empty. Otherwise it searches by
     * progressively shorter names and returns the first hit, or null when nothing matches.
     */
    public M_Model doMatchModel(String modelName, SQLiteService mLiteService) {
        M_Model modelData = mLiteService.getTemplateDataByName(modelName, systemLanguageType);
        if (!modelData.getImageStream().isEmpty()) return modelData;

        String mModelName = modelName;
        List<M_Model> mSearchList;
        // Shorten the model name step by step until a template matches
        do {
            mSearchList = mLiteService.getTemplatesDataBySearchKey(mModelName, systemLanguageType);
            if (mSearchList.size() > 0) break;
            // Locale.US keeps the "vd" prefix test independent of the device language. Such names
            // are cut at the first "-" in one step, e.g. "VD1-20" becomes "VD1", and the next pass
            // then drops trailing characters.
            if (mModelName.toLowerCase(Locale.US).startsWith("vd") && mModelName.contains("-")) {
                mModelName = mModelName.split("-", 2)[0];
            } else {
                // Stops at one character so the name never shrinks to an empty search key.
                if (mModelName.length() <= 1) break;
                String lastChar = mModelName.substring(mModelName.length() - 1);
                // Trimming halts once the name ends in a digit, "-", or an uppercase "F" or "T",
                // so those suffixes are never removed. For example, "P50ab" becomes "P50a" and
                // then "P50", and searching stops after "P50" misses.
                if (CommonUtils.isNumeric(lastChar) || lastChar.equals("-") || lastChar.equals("F") || lastChar.equals("T"))
                    break;
                mModelName = mModelName.substring(0, mModelName.length() - 1);
            }
        } while (true);
        return mSearchList.size() <= 0 ? null : mSearchList.get(0);
    }

    /**
     * Builds a summary of the editor's CustomView children. Text entries hold distinct values
     * joined by "、" and are omitted when no value was found. Count entries are always present,
     * even at zero. Text values are stored as StringBuffer objects, not String.
     */
    public Map<String, Object> getPrintBoundDifferentParamsCount() {
        EditorLayout mEditorLayout = mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout();
        List<String> mFolderPath = new ArrayList<>();
        StringBuffer mFontName = new StringBuffer();
        StringBuffer mBarCodeType = new StringBuffer();
        StringBuffer mQRCodeType = new StringBuffer();
        StringBuffer mPictureType = new StringBuffer();
        StringBuffer mLineWidth = new StringBuffer();
        StringBuffer mLineType = new StringBuffer();

        int mVerticalTextCount = 0, tileBarCodeCount = 0, mBarCodeAntiWhiteCount = 0, mQRCodeAntiWhiteCount = 0, mTimeElementCount = 0, mWaterElementCount = 0;
        for (int i = 0; i < mEditorLayout.getChildCount(); i++) {
            View view = mEditorLayout.getChildAt(i);
            if (view instanceof CustomView) {
                CustomView mCustomView = (CustomView) view;
                EditorEnum.CustomViewType mCustomViewType = mCustomView.getCustomViewAttribute().getCustomViewType();
                if (mCustomViewType == EditorEnum.CustomViewType.Text) {
                    if (!mFontName.toString().contains(mCustomView.getCustomTextAttribute().getTextFontName())) {
                        if (mFontName.toString().isEmpty())
                            mFontName.append(mCustomView.getCustomTextAttribute().getTextFontName());
                        else if (!("、" + mFontName + "、").contains("、" + mCustomView.getCustomTextAttribute().getTextFontName() + "、"))
                            mFontName.append(String.format("、%s", mCustomView.getCustomTextAttribute().getTextFontName()));
                    }
                    if (mCustomView.getCustomTextAttribute().isShowTextByVertical())
                        mVerticalTextCount++;
                    if (mCustomView.getCustomTextAttribute().isShowDateString())
                        mTimeElementCount++;
                    if (mCustomView.getCustomTextAttribute().isShowNumString())
                        mWaterElementCount++;
                }
                if (mCustomViewType == EditorEnum.CustomViewType.Code && mCustomView.getCustomCodeAttribute().getCodeType() == EditorEnum.CodeType.BarCode) {
                    if (mCustomView.getCustomCodeBarAttribute().getShowBarCodeAlignType() == CreateCodeHelper.ShowBarCodeAlignType.tile)
                        tileBarCodeCount++;
                    // Code128 barcodes are counted for tiling and anti-white but are never listed
                    // in BarCodeValue.
                    if (mCustomView.getCustomCodeBarAttribute().getShowBarCodeFormatType() != CreateCodeHelper.ShowBarCodeFormatType.Code128) {
                        if (mBarCodeType.toString().isEmpty())
                            mBarCodeType.append(mCustomView.getCustomCodeBarAttribute().getShowBarCodeFormatType().toString());
                        else if (!("、" + mBarCodeType + "、").contains("、" + mCustomView.getCustomCodeBarAttribute().getShowBarCodeFormatType() + "、"))
                            mBarCodeType.append(String.format("、%s", mCustomView.getCustomCodeBarAttribute().getShowBarCodeFormatType()));
                    }
                    if (mCustomView.getCustomCodeAttribute().isCodeAntiWhite()) mBarCodeAntiWhiteCount++;
                }
                if ((mCustomViewType == EditorEnum.CustomViewType.Code && (mCustomView.getCustomCodeAttribute().getCodeType() == EditorEnum.CodeType.PDFCode || mCustomView.getCustomCodeAttribute().getCodeType() == EditorEnum.CodeType.QRCode)) || mCustomView.getCustomCodeAttribute().getCodeType() == EditorEnum.CodeType.DMCode) {
                    String mCodeName = mCustomView.getCustomCodeAttribute().getCodeType().toString();
                    if (mQRCodeType.toString().isEmpty())
                        mQRCodeType.append(mCodeName.substring(mCodeName.lastIndexOf("_") + 1));
                    else if (!("、" + mQRCodeType + "、").contains("、" + mCodeName.substring(mCodeName.lastIndexOf("_") + 1) + "、"))
                        mQRCodeType.append(String.format("、%s", mCodeName.substring(mCodeName.lastIndexOf("_") + 1)));
                    if (mCustomView.getCustomCodeAttribute().isCodeAntiWhite()) mQRCodeAntiWhiteCount++;
                }
                if (mCustomViewType == EditorEnum.CustomViewType.Image) {
                    if (mPictureType.toString().isEmpty())
                        mPictureType.append(mCustomView.getCustomImageAttribute().getImageClassNameValue());
                    else if (!("、" + mPictureType + "、").contains("、" + mCustomView.getCustomImageAttribute().getImageClassNameValue() + "、"))
                        mPictureType.append(String.format("、%s", mCustomView.getCustomImageAttribute().getImageClassNameValue()));
                }
                // ExcelCount is the number of distinct data source paths. Views sharing a path
                // count once.
                if (mCustomView.getCustomViewAttribute().isDataSourceView() && !mFolderPath.contains(mCustomView.getCustomViewDataSourceAttribute().getDataSourcePath()))
                    mFolderPath.add(mCustomView.getCustomViewDataSourceAttribute().getDataSourcePath());
                if (mCustomViewType == EditorEnum.CustomViewType.Line) {
                    if (mLineWidth.toString().isEmpty())
                        mLineWidth.append(mCustomView.getCustomLineAttribute().getLineWidth());
                    else if (!("、" + mLineWidth + "、").contains("、" + mCustomView.getCustomLineAttribute().getLineWidth() + "、"))
                        mLineWidth.append(String.format("、%s", mCustomView.getCustomLineAttribute().getLineWidth()));
                    // Solid lines map to the first label, and every other line type maps to the
                    // second.
                    String LineType = mCustomView.getCustomLineAttribute().getShowLineType() == EditorEnum.ShowLineType.Solid ? "实线" : "虚线";
                    if (mLineType.toString().isEmpty())
                        mLineType.append(LineType);
                    else if (!("、" + mLineType + "、").contains("、" + LineType + "、"))
                        mLineType.append(String.format("、%s", LineType));
                }
            }
        }
        Map<String, Object> map = new HashMap<>();
        if (!mFontName.toString().isEmpty()) map.put("Font", mFontName);
        map.put("VerticalTextCount", mVerticalTextCount);
        map.put("TileBarCodeCount", tileBarCodeCount);
        if (!mBarCodeType.toString().isEmpty()) map.put("BarCodeValue", mBarCodeType);
        map.put("BarCodeAntiWhiteCount", mBarCodeAntiWhiteCount);
        if (!mQRCodeType.toString().isEmpty()) map.put("QRCodeValue", mQRCodeType);
        map.put("QRCodeAntiWhiteCount", mQRCodeAntiWhiteCount);
        if (!mPictureType.toString().isEmpty()) map.put("PictureType", mPictureType);
        map.put("ExcelCount", mFolderPath.size());
        if (!mLineWidth.toString().isEmpty()) map.put("LineWidth", mLineWidth);
        if (!mLineType.toString().isEmpty()) map.put("LineType", mLineType);
        map.put("TimeElementCount", mTimeElementCount);
        map.put("WaterElementCount", mWaterElementCount);
        // LabelType is always present and is taken from the layout attribute, not from the
        // children.
        map.put("LabelType", mViewsEditorLayout.getViewsEditorLayoutAttribute().getModelImageName());
        return map;
    }

    /**
     * Counts the CustomView children whose show-line flag is set. Other child views are ignored.
     */
    public int getFocusViewCount() {
        int mCount = 0;
        for (int i = 0; i < mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout().getChildCount(); i++) {
            View mView = mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout().getChildAt(i);
            if (mView instanceof CustomView) {
                if (((CustomView) mView).getCustomViewAttribute().isShowLine()) {
                    ++mCount;
                }
            }
        }
        return mCount;
    }

    /**
     * Does nothing without a main activity or a view. Otherwise, after 500 ms on the main thread,
     * it scrolls to the view's top.
     */
    public void ScrollToViewPosition(final CustomView view) {
        if (getMainActivity() == null) return;
        if (view == null) return;
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                // The horizontal target is the layout's own X position converted by MathFloat, so
                // only the vertical position follows the view.
                int page = ConversionUtils.MathFloat(mViewsEditorLayout.getX());
                // The top is read when the delayed task runs, not when it is posted.
                int top = view.getTop();
                mViewsEditorLayout.smoothScrollTo(page, top);
            }
        }, 500);
    }

    /**
     * Each value is stored explicitly and matches the declaration position.
     */
    public enum ScaleViewType {
        big(0),
        small(1);

        private final int value;

        ScaleViewType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * Each stored value equals the declaration position, 0 through 18. A new entry needs its own
     * value, since reordering would not change existing ones.
     */
    public enum ShareKeyName {
        publicFontName(0),
        templateId(1),
        templateName(2),
        templateType(3),
        backgroundImageDirect(4),
        backgroundImageIsDDF(5),
        backgroundImage(6),
        backgroundImagePrint(7),
        backgroundImageUrl(8),
        labelDDFWidth(9),
        templateEnId(10),
        templateEnName(11),
        templateEnType(12),
        backgroundImageEnDirect(13),
        backgroundImageEnIsDDF(14),
        backgroundImageEn(15),
        backgroundImageEnPrint(16),
        backgroundImageEnUrl(17),
        saveName(18);

        private final int value;

        ShareKeyName(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }
}
