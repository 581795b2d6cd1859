/*
 * Two-wheel picker whose second wheel takes its rows from secondColumn. With linkage, that is the
 * sublist at the first wheel's position; without it, always the first sublist. setPicker stores
 * the lists and fills both wheels, and afterwards the first wheel's change listener and
 * setSelectOptions refill the second wheel so it stays in step with the first. The layout's third
 * wheel is hidden, and returnData reports the two positions with 0 as the third.
 */
package com.elrevan.daily.widget.pickerView;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import com.elrevan.daily.R;

import java.util.ArrayList;

/**
 * Two-column options picker at the bottom of the screen (province and city). With linkage the
 * second column shows the list belonging to the first column's choice. Confirm reports both
 * positions (options3 is always 0).
 */
public class OptionsPickerView<T> extends BasePickerView {

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3);
    }

    private final NumberPicker options1;
    private final NumberPicker options2;
    private ArrayList<T> items1 = new ArrayList<>();
    private ArrayList<ArrayList<T>> items2 = new ArrayList<>();
    private boolean linkage;
    private OnOptionsSelectListener optionsSelectListener;

    public OptionsPickerView(Context context) {
        super(context, R.layout.pickerview_options);
        options1 = findPicker(R.id.options1);
        options2 = findPicker(R.id.options2);
        // This wheel is only hidden and never filled, so the listener gets 0 in its place.
        View options3 = contentView.findViewById(R.id.options3);
        if (options3 != null) {
            options3.setVisibility(View.GONE);
        }
        if (options1 != null) {
            options1.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    // Without linkage every position uses the same sublist, so nothing needs
                    // refilling.
                    if (linkage) {
                        setValues(options2, secondColumn(newVal));
                    }
                }
            });
        }
    }

    public void setPicker(ArrayList<T> options1Items, ArrayList<ArrayList<T>> options2Items, boolean linkage) {
        this.items1 = options1Items == null ? new ArrayList<T>() : options1Items;
        this.items2 = options2Items == null ? new ArrayList<ArrayList<T>>() : options2Items;
        this.linkage = linkage;
        setValues(options1, items1);
        // The second wheel is filled for the position the first wheel now shows, which setValues
        // has already clamped into the new list.
        setValues(options2, secondColumn(options1 == null ? 0 : options1.getValue()));
        if (options2 != null) {
            // With no sublists at all, the second wheel is hidden. It still holds the one blank
            // row from setValues, so it reports 0.
            options2.setVisibility(this.items2.isEmpty() ? View.GONE : View.VISIBLE);
        }
    }

    private ArrayList<T> secondColumn(int option1) {
        if (items2.isEmpty()) {
            return new ArrayList<>();
        }
        if (linkage) {
            // Example: with sublists [[a, b], [c]], position 1 gives [c]. Position 2, or a null
            // sublist, gives an empty list, which setValues shows as one blank row.
            return option1 < items2.size() && items2.get(option1) != null ? items2.get(option1) : new ArrayList<T>();
        }
        return items2.get(0);
    }

    public void setSelectOptions(int option1, int option2) {
        if (options1 != null) {
            options1.setValue(Math.max(0, Math.min(option1, options1.getMaxValue())));
            // A programmatic setValue does not fire the change listener. The second wheel is
            // therefore refilled here before its position is set; otherwise option2 would be
            // clamped against the old sublist.
            setValues(options2, secondColumn(options1.getValue()));
        }
        if (options2 != null) {
            options2.setValue(Math.max(0, Math.min(option2, options2.getMaxValue())));
        }
    }

    public void setCyclic(boolean cyclic1, boolean cyclic2, boolean cyclic3) {
        if (options1 != null) {
            options1.setWrapSelectorWheel(cyclic1);
        }
        if (options2 != null) {
            options2.setWrapSelectorWheel(cyclic2);
        }
    }

    public void setOnoptionsSelectListener(OnOptionsSelectListener optionsSelectListener) {
        this.optionsSelectListener = optionsSelectListener;
    }

    @Override
    protected void returnData() {
        // An empty first list shows only a blank row, so there is no real choice to report.
        if (optionsSelectListener == null || options1 == null || items1.isEmpty()) {
            return;
        }
        optionsSelectListener.onOptionsSelect(options1.getValue(), options2 == null ? 0 : options2.getValue(), 0);
    }
}
