/*
 * Fetches one dataset chosen by a stored preference, turns it into a list of sections and pages
 * through them as charts, with a step indicator and a button that opens the matching table screen.
 * onCreate runs a fixed sequence: initVar reads the intent, initUi inflates the layout,
 * loadChartData picks a request by the preference value and registers a callback, and initListener
 * wires the button and the indicator. Each callback fills the shared pageList and then calls
 * initViewPager, which builds the adapter over that list. The type field, set in four branches of
 * loadChartData, goes to the table screen as an intent extra.
 */
package com.ixronix.cprofile.activity.chart;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.badoualy.stepperindicator.StepperIndicator;
import com.ixronix.cprofile.R;
import com.ixronix.cprofile.adapter.ViewPagerAdapter;
import com.ixronix.cprofile.data.constant.AppConstants;
import com.ixronix.cprofile.data.preference.AppPreferenceManager;
import com.ixronix.cprofile.data.preference.PreferenceConstants;
import com.ixronix.cprofile.http.HttpResponseListener;
import com.ixronix.cprofile.models.thematic.SectionModel;
import com.ixronix.cprofile.network.helpers.RequestCtgHillTractData;
import com.ixronix.cprofile.network.helpers.RequestDistrictData;
import com.ixronix.cprofile.network.helpers.RequestDivisionData;
import com.ixronix.cprofile.network.helpers.RequestNationalData;
import com.ixronix.cprofile.network.helpers.RequestThematicData;
import com.ixronix.cprofile.network.parser.AidsDataParser;
import com.ixronix.cprofile.network.parser.ChildMarriageParser;
import com.ixronix.cprofile.network.parser.CtgHillTractParser;
import com.ixronix.cprofile.network.parser.EducationDataParser;
import com.ixronix.cprofile.network.parser.NationalDataParser;
import com.ixronix.cprofile.network.parser.StuntingDataParser;
import com.ixronix.cprofile.network.parser.WaterDataParser;
import com.ixronix.cprofile.utility.AppUtility;
import com.ixronix.cprofile.view.CustomProgressDialog;

import java.util.ArrayList;

/**
 * Acts as its own page-change listener so that scrolling can show or hide the table button; of the
 * three listener methods only onPageScrolled does any work.
 */
public class ChartViewerActivity extends AppCompatActivity implements ViewPager.OnPageChangeListener {

    /**
     * This activity itself, used wherever a window is needed: the progress dialog, toasts, the
     * thematic requests and the table intent.
     */
    private Activity mActivity;
    /**
     * Application context, used for preference reads, the hill tract, national, division and
     * district requests, and the pager adapter.
     */
    private Context mContext;
    private CustomProgressDialog progressDialog;
    protected View view;

    /**
     * Set only when the launching intent carries a themeId extra; otherwise it stays null and is
     * passed as is to each thematic request's buildParams.
     */
    private String themeId;

    /**
     * Stays null until initViewPager runs from a successful response callback, which is why the
     * step click handler checks it.
     */
    private ViewPager viewPager;
    private StepperIndicator stepperIndicator;
    private ViewPagerAdapter pagerAdapter;
    private TextView btnTableData;
    /**
     * Set only by the hill tract, national, division and district branches of loadChartData; for
     * every thematic branch it stays null, and invokeDataActivity sends it unchanged.
     */
    private String type;
    /**
     * Created empty in initVar and filled by a response callback before initViewPager passes it to
     * the adapter; getChartData returns this list itself, not a copy.
     */
    private ArrayList<SectionModel> pageList;

    /**
     * The order matters: initVar must create the dialog and read themeId, and initUi must find
     * btnTableData, before loadChartData uses them; initListener runs last because it only
     * registers handlers, and the step handler copes with a pager that does not exist yet.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initVar();
        initUi();
        loadRequestParams();
        loadChartData();
        initListener();
    }

    /**
     * Sets up both contexts, the progress dialog and an empty page list, then reads the optional
     * themeId extra.
     */
    private void initVar() {
        mContext = getApplicationContext();
        mActivity = this;
        progressDialog = new CustomProgressDialog(mActivity);
        pageList = new ArrayList<>();

        Intent i = getIntent();
        if (i.hasExtra("themeId")) {
            themeId = i.getStringExtra("themeId");
        }
    }

