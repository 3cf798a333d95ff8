/*
 * Picks a layout for each item of a mixed content feed and binds it through separate item
 * providers. Numeric types 0, 1 and 3 map straight to banner, mid banner and special layouts. Any
 * other type is read as a ContentListEntity and classed by model id, media path and the number of
 * title images. Each value getViewType returns needs a matching provider among those registered.
 */
package com.obnoria.luocheng.module.main.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chaychan.adapter.MultipleItemRvAdapter;
import com.obnoria.luocheng.module.main.entity.ConsultMultipleEntity;
import com.obnoria.luocheng.module.main.entity.ContentListEntity;
import com.obnoria.luocheng.module.main.provider.ConsultBannerItemProvider;
import com.obnoria.luocheng.module.main.provider.LeftCenterPicItemProvider;
import com.obnoria.luocheng.module.main.provider.MidBannerItemProvider;
import com.obnoria.luocheng.module.main.provider.SpecialProvider;
import com.obnoria.luocheng.module.main.provider.ThreePicItemProvider;
import com.obnoria.luocheng.module.main.provider.TopCenterPicItemProvider;

import java.util.List;

import me.goldze.mvvmhabit.utils.StringUtils;

public class ConsultMultipleItemAdapter extends MultipleItemRvAdapter<ConsultMultipleEntity,BaseViewHolder> {

    public ConsultMultipleItemAdapter(@Nullable List<ConsultMultipleEntity> data) {
        super(data);
        // finishInitialize sets up the provider delegate and calls registerItemProvider, so it has
        // to run before any row is bound.
        finishInitialize();
    }

    @Override
    protected int getViewType(ConsultMultipleEntity data) {
        int viewType=ConsultMultipleEntity.BANNER;
        if(data.type==0){
            viewType=ConsultMultipleEntity.BANNER;
        }else if (data.type==1){
            viewType=ConsultMultipleEntity.BANNER_MID;
        }else if (data.type==3){
            viewType=ConsultMultipleEntity.SPECIAL_RECOMMEND;
        } else if ("1".equals(((ContentListEntity) data.content).modelId)) {
            viewType= ConsultMultipleEntity.TOP_PICS;
        } else {
            if (!StringUtils.isEmpty(((ContentListEntity) data.content).contentExt.mediaPath)) {
                viewType= ConsultMultipleEntity.CENTER_SINGLE_PIC;
            } else {
                String img = ((ContentListEntity) data.content).contentExt.titleImg;
                // Example: "a,b,c" splits into 3 parts and gets three pictures; "a,b" gives 2 and
                // falls to the single-picture style.
                if (!StringUtils.isEmpty(img) && img.split(",").length > 2)
                    //三图样式
                    viewType= ConsultMultipleEntity.THREE_PICS;
                else
                    //单图样式
                    viewType= ConsultMultipleEntity.LEFT_PIC_VIDEO;
            }
        }
        return viewType;
    }

    @Override
    public void registerItemProvider() {
        mProviderDelegate.registerProvider(new ConsultBannerItemProvider());
        mProviderDelegate.registerProvider(new MidBannerItemProvider());
        mProviderDelegate.registerProvider(new SpecialProvider());
        mProviderDelegate.registerProvider(new LeftCenterPicItemProvider());
        mProviderDelegate.registerProvider(new TopCenterPicItemProvider());
        mProviderDelegate.registerProvider(new ThreePicItemProvider());
    }
}
