/*
 * Maps the sign-in award list: Gson fills mData from "data", whose "list" becomes SingInBean rows
 * carrying award id, title, image, duration, type, the today flag and status. getListData returns
 * null when no data object was parsed, and otherwise returns the stored list.
 */
package com.calnelor.zennorio.http.model;

import com.calnelor.zennorio.bean.BaseBean;

import java.util.ArrayList;
import java.util.List;
import com.google.gson.annotations.SerializedName;

public class SingInListModel extends BaseListModel<SingInListModel.SingInBean> {


    public static class SingInListBeans extends BaseBean {
        @SerializedName("list")
        public List<SingInBean> signInList ;
    }

    public static class SingInBean extends BaseBean {

        //id
        @SerializedName("award_id")
        public int awardId ;
        //标题
        @SerializedName("title")
        public String signInTitle ;

        //图片
        @SerializedName("img")
        public String signInImg ;

        //时长
        @SerializedName("award_dur")
        public int awardDuration;

        //是否已在秒数基础上*2 0否 1是
        @SerializedName("vip_double")
        public int ifDouble ;

        //类型 1时长
        @SerializedName("award_type")
        public int awardType ;

        //是否是今天0否 1是
        @SerializedName("today")
        public int isToday ;

        //状态 0未签到 1可签到 2已签到
        @SerializedName("status")
        public int signInStatus ;
    }


    @SerializedName("data")
    public SingInListBeans mData;

    @Override
    public List<SingInBean> getListData(boolean clear) {
        if (mData == null) {
            return null;
        }
        // A missing list is replaced once by an empty list written back into mData, so later calls
        // return that same instance and anything added to it persists.
        if (mData.signInList == null) {
            mData.signInList = new ArrayList<>();
        }
        return mData.signInList;
    }
}
