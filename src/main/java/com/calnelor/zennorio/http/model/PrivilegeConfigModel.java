package com.calnelor.zennorio.http.model;

import com.calnelor.zennorio.bean.BaseBean;
import com.calnelor.zennorio.bean.BaseModel;

import java.util.List;

/**
 * Privilege configuration response. data.configs holds the id, name and content entries.
 */
public class PrivilegeConfigModel extends BaseModel {

    @e.e.b.y.b_2("data")
    public PrivilegeConfigListBean data;

    public static class PrivilegeConfigListBean extends BaseBean {
        @e.e.b.y.b_2("configs")
        public List<PrivilegeConfigBean> configBeanList;
    }

    public static class  PrivilegeConfigBean extends BaseBean{
        @e.e.b.y.b_2("id")
        public int id;

        @e.e.b.y.b_2("name")
        public String name;

        @e.e.b.y.b_2("content")
        public String content;
    }
}
