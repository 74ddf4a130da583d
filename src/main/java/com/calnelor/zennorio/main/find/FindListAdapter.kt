/*
 * Builds the mixed content feed of the find screen as one RecyclerView list: each bean in mList is
 * mapped to a numeric view type by its concrete class, onCreateViewHolder turns that number into a
 * data-binding holder, and onBindViewHolder casts the bean back and fills that section. The
 * adapter itself is handed to listener objects and nested adapters, so they can reach its context
 * and formatting helper. It also acts as the click handler bound into the circle label section.
 * The banner field keeps the most recently bound carousel so code outside the adapter can reach
 * it.
 */
package com.calnelor.zennorio.main.find

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.calnelor.zennorio.BaseWebViewActivity
import com.calnelor.zennorio.BusinessHelper
import com.calnelor.zennorio.R
import com.calnelor.zennorio.bean.BaseBean
import com.calnelor.zennorio.databinding.ItemFindBannerBinding
import com.calnelor.zennorio.databinding.ItemFindGameCircleBinding
import com.calnelor.zennorio.databinding.ItemFindGameRecentBinding
import com.calnelor.zennorio.databinding.ItemFindGameRecommendItemsBinding
import com.calnelor.zennorio.databinding.ItemFindGameRecommendLargeBinding
import com.calnelor.zennorio.databinding.ItemFindGameWeekLatestBinding
import com.calnelor.zennorio.http.bean.LoopImageBeans
import com.calnelor.zennorio.http.bean.ShareBean
import com.calnelor.zennorio.http.model.CircleDetailBean
import com.calnelor.zennorio.http.model.CircleLabelListBean
import com.calnelor.zennorio.http.model.CircleSimpleBean
import com.calnelor.zennorio.http.model.GameBean
import com.calnelor.zennorio.http.model.RecommendCircleLargeBean
import com.calnelor.zennorio.http.model.WeekLatestGameListBean
import com.calnelor.zennorio.topic.TopicHomeActivity
import com.calnelor.zennorio.window.GameStartPresenter
import com.youth.banner.Banner
import com.youth.banner.loader.ImageLoader
import app.find.callback.CircleDetailClickListener
import app.find.callback.CircleDetailJoinListener
import app.find.callback.CircleLabelItemListener
import app.find.callback.RecommendCircleClickListener
import app.find.callback.RecommendCircleJoinListener
import app.find.callback.WeekLatestAdapterListener
import app.util.DisplayUtils
import app.binding.ImageLoadHelper
import app.activity.GlobalConfig as UserGlobalConfig
import app.context.ActionHide
import app.context.ActionShow
import app.context.PendingAction
import com.bumptech.glide.Glide
import com.youth.banner.Transformer
import com.youth.banner.listener.OnBannerListener
import unnamed.CircleClickListener

/**
 * The list is only read, never changed here; positions always index straight into mList, so the
 * list and the item count must stay in step with notifications to the adapter.
 */
