package com.ixronix.cprofile.http;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.ixronix.cprofile.network.params.HttpParams;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * Runs one HTTP request off the main thread. Fields given to post() are sent as a URL-encoded
 * form POST; without post() the request is a GET. The body (null on any failure) goes to
 * onBackgroundTask on the worker thread, then onTaskComplete runs on the main thread.
 */
public abstract class BaseNetwork {
    private final Handler mHandler;
    private String mRequestUrl;
    private HashMap<String, String> mParams;

    public BaseNetwork(Context context) {
        mHandler = new Handler(context.getMainLooper());
    }

    public void setRequestUrl(String requestUrl) {
        mRequestUrl = requestUrl;
    }

    public void post(HashMap<String, String> params) {
        mParams = params;
    }

    public abstract void onBackgroundTask(String response);

    public abstract void onTaskComplete();

    public void execute() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                onBackgroundTask(request());
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        onTaskComplete();
                    }
                });
            }
        }).start();
    }

    private String request() {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(mRequestUrl).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            if (mParams != null) {
                byte[] body = encodeParams().getBytes("UTF-8");
                connection.setRequestMethod(HttpParams.REQUEST_METHOD_POST);
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                connection.setFixedLengthStreamingMode(body.length);
                OutputStream out = connection.getOutputStream();
                out.write(body);
                out.close();
            }
            // An error status makes getInputStream throw, so it ends up as a null response too.
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                bytes.write(buffer, 0, n);
            }
            in.close();
            return bytes.toString("UTF-8");
        } catch (IOException e) {
            Log.e("BaseNetwork", mRequestUrl + " failed", e);
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private String encodeParams() throws IOException {
        StringBuilder form = new StringBuilder();
        for (Map.Entry<String, String> entry : mParams.entrySet()) {
            if (form.length() > 0) {
                form.append('&');
            }
            // Helpers may put a null value (e.g. an unset id); it is sent as an empty field.
            String value = entry.getValue() == null ? "" : entry.getValue();
            form.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=').append(URLEncoder.encode(value, "UTF-8"));
        }
        return form.toString();
    }
}
