/*
 * Response wrapper whose data object carries two strings, the order info from the camelCase key
 * "orderInfo" and the bill id from "bill_id".
 */
package com.calnelor.zennorio.http.model;

import com.calnelor.zennorio.bean.BaseBean;
import com.calnelor.zennorio.bean.BaseModel;

import com.google.gson.annotations.SerializedName;

public class AliPayModel extends BaseModel {
	@SerializedName("data")
	public AliPayBean data;

	public static class AliPayBean extends BaseBean {
		@SerializedName("orderInfo")
		public String orderInfo;
		@SerializedName("bill_id")
		public String billId;
	}
}
