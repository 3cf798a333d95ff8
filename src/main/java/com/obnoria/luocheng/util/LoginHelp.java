package com.obnoria.luocheng.util;

import com.obnoria.luocheng.module.login.entity.LoginEntity;

import me.goldze.mvvmhabit.utils.SPUtils;
import me.goldze.mvvmhabit.utils.StringUtils;

public class LoginHelp {
    private static LoginEntity loginEntity;

    /**
     * Logged in while a token is stored (logout and an expired session blank it).
     */
    public static boolean isLogin() {
        return !StringUtils.isEmpty(SPUtils.getInstance().getString(Constants.sAccessToken));
    }

    public static void setLoginEntity(LoginEntity entity) {
        loginEntity = entity;
    }
}
