/*
 * Posts a request for one division's data using the section and division ids saved in preferences.
 * It parses the reply with DivisionDataParser and passes only the sections list to the listener.
 */
package com.ixronix.cprofile.network.helpers;

import android.content.Context;
import android.util.Log;

import com.ixronix.cprofile.data.preference.AppPreferenceManager;
import com.ixronix.cprofile.data.preference.PreferenceConstants;
import com.ixronix.cprofile.http.BaseNetwork;
import com.ixronix.cprofile.http.HttpResponseListener;
import com.ixronix.cprofile.network.params.HttpParams;
import com.ixronix.cprofile.network.parser.DivisionDataParser;

import java.util.HashMap;

public class RequestDivisionData extends BaseNetwork {

    private HttpResponseListener responseListener = null;
    private Object object;
    private Context mContext;

    public RequestDivisionData(Context context) {
        super(context);
        mContext = context;
        setRequestUrl(HttpParams.BASE_URL + HttpParams.API_DIVISION_DATA);
    }

    public void setResponseListener(HttpResponseListener responseListener) {
        this.responseListener = responseListener;
    }

    public void buildParams() {
        HashMap<String, String> params = new HashMap<>();
        params.put(HttpParams.PARAM_SECRET_KEY, HttpParams.PARAM_SECRET_KEY_VALUE);
        params.put(HttpParams.PARAM_SECTION_ID, AppPreferenceManager.getInstance(mContext).getString(PreferenceConstants.SELECTED_SECTION_ID));
        // Both ids are read from preferences at this moment, so a division must already be
        // selected and stored. Each call picks up the latest saved values.
        params.put(HttpParams.PARAM_DIVISION_ID, AppPreferenceManager.getInstance(mContext).getString(PreferenceConstants.SELECTED_DIVISION_ID));
        post(params);
    }

    @Override
    public void onBackgroundTask(String response) {
        Log.e("Section list data", "Response: " + response);
        // Keeping just the sections field means the listener gets a list, not the whole parsed
        // object.
        object = new DivisionDataParser().getDivisionData(response).sections;
    }

    @Override
    public void onTaskComplete() {
        // This only forwards the field set in onBackgroundTask; nothing is recomputed here.
        if (null != responseListener) {
            responseListener.onResponse(object);
        }
    }
}
