/* Stand-in for Youth Banner 1.4's click listener (not served): the clicked page's index. */
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
