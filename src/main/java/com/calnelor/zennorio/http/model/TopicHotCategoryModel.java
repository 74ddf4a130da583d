/*
 * Declares no fields of its own and carries only what BaseModel defines.
 */
package com.calnelor.zennorio.http.model;

import com.calnelor.zennorio.bean.BaseModel;

public class TopicHotCategoryModel extends BaseModel {

}
