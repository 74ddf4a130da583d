package com.calnelor.zennorio.http.model;

import com.calnelor.zennorio.http.bean.ExperienceTimeBean;
import com.calnelor.zennorio.http.bean.ExperienceTimeBeans;

import e.e.b.y.b_2;

import java.util.List;

public class ExperienceTimeListModel extends BaseListModel<ExperienceTimeBean> {
    @b_2("data")
    public ExperienceTimeBeans mData;

    /**
     * Returns the list as is, so it may be null; mData must be non-null.
     */
    @Override
    public List<ExperienceTimeBean> getListData(boolean refresh) {
        return mData.experienceTimeList;
    }

}
