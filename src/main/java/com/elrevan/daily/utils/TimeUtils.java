/*
 * Converts between date strings, epoch timestamps and display text. formatYMD, formatYMDHMS and
 * getTimeDisplay take seconds and multiply by 1000, while the other timestamp methods take
 * milliseconds, so callers must match the unit. Each call creates its own SimpleDateFormat in the
 * default time zone, except getShowTime, which uses UTC to render a duration. The relative text in
 * both format overloads comes from the toSeconds to toYears chain of integer divisions. Parse
 * failures are printed and mostly fall back to the current time rather than throwing.
 */
package com.elrevan.daily.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class TimeUtils {

    private static final String ONE_SECOND_AGO = "秒前";
    private static final String ONE_MINUTE_AGO = "分钟前";
    private static final String ONE_HOUR_AGO = "小时前";
    private static final String ONE_DAY_AGO = "天前";
    private static final String ONE_MONTH_AGO = "月前";
    private static final String ONE_YEAR_AGO = "年前";

    /**
     * Durations in milliseconds. ONE_WEEK only sets the month threshold in format, where 12 * 4
     * weeks is 336 days.
     */
    private static final long ONE_MINUTE = 60 * 1000;
    private static final long ONE_HOUR = 60 * ONE_MINUTE;
    private static final long ONE_DAY = 24 * ONE_HOUR;
    private static final long ONE_WEEK = 7 * ONE_DAY;
    private static final long ONE_SECOND = 1000;

    /**
     * 根据yyyyMMdd格式日期字符串返回该日期是一个星期的周几
     *
     * @param strDate
     * @return
     */
    public static int getWeek(String strDate) {
        // On a parse failure the Calendar keeps the current time, so today's weekday is returned;
        // results follow Calendar.DAY_OF_WEEK, Sunday 1 through Saturday 7.
        SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd");
        Calendar c = Calendar.getInstance();
        try {
            Date dateTime = (Date) df.parse(strDate);//添加的日期，
            c.setTime(dateTime);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return c.get(Calendar.DAY_OF_WEEK);
    }

    /**
     * 根据yyyy-MM-dd格式日期字符串返回该日期是一个星期的周几
     *
     * @param strDate
     * @return
     */
    public static int getWeekNew(String strDate) {
        // Same as getWeek but for dashed dates, with the same fallback to today's weekday.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        Calendar c = Calendar.getInstance();
        try {
            Date dateTime = (Date) df.parse(strDate);//添加的日期，
            c.setTime(dateTime);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return c.get(Calendar.DAY_OF_WEEK);
    }

    /**
     * 将yyyy-MM-dd格式日期转成毫秒数，解析失败时返回当前时间
     *
     * @param date
     * @return
     */
    public static long getTimeMillis(String date) {
        // Starts from the current time so that a failed parse returns it. Because the return sits
        // in finally, a runtime exception, such as a NullPointerException for a null date, is also
        // discarded and the current time returned.
        long result = System.currentTimeMillis();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        try {
            result = simpleDateFormat.parse(date).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        } finally {
            return result;
        }
    }

    public static String getFormatNumTime(String time) {
        if (!CheckUtils.isEmptyStr(time)) {
            // The string must hold a millisecond count, since a non-numeric value makes
            // Long.valueOf throw NumberFormatException; the pattern puts two spaces between the
            // date and the time.
            Long timeLong = Long.valueOf(time);
            Date date = new Date(timeLong * 1l);
            return new SimpleDateFormat("yyyy-MM-dd  HH:mm").format(date);
        } else {
            return "";
        }
    }

    public static String getFormatNumTimeYMD(String time) {
        if (!CheckUtils.isEmptyStr(time)) {
            Long timeLong = Long.valueOf(time);
            Date date = new Date(timeLong);
            return new SimpleDateFormat("yyyy-MM-dd").format(date);
        } else {
            return "";
        }
    }

    public static String getFormatNumTimeYMD(Long time) {
        if (time == null) return "";
        Date date = new Date(time);
        return new SimpleDateFormat("yyyy-MM-dd").format(date);

    }

    /**
     * A null date and any formatting exception both yield "".
     */
    public static String getFormatNumTime(Date d) {
        String dformat = "";
        try {
            if (d != null) {
                dformat = new SimpleDateFormat("yyyy-MM-dd").format(d);
            }
        } catch (Exception e) {
        }
        return dformat;
    }

    public static String getPreDate(String date) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Calendar c = Calendar.getInstance();
        try {
            Date dateTime = (Date) simpleDateFormat.parse(date);//添加的日期，
            c.setTime(dateTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Calendar.add rolls back across month and year boundaries, so the first of a month gives
        // the last day of the previous one; an unparseable input steps back from now and yields
        // yesterday.
        c.add(Calendar.DATE, -1);
        return simpleDateFormat.format(c.getTime());
    }

    public static int[] getYear_Month_DayFromDateString(String strDate) {
        SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd");
        Calendar c = Calendar.getInstance();
        try {
            Date dateTime = (Date) df.parse(strDate);//添加的日期，
            c.setTime(dateTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        int[] result = new int[3];
        int year = c.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so January is stored as 0 in result[1]; after a parse
        // failure all three fields describe today.
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);
        result[0] = year;
        result[1] = month;
        result[2] = day;
        return result;
    }

    /**
     * 转换成这种格式：2019年09月12日
     *
     * @param timeStamps
     * @return
     */
    public static String formatYMD(long timeStamps) {
        // timeStamps is in seconds here, unlike formatYMD2, which takes milliseconds.
        return new SimpleDateFormat("yyyy年MM月dd日")
                .format(new Date(timeStamps * 1000));
    }

    /**
     * 转换成这种格式：2019.09.12
     *
     * @param timeStamps
     * @return
     */
    public static String formatYMD2(long timeStamps) {
        return new SimpleDateFormat("yyyy.MM.dd")
                .format(new Date(timeStamps));
    }

    /**
     * 转换成这种格式：2019-09-12 08:30:00（单位秒）
     *
     * @param timeStamps
     * @return
     */
    public static String formatYMDHMS(long timeStamps) {

        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                .format(new Date(timeStamps * 1000));
    }

    /**
     * 转换成这种格式：2019-09-12 08:30:00（单位毫秒）
     *
     * @param timeStamps
     * @return
     */
    public static String formatYMDHMS2(long timeStamps) {

        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                .format(new Date(timeStamps));
    }

    /**
     * Format date describe friendly.
     *
     * @param date raw date(detail time format).
     * @return friendly date describe
     */
    public static String format(final String date) {
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        Date d = null;
        try {
            d = df.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // A failed parse leaves d null, so the raw string is returned as is.
        if (d == null)
            return date;

        long delta = new Date().getTime() - d.getTime();
        // Buckets step at 1 minute, 45 minutes, 1 day, 2 days, 30 days and 336 days. Each count is
        // clamped to at least 1, which covers future dates (a negative delta shows "1秒前") and the
        // 45–59 minute band, where toHours is 0 and the text reads one hour. Example: 400 days
        // gives 13 months and so 1 year; 340 days gives 11 months and 0 years, shown as 1 year.
        if (delta < ONE_MINUTE) {
            long seconds = toSeconds(delta);
            return (seconds <= 0 ? 1 : seconds) + ONE_SECOND_AGO;
        } else if (delta < 45 * ONE_MINUTE) {
            long minutes = toMinutes(delta);
            return (minutes <= 0 ? 1 : minutes) + ONE_MINUTE_AGO;
        } else if (delta < ONE_DAY) {
            long hours = toHours(delta);
            return (hours <= 0 ? 1 : hours) + ONE_HOUR_AGO;
        } else if (delta < 2 * ONE_DAY) {
            return "昨天";
        } else if (delta < 30 * ONE_DAY) {
            long days = toDays(delta);
            return (days <= 0 ? 1 : days) + ONE_DAY_AGO;
        } else if (delta < 12 * 4 * ONE_WEEK) {
            long months = toMonths(delta);
            return (months <= 0 ? 1 : months) + ONE_MONTH_AGO;
        } else {
            long years = toYears(delta);
            return (years <= 0 ? 1 : years) + ONE_YEAR_AGO;
        }
    }

    public static String format(final long date) {
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Round-tripping through the pattern drops the milliseconds, so delta is measured from the
        // whole second; the bucketing below matches format(String).
        String str = df.format(new Date(date));

        Date d = null;
        try {
            d = df.parse(str);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (d == null)
            return str;


        long delta = new Date().getTime() - d.getTime();
        if (delta < ONE_MINUTE) {
            long seconds = toSeconds(delta);
            return (seconds <= 0 ? 1 : seconds) + ONE_SECOND_AGO;
        } else if (delta < 45 * ONE_MINUTE) {
            long minutes = toMinutes(delta);
            return (minutes <= 0 ? 1 : minutes) + ONE_MINUTE_AGO;
        } else if (delta < ONE_DAY) {
            long hours = toHours(delta);
            return (hours <= 0 ? 1 : hours) + ONE_HOUR_AGO;
        } else if (delta < 2 * ONE_DAY) {
            return "昨天";
        } else if (delta < 30 * ONE_DAY) {
            long days = toDays(delta);
            return (days <= 0 ? 1 : days) + ONE_DAY_AGO;
        } else if (delta < 12 * 4 * ONE_WEEK) {
            long months = toMonths(delta);
            return (months <= 0 ? 1 : months) + ONE_MONTH_AGO;
        } else {
            long years = toYears(delta);
            return (years <= 0 ? 1 : years) + ONE_YEAR_AGO;
        }
    }

    /**
     * Treats time as a duration in milliseconds: formatting in UTC makes the offset from the epoch
     * equal the elapsed time. Durations over 60 whole minutes show HH:mm:ss. Shorter ones use a
     * literal "00" for the hours, since digits are not pattern letters, so 90000 ms gives
     * "00:01:30".
     */
    public static String getShowTime(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        SimpleDateFormat df = null;
        if (time / 60000 > 60) {
            df = new SimpleDateFormat("HH:mm:ss");
        } else {
            df = new SimpleDateFormat("00:mm:ss");
        }
        df.setTimeZone(TimeZone.getTimeZone("UTC"));
        return df.format(calendar.getTime());
    }

    /**
     * issueTime is in seconds, and times are compared in whole minutes. Under 1 minute, which
     * includes future times, gives "刚刚"; under 60 minutes gives the count plus "分钟前". Older times
     * are matched by calendar day against today and against yesterday. The Chinese text in the
     * patterns is printed literally, because only ASCII letters are pattern letters in
     * SimpleDateFormat.
     */
    public static String getTimeDisplay(long issueTime) {
        /*当前日期*/
        Calendar nowDate = Calendar.getInstance();
        nowDate.setTimeInMillis(System.currentTimeMillis());
        Calendar inTime = Calendar.getInstance();
        inTime.setTimeInMillis(issueTime * 1000);
        Calendar oneday = Calendar.getInstance();
        // Yesterday is the calendar day of the instant 24 hours before now; day, month and year
        // are compared separately so that the same day number in another month or year does not
        // match.
        oneday.setTimeInMillis(System.currentTimeMillis() - 24 * 3600 * 1000);

        // Minutes since the epoch stay within int range for present-day times, so these casts do
        // not overflow.
        int now = (int) (nowDate.getTimeInMillis() / 1000 / 60);
        int in = (int) (inTime.getTimeInMillis() / 1000 / 60);
        int delta = now - in;

        //在一小时以内
        if (delta < 1) {
            return "刚刚";
        } else if (delta < 60) {
            return delta + "分钟前";
        } else {    //大于一个小时显示具体时间
            int nowDay = nowDate.get(Calendar.DAY_OF_MONTH);
            int indDay = inTime.get(Calendar.DAY_OF_MONTH);
            int inOneday = oneday.get(Calendar.DAY_OF_MONTH);

            int nowMonth = nowDate.get(Calendar.MONTH);
            int indMonth = inTime.get(Calendar.MONTH);
            int inOneMonth = oneday.get(Calendar.MONTH);

            int nowYear = nowDate.get(Calendar.YEAR);
            int indYear = inTime.get(Calendar.YEAR);
            int inOneYear = oneday.get(Calendar.YEAR);
            if (nowDay == indDay && nowMonth == indMonth && nowYear == indYear) {
                SimpleDateFormat sdf1 = new SimpleDateFormat("今天HH:mm");
                return sdf1.format(inTime.getTimeInMillis());
            } else if (inOneday == indDay && inOneMonth == indMonth && inOneYear == indYear) {

                SimpleDateFormat sdf1 = new SimpleDateFormat("昨天HH:mm");
                return sdf1.format(inTime.getTimeInMillis());
            } else {
                SimpleDateFormat sdf1 = new SimpleDateFormat("MM月dd日HH:mm");
                return sdf1.format(inTime.getTimeInMillis());
            }
        }
    }

    /**
     * Each helper truncates through integer division of the one before, so a month is 30 days and
     * a year 360 days; 59999 ms gives 59 seconds and 0 minutes.
     */
    private static long toSeconds(final long date) {
        return date / 1000L;
    }

    private static long toMinutes(final long date) {
        return toSeconds(date) / 60L;
    }

    private static long toHours(final long date) {
        return toMinutes(date) / 60L;
    }

    private static long toDays(final long date) {
        return toHours(date) / 24L;
    }

    private static long toMonths(final long date) {
        return toDays(date) / 30L;
    }

    private static long toYears(final long date) {
        return toMonths(date) / 12L;
    }


    /**
     * 格式化时间 单位毫秒数
     *
     * @param duration
     * @return
     */
    public static String toTime(int duration) {
        // Milliseconds are truncated to whole seconds before splitting. 3725000 gives 3725 s, that
        // is 1 h 2 min 5 s, and "01:02:05"; 65000 gives "01:05" with no hour field.
        duration = duration / 1000;
        int h = duration / 3600;
        int m = duration % 3600 / 60;
        int s = duration % 60;

        if (h > 0) {
            return String.format("%02d:%02d:%02d", h, m, s);
        } else {
            return String.format("%02d:%02d", m, s);
        }
    }


    /**
     * 格式化时间 单位秒
     *
     * @param duration
     * @return
     */
    public static String sec2Time(int duration) {
        // Same split as toTime, with the input already in seconds.
        int h = duration / 3600;
        int m = duration % 3600 / 60;
        int s = duration % 60;

        if (h > 0) {
            return String.format("%02d:%02d:%02d", h, m, s);
        } else {
            return String.format("%02d:%02d", m, s);
        }
    }

    /**
     * 获取音频播放数据
     *
     * @return
     */
    public static String getAudioTime(String duration) {
        if (CheckUtils.isEmptyStr(duration)) return "";
        String regulationDuration = "";
        // Input without ":" returns "". Parts are weighted from the left by 60^(2 - i), so the
        // first counts ×3600, the second ×60 and the third ×1. "01:02:03" thus gives 3723 seconds,
        // and sec2Time turns that back into "01:02:03". Dropping one leading zero does not change
        // the parsed number.
        if (duration.contains(":")) {
            String[] t = duration.split(":");
            int allSec = 0;
            for (int i = 0; i < t.length; i++) {
                String valTemp;
                if (t[i].startsWith("0") && t[i].length() > 1) {
                    valTemp = t[i].substring(1, t[i].length());
                } else {
                    valTemp = t[i];
                }
                allSec = allSec + new Double(Math.pow(60,
                        2 - i)).intValue()
                        * Integer.parseInt(valTemp);
            }
            regulationDuration = sec2Time(allSec);
        }
        return regulationDuration;
    }

    /**
     * 获取当前系统年份
     *
     * @return
     */
    public static String getSysYear() {
        return String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
    }

    /**
     * 截取时间字符串的前10位（日期部分）
     *
     * @param saveTime
     * @return
     */
    public static String getTimeStr(String saveTime) {
        String timeStr = "";
        if (TextUtils.isEmpty(saveTime)) {
            return timeStr;
        }

        // Strings shorter than ten characters come back whole.
        if (saveTime.length() >= 10) {
            timeStr = saveTime.substring(0, 10);
        } else {
            timeStr = saveTime.substring(0, saveTime.length());
        }
        return timeStr;
    }

    /**
     * 转换成这种格式：09-12
     *
     * @param timeStamps
     * @return
     */
    public static String getFormatTimestampToMD(Long timeStamps) {
        // Takes milliseconds and formats them as month-day in the default time zone.
        if (timeStamps == null) return "";
        Date date = new Date(timeStamps);
        return new SimpleDateFormat("MM-dd").format(date);
    }
}
