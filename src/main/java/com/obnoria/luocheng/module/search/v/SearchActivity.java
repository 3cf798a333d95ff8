/*
 * Search entry screen: it shows the saved search keywords as tappable chips and starts a search
 * from the text field, the keyboard's search key or a chip. Every search goes through doSearch.
 * doSearch moves the keyword to the front of the history list stored in Hawk under
 * Constants.sSearchHistory, then opens SearchResultActivity with the keyword as the "name" extra.
 * The chips are rebuilt from storage in onResume, so a keyword searched here shows first when the
 * user comes back from the results screen.
 */
package com.obnoria.luocheng.module.search.v;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.obnoria.luocheng.BR;
import com.obnoria.luocheng.R;
import com.obnoria.luocheng.databinding.ActivitySearchBinding;
import com.obnoria.luocheng.module.search.vm.SearchViewModel;
import com.obnoria.luocheng.util.Constants;
import com.obnoria.luocheng.util.ViewUtils;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import me.goldze.mvvmhabit.base.BaseActivity;
import me.goldze.mvvmhabit.utils.StringUtils;
import me.goldze.mvvmhabit.utils.ToastUtils;
import me.goldze.mvvmhabit.widget.dialog.TipDialog;

/**
 * 搜索
 */
public class SearchActivity extends BaseActivity<ActivitySearchBinding, SearchViewModel> implements View.OnClickListener, TextView.OnEditorActionListener {
    /**
     * Keywords looked up by position when a view with id btn_hot is clicked; the clicked view's
     * Integer tag is the index.
     */
    private List<String> mMsgKeyList;


    public SearchActivity() {
        mMsgKeyList = new ArrayList<>();
    }


    @Override
    public int initContentView() {
        return R.layout.activity_search;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public SearchViewModel initViewModel() {
        return new SearchViewModel(this);
    }

    @Override
    public void initViewObservable() {
        registerListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        getSearchRecord();
    }


    /**
     * Rebuilds the history chips from storage. An absent or empty list hides the whole history
     * block. Otherwise the old chips are removed and one TextView per stored keyword is added in
     * stored order, so the newest search appears first.
     */
    private void getSearchRecord() {
        List<String> searchList = Hawk.get(Constants.sSearchHistory);
        if (searchList == null || searchList.size() == 0) {
            binding.llHistorySearch.setVisibility(View.GONE);
        } else {
            binding.llHistorySearch.setVisibility(View.VISIBLE);
            binding.flHistory.removeAllViews();
            for (String str : searchList) {
                TextView btn = ViewUtils.createTextView(this, str);
                // All chips share the id btn_history, so onClick tells them apart only by their
                // text.
                btn.setId(R.id.btn_history);
                btn.setOnClickListener(this);
                binding.flHistory.addView(btn);
            }
        }
    }

    private void registerListener() {
        // Focuses the input and turns the keyboard's action key into a search key, which
        // onEditorAction then handles.
        binding.etSearch.requestFocus();
        binding.etSearch.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        binding.etSearch.setOnEditorActionListener(this);
        binding.ivBack.setOnClickListener(this);
        binding.btnSearch.setOnClickListener(this);
        binding.tvClearHistory.setOnClickListener(this);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_search:
                // Blank input only shows a toast; nothing is saved or opened.
                if (StringUtils.isEmpty(binding.etSearch.getText().toString())) {
                    ToastUtils.showShort("请输入内容");
                } else {
                    doSearch(binding.etSearch.getText().toString());
                }
                break;
            case R.id.btn_history:
                String keyword = ((TextView) view).getText().toString();
                doSearch(keyword);
                break;
            case R.id.tv_clear_history:
                new TipDialog(SearchActivity.this).builder()
                        .setMsg("确认删除全部搜索记录？")
                        .setPositiveButton("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Clears the stored history, then redraws so the history block
                                // reflects the emptied store.
                                Hawk.put(Constants.sSearchHistory, null);
                                getSearchRecord();
                            }
                        })
                        .show();
                break;
            case R.id.btn_hot:
                Integer index = (Integer) view.getTag();
                String topSearchItem = mMsgKeyList.get(index);
                doSearch(topSearchItem);
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        boolean isSuccess = false;
        // Returns true only when a search actually ran; other actions and blank input return
        // false, so the event is not consumed.
        if (i == EditorInfo.IME_ACTION_SEARCH) {
            if (StringUtils.isEmpty(binding.etSearch.getText().toString())) {
                ToastUtils.showShort("请输入内容");
            } else {
                doSearch(binding.etSearch.getText().toString());
                isSuccess = true;
            }
        }
        return isSuccess;
    }


    /**
     * Deduplicates and prepends. With stored ["b","a"] and keyword "a", every "a" is removed,
     * leaving ["b"], and a new list ["a","b"] is saved. Each keyword is held once, newest first,
     * and the list has no size limit here.
     */
    private void doSearch(String keyWorld) {

        List<String> searchList = Hawk.get(Constants.sSearchHistory);
        if (searchList == null || searchList.size() == 0) {
            searchList = new ArrayList<>();
            searchList.add(keyWorld);
            Hawk.put(Constants.sSearchHistory, searchList);
        } else {
            // Iterator.remove is used because removing from the list inside a for-each loop would
            // throw ConcurrentModificationException.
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
        Intent intent = new Intent(this, SearchResultActivity.class);
        // SearchResultActivity reads the keyword back from this "name" extra.
        intent.putExtra("name", keyWorld);
        startActivity(intent);
    }
}
