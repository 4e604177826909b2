/*
 * Holds a label template as plain Java objects: canvas width, height and orientation, lock and
 * version values, spreadsheet selection settings, and an ordered list of layers. Each LayersDTO is
 * one flat set of fields whose int type is compared against the TYPE_LAYER_* constants, and a
 * layer can carry a nested TextAttributionDTO with font and spacing settings. Most members are
 * plain accessors. The logic sits in a few places: setters that accept Object and coerce strings
 * or numbers to ints, a spreadsheet column stored zero-based but exposed one-based, and checks
 * that decide whether a layer counts as a serial-number layer. All three classes implement
 * Serializable, so a whole template, layers included, can pass through Java object serialization.
 */
package com.ixvodor.wewinprinterprofessional.entity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.base.model.room.entity.JingLabelInfo;

import java.io.Serializable;
import java.util.List;

/**
 * Top-level template record. Fields start at Java defaults except isLockLabel (0), version (1000)
 * and excelPath (empty string), so a template made with the no-arg constructor already reports
 * those values before any setter runs.
 */
public class TemplateDetailBean implements Serializable {

    private int lang;
    private int editorType;
    private float height;
    private float width;
    private int direct;
    private int pageDirect;
    /**
     * Label dimensions as a JingLabelInfo, held apart from the width and height floats below;
     * nothing in this class keeps the two in step, so code that changes one must update the other
     * itself.
     */
    private JingLabelInfo size;

    /**
     * Ordered layer list, null until setLayers is called; getLayers returns this same list object,
     * so edits made through the returned list change the template directly.
     */
    private List<LayersDTO> layers;
    private int isLockLabel = 0;
    /**
     * Defaults to 1000 for a freshly built template; setVersion overwrites it with no range check.
     */
    private int version = 1000;
    private boolean excelFirstRowAsHeader;
    /**
     * Sheet and row indexes default to 0 and are stored exactly as given, with no bounds checks in
     * this class.
     */
    private int excelSelectedSheet;
    private int excelSelectedRowIndex;
    /**
     * Starts as an empty string rather than null, but setExcelPath accepts null, which is why the
     * getter is marked Nullable; callers should handle both null and empty.
     */
    private String excelPath = "";

    @Nullable
    public String getExcelPath() {
        return excelPath;
    }

    public void setExcelPath(@Nullable String excelPath) {
        this.excelPath = excelPath;
    }

    public boolean isExcelFirstRowAsHeader() {
        return excelFirstRowAsHeader;
    }

    public void setExcelFirstRowAsHeader(boolean excelFirstRowAsHeader) {
        this.excelFirstRowAsHeader = excelFirstRowAsHeader;
    }

    public int getExcelSelectedSheet() {
        return excelSelectedSheet;
    }

    public void setExcelSelectedSheet(int excelSelectedSheet) {
        this.excelSelectedSheet = excelSelectedSheet;
    }

    public int getExcelSelectedRowIndex() {
        return excelSelectedRowIndex;
    }

    public void setExcelSelectedRowIndex(int excelSelectedRowIndex) {
        this.excelSelectedRowIndex = excelSelectedRowIndex;
    }

    public int getEditorType() {
        return editorType;
    }

    public void setEditorType(int editorType) {
        this.editorType = editorType;
    }

    public int getDirect() {
        return direct;
    }

    public void setDirect(int direct) {
        this.direct = direct;
    }

    public int getPageDirect() {
        return pageDirect;
    }

    public void setPageDirect(int pageDirect) {
        this.pageDirect = pageDirect;
    }

    /**
     * 解析模板编辑器绘制方向，使用 {@code pageDirect} 作为画布方向。
     *
     * @return 编辑器方向值
     */
    public int resolveEditorOrientation() {
        // Only pageDirect is read here; the separate direct field has no effect on the result, so
        // changing direct alone never changes the editor orientation.
        return pageDirect;
    }

    public JingLabelInfo getSize() {
        return size;
    }

    public void setSize(JingLabelInfo size) {
        this.size = size;
    }

    public List<LayersDTO> getLayers() {
        return layers;
    }

    public void setLayers(List<LayersDTO> layers) {
        this.layers = layers;
    }

