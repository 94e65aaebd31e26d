/*
 * Parses a JSON string's "district_list" array into DistrictModel1 objects, one per division. Each
 * holds the division id, the division name and the District entries read from that division's
 * "dist_list". Missing id or name keys become null rather than errors.
 */
package com.ixronix.cprofile.network.parser;

import com.ixronix.cprofile.models.general.District;
import com.ixronix.cprofile.models.general.DistrictModel1;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DistrictListParser
{
	public DistrictListParser()
	{
	}

	public ArrayList<DistrictModel1> getDistrictList(String data)
	{
		JSONObject mJSONObject;

		ArrayList<District> mDistrictList;
		ArrayList<DistrictModel1> divisionList = new ArrayList<DistrictModel1>();

		// Null input returns an empty list without parsing.
		if (data != null)
		{
			try
			{
				mJSONObject = new JSONObject(data);

				// Required key: without it the JSONException is caught and an empty list comes
				// back.
				JSONArray divisionArray = mJSONObject.getJSONArray("district_list");

				for (int i = 0; i < divisionArray.length(); i++)
				{
					JSONObject jobj = divisionArray.getJSONObject(i);
					mDistrictList = new ArrayList<District>();

					String div_id;
					if (jobj.has("div_id"))
					{
						div_id = jobj.getString("div_id");
					}
					else
					{
						div_id = null;
					}

					String div_name;
					if (jobj.has("div_name"))
					{
						div_name = jobj.getString("div_name");
					}
					else
					{
						div_name = null;
					}

					boolean isCheck;
					boolean isHeader;

					if (jobj.has("dist_list"))
					{
						JSONArray districtArray = divisionArray.getJSONObject(i).getJSONArray("dist_list");
						for (int j = 0; j < districtArray.length(); j++)
						{
							// jobj is reused for the district object; the division fields were
							// already read, so the division built below is unaffected.
							jobj = districtArray.getJSONObject(j);

							String sub_dist_id;
							if (jobj.has("dist_id"))
							{
								sub_dist_id = jobj.getString("dist_id");
							}
							else
							{
								sub_dist_id = null;
							}

							String sub_dist_name;
							if (jobj.has("dist_name"))
							{
								sub_dist_name = jobj.getString("dist_name");
							}
							else
							{
								sub_dist_name = null;
							}

							// Every district starts unchecked and is not a header.
							isCheck = false;
							isHeader = false;

							mDistrictList.add(new District(sub_dist_id, sub_dist_name, isCheck, isHeader));
						}
					}

					// A division without "dist_list" is still added, with an empty district list.
					divisionList.add(new DistrictModel1(div_id, div_name, mDistrictList));
				}
			}
			catch (JSONException e)
			{

				// A malformed entry stops the loop; divisions already added are returned.
				e.printStackTrace();
			}
		}

		return divisionList;
	}
}
