package com.calnelor.zennorio.http.bean;

import com.calnelor.zennorio.bean.BaseBean;

import e.e.b.y.b_2;

/**
 * Only carries the count of tasks not yet completed.
 */
public class UserTaskBean extends BaseBean {

    @b_2("incomplete_cnt")
    public int incompleteCnt;

}
