/*
 * Maps topic categories: Gson fills mData from "data", whose "list" becomes TopicCategoryItem
 * entries with an id, a name and an image path.
 */
package com.calnelor.zennorio.http.model;

import com.calnelor.zennorio.bean.BaseBean;
import com.calnelor.zennorio.bean.BaseModel;

import java.util.List;
import java.util.Objects;
import com.google.gson.annotations.SerializedName;

public class TopicCategoryModel extends BaseModel {

    public static class TopicCategoryBean extends BaseBean {
        @SerializedName("list")
        public List<TopicCategoryItem> topicCategoryList;
    }

    public static class TopicCategoryItem extends BaseBean {
        @SerializedName("cate_id")
        public int categoryID;

        @SerializedName("name")
        public String categoryName;

        @SerializedName("img_path")
        public String picUrl;

        /**
         * Equality uses only categoryID and categoryName, so two items with id 3 and the same name
         * are equal even when picUrl differs; the exact class check keeps subclasses unequal.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (o == null || TopicCategoryItem.class != o.getClass()) {
                return false;
            }
            TopicCategoryItem item = (TopicCategoryItem) o;
            return categoryID == item.categoryID &&
                    Objects.equals(categoryName, item.categoryName);
        }

        @Override
        public int hashCode() {
            // Hashes the same two fields that equals compares, so equal items land in the same
            // HashSet or HashMap bucket.
            return Objects.hash(categoryID, categoryName);
        }
    }

    @SerializedName("data")
    public TopicCategoryBean mData;
}
