/*
 * Five-wheel date and time picker for year, month, day, hour and minute; the hour and minute
 * wheels are hidden for YEAR_MONTH_DAY. Ranges are fixed at construction. updateDays resizes the
 * day wheel to the chosen month's length whenever the year or month changes, whether by scrolling,
 * setRange or setTime. setTime moves the wheels to a date (the current moment at construction),
 * and on confirm returnData builds a Date from the wheels for the listener.
 */
package com.elrevan.daily.widget.pickerView;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import com.elrevan.daily.R;

import java.util.Calendar;
import java.util.Date;

/**
 * Date (and optionally time) picker at the bottom of the screen, with one wheel per field. The
 * day wheel follows the chosen month's length; setRange limits the years. Confirm reports the
 * chosen moment.
 */
public class TimePickerView extends BasePickerView {

    public enum Type {
        ALL, YEAR_MONTH_DAY
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date);
    }

    private static final int DEFAULT_START_YEAR = 1900;
    private static final int DEFAULT_END_YEAR = 2100;

    private final Type type;
    private final NumberPicker year;
    private final NumberPicker month;
    private final NumberPicker day;
    private final NumberPicker hour;
    private final NumberPicker min;
    private OnTimeSelectListener timeSelectListener;

    public TimePickerView(Context context, Type type) {
        super(context, R.layout.pickerview_time);
        // A null type falls back to ALL, which shows the time wheels.
        this.type = type == null ? Type.ALL : type;
        year = findPicker(R.id.year);
        month = findPicker(R.id.month);
        day = findPicker(R.id.day);
        hour = findPicker(R.id.hour);
        min = findPicker(R.id.min);

        // The ranges are set before setTime, so the values it assigns fall inside the wheels'
        // limits.
        range(year, DEFAULT_START_YEAR, DEFAULT_END_YEAR);
        range(month, 1, 12);
        range(day, 1, 31);
        range(hour, 0, 23);
        range(min, 0, 59);
        boolean showTime = this.type == Type.ALL;
        if (hour != null) {
            hour.setVisibility(showTime ? View.VISIBLE : View.GONE);
        }
        if (min != null) {
            min.setVisibility(showTime ? View.VISIBLE : View.GONE);
        }
        // One listener serves both wheels because a year change matters too: February has 29 days
        // in a leap year and 28 otherwise.
        NumberPicker.OnValueChangeListener dayFollower = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                updateDays();
            }
        };
        if (year != null) {
            year.setOnValueChangedListener(dayFollower);
        }
        if (month != null) {
            month.setOnValueChangedListener(dayFollower);
        }
        setTime(new Date());
    }

    private static void range(NumberPicker picker, int from, int to) {
        if (picker != null) {
            // setMinValue and setMaxValue may reset wrapping, so the wheel's earlier setting is
            // put back.
            boolean wrap = picker.getWrapSelectorWheel();
            picker.setMinValue(from);
            picker.setMaxValue(to);
            picker.setWrapSelectorWheel(wrap);
        }
    }

    private void updateDays() {
        if (year == null || month == null || day == null) {
            return;
        }
        Calendar calendar = Calendar.getInstance();
        // Clearing first drops the time of day and any leftover fields, so the month's length
        // depends only on the wheels' year and month.
        calendar.clear();
        // The month wheel runs 1..12 while Calendar months start at 0, hence the minus one.
        calendar.set(year.getValue(), month.getValue() - 1, 1);
        int value = day.getValue();
        range(day, 1, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        // Example: with 31 chosen and then February 2023 picked, the range shrinks to 1..28 and
        // the day clamps to 28.
        day.setValue(Math.min(value, day.getMaxValue()));
    }

    /**
     * Limits the year wheel to startYear..endYear.
     */
    public void setRange(int startYear, int endYear) {
        if (year != null) {
            int value = year.getValue();
            // An end year below the start collapses the range to the start year alone;
            // setRange(2000, 1990) gives 2000..2000.
            range(year, startYear, Math.max(startYear, endYear));
            year.setValue(Math.max(year.getMinValue(), Math.min(value, year.getMaxValue())));
            // A clamped year can change February's length, so the day range is refreshed.
            updateDays();
        }
    }

    public void setTime(Date date) {
        Calendar calendar = Calendar.getInstance();
        // A null date leaves the Calendar at the current moment.
        if (date != null) {
            calendar.setTime(date);
        }
        if (year != null) {
            year.setValue(Math.max(year.getMinValue(), Math.min(calendar.get(Calendar.YEAR), year.getMaxValue())));
        }
        if (month != null) {
            month.setValue(calendar.get(Calendar.MONTH) + 1);
        }
        // The day range is refreshed for the new month before the day is set, so a 31st lands on a
        // wheel that reaches 31.
        updateDays();
        if (day != null) {
            day.setValue(Math.min(calendar.get(Calendar.DAY_OF_MONTH), day.getMaxValue()));
        }
        if (hour != null) {
            hour.setValue(calendar.get(Calendar.HOUR_OF_DAY));
        }
        if (min != null) {
            min.setValue(calendar.get(Calendar.MINUTE));
        }
    }

    public void setCyclic(boolean cyclic) {
        NumberPicker[] pickers = {year, month, day, hour, min};
        for (NumberPicker picker : pickers) {
            if (picker != null) {
                picker.setWrapSelectorWheel(cyclic);
            }
        }
    }

    public void setOnTimeSelectListener(OnTimeSelectListener timeSelectListener) {
        this.timeSelectListener = timeSelectListener;
    }

    /**
     * Closes the picker at once.
     */
    public void dismissImmediately() {
        // This only calls dismiss, which closes the dialog if it is showing.
        dismiss();
    }

    @Override
    protected void returnData() {
        if (timeSelectListener == null) {
            return;
        }
        Calendar calendar = Calendar.getInstance();
        // The current year is read before clear(); it is used when there is no year wheel.
        int thisYear = calendar.get(Calendar.YEAR);
        // clear() resets every field, so seconds and milliseconds come out 0, and in
        // YEAR_MONTH_DAY mode the time is midnight.
        calendar.clear();
        calendar.set(year == null ? thisYear : year.getValue(),
                month == null ? 0 : month.getValue() - 1,
                day == null ? 1 : day.getValue());
        if (type == Type.ALL) {
            calendar.set(Calendar.HOUR_OF_DAY, hour == null ? 0 : hour.getValue());
            calendar.set(Calendar.MINUTE, min == null ? 0 : min.getValue());
        }
        timeSelectListener.onTimeSelect(calendar.getTime());
    }
}
