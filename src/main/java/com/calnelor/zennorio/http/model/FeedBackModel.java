/*
 * Feedback types. The response carries a list of config items, each with an id, a type and a name.
 * FeedBackParam groups the type ids, log, content, picture and kind of one feedback entry.
 */
package com.calnelor.zennorio.http.model;

import com.calnelor.zennorio.bean.BaseBean;
import com.calnelor.zennorio.bean.BaseModel;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 意见反馈
 */
public class FeedBackModel extends BaseModel {

	/**
	 * Static final, so Gson skips both; they name the type codes 1 and 0.
	 */
	public static final int TypeSatisfy = 1;//满足
	public static final int TypeNoSatisfy = 0;//不满足
	@SerializedName("data")
	public FeedBackConfigsBean mData;

	public static class FeedBackConfigsBean extends BaseBean {
		@SerializedName("configs")
		public List<FeedBackBean> mConfigList;
	}

	/**
	 * 意见反馈：配置项字段结构
	 */
	public static class FeedBackBean extends BaseBean {
		@SerializedName("id")
		public int id;
		@SerializedName("type")
		public int type;
		@SerializedName("name")
		public String name;
	}


	public static class FeedBackParam extends BaseBean {
		@SerializedName("type_list")
		public Integer[] typeList;
		public  String log;
		public String content;
		public String pic;
		public int kind;
	}
}
