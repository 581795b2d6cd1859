package com.elrevan.daily.widget.pickerView;

import android.content.Context;
import android.widget.NumberPicker;

import com.elrevan.daily.R;

import java.util.ArrayList;

/**
 * One-column options picker at the bottom of the screen. Items implementing IPickerViewData show
 * their picker text, others their toString(). Confirm reports the chosen position as options1
 * (the other two are 0); an empty list reports nothing.
 */
public class CommonOptionsPickerView<T> extends BasePickerView {

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int option2, int options3);
    }

    private final NumberPicker options1;
    private ArrayList<T> items = new ArrayList<>();
    private OnOptionsSelectListener optionsSelectListener;

    public CommonOptionsPickerView(Context context) {
        super(context, R.layout.pickerview_common_options);
        options1 = findPicker(R.id.options1);
        setValues(options1, items);
    }

    public void setPicker(ArrayList<T> optionsItems) {
        items = optionsItems == null ? new ArrayList<T>() : optionsItems;
        setValues(options1, items);
    }

    public void setSelectOptions(int option1) {
        if (options1 != null) {
            options1.setValue(Math.max(0, Math.min(option1, options1.getMaxValue())));
        }
    }

    /** The second position is for a second column, which this picker does not have. */
    public void setSelectOptions(int option1, int option2) {
        setSelectOptions(option1);
    }

    public void setCyclic(boolean cyclic) {
        if (options1 != null) {
            options1.setWrapSelectorWheel(cyclic);
        }
    }

    public void setCyclic(boolean cyclic1, boolean cyclic2, boolean cyclic3) {
        setCyclic(cyclic1);
    }

    public void setOnoptionsSelectListener(OnOptionsSelectListener optionsSelectListener) {
        this.optionsSelectListener = optionsSelectListener;
    }

    @Override
    protected void returnData() {
        if (optionsSelectListener != null && options1 != null && !items.isEmpty()) {
            optionsSelectListener.onOptionsSelect(options1.getValue(), 0, 0);
        }
    }
}
