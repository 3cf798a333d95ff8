package me.goldze.mvvmhabit.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import me.goldze.mvvmhabit.widget.dialog.LoadingDialog;

/**
 * Base of every view model. The context is the hosting Activity (a fragment passes getActivity()).
 */
public class BaseViewModel {
    protected Context context;
    private LoadingDialog dialog;

    public BaseViewModel(Context context) {
        this.context = context;
    }

    /**
     * Called by BaseActivity/BaseFragment after the view's observers are registered.
     */
    public void onCreate() {
    }

    /**
     * Called when the hosting screen is destroyed.
     */
    public void onDestroy() {
    }

    public void startActivity(Class<?> clz) {
        context.startActivity(new Intent(context, clz));
    }

    public void finishActivity() {
        ((Activity) context).finish();
    }

    /**
     * Shows the loading dialog, created on first use.
     */
    public void showDialog() {
        if (dialog == null) {
            dialog = new LoadingDialog(context).builder("请稍后...");
        }
        dialog.show();
    }

    public void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
