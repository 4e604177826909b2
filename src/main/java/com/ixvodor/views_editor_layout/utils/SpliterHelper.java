/*
 * Splits text into units, where a unit is either one emoji sequence or one other code point, and
 * uses those units to wrap lines without cutting an emoji apart. getFullEmojiAt scans forward from
 * an index and groups a starting emoji component with the variation selectors, skin tones,
 * keycaps, ZWJ joins, flag pairs, tag characters and ZWNJ that follow it. extractAllEmojis walks a
 * string with that scanner. autoSplitEmoji wraps each newline-separated line to a width measured
 * through CommonUtils, and isSingleFullEmoji checks whether one sequence covers a whole string.
 * All methods are static and share no state.
 */
package com.ixvodor.views_editor_layout.utils;

import android.graphics.Paint;
import android.text.TextUtils;

import com.ixvodor.views_editor_layout.views.child_view.text_view.CustomTextAttribute;

import java.util.ArrayList;
import java.util.List;

public class SpliterHelper {

    /**
     * 提取字符串中的所有emoji表情
     * @param str 输入字符串
     * @return emoji列表
     */
    public static List<String> extractAllEmojis(String str) {
        // Despite its name, the list holds every unit of the string, not only emoji, so joining it
        // gives back str. For example, "a👍🏻" gives ["a", "👍🏻"]. Null or empty input returns an
        // empty list.
        List<String> emojis = new ArrayList<>();
        if (TextUtils.isEmpty(str)) return emojis;

        int index = 0;
        while (index < str.length()) {
            EmojiResult result = getFullEmojiAt(str, index);
            if (result.isEmoji()) {
                emojis.add(result.getEmoji());
                // Advances by the UTF-16 length of the matched text, so surrogate pairs and joined
                // sequences are consumed whole.
                index += result.getEmoji().length();
            } else {
                // 处理非emoji字符（包括普通字符）
                int charLen = Character.charCount(str.codePointAt(index));
                // codePointAt and charCount keep a surrogate pair together, so a supplementary
                // character outside the emoji ranges is not split in half.
                emojis.add(str.substring(index, index + charLen));
                index += charLen;
            }
        }
        return emojis;
    }

    // =============== 核心检测逻辑 ===============

    private static class EmojiResult {
        /**
         * isEmoji tells whether a sequence was recognised, and emoji holds the matched substring,
         * which is null whenever nothing could start a sequence.
         */
        private final boolean isEmoji;
        private final String emoji;
        private final int length;

        public EmojiResult(boolean isEmoji, String emoji, int length) {
            this.isEmoji = isEmoji;
            this.emoji = emoji;
            this.length = length;
        }

        public boolean isEmoji() {
            return isEmoji;
        }

        public String getEmoji() {
            return emoji;
        }
    }

