package me.goldze.mvvmhabit.utils;

public class StringUtils {

    /**
     * @return true for null or ""
     */
    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }
}
