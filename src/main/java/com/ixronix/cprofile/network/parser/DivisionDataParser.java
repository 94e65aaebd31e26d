/*
 * Turns a JSON response for one division into a NationalModel: the top-level id and name, then one
 * SectionModel per entry of each section's section_items, each holding a ChartItemModel per
 * chart_items entry. getDivisionData walks that nesting and passes each chart's chart_data array,
 * with the labels split from xlabels, to parseChartData. parseChartData fills a ChartProperty and
 * asks the ChartDataBuilder singleton for a ChartModel of the matching type. Parse errors are
 * printed and swallowed, so callers get whatever was built before the failure instead of an
 * exception.
 */
package com.ixronix.cprofile.network.parser;

import com.ixronix.cprofile.chartutility.ChartDataBuilder;
import com.ixronix.cprofile.models.general.ChartModel;
import com.ixronix.cprofile.models.general.ChartProperty;
import com.ixronix.cprofile.models.thematic.ChartItemModel;
import com.ixronix.cprofile.models.thematic.NationalModel;
import com.ixronix.cprofile.models.thematic.SectionModel;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONObject;

public class DivisionDataParser {
    public NationalModel getDivisionData(String response){
        ArrayList<SectionModel> sectionModels = new ArrayList<>();
        ArrayList<ChartItemModel> chartItemModels;
        ArrayList<String> xlabelData;
        ChartModel chartData;
        ChartItemModel chartItemModel;
        String id = null;
        String name = null;
        // One try covers the whole walk, so a missing required key ends all further parsing.
        // Required keys are id, name, section_name, the three titles and source. Sections finished
        // earlier are kept, but the item being read is not added. If the failure comes at id or
        // name, those stay null.
        try{
            JSONObject reader = new JSONObject(response);
            id = reader.getString("id");
            name = reader.getString("name");
            if(reader.has("sections")){
                JSONArray sectionArray = reader.getJSONArray("sections");
                for(int i = 0; i < sectionArray.length(); i++){
                    JSONObject sectionObj = sectionArray.getJSONObject(i);
                    if(sectionObj.has("section_items")){
                        JSONArray sectionItemArray = sectionObj.getJSONArray("section_items");
                        for(int j = 0; j < sectionItemArray.length(); j++){
                            // A fresh list per section item, so each SectionModel owns its own
                            // charts; an item without chart_items still yields a SectionModel with
                            // an empty list.
                            chartItemModels = new ArrayList<>();
                            JSONObject sectionItemObj = sectionItemArray.getJSONObject(j);
                            String sectionName = sectionItemObj.getString("section_name");
                            if(sectionItemObj.has("chart_items")){
                                JSONArray chartArray = sectionItemObj.getJSONArray("chart_items");
                                for(int k = 0; k < chartArray.length(); k++){
                                    JSONObject chartItem = chartArray.getJSONObject(k);
                                    String upperTitle = chartItem.getString("upper_title");
                                    String upperSubtitle = chartItem.getString("upper_subtitle");
                                    String bellowTitle = chartItem.getString("bellow_title");
                                    String source = chartItem.getString("source");
                                    // Created per chart because parseChartData may append to it.
                                    // For example, "2019,2020,2021" gives three labels;
                                    // String.split drops trailing empty parts and keeps spaces
                                    // around commas.
                                    xlabelData = new ArrayList<>();
                                    if(chartItem.has("xlabels")){
                                        Collections.addAll(xlabelData, chartItem.getString("xlabels").split(","));
                                    }
                                    String dataMode = null;
                                    if(chartItem.has("data_mode")) {
                                        dataMode = chartItem.getString("data_mode");
                                    }
                                    String geoLabel = null;
                                    if(chartItem.has("geographic_name")) {
                                        geoLabel = chartItem.getString("geographic_name");
                                    }
                                    // A chart without chart_data, or one whose entries have no
                                    // handled type, gets a null ChartModel, and its ChartItemModel
                                    // is still added.
                                    if(chartItem.has("chart_data")){
                                        chartData = parseChartData(chartItem.getJSONArray("chart_data"), xlabelData);
                                    }
                                    else{
                                        chartData = null;
                                    }
                                    chartItemModel = new ChartItemModel(upperTitle, upperSubtitle, bellowTitle, source, dataMode, chartData);
                                    chartItemModel.geographicLabel = geoLabel;
                                    chartItemModels.add(chartItemModel);
                                }
                            }
                            sectionModels.add(new SectionModel(sectionName, chartItemModels));
                        }
                    }
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        // Reached after success and after a caught failure alike, so the returned model is never
        // null, even for an unparsable response.
        return new NationalModel(id, name, sectionModels);
    }

    /**
     * Returns the ChartModel of the first chart_data entry whose type is one of the six handled
     * here; entries with another type or no type are skipped. The result is null when none match
     * or when anything outside the per-value-set try throws. Each entry builds its own colors,
     * legend, axis range and value sets, but every entry shares xlblData.
     */
    private ChartModel parseChartData(JSONArray chartDataArray, ArrayList<String> xlblData){
        ChartModel data;
        try {
            for (int i = 0; i < chartDataArray.length(); i++) {
                JSONObject chartDataObj = chartDataArray.getJSONObject(i);
                String type = null;
                ArrayList<String> legendData = new ArrayList<>();
                ArrayList<String> bgIndicator = new ArrayList<>();
                // The axis range defaults to 0..100, and an absent or empty bound keeps the
                // default. A non-numeric bound throws NumberFormatException, which is caught at
                // the end, so the whole chart becomes null.
                float minValue=0, maxValue=100;
                if (chartDataObj.has("type")) {
                    type = chartDataObj.getString("type");
                }
                if (chartDataObj.has("chart_color_indicator")) {
                    Collections.addAll(bgIndicator, chartDataObj.getString("chart_color_indicator").split(","));
                }
                if (chartDataObj.has("legend_display")) {
                    Collections.addAll(legendData, chartDataObj.getString("legend_display").split(","));
                }
                if (chartDataObj.has("axis_min_value") && !chartDataObj.getString("axis_min_value").isEmpty()) {
                    minValue = Float.parseFloat(chartDataObj.getString("axis_min_value"));
                }
                if (chartDataObj.has("axis_max_value") && !chartDataObj.getString("axis_max_value").isEmpty()) {
                    maxValue = Float.parseFloat(chartDataObj.getString("axis_max_value"));
                }
                ArrayList<ArrayList<String>> yData = new ArrayList<>();
                if (chartDataObj.has("values")) {
                    JSONArray valueData = chartDataObj.getJSONArray("values");
                    int loopLength = valueData.length();
                    // bar charts only use the first value set
                    if (type != null && type.equals("bar")) {
                        // With an empty values array this still reads index 0; the throw is caught
                        // inside the loop and yData stays empty.
                        loopLength = 1;
                    }
                    for (int j = 0; j < loopLength; j++) {
                        // Per-set try: a set that is not an object, or any value_items entry
                        // without value, drops only that set.
                        try {
                            JSONObject yObj = valueData.getJSONObject(j);
                            if (yObj.has("value_items")) {
                                JSONArray valueItem = yObj.getJSONArray("value_items");
                                ArrayList<String> yDataTemp = new ArrayList<>();
                                for (int k = 0; k < valueItem.length(); k++) {
                                    yDataTemp.add(valueItem.getJSONObject(k).getString("value"));
                                }
                                yData.add(yDataTemp);
                            }
                        } catch (Exception ne) {
                        }
                    }
                }
                // Fallback used only when no xlabels key was given, because an empty xlabels
                // string still splits into one empty label. It appends each label field to the
                // caller's list. That list is shared by every chart_data entry, so only the first
                // entry that reaches here fills it, and later entries see it non-empty.
                if (xlblData.isEmpty()) {
                    if (chartDataObj.has("labels")) {
                        JSONArray xData = chartDataObj.getJSONArray("labels");
                        for (int j = 0; j < xData.length(); j++) {
                            xlblData.add(xData.getJSONObject(j).getString("label"));
                        }
                    }
                }

                ChartProperty chartProperty = new ChartProperty(bgIndicator, legendData, xlblData, yData, minValue, maxValue);
                // Types match exactly and case-sensitively; an unrecognised type moves on to the
                // next entry instead of returning.
                if (type != null && type.equals("html"))
                    data = ChartDataBuilder.getInstance().buildHtmlTableData(chartProperty);
                else if (type != null && type.equals("line"))
                    data = ChartDataBuilder.getInstance().buildLineChartData(chartProperty);
                else if (type != null && type.equals("bar"))
                    data = ChartDataBuilder.getInstance().buildBarChartData(chartProperty);
                else if (type != null && type.equals("group_bar"))
                    data = ChartDataBuilder.getInstance().buildGroupBarChartData(chartProperty);
                else if (type != null && type.equals("stacked_bar"))
                    data = ChartDataBuilder.getInstance().buildStackedBarChartData(chartProperty);
                else if (type != null && type.equals("pie"))
                    data = ChartDataBuilder.getInstance().buildPieChartData(chartProperty);
                else
                    continue;
                return data;
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }
}
