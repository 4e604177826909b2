/*
 * Background thread that uploads entry images to the printer as framed commands. A 0x5C frame
 * announces a package's index and entry count, and 0x5D frames carry dot-matrix slices. run()
 * pauses the helper's connection checking and waits until no check is running, then calls
 * operateEntryObjectDotArray at index 0. For each index that method has the callback fill a fresh
 * ixvodorPrinterEntryObject, turns its display bitmap and then its print bitmap into slices via
 * getDotArrayFromEntryObject and getDotArrayFromBitmap, and sends them. It then recurses to the
 * next index until the last entry of the last package. Success, failure and completion are
 * reported by posting callbacks to the main looper.
 */
package com.ixvodor.wewinprinter_api.entry_configure;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;

import com.ixvodor.wewinprinter_api.printer.ixvodorPrinterManager;
import com.ixvodor.wewinprinter_api.ixvodorPrinterByteArrayHelper;
import com.ixvodor.wewinprinter_api.ixvodorPrinterOperateAPI;
import com.ixvodor.wewinprinter_api.ixvodorPrinterOperateHelper;
import com.ixvodor.wewinprinter_utils.ixvodorPrinterByteHelper;
import com.ixvodor.wewinprinter_utils.ixvodorPrinterCommonUtil;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import org.minilzo.common.LZOUtil;

public class ixvodorPrinterUpdateEntryPackage extends Thread {
    private final ixvodorPrinterOperateHelper operateHelper;
    /**
     * Expected number of packages; the upload ends only after the callback fills an object whose
     * package index plus one reaches this count and that package's last entry is accepted.
     */
    private final int entryPackageCount;
    private final ixvodorPrinterOperateAPI.IPrinterEntryParamInterface iPrinterEntryParamInterface;

    public ixvodorPrinterUpdateEntryPackage(ixvodorPrinterOperateHelper operateHelper, int entryPackageCount, ixvodorPrinterOperateAPI.IPrinterEntryParamInterface iPrinterEntryParamInterface) {
        this.operateHelper = operateHelper;
        this.entryPackageCount = entryPackageCount;
        this.iPrinterEntryParamInterface = iPrinterEntryParamInterface;
    }

    /**
     * 生产5C包位置指令内容
     *
     * @param entryPackageIndex ：0~255，词条包序号
     * @param entryCount        ：0~255，词条内的小句个数
     * @return 打印机返回内容
     */
    private byte[] operate5CCommand(int entryPackageIndex,
                                    int entryCount) {
        // Eleven-byte frame: header 0x66, length 11 with the low byte first, command 0x5C, package
        // index, entry count, four zero bytes and a checksum in the last byte.
        byte[] buffer = new byte[11];
        buffer[0] = 0x66;
        buffer[1] = (byte) 0x0B;
        buffer[2] = (byte) 0x00;

        buffer[3] = 0x5C;
        buffer[4] = (byte) (entryPackageIndex & 0xFF);
        buffer[5] = (byte) (entryCount & 0xFF);
        buffer[6] = (byte) 0x00;
        buffer[7] = (byte) 0x00;
        buffer[8] = (byte) 0x00;
        buffer[9] = (byte) 0x00;

        // Written last so getCheckNum sees every other byte already filled.
        buffer[10] = operateHelper.getCheckNum(buffer);

        // The raw reply is returned; the caller accepts it only if it has at least 6 bytes and
        // byte 4 is 0x01.
        return operateHelper.sendMessage(buffer, 0, false, 0);
    }

