/*
 * Fetches the division list, shows it in a three-column grid and lets the user pick divisions
 * through the adapter. The OK button reads the adapter's selected ids, saves them in preferences
 * and opens SectionListActivity for divisions. The select-all icon flips every row at once and
 * tints itself to show which state it set. divisionList is the adapter's backing list and is
 * refilled in place by each load, the first from onCreate and later ones from pull-to-refresh.
 */
package com.ixronix.cprofile.activity.lists;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.widget.ImageViewCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ixronix.cprofile.R;
import com.ixronix.cprofile.adapter.DivisionListAdapter;
import com.ixronix.cprofile.data.preference.AppPreferenceManager;
import com.ixronix.cprofile.data.preference.PreferenceConstants;
import com.ixronix.cprofile.http.HttpResponseListener;
import com.ixronix.cprofile.listener.OnItemSelectedListener;
import com.ixronix.cprofile.models.general.DivisionModel;
import com.ixronix.cprofile.network.helpers.RequestDivisionList;
import com.ixronix.cprofile.utility.AppUtility;

import java.util.ArrayList;

public class DivisionListActivity extends AppCompatActivity implements View.OnClickListener {
    private Toolbar toolbar;
    private TextView tvRecyclerHeader;
    private LinearLayout noDataView, loadingView;
    private RecyclerView rvDivisionList;
    private ImageView imageViewSelect;
    private SwipeRefreshLayout swipeRefreshLayout;
    private DivisionListAdapter mDivisionAdapter;
    private RecyclerView.LayoutManager mLayoutManager;
    private Context mContext;
    private Activity mActivity;
    /**
     * Tracks which way the select-all icon acts next: false means the next tap selects all. It
     * changes only on icon taps in onClick, not on refresh or row taps.
     */
    private boolean isSelectPressed = false;
    private Button btnOkDivisionList;
    /**
     * Handed to the adapter in initView, so loads must clear and addAll on this same object rather
     * than assign a new list.
     */
    private ArrayList<DivisionModel> divisionList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initVar();
        initView();
        initToolBar();
        initFunctionality();
        initListener();
    }

    private void initVar() {
        mContext = getApplicationContext();
        mActivity = this;
        divisionList = new ArrayList<>();
    }

    private void initView(){
        setContentView(R.layout.activity_division_list);

        noDataView = findViewById(R.id.no_data_view);
        loadingView = findViewById(R.id.loading_view);
        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        tvRecyclerHeader = findViewById(R.id.tv_recycler_header);
        imageViewSelect = findViewById(R.id.image_select_all);
        tvRecyclerHeader.setText(getString(R.string.select_division));
        tvRecyclerHeader.setVisibility(View.GONE);


        rvDivisionList = findViewById(R.id.recycler_view);
        rvDivisionList.setHasFixedSize(true);
        // Every division takes one cell, so there is no span lookup as on the district screen.
        mLayoutManager = new GridLayoutManager(this,3);
        rvDivisionList.setLayoutManager(mLayoutManager);
        mDivisionAdapter = new DivisionListAdapter(mContext, divisionList);
        rvDivisionList.setAdapter(mDivisionAdapter);
        btnOkDivisionList = findViewById(R.id.btnOkDivisionList);
        btnOkDivisionList.setOnClickListener(this);
        // Both the OK button and the select-all icon go to onClick, which tells them apart by view
        // id.
        imageViewSelect.setOnClickListener(this);
    }

    private void initToolBar(){
        toolbar = findViewById(R.id.toolBar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    private void initFunctionality(){
        loadDivisionData();
    }

    private void loadDivisionData(){
        RequestDivisionList request = new RequestDivisionList(mContext);
        request.buildParams();
        request.setResponseListener(new HttpResponseListener() {
            @Override
            public void onResponse(Object response) {
                // The cast expects the request to return a list of DivisionModel; an empty list
                // leaves the rows already shown untouched.
                ArrayList<DivisionModel> list = (ArrayList) response;
                if (! list.isEmpty()){
                    if (!divisionList.isEmpty())
                        divisionList.clear();
                    divisionList.addAll(list);
                    mDivisionAdapter.notifyDataSetChanged();
                }
                // The loading view is hidden after every response. The "no data" view is shown
                // only while the latest response is empty.
                loadingView.setVisibility(View.GONE);
                noDataView.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);

                // Stops the pull-to-refresh spinner only when it is running; the first load from
                // onCreate leaves it alone.
                if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing())
                    swipeRefreshLayout.setRefreshing(false);
            }
        });
        request.execute();
    }

    private void initListener(){
        mDivisionAdapter.setItemClickListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(View v, int position) {

            }
        });


        // Pull-to-refresh repeats the request; the reply replaces divisionList only when it is not
        // empty.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadDivisionData();
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow in the toolbar closes the screen; the item is still passed to the
        // superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnOkDivisionList:
                // The chosen ids go through preferences under SELECTED_DIVISION_ID, and the intent
                // carries only sectionType set to DATA_TYPE_DIVISION. A null or empty id string
                // keeps the user here with the select-division message.
                String divisionIdsList = mDivisionAdapter.getSelectedDivisionList();
                if (divisionIdsList != null && !divisionIdsList.equals("")) {
                    AppPreferenceManager.getInstance(mContext).setString(PreferenceConstants.SELECTED_DIVISION_ID, divisionIdsList);
                    Intent sectionIntent = new Intent(mActivity, SectionListActivity.class);
                    sectionIntent.putExtra("sectionType",PreferenceConstants.DATA_TYPE_DIVISION);
                    startActivity(sectionIntent);
                } else {
                    AppUtility.showSnackBarMsg(mContext, btnOkDivisionList, getResources().getString(R.string.select_division));
                }
                break;
            case R.id.image_select_all:
                // Toggle select-all and tint the icon to match
                if (mDivisionAdapter != null) {
                    // First tap selects all and tints with menuTextColor; the next tap clears all
                    // and tints white. The flag is flipped in both branches, so taps alternate.
                    if (!isSelectPressed) {
                        mDivisionAdapter.selectAll(true);
                        ImageViewCompat.setImageTintList(imageViewSelect, ColorStateList.valueOf(ContextCompat.getColor(this, R.color.menuTextColor)));
                        isSelectPressed = !isSelectPressed;
                    } else {
                        mDivisionAdapter.selectAll(false);
                        ImageViewCompat.setImageTintList(imageViewSelect, ColorStateList.valueOf(ContextCompat.getColor(this, R.color.white)));
                        isSelectPressed = !isSelectPressed;
                    }
                }
                break;
        }
    }
}
