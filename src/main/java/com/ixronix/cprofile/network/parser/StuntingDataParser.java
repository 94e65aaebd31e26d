/*
 * Builds one NationalModel from a JSON object with an id, a name and nested sections of chart
 * items. getStuntingData walks sections, then section_items, then chart_items, and hands each
 * chart_data array to parseChartData. parseChartData splits the comma-separated fields, gathers
 * the value rows into a ChartProperty, and asks the ChartDataBuilder singleton for the ChartModel
 * that matches the chart type. The whole walk sits inside one try, so the first missing required
 * field stops parsing, and everything collected up to then is returned.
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

public class StuntingDataParser {
    /**
     * The outer "sections" grouping is flattened: each section_items entry becomes its own
     * SectionModel. For example, two sections holding 2 and 3 items yield 5 SectionModels in one
     * list.
     */
    public NationalModel getStuntingData(String response) {
        ArrayList<SectionModel> sections = new ArrayList<>();

        String id = null;
        String name = null;

        try {
            JSONObject primaryResponseObject = new JSONObject(response);
            // id and name are required. If either is missing, the catch below produces
            // NationalModel(null or id, null, empty list).
            id = primaryResponseObject.getString(ParserKey.KEY_THEME_ID);
            name = primaryResponseObject.getString(ParserKey.KEY_THEME_NAME);

            if (primaryResponseObject.has("sections")) {
                JSONArray sectionArray = primaryResponseObject.getJSONArray("sections");
                for (int i = 0; i < sectionArray.length(); i++) {
                    JSONObject sectionObj = sectionArray.getJSONObject(i);
                    if (sectionObj.has("section_items")) {
                        JSONArray sectionItemArray = sectionObj.getJSONArray("section_items");
                        for (int j = 0; j < sectionItemArray.length(); j++) {
                            ArrayList<ChartItemModel> chartItems = new ArrayList<>();

                            JSONObject sectionItemObj = sectionItemArray.getJSONObject(j);
                            // section_name is required. Without it the exception ends the whole
                            // parse, and later sections are dropped as well.
                            String section_name = sectionItemObj.getString("section_name");

                            if(sectionItemObj.has("chart_items")){
                                JSONArray chartItemArray = sectionItemObj.getJSONArray("chart_items");
                                for(int k=0;k<chartItemArray.length();k++){
                                    JSONObject chartItem = chartItemArray.getJSONObject(k);
                                    ArrayList<String> xLabels = new ArrayList<>();

                                    // These four fields are required on every chart item. Missing
                                    // any one of them aborts the rest of the response, not just
                                    // this item.
                                    String upperTitle = chartItem.getString("upper_title");
                                    String upperSubtitle = chartItem.getString("upper_subtitle");
                                    String bellowTitle = chartItem.getString("bellow_title");
									String source = chartItem.getString("source");
									if(chartItem.has("xlabels")){
										// The labels are split on commas without trimming, so
										// "2010, 2015" keeps a leading space on the second label.
										// String.split also drops trailing empty parts, so "a,b,"
										// gives two labels.
										Collections.addAll(xLabels, chartItem.getString("xlabels").split(","));
									}

									// data_mode is optional and stays null when absent.
									String dataMode = chartItem.has("data_mode") ? chartItem.getString("data_mode") : null;

                                    ChartModel chartModel = null;

                                    if(chartItem.has("chart_data")){
                                        // chartModel stays null when chart_data is missing or when
                                        // parseChartData finds no recognised type.
                                        chartModel = parseChartData(chartItem.getJSONArray("chart_data"),xLabels);
                                    }

                                    chartItems.add(new ChartItemModel(upperTitle,upperSubtitle,bellowTitle,source,dataMode,chartModel));
                                }
                            }
                            // A section item with no chart_items key is still added, with an empty
                            // chart list.
                            sections.add(new SectionModel(section_name,chartItems));
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return new NationalModel(id, name, sections);
    }

    /**
     * The method returns on the first chart_data entry whose type matches a builder. Entries of
     * unknown or missing type are skipped, and the next entry is tried. If no entry matches, the
     * result is null. The same xLabels list goes into every entry's ChartProperty.
     */
    private ChartModel parseChartData(JSONArray chartDataArray, ArrayList<String> xLabels){
        try{
            for(int i=0;i<chartDataArray.length();i++){
                JSONObject obj = chartDataArray.getJSONObject(i);

                // Each row of dataValues is one "values" entry, holding the strings from its
                // value_items in order.
                ArrayList<ArrayList<String>> dataValues = new ArrayList<>();

                ArrayList<String> legendDatas = new ArrayList<>();
                ArrayList<String> colorIndicators = new ArrayList<>();
                String chartType = null;

                if(obj.has("type")) chartType = obj.getString("type");
                // The colour and legend lists are comma-split in the same way as the x labels. An
                // absent field leaves an empty list.
                if(obj.has("chart_color_indicator")) Collections.addAll(colorIndicators, obj.getString("chart_color_indicator").split(","));
                if(obj.has("legend_display")) Collections.addAll(legendDatas, obj.getString("legend_display").split(","));

                float axisMinValue = 0.0f;
                float axisMaxValue = 0.0f;
                // Both axis bounds default to 0.0f. A non-numeric string makes Float.parseFloat
                // throw, and the outer catch then returns null for the whole chart.
                if(obj.has("axis_min_value")) axisMinValue = Float.parseFloat(obj.getString("axis_min_value"));
                if(obj.has("axis_max_value")) axisMaxValue = Float.parseFloat(obj.getString("axis_max_value"));


                if(obj.has("values")){
                    JSONArray valuesArray = obj.getJSONArray("values");

                    for(int j=0;j<valuesArray.length();j++){
                        // This inner try means a malformed value entry only drops its own row. The
                        // rows that follow are still read, so dataValues can have fewer rows than
                        // "values" has entries.
                        try{
                            JSONObject valueObject = valuesArray.getJSONObject(j);

                            if(valueObject.has("value_items")){
                                JSONArray valueDataArray = valueObject.getJSONArray("value_items");
                                ArrayList<String> strings = new ArrayList<>();
                                for(int k=0;k<valueDataArray.length();k++){
                                    // The row is added only after every cell is read. If one cell
                                    // lacks "value", the whole row is lost. For example,
                                    // [{"value":"3"},{}] contributes no row at all.
                                    strings.add(valueDataArray.getJSONObject(k).getString(ParserKey.KEY_THEME_CHART_VALUE));

                                }
                                dataValues.add(strings);
                            }
                        }catch (Exception e){
                            // a malformed value entry is skipped
                        }
                    }
                }



                ChartProperty chartProperty = new ChartProperty(colorIndicators,legendDatas,xLabels,dataValues,axisMinValue,axisMaxValue);

                // The null check comes before equals, so a missing type falls through to the else
                // branch, not to an exception.
                if(chartType != null && chartType.equals("html")){
                    return ChartDataBuilder.getInstance().buildHtmlTableData(chartProperty);
                }else if(chartType != null && chartType.equals("line")){
                    return ChartDataBuilder.getInstance().buildLineChartData(chartProperty);
                }else if(chartType != null && chartType.equals("bar")){
                    return ChartDataBuilder.getInstance().buildBarChartData(chartProperty);
                }else if(chartType != null && chartType.equals("group_bar")){
                    return ChartDataBuilder.getInstance().buildGroupBarChartData(chartProperty);
                }else if(chartType != null && chartType.equals("stacked_bar")){
                    return ChartDataBuilder.getInstance().buildStackedBarChartData(chartProperty);
                }else if(chartType != null && chartType.equals("pie")){
                    return ChartDataBuilder.getInstance().buildPieChartData(chartProperty);
                }else if(chartType != null && chartType.equals("scatter_circle")){
                    return ChartDataBuilder.getInstance().buildScatterChartData(chartProperty);
                }else{
                    // Only prints a message, and the loop then moves on to the next chart_data
                    // entry.
                    System.out.print("Do nothing");
                }
            }

        }catch (Exception e){
            e.printStackTrace();
        }

        return null;
    }

}
