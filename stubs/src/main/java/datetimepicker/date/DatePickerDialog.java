// Stand-in for the datetimepicker library (not served by any registry), written for this project: only the members the app calls.
package datetimepicker.date;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.DatePicker;

/**
 * A date picker dialog (a framework DialogFragment around android.widget.DatePicker). Months are
 * zero-based as in java.util.Calendar. "确定" reports the picked date to the OnDateSetListener
 * given to newInstance; "取消" or a tap outside just closes it.
 */
public class DatePickerDialog extends DialogFragment {
    private static final String KEY_YEAR = "year";
    private static final String KEY_MONTH = "month";
    private static final String KEY_DAY = "day";

    private OnDateSetListener listener;
    private int year;
    private int month;
    private int day;
    private DatePicker datePicker;

    public DatePickerDialog() {
    }

    public static DatePickerDialog newInstance(OnDateSetListener listener, int year, int monthOfYear, int dayOfMonth) {
        DatePickerDialog dialog = new DatePickerDialog();
        dialog.listener = listener;
        dialog.setCalendar(year, monthOfYear, dayOfMonth);
        return dialog;
    }

    /**
     * Sets the date the picker shows (also while it is showing).
     */
    public void setCalendar(int year, int monthOfYear, int dayOfMonth) {
        this.year = year;
        this.month = monthOfYear;
        this.day = dayOfMonth;
        if (datePicker != null) {
            datePicker.updateDate(year, monthOfYear, dayOfMonth);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            year = savedInstanceState.getInt(KEY_YEAR, year);
            month = savedInstanceState.getInt(KEY_MONTH, month);
            day = savedInstanceState.getInt(KEY_DAY, day);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        datePicker = new DatePicker(getActivity());
        datePicker.init(year, month, day, new DatePicker.OnDateChangedListener() {
            @Override
            public void onDateChanged(DatePicker view, int y, int m, int d) {
                year = y;
                month = m;
                day = d;
            }
        });
        return new AlertDialog.Builder(getActivity())
                .setView(datePicker)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        datePicker.clearFocus();
                        year = datePicker.getYear();
                        month = datePicker.getMonth();
                        day = datePicker.getDayOfMonth();
                        if (listener != null) {
                            listener.onDateSet(DatePickerDialog.this, year, month, day);
                        }
                    }
                })
                .setNegativeButton("取消", null)
                .create();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(KEY_YEAR, year);
        outState.putInt(KEY_MONTH, month);
        outState.putInt(KEY_DAY, day);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        datePicker = null;
    }

    /**
     * Receives the picked date; monthOfYear is zero-based.
     */
    public interface OnDateSetListener {
        void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth);
    }
}
