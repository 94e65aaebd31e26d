/*
 * Wraps one ProgressDialog made for an activity and reuses it: showDialog updates message and
 * cancelable flag and shows it only while hidden, and dismissDialog hides it only while showing,
 * so repeated calls do no harm.
 */
package com.ixronix.cprofile.view;

import android.app.Activity;
import android.app.ProgressDialog;

/**
 * One progress dialog per screen, shown and hidden as often as needed.
 */
public class CustomProgressDialog {
    private ProgressDialog mDialog;

    public CustomProgressDialog(Activity activity) {
        mDialog = new ProgressDialog(activity);
    }

    public void showDialog(String message, boolean cancelable) {
        mDialog.setMessage(message);
        mDialog.setCancelable(cancelable);
        if (!mDialog.isShowing()) {
            mDialog.show();
        }
    }

    public void dismissDialog() {
        if (mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }
}
