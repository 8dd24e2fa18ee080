package com.facebook.ads;

/** Stand-in for the Facebook ad SDK (not served here): an ad's listener. */
public interface i {
    void a(a_2 ad);

    void a(h error);

    void b(a_2 ad);
}
