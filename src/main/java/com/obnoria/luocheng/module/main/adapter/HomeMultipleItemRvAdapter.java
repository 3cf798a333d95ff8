/*
 * Binds the home feed's mixed rows, with one item provider per row kind. Each entity carries its
 * own view type, which is passed through unchanged. The library routes a row to the provider
 * registered for that type.
 */
package com.obnoria.luocheng.module.main.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chaychan.adapter.MultipleItemRvAdapter;
import com.obnoria.luocheng.module.main.entity.HomeMultipleEntity;
import com.obnoria.luocheng.module.main.provider.BannerItemProvider;
import com.obnoria.luocheng.module.main.provider.ColumnItemProvider;
import com.obnoria.luocheng.module.main.provider.ConsultRecommendItemProvider;
import com.obnoria.luocheng.module.main.provider.MidAdItemProvider;
import com.obnoria.luocheng.module.main.provider.PoetryRecommendItemProvider;
import com.obnoria.luocheng.module.main.provider.RecommendProvider;
import com.obnoria.luocheng.module.main.provider.ServiceCenterItemProvider;

import java.util.List;

public class HomeMultipleItemRvAdapter extends MultipleItemRvAdapter<HomeMultipleEntity,BaseViewHolder>{

    public HomeMultipleItemRvAdapter(@Nullable List<HomeMultipleEntity> data) {
        super(data);
        // Registers the providers below; without this call no row can be bound.
        finishInitialize();
    }

    @Override
    protected int getViewType(com.obnoria.luocheng.module.main.entity.HomeMultipleEntity homeMultipleEntity) {
        // The stored type must equal a view type that one of the seven providers reports.
        return homeMultipleEntity.type;
    }

    @Override
    public void registerItemProvider() {
        mProviderDelegate.registerProvider(new BannerItemProvider());
        mProviderDelegate.registerProvider(new ColumnItemProvider());
        mProviderDelegate.registerProvider(new MidAdItemProvider());
        mProviderDelegate.registerProvider(new RecommendProvider());
        mProviderDelegate.registerProvider(new ConsultRecommendItemProvider());
        mProviderDelegate.registerProvider(new PoetryRecommendItemProvider());
        mProviderDelegate.registerProvider(new ServiceCenterItemProvider());
    }
}