    /**
     * 生产5D包位置指令内容
     *
     * @param entryObject  词条参数对象
     * @param entryIndex   0~255，词条包内序号
     * @param packageIndex 5D内包含的图片点阵内容
     * @param type         词条图片包类型
     * @param remainCount  之后剩余的图片包个数
     * @return 打印机返回内容
     */
    private byte[] operate5DCommand(ixvodorPrinterEntryObject entryObject,
                                    int entryIndex,
                                    ixvodorPrinterByteArrayHelper packageIndex,
                                    EntryType type,
                                    int remainCount) {
        // Sixteen header bytes, then the payload, then one checksum byte; a 300-byte payload gives
        // len 317.
        int len = 17 + packageIndex.getByteArray().length;
        byte[] buffer = new byte[len];
        buffer[0] = 0x66;
        byte[] lenArray = ixvodorPrinterByteHelper.HexString2Bytes(ixvodorPrinterByteHelper.Integer2HexString(len));
        // Above 0xFF the two lenArray entries are stored in swapped order. Otherwise only the
        // first entry is used and byte 2 is zero, matching the 0x5C frame, where byte 1 holds the
        // length and byte 2 is zero.
        if (len > 0xFF) {
            buffer[1] = lenArray[1];
            buffer[2] = lenArray[0];
        } else {
            buffer[1] = lenArray[0];
            buffer[2] = (byte) 0x00;
        }
        buffer[3] = 0x5D;
        buffer[4] = (byte) (entryObject.getEntryPackageIndex() & 0xFF);
        buffer[5] = (byte) (entryIndex & 0xFF);
        buffer[6] = (byte) (type.getValue() & 0xFF);
        buffer[7] = (byte) (entryObject.getEntryMode().getValue() & 0xFF);
        // Slice width and height are cut to one byte each, so a dimension of 256 or more wraps.
        buffer[8] = (byte) (packageIndex.getWidth() & 0xFF);
        buffer[9] = (byte) (packageIndex.getHeight() & 0xFF);
        // Slices still to follow after this one, stored low byte first over two bytes; 0 marks the
        // final slice of the list.
        buffer[10] = (byte) (remainCount & 0xFF);
        buffer[11] = (byte) ((remainCount >> 8) & 0xFF);
        buffer[12] = (byte) 0x00;
        buffer[13] = (byte) 0x00;
        buffer[14] = (byte) 0x00;
        buffer[15] = (byte) 0x00;

        // The payload starts at offset 16, directly after the fixed header fields.
        for (int i = 0; i < packageIndex.getByteArray().length; i++) {
            buffer[16 + i] = packageIndex.getByteArray()[i];
        }
        buffer[len - 1] = operateHelper.getCheckNum(buffer);

        // The caller accepts the reply only if it has at least 8 bytes and byte 6 is 0x01.
        return operateHelper.sendMessage(buffer, 0, false, 10000);
    }

