/*
 * Adapts a list of PCBean items for a RecyclerView, one card per PC. Each card shows the logo,
 * name, location, queue length (only when logged in), hardware specs and a ping badge coloured by
 * thresholds from GameUtils. The list is held by reference, so the owner's edits appear after
 * notifyDataSetChanged. Row clicks go to a PcItemClickHandler built with this adapter, the bean
 * and its position, and itemClickListener is the callback the owner sets.
 */
package com.calnelor.zennorio.main;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import app.cloud.core.GameUtils;
import app.cloud.core.pref.PrefUtil;
import app.util.DisplayUtils;
import app.cloud.core.main.PcItemClickHandler;

import com.calnelor.zennorio.http.bean.PCBean;
import com.calnelor.cloudpc.R;

import java.util.List;

public class PCSelectAdapter extends RecyclerView.Adapter {

    public Context context;
    public OnPcItemClickListener itemClickListener = null;
    public List<PCBean> pcList;
    /**
     * Read once in the constructor, so a later login or logout shows only after a new adapter is
     * created.
     */
    public boolean loggedIn;

    public PCSelectAdapter(Context context, List<PCBean> mPcList) {
        this.pcList = mPcList;
        this.context = context;
        this.loggedIn = PrefUtil.isLogin(context);
    }

    @Override
    public int getItemCount() {
        // Requires a non-null list; OperatorFragment always passes one.
        return pcList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates PcItemViewHolder.
        final PcItemViewHolder pcItemViewHolder = (PcItemViewHolder) holder;
        final PCBean pcBean = pcList.get(position);
        com.bumptech.glide.Glide.with(context)
                .load(pcBean.getPcUrl())
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(UiUtil.dp2px(context, 2.0F))))
                .into(pcItemViewHolder.logoImage);
        pcItemViewHolder.nameText.setText(pcBean.getName());
        pcItemViewHolder.areaText.setText(pcBean.getLocation());
        if (loggedIn) {
            pcItemViewHolder.queueText.setText(context.getString(R.string.pc_line_number_with_login, pcBean.getQueueLen()));
        } else {
            pcItemViewHolder.queueText.setText(context.getString(R.string.pc_line_number_without_login));
        }
        // The spec fields are cleared when a bean has no info, because holders are recycled and
        // would otherwise show the previous PC's specs.
        if (pcBean.getPcInfo() != null) {
            pcItemViewHolder.cpuText.setText(pcBean.getPcInfo().getCpu());
            pcItemViewHolder.gpuText.setText(pcBean.getPcInfo().getGpu());
            pcItemViewHolder.memoryText.setText(pcBean.getPcInfo().getRam());
            pcItemViewHolder.systemText.setText(pcBean.getPcInfo().getOs());
        } else {
            pcItemViewHolder.cpuText.setText("");
            pcItemViewHolder.gpuText.setText("");
            pcItemViewHolder.memoryText.setText("");
            pcItemViewHolder.systemText.setText("");
        }
        //ping延迟
        if (pcBean.getMinPingTime() != null) {
            pcItemViewHolder.pingTimeText.setText(context.getString(R.string.ms,pcBean.getMinPingTime().toString()));
            // A ping below the level 1 threshold gets a green badge, below the level 2 threshold a
            // yellow badge, and anything else red.
            if (pcBean.getMinPingTime().compareTo(GameUtils.INSTANCE.getPingByLevel(1)) < 0) {
                pcItemViewHolder.pingTimeText.setBackgroundResource(R.drawable.shape_select_pc_green_2);
            } else if (pcBean.getMinPingTime().compareTo(GameUtils.INSTANCE.getPingByLevel(2)) < 0) {
                pcItemViewHolder.pingTimeText.setBackgroundResource(R.drawable.shape_select_pc_yellow_2);
            } else {
                pcItemViewHolder.pingTimeText.setBackgroundResource(R.drawable.shape_select_pc_red_2);
            }
        } else {
            // A missing ping shows the failure text on a red badge.
            pcItemViewHolder.pingTimeText.setText(context.getString(R.string.pc_ping_fail));
            pcItemViewHolder.pingTimeText.setBackgroundResource(R.drawable.shape_select_pc_red_2);
        }

        // A new handler is created on each bind, so it carries the bean and position for this row.
        pcItemViewHolder.itemView.setOnClickListener(new PcItemClickHandler(this, pcBean, position));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false takes layout params from the RecyclerView, which then
        // attaches the view itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pc_select, parent, false);
        return new PcItemViewHolder(itemView);
    }

    public static class PcItemViewHolder extends RecyclerView.ViewHolder {

        public TextView pingTimeText;
        public ImageView logoImage;
        public TextView queueText;
        public TextView nameText;
        public TextView areaText;
        public TextView systemText;
        public TextView cpuText;
        public TextView gpuText;
        public TextView memoryText;

        public PcItemViewHolder(@NonNull View itemView) {
            super(itemView);
            pingTimeText = itemView.findViewById(R.id.id_ping_time);
            logoImage = itemView.findViewById(R.id.id_pc_logo);
            queueText = itemView.findViewById(R.id.id_pc_queue);
            nameText = itemView.findViewById(R.id.id_pc_name);
            areaText = itemView.findViewById(R.id.id_pc_area);
            systemText = itemView.findViewById(R.id.id_system);
            cpuText = itemView.findViewById(R.id.id_cpu);
            gpuText = itemView.findViewById(R.id.id_gpu);
            memoryText = itemView.findViewById(R.id.id_memory);
        }
    }

    /**
     * Implemented by the owner to receive the clicked view, bean and row position.
     */
    public interface OnPcItemClickListener {
        void onItemClick(View view, PCBean pcbean, int position);
    }
}
