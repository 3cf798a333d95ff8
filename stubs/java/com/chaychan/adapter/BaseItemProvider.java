package com.chaychan.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseViewHolder;

/**
 * Replacement for chaychan MultipleItemRvAdapter's BaseItemProvider (com.chaychan.adapter): one
 * view type of a MultipleItemRvAdapter with its layout, binding and click, written for this app's
 * providers.
 */
public abstract class BaseItemProvider<T, V extends BaseViewHolder> {

    /** Set by the adapter before each convert call. */
    public Context mContext;

    public abstract int viewType();

    public abstract int layout();

    public abstract void convert(V helper, T data, int position);

    /**
     * Called when the item view is clicked; does nothing unless overridden.
     */
    public void onClick(V helper, T data, int position) {
    }
}
