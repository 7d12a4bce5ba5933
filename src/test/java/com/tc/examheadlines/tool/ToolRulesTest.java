/*
 * Robolectric tests that call each helper directly and check its result. The cache test works on
 * the test application's real cache directory. It clears that directory first so sizes start from
 * zero, makes files of exact length with write(), and clears it again at the end. The money test
 * sets the input rule on a fresh EditText before any text goes in, then types by append so that
 * every piece passes through the rule.
 */
package com.tc.examheadlines.tool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Collections;
import java.util.List;

/** Rules the screens rest on: phone check, cache size text, amount input, dates and emptiness. */
@RunWith(RobolectricTestRunner.class)
public class ToolRulesTest {

    @Test
    public void mobileIsElevenDigitsStartingOneThreeToNine() {
        assertTrue(RegexTool.isMobile("13812345678"));
        assertTrue(RegexTool.isMobile("19912345678"));
        // A second digit of 2 fails, as do ten or twelve digits, a +86 prefix, empty text and
        // null.
        assertFalse(RegexTool.isMobile("12812345678"));
        assertFalse(RegexTool.isMobile("1381234567"));
        assertFalse(RegexTool.isMobile("138123456789"));
        assertFalse(RegexTool.isMobile("+8613812345678"));
        assertFalse(RegexTool.isMobile(""));
        assertFalse(RegexTool.isMobile(null));
    }

    @Test
    public void cacheSizeReadsZeroKWhenEmptyAndCountsFilesInKilobytes() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        DataCleanManager.clearAllCache(context);
        assertEquals("0K", DataCleanManager.getTotalCacheSize(context));

        File dir = new File(context.getCacheDir(), "img");
        // mkdirs returns true only if img did not exist, so this shows the earlier clear removed
        // subfolders and not only files.
        assertTrue(dir.mkdirs());
        write(new File(dir, "a"), 2048);
        write(new File(context.getCacheDir(), "b"), 1536);
        // 2048 + 1536 = 3584 bytes, and 3584 / 1024 = 3.5, so files in subfolders are counted and
        // the size is given in K with one decimal.
        assertEquals("3.5K", DataCleanManager.getTotalCacheSize(context));

        DataCleanManager.clearAllCache(context);
        assertEquals("0K", DataCleanManager.getTotalCacheSize(context));
        // Clearing empties the cache folder but leaves the folder itself in place.
        assertTrue(context.getCacheDir().isDirectory());
    }

    @Test
    public void moneyInputKeepsAtMostTwoDecimals() {
        EditText amount = new EditText(RuntimeEnvironment.getApplication());
        MoneyEditUtils.afterDotTwo(amount);
        amount.append("12.3");
        amount.append("4");
        assertEquals("12.34", amount.getText().toString());
        amount.append("5");
        amount.append(".");
        // A third decimal digit and a second dot are both refused, so the text stays 12.34.
        assertEquals("12.34", amount.getText().toString());

        amount.setText("");
        amount.append("abc");
        amount.append(".5");
        // The letters are dropped, and a leading dot is kept without a 0 placed before it.
        assertEquals(".5", amount.getText().toString());
    }

    @Test
    public void weekHasSevenDaysFromMondayAndTodayIsOneOfThem() {
        List<OtherTool.WeekDay> week = OtherTool.getWeekDay();
        assertEquals(7, week.size());
        assertEquals("周一", week.get(0).week);
        int today = 0;
        for (OtherTool.WeekDay day : week) {
            // Matching with equals works only because getWeekDay dates and getNowDate share one
            // format; exactly one match means the listed week contains today.
            if (day.date.equals(OtherTool.getNowDate())) {
                today++;
            }
        }
        assertEquals(1, today);
    }

    @Test
    public void emptyMeansNullBlankOrTheWordNull() {
        assertTrue(OtherTool.isEmpty(null));
        assertTrue(OtherTool.isEmpty(""));
        assertTrue(OtherTool.isEmpty("null"));
        // Only the literal word null counts as empty here, not other text such as 0.
        assertFalse(OtherTool.isEmpty("0"));
        assertTrue(OtherTool.isListEmpty(null));
        assertTrue(OtherTool.isListEmpty(Collections.emptyList()));
        assertFalse(OtherTool.isListEmpty(Collections.singletonList("a")));
    }

    private static void write(File file, int bytes) throws IOException {
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A new byte array is all zeros, so the file's length is exactly the given number of
            // bytes.
            out.write(new byte[bytes]);
        }
    }
}
