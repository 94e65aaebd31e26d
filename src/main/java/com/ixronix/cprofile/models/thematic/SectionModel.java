/*
 * Names a section and holds its ChartItemModel list; NationalModel and ThematicModel both keep
 * lists of these.
 */
package com.ixronix.cprofile.models.thematic;

import java.util.ArrayList;

public class SectionModel {
    public String sectionName;
    public ArrayList<ChartItemModel>  chartItemList;

    public SectionModel(String sectionName, ArrayList<ChartItemModel> chartItemList){
        this.sectionName = sectionName;
        this.chartItemList = chartItemList;
    }
}
