/*
 * Response wrapper for the topic discovery page. Gson fills a recommended-topic block and a
 * category block from "suggest" and "cate". getListData flattens the non-empty topic blocks into
 * one mixed list, so the result holds at most two block items, never the single topics. The
 * category block is parsed but is not added to that list.
 */
package com.calnelor.zennorio.http.model;

import com.calnelor.zennorio.bean.BaseBean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class FindTopicListModel extends BaseListModel<BaseBean> {

	@SerializedName("data")
	public FindTopicBean mData;

	/**
	 * Returns an empty list when data is missing. It then adds the my-topic block first and the
	 * recommended block second, each only if its inner list exists and is non-empty. With three
	 * followed topics and no suggestions, the result has one item.
	 */
	@Override
	public List<BaseBean> getListData(boolean refresh) {
		ArrayList<BaseBean> list = new ArrayList();
		if (mData == null) {
			return list;
		}
		if (mData.myTopicList != null &&
				mData.myTopicList.myTopicList != null &&
				mData.myTopicList.myTopicList.size() > 0) {
			list.add(mData.myTopicList);
		}
		if (mData.recomTopicList != null &&
				mData.recomTopicList.recomTopicList != null &&
				mData.recomTopicList.recomTopicList.size() > 0) {
			list.add(mData.recomTopicList);
		}
		return list;
	}

	/**
	 * Holds the three blocks; only recomTopicList and categoryList carry JSON key annotations.
	 */
	public static class FindTopicBean extends BaseBean {
		@SerializedName("suggest")
		public FindRecomTopicListBean recomTopicList;

		@SerializedName("cate")
		public FindTypeListBean categoryList;

		public MyTopicListModel.MyTopicListBean myTopicList;
	}

	/**
	 * 话题分类数据格式
	 */
	public static class FindTypeListBean extends BaseBean {
		/**
		 * Category list read from "list"; each entry has an id, a name, a summary and an image
		 * path.
		 */
		@SerializedName("list")
		public List<FindTypeBean> typeBeanList;
	}

	public static class FindTypeBean extends BaseBean {
		// 话题分类 ID
		@SerializedName("cate_id")
		public int categoryID;
		// 类名称
		@SerializedName("name")
		public String categoryName;
		// 类别描述
		@SerializedName("summary")
		public String categoryDescription;
		// 分类图标
		@SerializedName("img_path")
		public String categoryLogo;
	}

	/**
	 * 推荐话题数据格式
	 */
	public static class FindRecomTopicListBean extends BaseBean {
		/**
		 * Shares the "list" key name with the category wrapper but parses recommended topics
		 * instead.
		 */
		@SerializedName("list")
		public List<FindRecomTopicBean> recomTopicList;
	}

	/**
	 * One recommended topic. The score from "sug_score" is kept as a String, and the follow flag
	 * from "follow_flag" is kept as an int, not a boolean.
	 */
	public static class FindRecomTopicBean extends BaseBean {
		// 话题 ID
		@SerializedName("id")
		public int topicID;
		// 话题名称
		@SerializedName("name")
		public String topicName;
		// 关注数
		@SerializedName("follow_cnt")
		public int attentionCount;
		// 评论数
		@SerializedName("remark_cnt")
		public int commentCount;
		// 话题描述
		@SerializedName("summary")
		public String topicDescription;
		// 	话题logo
		@SerializedName("cover")
		public String topicLogo;
		// 建议度
		@SerializedName("sug_score")
		public String suggestCore;
		// 是否关注
		@SerializedName("follow_flag")
		public int hasAttention;
	}
}
