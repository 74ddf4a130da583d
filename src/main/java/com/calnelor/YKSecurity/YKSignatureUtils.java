/*
 * Loads the YKSecurity native library at class load; its one native method turns a JSON string
 * into a string.
 */
package com.calnelor.YKSecurity;

/**
 * 签名生成类
 */
public class YKSignatureUtils {
    public static YKSignatureUtils instance;

    static {
        System.loadLibrary("YKSecurity");
    }

    /**
     * 生成签名数据（本地实现）
     */
    public native String encryptWithoutSecureKey(String strOfJson);

}
