package com.calnelor.zennorio.http.model;

import com.calnelor.zennorio.bean.BaseModel;

/**
 * The reply to a request for an SMS code: only the envelope.
 */
public class VerifyCodeModel extends BaseModel {
}
