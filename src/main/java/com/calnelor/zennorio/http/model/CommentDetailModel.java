package com.calnelor.zennorio.http.model;

import com.calnelor.zennorio.bean.BaseModel;
import com.calnelor.zennorio.http.bean.CommentDetailBean;

import e.e.b.y.b_2;

/**
 * Single comment detail response.
 */
public class CommentDetailModel extends BaseModel {

    @b_2("data")
    public CommentDetailBean commentDetailBean;
}
