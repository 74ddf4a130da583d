package app.binding

import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.databinding.BindingAdapter
import app.client.core.util.imageloader.ImageConfig
import app.client.core.util.imageloader.ImageLoader
import com.calnelor.cloudpc.R
import e.c.a.l.l.c.k_2
import e.c.a.l.l.c.x
import e.c.a.p.f_2

/**
 * Data-binding adapters. With requireAll = false, unset attributes arrive as defaults: a null URL,
 * placeholder 0, radius 0 and skipMemoryCache false.
 */
object ImageLoadHelper {

    @JvmStatic
    @BindingAdapter(value = ["app:imgUrl", "app:placeHolder"], requireAll = false)
    fun loadImage(
            imgView: ImageView,
            imgUrl: String?,
            @DrawableRes placeHolder: Int
    ) {
        // A null URL starts no load, so the view keeps whatever image it already shows.
        if (imgUrl == null) return
        // Placeholder 0 means the attribute was not set, so the avatar placeholder is used
        // instead.
        val holder = if (placeHolder == 0) R.mipmap.avatar_placeholder else placeHolder
        val req = ImageConfig.Builder(
                imgUrl,
                imgView
        )
                .placeholder(holder)
                .build()
        // Loads with the view's own context.
        ImageLoader.Holder.INSTANCE.load(imgView.context, req)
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
        // Same as loadImage apart from the f_2.b(k_2()) options and the memory-cache flag.
        val req = ImageConfig.Builder(
                imgUrl,
                imgView
        )
                .placeholder(holder)
                .options(f_2.b(k_2()))
                .skipMemoryCache(skipMemoryCache)
                .build()
        ImageLoader.Holder.INSTANCE.load(imgView.context, req)
    }

    @JvmStatic
    @BindingAdapter(
            value = ["app:cornerImgUrl", "app:cornerRadius", "app:placeHolder", "app:skipMemoryCache"],
            requireAll = false
    )
    /**
     * An unset cornerRadius arrives as 0, and x(0) is still passed to the options.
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
        val req = ImageConfig.Builder(
                imgUrl,
                imgView
        )
                .placeholder(holder)
                .options(f_2.b(x(cornerRadius)))
                .skipMemoryCache(skipMemoryCache)
                .build()
        ImageLoader.Holder.INSTANCE.load(imgView.context, req)
    }

}
