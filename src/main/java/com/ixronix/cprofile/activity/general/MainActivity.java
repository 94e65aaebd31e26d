/*
 * Builds the home screen: a drawer with the server menu plus two local entries, a three-column
 * grid of geographic entries, and a two-column grid of thematic categories. onCreate runs setup in
 * a fixed order, because initView gives the lists made in initVar to the adapters and initListener
 * needs those adapters. Two requests then run at the same time. The menu response refills
 * drawerList and geographicList, the thematic response refills thematicList, and each then
 * notifies its adapters. Taps on drawer rows and geographic cells go through openMenu by entry id,
 * while a thematic tap opens that category's sub-category list.
 */
package com.ixronix.cprofile.activity.general;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixronix.cprofile.R;
import com.ixronix.cprofile.activity.chart.ChartViewerActivity;
import com.ixronix.cprofile.activity.lists.DistrictListActivity;
import com.ixronix.cprofile.activity.lists.DivisionListActivity;
import com.ixronix.cprofile.activity.lists.SectionListActivity;
import com.ixronix.cprofile.activity.lists.SnapshotListActivity;
import com.ixronix.cprofile.activity.lists.ThematicSubCategoryActivity;
import com.ixronix.cprofile.adapter.DrawerListAdapter;
import com.ixronix.cprofile.adapter.GeographicAdapter;
import com.ixronix.cprofile.adapter.ThematicAdapter;
import com.ixronix.cprofile.data.constant.AppConstants;
import com.ixronix.cprofile.data.preference.AppPreferenceManager;
import com.ixronix.cprofile.data.preference.PreferenceConstants;
import com.ixronix.cprofile.http.HttpResponseListener;
import com.ixronix.cprofile.listener.OnItemSelectedListener;
import com.ixronix.cprofile.models.general.MenuModel;
import com.ixronix.cprofile.models.general.SubMenuModel;
import com.ixronix.cprofile.models.thematic.ThematicCategoryModel;
import com.ixronix.cprofile.network.helpers.RequestMenuData;
import com.ixronix.cprofile.network.helpers.RequestNewThematicData;
import com.ixronix.cprofile.utility.AppUtility;
import com.ixronix.cprofile.view.CustomProgressDialog;

import java.util.ArrayList;

/**
 * Home screen: geographic entries and thematic categories, with the whole menu in the drawer.
 */
public class MainActivity extends AppCompatActivity {
    // Ids of the drawer rows that the menu response does not hold.
    private static final String MENU_ID_SNAPSHOTS = "snapshots";
    private static final String MENU_ID_INSTRUCTIONS = "instructions";

