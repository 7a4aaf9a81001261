/*
 * Shows a caller-supplied list of ready-made Views as ViewPager pages. Each page's View is added
 * to the container when the pager asks for it and removed when the pager drops it. The View itself
 * is returned as the page key, so isViewFromObject only has to compare identity.
 */
package com.lordavia.thermometerhygrometer.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;

public class EzPageAdapter extends PagerAdapter {
    private ArrayList<View> views;

    public EzPageAdapter(ArrayList<View> views) {
        super();
        this.views = views;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(views.get(position));
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(views.get(position));
        return views.get(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
