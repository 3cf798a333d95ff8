/*
 * Launch screen that, once its views are bound, schedules a single delayed hop to MainActivity and
 * then finishes itself. The Handler is created with the activity on the main thread, so the
 * Runnable runs there. onDestroy drops the Runnable if it is still pending.
 */
package com.obnoria.luocheng.module.main.v;

import android.content.Intent;
import android.os.Handler;

import com.obnoria.luocheng.BR;
import com.obnoria.luocheng.R;
import com.obnoria.luocheng.databinding.ActivitySplashBinding;

import me.goldze.mvvmhabit.base.BaseActivity;
import me.goldze.mvvmhabit.base.BaseViewModel;

/**
 * Launcher: shows the splash layout for a moment, then opens MainActivity and closes itself.
 */
public class SplashActivity extends BaseActivity<ActivitySplashBinding, BaseViewModel> {
    /**
     * Milliseconds (1.5 s) between initViewObservable and opening MainActivity.
     */
    private static final long DELAY = 1500;
    private Handler mHandler = new Handler();
    private Runnable mOpenMain = new Runnable() {
        @Override
        public void run() {
            startActivity(new Intent(SplashActivity.this, MainActivity.class));
            // Finishing takes the splash off the back stack, so pressing back in MainActivity does
            // not return to it.
            finish();
        }
    };

    @Override
    public int initContentView() {
        return R.layout.activity_splash;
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
        mHandler.postDelayed(mOpenMain, DELAY);
    }

    @Override
    protected void onDestroy() {
        // leaving the splash early (back) must not open MainActivity afterwards
        mHandler.removeCallbacks(mOpenMain);
        super.onDestroy();
    }
}
