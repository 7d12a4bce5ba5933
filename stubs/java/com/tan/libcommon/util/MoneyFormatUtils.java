// Stand-in for libcommon's MoneyFormatUtils (com.tan.libcommon.util): amounts as text, rounded half up.
package com.tan.libcommon.util;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;

public class MoneyFormatUtils {
    /** The amount rounded to a whole number, e.g. 89.5 gives "90". */
    public static String format2Int(double amount) {
        DecimalFormat format = new DecimalFormat("0");
        format.setRoundingMode(RoundingMode.HALF_UP);
        return format.format(amount);
    }

    /** The amount with two decimals, e.g. "3" gives "3.00", "0" gives "0.00". */
    public static String formatTwoDecimals(String amount) {
        DecimalFormat format = new DecimalFormat("0.00");
        format.setRoundingMode(RoundingMode.HALF_UP);
        return format.format(new BigDecimal(amount));
    }
}
