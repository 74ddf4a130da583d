package com.calnelor.zennorio.http.model;

import com.calnelor.zennorio.bean.BaseBean;
import com.calnelor.zennorio.bean.BaseModel;

import e.e.b.y.b_2;

import java.util.List;

/**
 * Paged VIP price plans.
 */
public class OpenVipPriceModel extends BaseModel {

    @b_2("data")
    public OpenVipPriceListBean data;

    public static class OpenVipPriceListBean extends BaseBean {

        @b_2("total")
        public int total;

        @b_2("page")
        public int page;

        @b_2("per_page")
        public int per_page;

        @b_2("list")
        public List<OpenVipPriceBean> priceBeanList;

    }

    /**
     * Prices are int values. The welfare object may be absent.
     */
    public static class OpenVipPriceBean extends BaseBean {

        @b_2("id")
        public int priceID;

        @b_2("name")
        public String priceName;

        @b_2("original_price")
        public int originalPrice;

        @b_2("current_price")
        public int currentPrice;

        @b_2("explain")
        public String currentDesc;

        @b_2("welfare")
        public OpenVipWelfareBean welfare;

    }

    public static class OpenVipWelfareBean extends BaseBean {

        @b_2("merchandise")
        public String merchandise;

    }

}
