/* Stand-in for the jsbridge library (com.github.lzyzsd.jsbridge, not served on Maven Central): carries a reply back across the bridge. */
package com.github.lzyzsd.jsbridge;

public interface CallBackFunction {
    void onCallBack(String data);
}