    /**
     * Inflates the layout and finds the table button and the step indicator; the pager itself is
     * looked up later, in initViewPager.
     */
    private void initUi() {
        setContentView(R.layout.activity_chart_viewer);
        btnTableData = findViewById(R.id.btnTableData);
        stepperIndicator = findViewById(R.id.stepperIndicator);
    }

    private void loadRequestParams() {

    }

    /**
     * Compares the stored DATA_TYPE_NAME with each data-type constant in turn; the first match
     * wins and only that request runs. Every branch follows the same steps: build parameters,
     * register a callback, execute. The dialog shown below is dismissed only inside a response
     * callback.
     */
    private void loadChartData() {
        progressDialog.showDialog(getResources().getString(R.string.msg_loading), true);

        // Child marriage and the other thematic branches send themeId through RequestThematicData;
        // they differ only in the parser applied to the response text.
        if (AppPreferenceManager.getInstance(mContext).getString(PreferenceConstants.DATA_TYPE_NAME).equals(PreferenceConstants.DATA_TYPE_CHILD_MARRIAGE)) {
            RequestThematicData request = new RequestThematicData(mActivity);
            request.buildParams(themeId);
            request.setResponseListener(new HttpResponseListener() {
                @Override
                public void onResponse(Object mObject) {
                    // The response is handled as text and passed to the parser. A failed request
                    // (null) or an empty body shows a toast and builds no pager.
                    if (mObject != null && !mObject.toString().isEmpty()) {
                        ChildMarriageParser parser = new ChildMarriageParser();

                        // Only the sections of the parsed result are kept; they are appended to
                        // pageList before the pager is built, so the adapter is created over the
                        // full list.
                        pageList.addAll(parser.getChildMarriageData(mObject.toString()).sections);
                        initViewPager();
                    } else {
                        AppUtility.getInstance().showCustomToast(mActivity, "Data doesn't found!");
                    }
                    // The dialog is closed on both paths, after the pager is built or after the
                    // toast is shown.
                    progressDialog.dismissDialog();
                }
            });
            // execute is called only after the listener is set, so the callback is in place before
            // the request starts.
            request.execute();
        }
        else if (AppPreferenceManager.getInstance(mContext).getString(PreferenceConstants.DATA_TYPE_NAME).equals(PreferenceConstants.DATA_TYPE_CHT)) {
            // The hill tract branch sets the table type and relabels the button before requesting;
            // it uses the district table label and sends no themeId.
            type = AppConstants.TYPE_CHT;
            btnTableData.setText(R.string.dist_data_table_lbl);
            RequestCtgHillTractData request = new RequestCtgHillTractData(mContext);
            request.buildParams();
            request.setResponseListener(new HttpResponseListener() {
                @Override
                public void onResponse(Object mObject) {
                    if (mObject != null && !mObject.toString().isEmpty()) {
                        CtgHillTractParser parser = new CtgHillTractParser();

                        pageList.addAll(parser.getCtgHillTractData(mObject.toString()).sections);
                        initViewPager();
                    } else {
                        AppUtility.getInstance().showCustomToast(mActivity, "Data doesn't found!");
                    }
                    progressDialog.dismissDialog();
                }
            });
            request.execute();
        } else if (AppPreferenceManager.getInstance(mContext).getString(PreferenceConstants.DATA_TYPE_NAME).equals(PreferenceConstants.DATA_TYPE_EDUCATION)) {

            // Education has its own parser over the same thematic request.
            RequestThematicData request = new RequestThematicData(mActivity);
            request.buildParams(themeId);
            request.setResponseListener(new HttpResponseListener() {
                @Override
                public void onResponse(Object mObject) {
                    if (mObject != null && !mObject.toString().isEmpty()) {

                        EducationDataParser parser = new EducationDataParser();

                        pageList.addAll(parser.getEducationData(mObject.toString()).sections);
                        initViewPager();
                    } else {
                        AppUtility.getInstance().showCustomToast(mActivity, "Data doesn't found!");
                    }

                    progressDialog.dismissDialog();
                }
            });
            request.execute();
        } else if (AppPreferenceManager.getInstance(mContext).getString(PreferenceConstants.DATA_TYPE_NAME).equals(PreferenceConstants.DATA_TYPE_WATER)) {

            RequestThematicData request = new RequestThematicData(mActivity);
            request.buildParams(themeId);
            request.setResponseListener(new HttpResponseListener() {
                @Override
                public void onResponse(Object mObject) {
                    if (mObject != null && !mObject.toString().isEmpty()) {

                        WaterDataParser parser = new WaterDataParser();

                        pageList.addAll(parser.getWaterData(mObject.toString()).sections);
                        initViewPager();
                    } else {
                        AppUtility.getInstance().showCustomToast(mActivity, "Data doesn't found!");
                    }

                    progressDialog.dismissDialog();
                }
            });
            request.execute();
        }
        else if (AppPreferenceManager.getInstance(mContext).getString(PreferenceConstants.DATA_TYPE_NAME).equals(PreferenceConstants.DATA_TYPE_NEWBORN)) {

            // Newborn data is parsed with WaterDataParser, the same parser as the water branch, so
            // both branches read the same response layout.
            RequestThematicData request = new RequestThematicData(mActivity);
            request.buildParams(themeId);
            request.setResponseListener(new HttpResponseListener() {
                @Override
                public void onResponse(Object mObject) {
                    if (mObject != null && !mObject.toString().isEmpty()) {
                        WaterDataParser parser = new WaterDataParser();

                        pageList.addAll(parser.getWaterData(mObject.toString()).sections);
                        initViewPager();
                    } else {
                        AppUtility.getInstance().showCustomToast(mActivity, "Data doesn't found!");
                    }

                    progressDialog.dismissDialog();
                }
            });
            request.execute();
        } else if (AppPreferenceManager.getInstance(mContext).getString(PreferenceConstants.DATA_TYPE_NAME).equals(PreferenceConstants.DATA_TYPE_STUNTING)) {

            RequestThematicData request = new RequestThematicData(mActivity);
            request.buildParams(themeId);
            request.setResponseListener(new HttpResponseListener() {
                @Override
                public void onResponse(Object mObject) {
                    if (mObject != null && !mObject.toString().isEmpty()) {
                        StuntingDataParser parser = new StuntingDataParser();

                        pageList.addAll(parser.getStuntingData(mObject.toString()).sections);
                        initViewPager();
                    } else {
                        AppUtility.getInstance().showCustomToast(mActivity, "Data doesn't found!");
                    }
                    progressDialog.dismissDialog();
                }
            });
            request.execute();
        } else if (AppPreferenceManager.getInstance(mContext).getString(PreferenceConstants.DATA_TYPE_NAME).equals(PreferenceConstants.DATA_TYPE_AIDS)) {

            // From here through the ending child marriage branch, eight branches share
            // AidsDataParser: AIDS, violence, adolescent, better budget, diversity, social
            // service, CWB survey and ending child marriage.
            RequestThematicData request = new RequestThematicData(mActivity);
            request.buildParams(themeId);
            request.setResponseListener(new HttpResponseListener() {
                @Override
                public void onResponse(Object mObject) {
                    if (mObject != null && !mObject.toString().isEmpty()) {
                        AidsDataParser parser = new AidsDataParser();

                        pageList.addAll(parser.getAidsData(mObject.toString()).sections);
                        initViewPager();
                    } else {
                        AppUtility.getInstance().showCustomToast(mActivity, "Data doesn't found!");
                    }
                    progressDialog.dismissDialog();
                }
            });
            request.execute();
        } else if (AppPreferenceManager.getInstance(mContext).getString(PreferenceConstants.DATA_TYPE_NAME).equals(PreferenceConstants.DATA_TYPE_VIOLENCE)) {

            RequestThematicData request = new RequestThematicData(mActivity);
            request.buildParams(themeId);
            request.setResponseListener(new HttpResponseListener() {
                @Override
                public void onResponse(Object mObject) {
                    if (mObject != null && !mObject.toString().isEmpty()) {
                        AidsDataParser parser = new AidsDataParser();

                        pageList.addAll(parser.getAidsData(mObject.toString()).sections);
                        initViewPager();
                    } else {
                        AppUtility.getInstance().showCustomToast(mActivity, "Data doesn't found!");
                    }
                    progressDialog.dismissDialog();
                }
            });
            request.execute();
        } else if (AppPreferenceManager.getInstance(mContext).getString(PreferenceConstants.DATA_TYPE_NAME).equals(PreferenceConstants.DATA_TYPE_ADOLESCENT)) {

            RequestThematicData request = new RequestThematicData(mActivity);
            request.buildParams(themeId);
            request.setResponseListener(new HttpResponseListener() {
                @Override
                public void onResponse(Object mObject) {
                    if (mObject != null && !mObject.toString().isEmpty()) {
                        AidsDataParser parser = new AidsDataParser();

                        pageList.addAll(parser.getAidsData(mObject.toString()).sections);
                        initViewPager();
                    } else {
                        AppUtility.getInstance().showCustomToast(mActivity, "Data doesn't found!");
                    }
                    progressDialog.dismissDialog();
                }
            });
            request.execute();
        } else if (AppPreferenceManager.getInstance(mContext).getString(PreferenceConstants.DATA_TYPE_NAME).equals(PreferenceConstants.DATA_TYPE_BETTER_BUDGET)) {

            RequestThematicData request = new RequestThematicData(mActivity);
            request.buildParams(themeId);
            request.setResponseListener(new HttpResponseListener() {
                @Override
                public void onResponse(Object mObject) {
                    if (mObject != null && !mObject.toString().isEmpty()) {
                        AidsDataParser parser = new AidsDataParser();

                        pageList.addAll(parser.getAidsData(mObject.toString()).sections);
                        initViewPager();
                    } else {
                        AppUtility.getInstance().showCustomToast(mActivity, "Data doesn't found!");
                    }
                    progressDialog.dismissDialog();
                }
            });
            request.execute();
        } else if (AppPreferenceManager.getInstance(mContext).getString(PreferenceConstants.DATA_TYPE_NAME).equals(PreferenceConstants.DATA_TYPE_DIVERSITY)) {

            RequestThematicData request = new RequestThematicData(mActivity);
            request.buildParams(themeId);
            request.setResponseListener(new HttpResponseListener() {
                @Override
                public void onResponse(Object mObject) {
                    if (mObject != null && !mObject.toString().isEmpty()) {
                        AidsDataParser parser = new AidsDataParser();

                        pageList.addAll(parser.getAidsData(mObject.toString()).sections);
                        initViewPager();
                    } else {
                        AppUtility.getInstance().showCustomToast(mActivity, "Data doesn't found!");
                    }
                    progressDialog.dismissDialog();
                }
            });
            request.execute();
        } else if (AppPreferenceManager.getInstance(mContext).getString(PreferenceConstants.DATA_TYPE_NAME).equals(PreferenceConstants.DATA_TYPE_SOCIAL_SERVICE)) {

            RequestThematicData request = new RequestThematicData(mActivity);
            request.buildParams(themeId);
            request.setResponseListener(new HttpResponseListener() {
                @Override
                public void onResponse(Object mObject) {
                    if (mObject != null && !mObject.toString().isEmpty()) {
                        AidsDataParser parser = new AidsDataParser();

                        pageList.addAll(parser.getAidsData(mObject.toString()).sections);
                        initViewPager();
                    } else {
                        AppUtility.getInstance().showCustomToast(mActivity, "Data doesn't found!");
                    }
                    progressDialog.dismissDialog();
                }
            });
            request.execute();
        } else if (AppPreferenceManager.getInstance(mContext).getString(PreferenceConstants.DATA_TYPE_NAME).equals(PreferenceConstants.DATA_TYPE_CWB_SURVEY)) {

            RequestThematicData request = new RequestThematicData(mActivity);
            request.buildParams(themeId);
            request.setResponseListener(new HttpResponseListener() {
                @Override
                public void onResponse(Object mObject) {
                    if (mObject != null && !mObject.toString().isEmpty()) {
                        AidsDataParser parser = new AidsDataParser();

                        pageList.addAll(parser.getAidsData(mObject.toString()).sections);
                        initViewPager();
                    } else {
                        AppUtility.getInstance().showCustomToast(mActivity, "Data doesn't found!");
                    }
                    progressDialog.dismissDialog();
                }
            });
            request.execute();
        } else if (AppPreferenceManager.getInstance(mContext).getString(PreferenceConstants.DATA_TYPE_NAME).equals(PreferenceConstants.DATA_TYPE_ENDING_CHILD_MRG)) {

            RequestThematicData request = new RequestThematicData(mActivity);
            request.buildParams(themeId);
            request.setResponseListener(new HttpResponseListener() {
                @Override
                public void onResponse(Object mObject) {
                    if (mObject != null && !mObject.toString().isEmpty()) {
                        AidsDataParser parser = new AidsDataParser();

                        pageList.addAll(parser.getAidsData(mObject.toString()).sections);
                        initViewPager();
                    } else {
                        AppUtility.getInstance().showCustomToast(mActivity, "Data doesn't found!");
                    }
                    progressDialog.dismissDialog();
                }
            });
            request.execute();
        } else if (AppPreferenceManager.getInstance(mContext).getString(PreferenceConstants.DATA_TYPE_NAME).equals(PreferenceConstants.DATA_TYPE_NATIONAL)) {
            // National data uses its own request with no themeId, sets the national table type and
            // label, and parses the response text with NationalDataParser.
            type = AppConstants.TYPE_NATIONAL;
            btnTableData.setText(R.string.nat_data_table_lbl);
            RequestNationalData request = new RequestNationalData(mContext);
            request.buildParams();
            request.setResponseListener(new HttpResponseListener() {
                @Override
                public void onResponse(Object mObject) {
                    if (mObject != null && !mObject.toString().isEmpty()) {
                        NationalDataParser parser = new NationalDataParser();

                        pageList.addAll(parser.getNationalData(mObject.toString()).sections);
                        initViewPager();
                    } else {
                        AppUtility.getInstance().showCustomToast(mActivity, "Data doesn't found!");
                    }
                    progressDialog.dismissDialog();
                }
            });
            request.execute();
        } else if (AppPreferenceManager.getInstance(mContext).getString(PreferenceConstants.DATA_TYPE_NAME).equals(PreferenceConstants.DATA_TYPE_DIVISION)) {
            // Division and district responses are not parsed here: the callback takes the response
            // object as the section list itself and casts it, so the request helper must deliver
            // an ArrayList of SectionModel or the cast throws.
            type = AppConstants.TYPE_DIV;
            btnTableData.setText(R.string.div_data_table_lbl);
            RequestDivisionData request = new RequestDivisionData(mContext);
            request.buildParams();
            request.setResponseListener(new HttpResponseListener() {
                @Override
                public void onResponse(Object mObject) {
                    if (mObject != null && !mObject.toString().isEmpty()) {
                        ArrayList<SectionModel> divisionModelList = (ArrayList<SectionModel>) mObject;

                        pageList.addAll(divisionModelList);
                        initViewPager();
                    } else {
                        AppUtility.getInstance().showCustomToast(mActivity, "Data doesn't found!");
                    }
                    progressDialog.dismissDialog();
                }
            });
            request.execute();
        } else if (AppPreferenceManager.getInstance(mContext).getString(PreferenceConstants.DATA_TYPE_NAME).equals(PreferenceConstants.DATA_TYPE_DISTRICT)) {
            // District shares the table label with the hill tract branch but sets its own type.
            type = AppConstants.TYPE_DIST;
            btnTableData.setText(R.string.dist_data_table_lbl);
            RequestDistrictData request = new RequestDistrictData(mContext);
            request.buildParams();
            request.setResponseListener(new HttpResponseListener() {
                @Override
                public void onResponse(Object mObject) {
                    if (mObject != null && !mObject.toString().isEmpty()) {
                        ArrayList<SectionModel> districtModelList = (ArrayList<SectionModel>) mObject;
                        pageList.addAll(districtModelList);
                        initViewPager();
                    } else {
                        AppUtility.getInstance().showCustomToast(mActivity, "Data doesn't found!");
                    }
                    progressDialog.dismissDialog();
                }
            });
            request.execute();
        }

    }

