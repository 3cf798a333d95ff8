/*
 * Shows a web page inside the app, taking its address from the starting Intent's "data" extra.
 * initViewObservable configures the WebView and then wires page-load progress to the pbLoading bar
 * and page titles to the toolbar. It routes both the hardware back key and the toolbar back button
 * through the WebView's history before closing the screen. Only after all of this does it load the
 * URL. The layout comes from initContentView and the binding variable from initVariableId, and the
 * ViewModel adds no behaviour of its own.
 */
package com.obnoria.luocheng.module.web.v;

import android.graphics.Bitmap;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.obnoria.luocheng.BR;
import com.obnoria.luocheng.R;
import com.obnoria.luocheng.databinding.ActivityWebPageBinding;
import com.obnoria.luocheng.module.web.vm.WebPageViewModel;

import me.goldze.mvvmhabit.base.BaseActivity;

public class WebPageActivity extends BaseActivity<ActivityWebPageBinding,WebPageViewModel> {

    @Override
    public int initContentView() {
        return R.layout.activity_web_page;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public WebPageViewModel initViewModel() {
        return new WebPageViewModel(this);
    }

    @Override
    public void initViewObservable() {
        WebSettings webSettings = binding.webView.getSettings();
        //设置支持js
        webSettings.setJavaScriptEnabled(true);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        //设置默认的字符编码
        webSettings.setDefaultTextEncodingName("utf-8");
        // Pinch zoom stays available while the on-screen zoom buttons are hidden by
        // setDisplayZoomControls(false).
        webSettings.setBuiltInZoomControls(true);
        // Wide viewport plus overview mode makes pages honour their viewport meta width, while
        // pages without one open zoomed out to fit the screen width.
        webSettings.setUseWideViewPort(true);
        webSettings.setDisplayZoomControls(false);
        //支持手动缩放
        webSettings.setSupportZoom(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setLoadWithOverviewMode(true);
        binding.webView.getSettings().setDomStorageEnabled(true);

        webSettings.setAllowFileAccess(true);
        webSettings.setLoadsImagesAutomatically(true);
        binding.webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_INSET);

        binding.webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                binding.pbLoading.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // The bar is shown again by the next onPageStarted, so each navigation inside the
                // page shows and hides it once.
                binding.pbLoading.setVisibility(View.GONE);
            }

        });
        binding.webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Html.fromHtml decodes markup and entities in the title, so "A &amp; B" is shown
                // as "A & B".
                binding.toolbarView.setTitle(Html.fromHtml(title).toString());
                // A title starting with '#' overrides the decoded one with the raw title minus
                // every '#', not only the first, so "#News#1" becomes "News1".
                if (title.startsWith("#")){
                    binding.toolbarView.setTitle(title.replace("#",""));
                }
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // newProgress runs from 0 to 100 and is written straight into the bar.
                binding.pbLoading.setProgress(newProgress);
            }

        });
        binding.webView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                //在WebView中监听按键
                if(event.getAction() == KeyEvent.ACTION_DOWN){
                    if(keyCode == KeyEvent.KEYCODE_BACK && binding.webView.canGoBack()){    //表示按返回键
                        //后退
                        binding.webView.goBack();
                        // Consuming the press stops the activity's own back handling from also
                        // closing the screen.
                        return true;    //已处理
                    }else if (keyCode == KeyEvent.KEYCODE_BACK) {
                        // With no page history left, back closes the screen.
                        finish();
                    }
                }
                return false;
            }
        });
        binding.toolbarView.setOnBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toolbar back mirrors the hardware back key by stepping through history first and
                // closing only when none is left.
                if (binding.webView.canGoBack()){
                    binding.webView.goBack();
                }else {
                    finish();
                }
            }
        });
        binding.toolbarView.setOnCloseClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Close exits at once, whatever the history depth.
                finish();
            }
        });
        // Clients are attached before this load, so the first page's start, progress and title
        // events already reach the bar and toolbar.
        String url = getIntent().getStringExtra("data");
        binding.webView.loadUrl(url);
    }
}
