/*
 * Tests DateUtils by asserting exact strings and numbers for fixed inputs, and only the layout of
 * values taken from the clock. The shared formatters are also driven from four threads at once.
 * deocode runs under a default zone set for that test and restored in finally, so later tests in
 * the same JVM see the original zone.
 */
package com.xy.common.util;

import com.xy.common.exception.BaseException;
import org.junit.jupiter.api.Test;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * Each test uses fixed date-times in the default zone on both sides, so only deocode needs a fixed
 * zone.
 */
class DateUtilsTest {

    /**
     * These patterns check only digit layout, not whether the date is a real one.
     */
    private static final String DATE = "\\d{4}-\\d{2}-\\d{2}";
    private static final String DATE_TIME = DATE + " \\d{2}:\\d{2}:\\d{2}";

    @Test
    void currentDateAndTimeStringsHaveTheirLayouts() {
        // Today is read before and after tomorrow, so the check still passes if midnight falls
        // between the calls.
        String today = DateUtils.getStdDate();
        String tomorrow = DateUtils.getStdTomorrowDate();
        String todayAfter = DateUtils.getStdDate();
        assertTrue(today.matches(DATE));
        assertTrue(tomorrow.equals(DateUtils.getDateByAddDays(today, 1))
                || tomorrow.equals(DateUtils.getDateByAddDays(todayAfter, 1)), tomorrow);
        // Only digit counts are checked for these compact layouts.
        assertTrue(DateUtils.getDate().matches("\\d{8}"));
        assertTrue(DateUtils.getDateYMDHMSS().matches("\\d{17}"));
        assertTrue(DateUtils.getDateYYMMdd().matches("\\d{6}"));
        assertTrue(DateUtils.getDateYMDHMS().matches("\\d{14}"));
        assertTrue(DateUtils.getDateYYYYMDHMS().matches(DATE_TIME));
        assertTrue(DateUtils.getDateTime().matches(DATE_TIME));
        assertTrue(DateUtils.now().matches(DATE_TIME));
        assertTrue(DateUtils.formatDate().matches(DATE));
    }

    @Test
    void format8UsesTheCalendarYearInLateDecember() {
        // Expects 26, the calendar year; a week-year field would print 27 wherever the week
        // holding 28 December 2026 counts as week 1 of 2027, as it does with Sunday-start weeks.
        assertEquals("261228", DateUtils.FORMAT_8.format(DateUtils.getStdDate("2026-12-28 12:00:00")));
    }

    @Test
    void parsesAndReformats() throws Exception {
        Date date = DateUtils.getStdDate("2020-06-04 12:00:05");
        assertEquals("2020-06-04 12:00:05", DateUtils.Millisecond2DateStr(date.getTime()));
        // A text in another layout is expected to raise BaseException rather than a checked parse
        // exception.
        assertThrows(BaseException.class, () -> DateUtils.getStdDate("2020/06/04"));
        assertEquals(date, DateUtils.strToDate("2020-06-04 12:00:05", DateUtils.FORMAT));
        assertEquals("20200604", DateUtils.dateToStr(date, "yyyyMMdd"));
        // A value that is not a date is expected back unchanged.
        assertEquals("text", DateUtils.dateToStr("text", "yyyyMMdd"));
        // Slashes become dashes, and the missing seconds come out as 00.
        assertEquals("2020-06-04 12:30:00", DateUtils.formatCsvDate("2020/06/04 12:30"));
        assertEquals("20200604120005", DateUtils.Format1To7("2020-06-04 12:00:05"));
        assertThrows(BaseException.class, () -> DateUtils.Format1To7("bad"));
    }

