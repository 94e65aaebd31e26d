/*
 * Displays a list of thematic subcategories handed in by the caller and opens the PDF viewer for a
 * tapped item. runActivity serialises the list to JSON with Gson and passes it, with a title, as
 * intent extras; onCreate parses that JSON back into ThematicSubCategoryModel objects and builds
 * the adapter over them. Nothing is fetched from the network here, and the list comes only from
 * the launching intent.
 */
package com.ixronix.cprofile.activity.lists;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixronix.cprofile.R;
import com.ixronix.cprofile.activity.general.PdfViewerActivity;
import com.ixronix.cprofile.adapter.ThematicSubCategoryAdapter;
import com.ixronix.cprofile.data.constant.AppConstants;
import com.ixronix.cprofile.data.preference.PreferenceConstants;
import com.ixronix.cprofile.listener.OnItemSelectedListener;
import com.ixronix.cprofile.models.thematic.ThematicSubCategoryModel;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class ThematicSubCategoryActivity extends AppCompatActivity {

    Toolbar toolbar;
    RecyclerView recyclerView;
    ThematicSubCategoryAdapter mAdapter;
    /**
     * This initial empty list is replaced in getData by the list parsed from the intent.
     */
    ArrayList<ThematicSubCategoryModel> thematicSubCatList = new ArrayList<>();


    /**
     * Launch helper: the list travels as a JSON string under SUBCATEGORY_LIST, and getData decodes
     * it with a matching TypeToken.
     */
    public static void runActivity(Activity activity, ArrayList<ThematicSubCategoryModel> list, String listTitle) {
        Intent intent = new Intent(activity, ThematicSubCategoryActivity.class);
        String listJson = new Gson().toJson(list);
        intent.putExtra(PreferenceConstants.SUBCATEGORY_LIST, listJson);
        intent.putExtra(PreferenceConstants.SUBCATEGORY_TITLE, listTitle);
        activity.startActivity(intent);

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_thematic_suncategory);
        // initView sets up the toolbar and finds the RecyclerView, which getData needs before it
        // sets the title and attaches the adapter.
        initView();
        getData();
    }

    private void initToolBar() {
        toolbar = findViewById(R.id.toolBar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    private void initView() {
        initToolBar();

        recyclerView = findViewById(R.id.recycler_view);

    }

    private void getData() {
        if (getIntent() != null) {

            String listString = getIntent().getStringExtra(PreferenceConstants.SUBCATEGORY_LIST);
            // The TypeToken keeps the generic element type, so Gson builds
            // ThematicSubCategoryModel objects instead of generic maps.
            Type type = new TypeToken<ArrayList<ThematicSubCategoryModel>>() {
            }.getType();
            thematicSubCatList = new Gson().fromJson(listString, type);
            if (getSupportActionBar() != null) {
                // The screen title comes from the SUBCATEGORY_TITLE extra and is applied only when
                // an action bar exists.
                getSupportActionBar().setTitle(getIntent().getStringExtra(PreferenceConstants.SUBCATEGORY_TITLE));
            }


            // The adapter and the click listener are created only inside the getIntent check, over
            // the parsed list.
            mAdapter = new ThematicSubCategoryAdapter(this, thematicSubCatList);
            recyclerView.setAdapter(mAdapter);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));

            mAdapter.setItemClickListener(new OnItemSelectedListener() {
                @Override
                public void onItemSelected(View view, int position) {
                    Intent intent = new Intent(ThematicSubCategoryActivity.this, PdfViewerActivity.class);
                    // position indexes thematicSubCatList, the same list handed to the adapter.
                    intent.putExtra(AppConstants.INTENT_KEY_URL, thematicSubCatList.get(position).filePath);
                    intent.putExtra(AppConstants.INTENT_KEY_FILE_NAME, thematicSubCatList.get(position).fileName);
                    startActivity(intent);
                }
            });
        }


    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The up arrow finishes this screen, and the item is still passed on to the superclass.
        if (id == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
