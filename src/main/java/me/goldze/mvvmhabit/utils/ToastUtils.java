/*
 * Shows short toasts through the application context that Utils.init stored.
 */
package me.goldze.mvvmhabit.utils;

import android.widget.Toast;

public class ToastUtils {

    public static void showShort(String msg) {
        Toast.makeText(Utils.getContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
