/*
 * Builds a tip dialog with a title, a message, an optional input field, a close icon and two
 * buttons, set up through chained setters. builder() must run first: it inflates the layout and
 * looks up every view, and each setter writes straight to those fields. By default the close icon
 * and both buttons only dismiss, through onClick. setPositiveButton or setOnSureClickListener
 * replace the sure button's handler, and whichever of the two is called last is the one that
 * stays.
 */
package me.goldze.mvvmhabit.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import me.goldze.mvvmhabit.R;
import me.goldze.mvvmhabit.utils.ToastUtils;

/**
 * Desc   提示对话框
 */

public class TipDialog extends Dialog implements View.OnClickListener {

    TextView tvTitle;
    TextView tvHint;
    Button btnSure;
    Button btnCancel;
    EditText etContent;
    ImageView ivClose;
    RelativeLayout title;
    onSureClickListener onSureClickListener;
    View llOperate;
    private Context context;

    public TipDialog(Context context) {
        super(context, R.style.Alert_Dialog_Style);
        this.context = context;
    }

    public TipDialog builder() {
        // 得到加载view
        View v = View.inflate(context, R.layout.tip_dialog, null);
        setContentView(v);
        // Unlike LoadingDialog, a tap outside dismisses this dialog.
        setCanceledOnTouchOutside(true);// 点击外部可取消
        init(v);
        return this;
    }

    public TipDialog setTitle(String title) {
        tvTitle.setText(title);
        return this;
    }

    public TipDialog setMsg(String msg) {
        tvHint.setText(msg);
        return this;
    }

    public TipDialog setPositiveButton(String msg, final View.OnClickListener listener) {
        btnSure.setText(msg);
        btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the caller's listener runs, so the listener sees
                // it already closing.
                dismiss();
                listener.onClick(v);
            }
        });
        return this;
    }

    public TipDialog setOnSureClickListener(final String hint, final onSureClickListener listener) {
        btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //获取输入内容
                String content = etContent.getText().toString();
                // Empty input only shows the hint toast; the dialog still closes and the listener
                // still gets the empty string.
                if (TextUtils.isEmpty(content)) {
                    ToastUtils.showShort(hint);
                }
                //销毁对话框
                dismiss();
                //处理逻辑
                listener.onSureClick(content);
            }
        });
        return this;
    }

    public TipDialog setTitleLayoutVisibility(int visibility) {
        title.setVisibility(visibility);
        return this;
    }

    public TipDialog setCloseVisibility(int visibility) {
        ivClose.setVisibility(visibility);
        return this;
    }

    /**
     * 输入框 是否显示--visibility
     *
     * @param visibility 参考  @see View
     * @return
     */
    public TipDialog setEditVisibility(int visibility) {
        etContent.setVisibility(visibility);
        return this;
    }

    /**
     * “确定” 按钮 是否显示--visibility
     *
     * @param visibility 参考  @see View
     * @return
     */
    public TipDialog setPositiveButtonVisibility(int visibility) {
        btnSure.setVisibility(visibility);
        return this;
    }

    public TipDialog setCancelButtonVisibility(int visibility) {
        btnCancel.setVisibility(visibility);
        return this;
    }

    public TipDialog setOperateVisibility(int visibility) {
        llOperate.setVisibility(visibility);
        return this;
    }

    private void init(View view) {
        title = view.findViewById(R.id.title);
        ivClose = view.findViewById(R.id.iv_close);
        etContent = view.findViewById(R.id.et_content);
        tvTitle = view.findViewById(R.id.tv_title);
        tvHint = view.findViewById(R.id.tv_hint);
        btnSure = view.findViewById(R.id.btn_sure);
        btnCancel = view.findViewById(R.id.btn_cancel);
        llOperate = view.findViewById(R.id.ll_operate);
        // These default handlers stay on the close icon and the cancel button; the sure button's
        // handler is overwritten by either of the two setters above.
        ivClose.setOnClickListener(this);
        btnSure.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // All three ids lead to dismiss; checking the id lets one listener serve the close icon
        // and both buttons.
        if (v.getId() == R.id.iv_close) {
            dismiss();
        } else if (v.getId() == R.id.btn_sure) {
            dismiss();
        } else if (v.getId() == R.id.btn_cancel) {
            dismiss();
        }
    }

    /**
     * Receives the input field's text when the sure button is pressed after
     * setOnSureClickListener.
     */
    public interface onSureClickListener {
        /**
         * 确定按钮的点击事件
         *
         * @param content 输入框内容
         */
        void onSureClick(String content);
    }

}
