/*
 * Formats, parses and shifts date-times as strings, Date objects and epoch numbers, mostly in the
 * layout yyyy-MM-dd HH:mm:ss and the JVM default time zone. The current-time getters format a
 * fresh instant through the shared SimpleDateFormat constants. Arithmetic goes through Joda-Time:
 * string or Date input becomes epoch milliseconds, the Long overloads of addTime or minusTime
 * shift it, and the result is rendered back to yyyy-MM-dd HH:mm:ss. The *Date variants then parse
 * that string again with strToDate. Some parse failures are rethrown as the unchecked
 * BaseException, while others let Joda's IllegalArgumentException or a checked ParseException
 * through.
 */
package com.xy.common.util;

import com.xy.common.exception.BaseException;

import java.text.FieldPosition;
import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.joda.time.DateTime;
import org.joda.time.LocalDateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

/**
 * Holds only static members, so every method works on its arguments and the shared formatter
 * fields.
 */
public class DateUtils {

    /**
     * FORMAT is the layout GreaterOrEqual and Judge pass to the Joda-Time parser.
     */
    public final static String FORMAT = "yyyy-MM-dd HH:mm:ss";
    public final static String FORMAT_YMD = "yyyy-MM-dd";
    public final static String FORMAT_YMDHMS = "yyyyMMddHHmmss";
    /**
     * Shared formatter objects; each formats and parses under its own lock, so threads may share
     * them. FORMAT_5 and FORMAT_7 hold the same pattern, and FORMAT_1 is the one
     * getStdDate(String), differentDays, Format1To7 and formateDate parse with.
     */
    public static final SimpleDateFormat FORMAT_1 = new LockedFormat("yyyy-MM-dd HH:mm:ss");
    public static final SimpleDateFormat FORMAT_2 = new LockedFormat("yyyy-MM-dd");
    public static final SimpleDateFormat FORMAT_3 = new LockedFormat("yyyyMMdd");
    public static final SimpleDateFormat FORMAT_4 = new LockedFormat("yyyy/MM/dd HH:mm");
    public static final SimpleDateFormat FORMAT_5 = new LockedFormat("yyyyMMddHHmmss");
    public static final SimpleDateFormat FORMAT_6 = new LockedFormat("yyyyMMddHHmmssSSS");
    public static final SimpleDateFormat FORMAT_7 = new LockedFormat("yyyyMMddHHmmss");
    public static final SimpleDateFormat FORMAT_8 = new LockedFormat("yyMMdd");
    /**
     * A SimpleDateFormat whose format and parse hold the instance's lock, as its calendar is
     * shared state.
     */
    private static class LockedFormat extends SimpleDateFormat {
        LockedFormat(String pattern) {
            super(pattern);
        }

        @Override
        public synchronized StringBuffer format(Date date, StringBuffer toAppendTo, FieldPosition pos) {
            return super.format(date, toAppendTo, pos);
        }

        @Override
        public synchronized Date parse(String text, ParsePosition pos) {
            return super.parse(text, pos);
        }
    }

    /***
     * 获得上述系统时间日期字符串
     * 格式：yyyyMMdd */
    public static String getDate(){
        Date currentTime = new Date();
        // Gives the compact eight-digit date of the current instant in the default zone.
        return FORMAT_3.format(currentTime);
    }

    /***
     * 获得上述系统时间日期字符串
     * 格式：yyyy-MM-dd
     * @return
     */
    public static String getStdDate(){
        Date currentTime = new Date();
        return FORMAT_2.format(currentTime);
    }

    /***
     * 获得明天的日期字符串
     * 格式：yyyy-MM-dd
     * @return
     */
    public static String getStdTomorrowDate(){
        // Takes the current time as text, adds one day through Joda-Time and parses it back to a
        // Date, then keeps only the date part, so 23:59:59 today yields tomorrow's date.
        return FORMAT_2.format(addTimeDate(getDateTime(),1,"DAY"));
    }



    /***
     * 获得上述系统时间日期字符串
     * 格式：yyyyMMddHHmmssSSS
     * @return
     */
    public static String getDateYMDHMSS(){
        Date currentTime = new Date();
        // SSS appends three-digit milliseconds, so the result is always 17 characters.
        return FORMAT_6.format(currentTime);
    }

