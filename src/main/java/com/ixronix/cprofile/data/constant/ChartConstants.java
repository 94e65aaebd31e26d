/*
 * Holds integer chart type codes, a value font size and colour palettes, either as hex strings to
 * parse or as packed ARGB ints built with android.graphics.Color.
 */
package com.ixronix.cprofile.data.constant;

import android.graphics.Color;

import java.util.Arrays;
import java.util.List;

public class ChartConstants {
    /**
     * Codes 0 to 9 are consecutive and distinct; -1 lies outside that range for an unknown type.
     */
    public static final int CHART_TYPE_LINE = 0;
    public static final int CHART_TYPE_BAR = 1;
    public static final int CHART_TYPE_GROUP_BAR = 2;
    public static final int CHART_TYPE_STACKED_BAR = 3;
    public static final int CHART_TYPE_STACKED_BAR_SP = 4;
    public static final int CHART_TYPE_PIE = 5;
    public static final int CHART_TYPE_HTML = 6;
    public static final int CHART_TYPE_SCATTER = 7;
    public static final int CHART_TYPE_COMBINE = 8;
    public static final int CHART_TYPE_IMAGE = 9;
    public static final int CHART_TYPE_UNDEFINED = -1;

    public static final float GRAPH_VALUE_FONT_SIZE_10SP=10f;

    public static final String PRIMARY_BLUE_COLOR="#02ADEF";


    /**
     * Arrays.asList gives a fixed-size list, so set works but add or remove throws
     * UnsupportedOperationException; both hex lists hold nine entries.
     */
    public static final List<String> COLOR_INDICATORS =Arrays.asList("#0099CC", "#02ADEF","#63D1F4","#ADD8E6","#D1EEEE",
            "#3F51B5", "#303F9F", "#CCCCCC", "#FFFFFF");
    public static final List<String> COLOR_INDICATORS_RED =Arrays.asList( "#1F38C4","#DD3296","#ADD8E6","#E465AF","#E11865",
            "#E04480", "#F581AD", "#CCCCCC", "#FFFFFF");

    /**
     * Eleven opaque colours; an index past 10 must be wrapped, e.g. 12 % 11 = 1 picks rgb(255,
     * 102, 0).
     */
    public static final List<Integer> COLOR_INDICATOR_INT= Arrays.asList(Color.rgb(193, 37, 82), Color.rgb(255, 102, 0),
            Color.rgb(245, 199, 0), Color.rgb(106, 150, 31), Color.rgb(179, 100, 53),
            Color.parseColor("#2ecc71"), Color.rgb(217, 80, 138),


            Color.rgb(254, 149, 7), Color.rgb(106, 167, 134), Color.rgb(53, 194, 209),Color.parseColor("#0099CC"));
}
