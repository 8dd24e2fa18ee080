package com.batmobi;

/** Stand-in for the BatMobi ad SDK (not served here): a load error. */
public class AdError {
    private final String msg;

    public AdError(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}
