/*
 * Fetches national data for the section id saved in app preferences by posting the secret key pair
 * and that id to the national data endpoint. A caller sets a listener and then calls buildParams.
 * onBackgroundTask keeps the response string unparsed in the object field, and onTaskComplete
 * passes that same field to the listener. If onTaskComplete runs before any result is stored, the
 * listener gets null.
 */
package com.ixronix.cprofile.network.helpers;

import android.content.Context;
import android.util.Log;

import com.ixronix.cprofile.data.preference.AppPreferenceManager;
import com.ixronix.cprofile.data.preference.PreferenceConstants;
import com.ixronix.cprofile.http.BaseNetwork;
import com.ixronix.cprofile.http.HttpResponseListener;
import com.ixronix.cprofile.network.params.HttpParams;

import java.util.HashMap;

public class RequestNationalData extends BaseNetwork {
    private HttpResponseListener responseListener = null;
    private Object object;
    private Context mContext;

    public RequestNationalData(Context context) {
        super(context);
        mContext = context;
        setRequestUrl(HttpParams.BASE_URL + HttpParams.API_NATIONAL_DATA);
    }

    public void setResponseListener(HttpResponseListener responseListener) {
        this.responseListener = responseListener;
    }

    public void buildParams() {
        HashMap<String, String> params = new HashMap<>();
        params.put(HttpParams.PARAM_SECRET_KEY, HttpParams.PARAM_SECRET_KEY_VALUE);
        // The section ids are read from preferences under the key SectionListActivity stores them
        // with, so they must be saved before this runs.
        params.put(HttpParams.PARAM_SECTION_ID, AppPreferenceManager.getInstance(mContext).getString(PreferenceConstants.SELECTED_SECTION_ID));
        post(params);
    }

    @Override
    public void onBackgroundTask(String result) {
        Log.e("Section list data", "Response: " + result);
        object = result;
    }

    @Override
    public void onTaskComplete() {
        // Without a listener the result is dropped silently, so setResponseListener has to be
        // called before the task completes.
        if (responseListener != null) {
            responseListener.onResponse(object);
        }
    }
}
