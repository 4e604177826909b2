/*
 * Keeps a fixed table of font sizes and answers lookups on it: by exact size or name, by nearest
 * size or pixel value, and stepping to the next larger or smaller size. The constructor builds the
 * table once in initialize. That fills the array scanned by the exact lookups and a size-sorted
 * copy used by the nearest and stepping methods, and caches the smallest and largest entries. The
 * nearest lookups find the closest value by binary search, then map it back to an entry through
 * the exact size lookup. Under a Chinese default locale, and when the instance is not the
 * international edition, the exact lookup may also match on pixels.
 */
package com.ixvodor.views_editor_layout.utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public class FontSizeManager {
    /**
     * Filled from the ends of the sorted list in initialize: 18 for the minimum and 150 for the
     * maximum, for both size and pixels.
     */
    private float minFontSize = 0;//最小字号
    private float minFontPixel = 0;//最小字号
    private float maxFontSize = 0;//最大字号
    private float maxFontPixel = 0;//最大字号
    /**
     * Zero means not yet read; the default getters fill these lazily from the entry at index 24.
     */
    private float defaultFontSize = 0;//默认字号
    private float defaultFontPixel = 0;//默认字号
    /**
     * Holds the same entries as mFontSizeParams, sorted ascending by size, which the binary search
     * and the stepping loops rely on.
     */
    private List<FontSizeParam> fontSizeSortList = new ArrayList<>();//字号管理集合(字号从小到大)

    /**
     * When true, getFontSizeParam matches only on size, even under a Chinese locale.
     */
    private boolean mIsInternationalEdition;

    public FontSizeManager(boolean isInternationalEdition) {
        mIsInternationalEdition = isInternationalEdition;
        // Field initializers run before this, so fontSizeSortList already exists when initialize
        // fills it.
        initialize();
    }

    public FontSizeManager() {
        this(false);
    }

    public float getMinFontSize() {
        return minFontSize;
    }

    public float getMinFontPixel() {
        return minFontPixel;
    }



    public float getMaxFontSize() {
        return maxFontSize;
    }

    public float getMaxFontPixel() {
        return maxFontPixel;
    }

    public float getDefaultFontSize() {
        // The table holds no zero size, so after the first read the cached value is kept.
        if(defaultFontSize==0){
            defaultFontSize = getDefaultFontSizeParam().getSize();
        }
        return defaultFontSize;
    }

    public float getDefaultFontPixel() {
        if(defaultFontPixel==0){
            defaultFontPixel = getDefaultFontSizeParam().getPixels();
        }
        return defaultFontPixel;
    }

    /**
     * 获取默认字号参数
     */
    public FontSizeParam getDefaultFontSizeParam() {
        // Entries start at 18 and step by one, so index 24 is size 42.
        return mFontSizeParams[24];
    }

    public FontSizeParam[] getFontSizeList(){
        // Returns the array itself, so changes made through it are seen by every lookup that scans
        // it.
        return mFontSizeParams;
    }

    public List<FontSizeParam> getFontSizeSortList(){
        return fontSizeSortList;
    }

    public FontSizeParam getFontSizeParamNearBySize(float size){
        // Collects sizes in the sorted list's ascending order, picks the closest with
        // getNearValueInArray and returns the entry of that size; 30.6 gives 31.
        List<Float> list = new ArrayList<>();
        for (FontSizeParam params : fontSizeSortList) {
            float paramsSize = params.getSize();
            if(!list.contains(size)){
                list.add(paramsSize);
            }
        }

        return getFontSizeParam( getNearValueInArray(list,size));
    }

    public FontSizeParam getFontSizeParamNearByPixel(float pixel){
        // Same as the size version, but on pixels; the closest pixel value is then looked up
        // through getFontSizeParam(float).
        List<Float> list = new ArrayList<>();
        for (FontSizeParam params : fontSizeSortList) {
            float paramsPixel = params.getPixels();
            if(!list.contains(pixel)){
                list.add(paramsPixel);
            }
        }

        return getFontSizeParam( getNearValueInArray(list,pixel));
    }

    /**
     * 根据字号大小获取字号参数
     */
    public FontSizeParam getFontSizeParam(float size) {
        // Index 10 is size 28, returned when nothing matches, so an unknown size such as 17.5
        // yields 28 rather than null.
        FontSizeParam mFontSizeParam = mFontSizeParams[10];
        for (FontSizeParam fontSizeParam : mFontSizeParams) {
            if(fontSizeParam.getSize() == size || (isChineseLanguage() && !mIsInternationalEdition && fontSizeParam.getPixels() == size)){ //中文模板还要根据 pixel 判断一下
                mFontSizeParam = fontSizeParam;
                break;
            }
        }
        return mFontSizeParam;
    }

    public FontSizeParam getFontSizeParam(String name) {
        // Same fallback to size 28; a null name matches nothing, since equals with null is false.
        FontSizeParam mFontSizeParam = mFontSizeParams[10];
        for (FontSizeParam fontSizeParam : mFontSizeParams) {
            if(fontSizeParam.getName().equals(name)){
                mFontSizeParam = fontSizeParam;
                break;
            }
        }
        return mFontSizeParam;
    }

    /**
     * 根据当前字号找出下一个字号(从小到大)
     * 当前字号最大则不再增加并且返回原字号
     */
    public FontSizeParam getNextFontSizeParam(FontSizeParam currentSize) {

        FontSizeParam result = null;
        // Any size at or above 150 comes back unchanged, even one not in the table.
        if (currentSize.getSize() >= getMaxFontSize()) {//如果已经达到最大字号则不再增加字号
            result = currentSize;
            return result;
        }

        // Stays -1 until the name matches, and no entry can be chosen while it is -1; a param
        // whose name is not in the list therefore ends at the maximum entry.
        int currentIndex = -1;
        for (int i = 0; i < fontSizeSortList.size(); i++) {
            // The current entry is found by name; the first later entry whose size is not below it
            // wins, so 30 gives 31.
            if (currentSize.getName().equals(fontSizeSortList.get(i).getName())) {
                currentIndex = i;
            } else if (currentSize.getSize() <= fontSizeSortList.get(i).getSize()) {//如果有递增的数据并且索引大于当前索引
                if ((i > currentIndex) && (currentIndex != -1)) {
                    result = fontSizeSortList.get(i);
                    break;
                }
            }
        }

        if (result == null) {//如果从字号集合中找不到相应的比当前字号大的字号则取字号集合的最大字号值
            result = getFontSizeParam(maxFontSize);
        }
        return result;
    }

    /**
     * 根据当前字号找出上一个字号(从小到大)
     * 当前字号最小则不再减小并且返回原字号
     */
    public FontSizeParam getLastFontSizeParam(FontSizeParam currentSize) {

        FontSizeParam result = null;
        // At or below the minimum of 18, the argument comes back unchanged.
        if (currentSize.getSize() <= getMinFontSize()) {//如果已经达到最小字号则不再减小字号
            result = currentSize;
            return result;
        }

        int currentIndex = -1;
        // Walks from the largest entry downward; after the current entry is found by name, the
        // first lower entry whose size does not exceed it is returned, so 30 gives 29.
        for (int i = fontSizeSortList.size() - 1; i < fontSizeSortList.size(); i--) {
            if (currentSize.getName().equals(fontSizeSortList.get(i).getName())) {
                currentIndex = i;
            } else if (currentSize.getSize() >= fontSizeSortList.get(i).getSize()) {//如果有递减的数据并且索引小于当前索引
                if ((i < currentIndex)) {
                    result = fontSizeSortList.get(i);
                    break;
                }
            }
        }

        if (result == null) {//如果从字号集合中找不到相应的比当前字号小的字号则取字号集合的最小字号值
            result = getFontSizeParam(minFontSize);
        }
        return result;
    }
    /**
     * 字号参数
     *
     */
    public static class FontSizeParam {
        private float pixels;

        private float size;

        private String name;

        /**
         * Constructor and setters are private, so entries are made only by fontSizeList, and only
         * FontSizeManager can change them.
         */
        private FontSizeParam(float size,float pixels, String name) {
            this.pixels = pixels;
            this.size = size;
            this.name = name;
        }

        public float getSize() {
            return size;
        }

        private void setSize(float size) {
            this.size = size;
        }

        public float getPixels() {
            return pixels;
        }

        private void setPixels(float pixels) {
            this.pixels = pixels;
        }

        public String getName() {
            return name;
        }

        private void setName(String name) {
            this.name = name;
        }
    }

    /**
     * Null until initialize runs; the exact lookups scan it in table order.
     */
    private FontSizeParam[] mFontSizeParams;
    /**
     * 初始化字号设置
     */
    private FontSizeParam[] fontSizeList() {
        List<FontSizeParam> sizeParamsList = new ArrayList<>();
        // Builds 133 entries with sizes 18 to 150; each has pixels equal to its size and the size
        // as its name, e.g. 18, 18, "18".
        for (int i = 8; i <= 140; i++) {
            sizeParamsList.add(new FontSizeParam(i + 10, i + 10, String.valueOf(i + 10)));
        }
        return sizeParamsList.toArray(new FontSizeParam[0]);
    }

    /**
     * 得到在数组中与所给定值最接近的数,其中数组是有序数组
     */
    private float getNearValueInArray(List<Float> array, float value) {

        // Binary search over an ascending list: the bounds close in until adjacent, then the
        // nearer one wins, and a tie goes to the lower. For 18, 19, 20 and 19.4 the bounds end at
        // 19 and 20, and 19 is returned.
        int maxindex, minindex, bindex;
        // An empty list returns the value itself; a single element is returned whatever the value.
        if(array==null||array.size()==0)
            return value;
        minindex = 0;
        maxindex = array.size() - 1;
        if (array.size() == 1)
            return array.get(0);

        bindex = (maxindex + minindex) / 2;

        while (maxindex - minindex > 1) {//循环退出：maxindex - minindex = 1
            if (value == array.get(bindex)) {
                return array.get(bindex);
            } else if (value < array.get(bindex)) {
                maxindex = bindex;
            }
            if (value > array.get(bindex)) {
                minindex = bindex;
            }

            bindex = (maxindex + minindex) / 2;
        }

        // Values outside the list end at an end: below the first element the lower bound stays 0,
        // and above the last the upper bound stays at the end.
        if ((array.get(maxindex) - value) < (value - array.get(minindex))) {
            return array.get(maxindex);
        }
        return array.get(minindex);
    }

    private void initialize() {
        //添加字号相关
        mFontSizeParams = fontSizeList();

        fontSizeSortList.addAll(Arrays.asList(mFontSizeParams));
        // Sorting by size is what keeps the sorted list ascending; the built table is already
        // ascending, so its order is unchanged.
        Collections.sort(fontSizeSortList, new Comparator<FontSizeManager.FontSizeParam>() {
            @Override
            public int compare(FontSizeManager.FontSizeParam o1, FontSizeManager.FontSizeParam o2) {
                return Float.compare(o1.getSize(),o2.getSize());
            }
        });

        // Relies on the sort above and on the table being non-empty.
        minFontPixel = fontSizeSortList.get(0).getPixels();
        minFontSize = fontSizeSortList.get(0).getSize();

        maxFontPixel = fontSizeSortList.get(fontSizeSortList.size()-1).getPixels();
        maxFontSize = fontSizeSortList.get(fontSizeSortList.size()-1).getSize();
    }

    /**
     * 判断中文语言
     * @return boolean
     */
    private boolean isChineseLanguage() {
        String mLanguage = getLanguageEnv();
        // Only the three composed tags count as Chinese; a bare zh, or zh with another country,
        // does not.
        if (mLanguage != null && (mLanguage.trim().equals("zh-CN") || mLanguage.trim().equals("zh-TW") || mLanguage.trim().equals("zh-HK"))) {
            return true;
        }
        return false;
    }

    /*
    将 langauge + country 组合成 langauge-Country 形式的项目工程语言
     */
    private String getLanguageEnv() {
        Locale l = Locale.getDefault();
        String language = l.getLanguage();
        // Lowercasing with Locale.US keeps the comparison independent of the default locale's
        // casing rules.
        String country = l.getCountry().toLowerCase(Locale.US);
        // Only these Chinese and Portuguese countries are composed; any other locale returns its
        // bare language code, such as en.
        if("zh".equals(language)) {
            if("cn".equals(country)) {
                language = "zh-CN";
            }else if("tw".equals(country)) {
                language = "zh-TW";
            }else if("hk".equals(country)) {
                language = "zh-HK";
            }
        }else if("pt".equals(language)){
            if("br".equals(country)){
                language = "pt-BR";
            }else if("pt".equals(country)){
                language = "pt-PT";
            }
        }
        return language;
    }
}
