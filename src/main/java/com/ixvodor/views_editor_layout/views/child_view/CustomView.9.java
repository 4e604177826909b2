package com.ixvodor.views_editor_layout.views.child_view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.widget.LinearLayout;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.ixvodor.views_editor_layout.enums.EditorEnum;
import com.ixvodor.views_editor_layout.interfaces.ICustomViewPropertyChangedListener;
import com.ixvodor.views_editor_layout.utils.CommonUtils;
import com.ixvodor.views_editor_layout.utils.ConversionUtils;
import com.ixvodor.views_editor_layout.utils.CreateCodeHelper;
import com.ixvodor.views_editor_layout.views.child_view.code_view.CustomCodeView;
import java.util.List;

/**
 * The shown methods turn the code and RFID attributes into bitmaps. Each one returns null rather
 * than throwing when input is empty or a step fails, so callers must handle a null image.
 */
public class CustomView extends LinearLayout implements ICustomViewPropertyChangedListener {

    // 自定义属性管理器
    private CustomAllAttributeManager mCustomAllAttributeManager;

    //endregion

    //region 方法

    /**
     * 创建码图
     *
     * @param charString      字符串
     * @param canvasWidth     画布宽度
     * @param canvasHeight    画布高度
     * @param codeType        码图子类型（ 二维码、条形码 ）
     * @param qrCodeErrorType 二维码纠错等级
     * @return 码图
     */
    private Bitmap createCodeBitmap(String charString, int canvasWidth, int canvasHeight
            , EditorEnum.CodeType codeType, ErrorCorrectionLevel qrCodeErrorType) {
        //码图
        Bitmap codeBitmap = null;

        // The four branches are separate ifs on one codeType, so at most one runs. An unknown type
        // falls through and returns null.
        try {

            //判断字符串为空的情况 ，返回空码图
            if (charString == null || charString.isEmpty())
                return codeBitmap;

            //码图帮助函数
            CreateCodeHelper createCodeHelper = new CreateCodeHelper();

            //生成二维码
            if (codeType == EditorEnum.CodeType.QRCode) {
                // 获得二维码矩阵的最小宽度
                int qrCodeMatrixMinWidth = createCodeHelper.GetQRCodeMapMinWidth(charString, qrCodeErrorType, BarcodeFormat.QR_CODE);
                // The minimum width is stored before the check below, so a failed lookup (0 or
                // less) is also recorded on the attribute.
                getCustomCodeAttribute().setCodeMinWidth(qrCodeMatrixMinWidth);


                //小于0的情况，最小码图的最小宽度没查找到
                if (qrCodeMatrixMinWidth <= 0)
                    return codeBitmap;

                //获得宽度响应源数据的倍数
                int scaleMultiple = Math.max(canvasWidth + 1, qrCodeMatrixMinWidth) / qrCodeMatrixMinWidth;

                //如果计算出来的码图宽度小于最小显示宽度，且不是自由缩放
                if (scaleMultiple * qrCodeMatrixMinWidth < 48 && !getCustomCodeAttribute().isFreeZoom()) {
                    // This branch runs only when the product is under 48, so the loop always runs
                    // at least once. It stops at the smallest multiple reaching 48, e.g. 21
                    // modules gives 3 and 63 px. It ends because widths of 0 or less have already
                    // returned.
                    while ((scaleMultiple * qrCodeMatrixMinWidth) < 48)
                        scaleMultiple++;
                    // With the 48 px floor in force, the requested width is dropped and 48 times
                    // the view scale is used. Only the printing multiple reads canvasWidth in the
                    // fixed size path.
                    canvasWidth = ConversionUtils.MathFloat(48.0F * getCustomViewAttribute().getViewScaleMultiple());
                } else {
                    // The +1 matches the canvasWidth + 1 used for scaleMultiple above, so both
                    // sizes start from the same width.
                    canvasWidth = ConversionUtils.MathFloat((canvasWidth + 1) * getCustomViewAttribute().getViewScaleMultiple());
                }

                // The stored multiple includes any bump up to the 48 px floor.
                getCustomCodeAttribute().setCodeScaleMultiple(scaleMultiple);

                //非自由缩放 （大小固定）
                if (!getCustomCodeAttribute().isFreeZoom()) {

                    //缩放倍数
                    float scale = scaleMultiple * getCustomViewAttribute().getViewScaleMultiple();

                    int qrCodeMultiple = ConversionUtils.MathFloat(scale); //像素倍数
                    // When printing, the multiple comes from the already scaled canvas width
                    // instead of the rounded scale, e.g. 300 / 21 is about 14. Either way it is at
                    // least 1, so the helper never gets a multiple of 0.
                    qrCodeMultiple = Math.max(getCustomViewAttribute().isPrinting() ? ConversionUtils.MathFloat((float) canvasWidth / qrCodeMatrixMinWidth)
                            : qrCodeMultiple, 1);

                    //创建生成最小二维码图
                    Bitmap qrCodeBitmap = createCodeHelper.CreateQRCodeByMultiple(charString, qrCodeMultiple, getCustomCodeAttribute().isCodeAntiWhite(), qrCodeErrorType, BarcodeFormat.QR_CODE);

                    //进行缩放
                    codeBitmap = Bitmap.createScaledBitmap(qrCodeBitmap
                            , ConversionUtils.MathFloat(qrCodeMatrixMinWidth * scale)
                            , ConversionUtils.MathFloat(qrCodeMatrixMinWidth * scale)
                            , false);


                } else
                    //创建二维码图（自由缩放）
                    codeBitmap = createCodeHelper.CreateQRCodeByPixels(charString,
                            canvasWidth,
                            getCustomCodeAttribute().isCodeAntiWhite(),
                            getCustomCodeAttribute().isFreeZoom(),
                            qrCodeErrorType, BarcodeFormat.QR_CODE);

            }

            //生成DMCode
            if (codeType == EditorEnum.CodeType.DMCode) {
                // 获得二维码矩阵的最小宽度
                int qrCodeMatrixMinWidth = createCodeHelper.GetQRCodeMapMinWidth(charString, qrCodeErrorType, BarcodeFormat.DATA_MATRIX);
                // Data Matrix follows the same sizing rules as the QR branch, including the 48 px
                // floor, only the format differs.
                getCustomCodeAttribute().setCodeMinWidth(qrCodeMatrixMinWidth);


                //小于0的情况，最小码图的最小宽度没查找到
                if (qrCodeMatrixMinWidth <= 0)
                    return codeBitmap;

                //获得宽度响应源数据的倍数
                int scaleMultiple = Math.max(canvasWidth + 1, qrCodeMatrixMinWidth) / qrCodeMatrixMinWidth;

                //如果计算出来的码图宽度小于最小显示宽度，且不是自由缩放
                if (scaleMultiple * qrCodeMatrixMinWidth < 48 && !getCustomCodeAttribute().isFreeZoom()) {
                    // The loop ends at the smallest multiple reaching 48, as in the QR branch.
                    while ((scaleMultiple * qrCodeMatrixMinWidth) < 48)
                        scaleMultiple++;
                    canvasWidth = ConversionUtils.MathFloat(48.0F * getCustomViewAttribute().getViewScaleMultiple());
                } else {
                    canvasWidth = ConversionUtils.MathFloat((canvasWidth + 1) * getCustomViewAttribute().getViewScaleMultiple());
                }

                getCustomCodeAttribute().setCodeScaleMultiple(scaleMultiple);

                //非自由缩放 （大小固定）
                if (!getCustomCodeAttribute().isFreeZoom()) {

                    //缩放倍数
                    float scale = scaleMultiple * getCustomViewAttribute().getViewScaleMultiple();

                    int qrCodeMultiple = ConversionUtils.MathFloat(scale); //像素倍数
                    // While printing, the multiple comes from the scaled canvas width, and it is
                    // at least 1.
                    qrCodeMultiple = Math.max(getCustomViewAttribute().isPrinting() ? ConversionUtils.MathFloat((float) canvasWidth / qrCodeMatrixMinWidth)
                            : qrCodeMultiple, 1);

                    //创建生成最小二维码图
                    Bitmap qrCodeBitmap = createCodeHelper.CreateQRCodeByMultiple(charString, qrCodeMultiple, getCustomCodeAttribute().isCodeAntiWhite(), qrCodeErrorType, BarcodeFormat.DATA_MATRIX);

                    //进行缩放
                    codeBitmap = Bitmap.createScaledBitmap(qrCodeBitmap
                            , ConversionUtils.MathFloat(qrCodeMatrixMinWidth * scale)
                            , ConversionUtils.MathFloat(qrCodeMatrixMinWidth * scale)
                            , false);


                } else
                    //创建二维码图（自由缩放）
                    codeBitmap = createCodeHelper.CreateQRCodeByPixels(charString,
                            canvasWidth,
                            getCustomCodeAttribute().isCodeAntiWhite(),
                            getCustomCodeAttribute().isFreeZoom(),
                            qrCodeErrorType, BarcodeFormat.DATA_MATRIX);

            }

            //生成条形码
            if (codeType == EditorEnum.CodeType.BarCode) {
                //字符是否全部合法
                boolean isNumber = true;

                //遍历字符串
                for (int i = 0; i < charString.length(); i++) {

                    // The scan stops at the first character outside printable ASCII 32..126. For
                    // Ean13 and Ean8 it also stops at the first non-digit.
                    char currentChar = charString.charAt(i);

                    //如果字符不是可打印的ASCII字符 则终止循环
                    if (currentChar < 32 || currentChar > 126) {
                        // The flag only switches the stored code string to a default. charString
                        // itself is still used for everything below.
                        isNumber = false; //设置不全部合法
                        break;
                    }

                    //如果是 EAN13 或者 EAN8
                    if (getCustomCodeBarAttribute().getShowBarCodeFormatType() == CreateCodeHelper.ShowBarCodeFormatType.Ean13 ||
                            getCustomCodeBarAttribute().getShowBarCodeFormatType() == CreateCodeHelper.ShowBarCodeFormatType.Ean8) {
                        //如果字符不是纯数字
                        if (!(CommonUtils.isNumeric(String.valueOf(currentChar)))) {
                            isNumber = false; //设置不全为纯数字
                            break;
                        }
                    }
                }

                //如果字符串不全部合法 并 不是在打印中
                if (!isNumber && !getCustomViewAttribute().isPrinting()) {
                    //默认123456789012
                    if (getCustomCodeBarAttribute().getShowBarCodeFormatType() == CreateCodeHelper.ShowBarCodeFormatType.Ean13)
                        getCustomCodeAttribute().setCodeString("123456789012");
                        //默认1234567
                    else if (getCustomCodeBarAttribute().getShowBarCodeFormatType() == CreateCodeHelper.ShowBarCodeFormatType.Ean8)
                        getCustomCodeAttribute().setCodeString("1234567");
                        //默认12345678
                    else
                        getCustomCodeAttribute().setCodeString("12345678");

                }


                //显示条形码文字（文字宽度）
                float encodeStringWidth = 0;

                //如果显示条形码文字
                if (getCustomCodeBarAttribute().getShowBarCodeStringType() != CreateCodeHelper.ShowBarCodeStringType.none) {

                    //文字大小 - 不设置时默认为22
                    float barCodeStringTextSize = getCustomTextAttribute().getTextSize() != 0 ? getCustomTextAttribute().getTextSize() : 22;
                    //画笔
                    Paint paint = new Paint();
                    //设置文字大小
                    paint.setTextSize(barCodeStringTextSize * mCustomAllAttributeManager.getCustomViewAttribute().getViewScaleMultiple());
                    //设置文字对齐方式
                    paint.setTextAlign(getCustomTextAttribute().getTextAlign());
                    //设置字体
                    paint.setTypeface(getCustomTextAttribute().getTextPaint().getTypeface());

                    // The helper keeps this paint, so later text measuring uses the text size
                    // scaled by the view scale and the current typeface.
                    createCodeHelper.setCodePaint(paint);

                    //宽度清空
                    encodeStringWidth = 0;

                    //文本高度宽度计算结果
                    float[] textSizeResult = CommonUtils.getPaintMeasureTextSize(charString, getCustomTextAttribute().isShowTextByVertical(), createCodeHelper.getCodePaint(), true);
                    // Element 0 of the result is the text width. It is compared with the bar width
                    // further down to decide whether the font is too large.
                    encodeStringWidth = textSizeResult[0]; //文字宽度
                }

                // 获得条形码矩阵的最小宽度
                int barCodeMatrixMinWidth = createCodeHelper.GetBarCodeMapMinWidth(charString, getCustomCodeBarAttribute().getShowBarCodeFormatType());
                getCustomCodeAttribute().setCodeMinWidth(barCodeMatrixMinWidth);

                //小于0的情况，最小码图的最小宽度没查找到
                if (barCodeMatrixMinWidth <= 0)
                    return codeBitmap;

                //获得宽度响应源数据的倍数
                int scaleMultiple = Math.max(canvasWidth + 1, barCodeMatrixMinWidth) / barCodeMatrixMinWidth;

                //如果计算出来的码图宽度小于最小显示宽度，且不是自由缩放
                if (scaleMultiple * barCodeMatrixMinWidth < 120 && !getCustomCodeAttribute().isFreeZoom()) {
                    // E.g. a minimum width of 50 and canvasWidth 40 gives a multiple of 1, then
                    // the loop raises it to 3, i.e. 150 px.
                    while ((scaleMultiple * barCodeMatrixMinWidth) < 120)
                        scaleMultiple++;
                    // Barcodes use a 120 px minimum width instead of the 48 px used for square
                    // codes. The loop above ends for the same reason, since the width is above 0.
                    canvasWidth = ConversionUtils.MathFloat(120.0F * getCustomViewAttribute().getViewScaleMultiple());
                } else {
                    canvasWidth = ConversionUtils.MathFloat((canvasWidth + 1) * getCustomViewAttribute().getViewScaleMultiple());
                }

                //高度至少为72
                canvasHeight = ConversionUtils.MathFloat(Math.max(canvasHeight, 72) * getCustomViewAttribute().getViewScaleMultiple());

                // The height below is at least 72 before view scaling, e.g. 50 at scale 2 becomes
                // 144.
                getCustomCodeAttribute().setCodeScaleMultiple(scaleMultiple);

                //非自由缩放 （大小固定）
                if (!getCustomCodeAttribute().isFreeZoom()) {

                    //缩放倍数
                    float scale = scaleMultiple * getCustomViewAttribute().getViewScaleMultiple();

                    int barCodeMultiple = ConversionUtils.MathFloat(scale); //像素倍数
                    // While printing, the bars are built with no text and with the text strip
                    // height taken off. After mixing in the strip, the total height stays close to
                    // canvasHeight.
                    barCodeMultiple = Math.max(getCustomViewAttribute().isPrinting() ? ConversionUtils.MathFloat((float) canvasWidth / barCodeMatrixMinWidth)
                            : barCodeMultiple, 1);

                    //如果是在打印状态中
                    if (getCustomViewAttribute().isPrinting()) {

                        //码图文字图片
                        Bitmap encodeStringMap = null;

                        //如果显示码图字符串
                        if (getCustomCodeBarAttribute().getShowBarCodeStringType() != CreateCodeHelper.ShowBarCodeStringType.none) {
                            //码图下四方区域的文字图片
                            encodeStringMap = createCodeHelper.createEncodeStringBitmap(getContext(), charString, canvasWidth, getCustomCodeBarAttribute().getShowBarCodeFormatType(), getCustomCodeBarAttribute().getShowBarCodeAlignType());
                        }

                        //创建条形码图（不带文字）
                        Bitmap qrCodeBitmap = createCodeHelper.CreateBarCodeByMultiple(getContext(), charString, barCodeMultiple, canvasHeight - (encodeStringMap != null ? encodeStringMap.getHeight() : 0), CreateCodeHelper.ShowBarCodeStringType.none, getCustomCodeAttribute().isCodeAntiWhite()
                                , getCustomCodeBarAttribute().getShowBarCodeFormatType(), getCustomCodeBarAttribute().getShowBarCodeAlignType());

                        //进行缩放
                        codeBitmap = Bitmap.createScaledBitmap(qrCodeBitmap
                                , ConversionUtils.MathFloat(barCodeMatrixMinWidth * scale)
                                , canvasHeight - (encodeStringMap != null ? encodeStringMap.getHeight() : 0)
                                , false);


                        //重叠混合
                        if (encodeStringMap != null) {
                            // If the text strip is wider than the scaled bars, it is rebuilt at
                            // the bar width. This keeps the centring offset (bar width - text
                            // width) / 2 from going negative.
                            if (encodeStringMap.getWidth() > codeBitmap.getWidth()) {
                                // The rebuilt strip is then positioned by the down or up branch
                                // below. When the text goes on top, the bars are shifted down by
                                // the strip height.
                                encodeStringMap = createCodeHelper.createEncodeStringBitmap(getContext(), charString, codeBitmap.getWidth(), getCustomCodeBarAttribute().getShowBarCodeFormatType(), getCustomCodeBarAttribute().getShowBarCodeAlignType());
                            }


                            //文字在下
                            if (getCustomCodeBarAttribute().getShowBarCodeStringType() == CreateCodeHelper.ShowBarCodeStringType.down)
                                codeBitmap = createCodeHelper.mixtureBitmap(codeBitmap, encodeStringMap, new PointF(0, 0),
                                        new PointF((codeBitmap.getWidth() - encodeStringMap.getWidth()) / 2F, codeBitmap.getHeight()), getCustomCodeAttribute().isFreeZoom());
                                //文字在上
                            else
                                codeBitmap = createCodeHelper.mixtureBitmap(codeBitmap, encodeStringMap, new PointF(0, encodeStringMap.getHeight()),
                                        new PointF((codeBitmap.getWidth() - encodeStringMap.getWidth()) / 2F, 0), getCustomCodeAttribute().isFreeZoom());
                        }
                    } else {


                        //创建条形码图
                        Bitmap qrCodeBitmap = createCodeHelper.CreateBarCodeByMultiple(getContext(), charString, barCodeMultiple, canvasHeight, getCustomCodeBarAttribute().getShowBarCodeStringType(), getCustomCodeAttribute().isCodeAntiWhite()
                                , getCustomCodeBarAttribute().getShowBarCodeFormatType(), getCustomCodeBarAttribute().getShowBarCodeAlignType());

                        //进行缩放
                        codeBitmap = Bitmap.createScaledBitmap(qrCodeBitmap
                                , ConversionUtils.MathFloat(barCodeMatrixMinWidth * scale)
                                , canvasHeight
                                , true);

                    }

                } else {

                    //如果是在打印状态中
                    if (getCustomViewAttribute().isPrinting()) {

                        //码图文字图片
                        Bitmap encodeStringMap = null;

                        //如果显示码图字符串
                        if (getCustomCodeBarAttribute().getShowBarCodeStringType() != CreateCodeHelper.ShowBarCodeStringType.none) {
                            //码图下四方区域的文字图片
                            encodeStringMap = createCodeHelper.createEncodeStringBitmap(getContext(), charString, canvasWidth, getCustomCodeBarAttribute().getShowBarCodeFormatType(), getCustomCodeBarAttribute().getShowBarCodeAlignType());
                        }

                        //创建条形码图（不带文字）
                        codeBitmap = createCodeHelper.CreateBarCodeByPixels(getContext(), charString, canvasWidth, canvasHeight - (encodeStringMap != null ? encodeStringMap.getHeight() : 0), CreateCodeHelper.ShowBarCodeStringType.none, getCustomCodeAttribute().isCodeAntiWhite()
                                , getCustomCodeBarAttribute().getShowBarCodeFormatType(), getCustomCodeBarAttribute().getShowBarCodeAlignType()
                                , getCustomCodeAttribute().isFreeZoom());

                        //重叠混合
                        if (encodeStringMap != null) {


                            //如果文字图片宽度大于条形码图宽度
                            if (encodeStringMap.getWidth() > codeBitmap.getWidth()) {
                                //按条形码图宽度重新生成文字图片
                                encodeStringMap = createCodeHelper.createEncodeStringBitmap(getContext(), charString, codeBitmap.getWidth(), getCustomCodeBarAttribute().getShowBarCodeFormatType(), getCustomCodeBarAttribute().getShowBarCodeAlignType());
                            }


                            //文字在下
                            if (getCustomCodeBarAttribute().getShowBarCodeStringType() == CreateCodeHelper.ShowBarCodeStringType.down)
                                codeBitmap = createCodeHelper.mixtureBitmap(codeBitmap, encodeStringMap, new PointF(0, 0),
                                        new PointF((codeBitmap.getWidth() - encodeStringMap.getWidth()) / 2F, codeBitmap.getHeight()), getCustomCodeAttribute().isFreeZoom());
                                //文字在上
                            else
                                codeBitmap = createCodeHelper.mixtureBitmap(codeBitmap, encodeStringMap, new PointF(0, encodeStringMap.getHeight()),
                                        new PointF((codeBitmap.getWidth() - encodeStringMap.getWidth()) / 2F, 0), getCustomCodeAttribute().isFreeZoom());
                        }
                    } else {
                        codeBitmap = createCodeHelper.CreateBarCodeByPixels(getContext(), charString, canvasWidth, canvasHeight, getCustomCodeBarAttribute().getShowBarCodeStringType(), getCustomCodeAttribute().isCodeAntiWhite()
                                , getCustomCodeBarAttribute().getShowBarCodeFormatType(), getCustomCodeBarAttribute().getShowBarCodeAlignType()
                                , getCustomCodeAttribute().isFreeZoom());
                    }
                }


                //不是打印状态 && 是文字大小被改变的
                if (!getCustomViewAttribute().isPrinting() && getCustomTextAttribute().isTextSizeChanged()) {

                    //重置文本大小改变标记
                    getCustomTextAttribute().setTextSizeChanged(false);


                    // The child view is cast to CustomCodeView, so this path expects the child to
                    // be a code view.
                    Bitmap cacheBitmap = ((CustomCodeView) getChildrenView()).getViewCacheBitmap(); //缓存的码图


                    // The max font event fires only when the text is wider than the bars, the
                    // width matches the cache, and a cache exists. In that case the limit is
                    // recorded as the current text size minus 1. Otherwise the flag is cleared.
                    boolean isBitmapWidthChanged = false; //码图宽度发生了改变
                    // A width change counts only when there is a cached bitmap to compare with.
                    if (cacheBitmap != null && cacheBitmap.getWidth() != codeBitmap.getWidth())
                        isBitmapWidthChanged = true; //码图宽度发生了改变


                    //文字宽度超出码图宽度 && 码图宽度未改变 && 有缓存的码图
                    if (encodeStringWidth > codeBitmap.getWidth() && !isBitmapWidthChanged && cacheBitmap != null) {

                        //条形码文字最大字体大小已经调整过了
                        getCustomCodeBarAttribute().setBarCodeMaxFontSize(true);


                        //并记录最大限制大小
                        getCustomCodeBarAttribute().setMaxFontSize(getCustomTextAttribute().getTextSize() - 1);

                        //触发条形码文字过大事件
                        if (mCustomAllAttributeManager.getICustomViewEventChangedListener() != null)
                            mCustomAllAttributeManager.getICustomViewEventChangedListener().onBarCodeFontSizeMaxEvent(CustomView.this);

                    } else
                        getCustomCodeBarAttribute().setBarCodeMaxFontSize(false);


                }

            }

            //生成PDFCode
            if (codeType == EditorEnum.CodeType.PDFCode) {
                // 获得码图矩阵的最小宽度
                int qrCodeMatrixMinWidth = createCodeHelper.GetPDFCodeMapMinWidth(charString);
                getCustomCodeAttribute().setCodeMinWidth(qrCodeMatrixMinWidth);

                //小于0的情况，最小码图的最小宽度没查找到
                if (qrCodeMatrixMinWidth <= 0)
                    return codeBitmap;

                //合法宽度
                int legalWidth;
                //合法高度
                int legalHeight;

                //获得宽度响应源数据的倍数
                int scaleMultiple = Math.max(canvasWidth + 1, qrCodeMatrixMinWidth) / qrCodeMatrixMinWidth;

                // PDF codes have no minimum-width floor, so the multiple is stored exactly as
                // computed from canvasWidth + 1.
                getCustomCodeAttribute().setCodeScaleMultiple(scaleMultiple);

                //按视图缩放倍数换算宽高
                legalWidth = ConversionUtils.MathFloat((canvasWidth + 1) * getCustomViewAttribute().getViewScaleMultiple());
                // Only the width gets the +1, the height is scaled as given.
                legalHeight = ConversionUtils.MathFloat(canvasHeight * getCustomViewAttribute().getViewScaleMultiple());


                //非自由缩放 （大小固定）
                if (!getCustomCodeAttribute().isFreeZoom()) {

                    //缩放倍数
                    float scale = scaleMultiple * getCustomViewAttribute().getViewScaleMultiple();

                    // Height is derived from the generated bitmap's width/height ratio, so scaling
                    // keeps the PDF417 proportions. E.g. ratio 3 at width 300 gives height 100.
                    int qrCodeMultiple = ConversionUtils.MathFloat(scale); //像素倍数
                    // When printing, the multiple comes from legalWidth, the scaled canvas width,
                    // and it is at least 1.
                    qrCodeMultiple = Math.max(getCustomViewAttribute().isPrinting() ? ConversionUtils.MathFloat((float) legalWidth / qrCodeMatrixMinWidth)
                            : qrCodeMultiple, 1);

                    //创建生成最小码图
                    Bitmap qrCodeBitmap = createCodeHelper.CreatePDFCodeByMultiple(charString, qrCodeMultiple, getCustomCodeAttribute().isCodeAntiWhite());

                    //码图宽高比
                    float pdfCodeMatrixMAXWidth = (float) qrCodeBitmap.getWidth() / qrCodeBitmap.getHeight();

                    //进行缩放
                    codeBitmap = Bitmap.createScaledBitmap(qrCodeBitmap
                            , ConversionUtils.MathFloat(qrCodeMatrixMinWidth * scale)
                            , ConversionUtils.MathFloat((qrCodeMatrixMinWidth * scale) / pdfCodeMatrixMAXWidth)
                            , false);


                } else
                    //创建码图（自由缩放）
                    codeBitmap = createCodeHelper.CreatePDFCodeByPixels(charString, legalWidth, legalHeight, getCustomCodeAttribute().isCodeAntiWhite(), getCustomCodeAttribute().isFreeZoom());


            }
        } catch (Exception ex) {
            // Any exception from the helpers or from bitmap scaling ends with null, just like
            // empty input.
            System.out.println("创建码图异常，原因：" + ex.getMessage());
            return null;
        }

        // Null here means empty input, a minimum width of 0 or less, or a codeType matching no
        // branch.
        return codeBitmap;

    }

