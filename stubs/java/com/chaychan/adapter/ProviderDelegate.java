package com.chaychan.adapter;

import android.util.SparseArray;

/**
 * Replacement for chaychan MultipleItemRvAdapter's ProviderDelegate (com.chaychan.adapter): the
 * registry of item providers by view type, written for this app's registerItemProvider calls.
 */
public class ProviderDelegate {

    private final SparseArray<BaseItemProvider> mItemProviders = new SparseArray<>();

    public void registerProvider(BaseItemProvider provider) {
        mItemProviders.put(provider.viewType(), provider);
    }

    public SparseArray<BaseItemProvider> getItemProviders() {
        return mItemProviders;
    }
}
