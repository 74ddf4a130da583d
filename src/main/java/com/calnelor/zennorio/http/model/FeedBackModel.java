package com.calnelor.zennorio.http.model;

import com.calnelor.zennorio.bean.BaseBean;
import com.calnelor.zennorio.bean.BaseModel;

import e.e.b.y.b_2;

import java.util.List;

/**
 * 意见反馈
 */
public class FeedBackModel extends BaseModel {

	public static final int TypeSatisfy = 1;//满足
	public static final int TypeNoSatisfy = 0;//不满足
	@b_2("data")
	public FeedBackConfigsBean mData;

	public static class FeedBackConfigsBean extends BaseBean {
		@b_2("configs")
		public List<FeedBackBean> mConfigList;
	}

	/**
	 * 意见反馈：配置项字段结构
	 */
	public static class FeedBackBean extends BaseBean {
		@b_2("id")
		public int id;
		@b_2("type")
		public int type;
		@b_2("name")
		public String name;
	}


	/**
	 * Only typeList has an annotation; log, content, pic and kind go by their field names.
	 */
	public static class FeedBackParam extends BaseBean {
		@b_2("type_list")
		public Integer[] typeList;
		public  String log;
		public String content;
		public String pic;
		public int kind;
	}
}
