/*
 * Hosts the app's five bottom tabs and turns "switch.tab" broadcasts into tab changes, sending
 * follow-up broadcasts so the video and channel screens can react. Tab index 2 is the video tab:
 * receiverUpdate sends "switch.video" for it, and onTabSelected sends "action.video.pause" when
 * any other tab is chosen. The name carried with a switch request is kept in
 * Constants.sSwitchName. A back press is always consumed, and only a second press within two
 * seconds finishes all activities.
 */
package com.obnoria.luocheng.module.main.v;

import android.content.Intent;
import android.view.KeyEvent;
import android.widget.Toast;

import com.obnoria.luocheng.BR;
import com.obnoria.luocheng.R;
import com.obnoria.luocheng.databinding.ActivityMainBinding;
import com.obnoria.luocheng.module.main.fragment.ConsultFragment;
import com.obnoria.luocheng.module.main.fragment.HomeFragment;
import com.obnoria.luocheng.module.main.fragment.MineFragment;
import com.obnoria.luocheng.module.main.fragment.ServiceFragment;
import com.obnoria.luocheng.module.main.fragment.VideoFragment;
import com.obnoria.luocheng.util.Constants;
import com.obnoria.luocheng.widget.MainNavigateTabBar;

import me.goldze.mvvmhabit.base.BaseActivity;
import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.utils.ActivityManager;

public class MainActivity extends BaseActivity<ActivityMainBinding, BaseViewModel>
        implements BaseActivity.OnReceiverCallbackListener, MainNavigateTabBar.OnTabSelectedListener {

    private static final String TAG_PAGE_HOME = "首页";
    private static final String TAG_PAGE_CONSULT = "资讯";
    private static final String TAG_PAGE_VIDEO = "视频";
    private static final String TAG_PAGE_SERVICE = "服务";
    private static final String TAG_PAGE_MINE = "我的";

    @Override
    public int initContentView() {
        return R.layout.activity_main;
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
        // The video tab is added third, matching the index 2 checked in receiverUpdate and
        // onTabSelected; if indices follow the order of addition, reordering these calls breaks
        // that match.
        binding.mainTabBar.addTab(HomeFragment.class, new MainNavigateTabBar.TabParam(R.mipmap.foot_home_gray, R.mipmap.foot_home_cyan, TAG_PAGE_HOME));
        binding.mainTabBar.addTab(ConsultFragment.class, new MainNavigateTabBar.TabParam(R.mipmap.foot_new_gray, R.mipmap.foot_new_cyan, TAG_PAGE_CONSULT));
        binding.mainTabBar.addTab(VideoFragment.class, new MainNavigateTabBar.TabParam(R.mipmap.foot_video_gray, R.mipmap.foot_video_cyan, TAG_PAGE_VIDEO));
        binding.mainTabBar.addTab(ServiceFragment.class, new MainNavigateTabBar.TabParam(R.mipmap.foot_service_gray, R.mipmap.foot_service_cyan, TAG_PAGE_SERVICE));
        binding.mainTabBar.addTab(MineFragment.class, new MainNavigateTabBar.TabParam(R.mipmap.foot_my_gray, R.mipmap.foot_my_cyan, TAG_PAGE_MINE));
        //添加Tab切换监听事件
        binding.mainTabBar.setTabSelectListener(this);

        // Broadcasts with this action arrive in receiverUpdate once the listener below is set.
        registerBroadcastReceiver("switch.tab");
        setReceiverListener(this);
    }

    @Override
    public void receiverUpdate(Intent intent) {
        if ("switch.tab".equals(intent.getAction())) {
            // -1 is the default when there is no "data" extra, and such a request is ignored.
            int index = intent.getIntExtra("data", -1);
            if (index != -1) {
                // The video tab only needs "switch.video"; any other index forwards the "name"
                // extra under "data" in a "switch.channel" broadcast.
                if (index == 2) {
                    sendBroadcast("switch.video");
                }else{
                    Intent intent1 = new Intent("switch.channel");
                    intent1.putExtra("data",intent.getStringExtra("name"));
                    sendBroadcast(intent1);
                }
                // The name is stored for every index, including the video tab, before the selected
                // tab changes.
                Constants.sSwitchName = intent.getStringExtra("name");
                binding.mainTabBar.setCurrentSelectedTab(index);
            }
        }
    }

    //tab切换监听
    @Override
    public void onTabSelected(MainNavigateTabBar.ViewHolder holder) {
        // Choosing any tab except index 2 asks for a pause through the "action.video.pause"
        // broadcast; selecting index 2 sends nothing.
        if (holder.tabIndex != 2) {
            sendBroadcast("action.video.pause");
        }
    }

    /**
     * Time of the last back press that showed the exit hint; starting at zero makes the first
     * press always show it.
     */
    private long exitTime = 0;

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        boolean isConsume;
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            // Only the first down event counts as a press, so key repeats and the matching up
            // event are consumed without counting.
            if (event.getAction() == KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0) {
                exitApp();
            }
            isConsume = true;
        } else {
            isConsume = super.dispatchKeyEvent(event);
        }
        return isConsume;
    }

    /**
     * 退出程序
     */
    private void exitApp() {
        // Example: presses at 10,000 ms and 11,500 ms are 1,500 ms apart, so the second one
        // finishes all activities; a gap over 2,000 ms shows the hint again and restarts the
        // window.
        if ((System.currentTimeMillis() - exitTime) > 2000) {
            Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
            exitTime = System.currentTimeMillis();
        } else {
            ActivityManager.getActivityManager().finishAllActivity();
        }
    }
}
