/*
 * Shows a date and time picker at the bottom of the screen. The constructor builds a dialog with a
 * cancel/OK title row and one NumberPicker per Calendar field in FIELDS, and adds to the layout
 * only the columns whose type flag is set. All columns edit one shared Calendar, selected. Every
 * change corrects the day for short months, clamps the date to the start/end range, and then
 * refresh resets each picker's bounds and value from that Calendar. OK dismisses the dialog and
 * hands selected's time to the listener; Builder collects the options, build creates the view, and
 * show displays it.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.picker;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Date;

/**
 * 底部弹出的日期时间选择器：年、月、日、时、分、秒各一列（由 setType 决定显示哪些），
 * 限定在 setRangDate 的范围内，确定后回调选中的时间。
 */
public class DatePickerView {

    public interface OnDateSelectListener {
        void onDateSelect(Date date, View v);
    }

    /**
     * The column order is year, month, day, hour, minute, second, and Builder.type flags use the
     * same indexes.
     */
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final Builder builder;
    private final Dialog dialog;
    /**
     * All six pickers are created and refreshed even when hidden, so hidden fields keep following
     * selected.
     */
    private final NumberPicker[] pickers = new NumberPicker[FIELDS.length];
    /**
     * The pickers only display this Calendar, and the OK button returns its time.
     */
    private final Calendar selected = Calendar.getInstance();

    private DatePickerView(Builder b) {
        builder = b;
        Context context = b.context;
        // Converts the sp size from Builder into pixels; button text, padding and column height
        // all derive from it.
        float textPx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, b.textSize, context.getResources().getDisplayMetrics());

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(b.bgColor);

        LinearLayout title = new LinearLayout(context);
        title.setBackgroundColor(b.titleBgColor);
        TextView cancel = button(context, android.R.string.cancel, b.cancelColor, textPx);
        TextView submit = button(context, android.R.string.ok, b.submitColor, textPx);
        View space = new View(context);
        title.addView(cancel);
        // A zero-width view with weight 1 pushes cancel to the left edge and OK to the right.
        title.addView(space, new LinearLayout.LayoutParams(0, 1, 1));
        title.addView(submit);
        root.addView(title);

