/*
 * Gson response model whose data object carries one integer flag read from the dur_flag key.
 */
package com.calnelor.zennorio.http.model;

import com.calnelor.zennorio.bean.BaseBean;
import com.calnelor.zennorio.bean.BaseModel;

import com.google.gson.annotations.SerializedName;

public class GameDurationModel extends BaseModel {

    @SerializedName("data")
    public GameDurationBean mData;

    public static class GameDurationBean extends BaseBean {

        /**
         * Raw integer from the server; no values for it are named or checked here.
         */
        @SerializedName("dur_flag")
        public int durationFlag;

    }

}
