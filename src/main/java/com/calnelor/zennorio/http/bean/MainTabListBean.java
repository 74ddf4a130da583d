/*
 * Gson model for the main tab's "data" object: a carousel, board messages, ranked games and a list
 * of topic sections.
 */
package com.calnelor.zennorio.http.bean;

import com.calnelor.zennorio.bean.BaseBean;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class MainTabListBean extends BaseBean {

    /**
     * Every section starts out non-null, so a reply missing one of these keys still yields an
     * empty section when the object is built through this constructor.
     */
    public MainTabListBean() {
        loopImages = new MainLoopImageBeans();
        boardBeans = new MainBoardBeans();
        topGames = new TopGameBeans();
        specialGames = new ArrayList<>();
    }

    @SerializedName("rotate_pic")
    public MainLoopImageBeans loopImages;

    @SerializedName("message")
    public MainBoardBeans boardBeans;

    @SerializedName("rank_game")
    public TopGameBeans topGames;

    @SerializedName("subject")
    public List<SpecialGameBeans> specialGames;
}
