package com.ixvodor.wewinprinterprofessional.view;

/**
 * Numeric keys for stored view properties. Values are not contiguous (21 and 22 are skipped), so
 * use getValue(), not ordinal().
 */
public enum CustomViewEnum {
    ViewStartWidthHeight(1),
    ViewDegree(2),
    ViewType(3),
    ViewCenterPoint(4),
    ViewScaleMultiple(5),
    ViewIsShowLine(6),
    ViewIsLocked(7),
    ViewContentLeft(8),
    ViewContentTop(9),
    ViewFontName(10),

    HintString(11),//水印文本时文本输入框中提示文本
    TextString(12),//编辑框文本内容
    TextStringList(13),//文本的内容，用于编辑框编辑后刷新文字视图使用的内容
    TextSize(14),
    TextSizeName(15),
    TextBold(16),
    TextItalic(17),
    TextUnderLine(18),
    TextDeleteLine(19),
    TextAlign(20),
    TextIsDateString(23),//是否添加时间，用于恢复添加时间选择状态
    TextIsVertical(24),//是否垂直，用于恢复横排、垅排的选择状态

    graphicImage(25),

    DataSourcePath(26),//源文件路径
    DataSourceStartNum(27),//数据源选择模式-打印范围模式-起始序号
    DataSourceEndNum(28),//数据源选择模式-打印范围模式-结束序号
    DataSourceColNum(29),//数据源选择模式-剪贴板模式、表格模式-存储列数
    DataSourceSheetNum(30),//列数据源-Excel更新时保持对照sheet不变
    DataSourceSelectedNum(31),//列数据源-选中模式时更新时保持选中的不变
    DataSourceHasTitle(32),//数据源选择模式-打印范围模式、表格模式-首行是否有字段名
    DataSourceNewlineMode(33),//数据源选择模式-剪贴板模式模式-换行模式

    CodeString(34),//条码/二维码-条码值内容
    /**
     * Value 4 hides the code text; CodeStringAlignType below only uses 1 to 3.
     */
    CodeStringShowType(35),//条码/二维码是否显示条形码值 1：居中 2：居左 3：居右 4：不显示
    CodeIsAntiWhite(36),//条码/二维码是否反白
    CodeStringAlignType(37),//条码/二维码 显示条码值时的对齐方式 1：居中 2：居左 3：居右
    CodeBarFormatType(38),//条码/二维码 条码类型
    LineWidth(39),//线条线宽
    LineType(40),//线条线型，实线、点实线、虚线、点虚线
    DateStringFormatType(41),//日期格式类型 0~49
    DateStringSplitStyle(42),//日期格式间隔方式
    IsDataSourceView(43),//是否属于数据源对照变量，只有属于数据源对照控件，才会增加对应的标识View；否则不增加
    RFIDString(44),//RFID数据
    RFIDStorageLocation(45),
    RFIDStorageDataType(46),
    CodeIsFreeZoom(47),//是否自由缩放
    CodeErrorCorrectionLevel(48),//二维码纠错容量
    FormIsAverageRowHeight(49),//表格平均行高
    FormIsAverageColumnWidth(50),//表格平均列宽
    FormRowCount(51),//表格行数
    FormColumnCount(52),//表格列数
    ViewLineType(53),//所有图形，线条类型，实线，点实线，虚线，点虚线
    ViewCodeType(54),//所有图形，二维码类型，二维码、GS1二维码、GS1DM二维码，Aztec码

    ;
    private final int value;

    private CustomViewEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
