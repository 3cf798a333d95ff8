/*
 * Adds, to the channel move callbacks, a hook that is called when a view holder starts being
 * dragged.
 */
package com.obnoria.luocheng.listener;

import com.chad.library.adapter.base.BaseViewHolder;

public interface OnChannelDragListener extends OnChannelListener {
    void onStarDrag(BaseViewHolder viewHolder);
}