    /**
     * SimpleDateFormat is not thread-safe, so an unguarded shared instance would show up here as a
     * wrong string or an exception.
     */
    @Test
    void sharedFormattersParseAndFormatFromSeveralThreads() throws Exception {
        ExecutorService pool = Executors.newFixedThreadPool(4);
        try {
            List<Future<?>> runs = new ArrayList<>();
            for (int t = 0; t < 4; t++) {
                // Each thread has its own text, for example t=0 gives "2020-01-10 10:00:05" and
                // t=3 gives "2023-04-13 13:00:05", so mixing between threads changes the result.
                String text = "202" + t + "-0" + (t + 1) + "-1" + t + " 1" + t + ":00:05";
                runs.add(pool.submit(() -> {
                    for (int i = 0; i < 2000; i++) {
                        assertEquals(text, DateUtils.Millisecond2DateStr(DateUtils.getStdDate(text).getTime()));
                    }
                    return null;
                }));
            }
            for (Future<?> run : runs) {
                // get rethrows any assertion failure from the pool wrapped in ExecutionException;
                // without this loop those failures would be lost.
                run.get();
            }
        } finally {
            pool.shutdown();
        }
    }

    @Test
    void convertsSecondsAndMilliseconds() {
        // One minute apart gives 60 seconds whatever the zone, since both texts are read in the
        // same one.
        long seconds = DateUtils.timeStrToSeconds("2020-06-04 12:00:05", DateUtils.FORMAT);
        assertEquals(60L, DateUtils.timeStrToSeconds("2020-06-04 12:01:05", DateUtils.FORMAT) - seconds);
        assertEquals("2020-06-04 12:00:05", DateUtils.secondsToTimeStr(seconds, DateUtils.FORMAT));
        // second2Date scales seconds to milliseconds, and getSecond is expected to drop the
        // remainder: 1500 ms gives 1.
        assertEquals(1000L, DateUtils.second2Date(1).getTime());
        assertEquals(1L, DateUtils.getSecond(new Date(1500)));
    }

    @Test
    void deocodeTurnsUtcTextIntoTheDefaultZone() throws Exception {
        TimeZone saved = TimeZone.getDefault();
        try {
            TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
            // Asia/Shanghai is UTC+8 with no daylight saving, so 12:00Z becomes 20:00; text
            // without the T and Z is expected to pass through unchanged.
            assertEquals("2020-06-04 20:00:00", DateUtils.deocode("2020-06-04T12:00:00.000Z"));
            assertEquals("2020-06-04 12:00:00", DateUtils.deocode("2020-06-04 12:00:00"));
        } finally {
            TimeZone.setDefault(saved);
        }
    }

    @Test
    void addsAndSubtractsEachUnit() {
        String start = "2020-01-15 10:00:00";
        // Each row holds the unit name, the amount, the expected sum and the expected difference.
        // The lowercase "month" row expects the unit name to match without regard to case, and the
        // DAYS row expects the same result as MILLIS.
        String[][] cases = {
                {"YEAR", "1", "2021-01-15 10:00:00", "2019-01-15 10:00:00"},
                {"month", "1", "2020-02-15 10:00:00", "2019-12-15 10:00:00"},
                {"WEEK", "1", "2020-01-22 10:00:00", "2020-01-08 10:00:00"},
                {"DAY", "1", "2020-01-16 10:00:00", "2020-01-14 10:00:00"},
                {"HOUR", "1", "2020-01-15 11:00:00", "2020-01-15 09:00:00"},
                {"MINUTE", "1", "2020-01-15 10:01:00", "2020-01-15 09:59:00"},
                {"SECOND", "1", "2020-01-15 10:00:01", "2020-01-15 09:59:59"},
                {"MILLIS", "1000", "2020-01-15 10:00:01", "2020-01-15 09:59:59"},
                {"DAYS", "1000", "2020-01-15 10:00:01", "2020-01-15 09:59:59"},
        };
        for (String[] c : cases) {
            int amount = Integer.parseInt(c[1]);
            // The unit name is the failure message, so a failing row is easy to find.
            assertEquals(c[2], DateUtils.addTime(start, amount, c[0]), c[0]);
            assertEquals(c[3], DateUtils.minusTime(start, amount, c[0]), c[0]);
        }
        // 31 January plus one month, and 31 March minus one month, both expect 29 February, the
        // last day of the month in the leap year 2020.
        assertEquals("2020-02-29 00:00:00", DateUtils.addTime("2020-01-31 00:00:00", 1, "MONTH"));
        assertEquals("2020-02-29 00:00:00", DateUtils.minusTime("2020-03-31 00:00:00", 1, "MONTH"));
        assertEquals("2020-06-04 12:01:05", DateUtils.plusSecond("2020-06-04 12:00:05", 60));
        // Crosses a month boundary and returns a Date, compared with the parsed expected time.
        assertEquals(DateUtils.strToDate("2020-02-01 00:00:00", DateUtils.FORMAT),
                DateUtils.addTimeDate("2020-01-31 23:59:59", 1, "SECOND"));
        assertEquals("2020-02-01", DateUtils.getDateByAddDays("2020-01-31", 1));
    }

