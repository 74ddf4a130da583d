/*
 * Response wrapper for follow state. The data block holds two integer lists, one from "circle_res"
 * and one from "user_res"; no method here matches their entries to any ids.
 */
package com.calnelor.zennorio.http.model;

import com.calnelor.zennorio.bean.BaseBean;
import com.calnelor.zennorio.bean.BaseModel;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FollowModel extends BaseModel {

	@SerializedName("data")
	public FollowBean mData;

	public static class FollowBean extends BaseBean {

		@SerializedName("circle_res")
	    public List<Integer> followCircleFlagList;

		@SerializedName("user_res")
	    public List<Integer> followUserFlagList;

	}
}
