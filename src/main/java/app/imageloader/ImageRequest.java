package app.imageloader;

import android.widget.ImageView;

import com.calnelor.zennorio.util.imageloader.PicSizeType;

/**
 * Image request.
 * 图片请求
 */
public class ImageRequest extends ImageSource {

    /**
     * url为空时，不为空则代替resId加载的地址。
     */
    public String fallbackUrl = "";

    /**
     * 为true时，网络图片统一按Bitmap加载，不区分gif。
     */
    public boolean preferLocal = false;

    /**
     * {@link ImageRequest} 时
     * 加载时的占位图片资源，大于0时生效。即：
     * R.drawable.xxx、R.mipmap.xxx、R.color.xxx等
     *
     * 默认值为0。
     */
    public int placeholderRes;

    /**
     * {@link ImageRequest} 时
     * 加载尺寸，[宽, 高]，只有一个值时宽高相同。
     */
    public int[] size;

    /**
     * {@link ImageRequest} 时(Glide Only)
     * 附加的请求配置。
     */
    public com.bumptech.glide.request.BaseRequestOptions options;

    /**
     * {@link ImageRequest} 时
     * 加载时图片尺寸类型，与url组合成为不同尺寸的图片。
     */
    public PicSizeType sizeType;

    /**
     * 禁用图片加载时的动画效果
     */
    public boolean dontAnimate;

    private ImageRequest(Builder builder) {
        this.resId = builder.resId;
        this.url = builder.url;
        this.view = builder.view;
        this.size = builder.size;
        this.target = builder.target;

        this.placeholderRes = builder.placeholderRes;
        this.preferLocal = builder.preferLocal;
        this.options = builder.options;
        this.sizeType = builder.sizeType;
        this.dontAnimate = builder.dontAnimate;
        this.fallbackUrl = builder.fallbackUrl;
    }

    /**
     * Builder for {@link ImageRequest}.
     */
    public static class Builder {

        /**
         * 加载本地的图片位置，即R.raw.xxx、R.drawable.xxx、R.mipmap.xxx等
         * 默认值为0
         */
        public int resId = 0;

        /**
         * 图片加载地址，包括网络图片地址和本地图片地址
         * 默认为空字符串
         */
        public String url = "";

        public String fallbackUrl = "";

        /**
         * 使用ImageView接收加载结果
         */
        public ImageView view;

        /**
         * 加载时的占位图片资源，默认值为0
         */
        public int placeholderRes;

        /**
         * 使用Target接收加载结果
         */
        public com.bumptech.glide.request.target.Target target;

        /**
         * 加载尺寸，[宽, 高]
         */
        public int[] size;

        public boolean preferLocal = false;

        /**
         * (Glide Only) 附加的请求配置。
         */
        public com.bumptech.glide.request.BaseRequestOptions options;

        /**
         * 加载时图片尺寸类型，与url组合成为不同尺寸的图片。
         * 是枚举类 {@link PicSizeType}
         */
        public PicSizeType sizeType;

        /**
         * 禁用图片加载时的动画效果
         */
        public boolean dontAnimate;

        /**
         * 从本地加载的时候使用的构造方法
         *
         * @param resId     loaded from local res.
         * @param view      the {@link ImageView}
         */
        public Builder(int resId, ImageView view) {
            this.resId = resId;
            this.view = view;
        }

        /**
         * 从网络加载的时候使用的构造方法
         *
         * @param url      loaded from internet.
         * @param view     the {@link ImageView}
         */
        public Builder(String url, ImageView view) {
            this.url = url;
            this.view = view;
        }

        public Builder(String url, com.bumptech.glide.request.target.Target view) {
            this.url = url;
            this.target = view;
        }

        /**
         * 构造方法
         *
         * @param v the {@link ImageView}
         */
        public Builder(ImageView v) {
            this.view = v;
        }

        /**
         * 构建该Builder
         *
         * @return the {@link ImageRequest}
         */
        public ImageRequest build() {
            return new ImageRequest(this);
        }

    }
}
