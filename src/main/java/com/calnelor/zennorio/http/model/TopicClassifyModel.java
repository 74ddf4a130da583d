package com.calnelor.zennorio.http.model;

import com.calnelor.zennorio.bean.BaseBean;
import com.calnelor.zennorio.bean.BaseModel;

import java.util.List;

/**
 * Topic classification list; entries sit under data.list.
 */
public class TopicClassifyModel extends BaseModel{

    @e.e.b.y.b_2("data")
    public TopicClassifyListBean mData;
    
    public static class TopicClassifyListBean extends BaseBean {
        @e.e.b.y.b_2("list")
        public List<TopicClassifyBean> topicClassifyList;
    }

    public static class TopicClassifyBean extends BaseBean{
        /**
         * 分类id
         */
        @e.e.b.y.b_2("id")
        public int topicID;

        /**
         * 话题名称
         */
        @e.e.b.y.b_2("name")
        public String topicName;

        /**
         * 话题logo
         */
        @e.e.b.y.b_2("cover")
        public String topicLogo;

        /**
         * 关注数量
         */
        @e.e.b.y.b_2("follow_cnt")
        public int attentionCount;

        /**
         * 建议分数
         */
        @e.e.b.y.b_2("sug_score")
        public String suggestScore;

        /**
         * 评论数量
         */
        @e.e.b.y.b_2("remark_cnt")
        public int commentCount;

    }
}
