/*
 * Holds the JSON key names the parsers look up in server responses. It also holds the chart type
 * values that AidsDataParser compares against the type field to pick a ChartDataBuilder method.
 */
package com.ixronix.cprofile.network.params;

public class JsonTags {
    public static final String ID = "id";
    public static final String NAME = "name";

    public static final String GEOGRAPHIC_NAME = "geographic_name";
    public static final String SOURCE = "source";
    public static final String UPPER_TITLE = "upper_title";
    public static final String UPPER_SUB_TITLE = "upper_subtitle";
    public static final String BELLOW_TITLE = "bellow_title";

    /**
     * AidsDataParser reads data_mode only when it is present and otherwise passes null.
     */
    public static final String DATA_MODE = "data_mode";
    public static final String SECTION = "sections";
    public static final String SECTION_ITEM = "section_items";
    public static final String SECTION_NAME = "section_name";
    public static final String CHART_ITEM = "chart_items";
    public static final String CHART_DATA = "chart_data";
    /**
     * The value under this key is matched exactly, case included, against the type constants
     * further down.
     */
    public static final String CHART_TYPE = "type";
    /**
     * This key, LEGEND_DISPLAY and X_LABELS each hold a single comma-separated string that
     * AidsDataParser splits into a list.
     */
    public static final String COLOR_INDICATOR = "chart_color_indicator";
    public static final String LEGEND_DISPLAY = "legend_display";
    public static final String LEGENDS = "legends";
    public static final String VALUES = "values";
    public static final String VALUE_ITEM = "value_items";
    public static final String VALUE = "value";
    public static final String X_LABELS = "xlabels";
    public static final String LABELS = "labels";
    public static final String LABEL = "label";
    public static final String AXIS_MIN_VALUE = "axis_min_value";
    public static final String AXIS_MAX_VALUE = "axis_max_value";

    public static final String HTML = "html";
    public static final String IMAGE = "image";
    public static final String LINE = "line";
    /**
     * AidsDataParser has no branch for COMBINE or STACKED_BAR_SP, so a chart entry with either
     * type is passed over there.
     */
    public static final String COMBINE = "combined";
    public static final String BAR = "bar";
    public static final String GROUP_BAR = "group_bar";
    public static final String STACKED_BAR = "stacked_bar";
    public static final String STACKED_BAR_SP = "stacked_bar_sp";
    public static final String PIE = "pie";
    public static final String SCATTER_CIRCLE = "scatter_circle";
}
