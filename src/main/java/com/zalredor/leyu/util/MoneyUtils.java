package com.zalredor.leyu.util;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;

/**
 * 金额转换和格式化
 */
public class MoneyUtils {

    /**
     * 宽松解析：去掉千分位逗号和空白，空串或无法解析时为 0
     */
    public static double toDouble(String money) {
        if (TextUtils.isEmpty(money)) {
            return 0;
        }
        try {
            // Example: " 1,234.50 " becomes 1234.5, while "12abc" throws and yields 0.
            return Double.parseDouble(money.replace(",", "").trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * 带千分位，最多两位小数，如 "50000" 为 "50,000"，"1234.5" 为 "1,234.5"
     */
    public static String formatMoney(String money) {
        // A new DecimalFormat is made on each call, and extra decimals are rounded, e.g.
        // "1234.567" gives "1,234.57".
        return new DecimalFormat("#,##0.##").format(toDouble(money));
    }

    /**
     * 按 BigDecimal 的舍入方式保留 scale 位小数
     */
    public static double round(int scale, int roundingMode, double value) {
        // Going through String.valueOf starts from the shortest decimal text, so 2.675 with
        // ROUND_HALF_UP and scale 2 gives 2.68.
        return new BigDecimal(String.valueOf(value)).setScale(scale, roundingMode).doubleValue();
    }

    /**
     * 版本号文本转整数，空或无法解析时为 0
     */
    public static int parseVersion(String version) {
        if (TextUtils.isEmpty(version)) {
            return 0;
        }
        try {
            return Integer.parseInt(version.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