    @Test
    void measuresDifferences() {
        // 30 days × 86400 s = 2592000 seconds, expected from both the Date and the String forms.
        assertEquals(2592000, DateUtils.diffDate(new Date(0), new Date(30L * 24 * 3600 * 1000)));
        assertEquals(2592000, DateUtils.diffDate("2020-01-01 00:00:00", "2020-01-31 00:00:00"));
        // Counts calendar-date changes, not full 24-hour spans: 1 March 10:00 to 5 March 09:00 is
        // under 96 hours yet gives 4.
        assertEquals(4, DateUtils.differentDays("2020-03-01 10:00:00", "2020-03-05 09:00:00"));
        // 1 day to 2020, 366 days through leap year 2020, then 1 more: 367.
        assertEquals(367, DateUtils.differentDays("2019-12-31 23:59:00", "2021-01-01 00:01:00"));
        assertThrows(BaseException.class, () -> DateUtils.differentDays("bad", "2020-03-05 09:00:00"));
        // 18666000 ms = 18666 s = 5 h (18000 s) + 11 min (660 s) + 6 s; the next case expects
        // units that are zero to be left out, and under one second to give an empty string.
        assertEquals("5 小时 11 分钟 6 秒 ", DateUtils.formatDuring(18666000));
        assertEquals("1 天 1 秒 ", DateUtils.formatDuring(86401000));
        assertEquals("", DateUtils.formatDuring(999));
    }

    @Test
    void comparesDateTimes() {
        String early = "2020-06-04 12:00:00";
        String late = "2020-06-04 12:00:01";
        assertTrue(DateUtils.isFirstDateGreater(new Date(2), new Date(1)));
        // Equal dates are not greater, so the comparison is strict.
        assertFalse(DateUtils.isFirstDateGreater(new Date(1), new Date(1)));
        assertTrue(DateUtils.GreaterOrEqual(early, early));
        assertFalse(DateUtils.GreaterOrEqual(early, late));
        assertTrue(DateUtils.Judge(late, ">", early));
        assertFalse(DateUtils.Judge(early, ">", early));
        assertFalse(DateUtils.Judge(early, ">", late));
        assertTrue(DateUtils.Judge(early, ">=", early));
        assertTrue(DateUtils.Judge(early, "<", late));
        assertFalse(DateUtils.Judge(early, "<", early));
        assertFalse(DateUtils.Judge(late, "<", early));
        assertTrue(DateUtils.Judge(early, "<=", early));
        // Judge is expected to answer false for "=" even when the times are equal.
        assertFalse(DateUtils.Judge(early, "=", early));
    }

    @Test
    void findsWeekDays() {
        // 1 June 2020 was a Monday and 7 June a Sunday, so the expected numbering runs from 1 for
        // Monday to 7 for Sunday.
        assertEquals(1, DateUtils.dayForWeek("2020-06-01"));
        assertEquals(7, DateUtils.dayForWeek("2020-06-07"));
        // Both overloads are expected to return null for these arguments.
        assertNull(DateUtils.getDayOfWeek(8, 0));
        assertNull(DateUtils.getDayOfWeek(0, 1, 0));
    }
}
