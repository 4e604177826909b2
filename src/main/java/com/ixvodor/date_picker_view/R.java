package com.ixvodor.date_picker_view;

public final class R {
    private R() {}

    public static final class attr {
        /**  日期选择的颜色
         */
        public static final int ixvodor__centerTextColor=0x7f04067b;
        /**  日期选择的分割线的颜色
         */
        public static final int ixvodor__dividerTextColor=0x7f04067c;
        /**   日期选择的初始位置
         */
        public static final int ixvodor__initialPosition=0x7f040681;
        /**   日期选择的距今年份
         */
        public static final int ixvodor__initialTotalYears=0x7f040682;
        /**   日期选择的是否循环
         */
        public static final int ixvodor__isLoop=0x7f040683;
        /**   日期选择的是否显示分割线
         */
        public static final int ixvodor__isShowDivider=0x7f040685;
        /**   日期选择的显示项目数量
         */
        public static final int ixvodor__itemsVisibleCount=0x7f040687;
        /**   日期选择分割线间距
         */
        public static final int ixvodor__lineSpace=0x7f040688;
        /**   日期选择的外部字体的颜色
         */
        public static final int ixvodor__outerTextColor=0x7f04068d;
        /**   日期选择的textView放大倍数
         */
        public static final int ixvodor__scaleX=0x7f04068e;
        /**   日期选择的字体大小
         */
        public static final int ixvodor__textSize=0x7f040691;

        private attr() {}
    }
    public static final class color {
        public static final int ixvodor__dark_grey=0x7f06038f;
        public static final int ixvodor__white=0x7f060393;

        private color() {}
    }
    public static final class id {
        /**   日期选择器日
         */
        public static final int dayPicker=0x7f0a01d2;
        /**   日期选择器日字符串
         */
        public static final int dayTextView=0x7f0a01d3;
        /**   日期选择器时
         */
        public static final int hourPicker=0x7f0a030f;
        /**   日期选择器时字符串
         */
        public static final int hourTextView=0x7f0a0310;
        /**   日期选择器分
         */
        public static final int minutePicker=0x7f0a0439;
        /**   日期选择器分字符串
         */
        public static final int minuteTextView=0x7f0a043a;
        /**   日期选择器月
         */
        public static final int monthPicker=0x7f0a0440;
        /**   日期选择器月字符串
         */
        public static final int monthTextView=0x7f0a0441;
        /**   日期选择布局
         */
        public static final int timePickerLayout=0x7f0a06c2;
        /**   日期选择布局父layout
         */
        public static final int timePickerParentLayout=0x7f0a06c3;
        /**   日期选择器年
         */
        public static final int yearPicker=0x7f0a07b1;
        /**   日期选择器年字符串
         */
        public static final int yearTextView=0x7f0a07b2;

        private id() {}
    }
    public static final class layout {
        /**  日期选择器layout
         */
        public static final int ixvodor__date_picker_layout=0x7f0d01f2;

        private layout() {}
    }
    public static final class string {
        //  日字符串值
        public static final int ixvodor__tool_time_params_day=0x7f1204f6;
        //  时字符串值
        public static final int ixvodor__tool_time_params_hour=0x7f1204f7;
        //  分字符串值
        public static final int ixvodor__tool_time_params_minute=0x7f1204f8;
        //  月字符串值
        public static final int ixvodor__tool_time_params_month=0x7f1204f9;
        //  年字符串值
        public static final int ixvodor__tool_time_params_year=0x7f1204fa;

