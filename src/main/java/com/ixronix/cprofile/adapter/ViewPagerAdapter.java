/*
 * Supplies one page for each SectionModel in the list. Every page is a new ViewPagerFragment that
 * is given only its index in its arguments, under BUNDLE_FRAGMENT_INDEX, and never the section
 * object itself.
 */
package com.ixronix.cprofile.adapter;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.ixronix.cprofile.data.constant.AppConstants;
import com.ixronix.cprofile.fragments.ViewPagerFragment;
import com.ixronix.cprofile.models.thematic.SectionModel;

import java.util.ArrayList;

public class ViewPagerAdapter extends FragmentPagerAdapter {

    private Context mContext;
    private ArrayList<SectionModel> sectionList;

    public ViewPagerAdapter(Context context, FragmentManager fm, ArrayList<SectionModel> sections){

        super(fm);

        mContext = context;
        sectionList = sections;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when the fragment manager does not already hold a
        // fragment for the position, so the arguments set here last for that page.
        ViewPagerFragment viewPagerFragment = new ViewPagerFragment();
        Bundle args = new Bundle();
        args.putInt(AppConstants.BUNDLE_FRAGMENT_INDEX, position);
        viewPagerFragment.setArguments(args);
        return viewPagerFragment;
    }

    @Override
    public int getCount() {
        // The page count tracks the caller's list, which is held by reference.
        return sectionList.size();
    }
}
