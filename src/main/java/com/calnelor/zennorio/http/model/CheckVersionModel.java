package com.calnelor.zennorio.http.model;

import com.calnelor.zennorio.bean.BaseBean;
import com.calnelor.zennorio.bean.BaseModel;

import e.e.b.y.b_2;

/**
 * 检查版本
 */
public class CheckVersionModel extends BaseModel {

	@b_2("data")
	public CheckVersionBean data;

	/**
	 * Version info; how type is interpreted is decided by callers.
	 */
	public static class CheckVersionBean extends BaseBean {
		@b_2("version")
		public String versionName;
		@b_2("type")
		public int type; // 升级类型
		@b_2("url")
		public String versionUrl;
		@b_2("content")
		public String versionContent;
	}

}
