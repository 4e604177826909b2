/*
 * Holds one print job's settings and content (a bitmap, a bitmap list, file paths and per-page PDF
 * print flags) and passes them between components as an Android Parcelable. The no-arg constructor
 * reads its default potency from BTPrinterManager's print config, so that config must be reachable
 * before a bean is built. addFilePath and setFilePath ask PdfFile for the page count of a path
 * ending in .pdf and build one true flag per page, turning read failures into RuntimeException.
 * writeToParcel and the Parcel constructor must keep the same field order.
 */
package com.milavel.bean;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

import com.milavel.BTPrinterManager;
import com.milavel.enumdata.PageModeEnum;
import com.milavel.enumdata.PageSizeEnum;
import com.milavel.enumdata.PageTypeEnum;
import com.milavel.enumdata.VerticalAlignment;
import com.milavel.pdf.PdfFile;
import com.milavel.utils.BitmapUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PrintDataBean implements Parcelable {

    /**
     * Starts empty and is parceled as a typed list. setBitmapList stores the caller's list itself,
     * so later changes through either reference are shared.
     */
    private List<Bitmap> bitmapList = new ArrayList<>();

    /**
     * One flag per page of the PDF most recently passed to addFilePath or setFilePath. Each of
     * those calls clears it first, and it is not parceled.
     */
    private List<Boolean> isNeededPrintList = new ArrayList<>();

    /**
     * When true, getBitmap returns a 180-degree rotation of the stored bitmap. It is parceled as a
     * single byte.
     */
    private boolean isRotate180;

    /**
     * Defaults to the print config's getDefPotency value rather than a fixed number.
     */
    private int potency ;

    private int potencyTwo;

    /**
     * Separate from cusWidth. It is not written to the Parcel, so an unparceled copy has 0 here.
     */
    private int customizeWidth;

    private int alignment ;

    private int printMode ;

    public PageTypeEnum getPageTypeEnum() {
        return pageTypeEnum;
    }

    public void setPageTypeEnum(PageTypeEnum pageTypeEnum) {
        this.pageTypeEnum = pageTypeEnum;
    }

    private PageTypeEnum pageTypeEnum ;

    public int getBlackGrade() {
        return blackGrade;
    }

    private int blackGrade ;

    /**
     * Not parceled, so it is false after unparceling whatever it was before.
     */
    private boolean printNeeded ;

    /**
     * Maps a PDF path to its per-page flags. addFilePath adds or replaces one entry and keeps the
     * others, while setFilePath clears the map first.
     */
    private HashMap<String, List<Boolean>> neededHashMap = new HashMap<>();

    public VerticalAlignment getVerticalAlignment() {
        return verticalAlignment;
    }

    public void setVerticalAlignment(VerticalAlignment verticalAlignment) {
        this.verticalAlignment = verticalAlignment;
    }

    private VerticalAlignment verticalAlignment;

    public void setBlackGrade(int blackGrade) {
        this.blackGrade = blackGrade;
    }

    private Bitmap bitmap ;

    private int printCopies;

    public PageSizeEnum getPageSizeEnum() {
        return pageSizeEnum;
    }

    public void setPageSizeEnum(PageSizeEnum pageSizeEnum) {
        this.pageSizeEnum = pageSizeEnum;
    }

    private PageSizeEnum pageSizeEnum;

    public int getColorType() {
        return colorType;
    }

    public void setColorType(int colorType) {
        this.colorType = colorType;
    }

    private int colorType;
    public List<String> getFilePathList() {
        return filePathList;
    }

    /**
     * Appends the path even if it is null or not a PDF, then rebuilds the page flags. Example:
     * adding file.pdf with 3 pages leaves isNeededPrintList as [true, true, true] and puts
     * file.pdf -> [true, true, true] into the map. A non-PDF path leaves the flag list empty and
     * the map unchanged.
     */
    public void addFilePath(String filePath) {
        this.filePathList.add(filePath);

        this.isNeededPrintList.clear();
        // The suffix test is case-sensitive, so a path ending in .PDF gets no page flags.
        if (filePath != null && filePath.endsWith(".pdf")) {
            try {
                PdfFile.getPdfPageCount(filePath);
                for (int j = 0; j <PdfFile.getPdfPageCount(filePath); j++) {
                     this.isNeededPrintList.add(true);

                }
            } catch (IOException e) {
                // At this point the path is already in filePathList and the flag list may be
                // partly filled, so a caller that catches this sees that mixed state.
                throw new RuntimeException(e);
            }
        }
        // The map gets its own fresh list, separate from isNeededPrintList. Adding the same PDF
        // path again replaces its earlier flags with all true.
        if (filePath != null && !filePath.isEmpty()) {
            if (filePath.endsWith(".pdf")) {
                List<Boolean> ischeckedlist = new ArrayList<>();
                try {
                    PdfFile.getPdfPageCount(filePath);
                    for (int j = 0; j <PdfFile.getPdfPageCount(filePath); j++) {
                        ischeckedlist.add(true);

                    }
                    this.neededHashMap.put(filePath, ischeckedlist);
                } catch (IOException e) {
                    throw new RuntimeException(e);
                }

            }
        }
    }

    public List<Boolean> getIsNeededPrintList() {
        return isNeededPrintList;
    }

    public void setIsNeededPrintList(List<Boolean> isNeededPrintList) {
        this.isNeededPrintList = isNeededPrintList;
    }

    /**
     * Only replaces the list. Page flags and the map are not recomputed for the new paths.
     */
    public void setFilePathList(List<String> filePathList) {
        this.filePathList = filePathList;
    }

    private List<String> filePathList = new ArrayList<>();

    private String filePath;
    private String fileName;
    private int cusWidth;

    private int cusHeight;

    public void setRotate180(boolean rotate180) {
        isRotate180 = rotate180;
    }

    public PrintDataBean() {
        // Calls the BTPrinterManager singleton and its print config, so building a bean fails if
        // either is not available.
        this.potency = BTPrinterManager.getInstance().getPrintConfig().getDefPotency();
        this.potencyTwo = 3 ;
        this.alignment = 1 ;
        this.pageTypeEnum = PageTypeEnum.PageType200mm ;
        this.blackGrade = 2;
        this.verticalAlignment = VerticalAlignment.TOP ;
        this.printCopies = 1 ;
        this.pageModeEnum = PageModeEnum.Mode_One;
        this.pageSizeEnum = PageSizeEnum.A4 ;
        this.pushForPrint = 0 ;
        this.printMode = 1;
        this.colorType = 1;
    }

    /**
     * Fields not written by writeToParcel keep their initial values here. pushForPrint and
     * customizeWidth are 0; printNeeded is false; the page flag list
     * and map are empty. The no-arg constructor's defaults do not apply.
     */
    protected PrintDataBean(Parcel in) {
        potency = in.readInt();
        potencyTwo = in.readInt();
        alignment = in.readInt();
        // Reads must follow writeToParcel's order exactly, because each read takes the next value
        // in the Parcel stream.
        bitmap = in.readParcelable(Bitmap.class.getClassLoader());
        bitmapList = in.createTypedArrayList(Bitmap.CREATOR);
        filePathList = in.readArrayList(ClassLoader.getSystemClassLoader());
        filePath = in.readString();
        fileName = in.readString();
        cusWidth = in.readInt();
        cusHeight = in.readInt();
        // Any nonzero byte counts as true, matching the 1 or 0 written by writeToParcel.
        isRotate180 = in.readByte() != 0;
        blackGrade = in.readInt();
        printMode = in.readInt();
        colorType = in.readInt();
        printCopies = in.readInt();
        // The four enums are read back in the same order writeToParcel wrote them with
        // writeSerializable and cast to their types.
        pageTypeEnum = (PageTypeEnum) in.readSerializable();
        pageSizeEnum = (PageSizeEnum) in.readSerializable();
        pageModeEnum = (PageModeEnum) in.readSerializable();
        verticalAlignment = (VerticalAlignment) in.readSerializable();
    }

    public int getPrintMode() {
        return printMode;
    }

    public void setPrintMode(int printMode) {
        this.printMode = printMode;
    }

    /**
     * Required by Parcelable. createFromParcel delegates to the Parcel constructor, and newArray
     * only allocates an array of nulls.
     */
    public static final Creator<PrintDataBean> CREATOR = new Creator<PrintDataBean>() {
        @Override
        public PrintDataBean createFromParcel(Parcel in) {
            return new PrintDataBean(in);
        }

        @Override
        public PrintDataBean[] newArray(int size) {
            return new PrintDataBean[size];
        }
    };

    public List<Bitmap> getBitmapList() {
        return bitmapList;
    }

    public void addBitmap(Bitmap bitmap) {
        this.bitmapList.add(bitmap);
    }

    public void setBitmapList(List<Bitmap> bitmapList) {
        this.bitmapList = bitmapList;
    }

    /**
     * Set to 0 by the no-arg constructor and not parceled.
     */
    private int pushForPrint ;


    public PageModeEnum getPageModeEnum() {
        return pageModeEnum;
    }

    public void setPageModeEnum(PageModeEnum pageModeEnum) {
        this.pageModeEnum = pageModeEnum;
    }

    private PageModeEnum pageModeEnum;
    public int getAlignment() {
        return alignment;
    }

    public int getCustomizeWidth() {
        return customizeWidth;
    }

    public void setCustomizeWidth(int customizeWidth) {
        this.customizeWidth = customizeWidth;
    }

    public boolean isRotate180() {
        return isRotate180;
    }


    public void setAlignment(int alignment) {
        this.alignment = alignment;
    }

    public int getPotency() {
        return potency;
    }

    public void setPotency(int potency) {
        this.potency = potency;
    }

    public Bitmap getBitmap() {
        // The stored bitmap is never replaced, so each call with the flag set rotates the original
        // again. With the flag clear, the stored reference itself is returned.
        if (isRotate180) {
            return BitmapUtil.rotateBitmap(bitmap, 180.0F);
        }else {
            return bitmap;
        }
    }

    public int getPushForPrint() {
        return pushForPrint;
    }

    public void setPushForPrint(int pushForPrint) {
        this.pushForPrint = pushForPrint;
    }

    public int getPrintCopies() {
        return printCopies;
    }

    public void setPrintCopies(int printCopies) {
        this.printCopies = printCopies;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public String getFilePath() {
        return filePath;
    }

    /**
     * Like addFilePath, resets the page flags to one true flag per page of this PDF only. The map
     * is then cleared and holds only this path's entry.
     */
    public void setFilePath(String filePath) {
        // Unlike addFilePath, this does not touch filePathList.
        this.filePath = filePath;
        this.isNeededPrintList.clear();
        if (filePath != null && filePath.endsWith(".pdf")) {
            try {
                PdfFile.getPdfPageCount(filePath);
                for (int j = 0; j <PdfFile.getPdfPageCount(filePath); j++) {
                    this.isNeededPrintList.add(true);

                }
            } catch (IOException e) {
                // filePath is already assigned here and the map still holds the previous entries,
                // because the clear below has not yet run.
                throw new RuntimeException(e);
            }
        }
        // For a null, empty or non-PDF path the map ends up empty.
        this.neededHashMap.clear();
        if (filePath != null && !filePath.isEmpty()) {
            if (filePath.endsWith(".pdf")) {
                List<Boolean> ischeckedlist = new ArrayList<>();
                try {
                    PdfFile.getPdfPageCount(filePath);
                    for (int j = 0; j <PdfFile.getPdfPageCount(filePath); j++) {
                        ischeckedlist.add(true);

                    }
                    this.neededHashMap.put(filePath, ischeckedlist);
                } catch (IOException e) {
                    throw new RuntimeException(e);
                }

            }
        }
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public int getCusWidth() {
        return cusWidth;
    }

    public void setCusWidth(int cusWidth) {
        this.cusWidth = cusWidth;
    }

    public int getCusHeight() {
        return cusHeight;
    }

    public void setCusHeight(int cusHeight) {
        this.cusHeight = cusHeight;
    }

    public boolean isPrintNeeded() {
        return printNeeded;
    }

    public void setPrintNeeded(boolean printNeeded) {
        this.printNeeded = printNeeded;
    }

    /**
     * Returns the live map, so callers that edit page flags change this bean's state directly.
     */
    public HashMap<String, List<Boolean>> getNeededHashMap() {
        return neededHashMap;
    }

    public void setNeededHashMap(HashMap<String, List<Boolean>> neededHashMap) {
        this.neededHashMap = neededHashMap;
    }

    @Override
    public int describeContents() {
        // 0 means the parceled data contains no file descriptors.
        return 0;
    }

    // Field order must match PrintDataBean(Parcel)
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Two adjacent ints are easy to misorder. If colorType were written before printMode, the
        // reader would silently swap the two values without any error.
        dest.writeInt(potency);
        dest.writeInt(potencyTwo);
        dest.writeInt(alignment);
        dest.writeParcelable(bitmap, flags);
        dest.writeTypedList(bitmapList);
        dest.writeList(filePathList);
        dest.writeString(filePath);
        dest.writeString(fileName);
        dest.writeInt(cusWidth);
        dest.writeInt(cusHeight);
        dest.writeByte((byte) (isRotate180 ? 1 : 0));     // 1 if rotated by 180 degrees
        dest.writeInt(blackGrade);
        dest.writeInt(printMode);
        dest.writeInt(colorType);
        dest.writeInt(printCopies);
        // Enums travel as Serializable objects, read back by readSerializable in this same order.
        dest.writeSerializable(pageTypeEnum);
        dest.writeSerializable(pageSizeEnum);
        dest.writeSerializable(pageModeEnum);
        dest.writeSerializable(verticalAlignment);

    }

    public int getPotencyTwo() {
        return potencyTwo;
    }

    public void setPotencyTwo(int potencyTwo) {
        this.potencyTwo = potencyTwo;
    }
}
