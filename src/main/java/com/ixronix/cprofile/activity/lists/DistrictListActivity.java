/*
 * Fetches divisions with their districts and flattens them into one list of division header rows
 * and district rows. The list is shown in a three-column grid where each header takes a whole row.
 * districtList is the adapter's own backing list and is only changed in place. backupDataList
 * keeps the last full flattened list, so search can refill districtList from it and collapsing
 * search can restore it. Tapping rows toggles selection under a count limit, and the OK button
 * saves the selected ids in preferences before opening SectionListActivity; pull-to-refresh
 * repeats the same request.
 */
package com.ixronix.cprofile.activity.lists;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.MenuItemCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ixronix.cprofile.R;
import com.ixronix.cprofile.adapter.DistrictListAdapter;
import com.ixronix.cprofile.data.preference.AppPreferenceManager;
import com.ixronix.cprofile.data.preference.PreferenceConstants;
import com.ixronix.cprofile.http.HttpResponseListener;
import com.ixronix.cprofile.listener.OnItemSelectedListener;
import com.ixronix.cprofile.models.general.District;
import com.ixronix.cprofile.models.general.DistrictModel1;
import com.ixronix.cprofile.network.helpers.RequestDistrictList1;
import com.ixronix.cprofile.utility.AppUtility;

import java.util.ArrayList;

