/*
 * Supplies RecyclerView item decorations through factories, so a binding can build a fresh
 * decoration for each list it is applied to. horizontal() yields a decoration that works in two
 * steps: getItemOffsets leaves a 1 px gap under every item, and onDraw paints a light grey line
 * into that gap.
 */
package me.goldze.mvvmhabit.binding.viewadapter.recyclerview;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class LineManagers {

    public interface LineManagerFactory {
        RecyclerView.ItemDecoration create(RecyclerView recyclerView);
    }

    /**
     * A thin horizontal line under every row.
     */
    public static LineManagerFactory horizontal() {
        // A new decoration with its own Paint is made on each create call.
        return new LineManagerFactory() {
            @Override
            public RecyclerView.ItemDecoration create(RecyclerView recyclerView) {
                return new HorizontalLine();
            }
        };
    }

    private static class HorizontalLine extends RecyclerView.ItemDecoration {
        private final Paint paint = new Paint();

        HorizontalLine() {
            paint.setColor(0xFFE5E5E5);
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Reserves 1 px below each item; onDraw paints exactly this strip, so the line never
            // overlaps content.
            outRect.set(0, 0, 0, 1);
        }

        @Override
        public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
            // Only children that are laid out get a line, so the cost follows what is on screen.
            for (int i = 0; i < parent.getChildCount(); i++) {
                View child = parent.getChildAt(i);
                int top = child.getBottom();
                // Spans the list's inner width, so the line stops at the padding; e.g. width 1080
                // with 16 px padding each side draws from 16 to 1064.
                c.drawRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + 1, paint);
            }
        }
    }
}
