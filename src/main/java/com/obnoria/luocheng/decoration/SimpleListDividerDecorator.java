package com.obnoria.luocheng.decoration;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Draws a horizontal divider below every row except the last. With overlap the divider is drawn
 * over the bottom edge of the row and adds no space; otherwise each row gets room for it.
 */
public class SimpleListDividerDecorator extends RecyclerView.ItemDecoration {
    private Drawable mDivider;
    private boolean mOverlap;
    private int mHeight;

    public SimpleListDividerDecorator(Drawable horizontalDivider, boolean overlap) {
        mDivider = horizontalDivider;
        mOverlap = overlap;
        // colour drawables have no intrinsic height
        mHeight = Math.max(1, horizontalDivider.getIntrinsicHeight());
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        int last = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount() - 1;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (parent.getChildAdapterPosition(child) >= last) {
                continue;
            }
            int bottom = (int) (child.getBottom() + child.getTranslationY());
            int top = mOverlap ? bottom - mHeight : bottom;
            mDivider.setBounds(left, top, right, top + mHeight);
            mDivider.draw(c);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 0, mOverlap ? 0 : mHeight);
    }
}
