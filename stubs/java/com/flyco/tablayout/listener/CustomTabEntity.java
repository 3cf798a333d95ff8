package com.flyco.tablayout.listener;

/**
 * Replacement for FlycoTabLayout's CustomTabEntity (com.flyco.tablayout, 2.x): one tab's title and
 * icons (an icon of 0 means none).
 */
public interface CustomTabEntity {
    String getTabTitle();

    int getTabSelectedIcon();

    int getTabUnselectedIcon();
}
