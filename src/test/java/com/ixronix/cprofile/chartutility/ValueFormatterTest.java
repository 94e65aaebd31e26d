/*
 * Tests the chart value formatters' text for sample numbers: one-decimal formats,
 * at-most-one-decimal formats, a percent sign, two-digit grouping with blank zeros for stacked
 * bars, and label lookup on the x axis. The default locale is set to US once before all tests,
 * because the grouping and decimal separators these strings expect follow the default locale.
 */
package com.ixronix.cprofile.chartutility;

import static org.junit.Assert.assertEquals;

import org.junit.BeforeClass;
import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

public class ValueFormatterTest {

    @BeforeClass
    public static void useUsLocale() {
        Locale.setDefault(Locale.US);
    }

    @Test
    public void oneDecimalFormatsAlwaysShowOneDecimalRoundingHalfEven() {
        DecimalValueFormatter value = new DecimalValueFormatter();
        // 1234.56 rounds to one decimal and gains a grouping comma.
        assertEquals("1,234.6", value.getFormattedValue(1234.56f, null, 0, null));
        assertEquals("0.0", value.getFormattedValue(0, null, 0, null));
        // 0.25f is exact in binary, so this is a true tie, and half-even rounding keeps the even
        // digit 2.
        assertEquals("0.2", value.getFormattedValue(0.25f, null, 0, null));
        assertEquals("2,500.0", new YAxisValueFormatter().getFormattedValue(2500f, null));
    }

    @Test
    public void standardAndPercentShowAtMostOneDecimal() {
        StandardValueFormatter standard = new StandardValueFormatter();
        assertEquals("3", standard.getFormattedValue(3f, null, 0, null));
        assertEquals("0.5", standard.getFormattedValue(0.5f, null, 0, null));
        assertEquals("1,234.6", standard.getFormattedValue(1234.56f, null, 0, null));
        PercentValueFormatter percent = new PercentValueFormatter();
        assertEquals("12.3 %", percent.getFormattedValue(12.345f, null, 0, null));
        assertEquals("5 %", percent.getFormattedValue(5f, null, 0, null));
    }

    @Test
    public void stackedBlanksZeroAndGroupsByTwo() {
        StackedBarValueFormatter stacked = new StackedBarValueFormatter();
        assertEquals("", stacked.getFormattedValue(0, null, 0, null));
        // Above the last three digits, this formatter groups digits in twos: 12345 becomes
        // 1,23,45.
        assertEquals("1,23,45", stacked.getFormattedValue(12345f, null, 0, null));
        // No decimals are shown, so 2.5 becomes 2.
        assertEquals("2", stacked.getFormattedValue(2.5f, null, 0, null));
    }

    @Test
    public void xAxisTruncatesToIndexAndBlanksBeyondTheList() {
        ArrayList<String> labels = new ArrayList<>(Arrays.asList("a", "b", "c"));
        XAxisValueFormatter x = new XAxisValueFormatter(labels);
        assertEquals("a", x.getFormattedValue(0f, null));
        // 2.7 is cut down to index 2 rather than rounded to 3.
        assertEquals("c", x.getFormattedValue(2.7f, null));
        assertEquals("", x.getFormattedValue(3f, null));
        // The formatter reads the list it was given, so a label added afterwards can be looked up.
        labels.add("d");
        assertEquals("d", x.getFormattedValue(3f, null));
    }
}
