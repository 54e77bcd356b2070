package com.calteto.metropolis.util;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Test;

import java.util.SimpleTimeZone;
import java.util.TimeZone;

public class ProgrammeUtilTest {

    private final TimeZone defaultZone = TimeZone.getDefault();

    @After
    public void restoreZone() {
        TimeZone.setDefault(defaultZone);
    }

    /**
     * Sets the default time zone so that the clock reads, now, the given time (UTC epoch millis)
     * of its week.
     */
    private void clockReads(long sameTimeOfWeek) {
        long week = 7L * 24 * 3600 * 1000;
        long offset = Math.floorMod(sameTimeOfWeek - System.currentTimeMillis(), week);
        TimeZone.setDefault(new SimpleTimeZone((int) (offset > week / 2 ? offset - week : offset), "test"));
    }

    @Test
    public void idIsDayThenTwoDigitHourWithSundaySeventh() {
        clockReads(1672565400000L); // Sunday 2023-01-01 09:30
        assertEquals(709, ProgrammeUtil.getId());
        clockReads(1672842600000L); // Wednesday 2023-01-04 14:30
        assertEquals(314, ProgrammeUtil.getId());
    }
}
