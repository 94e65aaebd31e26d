/*
 * Plain holder for a section's id and name with a selection flag, all settable through the full
 * constructor.
 */
package com.ixronix.cprofile.models.general;

public class SectionModel {
    public String sectionId;
    public String sectionName;
    public boolean isSelected;

    public SectionModel(){

    }
    public SectionModel(String sectionId, String sectionName, boolean isSelected){
        this.sectionId = sectionId;
        this.sectionName = sectionName;
        this.isSelected = isSelected;
    }
}
