package com.netease.nis.captcha;

/**
 * Stand-in for the captcha sign-in service SDK, which can't be had: only the close types its
 * listener is told about.
 */
public class Captcha {
    public enum CloseType {
        USER_CLOSE,
        VERIFY_SUCCESS_CLOSE,
        TIP_CLOSE
    }
}
