package com.calnelor.zennorio.http.model;

import com.calnelor.zennorio.bean.BaseBean;

import e.e.b.y.b_2;

import java.util.ArrayList;
import java.util.List;

/**
 * 存档列表
 */
public class GameArchiveListModel extends BaseListModel<GameArchiveBean> {

    @b_2("data")
    public GameArchiveListBean mData;

    /**
     * Never returns null; missing data yields a fresh empty list.
     */
    @Override
    public List<GameArchiveBean> getListData(boolean refresh) {
        if (null != mData && null != mData.items) {
            return mData.items;
        }
        return new ArrayList<>();
    }

    public static class GameArchiveListBean extends BaseBean {

        @b_2("total")
        public int count;

        @b_2("list")
        public List<GameArchiveBean> items;
    }

}
