/*
 * Response wrapper whose data block is a circle list bean; getListData returns its circleList.
 */
package com.calnelor.zennorio.http.model;

import com.calnelor.zennorio.http.bean.CircleBean;
import com.calnelor.zennorio.http.bean.CircleListBean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class CircleListModel extends BaseListModel<CircleBean> {

	@SerializedName("data")
	public CircleListBean mData;

	/**
	 * A null circleList becomes a new empty list held only in a local variable, so each such call
	 * returns a fresh list and mData stays unchanged.
	 */
	@Override
	public List<CircleBean> getListData(boolean refresh) {
		List<CircleBean> circleBeanList = mData.circleList;
		if (circleBeanList == null) {
			circleBeanList = new ArrayList<CircleBean>();
		}
		return circleBeanList;
	}

}
