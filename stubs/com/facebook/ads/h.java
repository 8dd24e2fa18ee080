package com.facebook.ads;

/** Stand-in for the Facebook ad SDK (not served here): an ad error. */
public class h {
    private final String message;

    public h(String message) {
        this.message = message;
    }

    public String b() {
        return message;
    }
}
