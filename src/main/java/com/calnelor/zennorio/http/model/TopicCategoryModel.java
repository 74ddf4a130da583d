package com.calnelor.zennorio.http.model;

import com.calnelor.zennorio.bean.BaseBean;
import com.calnelor.zennorio.bean.BaseModel;

import java.util.List;
import java.util.Objects;

/**
 * Topic categories sit under data.list.
 */
public class TopicCategoryModel extends BaseModel {

    public static class TopicCategoryBean extends BaseBean {
        @e.e.b.y.b_2("list")
        public List<TopicCategoryItem> topicCategoryList;
    }

    public static class TopicCategoryItem extends BaseBean {
        @e.e.b.y.b_2("cate_id")
        public int categoryID;

        @e.e.b.y.b_2("name")
        public String categoryName;

        @e.e.b.y.b_2("img_path")
        public String picUrl;

        /**
         * Equality uses only id and name. picUrl is ignored, so items differing only in image
         * compare equal.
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
            // Hashes the same two fields as equals, keeping hash-based collections consistent.
            return Objects.hash(categoryID, categoryName);
        }
    }

    @e.e.b.y.b_2("data")
    public TopicCategoryBean mData;
}
