/*
 * Non-cancelable three-page intro dialog. The constructor inflates the dialog layout, fills a
 * ViewPager with three inflated item pages through EzPageAdapter, and keeps three indicator dots
 * in step with the selected page. Only the positive button closes the dialog.
 */
package com.lordavia.thermometerhygrometer.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.StyleRes;
import androidx.viewpager.widget.ViewPager;

import com.lordavia.thermometerhygrometer.adapter.EzPageAdapter;
import com.lordavia.xiaomi.thermometerhygrometer.R;

import java.util.ArrayList;

public class EzDialog extends Dialog {
    private ViewPager viewPager;
    private View dot1, dot2, dot3;
    private TextView btnPositive;
    private ArrayList<View> pages;
    private EzPageAdapter pageAdapter;


    /**
     * Uses the default_dialog style when no theme is supplied.
     */
    public EzDialog(Context context) {
        this(context, R.style.default_dialog);
    }

    public EzDialog(Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.ez_dialog);

        // Back presses and outside touches do not close the dialog, so btnPositive's dismiss is
        // the only way out.
        setCancelable(false);

        viewPager = (ViewPager) findViewById(R.id.viewPager);

        dot1 = findViewById(R.id.view1);
        dot2 = findViewById(R.id.view2);
        dot3 = findViewById(R.id.view3);

        btnPositive = (TextView)findViewById(R.id.btnPositive);

        btnPositive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });


        // The page order here decides which dot lights up: item1 matches dot1, item2 matches dot2,
        // item3 matches dot3.
        pages = new ArrayList<>();
        LayoutInflater layoutInflater = getLayoutInflater();
        pages.add(layoutInflater.inflate(R.layout.item1, null, false));
        pages.add(layoutInflater.inflate(R.layout.item2, null, false));
        pages.add(layoutInflater.inflate(R.layout.item3, null, false));

        pageAdapter = new EzPageAdapter(pages);
        viewPager.setAdapter(pageAdapter);

        // On each selection every dot is reset to circle_1, and then only the dot for the new page
        // is set to circle_2. For example, position 1 leaves dot1 and dot3 as circle_1 and sets
        // dot2 to circle_2. A position above 2 would leave every dot unhighlighted.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                dot1.setBackgroundResource(R.drawable.circle_1);
                dot2.setBackgroundResource(R.drawable.circle_1);
                dot3.setBackgroundResource(R.drawable.circle_1);

                switch(position){
                    case 0:
                        dot1.setBackgroundResource(R.drawable.circle_2);
                        break;

                    case 1:
                        dot2.setBackgroundResource(R.drawable.circle_2);
                        break;

                    case 2:
                        dot3.setBackgroundResource(R.drawable.circle_2);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }



}
