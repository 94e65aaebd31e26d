/*
 * Holds an id and name with a list of thematic SectionModel entries, the same shape NationalModel
 * uses under different field names.
 */
package com.ixronix.cprofile.models.thematic;

import java.util.ArrayList;

public class ThematicModel {
    public String sectionId;
    public String sectionName;
    public ArrayList<SectionModel>  sections;

    public ThematicModel(String sectionId, String sectionName, ArrayList<SectionModel> sections){
        this.sectionId = sectionId;
        this.sectionName = sectionName;
        this.sections = sections;
    }
}
