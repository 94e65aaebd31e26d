/*
 * Shows a list of sections fetched for the section type given in the launching intent, lets the
 * user pick entries, and on confirmation stores the selection in preferences before opening the
 * chart viewer. onCreate runs setup in a fixed order: fields, then views and adapter, then
 * toolbar, then the request, then listeners. The adapter is built over the activity's own
 * sectionList, so the response callback refills that list in place and notifies the adapter rather
 * than creating a new adapter. The OK button reads the selection back from the adapter and uses
 * the section type and the stored data type name to decide whether the chart viewer opens.
 */
package com.ixronix.cprofile.activity.lists;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ixronix.cprofile.R;
import com.ixronix.cprofile.activity.chart.ChartViewerActivity;
import com.ixronix.cprofile.adapter.SectionListAdapter;
import com.ixronix.cprofile.data.preference.AppPreferenceManager;
import com.ixronix.cprofile.data.preference.PreferenceConstants;
import com.ixronix.cprofile.http.HttpResponseListener;
import com.ixronix.cprofile.listener.OnItemSelectedListener;
import com.ixronix.cprofile.models.general.SectionModel;
import com.ixronix.cprofile.network.helpers.RequestSectionList;
import com.ixronix.cprofile.utility.AppUtility;

import java.util.ArrayList;

