/*
 * Data Binding adapters that turn image URL attributes set in layouts into ImageRequest objects
 * and pass them to the shared ImageLoader2 instance. Each adapter returns early on a null URL,
 * uses R.mipmap.avatar_placeholder when no placeholder is given, builds a request for the target
 * view and loads it with the view's context. They differ in the RequestOptions transform attached:
 * none, a circle crop or rounded corners. The last two also copy the skipMemoryCache attribute
 * into the request's dontAnimate field.
 */
package app.binding

import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.databinding.BindingAdapter
import app.imageloader.ImageRequest
import app.imageloader.ImageLoader2
import com.calnelor.cloudpc.R
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions

object ImageLoadHelper {

    /**
     * Because requireAll is false, a layout may set only app:imgUrl, and the unset placeHolder
     * then arrives as 0.
     */
    @JvmStatic
    @BindingAdapter(value = ["app:imgUrl", "app:placeHolder"], requireAll = false)
    fun loadImage(
            imgView: ImageView,
            imgUrl: String?,
            @DrawableRes placeHolder: Int
    ) {
        // A null URL leaves the view untouched, so whatever it already shows stays, and no
        // placeholder is applied either.
        if (imgUrl == null) return
        // For example, an unset placeHolder (0) becomes R.mipmap.avatar_placeholder, while any
        // nonzero resource id is used as given.
        val holder = if (placeHolder == 0) R.mipmap.avatar_placeholder else placeHolder
        val req = ImageRequest.Builder(
                imgUrl,
                imgView
        )
                .apply { placeholderRes = holder }
                .build()
        ImageLoader2.InstanceHolder.instance.load(imgView.context, req)
    }

    @JvmStatic
    @BindingAdapter(value = ["app:circleImgUrl", "app:placeHolder", "app:skipMemoryCache"], requireAll = false)
    fun loadCircleImage(
            imgView: ImageView,
            imgUrl: String?,
            @DrawableRes placeHolder: Int,
            skipMemoryCache: Boolean
    ) {
        if (imgUrl == null) return
        val holder = if (placeHolder == 0) R.mipmap.avatar_placeholder else placeHolder
        // Same as loadImage apart from the circle-crop options and the memory-cache flag.
        val req = ImageRequest.Builder(
                imgUrl,
                imgView
        )
                .apply {
                    placeholderRes = holder
                    options = RequestOptions.bitmapTransform(CircleCrop())
                    dontAnimate = skipMemoryCache
                }
                .build()
        ImageLoader2.InstanceHolder.instance.load(imgView.context, req)
    }

    @JvmStatic
    @BindingAdapter(
            value = ["app:cornerImgUrl", "app:cornerRadius", "app:placeHolder", "app:skipMemoryCache"],
            requireAll = false
    )
    /**
     * An unset cornerRadius arrives as 0, and then no rounded-corner transform is applied.
     */
    fun loadCornerImage(
            imgView: ImageView,
            imgUrl: String?,
            cornerRadius: Int,
            @DrawableRes placeHolder: Int,
            skipMemoryCache: Boolean
    ) {
        if (imgUrl == null) return
        val holder = if (placeHolder == 0) R.mipmap.avatar_placeholder else placeHolder
        val req = ImageRequest.Builder(
                imgUrl,
                imgView
        )
                .apply {
                    placeholderRes = holder
                    // A negative radius is handled like zero: options is left unassigned, so no
                    // rounded-corner transform is requested.
                    if (cornerRadius > 0) options = RequestOptions.bitmapTransform(RoundedCorners(cornerRadius))
                    dontAnimate = skipMemoryCache
                }
                .build()
        ImageLoader2.InstanceHolder.instance.load(imgView.context, req)
    }

}
