/*
 * Static helpers for a platform ProgressDialog: showProgressDialog creates, shows and returns one,
 * and the caller hands that object to dismissProgressDialog, which ignores null or already hidden
 * dialogs.
 */
package com.ixronix.cprofile.dialog;

import android.app.ProgressDialog;
import android.content.Context;

public class DialogUtils {

    public static ProgressDialog showProgressDialog(Context context, String message, boolean cancelable) {
        ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(message);
        progressDialog.setCancelable(cancelable);
        progressDialog.show();
        return progressDialog;
    }

    public static void dismissProgressDialog(ProgressDialog progressDialog) {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
