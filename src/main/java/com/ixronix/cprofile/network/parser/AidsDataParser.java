/*
 * Turns a JSON response into a NationalModel holding the top-level id and name and a flat list of
 * sections. getAidsData walks each section and then that section's section_items, creating one
 * SectionModel per item from its chart_items; the outer section objects add nothing of their own.
 * For chart items with chart_data, parseChartData gathers colours, legends, axis bounds and value
 * rows into a ChartProperty. The entry's type then picks the ChartDataBuilder method that makes
 * the ChartModel.
 */
package com.ixronix.cprofile.network.parser;

import com.ixronix.cprofile.chartutility.ChartDataBuilder;
import com.ixronix.cprofile.models.general.ChartModel;
import com.ixronix.cprofile.models.general.ChartProperty;
import com.ixronix.cprofile.models.thematic.ChartItemModel;
import com.ixronix.cprofile.models.thematic.NationalModel;
import com.ixronix.cprofile.models.thematic.SectionModel;
import com.ixronix.cprofile.network.params.JsonTags;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONObject;

public class AidsDataParser {
    /**
     * Never returns null. A single catch wraps all the loops, so the first exception stops
     * parsing, and whatever id, name and sections were collected before it are still returned. For
     * example, a missing section_name on the third item overall leaves the first two SectionModels
     * in the result.
     */
    public NationalModel getAidsData(String result) {
        String id = null, name = null;
        ArrayList<SectionModel> sectionModels = new ArrayList<SectionModel>();

        try {
            JSONObject mJsonObject = new JSONObject(result);
            // id and name are required. If id is missing, both stay null and the section list is
            // empty.
            id = mJsonObject.getString(JsonTags.ID);
            name = mJsonObject.getString(JsonTags.NAME);

            // A missing sections key, or a section without section_items, yields no models and no
            // error.
            if (mJsonObject.has(JsonTags.SECTION)) {
                JSONArray nodeSection = mJsonObject.getJSONArray(JsonTags.SECTION);

                for (int i = 0; i < nodeSection.length(); i++) {
                    JSONObject sectionObj = nodeSection.getJSONObject(i);
                    if (sectionObj.has(JsonTags.SECTION_ITEM)) {
                        JSONArray nodeSectionItem = sectionObj.getJSONArray(JsonTags.SECTION_ITEM);

                        for (int j = 0; j < nodeSectionItem.length(); j++) {
                            String sectionName = null;
                            ArrayList<ChartItemModel> chartItemModels = new ArrayList<ChartItemModel>();
                            JSONObject sectionItemObj = nodeSectionItem.getJSONObject(j);

                            sectionName = sectionItemObj.getString(JsonTags.SECTION_NAME);

                            if (sectionItemObj.has(JsonTags.CHART_ITEM)) {
                                JSONArray nodeChartItem = sectionItemObj.getJSONArray(JsonTags.CHART_ITEM);

                                for (int k = 0; k < nodeChartItem.length(); k++) {
                                    JSONObject chartItemObj = nodeChartItem.getJSONObject(k);
                                    String upperTitle = null, upperSubtitle = null, bellowTitle = null, source = null, dataMode = null;
                                    ArrayList<String> labels = new ArrayList<String>();
                                    ChartModel chartModel;

                                    // The four titles are read with getString and so are required.
                                    // If one is missing, this chart item, its whole section and
                                    // everything after it are lost.
                                    upperTitle = chartItemObj.getString(JsonTags.UPPER_TITLE);
                                    upperSubtitle = chartItemObj.getString(JsonTags.UPPER_SUB_TITLE);
                                    bellowTitle = chartItemObj.getString(JsonTags.BELLOW_TITLE);
                                    source = chartItemObj.getString(JsonTags.SOURCE);

                                    // Labels are split on commas with no trimming. "2001,2011"
                                    // gives two labels, while "2001, 2011" keeps a leading space
                                    // on the second one.
                                    if (chartItemObj.has(JsonTags.X_LABELS))
                                        Collections.addAll(labels, chartItemObj.getString(JsonTags.X_LABELS).split(","));

                                    if (chartItemObj.has(JsonTags.DATA_MODE))
                                        dataMode = chartItemObj.getString(JsonTags.DATA_MODE);

                                    // Reset for each item. It stays null when chart_data is absent
                                    // or parseChartData finds no usable entry, and the item is
                                    // still added either way.
                                    chartModel = null;
                                    if (chartItemObj.has(JsonTags.CHART_DATA)) {
                                        chartModel = parseChartData(chartItemObj.getJSONArray(JsonTags.CHART_DATA), labels);
                                    }
                                    chartItemModels.add(new ChartItemModel(upperTitle, upperSubtitle, bellowTitle, source, dataMode, chartModel));
                                }
                            }
                            sectionModels.add(new SectionModel(sectionName, chartItemModels));
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new NationalModel(id, name, sectionModels);
    }

    /**
     * Returns the chart for the first chart_data entry whose type matches a known constant, and
     * null if none matches. Entries with a missing or unknown type are still built into a
     * ChartProperty and then passed over. For [{type: "combined"}, {type: "bar"}], the second
     * entry gives a bar chart.
     */
    private ChartModel parseChartData(JSONArray nodeChartData, ArrayList<String> labels) {
        String chartType;
        ChartProperty property;

        try {
            for (int i = 0; i < nodeChartData.length(); i++) {
                ArrayList<String> colorList = new ArrayList<String>();
                ArrayList<String> legends = new ArrayList<String>();
                // Axis bounds default to 0 when their keys are absent.
                float axis_min_value = 0, axis_max_value = 0;
                ArrayList<ArrayList<String>> allValues = new ArrayList<ArrayList<String>>();
                JSONObject dataObj = nodeChartData.getJSONObject(i);

                chartType = null;
                if (dataObj.has(JsonTags.CHART_TYPE))
                    chartType = dataObj.getString(JsonTags.CHART_TYPE);

                if (dataObj.has(JsonTags.COLOR_INDICATOR))
                    Collections.addAll(colorList, dataObj.getString(JsonTags.COLOR_INDICATOR).split(","));

                if (dataObj.has(JsonTags.LEGEND_DISPLAY))
                    Collections.addAll(legends, dataObj.getString(JsonTags.LEGEND_DISPLAY).split(","));

                // A non-numeric bound throws NumberFormatException, which reaches the outer catch.
                // The whole chart then becomes null, even if a later entry is valid.
                if (dataObj.has(JsonTags.AXIS_MIN_VALUE))
                    axis_min_value = Float.parseFloat(dataObj.getString(JsonTags.AXIS_MIN_VALUE));

                if (dataObj.has(JsonTags.AXIS_MAX_VALUE))
                    axis_max_value = Float.parseFloat(dataObj.getString(JsonTags.AXIS_MAX_VALUE));

                if (dataObj.has(JsonTags.VALUES)) {
                    JSONArray nodeValues = dataObj.getJSONArray(JsonTags.VALUES);

                    for (int j = 0; j < nodeValues.length(); j++) {
                        // This inner catch drops only the values entry that failed. Because the
                        // row is added after its item loop, a failure part-way through leaves no
                        // partial row.
                        try {
                            ArrayList<String> values = new ArrayList<String>();
                            JSONObject valuesObj = nodeValues.getJSONObject(j);

                            if (valuesObj.has(JsonTags.VALUE_ITEM)) {
                                JSONArray nodeValueItem = valuesObj.getJSONArray(JsonTags.VALUE_ITEM);

                                for (int k = 0; k < nodeValueItem.length(); k++) {
                                    JSONObject valueItemObj = nodeValueItem.getJSONObject(k);
                                    // Each values entry becomes one row of strings, so
                                    // [{value_items: [{value: "5"}, {value: "7"}]}] gives [["5",
                                    // "7"]]. An entry without value_items adds no row.
                                    values.add(valueItemObj.getString(JsonTags.VALUE));
                                }
                                allValues.add(values);
                            }
                        } catch (Exception e) {
                        }
                    }
                }
                property = new ChartProperty(colorList, legends, labels, allValues, axis_min_value, axis_max_value);

                //build the chart
                if (chartType != null && chartType.equals(JsonTags.HTML))
                    return ChartDataBuilder.getInstance().buildHtmlTableData(property);
                else if (chartType != null && chartType.equals(JsonTags.IMAGE))
                    return ChartDataBuilder.getInstance().buildImageData(property);
                else if (chartType != null && chartType.equals(JsonTags.LINE))
                    return ChartDataBuilder.getInstance().buildLineChartData(property);
                else if (chartType != null && chartType.equals(JsonTags.BAR))
                    return ChartDataBuilder.getInstance().buildBarChartData(property);
                else if (chartType != null && chartType.equals(JsonTags.GROUP_BAR))
                    return ChartDataBuilder.getInstance().buildGroupBarChartData(property);
                else if (chartType != null && chartType.equals(JsonTags.STACKED_BAR))
                    return ChartDataBuilder.getInstance().buildStackedBarChartData(property);
                else if (chartType != null && chartType.equals(JsonTags.PIE))
                    return ChartDataBuilder.getInstance().buildPieChartData(property);
                else if (chartType != null && chartType.equals(JsonTags.SCATTER_CIRCLE))
                    return ChartDataBuilder.getInstance().buildScatterChartData(property);
                else
                    System.out.print("Do nothing");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
