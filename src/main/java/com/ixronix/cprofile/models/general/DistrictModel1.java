/*
 * Groups one division's id and name with its list of District entries and a selection flag.
 */
package com.ixronix.cprofile.models.general;

import java.util.ArrayList;

public class DistrictModel1 {
    public String divId;
    public String divName;
    public ArrayList<District>  districtList;
    public boolean isSelected;

    public DistrictModel1(){

    }
    /**
     * The list is stored as given, and isSelected starts false.
     */
    public DistrictModel1(String divId, String divName, ArrayList<District>  districtList){
        this.divId = divId;
        this.divName = divName;
        this.districtList = districtList;
    }
}
