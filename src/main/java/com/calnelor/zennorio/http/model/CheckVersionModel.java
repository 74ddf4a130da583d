/*
 * Response wrapper for the version check: the data block carries the version name, an upgrade type
 * int, a url and the update text, each read from the key shown.
 */
package com.calnelor.zennorio.http.model;

import com.calnelor.zennorio.bean.BaseBean;
import com.calnelor.zennorio.bean.BaseModel;

import com.google.gson.annotations.SerializedName;

/**
 * 检查版本
 */
public class CheckVersionModel extends BaseModel {

	@SerializedName("data")
	public CheckVersionBean data;

	public static class CheckVersionBean extends BaseBean {
		@SerializedName("version")
		public String versionName;
		@SerializedName("type")
		public int type; // 升级类型
		@SerializedName("url")
		public String versionUrl;
		@SerializedName("content")
		public String versionContent;
	}

}
