/*
 * Flattens the main tab response into one ordered list of section beans for a list view. The order
 * is carousel, board messages, ranked games, then each topic section in turn. Any section that is
 * null or has no entries is skipped.
 */
package com.calnelor.zennorio.http.model;

import com.calnelor.zennorio.bean.BaseBean;
import com.google.gson.annotations.SerializedName;

import com.calnelor.zennorio.http.bean.GameBean;
import com.calnelor.zennorio.http.bean.MainBoardBean;
import com.calnelor.zennorio.http.bean.MainBoardBeans;
import com.calnelor.zennorio.http.bean.MainLoopImageBean;
import com.calnelor.zennorio.http.bean.MainLoopImageBeans;
import com.calnelor.zennorio.http.bean.MainTabListBean;
import com.calnelor.zennorio.http.bean.SpecialGameBeans;
import com.calnelor.zennorio.http.bean.TopGameBeans;

import java.util.ArrayList;
import java.util.List;

public class MainTabListModel extends BaseListModel<BaseBean> {

    @SerializedName("data")
    public MainTabListBean mData;

    @Override
    public List<BaseBean> getListData(boolean isRefreshOrLoadMore) {
        // A new list on each call; a null "data" returns it empty.
        List<BaseBean> list = new ArrayList<>();
        if (mData == null) {
            return list;
        }
        //1.数据加入图片轮播
        if (mData.loopImages != null) {
            List<MainLoopImageBean> top = mData.loopImages.topLoopImage;
            if (top != null && top.size() > 0) {
                // The whole wrapper goes in as a single entry, not its individual images, so the
                // carousel takes up one list row.
                list.add(mData.loopImages);
            }
        }
        //2.数据加入消息
        if (mData.boardBeans != null) {
            List<MainBoardBean> newHots = mData.boardBeans.boardBeanList;
            if (newHots != null && newHots.size() > 0) {
                // Same rule as the carousel: one entry for all board messages, and only when at
                // least one exists.
                list.add(mData.boardBeans);
            }
        }
        //3.数据加入人气游戏
        if (mData.topGames != null) {
            List<GameBean> games = mData.topGames.rankGames;
            if (games != null && games.size() > 0) {
                // The ranked games also form one entry, added only when rankGames is non-empty.
                list.add(mData.topGames);
            }
        }
        //4.数据加入专题
        List<SpecialGameBeans> special = mData.specialGames;
        if (special != null && special.size() > 0) {
            // Each non-empty topic adds its own entry in server order. For example, three topics
            // where the second has no games give entries for the first and third only, so a reply
            // with all three fixed sections gives 3 + 2 = 5 entries.
            for (int i = 0; i < mData.specialGames.size(); i++) {
                SpecialGameBeans games = mData.specialGames.get(i);
                if (games != null) {
                    List<GameBean> items = games.specialGames;
                    if (items != null && items.size() > 0) {
                        list.add(games);
                    }
                }
            }
        }
        return list;
    }
}