    /***
     * 获得上述系统时间日期字符串
     * 格式：yyMMdd
     * @return
     */
    public static String getDateYYMMdd(){
        Date currentTime = new Date();
        return FORMAT_8.format(currentTime);
    }


    /***
     * 获得上述系统时间日期字符串
     * 格式：yyyyMMddHHmmss
     * @return
     */
    public static String getDateYMDHMS(){
        Date currentTime = new Date();
        // Fourteen digits, the same layout FORMAT_7 produces.
        return FORMAT_5.format(currentTime);
    }


    /***
     * 获得上述系统时间日期字符串
     * 格式：yyyy-MM-dd HH:mm:ss
     * @return
     */
    public static String getDateYYYYMDHMS(){
        Date currentTime = new Date();
        return FORMAT_1.format(currentTime);
    }


    /***
     * 获得上述系统时间日期字符串
     * 格式：yyyy-MM-dd HH:mm:ss
     * @return
     */
    public static String getDateTime(){
        Date currentTime = new Date();
        // Same output as getDateYYYYMDHMS and now().
        return FORMAT_1.format(currentTime);
    }

    /**
     * 把 yyyy-MM-dd HH:mm:ss 格式的字符串转为Date
     * @param dateTimeStr
     * @return
     */
    public static Date getStdDate(String dateTimeStr) {
        try {
            // SimpleDateFormat is lenient by default, so a month of 13 rolls into January of the
            // next year rather than failing. Only text that does not match the layout reaches the
            // catch.
            return FORMAT_1.parse(dateTimeStr);
        } catch (ParseException e) {
            e.printStackTrace();
            // Rethrowing as BaseException carrying the parse message means callers need no
            // checked-exception handling.
            throw new BaseException(e.getMessage());
        }
    }

    /***
     * 计算两个日期之间时差(单位为s)
     */
    public static int diffDate(Date date, Date date1) {
        // Result is date1 minus date in whole seconds, positive when date1 is later. The division
        // truncates toward zero, so 90500 ms gives 90 and -1500 ms gives -1.
        return (int) ((date1.getTime() - date.getTime()) / 1000);
    }

    /***
     * 计算两个日期之间时差(单位为s)
     */
    public static int diffDate(String date, String date1) {
        // Both strings are parsed by Joda-Time in yyyy-MM-dd HH:mm:ss, so text in another layout
        // throws IllegalArgumentException. The subtraction order matches the Date overload.
        return (int) ((strToDate(date1,"yyyy-MM-dd HH:mm:ss").getTime() - strToDate(date,"yyyy-MM-dd HH:mm:ss").getTime()) / 1000);
    }



    /**
     * 判断是否结束时间比开始时间早
     * @param startDate
     * @param endDate
     * @return
     */
    public static boolean isFirstDateGreater(Date startDate, Date endDate) {
        // True only when startDate is strictly later, so equal instants give false.
        return startDate.getTime() > endDate.getTime();
    }


    /**
     * 毫秒转时间
     * @param timeStamp
     * @return
     */
    public static String Millisecond2DateStr(long timeStamp) {
        // Input is epoch milliseconds, rendered in the default time zone.
        Date date = new Date(timeStamp);
        return FORMAT_1.format(date);
    }

    /**
     * Input is epoch seconds; multiplying by 1000 gives the milliseconds Date expects, so 1
     * becomes 1000.
     */
    public static Date second2Date(long timeStamp) {
        return new Date(timeStamp * 1000);
    }


    /**
     * 把dateTime的日期部分转成字符串
     * @param dateTime
     * @return
     */
    public static String getDataFromDateTime(Date dateTime) {
        // Builds a new formatter on each call instead of using FORMAT_2, with the same output
        // layout.
        return new SimpleDateFormat("yyyy-MM-dd").format(dateTime);
    }


    /**
     * 获得时间戳
     * @param time
     * @return
     */
    public static long getSecond(Date time) {
        // Integer division drops the milliseconds, so 1500 ms gives 1.
        return time.getTime()/1000;
    }

    /**
     * 获得时间戳
     * @return
     */
    public static long getCurrentMillisecond(){
        return new Date().getTime();
    }


