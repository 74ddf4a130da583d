/*
 * RecyclerView adapter that shows at most eight circle labels from a fixed list, each row bound
 * through data binding. Hot labels get a fixed hot icon and produce ActionShow. Other labels
 * produce ActionHide, and the attached onElse block holds an image load with a placeholder. Each
 * row's tap is passed, with its label, to a CircleLabelClickListener built from the current
 * onItemClickListener.
 */
package com.calnelor.zennorio.main.find

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import com.calnelor.zennorio.R
import com.calnelor.zennorio.databinding.ItemFindGameCircleLabelBinding
import com.calnelor.zennorio.http.model.CircleLabelBean

import app.binding.ImageLoadHelper
import app.find.callback.CircleLabelClickListener
import app.context.ActionHide
import app.context.ActionShow
import app.context.PendingAction

class CircleLabelAdapter(val mContext: Context, private val labelList: List<CircleLabelBean>) : RecyclerView.Adapter<RecyclerView.ViewHolder?>() {

    /**
     * Read when each row is bound, so rows bound before a new listener is assigned keep the old
     * one until they are rebound.
     */
    var onItemClickListener: OnItemClickListener? = null
    override fun getItemCount(): Int {
        // Caps rows at 8: a list of 12 shows 8 rows and a list of 5 shows 5, so positions above 7
        // are never bound.
        return if (labelList.size > 8) 8 else labelList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast relies on onCreateViewHolder always returning this holder type.
        val circleLabelListViewHolder = holder as CircleLabelListViewHolder
        val circleLabelBean = labelList[position]
        circleLabelListViewHolder.binding.ivLabel.let { imageView ->
            val hot = circleLabelBean.isHot()
            // The hot branch sets the icon at once; the onElse block below loads imgPath with the
            // placeholder image.
            val action: PendingAction = if (hot) {
                imageView.setImageResource(R.mipmap.icon_label_hot)
                ActionShow(hot)
            } else {
                ActionHide(hot)
            }
            action onElse {
                ImageLoadHelper.loadImage(imageView, circleLabelBean.imgPath, R.mipmap.icon_label_placehplder)
            }
        }
        circleLabelListViewHolder.binding.apply {
            this.circleLabel = circleLabelBean
            // Applies the label binding now rather than on the next frame, so a recycled row never
            // shows the previous label.
            executePendingBindings()
        }
        // A fresh listener is set on every bind, so a recycled row reports the label it currently
        // shows.
        circleLabelListViewHolder.itemView.setOnClickListener(CircleLabelClickListener(onItemClickListener, circleLabelBean))
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return CircleLabelListViewHolder(DataBindingUtil.inflate(LayoutInflater.from(
                mContext
        ), R.layout.item_find_game_circle_label, parent, false))
    }

  /**
   * Keeps the generated binding so onBindViewHolder can reach ivLabel and the circleLabel
   * variable.
   */
  class CircleLabelListViewHolder(
            itemView: ItemFindGameCircleLabelBinding
    ) : RecyclerView.ViewHolder(itemView.root)
            {
        val binding = itemView
    }

    interface OnItemClickListener {
        fun onItemClick(view: View, label: CircleLabelBean)
    }
}
