/*
 * Base holder for home tab rows whose bindData does nothing, left for subclasses such as
 * MainBoardHolder to override.
 */
package com.calnelor.zennorio.main;

import android.view.View;

import com.calnelor.zennorio.bean.BaseBean;

import com.calnelor.zennorio.refresh.BaseViewHolder;

public class MainTabHolder extends BaseViewHolder<BaseBean> {

    public MainTabHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindData(BaseBean bean) {
    }


}