    /***
     * 时间戳       秒加法
     * @param dateTime
     * @param second
     * @return
     */
    public static String plusSecond(String dateTime,int second) {
        // Delegates to the string addTime with SECOND. For example, 12:00:05 plus 60 gives
        // 12:01:05 on the same day, which is the value main prints.
        return addTime(dateTime,second,"SECOND");
    }

    /***
     * 时间戳       加法
     * @param date yyyy-MM-dd HH:mm:ss
     * @param plus
     * @param  timeType YEAR,MONTH,WEEK,DAY,HOUR,MINUTE,SECOND,MILLIS
     * @return
     */
    public static String addTime(String date,Integer plus,String timeType) {
        // Joda-Time parses the text in the default zone, and its epoch milliseconds feed the Long
        // overload. Input not matching yyyy-MM-dd HH:mm:ss throws IllegalArgumentException.
        return addTime(strToDateTime(date,"yyyy-MM-dd HH:mm:ss").getMillis(),plus,timeType);
    }

    /**
     * addTime
     * @param date
     * @param plus
     * @param timeType
     * @return
     */
    public static String addTime(Date date,Integer plus,String timeType){
        // A null date throws NullPointerException at getTime.
        return addTime(date.getTime(),plus,timeType);
    }

    /**
     * addTimeDate
     * @param date
     * @param plus
     * @param timeType
     * @return
     */
    public static Date addTimeDate(String date,Integer plus,String timeType){
        // Round trip through text: it shifts, formats to whole seconds, then parses back into a
        // Date.
        return strToDate(addTime(date,plus,timeType),"yyyy-MM-dd HH:mm:ss");
    }

    /**
     * addTimeDate
     * @param date
     * @param plus
     * @param timeType
     * @return
     */
    public static Date addTimeDate(Date date,Integer plus,String timeType){
        // The intermediate string has no milliseconds, so a Date 500 ms past a second comes back
        // truncated to that second after shifting.
        return strToDate(addTime(date,plus,timeType),"yyyy-MM-dd HH:mm:ss");
    }

    /**
     * addTimeDate
     * @param date
     * @param plus
     * @param timeType
     * @return
     */
    public static Date addTimeDate(Long date,Integer plus,String timeType){
        // A null Long reaches Joda's Object constructor of DateTime, which treats null as the
        // current instant.
        return strToDate(addTime(date,plus,timeType),"yyyy-MM-dd HH:mm:ss");
    }

    /**
     * addTime
     * @param date
     * @param plus
     * @param timeType
     * @return
     */
    public static String addTime(Long date,Integer plus,String timeType){
        // DateTime(Object) is chosen for a Long argument because it needs no unboxing, so the
        // input is read as epoch milliseconds. A null plus throws NullPointerException when
        // unboxed by the plus methods.
        DateTime dateTime = new DateTime(date);
        // timeType is matched case-insensitively. Any other unit name falls to the default branch
        // and counts as milliseconds, so "DAYS" with 1 adds one millisecond. A null timeType
        // throws NullPointerException.
        switch (timeType.toUpperCase()){
            case "YEAR" :
                dateTime = dateTime.plusYears(plus);
                break;
            case "MONTH" :
                // Joda clamps to the end of shorter months, so the last day of January plus one
                // month lands on the last day of February.
                dateTime = dateTime.plusMonths(plus);
                break;
            case "WEEK" :
                dateTime = dateTime.plusWeeks(plus);
                break;
            case "DAY" :
                dateTime = dateTime.plusDays(plus);
                break;
            case "HOUR" :
                dateTime = dateTime.plusHours(plus);
                break;
            case "MINUTE" :
                dateTime = dateTime.plusMinutes(plus);
                break;
            case "SECOND" :
                dateTime = dateTime.plusSeconds(plus);
                break;
            case "MILLIS" :
                dateTime = dateTime.plusMillis(plus);
                break;
            default :
                dateTime = dateTime.plusMillis(plus);
        }
        // Output drops milliseconds and uses the DateTime's zone, which is the JVM default.
        return dateTime.toString("yyyy-MM-dd HH:mm:ss");
    }

