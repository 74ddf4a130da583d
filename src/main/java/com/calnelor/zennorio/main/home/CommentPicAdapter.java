/*
 * Binds a list of picture strings to image rows in a RecyclerView. Each bind loads its string
 * through ImageLoader2 with center-crop and rounded-corner transformations, then attaches a click
 * listener built from this adapter, the position and the holder.
 */
package com.calnelor.zennorio.main.home;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calnelor.zennorio.R;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import app.util.DisplayUtils;
import app.imageloader.ImageLoader2;
import app.imageloader.ImageRequest;

import java.util.List;

/**
 * 评论社区的图片
 */
public class CommentPicAdapter extends RecyclerView.Adapter {

    /**
     * The list is read directly for the count and for each bind, so it must not be null, and
     * changes to it need a notify call to reach the screen.
     */
    public List<String> pics;
    public PicClickListener clickListener;

    public CommentPicAdapter(List<String> pics) {
        this.pics = pics;
    }

    @Override
    public int getItemCount() {
        return pics.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast is valid because onCreateViewHolder creates only this adapter's ViewHolder.
        ViewHolder viewHolder = (ViewHolder) holder;
        // Corners are rounded at 10dp, turned into pixels for the image's own display density; the
        // CenterCrop transformation runs before the corner one.
        RoundedCorners cornerTransformation = new RoundedCorners(DisplayUtils.dip2px(viewHolder.image.getContext(), 10.0F));
        RequestOptions options = new RequestOptions().transform(new Transformation[]{new CenterCrop(), cornerTransformation});
        ImageRequest.Builder builder = new ImageRequest.Builder(pics.get(position), viewHolder.image);
        builder.options = options;
        ImageRequest request = builder.build();
        ImageLoader2.InstanceHolder.instance.load(viewHolder.image.getContext(), request);

        //图片点击
        viewHolder.image.setOnClickListener(new app.comment.listener.PicClickListener(this, position, viewHolder));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_comment_pic, parent, false);
        return new ViewHolder(view);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView image;

        public ViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.iv_comment_pic);
        }
    }

    /**
     * Declares no methods; clickListener has this type.
     */
    public interface PicClickListener {
    }
}
