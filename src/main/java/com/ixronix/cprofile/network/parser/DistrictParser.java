/*
 * Reads the "district" array of a JSON string into a flat DistrictModel list. A header entry is
 * placed before each run of consecutive districts that share a division id.
 */
package com.ixronix.cprofile.network.parser;

import android.text.TextUtils;

import com.ixronix.cprofile.models.general.DistrictModel;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DistrictParser
{
	public DistrictParser()
	{
	}

	public ArrayList<DistrictModel> getDistrictList(String data)
	{
		JSONObject mJSONObject;
		JSONArray mJsonArray;
		DistrictModel model;
		ArrayList<DistrictModel> districtList = new ArrayList<DistrictModel>();

		String dist_id, div_id, district, division;
		// Compared with the first district's division id; unless they are equal, the first
		// district gets a header.
		String prevDivision = "100";

		try
		{

			mJSONObject = new JSONObject(data);
			mJsonArray = mJSONObject.getJSONArray("district");
			for (int i = 0; i < mJsonArray.length(); i++)
			{
				JSONObject jobj = mJsonArray.getJSONObject(i);


				if(jobj.has("Id"))
				{
					dist_id = jobj.getString("Id");
				}
				else
				{
					dist_id=null;
				}

				if(jobj.has("DistName"))
				{
					district = jobj.getString("DistName");
				}
				else
				{
					district=null;
				}

				if(jobj.has("DivId"))
				{
					div_id = jobj.getString("DivId");
				}
				else
				{
					div_id=null;
				}

				if(jobj.has("Division"))
				{
					division = jobj.getString("Division");
				}
				else
				{
					division=null;
				}

				model = new DistrictModel(dist_id, div_id, district, division);

				// A header entry is inserted before the first district of each division
				String currentDiv = model.divisionId;
				// TextUtils.equals treats two nulls as equal. Only neighbours are compared, so
				// division ids A, A, B, A give header A, two districts, header B, one district,
				// then a second header A.
				if (!TextUtils.equals(currentDiv, prevDivision))
				{
					districtList.add(new DistrictModel("", "", currentDiv, model.divisionName));
					districtList.add(model);

					prevDivision = currentDiv;
				}
				else
				{
					districtList.add(model);
				}

			}

		}
		catch (JSONException e)
		{

			// On a JSON error the list built so far is returned.
			e.printStackTrace();
		}

		return districtList;
	}
}
