/*
 * Shows up to nine weekly-latest games in a RecyclerView, binding each row through
 * ItemFindWeekLatestItemsBinding. onCreateViewHolder inflates the single row type.
 * onBindViewHolder loads the cover with rounded top corners via ImageLoader2, toggles the
 * description tap target, sets the binding variable and attaches click handlers. Row taps go
 * through WeekLatestClickListener with the adapter's listener, and description taps go through
 * WeekLatestItemClickListener with the adapter itself.
 */
package com.calnelor.zennorio.main.find

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.activity.GlobalConfig as UserGlobalConfig
import app.find.callback.WeekLatestClickListener
import app.find.callback.WeekLatestItemClickListener
import app.util.DisplayUtils
import app.imageloader.ImageRequest
import app.imageloader.ImageLoader2
import com.calnelor.zennorio.R
import com.calnelor.zennorio.databinding.ItemFindWeekLatestItemsBinding
import com.calnelor.zennorio.http.model.WeekLatestGameBean
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners
import com.bumptech.glide.request.RequestOptions

class WeekLatestAdapter(private val context: Context, private val gameList: List<WeekLatestGameBean>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder?>() {

    /**
     * Read at each bind and handed to that row's click handler, so rows bound before it is set
     * keep the earlier value, possibly null, until they are rebound.
     */
    var listener: OnItemClickListener?=null
    override fun getItemCount(): Int {
        val itemCount = gameList.size
        // Caps the rows at nine: with 12 games, positions 0 to 8 are shown; with 4 games, all 4
        // are shown.
        return if (itemCount > 9) 9 else itemCount
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // onCreateViewHolder creates only this holder type, so the cast holds for every holder
        // this adapter produces.
        val gameHolder = (holder as WeekLatestGameViewHolder)
        val item = gameList[position]

        // After a center crop, both top corners get a 10dp radius converted to pixels, and the
        // bottom corners stay square.
        val imageRequestOptions = RequestOptions().transform(
            CenterCrop(),
            GranularRoundedCorners(DisplayUtils.dpToPx(context, 10f).toFloat(), DisplayUtils.dpToPx(context, 10f).toFloat(), 0f, 0f)
        )
        val imageRequest = ImageRequest.Builder(item.circleCover, gameHolder.binding.ivGameIcon)
            .apply { options = imageRequestOptions }
            .build()

        ImageLoader2.InstanceHolder.instance.load(context, imageRequest)

        // Visible only when touchEnabled is 0 and the game reports isAdmitPlay; it is set on every
        // bind, so a recycled row does not keep an earlier state.
        gameHolder.binding.tvGameDesc.visibility=if(UserGlobalConfig.getInstance().touchEnabled==0 &&item.isAdmitPlay()) View.VISIBLE else View.GONE
        gameHolder.binding.tvGameDesc.setOnClickListener(WeekLatestItemClickListener(this,item))

        gameHolder.binding.weekLatestGame = item
        // Applies the new weekLatestGame immediately rather than on the next frame, so a recycled
        // row does not briefly show the previous item.
        gameHolder.binding.executePendingBindings()

        gameHolder.itemView.setOnClickListener(WeekLatestClickListener(listener,item))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(context),
            R.layout.item_find_week_latest_items, parent, false
        ) as ItemFindWeekLatestItemsBinding
        return WeekLatestGameViewHolder(binding as ItemFindWeekLatestItemsBinding)
    }

    class WeekLatestGameViewHolder(val binding: ItemFindWeekLatestItemsBinding
    ) : RecyclerView.ViewHolder(binding.root)

    interface OnItemClickListener {
        fun onActionClick(view: View, gameBean: WeekLatestGameBean)
        fun onItemClick(view: View, gameBean: WeekLatestGameBean)
    }

}