    /***
     * 时间戳       减法
     * @param date yyyy-MM-dd HH:mm:ss
     * @param minus
     * @param   timeType YEAR,MONTH,WEEK,DAY,HOUR,MINUTE,SECOND,MILLIS
     * @return
     */
    public static String minusTime(String date,Integer minus,String timeType) {
        // Parses like the string addTime, so bad text throws IllegalArgumentException before any
        // subtraction.
        return minusTime(strToDateTime(date,"yyyy-MM-dd HH:mm:ss").getMillis(),minus,timeType);
    }

    /**
     * minusTime
     * @param date
     * @param minus
     * @param timeType
     * @return
     */
    public static String minusTime(Date date,Integer minus,String timeType){
        return minusTime(date.getTime(),minus,timeType);
    }

    /**
     * minusTimeDate
     * @param date
     * @param minus
     * @param timeType
     * @return
     */
    public static Date minusTimeDate(String date,Integer minus,String timeType){
        return strToDate(minusTime(date,minus,timeType),"yyyy-MM-dd HH:mm:ss");
    }

    /**
     * minusTimeDate
     * @param date
     * @param minus
     * @param timeType
     * @return
     */
    public static Date minusTimeDate(Date date,Integer minus,String timeType){
        // As with addTimeDate, the text round trip truncates the returned Date to whole seconds.
        return strToDate(minusTime(date,minus,timeType),"yyyy-MM-dd HH:mm:ss");
    }

    /**
     * minusTimeDate
     * @param date
     * @param minus
     * @param timeType
     * @return
     */
    public static Date minusTimeDate(Long date,Integer minus,String timeType){
        return strToDate(minusTime(date,minus,timeType),"yyyy-MM-dd HH:mm:ss");
    }


    /**
     * minusTime
     * @param date
     * @param minus
     * @param timeType YEAR,MONTH,WEEK,DAY,HOUR,MINUTE,SECOND,MILLIS
     * @return
     */
    public static String minusTime(Long date,Integer minus,String timeType){
        // Mirrors addTime(Long...) with minus operations. It uses the same unit names, the same
        // millisecond fallback for unknown units, and treats a null date as the current instant.
        DateTime dateTime = new DateTime(date);
        switch (timeType.toUpperCase()){
            case "YEAR" :
                dateTime = dateTime.minusYears(minus);
                break;
            case "MONTH" :
                // Month subtraction also clamps, so the last day of March minus one month gives
                // the last day of February.
                dateTime = dateTime.minusMonths(minus);
                break;
            case "WEEK" :
                dateTime = dateTime.minusWeeks(minus);
                break;
            case "DAY" :
                dateTime = dateTime.minusDays(minus);
                break;
            case "HOUR" :
                dateTime = dateTime.minusHours(minus);
                break;
            case "MINUTE" :
                dateTime = dateTime.minusMinutes(minus);
                break;
            case "SECOND" :
                dateTime = dateTime.minusSeconds(minus);
                break;
            case "MILLIS" :
                dateTime = dateTime.minusMillis(minus);
                break;
            default :
                dateTime = dateTime.minusMillis(minus);
        }
        return dateTime.toString("yyyy-MM-dd HH:mm:ss");
    }

    /**
     * 把日期类型的字符串转为DateTime
     * @param dateTimeStr
     * @param formatStr 对应的格式
     * @return
     */
    public static DateTime strToDateTime(String dateTimeStr, String formatStr){
        // A pattern is compiled on each call, and parsing uses the default zone. Text that does
        // not fully match the pattern throws IllegalArgumentException.
        DateTimeFormatter dateTimeFormatter = DateTimeFormat.forPattern(formatStr);
        return dateTimeFormatter.parseDateTime(dateTimeStr);
    }

    /***
     * 把日期类型的字符串转为date
     * @param dateTimeStr
     * @param formatStr
     * @return
     */
    public static Date strToDate(String dateTimeStr, String formatStr) {
        // Same parse as strToDateTime, converted to a java.util.Date for the same instant.
        return strToDateTime(dateTimeStr,formatStr).toDate();
    }

    /**
     * 把日期类型转为指定格式的字符串，其他类型直接调用toString
     * @param date
     * @param formatStr
     * @return
     */
    public static String dateToStr(Object date, String formatStr){
        // Only Date values are formatted, through Joda's DateTime. Any other object falls back to
        // its own toString and formatStr is ignored, while null throws NullPointerException.
        if(date instanceof Date){
            return new DateTime(date).toString(formatStr);
        }else{
            return date.toString();
        }
    }



