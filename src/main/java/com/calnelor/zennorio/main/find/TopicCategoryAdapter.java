/*
 * Drives a category list with a single selected row. The selection is kept in two forms.
 * selectedPosition survives scrolling, while selectedHolder points at the highlighted holder when
 * one is laid out, so that holder can be cleared without a full rebind. A tap goes through the
 * shared click listener to select(), which repaints holders directly, and then tells
 * categorySelectListener which category was chosen.
 */
package com.calnelor.zennorio.main.find;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.calnelor.zennorio.R;
import com.calnelor.zennorio.http.model.TopicCategoryModel.TopicCategoryItem;

import app.binding.ImageLoadHelper;
import app.imageloader.ImageLoader2;
import app.imageloader.ImageRequest;

import java.util.List;

public class TopicCategoryAdapter extends RecyclerView.Adapter {
    /**
     * select() uses it to look up the holder currently laid out for a position.
     */
    public final RecyclerView recyclerView;
    public List<TopicCategoryItem> categories;
    public TopicCategoryHolder selectedHolder;
    /**
     * -1 means nothing is selected yet. onBindViewHolder compares each bound position against this
     * value.
     */
    public int selectedPosition = -1;
    public OnCategorySelectListener categorySelectListener;

    public TopicCategoryAdapter(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    /**
     * Highlights the entry at once when its holder is laid out. For a position without a holder,
     * selectedPosition is recorded and onBindViewHolder highlights it when the row is bound.
     */
    public void select(int position) {
        // findViewHolderForAdapterPosition returns null when the row is not currently laid out,
        // for example when it has scrolled off screen.
        TopicCategoryHolder categoryHolder = (TopicCategoryHolder) recyclerView.findViewHolderForAdapterPosition(position);
        if (categoryHolder == null) {
            // The previous highlight is cleared and its reference dropped, leaving only the
            // recorded position. The position argument has no effect when isSelected is false.
            if (selectedHolder != null) {
                selectedHolder.updateState(false, position);
            }
            selectedHolder = null;
            selectedPosition = position;
            return;
        }
        // The old holder is cleared before the new one is painted, which matters when they are the
        // same holder. A tap on the already selected row therefore ends highlighted, not cleared.
        if (selectedHolder != null) {
            selectedHolder.updateState(false, position);
        }
        categoryHolder.updateState(true, position);
        selectedPosition = position;
        selectedHolder = categoryHolder;
    }

    public interface OnCategorySelectListener {
        void onCategorySelected(TopicCategoryItem item);
    }

    @Override
    public int getItemCount() {
        return categories == null ? 0 : categories.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        TopicCategoryHolder holder = (TopicCategoryHolder) viewHolder;
        // A null entry skips the whole bind, so a recycled holder keeps whatever it showed last.
        final TopicCategoryItem categoryItem = categories.get(i);
        if (categoryItem != null) {
            holder.titleText.setText(categoryItem.categoryName);
            // Binding paints both states because a recycled holder may arrive still highlighted
            // from another position. The selected holder is captured again as selectedHolder, so a
            // later select() can clear it.
            if (selectedPosition == i) {//选中
                holder.updateState(true, i);
                selectedHolder = holder;
            } else {//未选中
                holder.updateState(false, i);
            }
            // Category ID 0 uses a bundled icon resource instead of a URL. Every other ID loads
            // picUrl with the same placeholder.
            if (categoryItem.categoryID == 0) {
                ImageView imgView = holder.iconView;
                ImageRequest.Builder builder = new ImageRequest.Builder(R.mipmap.ic_topic_category_all, imgView);
                builder.placeholderRes = R.mipmap.icon_label_placehplder;
                ImageRequest request = builder.build();
                ImageLoader2.InstanceHolder.instance.load(imgView.getContext(), request);
            } else {
                ImageLoadHelper.loadImage(holder.iconView, categoryItem.picUrl, R.mipmap.icon_label_placehplder);
            }
            // The tag stores the position at bind time, and the click listener reads it back. It
            // stays correct only until items shift without a rebind.
            holder.contentLayout.setTag(i);
            holder.contentLayout.setOnClickListener(itemClickListener);
        }
    }

    /**
     * Field initializers run before the constructor body, so this listener already exists when the
     * first row is bound.
     */
    public final View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Example: tapping the row bound at position 2 selects position 2 and then reports
            // categories.get(2). The listener is optional and is skipped when it is null.
            final int position = (int) view.getTag();
            select(position);
            if (categorySelectListener != null) {
                categorySelectListener.onCategorySelected(categories.get(position));
            }
        }
    };

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // All rows share one layout, so the viewType argument is ignored.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_topic_category, viewGroup, false);
        return new TopicCategoryHolder(view);
    }

    public static class TopicCategoryHolder extends RecyclerView.ViewHolder {
        public ConstraintLayout contentLayout;
        public TextView titleText;
        public ImageView iconView;
        public ImageView selectIcon;
        public View topLine;
        public View bottomLine;

        public TopicCategoryHolder(@NonNull View itemView) {
            super(itemView);
            contentLayout = itemView.findViewById(R.id.cl_content);
            titleText = itemView.findViewById(R.id.tv_category);
            iconView = itemView.findViewById(R.id.iv_category);
            selectIcon = itemView.findViewById(R.id.iv_select);
            topLine = itemView.findViewById(R.id.v_top_line);
            bottomLine = itemView.findViewById(R.id.v_bottom_line);
        }

        /**
         * 更新选中状态
         */
        public void updateState(boolean isSelected, int position) {
            // A selected row at position 0 hides its top line and uses its own background variant.
            // A selected row at any other position shows both lines.
            if (isSelected) {
                if (position == 0) {//第一个,没有上边对齐线
                    topLine.setVisibility(View.GONE);
                    contentLayout.setBackgroundResource(R.drawable.shape_gradient_264f74ff_266686ff_lt_9);
                } else {
                    topLine.setVisibility(View.VISIBLE);
                    contentLayout.setBackgroundResource(R.drawable.shape_gradient_264f74ff_266686ff);
                }
                selectIcon.setImageResource(R.drawable.shape_8091a8ff_t_b_3);
                titleText.setTextColor(itemView.getContext().getResources().getColor(R.color.c_4F74FF));
                bottomLine.setVisibility(View.VISIBLE);// 显示下边对齐线
            } else {
                // Resource ID 0 clears the image and the background, which removes a highlight
                // left by an earlier bind.
                topLine.setVisibility(View.GONE);
                bottomLine.setVisibility(View.GONE);
                selectIcon.setImageResource(0);
                titleText.setTextColor(itemView.getContext().getResources().getColor(R.color.c_666666));
                contentLayout.setBackgroundResource(0);
            }
        }
    }
}
