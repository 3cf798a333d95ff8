package com.youth.banner.listener;

/**
 * Replacement for youth Banner's OnBannerListener (com.youth.banner, 1.4.x): the clicked page's
 * index in the image list.
 */
public interface OnBannerListener {
    void OnBannerClick(int position);
}
