/*
 * Supplies the nine privilege cards for the VIP grid, pairing nine icons in order with titles from
 * the privilege_list array. Descriptions start empty. OpenVipActivity.showPrivileges later
 * replaces them in place and refreshes the adapter, so the list itself is final but its items are
 * mutable.
 */
package com.calnelor.zennorio.vip;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calnelor.zennorio.R;

import java.util.ArrayList;
import java.util.List;

public class PrivilegeAdapter extends RecyclerView.Adapter {

    public final List<PrivilegeItem> items = new ArrayList<>();

    public final Context context;

    public PrivilegeAdapter(Context context) {
        int[] iconResArray = new int[]{
                R.mipmap.privilege_1,
                R.mipmap.privilege_2,
                R.mipmap.privilege_3,
                R.mipmap.privilege_4,
                R.mipmap.privilege_5,
                R.mipmap.privilege_6,
                R.mipmap.privilege_7,
                R.mipmap.privilege_8,
                R.mipmap.privilege_9
        };
        String[] titles = context.getResources().getStringArray(R.array.privilege_list);
        PrivilegeItem privilegeItem;
        // The count is fixed at nine. privilege_list needs at least nine entries, or titles[i]
        // throws ArrayIndexOutOfBoundsException, and any extra entries are ignored.
        for (int i = 0; i < 9; i++) {
            privilegeItem = new PrivilegeItem();
            privilegeItem.iconRes = iconResArray[i];
            privilegeItem.title = titles[i];
            items.add(privilegeItem);
        }
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View privilegeView = LayoutInflater.from(context).inflate(R.layout.item_privilege_list, parent, false);
        return new PrivilegeHolder(privilegeView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        PrivilegeHolder holder = (PrivilegeHolder) viewHolder;
        PrivilegeItem item = items.get(position);

        // The icon is drawn as the card's background rather than in a separate image view.
        holder.itemView.setBackgroundResource(item.iconRes);
        holder.titleView.setText(item.title);
        // desc may be null when no config entry matched, and TextView shows null as empty text.
        holder.descView.setText(item.desc);
    }

    public static class PrivilegeHolder extends RecyclerView.ViewHolder {

        public TextView titleView;

        public TextView descView;

        public PrivilegeHolder(@NonNull View itemView) {
            super(itemView);

            titleView = itemView.findViewById(R.id.id_privilege_title);
            descView = itemView.findViewById(R.id.id_privilege_desc);

        }
    }

    public static class PrivilegeItem {

        public int iconRes;

        public String title;

        /**
         * Starts empty so cards show no description until the config arrives.
         */
        public String desc = "";

    }
}
