/*
 * Shows a full-width input sheet at the bottom of the screen, where the user types a comment on
 * the item given by contentId and posts it. Tapping tv_send and pressing the keyboard's send key
 * take the same path: the trimmed text must be non-empty, and then addVideoComment posts the text
 * and contentId through ApiService.commentRecord. On success it shows a toast, broadcasts
 * "action.add.comment" through mContext and dismisses itself. Error toasts come from
 * BaseSubscriber, since this dialog's own error callbacks are empty.
 */
package com.obnoria.luocheng.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.obnoria.luocheng.R;
import com.obnoria.luocheng.net.ApiService;
import com.obnoria.luocheng.net.RetrofitClient;

import java.util.HashMap;
import java.util.Map;

import me.goldze.mvvmhabit.http.BaseSubscriber;
import me.goldze.mvvmhabit.http.ExceptionHandle;
import me.goldze.mvvmhabit.utils.RxUtils;
import me.goldze.mvvmhabit.utils.StringUtils;
import me.goldze.mvvmhabit.utils.ToastUtils;

/**
 * 发表评论的弹窗
 */
public class PublishCommentDialog extends Dialog implements View.OnClickListener, TextView.OnEditorActionListener {

    /**
     * Used for the lifecycle binding, for the subscriber's loading dialog and for the success
     * broadcast.
     */
    private Context mContext;
    private EditText et_comment;
    private TextView tv_send;
    /**
     * Sent as the request's contentId field.
     */
    String contentId;

    public PublishCommentDialog(Context context, String contentId) {
        super(context, R.style.BottomInputDialog);
        mContext = context;
        this.contentId = contentId;

        // The views are built in the constructor, so the fields are ready before the dialog is
        // shown.
        init(context);
    }

    private void init(Context context) {
        setCanceledOnTouchOutside(true);
        View view = View.inflate(context, R.layout.widget_publish_comment_dialog, null);
        setContentView(view);
        // setContentView must run first, because it attaches the view to the window's content
        // frame and gives it margin-capable layout params; before that, getLayoutParams has
        // nothing to return.
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        // Makes the sheet as wide as the screen, for example 1080 px on a screen 1080 px wide.
        lp.width = context.getResources().getDisplayMetrics().widthPixels;
        view.setLayoutParams(lp);
        setCanceledOnTouchOutside(true);

        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.BottomDialog_Animation);
        // A transparent window background leaves only the inflated layout's own background
        // visible.
        window.setBackgroundDrawableResource(android.R.color.transparent);

        // setEvent uses et_comment and tv_send, so these lookups must come before it.
        init(view);
        setEvent();
    }

    private void init(View view) {
        et_comment = view.findViewById(R.id.et_comment);
        tv_send = view.findViewById(R.id.tv_send);
    }

    private void setEvent() {
        et_comment.requestFocus();
        tv_send.setOnClickListener(this);
        this.setOnKeyListener(new OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Acts only on events with no key repeat; returning false still lets the dialog's
                // default back handling run.
                if (keyCode == KeyEvent.KEYCODE_BACK
                        && event.getRepeatCount() == 0) {
                    PublishCommentDialog.this.cancel();
                }
                return false;
            }
        });

        // Gives the keyboard a send key, whose action reaches onEditorAction below.
        et_comment.setImeOptions(EditorInfo.IME_ACTION_SEND);
        et_comment.setOnEditorActionListener(this);
    }

    @Override
    public void onClick(View v) {
        // Input made only of whitespace is rejected with a prompt toast.
        if (StringUtils.isEmpty(et_comment.getText().toString().trim())) {
            ToastUtils.showShort("请输入评论内容");
        } else {
            addVideoComment();
        }
    }

    /**
     * 评论
     */
    private void addVideoComment() {
        Map<String, Object> params = new HashMap<>();
        // The untrimmed text is sent; trimming is used only for the emptiness check.
        params.put("comment", et_comment.getText().toString());
        params.put("contentId", contentId);

        // Builds the JSON body from the map, ties the request to mContext's lifecycle and applies
        // the shared scheduler setup; the one-argument BaseSubscriber shows a loading dialog while
        // the request runs.
        RetrofitClient.getInstance().create(ApiService.class)
                .commentRecord(RetrofitClient.getInstance().getRequestBody(params))
                .compose(RxUtils.bindToLifecycle(mContext))
                .compose(RxUtils.schedulersTransformer())
                .subscribe(new BaseSubscriber<Object>(mContext) {
                    // Left empty because BaseSubscriber.onError(Throwable) has already shown a
                    // generic toast before calling this.
                    @Override
                    public void onError(ExceptionHandle.ResponseThrowable ex) {

                    }

                    // Left empty because BaseSubscriber.onNext has already shown the server's
                    // message before calling this.
                    @Override
                    public void onError(String resultCode, String error) {

                    }

                    @Override
                    public void onResult(Object result) {
                        ToastUtils.showShort("评论成功，请等待审核!");
                        mContext.sendBroadcast(new Intent("action.add.comment"));
                        dismiss();
                    }
                });
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Stays false for empty input or for other actions, so the framework's default handling of
        // the action still runs.
        boolean handled = false;
        if (actionId == EditorInfo.IME_ACTION_SEND) {
            if (StringUtils.isEmpty(et_comment.getText().toString().trim())) {
                ToastUtils.showShort("请输入评论内容");
            } else {
                addVideoComment();
                handled = true;
            }
        }

        return handled;
    }
}