    /***
     * 日期转秒
     * @param timeStr
     * @param format
     */
    public static Long timeStrToSeconds(String timeStr, String format) {
        final DateTimeFormatter formatter = DateTimeFormat.forPattern(format);
        // parseMillis gives epoch milliseconds read in the default zone. Dividing by 1000
        // truncates the sub-second part.
        return formatter.parseMillis(timeStr) / 1000;
    }

    /***
     * 秒转日期
     * @param seconds
     * @param format
     */
    public static String secondsToTimeStr(Long seconds, String format) {
        final DateTimeFormatter formatter = DateTimeFormat.forPattern(format);
        // LocalDateTime keeps the default zone's wall-clock fields for the instant, so the text
        // shows local time with no offset. A null seconds throws NullPointerException on unboxing.
        final LocalDateTime date = new LocalDateTime(seconds * 1000L);
        return date.toString(formatter);
    }


    /**
     * 当前日期，格式：yyyy-MM-dd
     * @return 当前日期字符串
     */
    public static String formatDate() {
        // Same result as getStdDate(), reading the current instant through Calendar instead of new
        // Date().
        return FORMAT_2.format(Calendar.getInstance().getTime());
    }

    /**
     * 把 yyyy/MM/dd HH:mm 格式的时间转为 yyyy-MM-dd HH:mm:ss 格式
     * @return yyyy-MM-dd HH:mm:ss 格式的时间
     */
    public static String formatCsvDate(String DateStr) throws ParseException {
        // The input layout has no seconds, so the output always ends in :00, and 12:30 becomes
        // 12:30:00. A parse failure propagates as the checked ParseException.
        Date time = FORMAT_4.parse(DateStr);
        return dateToStr(time, "yyyy-MM-dd HH:mm:ss");
    }

    /**
     * 当前时间，格式：yyyy-MM-dd HH:mm:ss
     * @return 当前时间字符串
     */
    public static String now() {
        return FORMAT_1.format(Calendar.getInstance().getTime());
    }


    /**
     * 把UTC格式（yyyy-MM-dd'T'HH:mm:ss.SSS'Z'）的时间转为本地时区的 yyyy-MM-dd HH:mm:ss，其他格式原样返回
     */
    public static String deocode(String date) throws ParseException {
        String resultdate = date;
        // Only text with a T after its first character is converted. That text must start with the
        // full UTC layout, including milliseconds and the Z, or ParseException is thrown. Anything
        // else is returned unchanged.
        if (date.indexOf("T") >= 1) {
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
            // Parsing in UTC fixes the instant. The same formatter is then switched to the plain
            // layout and the default zone, so a UTC time of 12:00 prints as 20:00 on a JVM at
            // UTC+8.
            df.setTimeZone(TimeZone.getTimeZone("UTC"));
            Date after = df.parse(date);
            df.applyPattern("yyyy-MM-dd HH:mm:ss");
            df.setTimeZone(TimeZone.getDefault());
            // The converted value is also written to standard output before being returned.
            System.out.println(df.format(after));
            resultdate = df.format(after);
        }
        return resultdate;
    }

    /**
     * 功能描述:
     * 〈两个时间差 --天数〉
     *
     * @param:
     * @return:
     */
    public static int differentDays(String date, String date1) {
        try {
            // Counts calendar-day boundaries and ignores time of day: both values are reduced to a
            // year and a day-of-year, so 23:59 to 00:01 the next day counts as 1.
            Date date2 = FORMAT_1.parse(date);
            Date date3 = FORMAT_1.parse(date1);
            Calendar cal1 = Calendar.getInstance();
            cal1.setTime(date2);
            Calendar cal2 = Calendar.getInstance();
            cal2.setTime(date3);
            int day1 = cal1.get(Calendar.DAY_OF_YEAR);
            int day2 = cal2.get(Calendar.DAY_OF_YEAR);
            int year1 = cal1.get(Calendar.YEAR);
            int year2 = cal2.get(Calendar.YEAR);
            if (year1 == year2) {
                System.out.println("判断day2 - day1 : " + (day2 - day1));
                return day2 - day1;
            } else {
                int timeDistance = 0;
                // Across years, the length of every year from year1 up to year2 - 1 is summed
                // before the day-of-year difference is added. From day 365 of a common year to day
                // 1 of the next, that gives 365 + (1 - 365) = 1.
                for (int i = year1; i < year2; i++) {
                    // Gregorian leap rule: a year divisible by 4 but not by 100, or divisible by
                    // 400, so 2000 adds 366 and 1900 adds 365.
                    if (i % 4 == 0 && i % 100 != 0 || i % 400 == 0) { // 闰年

                        timeDistance += 366;
                    } else { // 不是闰年

                        timeDistance += 365;
                    }
                }
                return timeDistance + (day2 - day1);
            }
        } catch (Exception e) {
            // Any failure, including ParseException and a null argument, becomes BaseException
            // with the original as its cause.
            throw new BaseException("时间格式转换异常！", e);
        }
    }


