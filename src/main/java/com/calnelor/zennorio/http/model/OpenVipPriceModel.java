/*
 * Gson model for a page of VIP price options: data gives the total, page number, page size and
 * option list. Each option has an id, a name, original and current prices as ints, an explanation
 * and a welfare object carrying a merchandise string.
 */
package com.calnelor.zennorio.http.model;

import com.calnelor.zennorio.bean.BaseBean;
import com.calnelor.zennorio.bean.BaseModel;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OpenVipPriceModel extends BaseModel {

    @SerializedName("data")
    public OpenVipPriceListBean data;

    public static class OpenVipPriceListBean extends BaseBean {

        @SerializedName("total")
        public int total;

        @SerializedName("page")
        public int page;

        /**
         * Keeps the snake-case name per_page, unlike perPage in InviteUserListModel.
         */
        @SerializedName("per_page")
        public int per_page;

        @SerializedName("list")
        public List<OpenVipPriceBean> priceBeanList;

    }

    public static class OpenVipPriceBean extends BaseBean {

        @SerializedName("id")
        public int priceID;

        @SerializedName("name")
        public String priceName;

        /**
         * Prices are ints, so a fractional number in the JSON makes Gson fail to parse it.
         */
        @SerializedName("original_price")
        public int originalPrice;

        @SerializedName("current_price")
        public int currentPrice;

        @SerializedName("explain")
        public String currentDesc;

        @SerializedName("welfare")
        public OpenVipWelfareBean welfare;

    }

    public static class OpenVipWelfareBean extends BaseBean {

        @SerializedName("merchandise")
        public String merchandise;

    }

}
