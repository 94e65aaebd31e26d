/*
 * Holds string keys for stored selections and subcategory data, grid span sizes, a label prefix,
 * data type names and menu ids kept as strings. These are plain values with no behaviour of their
 * own.
 */
package com.ixronix.cprofile.data.preference;

public class PreferenceConstants {
    public static final String SELECTED_SECTION_ID = "section_id";
    public static final String SELECTED_DIVISION_ID = "division_id";
    public static final String SELECTED_DISTRICT_ID = "district_id";
    public static final String SUBCATEGORY_LIST = "subcategorylist";
    public static final String SUBCATEGORY_TITLE = "subcategorylisttitle";

    /**
     * Header and normal items use spans of 1 and 3 respectively.
     */
    public static final int GRID_SPAN_COUNTER_HEADER = 1;
    public static final int GRID_SPAN_COUNTER_NORMAL = 3;

    /**
     * Ends with a hyphen, so text appended directly follows it with no space.
     */
    public static final String TEXT_DIVISION = "Division-";

    public static final String DATA_TYPE_NAME = "data_type_name";
    public static final String DATA_TYPE_BETTER_BUDGET = "better_budget";
    public static final String DATA_TYPE_AIDS = "ending_aids";
    public static final String DATA_TYPE_CHT = "theme_ctg_hill_tract";
    public static final String DATA_TYPE_CWB_SURVEY = "cwb_survey";
    /**
     * Most data type values are lowercase snake_case, but District, Division and National are
     * capitalised; String.equals is case-sensitive, so "district" would not match.
     */
    public static final String DATA_TYPE_DISTRICT = "District";
    public static final String DATA_TYPE_DIVISION = "Division";
    public static final String DATA_TYPE_DIVERSITY = "human_diversity";
    public static final String DATA_TYPE_VIOLENCE = "ending_violence";
    public static final String DATA_TYPE_EDUCATION = "theme_education";
    public static final String DATA_TYPE_NATIONAL = "National";
    public static final String DATA_TYPE_NEWBORN = "newborn";
    public static final String DATA_TYPE_SOCIAL_SERVICE = "social_service";
    public static final String DATA_TYPE_STUNTING = "theme_stunting";
    public static final String DATA_TYPE_WATER = "theme_water";
    public static final String DATA_TYPE_ADOLESCENT = "adolescents";
    /**
     * This and DATA_TYPE_CHILD_MARRIAGE are distinct tags, ending_ versus theme_ prefixed.
     */
    public static final String DATA_TYPE_ENDING_CHILD_MRG = "ending_child_marriage";
    public static final String DATA_TYPE_CHILD_MARRIAGE = "theme_child_marriage";

    /**
     * Menu ids are the strings "0" to "2", so compare them with equals, not against ints.
     */
    public static final String MENU_ID_NATIONAL = "0";
    public static final String MENU_ID_DIVISION = "1";
    public static final String MENU_ID_DISTRICT = "2";
}
