/*
 * Serves a list of Fragments as ViewPager pages and lets a page be inserted or removed at index 3.
 * Because getItemPosition always answers POSITION_NONE, every notifyDataSetChanged makes the pager
 * drop and rebuild all pages. destroyItem removes fragments that are no longer in the list through
 * its own transaction. instantiateItem attaches the list's own fragment when the base class hands
 * back a different instance. The list is static, so all instances share it and each new
 * constructor call replaces it.
 */
package com.lordavia.thermometerhygrometer.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.bytedance.sdk.commonsdk.biz.proguard.file.Logger;

import java.util.List;

/**
 * 提供ViewPager和Fragment使用的适配器
 */

public class MyPagerAdapter extends FragmentStatePagerAdapter {

    private FragmentManager fragmentManager;
    /**
     * Assigned by the constructor without copying, so removeCenterFragment and insertFragment
     * change the caller's list.
     */
    public static List<Fragment> fragments;

    public MyPagerAdapter(FragmentManager fm, List<Fragment> fragmentList) {
        super(fm);
        MyPagerAdapter.fragments = fragmentList;
        this.fragmentManager = fm;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        Fragment fragment = (Fragment) object;
        if (fragments.contains(fragment)) {
            super.destroyItem(container, position, object);
        } else {
            fragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss();
            super.destroyItem(container, position, object);
        }
    }

    public void removeCenterFragment() {
        // Only a five-page list is shortened, by dropping the fourth page at index 3; other sizes
        // still trigger a rebuild.
        if (fragments.size() == 5) {
            fragments.remove(3);
        }
        notifyDataSetChanged();
    }

    public void insertFragment(Fragment fragment) {
        // Needs at least three fragments already in the list, otherwise add throws
        // IndexOutOfBoundsException.
        fragments.add(3, fragment);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int i) {
        return fragments.get(i);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull View container, int position) {
        Fragment item = (Fragment) super.instantiateItem(container, position);
        Fragment item2 = fragments.get(position);
        Logger.debug("wang item:" + item);
        Logger.debug("wang item2:" + item2);
        //内存中如果有，默认不做处理，复用，否则再去做添加处理
        if (item == item2) {
            return item;
        } else {
            fragmentManager.beginTransaction().add(container.getId(), item2).commitAllowingStateLoss();
            return item2;
        }
    }

    public interface Updatable {
        void update();
    }

    public void update() {
        for (Fragment f : fragments) {
            if (f instanceof Updatable) {
                ((Updatable) f).update();
            }
        }
    }
}
