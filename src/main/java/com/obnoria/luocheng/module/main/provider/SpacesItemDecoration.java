/*
 * Sets grid spacing for RecyclerView items separately for each view type. getItemOffsets finds the
 * item's rank among earlier items of its own type and looks up the ViewTypeItemDecoration
 * registered for that type. It then turns the rank into a column and a row to size the four
 * offsets. The list given to the constructor is the only state, and types with no entry get no
 * offsets.
 */
package com.obnoria.luocheng.module.main.provider;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.List;

public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
    private List<ViewTypeItemDecoration> viewTypeItemDecorations;

    public SpacesItemDecoration(List<ViewTypeItemDecoration> viewTypeItemDecorations) {
        this.viewTypeItemDecorations = viewTypeItemDecorations;
    }

    /**
     * Spacing rule for one view type; spanCount must be non-zero because getItemOffsets divides by
     * it and takes the remainder by it.
     */
    public static class ViewTypeItemDecoration {
        public int spanCount;

        public int spacing;

        public boolean includeEdge;
        public int viewType;

        public ViewTypeItemDecoration(int viewType, int spanCount, int spacing, boolean includeEdge) {
            this.viewType = viewType;
            this.spanCount = spanCount;
            this.spacing = spacing;
            this.includeEdge = includeEdge;

        }
    }

    /**
     * Linear search that returns the first entry whose viewType matches, so later duplicates are
     * ignored; null means that type gets no spacing.
     */
    public ViewTypeItemDecoration getViewTypeItemDecorations(int viewType) {
        for (ViewTypeItemDecoration viewTypeItemDecoration : viewTypeItemDecorations) {
            if (viewTypeItemDecoration.viewType == viewType) {
                return viewTypeItemDecoration;
            }
        }
        return null;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State
            state) {
        int position = parent.getChildAdapterPosition(view);

        int viewType = parent.getAdapter().getItemViewType(position);

        // position counted only among earlier items of the same view type
        int positioncount = 0;
        for (int i = 0; i < position; i++) {
            if (viewType != parent.getAdapter().getItemViewType(i)) {
                positioncount++;
            }
        }
        // Example: at adapter position 5 with two earlier items of other types, position becomes
        // 3.
        position = position - positioncount;

        ViewTypeItemDecoration viewTypeItemDecoration = getViewTypeItemDecorations(viewType);
        if (viewTypeItemDecoration == null)
            return;
        int column = position % viewTypeItemDecoration.spanCount; // item column
        if (viewTypeItemDecoration.includeEdge) {
            // With includeEdge, spacing 12 and spanCount 3, columns 0, 1 and 2 get left/right
            // offsets of 12/4, 8/8 and 4/12, so the outer edges and the inner gaps are all 12.
            outRect.left = viewTypeItemDecoration.spacing - column * viewTypeItemDecoration.spacing / viewTypeItemDecoration.spanCount;
            outRect.right = (column + 1) * viewTypeItemDecoration.spacing / viewTypeItemDecoration.spanCount;
            // Only the first row of this type gets a top offset, while every row gets a bottom
            // one.
            if (position < viewTypeItemDecoration.spanCount) {
                outRect.top = viewTypeItemDecoration.spacing;// item top
            }
            outRect.bottom = viewTypeItemDecoration.spacing;// item bottom
        } else {
            // Without edges the same numbers give 0/8, 4/4 and 8/0, so only inner gaps get
            // spacing, and each row after the first gets the top gap.
            outRect.left = column * viewTypeItemDecoration.spacing / viewTypeItemDecoration.spanCount;
            outRect.right = viewTypeItemDecoration.spacing - (column + 1) * viewTypeItemDecoration.spacing / viewTypeItemDecoration.spanCount;
            if (position >= viewTypeItemDecoration.spanCount) {
                outRect.top = viewTypeItemDecoration.spacing;// item top
            }
        }
    }
}
