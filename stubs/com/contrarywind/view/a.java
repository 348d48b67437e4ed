package com.contrarywind.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;
import java.util.Date;

import picker.DatePickerBuilder;

/**
 * Stand-in for the wheel date picker of the com.contrarywind picker library (not served): the
 * builder's custom layout above one wheel (a NumberPicker) for each date field the type switches
 * on, shown as a dialog. {@link #t()} shows it, {@link #f()} dismisses it and {@link #y()} hands
 * the chosen date to the builder's listener. Only the members the app calls are here.
 */
public class a {

    private static final int[] FIELDS = {
            Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final DatePickerBuilder options;
    private final Dialog dialog;
    private final View customView;
    private final NumberPicker[] wheels = new NumberPicker[FIELDS.length];

    public a(DatePickerBuilder options) {
        this.options = options;
        Context context = options.getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(options.getTitleBgColor());
        customView = options.getLayoutRes() != 0
                ? LayoutInflater.from(context).inflate(options.getLayoutRes(), root, false) : null;
        if (customView != null) {
            root.addView(customView);
        }
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        Calendar start = options.getDate() != null ? options.getDate() : Calendar.getInstance();
        boolean[] type = options.getType();
        for (int i = 0; i < FIELDS.length; i++) {
            if (type != null && i < type.length && !type[i]) {
                continue;
            }
            NumberPicker wheel = new NumberPicker(context);
            int field = FIELDS[i];
            if (field == Calendar.YEAR) {
                int year = start.get(Calendar.YEAR);
                wheel.setMinValue(year - 100);
                wheel.setMaxValue(year + 100);
            } else {
                wheel.setMinValue(start.getActualMinimum(field));
                wheel.setMaxValue(field == Calendar.DAY_OF_MONTH ? 31 : start.getActualMaximum(field));
            }
            wheel.setValue(start.get(field));
            wheel.setWrapSelectorWheel(options.isCyclic());
            if (Build.VERSION.SDK_INT >= 29) {
                wheel.setTextColor(options.getTextColorCenter());
            }
            row.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            wheels[i] = wheel;
        }
        root.addView(row);
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        if (options.getCustomListener() != null && customView != null) {
            options.getCustomListener().customLayout(customView);
        }
    }

    /** Shows the picker. */
    public void t() {
        dialog.show();
    }

    /** Dismisses the picker. */
    public void f() {
        dialog.dismiss();
    }

    /** Hands the wheels' date to the listener. */
    public void y() {
        Calendar chosen = options.getDate() != null ? (Calendar) options.getDate().clone() : Calendar.getInstance();
        for (int i = 0; i < FIELDS.length; i++) {
            if (wheels[i] != null) {
                chosen.set(FIELDS[i], wheels[i].getValue());
            }
        }
        Date date = chosen.getTime();
        if (options.getListener() != null) {
            options.getListener().onTimeSelect(date, customView);
        }
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }
}
