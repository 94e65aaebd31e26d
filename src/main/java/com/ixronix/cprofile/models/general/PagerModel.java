/*
 * Holds the chart items shown on one page together with page metadata. The constructor sets only
 * chartItemList, so the other fields keep their defaults until assigned.
 */
package com.ixronix.cprofile.models.general;

import com.ixronix.cprofile.models.thematic.ChartItemModel;

import java.util.ArrayList;

public class PagerModel {
    public  String id;
    public String sectionTitle;
    public int totalGraph;
    public String parentName;
    private String chartData;
    public ArrayList<ChartItemModel>  chartItemList;
    public PagerModel(ArrayList<ChartItemModel> chartItemList){
        this.chartItemList = chartItemList;
    }
}