    /**
     * 创建RFID 图片
     *
     * @param canvasWidth  画布宽度
     * @param canvasHeight 画布高度
     * @return RFID 图片
     */
    private Bitmap createRFIDBitmap(int canvasWidth, int canvasHeight) {

        //RFID 标签
        Bitmap rfidTagMap;
        // Bitmap.createBitmap throws for a width or height of 0 or less, which the catch turns
        // into null.
        try {

            //RFID 线的间距
            float rfidLineWidth;


            //画布
            Canvas canvas;

            //创建可绘制的位图
            rfidTagMap = Bitmap.createBitmap(canvasWidth, canvasHeight, Bitmap.Config.ARGB_4444);
            canvas = new Canvas(rfidTagMap);

            //线间距（取短边的二十分之一）
            rfidLineWidth = Math.min(canvasHeight, canvasWidth) / 20F;


            // The line spacing is a twentieth of the short side, and the stroke is half of that.
            // E.g. 200x100 gives spacing 5 and stroke 2.5.
            Paint paint = new Paint();
            //设置颜色
            paint.setARGB(255, 205, 215, 226);
            //设置画笔宽度
            paint.setStrokeWidth(rfidLineWidth / 2F);
            //设置填充模式
            paint.setStyle(Paint.Style.STROKE);
            //设置字体
            paint.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL));
            //设置文字大小
            paint.setTextSize(100);


