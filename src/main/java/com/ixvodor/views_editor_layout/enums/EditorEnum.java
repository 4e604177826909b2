/*
 * Defines the fixed choice sets the label editor stores as numbers: element kinds, code types,
 * line and shape styles, date and time formats and separators, data-source overflow modes,
 * alignment and RFID storage options. Each enum carries an explicit int code set through its
 * constructor and read with getValue. In every enum here, the codes run 0, 1, 2 and so on in
 * declaration order, so each code equals the constant's ordinal. Only ShowLineType offers a lookup
 * from an int back to a constant.
 */
package com.ixvodor.views_editor_layout.enums;

/**
 * A container for the nested enums only; it has no state or methods of its own.
 */
public class EditorEnum {
    /**
     * Codes 0 to 6; ViewsEditorStatus.getDataSourceValue takes one of these constants to tell
     * which kind of element is asking.
     */
    public enum CustomViewType
    {
        Text(0),
        Code(1),
        Image(2),
        Line(3),
        RFID(4),
        Form(5),
        Sticker(6);
        /**
         * Codes are set explicitly, so reordering the constants leaves getValue unchanged,
         * although ordinal() changes.
         */
        private final int value;
        CustomViewType(int value)
        {
            this.value=value;
        }
        public int getValue() {
            return value;
        }
    }

