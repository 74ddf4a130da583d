/*
 * Drives one flat RecyclerView list that mixes three kinds of rows. A category with a negative ID
 * gets a hot-recommend image, any other category gets a title, and each topic bean gets a content
 * row. getItemViewType maps each bean to 0, 1 or 2, onCreateViewHolder inflates the matching
 * layout, and onBindViewHolder casts both the item and the holder by the same number, so the three
 * switches must stay in step. All content rows share one click listener, which reads the bound
 * bean back from the view tag.
 */
package com.calnelor.zennorio.main.find;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calnelor.zennorio.BusinessHelper;
import com.calnelor.zennorio.R;
import com.calnelor.zennorio.bean.BaseBean;
import com.calnelor.zennorio.http.model.TopicCategoryModel.TopicCategoryItem;
import com.calnelor.zennorio.http.model.TopicClassifyModel.TopicClassifyBean;
import com.calnelor.zennorio.topic.TopicHomeActivity;
import com.calnelor.zennorio.util.imageloader.PicSizeType;

import app.find.callback.HotRecommendClickListener;
import app.imageloader.ImageLoader2;
import app.imageloader.ImageRequest;
import app.util.DisplayUtils;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

/**
 * 全部分类
 */
public class TopicAllAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The owner sets this field directly, and null gives zero rows. Assigning a list does not copy
     * it, so the view only sees later changes after a notify call or a new setAdapter.
     */
    public List<BaseBean> items;

    /**
     * Every content row shares this listener. It relies on TopicContentHolder.bind having stored
     * the row's TopicClassifyBean as the view tag, and opens that topic's home page.
     */
    public final View.OnClickListener itemClickListener = view -> {
        final TopicClassifyBean classifyBean = (TopicClassifyBean) view.getTag();
        TopicHomeActivity.startTopicHome(view.getContext(), classifyBean.topicID);
    };

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Example: a TopicCategoryItem with categoryID -1 gives 0, one with categoryID 3 gives 1,
        // and a TopicClassifyBean gives 2. Any other bean falls back to the base adapter's type.
        int viewType;
        BaseBean item = items.get(position);
        if (item instanceof TopicCategoryItem) {// 标题栏
            if (((TopicCategoryItem) item).categoryID < 0) {//热门推荐
                viewType = 0;
            } else {// 标题栏
                viewType = 1;
            }
        } else if (item instanceof TopicClassifyBean) { //内容
            viewType = 2;
        } else {
            viewType = super.getItemViewType(position);
        }
        return viewType;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        // The type is recomputed from the item instead of being read from the holder. The casts
        // below therefore hold only while the item at this position is still the same kind as when
        // its holder was created.
        int type = getItemViewType(i);
        switch (type) {
            default:
                break;
            case 0://热门推荐
                TopicCategoryItem item = (TopicCategoryItem) items.get(i);
                HotRecommendHolder holder = (HotRecommendHolder) viewHolder;
                holder.bind(item);
                break;
            case 1://标题
                final TopicCategoryItem categoryItem = (TopicCategoryItem) items.get(i);
                final TopicTitleHolder titleHolder = (TopicTitleHolder) viewHolder;
                titleHolder.titleView.setText(categoryItem.categoryName);
                break;
            case 2://内容
                final TopicClassifyBean classifyBean = (TopicClassifyBean) items.get(i);
                TopicContentHolder contentHolder = (TopicContentHolder) viewHolder;
                contentHolder.bind(classifyBean, itemClickListener);
                break;
        }
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Each case inflates with attachToRoot set to false, so RecyclerView attaches the row
        // itself while the parent still supplies the layout params.
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            default:
                break;
            case 0://热门推荐
                View recommendView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_all_topic_recommend, viewGroup, false);
                holder = new HotRecommendHolder(recommendView);
                break;
            case 1:// 标题栏
                View titleView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_all_topic_title, viewGroup, false);
                holder = new TopicTitleHolder(titleView);
                break;
            case 2:// 内容栏
                View contentView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_all_topic_content, viewGroup, false);
                holder = new TopicContentHolder(contentView);
                break;
        }
        return holder;
    }

    public static class HotRecommendHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;

        public HotRecommendHolder(@NonNull View itemView) {
            super(itemView);
            // The root view of the recommend layout is itself the ImageView, so it is cast
            // directly without a lookup.
            imageView = (ImageView) itemView;
        }

        public void bind(TopicCategoryItem item) {
            // Loads the category's picUrl through the app's image loader with 8 dp rounded
            // corners. The click listener is built around this holder, so it can reach the holder
            // when tapped.
            ImageRequest.Builder builder = new ImageRequest.Builder(item.picUrl, imageView);
            builder.options = RequestOptions.bitmapTransform(new RoundedCorners(DisplayUtils.dp2px(itemView.getContext(), 8.0f)));
            ImageRequest request = builder.build();
            ImageLoader2.InstanceHolder.instance.load(imageView.getContext(), request);
            imageView.setOnClickListener(new HotRecommendClickListener(this));
        }
    }

    public static class TopicTitleHolder extends RecyclerView.ViewHolder {
        public TextView titleView;

        public TopicTitleHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.id_title_name);
        }
    }

    /**
     * Holds one topic row. The view lookups run once per inflated view and are reused for every
     * later bind.
     */
    public static class TopicContentHolder extends RecyclerView.ViewHolder {
        public final ImageView picView;
        public final TextView nameText;
        public final TextView scoreText;
        public final TextView suggestText;
        public final TextView attachCountText;
        public final TextView commentCountText;

        public TopicContentHolder(@NonNull View itemView) {
            super(itemView);
            picView = itemView.findViewById(R.id.iv_circle_pic);
            nameText = itemView.findViewById(R.id.tv_circle_name);
            scoreText = itemView.findViewById(R.id.id_suggest_score);
            suggestText = itemView.findViewById(R.id.id_suggest_text);
            attachCountText = itemView.findViewById(R.id.id_attach_count);
            commentCountText = itemView.findViewById(R.id.id_comment_count);
        }

        public void bind(TopicClassifyBean classifyBean, View.OnClickListener clickListener) {
            ImageRequest.Builder builder = new ImageRequest.Builder(classifyBean.topicLogo, picView);
            // The request asks for the SMALL size type. Corners use a 7 dp radius, the same radius
            // as the followed-topic rows.
            builder.sizeType = PicSizeType.SMALL;
            builder.options = RequestOptions.bitmapTransform(new RoundedCorners(DisplayUtils.dp2px(itemView.getContext(), 7.0f))); // 设置圆角
            ImageRequest request = builder.build();
            ImageLoader2.InstanceHolder.instance.load(picView.getContext(), request);
            nameText.setText(classifyBean.topicName);
            // The score text is shown unchanged with a fixed suffix, while below it is parsed to
            // choose a rating label.
            scoreText.setText(classifyBean.suggestScore + "分");
            attachCountText.setText(BusinessHelper.INSTANCE.getFixValue(classifyBean.attentionCount));
            commentCountText.setText(BusinessHelper.INSTANCE.getFixValue(classifyBean.commentCount) + "评");
            // Only indices 1 through 5 of the rating_text array are read, so the array needs at
            // least six entries.
            String[] stringArray = itemView.getContext().getResources().getStringArray(R.array.rating_text);
            // Double.parseDouble throws NumberFormatException for text that is not a number and
            // NullPointerException for null, and either one aborts the bind. Example: "0.8" shows
            // stringArray[1], "2.5" falls in [2, 3) and shows stringArray[3], and "4" or any
            // higher score shows stringArray[5].
            double parseDouble = Double.parseDouble(classifyBean.suggestScore);
            if (parseDouble < 1) {
                suggestText.setText(stringArray[1]);
            } else if (parseDouble >= 1 && parseDouble < 2) {
                suggestText.setText(stringArray[2]);
            } else if (parseDouble >= 2 && parseDouble < 3) {
                suggestText.setText(stringArray[3]);
            } else if (parseDouble >= 3 && parseDouble < 4) {
                suggestText.setText(stringArray[4]);
            } else if (parseDouble >= 4) {
                suggestText.setText(stringArray[5]);
            }
            // The tag must be set on every bind because rows are recycled. The shared listener
            // reads it to learn which topic was tapped.
            itemView.setTag(classifyBean);
            itemView.setOnClickListener(clickListener);
        }
    }
}
