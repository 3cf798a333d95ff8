package com.chad.library.adapter.base.entity;

/**
 * Replacement for BRVAH's MultiItemEntity (com.chad.library, BaseRecyclerViewAdapterHelper):
 * an item that names its own view type, written for this app's ChannelEntity.
 */
public interface MultiItemEntity {
    int getItemType();
}
