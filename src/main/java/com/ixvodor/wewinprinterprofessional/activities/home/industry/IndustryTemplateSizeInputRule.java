/*
 * Checks typed size text against a pattern of digits with at most maxFractionDigits decimals, so
 * with 2, "12.34" and "." pass but "12.345" and "-1" fail.
 */
package com.ixvodor.wewinprinterprofessional.activities.home.industry;

/**
 * 行业模板尺寸输入过滤规则。
 * <p>
 * 校验输入是否为数字，且小数位不超过给定位数；空输入视为合法。
 */
final class IndustryTemplateSizeInputRule {

    private IndustryTemplateSizeInputRule() {
    }

    static boolean isValidDecimalInput(CharSequence source, int maxFractionDigits) {
        if (source == null || source.length() == 0) {
            return true;
        }
        return source.toString().matches("\\d*(\\.\\d{0," + maxFractionDigits + "})?");
    }
}
