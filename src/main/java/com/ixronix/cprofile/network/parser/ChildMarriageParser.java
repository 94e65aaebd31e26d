/*
 * Turns a JSON string into a NationalModel holding the top-level id and name and a flat list of
 * SectionModel objects, one per entry of every section's "section_items" array.
 * getChildMarriageData walks sections, section items and chart items in order. It hands each chart
 * item's "chart_data" array and comma-split x labels to parseChartData. That method collects
 * colors, legends, axis range and value rows into a ChartProperty, then asks the ChartDataBuilder
 * singleton to build the chart. Errors are printed and swallowed, so callers get a partly filled
 * model instead of an exception.
 */
package com.ixronix.cprofile.network.parser;

import com.ixronix.cprofile.chartutility.ChartDataBuilder;
import com.ixronix.cprofile.models.general.ChartModel;
import com.ixronix.cprofile.models.general.ChartProperty;
import com.ixronix.cprofile.models.thematic.ChartItemModel;
import com.ixronix.cprofile.models.thematic.NationalModel;
import com.ixronix.cprofile.models.thematic.SectionModel;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONObject;

public class ChildMarriageParser {
	/**
	 * Any exception, such as a missing "id", "name" or title key, ends parsing at that point.
	 * Section items finished before it are kept, the one being read is lost, and id and name stay
	 * null if they had not yet been read.
	 */
	public NationalModel getChildMarriageData(String data) {
		JSONObject mJSONObject;
		JSONArray mJsonArray;
		ChartModel mChartModel = null;

		ArrayList<ChartItemModel> chartItemModelList;
		ArrayList<SectionModel> sectionModelList = new ArrayList<SectionModel>();

		String nationalId = null;
		String nationName = null;

		try {
			mJSONObject = new JSONObject(data);

			// Get id and name
			nationalId = mJSONObject.getString("id");
			nationName = mJSONObject.getString("name");

			// A document without "sections" yields a model with an empty section list.
			if (mJSONObject.has("sections")) {
				mJsonArray = mJSONObject.getJSONArray("sections");

				for (int i = 0; i < mJsonArray.length(); i++) {
					JSONObject jobj = mJsonArray.getJSONObject(i);

					if (jobj.has("section_items")) {
						JSONArray jarr = jobj.getJSONArray("section_items");

						for (int j = 0; j < jarr.length(); j++) {
							// A new list for each section item, because each "section_items" entry
							// becomes its own SectionModel; the outer section grouping is not
							// kept.
							chartItemModelList = new ArrayList<ChartItemModel>();
							JSONObject jsonObj = jarr.getJSONObject(j);

							String section_name = null;
							// "section_name" is optional here and stays null when absent.
							if (jsonObj.has("section_name")) {
								section_name = jsonObj.getString("section_name");
							}

							if (jsonObj.has("chart_items")) {
								JSONArray jArray = jsonObj.getJSONArray("chart_items");

								for (int k = 0; k < jArray.length(); k++) {
									JSONObject jsonChartObj = jArray.getJSONObject(k);
									String upper_title, upper_subtitle, bellow_title, source, dataMode;
									ArrayList<String> xlabels = new ArrayList<String>();

									// These four keys are required: getString throws when one is
									// missing, and the outer catch then ends the whole parse.
									upper_title = jsonChartObj.getString("upper_title");
									upper_subtitle = jsonChartObj.getString("upper_subtitle");
									bellow_title = jsonChartObj.getString("bellow_title");
									source = jsonChartObj.getString("source");

									if (jsonChartObj.has("data_mode")) {
										dataMode = jsonChartObj.getString("data_mode");
									} else {
										dataMode = null;
									}

									if (jsonChartObj.has("xlabels")) {
										// "2010,2012,2014" gives three labels; String.split keeps
										// spaces around commas and drops trailing empty pieces, so
										// "a, b," gives "a" and " b".
										Collections.addAll(xlabels, jsonChartObj.getString("xlabels").split(","));
									}

									if (jsonChartObj.has("chart_data")) {
										mChartModel = parseChartData(jsonChartObj.getJSONArray("chart_data"), xlabels);
									} else {
										// mChartModel is declared outside the loops, so this reset
										// stops an item without "chart_data" from reusing the
										// previous item's chart.
										mChartModel = null;
									}

									chartItemModelList.add(new ChartItemModel(upper_title, upper_subtitle, bellow_title, source, dataMode, mChartModel));

								}
							}
							// Added even when "chart_items" is absent, giving a section with an
							// empty chart list.
							sectionModelList.add(new SectionModel(section_name, chartItemModelList));

						}

					}
				}

			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		return new NationalModel(nationalId, nationName, sectionModelList);
	}

	/*
	* Builds the chart from the first chart_data entry of a known type
	*
	* */

	private ChartModel parseChartData(JSONArray chartarray, ArrayList<String> xlabels) {
		try {
			// Returns on the first entry whose type matches a branch below. An entry with a
			// missing or other type is skipped, and if none matches the method returns null.
			for (int p = 0; p < chartarray.length(); p++) {
				JSONObject wholeobject = chartarray.getJSONObject(p);
				float maxvalue = 100, minvalue = 0;

				ArrayList<String> legendlist = new ArrayList<String>();

				ArrayList<String> colorList = new ArrayList<String>();

				ArrayList<ArrayList<String>> mChartDatalistlist = new ArrayList<ArrayList<String>>();

				String chartType;
				if (wholeobject.has("type")) {
					chartType = wholeobject.getString("type");
				} else {
					chartType = null;
				}

				if (wholeobject.has("chart_color_indicator")) {

					Collections.addAll(colorList, wholeobject.getString("chart_color_indicator").split(","));
				}

				if (wholeobject.has("legend_display")) {
					Collections.addAll(legendlist, wholeobject.getString("legend_display").split(","));
				}

				if (wholeobject.has("axis_min_value")) {
					// A value that Float.parseFloat rejects throws to the outer catch, so the
					// whole chart becomes null and later entries are not tried.
					minvalue = Float.parseFloat(wholeobject.getString("axis_min_value"));
				}
				if (wholeobject.has("axis_max_value")) {
					maxvalue = Float.parseFloat(wholeobject.getString("axis_max_value"));
				}

				if (wholeobject.has("values")) {
					JSONArray mChartDataArray = wholeobject.getJSONArray("values");

					for (int i = 0; i < mChartDataArray.length(); i++) {
						try {
							JSONObject mJsonChartData = mChartDataArray.getJSONObject(i);

							if (mJsonChartData.has("value_items")) {
								JSONArray valueItemArray = mJsonChartData.getJSONArray("value_items");

								// If any value item lacks "value", this catch drops that whole
								// row, because the row is only added after its loop completes.
								try {
									ArrayList<String> mChartValueArray = new ArrayList<String>();

									for (int l = 0; l < valueItemArray.length(); l++) {
										mChartValueArray.add(valueItemArray.getJSONObject(l).getString("value"));

									}

									mChartDatalistlist.add(mChartValueArray);
								} catch (Exception e) {
								}
							}
						} catch (Exception e) {

						}
					}
				}

				ChartProperty cp = new ChartProperty(colorList, legendlist, xlabels, mChartDatalistlist, minvalue, maxvalue);

				if (chartType != null && chartType.equals("html")) {
					return ChartDataBuilder.getInstance().buildHtmlTableData(cp);
				} else if (chartType != null && chartType.equals("line")) {
					return ChartDataBuilder.getInstance().buildLineChartData(cp);
				} else if (chartType != null && chartType.equals("bar")) {
					return ChartDataBuilder.getInstance().buildBarChartData(cp);
				} else if (chartType != null && chartType.equals("group_bar")) {
					return ChartDataBuilder.getInstance().buildGroupBarChartData(cp);
				} else if (chartType != null && chartType.equals("stacked_bar")) {
					return ChartDataBuilder.getInstance().buildStackedBarChartData(cp);
				} else if (chartType != null && chartType.equals("pie")) {
					return ChartDataBuilder.getInstance().buildPieChartData(cp);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

}
