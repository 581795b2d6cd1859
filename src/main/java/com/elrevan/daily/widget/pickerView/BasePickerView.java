/*
 * Bottom-anchored dialog base for the pickers. The constructor inflates the given layout into a
 * full-width dialog and wires the cancel and confirm buttons when the layout has them. Subclasses
 * get their wheels with findPicker, fill them through setValues (which turns items into texts via
 * textOf) and implement returnData, which confirm runs just before closing the dialog. show and
 * dismiss check the dialog's state first, so repeated calls do nothing extra.
 */
package com.elrevan.daily.widget.pickerView;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.elrevan.daily.R;
import com.elrevan.daily.widget.pickerView.model.IPickerViewData;

import java.util.List;

/**
 * Common part of the pickers: a dialog at the bottom of the screen holding a top bar (cancel,
 * title, confirm) above the picker's wheels. Confirm hands the choice to the subclass, then
 * closes the dialog.
 */
public abstract class BasePickerView {
    protected final Context context;
    protected final View contentView;
    private final Dialog dialog;
    private final TextView tvTitle;

    protected BasePickerView(Context context, int layoutRes) {
        this.context = context;
        // The layout is inflated without a parent, so its root layout params are not applied; the
        // window layout below sets the size instead.
        contentView = LayoutInflater.from(context).inflate(layoutRes, null);
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(contentView);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
            // BOTTOM gravity with MATCH_PARENT width and WRAP_CONTENT height makes the dialog a
            // strip along the bottom edge, as tall as its content.
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // The title and either button may be missing from a layout; the null checks here and in
        // setTitle let such a layout work without them.
        tvTitle = contentView.findViewById(R.id.tvTitle);
        View cancel = contentView.findViewById(R.id.btnCancel);
        if (cancel != null) {
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
        View submit = contentView.findViewById(R.id.btnSubmit);
        if (submit != null) {
            submit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // returnData runs first, so it reads the wheels while the dialog is still up;
                    // the dialog then closes whether or not any listener was told.
                    returnData();
                    dismiss();
                }
            });
        }
    }

    /** Reports the current choice to the listener. */
    protected abstract void returnData();

    public void setTitle(String title) {
        if (tvTitle != null) {
            tvTitle.setText(title);
        }
    }

    public void show() {
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public void dismiss() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    protected NumberPicker findPicker(int id) {
        NumberPicker picker = contentView.findViewById(id);
        if (picker != null) {
            // Blocking descendant focus keeps the wheel's inner text field from taking focus, so
            // the value changes by scrolling rather than typing.
            picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        }
        return picker;
    }

    /**
     * Fills a wheel with the items' texts; an empty list leaves one blank row.
     */
    protected static void setValues(NumberPicker picker, List<?> items) {
        if (picker == null) {
            return;
        }
        String[] texts;
        if (items == null || items.isEmpty()) {
            texts = new String[]{""};
        } else {
            texts = new String[items.size()];
            for (int i = 0; i < items.size(); i++) {
                texts[i] = textOf(items.get(i));
            }
        }
        // Changing the range may alter the wheel's wrap setting, so the old wrap setting and value
        // are saved and put back. Example: the wheel sits at 4 and the new list has 2 items, so
        // the range becomes 0..1 and the value clamps to 1.
        boolean wrap = picker.getWrapSelectorWheel();
        int value = picker.getValue();
        // The displayed values must be cleared before the range shrinks below their count.
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(texts.length - 1);
        picker.setDisplayedValues(texts);
        picker.setValue(Math.min(value, texts.length - 1));
        picker.setWrapSelectorWheel(wrap);
    }

    protected static String textOf(Object item) {
        if (item instanceof IPickerViewData) {
            return ((IPickerViewData) item).getPickerViewText();
        }
        // A null item shows as an empty row rather than the text null.
        return item == null ? "" : item.toString();
    }
}
