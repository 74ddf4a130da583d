package com.calnelor.zennorio.http.model;

import com.calnelor.zennorio.bean.BaseBean;
import com.calnelor.zennorio.bean.BaseModel;

public class TimeChangeModel extends BaseModel {
    public static class TimeChangeBean extends BaseBean{
        @e.e.b.y.b_2("dur_num")
        public int allTime;

        @e.e.b.y.b_2("add_num")
        public int addTime;

        @e.e.b.y.b_2("toast")
        public String toast;
    }

    @e.e.b.y.b_2("data")
    public TimeChangeBean data;
}
