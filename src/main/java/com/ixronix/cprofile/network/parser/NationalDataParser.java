/*
 * Turns a JSON national response into a NationalModel: the id and name, then a SectionModel for
 * each section_items entry of every section, each with a ChartItemModel per chart_items entry.
 * getNationalData reads each chart's text fields and x labels. parseChartData then builds a
 * ChartProperty and asks the ChartDataBuilder singleton for a model of the chart's type. Failures
 * are printed and swallowed, leaving a partly filled model rather than an exception.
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

public class NationalDataParser {
    public NationalModel getNationalData(String response){
        ArrayList<SectionModel> sectionModels = new ArrayList<>();
        ArrayList<ChartItemModel> chartItemModels;
        ArrayList<String> xlabelData;
        ChartModel chartData;
        String id = null;
        String name = null;
        // A missing required key anywhere in the walk ends parsing. Finished sections remain, the
        // current item is lost, and id or name stays null if the failure comes at them.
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
                            // One list per section item; an item with no chart_items key, or an
                            // empty chart_items array, is kept with an empty list.
                            chartItemModels = new ArrayList<>();
                            JSONObject sectionItemObj = sectionItemArray.getJSONObject(j);
                            String sectionName = sectionItemObj.getString("section_name");
                            if(sectionItemObj.has("chart_items")){
                                JSONArray chartArray = sectionItemObj.getJSONArray("chart_items");
                                for(int k = 0; k < chartArray.length(); k++){
                                    // Created per chart, so labels from one chart never leak into
                                    // the next. The split keeps spaces and drops trailing empty
                                    // parts, so "Q1,Q2," gives two labels.
                                    xlabelData = new ArrayList<>();
                                    JSONObject chartItem = chartArray.getJSONObject(k);
                                    String upperTitle = chartItem.getString("upper_title");
                                    String upperSubtitle = chartItem.getString("upper_subtitle");
                                    String bellowTitle = chartItem.getString("bellow_title");
                                    String source = chartItem.getString("source");
                                    String dataMode = null;
                                    if(chartItem.has("data_mode")) {
                                        dataMode = chartItem.getString("data_mode");
                                    }
                                    if(chartItem.has("xlabels")) {
                                        Collections.addAll(xlabelData, chartItem.getString("xlabels").split(","));
                                    }
                                    // Without chart_data, or with no entry of a handled type, the
                                    // ChartItemModel holds a null ChartModel.
                                    if(chartItem.has("chart_data")){
                                        chartData = parseChartData(chartItem.getJSONArray("chart_data"), xlabelData);
                                    }
                                    else{
                                        chartData = null;
                                    }
                                    chartItemModels.add(new ChartItemModel(upperTitle, upperSubtitle, bellowTitle, source, dataMode, chartData));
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
        // The model is returned in every case, even when the response could not be parsed at all.
        return new NationalModel(id, name, sectionModels);
    }

    /**
     * Tries the chart_data entries in order and returns the ChartModel of the first one with a
     * handled type; the others are skipped. Returns null if none match, or if anything outside the
     * per-set try throws, such as a non-numeric axis bound.
     */
    private ChartModel parseChartData(JSONArray chartDataArray, ArrayList<String> xlblData){
        ChartModel data;
        try{
            for(int i = 0; i < chartDataArray.length(); i++){
                JSONObject chartDataObj = chartDataArray.getJSONObject(i);
                String type = null;
                ArrayList<String> legendData = new ArrayList<>();
                ArrayList<String> bgIndicator = new ArrayList<>();
                // The axis range defaults to 0..100. An empty bound string keeps the default,
                // while a non-numeric one makes the whole chart null through the outer catch.
                float minValue = 0, maxValue = 100;
                if(chartDataObj.has("type")){
                    type = chartDataObj.getString("type");
                }
                if(chartDataObj.has("chart_color_indicator")){
                    Collections.addAll(bgIndicator, chartDataObj.getString("chart_color_indicator").split(","));
                }
                if(chartDataObj.has("legend_display")){
                    Collections.addAll(legendData, chartDataObj.getString("legend_display").split(","));
                }
                if(chartDataObj.has("axis_min_value") && chartDataObj.getString("axis_min_value") != null && !chartDataObj.getString("axis_min_value").equals("")){
                    minValue = Float.parseFloat(chartDataObj.getString("axis_min_value"));
                }
                if(chartDataObj.has("axis_max_value") && chartDataObj.getString("axis_max_value") != null && !chartDataObj.getString("axis_max_value").equals("")){
                    maxValue = Float.parseFloat(chartDataObj.getString("axis_max_value"));
                }
                ArrayList<ArrayList<String>> yData = new ArrayList<>();
                if(chartDataObj.has("values")){
                    JSONArray valueData = chartDataObj.getJSONArray("values");
                    // All value sets are read, one inner list each; for example, three sets of
                    // twelve value_items give three lists of twelve strings.
                    for(int j = 0; j < valueData.length(); j++){
                        // A broken set, such as one with a value_items entry that lacks value, is
                        // dropped alone, and the loop goes on.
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
                        }catch (Exception ne){}
                    }
                }

                // xlblData is passed as given; this method reads no labels array, so a chart
                // without xlabels has no x labels.
                ChartProperty chartProperty = new ChartProperty(bgIndicator, legendData, xlblData, yData, minValue, maxValue);
                // An exact, case-sensitive match over seven type names; anything else, including a
                // missing type, continues with the next entry.
                if(type != null && type.equals("html"))
                    data = ChartDataBuilder.getInstance().buildHtmlTableData(chartProperty);
                else if(type != null && type.equals("line"))
                    data = ChartDataBuilder.getInstance().buildLineChartData(chartProperty);
                else if(type != null && type.equals("bar"))
                    data = ChartDataBuilder.getInstance().buildBarChartData(chartProperty);
                else if(type != null && type.equals("group_bar"))
                    data = ChartDataBuilder.getInstance().buildGroupBarChartData(chartProperty);
                else if(type != null && type.equals("stacked_bar"))
                    data = ChartDataBuilder.getInstance().buildStackedBarChartData(chartProperty);
                else if(type != null && type.equals("stacked_bar_sp"))
                    data = ChartDataBuilder.getInstance().buildStackedBarSpecial(chartProperty);
                else if(type != null && type.equals("pie"))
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
