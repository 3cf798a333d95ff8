/*
 * Swaps this layout's own children for a generated state view and back again. Each public show
 * method builds a vertical, centred box with newBox and newText, then hands it to show. When
 * leaving the content, show hides the visible children and records them in hiddenContent. It also
 * replaces any earlier state view, and on a null state (showContent) it restores exactly the
 * recorded children. stateView and hiddenContent are the only state, so the show calls may come in
 * any order.
 */
package me.goldze.mvvmhabit.widget.progressActivity;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A RelativeLayout whose XML children are the content. showLoading/showEmpty/showError put a small
 * state view in their place; showContent brings the content back.
 */
public class ProgressActivity extends RelativeLayout {
    /** The state view now shown; null while the content is shown. */
    private View stateView;
    /** Content children that were visible when a state view replaced them. */
    private final List<View> hiddenContent = new ArrayList<>();

    public ProgressActivity(Context context) {
        super(context);
    }

    public ProgressActivity(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * An indeterminate spinner alone, centred in place of the content.
     */
    public void showLoading() {
        LinearLayout box = newBox();
        box.addView(new ProgressBar(getContext()));
        show(box);
    }

    public void showContent() {
        show(null);
    }

    /**
     * The title line is added even when it is empty or null; the smaller second line is added only
     * when content has text, and a null image leaves the ImageView empty.
     */
    public void showEmpty(Drawable image, String title, String content) {
        LinearLayout box = newBox();
        ImageView iv = new ImageView(getContext());
        iv.setImageDrawable(image);
        box.addView(iv);
        box.addView(newText(title, 15, Color.parseColor("#666666")));
        if (!TextUtils.isEmpty(content)) {
            box.addView(newText(content, 13, Color.parseColor("#999999")));
        }
        show(box);
    }

    /**
     * Tapping does not change state here, so retry must itself call a show method to leave the
     * error view.
     */
    public void showError(OnClickListener retry) {
        LinearLayout box = newBox();
        TextView tv = newText("加载失败，点击重试", 15, Color.parseColor("#666666"));
        tv.setOnClickListener(retry);
        box.addView(tv);
        show(box);
    }

    private void show(View state) {
        // Content to content: there is nothing to hide or restore.
        if (stateView == null && state == null) {
            return;
        }
        if (stateView == null) {
            // leaving the content: hide what is visible and remember it
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                // Only visible children are recorded, so a child the caller had set GONE or
                // INVISIBLE keeps that state after showContent.
                if (child.getVisibility() == VISIBLE) {
                    hiddenContent.add(child);
                    child.setVisibility(GONE);
                }
            }
        } else {
            // Going from one state view to another keeps hiddenContent as it is: the content stays
            // hidden and only the old box is dropped. Because the loop above runs only while
            // stateView is null, a state view never enters hiddenContent.
            removeView(stateView);
        }
        stateView = state;
        if (state != null) {
            // Added last, so it draws above the hidden children and fills the layout.
            addView(state, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        } else {
            for (View child : hiddenContent) {
                child.setVisibility(VISIBLE);
            }
            // Cleared so the next change records afresh, and a child the caller hides later is not
            // shown again by a stale entry.
            hiddenContent.clear();
        }
    }

    private LinearLayout newBox() {
        LinearLayout box = new LinearLayout(getContext());
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        // 20dp converted to pixels: at density 2.0 (xhdpi) this gives 40px on each side.
        int pad = (int) (20 * getResources().getDisplayMetrics().density);
        box.setPadding(pad, pad, pad, pad);
        return box;
    }

    private TextView newText(String text, int sp, int color) {
        TextView tv = new TextView(getContext());
        tv.setText(text);
        // The int overload takes scaled pixels, so 15 means 15sp.
        tv.setTextSize(sp);
        tv.setTextColor(color);
        tv.setGravity(Gravity.CENTER);
        // A 10dp gap above each line separates it from the image or the line before.
        tv.setPadding(0, (int) (10 * getResources().getDisplayMetrics().density), 0, 0);
        return tv;
    }
}