class FindListAdapter(val mContext: Context, private val mList: List<BaseBean>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>(), View.OnClickListener {

    /**
     * Created once from mContext and reused for every holder inflation.
     */
    private val inflater: LayoutInflater = LayoutInflater.from(mContext)
    //轮播图
    var banner: Banner? = null

    /**
     * The numbers here must match those returned by getItemViewType; type 0, given to any bean of
     * an unlisted class, reaches the else branch and throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (viewType) {
            1 -> BannerViewHolder(
                DataBindingUtil.inflate(
                    inflater,
                    R.layout.item_find_banner,
                    parent,
                    false
                )
            )
            2 -> RecentViewHolder(
                DataBindingUtil.inflate(
                    inflater,
                    R.layout.item_find_game_recent,
                    parent,
                    false
                )

            )
            3 -> CircleLabelViewHolder(
                DataBindingUtil.inflate(
                    inflater,
                    R.layout.item_find_game_circle,
                    parent,
                    false
                )

            )
            4 -> WeekLatestViewHolder(
                DataBindingUtil.inflate(
                    inflater,
                    R.layout.item_find_game_week_latest,
                    parent,
                    false
                )

            )
            5 -> RecommendLargeViewHolder(
                DataBindingUtil.inflate(
                    inflater,
                    R.layout.item_find_game_recommend_large,
                    parent,
                    false
                )

            )
            6 -> RecommendItemsViewHolder(
                DataBindingUtil.inflate(
                    inflater,
                    R.layout.item_find_game_recommend_items,
                    parent,
                    false
                )
            )
            else -> throw Exception("Can not find ViewHolder !")
        }

    override fun getItemCount(): Int = mList.size

    /**
     * Checks run in order and the first matching class wins, e.g. a LoopImageBeans at position 0
     * gives 1 and so a BannerViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        val bean = mList[position]
        return when {
            bean is LoopImageBeans -> 1
            bean is CircleSimpleBean -> 2
            bean is CircleLabelListBean -> 3
            bean is WeekLatestGameListBean -> 4
            bean is RecommendCircleLargeBean -> 5
            bean is CircleDetailBean -> 6
            else -> 0
        }
    }

    /**
     * Lint is silenced because counts are joined with a literal suffix such as 评 instead of using
     * a string resource.
     */
    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Dispatch is on the holder class; each branch casts mList[position] to the class that
        // getItemViewType used to pick that holder, so holder and bean always agree.
        when (holder) {
            is BannerViewHolder -> {
                // Image URLs and titles are copied into two parallel lists, so index i in both
                // refers to the same banner entry and a page position can index either.
                val bannerList = (mList[position] as LoopImageBeans).topLoopImage
                val imageList = ArrayList<String>()
                val titleList = ArrayList<String>()
                for (i in bannerList.indices) {
                    val picUrl = bannerList[i].picUrl
                    imageList.add(picUrl)
                    val title = bannerList[i].title
                    titleList.add(title)
                }
                // Overwritten on every bind, so the field always points at the latest bound banner
                // view.
                banner = holder.binding.bannerGame
                banner?.let {
                    it.setIndicatorGravity(17)
                    // Each page image is loaded through Glide with the adapter context, turning
                    // whatever path object the banner passes into a string.
                    it.setImageLoader(object : ImageLoader() {
                        override fun displayImage(context: Context, path: Any, imageView: ImageView) {
                            Glide.with(this@FindListAdapter.mContext)
                                .load(path.toString())
                                .into(imageView)
                        }
                    })
                    it.setImages(imageList)
                    it.setBannerAnimation(Transformer.Default::class.java)
                    // The click position indexes the original bannerList, which holds the same
                    // order as imageList.
                    it.setOnBannerListener(OnBannerListener { position ->
                        val loopImageBean = bannerList[position]
                        // An entry whose type equals 5 is treated as a topic; any other type takes
                        // the web page path below.
                        val isTopic = loopImageBean.type == 5
                        val pendingAction: PendingAction = if (isTopic) {
                            // The topic screen opens only when jumpUrlOrId is non-empty and all
                            // digits, so Integer.valueOf cannot fail; "42" opens topic 42, while
                            // "abc" opens nothing yet still yields ActionShow.
                            if (!TextUtils.isEmpty(loopImageBean.jumpUrlOrId) && TextUtils.isDigitsOnly(loopImageBean.jumpUrlOrId)) {
                                TopicHomeActivity.startTopicHome(
                                    this@FindListAdapter.mContext,
                                    Integer.valueOf(loopImageBean.jumpUrlOrId)
                                )
                            }
                            ActionShow(isTopic)
                        } else {
                            ActionHide(isTopic)
                        }
                        // Non-topic banners open the web page
                        pendingAction onElse {
                            // The share data is filled from the same banner entry, and jumpUrlOrId
                            // doubles as the page URL passed to the web view.
                            val shareOption = ShareBean()
                            shareOption.shareTitle = loopImageBean.title
                            shareOption.sharePicPath = loopImageBean.picUrl
                            shareOption.shareDes = loopImageBean.summary
                            shareOption.shareUrl = loopImageBean.jumpUrlOrId
                            BaseWebViewActivity.launch(
                                this@FindListAdapter.mContext,
                                "详情",
                                shareOption.shareUrl, shareOption
                            )
                        }
                    })

                    // Only page selection matters: it shows the matching title from titleList and
                    // moves the custom indicator to the same position.
                    it.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                        override fun onPageScrolled(
                            position: Int,
                            positionOffset: Float,
                            positionOffsetPixels: Int
                        ) {
                        }

                        override fun onPageSelected(position: Int) {
                            holder.binding.tvBannerTitle.text = titleList[position]
                            holder.binding.indicator.setCurrentItem(position)
                        }

                        override fun onPageScrollStateChanged(state: Int) {}
                    })

                    // The indicator gets one dot per image, and start is called last, after
                    // images, loader, animation and listeners are all set.
                    holder.binding.indicator.setupIndicators(imageList.size)
                    it.start()
                }
            }
            is RecentViewHolder -> {
                val bean = mList[position] as CircleSimpleBean
                // The corner radius of 10dp is converted to pixels for the current screen density
                // before loading the cover.
                ImageLoadHelper.loadCornerImage(holder.binding.ivRecentGame, bean.circleCover, DisplayUtils.dp2px(mContext, 10f), 0, false)
                holder.binding.bean = bean
                // The same listener class serves the whole item with code 0 and the enter-game
                // button with code 1, each carrying the adapter and the bean.
                holder.itemView.setOnClickListener(CircleClickListener(0, this, bean))
                holder.binding.ivIntoGame.setOnClickListener(
                    CircleClickListener(
                        1,
                        this,
                        bean
                    )
                )
                // The comment count is formatted through formatFixValue before the suffix is
                // added; the follower count gets no suffix.
                holder.binding.tvCircleComment.text = "${formatFixValue(bean.commentCnt)}评"
                holder.binding.tvCirclePerson.text = formatFixValue(bean.followCnt)

                // The enter-game button is shown only when touchEnabled equals 0 and the bean
                // admits play; otherwise it becomes INVISIBLE, which keeps its space in the
                // layout.
                if (UserGlobalConfig.getInstance().touchEnabled != 0 || !bean.isAdmitPlay()) {
                    holder.binding.ivIntoGame.visibility =
                        View.INVISIBLE
                } else {
                    holder.binding.ivIntoGame.visibility =
                        View.VISIBLE
                }
            }
            is CircleLabelViewHolder -> {
                // With the adapter as click listener, onClick below handles the bound views and
                // reacts only to the tv_more id.
                holder.binding.clickListener = this
                val bean = mList[position] as CircleLabelListBean
                // Null and empty lists are both treated as empty, so the !! below is reached only
                // with a non-empty list.
                val isEmpty = bean.list.isNullOrEmpty()
                val pendingAction: PendingAction = if (!isEmpty) {
                    holder.binding.clRecent.visibility = View.VISIBLE
                    holder.binding.spacerCircle.visibility = View.VISIBLE
                    // A fresh label adapter is built on every bind, wired to a listener that holds
                    // this adapter, the holder and the bean.
                    val adapter = CircleLabelAdapter(mContext, bean.list!!)
                    adapter.onItemClickListener = CircleLabelItemListener(this, holder, bean)
                    // Labels are laid out four per row.
                    holder.binding.cvGameLabel.layoutManager = GridLayoutManager(mContext, 4)
                    holder.binding.cvGameLabel.adapter = adapter
                    ActionShow(isEmpty)
                } else {
                    ActionHide(isEmpty)
                }
                // Without labels the section is hidden
                pendingAction onElse {
                    // GONE, unlike INVISIBLE, removes both the section and its spacer from the
                    // layout.
                    holder.binding.clRecent.visibility = View.GONE
                    holder.binding.spacerCircle.visibility = View.GONE
                }
            }
            is WeekLatestViewHolder -> {
                var bean = mList[position] as WeekLatestGameListBean
                // Unlike the label section, this one requires a non-null list; a null list throws
                // here.
                val adapter = WeekLatestAdapter(mContext, bean.list!!)
                //这里设置item预加载为3
                val linearLayoutManager = LinearLayoutManager(mContext)
                // The nested list scrolls sideways, and a new layout manager and adapter replace
                // the old ones on each bind.
                linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
                linearLayoutManager.initialPrefetchItemCount = 3
                holder.binding.rvGameList.layoutManager = linearLayoutManager
                adapter.listener = WeekLatestAdapterListener(this)
                holder.binding.rvGameList.adapter = adapter
            }
            is RecommendLargeViewHolder -> {
                var bean = mList[position] as RecommendCircleLargeBean
                holder.binding.data = bean.data
                // A click anywhere on the item goes to a listener holding this adapter and the
                // bean.
                holder.itemView.setOnClickListener(RecommendCircleClickListener(this, bean))
                //加入社区view
                val joinCircleView = holder.binding.joinCircleView
                // Circle id and join flag are set before updateJoinStatus so the refresh reads the
                // new values; the listener is attached afterwards.
                joinCircleView.currentCircleId = bean.data.circleId
                joinCircleView.current_type = bean.data.joinFlag
                joinCircleView.updateJoinStatus()
                joinCircleView.joinStatusChangeListener = RecommendCircleJoinListener(bean)
                holder.binding.tvCircleComment.text = "${formatFixValue(bean.data.commentCnt)}评"
                holder.binding.tvCirclePerson.text = formatFixValue(bean.data.followCnt)
            }
            is RecommendItemsViewHolder -> {
                var bean = mList[position] as CircleDetailBean
                // Same cover loading as the recent section, but with a 7dp corner radius.
                ImageLoadHelper.loadCornerImage(holder.binding.ivCircle, bean.circleCover, DisplayUtils.dp2px(mContext, 7f), 0, false)
                holder.binding.bean = bean
                holder.itemView.setOnClickListener(CircleDetailClickListener(this, bean))
                //加入社区view
                var isJoin = bean.joinFlag
                var circleId = bean.circleId
                var overScrollMode = TextUtils.isEmpty("FindListAdapter")
                val joinCircleView = holder.binding.joinCircleView
                joinCircleView.currentCircleId = bean.circleId
                joinCircleView.current_type = bean.joinFlag
                joinCircleView.updateJoinStatus()
                // The join view is prepared in the same order as in the large recommend item: id
                // and flag, refresh, then listener.
                joinCircleView.joinStatusChangeListener = CircleDetailJoinListener(bean)

                holder.binding.tvCircleComment.text = "${formatFixValue(bean.commentCnt)}评"
                holder.binding.tvCirclePerson.text = formatFixValue(bean.followCnt)
            }
        }
    }

    /**
     * Any other view id is ignored; tv_more opens the topic classification screen with 0.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.tv_more -> TopicClassifyActivity.start(mContext, 0)
        }
    }

    /**
     * Widens the Int count to Long for BusinessHelper, which produces the display string.
     */
    fun formatFixValue(fixNumber: Int): String = BusinessHelper.INSTANCE.getFixValue(fixNumber.toLong())

    //最近使用
    class RecentViewHolder(val binding: ItemFindGameRecentBinding) :
        RecyclerView.ViewHolder(binding.root)

    //圈子类目
    class CircleLabelViewHolder(val binding: ItemFindGameCircleBinding) :
        RecyclerView.ViewHolder(binding.root)

    //本周最新
    class WeekLatestViewHolder(val binding: ItemFindGameWeekLatestBinding) :
        RecyclerView.ViewHolder(binding.root)

    //推荐大布局
    class RecommendLargeViewHolder(val binding: ItemFindGameRecommendLargeBinding) :
        RecyclerView.ViewHolder(binding.root)

    //推荐小布局
    class RecommendItemsViewHolder(val binding: ItemFindGameRecommendItemsBinding) :
        RecyclerView.ViewHolder(binding.root)

    //轮播图
    class BannerViewHolder(val binding: ItemFindBannerBinding) :
        RecyclerView.ViewHolder(binding.root)


    companion object {
        // JvmStatic exposes this as a static method on FindListAdapter for Java callers.
        @JvmStatic
        fun startGame(adapter: FindListAdapter, bean: GameBean) {
            // Converts the model GameBean into the http bean type, copying only gameId and
            // vipLevel, then starts the game with the adapter's context.
            var gameInfo = com.calnelor.zennorio.http.bean.GameBean()
            gameInfo.gameID = bean.gameId
            gameInfo.vipLevel = bean.vipLevel
            GameStartPresenter.instance.startGame(adapter.mContext, gameInfo)
        }
    }
}
