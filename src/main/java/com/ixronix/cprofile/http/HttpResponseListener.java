/*
 * Callback for a request's result; each caller casts the Object to what it expects.
 */
package com.ixronix.cprofile.http;

public interface HttpResponseListener {
    void onResponse(Object response);
}