        private string() {}
    }
    public static final class styleable {
        /**
         {  initialTotalYears}
         */
        public static final int[] DatePickerView = {
                0x7f040682
        };
        /**
         {  centerTextColor,
         dividerTextColor,
         initialPosition,
         isLoop,
         isShowDivider,
         itemsVisibleCount,
         lineSpace,
         outerTextColor,
         scaleX,
         textSize}
         */
        public static final int[] PickerView = {
                0x7f04067b, 0x7f04067c, 0x7f040681, 0x7f040683,
                0x7f040685, 0x7f040687, 0x7f040688, 0x7f04068d,
                0x7f04068e, 0x7f040691
        };
        /**
         <p>This symbol is the offset where the {@link com.ixvodor.date_picker_view.R.attr#ixvodor__initialTotalYears}
         attribute's value can be found in the {@link #DatePickerView} array.

         @attr ref com.ixvodor.date_picker_view.R.attr#ixvodor__initialTotalYears */
        public static final int DatePickerView_ixvodor__initialTotalYears = 0;
        /**
         <p>This symbol is the offset where the {@link com.ixvodor.date_picker_view.R.attr#ixvodor__centerTextColor}
         attribute's value can be found in the {@link #PickerView} array.

         @attr ref com.ixvodor.date_picker_view.R.attr#ixvodor__centerTextColor */
        public static final int PickerView_ixvodor__centerTextColor = 0;
        /**
         <p>This symbol is the offset where the {@link com.ixvodor.date_picker_view.R.attr#ixvodor__dividerTextColor}
         attribute's value can be found in the {@link #PickerView} array.

         @attr ref com.ixvodor.date_picker_view.R.attr#ixvodor__dividerTextColor */
        public static final int PickerView_ixvodor__dividerTextColor = 1;
        /**
         <p>This symbol is the offset where the {@link com.ixvodor.date_picker_view.R.attr#ixvodor__initialPosition}
         attribute's value can be found in the {@link #PickerView} array.

         @attr ref com.ixvodor.date_picker_view.R.attr#ixvodor__initialPosition */
        public static final int PickerView_ixvodor__initialPosition = 2;
        /**
         <p>This symbol is the offset where the {@link com.ixvodor.date_picker_view.R.attr#ixvodor__isLoop}
         attribute's value can be found in the {@link #PickerView} array.

         @attr ref com.ixvodor.date_picker_view.R.attr#ixvodor__isLoop */
        public static final int PickerView_ixvodor__isLoop = 3;
        /**
         <p>This symbol is the offset where the {@link com.ixvodor.date_picker_view.R.attr#ixvodor__isShowDivider}
         attribute's value can be found in the {@link #PickerView} array.

         @attr ref com.ixvodor.date_picker_view.R.attr#ixvodor__isShowDivider */
        public static final int PickerView_ixvodor__isShowDivider = 4;
        /**
         <p>This symbol is the offset where the {@link com.ixvodor.date_picker_view.R.attr#ixvodor__itemsVisibleCount}
         attribute's value can be found in the {@link #PickerView} array.

         @attr ref com.ixvodor.date_picker_view.R.attr#ixvodor__itemsVisibleCount */
        public static final int PickerView_ixvodor__itemsVisibleCount = 5;
        /**
         <p>This symbol is the offset where the {@link com.ixvodor.date_picker_view.R.attr#ixvodor__lineSpace}
         attribute's value can be found in the {@link #PickerView} array.

         @attr ref com.ixvodor.date_picker_view.R.attr#ixvodor__lineSpace */
        public static final int PickerView_ixvodor__lineSpace = 6;
        /**
         <p>This symbol is the offset where the {@link com.ixvodor.date_picker_view.R.attr#ixvodor__outerTextColor}
         attribute's value can be found in the {@link #PickerView} array.

         @attr ref com.ixvodor.date_picker_view.R.attr#ixvodor__outerTextColor */
        public static final int PickerView_ixvodor__outerTextColor = 7;
        /**
         <p>This symbol is the offset where the {@link com.ixvodor.date_picker_view.R.attr#ixvodor__scaleX}
         attribute's value can be found in the {@link #PickerView} array.

         @attr ref com.ixvodor.date_picker_view.R.attr#ixvodor__scaleX */
        public static final int PickerView_ixvodor__scaleX = 8;
        /**
         <p>This symbol is the offset where the {@link com.ixvodor.date_picker_view.R.attr#ixvodor__textSize}
         attribute's value can be found in the {@link #PickerView} array.

         @attr ref com.ixvodor.date_picker_view.R.attr#ixvodor__textSize */
        public static final int PickerView_ixvodor__textSize = 9;

        private styleable() {}
    }
}
