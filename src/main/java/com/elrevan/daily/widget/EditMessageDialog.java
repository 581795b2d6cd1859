/*
 * Builds a bottom-anchored text input dialog. Its Builder collects button texts, click listeners
 * and a text listener, and create wires them onto the inflated layout. On a positive tap, the
 * trimmed text of et_message goes to the text listener first, and then the positive listener runs
 * with BUTTON_POSITIVE. Without a positive listener the dialog dismisses itself, and the negative
 * button works the same way. The window spans the screen width at the bottom and asks for the soft
 * keyboard, resizing so the box stays visible.
 */
package com.elrevan.daily.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.elrevan.daily.R;

/**
 * Input box dialog at the bottom of the screen (comments, live chat). Built with its Builder:
 * on the positive button the typed text goes to the EditTextListener, then the button's own
 * listener runs (which usually dismisses).
 */
public class EditMessageDialog extends AppCompatDialog {

    public EditMessageDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * Setters return the builder for chaining and only store values; nothing is built until
     * create.
     */
    public static class Builder {

        public interface EditTextListener {
            void getMessage(String message);
        }

        private final Context context;
        private String positiveButtonText;
        private String negativeButtonText;
        private DialogInterface.OnClickListener positiveButtonClickListener;
        private DialogInterface.OnClickListener negativeButtonClickListener;
        private EditTextListener editTextListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setEditTextListener(EditTextListener editTextListener) {
            this.editTextListener = editTextListener;
            return this;
        }

        public Builder setPositiveButton(String positiveButtonText, DialogInterface.OnClickListener listener) {
            this.positiveButtonText = positiveButtonText;
            this.positiveButtonClickListener = listener;
            return this;
        }

        public Builder setNegativeButton(String negativeButtonText, DialogInterface.OnClickListener listener) {
            this.negativeButtonText = negativeButtonText;
            this.negativeButtonClickListener = listener;
            return this;
        }

        public EditMessageDialog create() {
            // Each create call makes a new dialog. Button texts are fixed here, but the three
            // listener fields are read from the builder when a button is tapped, so setting them
            // after create still changes what the buttons do.
            final EditMessageDialog dialog = new EditMessageDialog(context, R.style.edit_message_dialog);
            // A window feature must be requested before content is added, which is why this comes
            // before setContentView.
            dialog.supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
            View layout = LayoutInflater.from(context).inflate(R.layout.dialog_normal_layout, null);
            // Inflating with a null parent drops the root's own layout params, so full width and
            // wrap-content height are given here.
            dialog.setContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            final EditText etMessage = layout.findViewById(R.id.et_message);
            TextView positive = layout.findViewById(R.id.positiveButton);
            TextView negative = layout.findViewById(R.id.negativeButton);

            if (positive != null) {
                // A null text leaves the label defined in the layout.
                if (positiveButtonText != null) {
                    positive.setText(positiveButtonText);
                }
                positive.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (editTextListener != null) {
                            // "  hi \n" arrives as "hi", and whitespace-only input arrives as "",
                            // so the listener must handle empty text itself. A layout without the
                            // field also sends "".
                            editTextListener.getMessage(etMessage == null ? "" : etMessage.getText().toString().trim());
                        }
                        // A positive listener takes over closing the dialog; it stays open unless
                        // that listener dismisses it.
                        if (positiveButtonClickListener != null) {
                            positiveButtonClickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                        } else {
                            dialog.dismiss();
                        }
                    }
                });
            }
            if (negative != null) {
                if (negativeButtonText != null) {
                    negative.setText(negativeButtonText);
                }
                negative.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (negativeButtonClickListener != null) {
                            negativeButtonClickListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                        } else {
                            dialog.dismiss();
                        }
                    }
                });
            }

            // Bottom gravity with full width places the box along the bottom edge. STATE_VISIBLE
            // opens the keyboard when the window appears, and ADJUST_RESIZE shrinks the window so
            // the box sits above the keyboard.
            Window window = dialog.getWindow();
            if (window != null) {
                window.setGravity(Gravity.BOTTOM);
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE
                        | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            }
            if (etMessage != null) {
                // Focusing the field makes it the keyboard's target as soon as the dialog shows.
                etMessage.requestFocus();
            }
            return dialog;
        }
    }
}
