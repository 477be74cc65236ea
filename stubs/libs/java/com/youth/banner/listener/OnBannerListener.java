package com.youth.banner.listener;

/**
 * Stand-in for youth Banner 1.4's click listener (the library is not served here).
 */
public interface OnBannerListener {
    void OnBannerClick(int position);
}
