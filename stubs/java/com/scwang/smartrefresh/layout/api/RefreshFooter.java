/* Stand-in for SmartRefreshLayout 1.1 (not served on Maven Central): a load-more footer. */
package com.scwang.smartrefresh.layout.api;

public interface RefreshFooter extends RefreshInternal {
    boolean setNoMoreData(boolean noMoreData);
}
