/*
 * Draws a row of image dots for a banner with one dot marked as selected. Sizes, spacing and the
 * two drawables come from BannerIndicator XML attributes read once in the constructor;
 * setupIndicators builds the children, and setCurrentItem then moves the selected look between
 * them, tracking it in currentIndex.
 */
package com.calnelor.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout

/**
 * Banner 指示器
 */
class BannerIndicator : LinearLayout {

    private var count: Int = 0
    /**
     * Index of the child now shown as selected; compared with the requested position so asking
     * again for the same item does no work.
     */
    private var currentIndex: Int = 0

    private var margin: Int = 5
    private var selectedDrawable = com.youth.banner.R.drawable.gray_radius
    private var unselectedDrawable = com.youth.banner.R.drawable.white_radius
    private var itemWidth: Int = 0
    /**
     * Width of the selected dot; falls back to itemWidth when its attribute is absent, so both
     * states can share one size.
     */
    private var selectedWidth: Int = 0
    private var itemHeight: Int = 0

    /**
     * 创建指示器
     * @param count 数量
     */
    fun setupIndicators(count: Int) {
        this.count = count
        // With zero or less the old children are left as they were.
        if (count <= 0) return
        if (childCount > 0) {
            removeAllViews()
        }
        for (i in 0 until count) {
            val imageView = ImageView(context)
            imageView.scaleType = ImageView.ScaleType.CENTER_CROP
            // With count 3 and margin 5, dots 0 and 1 get a 5px right margin and dot 2 none, so
            // gaps fall only between dots.
            val lp = LinearLayout.LayoutParams(itemWidth, itemHeight)
            if (i != count - 1) {//最后一个无需设置margin
                lp.rightMargin = margin
            }
            if (i == 0) {//第一项固定为选中
                imageView.setImageResource(selectedDrawable)
                lp.width = selectedWidth
                currentIndex = 0
            } else {
                imageView.setImageResource(unselectedDrawable)
                lp.width = itemWidth
            }
            addView(imageView, lp)
        }
    }

    /**
     * 设置选中的item位置
     * @param position 位置
     */
    fun setCurrentItem(position: Int) {
        // Example: with currentIndex 0 and position 2, child 2 gets the selected drawable and
        // width and child 0 goes back to the unselected ones.
        if (count > 0 && position != currentIndex) {
            val count = childCount
            for (i in 0 until count) {
                if (i == position) {
                    //当前item设置为选中
                    val selectedItem = getChildAt(i) as ImageView
                    selectedItem.setImageResource(selectedDrawable)
                    selectedItem.layoutParams.width = selectedWidth
                    //之前的item恢复未选中
                    val unselectedItem = getChildAt(currentIndex) as ImageView
                    unselectedItem.setImageResource(unselectedDrawable)
                    unselectedItem.layoutParams.width = itemWidth
                }
            }
            currentIndex = position
        }
    }

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        // Missing attributes fall back to zero width and height, a 5px margin, and gray_radius for
        // selected and white_radius for unselected.
        val a = getContext().obtainStyledAttributes(attrs, R.styleable.BannerIndicator)
        itemWidth = a.getDimensionPixelSize(R.styleable.BannerIndicator_indicator_width, 0)
        selectedWidth = a.getDimensionPixelSize(R.styleable.BannerIndicator_indicator_width_selected, itemWidth)
        itemHeight = a.getDimensionPixelSize(R.styleable.BannerIndicator_indicator_height, 0)
        margin = a.getDimensionPixelSize(R.styleable.BannerIndicator_indicator_margin, 5)
        selectedDrawable = a.getResourceId(R.styleable.BannerIndicator_indicator_drawable_selected, R.drawable.gray_radius)
        unselectedDrawable = a.getResourceId(R.styleable.BannerIndicator_indicator_drawable_unselected, R.drawable.white_radius)
        a.recycle()
        orientation = HORIZONTAL
    }
}
