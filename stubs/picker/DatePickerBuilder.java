package picker;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import java.util.Calendar;
import java.util.Date;

import com.contrarywind.view.a;

/**
 * Stand-in for the builder of the com.contrarywind wheel date picker (not served): collects the
 * options that the app sets and builds the picker ({@link a}). Options the stand-in does not draw
 * (offsets, line spacing, divider colour, visible count) are kept only. Only the members the app
 * calls are here.
 */
public class DatePickerBuilder {

    /** Told the chosen date when the picker returns its data. */
    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View view);
    }

    /** Given the inflated custom layout, to wire its own buttons. */
    public interface CustomListener {
        void customLayout(View view);
    }

    private final Context context;
    private final OnTimeSelectListener listener;
    private Calendar date;
    private boolean cyclic;
    private int layoutRes;
    private CustomListener customListener;
    private boolean[] type;
    private int dividerColor;
    private int itemsVisibleCount = 5;
    private int titleBgColor = Color.WHITE;
    private boolean dialog;
    private int textColorOut = Color.GRAY;
    private int textColorCenter = Color.BLACK;
    private float lineSpacingMultiplier = 1.6f;

    public DatePickerBuilder(Context context, OnTimeSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public DatePickerBuilder setDate(Calendar date) {
        this.date = date;
        return this;
    }

    public DatePickerBuilder setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        return this;
    }

    public DatePickerBuilder setLayout(int layoutRes, CustomListener customListener) {
        this.layoutRes = layoutRes;
        this.customListener = customListener;
        return this;
    }

    /** Which of year, month, day, hour, minute, second get a wheel. */
    public DatePickerBuilder setType(boolean[] type) {
        this.type = type;
        return this;
    }

    public DatePickerBuilder setDividerColor(int dividerColor) {
        this.dividerColor = dividerColor;
        return this;
    }

    public DatePickerBuilder setItemsVisibleCount(int count) {
        this.itemsVisibleCount = count;
        return this;
    }

    public DatePickerBuilder setTextXOffset(int year, int month, int day, int hours, int minutes, int seconds) {
        return this;
    }

    public DatePickerBuilder setLineSpacingMultiplier(float multiplier) {
        this.lineSpacingMultiplier = multiplier;
        return this;
    }

    public DatePickerBuilder setTitleBgColor(int color) {
        this.titleBgColor = color;
        return this;
    }

    public DatePickerBuilder setDialog(boolean dialog) {
        this.dialog = dialog;
        return this;
    }

    public DatePickerBuilder setTextColorOut(int color) {
        this.textColorOut = color;
        return this;
    }

    public DatePickerBuilder setTextColorCenter(int color) {
        this.textColorCenter = color;
        return this;
    }

    /** The names under which the profile screen sets the same options. */
    public DatePickerBuilder setLayoutRes(int layoutRes, CustomListener customListener) {
        return setLayout(layoutRes, customListener);
    }

    public DatePickerBuilder setOffsets(int year, int month, int day, int hours, int minutes, int seconds) {
        return setTextXOffset(year, month, day, hours, minutes, seconds);
    }

    public DatePickerBuilder setLineSpacing(float multiplier) {
        return setLineSpacingMultiplier(multiplier);
    }

    public DatePickerBuilder setBgColor(int color) {
        return setTitleBgColor(color);
    }

    public DatePickerBuilder setCancelable(boolean cancelable) {
        return this;
    }

    public DatePickerBuilder setOutSideCancelable(boolean cancelable) {
        return this;
    }

    public DatePickerBuilder setSubmitColor(int color) {
        return this;
    }

    public DatePickerBuilder setTextSize(int size) {
        return this;
    }

    public a build() {
        return new a(this);
    }

    public Context getContext() {
        return context;
    }

    public OnTimeSelectListener getListener() {
        return listener;
    }

    public Calendar getDate() {
        return date;
    }

    public boolean isCyclic() {
        return cyclic;
    }

    public int getLayoutRes() {
        return layoutRes;
    }

    public CustomListener getCustomListener() {
        return customListener;
    }

    public boolean[] getType() {
        return type;
    }

    public int getTitleBgColor() {
        return titleBgColor;
    }

    public int getTextColorCenter() {
        return textColorCenter;
    }
}
