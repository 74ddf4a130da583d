/*
 * Envelope fields that every response model inherits.
 */
package com.calnelor.zennorio.bean;

import com.google.gson.annotations.SerializedName;

/**
 * The response envelope: mCode 0 is success, any other code comes with mErrorMsg.
 */
public class BaseModel extends BaseBean {

    /**
     * alternate lets Gson read either the lowercase or the capitalized key.
     */
    @SerializedName(value = "code", alternate = {"Code"})
    public int mCode;

    @SerializedName(value = "msg", alternate = {"Msg"})
    public String mErrorMsg;
}
