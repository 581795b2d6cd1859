package com.elrevan.daily.widget.pickerView.model;

/**
 * Implemented by items shown in a picker column: the text the column shows for the item.
 */
public interface IPickerViewData {
    String getPickerViewText();
}
