/*
 * Shows a data table, fetched as an HTML string by one of four request helpers, inside a WebView,
 * with a floating button that closes the screen. onCreate reads the "type" intent extra, inflates
 * the layout, and picks a loader by comparing type with four AppConstants values. Each loader
 * shows a progress dialog and starts its request. Its listener loads any non-null HTML into the
 * WebView and then dismisses the dialog. The division and district loaders send an id read from
 * app preferences, so that selection must be saved before this screen opens.
 */
package com.ixronix.cprofile.activity.chart;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.ixronix.cprofile.R;
import com.ixronix.cprofile.data.constant.AppConstants;
import com.ixronix.cprofile.data.preference.AppPreferenceManager;
import com.ixronix.cprofile.data.preference.PreferenceConstants;
import com.ixronix.cprofile.dialog.DialogUtils;
import com.ixronix.cprofile.http.HttpResponseListener;
import com.ixronix.cprofile.network.helpers.RequestChtDataTable;
import com.ixronix.cprofile.network.helpers.RequestDistrictDataTable;
import com.ixronix.cprofile.network.helpers.RequestDivisionDataTable;
import com.ixronix.cprofile.network.helpers.RequestNationalDataTable;

public class TableViewerActivity extends AppCompatActivity {

    private Context mContext;
    private Activity mActivity;
    private WebView webViewTable;
    private FloatingActionButton fabClose;
    /**
     * Comes from the "type" intent extra and stays null if the extra is absent; it decides which
     * table initFunctionality requests.
     */
    private String type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The order matters: type must be read before initFunctionality uses it, and the views
        // must be found before the loaders and the click listener touch them.
        initVariable();
        initView();
        initFunctionality();
        initListener();

    }

    private void initVariable() {
        // The request helpers and the preference manager get the application context, while the
        // progress dialogs are built from the activity reference kept below.
        mContext = getApplicationContext();
        mActivity = this;
        Intent intent = getIntent();
        if (intent.hasExtra("type")){
            type = intent.getStringExtra("type");
        }
    }

    private void initView(){
        setContentView(R.layout.activity_table_viewer);
        webViewTable = findViewById(R.id.webViewTable);
        fabClose = findViewById(R.id.fabClose);
    }

    private void initFunctionality() {
        // JavaScript is enabled before any request starts, so scripts in the returned table page
        // can run once it is loaded.
        webViewTable.getSettings().setJavaScriptEnabled(true);

        // Plain string equality against four constants; a type that matches none of them starts no
        // request and leaves the WebView empty.
        if (type.equals(AppConstants.TYPE_NATIONAL)){
            getNationalDataTable();
        }
        else if (type.equals(AppConstants.TYPE_DIV)){
            getDivisionDataTable();
        }
        else if (type.equals(AppConstants.TYPE_DIST)){
            getDistrictDataTable();
        }
        else if (type.equals(AppConstants.TYPE_CHT)){
            getChtDataTable();
        }

    }

    private void getNationalDataTable(){

        // The dialog is kept in a final local so the asynchronous listener can dismiss the same
        // instance once the response arrives.
        final ProgressDialog progressDialog = DialogUtils.showProgressDialog(mActivity, getString(R.string.msg_loading), false);

        RequestNationalDataTable mRequest = new RequestNationalDataTable(mContext);
        mRequest.setResponseListener(new HttpResponseListener() {
            @Override
            public void onResponse(Object response) {

                // The helper's response is cast to String; null means no table came back.
                String tableHtml = (String) response;

                if (tableHtml != null) {
                    // The response is loaded as an HTML page. A null
                    // response keeps whatever the WebView already shows.
                    webViewTable.loadDataWithBaseURL("", tableHtml, "text/html", "UTF-8", "");
                }

                // Dismissal comes after the null check, so the dialog closes whether or not HTML
                // arrived.
                DialogUtils.dismissProgressDialog(progressDialog);
            }
        });
        mRequest.execute();

    }

    private void getDivisionDataTable(){

        final ProgressDialog progressDialog = DialogUtils.showProgressDialog(mActivity, getString(R.string.msg_loading), false);

        // The division id comes from saved preferences, not from the intent; buildParams must
        // receive it before execute so the request carries it.
        String divisionId = AppPreferenceManager.getInstance(mContext).getString(PreferenceConstants.SELECTED_DIVISION_ID);

        RequestDivisionDataTable mRequest = new RequestDivisionDataTable(mContext);
        mRequest.buildParams(divisionId);
        mRequest.setResponseListener(new HttpResponseListener() {
            @Override
            public void onResponse(Object response) {

                String tableHtml = (String) response;

                if (tableHtml != null) {
                    webViewTable.loadDataWithBaseURL("", tableHtml, "text/html", "UTF-8", "");
                }

                DialogUtils.dismissProgressDialog(progressDialog);
            }
        });
        mRequest.execute();

    }

    private void getDistrictDataTable(){

        final ProgressDialog progressDialog = DialogUtils.showProgressDialog(mActivity, getString(R.string.msg_loading), false);

        // The district id is taken from saved preferences in the same way and passed to
        // buildParams before execute.
        String districtId = AppPreferenceManager.getInstance(mContext).getString(PreferenceConstants.SELECTED_DISTRICT_ID);

        RequestDistrictDataTable mRequest = new RequestDistrictDataTable(mContext);
        mRequest.buildParams(districtId);
        mRequest.setResponseListener(new HttpResponseListener() {
            @Override
            public void onResponse(Object response) {

                String tableHtml = (String) response;

                if (tableHtml != null) {
                    webViewTable.loadDataWithBaseURL("", tableHtml, "text/html", "UTF-8", "");
                }

                DialogUtils.dismissProgressDialog(progressDialog);
            }
        });
        mRequest.execute();

    }

    private void getChtDataTable(){
        final ProgressDialog progressDialog = DialogUtils.showProgressDialog(mActivity, getString(R.string.msg_loading), false);

        RequestChtDataTable mRequest = new RequestChtDataTable(mContext);
        // The CHT request takes no id, but buildParams is still called before execute.
        mRequest.buildParams();
        mRequest.setResponseListener(new HttpResponseListener() {
            @Override
            public void onResponse(Object response) {

                String tableHtml = (String) response;

                if (tableHtml != null) {
                    webViewTable.loadDataWithBaseURL("", tableHtml, "text/html", "UTF-8", "");
                }

                DialogUtils.dismissProgressDialog(progressDialog);
            }
        });
        mRequest.execute();

    }

    private void initListener(){

        fabClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Closing just finishes the activity; a request still in flight may later call
                // back into its listener.
                finish();

            }
        });

    }

}
