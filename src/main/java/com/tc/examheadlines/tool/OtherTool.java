package com.tc.examheadlines.tool;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * 常用工具：空值判断、列表配置、弹窗背景、本周日期
 */
public class OtherTool {
    /** Format shared by WeekDay.date and getNowDate, so the two compare as strings. */
    private static final String DATE_FORMAT = "MM-dd";
    private static final String[] WEEK = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};

    private OtherTool() {
    }

    /** A null or empty list is empty. */
    public static boolean isListEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }

    /** null, "" and the text "null" (a null the server spelled out) are empty. */
    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0 || "null".equals(s);
    }

    /** Text for a label: the value, or "未设置" when it is empty. */
    public static String emptyValue(String s) {
        return isEmpty(s) ? "未设置" : s;
    }

    /** Sets the layout manager; the caller sets the adapter. */
    public static void configRecyclerView(RecyclerView rv, RecyclerView.LayoutManager manager) {
        rv.setLayoutManager(manager);
    }

    /** Draws a divider of the given height (dp) and colour (e.g. "#CCCCCC") between rows. */
    public static void addItemDecoration(RecyclerView rv, float heightDp, String color) {
        GradientDrawable line = new GradientDrawable();
        line.setColor(Color.parseColor(color));
        line.setSize(1, Math.max(1, Math.round(heightDp * rv.getResources().getDisplayMetrics().density)));
        DividerItemDecoration decoration = new DividerItemDecoration(rv.getContext(), DividerItemDecoration.VERTICAL);
        decoration.setDrawable(line);
        rv.addItemDecoration(decoration);
    }

    /** Dims the activity's window behind a popup (0.5f) and restores it (1f). */
    public static void setBackgroundAlpha(float alpha, Activity activity) {
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = alpha;
        activity.getWindow().setAttributes(params);
    }

    public static void hideKeyboard(Activity activity, View view) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /** Seconds as "mm:ss", e.g. 75 -> "01:15". */
    public static String formatTime(int seconds) {
        return String.format(Locale.CHINA, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /** Today, in the same format as WeekDay.date. */
    public static String getNowDate() {
        return new SimpleDateFormat(DATE_FORMAT, Locale.CHINA).format(Calendar.getInstance().getTime());
    }

    /** The seven days of the current week, Monday first. */
    public static List<WeekDay> getWeekDay() {
        Calendar calendar = Calendar.getInstance();
        // Steps back to this week's Monday; Sunday belongs to the week that ends on it.
        int fromMonday = (calendar.get(Calendar.DAY_OF_WEEK) + 5) % 7;
        calendar.add(Calendar.DAY_OF_MONTH, -fromMonday);
        SimpleDateFormat format = new SimpleDateFormat(DATE_FORMAT, Locale.CHINA);
        List<WeekDay> days = new ArrayList<>();
        for (String week : WEEK) {
            days.add(new WeekDay(week, format.format(calendar.getTime())));
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        return days;
    }

    public static class WeekDay {
        public final String week;
        public final String date;

        WeekDay(String week, String date) {
            this.week = week;
            this.date = date;
        }
    }
}
