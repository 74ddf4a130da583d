package com.calnelor.zennorio.http.model;

import com.calnelor.zennorio.bean.BaseBean;
import com.calnelor.zennorio.http.bean.ContentServiceListBean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Response wrapper that turns its data block into a mixed list of BaseBean items for the list base
 * class.
 */
public class ContentServiceListModel extends BaseListModel<BaseBean> {

	@SerializedName("data")
	public ContentServiceListBean mData;

	/**
	 * Adds the loop-image block as a single item only when its topLoopImage list exists and is
	 * non-empty, otherwise returns an empty list. For example, zero images gives size 0 and three
	 * images still gives size 1.
	 */
	@Override
	public List<BaseBean> getListData(boolean refresh) {
		ArrayList<BaseBean> list = new ArrayList();
		if (mData.loopImages != null && mData.loopImages.topLoopImage != null &&
				mData.loopImages.topLoopImage.size() > 0) {
			list.add(mData.loopImages);
		}
		return list;
	}
}
