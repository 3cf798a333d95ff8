/*
 * Builds a bottom sheet in a fixed order: builder() inflates the layout and creates the Dialog,
 * addSheetItem appends rows to the item container, and show() displays it. builder() must run
 * first, because addSheetItem and show use the fields it sets. The cancel row only dismisses the
 * sheet.
 */
package me.goldze.mvvmhabit.widget.dialog.iosdialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import me.goldze.mvvmhabit.R;
import me.goldze.mvvmhabit.utils.ScreenUtil;

/**
 * iOS-style bottom sheet: rows added with addSheetItem, then a "取消" row. A row dismisses the
 * sheet, then calls its listener with the row number (1-based).
 */
public class ActionSheetDialog {
    private Context context;
    private Dialog dialog;
    private LinearLayout items;

    public ActionSheetDialog(Context context) {
        this.context = context;
    }

    public ActionSheetDialog builder() {
        View view = View.inflate(context, R.layout.view_action_sheet, null);
        items = view.findViewById(R.id.sheet_items);
        view.findViewById(R.id.sheet_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Anchors the sheet to the bottom and stretches it to the full screen width.
        lp.gravity = Gravity.BOTTOM;
        lp.width = ScreenUtil.getScreenWidth();
        window.setAttributes(lp);
        return this;
    }

    public ActionSheetDialog addSheetItem(String text, SheetItemColor color, final OnSheetItemClickListener listener) {
        // A 1 px divider comes before every row except the first, so the children alternate
        // between rows and dividers.
        if (items.getChildCount() > 0) {
            View divider = new View(context);
            divider.setBackgroundColor(Color.parseColor("#E5E5E5"));
            items.addView(divider, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        }
        // The numbering counts rows past the dividers: the first row sees 0 children and gets 1,
        // the second sees row plus divider (2) and gets 2, the third sees 4 and gets 3.
        final int which = items.getChildCount() / 2 + 1;
        TextView row = new TextView(context);
        row.setText(text);
        row.setTextSize(17);
        row.setTextColor(Color.parseColor(color.color));
        row.setGravity(Gravity.CENTER);
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener must not be null; it is called unchecked, after the sheet has been
                // dismissed.
                dialog.dismiss();
                listener.onClick(which);
            }
        });
        items.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtil.dip2px(48)));
        return this;
    }

    public void show() {
        dialog.show();
    }

    /**
     * Each constant holds the hex colour passed to Color.parseColor for the row text.
     */
    public enum SheetItemColor {
        Blue("#037BFF"), Red("#FD4A2E"), Black("#000000");

        private final String color;

        SheetItemColor(String color) {
            this.color = color;
        }
    }

    public interface OnSheetItemClickListener {
        void onClick(int which);
    }
}
