/*
 * Builds the image carousel row for the consult list from a ConsultMultipleEntity whose content is
 * a list of ImgEntity. convert turns each titleImg into a URL with Utils.getImgUrl, keeping list
 * order, and starts the Banner with the app's ImageLoader. Tapping a page opens
 * VideoContentActivity with that entry's contentId.
 */
package com.obnoria.luocheng.module.main.provider;

import android.content.Intent;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chaychan.adapter.BaseItemProvider;
import com.obnoria.luocheng.R;
import com.obnoria.luocheng.entity.ImgEntity;
import com.obnoria.luocheng.loader.ImageLoader;
import com.obnoria.luocheng.module.content.v.VideoContentActivity;
import com.obnoria.luocheng.module.main.entity.ConsultMultipleEntity;
import com.obnoria.luocheng.util.Utils;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.transformer.DefaultTransformer;

import java.util.ArrayList;
import java.util.List;

public class ConsultBannerItemProvider extends BaseItemProvider<ConsultMultipleEntity, BaseViewHolder> {
    @Override
    public int viewType() {
        return ConsultMultipleEntity.BANNER;
    }

    @Override
    public int layout() {
        // Shares layout_bannar and its home_banner view with the home carousel, so changes to that
        // layout affect both lists.
        return R.layout.layout_bannar;
    }

    @Override
    public void convert(BaseViewHolder helper, ConsultMultipleEntity data, int position) {
        Banner mBanner = helper.getView(R.id.home_banner);
        List<String> list = new ArrayList<>();
        // data.content must be a List of ImgEntity; a different element type throws
        // ClassCastException in the loop.
        List<ImgEntity> bannerEntities = (List<ImgEntity>) data.content;
        for (ImgEntity entity : bannerEntities) {
            list.add(Utils.getImgUrl(entity.titleImg));
        }
        mBanner.setImages(list)
                .setImageLoader(new ImageLoader())
                .setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(int position) {
                        // The click index is the banner page, not the adapter position. Because
                        // pages follow list order, page 0 opens the first ImgEntity's content.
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
