/*
 * Adapts Glide to the banner library's loader: each page's path object is converted with toString
 * and loaded into its ImageView, using the owning PCFragment's activity as the Glide context.
 */
package com.calnelor.zennorio.main.pc;

import android.content.Context;
import android.widget.ImageView;

import com.youth.banner.loader.ImageLoader;

import com.bumptech.glide.Glide;

public class BannerImageLoader extends ImageLoader {

    public final PCFragment pcFragment;

    public BannerImageLoader(PCFragment pcFragment) {
        this.pcFragment = pcFragment;
    }

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        Glide.with(pcFragment.requireActivity()).load(path.toString()).into(imageView);
    }
}