    /**
     * 获取指定位置的完整emoji
     */
    private static EmojiResult getFullEmojiAt(String str, int index) {
        // An out-of-range index or empty input yields a non-match with a null emoji, so callers
        // check isEmoji before calling getEmoji.
        if (TextUtils.isEmpty(str) || index < 0 || index >= str.length()) {
            return new EmojiResult(false, null, 0);
        }

        int start = index;
        int codePoint = str.codePointAt(index);


        // 1. 检查当前码位是否是emoji的组成部分
        if (!isEmojiComponent(codePoint)) {
            // A code point that is not a base, modifier or regional indicator starts no sequence;
            // a Latin letter is one example.
            return new EmojiResult(false, null, 0);
        }

        // 2. 处理变体选择器
        int end = index + Character.charCount(codePoint);
        // This starts as true because the first code point passed the component check, so a lone
        // component such as U+2600 with nothing joined to it still counts as a one-code-point
        // emoji.
        boolean isEmoji = isEmojiComponent(codePoint);

        // '#', '*' and digits match only as keycaps, meaning U+FE0F followed by any further
        // component such as U+20E3. For example, "1" U+FE0F U+20E3 becomes one three-char unit,
        // while a lone "1" or "12" is not an emoji. This path returns at once and absorbs no later
        // modifiers or ZWJ joins.
        if(isAsciiSymbol(codePoint)){
            // 处理 #、* 和数字 + U+FE0F + emoji 组件（如 U+20E3）的组合

            // 2. 检测变体选择器 U+FE0F
            if (end >= str.length()){return new EmojiResult(false, null, 0);}
            int nextCodePoint = str.codePointAt(end);
            int componentStart;
            if (nextCodePoint == 0xFE0F) {
                componentStart = end + Character.charCount(nextCodePoint);
            }else {return new EmojiResult(false, null, 0);}

            // 3. 检测后续的 emoji 组件（如键帽组合字符 U+20E3）
            if (componentStart >= str.length()){return new EmojiResult(false, null, 0);}
            nextCodePoint = str.codePointAt(componentStart);
            if (isEmojiComponent(nextCodePoint)) {
                end = componentStart + Character.charCount(nextCodePoint);
                isEmoji = true;
            }else {isEmoji = false;}
            return new EmojiResult(isEmoji, str.substring(start, end), 0);
        }

        // 3. 遍历计算emoji范围
        while (end < str.length()) {
            // 获取当前码位
            int nextCodePoint = str.codePointAt(end);
            int nextLen = Character.charCount(nextCodePoint);

            // 1. 允许的修饰组件
            if (isEmojiModifier(nextCodePoint)) {
                // VS16, skin tones and keycap are absorbed into the current emoji.
                end += nextLen;
                // A modifier after any component extends the match, so "👍" followed by a skin tone
                // becomes one four-char unit.
                isEmoji = true;
                continue;
            }

            // 2. ZWJ 处理
            if (nextCodePoint == 0x200D) {
                int zwjEnd = end + nextLen;
                // If the ZWJ is last, or is followed by a non-component, end still points at the
                // ZWJ. It is left out of the match and becomes its own unit in extractAllEmojis.
                if (zwjEnd >= str.length()) break;

                int nextEmojiCodePoint = str.codePointAt(zwjEnd);
                int nextEmojiLen = Character.charCount(nextEmojiCodePoint);
                if (isEmojiComponent(nextEmojiCodePoint)) {
                    // For example, man U+1F468, ZWJ and laptop U+1F4BB join into one unit of 2 + 1
                    // + 2 = 5 chars.
                    end = zwjEnd + nextEmojiLen;
                    isEmoji = true;
                    continue;
                } else {
                    break;
                }
            }

            // 3. 旗帜（两个区域指示符）、标签字符（U+E0020~U+E007F）及 ZWNJ
            boolean isFlagPair = isRegionalIndicator(codePoint) && isRegionalIndicator(nextCodePoint)
                    && end - start < 4;
            // The flag check compares against the first code point and uses end - start < 4. After
            // one 2-char indicator, end - start is 2, so the second indicator is absorbed. After
            // that it is 4, so "🇨🇳🇺🇸" splits into two flags.
            boolean isTag = nextCodePoint >= 0xE0020 && nextCodePoint <= 0xE007F;
            // Tag characters and ZWNJ are appended to whatever precedes them, without being
            // checked against the first code point.
            if (isFlagPair || isTag || nextCodePoint == 0x200C) {
                end += nextLen;
                isEmoji = true;
                continue;
            }
            // Any other code point ends the sequence, for example a letter after an emoji.
            break;
        }

        // 返回结果
        String emoji = str.substring(start, end);
        return new EmojiResult(isEmoji, emoji, end);
    }


    /**
     * A component is anything that can start a sequence. Of the modifiers, only U+FE0F is not also
     * a base, because skin tones and U+20E3 already fall in the base ranges.
     */
    private static boolean isEmojiComponent(int codePoint) {
        return isEmojiBase(codePoint) ||
                isEmojiModifier(codePoint) ||
                isRegionalIndicator(codePoint);
    }

