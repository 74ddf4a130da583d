package com.calnelor.zennorio.http.model;

import com.calnelor.zennorio.bean.BaseModel;
import com.calnelor.zennorio.http.bean.PersonalPageBean;

/**
 * Response whose data object is read as a PersonalPageBean.
 */
public class PersonalPageModel extends BaseModel {

    @e.e.b.y.b_2("data")
    public PersonalPageBean mData;

}