    @Override
    public void run() {
        super.run();

        // Pauses connection checking, then polls every 10 ms until any check already running
        // finishes, so no check is in progress while entry frames are sent.
        operateHelper.setPausedCheckConnection(true);
        while (operateHelper.isCheckingConnection()) {
            try {
                // An interruption is only printed; the wait loop carries on.
                TimeUnit.MILLISECONDS.sleep(10);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        System.out.println("======>设置词条开始...");
        // On false, a failure callback has already been posted, or there is no callback object at
        // all, so the completion event is skipped.
        if (!operateEntryObjectDotArray(0)) return;
        // Posting to the main looper runs the callback on the main thread, asynchronously to this
        // worker.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (iPrinterEntryParamInterface == null) return;
                iPrinterEntryParamInterface.OnUpdateAllEntryOverEvent();
            }
        });
    }

    /**
     * Sends one entry and then recurses, so call depth equals the number of entries sent. Returns
     * true only when the last entry of the final package has been accepted. Any earlier failure
     * posts OnUpdateEntryFailEvent and returns false at once, and the remaining entries are not
     * sent.
     */
    private synchronized boolean operateEntryObjectDotArray(int index) {
        ArrayList<ixvodorPrinterByteArrayHelper> byteArrayList;

        if (iPrinterEntryParamInterface == null) {
            System.out.println("未设置词条参数回调对象！======>setIPrinterEntryParamInterface");
            return false;
        }

        try {
            // A fresh object on each call, so the callback must set every field for this index;
            // nothing carries over from the previous entry.
            ixvodorPrinterEntryObject entryObject = new ixvodorPrinterEntryObject();
            iPrinterEntryParamInterface.OnSetEntryParamsEvent(entryObject, index);
            // A count of 0 or less is refused before any frame is sent.
            if (entryObject.getEntryCount() <= 0) {
                System.out.println("生成词条点阵异常，词条对象wewinPrinterEntryObject参数有误");
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        iPrinterEntryParamInterface.OnUpdateEntryFailEvent();
                    }
                });
                return false;
            }

            //设置包信息
            if (index == 0) {
                // The package header is sent only at index 0, the first entry of each package. A
                // package with 3 entries gets one 0x5C before entries 0, 1 and 2.
                byte[] info5C = operate5CCommand(entryObject.getEntryPackageIndex(), entryObject.getEntryCount());
                // Accepted only when the reply has at least 6 bytes and byte 4 is 0x01; a null or
                // short reply fails the upload.
                if ((info5C != null) && (info5C.length >= 6) && (info5C[4] == 0x01)) {

                } else {
                    System.out.println("设置当前词条包数量失败，请尝试重新设置");
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            iPrinterEntryParamInterface.OnUpdateEntryFailEvent();
                        }
                    });
                    return false;
                }
            }

            // The display slices for an entry go first, then its print slices. Each conversion
            // recycles its source bitmap and clears it from entryObject. A null list means
            // conversion failed.
            byteArrayList = getDotArrayFromEntryObject(entryObject, index, EntryType.Display);
            if (byteArrayList == null) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        iPrinterEntryParamInterface.OnUpdateEntryFailEvent();
                    }
                });
                return false;
            }
            for (int i = 0; i < byteArrayList.size(); i++) {
                // For Display the list always holds one merged slice, so remainCount here is 0.
                byte[] info5D = operate5DCommand(entryObject, index, byteArrayList.get(i), EntryType.Display, byteArrayList.size() - i - 1);
                // The first rejected slice aborts the whole upload; slices already sent for this
                // entry are not undone.
                if ((info5D != null) && (info5D.length >= 8) && (info5D[6] == 0x01)) {

                } else {
                    System.out.println("设置当前显示词条【" + entryObject.getEntryPackageIndex() + "_" + index + "】失败，请尝试重新设置");
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            iPrinterEntryParamInterface.OnUpdateEntryFailEvent();
                        }
                    });
                    return false;
                }
            }

            byteArrayList = getDotArrayFromEntryObject(entryObject, index, EntryType.Print);
            if (byteArrayList == null) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        iPrinterEntryParamInterface.OnUpdateEntryFailEvent();
                    }
                });
                return false;
            }
            for (int i = 0; i < byteArrayList.size(); i++) {
                // remainCount counts down to 0; a list of 3 print slices is sent with 2, 1 and 0.
                byte[] info5D = operate5DCommand(entryObject, index, byteArrayList.get(i), EntryType.Print, byteArrayList.size() - i - 1);
                if ((info5D != null) && (info5D.length >= 8) && (info5D[6] == 0x01)) {

                } else {
                    System.out.println("设置当前打印词条【" + entryObject.getEntryPackageIndex() + "_" + index + "】失败，请尝试重新设置");
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            iPrinterEntryParamInterface.OnUpdateEntryFailEvent();
                        }
                    });
                    return false;
                }
            }

            //每设置完一句话，回调给用户一些参数
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    iPrinterEntryParamInterface.OnUpdateEntrySuccessEvent(entryObject.getEntryPackageIndex(), index);
                }
            });

            int nextIndex = index + 1;
            // Ends when this object is in the last package and this was its last entry. With
            // entryPackageCount 2, package index 1 and entry count 3, index 2 ends the run.
            // Otherwise the index wraps to 0 after a package's last entry, which triggers a new
            // 0x5C for whatever package the callback fills next.
            if ((entryObject.getEntryPackageIndex() + 1 >= entryPackageCount) && (nextIndex >= entryObject.getEntryCount())) {
                return true;
            } else {
                return operateEntryObjectDotArray(nextIndex >= entryObject.getEntryCount() ? 0 : nextIndex);
            }
        } catch (Exception e) {
            // An exception thrown by the callback, or while sending, becomes a failure callback
            // and false.
            System.out.println("生成词条点阵异常，原因：" + e.getMessage());
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    iPrinterEntryParamInterface.OnUpdateEntryFailEvent();
                }
            });
            return false;
        }
    }

    /**
     * 将对象生成字节点阵内容
     *
     * @param entryObject  词条参数对象
     * @param entryIndex   词条包内序号
     * @param type         显示/打印类型
     * @return 输出指令字节点阵内容
     */
    private ArrayList<ixvodorPrinterByteArrayHelper> getDotArrayFromEntryObject(ixvodorPrinterEntryObject entryObject,
                                                                             int entryIndex,
                                                                             EntryType type) {
        try {
            Bitmap bitmap = null;
            switch (type) {
                case Display:
                    // Works on a mutable ARGB_8888 copy, which is recycled in the finally below. A
                    // null source bitmap throws here, and the outer catch returns null.
                    bitmap = entryObject.getEntryDisplayBitmap().copy(Bitmap.Config.ARGB_8888, true);
                    break;
                case Print:
                    bitmap = entryObject.getEntryPrintBitmap().copy(Bitmap.Config.ARGB_8888, true);
                    break;
            }
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            // Printer width from the manager; it is multiplied by 8 below to get the print strip
            // width in pixels.
            int dotWidth = ixvodorPrinterManager.getInstance().getPrinterWidth();
            int maxPrintRows = ixvodorPrinterManager.getInstance().getMaxPrintRows();
            boolean isExchangeHL = ixvodorPrinterManager.getInstance().isExchangeHL();
            ixvodorPrinterManager.MkdPrintPosition printPosition = ixvodorPrinterManager.getInstance().getPrintPosition();
            int entryPackageIndex = entryObject.getEntryPackageIndex();
            // Print images are cut into full-width bands of maxPrintRows rows; Display overrides
            // this with 8-pixel columns.
            SplitBitmapType splitBitmapType = SplitBitmapType.Vertical;
            switch (type) {
                case Display:
                    // Display images are padded in both directions up to a multiple of 8, with a
                    // minimum of 8; 13 x 20 becomes 16 x 24.
                    if (width < 8) width = 8;
                    else if ((width % 8) > 0) width += (8 - (width % 8));
                    if (height < 8) height = 8;
                    else if ((height % 8) > 0) height += (8 - (height % 8));
                    maxPrintRows = 8;
                    splitBitmapType = SplitBitmapType.Horizontal;
                    break;
                case Print:
                    // Print images pad only the height; the width is fitted to the printer width
                    // later.
                    if (height < 8) height = 8;
                    else if ((height % 8) > 0) height += (8 - (height % 8));
                    break;
            }

            //画布重新画一个背景
            PaintFlagsDrawFilter pfd = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
            // White canvas of the padded size; the source is drawn centred onto it.
            Bitmap bgBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            try {
                Canvas canvas = new Canvas(bgBitmap);
                canvas.drawColor(Color.WHITE);
                canvas.setDrawFilter(pfd);

                Paint paint = new Paint();
                paint.setStrokeWidth(1);
                paint.setAntiAlias(true);
                paint.setStyle(Paint.Style.FILL);

                Matrix matrix = new Matrix();
                // Centring offset in pixels; a width of 13 in a 16-pixel canvas gives x = 1.5.
                float x = (float) (width - bitmap.getWidth()) / 2;
                float y = (float) (height - bitmap.getHeight()) / 2;
                matrix.postTranslate(x, y);
                canvas.drawBitmap(bitmap, matrix, paint);
                matrix.postTranslate(-x, -y);
                Matrix matrix2 = new Matrix();
                // Rotates 90 degrees about the centre, and the rotated bitmap's width and height
                // are swapped. A padded 16 x 24 display image becomes 24 x 16, so its width is
                // again a multiple of 8.
                matrix2.setRotate(90, bgBitmap.getWidth() / 2.0F, bgBitmap.getHeight() / 2.0F);
                bgBitmap = Bitmap.createBitmap(bgBitmap, 0, 0, bgBitmap.getWidth(), bgBitmap.getHeight(), matrix2, false);
            } catch (Exception e) {
                System.out.println("重写图像至图片异常，原因：" + e.getMessage());
                return null;
            } finally {
                // Recycles the working copy whether drawing succeeded or failed.
                if (!bitmap.isRecycled()) bitmap.recycle();
            }

            //重新跟据实际打印位置排布
            int fixWidth = type == EntryType.Display ? bgBitmap.getWidth() : dotWidth * 8;
            Bitmap fixBitmap = Bitmap.createBitmap(fixWidth, bgBitmap.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(fixBitmap);
            canvas.drawColor(Color.TRANSPARENT);
            canvas.setDrawFilter(pfd);
            switch (type) {
                case Display:
                    canvas.drawBitmap(bgBitmap, 0, 0, null);
                    break;
                case Print:
                    switch (printPosition) {
                        case PrintPositionLeft:
                            canvas.drawBitmap(bgBitmap, 0, 0, null);
                            break;
                        case PrintPositionRight:
                            // Right alignment offset. If the image is wider than the strip it is
                            // drawn at 0 and its right part falls outside.
                            int fixLeft = fixBitmap.getWidth() - bgBitmap.getWidth();
                            canvas.drawBitmap(bgBitmap, fixLeft > 0 ? fixLeft : 0, 0, null);
                            break;
                        default:
                            // Centred placement. If the image is wider than the strip, the same
                            // amount is cropped from each side and scaled into the strip. A strip
                            // of 384 and an image of 400 give diffWidth -8, so source columns 8 to
                            // 392 fill 0 to 384.
                            int diffWidth = (fixBitmap.getWidth() - bgBitmap.getWidth()) / 2;
                            if (diffWidth >= 0) {
                                canvas.drawBitmap(bgBitmap, diffWidth, 0, null);
                            } else {
                                diffWidth = Math.abs(diffWidth);
                                canvas.drawBitmap(bgBitmap, new Rect(diffWidth, 0, bgBitmap.getWidth() - diffWidth, fixBitmap.getHeight()), new Rect(0, 0, fixBitmap.getWidth(), fixBitmap.getHeight()), null);
                            }
                            break;
                    }
                    break;
            }
            // The rotated image is no longer needed once drawn into fixBitmap.
            if (!bgBitmap.isRecycled()) bgBitmap.recycle();

            //保存图片
            ixvodorPrinterManager.getInstance().saveDebugImage(fixBitmap, "entry_" + entryPackageIndex + "_" + entryIndex);

            //切图
            ArrayList<ixvodorPrinterByteArrayHelper> byteArrayList = getDotArrayFromBitmap(splitBitmapType, fixBitmap, maxPrintRows, isExchangeHL);

            //释放位图资源
            switch (type) {
                // Frees the caller's source bitmap and clears the reference, so later code in this
                // class cannot reach it through entryObject.
                case Display:
                    if (entryObject.getEntryDisplayBitmap() != null)
                        if (!entryObject.getEntryDisplayBitmap().isRecycled()) {
                            entryObject.getEntryDisplayBitmap().recycle();
                            entryObject.setEntryDisplayBitmap(null);
                        }
                    break;
                case Print:
                    if (entryObject.getEntryPrintBitmap() != null)
                        if (!entryObject.getEntryPrintBitmap().isRecycled()) {
                            entryObject.getEntryPrintBitmap().recycle();
                            entryObject.setEntryPrintBitmap(null);
                        }
                    break;
            }
            if (fixBitmap != null)
                if (!fixBitmap.isRecycled())
                    fixBitmap.recycle();
            return byteArrayList;
        } catch (Exception e) {
            System.out.println("生成块点阵内容异常，原因：" + e.getMessage());
            return null;
        }
    }

    /**
     * 将位图生成字节点阵内容
     *
     * @param splitBitmapType   切图类型（横/竖）
     * @param childBitmap       需要处理的位图
     * @param childRow          切图尺寸
     * @param isExchangeHLColor 高低字节是否需要交换
     * @return 输出指令字节
     */
    private ArrayList<ixvodorPrinterByteArrayHelper> getDotArrayFromBitmap(SplitBitmapType splitBitmapType, Bitmap childBitmap, int childRow, boolean isExchangeHLColor) {
        // Pieces of childRow pixels, rounded up. A height of 100 with childRow 48 gives 3 bands of
        // 48, 48 and 4 rows.
        int childCount = 1;
        Bitmap tempChildBitmap;
        ArrayList<ixvodorPrinterByteArrayHelper> byteArrayList = new ArrayList<>();
        byte[] bmpData;
        switch (splitBitmapType) {
            case Vertical:
                childCount = childBitmap.getHeight() / childRow;
                if (childBitmap.getHeight() % childRow > 0) childCount += 1;
                break;
            default:
                // Horizontal splitting counts along the width instead of the height.
                childCount = childBitmap.getWidth() / childRow;
                if (childBitmap.getWidth() % childRow > 0) childCount += 1;
                break;
        }
        for (int i = 0; i < childCount; i++) {
            int oX = 0, oY = 0;
            int childWidth = 0, childHeight = 0;
            if (splitBitmapType == SplitBitmapType.Vertical) {
                oY = i * childRow;
                childWidth = childBitmap.getWidth();
                // The last band takes whatever rows remain rather than a full childRow.
                childHeight = (i == childCount - 1) ? childBitmap.getHeight() - oY : childRow;
            } else {
                // Columns are taken from the right edge leftward, so piece 0 is the rightmost.
                // Width 24 with childRow 8 gives oX values 16, 8 and 0. Display input reaching
                // here always has a width that is a multiple of 8.
                oX = (childCount - 1 - i) * childRow;
                childHeight = childBitmap.getHeight();
                childWidth = (i == childCount - 1) ? childBitmap.getWidth() - (childCount - 1) * childRow : childRow;
            }
            tempChildBitmap = Bitmap.createBitmap(childBitmap, oX, oY, childWidth, childHeight);
            bmpData = ixvodorPrinterCommonUtil.getBitmapPixelsToByteArray(tempChildBitmap, ixvodorPrinterManager.dotConvertValue, true, isExchangeHLColor);
            if (!tempChildBitmap.isRecycled()) tempChildBitmap.recycle();

            ixvodorPrinterByteArrayHelper tempHelper = new ixvodorPrinterByteArrayHelper();
            tempHelper.setWidth(childWidth);
            tempHelper.setHeight(childHeight);
            tempHelper.setLeft(oX);
            tempHelper.setTop(oY);
            // Horizontal pieces keep raw bytes for merging below. Vertical bands are
            // LZO1X-compressed one by one and each becomes its own 0x5D frame.
            if (splitBitmapType == SplitBitmapType.Horizontal) {
                tempHelper.setByteArray(bmpData);
            } else {
                tempHelper.setByteArray(LZOUtil.lzo1xCompress(bmpData));
            }

            byteArrayList.add(tempHelper);
        }

        if (splitBitmapType == SplitBitmapType.Horizontal) {
            ixvodorPrinterByteArrayHelper tempHelper = new ixvodorPrinterByteArrayHelper();
            // For display input the width is a multiple of 8, so this adds nothing.
            tempHelper.setWidth(childBitmap.getWidth() + childBitmap.getWidth() % 8);
            tempHelper.setHeight(childBitmap.getHeight());
            tempHelper.setLeft(0);
            tempHelper.setTop(0);
            // For childRow 8 this is one byte per row for each piece; a height of 16 with 3 pieces
            // gives 48 bytes.
            int totalByteLength = (childRow / 8 + childRow % 8) * childBitmap.getHeight() * byteArrayList.size();
            byte[] bArray = new byte[totalByteLength];
            int byteIndex = 0;
            for (ixvodorPrinterByteArrayHelper helper : byteArrayList) {
                System.arraycopy(helper.getByteArray(), 0, bArray, byteIndex, helper.getByteArray().length);
                byteIndex += helper.getByteArray().length;
            }
            // The joined pieces are compressed as one block and replace the whole list, so
            // Horizontal splitting always yields exactly one element.
            bArray = LZOUtil.lzo1xCompress(bArray);
            tempHelper.setByteArray(bArray);
            byteArrayList.clear();
            byteArrayList.add(tempHelper);
        }
        return byteArrayList;
    }

    /**
     * Value written into byte 6 of each 0x5D frame: Display is 0, Print is 1.
     */
    private enum EntryType {
        Display(0),
        Print(1);
        private final int value;

        EntryType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * Vertical cuts full-width row bands (print); Horizontal cuts fixed-width columns that are
     * merged into one payload (display).
     */
    private enum SplitBitmapType {
        Vertical(0),
        Horizontal(1);

        private final int value;

        SplitBitmapType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }
}
