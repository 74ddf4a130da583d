/*
 * Response model for a game list. getListData hands the games found under "data" to the shared
 * list-loading code.
 */
package com.calnelor.zennorio.http.model;

import com.google.gson.annotations.SerializedName;

import com.calnelor.zennorio.http.bean.GameBean;
import com.calnelor.zennorio.http.bean.GameListBean;

import java.util.ArrayList;
import java.util.List;

public class GameListModel extends BaseListModel<GameBean> {

    @SerializedName("data")
    public GameListBean mData;

    @Override
    public List<GameBean> getListData(boolean isRefreshOrLoadMore) {
        // Returns an empty list if the response has no "data".
        if (mData == null) {
            return new ArrayList<>();
        }
        // Returns the bean's gameList as it is, so a null list passes through; the refresh or
        // load-more flag does not change the result.
        return mData.gameList;
    }
}
