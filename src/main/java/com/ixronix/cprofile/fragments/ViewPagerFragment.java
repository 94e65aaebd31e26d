/*
 * Shows one page of a chart viewer: it takes one section from the host ChartViewerActivity, lists
 * its chart items in a RecyclerView, and lets the user share a snapshot of that list. Setup runs
 * in a fixed order. onCreate sets up the activity, context, list and dialog. onCreateView then
 * reads the page index from the arguments, fills the list, picks one adapter from a stored
 * data-type preference, and wires the scroll and share listeners. Sharing takes a round trip: the
 * share button goes through a permission check, permissionGranted sends a local broadcast carrying
 * the page index and request code, and only the page whose index matches captures and shares its
 * bitmap.
 */
package com.ixronix.cprofile.fragments;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.print.PrintHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.ixronix.cprofile.R;
import com.ixronix.cprofile.activity.chart.ChartViewerActivity;
import com.ixronix.cprofile.activity.chart.ImageZoomingActivity;
import com.ixronix.cprofile.adapter.AdolescentDataAdapter;
import com.ixronix.cprofile.adapter.AidsDataAdapter;
import com.ixronix.cprofile.adapter.CWBSurveyAdapter;
import com.ixronix.cprofile.adapter.ChildMarriageAdapter;
import com.ixronix.cprofile.adapter.CtgHillTractAdapter;
import com.ixronix.cprofile.adapter.DistrictDataAdapter;
import com.ixronix.cprofile.adapter.DiversityDataAdapter;
import com.ixronix.cprofile.adapter.DivisionDataAdapter;
import com.ixronix.cprofile.adapter.EducationDataAdapter;
import com.ixronix.cprofile.adapter.EndingChildMrgAdapter;
import com.ixronix.cprofile.adapter.NationalDataAdapter;
import com.ixronix.cprofile.adapter.NewBornDataAdapter;
import com.ixronix.cprofile.adapter.SocialServiceAdapter;
import com.ixronix.cprofile.adapter.StuntingDataAdapter;
import com.ixronix.cprofile.adapter.ViolenceDataAdapter;
import com.ixronix.cprofile.adapter.WaterDataAdapter;
import com.ixronix.cprofile.data.constant.AppConstants;
import com.ixronix.cprofile.data.preference.AppPreferenceManager;
import com.ixronix.cprofile.data.preference.PreferenceConstants;
import com.ixronix.cprofile.listener.OnClickDataImageListener;
import com.ixronix.cprofile.listener.OnClickDataSourceListener;
import com.ixronix.cprofile.models.general.ChartModel;
import com.ixronix.cprofile.models.thematic.ChartItemModel;
import com.ixronix.cprofile.models.thematic.SectionModel;
import com.ixronix.cprofile.utility.AppUtility;
import com.ixronix.cprofile.utility.PermissionUtils;
import com.ixronix.cprofile.view.CustomProgressDialog;

import java.io.File;
import java.util.ArrayList;

public class ViewPagerFragment extends Fragment {
    private Activity mActivity;
    /**
     * Application context, not the activity. It is handed to every adapter and to the preference
     * lookups, while dialogs, popups and intents use mActivity.
     */
    private Context mContext;
    private ImageButton actionShare, actionPrint;
    private TextView tvSectionName;
    /**
     * Hidden when a section has at most one chart item. Otherwise the scroll listener turns it
     * between 0 and 180 degrees.
     */
    private FloatingActionButton fabScrollDirection;
    private RecyclerView rvChartData;
    /**
     * The single list object shared with whichever adapter is created. loadData clears and refills
     * this same instance instead of replacing it, so the adapter keeps seeing the current items.
     */
    private ArrayList<ChartItemModel> chartItemList;
    private RelativeLayout lytFragment;
    private ImageView imgScrollDirection;
    private LinearLayoutManager mLayoutManager;
    /**
     * Shown by the broadcast receiver before a snapshot is taken and dismissed inside
     * getChartBitmap once the bitmap exists.
     */
    private CustomProgressDialog progressDialog;

