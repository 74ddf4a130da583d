/*
 * Lazily creates one shared instance holding a mutable string-to-string map, which getParams
 * returns by reference so callers edit it in place.
 */
package com.obvivex.analyticssdk.collect;

import java.util.HashMap;
import java.util.Map;

public class HostIpCache {
  public static HostIpCache instance = null;

  public static HostIpCache getInstance() {
    if (instance == null) {
      instance = new HostIpCache();
    }
    return instance;
  }

  public Map<String, String> getParams() {
    return params;
  }






  public Map<String,String> params;


  public HostIpCache() {
    params = new HashMap<>();
  }
}
