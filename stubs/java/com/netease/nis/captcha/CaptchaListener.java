package com.netease.nis.captcha;

/**
 * Stand-in for the captcha sign-in service SDK's listener (the calls its callers implement).
 */
public interface CaptchaListener {
    void onReady();

    void onValidate(String result, String validate, String msg);

    void onError(int code, String msg);

    void onClose(Captcha.CloseType closeType);
}
