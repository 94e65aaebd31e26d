/*
 * Turns a JSON object whose "section" array lists sections into SectionModel objects, one per
 * array entry, in array order.
 */
package com.ixronix.cprofile.network.parser;

import com.ixronix.cprofile.models.general.SectionModel;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SectionParser {
	
	public ArrayList<SectionModel> getSectionList(String response) {
		ArrayList<SectionModel> sectionList = new ArrayList<SectionModel>();
		// A null response skips parsing and yields an empty list.
		if (response != null) {
			try {
				JSONObject responseJson = new JSONObject(response);
				// Throws if the "section" array is absent. The catch below then returns an empty
				// list.
				JSONArray sectionArray = responseJson.getJSONArray(ParserKey.KEY_SECTION_LIST_TAG);
				
				for (int i = 0; i < sectionArray.length(); i++) {
					String sectionId = null;
					String sectionName = null;
					JSONObject sectionJSON = sectionArray.getJSONObject(i);
					
					// An entry that lacks the id or name field still produces a model, with that
					// field left null.
					if (sectionJSON.has(ParserKey.KEY_SECTION_ID)) {
						sectionId = sectionJSON.getString(ParserKey.KEY_SECTION_ID);
					}
					
					if (sectionJSON.has(ParserKey.KEY_SECTION_NAME)) {
						sectionName = sectionJSON.getString(ParserKey.KEY_SECTION_NAME);
					}
					
					sectionList.add(new SectionModel(sectionId,sectionName,true));
				}
			} catch (JSONException e) {
                e.printStackTrace();
			}
		}
		return sectionList;
	}
}