    // Permission variables
    private int permReqCode, fragmentIndex;
    /**
     * Only one of the adapter fields below is assigned, by the first matching branch in
     * initFunctionality. The rest stay null for the life of the fragment.
     */
    private ChildMarriageAdapter childMarriageAdapter = null;
    private CtgHillTractAdapter ctgHillTractAdapter = null;
    private NationalDataAdapter nationalDataAdapter = null;
    private DivisionDataAdapter divisionDataAdapter = null;
    private DistrictDataAdapter districtDataAdapter = null;
    private EducationDataAdapter educationDataAdapter = null;
    private WaterDataAdapter waterDataAdapter = null;
    private StuntingDataAdapter stuntingDataAdapter = null;
    private AidsDataAdapter aidsDataAdapter = null;
    private ViolenceDataAdapter violenceDataAdapter = null;

    private NewBornDataAdapter newBornDataAdapter = null;


    private AdolescentDataAdapter adolescentDataAdapter = null;
    private DiversityDataAdapter diversityDataAdapter = null;
    private SocialServiceAdapter socialServiceAdapter = null;
    private CWBSurveyAdapter cwbSurveyAdapter = null;

    private EndingChildMrgAdapter endingChildMrgAdapter = null;






    /**
     * Page position in the pager, set from the arguments in initView. The receiver compares it
     * with the broadcast's "index" extra. Until initView runs it holds -1, which is also the
     * default the receiver uses when the extra is absent.
     */
    private int index = -1;

    /**
     * Every started page of this type is registered for the same action, so each one gets every
     * share broadcast. The index check below makes sure only the page that started the share
     * reacts.
     */
    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            int receivedIndex = intent.getIntExtra("index", -1);
            int receivedRequestCode = intent.getIntExtra("code", -1);

