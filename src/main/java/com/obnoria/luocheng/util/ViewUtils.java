package com.obnoria.luocheng.util;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Builds views in code.
 */
public class ViewUtils {

    /**
     * A search-history chip: grey text on a light grey background, with padding. The history
     * container (a FlowLayout with item and line spacing) spaces the chips, so no margins.
     */
    public static TextView createTextView(Context context, String text) {
        float density = context.getResources().getDisplayMetrics().density;
        int h = (int) (12 * density);
        int v = (int) (6 * density);
        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        textView.setTextColor(Color.parseColor("#666666"));
        textView.setBackgroundColor(Color.parseColor("#F2F2F2"));
        textView.setGravity(Gravity.CENTER);
        textView.setSingleLine(true);
        textView.setPadding(h, v, h, v);
        textView.setLayoutParams(new ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return textView;
    }
}
