/*
 * Maps a topic list: Gson fills mData from "data", whose "list" becomes TopicClassifyBean rows
 * with id, name, cover, follow and comment counts, and a score.
 */
package com.calnelor.zennorio.http.model;

import com.calnelor.zennorio.bean.BaseBean;
import com.calnelor.zennorio.bean.BaseModel;

import java.util.List;
import com.google.gson.annotations.SerializedName;

public class TopicClassifyModel extends BaseModel{

    @SerializedName("data")
    public TopicClassifyListBean mData;
    
    public static class TopicClassifyListBean extends BaseBean {
        /**
         * Null, not empty, when the "list" key is missing.
         */
        @SerializedName("list")
        public List<TopicClassifyBean> topicClassifyList;
    }

    /**
     * The counts are ints that default to 0 when missing, while suggestScore is kept as the raw
     * string and is not parsed here.
     */
    public static class TopicClassifyBean extends BaseBean{
        /**
         * 分类id
         */
        @SerializedName("id")
        public int topicID;

        /**
         * 话题名称
         */
        @SerializedName("name")
        public String topicName;

        /**
         * 话题logo
         */
        @SerializedName("cover")
        public String topicLogo;

        /**
         * 关注数量
         */
        @SerializedName("follow_cnt")
        public int attentionCount;

        /**
         * 建议分数
         */
        @SerializedName("sug_score")
        public String suggestScore;

        /**
         * 评论数量
         */
        @SerializedName("remark_cnt")
        public int commentCount;

    }
}
