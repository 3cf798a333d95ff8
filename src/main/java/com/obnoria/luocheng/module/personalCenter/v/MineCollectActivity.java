/*
 * Hosts the user's collections as three tabbed pages: news, video and photo sets. Each page is its
 * own fragment, shown through a ViewPager that is bound to a TabLayout. The titles and fragments
 * are kept in two parallel lists, and PageFragmentAdapter pairs them by index.
 */
package com.obnoria.luocheng.module.personalCenter.v;

import android.support.design.widget.TabLayout;
import android.view.ViewGroup;

import com.obnoria.luocheng.BR;
import com.obnoria.luocheng.R;
import com.obnoria.luocheng.databinding.ActivityMineCollectBinding;
import com.obnoria.luocheng.module.personalCenter.adapter.PageFragmentAdapter;
import com.obnoria.luocheng.module.personalCenter.fragment.NewsCollectFragment;
import com.obnoria.luocheng.module.personalCenter.fragment.PhotosCollectFragment;
import com.obnoria.luocheng.module.personalCenter.fragment.VideoCollectFragment;
import com.obnoria.luocheng.module.personalCenter.vm.MineCollectViewModel;

import java.util.ArrayList;
import java.util.List;

import me.goldze.mvvmhabit.base.BaseActivity;
import me.goldze.mvvmhabit.base.BaseFragment;
import me.goldze.mvvmhabit.utils.ScreenUtil;

public class MineCollectActivity extends BaseActivity<ActivityMineCollectBinding, MineCollectViewModel> {


    /**
     * Index i here pairs with titles.get(i), so both lists must be added to in the same order.
     */
    private List<BaseFragment> mFragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();

    @Override
    public int initContentView() {
        return R.layout.activity_mine_collect;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public MineCollectViewModel initViewModel() {
        return new MineCollectViewModel(this);
    }

    @Override
    public void initViewObservable() {
        // The three titles match, in order, the news, video and photo fragments added below.
        titles.add("新闻");
        titles.add("视频");
        titles.add("组图");
        mFragments.add(new NewsCollectFragment());
        mFragments.add(new VideoCollectFragment());
        mFragments.add(new PhotosCollectFragment());
        binding.vpContent.setAdapter(new PageFragmentAdapter(getSupportFragmentManager(), mFragments, titles));
        // Sets the limit to the page count, here 3, so every collection page stays alive while the
        // user swipes between tabs.
        binding.vpContent.setOffscreenPageLimit(mFragments.size());
        binding.tabCollect.setTabPaddingLeftAndRight(ScreenUtil.dip2px(40), ScreenUtil.dip2px(40));
        binding.tabCollect.setTabGravity(TabLayout.GRAVITY_CENTER);
        // Posted so it runs after layout, when the tab strip has a measured width; run straight
        // away, that width would still be 0.
        binding.tabCollect.post(new Runnable() {
            @Override
            public void run() {
                //拿到tabLayout的mTabStrip
                ViewGroup mTabStrip = (ViewGroup) binding.tabCollect.getChildAt(0);
                mTabStrip.setMinimumWidth(mTabStrip.getMeasuredWidth());
            }
        });
        // Called last, after the adapter is set, so the tabs take their labels from the adapter's
        // titles.
        binding.tabCollect.setupWithViewPager(binding.vpContent);
    }
}
