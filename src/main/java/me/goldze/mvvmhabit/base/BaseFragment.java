package me.goldze.mvvmhabit.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.trello.rxlifecycle.components.support.RxFragment;

/**
 * Binds the layout and view model like BaseActivity, and calls onFragmentFirstVisible once per
 * created view, when the fragment is first visible (pager page selected, or shown/added outside
 * a pager).
 */
public abstract class BaseFragment<V extends ViewDataBinding, VM extends BaseViewModel> extends RxFragment {
    protected V binding;
    protected VM viewModel;
    private BroadcastReceiver receiver;
    private OnReceiverCallbackListener receiverListener;
    private boolean viewCreated;
    private boolean firstVisibleDone;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, initContentView(), container, false);
        viewModel = initViewModel();
        binding.setVariable(initVariableId(), viewModel);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViewObservable();
        if (viewModel != null) {
            viewModel.onCreate();
        }
        viewCreated = true;
        dispatchFirstVisible();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // In a FragmentPagerAdapter this may arrive before the view exists; onViewCreated then
        // picks it up through getUserVisibleHint().
        if (isVisibleToUser) {
            dispatchFirstVisible();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            dispatchFirstVisible();
        }
    }

    private void dispatchFirstVisible() {
        if (viewCreated && !firstVisibleDone && getUserVisibleHint() && !isHidden()) {
            firstVisibleDone = true;
            onFragmentFirstVisible();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (receiver != null) {
            getActivity().unregisterReceiver(receiver);
            receiver = null;
        }
        // A re-created view (pager re-attach) has a new view model and loads again.
        viewCreated = false;
        firstVisibleDone = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (viewModel != null) {
            viewModel.onDestroy();
        }
    }

    public abstract int initContentView();

    public abstract int initVariableId();

    public abstract VM initViewModel();

    public void initViewObservable() {
    }

    /**
     * Lazy-load hook: runs once the view exists and the fragment is first visible.
     */
    protected void onFragmentFirstVisible() {
    }

    /**
     * @return true when the fragment consumed the back press
     */
    public boolean onBackPressed() {
        return false;
    }

    public void startActivity(Class<?> clz) {
        startActivity(new Intent(getActivity(), clz));
    }

    /**
     * Listens (globally) for the action until the view is destroyed.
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
        getActivity().registerReceiver(receiver, new IntentFilter(action));
    }

    public void setReceiverListener(OnReceiverCallbackListener listener) {
        receiverListener = listener;
    }

    public interface OnReceiverCallbackListener {
        void receiverUpdate(Intent intent);
    }
}
