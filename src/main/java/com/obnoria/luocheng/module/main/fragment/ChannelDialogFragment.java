package com.obnoria.luocheng.module.main.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obnoria.luocheng.R;
import com.obnoria.luocheng.listener.OnChannelDragListener;
import com.obnoria.luocheng.listener.OnChannelListener;
import com.obnoria.luocheng.module.main.adapter.ChannelAdapter;
import com.obnoria.luocheng.module.main.entity.ChannelEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen channel editor. The grid list is [title "我的频道" (type 1), selected channels
 * (type 3), title "频道推荐" (type 2), unselected channels (type 4)]. ChannelAdapter reports moves
 * as positions in that list; they are applied to the list here and passed on to the
 * OnChannelListener as indices into the selected / unselected lists.
 */
public class ChannelDialogFragment extends DialogFragment implements OnChannelDragListener {
    private List<ChannelEntity> mSelected;
    private List<ChannelEntity> mUnSelected;
    private List<ChannelEntity> mData = new ArrayList<>();
    private ChannelAdapter mAdapter;
    private ItemTouchHelper mItemTouchHelper;
    private OnChannelListener mOnChannelListener;
    private DialogInterface.OnDismissListener mOnDismissListener;

    /**
     * The lists are kept by reference, not copied into arguments: the caller edits the same lists
     * in its OnChannelListener.
     */
    public static ChannelDialogFragment newInstance(List<ChannelEntity> selected, List<ChannelEntity> unselected) {
        ChannelDialogFragment fragment = new ChannelDialogFragment();
        fragment.mSelected = selected;
        fragment.mUnSelected = unselected;
        return fragment;
    }

    public void setOnChannelListener(OnChannelListener listener) {
        mOnChannelListener = listener;
    }

    /**
     * May be set after show(); it runs from onDismiss.
     */
    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        mOnDismissListener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.Theme_AppCompat_Light_NoActionBar);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_channel, container, false);
        view.findViewById(R.id.tv_channel_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        mData.clear();
        mData.add(title("我的频道", 1));
        for (ChannelEntity channel : mSelected) {
            channel.setItemType(3);
            mData.add(channel);
        }
        mData.add(title("频道推荐", 2));
        for (ChannelEntity channel : mUnSelected) {
            channel.setItemType(4);
            mData.add(channel);
        }

        RecyclerView recyclerView = view.findViewById(R.id.rv_channel);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        mAdapter = new ChannelAdapter(mData);
        mAdapter.setOnChannelDragListener(this);
        // the adapter installs this on the GridLayoutManager when attached
        mAdapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
                int type = mData.get(position).getItemType();
                // titles take the whole row, channels one cell
                return type == 3 || type == 4 ? 1 : 4;
            }
        });
        recyclerView.setAdapter(mAdapter);

        // Only selected channels (type 3) can be dragged, and only onto other selected channels.
        // ChannelAdapter starts the drag itself (long press / move in edit mode).
        mItemTouchHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {
            @Override
            public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                if (viewHolder.getItemViewType() != 3) {
                    return 0;
                }
                return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN
                        | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, 0);
            }

            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                if (target.getItemViewType() != 3) {
                    return false;
                }
                onItemMove(viewHolder.getAdapterPosition(), target.getAdapterPosition());
                return true;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
            }

            @Override
            public boolean isLongPressDragEnabled() {
                return false;
            }
        });
        mItemTouchHelper.attachToRecyclerView(recyclerView);
        return view;
    }

    private ChannelEntity title(String name, int type) {
        ChannelEntity entity = new ChannelEntity();
        entity.channelName = name;
        entity.setItemType(type);
        return entity;
    }

    private void move(int starPos, int endPos) {
        mData.add(endPos, mData.remove(starPos));
        mAdapter.notifyItemMoved(starPos, endPos);
    }

    @Override
    public void onStarDrag(BaseViewHolder viewHolder) {
        mItemTouchHelper.startDrag(viewHolder);
    }

    // Positions below are grid positions; index 0 is the "mine" title, so selected channel i is at
    // i + 1 and unselected channel j at mySize + 2 + j.

    @Override
    public void onItemMove(int starPos, int endPos) {
        move(starPos, endPos);
        if (mOnChannelListener != null) {
            mOnChannelListener.onItemMove(starPos - 1, endPos - 1);
        }
    }

    @Override
    public void onMoveToMyChannel(int starPos, int endPos) {
        // the item is already type 3, so mySize counts it
        move(starPos, endPos);
        if (mOnChannelListener != null) {
            mOnChannelListener.onMoveToMyChannel(starPos - 1 - mAdapter.getMyChannelSize(), endPos - 1);
        }
    }

    @Override
    public void onMoveToOtherChannel(int starPos, int endPos) {
        // the item is already type 4, so mySize no longer counts it
        move(starPos, endPos);
        if (mOnChannelListener != null) {
            mOnChannelListener.onMoveToOtherChannel(starPos - 1, endPos - 2 - mAdapter.getMyChannelSize());
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (mOnDismissListener != null) {
            mOnDismissListener.onDismiss(dialog);
        }
    }
}
