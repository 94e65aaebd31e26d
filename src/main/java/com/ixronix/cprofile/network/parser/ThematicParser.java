/*
 * Reads the "snapshots" array of a JSON object into ThematicCategoryModel objects, each carrying
 * its own list of ThematicSubCategoryModel file entries from the "items" array. Missing fields
 * default to empty strings, not null.
 */
package com.ixronix.cprofile.network.parser;

import com.ixronix.cprofile.models.thematic.ThematicCategoryModel;
import com.ixronix.cprofile.models.thematic.ThematicSubCategoryModel;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ThematicParser {
	
	
	public ArrayList<ThematicCategoryModel> getThematicList(final String response) {
		ArrayList<ThematicCategoryModel> modelList = new ArrayList<ThematicCategoryModel>();
		
		// A null response, or one without "snapshots", returns the empty list.
		if(response!=null){
			try {
				JSONObject obj = new JSONObject(response);
				if (!obj.has(ParserKey.SNAPSHOTS)) {
                    return modelList;
                }

                // The response text is parsed a second time here; the result is the same tree as
                // obj.
                JSONArray array = new JSONObject(response).getJSONArray(ParserKey.SNAPSHOTS);

                for(int i=0;i<array.length();i++){
                    JSONObject jsonObject = array.getJSONObject(i);

                    // Unlike SnapshotParser, absent fields become "" here, so callers of this
                    // parser never receive null strings.
                    String id = "";
                    String categoryName ="";
                    String logoUrl = "";

                    ArrayList<ThematicSubCategoryModel> subList = new ArrayList<>();

                    id = jsonObject.has(ParserKey.KEY_FACTSHEET_ID) ? jsonObject.getString(ParserKey.KEY_FACTSHEET_ID) : "";
                    categoryName = jsonObject.has(ParserKey.CATEGORY_NAME) ? jsonObject.getString(ParserKey.CATEGORY_NAME) : "";
                    if(jsonObject.has(ParserKey.LOGO)){
                        logoUrl = jsonObject.getString(ParserKey.LOGO);
                    }

                    // A category without "items" is still added, with an empty sub-list.
                    if (jsonObject.has(ParserKey.ITEMS)) {
                        JSONArray subArray = jsonObject.getJSONArray(ParserKey.ITEMS);

                        for(int j=0;j<subArray.length();j++){
                            JSONObject itemObject = subArray.getJSONObject(j);

                            String fileId = "";
                            String fileName = "";
                            String filePath = "";
                            String fileType = "";
                            String filePreview = "";

                            // Each file field is read only when present; for example,
                            // {"id":"4","file_name":"a.pdf"} yields id "4", name "a.pdf" and three
                            // empty strings.
                            fileId = itemObject.has(ParserKey.KEY_FACTSHEET_ID) ? itemObject.getString(ParserKey.KEY_FACTSHEET_ID) : "";
                            fileName = itemObject.has(ParserKey.FILE_NAME) ? itemObject.getString(ParserKey.FILE_NAME) : "";
                            filePath = itemObject.has(ParserKey.FILE_PATH) ? itemObject.getString(ParserKey.FILE_PATH) : "";
                            fileType = itemObject.has(ParserKey.FILE_TYPE) ? itemObject.getString(ParserKey.FILE_TYPE) : "";
                            filePreview = itemObject.has(ParserKey.FILE_PREVIEW) ? itemObject.getString(ParserKey.FILE_PREVIEW) : "";

                            subList.add(new ThematicSubCategoryModel(fileId,fileName,filePath,fileType,filePreview));
						}
                    }

                    modelList.add(new ThematicCategoryModel(id,categoryName,logoUrl,subList));
                }


			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return modelList;
	}
}
