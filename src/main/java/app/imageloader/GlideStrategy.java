/*
 * Rewrites an ImageRequest url for a requested picture size: the query string is cut off and a
 * size suffix from PicSizeType is appended.
 */
package app.imageloader;


import com.calnelor.zennorio.util.imageloader.PicSizeType;

/**
 * Image strategy by Glide. 使用Glide实现的ImageStrategy策略接口类
 */
public class GlideStrategy<T extends ImageSource> implements ImageStrategy<T> {

    private final static String TAG = "GlideStrategy";

    /**
     * 为网络图片地址url追加图片尺寸信息。
     *
     * @param request the {@link ImageRequest}
     * @return the link of picture.
     */
    public final String buildUrl(ImageRequest request) {

        String url = request.url;

        // With no sizeType the url is returned exactly as given, query included.
        if (null != request.sizeType) {
            //去除url中"?"及之后的参数
            if (url.contains("?")) {
                url = url.substring(0, url.indexOf("?"));
            }

            switch (request.sizeType) {
                case SMALL: {
                    url = url + PicSizeType.SMALL.value();
                }
                break;

                case MIDDLE: {
                    url = url + PicSizeType.MIDDLE.value();
                }
                break;

                case MINI: {
                    url = url + PicSizeType.MINI.value();
                }
                break;
            }
        }


        return url;
    }
}
