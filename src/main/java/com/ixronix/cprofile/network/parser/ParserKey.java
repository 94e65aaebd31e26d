/*
 * Holds the JSON field names that the parser classes in this package pass to org.json lookups, so
 * that each parser spells a shared key the same way. The constants fall into groups: menus and
 * locations, sections, thematic charts, and factsheet or snapshot files.
 */
package com.ixronix.cprofile.network.parser;

public class ParserKey {
	public static final String KEY_MENU_TAG = "MenuList";
	public static final String KEY_SUB_MENU_ID = "SubMenuId";
	public static final String KEY_SUB_MENU_NAME = "SubMenuName";
	public static final String KEY_SUB_MENU_IMAGE = "SubImg";
	public static final String KEY_DIVISION_LIST_TAG = "division";
	/**
	 * Lookups are case-sensitive, so "Id" here and in the district and section keys matches a
	 * different field from the lowercase "id" used by KEY_FACTSHEET_ID and KEY_THEME_ID.
	 */
	public static final String KEY_DIVISION_ID = "Id";
	public static final String KEY_DIVISION_NAME = "Division";
	public static final String KEY_DISTRICT_LIST_TAG = "district";
	public static final String KEY_DISTRICT_ID = "Id";
	public static final String KEY_DIST_DIV_ID = "DivId";
	public static final String KEY_DISTRICT_NAME = "DistName";
	/**
	 * Same string as KEY_DIVISION_NAME, so both read the one "Division" field.
	 */
	public static final String KEY_DIST_DIV_NAME = "Division";
	public static final String KEY_SECTION_LIST_TAG = "section";
	public static final String KEY_FACTSHEET_ID = "id";
	public static final String KEY_SECTION_ID = "Id";
	public static final String KEY_SECTION_NAME = "SectionName";
	public static final String KEY_MENU_LIST = "list";
	public static final String KEY_MENU_TITLE = "title";
	
	public static final String KEY_THEME_ID = "id";
	public static final String KEY_THEME_NAME = "name";
	public static final String KEY_THEME_CHARTS = "sectors";
	public static final String KEY_THEME_UPPER_TITLE = "upper_title";
	public static final String KEY_THEME_UPPER_SUBTITLE = "upper_subtitle";
	public static final String KEY_THEME_CHART_ITEMS = "chart_items";
	public static final String KEY_THEME_CHART_DATA = "chart_data";
	public static final String KEY_THEME_CHART_TYPE = "type";
	public static final String KEY_THEME_CHART_DATA_ITEMS = "chart_data_items";
	public static final String KEY_THEME_CHART_VALUE_ITEMS = "value_items";
	public static final String KEY_THEME_CHART_LABEL = "label";
	/**
	 * The chart parsers read each value cell through this constant, but they name the other chart
	 * fields with literal strings of the same spelling.
	 */
	public static final String KEY_THEME_CHART_VALUE = "value";
	
	public static final String KEY_FACTSHEET_FILE_PATH = "file_path";
	public static final String KEY_FACTSHEET_FILE_TYPE = "file_type";
	public static final String KEY_FACTSHEET_FILE_PREVIEW = "file_preview";
	public static final String KEY_FACTSHEET_FILE_NAME = "file_name";
	
	public static final String SNAPSHOTS = "snapshots";
	public static final String LOGO = "logo";
	public static final String CATEGORY_NAME = "category_name";
	public static final String ITEMS = "items";
	/**
	 * These four hold the same strings as the KEY_FACTSHEET_FILE_ constants; ThematicParser reads
	 * through these, while SnapshotParser reads through the others.
	 */
	public static final String FILE_NAME = "file_name";
	public static final String FILE_PATH = "file_path";
	public static final String FILE_PREVIEW = "file_preview";
	public static final String FILE_TYPE = "file_type";
	
}
