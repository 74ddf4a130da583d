/* Stand-in for SmartRefreshLayout 1.1 (not served on Maven Central): how a header or footer is laid out. */
package com.scwang.smartrefresh.layout.constant;

public enum SpinnerStyle {
    Translate, Scale, FixedBehind, FixedFront, MatchLayout
}
