/*
 * Renders each PCBean in pcList as a card showing a logo, the name with its location, queue text,
 * hardware specs and ping. The list is held by reference, so the owner changes it in place and
 * calls notifyDataSetChanged. Login state is read once in the constructor, and queue text depends
 * on it. Row taps go to PCItemClickListener with this adapter, the bean and its position, and the
 * owner supplies itemClickListener, as OperatorFragment does.
 */
package com.calnelor.zennorio.main.pc;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calnelor.zennorio.CloudPCHelper;
import com.calnelor.zennorio.R;
import com.calnelor.zennorio.http.bean.PCBean;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import app.binding.ImageLoadHelper;
import app.pc.PCItemClickListener;
import app.util.DisplayUtils;
import app.imageloader.ImageLoader2;
import app.imageloader.ImageRequest;
import app.util.AppUtils;
import app.util.MessageBuilder;

import java.util.List;

public class PCSelectAdapter extends RecyclerView.Adapter {

    public List<PCBean> pcList;
    public Context      context;
    /**
     * Snapshot taken at construction. A login change while the adapter exists does not alter the
     * rows until a new adapter is made.
     */
    public boolean      isLoggedIn;

    public PCSelectAdapter(Context context, List<PCBean> data) {
        this.pcList = data;
        this.context = context;
        this.isLoggedIn = AppUtils.isLoggedIn(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = MessageBuilder.inflate(parent, R.layout.item_pc_select, parent, false);
        return new PCSelectViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        PCSelectViewHolder viewHolder = (PCSelectViewHolder) holder;
        PCBean bean = pcList.get(position);
        // With no URL, the bundled PC icon is loaded through ImageLoader2 with 2 dp rounded
        // corners. Otherwise ImageLoadHelper loads the URL with the same radius and that icon as
        // the fallback.
        if (TextUtils.isEmpty(bean.getPcUrl())) {
            ImageRequest.Builder builder = new ImageRequest.Builder(R.mipmap.icon_pc_small,
                    viewHolder.logoView);
            builder.options = RequestOptions.bitmapTransform(new RoundedCorners(DisplayUtils.dp2px(context, 2.0f)));
            ImageRequest request = builder.build();
            ImageLoader2.InstanceHolder.instance.load(context, request);
        } else {
            ImageLoadHelper.loadCornerImage(viewHolder.logoView,
                    bean.getPcUrl(),
                    DisplayUtils.dp2px(context, 2.0f),
                    R.mipmap.icon_pc_small,
                    false);
        }
        viewHolder.pcNameView.setText(context.getString(R.string.pc_current, bean.getName(), bean.getLocation()));

        // A logged-out user always sees the no-login text, whatever the queue value. When logged
        // in, a negative length marks failure: for example, 0 goes to getQueueText, and -1 shows
        // the error string.
        if (isLoggedIn) {
            if (bean.getQueueLen() >= 0) {
                viewHolder.queueView.setText(CloudPCHelper.INSTANCE.getQueueText(context, bean.getQueueLen()));
            } else {
                // 失败
                viewHolder.queueView.setText(context.getString(R.string.pc_line_error));
            }
        } else {
            viewHolder.queueView.setText(context.getString(R.string.pc_line_number_without_login));
        }

        // Spec fields are cleared when pcInfo is missing, because a recycled card would otherwise
        // keep the previous PC's values.
        if (bean.getPcInfo() != null) {
            viewHolder.cpuView.setText(bean.getPcInfo().getCpu());
            viewHolder.gpuView.setText(bean.getPcInfo().getGpu());
            viewHolder.memoryView.setText(bean.getPcInfo().getRam());
            viewHolder.systemView.setText(bean.getPcInfo().getOs());
        } else {
            viewHolder.cpuView.setText("");
            viewHolder.gpuView.setText("");
            viewHolder.memoryView.setText("");
            viewHolder.systemView.setText("");
        }

        // A null ping time shows the ping-failed text instead of a delay.
        if (bean.getMinPingTime() != null) {
            viewHolder.pingTimeView.setText(CloudPCHelper.INSTANCE.getDelayTimeText(context, bean.getMinPingTime()));
        } else {
            viewHolder.pingTimeView.setText(context.getString(R.string.pc_ping_fail));
        }

        // The position is captured at bind time and stays with this listener until the row is
        // bound again.
        viewHolder.itemView.setOnClickListener(new PCItemClickListener(this, bean, position));
    }

    @Override
    public int getItemCount() {
        return pcList.size();
    }

    /**
     * Callback the owner implements to receive the tapped PC and its position.
     */
    public interface OnPCClickListener {
        void onItemClick(View view, PCBean data, int position);
    }

    /**
     * Null until the owner assigns it, as OperatorFragment does right after creating the adapter.
     */
    public OnPCClickListener itemClickListener = null;

    /**
     * Looks up the eight child views once per inflated card so that binding does not search the
     * layout again.
     */
    public static class PCSelectViewHolder extends RecyclerView.ViewHolder {
        public TextView pingTimeView;
        public ImageView logoView;
        public TextView queueView;
        public TextView pcNameView;
        public TextView systemView;
        public TextView cpuView;
        public TextView gpuView;
        public TextView memoryView;

        public PCSelectViewHolder(@NonNull View itemView) {
            super(itemView);
            pingTimeView = itemView.findViewById(R.id.tv_ping_time);
            logoView = itemView.findViewById(R.id.iv_pc_logo);
            queueView = itemView.findViewById(R.id.tv_pc_queue);
            pcNameView = itemView.findViewById(R.id.tv_pc_name);
            systemView = itemView.findViewById(R.id.tv_system);
            cpuView = itemView.findViewById(R.id.tv_cpu);
            gpuView = itemView.findViewById(R.id.tv_gpu);
            memoryView = itemView.findViewById(R.id.tv_memory);
        }
    }
}
