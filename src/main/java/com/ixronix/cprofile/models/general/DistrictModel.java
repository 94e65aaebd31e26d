/*
 * Plain holder for a district and the division it belongs to, with a selection flag.
 */
package com.ixronix.cprofile.models.general;

public class DistrictModel {
    public String districtId;
    public String districtName;
    public String divisionId;
    public String divisionName;
    public boolean isSelected;

    public DistrictModel(){

    }
    /**
     * The id arguments come before the names, unlike the field order, and isSelected is left
     * false.
     */
    public DistrictModel(String districtId, String divisionId, String districtName, String divisionName){
        this.districtId = districtId;
        this.divisionId = divisionId;
        this.districtName = districtName;
        this.divisionName = divisionName;
    }
}