            //矩形
            RectF rectF;

            float clipRect = rfidLineWidth;

            float rfidRx = 0; //矩形宽度
            float rfidRy = 0; //矩形高度

            // Four rounded frames are drawn, each inset one more spacing step, e.g. insets 5, 10,
            // 15, 20 for 200x100.
            for (int i = 0; i < 4; i++) {
                rectF = new RectF(clipRect, clipRect, canvasWidth - clipRect, canvasHeight - clipRect);
                canvas.drawRoundRect(rectF, 5F, 5F, paint);

                //移动距离
                clipRect += rfidLineWidth;

                // The text area comes from the innermost frame, e.g. 160x60 for 200x100. That
                // gives 160*0.95-10 = 142 wide and 60*0.95-10 = 47 high.
                if (i == 3) {
                    rfidRx = rectF.width();
                    rfidRy = rectF.height();
                }
            }


            //可绘制数据文本大小 - 宽度
            float dataTextWidth = rfidRx * 0.95F - rfidLineWidth * 2;
            //可绘制数据文本大小 - 高度
            float dataTextHeight = rfidRy * 0.95F - rfidLineWidth * 2;


            // The frames are always drawn. Text is drawn only when the string is non-null and
            // non-empty.
            String msg = getCustomRfidAttribute().getRfidString();