    /**
     * Registers the two user handlers; either may fire before any data has loaded.
     */
    private void initListener() {
        btnTableData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the table screen with whatever type is set at the moment of the click.
                invokeDataActivity();
            }
        });

        // Lets the user jump straight to a page by tapping a step; the indicator is bound to the
        // pager only when there are two or more pages.
        stepperIndicator.addOnStepClickListener(new StepperIndicator.OnStepClickListener() {
            @Override
            public void onStepClicked(int step) {
                // The step index maps one-to-one onto the page index. true animates the scroll.
                // Until data arrives there is no pager to move.
                if (viewPager != null)
                    viewPager.setCurrentItem(step, true);
            }
        });
    }

    /**
     * Called once per successful response, after pageList is filled; it binds the pager, decides
     * whether the step indicator is shown and may reveal the table button.
     */
    private void initViewPager() {
        viewPager = findViewById(R.id.viewPager);
        pagerAdapter = new ViewPagerAdapter(mContext, getSupportFragmentManager(), pageList);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(0);
        // Registering this activity routes scroll events to onPageScrolled, which controls the
        // table button from then on.
        viewPager.setOnPageChangeListener(this);


        // An indicator with one step has nothing to navigate: with 3 pages it is bound to the
        // pager with 3 steps; with 1 or 0 pages it is hidden with GONE.
        if (pagerAdapter.getCount() >= 2) {
            stepperIndicator.setViewPager(viewPager);
            stepperIndicator.setStepCount(pagerAdapter.getCount());
        } else {
            stepperIndicator.setVisibility(View.GONE);
        }

        // With exactly one page, that page is also the last, so the table button is shown at once;
        // this check does not look at the data type.
        if (pageList.size() == 1) {
            btnTableData.setVisibility(View.VISIBLE);
        }
    }

    // The table button is shown only on the last page of national, division, district and hill tract data
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Runs on every scroll callback and reads DATA_TYPE_NAME again each time; thematic types
        // fall to the else branch and always hide the button.
        if (AppPreferenceManager.getInstance(mContext).getString(PreferenceConstants.DATA_TYPE_NAME).equals(PreferenceConstants.DATA_TYPE_NATIONAL) || AppPreferenceManager.getInstance(mContext).getString(PreferenceConstants.DATA_TYPE_NAME).equals(PreferenceConstants.DATA_TYPE_DIVISION) || AppPreferenceManager.getInstance(mContext).getString(PreferenceConstants.DATA_TYPE_NAME).equals(PreferenceConstants.DATA_TYPE_DISTRICT) || AppPreferenceManager.getInstance(mContext).getString(PreferenceConstants.DATA_TYPE_NAME).equals(PreferenceConstants.DATA_TYPE_CHT)) {
            // position is the leftmost visible page: with 4 pages, position 3 gives 3 + 1 == 4 and
            // shows the button, while positions 0 to 2 hide it.
            if ((position + 1) == pageList.size()) {
                btnTableData.setVisibility(View.VISIBLE);
            } else {
                btnTableData.setVisibility(View.GONE);
            }
        } else {
            btnTableData.setVisibility(View.GONE);
        }

    }

    /**
     * Selection needs no action because onPageScrolled already handles the button.
     */
    @Override
    public void onPageSelected(int pos) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Returns pageList itself, not a copy, so callers see an empty list until a response arrives
     * and the loaded sections after that.
     */
    public ArrayList<SectionModel> getChartData() {
        return pageList;
    }

    /**
     * Starts TableViewerActivity with the type extra; for thematic data types the extra is null
     * because type was never set.
     */
    private void invokeDataActivity() {

        Intent intent = new Intent(mActivity, TableViewerActivity.class);
        intent.putExtra("type", type);
        startActivity(intent);

    }



}
