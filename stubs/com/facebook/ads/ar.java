package com.facebook.ads;

/** Stand-in for the Facebook ad SDK (not served here): the native-ads manager's listener. */
public interface ar {
    void a();

    void a(h error);
}
