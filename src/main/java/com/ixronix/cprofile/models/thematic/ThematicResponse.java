/*
 * Holds a success value as a string together with the list of ThematicCategoryModel entries.
 */
package com.ixronix.cprofile.models.thematic;

import java.util.List;

public class ThematicResponse {
    public String success;
    public List<ThematicCategoryModel> thematicCategoryList;

    public ThematicResponse(String success, List<ThematicCategoryModel> thematicCategoryList) {
        this.success = success;
        this.thematicCategoryList = thematicCategoryList;
    }
}