            //内容不为空 && 长度大于0
            if (msg != null && !msg.isEmpty()) {
                //画笔字体度量参数
                Paint.FontMetrics fontMetrics = paint.getFontMetrics();

                List<String> textList;
                // textHeight is the baseline offset that centres the font's top..bottom inside one
                // line slot. The gap is whatever is left of the slot, and never less than 5 px.
                float textHeight;   //文本高度
                float textSpace;    //文本间距

                // Starting at size 100, the text shrinks by 1 per pass until all lines fit the
                // height. Once below 14 it stops shrinking and ends the last line with an
                // ellipsis. The size drops every pass that does not break, so the loop always
                // ends.
                while (true) {
                    //对文本进行切分
                    textList = CommonUtils.autoSplit(msg, false, paint, dataTextWidth);

                    // 获取总行数
                    int totalLines = textList.size();
                    // 单行占用的高度
                    textSpace = dataTextHeight / totalLines;
                    // 计算文字高度
                    textHeight = textSpace / 2 + (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.bottom;
                    // 计算间隔高度
                    textSpace -= textHeight;

                    //最少有5px的行距
                    if (textSpace < 5)
                        textSpace = 5;

                    //计算总高度
                    float totalHeight = textList.size() * textHeight + (textList.size() - 1) * textSpace;

                    //如果 需绘制的总高度 > 可绘制内容的高度
                    if (totalHeight > dataTextHeight) {
                        //若 现在的文本大小小于14，则对最后一行进行省略
                        if (paint.getTextSize() < 14) {
                            // Only the last line gets the ellipsis. It loses one character first
                            // if it is already as wide as the text area.
                            String lastString = textList.get(textList.size() - 1);

                            textList.remove(textList.size() - 1);

                            //如果长度足够则直接追加省略号，否则去掉最后一个字符再追加
                            if (paint.measureText(lastString) < dataTextWidth)
                                textList.add(lastString + "...");
                            else
                                textList.add(lastString.substring(0, lastString.length() - 1) + "...");

                            //进行绘制

                            break;
                        } else {
                            //否则，大小-1
                            paint.setTextSize(paint.getTextSize() - 1F);
                            //重新获取测量参数
                            fontMetrics = paint.getFontMetrics();
                        }
                    } else {
                        //进行绘制
                        break;
                    }
                }


                //重新设置画笔样式
                paint.setStrokeWidth(1.5F);
                //设置填充模式
                paint.setStyle(Paint.Style.FILL);

                //当前行高
                float curHeight = textHeight + ((canvasHeight - dataTextHeight) / 2);

                // 绘制每行文字
                for (String item : textList) {
                    //绘制文本（居中）
                    canvas.drawText(item, (canvasWidth - Math.min(dataTextWidth, paint.measureText(item))) / 2F, curHeight, paint);

                    //设置下一个行高
                    curHeight += textHeight + textSpace;
                }
            }
        } catch (Exception ex) {
            // Any failure while drawing gives null instead of a partly drawn tag.
            System.out.println("创建RFID图像失败，原因：" + ex.getMessage());
            return null;
        }


        //返回码图
        return rfidTagMap;

    }

    //endregion
}
