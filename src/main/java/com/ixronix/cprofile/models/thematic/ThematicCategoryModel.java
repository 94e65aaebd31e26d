/*
 * Describes one category with its id, name and logo string, plus the ThematicSubCategoryModel
 * entries that belong to it; ThematicResponse holds a list of these.
 */
package com.ixronix.cprofile.models.thematic;

import java.util.ArrayList;

public class ThematicCategoryModel {
    public String id;
    public String categoryName;
    public String logo;
    public ArrayList<ThematicSubCategoryModel>  thematicSubCategoryList;

    public ThematicCategoryModel(String id, String categoryName, String logo,
                                 ArrayList<ThematicSubCategoryModel> thematicSubCategoryList) {
        this.id = id;
        this.categoryName = categoryName;
        this.logo = logo;
        this.thematicSubCategoryList = thematicSubCategoryList;
    }
}
