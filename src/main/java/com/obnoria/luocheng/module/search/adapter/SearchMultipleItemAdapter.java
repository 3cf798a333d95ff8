/*
 * Adapter for the mixed search list. The type field of each SearchMultipleEntity becomes the row's
 * view type, and four item providers are registered to bind rows against those types.
 */
package com.obnoria.luocheng.module.search.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chaychan.adapter.MultipleItemRvAdapter;
import com.obnoria.luocheng.module.search.entity.SearchMultipleEntity;
import com.obnoria.luocheng.module.search.provider.CompositeTypeProvider;
import com.obnoria.luocheng.module.search.provider.GroupPhotoItemProvider;
import com.obnoria.luocheng.module.search.provider.MessageItemProvider;
import com.obnoria.luocheng.module.search.provider.VideoItemProvider;

import java.util.List;

public class SearchMultipleItemAdapter extends MultipleItemRvAdapter<SearchMultipleEntity, BaseViewHolder> {
    public SearchMultipleItemAdapter(@Nullable List<SearchMultipleEntity> data) {
        super(data);
        // finishInitialize is called after super and inside the constructor, so the providers from
        // registerItemProvider are in place before any row binds.
        finishInitialize();
    }

    @Override
    protected int getViewType(SearchMultipleEntity news) {
        return news.type;
    }

    @Override
    public void registerItemProvider() {
        mProviderDelegate.registerProvider(new CompositeTypeProvider());
        mProviderDelegate.registerProvider(new VideoItemProvider());
        mProviderDelegate.registerProvider(new MessageItemProvider());
        mProviderDelegate.registerProvider(new GroupPhotoItemProvider());
    }
}