    /**
     * 功能描述:
     * 〈在指定日期的基础上，获取指定天数的日期〉
     *
     * @param:
     * @return: String
     */
    public static String getDateByAddDays(String initialDate, int days) {
        String dateStr = "";
        try {
            // parse reads the leading yyyy-MM-dd part. days may be negative, and Calendar.add
            // carries into months and years, so the last day of a month plus 1 gives the first of
            // the next.
            Date date = FORMAT_2.parse(initialDate);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            calendar.add(Calendar.DATE, days);
            dateStr = FORMAT_2.format(calendar.getTime());
        } catch (Exception e) {
            throw new BaseException("获取指定日期后的指定天数异常！", e);
        }
        return dateStr;
    }


    /**
     * 功能描述:
     * 〈获取指定日期是星期几〉
     *
     * @param:
     * @return: Integer
     */
    public static Integer dayForWeek(String dateStr) {

        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");

        Calendar cal = Calendar.getInstance();
        // Calendar.DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday. Subtracting 1 indexes
        // this table, which maps Monday to 1 and Sunday to 7.
        Integer[] weekDays = {7, 1, 2, 3, 4, 5, 6};
        try {
            Date tmpDate = format.parse(dateStr);
            cal.setTime(tmpDate);
        } catch (Exception e) {
            throw new BaseException(e.getMessage());
        }
        int w = cal.get(Calendar.DAY_OF_WEEK) - 1;
        if (w < 0) {
            w = 0;
        }
        return weekDays[w];
    }


    /**
     * 功能描述:
     * 〈获取当前周当前天时间〉
     *
     * @param:
     * @return: java.util.Date
     */
    public static Date getDayOfWeek(int dayOfWeek, int weeks) {
        // Fixes Monday as the first day of the week. dayOfWeek takes Calendar constants, so
        // Calendar.FRIDAY with weeks 0 is this week's Friday at midnight.
        return getDayOfWeek(Calendar.MONDAY, dayOfWeek, weeks);
    }


    /**
     * 功能描述:
     * 〈每周从周几开始〉
     *
     * @param:
     * @return: java.util.Date
     */
    public static Date getDayOfWeek(int firstDayOfWeek, int dayOfWeek, int weeks) {
        // Both day arguments must lie in Calendar's 1 to 7 range; anything else returns null
        // rather than throwing.
        if (dayOfWeek > Calendar.SATURDAY || dayOfWeek < Calendar.SUNDAY) {
            return null;
        }
        if (firstDayOfWeek > Calendar.SATURDAY || firstDayOfWeek < Calendar.SUNDAY) {
            return null;
        }

        //        获取当前日期
        Calendar date = Calendar.getInstance(Locale.CHINA);
        //        设置每周的起始日
        date.setFirstDayOfWeek(firstDayOfWeek);
        //        根据周数进行加减
        date.add(Calendar.WEEK_OF_MONTH, weeks);
        //        设置为该周的指定星期几
        date.set(Calendar.DAY_OF_WEEK, dayOfWeek);

        //       date的时分秒 置位
        date.set(Calendar.HOUR_OF_DAY, 0);
        // Clearing the time fields leaves the start of that day in the default zone.
        date.set(Calendar.MINUTE, 0);
        date.set(Calendar.SECOND, 0);
        date.set(Calendar.MILLISECOND, 0);
        // The first-day setting decides which week the chosen day belongs to. With Monday first,
        // asking for Calendar.SUNDAY gives the Sunday after this week's Monday, not the one before
        // it.
        return date.getTime();
    }