    /**
     * 将输入字符串按指定宽度自动分割成多行
     *
     * @param str           输入字符串，可包含换行符
     * @param isVertical    是否为垂直文字模式
     * @param textPaint     文本绘制工具，用于测量文字宽度
     * @param maxTextWidth  单行最大宽度限制（像素）
     * @param textAttribute 文本属性配置对象，包含字体设置等
     * @return 分割后的字符串列表
     * @implNote 函数核心逻辑：
     * <ul>
     *          <li>1. 按换行符分割原始字符串
     *          <li>2. 宽度未超限的行直接保留
     *          <li>3. 超限的行按完整 emoji 或字符逐个拼接，超宽时换行
     * </ul>
     */
    public static List<String> autoSplitEmoji(String str, boolean isVertical, Paint textPaint, float maxTextWidth
            , CustomTextAttribute textAttribute) {
        if (textPaint == null) {
            // A missing paint is replaced with a new default Paint, so widths are then measured
            // with its default text size.
            textPaint = new Paint();
        }

        // 存储最终分割结果的列表
        List<String> resultList = new ArrayList<>();
        // 按（连续的）换行符分割原始字符串，保留末尾空串
        String[] strArr = str.split("\\n+", -1);

        // 遍历分割后的每一行
        for (String s : strArr) {
            // 检查当前行宽度是否小于最大限制
            if (CommonUtils.getPaintMeasureTextSize(s, isVertical, textPaint, textAttribute.isTextItalic(), textAttribute)[0] <= maxTextWidth + 1) {
                // Lines that fit within maxTextWidth plus one pixel of slack are kept whole.
                // Because the split collapses runs of newlines, "a\n\nb" yields only "a" and "b",
                // with no empty line between them.
                resultList.add(s);
                continue;
            }

            //使用 emoji 分割
            List<String> emojiList = extractAllEmojis(s);

            // 声明分割结果
            StringBuilder item = new StringBuilder("");
            // Units are appended one at a time and the growing line is re-measured after each one,
            // so an emoji sequence is never divided between lines.
            for (String emoji : emojiList) {
                //拼接当前 emoji 字符
                item.append(emoji);

                //尝试加上后续字符，检查是否超过最大宽度
                if (CommonUtils.getPaintMeasureTextSize(item.toString(), isVertical, textPaint, textAttribute.isTextItalic(), textAttribute)[0] > maxTextWidth) {
                    // 超宽则撤回最后添加的 emoji 字符
                    String fitting = item.substring(0, item.length() - emoji.length());
                    // On overflow, the text before the last unit is emitted and that unit starts
                    // the next line. For example, with room for "ab", "abc" emits "ab" and carries
                    // "c". Unlike the whole-line check, this comparison has no one-pixel slack.
                    if (!TextUtils.isEmpty(fitting)) {
                        resultList.add(fitting);
                        item = new StringBuilder(emoji);
                    } else {
                        // If nothing preceded the unit, the unit alone is wider than maxTextWidth,
                        // so it is emitted on a line of its own rather than dropped.
                        resultList.add(item.toString());
                        item = new StringBuilder();
                    }
                }
            }

            // 处理当前行的剩余内容
            if (item.length() > 0) {
                // The last partial line is emitted; an empty item left after the one-unit case
                // adds nothing.
                resultList.add(item.toString());
            }
        }
        return resultList;
    }

    /**
     * 判断字符串是否只有一个完整的emoji
     */
    public static boolean isSingleFullEmoji(String str) {
        // Null or empty input gives false.
        if (TextUtils.isEmpty(str)) return false;

        // 1. 检查整个字符串是否构成单个emoji
        EmojiResult singleResult = getFullEmojiAt(str, 0);
        // True only if the sequence found at index 0 covers the whole string: "👍🏻" and "☀" are
        // true, while "👍a" and "12" are false.
        if (singleResult.isEmoji() && singleResult.getEmoji().length() == str.length()) {
            return true;
        }

        return false;
    }


    // =============== Unicode 范围检测 ===============

    /**
     * 是否是常见的表示ASCII中普通符号（包括数字）
     */
    private static boolean isAsciiSymbol(int cp) {
        // Matches '#' (0x23), '*' (0x2A) and '0' to '9'; these are the only plain ASCII code
        // points treated as bases.
        return cp == 0x23 || cp == 0x2A || (cp >= 0x30 && cp <= 0x39);
    }

    /**
     * 是否为emoji基础字符
     */
    private static boolean isEmojiBase(int cp) {
        // 1. 核心表情区域
        if (cp >= 0x1F300 && cp <= 0x1FFFF) return true;      // 补充平面表情符号
        // These ranges overlap. 0x2070..0x2BFF already contains 0x2600..0x27BF and U+2122; of
        // general punctuation only U+203C and U+2049 count as a base.
        if (cp >= 0x2600 && cp <= 0x27BF) return true;        // 杂项符号
        if (cp == 0x203C || cp == 0x2049) return true;        // 标点中的表情
        if (cp >= 0x2070 && cp <= 0x2BFF) return true;        // 箭头及其他符号
        if (cp >= 0x1F200 && cp <= 0x1F2FF) return true;      // 补充符号
        if (cp >= 0x1F000 && cp <= 0x1F02F) return true;      // 麻将
        if (cp >= 0x1F030 && cp <= 0x1F09F) return true;      // 骨牌
        if (cp >= 0x1F100 && cp <= 0x1F1FF) return true;      // 补充符号

        // 2. ASCII常见符号
        if (isAsciiSymbol(cp)) return true;

        // 3. 常见特殊符号
        return cp == 0x00A9 ||                 // ©
                cp == 0x00AE ||                 // ®
                cp == 0x2122;                   // ™
    }

    /**
     * Skin tones also fall within isEmojiBase, so they can start a sequence as well.
     */
    private static boolean isEmojiModifier(int cp) {
        return cp == 0xFE0F ||                 // 变体选择器 VS16
                (cp >= 0x1F3FB && cp <= 0x1F3FF) || // 肤色修饰符
                cp == 0x20E3;                   // 键帽组合字符
    }

    private static boolean isRegionalIndicator(int cp) {
        // These are the 26 regional indicator letters, and getFullEmojiAt pairs two adjacent ones
        // into a flag.
        return cp >= 0x1F1E6 && cp <= 0x1F1FF;
    }
}