            // Both extras must match. For example, if page 2 taps share, pages 1, 2 and 3 may all
            // receive index 2 with code KEY_PERM_SHARE, but only page 2 passes this test.
            if (receivedIndex == index && receivedRequestCode == AppConstants.KEY_PERM_SHARE) {
                progressDialog.showDialog(getResources().getString(R.string.msg_loading), true);
                // getChartBitmap runs once for the null test and again for the share. Each call
                // builds a new bitmap from the drawing cache and dismisses the progress dialog.
                if (getChartBitmap() != null)
                    AppUtility.shareChart(mActivity, getChartBitmap());
            }
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Done in onCreate because the fragment is attached by then, so getActivity and getContext
        // return the host. The progress dialog needs the activity.
        initVar();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The order matters. initView must run first because loadData writes to tvSectionName,
        // fabScrollDirection and rvChartData. initListener comes last because its scroll callback
        // reads the adapter that initFunctionality sets.
        View view = inflater.inflate(R.layout.fragment_chart_layout, container, false);
        initView(view);
        initFunctionality();
        initListener();
        return view;
    }

    private void initVar() {
        mActivity = getActivity();
        mContext = getContext().getApplicationContext();
        chartItemList = new ArrayList<>();
        progressDialog = new CustomProgressDialog(mActivity);
    }

    private void initView(View view) {
        lytFragment = view.findViewById(R.id.lytFragment);
        tvSectionName = view.findViewById(R.id.tvSectionName);
        imgScrollDirection = view.findViewById(R.id.imgScrollDirection);
        rvChartData = view.findViewById(R.id.rvChartData);
        fabScrollDirection = view.findViewById(R.id.fabScrollDirection);
        actionShare = view.findViewById(R.id.actionShare);
        // The fragment must be created with arguments holding BUNDLE_FRAGMENT_INDEX. If the key is
        // missing, Bundle.getInt gives 0, so the page would act as position 0.
        index = getArguments().getInt(AppConstants.BUNDLE_FRAGMENT_INDEX);
    }

    private void initFunctionality() {
        mLayoutManager = new LinearLayoutManager(getActivity());
        // The layout manager is set before loadData so that loadData can turn off nested scrolling
        // on a fully set-up RecyclerView. The scroll listener also uses this same mLayoutManager
        // instance.
        rvChartData.setLayoutManager(mLayoutManager);
        // The list is filled before any adapter is built, so the adapter created below starts with
        // the section's items already in place.
        loadData();


        // Each branch reads the DATA_TYPE_NAME preference again and the first match wins. The
        // preference must hold one of these values, because the scroll listener calls
        // getAdapter().getItemCount() and needs an adapter to be set.
        if (AppPreferenceManager.getInstance(mContext).getString(PreferenceConstants.DATA_TYPE_NAME).equals(PreferenceConstants.DATA_TYPE_CHILD_MARRIAGE)) {
            // The adapter gets the shared chartItemList, not a copy made here, so later refills by
            // loadData act on what it displays.
            childMarriageAdapter = new ChildMarriageAdapter(mContext, chartItemList);
            rvChartData.setAdapter(childMarriageAdapter);
            childMarriageAdapter.setDataSourceListener(new OnClickDataSourceListener() {
                @Override
                public void onClickListener(View view, int position, String sourceText) {
                    // Opens the data-source popup anchored on the page's root layout, with the
                    // source text the adapter passes for the tapped row.
                    AppUtility.showDataSourceWindow(mActivity, lytFragment, getString(R.string.data_source), sourceText);
                }
            });
        } else if (AppPreferenceManager.getInstance(mContext).getString(PreferenceConstants.DATA_TYPE_NAME).equals(PreferenceConstants.DATA_TYPE_CHT)) {
            ctgHillTractAdapter = new CtgHillTractAdapter(mContext, chartItemList);
            rvChartData.setAdapter(ctgHillTractAdapter);
            ctgHillTractAdapter.setDataSourceListener(new OnClickDataSourceListener() {
                @Override
                public void onClickListener(View view, int position, String sourceText) {
                    AppUtility.showDataSourceWindow(mActivity, lytFragment, getString(R.string.data_source), sourceText);
                }
            });
        } else if (AppPreferenceManager.getInstance(mContext).getString(PreferenceConstants.DATA_TYPE_NAME).equals(PreferenceConstants.DATA_TYPE_EDUCATION)) {
            educationDataAdapter = new EducationDataAdapter(mContext, chartItemList);
            rvChartData.setAdapter(educationDataAdapter);
            educationDataAdapter.setDataSourceListener(new OnClickDataSourceListener() {
                @Override
                public void onClickListener(View view, int position, String sourceText) {
                    AppUtility.showDataSourceWindow(mActivity, lytFragment, getString(R.string.data_source), sourceText);
                }
            });
        } else if (AppPreferenceManager.getInstance(mContext).getString(PreferenceConstants.DATA_TYPE_NAME).equals(PreferenceConstants.DATA_TYPE_WATER)) {
            waterDataAdapter = new WaterDataAdapter(mContext, chartItemList);
            rvChartData.setAdapter(waterDataAdapter);
            waterDataAdapter.setDataSourceListener(new OnClickDataSourceListener() {
                @Override
                public void onClickListener(View view, int position, String sourceText) {
                    AppUtility.showDataSourceWindow(mActivity, lytFragment, getString(R.string.data_source), sourceText);
                }
            });
        } else if (AppPreferenceManager.getInstance(mContext).getString(PreferenceConstants.DATA_TYPE_NAME).equals(PreferenceConstants.DATA_TYPE_NEWBORN)) {
            newBornDataAdapter = new NewBornDataAdapter(mContext, chartItemList);
            rvChartData.setAdapter(newBornDataAdapter);
            newBornDataAdapter.setDataSourceListener(new OnClickDataSourceListener() {
                @Override
                public void onClickListener(View view, int position, String sourceText) {
                    AppUtility.showDataSourceWindow(mActivity, lytFragment, getString(R.string.data_source), sourceText);
                }
            });
        }

        else if (AppPreferenceManager.getInstance(mContext).getString(PreferenceConstants.DATA_TYPE_NAME).equals(PreferenceConstants.DATA_TYPE_STUNTING)) {
            stuntingDataAdapter = new StuntingDataAdapter(mContext, chartItemList);
            rvChartData.setAdapter(stuntingDataAdapter);
            stuntingDataAdapter.setDataSourceListener(new OnClickDataSourceListener() {
                @Override
                public void onClickListener(View view, int position, String sourceText) {
                    AppUtility.showDataSourceWindow(mActivity, lytFragment, getString(R.string.data_source), sourceText);
                }
            });
        }

        else if (AppPreferenceManager.getInstance(mContext).getString(PreferenceConstants.DATA_TYPE_NAME).equals(PreferenceConstants.DATA_TYPE_AIDS)) {
            aidsDataAdapter = new AidsDataAdapter(mContext, chartItemList);
            rvChartData.setAdapter(aidsDataAdapter);
            aidsDataAdapter.setDataSourceListener(new OnClickDataSourceListener() {
                @Override
                public void onClickListener(View view, int position, String sourceText) {
                    AppUtility.showDataSourceWindow(mActivity, lytFragment, getString(R.string.data_source), sourceText);
                }
            });
            // Unlike the first five data types, this adapter also reports image taps. The image
            // URL is passed to ImageZoomingActivity under the IMAGE_URL key.
            aidsDataAdapter.setDataImageListener(new OnClickDataImageListener() {
                @Override
                public void onClickListener(View view, int position, String imageUrl) {

                    Intent intent = new Intent(mActivity, ImageZoomingActivity.class);
                    intent.putExtra(AppConstants.IMAGE_URL, imageUrl);
                    startActivity(intent);
                }
            });


        }

        else if (AppPreferenceManager.getInstance(mContext).getString(PreferenceConstants.DATA_TYPE_NAME).equals(PreferenceConstants.DATA_TYPE_VIOLENCE) || AppPreferenceManager.getInstance(mContext).getString(PreferenceConstants.DATA_TYPE_NAME).equals(PreferenceConstants.DATA_TYPE_BETTER_BUDGET)) {
            violenceDataAdapter = new ViolenceDataAdapter(mContext, chartItemList);
            rvChartData.setAdapter(violenceDataAdapter);
            violenceDataAdapter.setDataSourceListener(new OnClickDataSourceListener() {
                @Override
                public void onClickListener(View view, int position, String sourceText) {
                    AppUtility.showDataSourceWindow(mActivity, lytFragment, getString(R.string.data_source), sourceText);
                }
            });
            violenceDataAdapter.setDataImageListener(new OnClickDataImageListener() {
                @Override
                public void onClickListener(View view, int position, String imageUrl) {

                    Intent intent = new Intent(mActivity, ImageZoomingActivity.class);
                    intent.putExtra(AppConstants.IMAGE_URL, imageUrl);
                    startActivity(intent);
                }
            });


        }

        else if (AppPreferenceManager.getInstance(mContext).getString(PreferenceConstants.DATA_TYPE_NAME).equals(PreferenceConstants.DATA_TYPE_ADOLESCENT)) {
            adolescentDataAdapter = new AdolescentDataAdapter(mContext, chartItemList);
            rvChartData.setAdapter(adolescentDataAdapter);
            adolescentDataAdapter.setDataSourceListener(new OnClickDataSourceListener() {
                @Override
                public void onClickListener(View view, int position, String sourceText) {
                    AppUtility.showDataSourceWindow(mActivity, lytFragment, getString(R.string.data_source), sourceText);
                }
            });
            adolescentDataAdapter.setDataImageListener(new OnClickDataImageListener() {
                @Override
                public void onClickListener(View view, int position, String imageUrl) {
                    Intent intent = new Intent(mActivity, ImageZoomingActivity.class);
                    intent.putExtra(AppConstants.IMAGE_URL, imageUrl);
                    startActivity(intent);
                }
            });
        }

        else if (AppPreferenceManager.getInstance(mContext).getString(PreferenceConstants.DATA_TYPE_NAME).equals(PreferenceConstants.DATA_TYPE_DIVERSITY)) {
            diversityDataAdapter = new DiversityDataAdapter(mContext, chartItemList);
            rvChartData.setAdapter(diversityDataAdapter);
            diversityDataAdapter.setDataSourceListener(new OnClickDataSourceListener() {
                @Override
                public void onClickListener(View view, int position, String sourceText) {
                    AppUtility.showDataSourceWindow(mActivity, lytFragment, getString(R.string.data_source), sourceText);
                }
            });
            diversityDataAdapter.setDataImageListener(new OnClickDataImageListener() {
                @Override
                public void onClickListener(View view, int position, String imageUrl) {
                    Intent intent = new Intent(mActivity, ImageZoomingActivity.class);
                    intent.putExtra(AppConstants.IMAGE_URL, imageUrl);
                    startActivity(intent);
                }
            });
        }
        else if (AppPreferenceManager.getInstance(mContext).getString(PreferenceConstants.DATA_TYPE_NAME).equals(PreferenceConstants.DATA_TYPE_SOCIAL_SERVICE)) {
            socialServiceAdapter = new SocialServiceAdapter(mContext, chartItemList);
            rvChartData.setAdapter(socialServiceAdapter);
            socialServiceAdapter.setDataSourceListener(new OnClickDataSourceListener() {
                @Override
                public void onClickListener(View view, int position, String sourceText) {
                    AppUtility.showDataSourceWindow(mActivity, lytFragment, getString(R.string.data_source), sourceText);
                }
            });
            socialServiceAdapter.setDataImageListener(new OnClickDataImageListener() {
                @Override
                public void onClickListener(View view, int position, String imageUrl) {
                    Intent intent = new Intent(mActivity, ImageZoomingActivity.class);
                    intent.putExtra(AppConstants.IMAGE_URL, imageUrl);
                    startActivity(intent);
                }
            });
        }
        else if (AppPreferenceManager.getInstance(mContext).getString(PreferenceConstants.DATA_TYPE_NAME).equals(PreferenceConstants.DATA_TYPE_CWB_SURVEY)) {
            cwbSurveyAdapter = new CWBSurveyAdapter(mContext, chartItemList);
            rvChartData.setAdapter(cwbSurveyAdapter);
            cwbSurveyAdapter.setDataSourceListener(new OnClickDataSourceListener() {
                @Override
                public void onClickListener(View view, int position, String sourceText) {
                    AppUtility.showDataSourceWindow(mActivity, lytFragment, getString(R.string.data_source), sourceText);
                }
            });
            cwbSurveyAdapter.setDataImageListener(new OnClickDataImageListener() {
                @Override
                public void onClickListener(View view, int position, String imageUrl) {
                    Intent intent = new Intent(mActivity, ImageZoomingActivity.class);
                    intent.putExtra(AppConstants.IMAGE_URL, imageUrl);
                    startActivity(intent);
                }
            });
        }
        else if (AppPreferenceManager.getInstance(mContext).getString(PreferenceConstants.DATA_TYPE_NAME).equals(PreferenceConstants.DATA_TYPE_ENDING_CHILD_MRG)) {
            endingChildMrgAdapter = new EndingChildMrgAdapter(mContext, chartItemList);
            rvChartData.setAdapter(endingChildMrgAdapter);
            endingChildMrgAdapter.setDataSourceListener(new OnClickDataSourceListener() {
                @Override
                public void onClickListener(View view, int position, String sourceText) {
                    AppUtility.showDataSourceWindow(mActivity, lytFragment, getString(R.string.data_source), sourceText);
                }
            });
            endingChildMrgAdapter.setDataImageListener(new OnClickDataImageListener() {
                @Override
                public void onClickListener(View view, int position, String imageUrl) {
                    Intent intent = new Intent(mActivity, ImageZoomingActivity.class);
                    intent.putExtra(AppConstants.IMAGE_URL, imageUrl);
                    startActivity(intent);
                }
            });
        }

        else if (AppPreferenceManager.getInstance(mContext).getString(PreferenceConstants.DATA_TYPE_NAME).equals(PreferenceConstants.DATA_TYPE_NATIONAL)) {
            nationalDataAdapter = new NationalDataAdapter(mContext, chartItemList);
            rvChartData.setAdapter(nationalDataAdapter);
            nationalDataAdapter.setDataSourceListener(new OnClickDataSourceListener() {
                @Override
                public void onClickListener(View view, int position, String sourceText) {
                    AppUtility.showDataSourceWindow(mActivity, lytFragment, getString(R.string.data_source), sourceText);
                }
            });
        }
        else if (AppPreferenceManager.getInstance(mContext).getString(PreferenceConstants.DATA_TYPE_NAME).equals(PreferenceConstants.DATA_TYPE_DIVISION)) {
            divisionDataAdapter = new DivisionDataAdapter(mContext, chartItemList);
            rvChartData.setAdapter(divisionDataAdapter);
            divisionDataAdapter.setDataSourceListener(new OnClickDataSourceListener() {
                @Override
                public void onClickListener(View view, int position, String sourceText) {
                    AppUtility.showDataSourceWindow(mActivity, lytFragment, getString(R.string.data_source), sourceText);
                }
            });
        }
        else if (AppPreferenceManager.getInstance(mContext).getString(PreferenceConstants.DATA_TYPE_NAME).equals(PreferenceConstants.DATA_TYPE_DISTRICT)) {
            districtDataAdapter = new DistrictDataAdapter(mContext, chartItemList);
            rvChartData.setAdapter(districtDataAdapter);
            districtDataAdapter.setDataSourceListener(new OnClickDataSourceListener() {
                @Override
                public void onClickListener(View view, int position, String sourceText) {
                    AppUtility.showDataSourceWindow(mActivity, lytFragment, getString(R.string.data_source), sourceText);
                }
            });
        }






    }

    public void loadData() {
        // The position is read from the arguments again instead of the index field, so this public
        // method does not depend on initView having stored it.
        int position = getArguments().getInt(AppConstants.BUNDLE_FRAGMENT_INDEX);

        // The host must be a ChartViewerActivity, or the cast throws. Its chart data must also
        // have an entry at this position, or get throws.
        SectionModel sectionModel = ((ChartViewerActivity) mActivity).getChartData().get(position);

        // Clear list observer
        if (!chartItemList.isEmpty())
            chartItemList.clear();

        // Set section title
        tvSectionName.setText(sectionModel.sectionName.replace("\n", ""));

        // Every item of the section goes in, in the section's own order, after any earlier content
        // has been cleared.
        chartItemList.addAll(sectionModel.chartItemList);

        // A section with zero or one item has nothing to scroll through. The scroll-direction
        // button is hidden, the title gets 10 of bottom padding, and nested scrolling is turned
        // off. For example, a section with exactly 1 item takes this branch, while one with 2 does
        // not.
        if (chartItemList.size() <= 1) {
            AppUtility.setPaddingBottom(tvSectionName, 10);
            fabScrollDirection.setVisibility(View.GONE);
            rvChartData.setNestedScrollingEnabled(false);
        }
    }

    private void initListener() {

        rvChartData.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // This is true while at least one item lies below the last fully visible one. For
                // example, with 5 items and item 2 the last fully visible, 3 < 5, so the button
                // turns to 180. If no item is fully visible, the position is -1 and 0 < count also
                // holds.
                if (mLayoutManager.findLastCompletelyVisibleItemPosition() + 1 < rvChartData.getAdapter().getItemCount()) {
                    fabScrollDirection.animate().rotation(180f).start();
                }

                // This runs after the check above in the same callback. Any scroll step with dy
                // under 3, including upward scrolls, sets the rotation back to 0. So the button
                // stays at 180 only while scrolling down by 3 or more with items still below.
                if (dy < 3) {
                    fabScrollDirection.animate().rotation(0f).start();
                }
            }
        });


        actionShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes this page's own index, which the receiver later matches, together with
                // the share request code.
                grantPermission(index, AppConstants.KEY_PERM_SHARE);
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Only logs. Visibility changes do not trigger any reload or other work here.
        if (isVisibleToUser) {
            Log.e("Fragment", "setUserVisibleHint-isVisibleToUser-true");
        }
    }

    private boolean isLastItemDisplaying(RecyclerView recyclerView) {
        if (recyclerView.getAdapter().getItemCount() != 0) {
            int lastVisibleItemPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastCompletelyVisibleItemPosition();
            if (lastVisibleItemPosition != RecyclerView.NO_POSITION && lastVisibleItemPosition == recyclerView.getAdapter().getItemCount() - 1)
                return true;
        }
        return false;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The receiver is registered only between onStart and onStop. A share broadcast sent while
        // this page is stopped never reaches it.
        LocalBroadcastManager.getInstance(mActivity)
                .registerReceiver(mMessageReceiver,
                        new IntentFilter(AppConstants.KEY_PERMISSION));
    }

    @Override
    public void onStop() {
        // Unregistered before super.onStop, which pairs with the registration in onStart, so a
        // restart does not leave the same receiver registered twice.
        LocalBroadcastManager.getInstance(mActivity)
                .unregisterReceiver(mMessageReceiver);
        super.onStop();
    }

    /**
     * Save each chart as an image file.
     */
    private ArrayList<String> backupChartsAsImage() {
        ArrayList<String> chartImages = new ArrayList<>();

        for (ChartItemModel item : chartItemList) {
            String fileName = AppUtility.buildFileName();
            // The path is built apart from the save call. It is only right if saveToPath writes
            // the file name as ".png" under the directory that buildFolderPath returns.
            String path = AppUtility.buildFolderPath()
                    + File.separator
                    + fileName + ".png";
            boolean isSaved;

            ChartModel chart = item.chartModel;

            // Check for line chart
            if (chart.lineChart != null) {
                isSaved = chart.lineChart.saveToPath(fileName, AppConstants.PROJECT_DIR);

                if (isSaved) {
                    chartImages.add(path);
                }
            }

            // Check for pie chart
            if (chart.pieChart != null) {
                isSaved = chart.pieChart.saveToPath(fileName, AppConstants.PROJECT_DIR);

                if (isSaved) {
                    chartImages.add(path);
                }
            }

            // Check for bar chart
            if (chart.barChart != null) {
                isSaved = chart.barChart.saveToPath(fileName, AppConstants.PROJECT_DIR);

                if (isSaved) {
                    chartImages.add(path);
                }
            }
        }

        return chartImages;
    }

    /**
     * Collect chart titles.
     */
    private ArrayList<String> getChartTitles() {
        ArrayList<String> titles = new ArrayList<>();

        for (ChartItemModel item : chartItemList) {
            titles.add(item.upperTitle);
        }

        return titles;
    }

    private void shareCharts() {
        ArrayList<String> images = backupChartsAsImage();
        ArrayList<String> titles = getChartTitles();

        AppUtility.shareImages(mActivity, images, titles);
    }

    /**
     * Print charts.
     */
    private void printCharts() {
        try {
            ArrayList<String> images = backupChartsAsImage();
            ArrayList<String> titles = getChartTitles();
            String pageDescription = "";

            for (String item : titles) {
                pageDescription += item + "\n";
            }

            Uri resourceUri = Uri.parse(images.get(0));

            PrintHelper helper = new PrintHelper(mActivity);
            helper.setScaleMode(PrintHelper.SCALE_MODE_FILL);
            helper.printBitmap(pageDescription, resourceUri);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public Bitmap getChartBitmap() {
        // The snapshot covers the RecyclerView as it is currently drawn, meaning the rows now on
        // screen, not every item in the list.
        View v = rvChartData;
        v.setDrawingCacheEnabled(true);
        // createBitmap copies the cached bitmap, so the result stays usable after the drawing
        // cache is turned off on the next line.
        Bitmap bitmap = Bitmap.createBitmap(v.getDrawingCache());
        v.setDrawingCacheEnabled(false);

        // The dialog shown by the receiver is closed here, after capture, so it stays up for the
        // whole snapshot.
        progressDialog.dismissDialog();
        return bitmap;
    }



    /*Permission for sd card*/

    /**
     * Request specific permission.
     */
    public void grantPermission(int index, int requestCode) {
        // These values are stored in fields so that permissionGranted can still send them when it
        // is called later from onRequestPermissionsResult, outside this method.
        fragmentIndex = index;
        permReqCode = requestCode;

        // The check always uses KEY_PERM_SHARE as its request code, whatever requestCode was
        // passed in, which is the code onRequestPermissionsResult tests for. Only a true result
        // goes on to the broadcast from here.
        if (PermissionUtils.isPermissionGranted(this, PermissionUtils.SD_WRITE_PERMISSIONS, AppConstants.KEY_PERM_SHARE)) {
            permissionGranted();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The broadcast is sent only when the result is granted and the code is KEY_PERM_SHARE. A
        // granted result with any other code does nothing, and a denied one just shows the toast.
        if (PermissionUtils.isPermissionResultGranted(grantResults)) {
            if (requestCode == AppConstants.KEY_PERM_SHARE) {
                permissionGranted();
            }
        } else {
            Toast.makeText(mActivity, getString(R.string.permission_not_granted), Toast.LENGTH_SHORT).show();
        }
    }

    private void permissionGranted() {
        // The action matches the IntentFilter registered in onStart, so this page's own receiver
        // and those of other started pages receive it. The extras "index" and "code" are the keys
        // the receiver reads, each with a default of -1.
        Intent intent = new Intent(AppConstants.KEY_PERMISSION);
        intent.putExtra("index", fragmentIndex);
        intent.putExtra("code", permReqCode);
        // LocalBroadcastManager delivers only inside this app's process, to receivers registered
        // through the same manager instance.
        LocalBroadcastManager.getInstance(mActivity).sendBroadcast(intent);
    }
}
