/*
 * Response wrapper for purchase benefit data. The data block holds a product list, and each
 * product has a product id and a buy count behind plain getters and setters.
 */
package com.calnelor.zennorio.http.model;

import com.calnelor.zennorio.bean.BaseBean;
import com.calnelor.zennorio.bean.BaseModel;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * 权益信息-购买
 */
public class BenefitsInfoModel extends BaseModel {

    @SerializedName("data")
    public BenefitsInfoBeans data;//权益信息-购买

    public static class BenefitsInfoBeans extends BaseBean {
        /**
         * Starts as an empty list, so it stays non-null when "products" is absent; an explicit
         * JSON null still replaces it with null.
         */
        @SerializedName("products")
        public List<BenefitsInfoBean> benefitsInfoBeanList = new ArrayList<>();
    }


    public static class BenefitsInfoBean extends BaseBean {
        @SerializedName("product_id")
        public int productId;
        @SerializedName("buy_count")
        public int buyCount;

        public int getBuyCount() {
            return buyCount;
        }

        public void setBuyCount(int buyCount) {
            this.buyCount = buyCount;
        }

        public int getProductId() {
            return productId;
        }

        public void setProductId(int productId) {
            this.productId = productId;
        }
    }
}
