package com.lordavia.tempandhum.adapter;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Pages to the left slide normally. The page to the right stays in place while it fades and
 * shrinks.
 */
public class DepthPageTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View page, float position) {

        int pageWidth = page.getWidth();

        if (position < -1) { // [-Infinity,-1)
            // This page is way off-screen to the left.
            page.setAlpha(0);

        } else if (position <= 0) { // [-1,0]
            // Use the default slide transition when moving to the left page
            page.setAlpha(1);
            // Reset values, because a page reused from the right side may still be faded or
            // scaled.
            page.setTranslationX(0);
            page.setScaleX(1);
            page.setScaleY(1);

        } else if (position <= 1) { // (0,1]
            // Fade the page out.
            page.setAlpha(1 - position);

            // Counteract the default slide transition
            page.setTranslationX(pageWidth * -position);

            // Scale the page down (between 0.75 and 1)
            float scaleFactor = 0.75f + 0.25f * (1 - Math.abs(position));
            // Example: at position 0.5 the page has alpha 0.5 and scale 0.875, and it is shifted
            // by half its width.
            page.setScaleX(scaleFactor);
            page.setScaleY(scaleFactor);

        } else { // (1,+Infinity]
            // This page is way off-screen to the right.
            page.setAlpha(0);
        }

    }
}
