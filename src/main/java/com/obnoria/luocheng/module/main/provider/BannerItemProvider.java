/*
 * Turns a home-list row whose content is a list of ImgEntity into an auto-playing image carousel.
 * convert maps each entry's titleImg through Utils.getImgUrl into a URL list in the same order,
 * then hands that list to the Banner along with the app's ImageLoader. It also registers a click
 * listener that opens VideoContentActivity for the tapped entry's contentId.
 */
package com.obnoria.luocheng.module.main.provider;

import android.content.Intent;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chaychan.adapter.BaseItemProvider;
import com.obnoria.luocheng.R;
import com.obnoria.luocheng.entity.ImgEntity;
import com.obnoria.luocheng.loader.ImageLoader;
import com.obnoria.luocheng.module.content.v.VideoContentActivity;
import com.obnoria.luocheng.module.main.entity.HomeMultipleEntity;
import com.obnoria.luocheng.util.Utils;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.transformer.DefaultTransformer;

import java.util.ArrayList;
import java.util.List;

public class BannerItemProvider extends BaseItemProvider<HomeMultipleEntity, BaseViewHolder> {
    @Override
    public int viewType() {
        return HomeMultipleEntity.BANNAR;
    }

    @Override
    public int layout() {
        return R.layout.layout_bannar;
    }

    @Override
    public void convert(BaseViewHolder helper, HomeMultipleEntity data, int position) {
        Banner mBanner = helper.getView(R.id.home_banner);
        List<String> list = new ArrayList<>();
        // The unchecked cast requires data.content to be a List of ImgEntity; any other element
        // type throws ClassCastException when the loop reads it.
        List<ImgEntity> bannerEntities = (List<ImgEntity>) data.content;
        for (ImgEntity entity : bannerEntities) {
            list.add(Utils.getImgUrl(entity.titleImg));
        }
        mBanner.setImages(list)
                .setImageLoader(new ImageLoader())
                .setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(int position) {
                        // This position is the banner page index and shadows the adapter position.
                        // Because the URL list was built in the same order, page 2 maps to element
                        // 2 of data.content.
                        ImgEntity entity = ((List<ImgEntity>) data.content).get(position);
                        Intent intent = new Intent(mContext, VideoContentActivity.class);
                        intent.putExtra("id", entity.contentId);
                        mContext.startActivity(intent);
                    }
                })
                .start();
        mBanner.setBannerAnimation(DefaultTransformer.class);

    }

}
