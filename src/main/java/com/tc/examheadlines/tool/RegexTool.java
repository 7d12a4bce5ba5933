package com.tc.examheadlines.tool;

import java.util.regex.Pattern;

/**
 * 正则校验
 */
public class RegexTool {
    /** 11 digits: 1, then 3-9, then nine more. */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    private RegexTool() {
    }

    /** Whether the text is a mainland China mobile number; null is not. */
    public static boolean isMobile(String mobile) {
        return mobile != null && MOBILE.matcher(mobile).matches();
    }
}
