package com.calnelor.zennorio.http.model;

import com.calnelor.zennorio.bean.BaseBean;
import com.calnelor.zennorio.bean.BaseModel;

import e.e.b.y.b_2;

/**
 * Response body whose data object carries a single duration flag.
 */
public class GameDurationModel extends BaseModel {

    /**
     * Null when the response has no data object.
     */
    @b_2("data")
    public GameDurationBean mData;

    public static class GameDurationBean extends BaseBean {

        @b_2("dur_flag")
        public int durationFlag;

    }

}
