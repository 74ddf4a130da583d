package app.imageloader;

import android.widget.ImageView;

/**
 * Image source.
 * 图片来源
 */
public class ImageSource {
    /**
     * {@link ImageRequest} 时
     * 加载本地的图片位置，即R.drawable.xxx、R.mipmap.xxx等
     * 默认值为0
     */
    public int resId = 0;

    /**
     * {@link ImageRequest} 时
     * 加载图片地址，包括网络图片地址和本地图片地址
     * 默认为空字符串 ""
     */
    public String url = "";

    /**
     * {@link ImageRequest} 时
     * 使用ImageView接收加载结果
     */
    public ImageView view;

    /**
     * {@link ImageRequest} 时
     * 未设置ImageView时，使用Target接收加载结果
     */
    public com.bumptech.glide.request.target.Target target;
}
