/*
 * Checks, by expected outputs, how MathUtils.getRate makes a whole percent, how TimeUtils.ms2str
 * prints a duration, and how formatTime and getYear_Month shorten a moment by how near it is to
 * now.
 */
package com.abc.utils;

import org.junit.Test;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** The rules behind the accuracy and time the screens show. */
public class UtilsTest {

    @Test
    public void rateRoundsAndAveragesWithAnEarlierAccuracy() {
        assertEquals(0, MathUtils.getRate(80, 3, 0));
        // 1 of 3 (33.3) gives 33 and 2 of 3 (66.7) gives 67, so the percent is rounded; a first
        // argument of 0 is not averaged in, or 1 of 3 would give 17.
        assertEquals(33, MathUtils.getRate(0, 1, 3));
        assertEquals(67, MathUtils.getRate(0, 2, 3));
        // 1 of 1 is 100, averaged with 50 to give 75.
        assertEquals(75, MathUtils.getRate(50, 1, 1));
    }

    @Test
    public void millisecondsShowAsMinutesAndSeconds() {
        assertEquals("00'00''", TimeUtils.ms2str(0));
        // 65.999 s shows 05 seconds, so the fraction is dropped, not rounded.
        assertEquals("01'05''", TimeUtils.ms2str(65999));
        assertEquals("12'00''", TimeUtils.ms2str(720000));
    }

    @Test
    public void formatTimeTakesSecondsOrMillisecondsAndShortensRecentDates() {
        Calendar now = Calendar.getInstance();
        now.set(Calendar.HOUR_OF_DAY, 9);
        now.set(Calendar.MINUTE, 5);
        long ms = now.getTimeInMillis();
        assertEquals("今天 09:05", TimeUtils.formatTime(ms));
        // The same moment given in seconds gives the same text.
        assertEquals("今天 09:05", TimeUtils.formatTime(ms / 1000));

        Calendar sameYear = (Calendar) now.clone();
        // A month other than the current one, on day 7, falls in this year but never on today.
        sameYear.set(Calendar.MONTH, now.get(Calendar.MONTH) == Calendar.MARCH ? Calendar.APRIL : Calendar.MARCH);
        sameYear.set(Calendar.DAY_OF_MONTH, 7);
        assertEquals(String.format("%02d-07 09:05", sameYear.get(Calendar.MONTH) + 1),
                TimeUtils.formatTime(sameYear.getTimeInMillis()));
        assertEquals(String.format("%02d月", sameYear.get(Calendar.MONTH) + 1),
                TimeUtils.getYear_Month(sameYear.getTimeInMillis()));

        Calendar lastYear = (Calendar) sameYear.clone();
        lastYear.add(Calendar.YEAR, -1);
        // The first 17 characters end at the colon after the minutes, and only they are compared,
        // since the seconds come from the clock.
        assertEquals(String.format("%d-%02d-07 09:05:", lastYear.get(Calendar.YEAR), lastYear.get(Calendar.MONTH) + 1),
                TimeUtils.formatTime(lastYear.getTimeInMillis()).substring(0, 17));
        assertEquals(String.format("%d年%02d月", lastYear.get(Calendar.YEAR), lastYear.get(Calendar.MONTH) + 1),
                TimeUtils.getYear_Month(lastYear.getTimeInMillis()));
        assertNull(TimeUtils.formatTime(-5));
    }
}