    /**
     * mActivity is used for dialogs, toasts and starting screens, while mContext is the
     * application context given to adapters, requests and preferences.
     */
    private Activity mActivity;
    private Context mContext;
    private Toolbar toolbar;
    private DrawerLayout drawerLayout;
    private CustomProgressDialog progressDialog;
    /**
     * These lists back the three adapters. The responses clear and refill them in place and never
     * reassign them, and the click listeners index into them by adapter position.
     */
    private ArrayList<MenuModel> drawerList;
    private ArrayList<SubMenuModel> geographicList;
    private ArrayList<ThematicCategoryModel> thematicList;
    private DrawerListAdapter mDrawerAdapter;
    private GeographicAdapter mGeographicAdapter;
    private ThematicAdapter mThematicAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initVar();
        initView();
        initToolBar();
        initListener();
        // Only the menu request shows the progress dialog; the thematic request runs alongside it
        // without one, and either response may arrive first.
        loadMenuData();
        loadThematicData();
    }

    private void initVar() {
        mContext = getApplicationContext();
        mActivity = this;
        progressDialog = new CustomProgressDialog(mActivity);
        drawerList = new ArrayList<>();
        geographicList = new ArrayList<>();
        thematicList = new ArrayList<>();
    }

    private void initView() {
        setContentView(R.layout.activity_main);
        drawerLayout = findViewById(R.id.drawerLayout);

        RecyclerView rvDrawer = findViewById(R.id.rvDrawer);
        rvDrawer.setLayoutManager(new LinearLayoutManager(this));
        mDrawerAdapter = new DrawerListAdapter(mContext, drawerList);
        rvDrawer.setAdapter(mDrawerAdapter);

        RecyclerView rvGeographic = findViewById(R.id.rvGeographic);
        // Three columns for geographic cells; the thematic grid below uses two.
        rvGeographic.setLayoutManager(new GridLayoutManager(this, 3));
        mGeographicAdapter = new GeographicAdapter(mContext, geographicList);
        rvGeographic.setAdapter(mGeographicAdapter);

        RecyclerView rvThematic = findViewById(R.id.rvThematic);
        rvThematic.setLayoutManager(new GridLayoutManager(this, 2));
        mThematicAdapter = new ThematicAdapter(mActivity, thematicList);
        rvThematic.setAdapter(mThematicAdapter);
    }

    private void initToolBar() {
        toolbar = findViewById(R.id.toolBar);
        setSupportActionBar(toolbar);
        // Links the toolbar's navigation icon to the drawer; syncState sets the icon to match the
        // drawer's current open or closed state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(mActivity, drawerLayout, toolbar, R.string.drawer_open, R.string.drawer_close);
        drawerLayout.addDrawerListener(toggle);
        toggle.syncState();
    }

    private void initListener() {
        mDrawerAdapter.setItemClickListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(View view, int position) {
                // Closes the drawer before navigating, so it is shut when this screen shows again.
                drawerLayout.closeDrawers();
                // Every clickable drawer row holds its one entry, see menuRow.
                openMenu(drawerList.get(position).subMenuList.get(0).id);
            }
        });
        mGeographicAdapter.setItemClickListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(View view, int position) {
                // Grid cells are the same SubMenuModel objects the drawer rows wrap, so a cell and
                // its drawer row lead to the same screen.
                openMenu(geographicList.get(position).id);
            }
        });
        mThematicAdapter.setItemClickListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(View view, int position) {
                ThematicCategoryModel model = thematicList.get(position);
                // Passes the category's own sub-category list and name on; thematic categories
                // never go through openMenu.
                ThematicSubCategoryActivity.runActivity(mActivity, model.thematicSubCategoryList, model.categoryName);
            }
        });
    }

    private void loadMenuData() {
        // Cancelable, so back can hide the dialog while the menu loads; the response still arrives
        // and fills the lists.
        progressDialog.showDialog(getString(R.string.msg_loading), true);
        RequestMenuData request = new RequestMenuData(mContext);
        request.buildParams();
        request.setResponseListener(new HttpResponseListener() {
            @Override
            public void onResponse(Object result) {
                progressDialog.dismissDialog();
                // RequestMenuData hands on null when no response came.
                if (result == null) {
                    AppUtility.getInstance().showCustomToast(mActivity, getString(R.string.msg_menu_failed));
                    return;
                }
                // Rows follow DrawerListAdapter's fixed positions: header 0, then each menu's title
                // row and its entries (geographic at 1-4, thematic from 5), then the local entries.
                drawerList.clear();
                geographicList.clear();
                // Row 0 is the drawer header, a model with neither title nor entries.
                drawerList.add(new MenuModel(null, null));
                // Example: a geographic menu with three entries and a thematic menu with two give
                // header 0, geographic title 1, entries 2-4, thematic title 5, entries 6-7,
                // snapshots 8 and instructions 9, ten rows in all.
                for (MenuModel menu : (ArrayList<MenuModel>) result) {
                    // Only a menu titled KEY_MENU_GEOGRAPHIC also feeds the grid, so its entries
                    // appear both there and in the drawer.
                    if (AppConstants.KEY_MENU_GEOGRAPHIC.equals(menu.menuTitle)) {
                        geographicList.addAll(menu.subMenuList);
                    }
                    // Title rows get a null entry list; only rows built by menuRow hold the entry
                    // the drawer click reads.
                    drawerList.add(new MenuModel(menu.menuTitle, null));
                    for (SubMenuModel item : menu.subMenuList) {
                        drawerList.add(menuRow(item));
                    }
                }
                // The local rows go after every server row, with a null image and ids that
                // openMenu checks before its thematic fallback.
                drawerList.add(menuRow(new SubMenuModel(MENU_ID_SNAPSHOTS, getString(R.string.menu_snapshots), null)));
                drawerList.add(menuRow(new SubMenuModel(MENU_ID_INSTRUCTIONS, getString(R.string.menu_instructions), null)));
                mDrawerAdapter.notifyDataSetChanged();
                mGeographicAdapter.notifyDataSetChanged();
            }
        });
        request.execute();
    }

    private void loadThematicData() {
        RequestNewThematicData request = new RequestNewThematicData(mContext);
        request.buildParams();
        request.setResponseListener(new HttpResponseListener() {
            @Override
            public void onResponse(Object result) {
                // Cleared first so a later response replaces the categories instead of appending
                // to them.
                thematicList.clear();
                thematicList.addAll((ArrayList<ThematicCategoryModel>) result);
                mThematicAdapter.notifyDataSetChanged();
            }
        });
        request.execute();
    }

    /**
     * Wraps one entry as a drawer row titled with its name and holding a one-element list. The
     * drawer click reads element 0's id, so every clickable row has to be built here.
     */
    private MenuModel menuRow(SubMenuModel item) {
        ArrayList<SubMenuModel> entry = new ArrayList<>();
        entry.add(item);
        return new MenuModel(item.name, entry);
    }

    /**
     * Geographic ids are the MENU_ID_* values; any other menu id is a thematic data type.
     */
    private void openMenu(String id) {
        AppPreferenceManager preferences = AppPreferenceManager.getInstance(mContext);
        if (id.equals(PreferenceConstants.MENU_ID_NATIONAL)) {
            // SectionListActivity stores data_type_name itself for National and Division.
            Intent intent = new Intent(mActivity, SectionListActivity.class);
            intent.putExtra("sectionType", PreferenceConstants.DATA_TYPE_NATIONAL);
            startActivity(intent);
        } else if (id.equals(PreferenceConstants.MENU_ID_DIVISION)) {
            // Division opens its list directly and writes no preference here; false keeps this
            // screen on the back stack.
            AppUtility.getInstance().invokeActivity(mActivity, DivisionListActivity.class, false);
        } else if (id.equals(PreferenceConstants.MENU_ID_DISTRICT)) {
            // Stores the district data type name before the list opens, overwriting any value an
            // earlier tap stored.
            preferences.setString(PreferenceConstants.DATA_TYPE_NAME, PreferenceConstants.DATA_TYPE_DISTRICT);
            AppUtility.getInstance().invokeActivity(mActivity, DistrictListActivity.class, false);
        } else if (id.equals(MENU_ID_SNAPSHOTS)) {
            AppUtility.getInstance().invokeActivity(mActivity, SnapshotListActivity.class, false);
        } else if (id.equals(MENU_ID_INSTRUCTIONS)) {
            // Instructions open a dialog instead of a screen: AppConstants.instructions is
            // rendered as HTML, and OK only closes it.
            new AlertDialog.Builder(mActivity)
                    .setTitle(R.string.menu_instructions)
                    .setMessage(Html.fromHtml(AppConstants.instructions))
                    .setPositiveButton(android.R.string.ok, null)
                    .show();
        } else if (id.equals(PreferenceConstants.DATA_TYPE_CHT)) {
            // CHT shares the district list screen but stores its own id as the data type name,
            // which is what sets it apart from the District branch.
            preferences.setString(PreferenceConstants.DATA_TYPE_NAME, id);
            AppUtility.getInstance().invokeActivity(mActivity, DistrictListActivity.class, false);
        } else {
            // Every id not matched above, including any new server entry, counts as a thematic
            // type: it is stored as the data type name and passed as themeId to the chart screen.
            preferences.setString(PreferenceConstants.DATA_TYPE_NAME, id);
            Intent intent = new Intent(mActivity, ChartViewerActivity.class);
            intent.putExtra("themeId", id);
            startActivity(intent);
        }
    }
}
