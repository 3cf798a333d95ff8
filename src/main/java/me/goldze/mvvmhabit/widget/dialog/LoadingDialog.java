/*
 * Shows a modal loading dialog whose message can replace the layout's default text. builder must
 * be called before show, since it sets the content view and finds the text view.
 */
package me.goldze.mvvmhabit.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import me.goldze.mvvmhabit.R;

/**
 * Desc   加载对话框
 */

public class LoadingDialog extends Dialog {

    TextView loading_text;
    private Context context;

    public LoadingDialog(Context context) {
        super(context, R.style.Alert_Dialog_Style);
        this.context = context;
    }

    public LoadingDialog builder(String loadingText) {
        // 得到加载view
        View v = View.inflate(context, R.layout.loading_dialog, null);
        setContentView(v);
        loading_text = v.findViewById(R.id.loading_text);
        // 有传入文字时替换默认加载文字
        if (!TextUtils.isEmpty(loadingText)) {
            loading_text.setText(loadingText);
        }
        setCanceledOnTouchOutside(false);// 点击外部不可取消
        return this;
    }

}
