/*
 * Builds a centred confirm dialog from an inflated layout: builder() creates the Dialog and looks
 * up its views, the setters fill the text and buttons, and show() decides whether the divider
 * appears. builder() must be called before any setter or show, since they use the views it finds.
 */
package me.goldze.mvvmhabit.widget.dialog.iosdialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import me.goldze.mvvmhabit.R;
import me.goldze.mvvmhabit.utils.ScreenUtil;

/**
 * iOS-style confirm dialog: new AlertDialog(ctx).builder().setMsg(..).setNegativeButton(..)
 * .setPositiveButton(..).show(). A button dismisses the dialog, then calls its listener.
 */
public class AlertDialog {
    private Context context;
    private Dialog dialog;
    private TextView txtMsg;
    private TextView btnNeg;
    private TextView btnPos;
    private View line;

    public AlertDialog(Context context) {
        this.context = context;
    }

    public AlertDialog builder() {
        View view = View.inflate(context, R.layout.view_alert_dialog, null);
        txtMsg = view.findViewById(R.id.alert_msg);
        btnNeg = view.findViewById(R.id.alert_btn_neg);
        btnPos = view.findViewById(R.id.alert_btn_pos);
        line = view.findViewById(R.id.alert_line);
        dialog = new Dialog(context, R.style.Alert_Dialog_Style);
        // The dialog is 80% of the screen width, e.g. 864 px on a 1080 px screen, with height
        // following the content.
        dialog.setContentView(view, new ViewGroup.LayoutParams((int) (ScreenUtil.getScreenWidth() * 0.8),
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return this;
    }

    public AlertDialog setMsg(String msg) {
        txtMsg.setText(msg);
        return this;
    }

    public AlertDialog setNegativeButton(String text, View.OnClickListener listener) {
        setButton(btnNeg, text, listener);
        return this;
    }

    public AlertDialog setPositiveButton(String text, View.OnClickListener listener) {
        setButton(btnPos, text, listener);
        return this;
    }

    private void setButton(TextView button, String text, final View.OnClickListener listener) {
        button.setText(text);
        // Setting a button also makes it visible, which is what show() checks when placing the
        // divider.
        button.setVisibility(View.VISIBLE);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The listener must not be null; it is called unchecked, after dismissal.
                listener.onClick(v);
            }
        });
    }

    public void show() {
        // the divider only sits between two buttons
        if (btnNeg.getVisibility() == View.VISIBLE && btnPos.getVisibility() == View.VISIBLE) {
            // The divider is only ever made visible, never hidden again, so a later show with one
            // button still shows it.
            line.setVisibility(View.VISIBLE);
        }
        dialog.show();
    }
}
