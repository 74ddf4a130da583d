/* Stand-in for SmartRefreshLayout 1.1 (not served on Maven Central): handed to a header or footer when it is set up. */
package com.scwang.smartrefresh.layout.api;

public interface RefreshKernel {
    RefreshLayout getRefreshLayout();
}
