/*
 * Suggests full email addresses in a dropdown by joining the typed text with a fixed list of mail
 * domain suffixes. A TextWatcher rebuilds the adapter's item list after every edit. The adapter's
 * filter hands that same list back without narrowing it, so the dropdown always shows what the
 * last afterTextChanged call produced. A threshold of 1 lets suggestions appear after the first
 * typed character.
 */
package com.lordavia.commonui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

import java.util.ArrayList;
import java.util.List;

public class AutoComplete extends AppCompatAutoCompleteTextView {

    public static boolean enabled = true;

    /**
     * Suggestions come out in this array order. Every entry starts with '@', and the matching
     * below relies on that.
     */
    private static final String[] emailSuffixes = {
            "@qq.com", "@163.com", "@126.com", "@gmail.com", "@sina.com", "@company.example",
            "@hotmail.com", "@icloud.com", "@yahoo.cn", "@sohu.com", "@foxmail.com", "@139.com",
            "@yeah.net", "@vip.qq.com", "@vip.sina.com"};

    /**
     * Scratch values rewritten on each pass of the suffix loop; they carry no meaning between
     * edits.
     */
    private String candidate;
    private int atIndex;


    public AutoComplete(Context context) {
        super(context);
        setupAdapter(context);
    }

    public AutoComplete(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupAdapter(context);
    }

    private void setupAdapter(Context context) {
        MyAdatper adapter = new MyAdatper(context);
        setAdapter(adapter);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                //首先获取输入的字符串
                String text = s.toString();
                // Cleared on every edit so old suggestions never survive. Empty text leaves the
                // list empty, and the dropdown then shows nothing.
                adapter.items.clear();
                if (text.length() > 0) {
                    //循环遍历已有的后缀数组
                    for (String msg : emailSuffixes) {
                        candidate = text + msg;
                        atIndex = text.indexOf('@');
                        if (atIndex < 0) {
                            adapter.items.add(candidate);
                        } else {
                            //已经包含@了，那么就从数组中筛选出相关的信息
                            if (msg.contains(text.substring(atIndex))) {
                                if (candidate.contains("@@")) {
                                    adapter.items.add(text + msg.replace("@", ""));
                                } else {
                                    String b = text.substring(atIndex);
                                    adapter.items.add((text.replace(b, "")) + msg);
                                }
                            }
                        }
                    }
                }
                adapter.notifyDataSetChanged();
            }
        });
        setThreshold(1);
    }


    /**
     * Holds the suggestion strings, which the watcher writes directly through the package-visible
     * items field. Rows are plain TextViews built in code.
     */
    static class MyAdatper extends BaseAdapter implements Filterable {
        List<String> items;
        private Context context;

        public MyAdatper(Context context) {
            this.context = context;
            items = new ArrayList<>();
        }

        @Override
        public int getCount() {
            return items == null ? 0 : items.size();
        }

        @Nullable
        @Override
        public Object getItem(int position) {
            return items == null ? null : items.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row id is just the position, since the entries have no stable identity.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView tv;
            // A recycled row is reused as it is; only a new row gets its size, colour and padding
            // set.
            if (convertView == null) {
                tv = new TextView(context);
                // setHeight and setPadding take pixels, while setTextSize(float) below is in sp.
                tv.setHeight(100);

                // Reads the theme's primary text colour so rows match the current theme, falling
                // back to black. The TypedArray is recycled once it has been read.
                int dtc = android.R.attr.textColorPrimary;
                int[] attrs = {dtc};
                TypedArray ta = context.obtainStyledAttributes(attrs);
                int def = Color.BLACK;
                int result = ta.getColor(0, def);
                ta.recycle();
                tv.setTextColor(result);

                tv.setTextSize(15f);
                tv.setPadding(20, 10, 20, 10);
                convertView = tv;
            } else {
                tv = (TextView) convertView;
            }
            String item = items.get(position);
            tv.setText(item);
            return tv;
        }

        private ResultFilter filter;

        //继承Filter的目的就是实现自定义的过滤
        @Override
        public Filter getFilter() {
            // Created lazily on first request and reused for every later one.
            if (filter == null) {
                filter = new ResultFilter();
            }
            return filter;
        }

        /**
         * Does no real filtering. Whatever the constraint, it returns the list the watcher already
         * built, creating an empty list first if items is null.
         */
        private class ResultFilter extends Filter {

            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();
                if (items == null) items = new ArrayList<>();
                results.values = items;
                results.count = items.size();
                return results;
            }

            /**
             * The passed results are not read; the adapter's current size alone decides which
             * notification is sent.
             */
            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // An empty list invalidates the data so the dropdown shows nothing.
                if (getCount() > 0)
                    notifyDataSetChanged();
                else
                    notifyDataSetInvalidated();
            }

        }

    }
}
