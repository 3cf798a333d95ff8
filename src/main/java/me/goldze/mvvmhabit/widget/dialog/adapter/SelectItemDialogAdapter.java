/*
 * ListView adapter that builds a plain centred TextView for each string, reusing recycled rows.
 */
package me.goldze.mvvmhabit.widget.dialog.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import me.goldze.mvvmhabit.utils.ScreenUtil;

/**
 * One centred text row per string of SelectItemDialog.
 */
public class SelectItemDialogAdapter extends BaseAdapter {
    private Context context;
    private List<String> list;

    public SelectItemDialogAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // The list must not be null; its size is read directly.
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows are always TextViews made below, so the cast holds for this adapter's own
        // views.
        TextView tv = (TextView) convertView;
        if (tv == null) {
            tv = new TextView(context);
            // Rows are 48 dp tall and fill the width; the style is set only when a row is first
            // made.
            tv.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtil.dip2px(48)));
            tv.setGravity(Gravity.CENTER);
            tv.setTextSize(16);
            tv.setTextColor(Color.parseColor("#333333"));
        }
        // The text is set on every call, because a recycled row still shows its old string.
        tv.setText(list.get(position));
        return tv;
    }
}
