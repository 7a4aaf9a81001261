/*
 * Serves fragments from its own list, so both the page count and each page come from that list;
 * the list starts empty, and nothing in this class fills it.
 */
package com.lordavia.ad.ui;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class ContentTabViewPagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments = new ArrayList<>();

    @Override
    public int getCount() {
        return fragments.size();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    protected ContentTabViewPagerAdapter(FragmentManager fm) {
        super(fm);
    }

}
