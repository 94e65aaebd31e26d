/*
 * Holds an id and name with a list of thematic SectionModel entries, each carrying its own chart
 * items.
 */
package com.ixronix.cprofile.models.thematic;

import java.util.ArrayList;

public class NationalModel {
    public String id;
    public String name;
    public ArrayList<SectionModel> sections;

    public NationalModel(String id, String name, ArrayList<SectionModel> sections) {
        this.id = id;
        this.name = name;
        this.sections = sections;
    }


}
