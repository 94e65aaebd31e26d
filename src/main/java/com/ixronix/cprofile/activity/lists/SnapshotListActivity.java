/*
 * Fetches a list of snapshot entries, shows them in a RecyclerView, and opens the PDF viewer with
 * an entry's file path and name when it is tapped. The adapter is built over dataList, which each
 * response empties and refills in place before notifying the adapter. loadData runs from onCreate
 * and again on every pull-to-refresh, so each refresh repeats the whole request and replaces the
 * shown list.
 */
package com.ixronix.cprofile.activity.lists;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ixronix.cprofile.R;
import com.ixronix.cprofile.activity.general.PdfViewerActivity;
import com.ixronix.cprofile.adapter.SnapshotAdapter;
import com.ixronix.cprofile.data.constant.AppConstants;
import com.ixronix.cprofile.http.HttpResponseListener;
import com.ixronix.cprofile.listener.OnItemSelectedListener;
import com.ixronix.cprofile.models.general.SnapshotResponse;
import com.ixronix.cprofile.network.helpers.RequestSnapshot;

import java.util.ArrayList;

public class SnapshotListActivity extends AppCompatActivity {
    private Activity mActivity;
    private Context mContext;
    private Toolbar toolbar;
    private LinearLayout noDataView, loadingView;
    private RecyclerView rvSnapshot;
    /**
     * Shared by reference with mAdapter; responses clear and refill it rather than assigning a new
     * list.
     */
    private ArrayList<SnapshotResponse> dataList;
    private SnapshotAdapter mAdapter;
    private RecyclerView.LayoutManager mLayoutManager;
    private SwipeRefreshLayout swipeRefreshLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initVar must precede initView because the adapter wraps dataList; the request starts
        // before the listeners are attached.
        initVar();
        initView();
        initToolBar();
        loadData();
        initListener();
    }

    private void initVar() {
        mContext = getApplicationContext();
        mActivity = this;
        dataList = new ArrayList<>();
    }

    private void initView() {
        setContentView(R.layout.activity_snapshot_list);
        noDataView = findViewById(R.id.no_data_view);
        loadingView = findViewById(R.id.loading_view);
        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);

        rvSnapshot = findViewById(R.id.rv_snapshots);
        rvSnapshot.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(this);
        rvSnapshot.setLayoutManager(mLayoutManager);

        // The adapter here is given the Activity rather than the application context.
        mAdapter = new SnapshotAdapter(mActivity, dataList);
        rvSnapshot.setAdapter(mAdapter);
    }

    private void initToolBar() {
        toolbar = findViewById(R.id.toolBar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
    private void loadData() {
        RequestSnapshot requestSnapshot = new RequestSnapshot(mContext);
        requestSnapshot.buildParams();
        requestSnapshot.setResponseListener(new HttpResponseListener() {
            @Override
            public void onResponse(Object result) {
                // Every response replaces the list, so an empty result clears the previously shown
                // items and then shows the empty view.
                if (!dataList.isEmpty()) {
                    dataList.clear();
                }
                dataList.addAll((ArrayList<SnapshotResponse>) result);
                loadingView.setVisibility(View.GONE);
                // The empty view is set both ways, so a later non-empty refresh hides it again.
                noDataView.setVisibility(dataList.isEmpty() ? View.VISIBLE : View.GONE);
                if (swipeRefreshLayout != null) {
                    if (swipeRefreshLayout.isRefreshing()) {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                }
                // The adapter is notified only after the list has been fully replaced.
                mAdapter.notifyDataSetChanged();

            }
        });
        requestSnapshot.execute();
    }
    private void initListener() {
        mAdapter.setItemClickListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(View view, int position) {
                Intent intent = new Intent(mActivity, PdfViewerActivity.class);
                // position indexes dataList, which is the same list the adapter shows.
                intent.putExtra(AppConstants.INTENT_KEY_URL, dataList.get(position).getFilePath());
                intent.putExtra(AppConstants.INTENT_KEY_FILE_NAME, dataList.get(position).getFileName());
                startActivity(intent);
            }
        });
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Each pull reruns the full request; the response callback then stops the spinner.
                loadData();
            }
        });
    }
}
