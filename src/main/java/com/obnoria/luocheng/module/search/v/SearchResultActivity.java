/*
 * Results screen for one keyword, split into four tabs whose fragments all receive the keyword as
 * the "data" argument. initViewObservable wires a ViewPager and a tab strip so that each follows
 * the other. It also registers for the "switch.search.tab" broadcast, whose int "data" extra
 * selects a page. A new search from this screen does not rebuild the fragments. Instead it sends
 * an "action.search.for.key" broadcast carrying the keyword, then moves that keyword to the front
 * of the Hawk history list, the same way SearchActivity does.
 */
package com.obnoria.luocheng.module.search.v;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.obnoria.luocheng.BR;
import com.obnoria.luocheng.R;
import com.obnoria.luocheng.adapter.ViewPageAdapter;
import com.obnoria.luocheng.databinding.ActivitySearchResultBinding;
import com.obnoria.luocheng.entity.TabEntity;
import com.obnoria.luocheng.module.search.fragment.SearchCompositeFragment;
import com.obnoria.luocheng.module.search.fragment.SearchGroupPhotoFragment;
import com.obnoria.luocheng.module.search.fragment.SearchMessageFragment;
import com.obnoria.luocheng.module.search.fragment.SearchVideoFragment;
import com.obnoria.luocheng.util.Constants;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import me.goldze.mvvmhabit.base.BaseActivity;
import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.utils.StringUtils;
import me.goldze.mvvmhabit.utils.ToastUtils;

/**
 * 搜索结果
 */
public class SearchResultActivity extends BaseActivity<ActivitySearchResultBinding, BaseViewModel> implements View.OnClickListener, TextView.OnEditorActionListener, BaseActivity.OnReceiverCallbackListener {

    /**
     * Tab titles. Their order must match the order in which fragments are added to mFragments,
     * since one index selects both a tab and a page.
     */
    private String[] mTitles = {"综合", "视频", "资讯", "组图"};
    private ArrayList<Fragment> mFragments;
    private ArrayList<CustomTabEntity> mTabEntities;
    ViewPageAdapter viewPageAdapter;

    public SearchResultActivity() {
        mFragments = new ArrayList<>();
        mTabEntities = new ArrayList<>();
    }

    @Override
    public int initContentView() {
        return R.layout.activity_search_result;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    /**
     * Returns null, so this screen has no view model of its own.
     */
    @Override
    public BaseViewModel initViewModel() {
        return null;
    }

    @Override
    public void initViewObservable() {
        // receiverUpdate, set as the callback on the next line, handles this action by switching
        // pages.
        registerBroadcastReceiver("switch.search.tab");
        setReceiverListener(this);

        // Keyword passed by SearchActivity as "name"; it also fills the search box so the user can
        // edit it.
        String keyWorld = getIntent().getStringExtra("name");
        binding.etSearch.setText(keyWorld);
        SearchCompositeFragment searchCompositeFragment = new SearchCompositeFragment();
        SearchVideoFragment searchVideoFragment = new SearchVideoFragment();
        SearchMessageFragment searchMessageFragment = new SearchMessageFragment();
        SearchGroupPhotoFragment searchGroupPhotoFragment = new SearchGroupPhotoFragment();
        // One Bundle is shared by all four fragments, and each reads the keyword under "data".
        Bundle bundle = new Bundle();
        bundle.putString("data",keyWorld);
        searchCompositeFragment.setArguments(bundle);
        searchVideoFragment.setArguments(bundle);
        searchMessageFragment.setArguments(bundle);
        searchGroupPhotoFragment.setArguments(bundle);
        mFragments.add(searchCompositeFragment);
        mFragments.add(searchVideoFragment);
        mFragments.add(searchMessageFragment);
        mFragments.add(searchGroupPhotoFragment);

        // One tab entry per title, so tab i lines up with page i.
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], 0, 0));
        }
        viewPageAdapter = new ViewPageAdapter(getSupportFragmentManager(), mFragments, mTitles);
        binding.vpContent.setAdapter(viewPageAdapter);
        binding.tabLayout.setTabData(mTabEntities);
        // A limit equal to the page count keeps all four fragments attached while the user swipes,
        // so none is torn down when off screen.
        binding.vpContent.setOffscreenPageLimit(mFragments.size());
        // Swiping pages moves the tab indicator, and the tab listener below moves the pager on a
        // tap, keeping the two in step in both directions.
        binding.vpContent.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                binding.tabLayout.setCurrentTab(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
        binding.tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int i) {
                binding.vpContent.setCurrentItem(i);
            }

            @Override
            public void onTabReselect(int i) {
            }
        });

        binding.ivBack.setOnClickListener(this);
        binding.etSearch.setOnClickListener(this);
        binding.btnSearch.setOnClickListener(this);
        // Same keyboard search action as on the entry screen, handled by onEditorAction.
        binding.etSearch.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        binding.etSearch.setOnEditorActionListener(this);
    }


    @Override
    public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        boolean isSuccess = false;
        // Returns true only when a search ran, so other actions and blank input are not consumed.
        if (i == EditorInfo.IME_ACTION_SEARCH) {
            if (StringUtils.isEmpty(binding.etSearch.getText().toString())) {
                ToastUtils.showShort("请输入内容");
            } else {
                isSuccess = true;
                // Broadcasts the new keyword under "data" instead of reopening the screen; the
                // tabs' fragments stay as they are.
                Intent intent=new Intent("action.search.for.key");
                intent.putExtra("data",binding.etSearch.getText().toString());
                sendBroadcast(intent);
                // Records the keyword in history after broadcasting; unlike
                // SearchActivity.doSearch, no screen is started.
                doSearch(binding.etSearch.getText().toString());
            }
        }
        return isSuccess;
    }

    @Override
    public void onClick(View view) {
        // btn_search searches and iv_back closes the screen; a tap on the text field only lets the
        // user type.
        if (view.getId() == R.id.btn_search) {
            if (StringUtils.isEmpty(binding.etSearch.getText().toString())) {
                ToastUtils.showShort("请输入内容");
            } else {
                Intent intent=new Intent("action.search.for.key");
                intent.putExtra("data",binding.etSearch.getText().toString());
                sendBroadcast(intent);
                doSearch(binding.etSearch.getText().toString());
            }
        } else if (view.getId() == R.id.iv_back) {
            finish();
        }
    }

    @Override
    public void receiverUpdate(Intent intent) {
        if ("switch.search.tab".equals(intent.getAction())) {
           // A missing extra yields -1, which is ignored; any other value goes straight to the
           // pager.
           int index= intent.getIntExtra("data",-1);
            if (index != -1) {
                binding.vpContent.setCurrentItem(index);
            }
        }
    }

    /**
     * Same history update as SearchActivity.doSearch: every copy of the keyword is removed and a
     * new list is saved with it first. For example, ["a","b"] plus "b" becomes ["b","a"].
     * SearchActivity redraws its chips from this list when it resumes.
     */
    private void doSearch(String keyWorld) {
        List<String> searchList = Hawk.get(Constants.sSearchHistory);
        if (searchList == null || searchList.size() == 0) {
            searchList = new ArrayList<>();
            searchList.add(keyWorld);
            Hawk.put(Constants.sSearchHistory, searchList);
        } else {
            for (Iterator<String> iterator = searchList.iterator(); iterator.hasNext(); ) {
                String str = iterator.next();
                if (str.equals(keyWorld)) {
                    iterator.remove();
                }
            }
            List<String> temp = new ArrayList<>();
            temp.add(keyWorld);
            temp.addAll(searchList);
            Hawk.put(Constants.sSearchHistory, temp);
        }
    }
}