public class DistrictListActivity extends AppCompatActivity implements View.OnClickListener, SearchView.OnQueryTextListener {
    private Toolbar toolbar;
    private TextView tvRecyclerHeader;
    private LinearLayout noDataView, loadingView;
    private RecyclerView rvDistrictList;
    private ImageView imageViewSelect;
    private SwipeRefreshLayout swipeRefreshLayout;
    private DistrictListAdapter mAdapter;
    private Context mContext;
    private Activity mActivity;
    private boolean isSelectPressed = false;
    private Button btnOkDistrictList;
    /**
     * Raw response: one DistrictModel1 per division, each carrying its own districtList.
     */
    private ArrayList<DistrictModel1> dataList;
    /**
     * Both lists hold the same District objects, since addAll copies references, so a selection
     * made while a search filter is shown survives when the full list comes back.
     */
    private ArrayList<District> districtList, backupDataList;
    private RelativeLayout lytDistrictList;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initVar();
        initView();
        initToolBar();
        initFunctionality();
        initListener();
    }

    private void initVar(){
        mContext = getApplicationContext();
        mActivity = this;
        districtList = new ArrayList<>();
        backupDataList = new ArrayList<>();
        dataList = new ArrayList<>();
    }

    private void initView(){
        setContentView(R.layout.activity_district_list);



        tvRecyclerHeader = findViewById(R.id.tv_recycler_header);
        tvRecyclerHeader.setText(getString(R.string.select_district));
        tvRecyclerHeader.setVisibility(View.GONE);
        lytDistrictList = findViewById(R.id.lytDistrictList);

        rvDistrictList = findViewById(R.id.recycler_view);
        rvDistrictList.setHasFixedSize(true);
        imageViewSelect = findViewById(R.id.image_select_all);
        imageViewSelect.setVisibility(View.GONE);

        // The span lookup below indexes districtList directly, so it relies on districtList being
        // the same list the adapter shows.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext,3);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Division headers span the full row
                return districtList.get(position).isHeader ? 3 : 1;
            }
        });
        rvDistrictList.setLayoutManager(gridLayoutManager);

        mAdapter = new DistrictListAdapter(mContext, districtList);
        rvDistrictList.setAdapter(mAdapter);
        btnOkDistrictList = findViewById(R.id.btnOkDistrictList);
        btnOkDistrictList.setOnClickListener(this);
        noDataView = findViewById(R.id.no_data_view);
        loadingView = findViewById(R.id.loading_view);
        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
    }

    private void initToolBar(){
        toolbar = findViewById(R.id.toolBar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        btnOkDistrictList.setOnClickListener(this);
    }

    private void initFunctionality(){
        loadDistrictList();
    }

    private void loadDistrictList(){
        RequestDistrictList1 request = new RequestDistrictList1(mContext);
        request.buildParams();
        request.setResponseListener(new HttpResponseListener() {
            @Override
            public void onResponse(Object response) {
                // The listener receives an untyped Object; this cast expects the request to hand
                // back a list of DistrictModel1.
                ArrayList<DistrictModel1> list = (ArrayList) response;
                if (!dataList.isEmpty())
                    dataList.clear();
                dataList.addAll(list);

                // Only a non-empty response rebuilds the rows. An empty one keeps the previous
                // rows; the views below are updated after every response.
                if (!dataList.isEmpty() && dataList.size() >0){

                        districtList.clear();
                        backupDataList.clear();

                        // Flatten divisions into a header row followed by their districts
                        for(int i=0;i<dataList.size();i++){

                            districtList.add(new District(dataList.get(i).divId, dataList.get(i).divName, false, true));

                            for(int j=0; j<dataList.get(i).districtList.size();j++){
                                districtList.add(new District(dataList.get(i).districtList.get(j).districtId,
                                        dataList.get(i).districtList.get(j).districtName, false, false));
                            }
                        }

                        // Taken after every rebuild, so a refresh replaces the search source too;
                        // a query typed earlier is not reapplied to the new rows.
                        backupDataList.addAll(districtList);
                    }

                loadingView.setVisibility(View.GONE);
                // Driven by dataList, which was just replaced, so an empty response shows the
                // no-data view even though older rows stay in districtList.
                noDataView.setVisibility(dataList.isEmpty() ? View.VISIBLE : View.GONE);

                // Stops the spinner only when this load came from a pull-to-refresh; the first
                // load from onCreate is not refreshing.
                if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing())
                    swipeRefreshLayout.setRefreshing(false);
                mAdapter.notifyDataSetChanged();



            }
        });
        request.execute();
        }


    private void initListener(){
        mAdapter.setItemClickListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(View view, int position) {

                if (districtList.get(position).isSelected) {
                    districtList.get(position).isSelected = false;
                }
                else {

                    // The limit check counts what the adapter reports as already selected: at 3
                    // the test 3 > 3 fails and the tap selects a fourth row, at 4 the snackbar is
                    // shown and nothing changes. Deselecting is never limited.
                    int selectedCount = mAdapter.getSelectedItemList().size();
                    if (selectedCount > 3) {
                        AppUtility.showSnackBarMsg(mContext, lytDistrictList, getResources().getString(R.string.msg_select_limit));
                    } else {
                        districtList.get(position).isSelected = true;
                    }
                }
                // Rebinds every row whichever branch ran, including the limit case where no flag
                // changed.
                mAdapter.notifyDataSetChanged();
            }
        });


        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh runs the whole request again and, on reply, rebuilds districtList from
                // scratch.
                loadDistrictList();
            }
        });


    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes this screen; the item still goes on to the superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }


     @Override
    public void onClick(View view) {
        if(view.getId() == R.id.btnOkDistrictList){
            // Selected ids travel through preferences under SELECTED_DISTRICT_ID; the intent
            // carries only sectionType set to DATA_TYPE_DISTRICT.
            String districtIdsList = mAdapter.getSelectedDistrictList();
            // On a null or empty id string the screen stays and the select-district message is
            // shown.
            if (districtIdsList != null && !districtIdsList.equals("")) {
                AppPreferenceManager.getInstance(mContext).setString(PreferenceConstants.SELECTED_DISTRICT_ID, districtIdsList);
                Intent sectionIntent = new Intent(mActivity, SectionListActivity.class);
                sectionIntent.putExtra("sectionType",PreferenceConstants.DATA_TYPE_DISTRICT);
                startActivity(sectionIntent);
            } else {
                AppUtility.showSnackBarMsg(mContext, btnOkDistrictList, getResources().getString(R.string.select_district));
            }
       }
     }



    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_district_list, menu);

        MenuItem searchMenu = menu.findItem(R.id.search_district);
        SearchView searchView = (SearchView) MenuItemCompat.getActionView(searchMenu);
        searchView.setOnQueryTextListener(this);
        searchView.setQueryHint(getResources().getString(R.string.search_district));

        MenuItemCompat.setOnActionExpandListener(searchMenu,
                new MenuItemCompat.OnActionExpandListener() {
                    @Override
                    public boolean onMenuItemActionExpand(MenuItem item) {
                        return true; // Return true to expand action view
                    }

                    @Override
                    public boolean onMenuItemActionCollapse(MenuItem item) {
                        // Collapsing hands the full backup list to the adapter's setFilter; this
                        // step runs only while districtList has rows.
                        if (districtList.size() > 0)
                            mAdapter.setFilter(backupDataList);
                        return true; // Return true to collapse action view
                    }
                });
        return true;
    }


    @Override
    public boolean onQueryTextSubmit(String s) {
        // Returning false leaves submit to the SearchView's default handling; filtering already
        // happens on each text change.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String s) {
        // districtList is emptied and refilled in place rather than replaced, because the adapter
        // and the span lookup both hold this same list.
        districtList.clear();
        mAdapter.notifyDataSetChanged();
        districtList.addAll(filter(backupDataList,s));
        mAdapter.notifyDataSetChanged();
        return true;
    }

    private ArrayList<District> filter(ArrayList<District> list, String newText) {
        // Matching is a case-insensitive substring test over every backup row, header rows
        // included. An empty query matches every name, since any string contains the empty string,
        // so clearing the text restores the full list. Example: query "AR" becomes "ar" and keeps
        // each row whose lowercased name contains "ar" anywhere.
        newText = newText.toLowerCase();
        ArrayList<District> filteredModelList = new ArrayList<>();
        for (District model : list) {
            String districtName = model.districtName.toLowerCase();
            if (districtName.contains(newText)) {
                filteredModelList.add(model);
            }
        }
        return filteredModelList;
    }
}
