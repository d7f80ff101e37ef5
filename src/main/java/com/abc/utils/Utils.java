/*
 * Validates mobile numbers by pattern; null returns false.
 */
package com.abc.utils;

public class Utils {

    //手机号码：1开头的11位数字
    public static boolean isMobileNO(String mobiles) {
        // 13800000001 matches; 12800000000 fails on the second digit.
        return mobiles != null && mobiles.matches("1[3-9]\\d{9}");
    }
}
