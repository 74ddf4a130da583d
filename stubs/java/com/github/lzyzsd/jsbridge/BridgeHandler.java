/* Stand-in for the jsbridge library (com.github.lzyzsd.jsbridge, not served on Maven Central): handles one named message from the page. */
package com.github.lzyzsd.jsbridge;

public interface BridgeHandler {
    void handler(String data, CallBackFunction function);
}
