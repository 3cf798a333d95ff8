/*
 * Runs a grid editor with two channel sections: rows of type 3 are the user's channels, rows of
 * type 4 the other channels, and each section has a title row. Tapping a delete icon or an
 * other-channel cell flips the item's type, reports the move to an OnChannelDragListener and
 * animates a bitmap copy of the cell toward its new slot. Long-pressing a mine cell turns on edit
 * mode and hands the holder to the listener for dragging. All the listeners built in convert share
 * the RecyclerView captured at holder creation, the edit flag and the touch start time.
 */
package com.obnoria.luocheng.module.main.adapter;

import android.graphics.Bitmap;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obnoria.luocheng.R;
import com.obnoria.luocheng.listener.OnChannelDragListener;
import com.obnoria.luocheng.module.main.entity.ChannelEntity;

import java.util.List;

public class ChannelAdapter extends BaseMultiItemQuickAdapter<ChannelEntity, BaseViewHolder> {

    private BaseViewHolder mEditViewHolder;
    /**
     * Taken from onCreateViewHolder and used by the click handlers and the mirror animation, so it
     * stays null until the first holder is created.
     */
    private RecyclerView mRecyclerView;
    /**
     * Every call site checks this for null; without a listener, a click only changes the item type
     * and runs the animation.
     */
    private OnChannelDragListener onChannelDragListener;
    private int ANIM_TIME = 360;
    /**
     * When true, delete icons may show and touch moves can start drags; only startEditMode sets
     * it.
     */
    private boolean mIsEdit = false;
    /**
     * Time of the last ACTION_DOWN on a channel label in edit mode, reset to 0 on up or cancel.
     */
    private long startTime;
    private static final long SPACE_TIME = 100;

    public ChannelAdapter(List<ChannelEntity> data) {
        super(data);
        // 1: "我的"标题, 3: "我的"频道, 2: 其他标题, 4: 其他频道
        addItemType(1, R.layout.item_channel_title);
        // Both title types share one layout and both channel types share another; convert tells
        // them apart by view type.
        addItemType(3, R.layout.item_channel);
        addItemType(2, R.layout.item_channel_title);
        addItemType(4, R.layout.item_channel);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent passed here is the RecyclerView itself.
        mRecyclerView = (RecyclerView) parent;
        return super.onCreateViewHolder(parent, viewType);
    }

    public void setOnChannelDragListener(OnChannelDragListener onChannelDragListener) {
        this.onChannelDragListener = onChannelDragListener;
    }


