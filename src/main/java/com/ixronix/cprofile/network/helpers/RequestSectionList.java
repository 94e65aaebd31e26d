/*
 * Asks the section list endpoint for the sections of one type, fixed at construction, and turns
 * the response into a section list with SectionParser. buildParams posts the secret key pair
 * together with that type. onBackgroundTask logs the full response and stores the parsed list,
 * which onTaskComplete then hands to the listener if one is set.
 */
package com.ixronix.cprofile.network.helpers;

import android.content.Context;
import android.util.Log;

import com.ixronix.cprofile.http.BaseNetwork;
import com.ixronix.cprofile.http.HttpResponseListener;
import com.ixronix.cprofile.network.params.HttpParams;
import com.ixronix.cprofile.network.parser.SectionParser;

import java.util.HashMap;

public class RequestSectionList extends BaseNetwork {
    private HttpResponseListener responseListener = null;
    private Object object;
    private String sectionType;

    public RequestSectionList(Context context, String sectionType) {
        super(context);
        this.sectionType = sectionType;
        setRequestUrl(HttpParams.BASE_URL + HttpParams.API_SECTION_LIST);
    }

    public void setResponseListener(HttpResponseListener responseListener) {
        this.responseListener = responseListener;
    }

    public void buildParams() {
        HashMap<String, String> params = new HashMap<>();
        params.put(HttpParams.PARAM_SECRET_KEY, HttpParams.PARAM_SECRET_KEY_VALUE);
        // The type string is sent exactly as it was passed to the constructor, with no check
        // against the PARAM_SECTION_TYPE_ constants.
        params.put(HttpParams.PARAM_SECTION_TYPE, sectionType);
        post(params);
    }

    @Override
    public void onBackgroundTask(String result) {
        Log.e("Section list data", "Response: " + result);
        object = new SectionParser().getSectionList(result);
    }

    @Override
    public void onTaskComplete() {
        if (responseListener != null) {
            responseListener.onResponse(object);
        }
    }
}
