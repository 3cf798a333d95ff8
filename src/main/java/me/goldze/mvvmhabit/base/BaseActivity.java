package me.goldze.mvvmhabit.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import me.goldze.mvvmhabit.utils.ActivityManager;

/**
 * Binds the layout, creates the view model and sets it as the layout variable. Being an
 * RxAppCompatActivity lets RxUtils.bindToLifecycle(context) tie requests to the screen.
 */
public abstract class BaseActivity<V extends ViewDataBinding, VM extends BaseViewModel> extends RxAppCompatActivity {
    protected V binding;
    protected VM viewModel;
    private BroadcastReceiver receiver;
    private OnReceiverCallbackListener receiverListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityManager.getActivityManager().pushActivity(this);
        binding = DataBindingUtil.setContentView(this, initContentView());
        // A null view model is allowed; the layout then binds nothing.
        viewModel = initViewModel();
        binding.setVariable(initVariableId(), viewModel);
        // Observers are registered before the view model starts its requests.
        initViewObservable();
        if (viewModel != null) {
            viewModel.onCreate();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (receiver != null) {
            unregisterReceiver(receiver);
            receiver = null;
        }
        if (viewModel != null) {
            viewModel.onDestroy();
        }
        ActivityManager.getActivityManager().popActivity(this);
    }

    /**
     * @return the layout id
     */
    public abstract int initContentView();

    /**
     * @return the BR id of the view model variable
     */
    public abstract int initVariableId();

    /**
     * @return the view model, or null
     */
    public abstract VM initViewModel();

    /**
     * Registers the observers of the view model; runs before viewModel.onCreate().
     */
    public void initViewObservable() {
    }

    public void startActivity(Class<?> clz) {
        startActivity(new Intent(this, clz));
    }

    public void sendBroadcast(String action) {
        sendBroadcast(new Intent(action));
    }

    /**
     * Listens (globally) for the action; received intents go to the listener set by
     * setReceiverListener. The receiver is unregistered in onDestroy.
     */
    public void registerBroadcastReceiver(String action) {
        if (receiver == null) {
            receiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    if (receiverListener != null) {
                        receiverListener.receiverUpdate(intent);
                    }
                }
            };
        }
        registerReceiver(receiver, new IntentFilter(action));
    }

    public void setReceiverListener(OnReceiverCallbackListener listener) {
        receiverListener = listener;
    }

    public interface OnReceiverCallbackListener {
        void receiverUpdate(Intent intent);
    }
}
