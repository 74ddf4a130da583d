/*
 * Base for paged list replies; each subclass chooses which items a refresh or a later page yields.
 */
package com.calnelor.zennorio.http.model;

import com.calnelor.zennorio.bean.BaseModel;

import java.util.List;

/**
 * A response that holds one page of a list; refresh is true for the first page.
 */
public abstract class BaseListModel<T> extends BaseModel {

    public abstract List<T> getListData(boolean refresh);
}
