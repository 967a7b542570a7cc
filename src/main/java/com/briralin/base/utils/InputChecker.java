/*
 * Both checks reject null and use String.matches, so the whole string must fit the pattern and
 * stray spaces fail.
 */
package com.briralin.base.utils;

/**
 * 输入格式检查
 */
public class InputChecker {

    /**
     * 11位手机号码
     */
    public static boolean isMobile(String phone) {
        return phone != null && phone.matches("1[3-9]\\d{9}");
    }

    /**
     * 15位或18位身份证号码(18位末位可为X)
     */
    public static boolean isIdentificationCard(String id) {
        return id != null && id.matches("\\d{15}|\\d{17}[\\dXx]");
    }
}
