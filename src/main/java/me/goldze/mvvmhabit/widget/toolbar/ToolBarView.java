/*
 * Inflates a fixed title-bar layout into itself and wires its four text views. The constructor
 * reads the title and right-hand text from XML attributes and gives the bar a 48dp minimum height.
 * It sets a white background when none is given, and makes back finish the Activity found by
 * unwrapping the Context. The setters then replace those listeners or the title at runtime.
 */
package me.goldze.mvvmhabit.widget.toolbar;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import me.goldze.mvvmhabit.R;

/**
 * Title bar: "返回" (finishes the host Activity unless setOnBackClickListener was called), "关闭"
 * (shown once setOnCloseClickListener is called), the title (app:toolbarTitle) and a right text
 * action (shown when app:rightText is set).
 */
public class ToolBarView extends RelativeLayout {
    private TextView tvBack;
    private TextView tvClose;
    private TextView tvTitle;
    private TextView tvRight;

    public ToolBarView(Context context) {
        // No attributes are read this way, so the title is set empty and the right text stays
        // hidden.
        this(context, null);
    }

    public ToolBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_toolbar, this, true);
        tvBack = findViewById(R.id.toolbar_back);
        tvClose = findViewById(R.id.toolbar_close);
        tvTitle = findViewById(R.id.toolbar_title);
        tvRight = findViewById(R.id.toolbar_right);
        setMinimumHeight((int) (48 * getResources().getDisplayMetrics().density));
        // Only when XML gave no background, so an android:background on the tag wins.
        if (getBackground() == null) {
            setBackgroundColor(Color.WHITE);
        }
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ToolBarView);
        tvTitle.setText(a.getString(R.styleable.ToolBarView_toolbarTitle));
        String right = a.getString(R.styleable.ToolBarView_rightText);
        // Both values are copied out before recycling; the TypedArray must not be touched after
        // this.
        a.recycle();
        if (!TextUtils.isEmpty(right)) {
            tvRight.setText(right);
            tvRight.setVisibility(VISIBLE);
        }
        tvBack.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // getContext() may be a wrapper around the Activity rather than the Activity
                // itself, hence the search; if no Activity is found the tap does nothing.
                Activity activity = findActivity(getContext());
                if (activity != null) {
                    activity.finish();
                }
            }
        });
    }

    private static Activity findActivity(Context context) {
        // Unwraps one layer per pass and returns the first Activity met, or null once a Context
        // that is not a ContextWrapper is reached.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    /**
     * Replaces the default back action (finishing the Activity).
     */
    public void setOnBackClickListener(OnClickListener listener) {
        tvBack.setOnClickListener(listener);
    }

    public void setOnCloseClickListener(OnClickListener listener) {
        tvClose.setOnClickListener(listener);
        // Close stays hidden until a listener is set, and nothing here hides it again.
        tvClose.setVisibility(VISIBLE);
    }

    public void setOnRightClickListener(OnClickListener listener) {
        // Visibility is not touched: the right text appears only if app:rightText was set.
        tvRight.setOnClickListener(listener);
    }
}
