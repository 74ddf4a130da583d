/*
 * Binds one info list row. The constructor looks up the row's title, image, summary, read count,
 * time and type views once. bind then fills them from an InfoBean and sets a click listener on the
 * whole row.
 */
package com.calnelor.zennorio.main.info;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import app.util.DisplayUtils;
import com.app.core.main.info.InfoItemClickListener;

import com.calnelor.zennorio.http.bean.InfoBean;
import com.calnelor.zennorio.refresh.BaseViewHolder;
import com.calnelor.cloudpc.R;

public class InfoListViewHolder extends BaseViewHolder {
    public TextView mInfoTitle;
    public ImageView mInfoAvatar;
    public TextView mInfoSummary;
    public TextView mInfoReadNum;
    public TextView mInfoTime;
    public TextView mInfoType;

    public InfoListViewHolder(View p) {
        super(p);
        mInfoTitle = p.findViewById(R.id.id_info_title);
        mInfoAvatar = p.findViewById(R.id.id_iv_info);
        mInfoSummary = p.findViewById(R.id.id_info_content);
        mInfoReadNum = p.findViewById(R.id.id_read_num);
        mInfoTime = p.findViewById(R.id.id_info_time);
        mInfoType = p.findViewById(R.id.id_info_type);
    }

    @Override
    public void bind(Object o) {
        // The cast expects bind to receive an InfoBean or null; a null item leaves the row's views
        // and click listener as they were.
        InfoBean infoBean = (InfoBean) o;
        if (infoBean != null) {
            mInfoTitle.setText(infoBean.infoTitle);
            // Loads the image with its corners rounded by 2 dp, converted to pixels for this row's
            // display.
            Glide.with(mInfoAvatar).load(infoBean.infoImage).apply(RequestOptions.bitmapTransform(new RoundedCorners(DisplayUtils.dp2px(itemView.getContext()
                    , 2.0F)))).into(mInfoAvatar);
            mInfoSummary.setText(infoBean.infoSummary);
            // String concatenation converts the count to text before it is shown.
            mInfoReadNum.setText("" + infoBean.infoReadCount);
            mInfoTime.setText(infoBean.exTime);
            mInfoType.setText(infoBean.infoMsg);
            itemView.setOnClickListener(new InfoItemClickListener(this, infoBean));
        }
    }
}