    @Override
    protected void convert(BaseViewHolder helper, ChannelEntity item) {
        switch (helper.getItemViewType()) {
            case 1:
                mEditViewHolder = helper;
                helper.setText(R.id.tvTitle, item.channelName);
                break;
            case 2:
                // Other-section title: setGone with false hides the tip text that the shared title
                // layout carries.
                helper.setText(R.id.tvTitle, item.channelName)
                        .setGone(R.id.tv_tip, false);
                break;
            case 3:
                // In edit mode the delete icon shows for every mine channel except six fixed
                // names; setVisible keeps the icon's space when it is hidden.
                helper.setVisible(R.id.ivDelete, mIsEdit &&
                        (!item.channelName.equals("时政")
                                && !item.channelName.equals("热点")
                                && !item.channelName.equals("专题")
                                && !item.channelName.equals("精准扶贫")
                                && !item.channelName.equals("文化活动")
                                && !item.channelName.equals("旅游摄影")))
                        .setOnLongClickListener(R.id.rlItemView, new View.OnLongClickListener() {
                            @Override
                            public boolean onLongClick(View v) {
                                // A long press outside edit mode first turns it on for the visible
                                // rows, then starts the drag; returning true consumes the long
                                // press.
                                if (!mIsEdit) {
                                    // 进入编辑模式
                                    startEditMode(true);
                                }
                                if (onChannelDragListener != null) {
                                    onChannelDragListener.onStarDrag(helper);
                                }
                                return true;
                            }
                        })
                        .setOnTouchListener(R.id.tvChannel, new View.OnTouchListener() {
                            @Override
                            public boolean onTouch(View v, MotionEvent event) {
                                if (mIsEdit) {
                                    switch (event.getAction()) {
                                        case MotionEvent.ACTION_DOWN:
                                            startTime = System.currentTimeMillis();
                                            break;
                                        case MotionEvent.ACTION_UP:
                                        case MotionEvent.ACTION_CANCEL:
                                            startTime = 0;
                                            break;
                                        case MotionEvent.ACTION_MOVE:
                                            // Example: a down event at 1000 ms and a move at 1150
                                            // ms give 150 > 100, so onStarDrag is called.
                                            if (System.currentTimeMillis() - startTime > SPACE_TIME) {
                                                if (onChannelDragListener != null) {
                                                    onChannelDragListener.onStarDrag(helper);
                                                }
                                            }

                                    }

                                }
                                // Returning false lets the event go on to the long-click and click
                                // handling.
                                return false;
                            }
                        })
                        .getView(R.id.ivDelete).setTag(true);

                helper.setText(R.id.tvChannel, item.channelName).setOnClickListener(R.id.ivDelete,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (mIsEdit) {
                                    int otherFirstPosition = getOtherFirstPosition();//计算 "我的"频道后一个
                                    int currentPosition = helper.getAdapterPosition() -
                                            getHeaderLayoutCount();
                                    View targetView = mRecyclerView.getLayoutManager().findViewByPosition(otherFirstPosition);
                                    View currentView = mRecyclerView.getLayoutManager().findViewByPosition(currentPosition);
                                    // findViewByPosition gives null when the target is not laid
                                    // out, and indexOfChild(null) is -1, so an off-screen target
                                    // or an empty other section skips the animation and only
                                    // reports the move.
                                    if (mRecyclerView.indexOfChild(targetView) < 0
                                            || otherFirstPosition == -1) {//这里判断目标条目是否已经显示出来,没有显示出来,直接移动
                                        item.setItemType(4);
                                        if (otherFirstPosition == -1) {
                                            // With no other channels the target is the list end:
                                            // for a size of 10 the listener gets index 9.
                                            otherFirstPosition = mData.size();
                                        }
                                        if (onChannelDragListener != null) {
                                            // The moving item sits before otherFirstPosition, so
                                            // minus one is the first other slot once it leaves.
                                            // Example: mine channels at 1..4, other title at 5 and
                                            // first other at 6 give a target of 5.
                                            onChannelDragListener.onMoveToOtherChannel(currentPosition, otherFirstPosition - 1);
                                        }
                                        return;
                                    }
                                    RecyclerView.LayoutManager manager = mRecyclerView.getLayoutManager();

                                    int spanCount = ((GridLayoutManager) manager).getSpanCount();
                                    int xPoint = targetView.getLeft();
                                    int yPoint = targetView.getTop();
                                    //根据最后一个数据的位置来代入计算
                                    int mySize = getMyChannelSize();
                                    // mySize still counts the clicked item. If that item is alone
                                    // on the last mine row (span 4 with 5 mine channels gives 5 %
                                    // 4 = 1), that row vanishes and the other section rises by one
                                    // cell height, so the end point is raised to match.
                                    if (mySize % spanCount == 1) {
                                        yPoint -= targetView.getHeight();
                                    }
                                    // The type is flipped only after the counts above, so they
                                    // still see the item as mine.
                                    item.setItemType(4);
                                    if (onChannelDragListener != null) {
                                        onChannelDragListener.onMoveToOtherChannel(currentPosition, otherFirstPosition - 1);
                                    }
                                    startAnimation(currentView, xPoint, yPoint);
                                }
                            }
                        });
                break;
            case 4:

