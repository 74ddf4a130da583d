/*
 * Holds one save entry; data has no @SerializedName, so Gson reads it from the "data" key by the
 * field's own name.
 */
package com.calnelor.zennorio.http.model;

import com.calnelor.zennorio.bean.BaseModel;

/**
 * 游戏存档数据
 */
public class GameArchiveModel extends BaseModel {

	public GameArchiveBean data;
	
}
