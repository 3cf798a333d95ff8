/*
 * Shows a bottom sheet that lists strings and reports the tapped row's index to an
 * ISelectItemListener. The constructor inflates the layout and wires the views at once, so
 * setTitle, setTitleColor and setListItem can be called right after construction. setListItem
 * copies items into the one list the adapter is built over. It creates the adapter on the first
 * call and refreshes it afterwards. Tapping a row or the cancel text dismisses the dialog, but
 * only a row tap calls the listener.
 */
package me.goldze.mvvmhabit.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import me.goldze.mvvmhabit.R;
import me.goldze.mvvmhabit.utils.ScreenUtil;
import me.goldze.mvvmhabit.widget.dialog.adapter.SelectItemDialogAdapter;
import me.goldze.mvvmhabit.widget.dialog.listener.ISelectItemListener;

/**
 * Desc  弹窗选择
 */
public class SelectItemDialog extends Dialog {

    private LinearLayout mLlTitle;
    private ListView mLvDialog;
    private TextView mTvTitle;
    private TextView mTvCancel;
    private List<String> mDataList;
    private SelectItemDialogAdapter mAdapter;
    private Context mContext;
    private ISelectItemListener mISelectItemListener;

    public SelectItemDialog(Context context, ISelectItemListener selectItemListener) {
        super(context, R.style.ActionSheetDialogStyle);
        mContext = context;
        mISelectItemListener = selectItemListener;
        init(context);
    }

    private void init(Context context) {
        // Outside taps do not dismiss, so the dialog closes only through a row or the cancel text.
        setCanceledOnTouchOutside(false);
        View view = View.inflate(context, R.layout.widget_dialog_select_item, null);
        setContentView(view);
        init(view);
    }

    private void init(View view) {
        mLlTitle = view.findViewById(R.id.ll_title);
        // The title bar stays hidden until setTitle is called.
        mLlTitle.setVisibility(View.GONE);
        mLvDialog = view.findViewById(R.id.lv_dialog);
        mTvTitle = view.findViewById(R.id.tv_title);
        mTvCancel = view.findViewById(R.id.tv_cancel);
        mLvDialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mISelectItemListener != null) {
                    // The position is the row index in the list last passed to setListItem; the
                    // listener runs before dismiss.
                    mISelectItemListener.onSelectItem(position);
                }
                dismiss();
            }
        });
        mTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelectItemDialog.this.dismiss();
            }
        });
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Anchored at the bottom and stretched to the full screen width reported by ScreenUtil.
        lp.gravity = Gravity.BOTTOM;
        lp.alpha = 1;
        lp.width = ScreenUtil.getScreenWidth();
        dialogWindow.setAttributes(lp);
        // The list is created here, before any adapter exists, so the adapter and setListItem
        // share the same instance.
        if (mDataList == null)
            mDataList = new ArrayList<>();
    }

    private void setAdapter() {
        // The adapter is created only on the first call, over mDataList. Later calls only notify
        // it.
        if (mAdapter == null) {
            mAdapter = new SelectItemDialogAdapter(mContext, mDataList);
            mLvDialog.setAdapter(mAdapter);
        }
        mAdapter.notifyDataSetChanged();
    }

    public void setTitle(String title) {
        mLlTitle.setVisibility(View.VISIBLE);
        mTvTitle.setText(title);
    }

    public void setTitleColor(int color) {
        mTvTitle.setTextColor(color);
    }

    public void setListItem(List<String> list) {
        if (null == list)
            return;
        // Copied into the list the adapter holds, so a second call shows the new items.
        mDataList.clear();
        mDataList.addAll(list);
        // With six or more items the list is capped at 300dp and scrolls; with fewer it keeps its
        // layout height.
        if (mDataList != null && mDataList.size() >= 6) {
            ViewGroup.LayoutParams layoutParams = mLvDialog.getLayoutParams();
            layoutParams.height = ScreenUtil.dip2px(300);
            mLvDialog.setLayoutParams(layoutParams);
        }
        setAdapter();
    }
}