    /**
     * 功能描述: YYYY-MM-DD HH:mm:SS格式的时间转成YYYYMMDDHHmmss
     * 〈功能详细描述〉
     *
     * @param: [YMDhms]
     * @return: java.lang.String
     */
    public static String Format1To7(String YMDhms) {
        try {
            // Reformats without changing the instant, keeping the same digits in yyyyMMddHHmmss.
            // Any failure becomes BaseException carrying only the message.
            return FORMAT_7.format(FORMAT_1.parse(YMDhms));
        } catch (Exception e) {
            throw new BaseException(e.getMessage());
        }
    }


    /**
     * 功能描述:
     * 〈仅限同yyyy-MM-dd HH:mm:ss格式时间之间比较〉
     *
     * @param: [sdate1, sdate2]
     * @return: boolean
     */
    public static boolean GreaterOrEqual(String sdate1, String sdate2) {
        // Parsed by Joda against FORMAT. The result is true when sdate1 is the same instant or
        // later, so equal strings give true.
        Date date1 = strToDate(sdate1, FORMAT);
        Date date2 = strToDate(sdate2, FORMAT);
        if (date1.compareTo(date2) >= 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 功能描述:仅限同yyyy-MM-dd HH:mm:ss格式时间之间比较〉
     *
     * @param: [sdate1, sdate2]
     * @return: boolean
     */
    public static boolean Judge(String sdate1, String symbol, String sdate2) {
        Date date1 = DateUtils.strToDate(sdate1, FORMAT);
        Date date2 = DateUtils.strToDate(sdate2, FORMAT);
        Boolean flag = true;
        // Only the symbols >, >=, < and <= are recognised; > and < are strict. Any other symbol,
        // such as =, yields false.
        if (date1.compareTo(date2) >= 0 && (symbol.equalsIgnoreCase(">") || symbol.equalsIgnoreCase(">="))) {
            flag = date1.compareTo(date2) > 0 || symbol.equalsIgnoreCase(">=");
        } else if (date1.compareTo(date2) <= 0 && (symbol.equalsIgnoreCase("<") || symbol.equalsIgnoreCase("<="))) {
            flag = date1.compareTo(date2) < 0 || symbol.equalsIgnoreCase("<=");
        } else {
            flag = false;
        }
        return flag;
    }

    /**
     * 把 yyyy-MM-dd HH:mm:ss 格式时间转成 yyyyMMddHHmmss
     *
     * @param dateStr
     * @return
     */
    public static String formateDate(String dateStr) {
        String formatedDate = "";
        try {
            // Same conversion as Format1To7, but the BaseException keeps the original exception as
            // its cause.
            formatedDate = FORMAT_7.format(FORMAT_1.parse(dateStr));
        } catch (Exception e) {
            throw new BaseException("计划生成时间格式转换异常！", e);
        }
        return formatedDate;
    }



    /**
     * 功能描述: 格式化 formatDuring
     *例如：mss是date1和date2之间的时间差18666000
     *
     * @param: [mss]
     * @return: java.lang.String
     */
    public static String formatDuring(long mss) {
        String timeStr = "";
        // Splits milliseconds into whole days, hours, minutes and seconds, leaving out zero parts
        // and leftover milliseconds. For example, 18666000 yields "5 小时 11 分钟 6 秒 " with a
        // trailing space, while zero, negative or sub-second input yields an empty string.
        long days = mss / (1000 * 60 * 60 * 24);
        if (days > 0) {
            timeStr = timeStr + days + " 天 ";
        }

        long hours = (mss % (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);
        if (hours > 0) {
            timeStr = timeStr + hours + " 小时 ";
        }

        long minutes = (mss % (1000 * 60 * 60)) / (1000 * 60);
        if (minutes > 0) {
            timeStr = timeStr + minutes + " 分钟 ";
        }

        long seconds = (mss % (1000 * 60)) / 1000;
        if (seconds > 0) {
            timeStr = timeStr + seconds + " 秒 ";
        }
        return timeStr;
    }

    public static void main(String[] args) {
        // Prints the time 60 seconds after 12:00:05, that is 12:01:05 on the same day.
        System.out.println(plusSecond("2020-06-04 12:00:05",60));
    }
}
