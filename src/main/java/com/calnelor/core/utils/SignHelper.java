/*
 * Signs a parameter map by building a canonical query string and passing it to the shared
 * YKSignatureUtils encryptor, whose output is returned. Keys are sorted, each value is URL-encoded
 * as UTF-8, and pairs are joined with "&".
 */
package com.calnelor.core.utils;

import com.calnelor.YKSecurity.YKSignatureUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public enum SignHelper {

    INSTANCE;

    public final String SMS_SECRET_KEY_OLD = "YOUR_SMS_SECRET_KEY_OLD";
    public final String SMS_SECRET_KEY = "YOUR_SMS_SECRET_KEY";

    public final String MAC_NAME = "HmacSHA1";
    public final String ENCODING = "UTF-8";

    private SignHelper() {

    }

    public String safeSign(Map<String, Object> params) {
        // The shared encryptor is created lazily and kept in its static field for later calls.
        if (YKSignatureUtils.instance == null) {
            YKSignatureUtils.instance = new YKSignatureUtils();
        }
        YKSignatureUtils yk = YKSignatureUtils.instance;
        String sign = yk.encryptWithoutSecureKey(getParamString(params));
        return sign;
    }

    /**
     * Example: {b=2, a="x y"} gives "a=x+y&b=2", since URLEncoder turns a space into "+". Keys
     * compare by character code, so "B" sorts before "a".
     */
    private String getParamString(Map<String, Object> params) {
        if (params == null) {
            // A null map makes safeSign pass null to the encryptor.
            return null;
        }
        Collection<String> keyset = params.keySet();
        List<String> list = new ArrayList<String>(keyset);
        // 对key键值按字典升序排序
        Collections.sort(list);
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < list.size(); i++) {
            String key = list.get(i);
            Object value = params.get(key);
            try {
                // Every value must be non-null, because toString is called on it.
                String param = key + "=" + URLEncoder.encode(value.toString(), "utf-8") + "&";
                buffer.append(param);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }

        // Drops the trailing "&"; an empty map yields an empty string.
        return buffer.length() == 0 ? "" : buffer.substring(0, buffer.length() - 1);
    }

}
