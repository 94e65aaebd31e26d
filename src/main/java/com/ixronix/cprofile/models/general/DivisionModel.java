/*
 * Plain holder for a division id and name, with a selection flag that starts false in both
 * constructors.
 */
package com.ixronix.cprofile.models.general;

public class DivisionModel {
    public String divisionId;
    public String divisionName;
    public boolean isSelected;

    public DivisionModel(){

    }
    public DivisionModel(String divisionId, String divisionName){
        this.divisionId = divisionId;
        this.divisionName = divisionName;
    }
}