                helper.setText(R.id.tvChannel, item.channelName)
                        .setVisible(R.id.ivDelete, false)
                        .setOnClickListener(R.id.tvChannel, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                int myLastPosition = getMyLastPosition();//计算 "我的"频道的最后一个位置
                                int currentPosition = helper.getAdapterPosition() -
                                        getHeaderLayoutCount();
                                View targetView = mRecyclerView.getLayoutManager().findViewByPosition(myLastPosition);
                                View currentView = mRecyclerView.getLayoutManager().findViewByPosition(currentPosition);
                                if (mRecyclerView.indexOfChild(targetView) < 0
                                        || myLastPosition == -1) {//这里判断目标条目是否已经显示出来,没有显示出来,直接移动
                                    item.setItemType(3);
                                    if (myLastPosition == -1) {
                                        myLastPosition = 0;
                                    }
                                    if (onChannelDragListener != null) {
                                        // Other items come after the mine section, so taking this
                                        // one out does not shift the mine cells, and the slot
                                        // after the last one is myLastPosition + 1.
                                        onChannelDragListener.onMoveToMyChannel(currentPosition, myLastPosition + 1);
                                    }

                                    return;
                                }

                                RecyclerView.LayoutManager manager = mRecyclerView.getLayoutManager();
                                int spanCount = ((GridLayoutManager) manager).getSpanCount();
                                //mineLast:我的最后一个
                                int xPoint = targetView.getLeft() + targetView.getWidth();
                                int yPoint = targetView.getTop();
                                //根据最后一个数据的位置来代入计算
                                int mySize = getMyChannelSize();
                                // mySize leaves out the clicked item here. A full last row (span 4
                                // with 8 mine channels) means the new cell starts a row, so x
                                // comes from that row's first cell, three positions back from the
                                // last one, and y from just below it.
                                if (mySize % spanCount == 0) {
                                    View mineLastFirstView = mRecyclerView.getLayoutManager().findViewByPosition(getMyLastPosition() - 3);
                                    xPoint = mineLastFirstView.getLeft();
                                    yPoint = mineLastFirstView.getTop() + mineLastFirstView.getHeight();
                                }
                                item.setItemType(3);
                                if (onChannelDragListener != null) {
                                    onChannelDragListener.onMoveToMyChannel(currentPosition, myLastPosition + 1);
                                }
                                startAnimation(currentView, xPoint, yPoint);
                            }
                        });
                helper.setBackgroundRes(R.id.rl_channel, R.drawable.bg_channel_us);
                helper.setBackgroundRes(R.id.ivDelete, R.mipmap.column_add);
                // The add icon is set gone and its click handler cleared, so taps on an other cell
                // go to the label's listener.
                helper.setGone(R.id.ivDelete, false)
                        .setOnClickListener(R.id.ivDelete, null);
                break;
        }
    }

    /**
     * Counts only the items typed as mine channels; an empty list gives 0.
     */
    public int getMyChannelSize() {
        int size = 0;
        for (int i = 0; i < mData.size(); i++) {
            ChannelEntity channelItem = mData.get(i);
            if (channelItem.getItemType() == 3) {
                size++;
            }
        }
        return size;
    }

    /**
     * Hides the real cell and slides a bitmap copy of it by the gap between the cell's and the
     * target's grid coordinates. When the animation ends, the copy is removed and the cell is
     * shown again.
     */
    private void startAnimation(View currentView, int xPoint, int yPoint) {
        final ViewGroup parent = (ViewGroup) mRecyclerView.getParent();
        final ImageView mirrorView = addMirrorView(parent, currentView);
        // Offsets are relative to the cell: a cell at left 200 with a target at 0 gives -200 px.
        TranslateAnimation translateAnimator = getTranslateAnimator(xPoint - currentView.getLeft(), yPoint -
                currentView.getTop());
        currentView.setVisibility(View.INVISIBLE);

        mirrorView.startAnimation(translateAnimator);
        translateAnimator.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                parent.removeView(mirrorView);
                if (currentView.getVisibility() == View.INVISIBLE)
                    currentView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    private ImageView addMirrorView(ViewGroup parent, View view) {
        // Dropping any old cache first makes getDrawingCache render the view as it looks now.
        view.destroyDrawingCache();
        view.setDrawingCacheEnabled(true);
        ImageView mirrorView = new ImageView(view.getContext());
        // The snapshot is copied so it stays usable after the cache is switched off below.
        Bitmap bitmap = Bitmap.createBitmap(view.getDrawingCache());
        mirrorView.setImageBitmap(bitmap);
        view.setDrawingCacheEnabled(false);//关闭绘制缓存
        int[] locations = new int[2];
        view.getLocationOnScreen(locations);//获取传入View的坐标。
        int[] parenLocations = new int[2];
        mRecyclerView.getLocationOnScreen(parenLocations);//获取mRecyclerView的坐标。
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(bitmap.getWidth(), bitmap.getHeight());
        // The left margin is the view's screen x; the top margin is its screen y minus the grid's,
        // which is its offset from the grid's top.
        layoutParams.setMargins(locations[0], locations[1] - parenLocations[1], 0, 0);
        parent.addView(mirrorView, layoutParams);
        return mirrorView;
    }

    /**
     * 位移动画
     */
    private TranslateAnimation getTranslateAnimator(float xPoint, float yPoint) {
        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation
                .ABSOLUTE, xPoint, Animation.RELATIVE_TO_SELF, 0, Animation.ABSOLUTE, yPoint);

        translateAnimation.setDuration(ANIM_TIME);
        // fillAfter holds the copy at the end point until the listener removes it.
        translateAnimation.setFillAfter(true);
        return translateAnimation;
    }

    /**
     * 获取“其他”频道的第一个位置
     */
    private int getOtherFirstPosition() {
        // Index of the first other channel, or -1 when there is none.
        for (int i = 0; i < mData.size(); i++) {
            ChannelEntity channelItem = mData.get(i);
            if (4 == channelItem.getItemType()) {
                return i;
            }
        }

        return -1;
    }

    /**
     * 获取"我的"频道的最后一个位置
     */
    private int getMyLastPosition() {
        // Scans from the end for the last mine channel; -1 when there is none.
        for (int i = mData.size() - 1; i > -1; i--) {
            ChannelEntity channelItem = mData.get(i);
            if (3 == channelItem.getItemType()) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Only visible children are updated here; rows bound later read mIsEdit in convert. Each child
     * is paired with the item at its adapter position, so a scrolled grid still lines up.
     */
    private void startEditMode(boolean isEdit) {
        mIsEdit = isEdit;
        int visibleChildCount = mRecyclerView.getChildCount();
        for (int i = 0; i < visibleChildCount; i++) {
            ImageView imgEdit = mRecyclerView.getChildAt(i).findViewById(R.id.ivDelete);
            int position = mRecyclerView.getChildAdapterPosition(mRecyclerView.getChildAt(i)) - getHeaderLayoutCount();
            if (imgEdit != null) {
                // An untagged icon counts as not deletable.
                boolean isVis = imgEdit.getTag() == null ? false : (boolean) imgEdit.getTag();
                // The icon shows only when tagged, in edit mode, and for names outside the same
                // six that convert excludes; anything else goes INVISIBLE, so isEdit false hides
                // every icon in view.
                imgEdit.setVisibility(isVis && isEdit && (!mData.get(position).channelName.equals("时政") && !mData.get(position).channelName.equals("热点"))
                        && !mData.get(position).channelName.equals("专题") && !mData.get(position).channelName.equals("精准扶贫") && !mData.get(position).channelName.equals("文化活动") && !mData.get(position).channelName.equals("旅游摄影") ? View.VISIBLE : View.INVISIBLE);
            }
        }
    }
}