        LinearLayout columns = new LinearLayout(context);
        columns.setGravity(Gravity.CENTER);
        // Three rows high: with the defaults, 18 sp at a scale of 2 is 36 px, and 36 × 1.6 × 3 =
        // 172.8, which rounds to 173 px.
        int height = Math.round(textPx * b.lineSpacing * 3);
        for (int i = 0; i < FIELDS.length; i++) {
            NumberPicker picker = new NumberPicker(context);
            picker.setWrapSelectorWheel(b.cyclic);
            // Blocks focus on the inner text field, so values can only be scrolled, not typed.
            picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            // setTextColor and setTextSize on NumberPicker exist only from API 29; older devices
            // keep the default look.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                picker.setTextColor(b.textColorCenter);
                picker.setTextSize(textPx);
            }
            final int field = FIELDS[i];
            picker.setOnValueChangedListener((p, oldVal, newVal) -> {
                // The day is saved and set to 1 first so that changing the month or year cannot
                // roll over. Without this, moving from January 31 to February would land in March.
                int day = selected.get(Calendar.DAY_OF_MONTH);
                selected.set(Calendar.DAY_OF_MONTH, 1);
                // The month picker shows 1 to 12 while Calendar uses 0 to 11, so one is subtracted
                // back.
                selected.set(field, field == Calendar.MONTH ? newVal - 1 : newVal);
                if (field != Calendar.DAY_OF_MONTH) {
                    // Restores the saved day, capped at the new month's length, so 31 becomes 28
                    // or 29 in February. When the day column itself changed, its new value is
                    // kept.
                    selected.set(Calendar.DAY_OF_MONTH, Math.min(day, selected.getActualMaximum(Calendar.DAY_OF_MONTH)));
                }
                // Clamping and refresh run after every change because the bounds of other columns,
                // such as the number of days in the month, depend on the new value.
                clampToRange();
                refresh();
            });
            pickers[i] = picker;
            // Hidden columns still get a listener and are refreshed, but are never added to the
            // layout.
            if (b.type[i]) {
                columns.addView(picker, new LinearLayout.LayoutParams(0, height, 1));
            }
        }
        root.addView(columns);

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        dialog.setCanceledOnTouchOutside(b.outSideCancelable);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setBackgroundDrawable(new ColorDrawable(b.bgColor));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        cancel.setOnClickListener(v -> dialog.dismiss());
        submit.setOnClickListener(v -> {
            dialog.dismiss();
            // The dialog is dismissed before the callback, and the listener gets a new Date built
            // from selected.
            b.listener.onDateSelect(selected.getTime(), v);
        });
        // The initial value is the builder's date, or now. setDate also clamps it and fills the
        // pickers, so they have bounds before the dialog shows.
        setDate(b.date != null ? b.date : Calendar.getInstance());
    }

    private static TextView button(Context context, int text, int color, float textPx) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(color);
        // Button text is 80% of the content size, and padding is 60% of it vertically and twice
        // that horizontally: 36 px gives 28.8 px text and padding of 22 by 44 px.
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, textPx * 0.8f);
        int pad = Math.round(textPx * 0.6f);
        view.setPadding(pad * 2, pad, pad * 2, pad);
        return view;
    }

    private void clampToRange() {
        // The whole instant is replaced by the bound, so picking a year before startDate's year
        // moves every field to startDate. A null bound leaves that side open.
        if (builder.startDate != null && selected.before(builder.startDate)) {
            selected.setTimeInMillis(builder.startDate.getTimeInMillis());
        }
        if (builder.endDate != null && selected.after(builder.endDate)) {
            selected.setTimeInMillis(builder.endDate.getTimeInMillis());
        }
    }

    private void refresh() {
        for (int i = 0; i < FIELDS.length; i++) {
            // The month is shown one-based, so its bounds and value get +1.
            int offset = FIELDS[i] == Calendar.MONTH ? 1 : 0;
            // Year bounds come from the range when one is set. Other fields use the actual limits
            // for selected's month and year, for example days 1 to 30 in April.
            int min = FIELDS[i] == Calendar.YEAR && builder.startDate != null
                    ? builder.startDate.get(Calendar.YEAR) : selected.getActualMinimum(FIELDS[i]) + offset;
            int max = FIELDS[i] == Calendar.YEAR && builder.endDate != null
                    ? builder.endDate.get(Calendar.YEAR) : selected.getActualMaximum(FIELDS[i]) + offset;
            // The minimum is capped at the maximum, for example when the start year is after the
            // end year.
            pickers[i].setMinValue(Math.min(min, max));
            pickers[i].setMaxValue(max);
            // Set after the bounds so the value falls inside the new range.
            pickers[i].setValue(selected.get(FIELDS[i]) + offset);
        }
    }

    public void setDate(Calendar date) {
        // Copies only the instant, so later changes to the passed Calendar do not reach the
        // picker.
        selected.setTimeInMillis(date.getTimeInMillis());
        clampToRange();
        refresh();
    }

    public void show() {
        dialog.show();
    }

    public static class Builder {
        private final Context context;
        private final OnDateSelectListener listener;
        /**
         * Six flags in FIELDS order; the constructor reads type[i] for each of the six columns.
         */
        private boolean[] type = {true, true, true, true, true, true};
        private boolean cyclic = true;
        private boolean outSideCancelable = true;
        private int bgColor = 0xFFFFFFFF;
        private int titleBgColor = 0xFFF5F5F5;
        private int submitColor = 0xFF1E88E5;
        private int cancelColor = 0xFF757575;
        private int textColorCenter = 0xFF212121;
        private int textSize = 18;
        private float lineSpacing = 1.6f;
        /**
         * Either bound may be null. The year column then uses Calendar's own limits, and no
         * clamping happens on that side.
         */
        private Calendar startDate;
        private Calendar endDate;
        private Calendar date;

        public Builder(Context context, OnDateSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        /** 年、月、日、时、分、秒六列是否显示。 */
        public Builder setType(boolean[] type) {
            this.type = type;
            return this;
        }

        public Builder isCyclic(boolean cyclic) {
            this.cyclic = cyclic;
            return this;
        }

        public Builder setOutSideCancelable(boolean cancelable) {
            this.outSideCancelable = cancelable;
            return this;
        }

        public Builder setBgColor(int color) {
            this.bgColor = color;
            return this;
        }

        public Builder setTitleBgColor(int color) {
            this.titleBgColor = color;
            return this;
        }

        public Builder setSubmitColor(int color) {
            this.submitColor = color;
            return this;
        }

        public Builder setCancelColor(int color) {
            this.cancelColor = color;
            return this;
        }

        public Builder setTextColorCenter(int color) {
            this.textColorCenter = color;
            return this;
        }

        /** 单位 sp。 */
        public Builder setContentTextSize(int size) {
            this.textSize = size;
            return this;
        }

        public Builder setLineSpacingMultiplier(float multiplier) {
            this.lineSpacing = multiplier;
            return this;
        }

        /**
         * Both Calendars are kept by reference and read on every change, not copied.
         */
        public Builder setRangDate(Calendar startDate, Calendar endDate) {
            this.startDate = startDate;
            this.endDate = endDate;
            return this;
        }

        public Builder setDate(Calendar date) {
            this.date = date;
            return this;
        }

        public DatePickerView build() {
            return new DatePickerView(this);
        }
    }
}
