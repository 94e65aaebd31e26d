/*
 * Turns a JSON response into a list of DivisionModel, one per entry of its division array, with Id
 * and Division read as optional strings. A null response, or one without a division key, gives an
 * empty list.
 */
package com.ixronix.cprofile.network.parser;

import com.ixronix.cprofile.models.general.DivisionModel;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DivisionParser {

    public ArrayList<DivisionModel> getDivisionList(String response){
        ArrayList<DivisionModel> divisionModels = new ArrayList<>();
        try{
            String divisionId, divisionName;
            if(response != null) {
                JSONObject reader = new JSONObject(response);
                if (reader.has("division")) {
                    JSONArray dataArray = new JSONObject(response).getJSONArray("division");
                    for (int i = 0; i < dataArray.length(); i++) {
                        // Reset per entry, so an entry without Id or Division gets null.
                        divisionId = null;
                        divisionName = null;
                        JSONObject divisionObj = dataArray.getJSONObject(i);
                        if (divisionObj.has("Id")) {
                            divisionId = divisionObj.getString("Id");
                        }
                        if (divisionObj.has("Division")) {
                            divisionName = divisionObj.getString("Division");
                        }
                        // Entries are added in array order, even when both fields are null.
                        divisionModels.add(new DivisionModel(divisionId, divisionName));
                    }
                }
            }

        }catch (JSONException j){
            // A JSON error, such as an entry that is not an object, is printed, and the entries
            // read before it are still returned.
            j.printStackTrace();
        }
        return divisionModels;
    }
}
