/*
 * Response wrapper whose getListData returns the experience time list from the parsed data block.
 */
package com.calnelor.zennorio.http.model;

import com.calnelor.zennorio.http.bean.ExperienceTimeBean;
import com.calnelor.zennorio.http.bean.ExperienceTimeBeans;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ExperienceTimeListModel extends BaseListModel<ExperienceTimeBean> {
    @SerializedName("data")
    public ExperienceTimeBeans mData;

    /**
     * The list is returned as the field holds it, with no empty-list substitution as in
     * BillListModel.
     */
    @Override
    public List<ExperienceTimeBean> getListData(boolean refresh) {
        return mData.experienceTimeList;
    }

}
