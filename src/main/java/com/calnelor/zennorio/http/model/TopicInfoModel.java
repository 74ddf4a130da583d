/*
 * Wraps the topic header found under "data"; Gson fills the nested bean by the JSON names below.
 */
package com.calnelor.zennorio.http.model;

import com.calnelor.zennorio.bean.BaseBean;
import com.calnelor.zennorio.bean.BaseModel;
import com.google.gson.annotations.SerializedName;

/**
 * The head of a circle (topic) page.
 */
public class TopicInfoModel extends BaseModel {

    public static class TopicInfoBean extends BaseBean {
        @SerializedName("id")
        public int topicID;

        @SerializedName("name")
        public String topicName;

        @SerializedName("cover")
        public String coverImage;

        /**
         * The score is kept as text, not as a number.
         */
        @SerializedName("sug_score")
        public String suggestScore;

        /**
         * Counts are long, so totals past about 2.1 billion don't overflow as an int would.
         */
        @SerializedName("follow_cnt")
        public long followCount;

        @SerializedName("remark_cnt")
        public long commentCount;
    }

    @SerializedName("data")
    public TopicInfoBean mData;
}
