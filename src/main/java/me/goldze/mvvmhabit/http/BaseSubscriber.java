/*
 * An RxJava 1 Subscriber base that turns each server response wrapper into callbacks. onStart
 * checks the network and can show a loading dialog. onNext casts each item to BaseResponse. On
 * success it saves any token and passes one payload to onResult; code "4001" clears the token and
 * offers a login prompt; any other code shows the message in a toast and calls onError(code, msg).
 * onError(Throwable) wraps transport failures as ResponseThrowable after dismissing the dialog and
 * showing a generic toast.
 */
package me.goldze.mvvmhabit.http;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import me.goldze.mvvmhabit.utils.ActivityManager;
import me.goldze.mvvmhabit.utils.KLog;
import me.goldze.mvvmhabit.utils.SPUtils;
import me.goldze.mvvmhabit.utils.StringUtils;
import me.goldze.mvvmhabit.utils.ToastUtils;
import me.goldze.mvvmhabit.widget.dialog.LoadingDialog;
import me.goldze.mvvmhabit.widget.dialog.iosdialog.AlertDialog;

import rx.Subscriber;

public abstract class BaseSubscriber<T> extends Subscriber<T> {
    /**
     * Created on first use and reused for later shows.
     */
    private LoadingDialog dialog;
    private boolean isShow = true;
    /**
     * Only the value 1 makes a successful response show its message in a toast.
     */
    private int isShowSuccessMsg = 0;
    private Context context;

    public BaseSubscriber(Context context) {
        this.context = context;
    }

    public BaseSubscriber(Context context, int isShowSuccessMsg) {
        this.context = context;
        this.isShowSuccessMsg = isShowSuccessMsg;
    }

    public BaseSubscriber(Context context, boolean isShowDialog) {
        this.context = context;
        this.isShow = isShowDialog;
    }

    public BaseSubscriber(Context context, boolean isShowDialog, int isShowSuccessMsg) {
        this.context = context;
        this.isShow = isShowDialog;
        this.isShowSuccessMsg = isShowSuccessMsg;
    }

    void showDialog(String text) {
        if (dialog != null) {
            dialog.show();
        } else {
            dialog = new LoadingDialog(context).builder(text);
            dialog.show();
        }
    }

    void showDialog() {
        try {
            // Any exception from building or showing the dialog is printed and swallowed, so the
            // request still goes ahead.
            showDialog("请稍后...");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public void onError(Throwable e) {
        KLog.e(e.getMessage());
        dismissDialog();
        // This generic toast appears for every error, before the subclass handler runs.
        ToastUtils.showShort("网络繁忙，请稍后重试");
        if (e instanceof ExceptionHandle.ResponseThrowable) {
            onError((ExceptionHandle.ResponseThrowable) e);
        } else {
            // Errors that are not already ResponseThrowable are wrapped with code 1000.
            onError(new ExceptionHandle.ResponseThrowable(e, 1000));
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (!NetworkUtil.isNetworkAvailable(context)) {
            Toast.makeText(context, "请检查您的网络连接", Toast.LENGTH_SHORT).show();
            // Here onCompleted only runs dismissDialog and the method carries on, so the loading
            // dialog below still appears when isShow is true.
            onCompleted();
        }
        if (isShow) showDialog();
    }

    @Override
    public void onCompleted() {
        dismissDialog();
    }

    @Override
    public void onNext(Object o) {
        // Every emitted item must be a BaseResponse, or this cast fails.
        BaseResponse<T> model = (BaseResponse<T>) o;
        if (model.isOk()) {
            // The stored token is replaced only when the response carries a non-empty one.
            if (!StringUtils.isEmpty(model.getAccessToken()))
                SPUtils.getInstance().put("access_token", model.getAccessToken());
            if (isShowSuccessMsg == 1) ToastUtils.showShort(model.getMsg());
            // Only one payload reaches onResult, checked in order: filePath, then fileIds, then
            // number, and otherwise data. For example, a response with both filePath and data
            // delivers filePath. The casts are unchecked.
            if (!StringUtils.isEmpty(model.getFilePath())) {
                onResult((T) model.getFilePath());
            } else if (!StringUtils.isEmpty(model.getFileIds())) {
                onResult((T) model.getFileIds());
            } else if (!StringUtils.isEmpty(model.getNumber())) {
                onResult((T) model.getNumber());
            } else {
                onResult(model.getData());
            }
        } else if ("4001".equals(model.getCode())) {
            // The token is cleared before the prompt, whichever button is chosen.
            SPUtils.getInstance().put("access_token", "");
            new AlertDialog(context).builder()
                    .setMsg("会话信息失效，请重新登录")
                    .setNegativeButton("取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    }).setPositiveButton("去登录", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // The login screen is looked up by name, so this package needs no
                        // compile-time reference to it; if the class is missing, the error is only
                        // printed.
                        Class loginClass = Class.forName("com.obnoria.luocheng.module.login.v.LoginActivity");
                        // All tracked activities are finished before the login screen starts.
                        ActivityManager.getActivityManager().finishAllActivity();
                        Intent intent = new Intent(context, loginClass);
                        intent.putExtra("boolean", true);
                        context.startActivity(intent);

                    } catch (ClassNotFoundException e) {
                        e.printStackTrace();
                    }
                }
            }).show();
        } else {
            // The server message is shown before the subclass handler, so handlers need not show
            // it again.
            ToastUtils.showShort(model.getMsg());
            onError(model.getCode(), model.getMsg());
        }
    }

    /**
     * 请求成功
     *
     * @param data 服务器返回的数据
     */
    public abstract void onResult(T data);

    /**
     * 服务器返回数据，但请求未成功
     *
     * @param resultCode 服务器返回的响应码
     * @param msg        服务器返回的错误信息
     */
    public abstract void onError(String resultCode, String msg);

    /**
     * 请求异常
     *
     * @param e 异常信息
     */
    public abstract void onError(ExceptionHandle.ResponseThrowable e);
}
