/*
 * Shows one disclosure record passed in through the intent: its title, creation time and text,
 * plus up to three images loaded with Glide. The record arrives as the Serializable extra
 * "entity", which the disclosure list screen puts there when an item is tapped. No view model is
 * supplied, so the screen reads everything straight from that extra.
 */
package com.obnoria.luocheng.module.personalCenter.v;

import com.bumptech.glide.Glide;
import com.obnoria.luocheng.BR;
import com.obnoria.luocheng.R;
import com.obnoria.luocheng.databinding.ActivityDiscloseContentBinding;
import com.obnoria.luocheng.module.personalCenter.entity.DiscloseEntity;
import com.obnoria.luocheng.util.Utils;

import me.goldze.mvvmhabit.base.BaseActivity;
import me.goldze.mvvmhabit.base.BaseViewModel;

public class DiscloseContentActivity extends BaseActivity<ActivityDiscloseContentBinding, BaseViewModel> {

    private DiscloseEntity entity;

    @Override
    public int initContentView() {
        return R.layout.activity_disclose_content;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public BaseViewModel initViewModel() {
        return null;
    }

    @Override
    public void initViewObservable() {
        // The key "entity" must match the one the list screen uses in putExtra; if the extra is
        // missing, the screen stays blank.
        entity = (DiscloseEntity) getIntent().getSerializableExtra("entity");
        if (entity != null) {
            binding.tvTitle.setText(entity.guestbookExt.title);
            binding.tvDate.setText(entity.createTime);
            binding.tvContent.setText(entity.guestbookExt.content);
            // fileSrc is a comma-separated list of image paths, and its piece count picks how many
            // image views get filled. For example, "a,b" gives 2 and fills ivImg1 and ivImg2.
            int size = entity.guestbookExt.fileSrc.split(",").length;
            if (size == 1) {
                Glide.with(this).load(Utils.getImgUrl(entity.guestbookExt.fileSrc)).into(binding.ivImg1);
            } else if (size == 2) {
                Glide.with(this).load(Utils.getImgUrl(entity.guestbookExt.fileSrc.split(",")[0])).into(binding.ivImg1);
                Glide.with(this).load(Utils.getImgUrl(entity.guestbookExt.fileSrc.split(",")[1])).into(binding.ivImg2);
            } else {
                Glide.with(this).load(Utils.getImgUrl(entity.guestbookExt.fileSrc.split(",")[0])).into(binding.ivImg1);
                Glide.with(this).load(Utils.getImgUrl(entity.guestbookExt.fileSrc.split(",")[1])).into(binding.ivImg2);
                Glide.with(this).load(Utils.getImgUrl(entity.guestbookExt.fileSrc.split(",")[2])).into(binding.ivImg3);
            }
        }
    }
}