    public float getHeight() {
        return height;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    public float getWidth() {
        return width;
    }

    public void setWidth(float width) {
        this.width = width;
    }

    public int getLang() {
        return lang;
    }

    public void setLang(int lang) {
        this.lang = lang;
    }

    public int getIsLockLabel() {
        return isLockLabel;
    }

    public void setIsLockLabel(int isLockLabel) {
        this.isLockLabel = isLockLabel;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    /**
     * One layer of the template. The int type field is compared against the TYPE_LAYER_* constants
     * at the end of this class, and most other fields are plain holders. Boxed fields (contrast,
     * isFill, isAspectRatio) use null to mean unset, and three setters take Object so that a value
     * given as text or as a number ends up as an int.
     */
    public static class LayersDTO implements Serializable {
        private int type;
        private String data;
        /**
         * Position is kept both as x/y and as centerX/centerY; no method here derives one pair
         * from the other, so code that moves a layer must set whichever pair it relies on.
         */
        private float x;
        private float y;
        private float scale;
        private float height;
        private float width;
        private boolean draggable;
        private int id;
        private int rotationAngle;
        /**
         * Boxed so that null means no contrast was set; hasContrast tests exactly that, which lets
         * callers tell unset apart from an explicit 0.
         */
        private Integer contrast;
        private int filterType;
        private int zIndex;
        /**
         * Both Booleans start as null. hasFill and hasAspectRatio report whether a value was ever
         * set, since the getters return the raw Boolean, and unboxing a null one into a boolean
         * throws NullPointerException.
         */
        private Boolean isFill;
        private Boolean isAspectRatio;
        private TextAttributionDTO textAttribution;
        private int pattern;
        private String shape;//形状
        private int thickness;//粗细
        private int formatter;
        private int formatterTime;
        private boolean realTime;
        private int format;
        /**
         * Declared as Object, but setCodes always stores an Integer whatever it is passed, while
         * getCodes still normalises String or Number contents to an int.
         */
        private Object codes;
        private String theme;
        private String address;
        private String telephone;
        private String layout;
        private String stickerId;
        private String typeId;
        private int errorCorrectionLevel;
        private String logo;

        private String base64Data;

        private float centerX;
        private float centerY;

        private String stickerName;

        private boolean locked;
        private boolean isFixedWidth;

        /**
         * Serial-number settings are stored as given: start, increment and length are unbounded
         * ints, and prefix and suffix may be null, since nothing here validates them.
         */
        private int serialNoStart;
        private int serialNoIncrement;
        private String serialNoPrefix;
        private String serialNoSuffix;
        private int serialNoLength;
        /**
         * Initialised to an empty string, and setSerialNoType maps null to an empty string, so
         * through the accessors this field is never null.
         */
        private String serialNoType = "";

        private int rfidStorageArea;
        private int rfidDataType;
        private String rfidString;

        // 镜像功能相关字段
        private String mirrorId; // 镜像源ID
        private boolean isMirrorSelected; // 是否选中镜像源, 默认false

        private int barCodeAlignType;

        /**
         * Row and column counts default to 0 and are stored without bounds checks.
         */
        private int columnNumbers;
        private int rowNumbers;

        private boolean internet;
        private boolean multipleChoice;
        /**
         * Null until set; the getter and setter pass the list reference straight through without
         * copying.
         */
        private List<FormAttributionDTO> formAttribution;

        private int horizontalAlign;
        private int verticalAlign;
        private List<String> stringList;
        private boolean isMatchExcel = false;
        private int excelTextColumn = 0;// 保存时加1，解析数据时减1，excel从1开始

        /**
         * Turns the stored zero-based column back into a one-based one by adding 1, while
         * negatives pass through unchanged. With the field's default of 0, a new layer reports
         * column 1; a stored 2 reports 3; a stored -1 reports -1.
         */
        public int getExcelTextColumn() {
            return excelTextColumn < 0 ? excelTextColumn : excelTextColumn + 1;
        }

        /**
         * Inverse of the getter: non-negative input is reduced by 1 before storing, and negatives
         * are stored as is. Passing 3 stores 2, which reads back as 3. Passing 0 stores -1, which
         * the getter then returns unchanged as -1 because it is negative.
         */
        public void setExcelTextColumn(int excelTextColumn) {
            if (excelTextColumn < 0) {
                this.excelTextColumn = excelTextColumn;
            } else {
                this.excelTextColumn = excelTextColumn - 1;
            }
        }

        public boolean isMatchExcel() {
            return isMatchExcel;
        }

        public void setMatchExcel(boolean matchExcel) {
            isMatchExcel = matchExcel;
        }

        public String getData() {
            return data;
        }

        public void setData(String data) {
            this.data = data;
        }

        public float getX() {
            return x;
        }

        public void setX(float x) {
            this.x = x;
        }

        public float getY() {
            return y;
        }

        public void setY(float y) {
            this.y = y;
        }

        public float getScale() {
            return scale;
        }

        public void setScale(float scale) {
            this.scale = scale;
        }

        public float getHeight() {
            return height;
        }

        public void setHeight(float height) {
            this.height = height;
        }

        public float getWidth() {
            return width;
        }

        public void setWidth(float width) {
            this.width = width;
        }

        public int getRotationAngle() {
            return rotationAngle;
        }

        public void setRotationAngle(int rotationAngle) {
            this.rotationAngle = rotationAngle;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getFilterType() {
            return filterType;
        }

        public void setFilterType(int filterType) {
            this.filterType = filterType;
        }

        @Nullable
        public Integer getContrast() {
            return contrast;
        }

        public void setContrast(Integer contrast) {
            this.contrast = contrast;
        }

        public boolean hasContrast() {
            return contrast != null;
        }

        @Nullable
        public Boolean getIsAspectRatio() {
            return isAspectRatio;
        }

        public void setAspectRatio(@Nullable Boolean aspectRatio) {
            isAspectRatio = aspectRatio;
        }

        public boolean hasAspectRatio() {
            return isAspectRatio != null;
        }

        @Nullable
        public Boolean getIsFill() {
            return isFill;
        }

        public void setFill(@Nullable Boolean fill) {
            isFill = fill;
        }

        public boolean hasFill() {
            return isFill != null;
        }

        public boolean isInternet() {
            return internet;
        }

        public void setInternet(boolean internet) {
            this.internet = internet;
        }

        public int getZIndex() {
            return zIndex;
        }

        public void setZIndex(int zIndex) {
            this.zIndex = zIndex;
        }

        public TextAttributionDTO getTextAttribution() {
            return textAttribution;
        }

        public void setTextAttribution(TextAttributionDTO textAttribution) {
            this.textAttribution = textAttribution;
        }

        public boolean isDraggable() {
            return draggable;
        }

        public void setDraggable(boolean draggable) {
            this.draggable = draggable;
        }

        public int getPattern() {
            return pattern;
        }

        /**
         * Plain int overload. A call with an int argument binds here, while a boxed Integer, a
         * String or any other object binds to the Object overload below.
         */
        public void setPattern(int pattern) {
            this.pattern = pattern;
        }

        /**
         * Lenient overload. A String is parsed with Integer.parseInt, so "3" becomes 3, but " 3"
         * or "3.0" fails to parse and falls back to 0. A Number is truncated by intValue, so 2.9
         * becomes 2. Null or any other type also gives 0, so no exception leaves this method.
         */
        public void setPattern(Object pattern) {
            if (pattern instanceof String) {
                try {
                    this.pattern = Integer.parseInt((String) pattern);
                } catch (NumberFormatException e) {
                    this.pattern = 0;
                }
            } else if (pattern instanceof Number) {
                this.pattern = ((Number) pattern).intValue();
            } else {
                this.pattern = 0;
            }
        }

        public String getShape() {
            return shape;
        }

        public void setShape(String shape) {
            this.shape = shape;
        }

        public int getThickness() {
            return thickness;
        }

        public void setThickness(int thickness) {
            this.thickness = thickness;
        }

        public int getFormatter() {
            return formatter;
        }

        public void setFormatter(int formatter) {
            this.formatter = formatter;
        }

        public int getFormatterTime() {
            return formatterTime;
        }

        public void setFormatterTime(int formatterTime) {
            this.formatterTime = formatterTime;
        }

        public boolean isRealTime() {
            return realTime;
        }

        public void setRealTime(boolean realTime) {
            this.realTime = realTime;
        }

        public int getFormat() {
            return format;
        }

        public void setFormat(int format) {
            this.format = format;
        }

        /**
         * Reads codes back as an int by the same rules as the setters: a String is parsed, a
         * Number is truncated by intValue, and null, an unparseable string or any other object
         * yields 0. Because the field starts as null, a layer on which setCodes was never called
         * returns 0.
         */
        public int getCodes() {
            if (codes instanceof String) {
                try {
                    return Integer.parseInt((String) codes);
                } catch (NumberFormatException e) {
                    return 0; // 默认值
                }
            } else if (codes instanceof Number) {
                return ((Number) codes).intValue();
            } else {
                return 0; // 默认值
            }
        }

        /**
         * Normalises any input to an Integer before storing: "12" stores 12 and 7.8 stores 7,
         * while null, "abc" or an unrelated object store 0. Once this has run, the field is never
         * null.
         */
        public void setCodes(Object codes) {
            if (codes instanceof String) {
                try {
                    this.codes = Integer.parseInt((String) codes);
                } catch (NumberFormatException e) {
                    this.codes = 0; // 默认值
                }
            } else if (codes instanceof Number) {
                this.codes = ((Number) codes).intValue();
            } else {
                this.codes = 0; // 默认值
            }
        }

        public String getTheme() {
            return theme;
        }

        public void setTheme(String theme) {
            this.theme = theme;
        }

        @Nullable
        public String getAddress() {
            return address;
        }

        public void setAddress(@Nullable String address) {
            this.address = address;
        }

        @Nullable
        public String getTelephone() {
            return telephone;
        }

        public void setTelephone(@Nullable String telephone) {
            this.telephone = telephone;
        }

        @Nullable
        public String getLayout() {
            return layout;
        }

        public void setLayout(@Nullable String layout) {
            this.layout = layout;
        }

        @Nullable
        public String getStickerId() {
            return stickerId;
        }

        public void setStickerId(@Nullable String stickerId) {
            this.stickerId = stickerId;
        }

        @Nullable
        public String getTypeId() {
            return typeId;
        }

        public void setTypeId(@Nullable String typeId) {
            this.typeId = typeId;
        }

        public int getErrorCorrectionLevel() {
            return errorCorrectionLevel;
        }

        /**
         * Int overload. Boxed or string arguments bind to the Object overload below instead.
         */
        public void setErrorCorrectionLevel(int errorCorrectionLevel) {
            this.errorCorrectionLevel = errorCorrectionLevel;
        }

        /**
         * Same coercion as setPattern(Object): parse a String, truncate a Number, otherwise store
         * 0. For example, "2" stores 2, 1.5 stores 1, and "x" fails to parse and stores 0.
         */
        public void setErrorCorrectionLevel(Object errorCorrectionLevel) {
            if (errorCorrectionLevel instanceof String) {
                try {
                    this.errorCorrectionLevel = Integer.parseInt((String) errorCorrectionLevel);
                } catch (NumberFormatException e) {
                    this.errorCorrectionLevel = 0; // 默认值
                }
            } else if (errorCorrectionLevel instanceof Number) {
                this.errorCorrectionLevel = ((Number) errorCorrectionLevel).intValue();
            } else {
                this.errorCorrectionLevel = 0; // 默认值
            }
        }

        @Nullable
        public String getLogo() {
            return logo;
        }

        public void setLogo(@Nullable String logo) {
            this.logo = logo;
        }

        public String getBase64Data() {
            return base64Data;
        }

        public void setBase64Data(String base64Data) {
            this.base64Data = base64Data;
        }

        public float getCenterX() {
            return centerX;
        }

        public void setCenterX(float centerX) {
            this.centerX = centerX;
        }

        public float getCenterY() {
            return centerY;
        }

        public void setCenterY(float centerY) {
            this.centerY = centerY;
        }

        public String getStickerName() {
            return stickerName;
        }

        public void setStickerName(String stickerName) {
            this.stickerName = stickerName;
        }

        public boolean isLocked() {
            return locked;
        }

        public void setLocked(boolean locked) {
            this.locked = locked;
        }

        public boolean isFixedWidth() {
            return isFixedWidth;
        }

        public void setFixedWidth(boolean fixedWidth) {
            isFixedWidth = fixedWidth;
        }

        public int getSerialNoStart() {
            return serialNoStart;
        }

        public void setSerialNoStart(int serialNoStart) {
            this.serialNoStart = serialNoStart;
        }

        public int getSerialNoIncrement() {
            return serialNoIncrement;
        }

        public void setSerialNoIncrement(int serialNoIncrement) {
            this.serialNoIncrement = serialNoIncrement;
        }

        public String getSerialNoPrefix() {
            return serialNoPrefix;
        }

        public void setSerialNoPrefix(String serialNoPrefix) {
            this.serialNoPrefix = serialNoPrefix;
        }

        public String getSerialNoSuffix() {
            return serialNoSuffix;
        }

        public void setSerialNoSuffix(String serialNoSuffix) {
            this.serialNoSuffix = serialNoSuffix;
        }

        public int getSerialNoLength() {
            return serialNoLength;
        }

        public void setSerialNoLength(int serialNoLength) {
            this.serialNoLength = serialNoLength;
        }

        public int getRfidStorageArea() {
            return rfidStorageArea;
        }

        public void setRfidStorageArea(int rfidStorageArea) {
            this.rfidStorageArea = rfidStorageArea;
        }

        public int getRfidDataType() {
            return rfidDataType;
        }

        public void setRfidDataType(int rfidDataType) {
            this.rfidDataType = rfidDataType;
        }

        public String getRfidString() {
            return rfidString;
        }

        public void setRfidString(String rfidString) {
            this.rfidString = rfidString;
        }

        public String getMirrorId() {
            return mirrorId;
        }

        public void setMirrorId(String mirrorId) {
            this.mirrorId = mirrorId;
        }

        public boolean hasMirrorSelected() {
            return isMirrorSelected;
        }

        public void setMirrorSelected(boolean mirrorSelected) {
            isMirrorSelected = mirrorSelected;
        }

        public int getBarCodeAlignType() {
            return barCodeAlignType;
        }

        public void setBarCodeAlignType(int barCodeAlignType) {
            this.barCodeAlignType = barCodeAlignType;
        }

        public int getColumnNumbers() {
            return columnNumbers;
        }

        public void setColumnNumbers(int columnNumbers) {
            this.columnNumbers = columnNumbers;
        }

        public int getRowNumbers() {
            return rowNumbers;
        }

        public void setRowNumbers(int rowNumbers) {
            this.rowNumbers = rowNumbers;
        }

        public boolean isMultipleChoice() {
            return multipleChoice;
        }

        public void setMultipleChoice(boolean multipleChoice) {
            this.multipleChoice = multipleChoice;
        }

        public List<FormAttributionDTO> getFormAttribution() {
            return formAttribution;
        }

        public void setFormAttribution(List<FormAttributionDTO> formAttribution) {
            this.formAttribution = formAttribution;
        }

        public int getHorizontalAlign() {
            return horizontalAlign;
        }

        public void setHorizontalAlign(int horizontalAlign) {
            this.horizontalAlign = horizontalAlign;
        }

        public int getVerticalAlign() {
            return verticalAlign;
        }

        public void setVerticalAlign(int verticalAlign) {
            this.verticalAlign = verticalAlign;
        }

        public List<String> getStringList() {
            return stringList;
        }

        public void setStringList(List<String> stringList) {
            this.stringList = stringList;
        }

        /**
         * NonNull holds because the field starts as an empty string and the setter replaces null
         * with an empty string.
         */
        @NonNull
        public String getSerialNoType() {
            return serialNoType;
        }

        /**
         * Null is stored as an empty string, so getSerialNoType and hasSerialCarrierType never see
         * null through this path.
         */
        public void setSerialNoType(@Nullable String serialNoType) {
            this.serialNoType = serialNoType == null ? "" : serialNoType;
        }

        /**
         * True only when serialNoType is the decimal string of one of four layer types:
         * TYPE_LAYER_TEXT gives "4", TYPE_LAYER_QRCODE "5", TYPE_LAYER_BARCODE "9" and
         * TYPE_LAYER_RFID "14". Matching uses exact String.equals, so "14" passes but "0x0e", "e"
         * or " 14" do not, and the default empty string fails at the isEmpty check.
         */
        public boolean hasSerialCarrierType() {
            return serialNoType != null
                    && !serialNoType.isEmpty()
                    && (String.valueOf(TYPE_LAYER_TEXT).equals(serialNoType)
                    || String.valueOf(TYPE_LAYER_BARCODE).equals(serialNoType)
                    || String.valueOf(TYPE_LAYER_QRCODE).equals(serialNoType)
                    || String.valueOf(TYPE_LAYER_RFID).equals(serialNoType));
        }

        /**
         * A layer counts as serial either because its own type is TYPE_LAYER_SERILNUM (13) or
         * because it names a carrier type in serialNoType. For example, a layer with type 4 and
         * serialNoType "9" is serial, while one with type 4 and an empty serialNoType is not.
         */
        public boolean isSerialLayer() {
            return type == TYPE_LAYER_SERILNUM || hasSerialCarrierType();
        }

        /**
         * Values compared against the type field. They are written in hex but matched as decimal
         * text by hasSerialCarrierType through String.valueOf, so 0x000e appears there as "14".
         * Some values in the 0 to 15 range, such as 1 and 6 to 8, have no constant here.
         */
        public static final int TYPE_LAYER_IMAGE = 0x0000;
        public static final int TYPE_LAYER_STICK = 0x0002;
        public static final int TYPE_LAYER_TIME = 0x0003;
        public static final int TYPE_LAYER_TEXT = 0x0004;
        public static final int TYPE_LAYER_QRCODE = 0x0005;
        public static final int TYPE_LAYER_BARCODE = 0x0009;
        public static final int TYPE_LAYER_LINE = 0x000a;
        public static final int TYPE_LAYER_SHAPE = 0x000b;
        public static final int TYPE_LAYER_ADDRESS = 0x000c;
        public static final int TYPE_LAYER_SERILNUM = 0x000d;
        public static final int TYPE_LAYER_RFID = 0x000e;

        public static final int TYPE_LAYER_TABLE = 0x000f;//表格

        /**
         * Font and spacing settings attached to a layer through textAttribution. Apart from
         * autoFontSize, every field starts at its Java default: null strings, zero numbers and
         * false flags.
         */
        public static class TextAttributionDTO implements Serializable {
            private String fontId;
            private String fontName;
            private String fontUrl;

            private boolean isHighlight;

            private float letterSpaces;

            private float lineSpacing;

            /**
             * Both sizes default to 0, and nothing in this class ties fontSize to initialFontSize
             * or to autoFontSize; each is stored and returned independently.
             */
            private int fontSize;

            private int initialFontSize;
            private boolean isBold;
            private boolean isItalic;
            private boolean isUnderLine;
            private int direct;
            private int alignment;

            /**
             * The only field here with an explicit default, so a new TextAttributionDTO reports
             * true until setAutoFontSize(false) is called.
             */
            private boolean autoFontSize = true;

            /**
             * The getters for isBold, isItalic and isUnderLine keep the field's own is prefix
             * after the getter's is, giving isIsBold, isIsItalic and isIsUnderLine. isHighlight
             * drops it and pairs with setHighlight, so code that looks up accessors by name must
             * use these exact spellings.
             */
            public boolean isIsBold() {
                return isBold;
            }

            public void setIsBold(boolean isBold) {
                this.isBold = isBold;
            }

            public int getAlignment() {
                return alignment;
            }

            public void setAlignment(int alignment) {
                this.alignment = alignment;
            }

            public boolean isIsItalic() {
                return isItalic;
            }

            public void setIsItalic(boolean isItalic) {
                this.isItalic = isItalic;
            }

            public float getLetterSpaces() {
                return letterSpaces;
            }

            public void setLetterSpaces(float letterSpaces) {
                this.letterSpaces = letterSpaces;
            }

            public float getLineSpacing() {
                return lineSpacing;
            }

            public void setLineSpacing(float lineSpacing) {
                this.lineSpacing = lineSpacing;
            }

            public int getFontSize() {
                return fontSize;
            }

            public void setFontSize(int fontSize) {
                this.fontSize = fontSize;
            }

            public int getInitialFontSize() {
                return initialFontSize;
            }

            public void setInitialFontSize(int initialFontSize) {
                this.initialFontSize = initialFontSize;
            }

            public boolean isAutoFontSize() {
                return autoFontSize;
            }

            public void setAutoFontSize(boolean autoFontSize) {
                this.autoFontSize = autoFontSize;
            }

            public int getDirect() {
                return direct;
            }

            public void setDirect(int direct) {
                this.direct = direct;
            }

            public String getFontName() {
                return fontName;
            }

            public void setFontName(String fontName) {
                this.fontName = fontName;
            }

            public String getFontUrl() {
                return fontUrl;
            }

            public void setFontUrl(String fontUrl) {
                this.fontUrl = fontUrl;
            }

            public boolean isIsUnderLine() {
                return isUnderLine;
            }

            public void setIsUnderLine(boolean isUnderLine) {
                this.isUnderLine = isUnderLine;
            }

            public String getFontId() {
                return fontId;
            }

            public void setFontId(String fontId) {
                this.fontId = fontId;
            }

            public boolean isHighlight() {
                return isHighlight;
            }

            public void setHighlight(boolean highlight) {
                isHighlight = highlight;
            }
        }
    }
}
