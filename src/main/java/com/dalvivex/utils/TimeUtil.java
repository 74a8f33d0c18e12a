/*
 * Formats millisecond durations and epoch timestamps into display strings: remaining-time labels,
 * clock-style durations, date patterns and relative "ago" text. Every date pattern goes through
 * getFormatDate, which builds a fresh SimpleDateFormat on each call, so no formatter is shared
 * between calls.
 */
package com.dalvivex.utils;

import android.annotation.SuppressLint;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeUtil {
    public static final String MMSS = "mm:ss";

    /**
     * 获取剩余时间的时和分
     *
     * @param l 毫秒
     * @return
     */
    public static String getFormatRemainTime(long l) {
        // Converts to whole seconds, then splits them into hours and leftover minutes, dropping
        // the seconds. For 5,400,000 ms: 5400 s, hour 1, min 30, giving "1时30分". With no hour and
        // under one minute left it still shows "1分", never an empty string.
        long cutLong = l / 1000;
        int hour = (int) cutLong / 3600;
        int min = (int) (cutLong - hour * 60 * 60) / 60;
        return (hour > 0 ? (hour + "时") : "") +
                (min > 0 ? (min + "分") : (hour > 0 ? "" : "1分"));
    }

    /**
     * 获取剩余的时间
     *
     * @param l 时间 毫秒
     * @return 返回毫秒值
     */
    public static long getRemainTime(long l) {
        return l - System.currentTimeMillis();
    }

    /**
     * 获取当前时间的格式化字符串
     *
     * @return
     */
    @SuppressLint("SimpleDateFormat")
    public static String getFormatCurrentTime() {

        return getFormatDate(new Date(), "yyyy-MM-dd  HH:mm:ss");

    }

    /**
     * 将时间转化为规定的时间格式
     *
     * @param timestamp
     * @param format    example:"yyyy/MM/dd"
     * @return
     */
    public static String getTimeWithFormat(long timestamp, String format) {
        return getFormatDate(new Date(timestamp), format);
    }

    public static String getFormatDate(Date date, String formatString) {
        SimpleDateFormat format = new SimpleDateFormat(formatString);
        return format.format(date);
    }

    /**
     * Returns a relative description of the given timestamp compared to now.
     */
    public static String millisecs2DateString(long timestamp) {
        long nowLong = System.currentTimeMillis();
        // A future timestamp gives negative seconds and lands in the first branch. 7,200 s gives
        // "2小时前". A day or more falls back to an absolute month-day time.
        long seconds = (nowLong - timestamp) / 1000;
        if (seconds <= 60) {
            return "刚刚";
        } else if (seconds < 60 * 60) {
            //分钟前
            return (int) (seconds / 60) + "分钟前";
        } else if (seconds < 60 * 60 * 24) {
            //小时前
            return (int) (seconds / 3600) + "小时前";
        } else {
            return getFormatDate(new Date(timestamp), "MMM-dd HH:mm");
        }

    }

    public static boolean haveTimeGap(long lastTime, long time) {
        // True only when the later time exceeds the earlier one by more than 120,000 ms; a gap of
        // exactly two minutes returns false.
        int gap = 2 * 60 * 1000;
        if (time - lastTime > gap)
            return true;
        return false;
    }

    /**
     * 首页卡片制造活动结束时间
     *
     * @param time
     * @return
     */
    public static String getHomeCardSaleTime(long time) {
        // Hours are padded to at least two digits and may exceed 23; only the sub-hour remainder
        // goes to the mm:ss pattern. For 3,725,000 ms: hour 1 prints "01", and the remaining
        // 125,000 ms are formatted for the rest.
        long secondTime = time / 1000;// 总共秒数
        int hour = (int) secondTime / 3600;//小时数
        DecimalFormat df = new DecimalFormat("00");
        String hourstr = df.format(hour);
        return hourstr + ":" + getTimeWithFormat(time - 3600L * 1000 * hour, MMSS);
    }

    /**
     * 将毫秒时长转换为类似01:00的格式
     *
     * @param length
     * @return 01:00
     */
    public static String lengthTime(long length) {
        long time = length / 1000;
        long minute = time / 60;
        long second = time % 60;
        // The modulo discards whole hours, so 3,725,000 ms (62 min 5 s) prints "02:05".
        minute %= 60;
        return String.format("%02d:%02d", minute, second);
    }

}
