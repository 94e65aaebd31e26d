/*
 * Builds a NationalModel from a JSON string: top-level "id" and "name", and one SectionModel per
 * entry in any section's "section_items", each with ChartItemModel objects for its "chart_items".
 * Each chart item may also carry a "geographic_name", stored as its geographicLabel.
 * parseChartData turns "chart_data" into a chart through the ChartDataBuilder singleton, using the
 * first entry of a recognised type. When the chart item gives no "xlabels", the x labels are taken
 * from that entry's "labels" objects. Exceptions are printed and swallowed, so a partial model is
 * returned.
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

public class DistrictDataParser
{
	/**
	 * The first exception ends parsing. Section items finished earlier are kept, and id and name
	 * stay null if they were not reached.
	 */
	public NationalModel getDistrictData(String data)
	{
		JSONObject mJSONObject;
		JSONArray mJsonArray;
		ChartModel mChartModel = null;

		ArrayList<ChartItemModel> chartItemModelList;
		ArrayList<SectionModel> sectionModelList = new ArrayList<SectionModel>();

		String nationalId = null;
		String nationName = null;

		try
		{
			mJSONObject = new JSONObject(data);

			// Get id and name
			nationalId = mJSONObject.getString("id");
			nationName = mJSONObject.getString("name");

			// With no "sections" key the model comes back with an empty section list.
			if (mJSONObject.has("sections"))
			{
				mJsonArray = mJSONObject.getJSONArray("sections");

				for (int i = 0; i < mJsonArray.length(); i++)
				{
					JSONObject jobj = mJsonArray.getJSONObject(i);

					if (jobj.has("section_items"))
					{
						JSONArray jarr = jobj.getJSONArray("section_items");

						for (int j = 0; j < jarr.length(); j++)
						{
							// A new list per section item; every "section_items" entry becomes its
							// own SectionModel, so outer sections are flattened.
							chartItemModelList = new ArrayList<ChartItemModel>();
							JSONObject jsonObj = jarr.getJSONObject(j);

							// Required: a missing "section_name" throws and ends the whole parse.
							String section_name = jsonObj.getString("section_name");

							if (jsonObj.has("chart_items"))
							{
								JSONArray jArray = jsonObj.getJSONArray("chart_items");

								for (int k = 0; k < jArray.length(); k++)
								{
									JSONObject jsonChartObj = jArray.getJSONObject(k);
									String upper_title, upper_subtitle, bellow_title, source, dataMode;
									ArrayList<String> xlabels = new ArrayList<String>();

									// All four keys are required; a missing one throws to the
									// outer catch.
									upper_title = jsonChartObj.getString("upper_title");
									upper_subtitle = jsonChartObj.getString("upper_subtitle");
									bellow_title = jsonChartObj.getString("bellow_title");
									source = jsonChartObj.getString("source");

									if (jsonChartObj.has("xlabels"))
									{
										// "2019,2020" gives two labels; String.split keeps spaces
										// and drops trailing empty pieces. An empty result here
										// lets parseChartData fill the list from "labels".
										Collections.addAll(xlabels, jsonChartObj.getString("xlabels").split(","));
									}

									if (jsonChartObj.has("data_mode"))
									{
										dataMode = jsonChartObj.getString("data_mode");
									}
									else
									{
										dataMode = null;
									}

									String geographicName;
									if (jsonChartObj.has("geographic_name"))
									{
										geographicName = jsonChartObj.getString("geographic_name");
									}
									else
									{
										geographicName = null;
									}

									if (jsonChartObj.has("chart_data"))
									{
										mChartModel = parseChartData(jsonChartObj.getJSONArray("chart_data"), xlabels);
									}
									else
									{
										// mChartModel is declared outside the loop, so this reset
										// keeps an item without "chart_data" from inheriting the
										// previous chart.
										mChartModel = null;
									}

									ChartItemModel chartItemModel = new ChartItemModel(upper_title, upper_subtitle, bellow_title, source, dataMode, mChartModel);
									// Set after construction; null when the chart item has no
									// "geographic_name".
									chartItemModel.geographicLabel = geographicName;

									chartItemModelList.add(chartItemModel);

								}
							}
							// A section item without "chart_items" still adds a SectionModel with
							// an empty list.
							sectionModelList.add(new SectionModel(section_name, chartItemModelList));

						}

					}
				}

			}

		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		return new NationalModel(nationalId, nationName, sectionModelList);
	}

	/*
	* Builds the chart from the first chart_data entry of a known type;
	* x labels come from the entry's "labels" when none were given
	*
	* */

	private ChartModel parseChartData(JSONArray chartarray, ArrayList<String> xlabels)
	{
		try
		{
			// Returns on the first entry whose type matches a branch below. Entries with a missing
			// or unlisted type are skipped, and null is returned if none match.
			for (int p = 0; p < chartarray.length(); p++)
			{
				JSONObject wholeobject = chartarray.getJSONObject(p);
				// Axis range 0 to 100 unless the entry gives "axis_min_value" or "axis_max_value".
				float maxvalue = 100;
				float minvalue = 0;

				ArrayList<String> legendlist = new ArrayList<String>();

				ArrayList<String> colorList = new ArrayList<String>();

				ArrayList<ArrayList<String>> mChartDatalistlist = new ArrayList<ArrayList<String>>();

				String chartType;
				if (wholeobject.has("type"))
				{
					chartType = wholeobject.getString("type");
				}
				else
				{
					chartType = null;
				}

				if (wholeobject.has("chart_color_indicator"))
				{

					Collections.addAll(colorList, wholeobject.getString("chart_color_indicator").split(","));
				}

				if (wholeobject.has("legend_display"))
				{
					Collections.addAll(legendlist, wholeobject.getString("legend_display").split(","));
				}

				if (wholeobject.has("axis_min_value"))
				{
					// An unreadable number throws to the outer catch, so the chart becomes null
					// without trying later entries.
					minvalue = Float.parseFloat(wholeobject.getString("axis_min_value"));
				}
				if (wholeobject.has("axis_max_value"))
				{
					maxvalue = Float.parseFloat(wholeobject.getString("axis_max_value"));
				}

				if (wholeobject.has("values"))
				{
					JSONArray mChartDataArray = wholeobject.getJSONArray("values");

					for (int i = 0; i < mChartDataArray.length(); i++)
					{
						try
						{
							JSONObject mJsonChartData = mChartDataArray.getJSONObject(i);

							if (mJsonChartData.has("value_items"))
							{
								JSONArray valueItemArray = mJsonChartData.getJSONArray("value_items");

								// One missing "value" drops the whole row, as the row is added
								// only after its loop ends.
								try
								{
									ArrayList<String> mChartValueArray = new ArrayList<String>();

									for (int l = 0; l < valueItemArray.length(); l++)
									{
										mChartValueArray.add(valueItemArray.getJSONObject(l).getString("value"));

									}

									mChartDatalistlist.add(mChartValueArray);
								}
								catch (Exception e)
								{
								}
							}
						}
						catch (Exception e)
						{

						}
					}
				}

				// xlabels is the caller's list and is filled in place. Once an earlier entry of an
				// unknown type has supplied labels, later entries reuse them rather than reading
				// their own. A label object without "label" throws, and the chart becomes null.
				if (xlabels.isEmpty() && wholeobject.has("labels"))
				{

					JSONArray mChartDatalist = wholeobject.getJSONArray("labels");

					for (int l = 0; l < mChartDatalist.length(); l++)
					{
						JSONObject object = mChartDatalist.getJSONObject(l);

						xlabels.add(object.getString("label"));
					}

				}

				ChartProperty cp = new ChartProperty(colorList, legendlist, xlabels, mChartDatalistlist, minvalue, maxvalue);

				if (chartType != null && chartType.equals("html"))
				{
					return ChartDataBuilder.getInstance().buildHtmlTableData(cp);
				}
				else if (chartType != null && chartType.equals("line"))
				{
					return ChartDataBuilder.getInstance().buildLineChartData(cp);
				}
				else if (chartType != null && chartType.equals("bar"))
				{
					return ChartDataBuilder.getInstance().buildBarChartData(cp);
				}
				else if (chartType != null && chartType.equals("group_bar"))
				{
					return ChartDataBuilder.getInstance().buildGroupBarChartData(cp);
				}
				else if (chartType != null && chartType.equals("stacked_bar"))
				{
					return ChartDataBuilder.getInstance().buildStackedBarChartData(cp);
				}
				else if (chartType != null && chartType.equals("pie"))
				{
					return ChartDataBuilder.getInstance().buildPieChartData(cp);
				}

			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return null;
	}

}
