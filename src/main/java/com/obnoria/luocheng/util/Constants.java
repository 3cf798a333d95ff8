package com.obnoria.luocheng.util;

public class Constants {
    /** SPUtils key of the login token (BaseSubscriber uses the same literal). */
    public static final String sAccessToken = "access_token";
    /** SPUtils key of the logged-in user's id. */
    public static final String sUserId = "user_id";
    /** Hawk key of the search history (List<String>). */
    public static final String sSearchHistory = "search_history";
    /** Channel name passed with the last "switch.tab" broadcast; null until then. */
    public static String sSwitchName;
}
