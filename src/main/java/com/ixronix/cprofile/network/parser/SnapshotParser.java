/*
 * Parses a response whose top level is a JSON array, not an object, and turns each element into a
 * SnapshotResponse. Every field is optional: a missing key becomes null instead of stopping the
 * parse.
 */
package com.ixronix.cprofile.network.parser;

import com.ixronix.cprofile.models.general.SnapshotResponse;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SnapshotParser {

    public ArrayList<SnapshotResponse> getFactsheets(String response) {
        ArrayList<SnapshotResponse> factsheets = new ArrayList<>();
        try {
            JSONArray factsheetArray = new JSONArray(response);

            // These are declared outside the loop but reassigned on every pass, each to a value or
            // to null. Because of that, a field missing from one element never carries over a
            // value from the element before it.
            String id = null;
            String fileName = null;
            String filePath = null;
            String fileType = null;
            String filePreview = null;

            for (int i = 0; i < factsheetArray.length(); i++) {
                JSONObject objResponse = factsheetArray.getJSONObject(i);

                // The has() check comes first because getString throws on a missing key. For
                // example, {"id":"7"} yields id "7" and four null file fields.
                id = objResponse.has(ParserKey.KEY_FACTSHEET_ID)
                        ? objResponse.getString(ParserKey.KEY_FACTSHEET_ID)
                        : null;
                fileName = objResponse.has(ParserKey.KEY_FACTSHEET_FILE_NAME)
                        ? objResponse.getString(ParserKey.KEY_FACTSHEET_FILE_NAME)
                        : null;
                filePath = objResponse.has(ParserKey.KEY_FACTSHEET_FILE_PATH)
                        ? objResponse.getString(ParserKey.KEY_FACTSHEET_FILE_PATH)
                        : null;
                fileType = objResponse.has(ParserKey.KEY_FACTSHEET_FILE_TYPE)
                        ? objResponse.getString(ParserKey.KEY_FACTSHEET_FILE_TYPE)
                        : null;
                filePreview = objResponse.has(ParserKey.KEY_FACTSHEET_FILE_PREVIEW)
                        ? objResponse.getString(ParserKey.KEY_FACTSHEET_FILE_PREVIEW)
                        : null;

                factsheets.add(new SnapshotResponse(id,
                        fileName, filePath, fileType, filePreview));
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return factsheets;
    }
}
