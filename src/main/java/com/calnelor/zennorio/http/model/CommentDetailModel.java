/*
 * Response wrapper that maps the "data" object directly onto one comment detail bean.
 */
package com.calnelor.zennorio.http.model;

import com.calnelor.zennorio.bean.BaseModel;
import com.calnelor.zennorio.http.bean.CommentDetailBean;

import com.google.gson.annotations.SerializedName;

public class CommentDetailModel extends BaseModel {

    @SerializedName("data")
    public CommentDetailBean commentDetailBean;
}
