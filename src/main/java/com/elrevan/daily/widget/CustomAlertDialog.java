/*
 * Builds a titleless two-button dialog that cannot be cancelled, from four strings passed to the
 * constructor and filled into its layout in onCreate. The message goes through toText to become
 * plain or HTML-styled text, and LinkMovementMethod makes its links tappable. Each button
 * dismisses first and then calls the matching listener method if one is set. The listener is read
 * at click time, so it can be set any time before a button is pressed.
 */
package com.elrevan.daily.widget;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.elrevan.daily.R;

/**
 * Two-button message dialog (the agreement prompt on first start, the guide's last page). The
 * message may hold HTML links, which stay clickable. It cannot be cancelled: the user has to press
 * one of the buttons, which dismisses it and then tells the listener.
 */
public class CustomAlertDialog extends AppCompatDialog {

    public interface AlertDialogMessageListener {
        void positiveClick();

        void negativeClick();
    }

    private final String title;
    private final String message;
    private final String positive;
    private final String negative;
    private AlertDialogMessageListener alertListener;

    public CustomAlertDialog(Context context, String title, String message, String positive, String negative) {
        super(context);
        this.title = title;
        this.message = message;
        this.positive = positive;
        this.negative = negative;
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        // With both back key and outside touch disabled, the user can close it only through one of
        // the two buttons.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    public void setAlertListener(AlertDialogMessageListener alertListener) {
        this.alertListener = alertListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aletr_dialog_layout);
        TextView tvTitle = findViewById(R.id.tv_alertdialog_message_title);
        TextView tvMessage = findViewById(R.id.tv_alertdialog_message_message);
        TextView btPositive = findViewById(R.id.bt_alertdialog_message_positive);
        TextView btNegative = findViewById(R.id.bt_alertdialog_message_negative);
        // Each view is null-checked, so a layout lacking one of these IDs just leaves that part
        // empty.
        if (tvTitle != null) {
            tvTitle.setText(title);
        }
        if (tvMessage != null) {
            tvMessage.setText(toText(message));
            // Without a movement method, link spans produced by the HTML parsing would show but
            // not respond to taps.
            tvMessage.setMovementMethod(LinkMovementMethod.getInstance());
        }
        if (btPositive != null) {
            btPositive.setText(positive);
            btPositive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismissing first means the callback runs with this dialog already closed, so
                    // it can open another dialog or leave the screen.
                    dismiss();
                    if (alertListener != null) {
                        alertListener.positiveClick();
                    }
                }
            });
        }
        if (btNegative != null) {
            btNegative.setText(negative);
            btNegative.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    if (alertListener != null) {
                        alertListener.negativeClick();
                    }
                }
            });
        }
    }

    /**
     * Text holding tags is read as HTML; plain text keeps its line breaks.
     */
    @SuppressWarnings("deprecation")
    private static CharSequence toText(String message) {
        // A null message shows as empty text.
        if (message == null) {
            return "";
        }
        // Example: "Line1\nLine2" has no "<" and is returned as is, keeping its line break.
        // "<b>Hi</b>\nThere" is parsed as HTML, and its "\n" first becomes "<br>", since HTML
        // parsing would otherwise fold it into a space.
        if (!message.contains("<")) {
            return message;
        }
        String html = message.replace("\n", "<br>");
        // From API 24 the overload with flags is used; FROM_HTML_MODE_LEGACY matches the
        // one-argument parsing used on earlier versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
        }
        return Html.fromHtml(html);
    }
}