public class SectionListActivity extends AppCompatActivity implements View.OnClickListener {
    private Toolbar toolbar;
    private LinearLayout noDataView, loadingView;
    private RecyclerView rvSectionList;
    private SectionListAdapter mSectionAdapter;
    private RecyclerView.LayoutManager mLayoutManager;
    /**
     * Backing list shared by reference with mSectionAdapter; it is cleared and refilled in place
     * and never reassigned, so the adapter always sees the current contents.
     */
    private ArrayList<SectionModel> sectionList;
    private Activity mActivity;
    private Context mContext;
    private ImageView imageViewSelect;
    private SwipeRefreshLayout swipeRefreshLayout;
    private Button btnOkSectionList;
    /**
     * Read once from the "sectionType" intent extra; it picks what the request loads and which
     * branch onClick takes.
     */
    private String sectionType;
    private TextView tvRecyclerHeader;
    private RelativeLayout lytSnackBar;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initVar must come before initView because the adapter is constructed over sectionList,
        // and initListener comes after initView because it needs the adapter and the swipe layout.
        initVar();
        initView();
        initToolBar();
        initFunctionality();
        initListener();
    }

    private void initVar() {
        // The application context goes to the request, adapter and preferences, while mActivity is
        // used as the source when starting the next screen.
        mContext = getApplicationContext();
        mActivity = this;
        sectionList = new ArrayList<>();
    }

    private void initView() {
        setContentView(R.layout.activity_section_list);
        noDataView = findViewById(R.id.no_data_view);
        loadingView = findViewById(R.id.loading_view);
        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        tvRecyclerHeader = findViewById(R.id.tv_recycler_header);
        // The header and the select-all image are hidden on this screen.
        tvRecyclerHeader.setVisibility(View.GONE);
        lytSnackBar = findViewById(R.id.lytSnackBar);
        imageViewSelect = findViewById(R.id.image_select_all);
        imageViewSelect.setVisibility(View.GONE);

        rvSectionList = findViewById(R.id.recycler_view);
        rvSectionList.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(this);
        rvSectionList.setLayoutManager(mLayoutManager);

        // The adapter receives the same sectionList reference that the response callback later
        // fills.
        mSectionAdapter = new SectionListAdapter(mContext, sectionList);
        rvSectionList.setAdapter(mSectionAdapter);

        btnOkSectionList = findViewById(R.id.btnOkSectionList);
        btnOkSectionList.setOnClickListener(this);
    }

    private void initToolBar() {
        toolbar = findViewById(R.id.toolBar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    private void initFunctionality() {
        sectionType = getIntent().getStringExtra("sectionType");
        loadSectionData();
    }

    /**
     * Builds and executes a RequestSectionList for sectionType; the listener gets the result as an
     * Object and casts it to a list of SectionModel.
     */
    private void loadSectionData() {
        RequestSectionList requestSectionList = new RequestSectionList(mContext, sectionType);
        requestSectionList.buildParams();
        requestSectionList.setResponseListener(new HttpResponseListener() {
            @Override
            public void onResponse(Object result) {
                ArrayList<SectionModel> list = (ArrayList<SectionModel>) result;
                // An empty result leaves the list already shown untouched, and a non-empty one
                // replaces it entirely; for example, 3 shown items and a response of 5 leave
                // exactly those 5.
                if (!list.isEmpty()) {
                    if (!sectionList.isEmpty()) {
                        sectionList.clear();
                    }
                    sectionList.addAll(list);
                    mSectionAdapter.notifyDataSetChanged();
                }

                // The loading view is hidden on every response; the empty view is shown only when
                // this response has no items.
                loadingView.setVisibility(View.GONE);
                if (list.isEmpty()) {
                    noDataView.setVisibility(View.VISIBLE);
                }
                // Stops the spinner when the response arrives after a pull-to-refresh.
                if (swipeRefreshLayout != null) {
                    if (swipeRefreshLayout.isRefreshing()) {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                }
            }
        });
        requestSectionList.execute();
    }

    private void initListener() {
        mSectionAdapter.setItemClickListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(View view, int position) {
            }
        });
        // A pull here only clears the refresh spinner; it does not call loadSectionData again.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }
            }
        });

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar up arrow closes this screen, and the item is still passed on to the
        // superclass.
        if (id == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnOkSectionList:
                // The adapter reports the selection as one string; null or empty means nothing was
                // picked, which shows a snackbar instead of navigating.
                String selectedSectionList = mSectionAdapter.getSelectedSectionList();
                if (selectedSectionList != null && !selectedSectionList.equals("")) {
                    // The selection is saved before the type checks, so it is stored even when
                    // none of the branches below opens the chart.
                    AppPreferenceManager.getInstance(mContext).setString(PreferenceConstants.SELECTED_SECTION_ID, selectedSectionList);
                    // National and division record their own type as DATA_TYPE_NAME before opening
                    // the chart; district writes nothing and opens it only if the stored
                    // DATA_TYPE_NAME is already district or CHT, so district with a stored
                    // national opens nothing.
                    if (sectionType.equals(PreferenceConstants.DATA_TYPE_NATIONAL)) {
                        AppPreferenceManager.getInstance(mContext).setString(PreferenceConstants.DATA_TYPE_NAME, PreferenceConstants.DATA_TYPE_NATIONAL);
                        startActivity(new Intent(mActivity, ChartViewerActivity.class));

                    } else if (sectionType.equals(PreferenceConstants.DATA_TYPE_DIVISION)) {
                        AppPreferenceManager.getInstance(mContext).setString(PreferenceConstants.DATA_TYPE_NAME, PreferenceConstants.DATA_TYPE_DIVISION);
                        startActivity(new Intent(mActivity, ChartViewerActivity.class));

                    } else if (sectionType.equals(PreferenceConstants.DATA_TYPE_DISTRICT) && AppPreferenceManager.getInstance(mContext).getString(PreferenceConstants.DATA_TYPE_NAME).equals(PreferenceConstants.DATA_TYPE_DISTRICT)) {
                        startActivity(new Intent(mActivity, ChartViewerActivity.class));
                    } else if (sectionType.equals(PreferenceConstants.DATA_TYPE_DISTRICT) && AppPreferenceManager.getInstance(mContext).getString(PreferenceConstants.DATA_TYPE_NAME).equals(PreferenceConstants.DATA_TYPE_CHT)) {
                        startActivity(new Intent(mActivity, ChartViewerActivity.class));
                    }
                } else {
                    AppUtility.showSnackBarMsg(mContext, lytSnackBar, getResources().getString(R.string.select_section));
                }
                break;

        }
    }
}
