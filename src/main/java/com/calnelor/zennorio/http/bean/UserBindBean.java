package com.calnelor.zennorio.http.bean;

import com.calnelor.zennorio.bean.BaseBean;

import e.e.b.y.b_2;

import java.util.List;

/**
 * Wrapper around the list of bind entries; the list itself may be null.
 */
public class UserBindBean extends BaseBean {

    @b_2("items")
    public List<UserBindDetailBean> bindDetailBeanList;

}
