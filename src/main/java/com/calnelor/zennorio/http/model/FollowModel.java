package com.calnelor.zennorio.http.model;

import com.calnelor.zennorio.bean.BaseBean;
import com.calnelor.zennorio.bean.BaseModel;

import e.e.b.y.b_2;

import java.util.List;

public class FollowModel extends BaseModel {

	@b_2("data")
	public FollowBean mData;

	/**
	 * Parallel lists of follow flags for circles and users.
	 */
	public static class FollowBean extends BaseBean {

		@b_2("circle_res")
	    public List<Integer> followCircleFlagList;

		@b_2("user_res")
	    public List<Integer> followUserFlagList;

	}
}
