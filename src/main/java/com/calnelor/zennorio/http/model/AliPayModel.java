package com.calnelor.zennorio.http.model;

import com.calnelor.zennorio.bean.BaseBean;
import com.calnelor.zennorio.bean.BaseModel;

import e.e.b.y.b_2;

/**
 * Payment response carrying the order string and the bill id.
 */
public class AliPayModel extends BaseModel {
	@b_2("data")
	public AliPayBean data;

	public static class AliPayBean extends BaseBean {
		@b_2("orderInfo")
		public String orderInfo;
		@b_2("bill_id")
		public String billId;
	}
}
