package com.chuanglan.shanyan_sdk;

/**
 * Stand-in for a Shanyan SDK internal (not served): the result codes reported to the listeners;
 * a failure is 1023, as OneKeyLoginManager answers it.
 */
public enum ResultCode {
    TIME_OUT_CODE(1023, 1023, "timeout", "no answer within ms: ");

    private final int code;
    private final int subCode;
    private final String detail;
    private final String message;

    ResultCode(int code, int subCode, String detail, String message) {
        this.code = code;
        this.subCode = subCode;
        this.detail = detail;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public int getSubCode() {
        return subCode;
    }

    public String getDetail() {
        return detail;
    }

    public String getMessage() {
        return message;
    }
}
