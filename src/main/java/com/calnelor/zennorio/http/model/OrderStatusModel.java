package com.calnelor.zennorio.http.model;

import com.calnelor.zennorio.bean.BaseBean;
import com.calnelor.zennorio.bean.BaseModel;

/**
 * Carries only the numeric order status under data.status. Its values are not interpreted here.
 */
public class OrderStatusModel extends BaseModel {

    public static class OrderStatusBean extends BaseBean {
        @e.e.b.y.b_2("status")
        public int status;
    }

    @e.e.b.y.b_2("data")
    public OrderStatusBean data;

}
