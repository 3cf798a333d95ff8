/*
 * Shows an HTML string, passed in the "data" argument, inside a WebView. No view model is created.
 */
package com.obnoria.luocheng.module.content.fragment;

import android.view.View;
import android.webkit.WebSettings;

import com.obnoria.luocheng.BR;
import com.obnoria.luocheng.R;
import com.obnoria.luocheng.databinding.FragmentVideoIntroduceBinding;

import me.goldze.mvvmhabit.base.BaseFragment;
import me.goldze.mvvmhabit.base.BaseViewModel;

public class VideoIntroduceFragment extends BaseFragment<FragmentVideoIntroduceBinding, BaseViewModel> {
    @Override
    public int initContentView() {
        return R.layout.fragment_video_introduce;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public BaseViewModel initViewModel() {
        // Returning null means no view model is created for this fragment.
        return null;
    }

    @Override
    public void initViewObservable() {
        // Holds the HTML markup itself, not a URL.
        String data = getArguments().getString("data");
        WebSettings webSettings = binding.wvContent.getSettings();
        // All settings are applied before the content is loaded, so the page is rendered with
        // them: JavaScript, DOM storage, file access and automatic image loading are turned on.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setDomStorageEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setLoadsImagesAutomatically(true);
        binding.wvContent.setScrollBarStyle(View.SCROLLBARS_INSIDE_INSET);

        // Loaded as plain text in UTF-8, so a '#' or '%' in the HTML is not read as part of a URL.
        binding.wvContent.loadDataWithBaseURL(null, data, "text/html", "utf-8", null);
    }
}