    public enum CodeType
    {
        BarCode(0),
        QRCode(1),
        PDFCode(2),
        DMCode(3);
        private final int value;
        CodeType(int value)
        {
            this.value=value;
        }
        public int getValue() {
            return value;
        }
    }
    public enum LineType
    {
        Line(0),
        Rectangle(1);
        private final int value;
        LineType(int value)
        {
            this.value=value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * Nine shapes coded 0 to 8, independent of LineType: LineType.Rectangle is 1 while
     * RectType.Rectangle is 0.
     */
    public enum RectType
    {
        Rectangle(0),
        RoundRectangle(1),
        Circular(2),
        InvertedTriangle(3),
        EquilateralTriangle(4),
        RightTriangle(5),
        Parallelogram(6),
        Diamond(7),
        Elliptic(8);

        private final int value;
        RectType(int value)
        {
            this.value=value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * Codes 0 to 9, with EMPTY at 0 ahead of the nine formats.
     */
    public enum DateFormatType
    {
        EMPTY(0),
        DDDDMMMMDDYYYY(1),
        DDDDDDMMMMYYYY(2),
        MMMMDDYYYY(3),
        DDMMMMYYYY(4),
        MMDDYYYY(5),
        DDMMYYYY(6),
        MMDDYY(7),
        DDMMYY(8),
        //yyyy-MM-dd 星期 (Chinese date with the weekday)
        YYYYMMDDDDDD(9);
        private final int value;
        DateFormatType(int value)
        {
            this.value=value;
        }

        public int getValue() {
            return value;
        }
    }


    /**
     * EMPTY takes code 0, as in DateFormatType, leaving 1 to 3 for the formats.
     */
    public enum TimeFormatType
    {
        EMPTY(0),
        H24MMSS(1),
        H24MM(2),
        MMSS(3);
        private final int value;
        TimeFormatType(int value)
        {
            this.value=value;
        }

        public int getValue() {
            return value;
        }
    }


    public enum DateSplitStyle
    {
        ChineseSplit(0),
        HorizontalLineSplit(1),
        ObliqueLineSplit(2),
        DotSplit(3);
        private final int value;
        DateSplitStyle(int value)
        {
            this.value=value;
        }

        public int getValue() {
            return value;
        }
    }


    public enum DataSourceNewlineMode
    {
        FixedLengthNewline(0),
        FixedLengthHidden(1),
        FixedLengthReducedFontSize(2),
        FixedLengthCompressedText(3);
        private final int value;
        DataSourceNewlineMode(int value)
        {
            this.value=value;
        }

        public int getValue() {
            return value;
        }
    }

    public enum ShowLineType
    {
        Solid(0),
        LongDashed(1),
        ShortDashed(2),
        Dotted(3),
        Segment(4);
        private final int value;
        ShowLineType(int value)
        {
            this.value=value;
        }

        public int getValue() {
            return value;
        }

        /**
         * Maps a stored code back to a constant: 0 to 4 pick the matching style, and any other
         * value, such as -1 or 5, matches no case and returns Solid.
         */
        public static ShowLineType create(int value) {
            // Solid is preset so that codes outside 0 to 4 still yield a style instead of null.
            ShowLineType state = Solid;
            switch (value)
            {
                case 0:
                    state = Solid;
                    break;
                case 1:
                    state = LongDashed;
                    break;
                case 2:
                    state = ShortDashed;
                    break;
                case 3:
                    state = Dotted;
                    break;
                case 4:
                    state = Segment;
                    break;
            }
            return state;
        }
    }

    /**
     * TextAlign has the same 0 to 2 codes but is a separate type, so a constant of one cannot be
     * passed where the other is expected.
     */
    public enum HorizontalAlign
    {
        Left(0),
        Center(1),
        Right(2);
        private final int value;
        HorizontalAlign(int value)
        {
            this.value=value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * Top, Middle and Bottom take 0, 1 and 2, mirroring Left, Center and Right in HorizontalAlign.
     */
    public enum VerticalAlign
    {
        Top(0),
        Middle(1),
        Bottom(2);
        private final int value;
        VerticalAlign(int value)
        {
            this.value=value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * Stored by ordinal in form templates, so the order is LEFT, CENTER, RIGHT.
     */
    public enum TextAlign
    {
        LEFT(0),
        CENTER(1),
        RIGHT(2);
        private final int value;
        TextAlign(int value)
        {
            this.value=value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * Coded 0 to 3 in the order RESERVED, EPC, TID, USER.
     */
    public enum RFIDStorageLocation
    {
        RESERVED(0),
        EPC(1),
        TID(2),
        USER(3);
        private final int value;
        RFIDStorageLocation(int value)
        {
            this.value=value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * How RFID text is written: as ASCII characters or as hex digits (sent double-byte).
     */
    public enum RFIDStorageDataType
    {
        ASCII(0),
        HEX(1);
        private final int value;
        RFIDStorageDataType(int value)
        {
            this.value=value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * A separate type from RFIDStorageDataType, although both use codes 0 and 1, so the two
     * settings are stored independently.
     */
    public enum RFIDStorageByteType
    {
        Single_Byte(0),
        Double_Byte(1);
        private final int value;
        RFIDStorageByteType(int value)
        {
            this.value=value;
        }

        public int getValue() {
            return value;
        }
    }


    /**
     * Codes 0 to 8 with EMPTY at 0; the count matches the first nine codes of DateFormatType, but
     * the two are distinct types.
     */
    public enum JingDateFormatTypeInEnglish
    {
        EMPTY(0),
        WeekMonthDayYearDotSplit(1),
        WeekDayMonthYearDotSplit(2),
        MonthDayYearDotSplit(3),
        DayMonthYearDotSplit(4),
        MonthObliqueLineSplitDayDotSplitYear(5),
        DayObliqueLineSplitMonthDotSplitYear(6),
        MonthDayShortYearObliqueLineSplit(7),
        DayMonthShortYearObliqueLineSplit(8);
        private final int value;
        JingDateFormatTypeInEnglish(int value)
        {
            this.value=value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * Only five codes, 0 to 4, so an English or DateFormatType code above 4 has no constant here.
     */
    public enum JingDateFormatTypeInChina
    {
        EMPTY(0),
        YearMonthDayWeekChineseSplit(1),
        YearMonthDayChineseSplit(2),
        YearMonthDayObliqueLineSplit(3),
        YearShortMonthDayObliqueLineSplit(4);
        private final int value;
        JingDateFormatTypeInChina(int value)
        {
            this.value=value;
        }

        public int getValue() {
            return value;
        }
    }


    /**
     * Six codes, 0 to 5, two more than TimeFormatType, so codes 4 and 5 exist only here.
     */
    public enum JingTimeFormatType
    {
        EMPTY(0),
        HourMinuteSecondIn24H(1),
        HourMinuteIn24H(2),
        MinuteSecond(3),
        HourMinuteSecond(4),
        HourMinute(5);
        private final int value;
        JingTimeFormatType(int value)
        {
            this.value=value;
        }

        public int getValue() {
            return value;
        }
    }
}
